package com.evlato.csc.Data;

import android.os.AsyncTask;

/**
 * Sends an assignment description and its uploaded file name (AssignmentActivity.submitassign) to the backend.
 */
public class assignmentdata extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... params) {
        // Values go in descr, feedback, userId order; feedback carries the uploaded file name.
        return Post.form(Post.SCRIPTS + "assignmentdata.php",
                new String[]{"descr", "feedback", "userId"}, params);
    }
}
