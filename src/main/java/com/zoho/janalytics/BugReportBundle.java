/*
 * Pairs a screenshot value with a TouchView; both fields are public and also exposed through
 * getters.
 */
package com.zoho.janalytics;

import android.a.m;

public class BugReportBundle {
    public m screenshot;
    public TouchView touchView;

    public m getScreenshot() {
        return screenshot;
    }

    public TouchView getTouchView() {
        return touchView;
    }
}
