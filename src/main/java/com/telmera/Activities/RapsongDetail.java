/*
 * Plays a station's live stream through BackgroundAudioService and lets the user set the volume,
 * share the station and open an info screen. Station fields arrive as string extras in init and
 * are shown by setdata. The stream URL is handed to the service when play is pressed. The activity
 * and the service share one static MediaPlayer field: this screen creates it if absent and reads
 * isPlaying to pick the play button icon, while stop and onDestroy release it and set it to null.
 * The volume seek bar maps directly onto the system music stream volume through AudioManager.
 */
package com.telmera.Activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telmera.R;
import com.telmera.Service.BackgroundAudioService;
import com.squareup.picasso.Picasso;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class RapsongDetail extends AppCompatActivity {

    private TextView txt_rap_name, txt_short_desc;
    private ImageView img_song, img_info_detail, img_share_song, vol_off, vol_up;
    private String str_rap_name, str_rap_short_desc, str_img_url, str_long_desc, str_stream_url;
    private Button btn_play, btn_stop;
    private IndicatorSeekBar volumeSeekbar = null;
    private AudioManager audioManager = null;
    public static boolean mediarunning = false;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rapsong_detail);
        // Order matters: init binds the views and reads the intent before setdata and setOnclick
        // use them, and initControls needs the AudioManager that init obtains.
        init();
        setdata();
        setOnclick();
        setJCplayerData();
        initControls();

        try {
            // Creates the static player only when there is none, so a playing one is kept.
            if (BackgroundAudioService.mediaPlayer == null) {
                BackgroundAudioService.mediaPlayer = new MediaPlayer();
            }
            if (BackgroundAudioService.mediaPlayer != null) {
                // If a stream is already playing when the screen opens, the play button is shown
                // as pause, so its icon matches the shared player's state.
                if (BackgroundAudioService.mediaPlayer.isPlaying()) {
                    btn_play.setBackgroundResource(R.drawable.ic_pause_white_24dp);
                }
            }
        } catch (IllegalStateException mException) {
            Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initialize views and read the station data from the intent
     */
    private void init() {
        txt_rap_name = findViewById(R.id.txt_rap_name_dtl);
        txt_short_desc = findViewById(R.id.txt_rap_desc_dtls);
        img_song = findViewById(R.id.img_dtls);
        img_info_detail = findViewById(R.id.img_info_dtl);
        img_share_song = findViewById(R.id.img_share_dtl);
        btn_play = findViewById(R.id.btn_play);
        btn_stop = findViewById(R.id.btn_stop);
        vol_off = findViewById(R.id.img_volume_off);
        vol_up = findViewById(R.id.img_volume_on);
        volumeSeekbar = findViewById(R.id.seekbar_vol);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Reads the current music volume and writes the same value back, so the level does not
        // change; flag 0 means the system volume UI is not shown.
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);

        Intent mIntent = getIntent();

        // These keys match the extras HomeActivity puts; a missing one leaves its field null.
        str_rap_name = mIntent.getStringExtra("rap_name");
        str_rap_short_desc = mIntent.getStringExtra("rap_short_desc");
        str_img_url = mIntent.getStringExtra("img_url");
        str_long_desc = mIntent.getStringExtra("rap_long_desc");
        str_stream_url = mIntent.getStringExtra("stream_url");


    }

    private void setdata() {
        txt_rap_name.setText(str_rap_name + "");
        txt_short_desc.setText(str_rap_short_desc + "");
        // Picasso fetches and decodes the image in the background and sets it on img_song when it
        // arrives.
        Picasso.with(this).load(str_img_url).into(img_song);
    }

    private void setOnclick() {

        img_info_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mInfoIntent = new Intent(RapsongDetail.this, RapInfoActivity.class);
                // Forwards the same station fields under _info keys, the names RapInfoActivity
                // reads.
                mInfoIntent.putExtra("rap_name_info", str_rap_name);
                mInfoIntent.putExtra("rap_short_desc_info", str_rap_short_desc);
                mInfoIntent.putExtra("rap_long_desc_info", str_long_desc);
                mInfoIntent.putExtra("rap_img_url_info", str_img_url);
                startActivity(mInfoIntent);
            }
        });

        img_share_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareContent();
            }
        });

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon switches to pause at once, before the service reports anything; the
                // service gets the stream URL under the song_url key.
                btn_play.setBackgroundResource(R.drawable.ic_pause_white_24dp);
                Intent i = new Intent(RapsongDetail.this, BackgroundAudioService.class);
                i.putExtra("song_url", str_stream_url);
                startService(i);
                // On Android O and later the same intent is delivered a second time through
                // startForegroundService, which requires the service to call startForeground
                // shortly after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(i);
                }


            }
        });

        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no shared player, pressing stop does nothing, not even the icon change;
                    // this handler does not stop the service itself.
                    if (BackgroundAudioService.mediaPlayer != null) {
                        btn_play.setBackgroundResource(R.drawable.ic_play_arrow_white_24dp);
                        // stop, reset and release run in that order, then the released player
                        // is dropped, so that a screen opened later finds none.
                        BackgroundAudioService.mediaPlayer.stop();
                        BackgroundAudioService.mediaPlayer.reset();
                        BackgroundAudioService.mediaPlayer.release();
                        BackgroundAudioService.mediaPlayer = null;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        vol_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the bar to 100; the bar's range runs from 0 to the music stream's maximum
                // index, set in initControls.
                volumeSeekbar.setProgress(100f);
            }
        });

        vol_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero is the bottom of that range, the muted position for the music stream.
                volumeSeekbar.setProgress(0f);
            }
        });


    }

    /**
     * Builds plain text from the station name, the short description, a blank line and a fixed
     * sentence, so null fields show up as "null"; any exception while starting the share is
     * swallowed.
     */
    public void shareContent() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String shareAppBody = "I'm listening to " + str_rap_name + " on Rap Station app via Rap Station Radio click here : http://station.example.\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT,(str_rap_name + "\n" + str_rap_short_desc + "\n\n") + shareAppBody);
            startActivity(sendIntent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only IllegalStateException is caught, as thrown by isPlaying or stop on a player in the
        // wrong state; other exceptions propagate.
        try {
            // Only a playing player is torn down, dropped and its service stopped; an idle one
            // leaves the service running.
            if (BackgroundAudioService.mediaPlayer != null) {
                if (BackgroundAudioService.mediaPlayer.isPlaying()) {
                    btn_play.setBackgroundResource(R.drawable.ic_play_arrow_white_24dp);
                    BackgroundAudioService.mediaPlayer.stop();
                    BackgroundAudioService.mediaPlayer.reset();
                    BackgroundAudioService.mediaPlayer.release();
                    BackgroundAudioService.mediaPlayer = null;
                    stopService(new Intent(RapsongDetail.this, BackgroundAudioService.class));

                }
            }
        } catch (IllegalStateException mException) {

        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this screen, the station list is started again
        // as a new activity.
        startActivity(new Intent(RapsongDetail.this, StationListActivity.class));


    }


    private void setJCplayerData() {


    }


    private void initControls() {
        try {
            // The bar's max is set to the music stream's maximum and its position to the current
            // volume, so every progress value is a volume index; for a maximum of 15, the range is
            // 0 to 15.
            volumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            volumeSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    // Each change while dragging writes the progress directly as the music volume
                    // index, with no system volume UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekParams.progress, 0);
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
