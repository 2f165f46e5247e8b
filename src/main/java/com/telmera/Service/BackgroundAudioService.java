/*
 * On each start, the service creates the notification channel on Android 8.0 and later and goes
 * foreground with a notification showing the stream address. It then builds a fresh player and
 * prepares it asynchronously, and onPrepared starts playback. mediaPlayer is static, so code
 * outside the service can read the current player and the next start can release it.
 */
package com.telmera.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.telmera.R;

import java.io.IOException;

/**
 * Plays the "song_url" extra's stream on the shared mediaPlayer as a foreground service. Each
 * start command replaces the player, so RapsongDetail's two starts leave one player playing, and a
 * Play after Stop (which released the player) plays again.
 */
public class BackgroundAudioService extends Service implements MediaPlayer.OnPreparedListener {

    private static final String CHANNEL_ID = "playback";
    public static MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("song_url");
        // Notification channels exist only from API 26 on, and creating an existing channel again
        // only updates it, so repeating this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Playback", NotificationManager.IMPORTANCE_LOW));
        }
        // Id 1 is reused on every start, so repeated starts update the same notification.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_play_arrow_white_24dp)
                .setContentTitle("Telmera")
                .setContentText(url)
                .build());

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; sound begins only when onPrepared runs after
            // buffering.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // START_NOT_STICKY means the system does not recreate the service with a null intent if
        // the process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onDestroy() {
        // stopForeground(true) also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }
}
