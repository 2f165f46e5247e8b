package com.telmera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telmera.Activities.HomeActivity;
import com.telmera.Activities.StationListActivity;
import com.telmera.Activities.TelmeRaActivity;

import org.robolectric.Robolectric;

/**
 * Walks the app as its user does, from the launcher on, and gives the intent each tap starts.
 */
final class Taps {

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A finger's tap on row N of the station list. */
    static Intent stationRow(int row) {
        StationListActivity list = Robolectric.buildActivity(StationListActivity.class).setup().get();
        ViewGroup recycler = list.findViewById(R.id.recycler_list);
        View item = recycler.getChildAt(row);
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(list).getNextStartedActivity();
    }

    /** The home screen's "Rap song". */
    static Intent rapSong() {
        return click(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.txt_rap_song_intent);
    }

    /** The Rap Station's Home tab's button. */
    static Intent listen() {
        TelmeRaActivity rap = Robolectric.buildActivity(TelmeRaActivity.class, rapSong()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return click(rap, R.id.btn_listen_home);
    }
}
