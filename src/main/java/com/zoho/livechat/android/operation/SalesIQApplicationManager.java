/*
 * Keeps the SDK's Application, a main-thread Handler and the listeners of the latest set-up
 * request. Static lifecycle hooks track activities: the hash codes of created ones, the current
 * one as a weak reference, and whether the last one stopped. executeIfAppIsInForeground runs the
 * session set-up at once when SalesIQActivitiesManager reports the app in the foreground;
 * otherwise it flags the set-up so that onAppForeground runs it later. When a screen name is
 * known, the set-up asks for the visitor id directly. Otherwise it first loads the app
 * configuration on an executor and stores the screen name, app id and channel settings in
 * preferences.
 */
package com.zoho.livechat.android.operation;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zoho.commons.OnInitCompleteListener;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager;
import com.zoho.livechat.android.utils.ApiUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ktx.KotlinExtensionsKt;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds the application the SDK was initialised with, follows the app's activities and runs the
 * visitor's session set-up once the app is in the foreground.
 */
public class SalesIQApplicationManager {

    /**
     * Set to true each time initialiseSession runs.
     */
    public static boolean channels_api_triggered = false;
    /**
     * Checked by onAppForeground: when true and a visitor id exists, coming back to the foreground
     * calls LDChatConfig.connectToWMS.
     */
    public static boolean canInitiateChannelsApi = false;
    /**
     * Hash codes of created activities that are not yet destroyed. Removal is by value, so two
     * live activities with equal hash codes appear twice, and each destroy removes one.
     */
    public static final List<Integer> activityHashCodes = new ArrayList<>();

    /**
     * Weak, so holding the current activity does not keep it alive; get() returns null once it is
     * collected or cleared on stop.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * True before any activity resumes; onActivityResumed clears it and onActivityStopped sets it
     * again.
     */
    private static boolean previousActivityStopped = true;

    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity appActivity;
    private InitListener initListener;
    private OnInitCompleteListener onInitCompleteListener;
    /**
     * Set when a set-up request arrives while the app is in the background; onAppForeground
     * consumes it once.
     */
    private boolean pendingInitialisation = false;

    public SalesIQApplicationManager(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Application getDirectApplication() {
        return application;
    }

    public ContentResolver getContentResolver() {
        return application.getContentResolver();
    }

    public Handler getHandler() {
        return handler;
    }

    public Activity getAppActivity() {
        return appActivity;
    }

    public void setAppActivity(Activity appActivity) {
        this.appActivity = appActivity;
    }

    public InitListener getInitListener() {
        return initListener;
    }

    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    public OnInitCompleteListener getOnInitCompleteListener() {
        return onInitCompleteListener;
    }

    public void setOnInitCompleteListener(OnInitCompleteListener onInitCompleteListener) {
        this.onInitCompleteListener = onInitCompleteListener;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * An instance method that writes the static field, so it changes the activity that
     * getCurrentActivity returns everywhere.
     */
    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static boolean isPreviousActivityStopped() {
        return previousActivityStopped;
    }

    /**
     * Sets up the visitor's session now when the app is in the foreground, else the next time it
     * comes to the foreground.
     */
    public void executeIfAppIsInForeground(InitListener initListener, OnInitCompleteListener onInitCompleteListener) {
        // The listeners are stored before the foreground check. A second request made while the
        // app is still in the background therefore replaces the first one's listeners.
        this.initListener = initListener;
        this.onInitCompleteListener = onInitCompleteListener;
        if (SalesIQActivitiesManager.isAppInForeground()) {
            pendingInitialisation = false;
            initialiseSession();
        } else {
            pendingInitialisation = true;
        }
    }

    private void initialiseSession() {
        channels_api_triggered = true;
        // With a screen name already stored, the configuration fetch is skipped.
        if (LiveChatUtil.getScreenName() != null) {
            ApiUtil.getAnnonIdWithIO(initListener, onInitCompleteListener);
            return;
        }
        // Copied into locals, so the background task reports to this call's listeners even if the
        // fields are replaced in the meantime.
        final InitListener listener = initListener;
        final OnInitCompleteListener completeListener = onInitCompleteListener;
        LiveChatUtil.submitTaskToExecutorServiceSafely(() -> {
            if (fetchAppConfiguration()) {
                ApiUtil.getAnnonID(listener, completeListener);
            } else {
                // On failure the init listener is told false with code -1, and the complete
                // listener is still called, so a waiting caller still gets its callback.
                LiveChatUtil.triggerInitListener(false, -1, "Unable to load the app configuration", null);
                if (completeListener != null) {
                    completeListener.onInitComplete();
                }
            }
        });
    }

    /**
     * Loads the configuration of the app the keys belong to: the brand's screen name, the app id
     * and the Android channel settings.
     */
    private static boolean fetchAppConfiguration() {
        try {
            // The app key fills the %1$s placeholder of the configuration path.
            HttpURLConnection connection = UrlUtil.openConnectionSecurely(DataModule.createSalesIQHttpUrlBuilder("visitor/v2/apps/%1$s/configuration", LiveChatUtil.getAppkey()));
            // Thirty-second connect and read timeouts; a timeout throws, and the catch below
            // returns false.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("GET");
            // Any status other than 200 logs the error body and fails without touching
            // preferences.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LiveChatUtil.log("AppConfiguration | response | " + KotlinExtensionsKt.toString(connection.getErrorStream()));
                return false;
            }
            Hashtable response = (Hashtable) HttpDataWraper.getObject(KotlinExtensionsKt.toString(connection.getInputStream()));
            Hashtable data = (Hashtable) response.get("data");
            SharedPreferences preferences = DeviceConfig.getPreferences();
            // A missing data object, missing preferences or a missing screen name fails before the
            // editor is opened, so nothing is written.
            if (data == null || preferences == null || data.get("screen_name") == null) {
                return false;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(CommonPreferencesLocalDataSource.SharedPreferenceKeys.ScreenName, LiveChatUtil.getString(data.get("screen_name")));
            // app_id is optional; when it is absent, any stored app id is left as it was.
            if (data.get("app_id") != null) {
                editor.putString(CommonPreferencesLocalDataSource.SharedPreferenceKeys.AppId, LiveChatUtil.getString(data.get("app_id")));
            }
            Object androidChannel = data.get("android_channel");
            if (androidChannel != null) {
                // The whole channel object is stored serialised. When the channel is a map, its
                // wms_server_url is also stored under its own key.
                editor.putString(CommonPreferencesLocalDataSource.SharedPreferenceKeys.AndroidChannel, HttpDataWraper.getString(androidChannel));
                if (androidChannel instanceof Hashtable && ((Hashtable) androidChannel).get("wms_server_url") != null) {
                    editor.putString("wms_server_url", LiveChatUtil.getString(((Hashtable) androidChannel).get("wms_server_url")));
                }
            }
            // apply updates the in-memory preferences at once and writes to disk later.
            // getAnnonID, which runs after this returns true, already sees the new values.
            editor.apply();
            return true;
        } catch (Exception e) {
            LiveChatUtil.log(e);
            return false;
        }
    }

    public void onAppForeground() {
        // A pending set-up takes precedence, and on that foreground the WMS connect branch is not
        // taken.
        if (pendingInitialisation) {
            pendingInitialisation = false;
            initialiseSession();
        } else if (canInitiateChannelsApi && LiveChatUtil.getAnnonID() != null) {
            LDChatConfig.connectToWMS();
        }
    }

    public void onAppBackground() {
        LiveChatUtil.log("App moved to background");
    }

    public static void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityHashCodes.add(activity.hashCode());
    }

    public static void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        previousActivityStopped = false;
    }

    public static void onActivityPaused(Activity activity) {
    }

    /**
     * Clears the current activity only when it is the one stopping. When A opens B, B starts and
     * resumes before A stops, so B stays current.
     */
    public static void onActivityStopped(Activity activity) {
        previousActivityStopped = true;
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    public static void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public static void onActivityDestroyed(Activity activity) {
        // Integer.valueOf selects remove(Object), which drops the value, rather than remove(int),
        // which would drop an index.
        activityHashCodes.remove(Integer.valueOf(activity.hashCode()));
        LDChatConfig.removeView(activity);
    }
}
