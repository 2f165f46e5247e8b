/*
 * Holds one station's name, short and long descriptions, image address and stream address. Nothing
 * here sets them, so they are filled by reflective parsing such as Gson's, and an absent key
 * leaves its getter returning null.
 */
package com.telmera.Model;

/**
 * One station of the station file.
 */
public class Station {

    private String name, desc, longDesc, imageURL, streamURL;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getStreamURL() {
        return streamURL;
    }
}
