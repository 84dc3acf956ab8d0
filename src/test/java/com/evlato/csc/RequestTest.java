/*
 * Robolectric tests of the service request form, the documents screen it leads to, the my-requests
 * list and a request's detail screen. Rather than going through Google sign-in, signedIn loads
 * MainActivity3's lists from TestBackend and then writes the profile fields a known user's sign-in
 * would leave, under a user id that differs from test to test, so each test's requests on the
 * backend can be read apart. The form's spinners and services are filled in the background, so
 * each open and pick waits for a MainActivity3 static list or an adapter to be replaced before the
 * test goes on. approve drives submit, the timed hand-off to activity_documents and the delayed
 * request fetch on TestBackend's clock, and sent reads back what the backend kept.
 */
package com.evlato.csc;

import static com.evlato.csc.ProfileTest.entries;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Activities.Mainmenu;
import com.evlato.csc.Activities.activity_documents;
import com.evlato.csc.Activities.activity_myrequest;
import com.evlato.csc.Activities.activity_request;
import com.evlato.csc.Activities.activity_requestd;
import com.evlato.csc.Data.requestdata;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 5 and 6: a service request (activity_request) and its documents; my requests and a request's details. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    /**
     * Centre names as the CSC spinner shows them and as each kept request stores them.
     */
    static final String ALUVA = "Akshaya Centre Aluva", KEEZHMAD = "Akshaya Centre Keezhmad";

    /** MainActivity3's lists loaded, and the state sign-in of the known user leaves, under a fresh user id. */
    static Mainmenu signedIn(String userId) {
        TestBackend.start();
        // Held so the wait below needs a newly loaded services list, not whatever the field
        // already held.
        Object services = MainActivity3.ServicesData;
        Robolectric.buildActivity(MainActivity3.class).setup();
        TestBackend.waitFor(() -> MainActivity3.ServicesData != services && MainActivity3.DistrictsData != null
                && MainActivity3.TaluksData != null && MainActivity3.PanchayathsData != null && MainActivity3.CscsData != null);
        MainActivity3.userId = userId;
        // The user id goes both into the static field and into the saved user data that Common
        // reads back.
        Common.saveUserData(RuntimeEnvironment.getApplication(), "userId", userId);
        MainActivity3.name = "Anu Thomas"; MainActivity3.mobile = "9847000001"; MainActivity3.location = "Aluva";
        MainActivity3.district = "Ernakulam"; MainActivity3.taluk = "Aluva"; MainActivity3.panchayath = "Chengamanad";
        MainActivity3.village = "Chengamanad"; MainActivity3.csc = ALUVA;
        // Mainmenu is built directly from the state set above, with no sign-in screen in between.
        return Robolectric.buildActivity(Mainmenu.class).setup().get();
    }

    /** Grid item 0 opens the form; the services its CSC listener fetches come in and are listed. */
    static activity_request open(Mainmenu menu) {
        ((GridView) menu.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        activity_request form = Robolectric.buildActivity(activity_request.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Spinner services = form.findViewById(R.id.txtrequest);
        // The adapter the form was built with; a new one is set once the services arrive, and only
        // then are their entries worth reading.
        Object built = services.getAdapter();
        TestBackend.waitFor(() -> services.getAdapter() != built);
        return form;
    }

    /** As the dropdown picks (one event, after layout); a place or CSC pick ends in a services fetch: wait for it. */
    static void pick(Activity a, int spinner, String item) {
        // Guards the indexOf below, which would give -1 for an item the spinner does not list.
        assertTrue(entries(a, spinner).contains(item));
        TestBackend.settle();
        Object before = MainActivity3.ServicesData;
        ((Spinner) a.findViewById(spinner)).setSelection(entries(a, spinner).indexOf(item), false);
        // Only the service spinner starts no fetch; for every other spinner the pick is done once
        // ServicesData is a new list.
        TestBackend.waitFor(() -> spinner == R.id.txtrequest || MainActivity3.ServicesData != before);
    }

    /** Picks a CSC; once its services are in, the form lists them after its prompt. */
    static void pickCsc(Activity a, String csc, String... services) {
        pick(a, R.id.txtcsc, csc);
        TestBackend.waitFor(() -> {
            List<String> shown = entries(a, R.id.txtrequest);
            // Position 0 is the prompt, so only the entries after it are compared; for the
            // Keezhmad centre they are Income Certificate, Caste Certificate and PAN Card.
            return shown.subList(1, shown.size()).equals(Arrays.asList(services));
        });
    }

    static View find(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is by contained text, ignoring case, and the first match in the view tree is
        // returned.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    static String texts(View view, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            // Each text is followed by '|', so one id gives "200|" and four give "PAN Card|Anu
            // Thomas|…|Pending|".
            text.append(((TextView) view.findViewById(id)).getText()).append('|');
        }
        return text.toString();
    }

    /** The requests the backend keeps for that user, as "service cscid csc". */
    static List<String> sent(String userId) {
        // One line per kept request of that user, the three fields joined by spaces, such as "PAN
        // Card 2 Akshaya Centre Keezhmad".
        return TestBackend.kept("requests", userId, "request", "cscid", "csc");
    }

    /** Submit sends the request; 3 s on, the documents are fetched and their screen opens; its request list comes in after 2 s. */
    static activity_documents approve(activity_request form, String userId, int requests) {
        Object documents = MainActivity3.DocumentsData;
        find(form, "Submit").performClick();
        // Runs the sends queued so far, so the success toast and the backend row exist before they
        // are checked.
        TestBackend.posts();
        assertEquals("Service Requested   ", ShadowToast.getTextOfLatestToast());
        // requests is the count of rows the user should have after this submit: 1 for the first
        // request, 2 for the second.
        TestBackend.waitFor(() -> sent(userId).size() == requests && MainActivity3.CscsselData != null && MainActivity3.CscsselData.size() == 1);
        // The documents fetch and the screen change come only 3 s after submit.
        TestBackend.advance(3000);
        // Done once the documents list is replaced and the form is finishing.
        TestBackend.waitFor(() -> MainActivity3.DocumentsData != documents && form.isFinishing());
        Object before = MainActivity3.RequestData;
        // The documents screen is built from the intent the form started, then the 2 s delay runs
        // until RequestData is a new list.
        return TestBackend.slow(() -> Robolectric.buildActivity(activity_documents.class, shadowOf(form).getNextStartedActivity()).setup().get(), 2000,
                () -> MainActivity3.RequestData != before);
    }

    static void assertDocuments(activity_documents docs, String amount, String place, String mob, String... names) {
        GridView grid = docs.findViewById(R.id.grid);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            shown.add(texts(grid.getAdapter().getView(i, null, grid), R.id.descr));
        }
        // Each row's description carries the '|' texts adds, hence "Aadhaar card|".
        assertEquals(Arrays.asList(names), shown);
        assertEquals(amount, texts(docs.getWindow().getDecorView(), R.id.txtamount));
        assertContacts(docs, place, mob, find(docs, "Call"), find(docs, "WhatsApp"), find(docs, "Mail"), find(docs, "Pay"));
    }

    /** Call dials the CSC, WhatsApp opens its chat, mail offers mail apps, pay opens its payment link. */
    static void assertContacts(Activity a, String place, String mob, View call, View whatsapp, View mail, View pay) {
        call.performClick();
        // Each click starts one intent, read and removed in click order, so the four checks must
        // keep this order.
        assertEquals("tel:" + mob, shadowOf(a).getNextStartedActivity().getDataString());
        whatsapp.performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("http://api.whatsapp.com/send?phone=+91" + mob + "&"));
        mail.performClick();
        // The mail button starts a chooser, whose wrapped mail intent carries the address.
        Intent mails = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{place + "@csc.example"}, mails.getStringArrayExtra(Intent.EXTRA_EMAIL));
        pay.performClick();
        assertEquals("https://pay.example/csc/" + place, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void requestsAtTwoCscsOfOneTalukShowEachCscsServicesDocumentsAndAmount() {
        Mainmenu menu = signedIn("5101");
        activity_request form = open(menu);
        assertEquals(Arrays.asList("Income Certificate", "Caste Certificate", "Passport Application", "Ration Card Update", "PAN Card"),
                entries(form, R.id.txtrequest).subList(1, 6));
        pick(form, R.id.txtrequest, "Passport Application");
        // The Aluva centre asks 200 and three documents, and its mobile is the one the contact
        // buttons use.
        assertDocuments(approve(form, "5101", 1), "200|", "aluva", "9847100001", "Aadhaar card|", "SSLC certificate|", "Passport size photo|");

        form = open(menu);
        // Switching the CSC refetches and relists the services: Keezhmad offers three of the five.
        pickCsc(form, KEEZHMAD, "Income Certificate", "Caste Certificate", "PAN Card");
        ((EditText) form.findViewById(R.id.txtlocation)).setText("Keezhmad");
        pick(form, R.id.txtrequest, "PAN Card");
        activity_documents docs = approve(form, "5101", 2);
        // Each request keeps its own centre and id, 1 for Aluva and 2 for Keezhmad.
        assertEquals(Arrays.asList("Passport Application 1 " + ALUVA, "PAN Card 2 " + KEEZHMAD), sent("5101"));
        // After the request, the profile's CSC and location hold the values just sent.
        assertEquals(KEEZHMAD + " Keezhmad", MainActivity3.csc + " " + MainActivity3.location);
        assertDocuments(docs, "120|", "keezhmad", "9847100002", "Aadhaar card|", "Passport size photo|");
    }

    @Test
    public void spinnersCascadeAndTheCscIsTheOnePicked() {
        activity_request form = open(signedIn("5102"));
        // Aluva is listed twice, and cscid starts at its id, 1.
        assertEquals(Arrays.asList(ALUVA, ALUVA, KEEZHMAD), entries(form, R.id.txtcsc));
        assertEquals(1, MainActivity3.cscid);
        pick(form, R.id.txtdistrict, "Thrissur");
        assertEquals(Arrays.asList("Aluva", "Chalakudy", "Thrissur"), entries(form, R.id.txttaluk));
        // A new district's panchayath list stays unchanged until a taluk is picked.
        assertEquals(Arrays.asList("Chengamanad"), entries(form, R.id.txtpanchayath));
        pick(form, R.id.txttaluk, "Chalakudy");
        assertEquals(Arrays.asList("Chengamanad", "Kodakara"), entries(form, R.id.txtpanchayath));
        assertEquals(Arrays.asList(ALUVA, "Akshaya Centre Kodakara"), entries(form, R.id.txtcsc));
        pickCsc(form, "Akshaya Centre Kodakara", "Income Certificate", "Caste Certificate", "Ration Card Update");
        // The id of the picked Kodakara centre.
        assertEquals(4, MainActivity3.cscid);
    }

    @Test
    public void anEmptyNameMobileOrLocationOrTheServicePromptIsRefusedInThatOrderAndNothingIsSent() {
        activity_request form = open(signedIn("5103"));
        EditText[] fields = {form.findViewById(R.id.txtname), form.findViewById(R.id.txtmobile), form.findViewById(R.id.txtlocation)};
        String[] toasts = {"Please enter your name", "Please enter your mobile number", "Please enter your location"};
        for (EditText field : fields) {
            // All three are emptied first, so each submit below is refused for the next empty
            // field in order.
            field.setText("");
        }
        for (int i = 0; i < fields.length; i++) {
            find(form, "Submit").performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // Filling only the field just refused moves the refusal on to the next one.
            fields[i].setText("Anu");
        }
        find(form, "Submit").performClick();
        assertEquals("Please enter your request", ShadowToast.getTextOfLatestToast());
        // A request that does not reach the backend is not shown as requested.
        pick(form, R.id.txtrequest, "PAN Card");
        TestBackend.offline(() -> find(form, "Submit").performClick());
        assertEquals("Service not requested", ShadowToast.getTextOfLatestToast());
        // Past the 3 s after which a sent request opens the documents screen, nothing has opened.
        TestBackend.advance(3000);
        assertNull(shadowOf(form).getNextStartedActivity());
        // The "Anu" typed into the form did not reach the profile fields.
        assertEquals("Anu Thomas", MainActivity3.name);
        assertTrue(sent("5103").isEmpty());
    }

    @Test
    public void myRequestsListsTheUsersRequestsWithTheirButtonsAndATapOpensItsDetails() {
        Mainmenu menu = signedIn("6101");
        // As activity_request's approve sends them; the second is the one just sent.
        new requestdata().execute("Anu Thomas", "9847000001", "Aluva", MainActivity3.sexlist[1], "Ernakulam", "Aluva",
                "Chengamanad", ALUVA, "Income Certificate", "6101", "1", "Chengamanad");
        new requestdata().execute("Anu Thomas", "9847000001", "Keezhmad", MainActivity3.sexlist[1], "Ernakulam", "Aluva",
                "Keezhmad", KEEZHMAD, "PAN Card", "6101", "2", "Aluva West");
        TestBackend.waitFor(() -> sent("6101").size() == 2);

        // Drawer item m3 opens the user's requests; true means the menu handled the item.
        assertTrue(((NavigationView) menu.findViewById(R.id.nv)).getMenu().performIdentifierAction(R.id.m3, 0));
        Object before = MainActivity3.RequestData;
        // The requests come in after 3 s.
        activity_myrequest list = TestBackend.slow(() -> Robolectric.buildActivity(activity_myrequest.class, shadowOf(menu).getNextStartedActivity()).setup().get(),
                3000, () -> MainActivity3.RequestData != before);
        GridView grid = list.findViewById(R.id.grid);
        // Both requests are listed in the order sent, each Pending.
        assertEquals(2, grid.getAdapter().getCount());
        int[] ids = {R.id.txtrequest, R.id.txtname, R.id.txtcsc, R.id.txtstatus};
        assertEquals("Income Certificate|Anu Thomas|" + ALUVA + "|Pending|", texts(grid.getAdapter().getView(0, null, grid), ids));
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("PAN Card|Anu Thomas|" + KEEZHMAD + "|Pending|", texts(row, ids));
        // A row's own icons reach the CSC of that request, here Keezhmad's mail, mobile and
        // payment link.
        assertContacts(list, "keezhmad", "9847100002", row.findViewById(R.id.imgcl), row.findViewById(R.id.imgwp),
                row.findViewById(R.id.imgml), row.findViewById(R.id.paynow));

        grid.performItemClick(row, 1, 1);
        activity_requestd details = Robolectric.buildActivity(activity_requestd.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail screen shows the tapped second request field by field, its village included.
        assertEquals("Anu Thomas|9847000001|Keezhmad|" + MainActivity3.sexlist[1] + "|Ernakulam|Aluva|Keezhmad|Aluva West|" + KEEZHMAD + "|PAN Card|",
                texts(details.getWindow().getDecorView(), R.id.txtname, R.id.txtmobile, R.id.txtlocation, R.id.txtsex, R.id.txtdistrict,
                        R.id.txttaluk, R.id.txtpanchayath, R.id.txtvillage, R.id.txtcsc, R.id.txtrequest));
        find(details, "OK").performClick();
        // OK leads back to Mainmenu.
        assertEquals(Mainmenu.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
