/*
 * Clients bind through LocalBinder to reach the service, register an IMediaPlayer and query
 * isPlaying, while commands arrive as start intents. mMediaPlayer, mUrl and mPrepared together
 * describe the one loaded stream. play releases any old player before creating a new one, and
 * release clears the player and the prepared flag. Errors from opening or from the player release
 * everything and report onError.
 */
package com.telmera.Service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.telmera.interface_listeners.IMediaPlayer;

import java.io.IOException;

/**
 * Plays one stream at a time. TOGGLE_PLAYBACK starts the "url" extra's stream, or pauses or
 * resumes it when it is already the loaded one; STOP stops it. The registered IMediaPlayer hears
 * of each change.
 */
public class MediaPlayerService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * Actions are matched with equals against the intent's action, and an intent with any other
     * action does nothing.
     */
    public static final String ACTION_TOGGLE_PLAYBACK = "com.cyberinsane.musicplayerlibrary.action.TOGGLE_PLAYBACK";
    public static final String ACTION_STOP = "com.cyberinsane.musicplayerlibrary.action.STOP";

    private final IBinder mBinder = new LocalBinder();
    private IMediaPlayer mIMediaPlayer;
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    /**
     * mPrepared is true only between onPrepared and the next release. A toggle during buffering
     * therefore finds the player neither playing nor prepared, and does nothing.
     */
    private boolean mPrepared;

    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setIMediaPlayer(IMediaPlayer iMediaPlayer) {
        mIMediaPlayer = iMediaPlayer;
    }

    public boolean isPlaying() {
        // Returns false before the first play, while buffering, after pause and after stop.
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        if (ACTION_TOGGLE_PLAYBACK.equals(intent.getAction())) {
            // No player or a different url always starts fresh, and the same url toggles. For
            // example, the sequence a, a, a, b gives play, pause, resume, then a new player for b.
            if (mMediaPlayer == null || !url.equals(mUrl)) {
                play(url);
            } else if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                if (mIMediaPlayer != null) {
                    mIMediaPlayer.onAudioPause();
                }
            } else if (mPrepared) {
                mMediaPlayer.start();
                if (mIMediaPlayer != null) {
                    mIMediaPlayer.onAudioPlay();
                }
            }
        } else if (ACTION_STOP.equals(intent.getAction())) {
            // onAudioStop is reported even when nothing was loaded.
            release();
            if (mIMediaPlayer != null) {
                mIMediaPlayer.onAudioStop();
            }
        }
        return START_NOT_STICKY;
    }

    private void play(String url) {
        // Releasing first stops the old player and its callbacks before the fields describe the
        // new stream.
        release();
        mUrl = url;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnErrorListener(this);
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A data-source IOException goes through onError, so the half-built player is released
            // and the listener hears onError without ever hearing onAudioPlay.
            onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Nulling the field is what makes the next toggle call play instead of acting on a
            // released player.
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        mp.start();
        if (mIMediaPlayer != null) {
            mIMediaPlayer.onAudioPlay();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        if (mIMediaPlayer != null) {
            mIMediaPlayer.onError();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
