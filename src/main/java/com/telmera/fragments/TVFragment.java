/*
 * Inflates fragment_tv through Fragment's layout constructor and adds no behaviour.
 */
package com.telmera.fragments;

import androidx.fragment.app.Fragment;

import com.telmera.R;

public class TVFragment extends Fragment {

    public TVFragment() {
        super(R.layout.fragment_tv);
    }
}
