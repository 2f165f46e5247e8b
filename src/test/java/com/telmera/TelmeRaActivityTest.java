/*
 * Opens the Rap Station screen with the intent that the home screen's Rap song tap starts. The
 * tests check that each bottom-bar tab swaps the fragment in the content container and that Up
 * finishes the activity. They also check that the Home tab shows the station's texts and that its
 * listen button starts the detail player with the same extras plus a stream URL.
 */
package com.telmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmera.Activities.RapsongDetail;
import com.telmera.Activities.TelmeRaActivity;
import com.telmera.fragments.ArchivesFragment;
import com.telmera.fragments.ConnectFragment;
import com.telmera.fragments.HomeFragment;
import com.telmera.fragments.TVFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class TelmeRaActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test starts from a freshly launched
     * activity.
     */
    private final TelmeRaActivity rap = Robolectric.buildActivity(TelmeRaActivity.class, Taps.rapSong()).setup().get();

    private Class<?> shown() {
        // Fragment transactions run through the main looper, so without idling, findFragmentById
        // could still return the earlier fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return rap.getSupportFragmentManager().findFragmentById(R.id.contentContainer).getClass();
    }

    @Test
    public void eachTabShowsItsFragmentAndUpCloses() {
        assertEquals(HomeFragment.class, shown());
        ViewGroup bar = rap.findViewById(R.id.bottom_bar);
        String[] titles = {"Home", "Connect", "Archives", "TV"};
        Class<?>[] fragments = {HomeFragment.class, ConnectFragment.class, ArchivesFragment.class, TVFragment.class};
        // The loop goes from TV back to Home, so every click leaves another tab, and the last one
        // returns to the fragment shown at start.
        for (int i = titles.length - 1; i >= 0; i--) {
            assertEquals(titles[i], ((TextView) bar.getChildAt(i)).getText().toString());
            bar.getChildAt(i).performClick();
            assertEquals(fragments[i], shown());
        }
        assertTrue(rap.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(rap.isFinishing());
    }

    @Test
    public void homeTabShowsTheStationAndOpensTheDetailPlayer() {
        // Called only to run the pending fragment transaction, so the Home fragment's views exist
        // before they are looked up.
        shown();
        assertEquals("Rap Station", ((TextView) rap.findViewById(R.id.txt_rap_name_home)).getText().toString());
        assertEquals("Submitted rap, all day", ((TextView) rap.findViewById(R.id.txt_rap_short_desc_home)).getText().toString());
        Intent detail = Taps.click(rap, R.id.btn_listen_home);
        assertEquals(RapsongDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://stream.telmera.example/rap", detail.getStringExtra("stream_url"));
        for (String extra : new String[]{"rap_name", "rap_short_desc", "img_url", "rap_long_desc"}) {
            assertEquals(rap.getIntent().getStringExtra(extra), detail.getStringExtra(extra));
        }
    }
}
