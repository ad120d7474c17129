/*
 * Declares no fields or methods beyond a public no-argument constructor.
 */
package com.zoho.zanalytics.inappupdates;

class AppUpdateUtils {
    public AppUpdateUtils() {
    }
}
