/*
 * Publishes the running application to static callers. Both attachBaseContext and onCreate store
 * this object as instance and as context, so getInstance and getContext return it from the first
 * lifecycle callback on and return null only before attachment. The four @Inject fields are
 * written from outside by the Dagger members injector. The helper, cache and flag fields start as
 * null or false and hold whatever their setters last stored. The static launch-class fields are
 * shared by the whole process and stay null until registered, and getzEntityUCHelper is the only
 * abstract method.
 */
package com.zoho.notebook.nb_core;

import android.app.Application;
import android.content.Context;
import android.view.ActionMode;

import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.BaseMessageServiceHelper;
import com.zoho.notebook.nb_core.utils.PreferenceCache;
import com.zoho.notebook.nb_core.utils.WriteLockUtil;

import javax.inject.Inject;

/**
 * Base of the application. It holds what the core and the lower modules reach through the
 * application: the context, the injected preferences, the helpers the app module hands in (typed
 * as Object here, since their classes live above this module) and the platform classes the app
 * registers at start.
 */
public abstract class NoteBookBaseApplication extends Application {
    private static final String TAG = "NoteBookBaseApplication";

    /**
     * This field is public and static and is written by attachBaseContext, onCreate and
     * setContext. Any code can also assign it directly, so the last writer wins.
     */
    public static Context context;
    /**
     * Private static singleton that only the two lifecycle hooks write, and both store this
     * object.
     */
    private static NoteBookBaseApplication instance;

    /**
     * Launch targets are stored as Class objects. Each stays null until its static setter runs,
     * and a later call replaces it.
     */
    private static Class<?> mainLaunchActivity;
    private static Class<?> utilLaunchActivity;
    private static Class<?> utilLaunchNotesActivity;
    private static Class<?> notificationActionService;
    private static Class<?> widgetNotesActivity;
    private static Class<?> exportLaunchActivity;
    private static Class<?> reminderLaunchActivity;
    private static Class<?> checklistWidgetActivity;

    /**
     * Public so the Dagger members injector can assign it directly. It stays null until
     * injectMembers or injectAppPreferences has run.
     */
    @Inject
    public AppPreferences appPreferences;
    @Inject
    public UserPreferences userPreferences;
    @Inject
    public LoginPreferences loginPreferences;
    @Inject
    public ZAppDataHelper zAppDataHelper;

    /**
     * Public and volatile: other code sets it, and a write on one thread is visible to reads on
     * any thread without locking.
     */
    public volatile boolean isIAMSDKInit = false;

    /**
     * Read alike by getzNoteDataHelper, getZNoteDataHelper and getNoteData, so all three return
     * what setzNoteDataHelper last stored.
     */
    private Object zNoteDataHelper;
    private Object zPrivateShareDataHelper;
    private Object paidFrameworkUtils;
    private Object currentScreenCA;
    private Object uiOpenUtils;
    private Object syncManager;
    /**
     * Null until setPreferenceCache runs; resetPreferenceCache checks for this and does nothing
     * until then.
     */
    private PreferenceCache preferenceCache;
    private BaseMessageServiceHelper messageServiceHelper;
    private ActionMode.Callback customTextViewActionModeCallback;
    /**
     * Final and built with the application, so getWriteLockUtil never returns null and every
     * caller shares one instance.
     */
    private final WriteLockUtil writeLockUtil = new WriteLockUtil();
    private String currentBuildFlavor;
    private boolean darkMode;
    private boolean tempDriveOn;
    /**
     * Volatile, so a flag set on one thread is seen by the next read on any other thread.
     */
    private volatile boolean pexConnectionAttemptInProgress;

    /**
     * Set before onCreate, since the injection that runs ahead of it may already reach the
     * application through getInstance or getContext.
     */
    @Override
    protected void attachBaseContext(Context base) {
        // The superclass call comes first, so the base context is attached before this object is
        // published as a Context.
        super.attachBaseContext(base);
        instance = this;
        NoteBookBaseApplication.context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores the same values again. setContext reaches the same static field that
        // attachBaseContext assigned directly.
        instance = this;
        setContext(this);
    }

    /**
     * Returns null only if called before attachBaseContext has run in this process.
     */
    public static NoteBookBaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * An instance method that writes a static field, so whichever instance calls it replaces the
     * context for every static reader.
     */
    public void setContext(Context context) {
        NoteBookBaseApplication.context = context;
    }

    public AppPreferences getAppPreferences() {
        return appPreferences;
    }

    public UserPreferences getUserPreferences() {
        return userPreferences;
    }

    public LoginPreferences getLoginPreferences() {
        return loginPreferences;
    }

    public ZAppDataHelper getAppDataHelper() {
        return zAppDataHelper;
    }

    /**
     * Concrete applications supply this helper. getZEntityUCHelper below only forwards to it, so
     * both spellings return the same object.
     */
    public abstract Object getzEntityUCHelper();

    public Object getZEntityUCHelper() {
        return getzEntityUCHelper();
    }

    public Object getzNoteDataHelper() {
        return zNoteDataHelper;
    }

    public Object getZNoteDataHelper() {
        return getzNoteDataHelper();
    }

    /**
     * Third alias of the note data helper; all three getters read the one field.
     */
    public Object getNoteData() {
        return getzNoteDataHelper();
    }

    public void setzNoteDataHelper(Object zNoteDataHelper) {
        this.zNoteDataHelper = zNoteDataHelper;
    }

    public Object getzPrivateShareDataHelper() {
        return zPrivateShareDataHelper;
    }

    public void setzPrivateShareDataHelper(Object zPrivateShareDataHelper) {
        this.zPrivateShareDataHelper = zPrivateShareDataHelper;
    }

    public Object getPaidFrameworkUtils() {
        return paidFrameworkUtils;
    }

    public void setPaidFrameworkUtils(Object paidFrameworkUtils) {
        this.paidFrameworkUtils = paidFrameworkUtils;
    }

    public Object getCurrentScreenCA() {
        return currentScreenCA;
    }

    public void setCurrentScreenCA(Object currentScreenCA) {
        this.currentScreenCA = currentScreenCA;
    }

    public Object getUiOpenUtils() {
        return uiOpenUtils;
    }

    public void setUiOpenUtils(Object uiOpenUtils) {
        this.uiOpenUtils = uiOpenUtils;
    }

    public Object getSyncManager() {
        return syncManager;
    }

    public void setSyncManager(Object syncManager) {
        this.syncManager = syncManager;
    }

    public PreferenceCache getPreferenceCache() {
        return preferenceCache;
    }

    public void setPreferenceCache(PreferenceCache preferenceCache) {
        this.preferenceCache = preferenceCache;
    }

    /**
     * Forwards the flag to the cache. When no cache has been set yet, the call is ignored rather
     * than failing.
     */
    public void resetPreferenceCache(boolean isFromMsg) {
        if (preferenceCache != null) {
            preferenceCache.resetPreference(isFromMsg);
        }
    }

    public void setMessageServiceHelper(BaseMessageServiceHelper messageServiceHelper) {
        this.messageServiceHelper = messageServiceHelper;
    }

    public ActionMode.Callback getCustomTextViewActionModeCallback() {
        return customTextViewActionModeCallback;
    }

    /**
     * Stores the callback as given, null included, for readers of the getter above.
     */
    public void setCustomTextViewActionModeCallback(ActionMode.Callback callback) {
        this.customTextViewActionModeCallback = callback;
    }

    public WriteLockUtil getWriteLockUtil() {
        return writeLockUtil;
    }

    public String getCurrentBuildFlavor() {
        return currentBuildFlavor;
    }

    public void setCurrentBuildFlavor(String currentBuildFlavor) {
        this.currentBuildFlavor = currentBuildFlavor;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public boolean isTempDriveOn() {
        return tempDriveOn;
    }

    public boolean isPexConnectionAttemptInProgress() {
        return pexConnectionAttemptInProgress;
    }

    public void setPexConnectionAttemptInProgress(boolean inProgress) {
        this.pexConnectionAttemptInProgress = inProgress;
    }

    /**
     * Both loggers go through Log.c, so the line reaches logcat at info level and, once file
     * logging is initialised, the log file too.
     */
    public void logDataMigration() {
        Log.c(TAG, "Data migration of a long note");
    }

    public void logDataLossFallbackEvent() {
        Log.c(TAG, "Data loss fallback");
    }

    public static Class<?> getMainLaunchActivity() {
        return mainLaunchActivity;
    }

    /**
     * Static, so registration needs no instance and can happen before onCreate; each call replaces
     * the earlier class.
     */
    public static void setMainLaunchActivity(Class<?> activity) {
        mainLaunchActivity = activity;
    }

    public static Class<?> getUtilLaunchActivity() {
        return utilLaunchActivity;
    }

    public static void setUtilLaunchActivity(Class<?> activity) {
        utilLaunchActivity = activity;
    }

    public static Class<?> getUtilLaunchNotesActivity() {
        return utilLaunchNotesActivity;
    }

    public static void setUtilLaunchNotesActivity(Class<?> activity) {
        utilLaunchNotesActivity = activity;
    }

    public static Class<?> getNotificationActionService() {
        return notificationActionService;
    }

    public static void setNotificationActionService(Class<?> service) {
        notificationActionService = service;
    }

    public static Class<?> getWidgetNotesActivity() {
        return widgetNotesActivity;
    }

    public static void setWidgetNotesActivity(Class<?> activity) {
        widgetNotesActivity = activity;
    }

    public static Class<?> getExportLaunchActivity() {
        return exportLaunchActivity;
    }

    public static void setExportLaunchActivity(Class<?> activity) {
        exportLaunchActivity = activity;
    }

    public static Class<?> getReminderLaunchActivity() {
        return reminderLaunchActivity;
    }

    public static void setReminderLaunchActivity(Class<?> activity) {
        reminderLaunchActivity = activity;
    }

    public static Class<?> getChecklistWidgetActivity() {
        return checklistWidgetActivity;
    }

    public static void setChecklistWidgetActivity(Class<?> activity) {
        checklistWidgetActivity = activity;
    }
}
