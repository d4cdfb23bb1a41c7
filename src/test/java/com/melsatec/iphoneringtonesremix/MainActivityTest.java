/*
 * Checks MainActivity as ActivityHarness starts it: the startup log lines the stubbed kits write,
 * the toolbar and tab titles, and the names, striping and layout of the ringtone list for each
 * screen width. It also covers the kind-specific menu behind a playing row's dots, how close and
 * back hide it, and the rate dialog with and without an app that opens the market link.
 */
package com.melsatec.iphoneringtonesremix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsatec.iphoneringtonesremix.ringtones.Ringtone;
import com.melsatec.iphoneringtonesremix.util.Utils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends ActivityHarness {

    @Test
    public void startsWithToolbarTabsRingtonesAndAds() {
        // These are exact lists, so each kit must log its start once and nothing more.
        assertEquals(Arrays.asList("started Crashlytics"), logs("Fabric"));
        assertEquals(Arrays.asList("initialize " + activity.getString(R.string.admob_app_id)),
                logs("MobileAds"));
        assertEquals(1, logs("AdView").size());
        assertEquals(activity.getString(R.string.app_name), activity.toolbar.getTitle());
        assertEquals("Ringtones", activity.tabs.getTabAt(0).getText());
        assertEquals("Notifications", activity.tabs.getTabAt(1).getText());
        assertEquals("Romantic", name(row(list(activity.ringtonesFragment), 0)));
    }

    @Test
    public void ringtoneListShowsAllNamesInStripedRows() {
        RecyclerView list = list(activity.ringtonesFragment);
        List<Ringtone> ringtones = Utils.getRingtones();
        // The adapter must hold 29 rows, and the loop scrolls to each one so its holder exists
        // before it is read.
        assertEquals(29, list.getAdapter().getItemCount());
        for (int i = 0; i < ringtones.size(); i++) {
            View row = row(list, i);
            assertEquals(ringtones.get(i).getName(), name(row));
            // Even positions get bg_normal_item and odd ones bg_odd_item; position 3, for example,
            // gives 3 % 2 = 1, the odd background.
            assertEquals(i % 2 == 0 ? R.drawable.bg_normal_item : R.drawable.bg_odd_item,
                    shadowOf(row.getBackground()).getCreatedFromResId());
        }
        // GridLayoutManager extends LinearLayoutManager, so this check tells a one-column list
        // from a grid at the default phone width.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletsShowTwoColumns() {
        for (RecyclerView list : Arrays.asList(list(activity.ringtonesFragment),
                list(activity.notificationsFragment))) {
            assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        }
    }

    @Test
    public void dotsOpenTheMenuOfTheirKindAndCloseOrBackHideIt() {
        openMenu(list(activity.ringtonesFragment), 0);
        assertEquals(View.VISIBLE, activity.controlsView.getVisibility());
        assertEquals("Set Romantic as:", activity.txtSelectedRingtoneName.getText().toString());
        assertEquals(View.VISIBLE, activity.menuRingtoneView.getVisibility());
        assertEquals(View.GONE, activity.menuNotificationView.getVisibility());
        click(activity.findViewById(R.id.btn_close_controls));
        assertEquals(View.GONE, activity.controlsView.getVisibility());

        // Notification rows open the notification menu, and the ringtone menu stays hidden.
        showPage(1);
        openMenu(list(activity.notificationsFragment), 0);
        assertEquals("Set Bamboo as:", activity.txtSelectedRingtoneName.getText().toString());
        assertEquals(View.GONE, activity.menuRingtoneView.getVisibility());
        assertEquals(View.VISIBLE, activity.menuNotificationView.getVisibility());
        // The first back press only hides the controls; only the second one finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.controlsView.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private void answerRate(int button) {
        // Idling after the menu click lets the dialog show before answer reads its title.
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        idle();
        answer("Support us", button);
    }

    @Test
    public void rateAsksForSupportAndOpensTheMarket() {
        String market = activity.getString(R.string.app_market_url);
        answerRate(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Oops!", ShadowToast.getTextOfLatestToast());

        // No activity resolves the market intent yet, so a toast is shown and nothing is started.
        answerRate(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.no_app_found_to_perform_this_action),
                ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(market));
        // Registers a handler for the same intent, so the third answer starts it.
        installAppFor(view);
        answerRate(DialogInterface.BUTTON_POSITIVE);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(market, started.getDataString());
    }
}
