// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (not served by any
// registry): why a player could not start. The stand-in player always starts, so none is ever given.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    /**
     * Only INTERNAL_ERROR here. The real enum has many reasons.
     */
    INTERNAL_ERROR;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).create();
    }
}
