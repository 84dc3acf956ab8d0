// Stand-in for the YouTube Android Player API's YouTubePlayer (not served by any registry): the
// player interface and its nested types, with the members activity_play uses.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void cueVideo(String videoId);

    void seekToMillis(int milliSeconds);

    void play();

    void setPlayerStyle(PlayerStyle style);

    /**
     * Unlike the real YouTube Android Player API, PlayerStyle here has only MINIMAL (the API also
     * has DEFAULT and CHROMELESS), and ErrorReason has only UNKNOWN.
     */
    enum PlayerStyle { MINIMAL }

    enum ErrorReason { UNKNOWN }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }
}
