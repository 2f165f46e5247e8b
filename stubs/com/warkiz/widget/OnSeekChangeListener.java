package com.warkiz.widget;

/**
 * Replacement for the indicator seek bar library's listener (no registry serves it).
 */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
