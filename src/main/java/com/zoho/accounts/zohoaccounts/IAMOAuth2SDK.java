package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.zoho.accounts.zohoaccounts.constants.PhotoUploadCallback;
import com.zoho.accounts.zohoaccounts.constants.PhotoVisibility;
import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback;
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the sign-in SDK: sign in and out, tokens and the signed-in users.
 *
 * @see IAMOAuth2SDKImpl
 */
public abstract class IAMOAuth2SDK {

    /**
     * The custom tab activity of the sign-in page that is open, or null.
     */
    public static ChromeTabActivity chromeTabActivity;

    /**
     * A null context is allowed once the SDK has been created with a real one.
     */
    public static IAMOAuth2SDK getInstance(Context context) {
        return IAMOAuth2SDKImpl.Companion.getInstance(context);
    }

    /**
     * @param showLogs logs the SDK's requests and responses when true
     */
    public abstract void init(String clientId, String appName, String accountsBaseUrl, String redirectUrl, String scopes, boolean showLogs);

    public abstract void isCNSupported(boolean isCNSupported, boolean showCNFlag);

    public abstract UserData getCurrentUser();

    public abstract void setCurrentUser(UserData userData);

    public abstract boolean isUserSignedIn();

    public abstract UserData getUser(String zuid);

    public abstract DCLData getDCLDataOf(UserData userData);

    public abstract void presentLoginScreen(Context context, IAMTokenCallback callback, Map<String, String> params);

    public abstract void presentSignUpScreen(Context context, IAMTokenCallback callback, String customSignUpURL);

    public abstract void presentAccountChooser(Activity activity, IAMTokenCallback callback, HashMap<String, String> params);

    public abstract void presentWeChatLogin(Context context, String weChatAppId, IAMTokenCallback callback);

    public abstract void presentGoogleAccount(Activity activity, GoogleNativeSignInCallback callback, String googleClientId);

    /**
     * Completes a sign-in or a web session from the redirect that opened the activity.
     */
    public abstract void handleRedirection(Activity activity);

    public abstract String setAndGetStateForRedirection(Context context, int urlFor);

    public abstract void getToken(IAMTokenCallback callback);

    public abstract void getToken(UserData userData, IAMTokenCallback callback);

    /**
     * Blocks on the network when the token has to be refreshed; never call it on the main thread.
     */
    public abstract IAMToken getToken(UserData userData);

    public abstract void getTokenForWMS(UserData userData, IAMTokenCallback callback);

    public abstract void getOAuthTokenForAuthToken(String appName, String authToken, String accountsBaseURL, IAMTokenCallback callback);

    public abstract boolean isValidToken(IAMToken token);

    public abstract void invalidateTokenCache();

    public abstract void handleInvalidToken(UserData userData, IAMToken token, IAMTokenCallback callback);

    public abstract void enhanceToken(String fcmToken, UserData userData, String scopes, boolean isSeamless, EnhanceTokenCallback callback);

    public abstract void presentUserConfirmationAndGetToken(UserData userData, IAMTokenCallback callback);

    public abstract void reAuthenticate(UserData userData, String actionId, IAMTokenCallback callback);

    public abstract void addSecondaryEmail(UserData userData, IAMTokenCallback callback);

    public abstract void openWebSessionUrl(String url, UserData userData, IAMTokenCallback callback, WebView webView);

    public void openWebSessionUrl(String url, UserData userData, IAMTokenCallback callback) {
        openWebSessionUrl(url, userData, callback, null);
    }

    /**
     * @param isRetry true when the check follows a re-authentication, so a second rejection is
     *                reported instead of asking again
     */
    public abstract void checkDeviceVerificationStatus(String fcmToken, DeviceVerificationStatusCallback callback, boolean isRetry);

    public void checkDeviceVerificationStatus(String fcmToken, DeviceVerificationStatusCallback callback) {
        checkDeviceVerificationStatus(fcmToken, callback, false);
    }

    public abstract void updateProfile(Activity activity, byte[] photo, PhotoVisibility visibility, PhotoUploadCallback callback);

    public abstract void refreshSSOUserDB();

    public abstract void logoutAndRemove(UserData userData, OnLogoutListener listener);

    public abstract void logoutAndRemoveCurrentUser(OnLogoutListener listener);

    public interface OnLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailed();
    }
}
