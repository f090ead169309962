/*
 * Wraps MediaPlayer so each state-changing call also records a Status, set only after the platform
 * call returns, so a call that throws leaves the previous status. Completion is routed through the
 * player itself. Preparing is not tracked: after prepareAsync the status stays INITIALIZED until
 * start.
 */
package com.zalrira.qinjiajia.utils.audioplayer;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * MediaPlayer that keeps track of its own state, so callers can ask whether it is playing,
 * paused, and so on.
 */
public class ManagedMediaPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener {

    public enum Status {
        IDLE, INITIALIZED, STARTED, PAUSED, STOPPED, COMPLETED
    }

    private Status status = Status.IDLE;
    private OnCompletionListener onCompletionListener;

    public ManagedMediaPlayer() {
        // Registers this object as the platform's only completion listener; the override below
        // keeps the caller's listener separately, so COMPLETED is recorded before that listener
        // runs.
        super.setOnCompletionListener(this);
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
        status = Status.INITIALIZED;
    }

    @Override
    public void start() {
        super.start();
        status = Status.STARTED;
    }

    @Override
    public void pause() {
        super.pause();
        status = Status.PAUSED;
    }

    @Override
    public void stop() {
        super.stop();
        status = Status.STOPPED;
    }

    @Override
    public void reset() {
        super.reset();
        status = Status.IDLE;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        status = Status.COMPLETED;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mp);
        }
    }
}
