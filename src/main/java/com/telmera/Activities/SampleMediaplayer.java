/*
 * Shows one station chosen from the list (its name, its short description and an image looked up
 * by name) and drives playback through MediaPlayerService. The play and stop buttons send
 * started-service intents that carry the stream URL. The activity also binds to the service from
 * onResume until onPause and registers itself as the IMediaPlayer callback, so the service's play,
 * pause, stop and error events update the play button icon. The static current_song keeps the name
 * of the station that last started playback, and the pause icon appears only when the station on
 * screen matches it, ignoring case. The info and share icons open RapInfoActivity with the station
 * extras, or open a plain-text share chooser.
 */
package com.telmera.Activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telmera.R;
import com.telmera.Service.MediaPlayerService;
import com.telmera.Utils.Constants;
import com.telmera.interface_listeners.IMediaPlayer;

public class SampleMediaplayer extends AppCompatActivity implements IMediaPlayer {

    private Button mButtonPlay, mButtonStop;
    private TextView txt_rap_name, txt_short_desc;
    private ImageView img_song;
    private ImageView vol_up, vol_off;
    /**
     * These hold the extras read in onCreate, and each stays null if the caller left its key out.
     */
    private String str_rap_name, str_rap_short_desc, str_img_url, str_stream_url, str_long_desc;
    private ImageView img_info_detail, img_share_song;
    private MediaPlayerService mMediaService;
    /**
     * This is set as soon as binding is requested, not when the connection arrives, so
     * doUnbindService still unbinds if onServiceConnected has not run yet.
     */
    private boolean mIsBound;

    /**
     * It is static, so it outlives each instance of this activity. It is written only when play is
     * pressed with a non-empty stream URL.
     */
    public static String current_song;
    private String mExtStorePath;

    /**
     * On connect, the activity reaches the service, registers for playback events and brings the
     * button in line with the current state. On disconnect it drops the reference, so the delayed
     * check in onCreate sees null.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to the service's LocalBinder type to reach the service instance
            // itself.
            mMediaService = ((MediaPlayerService.LocalBinder) iBinder).getService();
            mMediaService.setIMediaPlayer(SampleMediaplayer.this);
            setControlState();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mMediaService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_mediaplayer);
        mButtonPlay = findViewById(R.id.btn_play_sample);
        mButtonStop = findViewById(R.id.btn_stop_sample);
        txt_rap_name = findViewById(R.id.txt_rap_name_dtl_sample);
        txt_short_desc = findViewById(R.id.txt_rap_desc_dtls_sample);
        img_song = findViewById(R.id.img_dtls_sample);
        img_info_detail = findViewById(R.id.img_info_dtl_sample);
        img_share_song = findViewById(R.id.img_share_dtl_sample);

        Intent intent = getIntent();
        str_rap_name = intent.getStringExtra("rap_name");
        str_rap_short_desc = intent.getStringExtra("rap_short_desc");
        str_img_url = intent.getStringExtra("img_url");
        str_long_desc = intent.getStringExtra("rap_long_desc");
        str_stream_url = intent.getStringExtra("stream_url");
        initListeners();
        setdata();
        setOnclick();
        // With no current song, the button keeps the icon from the layout. A matching song gets
        // the pause icon 100 ms later on this thread's looper if the bound service is playing;
        // any other song gets the play icon at once.
        if (current_song != null) {
            if (current_song.equalsIgnoreCase(str_rap_name)) {
                // Binding starts only in onResume, so mMediaService is usually still null here.
                // The delayed run reads it later and leaves the icon alone if the connection has
                // not arrived by then.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        if (mMediaService != null && mMediaService.isPlaying()) {
                            mButtonPlay.setBackgroundResource(R.drawable.ic_pause_white_24dp);
                        }
                    }
                };
                handler.postDelayed(r, 100);

            } else {
                mButtonPlay.setBackgroundResource(R.drawable.ic_play_arrow_white_24dp);
            }
        }

    }



    /**
     * Concatenating with an empty string makes a missing extra show as the text null instead of
     * failing.
     */
    private void setdata() {
        txt_rap_name.setText("" + str_rap_name);
        txt_short_desc.setText("" + str_rap_short_desc);

        try {
            // Any exception from the image lookup or from setting the image is printed, and the
            // view keeps the image it already has.
            img_song.setImageResource(Constants.STATION_IMAGES.get(str_rap_name));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setOnclick() {
        img_info_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the name, both descriptions and the image URL under *_info keys. The
                // stream URL is not forwarded.
                Intent i = new Intent(SampleMediaplayer.this, RapInfoActivity.class);
                i.putExtra("rap_name_info", str_rap_name);
                i.putExtra("rap_short_desc_info", str_rap_short_desc);
                i.putExtra("rap_long_desc_info", str_long_desc);
                i.putExtra("rap_img_url_info", str_img_url);
                startActivity(i);
            }
        });

        img_share_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareContent();
            }
        });
    }


    /**
     * Sends the station name inside a fixed text through a chooser. Any exception is swallowed, so
     * a failed share does nothing visible.
     */
    public void shareContent() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "I'm listening to " + str_rap_name + " on Demo Radio Group Where We PLAY YOUR submitted Music!Download and listen to the radio stations, see LIVE streaming and more! Click Here.. IOS https://apps.apple.com/us/app/demo-radio-group/id1000000000 ANDROID https://play.google.com/store/apps/details?id=com.demoradio.app&hl=en_US");
            startActivity(Intent.createChooser(shareIntent, "Share using"));
        } catch (Exception e) {

        }
    }


    private void initListeners() {

        mButtonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pause icon is set before the URL check, so it changes even when no intent is
                // sent.
                mButtonPlay.setBackgroundResource(R.drawable.ic_pause_white_24dp);
                if (str_stream_url != null && !str_stream_url.equals("")) {
                    Intent intent = new Intent(SampleMediaplayer.this, MediaPlayerService.class);
                    // The same button sends a toggle, so the service decides between play and
                    // pause.
                    intent.setAction(MediaPlayerService.ACTION_TOGGLE_PLAYBACK);
                    intent.putExtra("url", str_stream_url);
                    startService(intent);
                    // Recorded only after the intent is sent, so later icon decisions treat this
                    // station as the one playing.
                    current_song = str_rap_name;
                }
            }
        });

        mButtonStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop shows the play icon at once and leaves current_song unchanged.
                mButtonPlay.setBackgroundResource(R.drawable.ic_play_arrow_white_24dp);
                Intent intent = new Intent(SampleMediaplayer.this, MediaPlayerService.class);
                intent.setAction(MediaPlayerService.ACTION_STOP);
                intent.putExtra("url", str_stream_url);
                startService(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding here and unbinding in onPause keep the service callback registered only while
        // the activity is in the foreground.
        doBindService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After onPause this call does nothing, because mIsBound is already false.
        doUnbindService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        doUnbindService();
    }


    /**
     * Bind the {@link MediaPlayerService}.
     */
    private void doBindService() {
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(new Intent(this, MediaPlayerService.class), mConnection, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    /**
     * Unbind the {@link MediaPlayerService}.
     */
    private void doUnbindService() {
        // The guard avoids a second unbindService on the same connection, which would throw
        // IllegalArgumentException.
        if (mIsBound) {
            unbindService(mConnection);
            mIsBound = false;
        }
    }


    @Override
    public void onAudioPlay() {
        // Only the play event passes true. Pause, stop and error all reset the icon to play.
        setPlayerState(true);
    }

    @Override
    public void onAudioPause() {
        setPlayerState(false);
    }

    @Override
    public void onAudioStop() {
        setPlayerState(false);
    }

    @Override
    public void onError() {
        setPlayerState(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After this activity finishes, a new StationListActivity is started, which loads its list
        // again from scratch.
        Intent intent = new Intent(SampleMediaplayer.this, StationListActivity.class);
        startActivity(intent);
    }

    private void setControlState() {
        // Needs a non-null service. It is called only from onServiceConnected, right after the
        // service field is set.
        if (mMediaService.isPlaying()) {
            setPlayerState(true);

        } else {
            setPlayerState(false);
        }
    }


    /**
     * Set the current playback status.
     */
    public void setPlayerState(boolean isPlaying) {
        // With true and current_song "Jazz FM" while this screen shows "jazz fm", the pause icon
        // is set after 100 ms. With true and a different current song, the play icon is set. With
        // true and no current song, the icon is left alone. With false, the play icon is always
        // set.
        if (isPlaying) {

            if (current_song != null) {
                if (current_song.equalsIgnoreCase(str_rap_name)) {
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            mButtonPlay.setBackgroundResource(R.drawable.ic_pause_white_24dp);
                        }
                    };
                    handler.postDelayed(r, 100);

                } else {
                    mButtonPlay.setBackgroundResource(R.drawable.ic_play_arrow_white_24dp);
                }
            }


        } else {
            mButtonPlay.setBackgroundResource(R.drawable.ic_play_arrow_white_24dp);
        }
    }

}
