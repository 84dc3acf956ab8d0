package com.evlato.csc.Data;

import android.os.AsyncTask;

/**
 * Sends a vehicle registration (activity_auto.approve) to the backend; sid is the user id, csid the CSC id.
 */
public class autodata extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... params) {
        // Values follow these nine names in order; sid is the user, csid the CSC.
        return Post.form(Post.SCRIPTS + "autodata.php",
                new String[]{"username", "mobile", "location", "auto", "whatsapp", "reno", "csc", "sid", "csid"}, params);
    }
}
