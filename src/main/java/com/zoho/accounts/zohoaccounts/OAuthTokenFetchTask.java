/*
 * Exchanges an authorization code for tokens in the background and reports the outcome to the
 * launching activity's callback. The caller passes code, rt hash and client secret in that order.
 * doInBackground posts them to the token URL, stores the access token, refresh token and client
 * secret under the intent's scopes, and tries to record the user's email from the email cookie.
 * onPostExecute sends result code 8263 with the token, a success flag and any error message, then
 * finishes the activity unless it was created for a fragment.
 */
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.json.JSONObject;

public class OAuthTokenFetchTask extends AsyncTask<String, String, String> {
    private static final String TAG = "OAUTH-Token-Fetch";
    /**
     * Set only when the exchange fails, and sent as the error entry; it stays null on success.
     */
    String errorCause = null;
    Activity mActivity = null;
    boolean isFragment = false;
    /**
     * Subtracted from expires_in before storing, so the token counts as expired that much early;
     * for example, expires_in 3600000 is stored as 3420000.
     */
    private static final int CUT_OFF_FOR_ACCESSTOKEN_EXPIRY = 180000;

    public OAuthTokenFetchTask(Activity activity, boolean isFragment) {
        this.mActivity = activity;
        this.isFragment = isFragment;
    }

    @Override
    protected String doInBackground(String... param) {
        String accessToken = null;
        try {
            final String scopes = mActivity.getIntent().getStringExtra("scopes");
            String finalURL = IAMOAuthSDK.getIAMOAuthTokenURL();
            StringBuilder params = new StringBuilder();
            params.append("client_id=").append(IAMConstants.clientId)
                    .append("&redirect_uri=https://iam")
                    .append("&client_secret=").append(param[2])
                    .append("&code=").append(param[0])
                    .append("&grant_type=authorization_code")
                    .append("&rt_hash=").append(param[1])
            ;
            String response = IAMOAuthSDK.connectToPOSTData(finalURL, params.toString());
            JSONObject json = new JSONObject(response);
            // getString throws if the reply lacks access_token, which sets errorCause from the
            // message.
            accessToken = json.getString("access_token");
            IAMOAuthSDK iamUtil = IAMOAuthSDK.getInstance(mActivity);
            iamUtil.addAccessToken(scopes, accessToken, (json.getInt("expires_in") - CUT_OFF_FOR_ACCESSTOKEN_EXPIRY));
            iamUtil.setRefreshToken(json.getString("refresh_token"), scopes);
            iamUtil.setClientSecret(param[2]);
            // The email lookup has its own try, so a missing or undecryptable cookie does not undo
            // the tokens already stored.
            try {
                String email = IAMOAuthSDK.getCookie("email");
                String userEmail = iamUtil.decrypt(email);
                iamUtil.addUserEmail(userEmail);
            } catch (Exception e) {
                Log.e("OAUTH-Token-Fetch", "error in fetching email", e);
            }
        } catch (Exception e) {
            Log.e("OAUTH-Token-Fetch", "error in getting oauth token", e);
            errorCause = e.getMessage();
        }
        return accessToken;
    }

    @Override
    protected void onPostExecute(String token) {
        try {
            Bundle extras = mActivity.getIntent().getExtras();
            ResultReceiver callback = (ResultReceiver) extras.get("callback");
            if (callback != null) {
                Bundle bundle = new Bundle();
                bundle.putString("authtoken", token);
                bundle.putBoolean("booleanResult", token != null);
                bundle.putString("error", errorCause);
                callback.send(8263, bundle);
            }
        } catch (Exception e) {
            Log.e(TAG, "error in returning oauth token", e);
        }
        // With isFragment true, the host activity stays open after reporting.
        if (!isFragment)
            mActivity.finish();
    }
}
