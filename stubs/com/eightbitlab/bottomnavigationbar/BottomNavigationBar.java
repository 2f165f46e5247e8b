package com.eightbitlab.bottomnavigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the bottom navigation bar library (no registry serves it): a row of tabs, each
 * its icon over its title. The first tab starts selected; the selected tab is shown opaque, the
 * others faded.
 */
public class BottomNavigationBar extends LinearLayout {

    public interface OnSelectListener {
        void onSelect(int index);
    }

    private OnSelectListener listener;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTab(BottomBarItem item) {
        final int index = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(item.titleRes);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
        tab.setGravity(Gravity.CENTER);
        tab.setAlpha(index == 0 ? 1f : 0.4f);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
                }
                if (listener != null) {
                    listener.onSelect(index);
                }
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
