/*
 * Builds the current device description and stores it when it differs from the last stored one.
 * The resulting row id and JSON are cached in static fields for the rest of the process.
 * getDInfoId and getDInfoJson both fill this cache lazily through persistDInfo.
 */
package com.zoho.janalytics;

import java.util.ArrayList;

import org.json.JSONObject;

class DInfoProcessor {
    /**
     * -1 means not yet resolved; getDInfoId keeps calling persistDInfo for as long as it stays -1.
     */
    private static int dInfoId = -1;
    private static JSONObject dInfoJson = null;

    static int getDInfoId() {
        if (dInfoId == -1) {
            dInfoId = persistDInfo();
        }
        return dInfoId;
    }

    static JSONObject getDInfoJson() {
        JSONObject rv;
        if (dInfoJson != null)
            rv = dInfoJson;
        else {
            // The id returned here is discarded, so a later getDInfoId still runs persistDInfo; if
            // nothing changed, that call reuses the same row rather than inserting again.
            persistDInfo();
            rv = dInfoJson;
        }

        return rv;
    }

    private static DInfo buildDInfo() {
        DInfo dInfo = new DInfo();
        // Each field comes from the Utils call written here; os is fixed to 'android', and device
        // type is 'tab' or 'phone' depending on isTablet.
        dInfo.setModel(Utils.getApiKey());
        dInfo.setUdid(Utils.getDeviceId2());
        dInfo.setDeviceType(Utils.isTablet() ? "tab" : "phone");
        dInfo.setTimezone(Utils.getTimeZoneId());
        dInfo.setOs("android");
        dInfo.setOsVersion(Utils.getSessionKey());
        dInfo.setAppRelease(Utils.getAppKey());
        dInfo.setAppVersion(Utils.getDeviceKey());
        dInfo.setLibVersion(Utils.getSdkVersion());
        dInfo.setServiceProvider(Utils.getNetworkOperatorName2());
        return dInfo;
    }

    // reuses the last stored device info when nothing relevant changed, otherwise stores a new row
    private static int persistDInfo() {
        int persistedDeviceInfoId = -1;

        DInfo freshDInfo = buildDInfo();
        ArrayList<DInfo> dInfo = DataWrapper.getAllDeviceInfo();
        if (dInfo != null && !dInfo.isEmpty()) {
            // Compares against the last element of the list DataWrapper returns.
            DInfo lastDeviceInfo = dInfo.get(dInfo.size() - 1);

            // Only library version, app release, app version, service provider and OS version are
            // compared. Example: if only the timezone changed, the last row and its JSON, with the
            // old timezone, are reused; if the app version changed, a new row is inserted and its
            // id returned.
            if (freshDInfo.getLibVersion().equals(lastDeviceInfo.getLibVersion()) && freshDInfo.getAppRelease().equals(lastDeviceInfo.getAppRelease()) && freshDInfo.getAppVersion().equals(lastDeviceInfo.getAppVersion()) && freshDInfo.getServiceProvider().equals(lastDeviceInfo.getServiceProvider()) && freshDInfo.getOsVersion().equals(lastDeviceInfo.getOsVersion())) {
                dInfoJson = lastDeviceInfo.toJson();
                persistedDeviceInfoId = lastDeviceInfo.getRowId();
            }
            else {
                dInfoJson = freshDInfo.toJson();
                persistedDeviceInfoId = DataWrapper.insertDeviceInfo(freshDInfo);
            }
        }
        else {
            dInfoJson = freshDInfo.toJson();
            persistedDeviceInfoId = DataWrapper.insertDeviceInfo(freshDInfo);
        }

        return persistedDeviceInfoId;
    }

}
