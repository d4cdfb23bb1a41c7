/*
 * Static helpers for the app's bundled sounds, keeping no state between calls. Two fixed catalogs
 * map display names to raw resources. The install path copies a chosen raw resource into a folder
 * on external storage and opens a share chooser for the copy. addAsSystemAudio can register such a
 * file in MediaStore and make it the default ringtone, notification or alarm sound. getRawDuration
 * reads a resource's length in milliseconds, and openAppMarket opens the store link held in a
 * string resource, or shows a toast when nothing can handle it.
 */
package com.melsatec.iphoneringtonesremix.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.melsatec.iphoneringtonesremix.R;
import com.melsatec.iphoneringtonesremix.notifications.Notification;
import com.melsatec.iphoneringtonesremix.ringtones.Ringtone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Builds a new list of 29 entries on each call, in display order. Each name also becomes the
     * saved file name, so two entries with the same name would write to the same file.
     */
    public static List<Ringtone> getRingtones() {
        List<Ringtone> ringtones = new ArrayList<>();

        ringtones.add(new Ringtone("Romantic", R.raw.most_romantic_2017));
        ringtones.add(new Ringtone("Let Me Go", R.raw.let_me_go));
        ringtones.add(new Ringtone("Kalakaldm-remix", R.raw.kalakaldm_remix));
        ringtones.add(new Ringtone("Welcome 2017", R.raw.welcome_2015_));
        ringtones.add(new Ringtone("Shape of You Remix", R.raw.shape_of_you_iphone));
        ringtones.add(new Ringtone("Relax Ringtone", R.raw.relax_ringtone));
        ringtones.add(new Ringtone("Never Give Up", R.raw.never_give_up));
        ringtones.add(new Ringtone("Fur Elise Dubstep", R.raw.fur_elise_dubstep));
        ringtones.add(new Ringtone("Whatsapp Remix", R.raw.whatsapp_remix));
        ringtones.add(new Ringtone("Let Me Love you", R.raw.let_me_love_you));
        ringtones.add(new Ringtone("Black Beatles", R.raw.black_beatles));
        ringtones.add(new Ringtone("Fire Stone", R.raw.fire_stone));
        ringtones.add(new Ringtone("Ar Rehman Best Tone", R.raw.ar_rehman_best_tone));
        ringtones.add(new Ringtone("Despa Ringtone", R.raw.despacito_ringtone));
        ringtones.add(new Ringtone("Guitar", R.raw.guitar_2012));
        ringtones.add(new Ringtone("New Electronica 2017", R.raw.new_electronica_2017));
        ringtones.add(new Ringtone("Bass Dj", R.raw.bass_dj));
        ringtones.add(new Ringtone("Fast Car Marimba", R.raw.fast_car_marimba));
        ringtones.add(new Ringtone("Pirates Of Caribbean", R.raw.pirates_of_caribbean));
        ringtones.add(new Ringtone("We don't talk anymore", R.raw.we_dont_talk_anymor));
        ringtones.add(new Ringtone("Shape of You", R.raw.shape_of_you_remix));
        ringtones.add(new Ringtone("Police", R.raw.police_remix_2));
        ringtones.add(new Ringtone("Despa Marimba", R.raw.despacito_marimba));
        ringtones.add(new Ringtone("See You Again", R.raw.seeyouagain_ar12_rmx));
        ringtones.add(new Ringtone("Panda Marimba", R.raw.panda_marimba_remix));
        ringtones.add(new Ringtone("White Iverson", R.raw.white_iverson_remix));
        ringtones.add(new Ringtone("Love me like you do", R.raw.like_you_do___reggae));
        ringtones.add(new Ringtone("Winter Is Coming", R.raw.games_of_thrones));
        ringtones.add(new Ringtone("Panda", R.raw.panda));

        return ringtones;
    }

    /**
     * Eleven entries are created and then added in a different order from creation; callers see
     * the add order, Bamboo first and Aurora last.
     */
    public static List<Notification> getNotifications() {
        List<Notification> notifications = new ArrayList<>();

        Notification aurora = new Notification("Aurora", R.raw.notification_aurora);
        Notification bamboo = new Notification("Bamboo", R.raw.notification_bamboo);
        Notification chord = new Notification("Chord", R.raw.notification_chord);
        Notification circles = new Notification("Circles", R.raw.notification_circles);
        Notification iphoneNoti = new Notification("Notification", R.raw.iphonenoti_c);
        Notification jingleBellsSms = new Notification("Jingle Bells SMS", R.raw.jingle_bells_sms);
        Notification solemn = new Notification("Solemn", R.raw.solemn);
        Notification coolNotification2 = new Notification("Cool Notification 2", R.raw.cool_notification_2);
        Notification maramba0 = new Notification("Maramba", R.raw.maramba0);
        Notification threeToneNotification = new Notification("3 Tone Notification", R.raw.three_tone_notification);
        Notification ping = new Notification("Ping", R.raw.ping);

        notifications.add(bamboo);
        notifications.add(circles);
        notifications.add(iphoneNoti);
        notifications.add(threeToneNotification);
        notifications.add(ping);
        notifications.add(jingleBellsSms);
        notifications.add(solemn);
        notifications.add(chord);
        notifications.add(coolNotification2);
        notifications.add(maramba0);
        notifications.add(aurora);

        return notifications;
    }

    public static int getRawDuration(Context context, int resId) {
        String uri = "android.resource://" + context.getPackageName() + "/" + resId;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(context, Uri.parse(uri));
        // extractMetadata returns null when the file carries no duration entry, which selects the
        // MediaPlayer path below.
        String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            // The retriever is released right after the read, before any MediaPlayer is created.
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Fall back to MediaPlayer when the metadata has no duration
        if (time == null) {
            // MediaPlayer.create prepares the player synchronously, so getDuration is valid at
            // once; the player is released before returning.
            MediaPlayer mp = MediaPlayer.create(context, Uri.parse(uri));
            int duration = mp.getDuration();
            mp.release();
            return duration;
        }

        // The metadata is a decimal string of milliseconds, e.g. "30500" returns 30500.
        return Integer.parseInt(time);
    }

    /**
     * Save ringtone files
     *
     * @param context  {@link Context}
     * @param ringtone ringtone to save
     */
    public static File saveRingtoneFile(Context context, Ringtone ringtone) {
        try {
            // Example: a ringtone named Panda is written to <external
            // storage>/PopularRingtonesRemix/Ringtone/Panda.mp3.
            String ringtoneDirectory = getRingtoneDirectory();
            File rootDir = new File(ringtoneDirectory);
            // mkdirs returns false when the folder already exists, so the isDirectory check lets
            // an existing folder pass. If neither holds, the method falls through and returns
            // null.
            if (rootDir.mkdirs() || rootDir.isDirectory()) {
                String fileName = ringtone.getName() + ".mp3";
                return copyRawResource(context, ringtone.getResourceId(), ringtoneDirectory + File.separator + fileName);
            }
        } catch (IOException e) {
            // A failed copy is only printed, and null is returned. installRingtone passes that
            // null to shareFile, which then does nothing.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Save notification files
     *
     * @param context      {@link Context}
     * @param notification notification to save
     */
    public static File saveNotificationFile(Context context, Notification notification) {
        try {
            String notificationDirectory = getNotificationDirectory();
            File rootDir = new File(notificationDirectory);
            // Same directory check as for ringtones: create the folder, or accept it when it
            // already exists.
            if (rootDir.mkdirs() || rootDir.isDirectory()) {
                String fileName = notification.getName() + ".mp3";
                String path = notificationDirectory + File.separator + fileName;
                return copyRawResource(context, notification.getResId(), path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Streams the raw resource into newPath in 1 KB chunks. FileOutputStream truncates an existing
     * file, so a repeated save overwrites the earlier copy.
     */
    private static File copyRawResource(Context context, int rawRes, String newPath) throws IOException {
        InputStream in = context.getResources().openRawResource(rawRes);
        File f = new File(newPath);
        FileOutputStream out = null;
        byte[] buff = new byte[1024];
        int read;
        try {
            out = new FileOutputStream(f);
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the bytes actually read.
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            // Both streams are closed in finally, so they are released even when a write throws.
            in.close();
            if (out != null) {
                out.close();
            }
        }
        return f;
    }

    public static String getRingtoneDirectory() {
        // The external storage root is joined as a string with a fixed subfolder. Save methods
        // rebuild this path on every call.
        return Environment.getExternalStorageDirectory() + "/PopularRingtonesRemix/Ringtone";
    }

    public static String getNotificationDirectory() {
        return Environment.getExternalStorageDirectory() + "/PopularRingtonesRemix/Notifications";
    }

    /**
     * Add the given {@code file} into the media database as an audio file and set it as the
     * default sound for its type.
     *
     * @param context     Any kind of context
     * @param file        the audio file to be added
     * @param isRingtone  define whether or not to set the audio as device ringtone
     * @param isAlarm     define whether or not to set the audio as alarm
     * @param isNotification define whether or not to set the audio as notification
     */
    public static void addAsSystemAudio(Context context, File file, boolean isRingtone, boolean isAlarm, boolean isNotification) {
        // Set the desired data to media database
        ContentValues values = new ContentValues();
        // The absolute path is stored as DATA and is also the key used to delete an older row
        // below.
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        // The title is the file name up to its first dot, with the given prefix removed and
        // underscores turned into spaces. Example: "my_tone.mp3" becomes "my tone" and is stored
        // upper-cased after the fixed title prefix.
        String title = file.getName().split("\\.")[0]
                .replace("iphone_ringtone_", "")
                .replaceAll("_", " ");
        values.put(MediaStore.MediaColumns.TITLE, "iphone ringtones remix: " + title.toUpperCase());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, isRingtone);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, isNotification);
        values.put(MediaStore.Audio.Media.IS_ALARM, isAlarm);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);


        // Delete the old record
        try {
            // Removing any row with the same path first keeps repeated installs of one file from
            // leaving duplicate MediaStore rows. A failure is logged to Crashlytics and the insert
            // still runs.
            context.getContentResolver().delete(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        int actualRingtoneType;

        // Only one default is set, chosen by precedence: ringtone, then notification, else alarm.
        // E.g. (true, true, false) sets only the ringtone default, though both flags are stored in
        // the row, and all-false selects TYPE_ALARM.
        if (isRingtone) {
            actualRingtoneType = RingtoneManager.TYPE_RINGTONE;
        } else if (isNotification) {
            actualRingtoneType = RingtoneManager.TYPE_NOTIFICATION;
        } else {
            actualRingtoneType = RingtoneManager.TYPE_ALARM;
        }

        try {
            // insert returns the URI of the new row, and that URI becomes the default sound for
            // the chosen type. Any exception, such as a SecurityException when system settings
            // cannot be written, is logged rather than thrown.
            RingtoneManager.setActualDefaultRingtoneUri(context, actualRingtoneType,
                    context.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public static void openAppMarket(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_market_url)));
        // Checking resolveActivity first avoids ActivityNotFoundException when no app handles the
        // link; a toast is shown instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context,
                    R.string.no_app_found_to_perform_this_action,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareFile(Context context, File file) {
        // A null file, as returned by a failed save, is ignored.
        if (file != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            shareIntent.setType("audio/mp3");
            context.startActivity(Intent.createChooser(shareIntent, "Share with"));
        }
    }

    /**
     * Install here means save a copy and offer it through the share chooser; it does not call
     * addAsSystemAudio.
     */
    public static void installRingtone(Context context, Ringtone ringtone) {
        File file = saveRingtoneFile(context, ringtone);
        shareFile(context, file);
    }

    public static void installNotification(Context context, Notification notification) {
        File file = saveNotificationFile(context, notification);
        shareFile(context, file);
    }

}
