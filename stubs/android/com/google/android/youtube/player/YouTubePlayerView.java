// Stand-in for the YouTube Android Player API's YouTubePlayerView (not served by any registry): a view
// that is also its own player. initialize() hands itself to the listener as the player; it plays
// nothing, but shows the cued video id as text and keeps the key, the cued id and the position sought.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider, YouTubePlayer {

    private final TextView text;
    private String developerKey;
    private String videoId;
    private int seekMillis;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        addView(text);
    }

    @Override
    public void initialize(String developerKey, OnInitializedListener listener) {
        this.developerKey = developerKey;
        // Success is called at once, on the caller's thread. The real view connects to the YouTube
        // service first and may report a failure.
        listener.onInitializationSuccess(this, this, false);
    }

    @Override
    public void cueVideo(String videoId) {
        this.videoId = videoId;
        text.setText(videoId);
    }

    @Override
    public void seekToMillis(int milliSeconds) {
        seekMillis = milliSeconds;
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getSeekMillis() {
        return seekMillis;
    }

    /**
     * Ignored here, so no state callback is ever made.
     */
    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
    }

    /**
     * Does nothing here. The real player starts playback.
     */
    @Override
    public void play() {
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }
}
