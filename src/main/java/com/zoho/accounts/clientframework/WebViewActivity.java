/*
 * Shows a sign-in page in a full-screen WebView and watches its navigation for the app's redirect
 * URL. When a load targets that URL, the activity stores the URL as its intent data and passes
 * itself to IAMClientSDK.handleRedirection. If the activity is destroyed before that happens, the
 * token callback is told the user cancelled. The isUserClosing flag is the state shared between
 * the navigation hook and onDestroy.
 */
package com.zoho.accounts.clientframework;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Stays true until the redirect URL is seen, and decides whether onDestroy reports a
     * cancellation.
     */
    private boolean isUserClosing = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // The page to load comes from the intent extra "com.zoho.accounts.url".
        String url = getIntent().getStringExtra("com.zoho.accounts.url");
        if(getSupportActionBar() !=null){
            getSupportActionBar().hide();
        }
        WebView webView = findViewById(R.id.wvWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        final ProgressBar progressBar = findViewById(R.id.pbProgress);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Uses a prefix match, so the redirect URL still matches when any path or query
                // follows it.
                if(url.startsWith(URLUtil.getRedirectURL(getApplicationContext()))){
                    getIntent().setData(Uri.parse(url));
                    // Clearing the flag before handing over stops onDestroy from reporting
                    // user_cancelled after a completed redirect.
                    isUserClosing = false;
                    IAMClientSDK.getInstance(getApplicationContext()).handleRedirection(WebViewActivity.this);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        IAMTokenCallback tokenCallback = IAMClientSDK.getTokenCallback();
        // Reports user_cancelled only when no redirect was seen and a callback is registered.
        if (isUserClosing && tokenCallback != null) {
            tokenCallback.onTokenFetchFailed(IAMErrorCodes.user_cancelled);
        }
    }

}
