/*
 * Tests the list screens for notes, notifications, publications and pickup, the video player and
 * screens with fixed layouts. It also provides helpers other classes import: text() reads a
 * TextView, rows() joins the grid's descr texts, and tap() clicks a row and returns the started
 * intent. A list test clears its static list in MainActivity3 and opens the screen on a delayed
 * network until that list is set again. It then checks the rows and what tapping one opens.
 */
package com.evlato.csc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.evlato.csc.Activities.*;
import com.google.android.youtube.player.YouTubePlayerView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Jobs 13-15, 18, 19, 22: notes, notifications, publications, pickup, video, static screens. */
@RunWith(RobolectricTestRunner.class)
public class LearningListsTest {

    /** A user signed in as MainActivity3 leaves it; Picasso's provider started, as the host does. */
    static void signIn(String userId) {
        TestBackend.start();
        MainActivity3.userId = userId;
        // The user id is also saved through Common, so screens that read the saved data see the
        // same user.
        Common.saveUserData(RuntimeEnvironment.getApplication(), "userId", userId);
        // The Picasso provider is set up under this authority so that images loaded by the detail
        // screens can be checked as drawables.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evlato.csc.com.squareup.picasso");
    }

    /** Starts the screen on a slow network: its fetch comes in after wait ms. */
    static <T extends Activity> T open(Class<T> screen, BooleanSupplier loaded, long wait) {
        // slow() delays the screen's fetch by wait ms and returns once loaded is true. With 3000,
        // the list arrives only after the screen has been set up.
        return TestBackend.slow(() -> Robolectric.buildActivity(screen).setup().get(), wait, loaded);
    }

    /** The row the backend kept in that table with that value. */
    static Map<String, String> kept(String table, String key, String value) {
        // Polls until a matching row exists, so the findFirst().get() that follows finds one.
        TestBackend.waitFor(() -> TestBackend.server.table(table).stream().anyMatch(r -> value.equals(r.get(key))));
        return TestBackend.server.table(table).stream().filter(r -> value.equals(r.get(key))).findFirst().get();
    }

    static String text(View v, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Looking up through the decor view searches the whole window, not only the content view.
        return text(a.getWindow().getDecorView(), id);
    }

    static String rows(Activity a) {
        GridView grid = a.findViewById(R.id.grid);
        StringBuilder b = new StringBuilder();
        // Each row view is built fresh with no recycled view, and the descr texts are joined with
        // " | ": two rows give "A | B".
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            b.append(i > 0 ? " | " : "").append(text(grid.getAdapter().getView(i, null, grid), R.id.descr));
        }
        return b.toString();
    }

    static Intent tap(Activity a, int position) {
        GridView grid = a.findViewById(R.id.grid);
        // The row view built by the adapter is passed to the click. The next started intent is
        // returned, or null if the tap started nothing.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void notesListOpensTheNoteFile() {
        signIn("1");
        MainActivity3.NotesData = null;
        Activity a = open(activity_notes.class, () -> MainActivity3.NotesData != null, 3000);
        assertEquals("Mathematics: fractions | Physics: motion", rows(a));
        Intent file = tap(a, 1);
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertEquals("https://notes.example/physics-motion.pdf", file.getDataString());
    }

    @Test
    public void notificationsListOpensTheDetails() {
        signIn("1");
        MainActivity3.MessageData = null;
        Activity a = open(activity_notifications.class, () -> MainActivity3.MessageData != null, 3000);
        assertEquals("Aadhaar update camp | Ration card mustering", rows(a));
        // The details screen is built from the intent of the tapped row.
        Activity d = Robolectric.buildActivity(activity_notificationdetails.class, tap(a, 1)).setup().get();
        assertEquals("Ration card mustering ends on the 30th. Bring every member's Aadhaar card.", text(d, R.id.txtdescr));
        assertEquals("https://images.example/ration.png", MainActivity3.mimg);
        assertNotNull(((ImageView) d.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void publicationsListOpensTheBook() {
        signIn("1");
        MainActivity3.PublicationsData = null;
        Activity a = open(activity_publications.class, () -> MainActivity3.PublicationsData != null, 3000);
        assertEquals("PSC Question Bank | Plus One Guide", rows(a));
        Activity d = Robolectric.buildActivity(activity_publicationsd.class, tap(a, 1)).setup().get();
        assertEquals("Plus One Guide: Chapter-wise notes and model papers for Plus One. Price 180",
                text(d, R.id.name) + ": " + text(d, R.id.descr) + " " + text(d, R.id.rate));
        assertNotNull(((ImageView) d.findViewById(R.id.img)).getDrawable());
    }

    @Test
    public void pickupListsTheSubjects() {
        signIn("1");
        MainActivity3.PickupData = null;
        // The pickup fetch is given a 5000 ms delay rather than 3000.
        assertEquals("Mathematics | Physics", rows(open(activity_pickup.class, () -> MainActivity3.PickupData != null, 5000)));
    }

    @Test
    public void playerCuesTheVideoAndSeeks() {
        MainActivity3.vfile = "fractions-101";
        activity_play a = Robolectric.buildActivity(activity_play.class).setup().get();
        YouTubePlayerView player = a.findViewById(R.id.youtube_view);
        assertEquals("fractions-101", player.getVideoId());
        ((TextView) a.findViewById(R.id.seek_to_text)).setText("42");
        a.findViewById(R.id.seek_to_button).performClick();
        // The seek text counts seconds: 42 becomes 42 × 1000 = 42000 ms.
        assertEquals(42000, player.getSeekMillis());
    }

    /** The first text of the screen's layout. */
    static String shown(Class<? extends Activity> screen) {
        ViewGroup content = Robolectric.buildActivity(screen).setup().get().findViewById(android.R.id.content);
        // Assumes the layout's root is a ViewGroup whose first child is a TextView; otherwise the
        // casts throw.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void staticScreensShowTheirLayouts() {
        assertEquals("CSC", shown(activity_about.class));
        assertEquals("CSC", shown(activity_menu1.class));
        activity_notesimg n = Robolectric.buildActivity(activity_notesimg.class).setup().get();
        assertNotNull(((ImageView) n.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void playerStartsWithTheAppKeyAndAnEmptySeekDoesNothing() {
        activity_play a = Robolectric.buildActivity(activity_play.class).setup().get();
        YouTubePlayerView player = a.findViewById(R.id.youtube_view);
        assertEquals(a.getString(R.string.youkey), player.getDeveloperKey());
        // With the seek field left empty, the button does not seek and the player's seek stays 0.
        a.findViewById(R.id.seek_to_button).performClick();
        assertEquals(0, player.getSeekMillis());
    }
}
