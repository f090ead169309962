package com.zalrira.qinjiajia.video.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.aliyun.player.source.UrlSource;

/**
 * Host view for the Aliyun video player. The player itself is not part of this build: the view
 * keeps the settings and the source it is given and whether it would be playing, and switches
 * the screen between portrait (Small) and landscape (Full).
 */
public class AliyunVodPlayerView extends FrameLayout {

    /**
     * Colour theme of the player controls.
     */
    public enum Theme {
        Blue
    }

    private Theme theme = Theme.Blue;
    private boolean autoPlay;
    private boolean hardwareDecoder;
    private boolean nativeLog;
    private boolean playingCache;
    private String cacheDir;
    private int cacheMaxDurationS;
    private long cacheMaxSizeMB;
    private UrlSource source;
    private boolean playing;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Play-while-caching: whether it is on, the folder, the longest video (seconds) and the cache
     * size (MB).
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDurationS, long maxSizeMB) {
        playingCache = enable;
        cacheDir = saveDir;
        cacheMaxDurationS = maxDurationS;
        cacheMaxSizeMB = maxSizeMB;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void enableNativeLog() {
        nativeLog = true;
    }

    public void setEnableHardwareDecoder(boolean enable) {
        hardwareDecoder = enable;
    }

    /**
     * Sets the video to play; with autoplay on it starts at once.
     */
    public void setLocalSource(UrlSource source) {
        this.source = source;
        playing = autoPlay;
    }

    /**
     * Full turns the hosting activity to landscape (reverse landscape when isReverse), Small back
     * to portrait.
     */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        screenMode = mode;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Small
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    /**
     * Resumes playback of a set source when autoplay is on.
     */
    public void onResume() {
        playing = source != null && autoPlay;
    }

    public void onStop() {
        playing = false;
    }

    public void onDestroy() {
        playing = false;
        source = null;
    }

    /**
     * Back in full screen returns to the small screen and is used up here (false: the activity
     * must not handle it). Every other key is left to the activity (true).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && screenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small, false);
            return false;
        }
        return true;
    }
}
