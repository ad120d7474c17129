/*
 * Builds the analytics server's endpoint URLs, and keeps crashes, non-fatals, sessions, events,
 * screens and API calls in local SQLite tables until they are uploaded. Each stored row carries a
 * device row id (d_id) and a user id (u_id). The batch sync methods group rows by that pair, read
 * at most 200 rows per pass, and POST them with the zak and uuid headers. When the response holds
 * a success code, they delete the sent rows up to the batch's last _id. Crash and non-fatal rows
 * are sent one at a time, walking _id upward from 0. Small in-memory lists are posted at once and
 * larger ones are stored for the batch path; all shared state lives in static fields.
 */
package com.zoho.zanalytics;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.zoho.zanalytics.corePackage.Gasoline;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiBuilder {

    /**
     * Shared engine that supplies the app mode, API token, network stack and user agent for every
     * URL builder and upload. The URL builders catch the exception raised while it is unset and
     * return null.
     */
    public static EngineImpl engine;
    /**
     * Holds whichever preference file the string and bitmap helpers below opened last; each call
     * to those helpers reassigns it.
     */
    public static SharedPreferences prefs;
    public static StrokesImpl strokes;

    /**
     * Builds the API-tracking upload URL. The base comes from the given user, or from the current
     * user when uInfo is null. The device and user ids are appended only when they are non-null.
     * Any exception while building the URL yields null instead of a partial URL.
     */
    public static String getApiTrackApi( UInfo uInfo,String deviceId , String userId){



        try {

            String url;

            // A null uInfo means "use whoever is current": getBaseUrl reads the current user from
            // UInfoProcessor and passes it to processBaseUrl.
            if (uInfo == null) {
                url = getBaseUrl();
            }
            else
                url = processBaseUrl(uInfo);

            // For example, deviceId "12" and userId "34" give the base plus
            // "api/janalytic/v3/addapis?identifier=<appid>&mode=<mode>&deviceid=12&userid=34".
            // With both ids null, the URL ends at the mode parameter.
            url += "api/janalytic/v3/addapis?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode();


            if(deviceId != null){
                url += "&deviceid=" + deviceId;
            }

            if(userId != null){
                url += "&userid=" + userId;
            }

            return url;

        } catch (Exception e) {

            return null;
        }




    }

    /**
     * Two-argument form used by most callers; it passes a null uInfo, so the base URL follows the
     * current user.
     */
    public static String getApiTrackApi(String deviceId, String userId){

        return getApiTrackApi(null, deviceId, userId);

    }

    /**
     * Crash upload URL, with the same base selection and optional id parameters as the other
     * upload builders. syncCrash appends the URL-encoded crash JSON to it as a further crashinfo
     * parameter.
     */
    public static String getCrashApi(UInfo uInfo,String deviceId , String userId){



        try {

            String url;

            if (uInfo == null) {
                url = getBaseUrl();
            }
            else
                url = processBaseUrl(uInfo);

            url += "api/janalytic/v3/addandroidcrash?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode();


            if(deviceId != null){
                url += "&deviceid=" + deviceId;
            }

            if(userId != null){
                url += "&userid=" + userId;
            }

            return url;

        } catch (Exception e) {

            return null;
        }



    }

    public static String getCrashApi(String deviceId, String userId){

        return getCrashApi(null, deviceId, userId);

    }

    /**
     * Event upload URL. The uInfo, deviceId and userId arguments behave as in getApiTrackApi; only
     * the path differs (addevents). The three-argument call with all nulls, used by the sync
     * methods when no device jpId is known, gives a URL with only identifier and mode.
     */
    public static String getEventApi(UInfo uInfo,String deviceId , String userId){



        try {

            String url;

            if (uInfo == null) {
                url = getBaseUrl();
            }
            else
                url = processBaseUrl(uInfo);

            url += "api/janalytic/v3/addevents?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode();


            if(deviceId != null){
                url += "&deviceid=" + deviceId;
            }

            if(userId != null){
                url += "&userid=" + userId;
            }

            return url;

        } catch (Exception e) {

            return null;
        }


    }

    public static String getEventApi(String deviceId, String userId){

        return getEventApi(null, deviceId, userId);

    }

    /**
     * Non-fatal upload URL. The crashinfo parameter is appended later by syncNonFatal, exactly as
     * for crashes.
     */
    public static String getNonFatalApi(UInfo uInfo,String deviceId , String userId){



        try {

            String url;

            if (uInfo == null) {
                url = getBaseUrl();
            }
            else
                url = processBaseUrl(uInfo);

            url += "api/janalytic/v3/addandroidnonfatal?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode();


            if(deviceId != null){
                url += "&deviceid=" + deviceId;
            }

            if(userId != null){
                url += "&userid=" + userId;
            }

            return url;

        } catch (Exception e) {

            return null;
        }



    }

    public static String getNonFatalApi(String deviceId, String userId){

        return getNonFatalApi(null, deviceId, userId);

    }

    /**
     * Opt-in/opt-out URL. It always uses the current user's base URL, since this overload has no
     * uInfo parameter.
     */
    public static String getOptStatusApi(String deviceId ,String userId, String optStatus){

        try {

            String url = getBaseUrl();

            url += "api/janalytic/v3/setoptinoptout?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode();


            // optstatus is appended unconditionally, and userid comes before deviceid here. The
            // other builders put deviceid first, but query parameter order does not change the
            // request's meaning.
            url += "&optstatus=" + optStatus;
            if(userId != null){
                url += "&userid=" + userId;
            }

            if(deviceId != null){
                url += "&deviceid=" + deviceId;
            }

            return url;

        } catch (Exception e) {

            return null;
        }



    }

    /**
     * Convenience form that sends the opt status without any device or user id.
     */
    public static String getOptStatusApi(String optStatus){

        try {

            return getOptStatusApi(null, null, optStatus);

        } catch (Exception e) {

            return null;
        }

    }

    /**
     * Screen-view upload URL, built the same way as the event URL but on the addscreens path.
     */
    public static String getScreenApi(UInfo uInfo,String deviceId, String userId){

        try {

            String url;

            if (uInfo == null) {
                url = getBaseUrl();
            }
            else
                url = processBaseUrl(uInfo);

            url += "api/janalytic/v3/addscreens?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode();


            if(deviceId != null){
                url += "&deviceid=" + deviceId;
            }

            if(userId != null){
                url += "&userid=" + userId;
            }

            return url;

        } catch (Exception e) {

            return null;
        }




    }

    public static String getScreenApi(String deviceId, String userId){

        return getScreenApi(null, deviceId, userId);

    }

    /**
     * Session upload URL; the base URL and the optional id parameters follow the same rules as the
     * other upload builders.
     */
    public static String getSessionApi(UInfo uInfo ,String deviceId,String userId){



        try {

            String url;

            if (uInfo == null) {
                url = getBaseUrl();
            }
            else
                url = processBaseUrl(uInfo);

            url += "api/janalytic/v3/addsessions?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode();


            if(deviceId != null){
                url += "&deviceid=" + deviceId;
            }

            if(userId != null){
                url += "&userid=" + userId;
            }

            return url;

        } catch (Exception e) {

            return null;
        }

    }

    public static String getSessionApi(String deviceId, String userId){

        return getSessionApi(null, deviceId, userId);

    }

    /**
     * User registration URL. deviceid is the only optional parameter; the base always follows the
     * current user.
     */
    public static String getUserRegApi(String deviceId){

        try {

            String url = getBaseUrl();
            url += "api/janalytic/v3/reguser?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode();

            if(deviceId != null){
                url += "&deviceid=" + deviceId;
            }

            return url;

        } catch (Exception e) {

            return null;
        }

    }

    /**
     * Registration URL without a device id, for callers that have no device jpId yet.
     */
    public static String getUserRegApi(){

        return getUserRegApi(null);

    }

    /**
     * User unregistration URL. Unlike the builders above, deviceid and userid are concatenated
     * unconditionally and placed before identifier and mode.
     */
    public static String getUserUnRegApi(String deviceId,String userId){

        try {

            String url = getBaseUrl();
            url += "api/janalytic/v3/unreguser?deviceid=" + deviceId + "&userid=" + userId + "&identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode();

            return url;

        } catch (Exception e) {

            return null;
        }

    }

    /**
     * Device registration URL built from the given user's base. There is no null fallback to the
     * current user, unlike the upload builders.
     */
    public static String getDeviceIdApi(UInfo uInfo ){

        try {

            String url = processBaseUrl(uInfo);

            url += "api/janalytic/v3/regdevice?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode();



            return url;

        } catch (Exception e) {

            return null;
        }

    }

    /**
     * Device update URL. It takes no ids in the query and always uses the current user's base.
     */
    public static String getUpdateDeviceApi(){

        try {

            String url = getBaseUrl();
            url += "api/janalytic/v3/updatedevice?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode();



            return url;

        } catch (Exception e) {

            return null;
        }

    }

    /**
     * Device registration URL for the current user; it matches getDeviceIdApi(UInfo) with the
     * current user passed in.
     */
    public static String getDeviceIdApi(){

        try {

            String url = getBaseUrl();
            url += "api/janalytic/v3/regdevice?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode();



            return url;

        } catch (Exception e) {

            return null;
        }

    }


   /**
    * Resolves the current user and returns the host prefix from processBaseUrl. The result always
    * ends with "/", so callers append paths with no leading slash.
    */
   public static String getBaseUrl(){

        UInfo mUserobject = UInfoProcessor.getUInfo();
        return processBaseUrl(mUserobject);


    }

    /**
     * Opens the "JProxyHandsetId" preference file in mode 0 (private). It needs
     * Gasoline.jAppContext to be set first.
     */
    public static SharedPreferences getPrefrence(){

        return Gasoline.jAppContext.getSharedPreferences("JProxyHandsetId", 0);

    }

    /**
     * Stores one boolean flag under the given key. apply() writes to disk asynchronously, so the
     * call returns before the write completes.
     */
    public static void setData(boolean jHS, String name){

        SharedPreferences.Editor edit = getPrefrence().edit();
        edit.putBoolean(name, jHS).apply();

    }



    /**
     * Reads a configuration string as a flag. A null lookup counts as enabled. The exact text
     * "true" is true, and any other value, including "TRUE" or an empty string, is false. So a
     * missing config entry turns the feature on, and a present but misspelled one turns it off.
     */
    public static boolean getStatus(String key){

        String value = Utils.getStringResource(key);

        if (value !=null){

            if (value.equals("true") ){

                return true;

            }else   if (value.equals("false") ){

                return false;

            }

            return false;

        }

        return true;

    }



    /**
     * Schedules the periodic background sync, but only when the zanal_config_sync_adapter flag is
     * on (or absent, see getStatus). The work runs only while the device is connected to a network
     * and the battery is not low.
     */
    public static void enable() {

        Utils.printLog("Sync Enabled.");
        if (getStatus("zanal_config_sync_adapter")) {
            final Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build();
            // Twelve-hour repeat interval for SyncWork. WorkManager may run it later than this if
            // the constraints are not met.
            PeriodicWorkRequest mPeriodicWorkRequest = new PeriodicWorkRequest.Builder(SyncWork.class, 12, TimeUnit.HOURS).setConstraints(constraints).build();
            // The unique name "syncWork" with the KEEP policy means a second call to enable leaves
            // an existing schedule as it is, rather than replacing it and resetting its timer.
            WorkManager.getInstance().enqueueUniquePeriodicWork("syncWork", ExistingPeriodicWorkPolicy.KEEP, mPeriodicWorkRequest);
        }

    }

    /**
     * Cancels the periodic sync by the same unique name that enable uses. It is gated by the same
     * config flag, so if that flag is turned off after scheduling, the work is not cancelled here.
     */
    public static void disable() {

        Utils.printLog("Sync Disabled");
        if (getStatus("zanal_config_sync_adapter")) {
            WorkManager.getInstance().cancelUniqueWork("syncWork");
        }

    }

    /**
     * Collects up to 200 api rows for one device/user pair into a JSON array. A row that fails to
     * parse is skipped and the loop keeps going. lastId is the _id of the last row read, so
     * deleteApiByGroup removes only rows up to the batch end. The result is null when
     * there are no rows or the query fails.
     */
    public static SyncModel getApisByGroup(String did,String uid){

        SyncModel syncModel = null;

        Cursor cursor = null;
        String lastId = null;

        try {

            SQLiteDatabase db = DataManager.getManager().connect();
            // The query has no ORDER BY; the limit of 200 caps the payload of one request, and the
            // caller repeats the read to drain the rest of the pair's rows.
            cursor = db.query("api",null,"d_id = ? AND u_id = ? " , new String[] {did,uid},null,null,null,"200");



            if(cursor !=null && cursor.getCount() >0){

                cursor.moveToFirst();

                syncModel = new SyncModel();
                JSONArray jsonArray = new JSONArray();
                do{

                    try {
                        // lastId is taken before the JSON is parsed, so a row that fails to parse
                        // still counts toward the batch end and is deleted along with the sent
                        // rows.
                        lastId = cursor.getString(cursor.getColumnIndex("_id"));
                        JSONObject apiobj = new JSONObject(cursor.getString(cursor.getColumnIndex("apiinfo")));

                        Api api = new Api();
                        api.setDataWithPersistedJson(apiobj);

                        // Rows stored with apiId 0 get an id from ApiTracker.matcher at send time.
                        // Unlike syncApis(ArrayList), an unmatched row is still added to the
                        // array, with apiId left at 0.
                        if(api.apiId == 0){
                            //Calculate Id
                            String id = ApiTracker.matcher(api.url,ApiTracker.paramStringToMap(api.params));

                            if(id != null){
                                api.apiId = Long.parseLong(id);
                            }

                            jsonArray.put(api.getJsonForNetwork());
                        }else {
                            jsonArray.put(api.getJsonForNetwork());
                        }





                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }while (cursor.moveToNext());

                syncModel.formedJsonArray = jsonArray;
                syncModel.lastId = lastId;
                syncModel.did =did;
                syncModel.uid =uid;

            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {

            if(cursor != null){
                cursor.close();;
            }

        }

        return syncModel;
    }

    /**
     * Deletes the api rows of one device/user pair. With a lastId, only rows whose _id is at most
     * lastId go, so rows added after the batch was read are kept. A null lastId removes the whole
     * pair.
     */
    public static void deleteApiByGroup(String lastId, String did, String uid) {

        SQLiteDatabase db = DataManager.getManager().connect();

        if (lastId != null){

            db.delete("api","d_id like ? AND u_id like ?AND _id <= ?", new String[] {did,uid,lastId});

        }else {

            db.delete("api","d_id like ? AND u_id like ?" , new String[] {did,uid});

        }

    }

    /**
     * Stores one crash with its JSON and stack trace. It returns the new row id, or -1 on any
     * failure. The row id is narrowed to int, so ids above Integer.MAX_VALUE would wrap.
     */
    public static int addCrash(Crash crash) {
        long row = -1;

        try {
            ContentValues cv = new ContentValues();
            cv.put("d_id", BasicInfo.getDInfoId());

            // u_id is the literal "-1" when there is no current user or the current user is
            // anonymous. Otherwise it is the user's local row id, so crash rows can later be
            // matched to a uinfo row by getUserById.
            if (UInfoProcessor.getUInfo() == null)  {
                cv.put("u_id", "-1");
            }else {

                if(UInfoProcessor.getUInfo().anonymous.equals("true")){

                    cv.put("u_id", "-1");

                }else {

                    cv.put("u_id", UInfoProcessor.getUInfo().localId);
                }

            }
            cv.put("crash_info", crash.toString());

            cv.put("stacktrace", crash.stackTrace);

            SQLiteDatabase db = DataManager.getManager().connect();

            // SQLiteDatabase.insert itself returns -1 when the row cannot be written, so -1 covers
            // both an insert failure and a thrown exception.
            row = db.insert("crash",null,cv);

        }catch (Exception e){

            e.printStackTrace();
            return -1;

        }

        return (int) row;
    }

    /**
     * Returns the first crash row whose _id is greater than lastId, with its device id, user id,
     * crash JSON and stack trace. Passing "0" starts the scan. It returns null when no such row
     * exists or when anything fails, including a crash_info value that is not valid JSON.
     */
    public static SyncModel getCrashAfter(String lastId) {
        SyncModel syncModel = null;

        Cursor cursor = null;

        try {

            SQLiteDatabase db = DataManager.getManager().connect();
            // Limit "1" makes each call fetch a single crash; syncCrash moves forward by passing
            // back the id it just handled.
            cursor = db.query("crash",null,"_id > ?" , new String[] {lastId},null,null,null,"1");



            if(cursor !=null && cursor.getCount() >0){

                cursor.moveToFirst();

                syncModel = new SyncModel();


                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String deviceId = cursor.getString(cursor.getColumnIndex("d_id"));
                String uId = cursor.getString(cursor.getColumnIndex("u_id"));
                JSONObject crashobj = new JSONObject(cursor.getString(cursor.getColumnIndex("crash_info")));

                syncModel.lastId = id;
                syncModel.did = deviceId;
                syncModel.uid = uId;
                syncModel.formedJson = crashobj;
                syncModel.extraData = cursor.getString(cursor.getColumnIndex("stacktrace"));

            }

        }catch (Exception e){

        }finally {

            if(cursor != null){
                cursor.close();;
            }

        }

        return syncModel;
    }

    /**
     * Same single-row forward scan as getCrashAfter, over the nonfatal table, which uses the same
     * crash_info and stacktrace columns.
     */
    public static SyncModel getNonFatalAfter(String lastId) {
        SyncModel syncModel = null;

        Cursor cursor = null;

        try {

            SQLiteDatabase db = DataManager.getManager().connect();
            cursor = db.query("nonfatal",null,"_id > ?" , new String[] {lastId},null,null,null,"1");



            if(cursor !=null && cursor.getCount() >0){

                cursor.moveToFirst();

                syncModel = new SyncModel();


                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String deviceId = cursor.getString(cursor.getColumnIndex("d_id"));
                String uId = cursor.getString(cursor.getColumnIndex("u_id"));
                JSONObject crashobj = new JSONObject(cursor.getString(cursor.getColumnIndex("crash_info")));

                syncModel.lastId = id;
                syncModel.did = deviceId;
                syncModel.uid = uId;
                syncModel.formedJson = crashobj;
                syncModel.extraData = cursor.getString(cursor.getColumnIndex("stacktrace"));

            }

        }catch (Exception e){

        }finally {

            if(cursor != null){
                cursor.close();;
            }

        }

        return syncModel;
    }

    /**
     * Fetches one crash by its exact _id rather than the next one after it. It returns null when
     * the id is absent or the row cannot be read.
     */
    public static SyncModel getCrash(String lastId){
        SyncModel syncModel = null;

        Cursor cursor = null;

        try {

            SQLiteDatabase db = DataManager.getManager().connect();
            cursor = db.query("crash",null,"_id = ?" , new String[] {lastId},null,null,null,"1");



            if(cursor !=null && cursor.getCount() >0){

                cursor.moveToFirst();

                syncModel = new SyncModel();


                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String deviceId = cursor.getString(cursor.getColumnIndex("d_id"));
                String uId = cursor.getString(cursor.getColumnIndex("u_id"));
                JSONObject crashobj = new JSONObject(cursor.getString(cursor.getColumnIndex("crash_info")));

                syncModel.lastId = id;
                syncModel.did = deviceId;
                syncModel.uid = uId;
                syncModel.formedJson = crashobj;
                syncModel.extraData = cursor.getString(cursor.getColumnIndex("stacktrace"));

            }

        }catch (Exception e){

        }finally {

            if(cursor != null){
                cursor.close();;
            }

        }

        return syncModel;
    }

    /**
     * Deletes one crash row by _id and returns the number of rows removed (0 or 1). Exceptions
     * from the database are not caught here.
     */
    public static int removeCrash(String lastId) {


        SQLiteDatabase db = DataManager.getManager().connect();

       return db.delete("crash","_id = ?", new String[]  {lastId});

    }

    /**
     * Stores one session for the current device. It applies the same u_id rule as addCrash ("-1"
     * for no user or an anonymous user) and returns the row id or -1.
     */
    public static int addSession(Session session){

        long row = -1;

        try {
            ContentValues cv = new ContentValues();
            cv.put("d_id", BasicInfo.getDInfoId());

            if (UInfoProcessor.getUInfo() == null)  {
                cv.put("u_id", "-1");
            }else {

                if(UInfoProcessor.getUInfo().anonymous.equals("true")){

                    cv.put("u_id", "-1");

                }else {

                    cv.put("u_id", UInfoProcessor.getUInfo().localId);
                }

            }
            cv.put("sessioninfo", session.toString());

            SQLiteDatabase db = DataManager.getManager().connect();

            row = db.insert("session",null,cv);

        }catch (Exception e){


            return -1;

        }

        return (int) row;

    }

    /**
     * Reads up to 200 session rows for one device/user pair into a JSON array. It returns null
     * when the pair has no rows or the query fails. A row whose JSON cannot be parsed is skipped
     * silently.
     */
    public static SyncModel getSessionByGroup(String did,String uid){

        SyncModel syncModel = null;

        Cursor cursor = null;
        String lastId = null;

        try {

            SQLiteDatabase db = DataManager.getManager().connect();
            cursor = db.query("session",null,"d_id = ? AND u_id = ? " , new String[] {did,uid},null,null,null,"200");



            if(cursor !=null && cursor.getCount() >0){

                cursor.moveToFirst();

                syncModel = new SyncModel();
                JSONArray jsonArray = new JSONArray();
                do{

                    try {
                        JSONObject sessionobj = new JSONObject(cursor.getString(cursor.getColumnIndex("sessioninfo")));
                        // Here lastId is set only after a row parses, unlike getApisByGroup. An
                        // unparsable row at the end of the batch is therefore beyond lastId and
                        // survives the delete. If no row parses, lastId stays null, and a
                        // successful send then deletes every row of the pair.
                        lastId = cursor.getString(cursor.getColumnIndex("_id"));
                        jsonArray.put(sessionobj);


                    }catch (Exception e){

                    }

                }while (cursor.moveToNext());

                syncModel.formedJsonArray = jsonArray;
                syncModel.lastId = lastId;
                syncModel.did =did;
                syncModel.uid =uid;

            }

        }catch (Exception e){

        }finally {

            if(cursor != null){
                cursor.close();;
            }

        }

        return syncModel;
    }

    /**
     * Deletes the session rows of one pair up to lastId, or all of them when lastId is null; the
     * rule is the same as deleteApiByGroup.
     */
    public static void deleteSessionByGroup(String lastId,String did,String uid){

        SQLiteDatabase db = DataManager.getManager().connect();

        if (lastId != null){

            db.delete("session","d_id like ? AND u_id like ? AND _id <= ?", new String[] {did,uid,lastId});

        }else {

            db.delete("session","d_id like ? AND u_id like ?" , new String[] {did,uid});

        }

    }

    /**
     * Inserts a user row from the in-memory UInfo and returns its row id or -1. jp_id is not
     * written here; updateUserJpId fills it in later.
     */
    public static int addUInfo(UInfo uInfo){
        long row = -1;

        try {
            ContentValues cv = new ContentValues();
            cv.put("emailid",uInfo.emailId);
            cv.put("iscurrent",uInfo.isCurrent);
            cv.put("dclispfx",uInfo.isPfx);
            cv.put("dclpfx",uInfo.dclPfx);
            cv.put("dclbd",uInfo.dclBd);
            cv.put("anonymous",uInfo.anonymous);

            //extras

            cv.put("should_send_crash",uInfo.sendCrash);
            cv.put("donttrack",uInfo.dontSend);

            SQLiteDatabase db = DataManager.getManager().connect();

            row = db.insert("uinfo",null,cv);

        }catch (Exception e){

            e.printStackTrace();
            return -1;

        }

        return (int) row;

    }

    /**
     * Only builds the rate-us statistics URL, with the three integer counters as query parameters.
     * Sending the request is left to the caller.
     */
    public static String sendRateUsStats(int source, int action, int impression){

        try {
            String url = getBaseUrl();

            url += "api/janalytic/v3/rateus/new/popup/action?identifier=" + Utils.getStringResource("zanal_config_appid") + "&mode=" + engine.getAppMode()
                    +"&source=" + source +"&action=" + action+"&impression=" + impression;



            return url;
        }catch (Exception e){
            return null;
        }


    }

    /**
     * Inserts a device row and returns its row id or -1. Like addUInfo, it leaves jp_id for
     * updateJpId to fill in once the server assigns one.
     */
    public static int addDInfo(DInfo dInfo){
        long row = -1;

        try {
            ContentValues cv = new ContentValues();
            cv.put("udid",dInfo.udid);
            cv.put("osversion",dInfo.osVersion);
            cv.put("libversion",dInfo.libVersion);
            cv.put("apprelease",dInfo.appVersionCode);
            cv.put("appversion",dInfo.appVersionName);
            cv.put("serviceprovider",dInfo.serviceProvider);

            SQLiteDatabase db = DataManager.getManager().connect();

            row = db.insert("dinfo",null,cv);

        }catch (Exception e){

            return -1;

        }

        return (int) row;

    }

    /**
     * Uploads every stored crash, one request per row, in ascending _id order. A row is removed
     * only when the request returns a non-null result. The scan still moves past a failed row, so
     * each row is tried at most once per call. Any exception ends the whole pass silently.
     */
    public static void syncCrash(){


        try {

            // "0" is below any row id, so the first call to getCrashAfter returns the lowest
            // stored crash.
            SyncModel syncModel = getCrashAfter("0");

            if(syncModel != null){




                do {

                    // The stored ids are row ids in uinfo and dinfo. A "-1" user id finds no row,
                    // so uInfo is null and the request goes out without a user id.
                    UInfo uInfo = getUserById(syncModel.uid);
                    DInfo dInfo = getDInfoById(syncModel.did);


                    String id = syncModel.lastId;

                    FileRequest response;

                    String api;

                    // The stack trace travels as the request body under the file name
                    // crashFile.txt, while the crash JSON goes in the URL.
                    response = new FileRequest("crashFile.txt",syncModel.extraData);

                    // zak carries the app's API token and uuid the device id from Utils. Every
                    // upload in this class sends both.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("zak", engine.getApiToken());
                    headers.put("uuid", Utils.getDeviceUdId());

                    // This branch tests the stored row's jpIds. The named-user URL uses the row's
                    // own jpIds; the anonymous URL takes the live current device's jpId.
                    if(dInfo != null && dInfo.jpId != null && uInfo != null && uInfo.jpId != null){


                        if(uInfo.anonymous.equals("false")){

                            api = getCrashApi(dInfo.jpId,uInfo.jpId);

                        }else {

                            api = getCrashApi(BasicInfo.getDInfo().jpId,null);

                        }


                    }else if(dInfo != null && dInfo.jpId != null){

                        // With a device jpId but no user jpId, a non-anonymous user is identified
                        // by email in the mam header, marked as not encrypted, instead of a userid
                        // query parameter.
                        api = getCrashApi(dInfo.jpId,null);

                        if(uInfo != null && uInfo.emailId != null){

                            if(uInfo.anonymous.equals("false")){

                                headers.put("mam",uInfo.emailId);
                                headers.put("isMamEncrypted", "false");

                            }

                        }


                    }else {

                        // No device jpId is known, so the URL carries neither id. The mam header
                        // is then the only user identification, and only for non-anonymous users.
                        api = getCrashApi(null,null,null);

                        if(uInfo != null && uInfo.emailId != null){

                            if(uInfo.anonymous.equals("false")){

                                headers.put("mam",uInfo.emailId);
                                headers.put("isMamEncrypted", "false");

                            }

                        }


                    }



                    // The crash JSON is URL-encoded as UTF-8 before it is appended, so characters
                    // such as & or = inside it do not split the query string.
                    String apiToSent = api + "&crashinfo=" + URLEncoder.encode(syncModel.formedJson.toString(), "utf-8");



                    String result = engine.networkStack.performRequestWithHeader(apiToSent, "POST",response,headers,engine.overridedUserAgent);


                    // A null result is taken as a failed send, so the crash stays stored for the
                    // next call.
                    if(result != null){

                        removeCrash(id);

                    }

                    // The next lookup starts after this row's id whether or not the send
                    // succeeded; this is what stops the loop from retrying one failing crash
                    // forever.
                    syncModel = getCrashAfter(id);

                }while (syncModel != null);

            }



        }catch (Exception e){


        }

    }

    /**
     * Uploads stored non-fatals one by one, like syncCrash, but over the nonfatal table. The
     * successful delete is done inline, and no isMamEncrypted header is added.
     */
    public static void syncNonFatal(){


        try {

            SyncModel syncModel = getNonFatalAfter("0");

            if(syncModel != null){




                do {

                    UInfo uInfo = getUserById(syncModel.uid);
                    DInfo dInfo = getDInfoById(syncModel.did);


                    String id = syncModel.lastId;

                    FileRequest response;

                    String api;

                    response = new FileRequest("crashFile.txt",syncModel.extraData);

                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("zak", engine.getApiToken());
                    headers.put("uuid", Utils.getDeviceUdId());

                    // dInfo is dereferenced here without the null check used in syncCrash. A
                    // missing device row throws, and the catch below ends the pass silently.
                    if(dInfo.jpId != null && uInfo != null && uInfo.jpId != null){


                        if(uInfo.anonymous.equals("false")){

                            // For a named user this branch sends the live current device's and
                            // current user's jpIds, not the ids stored with the row.
                            api = getNonFatalApi(BasicInfo.getDInfo().jpId,UInfoProcessor.getUInfo().jpId);

                        }else {

                            api = getNonFatalApi(BasicInfo.getDInfo().jpId,null);

                        }


                    }else if(dInfo.jpId != null){

                        api = getNonFatalApi(dInfo.jpId,null);

                        if(uInfo != null && uInfo.emailId != null){

                            if(uInfo.anonymous.equals("false")){

                                headers.put("mam",uInfo.emailId);

                            }

                        }


                    }else {

                        api = getNonFatalApi(null,null,null);

                        if(uInfo != null && uInfo.emailId != null){

                            if(uInfo.anonymous.equals("false")){

                                headers.put("mam",uInfo.emailId);

                            }

                        }


                    }



                    String apiToSent = api + "&crashinfo=" + URLEncoder.encode(syncModel.formedJson.toString(), "utf-8");


                    String result = engine.networkStack.performRequestWithHeader(apiToSent, "POST",response,headers,engine.overridedUserAgent);


                    // Deletion is by exact _id, so only the non-fatal just sent is removed.
                    if(result != null){

                        SQLiteDatabase db = DataManager.getManager().connect();

                        db.delete("nonfatal","_id = ?", new String[]  {id});

                    }

                    // The scan advances past the current id whatever the outcome, so a failed
                    // non-fatal is retried only on the next call.
                    syncModel = getNonFatalAfter(id);

                }while (syncModel != null);

            }



        }catch (Exception e){


        }

    }

    /**
     * Uploads stored sessions one device/user pair at a time. Each pair gets at most five requests
     * of up to 200 rows, so one call sends at most 1,000 sessions per pair. Exceptions anywhere
     * end the whole sync silently.
     */
    public static void syncSession(){

        try{

            // One entry per distinct (d_id, u_id) pair present in the session table.
            ArrayList<UDCombination> mCombinations = getCombinationData("session");

            if(mCombinations != null && mCombinations.size() >0){


                for (UDCombination object : mCombinations) {

                    // Counts requests for this pair only. It resets for every pair, and after five
                    // requests the do-while breaks even if rows remain.
                    int noIteration = 0;

                    do {

                        // The ints are turned into strings by concatenation with "" to bind them
                        // as query arguments.
                        SyncModel validDataTobeSent = getSessionByGroup("" + object.dId, "" + object.uId);

                        // A batch that is not deleted, because the send failed or had no success
                        // code, is read again on the next loop. So a failing pair costs up to five
                        // identical requests.
                        if (validDataTobeSent != null && noIteration < 5) {

                            if(validDataTobeSent.formedJsonArray != null){

                                noIteration++;

                                String api;
                                JSONObject jsonObject = new JSONObject();

                                UInfo uInfo = getUserById(""+object.uId);
                                DInfo dInfo = getDInfoById(""+object.dId);

                                // Sessions whose device row no longer exists cannot be described,
                                // so the whole pair is dropped. The return then ends the sync for
                                // every remaining pair, not just this one.
                                if(dInfo == null){
                                    deleteSessionByGroup(null,validDataTobeSent.did,validDataTobeSent.uid);
                                    return;
                                }

                                // Each request body pairs the stored device description with the
                                // batch: {"deviceinfo": {...}, "sessions": [...]}.
                                jsonObject.put("deviceinfo",dInfo.getJson());

                                jsonObject.put("sessions", validDataTobeSent.formedJsonArray);

                                String updateChecker;

                                JSONRequest json = new JSONRequest(jsonObject.toString());

                                HashMap<String, String> headers = new HashMap<String, String>();
                                headers.put("zak", engine.getApiToken());
                                headers.put("uuid", Utils.getDeviceUdId());

                                // In this method the named-user URL uses the jpIds stored on the
                                // rows' own device and user records. The event, screen and api
                                // sync methods instead use the live current ones.
                                if(dInfo.jpId != null && uInfo != null && uInfo.jpId != null){


                                    if(uInfo.anonymous.equals("false")){

                                        api = getSessionApi(dInfo.jpId,uInfo.jpId);

                                    }else {

                                        api = getSessionApi(BasicInfo.getDInfo().jpId,null);

                                    }


                                }else if(dInfo.jpId != null){

                                    api = getSessionApi(dInfo.jpId,null);

                                    if(uInfo != null && uInfo.emailId != null){

                                        if(uInfo.anonymous.equals("false")){

                                            headers.put("mam",uInfo.emailId);

                                        }

                                    }


                                }else {

                                    api = getSessionApi(null,null,null);

                                    if(uInfo != null && uInfo.emailId != null){

                                        if(uInfo.anonymous.equals("false")){

                                            headers.put("mam",uInfo.emailId);

                                        }

                                    }


                                }


                                // The POST is blocking, and its response text decides whether the
                                // batch is deleted.
                                updateChecker = engine.networkStack.performRequestWithHeader(api,"POST", json,headers,engine.overridedUserAgent);


                                if (updateChecker != null) {

                                    // The response is matched as plain text. Any reply containing
                                    // "2000" or "3005" anywhere, such as {"code":2000}, deletes
                                    // the sent rows. Only sessions accept 3005.
                                    if (updateChecker.contains("2000") || updateChecker.contains("3005")) {

                                        deleteSessionByGroup(validDataTobeSent.lastId,validDataTobeSent.did,validDataTobeSent.uid);

                                    }


                                }
                            }else {
                                break;
                            }

                        } else break;

                    } while (true);


                }

            }



        }catch (Exception e){

        }

    }

    /**
     * Uploads stored events with the same per-pair, five-batch, 200-row scheme as syncSession. The
     * body key is "events", and only a "2000" in the reply deletes the sent rows.
     */
    public static void syncEvents(){

        try{

            ArrayList<UDCombination> mCombinations = getCombinationData("event");

            if(mCombinations != null && mCombinations.size() >0){


                for (UDCombination object : mCombinations) {

                    int noIteration = 0;

                    do {

                        SyncModel validDataTobeSent = getEventsByGroup("" + object.dId, "" + object.uId);

                        if (validDataTobeSent != null && noIteration < 5) {

                            if(validDataTobeSent.formedJsonArray != null){

                                noIteration++;

                                String api;
                                JSONObject jsonObject = new JSONObject();

                                UInfo uInfo = getUserById(""+object.uId);
                                DInfo dInfo = getDInfoById(""+object.dId);

                                // As with sessions, events of a pair whose device row is missing
                                // are deleted outright, and the return stops the sync for all
                                // later pairs.
                                if(dInfo == null){
                                    deleteEventByGroup(null,validDataTobeSent.did,validDataTobeSent.uid);
                                    return;
                                }

                                jsonObject.put("deviceinfo",dInfo.getJson());

                                jsonObject.put("events", validDataTobeSent.formedJsonArray);

                                String updateChecker;

                                JSONRequest json = new JSONRequest(jsonObject.toString());

                                HashMap<String, String> headers = new HashMap<String, String>();
                                headers.put("zak", engine.getApiToken());
                                headers.put("uuid", Utils.getDeviceUdId());

                                if(dInfo.jpId != null && uInfo != null && uInfo.jpId != null){


                                    if(uInfo.anonymous.equals("false")){

                                        // For a named user the URL carries the live current device
                                        // and user jpIds, even though the batch belongs to the
                                        // stored pair being drained.
                                        api = getEventApi(BasicInfo.getDInfo().jpId,UInfoProcessor.getUInfo().jpId);

                                    }else {

                                        api = getEventApi(BasicInfo.getDInfo().jpId,null);

                                    }


                                }else if(dInfo.jpId != null){

                                    api = getEventApi(dInfo.jpId,null);

                                    if(uInfo != null && uInfo.emailId != null){

                                        if(uInfo.anonymous.equals("false")){

                                            headers.put("mam",uInfo.emailId);

                                        }

                                    }


                                }else {

                                    api = getEventApi(null,null,null);

                                    if(uInfo != null && uInfo.emailId != null){

                                        if(uInfo.anonymous.equals("false")){

                                            headers.put("mam",uInfo.emailId);

                                        }

                                    }


                                }


                                updateChecker = engine.networkStack.performRequestWithHeader(api,"POST", json,headers,engine.overridedUserAgent);


                                if (updateChecker != null) {

                                    // Only a reply text containing "2000" counts as success;
                                    // anything else leaves the batch to be read and sent again.
                                    if (updateChecker.contains("2000")) {

                                        deleteEventByGroup(validDataTobeSent.lastId,validDataTobeSent.did,validDataTobeSent.uid);

                                    }


                                }
                            }else {
                                break;
                            }

                        } else break;

                    } while (true);


                }

            }



        }catch (Exception e){

        }

    }

    /**
     * Same batching as syncEvents, over the api table. Each success deletes only the rows up to
     * the batch's lastId.
     */
    public static void syncApis(){

        try {


            ArrayList<UDCombination> mCombinations = getCombinationData("api");

            if(mCombinations != null && mCombinations.size() >0){


                for (UDCombination object : mCombinations) {

                    int noIteration = 0;

                    do {

                        // Reads the next batch for the pair. After a successful delete this is the
                        // following 200 rows; after a failure it is the same rows again.
                        SyncModel validDataTobeSent = getApisByGroup("" + object.dId, "" + object.uId);

                        if (validDataTobeSent != null && noIteration < 5) {

                            if(validDataTobeSent.formedJsonArray != null){

                                noIteration++;

                                String api;
                                JSONObject jsonObject = new JSONObject();

                                UInfo uInfo = getUserById(""+object.uId);
                                DInfo dInfo = getDInfoById(""+object.dId);

                                // Api rows whose device record is gone are discarded rather than
                                // sent without device info, and the method returns without
                                // visiting later pairs.
                                if(dInfo == null){

                                    deleteApiByGroup(null,validDataTobeSent.did,validDataTobeSent.uid);
                                    return;

                                }

                                jsonObject.put("deviceinfo",dInfo.getJson());

                                jsonObject.put("apis", validDataTobeSent.formedJsonArray);

                                String updateChecker;

                                JSONRequest json = new JSONRequest(jsonObject.toString());

                                HashMap<String, String> headers = new HashMap<String, String>();
                                headers.put("zak", engine.getApiToken());
                                headers.put("uuid", Utils.getDeviceUdId());

                                if(dInfo.jpId != null && uInfo != null && uInfo.jpId != null){


                                    if(uInfo.anonymous.equals("false")){

                                        // The named-user URL uses the live current device and user
                                        // jpIds, as in syncEvents.
                                        api = getApiTrackApi(BasicInfo.getDInfo().jpId,UInfoProcessor.getUInfo().jpId);

                                    }else {

                                        api = getApiTrackApi(BasicInfo.getDInfo().jpId,null);

                                    }


                                }else if(dInfo.jpId != null){

                                    api = getApiTrackApi(dInfo.jpId,null);

                                    if(uInfo != null && uInfo.emailId != null){

                                        if(uInfo.anonymous.equals("false")){

                                            headers.put("mam",uInfo.emailId);

                                        }

                                    }


                                }else {

                                    api = getApiTrackApi(null,null,null);

                                    if(uInfo != null && uInfo.emailId != null){

                                        if(uInfo.anonymous.equals("false")){

                                            headers.put("mam",uInfo.emailId);

                                        }

                                    }


                                }


                                updateChecker = engine.networkStack.performRequestWithHeader(api,"POST", json,headers,engine.overridedUserAgent);


                                if (updateChecker != null) {

                                    if (updateChecker.contains("2000")) {

                                        deleteApiByGroup(validDataTobeSent.lastId,validDataTobeSent.did,validDataTobeSent.uid);

                                    }


                                }
                            }else {
                                break;
                            }

                        } else break;

                    } while (true);


                }

            }



        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Uploads stored screen views pair by pair with the same scheme as syncEvents. The body key is
     * "screenviews", and a "2000" reply deletes the sent rows.
     */
    public static void syncScreens(){

        try{

            ArrayList<UDCombination> mCombinations = getCombinationData("screen");

            if(mCombinations != null && mCombinations.size() >0){


                for (UDCombination object : mCombinations) {

                    int noIteration = 0;

                    do {

                        SyncModel validDataTobeSent = getScreensByGroup("" + object.dId, "" + object.uId);

                        if (validDataTobeSent != null && noIteration < 5) {

                            if(validDataTobeSent.formedJsonArray != null){

                                noIteration++;

                                String api;
                                JSONObject jsonObject = new JSONObject();

                                UInfo uInfo = getUserById(""+object.uId);
                                DInfo dInfo = getDInfoById(""+object.dId);

                                // A pair with no device row is dropped entirely, and the return
                                // skips the remaining pairs for this call.
                                if(dInfo == null){
                                    deleteScreenByGroup(null,validDataTobeSent.did,validDataTobeSent.uid);
                                    return;
                                }

                                jsonObject.put("deviceinfo",dInfo.getJson());

                                jsonObject.put("screenviews", validDataTobeSent.formedJsonArray);

                                String updateChecker;

                                JSONRequest json = new JSONRequest(jsonObject.toString());

                                HashMap<String, String> headers = new HashMap<String, String>();
                                headers.put("zak", engine.getApiToken());
                                headers.put("uuid", Utils.getDeviceUdId());

                                if(dInfo.jpId != null && uInfo != null && uInfo.jpId != null){


                                    if(uInfo.anonymous.equals("false")){

                                        api = getScreenApi(BasicInfo.getDInfo().jpId,UInfoProcessor.getUInfo().jpId);

                                    }else {

                                        api = getScreenApi(BasicInfo.getDInfo().jpId,null);

                                    }


                                }else if(dInfo.jpId != null){

                                    api = getScreenApi(dInfo.jpId,null);

                                    if(uInfo != null && uInfo.emailId != null){

                                        if(uInfo.anonymous.equals("false")){

                                            headers.put("mam",uInfo.emailId);

                                        }

                                    }


                                }else {

                                    api = getScreenApi(null,null,null);

                                    if(uInfo != null && uInfo.emailId != null){

                                        if(uInfo.anonymous.equals("false")){

                                            headers.put("mam",uInfo.emailId);

                                        }

                                    }


                                }


                                updateChecker = engine.networkStack.performRequestWithHeader(api,"POST", json,headers,engine.overridedUserAgent);


                                if (updateChecker != null) {

                                    if (updateChecker.contains("2000")) {

                                        deleteScreenByGroup(validDataTobeSent.lastId,validDataTobeSent.did,validDataTobeSent.uid);

                                    }


                                }
                            }else {
                                break;
                            }

                        } else break;

                    } while (true);


                }

            }


        }catch (Exception e){

        }

    }

    /**
     * Stores the server-assigned jpId on a device row matched by its local _id. Failures are only
     * printed, so the caller cannot tell whether any row changed.
     */
    public static void updateJpId(String did,String jpId){

        try {

            ContentValues cv = new ContentValues();
            cv.put("jp_id", jpId);

            SQLiteDatabase db = DataManager.getManager().connect();

            db.update("dinfo",cv, "_id = ?",new String[]{did});


        }catch (Exception e){

            e.printStackTrace();


        }


    }

    /**
     * Stores a user's jpId. The row is matched on the emailid column, so the uid argument must
     * hold the user's email rather than the local row id.
     */
    public static void updateUserJpId(String uid,String jpId){

        try {

            ContentValues cv = new ContentValues();
            cv.put("jp_id", jpId);

            SQLiteDatabase db = DataManager.getManager().connect();

            db.update("uinfo",cv, "emailid = ?",new String[]{uid});


        }catch (Exception e){

            e.printStackTrace();


        }


    }

    /**
     * Deletes event rows of one pair up to lastId, or the whole pair when lastId is null; the same
     * rule as the other group deletes.
     */
    public static void deleteEventByGroup(String lastId, String did, String uid) {

        SQLiteDatabase db = DataManager.getManager().connect();

        if (lastId != null){

            db.delete("event","d_id like ? AND u_id like ? AND _id <= ?", new String[] {did,uid,lastId});

        }else {

            db.delete("event","d_id like ? AND u_id like ?" , new String[] {did,uid});

        }

    }

    /**
     * Reads up to 200 events of one pair into a JSON array. lastId tracks the last row that
     * parsed, with the same end-of-batch behaviour described for getSessionByGroup.
     */
    public static SyncModel getEventsByGroup(String did,String uid){

        SyncModel syncModel = null;

        Cursor cursor = null;
        String lastId = null;

        try {

            SQLiteDatabase db = DataManager.getManager().connect();
            cursor = db.query("event",null,"d_id = ? AND u_id = ? " , new String[] {did,uid},null,null,null,"200");



            if(cursor !=null && cursor.getCount() >0){

                cursor.moveToFirst();

                syncModel = new SyncModel();
                JSONArray jsonArray = new JSONArray();
                do{

                    try {
                        JSONObject eventobj = new JSONObject(cursor.getString(cursor.getColumnIndex("eventinfo")));
                        lastId = cursor.getString(cursor.getColumnIndex("_id"));
                        jsonArray.put(eventobj);


                    }catch (Exception e){

                    }

                }while (cursor.moveToNext());

                syncModel.formedJsonArray = jsonArray;
                syncModel.lastId = lastId;
                syncModel.did =did;
                syncModel.uid =uid;

            }

        }catch (Exception e){

        }finally {

            if(cursor != null){
                cursor.close();;
            }

        }

        return syncModel;
    }

    /**
     * Deletes screen rows of one pair, bounded by lastId when it is given.
     */
    public static void deleteScreenByGroup(String lastId, String did, String uid) {

        SQLiteDatabase db = DataManager.getManager().connect();

        if (lastId != null){

            db.delete("screen","d_id like ? AND u_id like ? AND _id <= ?", new String[] {did,uid,lastId});

        }else {

            db.delete("screen","d_id like ? AND u_id like ?" , new String[] {did,uid});

        }

    }

    /**
     * Reads up to 200 screen rows of one pair from the screeninfo column. Unparsable rows are
     * skipped, and lastId is the last parsed row's id.
     */
    public static SyncModel getScreensByGroup(String did,String uid){

        SyncModel syncModel = null;

        Cursor cursor = null;
        String lastId = null;

        try {

            SQLiteDatabase db = DataManager.getManager().connect();
            cursor = db.query("screen",null,"d_id = ? AND u_id = ? " , new String[] {did,uid},null,null,null,"200");



            if(cursor !=null && cursor.getCount() >0){

                cursor.moveToFirst();

                syncModel = new SyncModel();
                JSONArray jsonArray = new JSONArray();
                do{

                    try {
                        JSONObject eventobj = new JSONObject(cursor.getString(cursor.getColumnIndex("screeninfo")));
                        lastId = cursor.getString(cursor.getColumnIndex("_id"));
                        jsonArray.put(eventobj);


                    }catch (Exception e){

                    }

                }while (cursor.moveToNext());

                syncModel.formedJsonArray = jsonArray;
                syncModel.lastId = lastId;
                syncModel.did =did;
                syncModel.uid =uid;

            }

        }catch (Exception e){

        }finally {

            if(cursor != null){
                cursor.close();;
            }

        }

        return syncModel;
    }

    /**
     * Inserts all events in one transaction, each tagged with the current device row id. If any
     * step throws, the transaction is still ended (rolled back), and that exception is swallowed.
     */
    public static void addEventList(ArrayList<Event> events){


        try {

            SQLiteDatabase db = DataManager.getManager().connect();

            db.beginTransaction();
            try {

            for (Event mEvent : events){

                ContentValues cv = new ContentValues();
                // Every event in the list is filed under the current device row id, so later batch
                // sync groups them with that device even if it changes afterwards.
                cv.put("d_id", BasicInfo.getDInfoId());


                // The user id is taken from each event, not from the current user, so one list can
                // span several users and end up in several groups.
                cv.put("u_id", mEvent.uid);



                cv.put("eventinfo", mEvent.toString() );

                db.insert("event",null,cv);

            }

            db.setTransactionSuccessful();
            } finally {
            db.endTransaction();
            }

        }catch (Exception e){

        }


    }

    /**
     * Stores api calls in one transaction, so either all rows are inserted or, after any
     * exception, none are. The failure is printed and swallowed.
     */
    public static void addApisList(ArrayList<Api> apis){


        try {

            SQLiteDatabase db = DataManager.getManager().connect();

            db.beginTransaction();
            try {

            for (Api mApi : apis){

                ContentValues cv = new ContentValues();
                cv.put("d_id", BasicInfo.getDInfoId());


                cv.put("u_id", mApi.uid);



                // Api rows are persisted through getJson(), and getApisByGroup reads them back
                // with setDataWithPersistedJson; the two formats must stay in step.
                cv.put("apiinfo", mApi.getJson().toString() );

                db.insert("api",null,cv);

            }

            db.setTransactionSuccessful();
            } finally {
            db.endTransaction();
            }

        }catch (Exception e){

            e.printStackTrace();

        }


    }

    /**
     * Stores screen views in one transaction under the current device row id and each screen's own
     * uid; an exception rolls the whole list back.
     */
    public static void addScreenList(ArrayList<Screen> screens){


        try {

            SQLiteDatabase db = DataManager.getManager().connect();

            db.beginTransaction();
            try {

            for (Screen mScreen : screens){

                ContentValues cv = new ContentValues();
                cv.put("d_id", BasicInfo.getDInfoId());


                cv.put("u_id", mScreen.uid);



                cv.put("screeninfo", mScreen.toString() );

                db.insert("screen",null,cv);

            }

            db.setTransactionSuccessful();
            } finally {
            db.endTransaction();
            }

        }catch (Exception e){

        }


    }

    /**
     * Sends a list of events. More than 50 events are stored for the batched syncEvents() path
     * instead of being posted. A list of 1 to 50 events is posted directly in one request; the
     * reply is not checked, and the events are not stored. A null or empty list does nothing.
     */
    public static void syncEvents(ArrayList<Event> events){

        try {

            if(events != null && events.size() >0){

                // For example, 51 events go to addEventList, while exactly 50 are sent now.
                if(events.size() > 50){

                    addEventList(events);

                }else {

                    JSONObject jsonObject = new JSONObject();

                    // The direct path describes the current device through BasicInfo, not a stored
                    // dinfo row.
                    jsonObject.put("deviceinfo",BasicInfo.getDInfoJson());

                    JSONArray jsonArray = new JSONArray();

                    for (Event object : events){

                        jsonArray.put(object.getJson());

                    }

                    jsonObject.put("events",jsonArray);

                    JSONRequest json = new JSONRequest(jsonObject.toString());

                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("zak", engine.getApiToken());
                    headers.put("uuid", Utils.getDeviceUdId());

                    String api;

                    // The URL and header choice mirrors the batch path. It uses both jpIds for a
                    // named user with both ids known, only the device jpId for an anonymous user,
                    // and the mam email header when the user jpId is missing.
                    if(DInfoProcessor.dInfoObj.jpId != null && UInfoProcessor.getUInfo() != null && UInfoProcessor.getUInfo().jpId != null){



                        if(UInfoProcessor.getUInfo().anonymous.equals("false")){

                            api = getEventApi(DInfoProcessor.dInfoObj.jpId,UInfoProcessor.getUInfo().jpId);

                        }else {

                            api = getEventApi(DInfoProcessor.dInfoObj.jpId,null);

                        }


                    }else if(DInfoProcessor.dInfoObj.jpId != null){

                        api = getEventApi(DInfoProcessor.dInfoObj.jpId,null);

                        if(UInfoProcessor.getUInfo() != null && UInfoProcessor.getUInfo().emailId != null){

                            if(UInfoProcessor.getUInfo().anonymous.equals("false")){

                                headers.put("mam",UInfoProcessor.getUInfo().emailId);

                            }

                        }


                    }else {

                        api = getEventApi(null,null,null);

                        if(UInfoProcessor.getUInfo() != null && UInfoProcessor.getUInfo().emailId != null){

                            if(UInfoProcessor.getUInfo().anonymous.equals("false")){

                                headers.put("mam",UInfoProcessor.getUInfo().emailId);

                            }

                        }


                    }

                    // The returned response is discarded, so a failed direct send loses these
                    // events.
                    engine.networkStack.performRequestWithHeader(api,"POST", json,headers,engine.overridedUserAgent);

                }


            }

        }catch (Exception e){


        }

    }

    /**
     * Screen-view counterpart of syncEvents(ArrayList): more than 50 are stored, 1 to 50 are
     * posted at once, and nothing is kept on failure.
     */
    public static void syncScreens(ArrayList<Screen> screens){

        try {

            if(screens != null && screens.size() >0){

                if(screens.size() > 50){

                    addScreenList(screens);

                }else {

                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("deviceinfo",BasicInfo.getDInfoJson());

                    JSONArray jsonArray = new JSONArray();

                    for (Screen object : screens){

                        jsonArray.put(object.getJson());

                    }

                    jsonObject.put("screenviews",jsonArray);

                    JSONRequest json = new JSONRequest(jsonObject.toString());

                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("zak", engine.getApiToken());
                    headers.put("uuid", Utils.getDeviceUdId());

                    String api;

                    if(DInfoProcessor.dInfoObj.jpId != null && UInfoProcessor.getUInfo() != null && UInfoProcessor.getUInfo().jpId != null){



                        if(UInfoProcessor.getUInfo().anonymous.equals("false")){

                            api = getScreenApi(DInfoProcessor.dInfoObj.jpId,UInfoProcessor.getUInfo().jpId);

                        }else {

                            api = getScreenApi(DInfoProcessor.dInfoObj.jpId,null);

                        }


                    }else if(DInfoProcessor.dInfoObj.jpId != null){

                        api = getScreenApi(DInfoProcessor.dInfoObj.jpId,null);

                        if(UInfoProcessor.getUInfo() != null && UInfoProcessor.getUInfo().emailId != null){

                            if(UInfoProcessor.getUInfo().anonymous.equals("false")){

                                headers.put("mam",UInfoProcessor.getUInfo().emailId);

                            }

                        }


                    }else {

                        api = getScreenApi(null,null,null);

                        if(UInfoProcessor.getUInfo() != null && UInfoProcessor.getUInfo().emailId != null){

                            if(UInfoProcessor.getUInfo().anonymous.equals("false")){

                                headers.put("mam",UInfoProcessor.getUInfo().emailId);

                            }

                        }


                    }

                    engine.networkStack.performRequestWithHeader(api,"POST", json,headers,engine.overridedUserAgent);

                }


            }

        }catch (Exception e){

        }

    }

    /**
     * Api counterpart of the list senders, with one extra step. Before sending, each call without
     * a server id is matched against ApiTracker's rules.
     */
    public static void syncApis(ArrayList<Api> apis){

        try {

            if(apis != null && apis.size() >0) {

                if (apis.size() > 50) {

                    addApisList(apis);

                }else {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("deviceinfo", BasicInfo.getDInfoJson());

                    JSONArray jsonArray = new JSONArray();

                    for (Api api: apis){

                        // A call whose apiId is still 0 and for which matcher finds no id is left
                        // out of the request entirely. An id found is parsed as a long and written
                        // back onto the Api object.
                        if(api.apiId == 0){

                            //Calculate Id; apis without a match are not sent
                            String id = ApiTracker.matcher(api.url,ApiTracker.paramStringToMap(api.params));

                            if(id != null){
                                api.apiId = Long.parseLong(id);
                                jsonArray.put(api.getJsonForNetwork());
                            }

                        }else {
                            jsonArray.put(api.getJsonForNetwork());
                        }


                    }

                    // If every call in the list was left out, no request is made at all.
                    if(jsonArray.length() > 0){
                        jsonObject.put("apis", jsonArray);

                        JSONRequest json = new JSONRequest(jsonObject.toString());

                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("zak", engine.getApiToken());
                        headers.put("uuid", Utils.getDeviceUdId());

                        String api;

                        if (DInfoProcessor.dInfoObj.jpId != null && UInfoProcessor.getUInfo() != null && UInfoProcessor.getUInfo().jpId != null) {


                            if (UInfoProcessor.getUInfo().anonymous.equals("false")) {

                                api = getApiTrackApi(DInfoProcessor.dInfoObj.jpId, UInfoProcessor.getUInfo().jpId);

                            } else {

                                api = getApiTrackApi(DInfoProcessor.dInfoObj.jpId, null);

                            }


                        } else if (DInfoProcessor.dInfoObj.jpId != null) {

                            api = getApiTrackApi(DInfoProcessor.dInfoObj.jpId, null);

                            if (UInfoProcessor.getUInfo() != null && UInfoProcessor.getUInfo().emailId != null) {

                                if (UInfoProcessor.getUInfo().anonymous.equals("false")) {

                                    headers.put("mam", UInfoProcessor.getUInfo().emailId);

                                }

                            }


                        } else {

                            api = getApiTrackApi(null, null, null);

                            if (UInfoProcessor.getUInfo() != null && UInfoProcessor.getUInfo().emailId != null) {

                                if (UInfoProcessor.getUInfo().anonymous.equals("false")) {

                                    headers.put("mam", UInfoProcessor.getUInfo().emailId);

                                }

                            }


                        }

                        engine.networkStack.performRequestWithHeader(api, "POST", json, headers,engine.overridedUserAgent);
                    }



                }


            }

        }catch (Exception e){
            e.printStackTrace();
        }




    }

    /**
     * Sends one crash taken from a SyncModel and returns the raw response, or null when the model
     * is null or anything throws. The device jpId always comes from the live current device, and
     * the stored row's device id is not looked up.
     */
    public static String syncCrash(SyncModel model){

        try {

            if(model != null){

                UInfo uInfo = getUserById(model.uid);

                String api;

                FileRequest response;

                response = new FileRequest("crashFile.txt",model.extraData);

                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("zak", engine.getApiToken());
                headers.put("uuid", Utils.getDeviceUdId());

                // The user is looked up from the model's u_id. In the named-user case, however,
                // the userid sent is the live current user's jpId.
                if(BasicInfo.getDInfo().jpId != null && uInfo != null && uInfo.jpId != null){


                    if(uInfo.anonymous.equals("false")){

                        api = getCrashApi(DInfoProcessor.dInfoObj.jpId,UInfoProcessor.getUInfo().jpId);

                    }else {

                        api = getCrashApi(DInfoProcessor.dInfoObj.jpId,null);

                    }


                }else if(DInfoProcessor.dInfoObj.jpId != null){

                    api = getCrashApi(DInfoProcessor.dInfoObj.jpId,null);

                    if(uInfo != null && uInfo.emailId != null){

                        if(uInfo.anonymous.equals("false")){

                            headers.put("mam",uInfo.emailId);
                            headers.put("isMamEncrypted", "false");

                        }

                    }


                }else {

                    api = getCrashApi(null,null,null);

                    if(uInfo != null && uInfo.emailId != null){

                        if(uInfo.anonymous.equals("false")){

                            headers.put("mam",uInfo.emailId);
                            headers.put("isMamEncrypted", "false");

                        }

                    }


                }


                String apiToSent = api + "&crashinfo=" + URLEncoder.encode(model.formedJson.toString(), "utf-8");


                // The caller decides from this result whether to remove the stored crash, for
                // example with removeCrash.
                return engine.networkStack.performRequestWithHeader(apiToSent, "POST",response,headers,engine.overridedUserAgent);

            }



        }catch (Exception e){


            return null;
        }

        return null;

    }

    /**
     * Makes the user with the given email the current one and copies its anonymous, donttrack and
     * should_send_crash flags onto that row. It returns the row re-read as current, or null on
     * failure.
     */
    public static UInfo switchUser(UInfo uInfo){

        try {

            ContentValues currentUI = new ContentValues();
            currentUI.put("iscurrent", false);

            ContentValues switchUI = new ContentValues();
            switchUI.put("iscurrent", true);
            switchUI.put("anonymous",uInfo.anonymous);
            switchUI.put("donttrack",uInfo.dontSend);
            switchUI.put("should_send_crash",uInfo.sendCrash);

            SQLiteDatabase db = DataManager.getManager().connect();


            // Clearing every current flag first keeps at most one current row once the next update
            // sets the new one.
            db.update("uinfo",currentUI, "iscurrent like ?", new String[]{"1"});

            // If no row has this email, the previous user has already been cleared, so
            // getCurrentUser then finds no current row and returns null.
            db.update("uinfo",switchUI, "emailid like ?", new String[]{uInfo.emailId});


            // The object returned comes from the database, not the argument, so it carries the
            // stored jp_id and local _id.
            UInfo newUser = getCurrentUser();


            return newUser;


        }catch (Exception e){

            return null;

        }


    }

    /**
     * Updates the anonymous flag for the user with this email in the table and in the in-memory
     * current user. It returns false if anything throws.
     */
    public static boolean setAnonymity(String emailId,String anonymous){

        try {

            // A null email becomes an empty string because Android rejects null selection
            // arguments. The update then matches only rows whose emailid is empty.
            if(emailId == null){

                emailId = "";

            }

            ContentValues cv = new ContentValues();
            cv.put("anonymous",anonymous);

            SQLiteDatabase db = DataManager.getManager().connect();

            db.update("uinfo",cv, "emailid = ?", new String[]{emailId});

            // If there is no current user this throws after the table update has already been
            // made, so the method returns false even though the row changed.
            UInfoProcessor.getUInfo().anonymous = anonymous;


        }catch (Exception e){

            return false;
        }

        return true;

    }

    /**
     * Sends a single session right away, wrapped in a one-element "sessions" array with the live
     * device info. It returns the response text, or null on any exception, and never stores the
     * session.
     */
    public static String syncSession(Session session){

        try {

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("deviceinfo",BasicInfo.getDInfoJson());

                JSONArray jsonArray = new JSONArray();


                jsonArray.put(session.getJson());


                jsonObject.put("sessions",jsonArray);

                JSONRequest json = new JSONRequest(jsonObject.toString());

                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("zak", engine.getApiToken());
                headers.put("uuid", Utils.getDeviceUdId());

                String api;

                if(DInfoProcessor.dInfoObj.jpId != null && UInfoProcessor.getUInfo() != null && UInfoProcessor.getUInfo().jpId != null){



                    if(UInfoProcessor.getUInfo().anonymous.equals("false")){

                        api = getSessionApi(DInfoProcessor.dInfoObj.jpId,UInfoProcessor.getUInfo().jpId);

                    }else {

                        api = getSessionApi(DInfoProcessor.dInfoObj.jpId,null);

                    }


                }else if(DInfoProcessor.dInfoObj.jpId != null){

                    api = getSessionApi(DInfoProcessor.dInfoObj.jpId,null);

                    if(UInfoProcessor.getUInfo() != null && UInfoProcessor.getUInfo().emailId != null){

                        if(UInfoProcessor.getUInfo().anonymous.equals("false")){

                            headers.put("mam",UInfoProcessor.getUInfo().emailId);

                        }

                    }


                }else {

                    api = getSessionApi(null,null,null);

                    if(UInfoProcessor.getUInfo() != null && UInfoProcessor.getUInfo().emailId != null){

                        if(UInfoProcessor.getUInfo().anonymous.equals("false")){

                            headers.put("mam",UInfoProcessor.getUInfo().emailId);

                        }

                    }


                }

                // Unlike the list senders, the response is returned so the caller can decide
                // whether to persist the session.
                return engine.networkStack.performRequestWithHeader(api, "POST", json,headers,engine.overridedUserAgent);

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Loads a user row by its local _id, the same value written as u_id by addCrash and
     * addSession. It returns null when no row matches, including for "-1", or when the query
     * fails.
     */
    public static UInfo getUserById(String uid) {

        UInfo temp = null;

        Cursor cursor = null;

        try {

            SQLiteDatabase db = DataManager.getManager().connect();
            cursor = db.query("uinfo",null, "_id = ?", new String[]{uid}, null,null,null);



            if(cursor !=null && cursor.getCount() >0){

                cursor.moveToFirst();


                temp = new UInfo();


                // localId is read as an int, while the other columns are read as strings,
                // including flags such as anonymous that callers compare with "true" and "false".
                temp.localId = cursor.getInt(cursor.getColumnIndex("_id"));
                temp.emailId = cursor.getString(cursor.getColumnIndex("emailid"));
                temp.isPfx = cursor.getString(cursor.getColumnIndex("dclispfx"));
                temp.dclPfx = cursor.getString(cursor.getColumnIndex("dclpfx"));
                temp.dclBd = cursor.getString(cursor.getColumnIndex("dclbd"));
                temp.anonymous = cursor.getString(cursor.getColumnIndex("anonymous"));
                temp.jpId = cursor.getString(cursor.getColumnIndex("jp_id"));
                temp.dontSend = cursor.getString(cursor.getColumnIndex("donttrack"));
                temp.sendCrash = cursor.getString(cursor.getColumnIndex("should_send_crash"));

            }

        }catch (Exception e){

        }finally {

            if(cursor != null){
                cursor.close();
            }

        }

        return temp;

    }

    /**
     * Loads a device row by its local _id and returns null when absent or on failure.
     */
    public static DInfo getDInfoById(String did) {

        DInfo temp = null;

        Cursor cursor = null;

        try {

            SQLiteDatabase db = DataManager.getManager().connect();
            cursor = db.query("dinfo",null, "_id = ?", new String[]{did}, null,null,null);



            if(cursor !=null && cursor.getCount() >0){

                cursor.moveToFirst();


                temp = new DInfo();


                temp.localStateId = cursor.getInt(cursor.getColumnIndex("_id"));
                temp.udid = cursor.getString(cursor.getColumnIndex("udid"));
                temp.appVersionCode = cursor.getString(cursor.getColumnIndex("apprelease"));
                temp.appVersionName = cursor.getString(cursor.getColumnIndex("appversion"));
                temp.libVersion = cursor.getString(cursor.getColumnIndex("libversion"));
                temp.osVersion = cursor.getString(cursor.getColumnIndex("osversion"));
                temp.serviceProvider = cursor.getString(cursor.getColumnIndex("serviceprovider"));
                temp.jpId = cursor.getString(cursor.getColumnIndex("jp_id"));
                // os, model, device type and timezone are not stored in the row. They are filled
                // from the device running now, so a stored row is always described with the
                // current hardware and timezone.
                temp.os = "android";
                temp.model = Utils.getDeviceName();
                temp.deviceType = Utils.isTablet() ? "tab" : "phone";
                temp.timezone = Utils.getTimeZone();

            }

        }catch (Exception e){

        }finally {

            if(cursor != null){
                cursor.close();
            }

        }

        return temp;

    }

    /**
     * Returns the first user row whose iscurrent column equals "1", or null when none is marked
     * current or the query fails.
     */
    public static UInfo getCurrentUser(){

        UInfo temp = null;

        Cursor cursor = null;

        try {

            SQLiteDatabase db = DataManager.getManager().connect();
            cursor = db.query("uinfo",null, "iscurrent = ?", new String[]{"1"}, null,null,null);



            if(cursor !=null && cursor.getCount() >0){

                cursor.moveToFirst();


                temp = new UInfo();


                temp.localId = cursor.getInt(cursor.getColumnIndex("_id"));
                temp.emailId = cursor.getString(cursor.getColumnIndex("emailid"));
                temp.isPfx = cursor.getString(cursor.getColumnIndex("dclispfx"));
                temp.dclPfx = cursor.getString(cursor.getColumnIndex("dclpfx"));
                temp.dclBd = cursor.getString(cursor.getColumnIndex("dclbd"));
                temp.anonymous = cursor.getString(cursor.getColumnIndex("anonymous"));
                temp.jpId = cursor.getString(cursor.getColumnIndex("jp_id"));
                temp.dontSend = cursor.getString(cursor.getColumnIndex("donttrack"));
                temp.sendCrash = cursor.getString(cursor.getColumnIndex("should_send_crash"));
                // isCurrent is set directly because the query already guarantees it; the stored
                // column is not re-read.
                temp.isCurrent = true;

            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {

            if(cursor != null){
                cursor.close();
            }

        }

        return temp;

    }

    /**
     * Builds the URL that maps a device jpId to a data-centre code dc. The host is fixed here
     * rather than taken from processBaseUrl, so the build type has no effect on it. The deviceid
     * parameter is added only when jpId is non-null.
     */
    public static String dcMapping(String jpId,String dc){

        try {

            String url = "https://jproxy.analytics.example/api/janalytic/v3/mapdcdeviceid?dc=" + dc +"&mode=" +engine.getAppMode()+ "&identifier="+ Utils.getStringResource("zanal_config_appid");

            if(jpId != null){
                url += "&deviceid="+ jpId;
            }

            return url;
        }catch (Exception e){
            return null;
        }


    }

    /**
     * Chooses the scheme, server prefix and domain from the zanal_config_build_type resource. The
     * result ends with "/", and callers append paths straight onto it. The UInfo argument is not
     * read by this method.
     */
    public static String processBaseUrl(UInfo mUserobject) {

        String baseUrl = "https://";
        String server = "jproxy.";
        String domain = "analytics.example/";


        // Read before the try, so only the comparisons below are guarded. With a null build type
        // the first equalsIgnoreCase throws NullPointerException, the catch ignores it, and the
        // live defaults are kept.
        String buildType = Utils.getStringResource ("zanal_config_build_type");

        try {

            // "pre" changes only the server prefix, "local" changes only the domain, and "localv2"
            // changes both; "live" keeps the defaults. Matching ignores case, so "PRE" counts as
            // "pre".
            if (buildType.equalsIgnoreCase("pre")) {

                server = "prejproxy.";


            } else if (buildType.equalsIgnoreCase("local")) {

                domain = "localanalytics.example/";

            } else if (buildType.equalsIgnoreCase("localv2")) {

                server = "jproxyv2.";
                domain = "localanalytics.example/";

            } else if (!buildType.equalsIgnoreCase("live")) {

                // Any other build type sets both parts to null before they are concatenated below.
                server = null;
                domain = null;

            }


        } catch (Exception ignored) {

        }

        // String concatenation turns a null part into the text "null", so the two appends never
        // throw.
        baseUrl += server;

        baseUrl = baseUrl + domain;


        return baseUrl;
    }

    /**
     * Returns one entry for each distinct (d_id, u_id) pair in the named table, using GROUP BY on
     * both columns. It returns null when the table is empty or the query fails, and callers check
     * for both null and an empty list.
     */
    public static ArrayList<UDCombination> getCombinationData(String table){

        ArrayList<UDCombination> uov = null;

        Cursor cursor = null;

        try {

            SQLiteDatabase db = DataManager.getManager().connect();
            // The table name is concatenated into the SQL by query(). It must be one of the fixed
            // names passed by the sync methods, not outside input.
            cursor = db.query(table,null, null, null, "d_id, u_id" ,null,null);



            if(cursor !=null && cursor.getCount() >0){

                cursor.moveToFirst();

                uov  = new ArrayList<>();

                do{

                    UDCombination object = new UDCombination();

                    // Both ids are read as ints. A "-1" user id stays -1 and becomes the string
                    // "-1" again when the sync methods rebuild the query arguments.
                    object.dId = cursor.getInt(cursor.getColumnIndex("d_id"));

                    object.uId = cursor.getInt(cursor.getColumnIndex("u_id"));

                    uov.add(object);


                }while (cursor.moveToNext());

            }

        }catch (Exception e){

        }finally {

            if(cursor != null){
                cursor.close();
            }

        }

        return uov;

    }

    /**
     * Writes one string to the named preference file with commit(), which blocks until the write
     * finishes. It also replaces the shared prefs field with this file.
     */
    public static void setStringPrefrences(Context context,String key,String value,String fileName){

        prefs = context.getSharedPreferences(fileName, 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key,value);
        editor.commit();

    }

    /**
     * Returns the stored string, or "" when the key is missing, so callers cannot tell a missing
     * key from a stored empty string.
     */
    public static String getStringPreferences(Context context,String key,String fileName){

        prefs = context.getSharedPreferences(fileName, 0);

        if(prefs.contains(key)){

            return prefs.getString(key,null);

        }

        return "";

    }

    /**
     * Loads a Base64-encoded image saved as a preference string and decodes it into a Bitmap. It
     * returns null when decoding fails or throws.
     */
    public static Bitmap getBitmapFromPreference(Context context,String key,String fileName){

        try {

            String encodedImage = getStringPreferences(context,key,fileName);

            // A missing key yields "", which decodes to zero bytes from which no image can be
            // built.
            byte imageAsBytes[] = Base64.decode(encodedImage, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

        }catch (Exception e){
            e.getMessage();
            return null;
        }


    }
}
