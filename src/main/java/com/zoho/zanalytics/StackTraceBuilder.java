/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zoho.zanalytics;

class StackTraceBuilder {

}
