/*
 * Adapter for the notification sound list: a null list entry becomes an ad row, and any other
 * entry becomes a playable row. A tap on a row or on its play button runs onClickBtnPlayOrPause.
 * That handler updates the Notification's flags, swaps the button icon, animates the progress bar
 * and asks the listener to play, pause or resume audio. selectedPosition holds the last tapped
 * row, so a tap elsewhere can reset the previous row and the first tap can be reported. bind
 * redraws a row from its flags, which is why notifyItemChanged restores rows after state changes.
 */
package com.melsatec.iphoneringtonesremix.notifications;

import android.animation.ObjectAnimator;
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

public class NotificationsAdapter extends RecyclerView.Adapter {

    private List<Notification> notifications;
    private OnNotificationInteractionListener listener;
    /**
     * Index of the last tapped row, or -1 when no row is selected; a tap while it is -1 reports
     * onFirstInteraction.
     */
    private int selectedPosition = -1;

    public interface OnNotificationInteractionListener {
        void onPlayRequested(int position, Notification notification);
        void onPauseRequested(int position, Notification notification);
        void onResumeRequested(int position, Notification notification);
        void onOptionsRequested(int position, Notification notification);
        /**
         * Sent from a tap while no row is selected, before that tap's play, pause or resume
         * request.
         */
        void onFirstInteraction();
    }

    public NotificationsAdapter(List<Notification> notifications,
                          OnNotificationInteractionListener listener) {
        this.notifications = notifications;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 comes from a non-null Notification; any other type builds an ad row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone,
                    parent, false);
            holder = new NotificationsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad,
                    parent, false);
            holder = new AdViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        // Ad slots are null entries and get no binding, so the cast applies only to ringtone
        // holders.
        if (notification != null) {
            ((NotificationsViewHolder) holder).bind(notification);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks an ad slot; for example, the list [a, null, b] gives types 1, 2, 1.
        return notifications.get(position) != null ? 1 : 2;
    }

    class NotificationsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.btn_play)
        ImageButton btnPlay;
        @BindView(R.id.btn_dots)
        ImageButton btnDots;

        private Notification notification;
        private ObjectAnimator animator;

        NotificationsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(Notification notification) {
            // Backgrounds alternate by adapter position: rows 0 and 2 get the normal drawable, and
            // row 1 gets the odd one.
            if (getAdapterPosition() % 2 == 0) {
                itemView.setBackgroundResource(R.drawable.bg_normal_item);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_odd_item);
            }
            this.notification = notification;
            txtName.setText(notification.getName());
            // The bar's max equals the animator's end value, so a full run of the animation fills
            // the bar exactly.
            progressBar.setMax(notification.getDuration());
            if (notification.isPlaying()) {
                btnPlay.setImageResource(R.drawable.ic_action_pause);
                progressBar.setVisibility(View.VISIBLE);
                btnDots.setVisibility(View.VISIBLE);

                if (animator != null) {
                    animator.cancel();
                }

                // A rebound playing row restarts the full animation and then jumps it to the media
                // player's position, treating both as milliseconds. For example, duration 3000 and
                // position 1200 puts the bar at 1200, with 1800 ms left.
                startProgressAnimation(0, notification.getDuration(), notification.getDuration());

                animator.setCurrentPlayTime(AudioPlayer.getInstance().getMediaPlayer()
                        .getCurrentPosition());

            } else if (notification.isPaused()) {
                btnPlay.setImageResource(R.drawable.ic_play_outline);
                progressBar.setVisibility(View.VISIBLE);
                btnDots.setVisibility(View.VISIBLE);

                // A paused row shows the progress saved at pause time, and no animator runs.
                progressBar.setProgress((int) notification.getPlayTime());

            } else {
                btnPlay.setImageResource(R.drawable.ic_play_outline);
                progressBar.setVisibility(View.INVISIBLE);
                btnDots.setVisibility(View.INVISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickBtnPlayOrPause();
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            btnDots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's current notification at click time, so a rebound holder
                    // reports its new item.
                    listener.onOptionsRequested(getAdapterPosition(), NotificationsViewHolder.this.notification);
                }
            });
        }

        @OnClick(R.id.btn_play)
        void onClickBtnPlayOrPause() {
            // Shown up front because every branch below leaves this row selected.
            progressBar.setVisibility(View.VISIBLE);
            btnDots.setVisibility(View.VISIBLE);

            if (selectedPosition == -1) {
                listener.onFirstInteraction();
            }
            // Switching rows resets the old row's flags and rebinds it, so its icon, bar and
            // options button go back to idle.
            if (selectedPosition != getAdapterPosition() && selectedPosition >= 0) {
                Notification previousNotification = notifications.get(selectedPosition);
                previousNotification.setPlaying(false);
                previousNotification.setPaused(false);
                notifyItemChanged(selectedPosition);
            }

            selectedPosition = getAdapterPosition();

            // The two flags cycle. Idle (playing false, paused false) goes to (true, true) on
            // play. The next tap pauses to (false, true), and the tap after that resumes to (true,
            // true). Because paused stays true while playing, isPlaying must be checked first.
            if (notification.isPlaying()) {
                notification.setPlaying(false);
                btnPlay.setImageResource(R.drawable.ic_play_outline);
                listener.onPauseRequested(getAdapterPosition(), notification);

                // The elapsed time is saved before the animator is cancelled, so a later resume or
                // rebind can restore it.
                notification.setPlayTime(animator.getCurrentPlayTime());
                animator.cancel();

            } else if (notification.isPaused()) {
                notification.setPlaying(true);
                btnPlay.setImageResource(R.drawable.ic_action_pause);
                listener.onResumeRequested(getAdapterPosition(), notification);

                startProgressAnimation(0, notification.getDuration(), notification.getDuration());
                // The animation restarts from 0 and seeks to the saved time; for example, 1200 of
                // 3000 resumes the bar where it stopped.
                animator.setCurrentPlayTime(notification.getPlayTime());

            } else {
                notification.setPaused(true);
                notification.setPlaying(true);
                btnPlay.setImageResource(R.drawable.ic_action_pause);
                listener.onPlayRequested(getAdapterPosition(), notification);

                startProgressAnimation(0, notification.getDuration(), notification.getDuration());
            }
        }

        /**
         * Each call cancels any running animator and replaces it, so only one animation drives
         * this bar. The linear interpolator makes progress advance evenly with time.
         */
        private void startProgressAnimation(int start, int end, long duration) {
            if (animator != null) {
                animator.cancel();
            }
            animator = ObjectAnimator.ofInt(progressBar, "progress", start, end);
            animator.setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    /**
     * Ad rows bind only a name view, and the adapter never calls bind on them.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;

        AdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Idles the selected row, rebinds it and forgets the selection, so the next tap counts as a
     * first interaction again. Does nothing when no row is selected.
     */
    public void clearSelection() {
        if (selectedPosition != -1) {
            Notification notification = notifications.get(selectedPosition);

            notification.setPaused(false);
            notification.setPlaying(false);

            notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
    }
}
