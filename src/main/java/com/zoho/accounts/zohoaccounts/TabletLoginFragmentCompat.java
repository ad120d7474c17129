/*
 * Runs an OAuth sign-in page inside a WebView and turns its redirect into a token request.
 * onCreateView makes a random state string, stores it as a tag on the WebView, clears cookies and
 * loads the login URL. The WebViewClient then intercepts redirects to the login host and checks
 * their state against that tag. On a match, it passes the returned code and two cookie values to
 * an OAuthTokenFetchTask.
 */
package com.zoho.accounts.zohoaccounts;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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


public class TabletLoginFragmentCompat extends Fragment{


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View mView	= inflater.inflate(IAMOAuthSDK.getLayout("fragment_tablet_login_framework",getContext()),container,false);
		final int iam_web_view = IAMOAuthSDK.getID("loginWebView",getContext());
		WebView loginView = (WebView)mView.findViewById(iam_web_view);
		loginView.setWebChromeClient(new WebChromeClient());
		loginView.getSettings().setJavaScriptEnabled(true);
		loginView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		loginView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean flag	= false;
				// Any URL with this prefix, matched regardless of case, is kept out of the WebView
				// by returning true, whether or not the state matches. All other URLs load
				// normally.
				if(url.toLowerCase(Locale.US).startsWith("https://iam")){
					Uri uri = Uri.parse(url);
					// Only accept the redirect when it carries the state issued for this request
					if(((String)view.getTag(iam_web_view)).equalsIgnoreCase(uri.getQueryParameter("state"))){
						String gToken = uri.getQueryParameter("code");
						String gtHash = IAMOAuthSDK.getCookie("gt_hash");
						String clientSec	= IAMOAuthSDK.getInstance(getContext()).decrypt(IAMOAuthSDK.getCookie("gt_sec"));
						OAuthTokenFetchTask oTask	= new OAuthTokenFetchTask(getActivity(),true);
						oTask.execute(gToken,gtHash,clientSec);
					}
					flag	= true;
				}
				return flag;
			}
		});
		// A UUID string is 36 characters and its Base64 form is 48, so taking the first 20 gives a
		// fixed-length state. Flag 0 is DEFAULT, which inserts line breaks only after 76
		// characters and at the end, so none falls inside the cut.
		String reqState				= new String(Base64.encode(UUID.randomUUID().toString().getBytes(), 0)).substring( 0, 20);
		// The tag is set before loadUrl so that the state check in shouldOverrideUrlLoading always
		// finds a value.
		loginView.setTag(iam_web_view,reqState);
		IAMOAuthSDK appInstance	= IAMOAuthSDK.getInstance(getActivity());
		// Cookies are cleared before the load so the page starts without any earlier session.
		CookieManager.getInstance().removeAllCookie();
		appInstance.resetIAMHandshakeCookies();
		loginView.loadUrl(IAMOAuthSDK.getIAMOAuthURL(getActivity().getIntent().getStringExtra("scopes"),reqState,IAMOAuthSDK.getLoginOpts(getContext())));
		return mView;
	}
}
