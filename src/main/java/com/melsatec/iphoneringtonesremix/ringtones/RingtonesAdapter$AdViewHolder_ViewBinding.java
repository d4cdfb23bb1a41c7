/*
 * Wires the ad row holder's name text view from its item view and releases it on unbind.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsatec.iphoneringtonesremix.R;

public class RingtonesAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private RingtonesAdapter.AdViewHolder target;

  @UiThread
  public RingtonesAdapter$AdViewHolder_ViewBinding(RingtonesAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated layout has no txt_name, so the ad layout must define it.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtonesAdapter.AdViewHolder target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
  }
}
