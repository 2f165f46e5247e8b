package com.telmera.Utils;

import com.telmera.R;

import java.util.HashMap;

public class Constants {

    /**
     * Each station name of res/raw/stations, mapped to its bundled image.
     */
    public static final HashMap<String, Integer> h = new HashMap<>();

    static {
        h.put("Rap Station", R.drawable.rap_station);
        h.put("R&B Station", R.drawable.rnb_station);
        h.put("Gospel Station", R.drawable.gospel_station);
    }
}
