package com.zoho.accounts.zohoaccounts;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;
import java.util.UUID;

public class TabletLoginFragment extends Fragment {
    @Override
    @TargetApi(11)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(IAMOAuthSDK.getLayout("fragment_tablet_login_framework", getActivity()), container, false);
        // The WebView id both finds the view and serves as the key for the state tag, so the
        // client below reads the tag with the same id.
        final int iam_web_view = IAMOAuthSDK.getID("loginWebView", getActivity());
        WebView webView = (WebView) mView.findViewById(iam_web_view);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When returned special url https://iam ...
                if (url.toLowerCase(Locale.US).startsWith("https://iam")) {
                    Uri returnedURI = Uri.parse(url);
                    if (((String) view.getTag(iam_web_view)).equalsIgnoreCase(returnedURI.getQueryParameter("state"))) {
                        String gToken = returnedURI.getQueryParameter("code");
                        String gtHash = IAMOAuthSDK.getCookie("gt_hash");
                        // getActivity() supplies the SDK instance and the task's activity, so the
                        // fragment must still be attached when the redirect arrives.
                        String clientSec = IAMOAuthSDK.getInstance(getActivity()).decrypt(IAMOAuthSDK.getCookie("gt_sec"));
                        // Fetch access and refresh tokens
                        OAuthTokenFetchTask oTask = new OAuthTokenFetchTask(getActivity(), true);
                        oTask.execute(new String[]{gToken, gtHash, clientSec});
                    }
                    return true;
                }
                return false;
            }

        });
    	/*
		 * A random state parameter, encoded using base64, is stored as a tag on the web view
		 * under the iam_web_view key.
		 * The same parameter is returned on redirect and checked against this tag
		 * to make sure that it was not tampered with in between.
		 */
        String startTS = new String(Base64.encode(UUID.randomUUID().toString().getBytes(), Base64.DEFAULT)).substring(0, 20);
        webView.setTag(iam_web_view, startTS);

        // Load the login page
        IAMOAuthSDK appInstance = IAMOAuthSDK.getInstance(getActivity());
        CookieManager mCookieManager = CookieManager.getInstance();
        // Cookies are cleared before loading, so the gt_hash and gt_sec read at redirect come from
        // this page load.
        mCookieManager.removeAllCookie();
        appInstance.resetIAMHandshakeCookies();
        String scopes = getActivity().getIntent().getStringExtra("scopes");
        String iamLoginURL = IAMOAuthSDK.getIAMOAuthURL(scopes, startTS, IAMOAuthSDK.getLoginOpts(getActivity()));
        webView.loadUrl(iamLoginURL);
        return mView;
    }

}
