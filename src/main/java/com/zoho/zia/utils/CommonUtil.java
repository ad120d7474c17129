/*
 * Gathers static helpers shared across the SDK: forwarding of call, chat and response events to
 * the registered ZiaHandler, session teardown, reading of the stored user data, lenient type
 * conversions, unit conversions, and keyboard, network and audio-focus helpers. Most forwarding
 * methods look up the handler through InternalAccess and do nothing when none is registered.
 * Session state is kept in static fields of ZiaSdkConstants: isSessionActive reads it, while
 * deleteSession and deleteSessionVariables clear it. prepareZia writes the preference key
 * ziasdk_current_user_data when the client contract task completes, and getCurrentUserZuid and
 * getIntegrationServiceName later parse that stored string.
 */
package com.zoho.zia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AlertDialog;

import com.zoho.zia.InternalAccess;
import com.zoho.zia.Zia;
import com.zoho.zia.constants.ZiaSdkConstants;
import com.zoho.zia.handlers.ZiaHandler;
import com.zoho.zia.networking.EndSessionTask;
import com.zoho.zia.networking.GetClientContractTask;
import com.zoho.zia.networking.ZiaExecutor;
import com.zoho.zia.networking.ZiaResponse;
import com.zoho.zia.networking.ZiaTask;
import com.zoho.zia.networking.authentication.Credential;
import com.zoho.zia.networking.utils.HttpDataWrapper;
import com.zoho.zia.provider.ZiaSdkContract;
import com.zoho.zia.store.DataStore;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Restricted to the library group, and every member is static, so the class is never instantiated.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CommonUtil {

    private static final String TAG = "CommonUtil";

    /**
     * This forwarder and the two below it call getZiaHandler once for the null check and again for
     * the call, so each lookup goes through InternalAccess; with no handler registered they do
     * nothing.
     */
    public static void callEndedCallBack() {
        if (getZiaHandler() != null) {
            getZiaHandler().onCallEnded();
        }
    }

    public static void callStartedFromChatCallBack() {
        if (getZiaHandler() != null) {
            getZiaHandler().onCallStartedFromChat();
        }
    }

    public static void chatEndedCallBack() {
        if (getZiaHandler() != null) {
            getZiaHandler().onChatEnded();
        }
    }

    public static void clearFileCache() {
        FileUtil.getInstance().clearCacheDirectory();
    }

    public static void clearPreferences() {
        ZiaPreferenceUtil.clear();
    }

    public static void clearStaticAssignments() {
        ZiaSdkConstants.clear();
    }

    /**
     * The end-session task is built from the current session before the static fields are cleared,
     * so it still receives the session value; clearing first would hand the task null.
     */
    public static void deleteSession() {
        if (isSessionActive()) {
            ZiaExecutor.execute(new EndSessionTask(ZiaSdkConstants.session), null);
            deleteSessionVariables();
        }
    }

    /**
     * Clears local session state only, with no network call; isSessionActive returns false
     * afterwards.
     */
    public static void deleteSessionVariables() {
        ZiaSdkConstants.session = null;
        ZiaSdkConstants.newConversationMsgId = null;
    }

    /**
     * Multiplies by the system display density and truncates toward zero, e.g. 10 dp at density
     * 2.625 gives 26.25 and returns 26; Resources.getSystem() means no Context is needed.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Works on the string form of any object, so only a case-insensitive "true" gives true, and
     * null becomes the text "null", which gives false; the catch matters only if toString throws.
     */
    public static boolean getBoolean(Object str) {
        boolean isExists = false;
        try {
            isExists = Boolean.parseBoolean(str + "");
        } catch (Exception e) {
            //ignore
        }
        return isExists;
    }

    /**
     * Without a handler the callback is answered at once with null, so callers must accept a null
     * JSON object.
     */
    public static void getClientSessionData(Boolean isReset, Zia.ResultHandler<JSONObject> resultCallBack) {
        if (getZiaHandler() != null) {
            getZiaHandler().clientSessionData(isReset, resultCallBack);
        } else {
            resultCallBack.onResult(null);
        }
    }

    public static Context getContext() {
        return InternalAccess.getContext();
    }

    /**
     * Walks clientcontract, then current_user, then zuid in the stored user data and returns null
     * at the first missing or null level, e.g. a contract without current_user yields null; each
     * level is cast to a Hashtable and zuid to a String.
     */
    @SuppressWarnings("unchecked")
    public static String getCurrentUserZuid() {
        String userDataStr = ZiaPreferenceUtil.getString("ziasdk_current_user_data");
        if (userDataStr != null) {
            Hashtable<String, Object> userData = (Hashtable<String, Object>) HttpDataWrapper.getObject(userDataStr);

            if (userData == null || !userData.containsKey("clientcontract")) {
                return null;
            }

            Hashtable<String, Object> clientContractHash = (Hashtable<String, Object>) userData.get("clientcontract");

            if (clientContractHash == null || !clientContractHash.containsKey("current_user")) {
                return null;
            }

            Hashtable<String, Object> currentUserHash = (Hashtable<String, Object>) clientContractHash.get("current_user");
            if (currentUserHash == null || !currentUserHash.containsKey("zuid")) {
                return null;
            }

            return (String) currentUserHash.get("zuid");
        }
        return null;
    }

    public static Zia.CustomDataHandler getCustomDataHandler() {
        return InternalAccess.getCustomDataHandler();
    }

    public static String getFileExtensionFromURL(String urlString) {
        String fileExt = null;
        try {
            URL url = new URL(urlString);
            String path = url.getPath();
            if (path.contains(".")) {
                fileExt = path.substring(path.lastIndexOf("."));
                if (fileExt.length() <= 1) {
                    fileExt = null;
                }
            }
        } catch (Exception e) {
            ZiaLog.e(TAG, e.getMessage());
        }
        return fileExt;
    }

    /**
     * Parses the string form as a decimal int and returns 0 for null, non-numeric or out-of-range
     * input, so a stored 0 can't be told apart from a failed parse; the result is boxed and never
     * null.
     */
    public static Integer getInteger(Object str) {
        int iVal = 0;
        try {
            iVal = Integer.parseInt(str + "");
        } catch (Exception e) {
            //ignore
        }
        return iVal;
    }

    /**
     * Returns the value cached in ZiaSdkConstants when it is set; otherwise reads
     * clientcontract.integration_service_name from the stored user data and caches it, so later
     * changes to the stored data go unseen until that static field is reset.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static String getIntegrationServiceName() {
        if (ZiaSdkConstants.integServiceName != null) {
            return ZiaSdkConstants.integServiceName;
        }
        if (!ZiaPreferenceUtil.containsKey("ziasdk_current_user_data", false)) {
            // User has not logged in so, returning null
            ZiaLog.w("", "User data not found. Returning null for integration service name.");
            return null;
        }
        Hashtable<String, Object> userData = (Hashtable<String, Object>) HttpDataWrapper.getObject(ZiaPreferenceUtil.getString("ziasdk_current_user_data"));
        if (userData == null || !userData.containsKey("clientcontract")) {
            return null;
        }

        Hashtable<String, Object> clientContractHash = (Hashtable<String, Object>) userData.get("clientcontract");

        if (clientContractHash == null || !clientContractHash.containsKey("integration_service_name")) {
            return null;
        }

        ZiaSdkConstants.integServiceName = (String) clientContractHash.get("integration_service_name");

        return ZiaSdkConstants.integServiceName;
    }

    /**
     * Same rule as getInteger for long values: any parse failure yields 0.
     */
    public static long getLong(Object str) {
        long longVal = 0;
        try {
            longVal = Long.parseLong(str + "");
        } catch (Exception e) {
            //ignore
        }
        return longVal;
    }

    /**
     * Matches "info" and "file" without regard to case; any other value, null included, falls back
     * to a text message.
     */
    public static ZiaSdkContract.MSG_TYPE getMsgType(String msgType) {
        ZiaSdkContract.MSG_TYPE type = ZiaSdkContract.MSG_TYPE.TEXT_MESSAGE;
        if ("info".equalsIgnoreCase(msgType)) {
            type = ZiaSdkContract.MSG_TYPE.INFO_MESSAGE;
        } else if ("file".equalsIgnoreCase(msgType)) {
            type = ZiaSdkContract.MSG_TYPE.ATT_OTHER;
        }
        return type;
    }

    /**
     * Builds a dialog that can't be cancelled, themed when ZiaTheme supplies a resource id; its
     * only button finishes the given activity, so dismissing it always closes that screen.
     */
    public static AlertDialog getNoNetworkAlertDialog(final Activity activity) {
        Integer alertTheme = ZiaTheme.getInstance().getAlertDialogResourceId();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (alertTheme != null) {
            builder = new AlertDialog.Builder(activity, alertTheme);
        }
        builder.setMessage(ZiaTheme.getInstance().getNoNetworkMessage());
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                activity.finish();
            }
        });
        builder.setCancelable(false);
        return builder.create();
    }

    public static Zia.OnItemClickListener getOnItemClickListener() {
        return InternalAccess.getOnItemClickListener();
    }

    public static String getPortalId() {
        return InternalAccess.getPortalId();
    }

    public static int getPrimaryColor() {
        return Color.parseColor("#4a90e2");
    }

    public static int getPrimaryDarkColor() {
        return Color.parseColor("#4785cf");
    }

    public static String getSkillName() {
        return InternalAccess.getSkillName();
    }

    /**
     * Returns an empty string both for null and for any object whose text is exactly "null", such
     * as JSONObject.NULL; otherwise returns the object's text.
     */
    public static String getString(Object str) {
        String strVal = "";
        if (str != null && !str.toString().equals("null")) {
            strVal = str + "";
        }
        return strVal;
    }

    @Nullable
    public static ZiaHandler getZiaHandler() {
        return InternalAccess.getZiaHandler();
    }

    public static void handleResponse(String title, String json) {
        if (getZiaHandler() != null) {
            getZiaHandler().handleResponse(title, json);
        }
    }

    /**
     * True when s holds any character other than an ASCII letter, digit or whitespace, e.g. "hello
     * world" gives false and "hi!" gives true.
     */
    public static boolean hasSpecialCharacter(String s) {
        Pattern pattern = Pattern.compile("[^A-Za-z0-9\\s]");
        Matcher matcher = pattern.matcher(s);
        return matcher.find();
    }

    /**
     * The soft input manager comes from the SDK context, and the view only supplies the window
     * token; a null view is ignored, and failures are logged, not thrown.
     */
    public static void hideKeyBoard(View view) {
        if (view == null) {
            return;
        }
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            ZiaLog.e(TAG, e.getMessage());
        }
    }

    /**
     * True only when an active network exists and reports connected; a missing service or any
     * exception gives false.
     */
    public static boolean isNetworkAvailable() {
        boolean isAvailable = false;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            if (networkInfo != null && networkInfo.isConnected()) {
                isAvailable = true;
            }
        } catch (Exception e) {
            ZiaLog.e(TAG, e.getMessage());
        }
        return isAvailable;
    }

    public static boolean isSessionActive() {
        return ZiaSdkConstants.session != null;
    }

    /**
     * Stored user data is removed only when no credential is used. In the callbacks below, the
     * handler is read again and is not called if none is registered.
     */
    public static void prepareZia(final String url) {
        if (CommonUtil.getZiaHandler() != null) {
            if (CommonUtil.getZiaHandler().getCredentialType() == Credential.Type.NONE) {
                ZiaPreferenceUtil.remove("ziasdk_current_user_data");
            }
        }
        // On success the response data is stored as the user data string before the status is set
        // and the handler is told, so a handler that reads the stored data inside
        // didZiaInitialized sees the new value.
        ZiaExecutor.execute(new GetClientContractTask(url), new ZiaTask.Listener() {

            @Override
            public void completed(ZiaResponse response) {
                super.completed(response);
                ZiaPreferenceUtil.putString("ziasdk_current_user_data", (String) response.getData());
                InternalAccess.setInitializationStatus(response.getCode());
                ZiaHandler handler = CommonUtil.getZiaHandler();
                if (handler != null) {
                    handler.didZiaInitialized(response.getCode());
                }
            }

            // The error and failure paths record the response code and notify the handler in the
            // same way as success, but leave the stored user data as it was.
            @Override
            public void error(ZiaResponse response) {
                super.error(response);
                InternalAccess.setInitializationStatus(response.getCode());
                ZiaHandler handler = CommonUtil.getZiaHandler();
                if (handler != null) {
                    handler.didZiaInitialized(response.getCode());
                }
            }

            @Override
            public void failed(ZiaResponse response) {
                super.failed(response);
                InternalAccess.setInitializationStatus(response.getCode());
                ZiaHandler handler = CommonUtil.getZiaHandler();
                if (handler != null) {
                    handler.didZiaInitialized(response.getCode());
                }
            }
        });

    }

    /**
     * Divides by density and truncates, e.g. 100 px at density 3 gives 33.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    /**
     * Objects.requireNonNull turns a missing audio service into a NullPointerException instead of
     * a silent no-op.
     */
    @RequiresApi
    public static void releaseAudioFocus(Context context) {
        AudioManager audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Objects.requireNonNull(audioManager).abandonAudioFocus(null);
    }

    /**
     * A missing audio service returns false; below API 26 no focus request is made at all and true
     * is returned, while on 26 and later a failed or delayed grant returns false.
     */
    @RequiresApi
    public static boolean requireAudioFocus(Context context) {
        boolean isAllowed = true;
        AudioManager audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        // USAGE_ASSISTANT exists only from API 26, so older versions tag the speech as media.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setUsage(AudioAttributes.USAGE_ASSISTANT);
        } else {
            builder.setUsage(AudioAttributes.USAGE_MEDIA);
        }
        builder.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
        AudioAttributes playbackAttributes = builder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int result = audioManager.requestAudioFocus(new AudioFocusRequest
                    .Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(playbackAttributes).build());
            if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED || AudioManager.AUDIOFOCUS_REQUEST_DELAYED == result) {
                isAllowed = false;
            }
        }
        return isAllowed;
    }

    public static void setFont(TextView tv, Typeface tf) {
        tv.setTypeface(tf);
    }

    /**
     * Parses the user data, picks one entry of clientcontract.welcome_sentences uniformly at
     * random and adds it to DataStore; empty input, an empty list or an empty pick adds nothing.
     */
    @SuppressWarnings("unchecked")
    public static void setWelcomeMessage(String userData) {
        if (userData != null && userData.length() > 0) {
            Hashtable<String, Object> userDataHash = (Hashtable<String, Object>) HttpDataWrapper.getObject(userData);
            Hashtable<String, Object> clientContractHash = (Hashtable<String, Object>) userDataHash.get("clientcontract");
            ArrayList<String> welcomeMessages = (ArrayList<String>) clientContractHash.get("welcome_sentences");
            if (welcomeMessages != null && welcomeMessages.size() > 0) {
                Random random = new Random();
                String selectedWelcomeMessage = welcomeMessages.get(random.nextInt(welcomeMessages.size()));
                if (selectedWelcomeMessage != null && selectedWelcomeMessage.length() > 0) {
                    // Replaces every {0} with the name returned by the handler's setUserName, or
                    // with Guest when it returns null; with no handler the placeholder is left in
                    // place.
                    if (selectedWelcomeMessage.contains("{0}") && CommonUtil.getZiaHandler() != null) {
                        selectedWelcomeMessage =
                                selectedWelcomeMessage.replace("{0}",
                                        CommonUtil.getZiaHandler().setUserName() != null ? CommonUtil.getZiaHandler().setUserName() : "Guest");
                    }
                    DataStore.addWelcomeMessage(selectedWelcomeMessage);
                }
            }
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so a call while the keyboard is already shown may
     * hide it.
     */
    public static void showKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } catch (Exception e) {
            ZiaLog.e(TAG, e.getMessage());
        }
    }

    /**
     * The framework conversion applies the font scale, e.g. 14 sp at density 2 and font scale 1.15
     * gives 32.2, truncated to 32.
     */
    public static int spToPx(float sp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
    }

    /**
     * Float overload with the same truncation, e.g. 1.5 dp at density 3 gives 4.5 and returns 4.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Float overload of pxToDp, truncated the same way.
     */
    public static int pxToDp(float px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }
}
