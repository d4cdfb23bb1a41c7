/*
 * Starts Crashlytics through Fabric and the Mobile Ads SDK with the app id resource when the
 * process starts. It then stores itself, so getInstance() returns it afterwards and null before.
 */
package com.melsatec.iphoneringtonesremix;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class MainApp extends Application {

    private static MainApp instance;


    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));

        instance = this;
    }

    public static MainApp getInstance() {
        return instance;
    }
}
