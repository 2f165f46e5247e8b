/*
 * Hosts four tabbed screens under a bottom navigation bar and shows the home tab first. Each tab
 * selection builds a new fragment and replaces whatever is in the content container, so a tab
 * keeps no state between switches. The action bar gets a title and an up arrow, and pressing that
 * arrow finishes the activity.
 */
package com.telmera.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.eightbitlab.bottomnavigationbar.BottomBarItem;
import com.eightbitlab.bottomnavigationbar.BottomNavigationBar;
import com.telmera.R;
import com.telmera.fragments.ArchivesFragment;
import com.telmera.fragments.ConnectFragment;
import com.telmera.fragments.HomeFragment;
import com.telmera.fragments.TVFragment;

public class TelmeRaActivity extends AppCompatActivity {

    BottomNavigationBar mBottomNavigationBar;
    /**
     * Holds the fragment most recently shown by loadFragment.
     */
    private Fragment mFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rap_station);
        initializeViews();
        // setBottomBar needs the bar that initializeViews binds, so these two calls must stay in
        // this order.
        setBottomBar();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Rap Station");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Passing null makes loadFragment fall back to a new HomeFragment, the same screen that
        // tab 0 creates.
        loadFragment(null);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled above; it closes this screen rather than
        // navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * loads the particular element of the bottom bar when we select it
     *
     * @param fragment the fragment element of the bottom bar, or null for the home fragment
     */
    private void loadFragment(Fragment fragment) {
        if (fragment == null) {
            fragment = new HomeFragment();
        }
        mFragment = fragment;

        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment currently in the container before adding the new one;
        // commit schedules the change rather than running it immediately.
        mFragmentTransaction.replace(R.id.contentContainer, fragment);
        mFragmentTransaction.commit();
    }

    private void setBottomBar() {

        BottomBarItem homeItem = new BottomBarItem(R.drawable.ic_home, R.string.home);
        BottomBarItem connectItem = new BottomBarItem(R.drawable.ic_refresh, R.string.connect);
        BottomBarItem archivesItem = new BottomBarItem(R.drawable.ic_gear, R.string.archives);
        BottomBarItem tvItem = new BottomBarItem(R.drawable.ic_film, R.string.tv);

        // Tabs are indexed in the order they are added, 0 to 3, which the switch below relies on;
        // any other index loads nothing.
        mBottomNavigationBar.addTab(homeItem);
        mBottomNavigationBar.addTab(connectItem);
        mBottomNavigationBar.addTab(archivesItem);
        mBottomNavigationBar.addTab(tvItem);



        mBottomNavigationBar.setOnSelectListener(new BottomNavigationBar.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                switch (index) {
                    case 0:
                        loadFragment(new HomeFragment());
                        break;
                    case 1:
                        loadFragment(new ConnectFragment());
                        break;
                    case 2:
                        loadFragment(new ArchivesFragment());
                        break;
                    case 3:
                        loadFragment(new TVFragment());
                        break;

                }
            }
        });
    }


    /**
     * initialize the views
     */
    private void initializeViews() {
        mBottomNavigationBar = findViewById(R.id.bottom_bar);

    }
}
