package com.melsatec.iphoneringtonesremix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity as the host does and lets tests tap its views. The choreographer only
 * draws frames as the clock is moved on, so a sound plays until a test lets its time pass.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityHarness {

    /**
     * One frame at about 60 frames a second, in milliseconds.
     */
    private static final long FRAME = 16;

    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // Registers the durations before the activity is built, so any player it prepares finds
        // one.
        Sounds.register(RuntimeEnvironment.getApplication());
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /** A few frames: far less than a sound lasts. */
    static void idle() {
        idleFor(20);
    }

    /** Lets the time pass a frame at a time, so that animations run as on a device. */
    static void idleFor(long millis) {
        // The last step is cut to what is left: idleFor(20) moves 16 ms, then 4 ms, so the total
        // is exactly millis.
        for (long passed = 0; passed < millis; passed += FRAME) {
            shadowOf(Looper.getMainLooper())
                    .idleFor(Duration.ofMillis(Math.min(FRAME, millis - passed)));
        }
    }

    static void click(View view) {
        view.performClick();
        // Idling after each tap lets posted work and a few frames run, so the next assertion sees
        // the result.
        idle();
    }

    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first makes the list bind a holder for a position off screen; without it the
        // lookup below gives null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Plays the row, which shows its dots, and opens its menu with them. */
    static void openMenu(RecyclerView list, int position) {
        View row = row(list, position);
        click(row);
        click(row.findViewById(R.id.btn_dots));
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
    }

    static int image(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void assertShown(int visibility, View row) {
        assertEquals(visibility, row.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(visibility, row.findViewById(R.id.btn_dots).getVisibility());
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    void showPage(int page) {
        activity.viewPager.setCurrentItem(page);
        idle();
    }

    /** Installs an app that opens the intent. */
    static void installAppFor(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // Any package and name will do: the package manager only needs some match for the intent
        // to resolve.
        info.activityInfo.packageName = "app.for.intent";
        info.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(intent, info);
    }

    /** Answers the dialog on screen, which must have the given title. */
    static void answer(String title, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The appcompat title id, not the platform one, since the dialog is the support
        // AlertDialog.
        TextView titleView = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals(title, titleView.getText().toString());
        click(dialog.getButton(button));
    }
}
