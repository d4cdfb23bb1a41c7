/*
 * Shows the notification sounds list and turns the adapter's play, pause, resume and options
 * requests into calls on the shared AudioPlayer or on the host activity. The host must implement
 * OnUserFirstInteractListener, because onAttach casts the context to it. onCreateView binds the
 * views, builds the adapter, and chooses a two-column grid on tablets or a single-column list
 * otherwise. A clear requested through markPendingClear waits until setMenuVisibility reports the
 * fragment visible, then resets the adapter's selection.
 */
package com.melsatec.iphoneringtonesremix.notifications;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.melsatec.iphoneringtonesremix.AudioPlayer;
import com.melsatec.iphoneringtonesremix.R;
import com.melsatec.iphoneringtonesremix.ringtones.OnUserFirstInteractListener;
import com.melsatec.iphoneringtonesremix.util.Utils;

import java.util.List;

public class NotificationsFragment extends Fragment implements NotificationsAdapter.OnNotificationInteractionListener {

    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private OnUserFirstInteractListener firstInteractListener;
    private NotificationsAdapter adapter;
    /**
     * Set by markPendingClear and consumed the next time the fragment becomes menu-visible while
     * an adapter exists.
     */
    private boolean pendingClear = false;

    public interface OnUserClickOptionNotificationListener {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context does not implement the listener.
        firstInteractListener = (OnUserFirstInteractListener) context;
    }

    public static NotificationsFragment newInstance() {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Null entries in this list become ad rows in the adapter.
        List<Notification> notificationsList = Utils.getNotifications();
        adapter = new NotificationsAdapter(notificationsList, this);

        if (getResources().getBoolean(R.bool.is_tablet)) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butter Knife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onPlayRequested(final int position, final Notification notification) {
        AudioPlayer player = AudioPlayer.getInstance();
        MediaPlayer mediaPlayer = player.play(getActivity(), notification.getResId());
        // When the sound ends, the row's flags return to idle, the row is redrawn, and a content
        // view of type Notification is logged to Answers. The position used is the one captured
        // when play was requested.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                notification.setPlaying(false);
                notification.setPaused(false);
                adapter.notifyItemChanged(position);
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(notification.getName())
                        .putContentType("Notification"));
            }
        });
    }

    @Override
    public void onPauseRequested(int position, Notification notification) {
        // Acts on the shared player, not on the given notification.
        AudioPlayer.getInstance().getMediaPlayer().pause();
    }

    @Override
    public void onResumeRequested(int position, Notification notification) {
        AudioPlayer player = AudioPlayer.getInstance();
        // Seeking to the current position before start continues from where the pause stopped.
        player.getMediaPlayer().seekTo(player.getMediaPlayer().getCurrentPosition());
        player.getMediaPlayer().start();
    }

    @Override
    public void onOptionsRequested(int position, Notification notification) {
        // The options button hands the chosen notification to the host activity.
        firstInteractListener.onNotificationSelected(notification);
    }

    @Override
    public void onFirstInteraction() {
        firstInteractListener.onRingtonesDismissed();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // adapter is null before onCreateView; in that case the pending clear stays queued for a
        // later visibility change.
        if (menuVisible && adapter != null) {
            if (pendingClear) {
                adapter.clearSelection();
                pendingClear = false;
            }
        }
    }

    public void markPendingClear() {
        pendingClear = true;
    }
}
