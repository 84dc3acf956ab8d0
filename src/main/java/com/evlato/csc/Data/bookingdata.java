/*
 * Background task that posts bdate, bslot, bcsc, brequest, btoken, cscid and userid, in that
 * order, to bookingdata.php; the result is null on failure.
 */
package com.evlato.csc.Data;

import android.os.AsyncTask;

/**
 * Sends a token booking (activity_booking.approve) to the backend.
 */
public class bookingdata extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... params) {
        return Post.form(Post.SCRIPTS + "bookingdata.php",
                new String[]{"bdate", "bslot", "bcsc", "brequest", "btoken", "cscid", "userid"}, params);
    }
}
