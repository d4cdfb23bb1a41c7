/*
 * Butter Knife binding for a ringtone row holder. The constructor finds the name text, progress
 * bar, play button and options button in the row and assigns them to the holder. It also wires the
 * play button to the holder's play/pause handler. unbind may run only once; it nulls the fields
 * and detaches the click listener.
 */
package com.melsatec.iphoneringtonesremix.notifications;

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

public class NotificationsAdapter$NotificationsViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.NotificationsViewHolder target;

  private View btnPlayView;

  @UiThread
  public NotificationsAdapter$NotificationsViewHolder_ViewBinding(
      final NotificationsAdapter.NotificationsViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClickBtnPlayOrPause'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
    // Kept so that unbind can remove the click listener installed below.
    btnPlayView = view;
    // Butter Knife's debouncing listener drops repeat clicks in the same frame, so a fast double
    // tap can't toggle play and pause twice at once.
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
    NotificationsAdapter.NotificationsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.progressBar = null;
    target.btnPlay = null;
    target.btnDots = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
  }
}
