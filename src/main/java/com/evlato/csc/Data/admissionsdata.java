/*
 * Background task that posts the 25 admission values, given in the order of the names array, to
 * admissionsdata.php through Post.form.
 */
package com.evlato.csc.Data;

import android.os.AsyncTask;

/**
 * Sends an admission form (activity_admissions.approve) to the backend.
 */
public class admissionsdata extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... params) {
        // Values are matched to names by position. Passing fewer than 25 makes Post.form return
        // null.
        return Post.form(Post.SCRIPTS + "admissionsdata.php",
                new String[]{"name", "dob", "sex", "parent", "relation", "father", "regno", "syllabus", "school", "schoolcode", "ypass", "ymonth", "mobile", "address", "taluk", "panchayath", "pin", "village", "religion", "cast", "category", "bonus", "userid", "cscid", "aitype"}, params);
    }
}
