/*
 * Inflates fragment_archives through Fragment's layout constructor and adds no behaviour.
 */
package com.telmera.fragments;

import androidx.fragment.app.Fragment;

import com.telmera.R;

public class ArchivesFragment extends Fragment {

    public ArchivesFragment() {
        super(R.layout.fragment_archives);
    }
}
