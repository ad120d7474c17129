/*
 * Holds one process-wide client configuration and drives OAuth sign-in with an authorization code,
 * a remote-token exchange, token lookups and revocation. Configuration comes from one of three
 * init overloads. presentLoginScreen stores the callback and a random state, then opens the
 * sign-in page. handleRedirection later checks the returned state and exchanges the code on a
 * background thread. Successful exchanges write the token JSON under IAMConstants.DATA, which
 * isUserSignedIn and revoke read back. The callback and the tab activity are static, so every
 * caller shares them and the latest login attempt replaces them.
 */
package com.zoho.accounts.clientframework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import com.zoho.accounts.clientframework.prefutil.NewSharedPref;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class IAMClientSDK {
    /**
     * Client ID, scopes and portal ID are read and written through mInstance rather than this. The
     * constructor is private and only getInstance creates an object, so both refer to the same
     * instance.
     */
    private String clientID;
    private String scopes;
    private Context mContext;
    private String redirUrl;
    private String portalID;
    private String clientSecret;
    private String accountsPortalBaseUrl;
    /**
     * State sent with the most recently generated login URL. handleRedirection accepts a redirect
     * only if its state equals this value, and clears it on every redirect that carries data.
     */
    private String authState;
    /**
     * Static, so whichever callback was last given to presentLoginScreen or setTokenCallback
     * receives the results of handleRedirection and fetchOauthAndLogin.
     */
    private static IAMTokenCallback tokenCallback;
    private static ChromeTabActivity chromeTabActivity;
    private static IAMClientSDK mInstance;


    private IAMClientSDK(Context context) {
        mContext = context;
    }

    /**
     * Creates the single instance on the first call. Later calls keep the stored configuration and
     * only swap in the new context, so the last caller's context is used for preferences and
     * resource lookups.
     */
    public static IAMClientSDK getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new IAMClientSDK(context);
        } else {
            mInstance.setContext(context);
        }

        return mInstance;
    }

    public static IAMTokenCallback getTokenCallback() {
        return tokenCallback;
    }
    public static void setChromeTabActivity(ChromeTabActivity activity) {
        chromeTabActivity  = activity;
    }

    private void setContext (Context context) {
        mContext = context;
    }

    public static void setTokenCallback(IAMTokenCallback tokenCallback) {
        IAMClientSDK.tokenCallback = tokenCallback;
    }

    public static void showLogs() {
        Log.setDebugMode();
    }
    /**
     * Clears the client ID, secret, portal ID and scopes, but leaves the portal base URL and the
     * redirect URL as they were.
     */
    public void flush(){
        setClientID(null);
        setClientSecret(null);
        setPortalID(null);
        setScopes(null);
        NewSharedPref newSharedPref = new NewSharedPref(mContext);
        // This key is the same string as IAMConstants.DATA, so it targets the stored token entry
        // that isUserSignedIn and revoke read.
        newSharedPref.setIntoStoredPref("com.zoho.accounts.data", null);
    }

    public String getAccountsPortalBaseUrl() {
        return accountsPortalBaseUrl;
    }

    public String getClientID() {return Util.encode(mInstance.clientID);}

    public String getClientSecret() {return Util.encode(clientSecret);}

    /**
     * Exchanges an authorization code for tokens on a new thread, so both callbacks run on that
     * thread and not on the main thread. A null response or a body that is not JSON throws, and
     * the catch reports it by passing the exception message through Util.getErrorCode.
     */
    private void fetchOauthAndLogin(final String code, final String cID, final String cSecret, final String redirURl) {
        new Thread() {
            public void run() {
                try {
                    String payload = "client_id=" + cID +
                            "&redirect_uri=" + redirURl +
                            "&client_secret=" + cSecret +
                            "&code=" + code +
                            "&grant_type=authorization_code";

                    NetworkingUtil.Response response = NetworkingUtil.connectToPOSTData(URLUtil.getIAMOAuthTokenURL(mContext), payload);
                    JSONObject responseObject = new JSONObject(response.getResponse());
                    // A body counts as success only if it has both an access token and a refresh
                    // token. Otherwise the server's error field, if present, selects the error
                    // code, and general_error is the fallback.
                    if (responseObject.has(IAMConstants.ACCESS_TOKEN) && responseObject.has(IAMConstants.REFRESH_TOKEN)) {

                        long expiresIn = AccountsHandler.calculateExpiry(responseObject.getLong(IAMConstants.EXPIRES_IN), true);
                        // The expiry computed by AccountsHandler.calculateExpiry replaces the raw
                        // expires_in value, and the current scopes are added so that
                        // IAMOAuth2Token can read them from the stored JSON.
                        responseObject.put(IAMConstants.EXPIRES_IN, expiresIn);
                        responseObject.put(IAMConstants.SCOPES, getScopes());
                        IAMOAuth2Token token = new IAMOAuth2Token(responseObject.toString());
                        // The store is written before the callback runs, so a callback that
                        // reads the sign-in state straight away sees the new data.
                        NewSharedPref newSharedPref = new NewSharedPref(mContext);
                        newSharedPref.setIntoStoredPref(IAMConstants.DATA, responseObject.toString());

                        if (tokenCallback != null) {
                            // getAuthToken returns null if the computed expiry is already in the
                            // past; getMillisRemaining gives the time left from now.
                            IAMToken iamToken = new IAMToken(token.getAuthToken(), token.getMillisRemaining());
                            tokenCallback.onTokenFetchComplete(iamToken);
                        }

                    } else {
                        IAMErrorCodes error = IAMErrorCodes.general_error;

                        if (responseObject.has("error")) {
                            String errorResp = responseObject.getString("error");
                            error = Util.getErrorCode(errorResp);
                        }

                        if (tokenCallback != null) {
                            tokenCallback.onTokenFetchFailed(error);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(e.getMessage());
                    if (tokenCallback != null) {
                        tokenCallback.onTokenFetchFailed(Util.getErrorCode(e.getMessage()));
                    }
                }
            }
        }.start();
    }

    /**
     * Builds the login URL without opening it. The state is the Base64 text of a random UUID: the
     * 36-character UUID string encodes to 48 characters plus a trailing newline, and the first 20
     * characters are kept. Storing the state in authState replaces any earlier one, so only the
     * newest URL's redirect is accepted.
     */
    public String getIAMAuthUrl(String displayString) {
        String state = new String(Base64.encode(UUID.randomUUID().toString().getBytes(), Base64.DEFAULT));
        state = state.substring(0, 20);
        authState = state;
        return URLUtil.getIAMOAuthURL(mContext, state, displayString);
    }

    public String getPortalID() {
        return Util.encode(mInstance.portalID);
    }

    public String getRedirUrl() {
        return redirUrl;
    }

    /**
     * Exchanges the given token for an access token through the remote-auth URL inside an
     * AsyncTask. onTokenFetchInitiated runs before the request. Failures are reported from
     * doInBackground on the worker thread, and success is reported from onPostExecute.
     */
    public void getRemoteToken(final String token, final IAMTokenCallback callback) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onTokenFetchInitiated();
            }

            @Override
            protected String doInBackground(Void[] objects) {

                String auth_token = null;
                String REMOTE_AUTH_URL = URLUtil.getRemoteAuthURL(mContext, token);
                // The three-argument overload is used because connectToPOSTData(url, null) would
                // match both the String and the Map two-argument forms.
                NetworkingUtil.Response response = NetworkingUtil.connectToPOSTData(REMOTE_AUTH_URL, null, null);
                try {
                    // A null response throws NullPointerException here, which the last catch
                    // reports as NETWORK_ERROR. A body that is not JSON is reported as
                    // general_error.
                    JSONObject responseObject = new JSONObject(response.getResponse());
                    if (responseObject.has(IAMConstants.ACCESS_TOKEN) && responseObject.has(IAMConstants.REFRESH_TOKEN)) {

                        long expiresIn = responseObject.getLong(IAMConstants.EXPIRES_IN);
                        // Turns the relative expires_in into an absolute time by adding the
                        // current clock value before the data is stored.
                        expiresIn = expiresIn + System.currentTimeMillis();

                        responseObject.put(IAMConstants.EXPIRES_IN, expiresIn);
                        responseObject.put(IAMConstants.SCOPES, getScopes());

                        auth_token = responseObject.getString(IAMConstants.ACCESS_TOKEN);

                        NewSharedPref newSharedPref = new NewSharedPref(mContext);
                        newSharedPref.setIntoStoredPref(IAMConstants.DATA, responseObject.toString());

                    } else if (responseObject.has("error")) {
                        String err = responseObject.getString("error");
                        IAMErrorCodes error = Util.getErrorCode(err);
                        callback.onTokenFetchFailed(error);
                    }
                } catch (JSONException e) {
                    IAMErrorCodes error = IAMErrorCodes.general_error;
                    callback.onTokenFetchFailed(error);
                } catch (Exception e) {
                    IAMErrorCodes error = IAMErrorCodes.NETWORK_ERROR;
                    callback.onTokenFetchFailed(error);
                }
                return auth_token;
            }

            @Override
            protected void onPostExecute(String authToken) {
                super.onPostExecute(authToken);
                if (authToken != null) {
                    // The callback receives expiresIn -1, not the stored expiry.
                    IAMToken token = new IAMToken(authToken, -1);
                    callback.onTokenFetchComplete(token);
                }
            }
        }.execute();
    }

    public String getScopes() {
        return mInstance.scopes;
    }

    /**
     * getToken and getTokenForWMS both hand off to AccountsHandler.getAuthToken and differ only in
     * the last boolean they pass.
     */
    public void getToken(IAMTokenCallback iamTokenCallback) {
        AccountsHandler AH = new AccountsHandler(mContext);
        AH.getAuthToken(iamTokenCallback, false, false);
    }

    public void getTokenForWMS(IAMTokenCallback iamTokenCallback) {
        AccountsHandler AH = new AccountsHandler(mContext);
        AH.getAuthToken(iamTokenCallback, false, true);
    }
    /**
     * Handles the redirect that ends browser sign-in. If the intent has no data, the method only
     * calls onTokenFetchInitiated and leaves both activities open.
     */
    public void handleRedirection(Activity redirectionActivity){
        if (tokenCallback != null) {
            tokenCallback.onTokenFetchInitiated();
        }
        Intent intent = redirectionActivity.getIntent();
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            // The query carries the authorization code, so it is left out of the log
            Log.e(uri.buildUpon().clearQuery().build().toString());
            String error = uri.getQueryParameter("error");
            if (error == null) {
                String returnedState = uri.getQueryParameter("state");
                String expectedState = authState;
                // Clearing the state before comparing makes it single-use. A second redirect with
                // the same state, or a redirect that arrives when no login URL was generated,
                // fails with general_error.
                authState = null;
                if (expectedState != null && expectedState.equals(returnedState)) {
                    String code = uri.getQueryParameter(IAMConstants.CODE);
                    fetchOauthAndLogin(code, getClientID(), clientSecret, URLUtil.getRedirectURL(redirectionActivity));
                } else if (tokenCallback != null) {
                    tokenCallback.onTokenFetchFailed(IAMErrorCodes.general_error);
                }
            } else {
                if (tokenCallback != null) {
                    IAMErrorCodes errorCodes = Util.getErrorCode(error);
                    tokenCallback.onTokenFetchFailed(errorCodes);
                }
            }

            // Both the tab activity and the redirect activity close in every data-carrying case:
            // exchange started, state mismatch or server error. The exchange itself keeps running
            // on its own thread.
            if (chromeTabActivity != null) {
                chromeTabActivity.finishActivity();
            }

            redirectionActivity.finish();
        }
    }

    /**
     * URLUtil reads these fields each time it builds a URL, so new values take effect on the next
     * request.
     */
    public void init(String accountsPortalBaseUrl, String redirUrl, String clientID, String clientSecret, String portalID, String scopes) {
        setAccountsPortalBaseUrl(accountsPortalBaseUrl);
        setRedirUrl(redirUrl);
        setClientID(clientID);
        setClientSecret(clientSecret);
        setPortalID(portalID);
        setScopes(scopes);
    }

    /**
     * Returns true whenever any value is stored under IAMConstants.DATA, without checking its
     * expiry or contents.
     */
    public boolean isUserSignedIn() {
        NewSharedPref newSharedPref = new NewSharedPref(mContext);
        String userData = newSharedPref.getFromStoredPref(IAMConstants.DATA, null);
        if (userData != null) {
            return true;
        } else {
            return false;
        }
    }

    public void presentLoginScreen(Context context, IAMTokenCallback callback, String displayString) {
        presentLoginScreen(context, callback, displayString, Color.BLACK);
    }

    /**
     * If no data is stored, the method only writes a log line and calls neither listener method.
     * Otherwise it sends the refresh token from the stored JSON to the revoke URL as a GET query
     * parameter on an AsyncTask worker thread, and calls the listener on that thread.
     */
    public void revoke(final OnLogoutListener logoutListener) {
        final NewSharedPref newSharedPref = new NewSharedPref(mContext);
        if (isUserSignedIn()) {
            String token =newSharedPref.getFromStoredPref(IAMConstants.DATA);
            IAMOAuth2Token iamoAuth2Token = new IAMOAuth2Token(token);

            new AsyncTask<String, String, Void>() {

                @Override
                protected Void doInBackground(String[] objects) {
                    try {
                        String refresh_token = objects[0];
                        String payload = "token="+refresh_token;

                        NetworkingUtil.Response response = NetworkingUtil.connectToGETData(URLUtil.getIAMRevokeURL(mContext), payload, null);
                        // A missing response fails here and is reported as a failed logout
                        response.getResponse();

                        // The stored data is removed after onLogoutSuccess returns, and it is kept
                        // if the request throws.
                        logoutListener.onLogoutSuccess();
                        newSharedPref.setIntoStoredPref(IAMConstants.DATA, null);
                    } catch (Exception e) {
                        logoutListener.onLogoutFailed();
                    }
                    return null;
                }
            }.execute(iamoAuth2Token.getRefreshToken());
        } else {
            Log.e("No user to revoke");
        }
    }

    public void setAccountsPortalBaseUrl(String accountsPortalBaseUrl) {
        this.accountsPortalBaseUrl = accountsPortalBaseUrl;
    }

    public void setClientID(String clientID) {
        mInstance.clientID = clientID;
    }

    public void setClientSecret(String clientSecret) {
        this.mInstance.clientSecret = clientSecret;
    }

    public void setPortalID(String portalID) {
        this.mInstance.portalID = portalID;
    }

    public void setRedirUrl(String redirUrl) {
        this.redirUrl = redirUrl;
    }

    public void setScopes(String scopes) {
        mInstance.scopes = scopes;
    }

    /**
     * Stores the callback statically for handleRedirection and generates a fresh state the same
     * way getIAMAuthUrl does. It then starts ChromeTabActivity with the URL and the color as
     * extras. FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start it.
     */
    public void presentLoginScreen(Context context, IAMTokenCallback callback, String displayString, int color) {
        tokenCallback = callback;
        String state = new String(Base64.encode(UUID.randomUUID().toString().getBytes(), Base64.DEFAULT));
        state = state.substring(0, 20);
        authState = state;
        String url = URLUtil.getIAMOAuthURL(mContext, state, displayString);
        Intent intent = new Intent(context, ChromeTabActivity.class);
        intent.putExtra(IAMConstants.EXTRA_URL, url);
        intent.putExtra(IAMConstants.EXTRA_COLOR, color);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void getToken(String loginID,IAMTokenCallback iamTokenCallback) {
        AccountsHandler AH = new AccountsHandler(mContext);
        AH.getAuthToken(loginID,iamTokenCallback, false, false);
    }

    public void getTokenForWMS(String loginID,IAMTokenCallback iamTokenCallback) {
        AccountsHandler AH = new AccountsHandler(mContext);
        AH.getAuthToken(loginID,iamTokenCallback, false, true);
    }

    public interface OnLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailed();
    }

    /**
     * Reads the portal base URL and the redirect URL from string resources; either one is null
     * when its resource is missing.
     */
    public void init(String clientID, String clientSecret, String portalID, String scopes){
        String accountsURL = URLUtil.getAccountsURLFromXML(mContext);
        String redirectURL = URLUtil.getRedirectURLFromXML(mContext);
        init(accountsURL, redirectURL, clientID, clientSecret, portalID, scopes);
    }

    /**
     * Reads all five configuration values from string resources by name; only the scopes come from
     * the caller.
     */
    public void init(String scopes){
        init(URLUtil.getFromXML(mContext,"iam_portal_url"), URLUtil.getFromXML(mContext,"redir_url"), URLUtil.getFromXML(mContext,"c_id"), URLUtil.getFromXML(mContext,"c_secret"), URLUtil.getFromXML(mContext,"c_portal"), scopes);
    }
}
