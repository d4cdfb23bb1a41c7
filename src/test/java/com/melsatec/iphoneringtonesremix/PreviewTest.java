/*
 * Drives sound previews through list taps in both tabs, using the clock control of
 * ActivityHarness. It covers play, pause and resume of a row, the reset of a row when another
 * plays, and the reset at the end of a sound with one Answers log entry. It also checks that
 * progress bars stay still when paused after holders are reused, and that resets wait until a tab
 * is shown or its list exists.
 */
package com.melsatec.iphoneringtonesremix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.melsatec.iphoneringtonesremix.notifications.Notification;
import com.melsatec.iphoneringtonesremix.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

public class PreviewTest extends ActivityHarness {

    @Test
    public void ringtoneRowPlaysPausesResumesAndResetsAtTheEnd() {
        checkPreview(list(activity.ringtonesFragment), "Ringtone");
    }

    @Test
    public void notificationsTabListsAndPreviewsItsSounds() {
        showPage(1);
        RecyclerView list = list(activity.notificationsFragment);
        List<Notification> notifications = Utils.getNotifications();
        // The notifications tab must list 11 sounds, each named as in Utils.
        assertEquals(11, list.getAdapter().getItemCount());
        for (int i = 0; i < notifications.size(); i++) {
            assertEquals(notifications.get(i).getName(), name(row(list, i)));
        }
        checkPreview(list, "Notification");
    }

    /**
     * Play, pause, resume from the same place, another row resets the first, and the end of a
     * sound resets its row and logs it.
     */
    private void checkPreview(RecyclerView list, String type) {
        View first = row(list, 0);
        click(first);
        MediaPlayer player = AudioPlayer.getInstance().getMediaPlayer();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_action_pause, image(first, R.id.btn_play));
        assertShown(View.VISIBLE, first);

        // Letting 300 ms pass moves the position away from the start, so the paused position is
        // worth checking.
        idleFor(300);
        click(first.findViewById(R.id.btn_play));
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play_outline, image(first, R.id.btn_play));
        assertShown(View.VISIBLE, first);
        int pausedAt = player.getCurrentPosition();
        idleFor(300);
        click(first);
        assertSame(player, AudioPlayer.getInstance().getMediaPlayer());
        assertTrue(player.isPlaying());
        // The clock moves in 16 ms frames, so a tolerance of 25 ms allows for about one frame of
        // drift on resume.
        assertEquals(pausedAt, player.getCurrentPosition(), 25);

        View second = row(list, 1);
        click(second);
        assertTrue(AudioPlayer.getInstance().getMediaPlayer().isPlaying());
        // The row is fetched again because row scrolls and may rebind holders, so an older View
        // can show another position.
        first = row(list, 0);
        assertEquals(R.drawable.ic_play_outline, image(first, R.id.btn_play));
        assertShown(View.INVISIBLE, first);
        assertEquals(0, logs("Answers").size());

        // Sounds.DURATION plus 100 ms lets the second sound run to its end. The first sound was
        // stopped early, so the log must hold exactly one entry, for the second row.
        idleFor(Sounds.DURATION + 100);
        second = row(list, 1);
        assertEquals(R.drawable.ic_play_outline, image(second, R.id.btn_play));
        assertShown(View.INVISIBLE, second);
        assertEquals(Arrays.asList("logContentView contentName=" + name(second) + ", contentType="
                + type), logs("Answers"));
    }

    /**
     * A row reset to idle hands its holder back while its bar may still run; the row that gets
     * that holder next must keep its bar still once paused.
     */
    @Test
    public void aPausedBarStaysStillAfterQuickTapsOnTwoRows() {
        checkBarStaysStill(list(activity.ringtonesFragment));
        showPage(1);
        checkBarStaysStill(list(activity.notificationsFragment));
    }

    /**
     * Two rounds of taps on rows 0 and 1 let a reset row hand its holder on. The second row is
     * then paused, and its bar must not move over the next 300 ms.
     */
    private void checkBarStaysStill(RecyclerView list) {
        click(row(list, 0));
        click(row(list, 1));
        idleFor(300);
        click(row(list, 0));
        click(row(list, 1));
        View second = row(list, 1);
        click(second.findViewById(R.id.btn_play));
        ProgressBar bar = second.findViewById(R.id.progress_bar);
        int pausedAt = bar.getProgress();
        idleFor(300);
        assertEquals(pausedAt, bar.getProgress());
    }

    @Test
    public void firstTapInOneTabResetsTheOtherTabWhenItIsShown() {
        RecyclerView ringtones = list(activity.ringtonesFragment);
        RecyclerView notifications = list(activity.notificationsFragment);
        click(row(ringtones, 0));
        showPage(1);
        click(row(notifications, 0));
        // A row on the page that is not shown keeps its playing look until that page is shown
        // again.
        assertShown(View.VISIBLE, row(ringtones, 0));
        showPage(0);
        assertShown(View.INVISIBLE, row(ringtones, 0));

        click(row(ringtones, 1));
        assertShown(View.VISIBLE, row(notifications, 0));
        showPage(1);
        assertShown(View.INVISIBLE, row(notifications, 0));
    }

    @Test
    public void aResetAskedBeforeTheListExistsWaitsForIt() throws Exception {
        // The activity is built step by step so that onRingtonesDismissed runs after create but
        // before start, resume and layout; this replaces the activity the harness started.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        activity = controller.create().get();
        activity.onRingtonesDismissed();
        controller.start().resume().visible();
        idle();
        RecyclerView ringtones = list(activity.ringtonesFragment);
        click(row(ringtones, 0));
        showPage(1);
        assertShown(View.VISIBLE, row(ringtones, 0));
        showPage(0);
        assertShown(View.INVISIBLE, row(ringtones, 0));
    }
}
