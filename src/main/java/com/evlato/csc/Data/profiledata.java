/*
 * Background task that posts the eleven profile values, in the order of its names array, to
 * profiledata.php; the result is null on failure.
 */
package com.evlato.csc.Data;

import android.os.AsyncTask;

/**
 * Sends the profile (Myprofile.approve) to the backend.
 */
public class profiledata extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... params) {
        return Post.form(Post.SCRIPTS + "profiledata.php",
                new String[]{"name", "mobile", "location", "sex", "district", "taluk", "panchayath", "village", "csc", "userid", "cscid"}, params);
    }
}
