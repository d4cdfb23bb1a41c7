/*
 * Model for one notification sound. It holds a display name, a raw resource id and a duration,
 * which Utils.getRawDuration reads once when the object is built. It also holds the playback flags
 * that the list adapter toggles on taps and the fragment resets when playback completes.
 */
package com.melsatec.iphoneringtonesremix.notifications;

import com.melsatec.iphoneringtonesremix.MainApp;
import com.melsatec.iphoneringtonesremix.util.Utils;

public class Notification {

    private String name;
    private int resId;
    private boolean playing;
    private boolean paused;
    /**
     * Elapsed animation time, saved when the row is paused, then used to restore the progress bar
     * on rebind or resume.
     */
    private long playTime;
    private int duration;

    public Notification(String name, int resId) {
        this.name = name;
        this.resId = resId;
        this.duration = Utils.getRawDuration(MainApp.getInstance(), resId);
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public int getDuration() {
        return duration;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }
}
