/*
 * Holds the action names (login, logout, sign-up) and outcome labels used in login reporting, plus
 * two logEvent overloads taking a context, an analytics key, a category and an action, the longer
 * one also a label and a value. AccountActivity calls the six-argument form with category
 * "INTRO_LOGIN", KEY_LOG_IN or KEY_SIGN_UP as the action, the app name as the label and a LABEL_*
 * constant as the value.
 */
package com.zoho.notebook.accounts;

import android.content.Context;
import android.text.TextUtils;

public class AccountsMetrics {

    public static final String KEY_LOG_IN = "USER_LOGGED_IN";
    public static final String KEY_LOG_OUT = "USER_LOGGED_OUT";
    public static final String KEY_SIGN_UP = "USER_SIGNED_UP";

    public static final String LABEL_SUCCESS = "Success";
    public static final String LABEL_FAILURE = "Failure";
    public static final String LABEL_FAILURE_AUTH_TOKEN_EXCEED = "AuthTokenExceed";
    public static final String LABEL_FAILURE_INVALID_SCOPE = "InvalidScope";
    public static final String LABEL_FAILURE_SERVER_ERROR = "ServerError";
    public static final String LABEL_FAILURE_SERVICE_NOT_CONFIGURED = "ServiceNotConfigured";

    public static void logEvent(Context context, String analyticsKey, String category, String action) {
        //TODO; Metrics not covered.
    }

    public static void logEvent(Context context, String analyticsKey, String category, String action, String label, String value) {
        //TODO; Metrics not covered.
        if(!TextUtils.isEmpty(analyticsKey)) {
        }
    }
}
