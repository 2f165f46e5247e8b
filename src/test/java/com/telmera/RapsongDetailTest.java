/*
 * Tests RapsongDetail, opened with Taps.listen()'s extras for the Rap Station, against
 * Robolectric's media player, notification and audio shadows. Service starts are not run
 * automatically, so play() takes every start the activity requested and hands each one to a single
 * BackgroundAudioService in place of the system. The tests cover the shown text and image, play
 * and stop with the foreground notification, the volume controls, and the info, share and back
 * actions.
 */
package com.telmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmera.Activities.RapInfoActivity;
import com.telmera.Activities.RapsongDetail;
import com.telmera.Activities.StationListActivity;
import com.telmera.Service.BackgroundAudioService;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RapsongDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<RapsongDetail> controller;
    private RapsongDetail detail;

    @Before
    public void openTheRapStation() {
        // The stream's media info is registered before the activity opens, so any player given
        // this address can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://stream.telmera.example/rap"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        controller = Robolectric.buildActivity(RapsongDetail.class, Taps.listen()).setup();
        detail = controller.get();
    }

    /** Taps Play and, as the host, runs the service with each start that the tap asked for. */
    private BackgroundAudioService play() {
        detail.findViewById(R.id.btn_play).performClick();
        // A new service object is built each time, but mediaPlayer is static, so a second play()
        // in one test still releases the earlier player.
        BackgroundAudioService service = Robolectric.buildService(BackgroundAudioService.class).create().get();
        // The loop drains every queued start in order, so only the player made by the last start
        // is left.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(start, 0, 1);
        }
        // Idling runs onPrepared, which starts playback.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void showsTheStationAndLoadsItsImage() throws InterruptedException {
        assertEquals("Rap Station", ((TextView) detail.findViewById(R.id.txt_rap_name_dtl)).getText().toString());
        assertEquals("Submitted rap, all day", ((TextView) detail.findViewById(R.id.txt_rap_desc_dtls)).getText().toString());
        ImageView image = detail.findViewById(R.id.img_dtls);
        // The image loads off the main thread, so the loop sleeps and advances the looper up to
        // 250 times, about 5 seconds of sleep in all, until a drawable appears.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Bitmap loaded = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Comparing the single pixel at (48, 48) with the bundled drawable checks the loaded image
        // without depending on drawable object identity.
        assertEquals(BitmapFactory.decodeResource(detail.getResources(), R.drawable.rap_station).getPixel(48, 48), loaded.getPixel(48, 48));
    }

    @Test
    public void playStreamsInTheForegroundAndStopStops() {
        BackgroundAudioService service = play();
        MediaPlayer playing = BackgroundAudioService.mediaPlayer;
        // EMULATE makes calls made in an invalid state behave as a device player would instead of
        // throwing, so the activity's later calls on this player do not fail the test.
        shadowOf(playing).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        assertTrue(playing.isPlaying());
        assertEquals(DataSource.toDataSource("http://stream.telmera.example/rap"), shadowOf(playing).getDataSource());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // A new activity with the same intent must show the pause icon while the stream is
        // playing.
        detail = Robolectric.buildActivity(RapsongDetail.class, detail.getIntent()).setup().get();
        assertEquals(R.drawable.ic_pause_white_24dp, shadowOf(detail.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId());
        detail.findViewById(R.id.btn_stop).performClick();
        // END is the released state, so Stop released the shared player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        detail = Robolectric.buildActivity(RapsongDetail.class, detail.getIntent()).setup().get();
        // Reopening after Stop shows no toast, and a second Play must play again.
        assertNull(ShadowToast.getLatestToast());
        play();
        assertTrue(BackgroundAudioService.mediaPlayer.isPlaying());
    }

    @Test
    public void theVolumeControlsSetTheMusicVolume() {
        AudioManager audio = (AudioManager) detail.getSystemService(Context.AUDIO_SERVICE);
        ((IndicatorSeekBar) detail.findViewById(R.id.seekbar_vol)).setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        detail.findViewById(R.id.img_volume_on).performClick();
        // The volume-on button sets the music stream to its maximum, and volume-off sets it to 0.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        detail.findViewById(R.id.img_volume_off).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void infoShareAndBackAndLeavingStopsThePlayer() {
        play();
        shadowOf(BackgroundAudioService.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        Intent info = Taps.click(detail, R.id.img_info_dtl);
        assertEquals(RapInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Rap Station", info.getStringExtra("rap_name_info"));
        Intent share = Taps.click(detail, R.id.img_share_dtl);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Rap Station\nSubmitted rap, all day"));
        // Back must start StationListActivity.
        detail.onBackPressed();
        assertEquals(StationListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Taking the activity through pause, stop and destroy must stop BackgroundAudioService.
        controller.pause().stop().destroy();
        assertEquals(BackgroundAudioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Reopening after leaving, with the player already released, must show no toast.
        Robolectric.buildActivity(RapsongDetail.class, detail.getIntent()).setup();
        assertNull(ShadowToast.getLatestToast());
    }
}
