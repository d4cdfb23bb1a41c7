/*
 * Checks two menu buttons from MainActivity's layout: label text and color, icon resource, and the
 * white oval stroke behind the icon. It then checks that a tap on the clickable part does nothing
 * without a listener and passes the view itself once a listener is set.
 */
package com.melsatec.iphoneringtonesremix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatec.iphoneringtonesremix.ui.RoundedIconView;

import org.junit.Test;
import org.robolectric.shadows.ShadowGradientDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoundedIconViewTest extends ActivityHarness {

    @Test
    public void showsItsAttributesAndPassesTapsToItsListener() {
        RoundedIconView call = activity.findViewById(R.id.btn_set_as_call_ringtone);
        RoundedIconView sms = activity.findViewById(R.id.btn_set_as_sms_ringtone);
        TextView label = call.findViewById(R.id.txt_label);
        assertEquals("Call", label.getText().toString());
        assertEquals("SMS", ((TextView) sms.findViewById(R.id.txt_label)).getText().toString());
        assertEquals(Color.WHITE, label.getCurrentTextColor());
        assertEquals(R.drawable.ic_call, image(call, R.id.img));
        assertEquals(android.R.drawable.sym_action_chat, image(sms, R.id.img));
        ImageView img = call.findViewById(R.id.img);
        ShadowGradientDrawable oval = shadowOf((GradientDrawable) img.getBackground());
        assertEquals(Color.WHITE, oval.getStrokeColor());
        // The stroke is 2 dp converted to pixels and rounded; at a density of 2 that is 4 pixels.
        assertEquals(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                activity.getResources().getDisplayMetrics())), oval.getStrokeWidth());

        final List<RoundedIconView> tapped = new ArrayList<>();
        // With no listener set, the tap must not fail.
        call.setListener(null);
        click(call.findViewById(R.id.icon_clickable));
        call.setListener(new RoundedIconView.OnClickMenuListener() {
            @Override
            public void onMenuItemClicked(RoundedIconView view) {
                tapped.add(view);
            }
        });
        assertTrue(tapped.isEmpty());
        click(call.findViewById(R.id.icon_clickable));
        // The listener receives the RoundedIconView itself, not its clickable child.
        assertEquals(Arrays.asList(call), tapped);
    }
}
