/*
 * Hosts a WebView-based sign-in and sign-up screen for the app's account service and turns the
 * cookies it sets into login credentials. signIn() or signUp() calls loadWebView, which clears
 * cookies, resets the parsed token and user id, and loads a URL chosen by
 * accountOptions.getMode(). The WebViewClient reroutes navigations to those built URLs, shows the
 * loading overlay when a page starts, injects asset scripts and DOM tweaks when it finishes, and
 * then either checks the URL for error codes or parses cookies. After getCookie finds the auth
 * token, it hands it to the LogInListener together with loginHandler. loginHandler stores the
 * credentials on success or shows error views; accountOptions must be set before any page loads.
 */
package com.zoho.notebook.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.zoho.notebook.accounts.AccountsMetrics;
import com.zoho.notebook.accounts.LogInListener;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.helper.AccountOptions;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.utils.NBUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;

public class AccountsView extends FrameLayout
{
    /**
     * Login URL templates, one per mode, each filled by String.format with scopes, app name,
     * hide_gsignup and service name in that order.
     */
    public static final String CSEZ_LOGIN_URL = "https://signin.corpdev.example/login?scopes=%s&appname=%s&hide_fp=true&hide_remember=true&hide_gsignup=%s&servicename=%s";
    public static final String PRE_LOGIN_URL = "https://signin-pre.service.example/login?getticket=true&scopes=%s&appname=%s&hide_fp=false&hide_remember=true&hide_gsignup=%s&servicename=%s";
    public static final String DEV_LOGIN_URL = "https://signin.corpdev.example/login?getticket=true&scopes=%s&appname=%s&hide_fp=false&hide_remember=true&hide_gsignup=%s&servicename=%s";
    public static final String LOCAL_LOGIN_URL = "https://signin.localdev.example/login?getticket=true&scopes=%s&appname=%s&hide_fp=false&hide_remember=true&hide_gsignup=%s&servicename=%s";
    public static final String PRODUCTION_LOGIN_URL = "https://signin.service.example/login?getticket=true&scopes=%s&appname=%s&hide_fp=false&hide_remember=true&hide_gsignup=%s&servicename=%s";

    /**
     * Account registration templates; the single %s is the service name, and the trailing
     * serviceurl= is completed by getSignUpUrl with an encoded login URL.
     */
    public static final String DEV_SIGN_UP_URL = "https://signin.corpdev.example/accounts/register?servicename=%s&serviceurl=";
    public static final String LOCAL_SIGN_UP_URL = "https://signin.localdev.example/accounts/register?servicename=%s&serviceurl=";
    public static final String PRODUCTION_SIGN_UP_URL = "https://signin.service.example/accounts/register?servicename=%s&serviceurl=";

    /**
     * Custom sign-up page templates, filled with app name then service name by getCustomSignUpUrl.
     */
    public static final String PRE_SIGN_UP_CUSTOM_URL = "https://notes-pre.service.example/signup.do?appname=%s&appSignup=true&servicename=%s";
    public static final String LOCAL_SIGN_UP_CUSTOM_URL = "https://notes.localdev.example/signup.do?appname=%s&appSignup=true&servicename=%s";
    public static final String PRODUCTION_SIGN_UP_CUSTOM_URL = "https://notes.service.example/signup.do?appname=%s&appSignup=true&servicename=%s";


    /**
     * Cookie names that getCookie matches case-insensitively against each name=value pair of the
     * cookie string.
     */
    public static final String KEY_AUTH_TOKEN = "IAMAUTHTOKEN";
    public static final String KEY_UID = "IAMAGENTTICKET_un";
    public static final String KEY_LOCAL_UID = "LOCALZOHOIAMAGENTTICKET_un";
    public static final String KEY_EU1_UID = "IAMEU1AGENTTICKET_un";
    public static final String KEY_LOCAL_AGENT_TICKET = "LOCALZOHOIAMAGENTTICKET";
    public static final String KEY_AGENT_TICKET = "IAMAGENTTICKET";
    public static final String KEY_EU_UID = "IAMEUAGENTTICKET_un";

    /**
     * Data-centre cookie names: prefix, base domain and an is-prefix flag, parsed into dclPfx,
     * dclBd and isPfx.
     */
    public static final String KEY_DATA_CENTER_PREFIX = "dcl_pfx";
    public static final String KEY_DATA_CENTER_BASE_DOMAIN = "dcl_bd";
    public static final String KEY_DATA_CENTER_IS_PREFIX = "is_pfx";

    /**
     * Selectors for loadWebView; any other value still clears cookies and resets the token and
     * user id but loads nothing.
     */
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_SIGN_UP = 1;
    /**
     * Static, so it is shared across instances; it keeps the sign-up analytics event to one per
     * sign-up flow and is reset to false by getCustomSignUpUrl.
     */
    public static boolean signUpMade;
    public AccountOptions accountOptions;

    public LogInListener logInListener;
    public LoadingListener loadingListener;
    public LinearLayout loadingView;

    public TextView loadingCaption;
    public WebView webView;
    public FrameLayout errorView;
    public String uId;

    public String authToken;
    public String agentTicket;
    public String dclPfx;
    public String dclBd;
    /**
     * Set on a /login page start so onPageFinished still injects the login script when the
     * finished URL no longer contains /login; cleared after one injection.
     */
    public boolean forceInjectLoginScript = false;
    public LinearLayout noNetworkView;
    public LinearLayout fofView;
    /**
     * When a caller sets this false, the next onPageStarted skips the loading overlay and flips it
     * back to true, so it suppresses exactly one page start.
     */
    public boolean canShowLoading = true;
    /**
     * Written from page JavaScript through the "android" interface; false until onData is called.
     */
    public boolean onGapps = false;

    public AccountUtil loginUtil;
    /**
     * Guards showAlert so repeated error URLs don't stack dialogs; cleared again when the dialog
     * is confirmed or cancelled.
     */
    public boolean errorAlertShown = false;
    public Boolean isPfx = false;

    public AccountsView(Context context) {
        super(context);
        init();
    }

    public AccountsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccountsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor: inflates the layout, wires the retry buttons and builds the
     * WebViewClient whose callbacks drive the whole flow, then adds the inflated view as this
     * view's only child.
     */
    private void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_old_login, null);
        Typeface regularTf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        loginUtil = new AccountUtil();
        int height = getDisplayHeight(getContext());
        // Top margin for the sign-up block on the login page, used when other-service sign-in is
        // off; e.g. a 1920 px tall screen gives 1920/9 = 213 px on a phone and 1920/12 = 160 px on
        // a tablet (integer division).
        int signUpViewHeight = height/9;

        if (isTablet())
            signUpViewHeight = height/12;

        errorView = (FrameLayout) view.findViewById(R.id.error_view);
        webView = (WebView) view.findViewById(R.id.web_view);
        loadingView = (LinearLayout) view.findViewById(R.id.loadingView);
        noNetworkView = (LinearLayout) view.findViewById(R.id.no_network_view);
        fofView = (LinearLayout) view.findViewById(R.id.fof_view);
        Button tryAgainBtn = (Button) view.findViewById(R.id.try_again_button);
        Button tryAgainBtn1 = (Button) view.findViewById(R.id.try_again_button1);
        tryAgainBtn.setTypeface(regularTf);
        tryAgainBtn1.setTypeface(regularTf);
        tryAgainBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainHandler(v);
            }
        });
        tryAgainBtn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainHandler(v);
            }
        });

        loadingCaption = (TextView) view.findViewById(R.id.loading_caption);
        loadingCaption.setTypeface(regularTf);

        // JavaScript must be on for evaluateJavascript and the injected style scripts; third-party
        // cookies are accepted for this WebView.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // Both scripts are read once here and captured by the client below; readStyleFile returns
        // null if the asset can't be read.
        final String loginScript = readStyleFile("login_style");
        final String registerScript = readStyleFile("register_style");
        final int finalHeight = signUpViewHeight;
        WebViewClient webViewClient = new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // URL checks run in order, so a registration page gets only the register script
                // even if its URL also contains /login, and a /signup.do page gets only the
                // element-hiding calls.
                if(url.contains("/register")) {
                    executeJavaScript(registerScript);
                } else if(url.contains("/signup.do")) {
                    // Hides the alternative provider sign-in elements, the separator text and the
                    // existing-account block on the custom sign-up page, one evaluateJavascript
                    // call per element id.
                    executeJavaScript("document.getElementById('yahooSignin').style.display='none';");
                    executeJavaScript("document.getElementById('twitterSignin').style.display='none';");
                    executeJavaScript("document.getElementById('linkedInSignin').style.display='none';");
                    executeJavaScript("document.getElementById('azureSignin').style.display='none';");
                    executeJavaScript("document.getElementById('orText').style.display='none';");
                    executeJavaScript("document.getElementById('signInUsing').style.display='none';");
                    executeJavaScript("document.getElementById('fsContainer').style.display='none';");
                    executeJavaScript("document.getElementById('existingAccountContainer').style.display='none';");
                } else if(url.contains("/login") || forceInjectLoginScript){
                    forceInjectLoginScript = false;
                    executeJavaScript(loginScript);
                    executeJavaScript("document.getElementById(\"lid\").blur()");
                    // When the option is on, hides separators 1–5 and several provider icons,
                    // shifts the sign-in and sign-up blocks with fixed margins and calls the
                    // page's showAndHideOtherAcc(); when it is off, only the footer and sign-up
                    // margins change.
                    if (accountOptions.isShowSignInViaOtherServices()) {
                        executeJavaScript("document.getElementsByClassName('separator')[5].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('separator')[4].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('separator')[3].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('separator')[2].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('separator')[1].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('YIcon')[0].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('LIcon')[0].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('TWTIcon')[0].style.display='none';");
                        executeJavaScript("document.getElementsByClassName('AZUREIcon')[0].style.display='none';");
                        executeJavaScript("document.getElementById('opensignin').style.marginTop = '100px';");
                        executeJavaScript("document.getElementById('signupdiv').style.marginTop = '30px';");
                        executeJavaScript("showAndHideOtherAcc();");
                        executeJavaScript("document.getElementsByClassName('GIcon')[0].style.display='none';");
                        executeJavaScript("document.getElementById('openidcontainer').style.display='none';");

                    } else {
                        executeJavaScript("document.getElementById('mobilefooter')" + ""
                                + ".style.marginTop = \"20px\";");
                        // Uses finalHeight computed in init so the sign-up block sits lower on
                        // taller screens.
                        executeJavaScript("document.getElementById('signupdiv').style.marginTop = \""
                                + finalHeight + "px\";");
                    }
                }
                // An error code in the URL shows an alert and stops the load instead of reading
                // cookies; otherwise cookies are checked on every finished page until a token is
                // found.
                if(checkForErrors(url)) {
                    view.stopLoading();
                } else {
                    getCookie(url);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A suppressed start only resets the flag, so no loading overlay appears and
                // forceInjectLoginScript is not set for that page.
                if(!canShowLoading) {
                    canShowLoading = true;
                } else if(url.contains("/register")) {
                    showLoading(getContext().getString(R.string.COM_NOTEBOOK_SIGNUP));
                } else if(url.contains("/login")) {
                    showLoading(getContext().getString(R.string.loading_capt));
                    // Marks this navigation so the matching onPageFinished injects the login
                    // script even if a redirect changes the URL.
                    forceInjectLoginScript = true;
                } else {
                    showLoading(getContext().getString(R.string.loading_capt));
                }
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any main-frame load error shows the not-found view; tryAgainHandler hides it
                // again.
                fofView.setVisibility(View.VISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // Offline navigations show the no-network view but still return false, so the
                // WebView attempts the load itself.
                if(isOnline()) {
                    // A URL containing postsignup=true (any case) logs the sign-up event once,
                    // because signUpMade stays true until a new custom sign-up URL is built.
                    if (url.toLowerCase().contains("postsignup=true") && !signUpMade) {
                        AccountsMetrics.logEvent(getContext()
                                , accountOptions.getGoogleAnalyticsKey()
                                , "ACCOUNTS"
                                , "USER_SIGNED_UP"
                                , new AccountUtil().getAppName()
                                , "Success");
                        signUpMade = true;
                    }
                    // Login URLs without a scope parameter are replaced by the app's fully built
                    // login URL; returning true cancels the original navigation.
                    if(!url.contains("/register") && url.contains("login") && !url.contains("scope")){
                        String LOGIN_ID = "";
                        if(url.toLowerCase().contains("login_id")) {
                            String[] split = url.split("&");
                            // Splits the query on & and = and keeps the value of the last login_id
                            // pair with a value; e.g. ".../login?x=1&login_id=u1" yields "u1" and
                            // loads getLoginUrl()+"&LOGIN_ID=u1".
                            for(String str:split) {
                                String[] arr=str.split("=");
                                if(arr[0].equalsIgnoreCase("login_id") && arr.length > 1) {
                                    LOGIN_ID = arr[1];
                                }
                            }
                            if(TextUtils.isEmpty(LOGIN_ID)) {
                                view.loadUrl(getLoginUrl());
                            } else {
                                view.loadUrl(getLoginUrl()+"&LOGIN_ID="+LOGIN_ID);
                            }
                        } else {
                            view.loadUrl(getLoginUrl());
                        }
                        return true;
                    } else if(url.contains("/register") && !url.contains("login")){
                        view.loadUrl(getSignUpUrl());
                        return true;
                    } else if(url.contains("/login") && !url.contains("/register") && url.contains("source=signup")) {
                        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                            @Override
                            public void onReceiveValue(Boolean value) {
                                view.loadUrl(getLoginUrl());
                            }
                        });
                        return true;
                    } else {
                        // Other URLs load normally, but cookies are checked first in case the
                        // token is already set.
                        getCookie(url);
                    }
                } else {
                    noNetworkView.setVisibility(VISIBLE);
                }
                return false;
            }
        };
        webView.setWebViewClient(webViewClient);
        // Exposed to page JavaScript as window.android; onData is the only method the page can
        // call.
        webView.addJavascriptInterface(new JavascriptInterface() {
            @JavascriptInterface
            public void onData(String value) {
                // Any value other than exactly "display: none;" after trimming, including an empty
                // string, sets onGapps to true.
                onGapps = !value.trim().equals("display: none;");
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return null;
            }
        }, "android");
        addView(view);
    }

    public AccountOptions getAccountOptions() {
        return accountOptions;
    }

    public LogInListener getLogInListener() {
        return logInListener;
    }

    public void setAccountOptions(AccountOptions accountOptions) {
        this.accountOptions = accountOptions;
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setLogInListener(LogInListener logInListener) {
        this.logInListener = logInListener;
    }

    /**
     * On tablets the WebView container is stretched to fill this view before the login page loads.
     */
    public void signIn(){
        if(isTablet()){
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            findViewById(R.id.webview_container).setLayoutParams(viewParams);
        }
        loadWebView(TYPE_LOGIN);
    }

    public void signUp(){
        if(isTablet()){
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            View frLayout = findViewById(R.id.webview_container);
            // Unlike signIn, this checks that the container exists before resizing it.
            if (frLayout != null)
                frLayout.setLayoutParams(viewParams);
        }
        loadWebView(TYPE_SIGN_UP);
    }

    /**
     * Height comes from the resources' display metrics; the call to getDisplayPixelSize has no
     * effect on the result.
     */
    public static int getDisplayHeight(Context ctx) {
        getDisplayPixelSize(ctx);
        return ctx.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Fills a Point with the default display's width and height in pixels via WindowManager.
     */
    public static Point getDisplayPixelSize(Context ctx) {
        Display display = ((WindowManager) ctx.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Parses the cookies for url into authToken, uId, agentTicket and the data-centre fields, then
     * reports the login; it does nothing once authToken is non-empty, so listeners are notified at
     * most once per loadWebView.
     */
    private void getCookie(String url){
        if(!TextUtils.isEmpty(authToken)) {
            return;
        }
        String cookie = CookieManager.getInstance().getCookie(url);
        // The user-id cookie name depends on mode: local name by default, IAMAGENTTICKET_un in
        // mode 2, or IAMEU1AGENTTICKET_un in mode 2 when the URL contains "eu-".
        String key = KEY_LOCAL_UID;
        // mode 2: production
        if(accountOptions.getMode() == 2) {
            key = KEY_UID;
            if(url.contains("eu-")){
                key = KEY_EU1_UID;
            }
        }
        // Parsing starts only once the cookie string contains the auth-token name; until then the
        // loading overlay is hidden after one second.
        if(cookie != null && cookie.contains(KEY_AUTH_TOKEN)){
            if(!TextUtils.isEmpty(authToken)) {
                return;
            }
            // Each pair is trimmed before comparison because pairs after the first begin with a
            // space; the value is the piece after the first =, e.g. "IAMAUTHTOKEN=abc; dcl_pfx=eu"
            // gives authToken "abc" and dclPfx "eu-".
            String[] cookieArray = cookie.split(";");
            for(String str:cookieArray){
                if(str.split("=")[0].trim().equalsIgnoreCase(KEY_AUTH_TOKEN)){
                    authToken = str.split("=")[1];
                } else if(str.split("=")[0].trim().contains("IAMTFATICKET_")){
                    // The whole two-factor ticket pair is stored with a trailing semicolon so
                    // loadWebView can set it back as a cookie on the next login load.
                    loginUtil.setTFATicket(str+";");
                } else if(str.split("=")[0].trim().equalsIgnoreCase(key)){
                    uId = str.split("=")[1];
                } else if(str.split("=")[0].trim().equalsIgnoreCase(KEY_DATA_CENTER_PREFIX)){
                    dclPfx = str.split("=")[1]+"-";
                } else if(str.split("=")[0].trim().equalsIgnoreCase(KEY_AGENT_TICKET)){
                    agentTicket = str.split("=")[1];
                } else if(str.split("=")[0].trim().equalsIgnoreCase(KEY_DATA_CENTER_BASE_DOMAIN)){
                    dclBd = str.split("=")[1];
                } else if(str.split("=")[0].trim().equalsIgnoreCase(KEY_DATA_CENTER_IS_PREFIX)){
                    // Boolean.parseBoolean yields true only for "true" in any case; any other
                    // value sets isPfx false.
                    boolean isPrefixBoolean = Boolean.parseBoolean(str.split("=")[1]);
                    isPfx = isPrefixBoolean;
                }
            }
            if(logInListener != null){
                String uId = this.uId;
                // Double quotes are stripped from the local copy only, e.g. "\"123\"" becomes 123;
                // the uId field keeps the quotes for storeLoginCredentials.
                if (uId.contains("\""))
                    uId = uId.replaceAll("\"","");
                logInListener.onLogIn(authToken, uId, loginHandler, getContext());
                // Both onLogIn overloads are called in turn, the second also carrying the
                // data-centre fields; both get loginHandler to report the outcome.
                logInListener.onLogIn(authToken, uId, dclPfx, dclBd, isPfx, loginHandler, getContext());
            }
            AccountsMetrics.logEvent(getContext()
                    , accountOptions.getGoogleAnalyticsKey()
                    , "ACCOUNTS"
                    , "USER_LOGGED_IN"
                    , new AccountUtil().getAppName()
                    , "Success");
        } else {
            // No token yet: the overlay is hidden one second later on a Handler created on the
            // calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 1000);
        }


    }

    /**
     * Retry for both error views: hides them and restarts the login flow, or shows the no-network
     * view again if still offline.
     */
    public void tryAgainHandler(View view){
        noNetworkView.setVisibility(GONE);
        fofView.setVisibility(View.GONE);
        if(isOnline()) {
            signIn();
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passed to the LogInListener by getCookie; its callbacks update this view after the listener
     * finishes handling the login.
     */
    public AccountUtil.LoginHandler loginHandler = new AccountUtil.LoginHandler() {
        @Override
        public void onError(View view, int code) {
            hideLoading();
            // The listener supplies the error view, which replaces whatever errorView held before.
            errorView.removeAllViews();
            errorView.addView(view);
            errorView.setVisibility(VISIBLE);
        }

        @Override
        public void onNoSupport(View view, int code, int mode) {
            hideLoading();
            errorView.removeAllViews();
            errorView.addView(view);
            errorView.setVisibility(VISIBLE);
        }

        @Override
        public void onSuccess(Object obj, boolean isLocal) {
            // Credentials are stored only when a token was parsed, and logInListener must be set
            // here because it is called unconditionally.
            if(!TextUtils.isEmpty(authToken)) {
                loginUtil.storeLoginCredentials(authToken, uId, dclPfx, agentTicket, dclBd, isPfx);
                logInListener.onLogInFinished(obj, isLocal);
            }
        }

        @Override
        public void onFailure(String caption) {
            Toast.makeText(getContext(), caption, Toast.LENGTH_SHORT).show();
            logInListener.onLogInFailed();
        }
    };

    // Returns the second line of the given script asset.
    private String readStyleFile(String fileName){
        String line = null;
        try {
            // The asset name gets ".js" appended, e.g. "login_style" opens login_style.js, and is
            // decoded as UTF-8; on IOException the method returns null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open(fileName+".js"), "UTF-8"));
            line=reader.readLine();
            line=reader.readLine();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return line;
    }

    /**
     * Fills the mode's login template; hide_gsignup is "false" when other-service sign-in is
     * shown, so true gives hide_gsignup=false. Modes outside 0–4 return null.
     */
    private String getLoginUrl(){
        String loginUrl = null;
        switch (accountOptions.getMode()){
            case 1: // local
                loginUrl = String.format(LOCAL_LOGIN_URL, accountOptions.getScope(), new AccountUtil().getAppName(), (accountOptions.isShowSignInViaOtherServices() ? "false" : "true"), new AccountUtil().getServiceName());
                break;

            case 2: // production
                loginUrl = String.format(PRODUCTION_LOGIN_URL, accountOptions.getScope(), new AccountUtil().getAppName(), (accountOptions.isShowSignInViaOtherServices() ? "false" : "true"), new AccountUtil().getServiceName());
                break;

            case 0: // dev
                loginUrl = String.format(DEV_LOGIN_URL, accountOptions.getScope(), new AccountUtil().getAppName(), (accountOptions.isShowSignInViaOtherServices() ? "false" : "true"), new AccountUtil().getServiceName());
                break;

            case 3: // pre-production
                loginUrl = String.format(PRE_LOGIN_URL, accountOptions.getScope(), new AccountUtil().getAppName(), (accountOptions.isShowSignInViaOtherServices() ? "false" : "true"), new AccountUtil().getServiceName());
                break;

            case 4: // csez
                loginUrl = String.format(CSEZ_LOGIN_URL, accountOptions.getScope(), new AccountUtil().getAppName(), (accountOptions.isShowSignInViaOtherServices() ? "false" : "true"), new AccountUtil().getServiceName());
                break;
        }
        return loginUrl;
    }

    /**
     * Mode 0 uses the local template just like mode 1; modes with no case return null.
     */
    private String getCustomSignUpUrl(){
        String loginUrl = null;
        switch (accountOptions.getMode()){
            case 1: // local
                loginUrl = String.format(LOCAL_SIGN_UP_CUSTOM_URL, new AccountUtil().getAppName(), new AccountUtil().getServiceName());
                break;

            case 2: // production
                loginUrl = String.format(PRODUCTION_SIGN_UP_CUSTOM_URL, new AccountUtil().getAppName(), new AccountUtil().getServiceName());
                break;


            case 3: // pre-production
                loginUrl = String.format(PRE_SIGN_UP_CUSTOM_URL, new AccountUtil().getAppName(), new AccountUtil().getServiceName());
                break;

            case 0: // dev
                loginUrl = String.format(LOCAL_SIGN_UP_CUSTOM_URL, new AccountUtil().getAppName(), new AccountUtil().getServiceName());
                break;

        }
        // Resets the static flag so the next postsignup=true URL in this flow logs one sign-up
        // event.
        signUpMade = false;
        return loginUrl;
    }

    /**
     * Builds the registration URL whose serviceurl is the login URL plus "&source=signup",
     * percent-encoded with Uri.encode so its & and = stay inside the one parameter.
     */
    private String getSignUpUrl(){
        String loginUrl = null;
        String signUpUrl = null;
        switch (accountOptions.getMode()){
            case 1: // local
                // hide_gsignup is inverted here compared with getLoginUrl: showing other services
                // gives "true".
                loginUrl = String.format(LOCAL_LOGIN_URL, accountOptions.getScope(), new AccountUtil().getAppName(), (accountOptions.isShowSignInViaOtherServices() ? "true" : "false"), new AccountUtil().getServiceName());
                signUpUrl = LOCAL_SIGN_UP_URL;
                break;
            case 2: // production
                loginUrl = String.format(PRODUCTION_LOGIN_URL, accountOptions.getScope(), new AccountUtil().getAppName(), (accountOptions.isShowSignInViaOtherServices() ? "true" : "false"), new AccountUtil().getServiceName());
                signUpUrl = PRODUCTION_SIGN_UP_URL;
                break;
            case 0: // dev
                loginUrl = String.format(DEV_LOGIN_URL, accountOptions.getScope(), new AccountUtil().getAppName(), (accountOptions.isShowSignInViaOtherServices() ? "true" : "false"), new AccountUtil().getServiceName());
                signUpUrl = DEV_SIGN_UP_URL;
                break;

        }
        // Only modes 0, 1 and 2 set a registration template.
        if (signUpUrl != null)
            signUpUrl = String.format(signUpUrl, new AccountUtil().getServiceName());
        return signUpUrl + Uri.encode(loginUrl+"&source=signup");
    }

    /**
     * Starts a fresh session: clears cookies and resets the token and user id so getCookie parses
     * again, then loads the login or custom sign-up URL.
     */
    private void loadWebView(int signUpId){
        // The removal result is ignored; the callback exists only because removeAllCookies is
        // asynchronous.
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
            }
        });
        uId="";
        authToken="";
        if (isOnline()) {
            if(signUpId == TYPE_LOGIN){
                final String loginUrl = getLoginUrl();
                // Restores the stored two-factor ticket cookie for the login URL and loads the
                // page only after setCookie reports completion.
                CookieManager.getInstance().setCookie(loginUrl, loginUtil.getTFATicket(), new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        webView.loadUrl(loginUrl);
                    }
                });
            } else if (signUpId == TYPE_SIGN_UP) {
                webView.loadUrl(getCustomSignUpUrl());
            }
        } else {
            // Offline: nothing loads and the no-network view offers a retry.
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null caption keeps the previous text; the listener is told loading started every time the
     * overlay is shown.
     */
    private void showLoading(String caption){
        if(caption != null)
            loadingCaption.setText(caption);
        loadingView.setVisibility(VISIBLE);
        if(loadingListener != null){
            loadingListener.onLoadingStateChange(true);
        }
    }

    /**
     * Runs after an error view is shown and one second after a page without a token finishes.
     */
    private void hideLoading(){
        loadingView.setVisibility(GONE);
        if(loadingListener != null){
            loadingListener.onLoadingStateChange(false);
        }
    }

    /**
     * Online means the active network is connected or connecting; no active network counts as
     * offline.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Logs the failed login with reason string as the event label, then shows a dialog that can't
     * be dismissed by back or outside touch.
     */
    private void showAlert(String msg, final String string){
        if(!errorAlertShown) {
            errorAlertShown = true;
            AccountsMetrics.logEvent(getContext()
                    , accountOptions.getGoogleAnalyticsKey()
                    , "ACCOUNTS"
                    , "USER_LOGGED_IN"
                    , new AccountUtil().getAppName()
                    , string);
            AlertDialog.Builder builder = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(getContext()));
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(getContext().getString(R.string.COM_NOTEBOOK_OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Confirming restarts the login flow and clears the guard;
                            // dialog.cancel() also triggers the cancel listener below.
                            loadWebView(TYPE_LOGIN);
                            errorAlertShown = false;
                            dialog.cancel();
                        }
                    });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    errorAlertShown = false;
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Checks the URL for known failure codes in a fixed order; only the first match shows an
     * alert, and a match makes onPageFinished stop loading and skip cookie parsing.
     */
    private boolean checkForErrors(String url) {
        boolean error_flag = false;
        if (url.contains("EXCEEDED_MAXIMUM_ALLOWED_AUTHTOKENS")) {
            String msg = getContext().
                    getString(R.string.AUTH_LOGOUT_ALERT_ERROR_TEXT_LOGIN_FAILED_AUTHTOKEN_EXCEED);
            showAlert(msg,"AuthTokenExceed");
            error_flag = true;
        } else if (url.contains("INVALID_API_AUTHTOKEN_SCOPE")) {
            String msg = getContext().
                    getString(R.string.AUTH_LOGOUT_ALERT_ERROR_TEXT_LOGIN_FAILED_SERVICE_CONFIG);
            showAlert(msg,"InvalidScope");
            error_flag = true;
        } else if (url.contains("SERVICE_NOT_CONFIGURED")) {
            String msg = getContext().
                    getString(R.string.AUTH_LOGOUT_ALERT_ERROR_TEXT_LOGIN_FAILED_SERVICE_CONFIG);
            showAlert(msg,"ServiceNotConfigured");
            error_flag = true;
        } else if (url.contains("SERVER_ERROR")) {
            String msg = getContext().
                    getString(R.string.AUTH_LOGOUT_ALERT_ERROR_TEXT_LOGIN_FAILED_SERVER_ERROR);
            showAlert(msg,"ServerError");
            error_flag = true;
        } else if (url.contains("USER_NOT_CONFIRMED")) {
            // The unconfirmed-user case shows the verify-email text but logs the "ServerError"
            // label.
            String msg = getContext().
                    getString(R.string.verify_email_title);
            showAlert(msg,"ServerError");
            error_flag = true;
        }

        return error_flag;
    }

    private boolean isTablet() {
        return DisplayUtils.isTablet(getContext());
    }

    /**
     * Told true when the loading overlay is shown and false when it is hidden.
     */
    public interface LoadingListener {
        void onLoadingStateChange(boolean isLoading);
    }

    /**
     * Runs the script in the current page and ignores its result, since no callback is given.
     */
    private void executeJavaScript(String source) {
        webView.evaluateJavascript( source, null);
    }
}
