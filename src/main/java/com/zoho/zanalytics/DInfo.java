/*
 * Device descriptor turned into a JSON object by getJson; toString returns that JSON as text, or
 * null when getJson fails.
 */
package com.zoho.zanalytics;

import org.json.JSONObject;

class DInfo {
    public String udid;
    public String timezone;
    public String model;
    public String deviceType;
    public String os;
    public String osVersion;
    public String libVersion;
    public String appVersionCode;
    public String appVersionName;
    public String serviceProvider;
    public int    localStateId;
    public String jpId;

     /**
      * udid, localStateId and jpId are not included. With Android's JSONObject, put with a null
      * value removes the key, so unset fields are left out rather than written as null.
      */
     public JSONObject getJson(){
        JSONObject deviceInfo;
        try{
            deviceInfo = new JSONObject();
            deviceInfo.put("timezone",timezone);
            deviceInfo.put("model",model);
            deviceInfo.put("devicetype", deviceType);
            deviceInfo.put("os",os);
            deviceInfo.put("osversion",osVersion);
            deviceInfo.put("libversion",libVersion);
            deviceInfo.put("apprelease",appVersionCode);
            deviceInfo.put("appversion",appVersionName);
            deviceInfo.put("serviceprovider",serviceProvider);
            return deviceInfo;
        }catch(Exception e){
            return null;
        }
    }

    @Override
    public String toString(){
        JSONObject json =   getJson();
        // A null from getJson, caused by an exception while building, is passed on as null.
        if(json == null){
            return null;
        }
        return json.toString();
    }
}
