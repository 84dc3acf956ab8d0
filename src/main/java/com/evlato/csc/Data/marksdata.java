package com.evlato.csc.Data;

import android.os.AsyncTask;

/**
 * Sends a test mark (activity_questions.savemarks) to the backend; subid is the test paper id, msg the mark.
 */
public class marksdata extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... params) {
        // Values follow subid, userid, msg order; msg carries the mark.
        return Post.form(Post.SCRIPTS + "marksdata.php",
                new String[]{"subid", "userid", "msg"}, params);
    }
}
