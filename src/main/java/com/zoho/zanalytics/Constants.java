/*
 * Nested constant holders; only Api defines a value, the key Crash passes to Validator.
 */
package com.zoho.zanalytics;

class Constants {

    public static class Api {
        protected static final String DEVICE_BODY = "deviceBody";
    }

    public static class Orientation {
    }

    public static class Size {
    }

    public static class MultiPart {
    }

    public static class Messages {
    }
}
