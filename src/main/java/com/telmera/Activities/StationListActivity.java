/*
 * Shows the station list. On create it reads the bundled raw stations resource as UTF-8 text,
 * parses it with Gson into one ModelTelmeRa and fills rapList, which the adapter displays. Tapping
 * a row opens SampleMediaplayer with that station's name, both descriptions, image URL and stream
 * URL. getData offers a network path through NetworkAccessor whose response arrives in
 * onSuccessResult and fills the list the same way, but onCreate calls only getRawjson.
 */
package com.telmera.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.telmera.Adapter.Main_station_adapter;
import com.telmera.Model.ModelTelmeRa;
import com.telmera.Network.NetworkAccessor;
import com.telmera.R;
import com.telmera.RecyclerTouchHelper.RecyclerTouchListener;
import com.telmera.Utils.CommonMethods;
import com.telmera.interface_listeners.ClickListener;
import com.telmera.interface_listeners.CommonResponseListener;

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

import org.json.JSONObject;

public class StationListActivity extends AppCompatActivity implements CommonResponseListener {

    private Main_station_adapter mAdapter;


    private Gson gson            = new Gson();
    /**
     * The adapter holds this same list, so items are appended here and then announced with
     * notifyDataSetChanged.
     */
    private List<ModelTelmeRa> rapList = new ArrayList<>();
    private RecyclerView         recyclerMainlist;

    /**
     * Created in getData and dismissed in onSuccessResult.
     */
    ProgressDialog progressDialog = null;
    private NetworkAccessor networkAccessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        init();
        getRawjson();
    }

    private void init() {
        networkAccessor = NetworkAccessor.Instance();

          recyclerMainlist = findViewById(R.id.recycler_list);
          mAdapter  = new Main_station_adapter(this, rapList);
          recyclerMainlist.setLayoutManager(new LinearLayoutManager(this));
          recyclerMainlist.setItemAnimator(new DefaultItemAnimator());
          recyclerMainlist.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
          recyclerMainlist.setAdapter(mAdapter);

          recyclerMainlist.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerMainlist, new ClickListener() {
              @Override
              public void onClick(View view, final int position) {
                  // Every entry in rapList is the same parsed object, so the row index selects the
                  // station inside it. For example, with three stations, tapping row 2 reads
                  // getStation().get(2) from that shared object.
                  ModelTelmeRa response = rapList.get(position);

                  Intent mainIntent = new Intent(StationListActivity.this, SampleMediaplayer.class);
                  mainIntent.putExtra("rap_name",response.getStation().get(position).getName());
                  mainIntent.putExtra("rap_short_desc",response.getStation().get(position).getDesc());
                  mainIntent.putExtra("img_url",response.getStation().get(position).getImageURL());
                  mainIntent.putExtra("rap_long_desc",response.getStation().get(position).getLongDesc());
                  mainIntent.putExtra("stream_url",response.getStation().get(position).getStreamURL());
                  startActivity(mainIntent);

              }

              @Override
              public void onLongClick(View view, int position) {

              }
          }));

    }

    private void getData() {
        if (CommonMethods.isOnline(this)) {

            progressDialog = ProgressDialog.show(this, "", "Loading...");
            progressDialog.show();
            // An empty JSON body is posted. The path string passed here must match the case label
            // in onSuccessResult, which routes the response by that string.
            JSONObject rawObject = new JSONObject();
            networkAccessor.commonPostCall(rawObject,
                    this,
                    this,
                    "v0/b/demo-storage.example/o/stations.json?alt=media&token=YOUR_STORAGE_TOKEN");

        } else {
            Toast.makeText(this, "No internet.", Toast.LENGTH_SHORT).show();
        }
    }


    private void getRawjson() {
        InputStream inputStream = getResources().openRawResource(R.raw.stations);

        Writer writer = new StringWriter();
        // Copies the resource in chunks of up to 1024 characters until read returns -1.
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }

            // close text file
            inputStream.close();
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        // If reading fails partway, the text read so far is still parsed.
        String jsonString = writer.toString();

        ModelTelmeRa rapList_obj = gson.fromJson(""+jsonString, ModelTelmeRa.class);
        Log.e("Station listGetdata", ""+rapList_obj.getStation());
        // With an empty station array, only a toast is shown and the adapter is not touched.
        if (rapList_obj.getStation().size() <= 0) {
            Toast.makeText(this, "No data available", Toast.LENGTH_SHORT).show();
        } else {

            // The same object is added once per station, so the list size equals the station
            // count. For example, five stations give five references to one object.
            for (int i = 0; i < rapList_obj.getStation().size(); i++) {

                rapList.add(rapList_obj);

            }

            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSuccessResult(JsonElement results, String url, int id) {

        Log.e("Station list", ""+results.toString());
        progressDialog.dismiss();

        // Responses for any other path fall through the switch and are ignored.
        switch (url) {

            case "v0/b/demo-storage.example/o/stations.json?alt=media&token=YOUR_STORAGE_TOKEN":

                ModelTelmeRa rapList_obj = gson.fromJson(""+results, ModelTelmeRa.class);
                Log.e("Station listGetdata", ""+rapList_obj.getStation());
                if (rapList_obj.getStation().size() <= 0) {
                    Toast.makeText(this, "No data available", Toast.LENGTH_SHORT).show();
                } else {

                    // New entries are appended after any that are already in rapList, because the
                    // list is not cleared first.
                    for (int i = 0; i < rapList_obj.getStation().size(); i++) {

                        rapList.add(rapList_obj);

                    }

                    mAdapter.notifyDataSetChanged();
                }
                break;


        }
    }

    @Override
    public void onFailResult(String results, String url, int id) {

    }
}
