package com.zalrira.qinjiajia.utils.audioplayer;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's single audio player: plays a queue of AlbumProgramItemBean from a given index and
 * moves on to the next item when one finishes. The MediaPlayer is made on first play and freed
 * by release.
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private final List<AlbumProgramItemBean> queue = new ArrayList<>();
    private int index;
    private ManagedMediaPlayer mediaPlayer;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void setQueueAndIndex(List<AlbumProgramItemBean> items, int index) {
        queue.clear();
        queue.addAll(items);
        this.index = index;
    }

    /**
     * Starts the current queue item from the beginning. It begins once the stream is prepared.
     */
    public void play() {
        if (index < 0 || index >= queue.size()) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new ManagedMediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (index + 1 < queue.size()) {
                        index++;
                        play();
                    }
                }
            });
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(queue.get(index).getUrl());
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "cannot play " + queue.get(index).getUrl(), e);
        }
    }

    public void pause() {
        if (getStatus() == ManagedMediaPlayer.Status.STARTED) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (getStatus() == ManagedMediaPlayer.Status.PAUSED) {
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (getStatus() == ManagedMediaPlayer.Status.STARTED || getStatus() == ManagedMediaPlayer.Status.PAUSED) {
            mediaPlayer.stop();
        }
    }

    /**
     * Frees the MediaPlayer and stops PlayerService; a later play makes a new player.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        PlayerService.stopPlayerService();
    }

    /**
     * @return the player's state; IDLE before the first play and after release
     */
    public ManagedMediaPlayer.Status getStatus() {
        return mediaPlayer == null ? ManagedMediaPlayer.Status.IDLE : mediaPlayer.getStatus();
    }
}
