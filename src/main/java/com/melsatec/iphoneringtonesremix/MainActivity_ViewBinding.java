/*
 * Binds MainActivity's fields to views found under a given root view, and hooks the close-controls
 * button to onViewCloseControlsClicked through a click listener that drops rapid repeat clicks.
 * The constructor fills every bound field and fails if a required view is missing or has the wrong
 * type. unbind() nulls every field and detaches the listener. It may run only once, since a second
 * call throws.
 */
package com.melsatec.iphoneringtonesremix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsatec.iphoneringtonesremix.ui.RoundedIconView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and that null is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept only so that unbind() can remove the click listener it attached.
   */
  private View btnCloseControlsView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name is used in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.controlsView = Utils.findRequiredViewAsType(source, R.id.controls_view, "field 'controlsView'", LinearLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", FrameLayout.class);
    target.menuRingtoneView = Utils.findRequiredViewAsType(source, R.id.menu_ringtone_container, "field 'menuRingtoneView'", ViewGroup.class);
    target.menuNotificationView = Utils.findRequiredViewAsType(source, R.id.menu_notification_container, "field 'menuNotificationView'", ViewGroup.class);
    target.txtSelectedRingtoneName = Utils.findRequiredViewAsType(source, R.id.txt_selected_ringtone_name, "field 'txtSelectedRingtoneName'", TextView.class);
    target.btnSetAsCallRingtone = Utils.findRequiredViewAsType(source, R.id.btn_set_as_call_ringtone, "field 'btnSetAsCallRingtone'", RoundedIconView.class);
    target.btnSetAsSmsRingtone = Utils.findRequiredViewAsType(source, R.id.btn_set_as_sms_ringtone, "field 'btnSetAsSmsRingtone'", RoundedIconView.class);
    target.btnSetAsAlarmRingtone = Utils.findRequiredViewAsType(source, R.id.btn_set_as_alarm_ringtone, "field 'btnSetAsAlarmRingtone'", RoundedIconView.class);
    target.btnShareRingtone = Utils.findRequiredViewAsType(source, R.id.btn_share_ringtone, "field 'btnShareRingtone'", RoundedIconView.class);
    target.btnSetAsNotification = Utils.findRequiredViewAsType(source, R.id.btn_set_as_notification, "field 'btnSetAsNotification'", RoundedIconView.class);
    target.btnShareNotification = Utils.findRequiredViewAsType(source, R.id.btn_share_notification, "field 'btnShareNotification'", RoundedIconView.class);
    // No field holds this button; it is wired only to the activity's click method.
    view = Utils.findRequiredView(source, R.id.btn_close_controls, "method 'onViewCloseControlsClicked'");
    btnCloseControlsView = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so the
    // panel-close method runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCloseControlsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before the fields means a second call throws here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbar = null;
    target.tabs = null;
    target.controlsView = null;
    target.parentView = null;
    target.menuRingtoneView = null;
    target.menuNotificationView = null;
    target.txtSelectedRingtoneName = null;
    target.btnSetAsCallRingtone = null;
    target.btnSetAsSmsRingtone = null;
    target.btnSetAsAlarmRingtone = null;
    target.btnShareRingtone = null;
    target.btnSetAsNotification = null;
    target.btnShareNotification = null;

    // The listener is detached as well as the reference dropped, so the button no longer calls
    // into the activity.
    btnCloseControlsView.setOnClickListener(null);
    btnCloseControlsView = null;
  }
}
