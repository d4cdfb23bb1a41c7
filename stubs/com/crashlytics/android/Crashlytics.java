// Stand-in for the Crashlytics crash reporting kit, which is not served here: it only logs.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
