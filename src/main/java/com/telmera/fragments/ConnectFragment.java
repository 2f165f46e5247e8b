/*
 * Inflates fragment_connect through Fragment's layout constructor and adds no behaviour.
 */
package com.telmera.fragments;

import androidx.fragment.app.Fragment;

import com.telmera.R;

public class ConnectFragment extends Fragment {

    public ConnectFragment() {
        super(R.layout.fragment_connect);
    }
}
