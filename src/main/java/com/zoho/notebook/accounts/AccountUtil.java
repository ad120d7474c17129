/*
 * Manages the signed-in account: it keeps credentials, email, ZUID, URL prefix and base domain in
 * the LoginPreferences singleton, opens AccountActivity for sign-in or sign-up, and builds
 * comma-joined OAuth scope strings. Login state comes from a stored flag, a stored auth token, or
 * the IAMOAuth2SDK signed-in state. Logout copies the current token, base domain and prefix into
 * "orphan" slots and calls checkAndProcessOrphanTokens to revoke them through HTTPAsyncTask. It
 * then clears the stored account fields and the SDK user. Orphans left behind while offline are
 * revoked by a later call to checkAndProcessOrphanTokens.
 */
package com.zoho.notebook.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.sync.models.APIUserProfileResponse;
import com.zoho.notebook.utils.UserPreferences;

public class AccountUtil {

    /**
     * Static copy of the email last read by getUserEmail. Logout resets it to "" and setUserEmail
     * sets it to null, so it only matches the stored email right after getUserEmail.
     */
    private static String userEmail = "";

    public static final String SCOPE_NOTEBOOK = "notebook/notebookapi";
    public static final String SCOPE_DOCS = "ZohoPC/docsapi";
    public static final String SCOPE_PROJECTS = "ZohoProjects/projectsapi";
    public static final String SCOPE_TASK = "Business/TaskApi";
    public static final String SCOPE_CRM = "ZohoCRM/crmapi";
    public static final String SCOPE_BOOKS = "ZohoBooks/booksapi";
    public static final String SCOPE_INVOICE = "ZohoInvoice/invoiceapi";
    public static final String SCOPE_PHOTO_API = "ZohoContacts/photoapi";
    public static final String SCOPE_SEARCH_API = "ZohoSearch/SearchAPI";
    public static final String SCOPE_CONTACTMANAGER = "ZohoContactManager/contactmanagerapi";


    /*for oauth_projects*/
    public static final String SCOPE_OAUTH_IAM = "AaaServer.profile.READ";
    /**
     * The two scope builders below join these values. SCOPE_OAUTH_IAM is always requested at
     * sign-in, but token requests include it only for users flagged as having it.
     */
    public static final String SCOPE_OAUTH_NOTEBOOK = "Notebook.notebook.ALL";
    public static final String SCOPE_OAUTH_DOCS = "ZohoPC.files.ALL";
    public static final String SCOPE_OAUTH_PHOTO = "ZohoContacts.userphoto.READ";
    public static final String SCOPE_OAUTH_SEARCH = "Zohosearch.securesearch.READ";

    public interface LoginHandler {

        void onSuccess(APIUserProfileResponse response, boolean isEnduser);

        void onFailure(String errorStringId);

        void onNoSupport(View view, int requestCode, int resultCode);

        void onError(View view, int errorCode);

    }

    public interface LogoutListener {

        void onLogout(String userMail, String userZuid);
    }

    public interface LogInInterface {
        void onLogIn(String user, String password, LoginHandler handler, Context context);
        void onLogIn(String user, String password, String urlPrefix, String baseDomain, boolean isPrefix, LoginHandler handler, Context context);
        void onLogInFailed();
        void onLogInFinished(APIUserProfileResponse response, boolean isSuccess);
    }

    /**
     * Server environment codes passed to checkAndProcessOrphanTokens. HTTPAsyncTask switches on
     * these same integers to pick the revocation host.
     */
    public class Mode {
        public static final int MODE_DEV = 0;
        public static final int MODE_LOCAL = 1;
        public static final int MODE_LIVE = 2;
        public static final int MODE_PRE = 3;
        public static final int MODE_CSEZ = 4;
    }

    /**
     * Request code both login and signUp pass to startActivityForResult, so the caller's
     * onActivityResult can recognise the account screen's result.
     */
    public static final int LOGIN_ACTIVITY_CODE = 30000;

    private Context context;

    /**
     * The field is always set to the application context from NoteBookApplication, whatever
     * argument is passed.
     */
    public AccountUtil(Context context) {
        this.context = NoteBookApplication.getContext();
    }

    /**
     * Asks for all five OAuth scopes, joined by commas in the order notebook, docs, search, photo,
     * IAM.
     */
    public static String getSignInOAuthScope() {
        return SCOPE_OAUTH_NOTEBOOK + "," + SCOPE_OAUTH_DOCS + "," + SCOPE_OAUTH_SEARCH + "," + SCOPE_OAUTH_PHOTO + ',' + SCOPE_OAUTH_IAM;
    }

    /**
     * Four scopes by default. The IAM profile scope is appended only when UserPreferences marks
     * this user as holding it, so a user signed in without that scope does not request it for
     * tokens.
     */
    public static String getTokenOAuthScope() {
        String scope = SCOPE_OAUTH_NOTEBOOK + "," + SCOPE_OAUTH_DOCS + "," + SCOPE_OAUTH_SEARCH + "," + SCOPE_OAUTH_PHOTO;
        if (UserPreferences.getInstance().getIsUserWithAaaServerScope()) {
            scope = SCOPE_OAUTH_NOTEBOOK + "," + SCOPE_OAUTH_DOCS + "," + SCOPE_OAUTH_SEARCH + "," + SCOPE_OAUTH_PHOTO + ',' + SCOPE_OAUTH_IAM;
        }
        return scope;
    }

    /**
     * Stores the token with fixed prefix "us", an empty agent ticket, base domain "com" and the
     * prefix flag off, then saves the email. The zuId argument is stored as the user id, not as
     * the ZUID.
     */
    public void setDummyCreds(String token, String zuId, String email) {
        storeLoginCredentials(token, zuId, "us", "", "com", false); //No I18N
        setUserEmail(email);
    }

    /**
     * The email "Guest" is what isGuest compares against, and ZUID "-2" is one of the values
     * getOAuthToken refuses to fetch a token for.
     */
    public void createGuest() {
        setUserEmail("Guest"); //No I18N
        setZUID("-2"); //No I18N
    }

    public String getZUID() {
        return LoginPreferences.getInstance().getZUID();
    }

    /**
     * Null or empty ZUIDs are ignored, so the previous value stays stored.
     */
    public void setZUID(String zuid) {
        if (!TextUtils.isEmpty(zuid)) {
            LoginPreferences.getInstance().saveZUID(zuid);
        }
    }

    /**
     * Opens AccountActivity in sign-up mode (type 1). The listener is handed over through a static
     * field on AccountActivity, so a later login or signUp call replaces it.
     */
    public void signUp(Activity activity, final AccountOptions options, LogInListener listener) {
        Intent intent = new Intent(activity, AccountActivity.class);
        AccountActivity.logInListener = listener;
        intent.putExtra("options", options);
        intent.putExtra("appName", getAppName());
        // 1 = sign up
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, LOGIN_ACTIVITY_CODE);
        // Slides the screen up from the bottom when animation is allowed; passing 0, 0 turns the
        // transition animation off.
        if (options.isCanAnimate()) {
            activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
        } else {
            activity.overridePendingTransition(0, 0);
        }
    }

    public String getAppName() {
        return "Notebook-Android";
    }

    public String getServiceName() {
        return "Notebook";
    }

    /**
     * Same flow as signUp with type 0, but nothing happens when isLoggedIn already returns true,
     * and the listener is then never called.
     */
    public void login(Activity activity, final AccountOptions options, LogInListener logInListener) {

        if (!isLoggedIn()) {
            Intent intent = new Intent(activity, AccountActivity.class);   //No I18N
            AccountActivity.logInListener = logInListener;
            intent.putExtra("options", options);
            intent.putExtra("appName", getAppName());
            // 0 = sign in
            intent.putExtra("type", 0);
            activity.startActivityForResult(intent, LOGIN_ACTIVITY_CODE);
            if (options.isCanAnimate()) {
                activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
            } else {
                activity.overridePendingTransition(0, 0);
            }
        }

    }

    /**
     * A token counts when one is stored and it is not the placeholder "NO_AUTH_TOKEN", or when the
     * SDK reports a signed-in user. The getAuthToken call also sets the stored logged-in flag
     * whenever a token exists.
     */
    public boolean isTokenAvailable() {
        return (!TextUtils.isEmpty(this.getAuthToken()) && !this.getAuthToken().equals("NO_AUTH_TOKEN")) || IAMOAuth2SDK.getInstance(context).isUserSignedIn();
    }

    /**
     * True if the stored flag is set or a token is available. Because isTokenAvailable can set
     * that flag, a stored token alone is enough to make this true from then on.
     */
    public boolean isLoggedIn() {
        return LoginPreferences.getInstance().isLoggedIn() || isTokenAvailable();
    }

    public void setLoggedIn(boolean isLoggedIn) {
        LoginPreferences.getInstance().saveIsLoggedIn(isLoggedIn);
    }

    public boolean isGuest() {
        return LoginPreferences.getInstance().getUserEmail().equals("Guest");
    }

    /**
     * "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A network that is still
     * connecting also counts, so the revocation request may still fail and leave the orphan
     * stored.
     */
    private boolean isOnline() {

        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Email and ZUID are read before the fields are cleared so the listener still receives them.
     * The token, base domain and prefix are copied to orphan slots before removal so they can be
     * revoked later.
     */
    public void logout(final LogoutListener logoutListener, final AccountOptions options) {
        final String userEmail = getUserEmail();
        final String userZUID = getZUID();
        LoginPreferences.getInstance().saveOrphanAuthToken(LoginPreferences.getInstance().getAuthToken());
        LoginPreferences.getInstance().saveOrphanBaseDomain(LoginPreferences.getInstance().getBaseDomain());
        LoginPreferences.getInstance().saveOrphanPrefix(LoginPreferences.getInstance().getUrlPrefix());
        // Revokes the orphan token now if online, while the prefix flag it is sent with is still
        // stored. Otherwise it stays stored until the next call to checkAndProcessOrphanTokens.
        checkAndProcessOrphanTokens(options.getMode());
        LoginPreferences.getInstance().removeAuthToken();
        LoginPreferences.getInstance().removeUserId();
        LoginPreferences.getInstance().removeUserName();
        LoginPreferences.getInstance().removeZUID();
        LoginPreferences.getInstance().removeUserEmail();
        LoginPreferences.getInstance().removeAgentTicket();
        LoginPreferences.getInstance().removeUrlPrefix();
        LoginPreferences.getInstance().removeBaseDomain();
        LoginPreferences.getInstance().removeIsPrefix();
        AccountUtil.userEmail = "";
        // The listener runs before the SDK logout below starts, and both SDK result callbacks do
        // nothing.
        logoutListener.onLogout(userEmail, userZUID);
        AccountsMetrics.logEvent(context, options.getGoogleAnalyticsKey(), "Logout", "USER_LOGGED_OUT", getAppName(), "Success");

        IAMOAuth2SDK.getInstance(context).logoutAndRemoveCurrentUser(new IAMOAuth2SDK.OnLogoutListener() {
            @Override
            public void onLogoutSuccess() { }

            @Override
            public void onLogoutFailed() { }
        });
    }

    /**
     * Both templates carry only a "success" boolean in the message's data bundle.
     */
    @Deprecated
    public Message getSuccessMessageTemplate() {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", true);
        message.setData(bundle);
        return message;
    }

    @Deprecated
    public Message getFailureMessageTemplate() {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", false);
        message.setData(bundle);
        return message;
    }

    /**
     * Sends a revocation request only when online and an orphan token is stored. The request runs
     * as an AsyncTask, which clears the orphan slots itself after reading a response. The prefix
     * flag passed is the current isPrefix value, while token, prefix and domain come from the
     * orphan slots; mode is a Mode code.
     */
    public void checkAndProcessOrphanTokens(int mode) {
        String orphanToken = LoginPreferences.getInstance().getOrphanAuthToken();
        if (isOnline() && !TextUtils.isEmpty(orphanToken)) {
            (new HTTPAsyncTask(context, LoginPreferences.getInstance().getOrphanAuthToken(), LoginPreferences.getInstance().getOrphanPrefix(), LoginPreferences.getInstance().getOrphanBaseDomain(), LoginPreferences.getInstance().isPrefix())).execute(new Integer[]{mode});
        }

    }

    public void setUsername(String name) {
        LoginPreferences.getInstance().saveUserName(name);
    }

    /**
     * The user id doubles as the user name only when no name is stored yet. The other five fields
     * are written on every call.
     */
    public void storeLoginCredentials(String token, String userId, String urlPrefix, String agentTicket, String baseDomain, boolean isPrefix) {
        if (!TextUtils.isEmpty(userId) && TextUtils.isEmpty(LoginPreferences.getInstance().getUserName())) {
            LoginPreferences.getInstance().saveUserName(userId);
        }

        LoginPreferences.getInstance().saveAgentTicket(agentTicket);
        LoginPreferences.getInstance().saveUserId(userId);
        LoginPreferences.getInstance().saveAuthToken(token);
        LoginPreferences.getInstance().saveUrlPrefix(urlPrefix);
        LoginPreferences.getInstance().saveBaseDomain(baseDomain);
        LoginPreferences.getInstance().saveIsPrefix(isPrefix);
    }

    public boolean isValidOAuthToken() {
        return IAMOAuth2SDK.getInstance(context).isUserSignedIn();
    }

    /**
     * For an empty ZUID, "-1" or "-2" (the guest id), this only logs and the callback is never
     * invoked, so callers must not wait on it in those cases.
     */
    public void getOAuthToken(String zuid, IAMTokenCallback callback) {
        if (TextUtils.isEmpty(zuid) || zuid.equalsIgnoreCase("-1") || zuid.equalsIgnoreCase("-2")) {
            Log.d("Notes", "ZUID is not valid: " + zuid);
        } else {
            IAMOAuth2SDK iamsdk = IAMOAuth2SDK.getInstance(context);
            iamsdk.getToken(iamsdk.getUser(zuid), callback);
        }
    }

    /**
     * Returns "" when nothing is stored. Whenever a token is found, it also marks the user logged
     * in as a side effect.
     */
    public String getAuthToken() {
        String authToken = "";
        if (!TextUtils.isEmpty(LoginPreferences.getInstance().getAuthToken())) {
            LoginPreferences.getInstance().saveIsLoggedIn(true);
            authToken = LoginPreferences.getInstance().getAuthToken();
        }
        return authToken;
    }

    public String getAgentTicket() {
        return LoginPreferences.getInstance().getAgentTicket();
    }

    /**
     * Strips every double quote, e.g. a stored "\"12345\"" becomes "12345". getActualUserId
     * returns the raw stored value instead.
     */
    public String getUserId() {
        String userId = LoginPreferences.getInstance().getUserId();
        if (userId.contains("\"")) {
            userId = userId.replaceAll("\"", "");
        }

        return userId;
    }

    public String getUrlPrefix() {
        return LoginPreferences.getInstance().getUrlPrefix();
    }

    public String getBaseDomain() {
        return LoginPreferences.getInstance().getBaseDomain();
    }

    public boolean isPrefix() {
        return LoginPreferences.getInstance().isPrefix();
    }

    public String getActualUserId() {
        return LoginPreferences.getInstance().getUserId();
    }

    public String getUserName() {
        return LoginPreferences.getInstance().getUserName();
    }

    /**
     * Refreshes the static copy from preferences on each call.
     */
    public String getUserEmail() {
        userEmail = LoginPreferences.getInstance().getUserEmail();
        return userEmail;
    }

    /**
     * Empty emails are ignored. Otherwise the static copy is set to null and refilled on the next
     * getUserEmail.
     */
    public void setUserEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            userEmail = null;
            LoginPreferences.getInstance().saveUserEmail(email);
        }
    }

    public String getTFATicket() {
        return LoginPreferences.getInstance().getTFATicket();
    }

    public void setTFATicket(String tfaTicket) {
        LoginPreferences.getInstance().saveTFATicket(tfaTicket);
    }
}
