/*
 * Returns the stored token at once while more than a safety margin of its lifetime remains.
 * Otherwise the refresh token is posted to the IAM token URL on a background AsyncTask. Token
 * state lives as one string under IAMConstants.DATA in NewSharedPref, and a refresh rewrites it.
 * The callback hears onTokenFetchInitiated before a refresh, then onPostExecute reports complete
 * or failed on the main thread.
 */
package com.zoho.accounts.clientframework;

import android.content.Context;
import android.os.AsyncTask;

import com.zoho.accounts.clientframework.prefutil.NewSharedPref;

import org.json.JSONObject;

/**
 * Hands out the stored access token, refreshing it with the refresh token when it has expired.
 */
class AccountsHandler {
    /**
     * A token counts as expired this long before it does, so it outlives the request it is used
     * for.
     */
    private static final long EXPIRY_MARGIN_MILLIS = 60000;
    /**
     * The margin for WMS requests: 420000 ms is seven minutes, against one minute otherwise.
     */
    private static final long WMS_EXPIRY_MARGIN_MILLIS = 420000;

    private final Context context;

    AccountsHandler(Context context) {
        this.context = context;
    }

    /**
     * Absolute expiry time in epoch milliseconds for an expires_in value from the server.
     */
    static long calculateExpiry(long expiresIn, boolean isInSeconds) {
        // For example, an expires_in of 3600 seconds gives now plus 3,600,000 ms, while false
        // takes the value as milliseconds already.
        return System.currentTimeMillis() + (isInSeconds ? expiresIn * 1000 : expiresIn);
    }

    /**
     * The client SDK keeps one signed-in user, so the login id does not pick another token.
     */
    void getAuthToken(String loginID, IAMTokenCallback callback, boolean forceRefresh, boolean forWMS) {
        getAuthToken(callback, forceRefresh, forWMS);
    }

    void getAuthToken(final IAMTokenCallback callback, final boolean forceRefresh, final boolean forWMS) {
        final NewSharedPref newSharedPref = new NewSharedPref(context);
        final String data = newSharedPref.getFromStoredPref(IAMConstants.DATA);
        // With no stored token data, the request fails with no_user and no network call is made.
        if (data == null) {
            callback.onTokenFetchFailed(IAMErrorCodes.no_user);
            return;
        }
        final IAMOAuth2Token token = new IAMOAuth2Token(data);
        final long margin = forWMS ? WMS_EXPIRY_MARGIN_MILLIS : EXPIRY_MARGIN_MILLIS;
        // For example, with 300000 ms left, a normal request gets an IAMToken valid for 240000 ms.
        // A WMS request refreshes, because 300000 is below 420000. forceRefresh always refreshes.
        if (!forceRefresh && token.getMillisRemaining() > margin) {
            callback.onTokenFetchComplete(new IAMToken(token.getAuthToken(), token.getMillisRemaining() - margin));
            return;
        }
        callback.onTokenFetchInitiated();
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                IAMClientSDK sdk = IAMClientSDK.getInstance(context);
                String payload = "client_id=" + sdk.getClientID() +
                        "&client_secret=" + sdk.getClientSecret() +
                        "&refresh_token=" + token.getRefreshToken() +
                        "&grant_type=refresh_token";
                NetworkingUtil.Response response = NetworkingUtil.connectToPOSTData(URLUtil.getIAMOAuthTokenURL(context), payload);
                try {
                    JSONObject responseObject = new JSONObject(response.getResponse());
                    if (!responseObject.has(IAMConstants.ACCESS_TOKEN)) {
                        // A response without access_token has its error text mapped by
                        // Util.getErrorCode, and the stored token stays unchanged.
                        return Util.getErrorCode(responseObject.optString(IAMConstants.ERROR));
                    }
                    token.setAuthToken(responseObject.getString(IAMConstants.ACCESS_TOKEN));
                    token.setValidUpto(calculateExpiry(responseObject.getLong(IAMConstants.EXPIRES_IN), true));
                    // Written back so that later calls see the new access token and expiry without
                    // another refresh.
                    newSharedPref.setIntoStoredPref(IAMConstants.DATA, token.toString());
                    return new IAMToken(token.getAuthToken(), token.getMillisRemaining() - margin);
                } catch (Exception e) {
                    Log.e(e.getMessage());
                    // An unparsable or unreadable response becomes NETWORK_ERROR.
                    return IAMErrorCodes.NETWORK_ERROR;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof IAMToken) {
                    callback.onTokenFetchComplete((IAMToken) result);
                } else {
                    // Any result that is not an IAMToken is reported as an error code.
                    callback.onTokenFetchFailed((IAMErrorCodes) result);
                }
            }
        }.execute();
    }
}
