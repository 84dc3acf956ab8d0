package com.evlato.csc;

import static com.evlato.csc.LearningListsTest.open;
import static com.evlato.csc.LearningListsTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.evlato.csc.Activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** Jobs 16, 17: a test paper answered, marked with its deductions, sent, and listed in my marks. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

    /** The user starts test paper 1 (three questions) of the given minutes. */
    static activity_questions startTest(String userId, int minutes) {
        LearningListsTest.signIn(userId);
        // Paper "1" has three questions. Clearing QuestionsData makes the wait track this paper's
        // fetch.
        MainActivity3.tid = "1";
        MainActivity3.tottime = minutes;
        MainActivity3.QuestionsData = null;
        return open(activity_questions.class, () -> MainActivity3.QuestionsData != null, 3000);
    }

    /** Clicks an option (R.id.o1..o4) in the grid's row of that question. */
    static View answer(activity_questions q, int question, int option) {
        GridView grid = q.findViewById(R.id.grid);
        // Each call gets a fresh row. The row is returned so the caller can read its answer label.
        View row = grid.getAdapter().getView(question, null, grid);
        row.findViewById(option).performClick();
        return row;
    }

    /** Opens the grid's question in activity_questionsd; its question list comes in after 3 s. */
    static activity_questionsd detail(activity_questions q, int question) {
        // The list is compared by reference, so the wait ends when a new list object arrives, even
        // if its content is the same.
        Object loaded = MainActivity3.QuestionsData;
        return TestBackend.slow(() -> Robolectric.buildActivity(activity_questionsd.class, LearningListsTest.tap(q, question)).setup().get(),
                3000, () -> MainActivity3.QuestionsData != loaded);
    }

    /** The marks the backend kept for the user, as "test id mark", once the posts so far are done. */
    static List<String> savedMarks(String userId) throws Exception {
        // Pending posts finish first, so marks still in flight are counted.
        TestBackend.posts();
        return TestBackend.kept("marks", userId, "tid", "marks");
    }

    @Test
    public void answeredTestIsMarkedSentOnceAndListed() throws Exception {
        activity_questions q = startTest("701", 10);
        // A 10-minute paper reads "9 Minutes Left" as soon as it opens.
        assertEquals("9 Minutes Left", text(q, R.id.counttime));
        assertEquals("B", text(answer(q, 0, R.id.o2), R.id.answer));

        activity_questionsd d = detail(q, 1);
        // Questions are numbered from 1, so grid position 1 shows question 2.
        assertEquals("2.How many districts does Kerala have?", text(d, R.id.q1));
        d.findViewById(R.id.b4).performClick();
        // After an answer, the screen moves to the next question 2 s later.
        TestBackend.advance(2000);
        assertEquals("3.Which river is the longest in Kerala?", text(d, R.id.q1));
        d.findViewById(R.id.b1).performClick();

        // Two right (1 each), one wrong (33/100 off); a mark that does not reach the backend can be
        // submitted again.
        TestBackend.offline(() -> q.submitmarks(null));
        assertEquals("Marks not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(q).getNextStartedActivity());
        q.submitmarks(null);
        TestBackend.posts();
        activity_marks m = Robolectric.buildActivity(activity_marks.class, shadowOf(q).getNextStartedActivity()).setup().get();
        // Two right answers and one wrong one give 1 + 1 - 0.33 = 1.67.
        assertEquals("You have Scored :1.67", text(m, R.id.txtmarks));
        // There is only one row, because the offline submit left nothing behind.
        assertEquals(Arrays.asList("1 1.67"), savedMarks("701"));
        m.goback(null);
        assertEquals(Mainmenu.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        MainActivity3.MarksData = null;
        GridView list = open(activity_mymarks.class, () -> MainActivity3.MarksData != null, 3000).findViewById(R.id.grid);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Test Paper    General Knowledge", text(row, R.id.descr));
        assertEquals("Marks scored  1.67", text(row, R.id.marks));
        // LocalDate.toString gives yyyy-MM-dd, the format the row shows.
        assertEquals("Date          " + LocalDate.now(), text(row, R.id.tdate));

        // The paper's countdown stopped at submit: its end sends and opens nothing.
        TestBackend.advance(600000);
        assertEquals(Arrays.asList("1 1.67"), savedMarks("701"));
        assertNull(shadowOf(q).getNextStartedActivity());
    }

    @Test
    public void unansweredQuestionsScoreNothingAndEachPaperStartsUnanswered() throws Exception {
        activity_questions q = startTest("702", 10);
        answer(q, 2, R.id.o1);
        q.submitmarks(null);
        TestBackend.posts();
        assertEquals(activity_marks.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());

        // The next paper ends by time with its third question unanswered.
        q = startTest("702", 1);
        answer(q, 0, R.id.o2);
        answer(q, 1, R.id.o3);
        TestBackend.advance(60000);
        TestBackend.posts();
        assertEquals("Finished", text(q, R.id.counttime));
        assertEquals(activity_marks.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        // The first paper has one right answer, giving 1.0. The second has two right and one
        // blank, giving 1 + 1 + 0 = 2.0. Had the first paper's right third answer carried over,
        // the second would read 3.0.
        assertEquals(Arrays.asList("1 1.0", "1 2.0"), savedMarks("702"));
    }

    @Test
    public void leavingThePaperStopsItsCountdown() throws Exception {
        LearningListsTest.signIn("703");
        MainActivity3.tid = "1";
        MainActivity3.tottime = 1;
        ActivityController<activity_questions> c = Robolectric.buildActivity(activity_questions.class).setup();
        TestBackend.waitFor(() -> MainActivity3.QuestionsData != null);
        c.pause().stop().destroy();
        // A full minute passes on a 1-minute paper. A countdown that outlived destroy would send
        // marks and open a screen.
        TestBackend.advance(60000);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertEquals(Arrays.asList(), savedMarks("703"));
    }

    /** A finger's tap: a button that is off takes no click. */
    static void touch(View button) {
        // Real touch events are used because performClick runs the listener even on a disabled
        // view, while a touch does not.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The click from ACTION_UP is posted, so the looper must run to deliver it.
        TestBackend.advance(0);
    }

    @Test
    public void answersCountOnlyForTheQuestionShown() throws Exception {
        activity_questions q = startTest("704", 10);
        activity_questionsd d = detail(q, 1);
        touch(d.b4);
        // b1 comes within the 2 s after b4, so it must not replace the D.
        touch(d.b1);
        TestBackend.advance(2000);
        assertEquals("3.Which river is the longest in Kerala?", text(d, R.id.q1));
        touch(d.b1);
        TestBackend.advance(2000);
        touch(d.b2);
        // Question 1 was never answered here, so its slot stays empty. The b2 touched after the
        // last question leaves the A in place.
        assertEquals(Arrays.asList("", "D", "A"), Arrays.asList(MainActivity3.sans).subList(0, 3));
    }
}
