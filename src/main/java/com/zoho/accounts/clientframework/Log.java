package com.zoho.accounts.clientframework;

/**
 * Logging of the client SDK; debug lines are written only after IAMClientSDK.showLogs.
 */
class Log {
    private static final String TAG = "IAMClientSDK";
    private static boolean isDebugMode = false;

    static void setDebugMode() {
        isDebugMode = true;
    }

    static void e(String message) {
        if (isDebugMode) {
            android.util.Log.e(TAG, String.valueOf(message));
        }
    }

    static void networkLog(String message) {
        if (isDebugMode) {
            android.util.Log.d(TAG, String.valueOf(message));
        }
    }
}
