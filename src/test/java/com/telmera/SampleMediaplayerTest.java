/*
 * Tests SampleMediaplayer against a MediaPlayerService that the test both binds to and feeds by
 * hand. bindService returns this service's binder, and tap hands the service the intent each
 * button started. Setup resets the activity's static current_song, registers the rap stream, opens
 * the first station row and drops the starts made while opening, so every test begins with nothing
 * queued. The tests cover the shown station, toggling, stopping, failure, info, share and back.
 */
package com.telmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmera.Activities.RapInfoActivity;
import com.telmera.Activities.SampleMediaplayer;
import com.telmera.Activities.StationListActivity;
import com.telmera.Service.MediaPlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SampleMediaplayerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MediaPlayerService service;
    private SampleMediaplayer player;

    @Before
    public void openTheFirstStation() {
        // current_song is static and survives between tests in the same JVM, so it is cleared
        // before each activity is built.
        SampleMediaplayer.current_song = null;
        service = Robolectric.buildService(MediaPlayerService.class).create().get();
        // Robolectric returns this binder for any bind to MediaPlayerService, so the activity
        // talks to this exact service object.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.onBind(null));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://stream.telmera.example/rap"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        player = Robolectric.buildActivity(SampleMediaplayer.class, Taps.stationRow(0)).setup().get();
        // Idling completes the bind; clearing then drops any service starts made while opening.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearStartedServices();
    }

    /** Taps the button and, as the host, hands the service the intent that the tap started. */
    private void tap(int id) {
        player.findViewById(id).performClick();
        // Only the first queued start is handed over, so a button is assumed to start one intent.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        // Idling for 100 ms lets the 0 ms prepare finish and the callbacks update the button icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private int playIcon() {
        // getCreatedFromResId tells which drawable resource the play button's background was built
        // from.
        return shadowOf(player.findViewById(R.id.btn_play_sample).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheStation() {
        assertEquals("Rap Station", ((TextView) player.findViewById(R.id.txt_rap_name_dtl_sample)).getText().toString());
        assertEquals("Submitted rap, all day", ((TextView) player.findViewById(R.id.txt_rap_desc_dtls_sample)).getText().toString());
        assertEquals(R.drawable.rap_station, shadowOf(((ImageView) player.findViewById(R.id.img_dtls_sample)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playPlaysAndASecondPlayPauses() {
        // The first tap plays and shows pause; the second tap, with the same url, pauses and shows
        // play again.
        tap(R.id.btn_play_sample);
        assertTrue(service.isPlaying());
        assertEquals(R.drawable.ic_pause_white_24dp, playIcon());
        tap(R.id.btn_play_sample);
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playIcon());
    }

    @Test
    public void aStationWithNoStreamSendsNothing() {
        // The intent has a name but no stream address.
        Intent noStream = new Intent().putExtra("rap_name", "Rap Station");
        SampleMediaplayer silent = Robolectric.buildActivity(SampleMediaplayer.class, noStream).setup().get();
        shadowOf(app).clearStartedServices();
        silent.findViewById(R.id.btn_play_sample).performClick();
        // A null here means the Play tap started no service at all.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aStreamThatFailsShowsPlayAgain() {
        // The IOException sends the service into onError, and the activity must fall back to the
        // play icon.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://stream.telmera.example/rap"), new IOException());
        tap(R.id.btn_play_sample);
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playIcon());
    }

    @Test
    public void stopStops() {
        tap(R.id.btn_play_sample);
        tap(R.id.btn_stop_sample);
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playIcon());
        // A new activity opened after Stop must also show the play icon, since the service is not
        // playing.
        player = Robolectric.buildActivity(SampleMediaplayer.class, player.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playIcon());
    }

    @Test
    public void infoShowsTheStationAndOkCloses() {
        // The intent from the info tap is used to build RapInfoActivity, so the station extras
        // pass through it.
        RapInfoActivity info = Robolectric.buildActivity(RapInfoActivity.class, Taps.click(player, R.id.img_info_dtl_sample)).setup().get();
        assertEquals("Rap Station", ((TextView) info.findViewById(R.id.txt_rap_name_info)).getText().toString());
        assertEquals("Submitted rap, all day", ((TextView) info.findViewById(R.id.txt_rap_short_desc_info)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.txt_rap_long_desc)).getText().toString().startsWith("The Rap Station plays"));
        assertEquals(R.drawable.rap_station, shadowOf(((ImageView) info.findViewById(R.id.img_rap_info_dtl)).getDrawable()).getCreatedFromResId());
        info.findViewById(R.id.btnok).performClick();
        // OK must finish the info activity.
        assertTrue(info.isFinishing());
    }

    @Test
    public void shareOffersTheTextThroughAChooser() {
        Intent chooser = Taps.click(player, R.id.img_share_dtl_sample);
        // Share wraps the send intent in a chooser, and the inner intent carries the text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I'm listening to Rap Station"));
    }

    @Test
    public void backLandsOnTheStationList() {
        // Back must both finish the player and start StationListActivity.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(StationListActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
