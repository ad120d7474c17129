package com.zoho.zia.utils;

import android.util.Log;

/**
 * The SDK's log: each line goes to the Android log under the caller's tag (a message that is null,
 * as an exception's may be, is logged as "null").
 */
public final class ZiaLog {

    private ZiaLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
