package com.telmera.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telmera.Activities.RapsongDetail;
import com.telmera.R;

/**
 * The Rap Station's home tab: the station its activity was opened with, and a button that opens
 * that station in RapsongDetail with the same extras.
 */
public class HomeFragment extends Fragment {

    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Intent mIntent = requireActivity().getIntent();
        ((TextView) view.findViewById(R.id.txt_rap_name_home)).setText(mIntent.getStringExtra("rap_name"));
        ((TextView) view.findViewById(R.id.txt_rap_short_desc_home)).setText(mIntent.getStringExtra("rap_short_desc"));
        view.findViewById(R.id.btn_listen_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), RapsongDetail.class).putExtras(mIntent));
            }
        });
    }
}
