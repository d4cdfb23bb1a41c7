/*
 * Connects a ringtone row holder to its name, progress bar, play and menu buttons, and routes
 * play-button clicks to onClickBtnPlayOrPause through a debouncing listener. unbind clears every
 * field and the click listener, and may run only once per binding.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsatec.iphoneringtonesremix.R;

public class RingtonesAdapter$RingtonesViewHolder2_ViewBinding implements Unbinder {
  private RingtonesAdapter.RingtonesViewHolder2 target;

  /**
   * Kept so unbind can detach the click listener after the holder's btnPlay field is nulled.
   */
  private View btnPlayView;

  @UiThread
  public RingtonesAdapter$RingtonesViewHolder2_ViewBinding(
      final RingtonesAdapter.RingtonesViewHolder2 target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.progressBar =
        Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClickBtnPlayOrPause'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
    btnPlayView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one is
    // handled, so a quick double tap toggles playback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtnPlayOrPause();
      }
    });
    target.btnDots = Utils.findRequiredViewAsType(source, R.id.btn_dots, "field 'btnDots'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtonesAdapter.RingtonesViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.progressBar = null;
    target.btnPlay = null;
    target.btnDots = null;

    // Removing the listener stops the view from keeping a reference to the holder it captured.
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
  }
}
