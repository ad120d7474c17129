/*
 * Reads and writes the signed-in user's zuid, email, name, tokens and data-centre settings through
 * the login preferences, which are fetched anew on each call, and asks the IAM SDK for sign-in
 * state and OAuth tokens. Guest state is derived from the stored email and zuid, so createGuest
 * only has to write those two values. Logout copies the old token, domain and prefix to the orphan
 * fields and clears the rest. It then tells the listener and asks the SDK to drop its user.
 */
package com.zoho.notebook.nb_data.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.accounts.zohoaccounts.UserData;
import com.zoho.notebook.db.app.entity.ZUser;
import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;

/**
 * Account state of the app: the signed-in user's ids and domain kept in the login preferences,
 * and the tokens of the IAM SDK. A guest has the email "Guest" and zuid "-2".
 */
public class AccountUtil {

    public static final String SCOPE_OAUTH_IAM = "AaaServer.profile.READ";
    public static final String SCOPE_OAUTH_NOTEBOOK = "Notebook.notebook.ALL";
    public static final String SCOPE_OAUTH_DOCS = "ZohoPC.files.ALL";
    public static final String SCOPE_OAUTH_PHOTO = "ZohoContacts.userphoto.READ";
    public static final String SCOPE_OAUTH_SEARCH = "Zohosearch.securesearch.READ";
    /**
     * The two %s slots take the app name and then the service name.
     */
    public static final String SIGN_UP_CUSTOM_URL = "https://notes.service.example/signup.do?appname=%s&appSignup=true&servicename=%s";
    private static final String GUEST_EMAIL = "Guest";
    private static final String GUEST_ZUID = "-2";

    public interface LoginHandler {

        void onSuccess(Object response, boolean isEnduser);

        void onFailure(String errorStringId);

        void onNoSupport(View view, int requestCode, int resultCode);

        void onError(View view, int errorCode);
    }

    /**
     * Receives the email and zuid as they were before the credentials were cleared.
     */
    public interface LogoutListener {
        void onLogout(String email, String zuid);
    }

    /**
     * Application context taken once at construction; every IAM SDK call goes through it.
     */
    private final Context context;

    public AccountUtil() {
        this.context = NoteBookBaseApplication.getContext();
    }

    private static LoginPreferences prefs() {
        return NoteBookBaseApplication.getInstance().getLoginPreferences();
    }

    /**
     * Joins the scopes with commas in the order notebook, docs, search, photo, profile; the char
     * ',' concatenates the same way as the string.
     */
    public static String getSignInOAuthScope() {
        return SCOPE_OAUTH_NOTEBOOK + "," + SCOPE_OAUTH_DOCS + "," + SCOPE_OAUTH_SEARCH + "," + SCOPE_OAUTH_PHOTO + ',' + SCOPE_OAUTH_IAM;
    }

    /** A user of an organisation has an organisation id stored with the user. */
    public static boolean isOrgUser() {
        ZUser user = NoteBookBaseApplication.getInstance().getAppDataHelper().getUserByZuid(prefs().getZUID());
        // An empty zoid or the zoid "-1" counts as no organisation, and a missing user record is
        // not an organisation user.
        return user != null && !TextUtils.isEmpty(user.getZoid()) && !"-1".equals(user.getZoid());
    }

    /** The organisation's id is its admin's zuid. */
    public static boolean isOrgAdmin() {
        ZUser user = NoteBookBaseApplication.getInstance().getAppDataHelper().getUserByZuid(prefs().getZUID());
        // Also requires the stored zoid to equal the user's zuid; isOrgUser repeats the user
        // lookup.
        return isOrgUser() && user != null && TextUtils.equals(user.getZoid(), user.getZuid());
    }

    public String getAppName() {
        return "Notebook-Android";
    }

    public String getServiceName() {
        return "Notebook";
    }

    public String getCustomSignUpUrl(boolean isGuestSignUp) {
        return String.format(SIGN_UP_CUSTOM_URL, getAppName(), getServiceName());
    }

    public String getCustomSignUpUrl(int mode, boolean isGuestSignUp) {
        return getCustomSignUpUrl(isGuestSignUp);
    }

    public String getZUID() {
        return prefs().getZUID();
    }

    /** The zuid of the user the IAM SDK holds tokens for, else the stored one. */
    public String getZUIDForIAM() {
        UserData user = IAMOAuth2SDK.getInstance(context).getCurrentUser();
        return user != null ? user.getZuid() : getZUID();
    }

    public void setZUID(String zuid) {
        // An empty zuid is ignored and the stored one stays; setUserEmail follows the same rule.
        if (!TextUtils.isEmpty(zuid)) {
            prefs().saveZUID(zuid);
        }
    }

    /**
     * True when the stored token is non-empty and is not the NO_AUTH_TOKEN marker, or when the IAM
     * SDK reports a signed-in user.
     */
    public boolean isTokenAvailable() {
        return (!TextUtils.isEmpty(getAuthToken()) && !getAuthToken().equals("NO_AUTH_TOKEN"))
                || IAMOAuth2SDK.getInstance(context).isUserSignedIn();
    }

    public boolean isLoggedIn() {
        // The stored logged-in flag alone is enough; otherwise a usable token decides.
        return prefs().isLoggedIn() || isTokenAvailable();
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn() && !isGuest();
    }

    public void setLoggedIn(boolean isLoggedIn) {
        prefs().setLoggedIn(isLoggedIn);
    }

    public boolean isGuest() {
        // Either the guest email or the guest zuid is enough, so a signed-up guest still holding
        // the guest zuid counts as a guest here.
        return GUEST_EMAIL.equals(getUserEmail()) || GUEST_ZUID.equals(getZUID());
    }

    public boolean isGuestAccount() {
        return isGuest();
    }

    /** A guest that has signed up keeps the guest zuid until the first sync registers the account. */
    public boolean isGuestSignedUp() {
        return GUEST_ZUID.equals(getZUID()) && !GUEST_EMAIL.equals(getUserEmail()) && !TextUtils.isEmpty(getUserEmail());
    }

    public boolean isEarlyAccessUser() {
        return NoteBookBaseApplication.getInstance().getUserPreferences().isEarlyAccess();
    }

    public boolean isINDC() {
        return "in".equalsIgnoreCase(getUrlPrefix());
    }

    public boolean isCNDC() {
        // China is matched by either the url prefix or the base domain, India by the prefix only.
        return "cn".equalsIgnoreCase(getUrlPrefix()) || "com.cn".equalsIgnoreCase(getBaseDomain());
    }

    public void createGuest() {
        setUserEmail(GUEST_EMAIL);
        setZUID(GUEST_ZUID);
    }

    public void setUsername(String name) {
        prefs().setUserName(name, context);
    }

    public String getUserName() {
        return prefs().getUserName(context);
    }

    public String getUserEmail() {
        // A missing email reads as the empty string, so callers comparing it need no null check.
        String email = prefs().getUserEmail(context);
        return email == null ? "" : email;
    }

    public void setUserEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            prefs().setUserEmail(email, context);
        }
    }

    public String getAuthToken() {
        return prefs().getAuthToken();
    }

    public String getMDMAuthToken() {
        return prefs().getMdmAuthToken();
    }

    public void setMDMAuthToken(String authToken) {
        prefs().setMdmAuthToken(authToken);
    }

    public String getUrlPrefix() {
        return prefs().getUrlPrefix();
    }

    public String getBaseDomain() {
        return prefs().getBaseDomain();
    }

    public boolean isPrefix() {
        return prefs().isPrefix();
    }

    public boolean isValidOAuthToken() {
        return IAMOAuth2SDK.getInstance(context).isUserSignedIn();
    }

    public void getOAuthToken(String zuid, IAMTokenCallback callback) {
        // For an empty, "-1" or guest zuid, only a debug line is logged and the callback is never
        // invoked.
        if (TextUtils.isEmpty(zuid) || zuid.equalsIgnoreCase("-1") || zuid.equalsIgnoreCase(GUEST_ZUID)) {
            Log.d("Notes", "ZUID is not valid: " + zuid);
        } else {
            IAMOAuth2SDK iamsdk = IAMOAuth2SDK.getInstance(context);
            // The SDK user is looked up by the given zuid, not taken from the SDK's current user.
            UserData user = iamsdk.getUser(zuid);
            iamsdk.getToken(user, callback);
        }
    }

    public void getOAuthToken(IAMTokenCallback callback) {
        getOAuthToken(getZUID(), callback);
    }

    private void clearCredentials() {
        LoginPreferences preferences = prefs();
        // The old token, base domain and prefix are copied to the orphan fields first; after the
        // removals below, these copies are the only ones left.
        preferences.setOrphanToken(preferences.getAuthToken());
        preferences.setOrphanBaseDomain(preferences.getBaseDomain());
        preferences.setOrphanPrefix(preferences.getUrlPrefix());
        preferences.removeAuthToken();
        preferences.removeUserId();
        preferences.removeUserName();
        preferences.removeZUID();
        preferences.removeUserEmail();
        preferences.removeAgentTicket();
        preferences.removeUrlPrefix();
        preferences.removeBaseDomain();
        preferences.removeIsPrefix();
    }

    public void logout(final LogoutListener logoutListener, final AccountOptions options) {
        // Email and zuid are read before clearCredentials removes them, so the listener gets the
        // old values.
        final String userEmail = getUserEmail();
        final String userZUID = getZUID();
        clearCredentials();
        // The listener runs before the SDK logout is requested, and the SDK's success and failure
        // callbacks do nothing.
        logoutListener.onLogout(userEmail, userZUID);
        IAMOAuth2SDK.getInstance(context).logoutAndRemoveCurrentUser(new IAMOAuth2SDK.OnLogoutListener() {
            @Override
            public void onLogoutSuccess() { }

            @Override
            public void onLogoutFailed() { }
        });
    }

    /** Signs the user out and leaves the app with a guest account. */
    public void logoutAndContinueAsGuest(final LogoutListener logoutListener, final AccountOptions options) {
        // Guest values are written after logout, since clearCredentials would otherwise remove
        // them.
        logout(logoutListener, options);
        createGuest();
    }
}
