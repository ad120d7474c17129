/*
 * Declares a public class with no members or behaviour.
 */
package com.zoho.janalytics;

public class JAnalyticsApiTracker {
}
