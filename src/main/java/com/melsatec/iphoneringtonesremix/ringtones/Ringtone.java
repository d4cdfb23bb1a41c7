/*
 * Holds one list entry's name, raw resource and duration, plus the playback flags that
 * RingtonesAdapter changes on clicks and reads when binding a row. Playing together with paused
 * means audio is running. Paused alone means it stopped midway, with position as the resume point.
 * Neither flag means idle.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

import com.melsatec.iphoneringtonesremix.MainApp;
import com.melsatec.iphoneringtonesremix.util.Utils;

public class Ringtone {

  private String name;
  private int resourceId;
  private boolean playing;
  private int duration;
  // Set once playback has started and stays set until the item is reset.
  private boolean paused;
  /**
   * Elapsed milliseconds taken from the row's progress animator when playback is paused.
   */
  private long position;

  public Ringtone() {
  }

  public Ringtone(String name, int resourceId) {
    this.name = name;
    this.resourceId = resourceId;
    // Read once here; the adapter uses it as both the progress-bar maximum and the animation
    // length in milliseconds.
    duration = Utils.getRawDuration(MainApp.getInstance(), resourceId);
  }

  public String getName() {
    return name;
  }

  public int getResourceId() {
    return resourceId;
  }

  public boolean isPlaying() {
    return playing;
  }

  public void setPlaying(boolean playing) {
    this.playing = playing;
  }

  public int getDuration() {
    return duration;
  }

  public boolean isPaused() {
    return paused;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  public long getPosition() {
    return position;
  }

  public void setPosition(long position) {
    this.position = position;
  }
}
