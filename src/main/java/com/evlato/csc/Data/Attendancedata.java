package com.evlato.csc.Data;

import android.os.AsyncTask;

/**
 * Sends an attendance punch (activity_attendance) to the attendance host; pin is the day's punch-in time.
 */
public class Attendancedata extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... params) {
        // Posts to its own host, not Post.SCRIPTS; params must come in adate, uid, pin order.
        return Post.form("http://www.attendance-portal.example/electron/app_dashboard/JSONn/attendancedata.php",
                new String[]{"adate", "uid", "pin"}, params);
    }
}
