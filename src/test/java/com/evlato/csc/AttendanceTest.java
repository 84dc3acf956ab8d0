/*
 * Drives the attendance screen through Robolectric against TestBackend. Each punch handler is
 * fired by reflection, then the test checks its toast, the screen it starts and the rows kept in
 * the backend's attendance table. morning() fixes the system clock at 9:00 today, so the date
 * field equals LocalDate.now(), and hidden() clears the window flag afterwards. open() waits for
 * the screen's backend load before any punch, and a punch-in made through punchIn() is what later
 * opens of the same user read back.
 */
package com.evlato.csc;

import static com.evlato.csc.BillTest.*;
import static com.evlato.csc.LearningListsTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.View;

import com.evlato.csc.Activities.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

/** Attendance (activity_attendance), started by an Intent. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /** The device's part: a shown window (the TextClock ticks), the clock at 9:00 today. */
    @Before
    public void morning() {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        // The 9:00 time is turned into epoch millis through the default zone, the same zone
        // LocalDate.now() uses, so punchIn's date check compares the same day.
        SystemClock.setCurrentTimeMillis(LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    @After
    public void hidden() {
        // System properties are JVM-wide, so clearing the flag keeps it from reaching tests that
        // run later in the same JVM.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    static activity_attendance open(String userId) {
        TestBackend.start();
        MainActivity3.userId = userId;
        activity_attendance a = Robolectric.buildActivity(activity_attendance.class).setup().get();
        // The screen's id is null until its load from the backend comes back, so waiting here
        // keeps later punches from running on an unloaded screen.
        TestBackend.waitFor(() -> a.id != null);
        return a;
    }

    /** Runs each named onClick handler and checks its toast. */
    static void punch(activity_attendance a, String... handlersAndToasts) throws Exception {
        // Arguments alternate handler name and expected toast, so i steps by 2: ("punchin", "Punch
        // in ") runs punchin(null) and then checks that toast. An odd count throws
        // ArrayIndexOutOfBoundsException on the last pair.
        for (int i = 0; i < handlersAndToasts.length; i += 2) {
            a.getClass().getMethod(handlersAndToasts[i], View.class).invoke(a, (View) null);
            // Runs the work the handler posted, so the toast checked next is the one raised after
            // the backend answers.
            TestBackend.posts();
            assertToast(handlersAndToasts[i + 1]);
        }
    }

    static void assertClockIn(activity_attendance a, int label) {
        // A successful punch copies the clock's shown text into its label, so the two read the
        // same.
        assertEquals(text(a, R.id.ctime), text(a, label));
    }

    /** Punches in from a fresh screen; returns the time kept. */
    static String punchIn(String userId) throws Exception {
        activity_attendance a = open(userId);
        assertEquals(LocalDate.now().toString(), text(a, R.id.pdate));
        // An empty p1l means no punch-in yet today for this user. punchin fills it, moves on to
        // Mainmenu and keeps one row of date and time under the user's studentid.
        assertEquals("", text(a, R.id.p1l));
        punch(a, "punchin", "Punch in ");
        assertClockIn(a, R.id.p1l);
        assertStarts(a, Mainmenu.class);
        String pin = text(a, R.id.p1l);
        assertKept(Arrays.asList(row("adate", text(a, R.id.pdate), "pin", pin)), "attendance", "studentid", userId);
        return pin;
    }

    @Test
    public void twoUsersPunchInOnTheSameDayAndEachSeesOnlyTheirOwnTime() throws Exception {
        String first = punchIn("9401");
        // Moving the clock five minutes makes the two kept times differ, so each reopened screen
        // can be shown to display its own user's time.
        TestBackend.advance(5 * 60 * 1000);
        String second = punchIn("9402");
        assertNotEquals(first, second);
        assertEquals(first, text(open("9401"), R.id.p1l));
        assertEquals(second, text(open("9402"), R.id.p1l));
    }

    @Test
    public void punchesFollowTheirOrder() throws Exception {
        activity_attendance a = open("9403");
        // Before any punch-in, rest in, rest out and punch out each get the same refusal and start
        // no screen.
        punch(a, "restin", "Not Punched in", "restout", "Not Punched in", "punchout", "Not Punched in");
        assertNull(shadowOf(a).getNextStartedActivity());
        String pin = punchIn("9403");
        a = open("9403");
        assertEquals(pin, text(a, R.id.p1l));
        // The order kept: punch in only once, rest in before rest out, and rest out before punch
        // out.
        punch(a, "punchin", "Punchin already done", "restout", "Not Rest in", "restin", "Restin ");
        assertClockIn(a, R.id.r1l);
        punch(a, "restin", "Already Rest in", "restout", "Restout ");
        assertClockIn(a, R.id.r2l);
        assertStarts(a, Mainmenu.class);
        punch(a, "restin", "Already Rest out", "punchout", "Punch out ");
        assertClockIn(a, R.id.p2l);
        assertStarts(a, Mainmenu.class);
        // After punch out, both rest handlers are refused.
        punch(a, "restin", "Already Punched out", "restout", "Already Punched out");
    }

    @Test
    public void aSecondPunchOutIsRefused() throws Exception {
        punchIn("9404");
        activity_attendance a = open("9404");
        punch(a, "punchout", "Punch out ");
        assertStarts(a, Mainmenu.class);
        // A second punch out is refused and, unlike the first, starts no Mainmenu.
        punch(a, "punchout", "Punchout already done");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aPunchInThatIsNotSavedCanBeMadeAgain() throws Exception {
        activity_attendance a = open("9406");
        // With the backend offline the punch in fails: a toast appears, p1l stays empty and no
        // screen starts, so the punch can be made again.
        TestBackend.offline(() -> a.punchin(null));
        assertToast("Punch in not saved");
        assertEquals("", text(a, R.id.p1l));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
