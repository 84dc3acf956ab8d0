/*
 * Background task that posts the twelve request values to requestdata.php. Note the names SERVICE
 * and userId, with village last. The result is null on failure.
 */
package com.evlato.csc.Data;

import android.os.AsyncTask;

/**
 * Sends a service request (activity_request.approve) to the backend.
 */
public class requestdata extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... params) {
        return Post.form(Post.SCRIPTS + "requestdata.php",
                new String[]{"name", "mobile", "location", "sex", "district", "taluk", "panchayath", "csc", "SERVICE", "userId", "cscid", "village"}, params);
    }
}
