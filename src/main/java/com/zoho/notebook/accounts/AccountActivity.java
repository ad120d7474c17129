/*
 * Runs an account sign-in or sign-up flow inside a WebView and returns the session values it finds
 * in cookies to the caller. onCreate builds the views, fixes loginUrl from the AccountOptions
 * mode, installs a WebViewClient and a JavaScript bridge, then calls loadWebView, which clears
 * cookies and loads the login or sign-up page chosen by the intent's "type" extra. As each page
 * finishes, the client injects asset scripts and layout tweaks, checks the URL for error codes,
 * and otherwise calls getCookie to parse the cookie string into the session fields. Once a token
 * is found, the static logInListener gets loginHandler, whose callbacks either return those fields
 * with RESULT_OK or show an error view and cancel.
 */
package com.zoho.notebook.accounts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.helper.AccountOptions;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.utils.NBUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;

public class AccountActivity extends Activity {

	/**
	 * Sign-up URLs end in serviceurl= so getSignUpUrl can append an encoded login URL; login URLs
	 * have three %s slots that String.format fills with the scope, the app name and the
	 * hide_gsignup flag.
	 */
	public static final String LOCAL_SIGN_UP_URL = "https://accounts.sandbox.example/accounts/register?&serviceurl=";
	public static final String LOCAL_LOGIN_URL = "https://accounts.sandbox.example/login?scopes=%s&appname=%s&hide_fp=true&hide_remember=true&hide_gsignup=%s";
	public static final String PRODUCTION_SIGN_UP_URL = "https://accounts.zoho.com/accounts/register?&serviceurl=";
	public static final String PRODUCTION_LOGIN_URL = "https://accounts.zoho.com/login?scopes=%s&appname=%s&hide_fp=true&hide_remember=true&hide_gsignup=%s";
	public static final String DEV_SIGN_UP_URL = "https://accounts.intranet.example/accounts/register?&serviceurl=";
	public static final String DEV_LOGIN_URL = "https://accounts.intranet.example/login?scopes=%s&appname=%s&hide_fp=true&hide_remember=true&hide_gsignup=%s";
	public static final String CSEZ_LOGIN_URL = "https://accounts.intranet.example/login?scopes=%s&appname=%s&hide_fp=true&hide_remember=true&hide_gsignup=%s";

	/**
	 * Cookie names that getCookie compares, ignoring case, with the trimmed name part of each
	 * name=value pair in the page's cookie string.
	 */
	public static final String KEY_AUTH_TOKEN = "IAMAUTHTOKEN";
	public static final String KEY_UID = "IAMAGENTTICKET_un";
	public static final String KEY_EU_UID = "IAMEUAGENTTICKET_un";
	public static final String KEY_EU1_UID = "IAMEU1AGENTTICKET_un";
	public static final String KEY_LOCAL_UID = "LOCALZOHOIAMAGENTTICKET_un";
	public static final String KEY_DATA_CENTER_PREFIX = "dcl-pfx";
	public static final String KEY_AGENT_TICKET = "IAMAGENTTICKET";
	public static final String KEY_DATA_CENTER_BASE_DOMAIN = "dcl_bd";
	public static final String KEY_DATA_CENTER_IS_PREFIX = "is_pfx";

	/**
	 * Set by onPageStarted for any URL containing "/login" and cleared when the login script is
	 * injected, so a page that starts on a login URL but finishes under another URL still gets the
	 * login script.
	 */
	public boolean forceInjectLoginScript;

	/**
	 * Filled from cookies by getCookie and read by loginHandler.onSuccess; loadWebView resets uId
	 * and authToken to empty so a fresh load captures new values.
	 */
	public String authToken, uId, dclPfx, dclBd, loginUrl, agentTicket;

	public WebView webView;

	public LinearLayout loadingView, noNetworkView, fofView;

	public TextView loadingCaption;

	/**
	 * When false, the next onPageStarted skips the loading overlay and sets this back to true, so
	 * one suppression covers one page start.
	 */
	public boolean canShowLoading = true;

	/**
	 * Static so it can be set before the activity starts; getCookie calls both onLogIn overloads
	 * on it and skips them when it is null.
	 */
	public static LogInListener logInListener;

	public AccountUtil loginUtil;

	/**
	 * Boxed so a missing is_pfx cookie leaves it null; readers use Boolean.TRUE.equals, which
	 * treats null as false.
	 */
	public Boolean isPfx;

	public AccountOptions accountOptions;

	public FrameLayout errorView;

	/**
	 * Written by the bridge's onData; true when the gappsDiv inline style is anything other than
	 * exactly "display: none;", and read by onBackPressed.
	 */
	public boolean onGapps = false;

	/**
	 * Guards showAlert so only one error dialog is open at a time; the dialog's OK and cancel
	 * paths reset it.
	 */
	public boolean errorAlertShown = false;

	@Override
	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Holo_Light_NoActionBar);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_old_login);

		final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		loginUtil = new AccountUtil();

		// Must be passed as the "options" extra: getLoginUrl, getSignUpUrl, getCookie and the page
		// callbacks read it without a null check.
		accountOptions = (AccountOptions) getIntent().getSerializableExtra("options");

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// Integer division, e.g. a 1920-pixel-tall screen gives 213 on a phone and 160 on a tablet
		// (1920/12); it later becomes the sign-up block's top margin.
		int panelHeight = displaymetrics.heightPixels/9;

		if( isTablet() ) {
			panelHeight = displaymetrics.heightPixels/12;
		}

		errorView = (FrameLayout) findViewById(R.id.error_view);

		webView = (WebView) findViewById(R.id.web_view);

		loadingView = (LinearLayout) findViewById(R.id.loadingView);

		noNetworkView = (LinearLayout) findViewById(R.id.no_network_view);

		fofView = (LinearLayout) findViewById(R.id.fof_view);

		Button btnTryAgain = (Button) findViewById(R.id.try_again_button);
		btnTryAgain.setTypeface(tf);
		btnTryAgain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tryAgainHandler(v);
			}
		});

		loadingCaption = (TextView) findViewById(R.id.loading_caption);
		loadingCaption.setTypeface(tf);

		WebSettings webSettings = webView.getSettings();
		// JavaScript must be on for the injected style scripts and for the bridge call in
		// onBackPressed.
		webSettings.setJavaScriptEnabled(true);

		CookieManager cookieManager = CookieManager.getInstance();
		// Keeps cookies set by cross-site requests inside the login pages, since getCookie reads
		// the session from the cookie store.
		cookieManager.setAcceptThirdPartyCookies(webView, true);

		// Computed once here; loadWebView and onBackPressed reuse this value rather than
		// rebuilding it.
		loginUrl = getLoginUrl();

		// Each script is read once and then injected on every matching page finish; a failed read
		// leaves it null.
		final String loginScript = readStyleFile("login_style");
		final String registerScript = readStyleFile("register_style");

		// A final copy is needed to use the computed height inside the anonymous WebViewClient.
		final int finalHeight = panelHeight;

		WebViewClient webViewClient = new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
                // "/register" is tested first, so a URL containing both paths gets only the
                // register script.
                if(url.contains("/register")) {
					executeJavaScript(registerScript);
                } else if(url.contains("/login") || forceInjectLoginScript) {
					forceInjectLoginScript = false;
					executeJavaScript(loginScript);
					executeJavaScript("document.getElementById(\"lid\").blur()");
                    // Each hide is its own evaluateJavascript call, so an absent element only
                    // stops that one script and the later calls still run.
                    if(accountOptions.isShowSignInViaOtherServices()) {
                        executeJavaScript("document.getElementsByClassName('separator')[5].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('separator')[4].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('separator')[3].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('separator')[2].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('separator')[1].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('YIcon')[0].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('FIcon')[0].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('LIcon')[0].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('TWTIcon')[0].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('AZUREIcon')[0].style.display='none';");
                        executeJavaScript("document.getElementById('opensignin').style.marginTop = '100px';");
                        executeJavaScript("document.getElementById('signupdiv').style.marginTop = '30px';");
                    }
					else
                    {
						executeJavaScript("document.getElementById('mobilefooter').style.marginTop = \"20px\";");
                        executeJavaScript("document.getElementById('signupdiv').style.marginTop = \"" + finalHeight + "px\";");
                    }
                }
                // Runs on every finished page whatever was injected: an error code in the URL
                // shows an alert and restarts the flow through loadWebView, which clears cookies;
                // any other URL is handed to getCookie to look for a token.
                if(checkForErrors(url)) {
                    view.stopLoading();
                    loadWebView();
                } else {
                    getCookie(url);
                }
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The "/login" branch also arms forceInjectLoginScript for onPageFinished.
				if(!canShowLoading) {
					canShowLoading = true;
				}else {
					if(url.contains("/register")) {
						showLoading("Sign up");
					}else if(url.contains("/login")) {
						showLoading("Sign In");
						forceInjectLoginScript = true;
					}else {
						showLoading("Loading...");
					}
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Shows fofView over the page; tryAgainHandler hides it again.
				fofView.setVisibility(View.VISIBLE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Offline, the no-network view is shown and false is returned, so the WebView
				// still attempts the load.
				if(isOnline()) {
					// A register link without "login" is replaced by this activity's own sign-up
					// URL, which carries the encoded login URL as its serviceurl.
					if(url.contains("/register") && !url.contains("login")) {
						view.loadUrl(getSignUpUrl());
						return true;
					}else if(url.contains("/login") && !url.contains("/register") && (url.contains("source=signup"))) {
                        AccountsMetrics.logEvent(AccountActivity.this, accountOptions.getGoogleAnalyticsKey(), "INTRO_LOGIN", AccountsMetrics.KEY_SIGN_UP, new AccountUtil().getAppName(), AccountsMetrics.LABEL_SUCCESS);
						// After sign-up, clear the session and go to the login page
						CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
							@Override
							public void onReceiveValue(Boolean aBoolean) {
								view.loadUrl(getLoginUrl());
							}
						});
						return true;
					}else {
						// Other URLs load normally (false is returned) after a cookie check.
						getCookie(url);
					}
				}else {
					noNetworkView.setVisibility(View.VISIBLE);
				}
				return false;
			}
		};
		webView.setWebViewClient(webViewClient);
		// Exposed to page scripts as window.android; only methods marked @JavascriptInterface,
		// here onData, are callable from JavaScript.
		webView.addJavascriptInterface(new JavascriptInterface() {
			@JavascriptInterface
			public void onData(String  value) {
				onGapps = !value.trim().equals("display: none;");
			}

			@Override
			public Class<? extends Annotation> annotationType() {
				return null;
			}
		}, "android");
		loadWebView();
	}

	/**
	 * Mode 0 uses the DEV template, 1 LOCAL, 2 PRODUCTION and 4 CSEZ; hide_gsignup is "false" when
	 * other services are shown and "true" otherwise. Any other mode leaves the result null.
	 * Example: mode 2 with other services shown fills PRODUCTION_LOGIN_URL with the scope, the
	 * intent's "appName" extra and "false".
	 */
	private String getLoginUrl() {
		String url = null;
		switch (accountOptions.getMode()) {
			case 0:
				if(accountOptions.isShowSignInViaOtherServices()) {
					url = String.format(DEV_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"false");
				} else {
					url = String.format(DEV_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"true");
				}
				break;
			case 2:
				if(accountOptions.isShowSignInViaOtherServices()) {
					url = String.format(PRODUCTION_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"false");
				} else {
					url = String.format(PRODUCTION_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"true");
				}
				break;
			case 1:
				if(accountOptions.isShowSignInViaOtherServices()) {
					url = String.format(LOCAL_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"false");
				} else {
					url = String.format(LOCAL_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"true");
				}
				break;

			case 4:
				if(accountOptions.isShowSignInViaOtherServices()) {
					url = String.format(CSEZ_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"false");
				} else {
					url = String.format(CSEZ_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"true");
				}
				break;
		}

		return url;
	}

	/**
	 * Substring checks in this order, first match wins; each match shows an alert with its own
	 * metrics label and returns true. Two codes share one message and differ only in label.
	 */
	private boolean checkForErrors(String url) {
        if(url.contains("EXCEEDED_MAXIMUM_ALLOWED_AUTHTOKENS")) {
            showAlert(getString(R.string.AUTH_LOGOUT_ALERT_ERROR_TEXT_LOGIN_FAILED_AUTHTOKEN_EXCEED), AccountsMetrics.LABEL_FAILURE_AUTH_TOKEN_EXCEED);
            return true;
        } else if(url.contains("INVALID_API_AUTHTOKEN_SCOPE")) {
            showAlert(getString(R.string.AUTH_LOGOUT_ALERT_ERROR_TEXT_LOGIN_FAILED_SERVICE_CONFIG), AccountsMetrics.LABEL_FAILURE_INVALID_SCOPE);
            return true;
        } else if(url.contains("SERVICE_NOT_CONFIGURED")) {
            showAlert(getString(R.string.AUTH_LOGOUT_ALERT_ERROR_TEXT_LOGIN_FAILED_SERVICE_CONFIG), AccountsMetrics.LABEL_FAILURE_SERVICE_NOT_CONFIGURED);
            return true;
        } else if(url.contains("SERVER_ERROR")) {
            showAlert(getString(R.string.AUTH_LOGOUT_ALERT_ERROR_TEXT_LOGIN_FAILED_SERVER_ERROR), AccountsMetrics.LABEL_FAILURE_SERVER_ERROR);
            return true;
        }
        return false;
	}

	/**
	 * Builds a sign-up URL whose serviceurl is a login URL tagged with "&source=signup".
	 * Uri.encode turns the login URL's & and = into %26 and %3D, so the whole login URL stays one
	 * serviceurl value.
	 */
	private String getSignUpUrl() {

		String url = null, loginUrl = null;
		switch (accountOptions.getMode()) {
			case 0:
				if(accountOptions.isShowSignInViaOtherServices()) {
					loginUrl = String.format(DEV_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"true");
				} else {
					loginUrl = String.format(DEV_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"false");
				}
				url = DEV_SIGN_UP_URL;
				break;
			case 2:
				if(accountOptions.isShowSignInViaOtherServices()) {
					loginUrl = String.format(PRODUCTION_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"true");
				} else {
					loginUrl = String.format(PRODUCTION_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"false");
				}
				url = PRODUCTION_SIGN_UP_URL;
				break;
			case 1:
				if(accountOptions.isShowSignInViaOtherServices()) {
					loginUrl = String.format(LOCAL_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"true");
				} else {
					loginUrl = String.format(LOCAL_LOGIN_URL, accountOptions.getScope(),
							getIntent().getStringExtra("appName"),
							"false");
				}
				url = LOCAL_SIGN_UP_URL;
				break;
		}
		loginUrl = loginUrl + "&source=signup";
		return url + Uri.encode(loginUrl);
	}

	@Override
	public void onBackPressed() {
		// The bridge call runs asynchronously, so the decision below is posted 100 ms later to
		// give onData time to set onGapps.
		executeJavaScript("android.onData(document.getElementById('gappsDiv').style.cssText)");
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Order matters: a visible gappsDiv reloads the login page, then a shown error
				// view cancels, then page history is walked back, and only at the start of history
				// does the activity cancel.
				if(onGapps)
				{
					webView.loadUrl(loginUrl);
					onGapps = false;
                } else if(errorView.getVisibility() == View.VISIBLE)
                {
                    setResult(RESULT_CANCELED);
                    finish();
				}else if(webView.canGoBack()) {
					webView.goBack();
				} else {
					Intent returnIntent = new Intent();
					setResult(RESULT_CANCELED, returnIntent);
					finish();
				}
			}
		}, 100);
	}

	/**
	 * 4 is the value of Configuration.SCREENLAYOUT_SIZE_XLARGE; large and xlarge layouts both
	 * count as tablets.
	 */
	public boolean isTablet() {
		boolean xlarge = ((getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		boolean large = ((getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Logs alertType as the failure value, then shows a non-cancelable dialog; OK calls cancel(),
	 * which also runs the cancel listener, so the guard is reset either way.
	 */
	private void showAlert(String text, String alertType) {
        if(!errorAlertShown)
        {
            errorAlertShown = true;
            AccountsMetrics.logEvent(this, accountOptions.getGoogleAnalyticsKey(), "INTRO_LOGIN", AccountsMetrics.KEY_LOG_IN, getIntent().getStringExtra("appName"), alertType );
            AlertDialog.Builder builder = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(this));
            builder.setMessage(text)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.COM_NOTEBOOK_OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            errorAlertShown = false;
                            dialogInterface.cancel();
                        }
                    });
            builder.setOnCancelListener( new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    errorAlertShown = false;
                }
            });
            builder.create().show();
        }
	}

	/**
	 * The result callback is null, so the script's return value is discarded; evaluation is
	 * asynchronous.
	 */
	private void executeJavaScript(String code){
		webView.evaluateJavascript(code, null);
	}

	/**
	 * Returns at once when both uId and authToken are already set, which is never true straight
	 * after loadWebView resets them.
	 */
	private void getCookie(String url) {
		if(!TextUtils.isEmpty(uId) && !TextUtils.isEmpty(authToken)){
			return;
		}

		CookieManager cookieManager = CookieManager.getInstance();
		String authTokenCookie = cookieManager.getCookie(url);
		String uidKey;
		// Only mode 2 varies the uid cookie: URLs containing "eu-" use KEY_EU1_UID, others
		// KEY_UID; every other mode uses KEY_LOCAL_UID.
		if(accountOptions.getMode() == 2){
			if(url.contains("eu-")) {
				uidKey = KEY_EU1_UID;
			} else{
				uidKey = KEY_UID;
			}
		}else {
			uidKey = KEY_LOCAL_UID;
		}

		if(authTokenCookie != null && authTokenCookie.contains(KEY_AUTH_TOKEN)) {
			if(!TextUtils.isEmpty(authToken)){
				return;
			}
			// Pairs are split on ";" and then on "=", and index 1 is taken, so "a=b=c" yields "b".
			// Names are trimmed to drop the space after each ";" but values are kept as is.
			String[] cookieList = authTokenCookie.split(";");

			for(String cookie:cookieList) {
				if(cookie.split("=")[0].trim().equalsIgnoreCase(KEY_AUTH_TOKEN)) {
					authToken = cookie.split("=")[1];
				}else if(cookie.split("=")[0].trim().contains("IAMTFATICKET_")) {
					// A TFA ticket cookie matches by name prefix and is stored whole, with ";"
					// restored.
					loginUtil.setTFATicket(cookie+";");
				}else if(cookie.split("=")[0].trim().equalsIgnoreCase(uidKey)) {
					uId = cookie.split("=")[1];
				}else if(cookie.split("=")[0].trim().equalsIgnoreCase(KEY_DATA_CENTER_PREFIX)) {
					dclPfx = cookie.split("=")[1];
				}else if(cookie.split("=")[0].trim().equalsIgnoreCase(KEY_AGENT_TICKET)) {
					agentTicket = cookie.split("=")[1];
				}else if(cookie.split("=")[0].trim().equalsIgnoreCase(KEY_DATA_CENTER_BASE_DOMAIN)) {
					dclBd = cookie.split("=")[1];
				}else if(cookie.split("=")[0].trim().equalsIgnoreCase(KEY_DATA_CENTER_IS_PREFIX)) {
					isPfx = cookie.split("=")[1].equalsIgnoreCase("true");
				}
			}

			if(logInListener != null){
				String uidTrim = uId;
				// uId is dereferenced here, and a missing is_pfx cookie counts as false.
				// Quotes are stripped from the uid passed to the listener only. The
				// result intent gets the raw value.
				if(uId.contains("\""))
					uidTrim = uidTrim.replaceAll("\"","");
				logInListener.onLogIn(authToken, uidTrim, loginHandler, this);
				logInListener.onLogIn(authToken, uidTrim, dclPfx, dclBd, Boolean.TRUE.equals(isPfx), loginHandler, this);
			}
			// The success event is logged whether or not a listener is set.
			AccountsMetrics.logEvent(this, accountOptions.getGoogleAnalyticsKey(), "INTRO_LOGIN", AccountsMetrics.KEY_LOG_IN, new AccountUtil().getAppName(), AccountsMetrics.LABEL_SUCCESS );
		}else {
			// No token yet: the overlay is hidden a second later so the user can work with the
			// page.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					hideLoading();
				}
			}, 1000);
		}
	}

	/**
	 * Callbacks passed to logInListener; getCookie's session fields must be set before onSuccess
	 * runs.
	 */
	public AccountUtil.LoginHandler loginHandler = new AccountUtil.LoginHandler() {

		@Override
		public void onSuccess(Object obj,boolean isSignInOptsError) {
			// Does nothing while authToken is empty. Otherwise it returns authToken, uId and
			// dclPfx as the "authToken", "uid" and "urlPrefix" extras, stores these with
			// agentTicket, dclBd and isPfx through loginUtil, and finishes.
			if(!TextUtils.isEmpty(authToken)) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("authToken", authToken);
				returnIntent.putExtra("uid", uId);
				returnIntent.putExtra("urlPrefix", dclPfx);
				setResult(RESULT_OK, returnIntent);

				loginUtil.storeLoginCredentials(authToken, uId, dclPfx, agentTicket, dclBd, Boolean.TRUE.equals(isPfx));

				finish();
			}
		}

		@Override
		public void onNoSupport(View view, int tryAgainButtonLayoutId, int txtErrorLayoutId) {
			hideLoading();

			errorView.removeAllViews();
			errorView.addView(view);
			errorView.setVisibility(View.VISIBLE);

			TextView txtErr = (TextView) view.findViewById(txtErrorLayoutId);

			view.findViewById(tryAgainButtonLayoutId).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					setResult(RESULT_CANCELED);
					finish();
				}
			});

		}

		@Override
		public void onFailure(String msg) {
			Toast.makeText(AccountActivity.this, msg, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
			finish();
		}

		@Override
		public void onError(View view, int tryAgainButtonLayoutId) {
			hideLoading();

			errorView.removeAllViews();

			view.findViewById(tryAgainButtonLayoutId).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					setResult(RESULT_CANCELED);
					finish();
				}
			});

			errorView.addView(view);
			errorView.setVisibility(View.VISIBLE);
		}
	};

	private void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.stay,R.anim.slide_to_bottom);
	}

	private void showLoading(String caption) {
		// A null caption keeps the previous text.
		if(caption != null) {
			loadingCaption.setText(caption);
		}
		loadingView.setVisibility(View.VISIBLE);
	}

	// Returns the second line of the asset script file
	private String readStyleFile(String filePath) {
		// The first readLine result is overwritten, so the asset's first line is skipped; a
		// missing file or one with fewer than two lines returns null.
		BufferedReader reader = null ;
		String data = null;
		try {
			reader = new BufferedReader(
					new InputStreamReader(getAssets().open(filePath+".js"), "UTF-8"));
			data = reader.readLine();
			data = reader.readLine();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Cookie removal is started without waiting for its callback; uId and authToken are reset so
	 * getCookie captures new values. A "type" extra of 0 loads the login URL, 1 the sign-up URL,
	 * and any other value, including a missing extra (-1), loads nothing.
	 */
	private void loadWebView()
	{
		CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
			@Override
			public void onReceiveValue(Boolean aBoolean) {

			}
		});
		uId = "";
		authToken = "";
		Intent intent = getIntent();
		int flag = -1;

		if(intent != null){
			flag  = intent.getIntExtra("type", -1);
		}

		if(isOnline()) {
			if(flag == 0) {
				webView.loadUrl(loginUrl);
			}else if(flag == 1) {
				webView.loadUrl(getSignUpUrl());
			}
		}else {
			noNetworkView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides both error overlays before retrying, and shows the no-network view again if still
	 * offline.
	 */
	public void tryAgainHandler(View view) {
		noNetworkView.setVisibility(View.GONE);
		fofView.setVisibility(View.GONE);
		if(isOnline()) {
			loadWebView();
		}else {
			noNetworkView.setVisibility(View.VISIBLE);
		}
	}

	public boolean isOnline() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// A network that is still connecting also counts as online.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}
}
