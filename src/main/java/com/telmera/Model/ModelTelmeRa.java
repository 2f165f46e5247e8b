package com.telmera.Model;

import java.util.List;

/**
 * The station file (res/raw/stations), as Gson parses it.
 */
public class ModelTelmeRa {

    private List<Station> station;

    public List<Station> getStation() {
        return station;
    }
}
