/*
 * Looks up the fragment's RecyclerView in the inflated view and clears it on unbind.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsatec.iphoneringtonesremix.R;

public class RingtonesFragment_ViewBinding implements Unbinder {
  private RingtonesFragment target;

  @UiThread
  public RingtonesFragment_ViewBinding(RingtonesFragment target, View source) {
    this.target = target;

    // Throws when the layout has no recycler_view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtonesFragment target = this.target;
    // Unbinding twice throws, so onDestroyView must call it only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
