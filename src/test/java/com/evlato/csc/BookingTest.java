package com.evlato.csc;

import static com.evlato.csc.LearningListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Activities.Mainmenu;
import com.evlato.csc.Activities.activity_booking;
import com.evlato.csc.Activities.activity_mybookings;
import com.evlato.csc.Activities.activity_slots;
import com.evlato.csc.Activities.activity_token;
import com.evlato.csc.Data.bookingdata;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.ZoneId;

/** Jobs 7 and 8: token booking, its slots and token, and my bookings. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    static final String ALUVA = "Akshaya Centre Aluva";

    /**
     * This must be the date set in signIn.
     */
    static final String TODAY = "2030-01-10";

    /**
     * The host's clock reads 10 January 2030, 12:30; MainActivity3 loads its lists; the user signs
     * in as registercheck leaves it (CSC 1, taluk Aluva).
     */
    @Before
    public void signIn() {
        // At 12:30 the 9:00 and 11:00 slots are already past.
        SystemClock.setCurrentTimeMillis(LocalDateTime.of(2030, 1, 10, 12, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        TestBackend.start();
        // The host starts the manifest's providers before the app; Picasso.get() needs its provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evlato.csc.com.squareup.picasso");
        // These statics are cleared so the wait below passes only on this load, not on another
        // test's data.
        MainActivity3.BookingData = null;
        MainActivity3.CscsData = null;
        MainActivity3.ServicesData = null;
        MainActivity3.TaluksData = null;
        Robolectric.buildActivity(MainActivity3.class).setup();
        TestBackend.waitFor(() -> MainActivity3.BookingData != null && MainActivity3.CscsData != null
                && MainActivity3.ServicesData != null && MainActivity3.TaluksData != null);
        MainActivity3.csc = ALUVA;
        MainActivity3.taluk = "Aluva";
    }

    static void user(String id) {
        MainActivity3.userId = id;
        // The id is kept both in the static and in the saved user data.
        Common.saveUserData(RuntimeEnvironment.getApplication(), "userId", id);
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Mainmenu's grid item 1 opens the booking screen. */
    static activity_booking openBooking() {
        Mainmenu menu = Robolectric.buildActivity(Mainmenu.class).setup().get();
        ((GridView) menu.findViewById(R.id.grid)).performItemClick(null, 1, 1);
        return Robolectric.buildActivity(activity_booking.class, next(menu)).setup().get();
    }

    static void pickDate(activity_booking b, int year, int month, int day) {
        b.findViewById(R.id.txtbdate).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> true);
    }

    /** Opens the slot screen with the Intent given; getSlots comes in after 3 s. */
    static GridView slots(Intent intent) {
        // The wait compares by identity, so it ends on a new list even if its contents are equal.
        Object before = MainActivity3.SlotsData;
        return TestBackend.slow(() -> Robolectric.buildActivity(activity_slots.class, intent).setup().get(), 3000,
                () -> MainActivity3.SlotsData != before).findViewById(R.id.grid);
    }

    static void tap(GridView g, int row) {
        // getChildAt counts laid-out children, so row must be on screen.
        g.performItemClick(g.getChildAt(row), row, row);
    }

    /** Approves the form and opens the token screen it starts. */
    static activity_token approve(activity_booking b) throws Exception {
        b.findViewById(R.id.txtSubmit).performClick();
        TestBackend.posts();
        return Robolectric.buildActivity(activity_token.class, next(b)).setup().get();
    }

    /**
     * month is 0-based. Service position 1 is the first service; position 0 is the prompt, since
     * the count is one more than the services.
     */
    static activity_token book(int year, int month, int day, int slotRow) throws Exception {
        activity_booking b = openBooking();
        pickDate(b, year, month, day);
        ((Spinner) b.findViewById(R.id.txtrequest)).setSelection(1);
        b.findViewById(R.id.txtslot).performClick();
        tap(slots(next(b)), slotRow);
        return approve(b);
    }

    @Test
    public void bookingAtAnotherCscOfTheTalukShowsItsSlotsAndTheToken() throws Exception {
        user("9601");
        activity_booking b = openBooking();
        assertEquals(TODAY, text(b, R.id.txtbdate));
        Spinner csc = b.findViewById(R.id.txtcsc), service = b.findViewById(R.id.txtrequest);
        // Taluk Aluva has two CSCs, with the user's own first.
        assertEquals(2, csc.getCount());
        assertEquals(ALUVA, csc.getItemAtPosition(0));
        assertEquals("Akshaya Centre Keezhmad", csc.getItemAtPosition(1));
        assertEquals(MainActivity3.ServicesData.size() + 1, service.getCount());
        assertEquals("Income Certificate", service.getItemAtPosition(1));

        pickDate(b, 2030, 0, 15);
        assertEquals("2030-01-15", text(b, R.id.txtbdate));
        csc.setSelection(1);
        service.setSelection(1);
        b.findViewById(R.id.txtslot).performClick();
        // The user's CSC id is still 1: the slots must be the chosen CSC's (Keezhmad: 10 and 15).
        assertEquals(1, MainActivity3.cscid);
        GridView g = slots(next(b));
        assertEquals(2, g.getCount());
        assertEquals("10:00 - 11:00", MainActivity3.SlotsData.get(0).getslot());
        tap(g, 1);
        assertEquals("15:00 - 16:00", text(b, R.id.txtslot));
        // No booking holds this slot yet, so the token is 1.
        assertEquals("1", MainActivity3.token);

        // An unsent booking shows a toast and starts no screen; the same form can then be
        // approved.
        TestBackend.offline(() -> b.findViewById(R.id.txtSubmit).performClick());
        assertEquals("Token not taken", ShadowToast.getTextOfLatestToast());
        assertNull(next(b));
        activity_token t = approve(b);
        assertEquals("2030-01-15", text(t, R.id.txtbdate));
        assertEquals("15:00 - 16:00", text(t, R.id.txtslot));
        assertEquals("Akshaya Centre Keezhmad", text(t, R.id.txtcsc));
        assertEquals("Income Certificate", text(t, R.id.txtrequest));
        assertEquals("1", text(t, R.id.txttoken));
        // Approving makes the booked CSC the current one.
        assertEquals(2, MainActivity3.cscid);
    }

    @Test
    public void twoBookingsInOneSlotGetTokensOneAndTwoAndBothShowInMyBookings() throws Exception {
        user("9602");
        // Both bookings take row 3, which is 2030-02-20 at 16:00. The second is issued token 2.
        assertEquals("1", text(book(2030, 1, 20, 3), R.id.txttoken));
        assertEquals("2", text(book(2030, 1, 20, 3), R.id.txttoken));

        Mainmenu menu = Robolectric.buildActivity(Mainmenu.class).setup().get();
        ((NavigationView) menu.findViewById(R.id.nv)).getMenu().performIdentifierAction(R.id.m5, 0);
        // Cleared so the wait ends only on the list this screen loads.
        MainActivity3.BookingData = null;
        // The bookings come in after 4 s.
        activity_mybookings my = TestBackend.slow(() -> Robolectric.buildActivity(activity_mybookings.class, next(menu)).setup().get(), 4000,
                () -> MainActivity3.BookingData != null);
        GridView g = my.findViewById(R.id.grid);
        assertEquals(2, g.getCount());
        assertEquals("1", ((TextView) g.getChildAt(0).findViewById(R.id.txttoken)).getText().toString());
        assertEquals("2", ((TextView) g.getChildAt(1).findViewById(R.id.txttoken)).getText().toString());
        tap(g, 1);
        activity_token t = Robolectric.buildActivity(activity_token.class, next(my)).setup().get();
        assertEquals("2030-02-20", text(t, R.id.txtbdate));
        assertEquals("16:00 - 17:00", text(t, R.id.txtslot));
        assertEquals(ALUVA, text(t, R.id.txtcsc));
        assertEquals("Income Certificate", text(t, R.id.txtrequest));
        assertEquals("2", text(t, R.id.txttoken));
    }

    @Test
    public void withTheListsNotLoadedTheServicePromptIsRefused() {
        user("9609");
        Mainmenu menu = Robolectric.buildActivity(Mainmenu.class).setup().get();
        ((GridView) menu.findViewById(R.id.grid)).performItemClick(null, 1, 1);
        MainActivity3.TaluksData = null;
        MainActivity3.CscsData = null;
        MainActivity3.ServicesData = null;
        activity_booking b = Robolectric.buildActivity(activity_booking.class, next(menu)).setup().get();
        ((TextView) b.findViewById(R.id.txtslot)).setText("10:00 - 11:00");
        b.findViewById(R.id.txtSubmit).performClick();
        assertEquals("Please enter your request", ShadowToast.getTextOfLatestToast());
        assertNull(next(b));
    }

    static String image(GridView g, int row) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) g.getChildAt(row).findViewById(R.id.cat)).getDrawable();
        // A drawable whose class is exactly BitmapDrawable counts as not loaded yet. Only the
        // subclass Picasso sets counts, and its bitmap's description names the resource decoded.
        return d == null || d.getClass() == BitmapDrawable.class ? null : shadowOf(d.getBitmap()).getDescription();
    }

    @Test
    public void pastAndFullSlotsShowDefaultimageAndAreRefused() throws Exception {
        user("9603");
        // Both tokens of today's 16:00 slot (2 tokens) are issued.
        new bookingdata().execute(TODAY, "16:00 - 17:00", ALUVA, "PAN Card", "1", "1", "9604");
        new bookingdata().execute(TODAY, "16:00 - 17:00", ALUVA, "PAN Card", "2", "1", "9604");
        TestBackend.posts();
        activity_booking b = openBooking();
        // Cleared so the refused taps below can be seen to leave the token unset.
        MainActivity3.token = "";
        // Today at 12:30: the 9 and 11 o'clock slots are past.
        b.findViewById(R.id.txtslot).performClick();
        GridView g = slots(next(b));
        // Picasso hands decoded images over in batches 200 ms apart.
        TestBackend.waitFor(() -> { TestBackend.advance(200); return image(g, 1) != null && image(g, 2) != null && image(g, 3) != null; });
        assertTrue(image(g, 1).contains("drawable/defaultimage"));
        assertTrue(image(g, 2).contains("drawable/chair"));
        assertTrue(image(g, 3).contains("drawable/defaultimage"));

        Activity s = (Activity) g.getContext();
        // Row 1 is the past 11:00 slot, row 2 is 14:00 (free) and row 3 is the full 16:00 slot.
        tap(g, 1);
        assertEquals("Slot time is over", ShadowToast.getTextOfLatestToast());
        tap(g, 3);
        assertEquals("Slot is full", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(b, R.id.txtslot));
        assertEquals("", MainActivity3.token);
        // A refused tap keeps the slot screen open; a taken slot finishes it.
        assertFalse(s.isFinishing());
        tap(g, 2);
        assertEquals("14:00 - 15:00", text(b, R.id.txtslot));
        assertEquals("1", MainActivity3.token);
        assertTrue(s.isFinishing());
    }

    @Test
    public void approveAsksForTheDateFirstThenTheSlotThenAServiceNotThePrompt() {
        user("9605");
        Mainmenu menu = Robolectric.buildActivity(Mainmenu.class).setup().get();
        ((NavigationView) menu.findViewById(R.id.nv)).getMenu().performIdentifierAction(R.id.m4, 0);
        activity_booking b = Robolectric.buildActivity(activity_booking.class, next(menu)).setup().get();
        // The form opens with today's date, so it is cleared to reach the date check.
        b.txtbdate.setText("");
        b.findViewById(R.id.txtSubmit).performClick();
        assertEquals("Please enter your date", ShadowToast.getTextOfLatestToast());
        pickDate(b, 2030, 2, 5);
        b.findViewById(R.id.txtSubmit).performClick();
        assertEquals("Please enter yourtime", ShadowToast.getTextOfLatestToast());
        ((TextView) b.findViewById(R.id.txtslot)).setText("14:00 - 15:00");
        b.findViewById(R.id.txtSubmit).performClick();
        assertEquals("Please enter your request", ShadowToast.getTextOfLatestToast());
        assertNull(next(b));
    }
}
