/*
 * Checks an app key for an SDK at startup and sends optional usage pings. initIDCardScan first
 * fingerprints the app with the MD5 of its first signing certificate, and the device with a
 * cached, encrypted id. It then picks one of two paths by where the last '-' sits in the key. Long
 * keys go straight to the native engine and are then checked against a cached server reply. Other
 * keys are checked against a server reply first, and the engine is started with the secret that
 * reply carried. Replies are JSON with error, secret and deadLine fields, cached in
 * SharedPreferences and refreshed on new threads; initIDCardScan must run before the other
 * members, since it sets the storage, client id and vendor id they read.
 */
package com.pelrofen.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.pelrofen.nativelib.BCREngine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class AppkeySDK {

    public static final String VERSION = "1.0.10.20170505";
    public static final String TAG = "SDK";

    public final String PREFERENCE_NAME = "IDCardScanSDK";
    public final String KEY_DEVICEID = "DEVICEID";
    public final String KEY_AUTHINFO = "AUTHINFO";
    /**
     * Opened by initIDCardScan and read by getDeviceId, localCheck, authCheck and
     * reportLogAfterYear, so those need initIDCardScan to have run first.
     */
    public SharedPreferences mStorage;
    public String pkg;
    public String appKey;
    public String signature;
    /**
     * Set to true once a key has passed its path in initIDCardScan; nothing here sets it back to
     * false.
     */
    public boolean mCheckAvaiable = false;
    /**
     * Holds the secret field of the last server reply parsed by authCheck or authCheckApi; on the
     * open-API path it is passed to the engine as its secret.
     */
    public String mSecret = "";

    /**
     * Results of initIDCardScan; a non-zero server error field is passed through unchanged and
     * authAndPostData can return an HTTP status, so callers may also see codes outside these
     * lists.
     */
    public final static int AUTH_SUCCESS = 0;
    public final static int ERROR_PACKAGENAME = 101;
    public final static int ERROR_APP_KEY = 102;
    public final static int ERROR_EXPIRED = 103;
    public final static int ERROR_DEVICE_NUM_LIMITED = 104;

    public static final int ERROR_SIGNATURE = 201;
    public static final int ERROR_INNER = 202;
    public static final int SERVER_ERROR = 203;
    public static final int INTERNET_ERROR = 204;
    public static final int ERROR_APP = 205;

    public final int TYPE_NO_REPORT = 0;
    public final int TYPE_REPORT_EVERY_TIME = 1;
    public final int TYPE_REPORT_AFTER_YEAR = 2;
    public final int TYPE_REPORT_EVERY_WEEK = 3; // no longer support

    /**
     * Filled from the key's report-type digit on the engine path; reportCheck and the localCheck
     * branch in initIDCardScan both depend on it.
     */
    public int type_of_report = TYPE_NO_REPORT;

    public final String sSdkName = "IDCardSDK";
    public String aesKeyValueString = "AES_KEY_PLACEHOLDER";
    /**
     * Encrypted device id from getDeviceId; sent as ID in usage reports.
     */
    public String sClientId;
    /**
     * Static, so a vendor id read from one key replaces the default for every instance, and
     * report() sends it.
     */
    public static String sVendorId = "SdkVendor";

    private void debug(String msg) {
    }

    /**
     * return the MD5 of the APP signature
     *
     * @param context
     * @param pkg
     * @return signature
     */
    private String getSignature(Context context, String pkg) {
        // Hashes only the first signing certificate and returns its MD5 as 32 upper-case hex
        // digits; an empty array, a missing package or any other exception gives null.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            if (signs.length != 0) {
                Signature sign = signs[0];
                return stringMD5(sign.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null instead of throwing if the digest is unavailable.
     */
    private String stringMD5(byte[] input) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(input);
            return byteArrayToHex(md5.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private String byteArrayToHex(byte[] byteArray) {
        // A mapping from byte value to a hexadecimal digit
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};

        // Two hex digits per byte, so a 16-byte MD5 becomes 32 characters.
        char[] resultCharArray = new char[byteArray.length * 2];

        int index = 0;
        for (byte b : byteArray) {
            // The shift binds tighter than the mask, and the mask drops sign extension: byte 0xAB
            // is -85, -85 >> 4 is -6, -6 & 0xf is 10 giving 'A', then -85 & 0xf is 11 giving 'B'.
            // Upper case matters because the auth checks compare against an upper-cased server
            // secret.
            resultCharArray[index++] = hexDigits[b >> 4 & 0xf];
            resultCharArray[index++] = hexDigits[b & 0xf];
        }
        return new String(resultCharArray);
    }

    /**
     * True for keys shorter than 26 characters, the same length bound initIDCardScan uses when
     * picking the engine path.
     */
    private boolean isOpenApiKey(String key) {
        return key.length() < 26;
    }

    /**
     * Treats null as fake; otherwise counts '0' characters anywhere in the string, so a 15-digit
     * id with 11 scattered zeros counts as fake.
     */
    private boolean isZeros(String str) {
        if (str == null) {
            return true;
        }
        char[] chars = str.toCharArray();
        int count = 0;
        for (char c : chars) {
            if (c == '0') {
                count++;
            }
        }
        return count > 10;
    }

    /**
     * return the device unique id
     * Tries the IMEI first, then the serial number, then Android_id,
     * and finally the current time.
     * The result is encrypted with StringEncrypt and cached.
     *
     * @param context
     * @return String
     */
    public String getDeviceId(Context context) {
        // A cached id is reused only when it is exactly 64 characters long; any other cached value
        // is discarded, recomputed and overwritten. mStorage must already be set.
        String ret = mStorage.getString(KEY_DEVICEID, null);
        if (ret != null) {
            if (ret.length()==64)
                return ret;
            ret = null;
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // An exception here, for example a missing permission, just leaves ret null so the
            // next source is tried.
            ret = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(ret) || isZeros(ret)) { // missing or fake IMEI
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                // Reads the ro.serialno system property by reflection; if this fails after an
                // all-zero IMEI, ret keeps that IMEI, since it is not empty.
                ret = (String) (get.invoke(c, "ro.serialno"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(ret)) {
            ret = Secure.getString(context.getContentResolver(),
                    Secure.ANDROID_ID);
        }

        if (TextUtils.isEmpty(ret)) {
            // fall back to the current time
            ret = String.valueOf(System.currentTimeMillis());
        }

        // The raw id is never stored; only the result of StringEncrypt.Encrypt is cached and
        // returned.
        String encryptedRet = StringEncrypt.Encrypt(ret, "");
        mStorage.edit().putString(KEY_DEVICEID, encryptedRet).commit();
        return encryptedRet;
    }

    /**
     * Init
     *
     * @param context
     * @param appKey
     * @return
     */
    public int initIDCardScan(Context context, String appKey,String aesKeyValueString, String sAppKey, String sAppSecret) {
        // Only a null key is rejected up front; the fields are then filled in this order because
        // getDeviceId reads mStorage.
        this.appKey = appKey;
        if (this.appKey == null) {
            return ERROR_APP_KEY;
        }
        mStorage = context.getSharedPreferences(PREFERENCE_NAME, 0);
        pkg = context.getPackageName();
        signature = getSignature(context, pkg);
        debug(" pkg " + pkg + " " + signature);
        sClientId = getDeviceId(context);

        int ret = AUTH_SUCCESS;
        // A 30-character key with its last '-' at index 27, or a key of 26 or more characters
        // whose only '-' is at index 0, takes the engine path; a 20-character key with no '-'
        // (index -1) takes the open-API path.
        int index = appKey.lastIndexOf("-");
        if ((index ==0 && appKey.length()>=26) || index>=26) {
            // On this path the app key itself is passed to the engine as the secret, and
            // key-derived settings are read only after the engine accepts it.
            ret = initEngine(context, appKey,aesKeyValueString, sAppKey, sAppSecret, sClientId);
            if (ret == AUTH_SUCCESS) {
                type_of_report = getReportType(appKey);
                String sVendorId2 = getVenodrId(appKey);
                if (sVendorId2 != null) {
                    sVendorId = sVendorId2;
                }
                reportCheck(context, type_of_report);
                if (type_of_report != TYPE_NO_REPORT) {
                    // When reporting is enabled, the cached-reply check decides the final result.
                    ret = localCheck(context, signature, mStorage);
                }
                mCheckAvaiable = true;

            }
        } else {
            // The server check runs first here; initEngine then gets mSecret, which authCheckApi
            // filled from the reply, and its return value does not change ret.
            ret = openApiCheck(context, appKey);
            if (ret == AUTH_SUCCESS) {
                mCheckAvaiable = true;
                initEngine(context, mSecret,aesKeyValueString, sAppKey, sAppSecret, sClientId);
            }


        }
        return ret;
    }



    private int initEngine(Context context, String secret, String aesKeyValueString,
                           String sAppKey, String sAppSecret, String sClientId) {
        // Maps the engine's -1, -2 and -3 to ERROR_APP_KEY, ERROR_APP and ERROR_EXPIRED; any other
        // value, including 0 for success, is returned as is.
        int ret = BCREngine.InitEngine(context,
                aesKeyValueString, sAppKey,
                sAppSecret, sClientId ,secret);
        if (ret == -1) {
            return ERROR_APP_KEY;
        }
        if (ret == -2) {
            return ERROR_APP;
        }
        if (ret == -3) {
            return ERROR_EXPIRED;
        }
        return ret;
    }

    /**
     * With a cached reply, validates it through authCheck in cached mode; with none, starts a
     * background fetch and returns AUTH_SUCCESS without waiting, so a first launch does not wait
     * on the network.
     */
    private int localCheck(Context context, String signature, SharedPreferences storage) {
        int ret = AUTH_SUCCESS;
        String json = storage.getString(KEY_AUTHINFO, null);
        if (!TextUtils.isEmpty(json)) {
            ret = authCheck(json, signature, context, pkg, appKey, false);
        } else {
            authAndPostDataInBackground(context, pkg, appKey, signature, mStorage);
        }
        return ret;
    }

    /**
     * Runs authAndPostData on a new thread; its result is dropped, leaving only the cached reply
     * and mSecret as effects.
     */
    private void authAndPostDataInBackground(final Context context, final String pkg,
                                             final String appKey, final String signature, final SharedPreferences storage) {
        new Thread(new Runnable() {
            public void run() {
                authAndPostData(context, pkg, appKey, signature, storage);
            }
        }).start();
    }

    private int openApiCheck(Context context, String appKey) {

        // Reads storage, package and signature itself rather than using the instance fields.
        SharedPreferences storage = context.getSharedPreferences(PREFERENCE_NAME, 0);
        String pkg = context.getPackageName();
        String signature = getSignature(context, pkg);
        debug(" pkg " + pkg + " " + signature);

        int ret = AUTH_SUCCESS;
        // A valid cached reply lets init succeed at once and only refreshes in the background; a
        // missing, rejected or expired cache makes the network check run on the calling thread and
        // decide the result.
        ret = localCheckApi(context, signature, storage);
        if (ret != AUTH_SUCCESS) {
            ret = authAndPostDataApi(context, pkg, appKey, signature, storage);
        } else {
            authAndPostDataInBackgroundApi(context, pkg, appKey, signature, storage);
        }
        return ret;
    }

    private int localCheckApi(Context context, String signature, SharedPreferences storage) {
        int ret = AUTH_SUCCESS;
        String json = storage.getString(KEY_AUTHINFO_OPEN, null);
        if (!TextUtils.isEmpty(json)) {
            ret = authCheckApi(json, signature);
        } else {
            // No cached reply counts as expired, which sends openApiCheck to the network.
            ret = ERROR_EXPIRED;
        }
        return ret;
    }

    /**
     * Separate key, so open-API replies and engine-path replies are cached independently.
     */
    public final String KEY_AUTHINFO_OPEN = "AUTHINFOOPEN";

    private void authAndPostDataInBackgroundApi(final Context context, final String pkg,
                                                final String appKey, final String signature, final SharedPreferences storage) {
        new Thread(new Runnable() {
            public void run() {
                authAndPostDataApi(context, pkg, appKey, signature, storage);
            }
        }).start();
    }

    // Open api do  verification and server access separately
    final int authAndPostDataApi(Context context, String pkg, String appKey, String signature,
                                 SharedPreferences storage) {
        // Starts as INTERNET_ERROR, so any exception other than UnknownHostException is only
        // logged and also returns that.
        int ret = INTERNET_ERROR;
        HttpURLConnection uc = null;

        try {
            // The body is three newline-separated name:value lines; the key and package also go
            // unencoded into the query string.
            String postData = "app_id:" + pkg + "\ndevice_id:" + getDeviceId(context)
                    + "\napp_key:" + appKey;
            String url = "https://bcrs.sdkvendor.example/bcr/BCRSDK_Update_Usage_2?"
                    + "app_key=" + appKey + "&app_id=" + pkg;
            uc = (HttpURLConnection) new URL(url).openConnection();
            uc.setRequestMethod("POST");
            uc.setDoOutput(true);
            OutputStream os = uc.getOutputStream();
            os.write(postData.getBytes());
            if (uc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = uc.getInputStream();
                String content = readContent(is);
                // The reply is cached before it is checked, so even a rejecting reply is what
                // localCheckApi reads on the next launch.
                saveAuthInfoApi(content, storage);
                ret = authCheckApi(content, signature);
            } else {
                // Any non-200 status maps to SERVER_ERROR.
                ret = SERVER_ERROR;
            }
        } catch (UnknownHostException e) {
            ret = INTERNET_ERROR;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (uc != null) {
                uc.disconnect();
            }
        }
        return ret;
    }

    /**
     * open api check
     *
     * @param json server response
     * @param signature MD5 of the app signature
     */
    private int authCheckApi(String json, String signature) {
        // mSecret is set from the reply before any check, so it changes even when the reply is
        // rejected.
        int ret = SERVER_ERROR;
        long currentTime;
        long deadline = 0;

        try {
            JSONObject jsonObj = new JSONObject(json);
            int err = jsonObj.optInt("error");
            String serverSignature = jsonObj.optString("secret");
            deadline = jsonObj.optLong("deadLine");
            mSecret = serverSignature;
            currentTime = (System.currentTimeMillis()) / 1000;
            // A non-zero error field is returned as is, before the signature and deadline checks.
            if (err != 0) {
                return err;
            } else {
                ret = AUTH_SUCCESS;

                // The signature is checked only when the reply carries a secret: colons are
                // removed and it is upper-cased, so "ab:cd" becomes "ABCD", then it is compared to
                // the local hex MD5.
                if (!TextUtils.isEmpty(serverSignature)) {
                    if (!TextUtils.equals(signature, serverSignature.replace(":", "")
                            .toUpperCase())) {
                        return ERROR_SIGNATURE;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR_INNER;
        }
        // deadLine is in seconds; a reply without it yields 0 from optLong, so it always counts as
        // expired.
        if (currentTime > deadline) {
            ret = ERROR_EXPIRED;
        }

        return ret;
    }

    /**
     * Unlike the open-API variant, this one returns the HTTP status itself on a non-200 reply (for
     * example 404), and every exception gives INTERNET_ERROR.
     */
    final int authAndPostData(Context context, String pkg, String appKey, String signature,
                               SharedPreferences storage) {
        int ret = INTERNET_ERROR;
        HttpURLConnection uc = null;
        try {
            String postData = "app_id:" + pkg + "\ndevice_id:" + getDeviceId(context)
                    + "\napp_key:" + appKey;
            String url = "https://bcrs.sdkvendor.example/bcr/BCRSDK_Update_Usage_2?"
                    + "app_key=" + appKey + "&app_id=" + pkg;
            uc = (HttpURLConnection) new URL(url).openConnection();
            uc.setRequestMethod("POST");
            uc.getOutputStream().write(postData.getBytes());

            if ((ret = uc.getResponseCode()) == HttpURLConnection.HTTP_OK) {
                InputStream is = uc.getInputStream();
                String content = readContent(is);
                saveAuthInfo(content, storage);
                // authOnly is true here, so authCheck does not call back into this method and the
                // two cannot loop.
                ret = authCheck(content, signature, context, pkg, appKey, true);
            }
        } catch (UnknownHostException e) {
            ret = INTERNET_ERROR;
        } catch (Exception e) {
            e.printStackTrace();
            ret = INTERNET_ERROR;
        } finally {
            if (uc != null) {
                uc.disconnect();
            }
        }
        return ret;
    }

    /**
     * With authOnly true, checks a fresh reply: error field first, then signature, with no
     * deadline check. With authOnly false, checks a cached reply and passes it unless it holds
     * error 103.
     */
    private int authCheck(String json, String signature, Context context, String pkg, String appKey, boolean authOnly) {
        int ret = SERVER_ERROR;
        long currentTime;
        long deadline = 0;
        try {
            JSONObject jsonObj = new JSONObject(json);
            int err = jsonObj.optInt("error");
            // deadLine is a timestamp in seconds
            String serverSignature = jsonObj.optString("secret");
            deadline = jsonObj.optLong("deadLine");
            mSecret = serverSignature;
            if (authOnly) {
                if (err != 0) {
                    ret = err;
                } else {
                    ret = AUTH_SUCCESS;
                    if (!TextUtils.isEmpty(serverSignature)) {
                        if (!TextUtils.equals(signature, serverSignature.replace(":", "")
                                .toUpperCase())) {
                            ret = ERROR_SIGNATURE;
                        }
                    }
                }

            } else {
                // A cached error of 103 (ERROR_EXPIRED) forces a blocking re-fetch, whose result
                // is returned.
                if (err == ERROR_EXPIRED) {
                    return authAndPostData(context, pkg, appKey, signature, mStorage);
                } else {
                    currentTime = System.currentTimeMillis() / 1000;
                    String strTime = String.valueOf(deadline * 1000);

                    stampToDate(strTime);

                    // Past the deadline the cached reply still passes and a refresh starts in the
                    // background; deadline 1000 with current time 1001 gives AUTH_SUCCESS plus a
                    // fetch.
                    if (currentTime > deadline) {
                        authAndPostDataInBackground(context, pkg, appKey, signature, mStorage);
                    }
                }
                ret = AUTH_SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR_INNER;
        }
        return ret;
    }

    /**
     * this method formats a timestamp in milliseconds like
     * "yyyy-MM-dd HH:mm:ss"
     *
     * @param s
     * @return readable time String
     */
    public static String stampToDate(String s) {
        // Expects a decimal millisecond string; non-numeric text throws NumberFormatException.
        // Uses the default time zone and locale, so "0" gives "1970-01-01 00:00:00" only in UTC.
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);

        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * ROT13 decoding of a single ASCII letter; other characters are returned unchanged
     *
     * @param input
     * @return
     */
    public static char convert(char input) {
        // Each letter moves 13 places with wrap-around, so applying it twice restores the input:
        // 'n' becomes '{', one past 'z', which wraps to 'a'.
        if (input >= 'a' && input <= 'z') { // lower case letter
            input += 13;
            if (input > 'z') {
                int interval = input - 'z';
                input = (char) ('a' + interval - 1);
            }
        } else if (input >= 'A' && input <= 'Z') { // upper case letter
            input += 13;
            if (input > 'Z') {
                int interval = input - 'Z';
                input = (char) ('A' + interval - 1);
            }
        }
        return input;
    }

    /**
     * read the expire date from the key: a hex field before the last '-'
     * (or at offset 20) plus 20000000
     *
     * @param strKey
     * @return
     */
    public static String getExpireDate(String strKey) {
        // The hex field is the five characters ending one before the '-', skipping the report-type
        // digit read by getReportType. A field of "24B3C" is 150332, plus 20000000 gives
        // "20150332"; a sum below 20150000 gives null, and non-hex text gives "error".
        int i = strKey.lastIndexOf('-');

        try {
            int d;
            if (i > 0) {
                d = Integer.parseInt(strKey.substring(i - 6, i - 1), 16);
            } else {
                d = Integer.parseInt(strKey.substring(20, 25), 16);
            }
            d += 20000000;
            if (d < 20150000) {
                return null;
            } else {
                return String.valueOf(d);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return "error";
    }

    /**
     * Reads the single decimal digit just before the last '-', or the key's last character when
     * there is no '-' or it is first; a non-digit gives -1, which matches no case in reportCheck.
     */
    public static int getReportType(String appKeystr) {
        try {
            int i = appKeystr.lastIndexOf('-');
            if (i > 0) {
                return Integer.parseInt(appKeystr.substring(i - 1, i));
            } else {
                return Integer.parseInt(appKeystr.substring(appKeystr.length() - 1,
                        appKeystr.length()));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    // the vendor id is the ROT13-encoded part after the last '-'
    public static String getVenodrId(String appKeystr) {
        // Only a '-' after index 0 yields a value; otherwise null is returned and initIDCardScan
        // keeps the current vendor id. A key ending "-Nop" gives "Abc".
        int i = appKeystr.lastIndexOf('-');
        try {
            if (i > 0) {
                String str = appKeystr.substring(i + 1);
                char[] d = new char[str.length()];
                for (i = 0; i < d.length; ++i) {
                    d[i] = convert(str.charAt(i));
                }
                return new String(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * True only when the device reports neither a permanent menu key nor a hardware back key.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context)
                .hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap
                .deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!hasMenuKey && !hasBackKey) {
            return true;
        }
        return false;
    }

    public String getSDKVersion() {
        return "SdkVendor_Android_IDCardPreviewReco_SDK_pro_v4.12.0.20170712";
    }

    /**
     * Re-adds a newline after every line, so the result ends with one; bytes are decoded with the
     * default charset.
     */
    private String readContent(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String line;
        StringBuffer sb = new StringBuffer();
        while ((line = reader.readLine()) != null) {
            sb.append(new StringBuilder(line).append("\n").toString());
        }
        return sb.toString();
    }

    /**
     * commit() writes synchronously, so the reply is stored before authCheck runs.
     */
    private void saveAuthInfo(String content, SharedPreferences storage) {
        storage.edit().putString(KEY_AUTHINFO, content).commit();
    }

    private void saveAuthInfoApi(String content, SharedPreferences storage) {
        storage.edit().putString(KEY_AUTHINFO_OPEN, content).commit();
    }

    /**
     * Types 3 and 0 do nothing, and values with no case, such as -1, pass through the switch
     * silently.
     */
    public void reportCheck(final Context context, int type) {
        switch (type) {
            // 每次启动均上报
            case TYPE_REPORT_EVERY_TIME: {
                sendReport();
            }
            break;

            // 每周上报，已废弃
            case TYPE_REPORT_EVERY_WEEK: {
            }
            break;
            // 每年上报
            case TYPE_REPORT_AFTER_YEAR: {
                reportLogAfterYear(context);
            }
            break;
            case TYPE_NO_REPORT: {
            }
                break;
        }
    }

    public void reportLogAfterYear(Context context) {

        // The first call stores the current time; any call more than 365 days (31,536,000,000 ms)
        // after that stored time sends a report.
        long time = mStorage.getLong("PELROFEN-SDK-INSTALL-TIME", -1);
        if (time == -1) {
            time = System.currentTimeMillis();
            mStorage.edit().putLong("PELROFEN-SDK-INSTALL-TIME", time).commit();
        }
        long newTime = time + 365L * 24 * 60 * 60 * 1000;
        if (System.currentTimeMillis() > newTime) {
            sendReport();
        }
    }

    /**
     * Network work runs on a new thread and any exception is swallowed, so reporting never affects
     * the result of init.
     */
    public void sendReport() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    report();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Falls back to the raw input if UTF-8 is reported as unsupported.
     */
    private String urlencode(String input) {
        try {
            return URLEncoder.encode(input, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return input;
    }

    private String report() {
        try {
            String vendor = sVendorId;
            String pl = "Android" + Build.VERSION.RELEASE;
            String model = Build.MODEL;
            Locale locale = Locale.getDefault();
            String la = locale.toString().toLowerCase();
            // Lower-cased locale text cut to five characters: "en_US" becomes "en_us", and
            // "zh_CN_#Hans" becomes "zh_cn".
            la = la.substring(0, la.length() > 5 ? 5 : la.length());
            String data = "https://download.sdkvendor.example/app/"
                    + "query_updates2?ID=" + urlencode(sClientId)
                    + "&PL=" + urlencode(pl)
                    + "&PV=" + VERSION
                    + "&P=" + sSdkName
                    + "&VE=" + vendor
                    + "&M=" + urlencode(model)
                    + "&L=" + locale.getCountry()
                    + "&LANG=" + la;
            java.net.URL postUrl = new java.net.URL(data);
            HttpURLConnection connection = (HttpURLConnection)
                    postUrl.openConnection();
            try {
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                // The status is read only to send the request; the body is ignored, and the
                // 3-second timeouts bound each wait.
                connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) { // timeout
            e.printStackTrace();
        }
        // Always returns null; failures and timeouts are only logged.
        return null;
    }
}
