/*
 * Broadcast receiver whose onReceive returns without using the context or intent.
 */
package com.melsatec.iphoneringtonesremix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
