/*
 * Shows a web page passed through the launching intent, with its header hidden by injected
 * JavaScript and a blocking progress dialog shown while it loads. Loading starts in onCreate only
 * when the intent carries "isAppLock" set to true, the device is online and "deeplink_uri" is
 * present; otherwise the WebView stays empty. Page callbacks hide the WebView at the start of each
 * load and reveal it after the scripts run. Every way out (the toolbar home button, back or
 * finish) reports RESULT_OK to the caller and plays a slide-out animation.
 */
package com.zoho.notebook.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.nb_data.R;
import com.zoho.notebook.widgets.ProgressDialog;

public class WebViewDeepLinkingActivity extends BaseActivity {
    public ProgressDialog progress;
    /**
     * Shown and dismissed only through showProgressDialog and hideProgressDialog, which both check
     * it for null.
     */
    public ProgressDialog progressDialog;
    public WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.zoho.notebook.R.layout.web_view_layout);
        setActionBar();
        this.webView = (WebView) findViewById(com.zoho.notebook.R.id.terms_webview);
        this.progressDialog = new ProgressDialog(this, com.zoho.notebook.R.style.AppProgressDialogTheme);
        // The onPageFinished scripts need JavaScript enabled before any page loads.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hides the view as soon as a page starts, so the unstyled header is never shown
                // before onPageFinished restyles it.
                WebViewDeepLinkingActivity.this.webView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hide the page header and pull the content up before showing the page
                WebViewDeepLinkingActivity.this.webView.evaluateJavascript("document.getElementsByClassName('header')[0].style.visibility='hidden';", null);
                WebViewDeepLinkingActivity.this.webView.evaluateJavascript("document.getElementsByTagName('h3')[0].style.visibility='hidden';", null);
                WebViewDeepLinkingActivity.this.webView.evaluateJavascript("document.getElementsByClassName('partner-content')[0].style.marginTop='-180px';", null);
                WebViewDeepLinkingActivity.this.webView.setVisibility(View.VISIBLE);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any progress above zero calls show, so repeated updates call show on the same
                // dialog again. At 100 show runs and then hide runs, which leaves the dialog
                // dismissed. For example, updates of 10, 60 and 100 show it three times and hide
                // it once.
                if (newProgress > 0) {
                    WebViewDeepLinkingActivity webViewDeepLinkingActivity = WebViewDeepLinkingActivity.this;
                    webViewDeepLinkingActivity.showProgressDialog(webViewDeepLinkingActivity.getString(com.zoho.notebook.R.string.please_wait));
                }
                if (newProgress >= 100) {
                    WebViewDeepLinkingActivity.this.hideProgressDialog();
                }
            }
        });
        // Extras are read again for each check, and the "deeplink_uri" lookup runs only after the
        // boolean and online checks pass.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isAppLock") && isOnline() && getIntent().getExtras().getString("deeplink_uri") != null) {
            this.webView.loadUrl(getIntent().getExtras().getString("deeplink_uri"));
        }
    }

    private void setActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The title is set whenever any extras exist, whatever keys they hold.
            if (getIntent().getExtras() != null) {
                supportActionBar.setTitle(com.zoho.notebook.R.string.COM_NOTEBOOK_RESET_PASSCODE);
            }
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setElevation(0.0f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar home item is handled; returning false leaves other items to other
        // handlers.
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Routing back through finish means a back press also sets the result and runs the exit
        // animation.
        finish();
    }

    @Override
    public void finish() {
        // The result must be set before super.finish so the caller receives RESULT_OK with an
        // empty intent.
        setResult(RESULT_OK, new Intent());
        super.finish();
        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(com.zoho.notebook.R.anim.slide_from_left, com.zoho.notebook.R.anim.slide_to_right);
    }

    public void showProgressDialog(final String msg) {
        // Posted through runOnUiThread so the dialog is only touched on the UI thread, even when
        // called from elsewhere.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (WebViewDeepLinkingActivity.this.progressDialog != null) {
                    // Not cancelable, so the user cannot dismiss the dialog while a page loads;
                    // only hideProgressDialog closes it.
                    WebViewDeepLinkingActivity.this.progressDialog.setCancelable(false);
                    WebViewDeepLinkingActivity.this.progressDialog.show();
                }
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The isShowing check avoids dismissing a dialog that is not shown, and any
                    // Throwable from the check or dismiss is swallowed so that hiding never fails.
                    if (WebViewDeepLinkingActivity.this.progressDialog != null && WebViewDeepLinkingActivity.this.progressDialog.isShowing()) {
                        WebViewDeepLinkingActivity.this.progressDialog.dismiss();
                    }
                } catch (Throwable th) {
                }
            }
        });
    }
}
