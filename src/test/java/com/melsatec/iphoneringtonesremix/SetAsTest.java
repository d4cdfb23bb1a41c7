/*
 * Before each test, registers a fake media store under the media authority, grants storage access
 * and opens the menu of the first ringtone. The tests then tap the menu buttons and check what
 * reaches the store, the system sound settings and the snackbar text. They also cover the
 * permission request and its replay, the write-settings dialog, a failing save and the share
 * chooser.
 */
package com.melsatec.iphoneringtonesremix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import com.melsatec.iphoneringtonesremix.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SetAsTest extends ActivityHarness {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The device's media store: records what is inserted and answers an audio type. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Inserts are kept in order, because the ids handed out below depend on the count.
         */
        final List<ContentValues> inserts = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserts.add(values);
            // Each insert answers with an id equal to the count so far, so the first gets /1 and
            // the fourth /4; the setting checks rely on this.
            return ContentUris.withAppendedId(uri, inserts.size());
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is typed as audio/mp3.
            return "audio/mp3";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                            String sortOrder) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MediaProvider media;

    @Before
    public void openRingtoneMenu() {
        // This uses the MediaStore authority, so the app's media inserts land in this provider.
        media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Storage is granted up front so most tests skip the permission request; one test denies
        // it again.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        openMenu(list(activity.ringtonesFragment), 0);
    }

    private void tap(int button) {
        // The tap goes to the icon_clickable child, the part a RoundedIconView listens on.
        click(activity.findViewById(button).findViewById(R.id.icon_clickable));
    }

    private String snackbar() {
        // Half a second lets the snackbar show before its text is read.
        idleFor(500);
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text.getText().toString();
    }

    private String setting(String name) {
        return Settings.System.getString(activity.getContentResolver(), name);
    }

    @Test
    public void eachButtonSavesTheSoundAndMakesItTheDefaultOfItsKind() {
        // Each row holds a button id, a settings key, a MediaStore flag and the snackbar text that
        // follows the name.
        Object[][] buttons = {
                {R.id.btn_set_as_call_ringtone, Settings.System.RINGTONE,
                        MediaStore.Audio.Media.IS_RINGTONE, "is set as default call ringtone"},
                {R.id.btn_set_as_sms_ringtone, Settings.System.NOTIFICATION_SOUND,
                        MediaStore.Audio.Media.IS_NOTIFICATION, "is set as notification"},
                {R.id.btn_set_as_alarm_ringtone, Settings.System.ALARM_ALERT,
                        MediaStore.Audio.Media.IS_ALARM, "is set as default Alarm ringtone"}};
        File file = new File(Utils.getRingtoneDirectory(), "Romantic.mp3");
        for (Object[] button : buttons) {
            tap((Integer) button[0]);
            assertEquals("Romantic " + button[3], snackbar());
            ContentValues values = media.inserts.get(media.inserts.size() - 1);
            assertEquals(file.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
            for (String flag : new String[]{MediaStore.Audio.Media.IS_RINGTONE,
                    MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM}) {
                // All three flags must be stored and only the button's own flag may be true; a
                // missing flag reads as null and fails the check.
                assertEquals(flag.equals(button[2]), values.getAsBoolean(flag));
            }
            // The setting must point at the newest insert, for example /3 after the alarm button.
            assertTrue(setting((String) button[1]).endsWith("/" + media.inserts.size()));
        }
        assertTrue(file.length() > 0);

        showPage(1);
        openMenu(list(activity.notificationsFragment), 0);
        tap(R.id.btn_set_as_notification);
        assertEquals("Bamboo is set as notification", snackbar());
        assertTrue(new File(Utils.getNotificationDirectory(), "Bamboo.mp3").isFile());
        // Index 3 is the fourth insert, after the three from the loop, hence /4.
        assertTrue(media.inserts.get(3).getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        assertTrue(setting(Settings.System.NOTIFICATION_SOUND).endsWith("/4"));
    }

    @Test
    public void storagePermissionIsAskedForAndTheActionReplayedOnceGranted() {
        shadowOf(activity.getApplication()).denyPermissions(STORAGE);
        tap(R.id.btn_set_as_alarm_ringtone);
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The app must request storage with code 100, which the results below reuse.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(100, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied result must not run the action.
        assertTrue(media.inserts.isEmpty());

        // Permission is granted in the shadow as well, so the replayed alarm action can write.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(100, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Romantic is set as default Alarm ringtone", snackbar());
        assertTrue(media.inserts.get(0).getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
    }

    @Test
    public void withoutSettingsAccessTheDialogAsksForIt() {
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        // MODE_ERRORED for write settings means the app lacks that access, so the tap leads to the
        // permission dialog.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        Intent settings = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        // A handler for the settings screen lets the positive answer start it.
        installAppFor(settings);

        answerPermissionDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Oops!", ShadowToast.getTextOfLatestToast());
        answerPermissionDialog(DialogInterface.BUTTON_POSITIVE);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(settings.getAction(), started.getAction());
        assertEquals(settings.getData(), started.getData());
        // Neither answer may save the sound or change the ringtone setting.
        assertTrue(media.inserts.isEmpty());
        assertNull(setting(Settings.System.RINGTONE));
    }

    private void answerPermissionDialog(int button) {
        tap(R.id.btn_set_as_call_ringtone);
        // The title must match exactly, trailing space included.
        answer("Need permission ", button);
    }

    @Test
    public void aFailedSaveSaysSo() throws Exception {
        // Puts an empty file under this name in external storage; the tap must then end in the
        // failure snackbar with nothing inserted.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PopularRingtonesRemix")
                .createNewFile());
        tap(R.id.btn_set_as_call_ringtone);
        assertEquals("Oops! Something wrong happened", snackbar());
        assertTrue(media.inserts.isEmpty());
    }

    @Test
    public void shareSavesTheSoundAndOpensTheChooser() {
        tap(R.id.btn_share_ringtone);
        checkShared(new File(Utils.getRingtoneDirectory(), "Romantic.mp3"));

        showPage(1);
        openMenu(list(activity.notificationsFragment), 0);
        tap(R.id.btn_share_notification);
        checkShared(new File(Utils.getNotificationDirectory(), "Bamboo.mp3"));
    }

    private void checkShared(File file) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mp3", send.getType());
        // The shared uri is a file uri of the saved sound, and sharing inserts nothing into the
        // media store.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(file.length() > 0);
        assertTrue(media.inserts.isEmpty());
    }
}
