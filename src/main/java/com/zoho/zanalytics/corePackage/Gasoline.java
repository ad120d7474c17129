/*
 * Static store for the core package: application context, current activity and config map, plus
 * helpers that read app resources, telephony and time zone. Engine fills the context and map at
 * start-up; Strokes updates context and activity from lifecycle events. The resource and telephony
 * helpers need jAppContext set first and catch their own failures, returning null, false or an
 * empty string.
 */
package com.zoho.zanalytics.corePackage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

class Gasoline {
    @SuppressLint("StaticFieldLeak")
    public static Context jAppContext;
    /**
     * The last started or resumed activity, cleared by Strokes when the started count falls to
     * zero or below.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity jAppCurrentActivity;

    public static ConcurrentHashMap<String,Object> configs;

    public Gasoline() {
    }

    static Context getContext() {
        return jAppContext;
    }

    static void setContext(Context appContext) {
        jAppContext = appContext;
    }

    static Activity getActivity() {
        return jAppCurrentActivity;
    }

    static void setActivity(Activity activity) {
        jAppCurrentActivity = activity;
    }

    /**
     * Unchecked cast: the caller's target type decides it, so a wrong type shows up as
     * ClassCastException at the call site.
     */
    public static <T> T getConfig(String key) {
        return (T) configs.get(key);
    }

    /**
     * Keeps the caller's map itself, so entries the caller puts afterwards are visible through
     * getConfig.
     */
    static void setConfig(ConcurrentHashMap<String,Object> metaData)
    {
        configs = metaData;
    }

    public static String getStringResource(String name) {
        try {
            // getIdentifier returns 0 for an unknown name, and getString(0) throws, which the
            // catch turns into null.
            int id = jAppContext.getResources().getIdentifier(name, "string", jAppContext.getPackageName());
            return jAppContext.getString(id);
        } catch(Exception e) {
            return null;
        }
    }

    /**
     * Only the exact text "true" gives true; "True", "yes", a missing resource and anything else
     * give false.
     */
    public static Boolean getBooleanResource(String name) {
        String value = getStringResource(name);
        if(value == null) {
            return false;
        } else if(value.equals("true")) {
            return true;
        } else if(value.equals("false")) {
            return false;
        } else {
            return false;
        }
    }


    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }


    public static String getCountryName() {
        String countryName = "";
        try {
            TelephonyManager tm = (TelephonyManager) jAppContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String countryCode = tm.getNetworkCountryIso();
                // Turns the ISO code into a display name in the default locale, e.g. "de" gives
                // "Germany" under an English locale.
                countryName = new Locale("", countryCode).getDisplayName();
            }
        } catch(Exception e) {
            countryName = "";
        }
        return countryName;
    }

    public static String getServiceProvider() {
        String serviceProvider = "";
        try {
            TelephonyManager tm = (TelephonyManager) jAppContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                serviceProvider = tm.getNetworkOperatorName().trim();
            }
        } catch(Exception e) {
            serviceProvider = "";
        }
        return serviceProvider;
    }

    public static void updateAppMeta() {
        try {
            // Validates into a scratch map first so a rejected value never reaches the shared map.
            ConcurrentHashMap<String, Object> configs = new ConcurrentHashMap<>();
            configs.put(NutsAndBolts.Config.APP_COUNTRY, Gasoline.getCountryName());
            configs.put(NutsAndBolts.Config.APP_SERVICE_PROVIDER, Gasoline.getServiceProvider());
            configs.put(NutsAndBolts.Config.APP_TIME_ZONE, Gasoline.getTimeZone());
            Inspector.INSTANCE.validate(configs);
            Gasoline.configs.put(NutsAndBolts.Config.APP_COUNTRY, Gasoline.getCountryName());
            Gasoline.configs.put(NutsAndBolts.Config.APP_SERVICE_PROVIDER, Gasoline.getServiceProvider());
            Gasoline.configs.put(NutsAndBolts.Config.APP_TIME_ZONE, Gasoline.getTimeZone());
        }
        catch (Exception e) {
            // Logs unless the show-logs flag is exactly false, so a missing flag still logs.
            if (Boolean.FALSE.equals(Gasoline.configs.get(NutsAndBolts.Config.APP_SHOW_LOGS))) {
                return;
            }
            Log.e("ZAnalytics V1.5.5X", e.getMessage());
        }
    }
}
