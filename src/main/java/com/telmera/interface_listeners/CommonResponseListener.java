package com.telmera.interface_listeners;

import com.google.gson.JsonElement;

/**
 * Answers of NetworkAccessor: url is the path that was called, id the HTTP status.
 */
public interface CommonResponseListener {

    void onSuccessResult(JsonElement results, String url, int id);

    void onFailResult(String results, String url, int id);
}
