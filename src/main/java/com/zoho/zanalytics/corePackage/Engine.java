/*
 * Gathers app and device metadata into the config map shared through Gasoline, validates it with
 * Inspector, then hooks activity lifecycle tracking through Strokes. startEngine must run before
 * the config getters, which read and cast values from that map. The static helpers read and write
 * the flags kept in AppFlags.
 */
package com.zoho.zanalytics.corePackage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zoho.zanalytics.corePackage.NutsAndBolts.EngineFailure;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Engine {

    /**
     * Created per Engine, but the lifecycle registration and valve list it manages are static, so
     * all engines share them.
     */
    public Strokes strokes;

    /**
     * Started-minus-stopped activity count kept by the Strokes callbacks.
     */
    public static int getTotalActivityCount() { return AppFlags.totalActivityCount; }
    public static boolean isAppBackground() { return AppFlags.appBackgroundFlag; }
    public static void setAppBackgroundFlag(boolean appBackgroundFlag) { AppFlags.appBackgroundFlag = appBackgroundFlag;}
    /**
     * Set to true at the start of startEngine, even when start-up then fails.
     */
    public static boolean isAppFirstStarted() { return AppFlags.appFirstStarted; }
    public static void setAppFirstStartedFlag(boolean appFirstStarted) { AppFlags.appFirstStarted = appFirstStarted; }

    /**
     * Each config getter casts the stored value to its return type; a key that was never stored
     * yields null.
     */
    public String getIdentifier() { return (String) Gasoline.getConfig(NutsAndBolts.Config.APP_IDENTIFIER); }
    public String getAppName() { return (String) Gasoline.getConfig(NutsAndBolts.Config.APP_NAME); }
    public String getApiToken() { return (String) Gasoline.getConfig(NutsAndBolts.Config.APP_API_TOKEN); }
    public String getBaseUrl() { return (String) Gasoline.getConfig(NutsAndBolts.Config.APP_BASE_URL); }
    public Boolean showLogs() { return (Boolean) Gasoline.getConfig(NutsAndBolts.Config.APP_SHOW_LOGS); }
    public Boolean allowBgSync() { return (Boolean) Gasoline.getConfig(NutsAndBolts.Config.APP_ALLOW_BG_SYNC); }
    /**
     * Inspector accepts only a single 0, 1 or 2 for the mode, so after a successful startEngine
     * this parses to 0, 1 or 2.
     */
    public int getAppMode() { return Integer.parseInt((String)Gasoline.getConfig(NutsAndBolts.Config.APP_MODE)); }
    public String getAppVersionCode() { return (String) Gasoline.getConfig(NutsAndBolts.Config.APP_VERSION_CODE); }
    public String getAppVersionName() { return (String) Gasoline.getConfig(NutsAndBolts.Config.APP_VERSION_NAME); }
    public String getDeviceUUID() { return (String) Gasoline.getConfig(NutsAndBolts.Config.APP_DEVICE_UUID); }
    public String getAndroidVersion() { return (String) Gasoline.getConfig(NutsAndBolts.Config.APP_ANDROID_VERSION); }
    public String getDeviceName() { return (String) Gasoline.getConfig(NutsAndBolts.Config.APP_DEVICE_NAME); }
    public String getServiceProvider() { return (String) Gasoline.getConfig(NutsAndBolts.Config.APP_SERVICE_PROVIDER); }
    public String getTimeZone() { return (String) Gasoline.getConfig(NutsAndBolts.Config.APP_TIME_ZONE); }
    public Context getContext() { return Gasoline.getContext(); }
    public Activity getActivity() { return Gasoline.getActivity(); }
    /**
     * Re-reads country, carrier and time zone into the shared map; Strokes also triggers this on
     * every activity resume.
     */
    public void updateMetaData() { Gasoline.updateAppMeta(); }

    public Engine() {
        strokes = new Strokes();
    }

    public void startEngine(Application app, Valves valves) throws Exception  {
        // The context must be set first because every resource and telephony helper below reads it
        // through Gasoline.
        Gasoline.setContext(app);
        AppFlags.appFirstStarted = true;

        try {
            ConcurrentHashMap<String, Object> configs = new ConcurrentHashMap<>();
            // The map is installed before it is filled, so Gasoline keeps it, partly filled, even
            // when a later step or validation throws.
            Gasoline.setConfig(configs);

            // An unreadable label leaves an empty name, which Inspector rejects because its
            // pattern needs at least one character.
            String appName = "";
            try {
                appName = Gasoline.getContext().getApplicationInfo().loadLabel(Gasoline.getContext().getPackageManager()).toString();
            } catch (Exception e) {
                appName = "";
            }
            configs.put(NutsAndBolts.Config.APP_NAME, appName);
            // Resource names equal the config keys, so the app must define a string resource named
            // zanal_config_api_token and so on; a missing one gives null, and ConcurrentHashMap
            // refuses null values, so put throws and start-up fails with EngineFailure.
            configs.put(NutsAndBolts.Config.APP_API_TOKEN, Gasoline.getStringResource(NutsAndBolts.Config.APP_API_TOKEN));
            configs.put(NutsAndBolts.Config.APP_MODE, Gasoline.getStringResource(NutsAndBolts.Config.APP_MODE));
            configs.put(NutsAndBolts.Config.APP_BASE_URL, Gasoline.getStringResource(NutsAndBolts.Config.APP_BASE_URL));
            configs.put(NutsAndBolts.Config.APP_IDENTIFIER, Gasoline.getStringResource(NutsAndBolts.Config.APP_IDENTIFIER));

            String versionName = "";
            try {
                PackageManager manager = Gasoline.getContext().getPackageManager();
                PackageInfo info = manager.getPackageInfo(Gasoline.getContext().getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                versionName = "";
            }
            configs.put(NutsAndBolts.Config.APP_VERSION_NAME, versionName);

            String versionCode = "";
            try {
                // The int code is turned into text by concatenation, e.g. 42 becomes "42".
                versionCode = (Gasoline.getContext().getPackageManager().getPackageInfo(Gasoline.getContext().getPackageName(), 0).versionCode) + "";
            } catch(Exception e) {
                versionCode = "";
            }
            configs.put(NutsAndBolts.Config.APP_VERSION_CODE, versionCode);

            configs.put(NutsAndBolts.Config.APP_COUNTRY, Gasoline.getCountryName());
            configs.put(NutsAndBolts.Config.APP_ANDROID_VERSION, Build.VERSION.RELEASE);

            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Prefixes the manufacturer unless the model already starts with it, case-sensitively:
            // manufacturer Acme with model X1 gives "Acme X1", while model "Acme X1" stays as it
            // is.
            model = !model.startsWith(manufacturer) ? manufacturer + " " + model : model;
            configs.put(NutsAndBolts.Config.APP_DEVICE_NAME, model);

            configs.put(NutsAndBolts.Config.APP_SHOW_LOGS, Gasoline.getBooleanResource(NutsAndBolts.Config.APP_SHOW_LOGS));
            configs.put(NutsAndBolts.Config.APP_ALLOW_BG_SYNC, Gasoline.getBooleanResource(NutsAndBolts.Config.APP_ALLOW_BG_SYNC));
            // Prefer the hardware serial, then the Android ID, then the telephony device ID
            String deviceId = "";
            try {
                String androidId = Settings.Secure.getString(Gasoline.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                // A serial reported as the literal "unknown" counts as absent, so the Android ID
                // is tried next.
                if (Build.SERIAL != null && !Build.SERIAL.equals("unknown")) {
                    deviceId = Build.SERIAL;
                } else if(androidId != null){
                    deviceId = androidId;
                } else {
                    TelephonyManager mTelephony = (TelephonyManager) Gasoline.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    if(mTelephony == null) {
                        deviceId = null;
                    } else {
                        deviceId = mTelephony.getDeviceId();
                    }
                }
            }
            catch(Exception e) {
                // keeps the empty id
            }
            // A null id from the fallbacks above makes this put throw NullPointerException, which
            // the outer catch turns into EngineFailure.
            configs.put(NutsAndBolts.Config.APP_DEVICE_UUID, deviceId);

            configs.put(NutsAndBolts.Config.APP_SERVICE_PROVIDER, Gasoline.getServiceProvider());
            configs.put(NutsAndBolts.Config.APP_TIME_ZONE, Gasoline.getTimeZone());

            // The first failing rule throws EngineFailure, so channelize is not reached.
            Inspector.INSTANCE.validate(configs);
        } catch(Exception e) {
            // Every failure is rewrapped keeping only its message, so the cause's type and stack
            // trace do not reach the caller.
            throw new EngineFailure(e.getMessage());
        }

        strokes.channelize(app, valves);
    }

}
