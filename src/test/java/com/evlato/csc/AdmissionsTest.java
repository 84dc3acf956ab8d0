/*
 * Robolectric tests of the admissions flow. The first test fills the admission form for three
 * courses in turn, submits it, adds a school, and checks that each admission and school is stored
 * with its aitype. The second test checks that the form refuses a missing required field with a
 * toast, one field at a time in a fixed order, and also refuses while offline. The school screen's
 * name and course checks come last. Backend results are awaited through TestBackend before each
 * next step.
 */
package com.evlato.csc;

import static com.evlato.csc.BillTest.*;
import static com.evlato.csc.LearningListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evlato.csc.Activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

/** Admissions (Mainmenut, activity_admissions, activity_school). */
@RunWith(RobolectricTestRunner.class)
public class AdmissionsTest {

    /**
     * The first 22 names of admissionsdata, in the same order. userid, cscid and aitype are
     * checked separately.
     */
    static final String[] FIELDS = {"name", "dob", "sex", "parent", "relation", "father", "regno", "syllabus", "school",
            "schoolcode", "ypass", "ymonth", "mobile", "address", "taluk", "panchayath", "pin", "village", "religion",
            "cast", "category", "bonus"};

    /**
     * Maps a field name to its view id; for example, "dob" gives the id of txtdob. getIdentifier
     * returns 0 when no such id exists.
     */
    static int field(Activity a, String name) {
        return a.getResources().getIdentifier("txt" + name, "id", a.getPackageName());
    }

    @Test
    public void eachCourseFormAndSchoolIsKeptAsSentWithItsAitype() {
        Mainmenut courses = fromGrid(signIn("9301", ALUVA), 5, Mainmenut.class);
        List<Map<String, String>> forms = new ArrayList<>(), schools = new ArrayList<>();
        // i is both the value suffix and the expected aitype, and grid position i-1 opens that
        // course; for example, position 0 expects aitype "1".
        for (int i = 1; i <= 3; i++) {
            activity_admissions form = fromGrid(courses, i - 1, activity_admissions.class);
            Map<String, String> sent = row();
            for (String name : FIELDS) {
                type(form, field(form, name), name + i);
                sent.put(name, name + i);
            }
            // Adds the CSC id and aitype expected for this sign-in and course alongside the typed
            // fields.
            sent.putAll(row("cscid", "1", "aitype", "" + i));
            forms.add(sent);
            form.findViewById(R.id.txtSubmit).performClick();
            // Waits for the posted form before opening the school screen that the submit leads to.
            TestBackend.posts();
            activity_school school = SignInTest.open(form, activity_school.class);
            type(school, R.id.txtname, "School" + i, R.id.txtcourse, "Course" + i);
            school.addschool(null);
            // A successful add clears both school fields, so their joined text being empty marks
            // completion.
            TestBackend.waitFor(() -> (text(school, R.id.txtname) + text(school, R.id.txtcourse)).isEmpty());
            schools.add(row("name", "School" + i, "course", "Course" + i, "csc", "1", "ai", "" + i));
        }
        assertKept(forms, "admissionsdata", "userid", "9301");
        assertKept(schools, "schooldata", "userId", "9301");
    }

    @Test
    public void missingFieldsAreRefusedInOrderOnAdmissionsAndSchool() {
        activity_admissions form = fromGrid(fromGrid(signIn("9303", ALUVA), 5, Mainmenut.class), 1, activity_admissions.class);
        String[][] required = {{"name", "your name"}, {"dob", "your DOB"}, {"sex", "your sex"},
                {"regno", "your registration number"}, {"school", "your last studied school name"},
                {"mobile", "your mobile number"}, {"address", "your address"}};
        // Each pass clicks with the current field still empty, expects its toast and no new
        // screen, then types "x" so the next check is reached. The array order is the order the
        // form checks in.
        for (String[] r : required) {
            form.findViewById(R.id.txtSubmit).performClick();
            assertToast("Please enter " + r[1]);
            assertEquals(null, shadowOf(form).getNextStartedActivity());
            type(form, field(form, r[0]), "x");
        }
        // With every required field set, an offline submit shows the failure toast and opens
        // nothing.
        TestBackend.offline(() -> form.findViewById(R.id.txtSubmit).performClick());
        assertToast("Admission Data not updated");
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        form.findViewById(R.id.txtSubmit).performClick();
        TestBackend.posts();
        activity_school school = SignInTest.open(form, activity_school.class);
        // The school screen checks the name before the course, and a refused add keeps the typed
        // name.
        school.addschool(null);
        assertToast("Please enter your name");
        type(school, R.id.txtname, "St. Mary's HSS");
        school.addschool(null);
        assertToast("Please enter your COURSE");
        assertEquals("St. Mary's HSS", text(school, R.id.txtname));
    }
}
