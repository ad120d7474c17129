/*
 * Serves as the single entry point of the SDK. The first getInstance call builds one shared
 * object: it deletes an old database, copies values from a legacy preference file into
 * ZohoDeskPrefUtil, and then deletes that file. The public calls do nothing, or return false,
 * unless ZohoDeskAPIImpl.checkInit() passes. initDesk is the method here that assigns deskAPIImpl,
 * and the guarded calls forward push, user-token and logout work to it while reading or clearing
 * stored state through prefUtil. DataCenter supplies the region passed to initialization, and
 * Logger holds a process-wide switch for debug logging.
 */
package com.zoho.desk.asap.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;

import java.io.File;

public class ZohoDeskPortalSDK {

    /**
     * Holds the one shared instance; it is created lazily by getInstance and never reset here.
     */
    private static ZohoDeskPortalSDK instance;
    private Context context;
    /**
     * Stays null until initDesk runs, which is why every use below sits behind
     * ZohoDeskAPIImpl.checkInit().
     */
    public ZohoDeskAPIImpl deskAPIImpl;
    private ZohoDeskPrefUtil prefUtil;

    private ZohoDeskPortalSDK(Context context) {
        this.context = context;
        // This runs only when the singleton is first built, so the old database is deleted at most
        // once per process.
        context.deleteDatabase("DeskPortalDB.db");//DB
        // Migrate values from the legacy preference file and delete it afterwards
        File file = new File("data/data/" + context.getPackageName() + "/shared_prefs/",
                "com.zoho.desk.donotaskwhy.xml");
        if (file.exists()) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.zoho.desk.donotaskwhy", Context.MODE_PRIVATE);
            // A key missing from the legacy file falls back to an empty string, -1 for the org id,
            // or false, and that default is copied as is.
            String deskAppKey = prefs.getString("deskAppKey", "");
            String insId = prefs.getString("insId", "");
            String fcmToken = prefs.getString("fcmToken", "");
            String chatAppKey = prefs.getString("chatAppKey", "");
            String chatAccesKey = prefs.getString("chatAccessKey", "");
            long orgId = prefs.getLong("deskOrgId", -1);
            boolean isPushRegistered = prefs.getBoolean("isPushRegistered", false);
            boolean isPushAllowed = prefs.getBoolean("isPushAllowed", false);
            boolean isInitFetchCompleted = prefs.getBoolean("isInitFetchDone", false);
            boolean isKBVisibile = prefs.getBoolean("isKbVisible", false);
            boolean isForumVisibile = prefs.getBoolean("isForumVisible", false);
            boolean isHCPublic = prefs.getBoolean("isHelpcenterPublic", false);
            boolean isSignedIn = prefs.getBoolean("isUserSignedIn", false);
            String cssVersion = prefs.getString("kbArticleCSSVersion", "");
            String timeZone = prefs.getString("userTimezone", "");
            String zuId = prefs.getString("userId", "");
            String email = prefs.getString("emailAddress", "");
            String deptId = prefs.getString("departmentId", "");
            String kbCatId = prefs.getString("kbCategoryId", "");
            String forumCatId = prefs.getString("forumCategoryId", "");

            ZohoDeskPrefUtil zohoDeskPrefUtil = ZohoDeskPrefUtil.getInstance(context);
            zohoDeskPrefUtil.saveAppData(orgId, deskAppKey);
            zohoDeskPrefUtil.saveHelpCenterPreferences(isKBVisibile, isForumVisibile, isHCPublic, cssVersion);
            zohoDeskPrefUtil.saveSingleDeptDetails(deptId, kbCatId, forumCatId);
            zohoDeskPrefUtil.saveChatKeys(chatAppKey, chatAccesKey);
            zohoDeskPrefUtil.savePushDetails(isPushAllowed, isPushRegistered, insId, fcmToken);
            zohoDeskPrefUtil.saveUserDetails(timeZone, zuId, email, isSignedIn);
            zohoDeskPrefUtil.isInitFetchDone(isInitFetchCompleted);
            // Deleting the file after copying means later constructions skip this block, so values
            // saved since then are not overwritten.
            file.delete();
        }
        // This is assigned after the migration, so the fields read through it already include the
        // copied values.
        this.prefUtil = ZohoDeskPrefUtil.getInstance(context);
    }
    /**
     * Returns a new instance of ZohoDeskPortalSDK.The instance is used to interact with sdk
     * @param context
     * @return
     */
    public static ZohoDeskPortalSDK getInstance(Context context){
        // Only the context given on the first call is kept; later calls return the same object and
        // ignore their argument.
        if(instance==null){
            instance=new ZohoDeskPortalSDK(context);
        }
        return instance;
    }
    /**
     * To initialize Zohodesk Protal component. You can call this api anywhere in your application.
     * The api is the basic interface to communicate with Zohodesk sdk protal.
     * @param deskAppKey
     * @param portalName
     * @param dataCenter
     */
    public void initDesk(final long deskAppKey, final String portalName, final DataCenter dataCenter){
        // The data center is set on the class before the instance is fetched and initialized with
        // the same value.
        ZohoDeskAPIImpl.setDC(dataCenter);
        deskAPIImpl = ZohoDeskAPIImpl.getInstance(context);
        deskAPIImpl.init(deskAppKey, portalName, dataCenter);

    }
    /**
     * Used to clear all zohodesk data.
     */
    public void clearDeskPortalData(){
        // Does nothing when the API is not initialized; otherwise it clears API data, then the
        // network cache, and finally the stored preferences.
        if (ZohoDeskAPIImpl.checkInit()) {
            deskAPIImpl.clearDeskPortalData();
            ZohoDeskAPIImpl.checkAndClearNetworkCache();
            prefUtil.clearPreference();
        }
    }

    public void enablePush(String fcmToken) {
        if (ZohoDeskAPIImpl.checkInit()) {
            // The token is stored before registering, so the saved value matches the token being
            // registered.
            ZohoDeskPrefUtil.getInstance(context).setFcmToken(fcmToken);
            deskAPIImpl.checkAndRegister(fcmToken);
        }
    }

    public void disablePush(String fcmToken){
        if (ZohoDeskAPIImpl.checkInit()) {
            // The chat push is switched off only when live chat was started; the desk registration
            // below is switched off either way, using the stored installation id, a false flag and
            // no callback.
            if (prefUtil.isLiveChatInitiated() && deskAPIImpl!=null) {
                deskAPIImpl.chatInterface.enablePush(fcmToken, false);
            } else {
                Logger.checkAndLogMessage("Live chat is not initiated");
            }
            deskAPIImpl.registerForPush(fcmToken,ZohoDeskPrefUtil.getInstance(context).getInsId(),false,null);
        }
    }
    public void setUserToken(String token, ZDPortalCallback.SetUserCallback callback) {
        if (ZohoDeskAPIImpl.checkInit()) {
            deskAPIImpl.setUserToken(token, callback);
        }
    }

    /**
     * Returns whether a user is signed in.
     */
    public boolean isUserSignedIn(){
        if (ZohoDeskAPIImpl.checkInit()) {
             // When the API is not initialized this reports false even if a signed-in flag is
             // stored.
             return prefUtil.isUserSignedIn();
        }
        return false;
    }
    /**
     * Used to log out the current user.
     */
    public void logout(ZDPortalCallback.LogoutCallback callback){
        if (ZohoDeskAPIImpl.checkInit()) {
            deskAPIImpl.removeUser(callback);
        }
    }

    /**
     * Data Center For each country
     */
    public enum DataCenter {

        /**
         * Each constant carries a lowercase region code that getDCVal returns, for example US
         * gives "us".
         */
        US("us"),

        EU("eu"),

        CN("cn"),

        IN("in"),

        AU("au");

        private String dc;

        /**
         * @param dc
         */
        DataCenter(String dc) {
            this.dc = dc;
        }

        public final String getDCVal() {
            return this.dc;
        }
    }
    public static class Logger {
        /**
         * Shared by the whole process and off by default, so nothing is logged until enableLogs is
         * called.
         */
        private static boolean isLogsEnabled = false;

        public static void enableLogs() {
            isLogsEnabled = true;
        }
        public static boolean isLogsEnabled(){
            return isLogsEnabled;
        }
        public static void disableLogs() {
            isLogsEnabled = false;
        }

        public static void checkAndLogMessage(String message) {
            // TextUtils.isEmpty also treats null as empty, so null or "" messages are dropped even
            // when logging is on.
            if (isLogsEnabled() && !TextUtils.isEmpty(message)) {
                Log.d("ZohoDesk v2.0.11", message);
            }
        }

    }

}
