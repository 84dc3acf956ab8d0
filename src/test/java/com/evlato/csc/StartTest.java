/*
 * Tests of the launch path: Splashscreen starts MainActivity3 only after 5000 ms on TestBackend's
 * clock, and does not once it has been destroyed first; MainActivity3 fetches its district, taluk,
 * panchayath, village, CSC and service lists into static fields.
 */
package com.evlato.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Activities.Splashscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher's splash opens MainActivity3, which loads its lists from the backend. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainActivity3WhichLoadsTheLists() {
        TestBackend.start();
        // Nulled so the wait below can pass only on lists this MainActivity3 loads.
        MainActivity3.DistrictsData = null;
        MainActivity3.ServicesData = null;
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Before the 5000 ms have passed the splash has started nothing.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        TestBackend.advance(5000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity3.class.getName(), next.getComponent().getClassName());

        MainActivity3 main = Robolectric.buildActivity(MainActivity3.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_google_login).getVisibility());
        TestBackend.waitFor(() -> MainActivity3.DistrictsData != null && MainActivity3.TaluksData != null
                && MainActivity3.PanchayathsData != null && MainActivity3.VillageData != null
                && MainActivity3.CscsData != null && MainActivity3.ServicesData != null);
        // First entries as the backend serves them, each read through getname.
        assertEquals("Ernakulam", MainActivity3.DistrictsData.get(0).getname());
        assertEquals("Aluva", MainActivity3.TaluksData.get(0).getname());
        assertEquals("Akshaya Centre Aluva", MainActivity3.CscsData.get(0).getname());
        assertTrue(MainActivity3.PanchayathsData.size() > 0 && MainActivity3.VillageData.size() > 0);
        assertTrue(MainActivity3.ServicesData.size() > 0);
    }

    @Test
    public void splashLeftBeforeItsTimeOpensNothing() {
        ActivityController<Splashscreen> splash = Robolectric.buildActivity(Splashscreen.class).setup();
        // Destroyed before the delay runs out, so the check below finds that ending the timer
        // started nothing.
        splash.pause().stop().destroy();
        TestBackend.advance(5000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
