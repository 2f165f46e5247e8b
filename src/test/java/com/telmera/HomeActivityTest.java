/*
 * Robolectric tests for HomeActivity, which is built fresh for each test. They check what the
 * activity shows, the intents its taps start, and what it logs once the messaging token arrives.
 * Taps.click performs a click and returns the intent it started. NoStations replaces the raw
 * station file with an empty list to reach the no-data path.
 */
package com.telmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import com.telmera.Activities.HomeActivity;
import com.telmera.Activities.StationListActivity;
import com.telmera.Activities.TelmeRaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The field initializer runs once per test, so each test gets a new activity already taken
     * through create, start and resume.
     */
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    @Test
    public void opensWithTheStationsAndOpensTheList() {
        // With stations in the file, opening shows no toast; the empty-file case below shows one.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(StationListActivity.class.getName(), Taps.click(home, R.id.txt_station_home).getComponent().getClassName());
    }

    @Test
    public void moreSharesTheAppText() {
        Intent share = Taps.click(home, R.id.txt_more_home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the start of the share text is fixed, so the rest can change without breaking the
        // test.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download the Telmera app"));
    }

    @Test
    public void rapSongOpensTheRapStationWithTheFirstStation() {
        Intent rap = Taps.click(home, R.id.txt_rap_song_intent);
        assertEquals(TelmeRaActivity.class.getName(), rap.getComponent().getClassName());
        // These extras must match the first entry of the bundled station file.
        assertEquals("Rap Station", rap.getStringExtra("rap_name"));
        assertEquals("Submitted rap, all day", rap.getStringExtra("rap_short_desc"));
        assertEquals("android.resource://com.telmera/drawable/rap_station", rap.getStringExtra("img_url"));
        assertTrue(rap.getStringExtra("rap_long_desc").startsWith("The Rap Station plays"));
        assertEquals("http://stream.telmera.example/rap", rap.getStringExtra("stream_url"));
    }

    @Test
    public void subscribesToNewsOnceTheTokenArrives() {
        // Idling runs the queued main-looper tasks, which is where the token and subscription
        // callbacks land.
        shadowOf(Looper.getMainLooper()).idle();
        // The token line must be logged first and the subscription result second, under the same
        // tag.
        assertTrue(ShadowLog.getLogsForTag("HomeActivity").get(0).msg.startsWith("onComplete: Firebase Token: "));
        assertEquals("Success : true", ShadowLog.getLogsForTag("HomeActivity").get(1).msg);
    }

    /**
     * The shadow is already active when the field builds the home activity, so that activity reads
     * the empty list too.
     */
    @Test
    @Config(shadows = NoStations.class)
    public void aFileWithNoStationsShowsNoDataAvailable() {
        // The first toast comes from the home activity built in the field.
        assertEquals("No data available", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(StationListActivity.class).setup();
        // Building the station list from the same empty file shows the toast a second time, which
        // makes the count 2.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No data available", ShadowToast.getTextOfLatestToast());
    }

    /** A station file with an empty station list. */
    @Implements(Resources.class)
    public static class NoStations extends ShadowResources {
        /**
         * Every raw resource id gets the same stream, so any raw file read during these tests sees
         * the empty list.
         */
        @Implementation
        protected InputStream openRawResource(int id) {
            return new ByteArrayInputStream("{\"station\":[]}".getBytes());
        }
    }
}
