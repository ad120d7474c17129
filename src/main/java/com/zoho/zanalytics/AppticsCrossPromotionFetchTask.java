/*
 * Loads cross-promotion apps, first from the "crosspromotion" cache table and then from the
 * server, and posts each outcome to owner.result. A non-empty cache is posted first, so observers
 * can receive two values: the cached list, then either the fresh list or a failure. On success the
 * Android ("0") and iOS ("1") arrays are parsed, replace the cache, and are posted with the
 * success flag set. Every failure path posts the cached list read at the start, with the success
 * flag false.
 */
package com.zoho.zanalytics;

import android.database.Cursor;

import com.zoho.zanalytics.crosspromotion.AppItemData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class AppticsCrossPromotionFetchTask implements Runnable {

    private final AppticsCrossPromotion owner;

    public AppticsCrossPromotionFetchTask(AppticsCrossPromotion owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArrayList<AppItemData> listData = new ArrayList<>();

        Cursor c = null;
        try {
            c = DataManager.getManager().connect().query("crosspromotion",
                    null, null,
                    null, null, null, null);
            // A query error is logged and leaves listData empty, and the cursor is closed in
            // finally whatever happens.
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    AppItemData data = new AppItemData();
                    data.appticsId = c.getString(c.getColumnIndex("apptics_id"));
                    data.appName = c.getString(c.getColumnIndex("appname"));
                    data.appDesc = c.getString(c.getColumnIndex("appdesc"));
                    data.appIcon = c.getString(c.getColumnIndex("appicon"));
                    data.packageName = c.getString(c.getColumnIndex("appidentifier"));
                    // apptype is 0 for Android entries and 1 for iOS entries, as set during
                    // parsing below.
                    data.appType = c.getInt(c.getColumnIndex("apptype"));
                    listData.add(data);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        } finally{
            if (c != null) {
                c.close();
            }
        }

        // The cached result has the success flag false and no exception, which the non-success
        // response further down also has.
        if(!listData.isEmpty()) { //replace with cache list only if not empty
            AppticsCrossPromotion.AppsFetchResult result = new AppticsCrossPromotion.AppsFetchResult();
            result.apps = listData;
            result.isNetworkFetchSuccessful = false;
            result.networkFetchException = null;
            owner.result.postValue(result); // posted only when not empty
        }


        // Offline, the cached list, possibly empty, is posted again with a "no network" exception,
        // and no request is made.
        if(!Utils.isNetAvailable()) {
            AppticsCrossPromotion.AppsFetchResult result = new AppticsCrossPromotion.AppsFetchResult();
            result.apps = listData;
            result.isNetworkFetchSuccessful = false;
            result.networkFetchException = new AppticsCrossPromotion.CrossPromotionFetchException("no network");
            owner.result.postValue(result);
            return;
        }

        try {
            // A null or non-JSON response throws here and reaches the outer catch, which posts the
            // cached list with that exception.
            JSONObject responseJson = new JSONObject(ApiEngine.INSTANCE.getCrossPromotionApps());
            // A missing "result" key makes getString throw, which also ends in the outer catch.
            if(responseJson.getString("result").equals("success")){
                ArrayList<AppItemData> fetchedData = new ArrayList<>();

                JSONObject dataObj = responseJson.getJSONObject("data");
                // optJSONArray gives null when a key is absent or not an array, so a missing
                // platform is simply skipped.
                JSONArray androidApps = dataObj.optJSONArray("0");
                JSONArray iOSApps = dataObj.optJSONArray("1");

                try {
                    if (androidApps != null) {
                        for (int i = 0; i < androidApps.length(); i++) {
                            // getJSONObject(i) lies outside the per-app try, so an element that is
                            // not an object fails the whole parse and goes to the catch below.
                            JSONObject appObj = androidApps.getJSONObject(i);
                            AppItemData data = null;
                            try {
                                data = new AppItemData();
                                data.appType = 0;
                                // The numeric id is stored as text, and any missing field drops
                                // only this app through the ignored catch.
                                data.appticsId = appObj.getLong("crosspromoappid") + "";
                                data.packageName = appObj.getString("identifier");
                                data.appName = appObj.getJSONObject("appinfo").getString("name");
                                data.appIcon = appObj.getJSONObject("appinfo").getString("appicon");
                                data.appDesc = appObj.getJSONObject("appinfo").getString("description");
                            } catch (Exception ignored) {
                                data = null;
                            }
                            if (data != null) {
                                fetchedData.add(data);
                            }
                        }
                    }

                    if (iOSApps != null) {
                        for (int i = 0; i < iOSApps.length(); i++) {
                            JSONObject appObj = iOSApps.getJSONObject(i);
                            AppItemData data = null;
                            try {
                                data = new AppItemData();
                                data.appType = 1;
                                data.appticsId = appObj.getLong("crosspromoappid") + "";
                                data.packageName = appObj.getString("identifier");
                                data.appName = appObj.getJSONObject("appinfo").getString("name");
                                data.appIcon = appObj.getJSONObject("appinfo").getString("appicon");
                                data.appDesc = appObj.getJSONObject("appinfo").getString("description");
                            } catch (Exception ignored) {
                                data = null;
                            }
                            if (data != null) {
                                fetchedData.add(data);
                            }
                        }
                    }
                    // The cache is deleted only after both arrays have parsed; a failed delete is
                    // logged and the new rows are still written.
                    try { //delete previous cache list if list has been received correctly
                        DataManager.getManager().connect().delete("crosspromotion", null, null);
                    } catch (Exception e) {
                        Utils.printErrorLog(e);
                    }
                    // A successful response with no valid apps still clears the cache and posts an
                    // empty successful list.
                    DataWrapper.addCrossPromotionApps(fetchedData);
                    AppticsCrossPromotion.AppsFetchResult result = new AppticsCrossPromotion.AppsFetchResult();
                    result.apps = fetchedData;
                    result.isNetworkFetchSuccessful = true;
                    result.networkFetchException = null;
                    owner.result.postValue(result);
                } catch (Exception e) {
                    // Any parse or storage failure after the fetch posts the list read from the
                    // cache at the start, together with the exception.
                    AppticsCrossPromotion.AppsFetchResult result = new AppticsCrossPromotion.AppsFetchResult();
                    result.apps = listData;
                    result.isNetworkFetchSuccessful = false;
                    result.networkFetchException = e;
                    owner.result.postValue(result);
                }
            }else{
                // A "result" other than "success" posts the cached list with no exception
                // attached.
                AppticsCrossPromotion.AppsFetchResult result = new AppticsCrossPromotion.AppsFetchResult();
                result.apps = listData;
                result.isNetworkFetchSuccessful = false;
                result.networkFetchException = null;
                owner.result.postValue(result);
            }
        } catch(Exception e) {
            AppticsCrossPromotion.AppsFetchResult result = new AppticsCrossPromotion.AppsFetchResult();
            result.apps = listData;
            result.isNetworkFetchSuccessful = false;
            result.networkFetchException = e;
            owner.result.postValue(result);
        }

    }
}
