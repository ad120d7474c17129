package com.zoho.accounts.zohoaccounts;

import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ScopeEnhance extends AppCompatActivity {
    private static final String TAG = "SCOPEENHANCER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IAMOAuthSDK.getLayout("activity_scope_enhance", getApplicationContext()));
        setupLoginPage();
    }

    @TargetApi(19)
    private void setupLoginPage() {
        // Unlike Login, customization here comes from intent extras rather than resources, and
        // fullscreen defaults to false.
        if (getIntent().getStringExtra("custom_title") != null)
            this.setTitle(getIntent().getStringExtra("custom_title"));
        if (getIntent().getBooleanExtra("login_fullscreen", false)) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        final int iamBanner = IAMOAuthSDK.getID("iam_banner", getApplicationContext());
        WebView webView = (WebView) findViewById(IAMOAuthSDK.getID("loginWebView", getApplicationContext()));
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When returned special url https://iam ...
                if (url.toLowerCase().startsWith("https://iam")) {
                    Uri returnedURI = Uri.parse(url);
                    // Checked with instanceof, so a missing or non-string tag simply skips the
                    // token request.
                    Object expectedState = view.getTag(iamBanner);
                    if (expectedState instanceof String
                            && ((String) expectedState).equalsIgnoreCase(returnedURI.getQueryParameter("state"))) {
                        String gToken = returnedURI.getQueryParameter("code");
                        // Resolves to the inner task below, not the package-level one, and its
                        // array order is code, client secret, refresh token.
                        OAuthTokenFetchTask oTask = new OAuthTokenFetchTask();
                        IAMOAuthSDK sdk = IAMOAuthSDK.getInstance(getApplicationContext());
                        // The refresh token sent is the one saved for oldscopes, the scope set
                        // being replaced.
                        oTask.execute(new String[]{gToken, sdk.getClientSecret(), sdk.getRefreshToken(getIntent().getStringExtra("oldscopes"))});
                    }
                    return true;
                }
                return false;
            }
        });

        // Same 20-character Base64 state as in the sign-in flows.
        String startTS = new String(Base64.encode(UUID.randomUUID().toString().getBytes(), Base64.DEFAULT)).substring(0, 20);
        webView.setTag(iamBanner, startTS);
        WebView layout = (WebView) findViewById(IAMOAuthSDK.getID("loginWebView", getApplicationContext()));
        layout.setTag(IAMOAuthSDK.getID("tagButton", getApplicationContext()));

        Map<String, String> extraHeaders = new HashMap<String, String>();
        IAMOAuthSDK iamInstance = IAMOAuthSDK.getInstance(getApplicationContext());
        IAMToken iamToken = iamInstance.getCachedRandomToken();
        // A cached token is a precondition here, because getToken is called on it directly.
        extraHeaders.put("Authorization", "Zoho-oauthtoken ".concat(iamToken.getToken()));
        // Remote WebView debugging is turned on only for debuggable builds.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        final String iamLoginURL = IAMOAuthSDK.getIAMOAuthScopeEnhanceURL(getIntent().getStringExtra("scopes"), startTS);
        webView.loadUrl(iamLoginURL, extraHeaders);
    }

    /**
     * Shares its name with the package-level task but is a separate inner class that reads this
     * activity's intent directly.
     */
    private class OAuthTokenFetchTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... param) {
            String accessToken = null;
            try {
                final String scopes = getIntent().getStringExtra("scopes");
                final String oldScopes = getIntent().getStringExtra("oldscopes");
                String finalURL = IAMOAuthSDK.getIAMOAuthTokenURL();
                StringBuilder params = new StringBuilder();
                params.append("client_id=").append(IAMConstants.clientId)
                        .append("&redirect_uri=https://iam")
                        .append("&client_secret=").append(param[1])
                        .append("&code=").append(param[0])
                        .append("&grant_type=authorization_code")
                        .append("&refresh_token=").append(param[2]);
                // Unlike the sign-in exchange, this request sends the old refresh token instead of
                // rt_hash and goes through connectAndGetData with method post.
                String response = IAMOAuthSDK.connectAndGetData(finalURL, "post", params.toString(), null);
                JSONObject json = new JSONObject(response);
                accessToken = json.getString("access_token");
                IAMOAuthSDK iamUtil = IAMOAuthSDK.getInstance(ScopeEnhance.this);
                // expires_in is stored as given, without the 180000 cut-off that the sign-in task
                // subtracts.
                iamUtil.addAccessToken(scopes, accessToken, json.getInt("expires_in"));
                iamUtil.setRefreshToken(json.getString("refresh_token"), scopes);
                // Old-scope tokens are deleted only after the new ones are stored, so any
                // exception before this point leaves the old tokens in place.
                iamUtil.deleteRefreshToken(oldScopes);
                iamUtil.deleteAccessToken(oldScopes);
            } catch (Exception e) {
                Log.e(TAG, "error in getting oauth token", e);
            }
            return accessToken;
        }

        @Override
        protected void onPostExecute(String token) {
            try {
                final ResultReceiver returnCallback = getIntent().getParcelableExtra("callback");
                Bundle bundle = new Bundle();
                // booleanResult shows whether a token came back, and the error text is added only
                // on failure.
                bundle.putBoolean("booleanResult", token != null);
                bundle.putString("authtoken", token);
                if (returnCallback != null) {
                    if (token == null)
                        bundle.putString("error", "Enhancement failed");
                    returnCallback.send(8263, bundle);
                }
            } catch (Exception e) {
                Log.e(TAG, "error in returning oauth token", e);
            }
            // Finishes on success and on failure, even when no callback was supplied.
            finish();
        }
    }
}
