/*
 * Receives the touched row's view and adapter position for taps and long presses.
 */
package com.telmera.interface_listeners;

import android.view.View;

public interface ClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
