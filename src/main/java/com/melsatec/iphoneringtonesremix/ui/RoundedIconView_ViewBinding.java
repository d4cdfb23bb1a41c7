/*
 * Links a RoundedIconView to its children: the constructor finds img and txt_label by id and
 * stores them in the target's fields, then routes clicks on icon_clickable to target.onClick.
 * unbind reverses all of this and may be called only once.
 */
package com.melsatec.iphoneringtonesremix.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsatec.iphoneringtonesremix.R;

public class RoundedIconView_ViewBinding implements Unbinder {
  private RoundedIconView target;

  private View iconClickable;

  @UiThread
  public RoundedIconView_ViewBinding(final RoundedIconView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // the error message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_clickable, "method 'onClick'");
    iconClickable = view;
    // The debouncing listener lets rapid repeated taps produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoundedIconView target = this.target;
    // target is cleared first, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtLabel = null;

    iconClickable.setOnClickListener(null);
    iconClickable = null;
  }
}
