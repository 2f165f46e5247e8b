/*
 * Shows a read-only detail card for one station, built from string extras sent by the song detail
 * screen, and closes itself when the OK button is pressed.
 */
package com.telmera.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telmera.R;
import com.telmera.Utils.Constants;

public class RapInfoActivity extends AppCompatActivity {

    private TextView txt_rap_name, txt_short_desc, txt_rap_long_desc;
    private ImageView img_song;
    private Button btnok;
    /**
     * Assigned in init from intent extras; a missing extra stays null, and because setData appends
     * an empty string, a null is shown as the text "null".
     */
    private String str_rap_name, str_rap_short_desc, str_img_url, str_long_desc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rap_info);
        init();
        setData();

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void init(){
        txt_rap_name = findViewById(R.id.txt_rap_name_info);
        txt_short_desc = findViewById(R.id.txt_rap_short_desc_info);
        img_song = findViewById(R.id.img_rap_info_dtl);
        txt_rap_long_desc = findViewById(R.id.txt_rap_long_desc);
        btnok = findViewById(R.id.btnok);

        Intent mIntent = getIntent();

        // These keys carry the _info suffix and match the ones RapsongDetail puts when it opens
        // this screen.
        str_rap_name = mIntent.getStringExtra("rap_name_info");
        str_rap_short_desc = mIntent.getStringExtra("rap_short_desc_info");
        str_img_url = mIntent.getStringExtra("rap_img_url_info");
        str_long_desc = mIntent.getStringExtra("rap_long_desc_info");


    }

    private void setData(){
        // Relies on init having run first, since it reads both the views and the strings that init
        // assigns.
        txt_rap_name.setText(str_rap_name +"");
        txt_short_desc.setText(str_rap_short_desc +"");
        // the station image is a bundled drawable looked up by station name
        img_song.setImageResource(Constants.STATION_IMAGES.get(str_rap_name));
        txt_rap_long_desc.setText(str_long_desc +"");
    }

}
