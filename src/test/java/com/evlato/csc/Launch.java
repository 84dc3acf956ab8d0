/*
 * Runs the app's start path under Robolectric and prints what it shows instead of asserting. It
 * starts TestBackend, shows the splash screen, moves the clock 5000 ms so the splash starts its
 * next screen, builds MainActivity3 from that intent and waits for the services and CSC lists. It
 * then prints the screen's view tree through print and the size of each loaded list.
 */
package com.evlato.csc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Activities.Splashscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend stand-in and the app's launcher, Splashscreen,
 * with Robolectric as the host; after the splash, prints the MainActivity3 screen and its lists.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        TestBackend.start();
        System.out.println("Backend stand-in at " + System.getProperty("csc.server"));
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        System.out.println("Splashscreen shown");
        TestBackend.advance(5000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity3 main = Robolectric.buildActivity(MainActivity3.class, next).setup().get();
        // Only two lists are waited on. If any of the other four lists is still null, the size
        // calls below throw a NullPointerException.
        TestBackend.waitFor(() -> MainActivity3.ServicesData != null && MainActivity3.CscsData != null);
        System.out.println(next.getComponent().getClassName() + " shown:");
        print(main.getWindow().getDecorView(), "  ");
        System.out.println("Loaded: " + MainActivity3.DistrictsData.size() + " districts, "
                + MainActivity3.TaluksData.size() + " taluks, " + MainActivity3.PanchayathsData.size()
                + " panchayaths, " + MainActivity3.VillageData.size() + " villages, "
                + MainActivity3.CscsData.size() + " CSCs, " + MainActivity3.ServicesData.size() + " services");
    }

    private static void print(View view, String indent) {
        // A depth-first walk: a TextView prints its class and text, and any other view prints its
        // id's resource name only when it has an id and resources to look it up.
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (view.getId() != View.NO_ID && view.getResources() != null) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            // Children get the same indent as their parent, so the printed tree is flat rather
            // than nested.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
