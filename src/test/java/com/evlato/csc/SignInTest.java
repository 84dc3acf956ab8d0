package com.evlato.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Activities.Mainmenu;
import com.evlato.csc.Activities.Myprofile;
import com.evlato.csc.Activities.Splashscreen;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.zbn;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Google sign-in from MainActivity3, and the launcher steps the other screen tests share. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** From the launcher: the splash opens MainActivity3, which loads its lists. */
    static MainActivity3 launch() {
        TestBackend.start();
        // CscsData is static and would still hold the last launch's list, so it is cleared here;
        // otherwise the wait below would end at once instead of after this launch's load.
        MainActivity3.CscsData = null;
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // The splash starts nothing until its timer is due; moving the looper clock 5000 ms lets
        // it start MainActivity3.
        TestBackend.advance(5000);
        MainActivity3 main = open(splash, MainActivity3.class);
        TestBackend.waitFor(() -> MainActivity3.CscsData != null && MainActivity3.VillageData != null
                && MainActivity3.PanchayathsData != null && MainActivity3.TaluksData != null && MainActivity3.DistrictsData != null);
        return main;
    }

    /** Builds the screen that from started last, checking it is of the given type. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Null if nothing was started, which makes the next line throw before any screen is built.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Clicks the view showing text, as its android:onClick binding does. */
    static void click(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view whose text contains the given text, ignoring case. With no match,
        // get(0) throws, and with several, the first one found is clicked.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
    }

    /** Taps the Google button; Robolectric, as the host, answers the account picker with mail. */
    static void signIn(MainActivity3 main, String mail) {
        main.findViewById(R.id.tv_google_login).performClick();
        // The picker is only recorded by Robolectric, not run, so its result is supplied by hand
        // below.
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), picker.getComponent().getClassName());
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(mail, "com.google"));
        // What SignInHubActivity does on success: keeps the account as the last signed-in one.
        zbn.zbc(main).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        // The shadow hands this result to main's onActivityResult with the request code main used
        // when it started the picker.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // Waits until main has finished, so that its saved user data can be read.
        TestBackend.waitFor(main::isFinishing);
    }

    @Test
    public void privacyOpensThePageNewUserMyprofileKnownUserMainmenu() {
        MainActivity3 main = launch();
        click(main, "Privacy");
        assertEquals("https://www.appsite.example/privacy.php", shadowOf(main).getNextStartedActivity().getDataString());
        signIn(main, "new.signin@example.com");
        // "Name" is the name the backend gives to a mail it has not seen before.
        assertEquals("Name", MainActivity3.name);
        assertEquals("new.signin@example.com", Common.getSavedUserData(main, "email"));
        assertEquals(MainActivity3.userId, Common.getSavedUserData(main, "userId"));
        open(main, Myprofile.class);

        // A second, fresh launch signs in a user the backend already knows.
        main = launch();
        signIn(main, "anu@example.com");
        assertEquals("1", Common.getSavedUserData(main, "userId"));
        assertEquals("9847100001", MainActivity3.cscmob);
        open(main, Mainmenu.class);
    }
}
