/*
 * Holds one device description: the fields DInfoProcessor fills, plus rowId for its stored row.
 * toJson writes the ten descriptive fields under lowercase keys and leaves rowId out. Null fields
 * are omitted, because org.json removes a key when given null.
 */
package com.zoho.janalytics;

import org.json.JSONObject;

class DInfo {
    /**
     * Row id of the stored record; DInfoProcessor returns it as the device info id when it reuses
     * the last stored entry.
     */
    private int rowId;
    private String timezone;
    private String udid;
    private String model;
    private String deviceType;
    private String os;
    private String osVersion;
    private String libVersion;
    private String appRelease;
    private String appVersion;
    private String serviceProvider;

    JSONObject toJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("timezone", timezone);
            jsonObject.put("udid", udid);
            jsonObject.put("model", model);
            jsonObject.put("devicetype", deviceType);
            jsonObject.put("os", os);
            jsonObject.put("osversion", osVersion);
            jsonObject.put("libversion", libVersion);
            jsonObject.put("apprelease", appRelease);
            jsonObject.put("appversion", appVersion);
            jsonObject.put("serviceprovider", serviceProvider);
        }
        catch (Exception e) {
            // On any exception the result is null, and toString then returns a null reference
            // rather than text.
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = toJson();
        return jsonObject == null ? null : jsonObject.toString();
    }

    int getRowId() {
        return rowId;
    }

    void setRowId(int rowId) {
        this.rowId = rowId;
    }

    /**
     * timezone, model, deviceType and os have setters only and are read back only through toJson.
     */
    void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    String getUdid() {
        return udid;
    }

    void setUdid(String udid) {
        this.udid = udid;
    }

    void setModel(String model) {
        this.model = model;
    }

    void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    void setOs(String os) {
        this.os = os;
    }

    /**
     * The getters for osVersion, libVersion, appRelease, appVersion and serviceProvider are what
     * DInfoProcessor compares when deciding whether to reuse a stored record.
     */
    String getOsVersion() {
        return osVersion;
    }

    void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    String getLibVersion() {
        return libVersion;
    }

    void setLibVersion(String libVersion) {
        this.libVersion = libVersion;
    }

    String getAppRelease() {
        return appRelease;
    }

    void setAppRelease(String appRelease) {
        this.appRelease = appRelease;
    }

    String getAppVersion() {
        return appVersion;
    }

    void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    String getServiceProvider() {
        return serviceProvider;
    }

    void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
}
