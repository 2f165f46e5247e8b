/*
 * Drives MediaPlayerService directly through onStartCommand and records each IMediaPlayer callback
 * as a word in heard, so a test can check the whole callback order as one string.
 * ShadowMediaPlayer needs media info registered for an address before a player can prepare it, and
 * idling the main looper lets the asynchronous prepare finish.
 */
package com.telmera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telmera.Service.MediaPlayerService;
import com.telmera.interface_listeners.IMediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerServiceTest {

    /**
     * The service is only created, not bound, and each test gets a new one.
     */
    private final MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
    private final StringBuilder heard = new StringBuilder();

    @Before
    public void listen() {
        service.setIMediaPlayer(new IMediaPlayer() {
            @Override
            public void onAudioPlay() {
                heard.append("play ");
            }

            @Override
            public void onAudioPause() {
                heard.append("pause ");
            }

            @Override
            public void onAudioStop() {
                heard.append("stop ");
            }

            @Override
            public void onError() {
                heard.append("error ");
            }
        });
    }

    /**
     * Idling after every command lets onPrepared run before the next command, so a following
     * toggle finds a prepared, playing player.
     */
    private void send(String action, String url) {
        service.onStartCommand(new Intent(action).putExtra("url", url), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPausedStreamResumesAndAnotherUrlPlaysInstead() {
        // MediaInfo takes a 60000 ms duration and a 0 ms preparation delay, so preparing finishes
        // on the first idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://a.example/"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://b.example/"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Trace: the first a plays, the second pauses, and the third resumes because the player is
        // prepared. b differs from a, so it plays on a new player, and stop reports stop.
        send(MediaPlayerService.ACTION_TOGGLE_PLAYBACK, "http://a.example/");
        send(MediaPlayerService.ACTION_TOGGLE_PLAYBACK, "http://a.example/");
        send(MediaPlayerService.ACTION_TOGGLE_PLAYBACK, "http://a.example/");
        send(MediaPlayerService.ACTION_TOGGLE_PLAYBACK, "http://b.example/");
        send(MediaPlayerService.ACTION_STOP, "http://b.example/");
        assertEquals("play pause play play stop ", heard.toString());
    }

    @Test
    public void aStreamThatCannotBeOpenedReportsAnError() {
        // addException makes setDataSource throw for this address. The service routes that to
        // onError, so no play is ever heard.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://broken.example/"), new IOException());
        send(MediaPlayerService.ACTION_TOGGLE_PLAYBACK, "http://broken.example/");
        assertEquals("error ", heard.toString());
    }
}
