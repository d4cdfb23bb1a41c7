/*
 * Keeps one shared MediaPlayer behind a lazily created singleton. init() must run before
 * getInstance() returns non-null. play() releases any earlier player before creating and starting
 * a new one, so only one clip plays through this class at a time.
 */
package com.melsatec.iphoneringtonesremix;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {

    private static AudioPlayer instance;
    private MediaPlayer mediaPlayer;

    public static void init() {
        if(instance == null) {
            instance = new AudioPlayer();
        }
    }

    private AudioPlayer() {}

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void stop() {
        if(mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public MediaPlayer play(Context context, int resId) {
        stop();
        // The completion listener calls stop(), so a finished clip releases itself and
        // getMediaPlayer() then returns null.
        mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //Handling the completed event
                stop();
            }
        });
        mediaPlayer.start();
        return mediaPlayer;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
