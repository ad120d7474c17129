/*
 * Empty public class with no fields or methods.
 */
package com.zoho.zanalytics;

public class BugReportBundle {
}
