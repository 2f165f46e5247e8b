/*
 * Builds the station list under Robolectric and checks that its recycler shows one row per station
 * in a fixed order. It also checks that a tap on a row, made by Taps.stationRow through real touch
 * events, starts the media player with that station's name, descriptions, image resource URI and
 * stream URL as string extras.
 */
package com.telmera;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmera.Activities.SampleMediaplayer;
import com.telmera.Activities.StationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StationListActivityTest {

    @Test
    public void listsEveryStationARowEach() {
        RecyclerView recycler = Robolectric.buildActivity(StationListActivity.class).setup().get().findViewById(R.id.recycler_list);
        String[] names = {"Rap Station", "R&B Station", "Gospel Station"};
        // getChildCount counts only the rows the recycler has laid out, so this also requires all
        // three rows to fit on screen after setup.
        assertEquals(names.length, recycler.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) recycler.getChildAt(i).findViewById(R.id.txt_station_name)).getText().toString());
        }
    }

    @Test
    public void aTapOnARowOpensThePlayerWithThatStation() {
        // Row index 1 is the second row, R&B Station, by the order checked in the test above.
        Intent player = Taps.stationRow(1);
        assertEquals(SampleMediaplayer.class.getName(), player.getComponent().getClassName());
        assertEquals("R&B Station", player.getStringExtra("rap_name"));
        assertEquals("Soul and R&B", player.getStringExtra("rap_short_desc"));
        assertEquals("android.resource://com.telmera/drawable/rnb_station", player.getStringExtra("img_url"));
        assertEquals("The R&B Station streams soul and rhythm and blues from independent artists.", player.getStringExtra("rap_long_desc"));
        assertEquals("http://stream.telmera.example/rnb", player.getStringExtra("stream_url"));
    }
}
