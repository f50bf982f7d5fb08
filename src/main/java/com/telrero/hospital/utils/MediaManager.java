/*
 * Keeps one static MediaPlayer. Each playSound call releases the previous player, then creates,
 * prepares and starts a new one; any setup failure reports completion and releases the new player.
 */
package com.telrero.hospital.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one voice message at a time; starting another stops the one playing.
 */
public class MediaManager {

    private static MediaPlayer mPlayer;

    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletion) {
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(onCompletion);
        try {
            mPlayer.setDataSource(path);
            // prepare() blocks the calling thread until the source is ready, which for a url means
            // waiting on the network.
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException | RuntimeException e) {
            Log.e("MediaManager", "cannot play " + path, e);
            // The listener is told of completion even when playback fails, so callers can reset
            // their playing state; the player is released only after it returns.
            onCompletion.onCompletion(mPlayer);
            release();
        }
    }

    private static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
