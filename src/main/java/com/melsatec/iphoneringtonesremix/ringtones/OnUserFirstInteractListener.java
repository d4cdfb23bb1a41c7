/*
 * Callbacks a host screen implements; RingtonesFragment calls it on the first play interaction and
 * for a ringtone's overflow menu.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

import com.melsatec.iphoneringtonesremix.notifications.Notification;

public interface OnUserFirstInteractListener {

  void onUserFirstInteraction();

  void onNotificationSelected(Notification notification);

  void onRingtoneMenuRequested(Ringtone ringtone);

  void onRingtonesDismissed();
}
