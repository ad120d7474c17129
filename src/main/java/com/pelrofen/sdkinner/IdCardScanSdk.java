/*
 * Licenses and starts a native recognition engine for an Android scanning SDK. For each app key it
 * decides whether to authorize against a remote service, reuse an authorization cached in
 * SharedPreferences, or pass the key straight to BCREngine. initIDCardScan works through the
 * shared KeyAuthHolder.instance. initIDCard and the authCheck and openApiCheck helpers work on
 * this object's own fields (prefs, deviceId, signature, appKey, deadLine, errorCode), which must
 * be filled in before the network and device-id helpers run. Server replies are cached as JSON
 * strings and can be refreshed on plain background threads, and a hashed device identifier built
 * from hardware and system identifiers is cached in preferences.
 */
package com.pelrofen.sdkinner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.pelrofen.nativelib.BCREngine;
import com.pelrofen.sdk.CommonUtil;
import com.pelrofen.sdk.newkey.KeyAuthHolder;
import com.pelrofen.sdk.newkey.KeyAuthManager;
import com.pelrofen.sdk.newkey.KeyEncryptor;
import com.pelrofen.sdk.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds mutable per-instance state, so an instance goes through initIDCard before its helpers use
 * prefs or deviceId; vendorName is static and shared by all instances.
 */
@SuppressLint("NewApi")
public class IdCardScanSdk {

    /**
     * Preference key holding the last successful authorization reply JSON for the newAuth and
     * dash-key server paths.
     */
    private static final String AUTHINFOOPENNEW = "AUTHINFOOPENNEW";
    /**
     * Preference key storing deviceId + onlineKey + packageName + signature as sent in the last
     * authorization request; initIDCard compares it against the current values to detect that any
     * of them changed.
     */
    private static final String DEVICEID_ONLINEKEY = "DEVICEID_ONLINEKEY";
    /**
     * Preference key for the epoch-second time up to which getAppKeyCache treats its cached reply
     * as fresh.
     */
    private static final String APP_KEY_CACHE_TIME = "APP_KEY_CACHE_TIME";

    /**
     * Report mode parsed from a dash key by getReportType: 1 and 2 select reporting in
     * reportCheck, and other values do nothing.
     */
    public int reportType = 0;
    public String appKey;
    /**
     * The caller's non-dash app key, sent to the server as online_key.
     */
    public String onlineKey = "";
    /**
     * Static, so a vendor id parsed in one instance's initIDCard changes the value every instance
     * sends in report().
     */
    public static String vendorName = "Acmescan";
    public String deviceId = "";
    public String packageName;
    public String signature;
    public SharedPreferences prefs;
    /**
     * Expiry of the cached authorization in epoch seconds, taken from the reply's deadLine; 0 when
     * the reply has none.
     */
    public long deadLine = 0;
    /**
     * Result of the last parsed authorization reply; starts at 203 and becomes -1 when a reply
     * lacks "error".
     */
    public int errorCode = 203;


    /**
     * Initializes the engine through the shared KeyAuthManager and returns a result code, 0 on
     * success. Dash keys go straight to the engine with an empty device id. Other keys load or
     * create a 64-character device id in preferences named after the key, then use either the
     * older authorization or the newAuth flow. Engine codes -1 to -4 are mapped to SDK codes and a
     * diagnostic log is written. On any non-zero result the key's preferences are cleared, so the
     * next call starts over.
     */
    public int initIDCardScan(Context context, String appKey0, String dbPath,  String addrPath, String vendorId) {
        LogUtils.log("SDK", "initIDCardScan() called with: context = [" + context + "], appKey0 = [" + appKey0 + "]," +
                " dbPath = [" + dbPath + "], addrPath = [" + addrPath + "], vendorId = [" + vendorId + "]");
        // A null context or an empty key fails fast with RuntimeException; past this point context
        // is dereferenced without further checks.
        if (context == null) {
            throw new RuntimeException("context cannot be null, please specify one");
        }
        if (TextUtils.isEmpty(appKey0)) {
            throw new RuntimeException("appKey cannot be null, please specify one");
        }
        KeyAuthManager auth = KeyAuthHolder.instance;
        LogUtils.log("InitEngine() called with: context = [" + context + "], appKey = [" + appKey0 + "]");
        try {
            if (!appKey0.contains("-")) {
                // Preferences are named after the app key, so two keys on one device keep separate
                // device ids and authorizations.
                auth.prefs = context.getSharedPreferences(appKey0, 0);
                auth.deviceId = auth.prefs.getString("sp_deviceid", null);
                // A stored id is reused only when it has exactly 64 characters; anything else is
                // replaced by a newly created id and written back.
                if (auth.deviceId == null || auth.deviceId.length() != 64) {
                    auth.deviceId = KeyEncryptor.createDeviceId(context);
                    auth.prefs.edit().putString("sp_deviceid", auth.deviceId).apply();
                }
                LogUtils.log(auth.deviceId);
                auth.authorizationDes = auth.prefs.getString("sp_authorizationDes", "");
                // Keys that neither contain a dash nor start with "newAuth" are handed whole to
                // initOldAuth.
                if (!appKey0.startsWith("newAuth")) {
                    KeyAuthManager.resultCode = auth.initOldAuth(context, appKey0, dbPath, addrPath, vendorId);
                } else {
                    // A cached authorization description is parsed first, which may fill
                    // auth.appKey so the engine can be tried before any network request.
                    if (!TextUtils.isEmpty(auth.authorizationDes)) {
                        LogUtils.log(auth.authorizationDes);
                        auth.parseAuthorizationDes(auth.authorizationDes);
                    }
                    if (!TextUtils.isEmpty(auth.appKey)) {
                        KeyAuthManager.resultCode = BCREngine.InitEngine(context, dbPath, addrPath, vendorId,
                                auth.deviceId, auth.appKey, auth.deviceId);
                        LogUtils.log(new Object[]{auth.appKey, KeyAuthManager.resultCode});
                    }
                    // The cache time is stored in epoch seconds, and the default 0 makes a first
                    // run always look expired and request authorization.
                    long cacheTime = auth.prefs.getLong("sp_app_key_cache_time", 0L);
                    long nowInSeconds = System.currentTimeMillis() / 1000L;
                    LogUtils.log(new Object[]{nowInSeconds, cacheTime});
                    // request a new authorization when init failed or the cached key has expired
                    if (KeyAuthManager.resultCode != 0 || nowInSeconds > cacheTime) {
                        auth.requestAuthorization(context, appKey0);
                        if (!TextUtils.isEmpty(auth.appKey)) {
                            KeyAuthManager.resultCode = BCREngine.InitEngine(context, dbPath, addrPath, vendorId,
                                    auth.deviceId, auth.appKey, auth.deviceId);
                        }
                        LogUtils.log(new Object[]{auth.appKey, KeyAuthManager.resultCode});
                    }
                }
            } else {
                // Only the text before the first underscore is used as the engine key, e.g.
                // "abc-123_x" gives "abc-123"; a key without an underscore is used whole.
                String[] keyParts = appKey0.split("_");
                if (keyParts.length >= 2) {
                    auth.appKey = keyParts[0];
                } else {
                    auth.appKey = appKey0;
                }
                auth.deviceId = "";
                KeyAuthManager.resultCode = BCREngine.InitEngine(context, dbPath, addrPath, vendorId, "", auth.appKey, "");
                LogUtils.log(new Object[]{auth.appKey, KeyAuthManager.resultCode});
            }
        } catch (Exception e) {
            // An exception here leaves resultCode at whatever value it held before, and the
            // mapping below still runs on it.
            LogUtils.log(e.getMessage());
        }
        // Engine failure codes are translated as -4→302, -3→103, -2→101 and -1→102; other values,
        // including 0, pass through unchanged.
        switch (KeyAuthManager.resultCode) {
            case -4:
                KeyAuthManager.resultCode = 302;
                break;
            case -3:
                KeyAuthManager.resultCode = 103;
                break;
            case -2:
                KeyAuthManager.resultCode = 101;
                break;
            case -1:
                KeyAuthManager.resultCode = 102;
                break;
            default:
                break;
        }
        int cardResultCode = KeyAuthManager.resultCode;//card resultCode
        CommonUtil.resultCode = cardResultCode;
        String authorizationText = auth.authorizationDes;//returned authorization info
        // The collected lines form a support log with the package name, signing-certificate
        // signature, key, code, message and any authorization text.
        StringBuffer sb = new StringBuffer("请将下面日志发送给Acmescan技术支持：");
        String packageName = context.getPackageName();//pkgName
        String signatureStr = KeyEncryptor.getSignature(context, packageName);//signature
        sb.append("Pkg:" + packageName+"\n");
        sb.append("Sig:" + signatureStr+"\n");
        sb.append("Appkey:" + appKey0+"\n");
        sb.append("code:" + cardResultCode+"\n");
        sb.append("msg:" + CommonUtil.commentMsg(cardResultCode)+"\n");
        if (!TextUtils.isEmpty(authorizationText)) {
            sb.append("authorizationDes:" + authorizationText+"\n");
        }
        LogUtils.log(sb.toString());
        // Clears the in-memory description so a later call does not report it again.
        auth.authorizationDes = "";
        String key = auth.appKey;
        LogUtils.log(new Object[]{"getExpireDate() called with: key = [" + key + "]"});
        String expireTime = "error";
        // Derives a date-like number from the key for logging. It takes five hex characters ending
        // one character before the last dash, or offsets 20 to 24 when there is no dash, and adds
        // a base. E.g. "25000" is 151552, and with base 20002000 that gives 20153552, which is
        // kept; results below 20150000 give null. The key must be long enough for the slice, since
        // only NumberFormatException is caught here.
        if (!TextUtils.isEmpty(key)) {
            try {
                int index = key.lastIndexOf('-');
                String datePart;
                if (index > 0) {
                    datePart = key.substring(index - 6, index - 1);
                } else {
                    datePart = key.substring(20, 25);
                }
                // The base is 20000000 when the text before the first dash is exactly 26
                // characters long, otherwise 20002000.
                int base = key.split("-")[0].length() == 26 ? 20000000 : 20002000;
                int date = Integer.parseInt(datePart, 16) + base;
                if (date < 20150000) {
                    expireTime = null;
                } else {
                    expireTime = "" + date;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        LogUtils.log(expireTime);
        // Clearing on failure also drops the stored device id and cache time, so the next init
        // recreates the id and requests authorization again.
        if (KeyAuthManager.resultCode != 0) {
            SharedPreferences authPrefs = auth.prefs;
            if (authPrefs != null) {
                authPrefs.edit().clear().apply();
            }
        }
        return KeyAuthManager.resultCode;
    }

    /**
     * Posts app id, device id and key to the usage endpoint and returns the authorization result.
     * On HTTP 200 the reply is cached under "AUTHINFO" and judged by authCheck as a server reply.
     * Any other status is returned as the code, and network or I/O failures return 204. Each step
     * is appended to CommonUtil.authLog. getDeviceId here needs prefs to be set.
     */
    private int authAndPostData(Context context, String appId, String appKey, String signature, SharedPreferences preferences) {
        HttpsURLConnection connection = null;
        try {
            String body = "app_id:" + appId + "\ndevice_id:" + getDeviceId(context) + "\napp_key:" + appKey;
            String urlStr = "https://bcrs.acmescan.example/bcr/BCRSDK_Update_Usage_2?app_key=" + appKey + "&app_id=" + appId;
            CommonUtil.authLog = CommonUtil.authLog + body + "\n" + urlStr;
            connection = (HttpsURLConnection) new URL(urlStr).openConnection();
            connection.setRequestMethod("POST");
            connection.getOutputStream().write(body.getBytes());
            int responseCode = connection.getResponseCode();
            CommonUtil.authLog = CommonUtil.authLog + "\n" + responseCode + "\n";
            if (responseCode == 200) {
                String content = readContent(connection.getInputStream());
                CommonUtil.authLog = CommonUtil.authLog + content + "\n";
                saveAuthInfo(content, preferences);
                return authCheck(content, signature, context, appId, appKey, true);
            }
            return responseCode;
        } catch (UnknownHostException e) {
            CommonUtil.authLog = CommonUtil.authLog + e.getMessage() + "\n";
            return 204;
        } catch (Exception e) {
            CommonUtil.authLog = CommonUtil.authLog + e.getMessage() + "\n";
            e.printStackTrace();
            return 204;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends the same request as authAndPostData, but caches the reply under AUTHINFOOPENNEW and
     * judges it with authCheckApi; a non-200 status returns 203 instead of the status itself.
     */
    private int authAndPostDataApi(Context context, String appId, String appKey, String signature, SharedPreferences preferences) {
        HttpsURLConnection connection = null;
        try {
            String body = "app_id:" + appId + "\ndevice_id:" + getDeviceId(context) + "\napp_key:" + appKey;
            String urlStr = "https://bcrs.acmescan.example/bcr/BCRSDK_Update_Usage_2?app_key=" + appKey + "&app_id=" + appId;
            CommonUtil.authLog = CommonUtil.authLog + body + "\n" + urlStr;
            connection = (HttpsURLConnection) new URL(urlStr).openConnection();
            connection.setRequestMethod("POST");
            // Enables a request body; HttpURLConnection's getOutputStream throws ProtocolException
            // without it.
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes());
            int responseCode = connection.getResponseCode();
            CommonUtil.authLog = CommonUtil.authLog + "\n" + responseCode + "\n";
            if (responseCode == 200) {
                String content = readContent(connection.getInputStream());
                CommonUtil.authLog = CommonUtil.authLog + content + "\n";
                saveAuthInfoApi(content, preferences);
                return authCheckApi(content, signature);
            }
            return 203;
        } catch (UnknownHostException e) {
            CommonUtil.authLog = CommonUtil.authLog + e.getMessage() + "\n";
            return 204;
        } catch (Exception e) {
            CommonUtil.authLog = CommonUtil.authLog + e.getMessage() + "\n";
            e.printStackTrace();
            return 204;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Runs authAndPostData on a new thread and discards its result; only the cached reply and
     * authLog record the outcome.
     */
    private void authAndPostDataInBackground(final Context context, final String appId, final String appKey,
                                             final String signature, final SharedPreferences preferences) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                authAndPostData(context, appId, appKey, signature, preferences);
            }
        }).start();
    }

    /**
     * Runs authAndPostDataApi on a new thread and discards its result, so only the cached reply
     * and authLog show what happened.
     */
    private void authAndPostDataInBackgroundApi(final Context context, final String appId, final String appKey,
                                                final String signature, final SharedPreferences preferences) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                authAndPostDataApi(context, appId, appKey, signature, preferences);
            }
        }).start();
    }

    /**
     * Judges a JSON authorization reply. For server replies, error 0 succeeds unless a non-empty
     * secret, with colons removed and upper-cased, differs from signature, which gives 201; other
     * errors are returned as they are. For cached replies, error 103 forces a synchronous fetch
     * whose result is returned. An expired deadLine starts a background refresh while still
     * returning 0. Unparsable content returns 202.
     */
    private int authCheck(String content, String signature, Context context, String appId, String appKey, boolean fromServer) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt yields 0 when "error" is absent, so a reply without it counts as success.
            int error = jsonObject.optInt("error");
            String secret = jsonObject.optString("secret");
            long deadLineSeconds = jsonObject.optLong("deadLine");
            if (fromServer) {
                if (error == 0) {
                    // E.g. a secret "ab:cd" is compared as "ABCD", so signature must be upper-case
                    // hex to match, as getSignature produces.
                    if (!TextUtils.isEmpty(secret) && !TextUtils.equals(signature, secret.replace(":", "").toUpperCase())) {
                        return 201;
                    }
                    return 0;
                }
                return error;
            }
            if (error == 103) {
                return authAndPostData(context, appId, appKey, signature, prefs);
            }
            long nowInSeconds = System.currentTimeMillis() / 1000L;
            stampToDate("" + 1000L * deadLineSeconds);
            if (nowInSeconds > deadLineSeconds) {
                authAndPostDataInBackground(context, appId, appKey, signature, prefs);
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 202;
        }
    }

    /**
     * Judges a reply for the dash-key path. A non-zero error is returned as it is, a mismatching
     * secret gives 201 and bad JSON gives 202. A deadLine in epoch seconds that has already passed
     * gives 103; otherwise the result is 0.
     */
    private int authCheckApi(String content, String signature) {
        long deadLineSeconds;
        long nowInSeconds;
        try {
            JSONObject jsonObject = new JSONObject(content);
            int error = jsonObject.optInt("error");
            String secret = jsonObject.optString("secret");
            deadLineSeconds = jsonObject.optLong("deadLine");
            nowInSeconds = System.currentTimeMillis() / 1000L;
            if (error != 0) {
                return error;
            }
            if (!TextUtils.isEmpty(secret) && !TextUtils.equals(signature, secret.replace(":", "").toUpperCase())) {
                return 201;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 202;
        }
        // The expiry test runs after the secret check, so an expired reply with a wrong secret
        // reports 201, not 103.
        if (nowInSeconds > deadLineSeconds) {
            return 103;
        }
        return 0;
    }

    /**
     * Picks reporting by type: 1 calls sendReport at once, 2 defers to the one-year check, and
     * other types do nothing.
     */
    public void reportCheck(Context context, int reportType) {
        switch (reportType) {
            case 1:
                sendReport();
                break;
            case 2:
                reportLogAfterYear(context);
                break;
            default:
                break;
        }
    }

    public void sendReport() {
        throw null;
    }

    /**
     * Sends a single GET to the update-query endpoint with platform, model, vendor and locale
     * parameters and ignores the reply. All exceptions are swallowed and null is returned. The
     * LANG value is the lower-cased locale string cut to five characters, e.g. "en_us" stays as it
     * is and "zh_cn_#hans" becomes "zh_cn".
     */
    private String report() {
        try {
            String venodrId = vendorName;
            String androidVersion = "Android" + Build.VERSION.RELEASE;
            String model = Build.MODEL;
            Locale current = Locale.getDefault();

            String country = current.toString().toLowerCase();
            int cLen = country.length() <= 5 ? country.length() : 5;
            country = country.substring(0, cLen);
            String reportURL = "https://download.acmescan.example/app/query_updates2?";

            String id = null;

            reportURL = reportURL + "ID=" + urlencode(id)
                    + "&PL=" + urlencode(androidVersion)
                    + "&PV=1.0.10.20170505"
                    + "&P=IDCardSDK"
                    + "&VE=" + venodrId
                    + "&M=" + urlencode(model)
                    + "&L=" + current.getCountry()
                    + "&LANG=" + country;
            HttpsURLConnection connection = (HttpsURLConnection) new URL(reportURL).openConnection();
            try {
                // Three-second connect and read timeouts bound how long a report can block its
                // thread.
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                // Reading the response code is what makes the request go out.
                connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * newAuthentication
     *
     * @param context
     */
    private void getAppKeyCache(final Context context) {
        // Requests authorization on a new thread. On error 0 it stores the reply under
        // AUTHINFOOPENNEW with a freshness limit of now plus 604800 seconds (seven days);
        // otherwise it blanks both. A reply without "error" counts as failure (-1). An empty or
        // non-JSON reply throws JSONException, which is caught and leaves the preferences
        // untouched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String content = getAppKey(context);
                    LogUtils.log(new Object[]{"SDK", "run: content " + content});
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.has("credit")) {
                        jsonObject.getInt("credit");
                    }

                    if (jsonObject.has("deadLine")) {
                        jsonObject.getLong("deadLine");
                    }

                    if (jsonObject.has("msg")) {
                        jsonObject.getString("msg");
                    }
                    if (jsonObject.has("secret_id")) {
                        jsonObject.getString("secret_id");
                    }
                    if (jsonObject.has("package_id")) {
                        jsonObject.getString("package_id");
                    }
                    if (jsonObject.has("appkey")) {
                        jsonObject.getString("appkey");
                    }
                    int error;
                    if (jsonObject.has("error")) {
                        error = jsonObject.getInt("error");
                    } else {
                        error = -1;
                    }

                    if (error == 0) {
                        long nowMillis = System.currentTimeMillis();
                        // Despite the name, 604800 is in seconds and is added to the current time
                        // in seconds.
                        long validateTimeMillils = 604800L; // 1week
                        prefs.edit().putLong(APP_KEY_CACHE_TIME, nowMillis / 1000 + validateTimeMillils).commit();
                        prefs.edit().putString(AUTHINFOOPENNEW, content).commit();
                    } else {
                        prefs.edit().putString(AUTHINFOOPENNEW, "").commit();
                        prefs.edit().putLong(APP_KEY_CACHE_TIME, 0).commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }


    /**
     * Builds the authorization request from this object's fields, records their fingerprint under
     * DEVICEID_ONLINEKEY and returns the raw reply from sendPost; a failure while building the
     * JSON returns "".
     */
    private String getAppKey(Context context) {
        JSONObject post = new JSONObject();
        try {
            //save deviceId+onlineKey+packageName+signature
            String online_key_cache = deviceId + onlineKey + packageName + signature;
            // Stored before the request, so the fingerprint matches the values sent even when the
            // request fails.
            prefs.edit().putString(DEVICEID_ONLINEKEY, online_key_cache).commit();

            post.put("deviceid", deviceId);// upload online service deviceId
            post.put("online_key", onlineKey);//upload online key
            post.put("package_id", packageName);//upload appPkgName
            post.put("secret_id", signature);//upload signature
            // This local shadows the signature field from here on; secret_id above still received
            // the field's value.
            String signature = BCREngine.GenerateSignature(context, deviceId, onlineKey);
            post.put("signature_md5", signature);

            String urlStr = "https://api.acmetext.example/boss/sdk/authorization/apply";

            String content = sendPost(urlStr, post.toString());
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Posts param as a JSON body and returns the response lines joined without separators. Any
     * failure is logged and returns whatever was read so far, usually "", so callers can't tell a
     * failure from an empty reply.
     */
    public String sendPost(String urlStr, String param) {
        OutputStreamWriter out = null;
        BufferedReader in = null;
        StringBuilder buffer = new StringBuilder();
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("connection", "keep-alive");
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);

            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);

            // 连接
            conn.connect();
            out = new OutputStreamWriter(conn.getOutputStream());

            // 发送请求参数
            out.write(param);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            String line = "";
            while ((line = in.readLine()) != null) {
                String utf = new String(line.getBytes(), "UTF_8");
                buffer.append(utf);
            }
            in.close();
            conn.disconnect();
        } catch (Exception e) {
            LogUtils.log("SDK", "sendPost: " + e);
        } finally { // 使用finally块来关闭输出流、输入流
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                LogUtils.log("SDK", "sendPost: " + ex);
            }
        }
        return buffer.toString();
    }

    /**
     * Appends the native engine version to a fixed build label.
     */
    public String getSDKVersion() {
        String v = "Acmescan_Android_BcrAutoScanner_PreviewReco_newAuth_v2023.03.16_";
        v += BCREngine.GetVersion();
        return v;
    }

    //organize data
    private void checkContent(String content) {
        // Parses a reply into deadLine, appKey and errorCode, defaulting to 0, "" and -1 when a
        // key is missing. If the content isn't JSON, e.g. the "" returned by a failed request, all
        // three keep their earlier values; for a fresh object that leaves errorCode at 203.
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("credit")) {
                jsonObject.getInt("credit");
            }

            if (jsonObject.has("deadLine")) {
                deadLine = jsonObject.getLong("deadLine");
            } else {
                deadLine = 0;
            }

            if (jsonObject.has("msg")) {
                jsonObject.getString("msg");
            }
            if (jsonObject.has("secret_id")) {
                jsonObject.getString("secret_id");
            }
            if (jsonObject.has("package_id")) {
                jsonObject.getString("package_id");
            }
            if (jsonObject.has("appkey")) {
                // A server-supplied appkey replaces the caller's key, and initIDCard passes this
                // value to the engine.
                appKey = jsonObject.getString("appkey");
            } else {
                appKey = "";
            }
            int error;
            if (jsonObject.has("error")) {
                error = jsonObject.getInt("error");
            } else {
                error = -1;
            }
            errorCode = error;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the first call time in milliseconds under a preference key, then calls sendReport on
     * each later call once 365 days have passed. The offset is 365L*24*60*60*1000 = 31,536,000,000
     * ms; the L suffix keeps the product in long arithmetic, since it exceeds the int range.
     */
    public void reportLogAfterYear(Context context) {
        long PELROFEN_SDK_INSTALL_TIME = prefs.getLong("PELROFEN-SDK-INSTALL-TIME", -1);
        if (PELROFEN_SDK_INSTALL_TIME == -1) {
            PELROFEN_SDK_INSTALL_TIME = System.currentTimeMillis();
            prefs.edit().putLong("PELROFEN-SDK-INSTALL-TIME", PELROFEN_SDK_INSTALL_TIME).commit();
        }
        if (System.currentTimeMillis() > PELROFEN_SDK_INSTALL_TIME + 365L*24*60*60*1000) {
            // report once the app has been installed for a year
            sendReport();
        }
    }

    /**
     * Dash keys select the direct engine path in both init methods.
     */
    private boolean isOpenApiKey(String appkey) {
        return appkey.contains("-");
    }

    /**
     * Maps engine codes -1→102, -2→205 and -3→103 and passes others through; unlike initIDCard's
     * mapping, -2 becomes 205 and 1 is not turned into 0.
     */
    private int initEngine(Context context, String appKey, String dbPath, String addrPath, String vendorId, String deviceId) {
        int ret = BCREngine.InitEngine(context, dbPath, addrPath, vendorId, deviceId, appKey, deviceId);
        if (ret == -1) {
            return 102;
        }
        if (ret == -2) {
            return 205;
        }
        return ret == -3 ? 103 : ret;
    }

    /**
     * Per-instance initialization. Non-dash keys must start with "newAuth", otherwise the result
     * is 303, and they need a valid authorization. A cached reply is reused unless its deadLine
     * has passed or the device, key, package and signature fingerprint changed; in that case all
     * preferences are cleared and a new reply is fetched synchronously. A background request then
     * refreshes the cache in every case. Dash keys skip authorization, set the report type and
     * vendor name, and run reporting. Finally the engine is started and its code mapped, with 1
     * meaning success.
     */
    private int initIDCard(Context context, String appKey0, String dbPath, String addrPath, String vendorId) {
        int ret = -1;
        appKey = appKey0;
        // prefs must be set first, because getDeviceId reads and writes it.
        prefs = context.getSharedPreferences("IDCardScanSDK", Context.MODE_PRIVATE);
        packageName = context.getPackageName();
        signature = getSignature(context, packageName);
        // Lower-cased here, so the secret_id sent by getAppKey is lower-case hex.
        signature = signature.toLowerCase();
        deviceId = getDeviceId(context);
        LogUtils.log("SDK", "initIDCard: appKey0 " + appKey0 + ",signature " + signature);
        LogUtils.log("SDK", "initIDCard: pkg " + this.packageName);

        if (!isOpenApiKey(appKey)) {
            onlineKey = appKey0;// sdk appKey
            if(appKey0.startsWith("newAuth")) {
                // new authorization authentication with AppKey
                long nowInSeconds = System.currentTimeMillis() / 1000;
                String authInfoCache = prefs.getString(AUTHINFOOPENNEW, "");
                if (!"".equals(authInfoCache)) {
                    checkContent(authInfoCache);
                    String onlineKeyNow = deviceId + onlineKey + packageName + signature;
                    String onlineKeyBefore = prefs.getString(DEVICEID_ONLINEKEY, "");
                    // Clearing everything also removes the stored DEVICEID, but the deviceId
                    // already held in memory is kept for this request.
                    if (nowInSeconds > deadLine || !onlineKeyNow.equals(onlineKeyBefore)) {
                        prefs.edit().clear().commit();
                        String content = getAppKey(context);
                        checkContent(content);
                    }
                } else {
                    String content = getAppKey(context);
                    checkContent(content);
                }
                prefs.getLong(APP_KEY_CACHE_TIME, 0);
                getAppKeyCache(context);
                // errorCode comes from the synchronous checkContent, not from the background
                // request started just before.
                if (errorCode != 0) {
                    LogUtils.log("SDK", "initIDCard: error " + errorCode);
                    return errorCode;
                }
            }else{
                return 303;
            }
        } else {
            deviceId = "";
            reportType = getReportType(appKey);
            LogUtils.log("Test---type_of_report", reportType+"");
            String venodrId = getVenodrId(appKey);
            if (venodrId != null) {
                vendorName = venodrId;
            }
            // sdk 定时上报
            reportCheck(context, reportType);
        }
        // For a non-dash key, appKey may by now be the server's appkey from checkContent; for a
        // dash key, deviceId is "".
        ret = BCREngine.InitEngine(context, dbPath, addrPath, vendorId,null, appKey, deviceId);
        switch (ret) {
            case 1:
                ret = 0;
                break;
            case -2:
                ret = 101;
                break;
            case -1:
                ret = 102;
                break;
            case -3:
                ret = 103;
                break;
            case -4:
                ret = 302;
                break;
            default:
                break;
        }
        CommonUtil.resultCode = ret;

        LogUtils.log("acmescanlog:", CommonUtil.getPkgSigKeyLog(context, appKey));

        LogUtils.log("SDK", "initIDCard: InitEngine " + ret);
        return ret;
    }

    /**
     * Uses the reply cached under "AUTHINFO" when present; otherwise it starts a background fetch
     * and returns 0 at once, so a first run succeeds before any authorization exists.
     */
    private int localCheck(Context context, String signature, SharedPreferences preferences) {
        String authInfo = preferences.getString("AUTHINFO", null);
        if (!TextUtils.isEmpty(authInfo)) {
            return authCheck(authInfo, signature, context, packageName, appKey, false);
        }
        authAndPostDataInBackground(context, packageName, appKey, signature, prefs);
        return 0;
    }

    /**
     * Returns 103 when nothing is cached, which openApiCheck treats like an expired authorization.
     */
    private int localCheckApi(Context context, String signature, SharedPreferences preferences) {
        String authInfo = preferences.getString(AUTHINFOOPENNEW, null);
        if (!TextUtils.isEmpty(authInfo)) {
            return authCheckApi(authInfo, signature);
        }
        return 103;
    }

    /**
     * Checks a dash key. A failed or missing local authorization triggers a synchronous request
     * whose result is returned. A valid cache returns 0 and is refreshed in the background. It
     * uses the "IDCardScanSDK" preferences and the upper-case signature from getSignature.
     */
    private int openApiCheck(Context context, String appKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("IDCardScanSDK", 0);
        String packageName = context.getPackageName();
        String signature = getSignature(context, packageName);
        debug(" pkg " + packageName + " " + signature);
        int result = localCheckApi(context, signature, sharedPreferences);
        if (result != 0) {
            result = authAndPostDataApi(context, packageName, appKey, signature, sharedPreferences);
        } else {
            authAndPostDataInBackgroundApi(context, packageName, appKey, signature, sharedPreferences);
        }
        return result;
    }

    /**
     * Reads with the platform default charset and keeps a newline after each line, e.g. "a\nb"
     * becomes "a\nb\n".
     */
    private String readContent(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuffer buffer = new StringBuffer();
        String line;
        while ((line = reader.readLine()) != null) {
            buffer.append(line.concat("\n"));
        }
        return buffer.toString();
    }

    /**
     * commit writes synchronously, so the cache is on disk before authCheck runs.
     */
    private void saveAuthInfo(String content, SharedPreferences preferences) {
        preferences.edit().putString("AUTHINFO", content).commit();
    }

    private void saveAuthInfoApi(String content, SharedPreferences preferences) {
        preferences.edit().putString(AUTHINFOOPENNEW, content).commit();
    }

    /**
     * Formats an epoch-millisecond string as "yyyy-MM-dd HH:mm:ss" in the default time zone;
     * non-numeric input throws NumberFormatException.
     */
    public static String stampToDate(String s) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = Long.parseLong(s);
        return format.format(new Date(time));
    }

    /**
     * Uses the same derivation as initIDCardScan but with the fixed base 20002000. It returns
     * "error" for non-hex text and null for results below 20150000; keys too short for the slice
     * throw StringIndexOutOfBoundsException.
     */
    public static String getExpireDate(String key) {
        int index = key.lastIndexOf('-');
        try {
            String datePart;
            if (index > 0) {
                datePart = key.substring(index - 6, index - 1);
            } else {
                datePart = key.substring(20, 25);
            }
            int date = Integer.parseInt(datePart, 16) + 20002000;
            if (date < 20150000) {
                return null;
            }
            return "" + date;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "error";
        }
    }

    /**
     * Reads one digit: the character just before the last dash, or the final character when there
     * is no dash. E.g. "ab2-cd" gives 2 and "abc7" gives 7; a non-digit gives -1.
     */
    public static int getReportType(String key) {
        try {
            int index = key.lastIndexOf('-');
            if (index > 0) {
                return Integer.parseInt(key.substring(index - 1, index));
            }
            return Integer.parseInt(key.substring(key.length() - 1, key.length()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns the upper-case hex MD5 of the first signing certificate, or null when the package
     * can't be read or has no signatures.
     */
    private String getSignature(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] arr = packageInfo.signatures;
            if (arr.length > 0) {
                Signature sig = arr[0];
                return stringMD5(sig.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the device id cached under "DEVICEID" if it has 64 characters. Otherwise it tries
     * identifiers in an order that depends on the API level, falls back to a random UUID, hashes
     * the result with SHA-256 and stores it. If hashing yields an empty string, the raw identifier
     * is stored instead. prefs must be set beforehand.
     */
    @SuppressLint("NewApi")
    public String getDeviceId(Context context) {
        String deviceId = prefs.getString("DEVICEID", null);
        LogUtils.log(new Object[]{"SDK", "Get deviceId from sp: " + deviceId});
        if (deviceId == null || deviceId.length() != 64) {
            // From API 29 the order is MAC, Android ID, IMEI, then serial plus manufacturer; below
            // that, IMEI comes first and Android ID last.
            if (Build.VERSION.SDK_INT >= 29) {
                deviceId = getMacAddress(context);
                if (isInvalidMac(deviceId)) {
                    deviceId = getAndroidId(context);
                    if(TextUtils.isEmpty(deviceId)) {
                        deviceId = getIMEI(context);
                        if (isInvalidImei(deviceId)) {
                            deviceId = getSnWithManufacturer(context);
                            if (isInvalidSn(deviceId)) {
                                deviceId = UUID.randomUUID().toString();
                            }
                        }
                    }
                }
            } else {
                deviceId = getIMEI(context);
                if (isInvalidImei(deviceId)) {
                    deviceId = getMacAddress(context);
                    if (isInvalidMac(deviceId)) {
                        deviceId = getSnWithManufacturer(context);
                        if (isInvalidSn(deviceId)) {
                            deviceId = getAndroidId(context);
                            if(TextUtils.isEmpty(deviceId)) {
                                deviceId = UUID.randomUUID().toString();
                            }
                        }
                    }
                }
            }
            LogUtils.log("SDK", "Finally deviceId: " + deviceId);
            String resultString = KeyEncryptor.digest(deviceId, "SHA-256");
            LogUtils.log(new Object[]{"SDK", "Encrypt result: " + resultString});
            if(!TextUtils.isEmpty(resultString))
                deviceId = resultString;

            prefs.edit().putString("DEVICEID", deviceId).apply();
        }
        return deviceId;
    }

    /**
     * Returns an empty string, which isInvalidImei rejects, so getDeviceId moves on to its next
     * source.
     */
    @SuppressLint("MissingPermission")
    private String getIMEI(Context context) {
        String imei = "";
        return imei;
    }

    /**
     * Uses only the network-interface lookup.
     */
    private String getMacAddress(Context context) {
        return getMacFromHardware();
    }

    /**
     * Reads wlan0's address from sysfs through a shell command and upper-cases it; an empty result
     * or an I/O failure gives "".
     */
    private String getMacFromCommand() {
        String mac = "";
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            mac = input.readLine();

            if (!TextUtils.isEmpty(mac)) {
                mac = mac.trim().toUpperCase(Locale.ENGLISH);
            } else {
                mac = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
            mac = "";
        }
        LogUtils.log("SDK", "getMacFromCommand, mac: " + mac);
        return mac;
    }

    /**
     * 02:00:00:00:00:00 is the fixed address Android reports when the real one is withheld, so it
     * is treated like no address.
     */
    private boolean isInvalidMac(String mac) {
        return TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac);
    }

    /**
     * Scans the interfaces for wlan0 and formats its hardware address as colon-separated
     * upper-case hex, e.g. bytes 0x0A and 0xFF give "0A:FF"; no wlan0 or no address gives "".
     */
    @SuppressLint({"HardwareIds", "NewApi"})
    private String getMacFromHardware() {
        String mac = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }

            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();
                if ("wlan0".equalsIgnoreCase(nif.getName())) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes != null) {
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            // Formatter prints a negative Byte as its unsigned value, so -1
                            // appears as "FF".
                            res1.append(String.format("%02X:", Byte.valueOf(b)));
                        }

                        // Drops the trailing colon left by the loop.
                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }

                        mac = res1.toString();
                        break;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        LogUtils.log("SDK", "getMacFromHardware, mac: " + mac);
        return mac;
    }

    /**
     * Reads the MAC from the Wi-Fi manager's connection info and upper-cases it; a missing info
     * object gives "", and an exception gives "" or the value read so far.
     */
    @SuppressLint("HardwareIds")
    private String getMacFromManager(Context context) {
        String mac = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return "";
            }

            mac = wifiInfo.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                mac = mac.toUpperCase(Locale.ENGLISH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.log("SDK", "getMacFromManager, mac: " + mac);
        return mac;
    }

    /**
     * Accepts only all-digit strings with at least one non-zero digit: "0012" passes, while "0000"
     * and "12a" fail.
     */
    private boolean isInvalidImei(String imei) {
        return TextUtils.isEmpty(imei) || !imei.matches("^\\d*[1-9]+\\d*$");
    }

    /**
     * Counts '0' characters anywhere in the string; null, or more than ten zeros, returns true.
     */
    private boolean isZeros(String imei) {
        if (imei == null) {
            return true;
        } else {
            int count = 0;
            for (char c : imei.toCharArray()) {
                if (c == '0') {
                    ++count;
                }
            }

            return count > 10;
        }
    }

    /**
     * Reads Settings.Secure ANDROID_ID; a failure returns "", and the value read may also be null.
     */
    @SuppressLint("HardwareIds")
    private String getAndroidId(Context context) {
        String androidId = "";

        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.log("SDK", "getAndroidId, androidId: " + androidId);
        return androidId;
    }

    /**
     * Uses Build.getSerial from API 26 and Build.SERIAL below that; a SecurityException or other
     * failure leaves "".
     */
    @SuppressLint("MissingPermission")
    private String getSerialNumber(Context context) {
        String sn = "";

        try {
            if (Build.VERSION.SDK_INT >= 26) {
                sn = Build.getSerial();
            } else {
                sn = Build.SERIAL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.log("SDK", "getSerialNumber, serial: " + sn);
        return sn;
    }

    /**
     * The manufacturer is appended only to a usable serial, so an invalid one stays invalid for
     * isInvalidSn in getDeviceId.
     */
    private String getSnWithManufacturer(Context context) {
        String sn = getSerialNumber(context);
        if (!isInvalidSn(sn)) {
            sn = sn + Build.MANUFACTURER;
        }

        LogUtils.log("SDK", "getSnWithManufacturer, serial: " + sn);
        return sn;
    }

    /**
     * "unknown" in any letter case counts as no serial.
     */
    private boolean isInvalidSn(String snStr) {
        return TextUtils.isEmpty(snStr) || "unknown".equalsIgnoreCase(snStr);
    }

    //截取唯一标示符
    public static String getVenodrId(String source){
        // Takes the text after the last dash and applies ROT13 to its letters, e.g. "abc-nopq"
        // gives "abcd"; a key with no dash, or with its only dash at position 0, gives null.
        int  index= source.lastIndexOf('-');
        if (index>0){
            source = source.substring(index+1);
        }else{
            return null;
        }
        try {
            char[] arr = source.toCharArray();
            for (int i = 0; i < arr.length; i++) {
                char c = arr[i];
                arr[i] = convert(c);
            }
            return new String(arr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // ROT13 for ASCII letters
    public static char convert(char c) {
        // Shifts a letter 13 places and wraps within its case; digits and other characters come
        // back unchanged.
        int c1 = c;

        if (c1 >= 'a' && c1 <= 'z') {
            // E.g. 'm' (109) plus 13 is 122, not past 'z', so it becomes 'z', while 'n' (110)
            // would reach 123 and instead goes down to 'a'.
            if (c1 + 13 > 'z') {
                c1 -= 13;
            } else {
                c1 += 13;
            }
        } else if (c1 >= 'A' && c1 <= 'Z') {
            if (c1 + 13 > 'Z') {
                c1 -= 13;
            } else {
                c1 += 13;
            }
        }
        return (char) c1;
    }

    //是否有虚拟按键
    public static boolean checkDeviceHasNavigationBar(Context context){
        // True only when the device has neither a permanent menu key nor a hardware back key.
        return (!ViewConfiguration.get(context).hasPermanentMenuKey()) &&
                (!KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK));
    }

    /**
     * Any digest failure gives null, which getSignature passes on to its caller.
     */
    private String stringMD5(byte[] buffer) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(buffer);
            byte[] md = digest.digest();
            return byteArrayToHex(md);
        } catch (Exception e) {
            return null;
        }
    }

    private String byteArrayToHex(byte[] md) {
        // Each byte becomes two characters, high nibble first; masking with 15 after the shift
        // removes sign extension, so byte -1 gives "FF".
        char[] arr = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder sb = new StringBuilder();

        for (byte b : md) {
            sb.append(arr[b >> 4 & 15]);
            sb.append(arr[b & 15]);
        }

        return sb.toString();
    }

    /**
     * Encodes with UTF-8 and returns the input unchanged if the encoding is unsupported.
     */
    private String urlencode(String string) {
        try {
            return URLEncoder.encode(string, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return string;
        }
    }

    /**
     * The body is empty, so calls such as the one in openApiCheck produce no output.
     */
    private void debug(String s) {
    }

}
