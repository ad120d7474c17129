/*
 * Public static wrappers that forward a screen's start and end to ScreenProcessor.
 */
package com.zoho.janalytics;

public class JAnalyticsScreenTracker {

    public static void trackScreenStart(String screenName) {

        ScreenProcessor.startScreenRecord(screenName);
    }

    public static void trackScreenEnd(String screenName) {

        ScreenProcessor.endScreenRecord(screenName);

    }
}
