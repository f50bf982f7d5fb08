/*
 * A singleton holds the current player and its listener. startPlay1 first stops any earlier
 * playback, whose listener gets onStop, then prepares the new source asynchronously and signals
 * onStart once playing. Completion, a player error and a setup failure each release the player
 * through finish and signal onComplete. finish clears the shared fields only while the given
 * player is still the current one, so a late callback from an older player cannot erase a newer
 * one.
 */
package com.telrero.hospital.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays voice messages, local files or urls, one at a time. Starting another, or leaving the
 * chat, stops the one playing and tells its listener.
 */
public class MediaPlayerManager {

    public interface OnPlayingListener {
        void onStart();

        void onStop();

        void onComplete();
    }

    private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();

    private MediaPlayer mPlayer;
    private OnPlayingListener mListener;

    private MediaPlayerManager() {
    }

    public static MediaPlayerManager getInstance() {
        return INSTANCE;
    }

    public void startPlay1(String path, final OnPlayingListener listener) {
        stopAndClean();
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        mListener = listener;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                listener.onStart();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // finish runs before onComplete, so a listener that starts another track finds no
                // current player and no stale onStop is sent.
                finish(player);
                listener.onComplete();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                finish(player);
                listener.onComplete();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and onComplete fires once.
                return true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e("MediaPlayerManager", "cannot play " + path, e);
            finish(player);
            listener.onComplete();
        }
    }

    /** Stops what is playing, if anything. */
    public void stopAndClean() {
        if (mPlayer != null) {
            // The listener is saved first because finish sets mListener to null.
            OnPlayingListener listener = mListener;
            finish(mPlayer);
            listener.onStop();
        }
    }

    private void finish(MediaPlayer player) {
        player.release();
        if (mPlayer == player) {
            mPlayer = null;
            mListener = null;
        }
    }
}
