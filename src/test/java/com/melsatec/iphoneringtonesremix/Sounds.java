package com.melsatec.iphoneringtonesremix;

import android.content.Context;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/**
 * The host's part for the raw sounds: a device decodes them, Robolectric does not, so each gets a
 * registered duration (the placeholder tones last about a second).
 */
public class Sounds {

    public static final int DURATION = 1000;

    public static void register(Context context) throws IllegalAccessException {
        // Every raw resource gets the same duration, including ones added later.
        for (Field field : R.raw.class.getFields()) {
            String uri = "android.resource://" + context.getPackageName() + "/" + field.getInt(null);
            // The second argument is a preparation delay of 0, so preparing takes no time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri),
                    new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        }
    }
}
