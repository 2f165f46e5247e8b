/*
 * Shows the home screen: on creation it reads a bundled JSON station file into a model with Gson,
 * wires three buttons, and subscribes the device to a push-messaging topic. getRawjson runs before
 * any listener exists, because the rap button's handler reads the first entry of rapList, which
 * only getRawjson fills. The station button opens the station list. The more button hands a
 * promotional text to the system share sheet. The rap button forwards the first station's fields
 * as string extras. Firebase work runs asynchronously through completion listeners and only writes
 * to the log.
 */
package com.telmera.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.telmera.Model.ModelTelmeRa;
import com.telmera.Model.Station;
import com.telmera.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    /**
     * Bound in init from the layout; every click handler set in onCreate dereferences them, so
     * init has to run before the listeners are attached.
     */
    private Button txtstation, txt_more;
    private TextView txt_rap_song;
    /**
     * Filled only by getRawjson, which adds the same parsed model once per station, so with three
     * stations this holds three references to one ModelTelmeRa.
     */
    private List<ModelTelmeRa> rapList = new ArrayList<>();
    private Gson gson = new Gson();
    private static final String TAG = "HomeActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        init();

        // Runs synchronously on the main thread before the listeners below are set, so rapList is
        // filled by the time any click can arrive.
        getRawjson();
        txtstation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(HomeActivity.this, StationListActivity.class);
                startActivity(mIntent);
            }
        });

        txt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failure to start the share, such as no app accepting plain-text ACTION_SEND,
                // is caught here and only printed.
                try {
                    Intent waIntent = new Intent();
                    waIntent.setAction(Intent.ACTION_SEND);
                    waIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "Download the Telmera app and listen to the Telmera Internetworks..,  " +
                                    "Where WE PLAY YOUR submitted Music, LIVE streaming TV, video archives, and more! Click Here.. " +
                                    "IOS https://apps.apple.com/us/app/telmera-network/id1446415284 " +
                                    "ANDROID https://play.google.com/store/apps/details?id=com.telmera&hl=en_US");
                    waIntent.setType("text/plain");
                    startActivity(waIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        txt_rap_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Needs at least one entry in rapList, which exists only when the JSON held one or
                // more stations; since every entry is the same model, index 0 gives the whole
                // station list.
                ModelTelmeRa mModel = rapList.get(0);

                Intent mIntent = new Intent(HomeActivity.this, TelmeRaActivity.class);

                // Only the first station is sent; these extra keys are the same ones RapsongDetail
                // reads from its intent.
                mIntent.putExtra("rap_name", mModel.getStation().get(0).getName());
                mIntent.putExtra("rap_short_desc", mModel.getStation().get(0).getDesc());
                mIntent.putExtra("img_url", mModel.getStation().get(0).getImageURL());
                mIntent.putExtra("rap_long_desc", mModel.getStation().get(0).getLongDesc());
                mIntent.putExtra("stream_url", mModel.getStation().get(0).getStreamURL());

                startActivity(mIntent);
            }
        });


        getFirebaseToken();
    }


    /**
     * Requests the instance ID asynchronously. On failure it logs and returns without subscribing.
     * On success it logs the token and then subscribes to the "news" topic, logging whether that
     * subscription succeeded; the token is not kept anywhere.
     */
    private void getFirebaseToken(){
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();

                        Log.d(TAG, "onComplete: Firebase Token: "+ token);
                        FirebaseMessaging.getInstance().subscribeToTopic("news")
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {

                                        Log.d(TAG, "Success : " + task.isSuccessful());

                                    }
                                });

                    }
                });
    }



    private void init() {
        txtstation = findViewById(R.id.txt_station_home);
        txt_more = findViewById(R.id.txt_more_home);
        txt_rap_song = findViewById(R.id.txt_rap_song_intent);
    }


    private void getRawjson() {

        // Copies the raw resource into a String in 1024-char chunks, decoding as UTF-8; read
        // returns -1 at end of stream, which ends the loop.
        InputStream is = this.getResources().openRawResource(R.raw.stations);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            is.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If reading throws, the exception is printed and whatever text was read up to then is
        // still parsed below.
        String jsonString = writer.toString();

        // Appending an empty string leaves the text unchanged. Gson maps the whole JSON document
        // onto ModelTelmeRa, and the lines below expect both the result and its station list to be
        // non-null.
        ModelTelmeRa model = gson.fromJson(jsonString + "", ModelTelmeRa.class);
        Log.e("Station listGetdata", model.getStation() + "");

        // An empty station list only shows a toast and leaves rapList empty; a list of two
        // stations adds the model twice.
        if (model.getStation().size() <= 0) {
            Toast.makeText(this, "No data available", Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < model.getStation().size(); i++) {
                rapList.add(model);
            }
        }

    }
}
