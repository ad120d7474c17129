/*
 * Shows one of three web pages in an embedded WebView, chosen by mode: 1 is the privacy policy, 2
 * the terms of service and 3 the help topics. The constructor stores the size and mode, then
 * inflates the layout and starts loading at once. Without an active network, modes 1 and 2 load
 * bundled asset HTML, while mode 3 only shows a toast. The WebView is hidden while a page loads
 * and shown when it finishes, after some page elements are restyled with JavaScript; a
 * non-cancelable progress dialog follows load progress. setActionBar is called separately, once
 * the view sits in an AppCompatActivity, to install the toolbar with a title that matches the
 * mode.
 */
package com.zoho.notebook.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.ProgressDialog;

public class PrivacyPolicyView extends LinearLayout {

    /**
     * Must be an Activity for the dialog methods and an AppCompatActivity for setActionBar, since
     * both cast it.
     */
    public Context mContext;
    /**
     * For a mode other than 1, 2 or 3, nothing is loaded and no title is set.
     */
    public int viewWidth, viewHeight, mode;
    public View v;
    public WebView webView;
    public ProgressDialog progressDialog;

    public PrivacyPolicyView(Context context, int mode, int viewWidth, int viewHeight) {
        super(context);
        this.mContext = context;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.mode = mode;
        init();
    }

    private void init(){
        // Inflated with no parent, so the next line supplies the constructor's width and height as
        // layout params.
        v = LayoutInflater.from(mContext).inflate(R.layout.web_view_layout, null);
        if (v != null){
            v.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewHeight));
            webView = v.findViewById(R.id.terms_webview);
            progressDialog = new ProgressDialog(mContext, R.style.AppProgressDialogTheme);
            WebSettings webSettings = webView.getSettings();
            // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run.
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    int sd = Build.VERSION.SDK_INT;
                    // evaluateJavascript exists only from KITKAT on; on older devices the page is
                    // shown without these edits.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                        webView.evaluateJavascript("document.getElementsByClassName('header')[0].style.visibility='hidden';",null);
                        webView.evaluateJavascript("document.getElementsByTagName('h3')[0].style.visibility='hidden';",null);
                        // visibility:hidden keeps the header's space in the layout, so the content
                        // is pulled up 180 CSS pixels to close that gap.
                        webView.evaluateJavascript("document.getElementsByClassName('partner-content')[0].style.marginTop='-180px';",null);
                    }
                    webView.setVisibility(View.VISIBLE);
                }
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Hides each page as navigation starts, so it is only revealed by
                    // onPageFinished after the restyling.
                    webView.setVisibility(View.GONE);
                }
            });
            webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Any progress above zero shows the dialog and 100 dismisses it, so a load
                    // that reaches 100 ends with the dialog closed.
                    if (newProgress > 0){
                        showProgressDialog(mContext.getString(R.string.please_wait));
                    }
                    if (newProgress >= 100){
                        hideProgressDialog();
                    }
                }
            });
            switch (mode){
                case 1:
                    // Connectivity is checked once here, at construction; a later change of
                    // network does not reload.
                    if (isOnline()){
                        webView.loadUrl("https://www.zoho.com/privacy.html");
                    }else {
                        webView.loadUrl("file:///android_asset/webpage_resources/Zoho - Privacy Policy.html");
                    }
                    break;
                case 2:
                    if (isOnline()){
                        webView.loadUrl("https://www.zoho.com/terms.html");
                    }else{
                        webView.loadUrl("file:///android_asset/webpage_resources/Zoho - Terms of Service.html");
                    }
                    break;
                case 3:
                    if (isOnline()){
                        webView.loadUrl("https://notebook.zoho.com/helpTopics.do");
                    }else{
                        Toast.makeText(getContext(),R.string.no_internet,Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
        addView(v);
    }

    public WebView getWebview(){
        return webView;
    }

    /**
     * Marked non-cancelable so a back press cannot close it while a page loads.
     */
    public void showProgressDialog(String message){
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null){
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        });
    }

    public void hideProgressDialog(){
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Any exception from checking or dismissing, including a null dialog, is
                    // swallowed, so hiding can never crash the caller.
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }catch (Throwable t){
                }
            }
        });
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as online, so the remote page may be tried
        // before the connection is complete.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    public void setActionBar(){
        // The toolbar id comes from the nb_data module's R class, not from this module's R.
        Toolbar toolBar = (Toolbar) v.findViewById(com.zoho.notebook.nb_data.R.id.tool_bar);
        // Throws ClassCastException unless the host context is an AppCompatActivity.
        final AppCompatActivity activity = (AppCompatActivity) getContext();
        activity.setSupportActionBar(toolBar);
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null){
            switch (mode){
                case 1:
                    actionBar.setTitle(R.string.COM_NOTEBOOK_PRIVACY_POLICY);
                    break;
                case 2:
                    actionBar.setTitle(R.string.COM_NOTEBOOK_TERMS);
                    break;
                case 3:
                    actionBar.setTitle(R.string.faq_caption);
                    break;
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
        }
    }

}
