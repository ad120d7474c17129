/*
 * Reads and writes app-level settings in the Tray module "notesAppPreferences": a GCM registration
 * id, a location serialised to JSON with Gson, and a last cover sync time. Private helpers fix the
 * defaults returned for absent keys: false, an empty string, or -1.
 */
package com.zoho.notebook.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.models.LocationInfo;

import java.util.Date;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.TrayStorage;

@Deprecated
public class OldAppPreferences extends TrayPreferences {


    public OldAppPreferences(Context context, String module, int version, TrayStorage.Type type) {
        super(context, module, version, type);
    }

    public OldAppPreferences(Context context, String module, int version) {
        super(context, module, version);
    }

    /**
     * Uses the application context, so it can be created without a caller context.
     */
    public OldAppPreferences() {
        super(NoteBookApplication.getContext(), "notesAppPreferences", 1);
    }

    private boolean getBoolPreference(String key) {
        return getBoolean(key, false);
    }

    private String getStringPreference(String key) {
        return getString(key, "");
    }

    /**
     * -1 stands for "not stored", so a stored -1 cannot be told apart from an absent key.
     */
    private int getIntPreference(String key) {
        return getInt(key, -1);
    }

    private void setBoolPreference(String key, boolean value) {
        put(key, value);
    }

    private void setStringPreference(String key, String value) {
        put(key, value);
    }

    private void setIntPreference(String key, int value) {
        put(key, value);
    }

    public void saveGCMRegistrationId(String regId){
        setStringPreference("GCM_registration_id",regId);
    }

    public String getGCMRegistrationId(){
        return getStringPreference("GCM_registration_id");
    }

    public void saveLatLong(LocationInfo locationInfo) {
        setLocationPreferences("latLong", locationInfo);
    }

    /**
     * An absent or empty string yields null without calling Gson.
     */
    public LocationInfo getLatitudeLongitude() {
        LocationInfo locationInfo = null;
        String jsonLocationInfo = getStringPreference("latLong");
        if (!TextUtils.isEmpty(jsonLocationInfo))
            locationInfo = new Gson().fromJson(jsonLocationInfo, LocationInfo.class);
        return locationInfo;
    }

    private void setLocationPreferences(final String tag, LocationInfo locationInfo){
        String json = new Gson().toJson(locationInfo);
        put(tag, json);
    }

    public Date getLastCoverSync(){
        // An absent key gives Date(-1), one millisecond before the epoch, rather than null.
        return new Date(getLong("lastCoverSync", -1));
    }

    public void saveLastCoverSync(){
        // Stores the current time as epoch milliseconds, read back by getLastCoverSync.
        put("lastCoverSync",new Date().getTime());
    }

}
