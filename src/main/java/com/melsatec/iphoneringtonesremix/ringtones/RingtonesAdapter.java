/*
 * Feeds a RecyclerView with ringtone rows and ad rows and drives a play/pause toggle on each
 * ringtone row. A click on a row or its play button runs onClickBtnPlayOrPause, which resets the
 * previously selected row, changes the Ringtone's flags, asks the listener to play, pause or
 * resume audio, and animates the row's progress bar. Rows are recycled, so bind rebuilds each
 * row's look from its Ringtone's flags alone, and the state lives in the Ringtone objects rather
 * than the views. selectedPosition tracks the selected row, and clearSelection resets it from
 * outside.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatec.iphoneringtonesremix.AudioPlayer;
import com.melsatec.iphoneringtonesremix.R;

import java.util.List;

public class RingtonesAdapter extends RecyclerView.Adapter {

  private Context context;
  private List<Ringtone> ringtones;
  private OnRingtoneInteractionListener listener;
  /**
   * Adapter position of the last clicked row, or -1 when none; -1 also means the next click counts
   * as a first interaction.
   */
  private int selectedPosition = -1;

  public RingtonesAdapter(Context context, List<Ringtone> ringtones,
      OnRingtoneInteractionListener listener) {
    this.context = context;
    this.ringtones = ringtones;
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    View itemView;
    // Type 1 comes from a non-null entry; any other type gets the ad layout.
    if (viewType == 1) {
      itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_ringtone, parent, false);
      viewHolder = new RingtonesViewHolder2(itemView);
    } else {
      itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_ad, parent, false);
      viewHolder = new AdViewHolder(itemView);
    }

    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    Ringtone ringtone = ringtones.get(position);
    // Ad rows have nothing to bind; a non-null entry always reports type 1, so the cast matches
    // the holder created for it.
    if (ringtone != null) {
      ((RingtonesViewHolder2) holder).bind(ringtone);
    }
  }

  @Override
  public int getItemCount() {
    return ringtones.size();
  }

  // Null entries in the list are ad slots.
  @Override
  public int getItemViewType(int position) {
    return ringtones.get(position) != null ? 1 : 2;
  }

  class RingtonesViewHolder2 extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_name) TextView txtName;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.btn_play) ImageButton btnPlay;
    @BindView(R.id.btn_dots) ImageButton btnDots;

    private Ringtone ringtone;
    private ObjectAnimator animator;

    RingtonesViewHolder2(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(final Ringtone ringtone) {
      // Alternates row backgrounds by position parity: row 0 normal, row 1 odd, row 2 normal.
      if (getAdapterPosition() % 2 == 0) {
        itemView.setBackgroundResource(R.drawable.bg_normal_item);
      } else {
        itemView.setBackgroundResource(R.drawable.bg_odd_item);
      }
      this.ringtone = ringtone;
      txtName.setText(ringtone.getName());
      progressBar.setMax(ringtone.getDuration());

      // Running playback: restart the animator over the full duration, then jump it to the media
      // player's current position so the bar matches the audio after a rebind.
      if (ringtone.isPlaying()) {
        btnPlay.setImageResource(R.drawable.ic_action_pause);
        progressBar.setVisibility(View.VISIBLE);
        btnDots.setVisibility(View.VISIBLE);
        if (animator != null) animator.cancel();
        animateProgress(0, ringtone.getDuration(), ringtone.getDuration());
        animator.setCurrentPlayTime(
            AudioPlayer.getInstance().getMediaPlayer().getCurrentPosition());
      } else if (ringtone.isPaused()) {
        btnPlay.setImageResource(R.drawable.ic_play_outline);
        progressBar.setVisibility(View.VISIBLE);
        btnDots.setVisibility(View.VISIBLE);
        progressBar.setProgress((int) ringtone.getPosition());
      } else {
        btnPlay.setImageResource(R.drawable.ic_play_outline);
        progressBar.setVisibility(View.INVISIBLE);
        btnDots.setVisibility(View.INVISIBLE);
      }

      // Tapping anywhere on the row toggles playback the same way as the play button.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onClickBtnPlayOrPause();
        }
      });

      btnDots.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onMenuRequested(getAdapterPosition(), ringtone);
        }
      });

      // Returning false leaves long presses unconsumed.
      itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          return false;
        }
      });
    }

    @OnClick(R.id.btn_play) void onClickBtnPlayOrPause() {
      progressBar.setVisibility(View.VISIBLE);
      btnDots.setVisibility(View.VISIBLE);
      // -1 means nothing has been selected since creation or since clearSelection, so this click
      // is reported as a first interaction.
      if (selectedPosition == -1) {
        listener.onUserInteraction();
      }
      // Switching rows returns the old entry to idle and rebinds it, so its bar and menu button
      // hide.
      if (selectedPosition != getAdapterPosition() && selectedPosition >= 0) {
        Ringtone oldSelection = ringtones.get(selectedPosition);
        oldSelection.setPlaying(false);
        oldSelection.setPaused(false);
        notifyItemChanged(selectedPosition);
      }
      selectedPosition = getAdapterPosition();
      // Pause: the animation runs linearly from 0 to duration over duration milliseconds, so its
      // play time equals the progress value. Pausing a 30000 ms tone after 12000 ms stores 12000.
      if (ringtone.isPlaying()) {
        ringtone.setPlaying(false);
        btnPlay.setImageResource(R.drawable.ic_play_outline);
        listener.onPauseRequested(getAdapterPosition(), ringtone);
        ringtone.setPosition(animator.getCurrentPlayTime());
        animator.cancel();
      } else {
        // Resume: rebuild the animation and skip it ahead to the stored position, so the bar
        // continues from where it stopped.
        if (ringtone.isPaused()) {
          ringtone.setPlaying(true);
          btnPlay.setImageResource(R.drawable.ic_action_pause);
          listener.onResumeRequested(getAdapterPosition(), ringtone);
          animateProgress(0, ringtone.getDuration(), ringtone.getDuration());
          animator.setCurrentPlayTime(ringtone.getPosition());
        } else {
          // Fresh start: setting both flags marks the entry as started, which later tells a resume
          // apart from a first play.
          ringtone.setPaused(true);
          ringtone.setPlaying(true);
          btnPlay.setImageResource(R.drawable.ic_action_pause);
          listener.onPlayRequested(getAdapterPosition(), ringtone);
          animateProgress(0, ringtone.getDuration(), ringtone.getDuration());
        }
      }
    }

    private void animateProgress(int from, int to, long duration) {
      // Cancelling first ensures that only one animator drives this bar.
      if (animator != null) animator.cancel();
      // Animates the ProgressBar's progress property through its setter.
      animator = ObjectAnimator.ofInt(progressBar, "progress", from, to);
      animator.setDuration(duration);
      animator.setInterpolator(new LinearInterpolator());
      animator.start();
    }
  }

  class AdViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_name) TextView txtName;

    AdViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnRingtoneInteractionListener {
    void onUserInteraction();

    void onPlayRequested(int position, Ringtone ringtone);

    void onPauseRequested(int position, Ringtone ringtone);

    void onResumeRequested(int position, Ringtone ringtone);

    void onMenuRequested(int position, Ringtone ringtone);
  }

  /**
   * Returns the selected entry to idle, rebinds its row and forgets the selection; with no
   * selection it does nothing.
   */
  public void clearSelection() {
    if (selectedPosition != -1) {
      Ringtone ringtone = ringtones.get(selectedPosition);
      ringtone.setPaused(false);
      ringtone.setPlaying(false);
      notifyItemChanged(selectedPosition);
      selectedPosition = -1;
    }
  }
}
