/*
 * Instance() lazily creates one shared accessor. commonPostCall resolves the base address from
 * resources on the caller's thread, then starts a worker thread. The worker writes the body, reads
 * the status, and either parses the reply or keeps the status message or exception text. deliver
 * then posts a single callback to the main looper.
 */
package com.telmera.Network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.telmera.R;
import com.telmera.interface_listeners.CommonResponseListener;

import org.json.JSONObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts JSON to the server that the base_url setting names, off the main thread, and hands the
 * parsed answer or the failure to the listener on the main thread.
 */
public class NetworkAccessor {

    private static NetworkAccessor instance;

    public static NetworkAccessor Instance() {
        if (instance == null) {
            instance = new NetworkAccessor();
        }
        return instance;
    }

    public void commonPostCall(final JSONObject body, Context context, final CommonResponseListener listener, final String url) {
        // The resource string is resolved before the thread starts, so the worker only uses the
        // resulting String and not the Context.
        final String baseUrl = context.getString(R.string.base_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // status stays 0 when a failure happens before a response code is read, so the
                // listener gets 0 together with the exception text.
                int status = 0;
                JsonElement result = null;
                String error = null;
                try {
                    // The path is joined straight onto the base string, with no separator added or
                    // removed.
                    HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    status = connection.getResponseCode();
                    // Any code below 300 is parsed as a JSON body; 300 and above keep only the
                    // status text. For example, a 404 gives a null result and the response message
                    // as error.
                    if (status < 300) {
                        // A 2xx reply that is not valid JSON throws into the catch, so the
                        // listener hears a failure whose status is still that 2xx code.
                        result = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    } else {
                        error = connection.getResponseMessage();
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    error = e.toString();
                }
                // Every path reaches this call, so each commonPostCall produces exactly one
                // callback.
                deliver(listener, url, status, result, error);
            }
        }).start();
    }

    private void deliver(final CommonResponseListener listener, final String url, final int status,
                         final JsonElement result, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Success depends on result alone, so any non-2xx status or exception goes to
                // onFailResult, even when error happens to be null.
                if (result != null) {
                    listener.onSuccessResult(result, url, status);
                } else {
                    listener.onFailResult(error, url, status);
                }
            }
        });
    }
}
