package com.evlato.csc.Data;

import android.os.AsyncTask;

/**
 * Sends a school choice (activity_school.addschool) to the backend; csc is the CSC id.
 */
public class schooldata extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... params) {
        // Values follow these five names in order; csc carries the CSC id.
        return Post.form(Post.SCRIPTS + "schooldata.php",
                new String[]{"name", "course", "userId", "csc", "ai"}, params);
    }
}
