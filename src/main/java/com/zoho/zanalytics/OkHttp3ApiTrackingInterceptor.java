/*
 * OkHttp interceptor that registers each outgoing request as a timed API entry, forwards the
 * request, then closes the entry with the response status. Registration runs under
 * ApiProcessor.API_MUTEX and happens only when the engine exists and analytics is enabled. The
 * request is sent whether or not it was registered.
 */
package com.zoho.zanalytics;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tracking OkHttp APIs
 * */
public class OkHttp3ApiTrackingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String trackId = null;
        String url = original.url().toString();
        String method = original.method();
        // The lock guards ApiProcessor.timedApiTracker, so the search for a free key and the put
        // below happen as one step.
        synchronized (ApiProcessor.API_MUTEX){
            // This is a labelled block: break tracking skips registration but still lets the
            // request go out below.
            tracking:
            if (Singleton.engine != null && ZAnalytics.isEnabled()){
                // The full URL is validated; the tracked entry keeps the query part separately.
                String baseUrl = url;
                String params = "";
                try {
                    if(url.contains("?")) {
                        baseUrl = url.substring(0, url.indexOf("?"));
                        params = url.substring(url.indexOf("?") + 1);
                    }
                } catch (Exception e) {
                    Utils.printErrorLog(e);
                    break tracking;
                }

                HashMap<String, String> metaMap = new HashMap<>();
                metaMap.put("url", url);
                metaMap.put("method", method);

                if(Validator.INSTANCE.validate(metaMap)) {
                    Api api = new Api();
                    long time = System.currentTimeMillis();

                    api.url = baseUrl;
                    api.method = method;
                    api.startTime = time;
                    api.params = params;

                    // The start time in milliseconds seeds the key; it is stepped forward until
                    // it is free so requests registered in the same millisecond keep separate entries.
                    long key = time;
                    while (ApiProcessor.timedApiTracker.containsKey(key + "")) {
                        key++;
                    }
                    ApiProcessor.timedApiTracker.put(key + "", api);
                    // trackId stays null when tracking is skipped or validation fails.
                    trackId = key + "";
                }
            }
        }

        try{
            // The network call runs outside the lock, so a slow request does not hold up other
            // registrations.
            Response response = chain.proceed(original);

            ZAnalyticsApiTracker.endTrackApi(trackId, response.code());
            return response;
        }catch(Exception ex){
            // Any failure ends the entry with status -1 and is rethrown unchanged to the caller.
            ZAnalyticsApiTracker.endTrackApi(trackId, -1);
            throw ex;
        }
    }
}
