/*
 * Signs in through Google Sign-In, trades the returned ID token for an authorization code, then
 * hands that code to OAuthTokenFetchTask. onCreate builds an auto-managed GoogleApiClient that
 * requests email and an ID token for the configured client id, then starts the sign-in intent at
 * once. The result comes back in onActivityResult under RC_SIGN_IN. On success, connectAndGet
 * posts the ID token and a fresh random state to the native sign-in URL, checks the reply's error
 * and state, and starts the token fetch with the code and cookies from the reply. The static state
 * and idToken fields carry values between these callbacks and the background task.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.UUID;

import org.json.JSONObject;

public class NativeLogin extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "IAMNATIVELOGIN";
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code that ties the sign-in result back in onActivityResult; results with any other
     * code are ignored.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Static, so the value written in doInBackground is the one onPostExecute compares the reply
     * against.
     */
    private static String state = "";
    private static String idToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IAMOAuthSDK.getLayout("activity_native_login", getApplicationContext()));
        String clientID = IAMOAuthSDK.getGoogleNativeSignInId();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(clientID)
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // Cleared on each creation, so a token from an earlier sign-in is not used before the new
        // result sets it.
        idToken = null;
        nativeSignIn();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(getApplicationContext(), "Cannot Connect to Google now.. Please try later", Toast.LENGTH_LONG).show();
        Log.e(TAG, "onConnectionFailed:" + connectionResult);
        // Like the sign-in failure path, this finishes the activity.
        returnToLoginForError();
    }

    protected void nativeSignIn() {
        Intent sginIn = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(sginIn, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        // Only a successful result continues, and its ID token is what the native sign-in request
        // sends.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            idToken = acct.getIdToken();
            connectAndGet();
        } else {
            Log.e(TAG, result.getStatus().toString());
            // Finishes without sending anything to the callback, unlike returnToLoginForError.
            finish();
        }
    }

    private void signOut() {
        // Signs out only when the client is connected; the other branch just logs.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            Log.i(TAG, "Google Native Signed out");
        } else {
            Log.e(TAG, "\t\t @@@@Google Native Sign out failed@@@@ \t\t");
        }
    }

    private void connectAndGet() {
			/*
				Do all Network related operations in separate Thread at background . We can use AsyncTask or Thread Class
			*/
        AsyncTask<String, String, String> getDataTask = new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... param) {
                String response = null;
                try {
                    IAMOAuthSDK appInstance = IAMOAuthSDK.getInstance(NativeLogin.this);
                    CookieManager mCookieManager = CookieManager.getInstance();
                    // Cookies and handshake cookies are reset before the request, so the gt_hash
                    // and gt_sec values asked for below come from this exchange.
                    mCookieManager.removeAllCookie();
                    appInstance.resetIAMHandshakeCookies();
                    // Same derivation as the WebView flows: the first 20 Base64 characters of a
                    // random UUID string.
                    state = new String(Base64.encode(UUID.randomUUID().toString().getBytes(), Base64.DEFAULT)).substring(0, 20);
                    final String scopes = getIntent().getStringExtra("scopes");
                    String finalURL = IAMOAuthSDK.getNativeSignInURL();
                    StringBuilder params = new StringBuilder();
                    params.append("client_id=").append(IAMConstants.clientId)
                            .append("&idtoken=").append(idToken)
                            .append("&scope=").append(scopes)
                            .append("&redirect_uri=https://iam")
                            .append("&state=").append(state)
                            .append("&response_type=code")
                            .append("&access_type=").append("offline");
                    String[] cookies = new String[]{"gt_hash", "gt_sec"};
                    // onPostExecute expects this reply to be JSON, then the text cookies=, then a
                    // JSON object holding gt_hash and gt_sec.
                    response = IAMOAuthSDK.connectToPOSTData(finalURL, params.toString(), cookies);
                    Log.i(TAG, "Native sign-in response received");
                } catch (Exception e) {
                    Log.wtf(TAG, "error in getting data native oauth", e);
                    // This runs on the background thread, so the error is not reported here.
                    // doInBackground then returns null, and onPostExecute hits a
                    // NullPointerException and reports the error on the main thread.
                }
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                // Check the response and exchange the returned code for tokens
                try {
                    // Part 0 is the code reply and part 1 is the cookie JSON. A reply without the
                    // marker has no part 1, so reading it throws and lands in the catch below.
                    String[] responses = response.split("cookies=");
                    JSONObject codeResponse = new JSONObject(responses[0]);
                    String errorString = null;
                    String errorCodeMessage = null;
                    String code = null;
                    // Parsed before the error check, so a malformed cookie part fails the flow
                    // even when the code reply carries its own error.
                    JSONObject cookies = new JSONObject(responses[1]);
                    if (codeResponse.has("error")) {
                        errorString = codeResponse.getString("error");
                    }
                    if (errorString != null) {
                        errorCodeMessage = errorString;
                        Toast.makeText(getApplicationContext(), "Error occured " + errorCodeMessage, Toast.LENGTH_SHORT).show();
                        throw new Exception(errorCodeMessage);
                    }
                    else if (!codeResponse.optString("state").equalsIgnoreCase(state)) {
                        Toast.makeText(getApplicationContext(), "State parameters mismatch ", Toast.LENGTH_SHORT).show();
                        throw new Exception("state_parameter_mismatch");
                    }
                    else {
                        // A reply with neither error nor code leaves code null, and null is still
                        // passed on as param[0].
                        if (codeResponse.has("code")) {
                            code = codeResponse.getString("code");
                        }
                        String gtHash = cookies.getString("gt_hash");
                        String clientSec = IAMOAuthSDK.getInstance(NativeLogin.this).decrypt(cookies.getString("gt_sec"));
                        OAuthTokenFetchTask oTask = new OAuthTokenFetchTask(NativeLogin.this, false);
                        oTask.execute(new String[]{code, gtHash, clientSec});
                    }
                } catch (Exception e) {
                    // Every throw above, including the two raised on purpose after a toast,
                    // reports through returnToLoginForError.
                    Log.e(TAG, "error while getting oauth token", e);
                    returnToLoginForError();
                }
            }
        };
        getDataTask.execute();
        // Sign-out runs right after execute while the request may still be in flight. The request
        // reads the ID token from the static field set earlier.
        signOut();
    }

    /**
     * Sends 8263, the same result code OAuthTokenFetchTask uses, but with only an error entry, so
     * receivers get no authtoken or booleanResult. Missing extras or callback are logged, and the
     * activity still finishes.
     */
    private void returnToLoginForError() {
        Toast.makeText(getApplicationContext(), "Seems that Native Google login is not working properly. Please try this... or try again", Toast.LENGTH_LONG).show();
        try {
            Bundle extras = getIntent().getExtras();
            ResultReceiver callback = (ResultReceiver) extras.get("callback");
            if (callback != null) {
                Bundle bundle = new Bundle();
                bundle.putString("error", "Native Google Error");
                callback.send(8263, bundle);
            }
        } catch (Exception e) {
            Log.e(TAG, "error in returning oauth token", e);
        }
        finish();
    }
}
