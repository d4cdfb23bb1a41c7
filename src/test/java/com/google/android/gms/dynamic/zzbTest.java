/*
 * Hosts a fragment that counts its menu callbacks in a Robolectric activity, hands it to zzb.a and
 * compares what the returned zzc yields with the fragment's own arguments, container id, tag,
 * activity, resources and view. It then makes calls on that zzc around options-panel and
 * context-menu requests, and the counters show which of those requests reach the fragment.
 */
package com.google.android.gms.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class zzbTest {

    /**
     * Counts each options-menu and context-menu callback so the test can tell whether a request
     * reached the fragment.
     */
    public static class Page extends Fragment {
        int optionsMenus;
        int contextMenus;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // A real view is needed, because the test reads it back and opens a context menu on
            // it.
            return new View(getActivity());
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            optionsMenus++;
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo info) {
            contextMenus++;
        }
    }

    @Test
    public void readsAndDrivesAWrappedFragment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Page page = new Page();
        Bundle arguments = new Bundle();
        page.setArguments(arguments);
        // commitNow runs the transaction at once, so the fragment is attached with its container
        // id, tag and view before anything is read.
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, page, "page").commitNow();

        assertNull(zzb.a((Fragment) null));
        zzc fragment = zzb.a(page);
        assertSame(arguments, fragment.b());
        assertEquals(android.R.id.content, fragment.c());
        assertEquals("page", fragment.g());
        assertSame(activity, zzd.a(fragment.a()));
        assertSame(page.getResources(), zzd.a(fragment.e()));
        View view = (View) zzd.a(fragment.k());
        assertSame(page.getView(), view);
        assertNull(fragment.d());
        assertNull(fragment.h());
        assertTrue(fragment.l() && fragment.q() && fragment.r());
        assertFalse(fragment.m() || fragment.n() || fragment.o() || fragment.p());

        fragment.c(true);
        assertTrue(fragment.f());
        fragment.d(false);
        assertFalse(fragment.j());

        fragment.a(true);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(activity));
        // The count must be 1 here and still 1 after the next panel request, so only the first
        // request may reach the fragment.
        assertEquals(1, page.optionsMenus);
        fragment.b(false);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(activity));
        assertEquals(1, page.optionsMenus);

        fragment.a(fragment.k());
        view.showContextMenu();
        // Likewise, only the first showContextMenu may reach the fragment, so the counter stays at
        // 1 after the second.
        assertEquals(1, page.contextMenus);
        fragment.b(fragment.k());
        view.showContextMenu();
        assertEquals(1, page.contextMenus);
    }
}
