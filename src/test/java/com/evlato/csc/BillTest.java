/*
 * Tests the bill-and-recharge form and the vehicle registration form reached from Mainmenu's grid.
 * It also holds helpers other test classes import statically: sign-in state, checks of started
 * screens and toasts, typing, spinner selection and reading rows back from TestBackend's tables. A
 * form is filled and submitted to the alert screen, whose message must equal MainActivity3.msg.
 * assertKept then compares the stored rows, in order, against rows built with row(). The last test
 * checks that empty fields are refused one by one and that a send failing offline opens no alert.
 */
package com.evlato.csc;

import static com.evlato.csc.LearningListsTest.text;
import static com.evlato.csc.ProfileTest.entries;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.evlato.csc.Activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

/** Jobs 9 and 10: bill and recharge (activity_bill), vehicle registration (activity_auto); shared helpers. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    /**
     * The kept rows below show Aluva with csid 1 and Keezhmad with csid 2.
     */
    static final String ALUVA = "Akshaya Centre Aluva", KEEZHMAD = "Akshaya Centre Keezhmad";

    /** Sign-in's state for a user of the CSC (taluk Aluva); then Mainmenu. */
    static Mainmenu signIn(String userId, String csc) {
        TestBackend.start();
        MainActivity3.userId = userId;
        MainActivity3.csc = csc;
        MainActivity3.taluk = "Aluva";
        MainActivity3.getTaluks();
        MainActivity3.getCscs();
        // Waits until both the taluk and the CSC lists are non-null before building Mainmenu, so
        // the menu and the forms it opens find them loaded.
        TestBackend.waitFor(() -> MainActivity3.TaluksData != null && MainActivity3.CscsData != null);
        return Robolectric.buildActivity(Mainmenu.class).setup().get();
    }

    static Intent assertStarts(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // screen started. If none was started, next is null and getComponent throws a
        // NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Activity> T fromGrid(Activity from, int position, Class<T> type) {
        ((GridView) from.findViewById(R.id.grid)).performItemClick(null, position, position);
        return SignInTest.open(from, type);
    }

    static void submitToAlert(Activity form) {
        form.findViewById(R.id.txtSubmit).performClick();
        TestBackend.posts();
        // Only a send the backend answered opens the alert, and its text must be the message kept
        // in MainActivity3.msg.
        assertEquals(MainActivity3.msg, text(SignInTest.open(form, activity_alert.class), R.id.txtmsg));
    }

    /** The rows the stand-in keeps in table for key = value, without key and id. */
    static void assertKept(List<Map<String, String>> sent, String table, String key, String value) {
        // Each poll clears rows and rebuilds them from the table. The && removes id only from rows
        // whose key matches, and keeps only rows that had an id. The wait ends once at least as
        // many rows as sent are found, and assertEquals then also checks order and that no extra
        // rows exist for that value.
        List<Map<String, String>> rows = new ArrayList<>();
        TestBackend.waitFor(() -> {
            rows.clear();
            for (Map<String, String> row : TestBackend.server.table(table)) {
                if (value.equals(row.remove(key)) && row.remove("id") != null) {
                    rows.add(row);
                }
            }
            return rows.size() >= sent.size();
        });
        assertEquals(sent, rows);
    }

    static Map<String, String> row(String... pairs) {
        Map<String, String> row = new LinkedHashMap<>();
        // Pairs alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    static void type(Activity a, Object... idsAndTexts) {
        // Each pair is a boxed view id, cast back with (int), followed by its text.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) a.findViewById((int) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    static void select(Activity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        // advance(0) lets the posted selection handler run without moving the clock, so the form
        // has reacted before the next step.
        TestBackend.advance(0);
    }

    static void assertToast(String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    static void assertSwitched(activity_bill bill, String[] types, int visibility) {
        assertEquals(Arrays.asList(types), entries(bill, R.id.txtbilltype));
        // The four bill-only fields are shown or hidden together when the bill spinner switches.
        for (int id : new int[]{R.id.txtcno, R.id.txtbillno, R.id.txtkseb, R.id.txtldate}) {
            assertEquals(visibility, bill.findViewById(id).getVisibility());
        }
    }

    @Test
    public void rechargeAndBillAreKeptAsSent() {
        activity_bill bill = fromGrid(signIn("9101", ALUVA), 2, activity_bill.class);
        String ldate = text(bill, R.id.txtldate);
        // Position 1 picks the recharge kind: its types come from billtype2, and with the bill
        // fields hidden the kept row has empty cno, bno and kseb plus the ldate the field showed
        // at start.
        select(bill, R.id.txtbill, 1);
        assertSwitched(bill, MainActivity3.billtype2, View.GONE);
        select(bill, R.id.txtbilltype, 5);
        type(bill, R.id.txtamt, "199", R.id.txtphone, "9847000101");
        submitToAlert(bill);
        select(bill, R.id.txtbill, 0);
        assertSwitched(bill, MainActivity3.billtype, View.VISIBLE);
        select(bill, R.id.txtbilltype, 1);
        // Position 1 of the CSC spinner is Keezhmad here, so the second row carries that CSC and
        // csid 2, while the first keeps the signed-in CSC.
        select(bill, R.id.txtcsc, 1);
        bill.findViewById(R.id.txtldate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 0 is kept as month 01 in the stored date.
        picker.updateDate(2031, 0, 15);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TestBackend.advance(0);
        type(bill, R.id.txtcno, "1155001", R.id.txtbillno, "B-77", R.id.txtkseb, "North", R.id.txtamt, "840");
        submitToAlert(bill);

        // Both sends are expected under sid 9101 in send order. The phone typed for the recharge
        // stays in its field and is sent again with the bill.
        assertKept(Arrays.asList(
                row("btype", "Jio", "cno", "", "bno", "", "kseb", "", "amt", "199", "ldate", ldate, "phone", "9847000101",
                        "csc", ALUVA, "csid", "1"),
                row("btype", "KSEB", "cno", "1155001", "bno", "B-77", "kseb", "North", "amt", "840", "ldate", "2031-01-15",
                        "phone", "9847000101", "csc", KEEZHMAD, "csid", "2")), "billdata", "sid", "9101");
    }

    @Test
    public void withTheListsNotLoadedTheMenuOpensTheBillWhichIsSentToTheUsersCsc() {
        TestBackend.start();
        MainActivity3.userId = "9102";
        MainActivity3.csc = ALUVA;
        MainActivity3.TaluksData = null;
        MainActivity3.CscsData = null;
        // With both lists null, slow() builds the menu and the form with a zero delay and a
        // condition that is already true. The form's CSC list then holds only the user's own CSC.
        activity_bill bill = TestBackend.slow(() -> fromGrid(Robolectric.buildActivity(Mainmenu.class).setup().get(), 2, activity_bill.class),
                0, () -> true);
        assertEquals(Arrays.asList(ALUVA), entries(bill, R.id.txtcsc));
        type(bill, R.id.txtamt, "199");
        submitToAlert(bill);
    }

    @Test
    public void registrationsAreKeptAsSent() {
        activity_auto auto = fromGrid(signIn("9201", KEEZHMAD), 4, activity_auto.class);
        // The registration form lists the signed-in CSC first, so position 1 below picks the other
        // one.
        assertEquals(Arrays.asList(KEEZHMAD, ALUVA), entries(auto, R.id.txtcsc));
        type(auto, R.id.txtname, "Ravi K", R.id.txtmobile, "9847000201", R.id.txtlocation, "Aluva",
                R.id.txtauto, "Bank Junction", R.id.txtwhatsapp, "9847000202", R.id.txtregno, "KL-41-A-1234");
        submitToAlert(auto);
        select(auto, R.id.txtcsc, 1);
        type(auto, R.id.txtname, "Sini P");
        submitToAlert(auto);

        Map<String, String> first = row("username", "Ravi K", "mobile", "9847000201", "location", "Aluva", "auto",
                "Bank Junction", "whatsapp", "9847000202", "reno", "KL-41-A-1234", "csc", KEEZHMAD, "csid", "2");
        // The second row copies the first and replaces only name and CSC, because the other typed
        // fields stay filled between sends.
        Map<String, String> second = new LinkedHashMap<>(first);
        second.putAll(row("username", "Sini P", "csc", ALUVA, "csid", "1"));
        assertKept(Arrays.asList(first, second), "autodata", "sid", "9201");
    }

    @Test
    public void emptyAmountOrRegistrationFieldsAreRefusedInOrder() {
        Mainmenu menu = signIn("9203", ALUVA);
        activity_bill bill = fromGrid(menu, 2, activity_bill.class);
        // The amount is the only field this submit needs to refuse; the refusal toasts and starts
        // nothing.
        bill.findViewById(R.id.txtSubmit).performClick();
        assertToast("Please enter amount");
        assertEquals(null, shadowOf(bill).getNextStartedActivity());
        activity_auto auto = fromGrid(menu, 4, activity_auto.class);
        int[] fields = {R.id.txtname, R.id.txtmobile, R.id.txtlocation, R.id.txtauto};
        String[] toasts = {"name", "mobile number", "location", "autostand"};
        // Each submit is refused at the first empty field in the order name, mobile, location,
        // stand. Filling that field with x moves the refusal to the next one.
        for (int i = 0; i < fields.length; i++) {
            auto.findViewById(R.id.txtSubmit).performClick();
            assertToast("Please enter your " + toasts[i]);
            type(auto, fields[i], "x");
        }
        assertEquals(null, shadowOf(auto).getNextStartedActivity());

        // With no CSC chosen the drawer still opens both forms; their CSC prompt is refused, and
        // with a CSC, a send that does not reach the backend opens no alert.
        MainActivity3.csc = "Select CSC";
        // Drawer items m6 and m8 open their forms even when the CSC is the "Select CSC" prompt.
        MainmenuTest.drawer(menu, R.id.m6);
        bill = SignInTest.open(menu, activity_bill.class);
        type(bill, R.id.txtamt, "199");
        MainmenuTest.drawer(menu, R.id.m8);
        auto = SignInTest.open(menu, activity_auto.class);
        for (int field : fields) {
            type(auto, field, "x");
        }
        String[] notSent = {"Bill and recharge not requested", "Auto Registration not requested"};
        Activity[] forms = {bill, auto};
        for (int i = 0; i < forms.length; i++) {
            Activity form = forms[i];
            form.findViewById(R.id.txtSubmit).performClick();
            // With the prompt chosen, submit asks for a CSC. Position 1 then picks a real one, and
            // the offline send shows its not-requested toast and opens no alert.
            assertToast("Please enter your csc");
            select(form, R.id.txtcsc, 1);
            TestBackend.offline(() -> form.findViewById(R.id.txtSubmit).performClick());
            assertToast(notSent[i]);
            assertEquals(null, shadowOf(form).getNextStartedActivity());
        }
    }
}
