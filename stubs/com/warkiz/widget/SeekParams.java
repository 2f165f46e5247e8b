package com.warkiz.widget;

/**
 * Replacement for the indicator seek bar library's change report (no registry serves it).
 */
public class SeekParams {

    public int progress;
}
