/*
 * Shows the ringtone list and carries out the adapter's play, pause and resume requests on the
 * shared AudioPlayer's MediaPlayer. First-interaction and menu events go on to the host activity.
 * The host must implement OnUserFirstInteractListener, because onAttach casts to it. Clearing the
 * list's selection is deferred: requestClearSelection only sets a flag, and setUserVisibleHint
 * applies it once the fragment is visible and its adapter exists.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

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
import com.melsatec.iphoneringtonesremix.util.Utils;

import java.util.List;

public class RingtonesFragment extends Fragment
    implements RingtonesAdapter.OnRingtoneInteractionListener {

  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  private OnUserFirstInteractListener listener;
  private RingtonesAdapter adapter;
  private boolean clearPending = false;
  Unbinder unbinder;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host does not implement the listener.
    this.listener = (OnUserFirstInteractListener) context;
  }

  public static RingtonesFragment newInstance() {
    RingtonesFragment fragment = new RingtonesFragment();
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
    View view = inflater.inflate(R.layout.fragment_ringtones, container, false);
    unbinder = ButterKnife.bind(this, view);

    List<Ringtone> ringtones = Utils.getRingtones();
    adapter = new RingtonesAdapter(getContext(), ringtones, this);
    // Tablets get a two-column grid; other devices get a single-column list.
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
    // Releases the view bindings so the fragment drops its RecyclerView reference once its view is
    // gone.
    unbinder.unbind();
  }

  @Override
  public void onPlayRequested(final int position, final Ringtone ringtone) {
    // When the track ends, the entry returns to idle, its row is rebound with the bar hidden, and
    // a content-view event with the ringtone name is logged. The position used is the one captured
    // when play started.
    AudioPlayer.getInstance().play(getActivity(), ringtone.getResourceId())
        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mediaPlayer) {
            ringtone.setPlaying(false);
            ringtone.setPaused(false);
            adapter.notifyItemChanged(position);
            Answers.getInstance()
                .logContentView(new ContentViewEvent().putContentName(ringtone.getName()).putContentType("Ringtone"));
          }
        });
  }

  @Override
  public void onPauseRequested(int position, Ringtone ringtone) {
    AudioPlayer.getInstance().getMediaPlayer().pause();
  }

  @Override
  public void onResumeRequested(int position, Ringtone ringtone) {
    AudioPlayer player = AudioPlayer.getInstance();
    // Seeks to the paused position before starting again, so playback continues from there.
    player.getMediaPlayer().seekTo(player.getMediaPlayer().getCurrentPosition());
    player.getMediaPlayer().start();
  }

  @Override
  public void onMenuRequested(int position, Ringtone ringtone) {
    listener.onRingtoneMenuRequested(ringtone);
  }

  @Override
  public void onUserInteraction() {
    listener.onUserFirstInteraction();
  }

  public void requestClearSelection() {
    // Only recorded here; the reset happens on the next visible hint.
    clearPending = true;
  }

  // Applies a selection reset requested through requestClearSelection().
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // adapter is null until onCreateView runs, so a pending request waits for a later visible
    // hint.
    if (isVisibleToUser && adapter != null && clearPending) {
      adapter.clearSelection();
      clearPending = false;
    }
  }
}
