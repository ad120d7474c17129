package com.zoho.accounts.zohoaccounts;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;
import java.util.UUID;

public class Login extends AppCompatActivity {
    private static final String TAG = "IAMLOGIN";

    //Life Cycle Event 1
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IAMOAuthSDK.getLayout("activity_login", getApplicationContext()));
        setupLoginPage();
    }

    /**
     * Runs once from onCreate after setContentView, since the WebView, banner and buttons are
     * looked up by id in the inflated layout. Each resource lookup by name is checked against 0,
     * and a 0 id skips that customization.
     */
    @TargetApi(21)
    private void setupLoginPage() {
        //Set the Status bar and Navigation bar Coolors
        if (Build.VERSION.SDK_INT >= 21) {
            // Colours are stored as strings and parsed with Color.parseColor, so the resource must
            // hold a form it accepts, such as #RRGGBB.
            int statusBarID = IAMOAuthSDK.getString("custom_status_bar_color", getApplicationContext());
            int navBarID = IAMOAuthSDK.getString("custom_nav_bar_color", getApplicationContext());
            if (statusBarID != 0)
                getWindow().setStatusBarColor(Color.parseColor(getResources().getString(statusBarID)));
            if (navBarID != 0)
                getWindow().setNavigationBarColor(Color.parseColor(getResources().getString(navBarID)));
        }
        //Set the orientation
        int orientationVal = IAMOAuthSDK.getString("custom_orientation", getApplicationContext());
        if(orientationVal != 0){
            // Only the first character of the configured string is read, so a value such as
            // Portrait selects 'P'. Any other first letter leaves the requested orientation
            // unchanged.
            char orientationChar = getResources().getString(orientationVal).charAt(0);
            switch (orientationChar) {
                case 'P':
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case 'L':
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 'S':
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    break;
                case 'U':
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    break;
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Resources resources = getResources();
            if (resources != null) {
                int iamTitleID = IAMOAuthSDK.getString("custom_title", getApplicationContext());
                int iamBackgroundColorID = IAMOAuthSDK.getColor("custom_bg_color", getApplicationContext());
                int iamForegroundColorID = IAMOAuthSDK.getColor("custom_fg_color", getApplicationContext());
                // The value of login_fullscreen is never read; if the resource exists at all, the
                // action bar is hidden.
                int iamScreenID = IAMOAuthSDK.getString("login_fullscreen", getApplicationContext());
                if (iamTitleID != 0) {
                    this.setTitle(getResources().getString(iamTitleID));
                }
                if (iamScreenID != 0) {
                    actionBar.hide();
                }
                if (iamBackgroundColorID != 0) {
                    actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(iamBackgroundColorID)));
                }
                if (iamForegroundColorID != 0) {
                    // The span wraps whatever title the action bar shows at this point and covers
                    // its full length, so it comes after the custom title is set.
                    Spannable spannableString = new SpannableString(actionBar.getTitle());
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(iamForegroundColorID)),
                            0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    actionBar.setTitle(spannableString);
                }
            }
        }

        // The banner's id also serves as the key for the state tag on the WebView, and the client
        // below reads the tag back with that same key.
        final int iam_banner = IAMOAuthSDK.getID("iam_banner", getApplicationContext());
        WebView webView = (WebView) findViewById(IAMOAuthSDK.getID("loginWebView", getApplicationContext()));
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When returned special url https://iam ... 
                if (url.toLowerCase(Locale.US).startsWith("https://iam")) {
                    Uri returnedURI = Uri.parse(url);
                    // The returned state is compared with the tag set below, ignoring case.
                    if (((String) view.getTag(iam_banner)).equalsIgnoreCase(returnedURI.getQueryParameter("state"))) {
                        String gToken = returnedURI.getQueryParameter("code");
                        String gtHash = IAMOAuthSDK.getCookie("gt_hash");
                        // The gt_sec cookie is passed through decrypt, and the result is what the
                        // token request sends as the client secret.
                        String clientSec = IAMOAuthSDK.getInstance(Login.this).decrypt(IAMOAuthSDK.getCookie("gt_sec"));
                        // Fetch access and refresh tokens
                        OAuthTokenFetchTask oTask = new OAuthTokenFetchTask(Login.this, false);
                        // The array order is code, hash, secret, because OAuthTokenFetchTask reads
                        // param[0] as code, param[1] as rt_hash and param[2] as client_secret.
                        oTask.execute(new String[]{gToken, gtHash, clientSec});
                    }
                    return true;
                }
                return false;
            }

        });

    	/*
		 * A random state parameter, encoded using base64, is stored as a tag on the web view
		 * under the iam_banner key.
		 * The same parameter is returned on redirect and checked against this tag
		 * to make sure that it was not tampered with in between.
		 */
        String startTS = new String(Base64.encode(UUID.randomUUID().toString().getBytes(), Base64.DEFAULT)).substring(0, 20);
        // A UUID string is 36 characters, and its Base64 form is 48 characters plus the line break
        // DEFAULT adds. Only the first 20 are kept, so the substring always stays in range.
        webView.setTag(iam_banner, startTS);
        // Load the login page
        IAMOAuthSDK appInstance = IAMOAuthSDK.getInstance(this);
        CookieManager mCookieManager = CookieManager.getInstance();
        // Cookies are cleared and handshake cookies reset before the page loads, so the gt_hash
        // and gt_sec read at redirect come from this load.
        mCookieManager.removeAllCookie();
        appInstance.resetIAMHandshakeCookies();
        String scopes = getIntent().getStringExtra("scopes");
        // The scopes come from the launching intent's scopes extra and are passed on even if the
        // extra is absent.
        String iamLoginURL = IAMOAuthSDK.getIAMOAuthURL(scopes, startTS, IAMOAuthSDK.getLoginOpts(getApplicationContext()));
        webView.loadUrl(iamLoginURL);
        // Check the installed zoho apps
        if (appInstance.getInstalledZOHOAppsCount() > 100) {
            final View banner = findViewById(iam_banner);
            if (IAMConstants.iamBanner != null && IAMConstants.iamBanner.equals("true")) {
                banner.setVisibility(View.VISIBLE);
                findViewById(IAMOAuthSDK.getID("get_iam", getApplicationContext())).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a store listing through a market: URI. The clear button below only
                        // hides the banner in this activity instance.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zoho.docs"));
                        startActivity(intent);
                    }
                });
                findViewById(IAMOAuthSDK.getID("clear", getApplicationContext())).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViewById(iam_banner).setVisibility(View.GONE);
                    }
                });
            }
        }
    }
}
