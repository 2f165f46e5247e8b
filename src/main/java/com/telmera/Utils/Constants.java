package com.telmera.Utils;

import com.telmera.R;

import java.util.HashMap;

public class Constants {

    /**
     * Each station name of res/raw/stations, mapped to its bundled image.
     */
    public static final HashMap<String, Integer> STATION_IMAGES = new HashMap<>();

    static {
        STATION_IMAGES.put("Rap Station", R.drawable.rap_station);
        STATION_IMAGES.put("R&B Station", R.drawable.rnb_station);
        STATION_IMAGES.put("Gospel Station", R.drawable.gospel_station);
    }
}
