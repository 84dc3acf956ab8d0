/*
 * Plays the video whose id MainActivity3.vfile holds inside a YouTube player view, and lets the
 * user jump to a position given in seconds. onCreate starts player initialization with the key
 * from resources. On success the player is stored, both listeners are attached and the video is
 * cued, then played once it has loaded. Playing, paused and stopped events show as toasts. A
 * failed start either offers the library's recovery dialog, whose result retries initialization,
 * or shows a formatted error toast.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.evlato.csc.R;

public class activity_play extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

  /**
   * Request code that ties the recovery dialog to its result in onActivityResult.
   */
  private static final int RECOVERY_REQUEST = 1;
  private YouTubePlayerView youTubeView;

  private MyPlayerStateChangeListener playerStateChangeListener;
  private MyPlaybackEventListener playbackEventListener;

  private YouTubePlayer player;

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_play);

    youTubeView = findViewById(R.id.youtube_view);
    youTubeView.initialize(getString(R.string.youkey), this);
    playerStateChangeListener = new MyPlayerStateChangeListener();
    playbackEventListener = new MyPlaybackEventListener();

    final EditText seekToText = findViewById(R.id.seek_to_text);
    findViewById(R.id.seek_to_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        // An empty or too long number, or a player not yet initialized, seeks nowhere.
        try {
          int seekToMillis = Integer.valueOf(seekToText.getText().toString());
          if (player != null) {
            // The field takes seconds, so an input of 90 becomes 90,000 milliseconds.
            player.seekToMillis(seekToMillis * 1000);
          }
        } catch (NumberFormatException e) {
        }
      }
    });
  }

  @Override
  public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
    this.player = player;
    player.setPlayerStateChangeListener(playerStateChangeListener);
    player.setPlaybackEventListener(playbackEventListener);
    // A restored player already holds its video and position, so the video is cued only on a fresh
    // start.
    if (!wasRestored) {
      // Cueing loads the video without playing it; playback starts from onLoaded in the state
      // listener.
      player.cueVideo(MainActivity3.vfile);
    }
    player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
  }

  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
    if (errorReason.isUserRecoverableError()) {
      errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
    } else {
      // The player_error string serves as a format pattern, with the error reason as its argument.
      String errorMessage = String.format(getString(R.string.player_error), errorReason.toString());
      Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == RECOVERY_REQUEST) {
      // Retry initialization if user performed a recovery action
      getYouTubePlayerProvider().initialize(getString(R.string.youkey), this);
    }
  }

  /**
   * The YouTubePlayerView itself is the provider that initialization is retried on.
   */
  protected YouTubePlayer.Provider getYouTubePlayerProvider() {
    return youTubeView;
  }

  private final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {

    @Override
    public void onPlaying() {
      showMessage("Playing");
    }

    @Override
    public void onPaused() {
      showMessage("Paused");
    }

    @Override
    public void onStopped() {
      showMessage("Stopped");
    }

    @Override
    public void onBuffering(boolean isBuffering) {}

    @Override
    public void onSeekTo(int newPositionMillis) {}
  }

  private final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {

    @Override
    public void onLoading() {}

    @Override
    public void onLoaded(String videoId) {
      // Uses the outer player field, which onInitializationSuccess sets before attaching this
      // listener, so it is set by the time a video loads.
      player.play();
    }

    @Override
    public void onAdStarted() {}

    @Override
    public void onVideoStarted() {}

    @Override
    public void onVideoEnded() {}

    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {}
  }

  private void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }
}
