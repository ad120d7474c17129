/*
 * Process-wide lifecycle flags kept in static fields, read and written by Engine and Strokes.
 */
package com.zoho.zanalytics.corePackage;

class AppFlags {

    public static boolean appFirstStarted = false;
    public static int totalActivityCount = 0;
    public static boolean appBackgroundFlag = false;

    public AppFlags() {}
}
