/*
 * Butter Knife binding for the adapter's ad row holder. The constructor looks up the required
 * txt_name view in the inflated row and assigns it to the holder. unbind clears that reference so
 * the holder no longer points at the view.
 */
package com.melsatec.iphoneringtonesremix.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsatec.iphoneringtonesremix.R;

public class NotificationsAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.AdViewHolder target;

  @UiThread
  public NotificationsAdapter$AdViewHolder_ViewBinding(NotificationsAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.AdViewHolder target = this.target;
    // A second unbind call fails because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
  }
}
