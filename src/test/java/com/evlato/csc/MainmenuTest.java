/*
 * Covers Mainmenu for a user who signs in from the launcher. It checks the CSC details shown, what
 * each grid cell and drawer item opens, and the gate that blocks CSC-bound items when no CSC is
 * chosen. Each open is checked by taking the next started intent, so every click is checked before
 * the next one. The static helpers drawer, grid, assertOpened and assertStorePage are also used by
 * other test classes.
 */
package com.evlato.csc;

import static com.evlato.csc.LearningListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.evlato.csc.Activities.*;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main menu (Mainmenu) of a known user, and its CSC gate. */
@RunWith(RobolectricTestRunner.class)
public class MainmenuTest {

    /** From the launcher, the known user anu@example.com signs in and lands on Mainmenu. */
    static Mainmenu known() {
        MainActivity3 main = SignInTest.launch();
        SignInTest.signIn(main, "anu@example.com");
        return SignInTest.open(main, Mainmenu.class);
    }

    static void drawer(Mainmenu menu, int item) {
        // performIdentifierAction returns true only when the item exists and its action ran, so an
        // unknown id fails here.
        assertTrue(((NavigationView) menu.findViewById(R.id.nv)).getMenu().performIdentifierAction(item, 0));
    }

    static void grid(Mainmenu menu, int position) {
        ((GridView) menu.findViewById(R.id.grid)).performItemClick(null, position, position);
    }

    static void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static void assertStorePage(Activity from) {
        assertEquals("https://play.google.com/store/apps/details?id=com.migrocer.csc", shadowOf(from).getNextStartedActivity().getDataString());
    }

    @Test
    public void knownUsersMenuShowsTheCscAndOpensEachItem() {
        Mainmenu menu = known();
        assertEquals("Akshaya Centre Aluva", text(menu, R.id.txtcscname));
        assertEquals("Bank Junction, Aluva", text(menu, R.id.txtcscadd));
        assertEquals("9847100001", text(menu, R.id.txtcscmobile));
        String scroll = "CSC services now open on Saturdays from 9 am to 1 pm. Book your token before you come.";
        // The scrolling text is the notice repeated four times, joined by single spaces.
        assertEquals(scroll + " " + scroll + " " + scroll + " " + scroll, text(menu, R.id.mywidget));
        // The signed-in user's CSC resolves to cscid 1.
        assertEquals(1, MainActivity3.cscid);
        GridView cells = menu.findViewById(R.id.grid);
        // Cell 1 is built from cell 0's view, which tests the adapter's recycled-view path: it
        // must still set cell 1's own label.
        View recycled = cells.getAdapter().getView(1, cells.getAdapter().getView(0, null, cells), cells);
        assertEquals("ടോക്കൺ ബുക്ക് ചെയ്യുക ", text(recycled, R.id.catname));

        // null marks the cell that opens the store page instead of a screen.
        Class<?>[] grid = {activity_request.class, activity_booking.class, activity_bill.class, null, activity_auto.class, Mainmenut.class};
        for (int i = 0; i < grid.length; i++) {
            grid(menu, i);
            if (grid[i] == null) {
                assertStorePage(menu);
            } else {
                assertOpened(menu, grid[i]);
            }
        }
        int[] items = {R.id.m1, R.id.m2, R.id.m3, R.id.m4, R.id.m5, R.id.m6, R.id.m8};
        Class<?>[] screens = {Myprofile.class, activity_request.class, activity_myrequest.class, activity_booking.class,
                activity_mybookings.class, activity_bill.class, activity_auto.class};
        for (int i = 0; i < items.length; i++) {
            drawer(menu, items[i]);
            assertOpened(menu, screens[i]);
        }
        drawer(menu, R.id.m7);
        // m7 opens the shop screen, which itself starts the store page and finishes.
        activity_shop shop = SignInTest.open(menu, activity_shop.class);
        assertStorePage(shop);
        assertTrue(shop.isFinishing());

        drawer(menu, R.id.m10);
        assertEquals("https://www.serviceportal.example/privacy.php", shadowOf(menu).getNextStartedActivity().getDataString());
        drawer(menu, R.id.m11);
        // m11 starts a chooser, so the share intent is read from its EXTRA_INTENT extra.
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.evlato.csc"));
        drawer(menu, R.id.m12);
        assertEquals("menu12", ShadowToast.getTextOfLatestToast());

        // The Call button dials the same CSC number shown above.
        SignInTest.click(menu, "Call");
        Intent dial = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9847100001", dial.getDataString());

        drawer(menu, R.id.m9);
        // m9 closes the menu, which shows as the activity finishing.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void withNoCscTheCscBoundItemsAnswerCscNotSelected() {
        SignInTest.launch();
        MainActivity3.csc = "Select CSC";
        Mainmenu menu = Robolectric.buildActivity(Mainmenu.class).setup().get();
        int[] items = {R.id.m2, R.id.m3, R.id.m4, R.id.m5};
        // Nine checks: grid positions 0-4, then drawer items m2-m5. Each must toast and start
        // nothing, and toasts are reset each pass so an earlier toast cannot satisfy the check.
        for (int i = 0; i < 9; i++) {
            ShadowToast.reset();
            if (i < 5) {
                grid(menu, i);
            } else {
                drawer(menu, items[i - 5]);
            }
            assertEquals("CSC not selected", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
        // The bill item m6 is not gated and opens even with no CSC chosen.
        drawer(menu, R.id.m6);
        assertOpened(menu, activity_bill.class);
    }
}
