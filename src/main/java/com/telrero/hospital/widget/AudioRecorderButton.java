/*
 * Each press runs through onTouchEvent: ACTION_DOWN calls start(), moves set the cancel flag, and
 * UP or CANCEL call stop(), which frees the recorder and then either passes the file on or deletes
 * it. A non-null recorder field marks a recording in progress; start() sets it and release()
 * clears it. A timer of maxAudioTime seconds calls stop(true) when it runs out.
 */
package com.telrero.hospital.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Hold-to-talk button: records with MediaRecorder while pressed and, on release, hands the file
 * and its length in seconds to the listener. Sliding up cancels; recordings shorter than the
 * minimum are dropped; at the maximum the recording ends by itself.
 */
public class AudioRecorderButton extends AppCompatButton {
    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";
    private static final String TEXT_WANT_CANCEL = "松开手指，取消发送";

    /**
     * Read when start() builds the timer, so a change takes effect on the next press; it also caps
     * the reported length.
     */
    private int maxAudioTime = 60;//秒
    private int minAudioTime = 1;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean wantCancel;
    private CountDownTimer countDownTimer;
    private AudioFinishRecorderListener listener;

    public interface AudioFinishRecorderListener {
        void onFinish(int seconds, String filePath);
    }

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    public void setMaxAudioTime(int seconds) {
        this.maxAudioTime = seconds;
    }

    public void setMinAudioTime(int seconds) {
        this.minAudioTime = seconds;
    }

    /**
     * The timer that ends a recording at the maximum time; null before the first recording.
     */
    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * Stops and discards a recording in progress and frees the recorder.
     */
    public void recycle() {
        stop(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    // Y is measured from the button's top, so the finger must be more than one
                    // button height above it: with a 120 px button, y = -130 cancels and y = -100
                    // keeps recording.
                    wantCancel = event.getY() < -getHeight();
                    setText(wantCancel ? TEXT_WANT_CANCEL : TEXT_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
                stop(!wantCancel);
                break;
            case MotionEvent.ACTION_CANCEL:
                stop(false);
                break;
        }
        // Consuming every event keeps the rest of the gesture coming even when start() returned
        // early; super.onTouchEvent is never called.
        return true;
    }

    private void start() {
        Context context = getContext();
        // Without the microphone permission it only asks for it, and only when the context is an
        // Activity; nothing records until a later press.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
            return;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // release() nulls the recorder, so later moves and stop() see no recording.
            release();
            file.delete();
            Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        startTime = System.currentTimeMillis();
        wantCancel = false;
        setText(TEXT_RECORDING);
        setPressed(true);
        // Ticks are ignored; with maxAudioTime 60 the timer lasts 60000 ms and then sends through
        // stop(true).
        countDownTimer = new CountDownTimer(maxAudioTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                stop(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Ends the recording; with send true and a long enough recording the listener gets it,
     * otherwise the file is deleted.
     */
    private void stop(boolean send) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        setText(TEXT_NORMAL);
        setPressed(false);
        // Only the text and pressed state are reset when no recording runs, which covers the
        // ACTION_UP that follows a recording the timer already ended.
        if (recorder == null) {
            return;
        }
        // A stop that threw makes ok false, so that file is deleted even when send is true.
        boolean ok = release();
        // Rounded to the nearest second and capped: 1.4 s gives 1, 1.6 s gives 2, and a
        // timer-ended 60.02 s gives 60.
        int seconds = Math.min(maxAudioTime, Math.round((System.currentTimeMillis() - startTime) / 1000f));
        if (send && ok && seconds >= minAudioTime) {
            if (listener != null) {
                listener.onFinish(seconds, file.getAbsolutePath());
            }
            return;
        }
        // A slide-up cancel or recycle() deletes silently; only a send that failed or was too
        // short shows this toast.
        if (send) {
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
        }
        file.delete();
    }

    private boolean release() {
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;//没有录到数据
        }
        // Runs whether or not stop threw, so the recorder is always released.
        recorder.release();
        recorder = null;
        return ok;
    }
}
