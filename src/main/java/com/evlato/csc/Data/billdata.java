package com.evlato.csc.Data;

import android.os.AsyncTask;

/**
 * Sends a bill or recharge request (activity_bill.approve) to the backend; sid is the user id, csid the CSC id.
 */
public class billdata extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... params) {
        // Values follow these ten names in order; sid is the user, csid the CSC.
        return Post.form(Post.SCRIPTS + "billdata.php",
                new String[]{"btype", "cno", "bno", "kseb", "amt", "ldate", "phone", "csc", "sid", "csid"}, params);
    }
}
