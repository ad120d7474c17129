/*
 * Stores app-level settings as key/value string rows in a database table reached through the
 * DaoSession from ZAppDataHelper. It converts booleans, ints, longs and a Gson-encoded
 * LocationInfo to and from those strings. Each public getter reads its row once and keeps the
 * parsed value in a nullable field, and each setter resets that field before writing, so the next
 * read goes back to the table. getInstance builds a new object on every call, so cached values
 * live only as long as the caller keeps that object. Writes look the key up first so an existing
 * row keeps its id.
 */
package com.zoho.notebook.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.helper.ZAppDataHelper;
import com.zoho.notebook.models.LocationInfo;
import com.zoho.notebook.zmastermodel.DaoSession;
import com.zoho.notebook.zmastermodel.ZAppPreference;
import com.zoho.notebook.zmastermodel.ZAppPreferenceDao;

import java.util.Date;
import java.util.List;

public class AppPreferences {

    private static AppPreferences appPreferences;

    private ZAppDataHelper zAppDataHelper;

    private String mTrue = "true";
    private String mFalse = "false";

    /**
     * A null in any of these fields means "not read yet": the matching getter fills it from the
     * table and the matching setter resets it to null.
     */
    private Boolean isMustShowOnBoarding = null;
    private Boolean appUpdateSkipped = null;
    private String regId = null;
    private String locationJson = null;
    private Boolean locationDialog = null;
    private Boolean dbCopyMigration4_2_3 = null;
    private Long lastCoverSync = null;
    private Integer snapMigrationVersion = null;
    private Integer appMigrationVersion = null;
    private Integer appVersionCode = null;

    private AppPreferences() {
    }

    /**
     * Each call returns a fresh instance, so values cached by one caller's instance are not shared
     * with another's, although both read the same table.
     */
    public static AppPreferences getInstance() {
        appPreferences = new AppPreferences();
        return appPreferences;
    }

    /**
     * Created lazily on first database access with the application context.
     */
    private ZAppDataHelper getzAppDataHelper() {
        if (zAppDataHelper == null) {
            zAppDataHelper = new ZAppDataHelper(NoteBookApplication.getContext());
        }
        return zAppDataHelper;
    }

    /**
     * Only the exact string "true" counts as true, so an absent row (read as "") or any other text
     * gives false.
     */
    private boolean getBoolPreference(String key) {
        String value = getStringPreference(key);
        if (!TextUtils.isEmpty(value) && value.equals(mTrue)) {
            return true;
        }
        return false;
    }

    private String getStringPreference(String key) {
        return getAppPrefrenceValue(key);
    }

    /**
     * An absent or empty row gives -1. Any other non-numeric text makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int getIntPreference(String key) {
        String value = getStringPreference(key);
        if (!TextUtils.isEmpty(value)) {
            return Integer.parseInt(value);
        }
        return -1;
    }

    /**
     * Same rule as getIntPreference: an absent row gives -1, which getLastCoverSync turns into a
     * date.
     */
    private long getLongPreference(String key) {
        String value = getStringPreference(key);
        if (!TextUtils.isEmpty(value)) {
            return Long.parseLong(value);
        }
        return -1;
    }

    private void setBoolPreference(String key , boolean value) {

        saveAppPrefrence(getObjectForBooleanValue(key , value));
    }

    private void setStringPreference(String key , String value) {
        saveAppPrefrence(getObjectForStringValue(key , value));
    }

    private void setIntPreference(String key , int value) {
        saveAppPrefrence(getObjectForIntValue(key , value));
    }

    public boolean isMustShowOnBoarding() {
        if(isMustShowOnBoarding == null) {
            isMustShowOnBoarding = getBoolPreference("mustShowOnBoarding");
        }
        return isMustShowOnBoarding;
    }

    public void setMustShowOnBoarding(boolean value) {
        this.isMustShowOnBoarding = null;
        setBoolPreference("mustShowOnBoarding" , value);
    }

    public boolean isAppUpdateSkipped() {
        if(appUpdateSkipped == null) {
            appUpdateSkipped = getBoolPreference("appUpdateSkipped");
        }
        return appUpdateSkipped;
    }

    public void setAppUpdateSkipped(boolean value) {
        this.appUpdateSkipped = null;
        setBoolPreference("appUpdateSkipped" , value);
    }

    public void saveGCMRegistrationId(String regId) {
        this.regId = null;
        setStringPreference("GCM_registration_id", regId);
    }

    /**
     * Only a non-empty id is cached, so an empty or absent value is looked up again on every call.
     */
    public String getGCMRegistrationId() {
        if(TextUtils.isEmpty(regId)) {
            regId = getStringPreference("GCM_registration_id");
        }
        return regId;
    }

    public void saveLatLong(LocationInfo location) {
        setLocationPreferences("latLong", location);
    }

    /**
     * The raw JSON is cached under the same non-empty rule, but it is parsed again on every call.
     * An absent row gives null. A parse error is logged together with the JSON text and also gives
     * null.
     */
    public LocationInfo getLatitudeLongitude() {
        if(TextUtils.isEmpty(locationJson)) {
            locationJson = getStringPreference("latLong");
        }
        LocationInfo locationInfo = null;
        String json = locationJson;
        try {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                locationInfo = gson.fromJson(json, LocationInfo.class);
            }
        } catch (Exception e) {
            Exception exception = new Exception("Json String : " + json + e.getMessage());
            NoteBookApplication.logException(exception);
        }
        return locationInfo;
    }

    private void setLocationPreferences(String key , LocationInfo locationInfo) {
        // Clearing the cached JSON makes the next getLatitudeLongitude read the newly written row.
        locationJson = null;
        Gson gson = new Gson();
        String json = gson.toJson(locationInfo);
        saveAppPrefrence(getObjectForStringValue(key , json));
    }

    /**
     * With no stored value, -1 is cached, and the result is a date one millisecond before the
     * epoch.
     */
    public Date getLastCoverSync() {
        if(lastCoverSync == null) {
            lastCoverSync = getLongPreference("lastCoverSync");
        }
        return new Date(lastCoverSync);
    }

    public void saveLastCoverSync() {
        lastCoverSync = null;
        // Stores the current time in epoch milliseconds as its decimal string.
        saveAppPrefrence(getObjectForLongValue("lastCoverSync" , new Date().getTime()));
    }

    /**
     * Each builder passes 1 as the first constructor argument, and saveAppPrefrence may replace
     * the id through setId before writing.
     */
    private ZAppPreference getObjectForStringValue(String key , String value) {
        return new ZAppPreference(1l , key , value);
    }

    private ZAppPreference getObjectForIntValue(String key , int value) {
        return new ZAppPreference(1l , key , String.valueOf(value));
    }

    private ZAppPreference getObjectForBooleanValue(String key , boolean value) {
        return new ZAppPreference(1l , key , value ? mTrue : mFalse);
    }

    private ZAppPreference getObjectForLongValue(String key , Long value) {
        return new ZAppPreference(1l , key , String.valueOf(value));
    }

    /**
     * Three cases decide the id. When exactly one row has the key, its id is reused. For a new
     * key, the id of the last row from an unordered full query is taken plus one, so a last id of
     * 7 gives 8. On an empty table, the id from construction is kept. When two or more rows match,
     * no id is changed.
     */
    private void saveAppPrefrence(ZAppPreference preference) {
        DaoSession session = getzAppDataHelper().getDao();

        List<ZAppPreference> zAppPreferenceList =  session.getZAppPreferenceDao().queryBuilder().where(ZAppPreferenceDao.Properties.KEY.eq(preference.getKey())).list();

        // New keys get the id after the last stored row; existing keys reuse their row id
        if(zAppPreferenceList.size() == 0) {
            List<ZAppPreference> preferenceList = session.getZAppPreferenceDao().queryBuilder().list();

            if(preferenceList.size() > 0) {
                long id = preferenceList.get(preferenceList.size() - 1).getId();
                preference.setId(id + 1);
            }
        } else if(zAppPreferenceList.size() == 1) {
            preference.setId(zAppPreferenceList.get(0).getId());
        }

        session.getZAppPreferenceDao().insertOrReplace(preference);
        // Clearing the session drops greenDAO's cached entities, so later queries read the table
        // rather than stale objects.
        session.clear();
    }

    /**
     * Returns "" when no row has the key, and the first row's value when several match.
     */
    private String getAppPrefrenceValue(String key) {
        String value = "";
        DaoSession session = getzAppDataHelper().getDao();

        List<ZAppPreference> zAppPreferenceList =  session.getZAppPreferenceDao().queryBuilder().where(ZAppPreferenceDao.Properties.KEY.eq(key)).list();
        session.clear();
        if(zAppPreferenceList.size() > 0) {
            value =  zAppPreferenceList.get(0).getValue();
        }
        return value;
    }

    public void setLocPermDialogVisibility(boolean value) {
        locationDialog = null;
        setBoolPreference("locPermDialog", value);
    }
    /**
     * Reads the same "locPermDialog" key that setLocPermDialogVisibility writes.
     */
    public boolean getLocPermDialogDisabled() {
        if(locationDialog == null) {
            locationDialog = getBoolPreference("locPermDialog");
        }
        return locationDialog;

    }

    public void saveDBCopyMigration4_2_3(boolean isMigrationDone) {
        dbCopyMigration4_2_3 = null;
        setBoolPreference("DBCopyMigration4_2_3" ,isMigrationDone);
    }

    public boolean isDBCopyMigration4_2_3() {
        if(dbCopyMigration4_2_3 == null) {
            dbCopyMigration4_2_3 = getBoolPreference("DBCopyMigration4_2_3");
        }
        return (dbCopyMigration4_2_3);
    }

    public void saveSnapMigrationVersion(int version) {
        snapMigrationVersion = null;
        setIntPreference("snapMigrationVersion", version);
    }

    /**
     * Returns -1 until a version has been saved.
     */
    public int getSnapMigrationVersion() {
        if(snapMigrationVersion == null) {
            snapMigrationVersion = getIntPreference("snapMigrationVersion");
        }
        return snapMigrationVersion;
    }

    public void saveAppMigrationVersion(int appMigrationVersion) {
        this.appMigrationVersion = null;
        setIntPreference("appMigrationVersion", appMigrationVersion);
    }

    /**
     * Returns -1 until a version has been saved.
     */
    public int getAppMigrationVersion() {
        if(appMigrationVersion == null) {
            appMigrationVersion = getIntPreference("appMigrationVersion");
        }
        return appMigrationVersion;
    }

    public void saveAppVersionCode(int versionCode) {
        appVersionCode = null;
        setIntPreference("appVersionCode", versionCode);
    }

    /**
     * On first run with no stored code, -1 is read, then 250 is saved (which resets the cache to
     * null) and 250 is returned. The next call then reads 250 from the table.
     */
    public int getAppVersionCode() {
        if(appVersionCode == null) {
            appVersionCode = getIntPreference("appVersionCode");
        }
        // No stored version yet: store and report 250 as the default
        if(appVersionCode == -1) {
            saveAppVersionCode(250);
        } else {
            return appVersionCode;
        }
        return 250;
    }
}
