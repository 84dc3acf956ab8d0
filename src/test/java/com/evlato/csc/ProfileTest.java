/*
 * Robolectric tests of the Myprofile screen: a signed-in user reaches it through SignInTest's
 * launch and Google sign-in steps, fills its text fields and its district, taluk, panchayath,
 * village and CSC spinners, and submits. Each spinner pick is followed by idling the main looper,
 * so the selection callbacks that refill the child spinners run before the next pick. Outcomes are
 * read from MainActivity3's static profile fields, the latest toast, the next started intent and
 * TestBackend's users table.
 */
package com.evlato.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.evlato.csc.Activities.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile (Myprofile), its checks and its spinner cascade. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    static final String KEEZHMAD = "Akshaya Centre Keezhmad";

    /** From the launcher, a new user (mail) signs in and lands on Myprofile. */
    static Myprofile newUser(String mail) {
        // launch returns only once MainActivity3's place and CSC lists are loaded, so Myprofile's
        // spinners have entries; open fails unless sign-in started Myprofile, as it does for a
        // mail the backend does not know.
        MainActivity3 main = SignInTest.launch();
        SignInTest.signIn(main, mail);
        return SignInTest.open(main, Myprofile.class);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Picks the entry showing text, as a tap in the spinner's list does. */
    static void choose(Activity screen, int id, String text) {
        ((Spinner) screen.findViewById(id)).setSelection(entries(screen, id).indexOf(text));
        // Runs the layout and selection callbacks queued on the main looper, among them the one
        // that refills the child spinners; without it the next choose would search the old
        // entries. The text must be one of the entries.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> entries(Activity screen, int id) {
        Spinner spinner = screen.findViewById(id);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Every position is listed, position 0 included, so a prompt such as "Select District"
            // appears where the spinner has one.
            entries.add(spinner.getItemAtPosition(i).toString());
        }
        return entries;
    }

    @Test
    public void newUserSavesTheProfileAndTheNextSignInReturnsIt() {
        Myprofile profile = newUser("mini@example.com");
        assertEquals("", LearningListsTest.text(profile, R.id.txtname));
        assertEquals(List.of("Select District", "Ernakulam", "Thrissur", "Kottayam"), entries(profile, R.id.txtdistrict));
        type(profile, R.id.txtname, "Mini Joseph");
        type(profile, R.id.txtmobile, "9847000002");
        type(profile, R.id.txtlocation, "Keezhmad");
        choose(profile, R.id.txtdistrict, "Ernakulam");
        choose(profile, R.id.txttaluk, "Aluva");
        choose(profile, R.id.txtpanchayath, "Keezhmad");
        choose(profile, R.id.txtvillage, "Aluva West");
        choose(profile, R.id.txtcsc, KEEZHMAD);
        SignInTest.click(profile, "Submit");
        // Submit saves in the background; MainActivity3.csc turning into the picked centre marks
        // the save as done.
        TestBackend.waitFor(() -> KEEZHMAD.equals(MainActivity3.csc));
        // The Keezhmad centre gives 2, while the next test picks the Aluva centre and gets 1, so
        // cscid follows the CSC chosen.
        assertEquals(2, MainActivity3.cscid);
        activity_alert alert = SignInTest.open(profile, activity_alert.class);
        assertEquals("Your profile is updated", LearningListsTest.text(alert, R.id.txtmsg));

        SignInTest.click(alert, "Close");
        MainActivity3 main = SignInTest.open(alert, MainActivity3.class);
        // Waits until the users table holds this mail with the new name, so the second sign-in
        // finds a known user.
        TestBackend.waitFor(() -> TestBackend.server.table("users").stream()
                .anyMatch(u -> "mini@example.com".equals(u.get("mail")) && "Mini Joseph".equals(u.get("name"))));
        SignInTest.signIn(main, "mini@example.com");
        // The stored profile comes back on sign-in, and a known user is sent to Mainmenu instead
        // of Myprofile.
        assertEquals("Main Road, Keezhmad", MainActivity3.cscadd);
        assertEquals("9847000002", MainActivity3.mobile);
        SignInTest.open(main, Mainmenu.class);
    }

    @Test
    public void emptyFieldsLocationPromptsAndAFailedSendAreRefusedThenTheCscIdIsTheChosenOnes() {
        Myprofile profile = newUser("ravi@example.com");
        SignInTest.click(profile, "Submit");
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.txtname, "Ravi");
        SignInTest.click(profile, "Submit");
        assertEquals("Please enter your mobile number", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.txtmobile, "9847000003");
        SignInTest.click(profile, "Submit");
        assertEquals("Please enter your location", ShadowToast.getTextOfLatestToast());
        // Each refusal starts no screen and leaves MainActivity3.name at "Name", the value a new
        // user's sign-in sets.
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals("Name", MainActivity3.name);

        type(profile, R.id.txtlocation, "Aluva");
        SignInTest.click(profile, "Submit");
        // Each toast names the first field, in form order, still missing.
        assertEquals("Please enter your district", ShadowToast.getTextOfLatestToast());
        choose(profile, R.id.txtdistrict, "Ernakulam");
        choose(profile, R.id.txttaluk, "Aluva");
        choose(profile, R.id.txtpanchayath, "Chengamanad");
        SignInTest.click(profile, "Submit");
        assertEquals("Please enter your village", ShadowToast.getTextOfLatestToast());
        choose(profile, R.id.txtvillage, "Chengamanad");
        SignInTest.click(profile, "Submit");
        assertEquals("Please enter your csc", ShadowToast.getTextOfLatestToast());
        choose(profile, R.id.txtcsc, "Akshaya Centre Aluva");

        // With the backend unreachable the complete form is refused with a toast and the profile
        // fields stay as they were; the submit below then succeeds.
        TestBackend.offline(() -> SignInTest.click(profile, "Submit"));
        assertEquals("Profile not updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Name", MainActivity3.name);
        assertNull(shadowOf(profile).getNextStartedActivity());

        SignInTest.click(profile, "Submit");
        TestBackend.waitFor(() -> "Ravi".equals(MainActivity3.name));
        assertEquals("Akshaya Centre Aluva 1", MainActivity3.csc + " " + MainActivity3.cscid);
    }

    @Test
    public void eachSpinnerListsThePlacesOfTheChosenParent() {
        Mainmenu menu = MainmenuTest.known();
        MainmenuTest.drawer(menu, R.id.m1);
        Myprofile profile = SignInTest.open(menu, Myprofile.class);
        assertEquals("Anu Thomas", LearningListsTest.text(profile, R.id.txtname));
        assertEquals("9847000001", LearningListsTest.text(profile, R.id.txtmobile));
        // A known user's lists have no prompt entry and already hold the places of Ernakulam.
        assertEquals(List.of("Ernakulam", "Thrissur", "Kottayam"), entries(profile, R.id.txtdistrict));
        assertEquals(List.of("Aluva", "Kochi"), entries(profile, R.id.txttaluk));
        assertEquals(List.of("Akshaya Centre Aluva", KEEZHMAD), entries(profile, R.id.txtcsc));

        choose(profile, R.id.txtdistrict, "Thrissur");
        // Picking a parent replaces each child list with the places under it; the CSC list follows
        // the chosen taluk.
        assertEquals(List.of("Aluva", "Chalakudy", "Thrissur"), entries(profile, R.id.txttaluk));
        choose(profile, R.id.txttaluk, "Chalakudy");
        assertEquals(List.of("Chengamanad", "Kodakara"), entries(profile, R.id.txtpanchayath));
        assertEquals(List.of("Chengamanad", "വില്ലേജ് ലഭ്യമല്ല", "Kodakara"), entries(profile, R.id.txtvillage));
        assertEquals(List.of("Akshaya Centre Aluva", "Akshaya Centre Kodakara"), entries(profile, R.id.txtcsc));
    }
}
