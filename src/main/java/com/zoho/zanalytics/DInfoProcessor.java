/*
 * Works out which stored device-info row describes the current install and caches the result in
 * static fields that the other methods return. compareDInfo builds a snapshot of the device and
 * app, reads every row of the dinfo table, and compares the snapshot with the last row read. A
 * match reuses that row's id; anything else inserts the snapshot through DataWrapper.addDInfo.
 * getDInfoId and getDInfoJson are lazy entry points that run the comparison only while their
 * cached field is still unset.
 */
package com.zoho.zanalytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.json.JSONObject;

class DInfoProcessor {
    /**
     * Cached row id; -1 means not yet resolved, and getDInfoId uses that value as its trigger to
     * run compareDInfo.
     */
    public static int dInfoId = -1;
    public static JSONObject dInfo;
    public static DInfo dInfoObj;
    /**
     * Number of dinfo rows once compareDInfo has run, counting a row it has just inserted; stays
     * -1 until then.
     */
    public static int totalDeviceInfoCount=-1;

    public DInfoProcessor() {
    }

    public static int compareDInfo() {
        Singleton.engine.updateMetaData();
        DInfo currentDInfo = new DInfo();
        currentDInfo.model = Utils.getDeviceName();
        currentDInfo.udid = Singleton.engine.getDeviceUUID();
        currentDInfo.deviceType = Utils.isTablet() ? "tab" : "phone";
        currentDInfo.timezone = Utils.getTimeZone();
        currentDInfo.os = "android";
        currentDInfo.osVersion = Utils.getAndroidVersion();
        currentDInfo.appVersionCode = Singleton.engine.getAppVersionCode();
        currentDInfo.appVersionName = Utils.getAppVersionName();
        currentDInfo.libVersion = "1.5.5.2.X";
        currentDInfo.serviceProvider = Singleton.engine.getServiceProvider();

        ArrayList<DInfo> list = null;
        Cursor dInfoCursor = null;

        try {
            SQLiteDatabase db = DataManager.getManager().connect();
            dInfoCursor = db.rawQuery("select * from " + DataContracts.DInfo.TABLE_NAME, null);
            if (dInfoCursor != null && dInfoCursor.getCount() > 0) {
                list = new ArrayList<>();
                dInfoCursor.moveToFirst();
                do {
                    DInfo dInfo = new DInfo();
                    dInfo.localStateId = dInfoCursor.getInt(dInfoCursor.getColumnIndex(DataContracts.DInfo._ID));
                    dInfo.udid = dInfoCursor.getString(dInfoCursor.getColumnIndex(DataContracts.DInfo.COLUMN_NAME_UDID));
                    dInfo.appVersionCode = dInfoCursor.getString(dInfoCursor.getColumnIndex(DataContracts.DInfo.COLUMN_NAME_APP_RELEASE));
                    dInfo.appVersionName = dInfoCursor.getString(dInfoCursor.getColumnIndex(DataContracts.DInfo.COLUMN_NAME_APP_VERSION));
                    dInfo.libVersion = dInfoCursor.getString(dInfoCursor.getColumnIndex(DataContracts.DInfo.COLUMN_NAME_LIB_VERSION));
                    dInfo.osVersion = dInfoCursor.getString(dInfoCursor.getColumnIndex(DataContracts.DInfo.COLUMN_NAME_OS_VERSION));
                    dInfo.serviceProvider = dInfoCursor.getString(dInfoCursor.getColumnIndex(DataContracts.DInfo.COLUMN_NAME_SERVICE_PROVIDER));
                    dInfo.jpId = dInfoCursor.getString(dInfoCursor.getColumnIndex(DataContracts.DInfo.COLUMN_NAME_JP_ID));
                    dInfo.os = "android";

                    // Model, device type and timezone are not read from the table: every stored
                    // row gets the current device's values, and none of the three takes part in
                    // the match below.
                    dInfo.model = Utils.getDeviceName();
                    dInfo.deviceType = Utils.isTablet() ? "tab" : "phone";
                    dInfo.timezone = Utils.getTimeZone();
                    list.add(dInfo);
                } while (dInfoCursor.moveToNext());
            }
        } catch (Exception e) {
            // A read failure is only logged; if it happens before any row is added, list stays
            // null and the code below inserts a new row and sets the count to 1.
            Utils.printErrorLog(e);
        } finally {
            if (dInfoCursor != null) {
                dInfoCursor.close();
            }
        }

        if (list != null && !list.isEmpty()) {
            // Only the last row the cursor returned is compared. Example: with three stored rows
            // whose last one has the same library version, app code, app name, provider and OS
            // version, the method returns that row's _ID and the count is 3; if any one differs, a
            // fourth row is added and the count becomes 4.
            DInfo dbDInfo=list.get(list.size()-1);
            if (currentDInfo.libVersion.equals(dbDInfo.libVersion) &&
                    currentDInfo.appVersionCode.equals(dbDInfo.appVersionCode) &&
                    currentDInfo.appVersionName.equals(dbDInfo.appVersionName) &&
                    currentDInfo.serviceProvider.equals(dbDInfo.serviceProvider) &&
                    currentDInfo.osVersion.equals(dbDInfo.osVersion)) {

                dInfo = dbDInfo.getJson();
                dInfoObj = dbDInfo;
                totalDeviceInfoCount=list.size();
                return dbDInfo.localStateId;
            }
            dInfo = currentDInfo.getJson();
            dInfoObj=currentDInfo;
            totalDeviceInfoCount=list.size()+1;
            return DataWrapper.addDInfo(currentDInfo);
        }

        totalDeviceInfoCount=1;
        dInfo = currentDInfo.getJson();
        dInfoObj=currentDInfo;
        return DataWrapper.addDInfo(currentDInfo);
    }

    public static int getDInfoId() {
        // Resolves the id on first use; later calls return the cached value without touching the
        // database.
        if (dInfoId == -1) dInfoId = compareDInfo();
        return dInfoId;
    }

    public static JSONObject getDInfoJson() {
        if (dInfo != null) return dInfo;
        // Called only to set dInfo and dInfoObj; the id it returns is not stored in dInfoId here.
        compareDInfo();
        return dInfo;
    }
}
