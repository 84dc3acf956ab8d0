/*
 * Checks that the checkout screen fills its fields from the signed-in user's static data and hands
 * the amount, mobile and mail on to paynow. paynow's pay handler then opens the CSC's payment link
 * as a view intent. The @Before uses RequestTest's signed-in user, sets the CSC to Keezhmad,
 * builds Mainmenu once and sets the mail, leaving the request link empty.
 */
package com.evlato.csc;

import static com.evlato.csc.LearningListsTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evlato.csc.Activities.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** Checkout shows the user's details and goes on to paynow, which opens the user's CSC's payment link. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void signIn() {
        // Signed in at Keezhmad, with no request sent (no request's payment link).
        RequestTest.signedIn("1");
        MainActivity3.csc = RequestTest.KEEZHMAD;
        // The menu is built and dropped; only what it leaves in MainActivity3's static fields is
        // used by the screens below.
        Robolectric.buildActivity(Mainmenu.class).setup();
        MainActivity3.mail = "anu@example.com";
        MainActivity3.rplink = "";
    }

    @Test
    public void checkoutOpensPaynowWhichPays() {
        activity_checkout c = Robolectric.buildActivity(activity_checkout.class).setup().get();
        assertEquals("Anu Thomas 9847000001 Teachers anu@example.com", text(c, R.id.txtsname) + " "
                + text(c, R.id.txtmob) + " " + text(c, R.id.txtclass) + " " + text(c, R.id.email));
        // txtamount is a static field of activity_checkout, so the amount is set without looking
        // up a view.
        activity_checkout.txtamount.setText("250");
        c.findViewById(R.id.txtSubmit).performClick();

        // paynow is built from the intent checkout started, the way the device would open it.
        paynow p = Robolectric.buildActivity(paynow.class, shadowOf(c).getNextStartedActivity()).setup().get();
        assertEquals("250 9847000001 anu@example.com",
                text(p, R.id.txtamount) + " " + text(p, R.id.txtmob) + " " + text(p, R.id.email));
        p.pay(null);
        Intent pay = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("https://pay.example/csc/keezhmad", pay.getDataString());
    }

    @Test
    public void confirmRefusesTheFirstEmptyDetail() {
        activity_checkout c = Robolectric.buildActivity(activity_checkout.class).setup().get();
        // Fields are emptied from the last checked to the first. confirm toasts the first empty
        // one in the order name, mobile, mail, so clearing mail alone gives the mail prompt, and
        // clearing mobile as well moves the prompt to mobile.
        activity_checkout.txtemail.setText("");
        c.confirm(null);
        assertEquals("Please enter mail", ShadowToast.getTextOfLatestToast());
        activity_checkout.txtmob.setText("");
        c.confirm(null);
        assertEquals("Please enter your mobile number", ShadowToast.getTextOfLatestToast());
        ((TextView) c.findViewById(R.id.txtsname)).setText("");
        c.confirm(null);
        assertEquals("Please enter student name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(c).getNextStartedActivity());
    }
}
