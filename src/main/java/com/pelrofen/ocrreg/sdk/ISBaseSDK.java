/*
 * Gets the OCR engine ready once per process after checking a license, through a shared base that
 * subclasses extend by supplying release(). initRecognizer takes one of two paths. A code shorter
 * than 26 characters is checked against a cached JSON auth record and then the auth server, and
 * the returned secret becomes the engine code. Any longer code goes straight to the native engine.
 * Device id and auth record are stored in SharedPreferences named after this class. The static
 * sHasInit and mInitResult are shared by every instance until releaseRecognizer clears the flag.
 */
package com.pelrofen.ocrreg.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.pelrofen.nativelib.OCREngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;

import org.json.JSONObject;

public abstract class ISBaseSDK {
    private static final String TAG = "ISBaseSDK";

    // 错误码
    public static final int AUTH_SUCCESS = 0; // 鉴权成功
    /**
     * authCheck passes a non-zero "error" field from the server back unchanged, so callers can
     * receive codes outside this list.
     */
    public static final int ERROR_APP_KEY = 102; // 无效的appKey
    public static final int ERROR_PACKAGENAME = 101; // 无效的包名
    public static final int ERROR_EXPIRED = 103; // 过期
    public static final int ERROR_DEVICE_NUM_LIMITED = 104; // 机器数达到上限, 没有授权新的机器
    public static final int ERROR_APP = 205; // 无效的app_id
    public static final int ERROR_SIGNATURE = 201; // 包签名验证失败
    public static final int ERROR_INNER = 202; // 内部逻辑错误
    public static final int SERVER_ERROR = 203; // 服务器错误
    public static final int INTERNET_ERROR = 204; // 网络不通

    /**
     * Static, so once one instance succeeds, later initRecognizer calls on any instance skip all
     * checks.
     */
    private static boolean sHasInit; // 是否已经初始化完成
    /**
     * Holds the last result, including failures; returned as-is while sHasInit is true.
     */
    private static int mInitResult; // 初始化的结果

    private final String PREFERENCE_NAME = ISBaseSDK.class.getSimpleName();
    private final String KEY_DEVICEID = "DEVICEID"; // 机器id
    private final String KEY_AUTHINFO = "AUTHINFO"; // 鉴权信息
    /**
     * Written by authCheck from the auth record's "secret" on every parse, even a failing one;
     * initRecognizer uses it as the engine code after a successful open-API check.
     */
    private String mSecret = ""; // 秘钥

    /**
     * 释放识别器
     */
    public abstract void release();

    /**
     * 将assets中的模板文件拷贝到应用私有目录
     * 
     * @param context
     * @return 返回拷贝到手机路径
     */
    public String copyEngine(Context context) {
        try {
            // The asset is copied only when "data" is missing from the app files directory, so an
            // existing file is reused as is.
            java.io.File file = context.getFileStreamPath("data");
            if (!file.exists()) {
                InputStream inputStream = context.getResources().getAssets()
                        .open("IS_OCRAllTemplete.dat");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte buf[] = new byte[1024];
                        int len;
                        while ((len = inputStream.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    inputStream.close();
                }
            }
            // Returns the absolute path on success; any exception leads to null.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private int initEngine(Context context, String auth_code) {
        String ip = copyEngine(context);
        // The path may be null if the copy failed; the engine's return code is passed up as is.
        return OCREngine.InitialEngine(ip, context, auth_code);
    }

    private boolean isOpenApiKey(String auth_code) {
        // The length alone picks the path: for example, a 20-character key goes to openApiCheck,
        // while a 26-character code goes straight to the engine.
        return auth_code.length() < 26;
    }

    /**
     * Treats null, or a string with more than 10 '0' characters anywhere in it, as no usable id;
     * "000000000000000" (15 zeros) counts as zeros.
     */
    private boolean isZeros(String serialno) {
        if (serialno == null) {
            return true;
        }
        char[] array = serialno.toCharArray();
        int zerosNum = 0;
        for (char c : array) {
            if (c == '0') {
                ++zerosNum;
            }
        }
        return zerosNum > 10;
    }

    private String getDeviceId(Context context, SharedPreferences sp) {
        // A stored id is returned first, so the device reports the same id after the first run.
        String deviceId = sp.getString(KEY_DEVICEID, null);
        if (deviceId != null) {
            return deviceId;
        }

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // try IMEI
        try {
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // try serialno
        if (TextUtils.isEmpty(deviceId) || isZeros(deviceId)) {
            try {
                Class<?> nativeClz = Class.forName("android.os.SystemProperties");
                Method mtdGet = nativeClz.getMethod("get", String.class);
                deviceId = (String) mtdGet.invoke(nativeClz, "ro.serialno");
            } catch (Exception e) {
            }
        }
        // try Android_ID
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        // try system time
        if (TextUtils.isEmpty(deviceId)) {
            // As a last resort the current time in milliseconds is used; this is unique per device
            // but not stable, so it is saved below.
            deviceId = System.currentTimeMillis() + "";
        }

        // commit() writes synchronously, so the id is stored before it is sent.
        sp.edit().putString(KEY_DEVICEID, deviceId).commit();
        return deviceId;
    }

    private void authAndPostDataInBackground(final Context context,
            final String packageName, final String appKey,
            final String signature, final SharedPreferences sp) {
        // Runs on a new thread and discards the result; it only refreshes the stored auth record.
        new Thread(new Runnable() {
            @Override
            public void run() {
                authAndPostData(context, packageName, appKey, signature, sp);
            }
        }).start();
    }

    private int authAndPostData(Context context, String packageName,
            String appKey, String signature, SharedPreferences sp) {
        HttpURLConnection conn = null;
        try {
            // The body has three newline-separated "key:value" lines; the same key and package
            // name also go in the query string.
            String postData = "app_id:" + packageName + "\ndevice_id:"
                    + getDeviceId(context, sp) + "\napp_key:" + appKey;
            String url = "https://sdk-auth.example/bcr/BCRSDK_Update_Usage_2?app_key="
                    + appKey + "&app_id=" + packageName;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.getOutputStream().write(postData.getBytes());
            int resultCode = conn.getResponseCode();
            if (resultCode == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                String content = readContent(in);
                // The raw response is stored before it is checked, so even a rejecting answer
                // replaces the cached record.
                saveAuthInfo(content, sp);
                return authCheck(content, signature);
            }
            // A non-200 status and every exception, including an unknown host, map to ERROR_INNER.
            return ERROR_INNER;
        } catch (UnknownHostException e) {
            return ERROR_INNER;
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR_INNER;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private String readContent(InputStream in) throws IOException {
        BufferedReader bfr = new BufferedReader(new InputStreamReader(in));
        String line = null;
        StringBuffer buffer = new StringBuffer();
        while ((line = bfr.readLine()) != null) {
            // Each line, the last included, gets a trailing newline; JSONObject ignores the
            // whitespace.
            buffer.append(line + "\n");
        }
        return buffer.toString();
    }

    private void saveAuthInfo(String authInfo, SharedPreferences sp) {
        sp.edit().putString(KEY_AUTHINFO, authInfo).commit();
    }

    private int localCheck(Context context, String signature, SharedPreferences sp) {
        String authInfo = sp.getString(KEY_AUTHINFO, null);
        if (!TextUtils.isEmpty(authInfo)) {
            return authCheck(authInfo, signature);
        }
        // If there is no cached record, ERROR_EXPIRED is returned, and openApiCheck then blocks on
        // the server.
        return ERROR_EXPIRED;
    }

    private String getSignature(Context context, String packageName) {
        try {
            PackageInfo pkgInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // 获取应用的签名
            Signature[] signatures = pkgInfo.signatures;
            if (signatures.length == 0) {
                return null;
            }
            // Only the first signature is hashed, giving 32 uppercase hex characters; failures
            // return null.
            String MD5 = stringMD5(signatures[0].toByteArray());
            return MD5;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks run in order: the server error code, then the signature match, then the deadline; an
     * unparsable record gives ERROR_INNER.
     */
    private int authCheck(String authInfo, String signature) {
        try {
            JSONObject json = new JSONObject(authInfo);
            int error = json.optInt("error");
            String secret = json.optString("secret");
            // A missing deadLine reads as 0, so the record counts as expired.
            long deadLine = json.optLong("deadLine");
            mSecret = secret;
            // deadLine is compared in seconds, so milliseconds are divided by 1000.
            long currentTime = System.currentTimeMillis() / 1000;
            if (error != AUTH_SUCCESS) {
                return error;
            } else if (!TextUtils.isEmpty(secret)
                    && !TextUtils.equals(
                            signature,
                            secret.replace(":", "").toUpperCase())) {
                // An empty secret skips the signature match. Otherwise colons are stripped and
                // letters uppercased, so "ab:cd…" must equal the MD5 "ABCD…". A null signature
                // never matches.
                return ERROR_PACKAGENAME;
            }
            if (currentTime > deadLine) {
                return ERROR_EXPIRED;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR_INNER;
        }
        return AUTH_SUCCESS;
    }

    private String stringMD5(byte[] s) {
        try {
            // 获取摘要器 MessageDigest
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // 通过摘要器对字节数组进行hash计算
            messageDigest.update(s);
            // digest().length = 16
            byte[] digest = messageDigest.digest();
            return byteArrayToHex(digest);

        } catch (Exception ignored) {
            return null;
        }
    }

    private String byteArrayToHex(byte[] byteArray) {
        // 首先初始化一个字符数组，用来存放每个16进制字符
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        // new一个字符数组，这个就是用来组成结果字符串的（解释一下：一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16的2次方））
        char[] resultCharArray = new char[byteArray.length * 2];
        // 遍历字节数组，通过位运算（位运算效率高），转换成字符放到字符数组中去
        int index = 0;
        for (byte b : byteArray) {
            // b is sign-extended to int, and the mask keeps the high nibble: for 0xA7, 0xFFFFFFA7
            // >>> 4 & 0xf = 0xA, and the low nibble is 7, giving "A7".
            resultCharArray[index++] = hexDigits[b >>> 4 & 0xf];
            resultCharArray[index++] = hexDigits[b & 0xf];
        }
        // 字符数组组合成字符串返回
        return new String(resultCharArray);

    }

    private int openApiCheck(Context context, String appKey) {
        SharedPreferences sp = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
        String packageName = context.getPackageName();
        String signature = getSignature(context, packageName);
        // A valid cached record returns at once and is refreshed in the background; otherwise the
        // caller waits for the network check.
        int errorCode = localCheck(context, signature, sp);
        if (errorCode != AUTH_SUCCESS) {
            errorCode = authAndPostData(context, packageName, appKey, signature,
                    sp);
        } else {
            authAndPostDataInBackground(context, packageName, appKey,
                    signature, sp);
        }
        return errorCode;
    }

    /**
     * 初始化识别器
     * 
     * @param application
     * @param auth_code
     * @return
     */
    public int initRecognizer(Application application, String auth_code) {
        Log.e("version:", "" + OCREngine.GetVersion());
        if (!sHasInit) {
            String recogCode = auth_code;
            int errorCode;
            if (recogCode == null) {
                // A null code returns immediately without updating mInitResult.
                return ERROR_APP_KEY;
            } else if (isOpenApiKey(auth_code)) {
                errorCode = openApiCheck(application, auth_code);
                if (errorCode == AUTH_SUCCESS) {
                    recogCode = mSecret;
                    // The engine's return value is ignored on this path; success depends only on
                    // the license check.
                    initEngine(application, recogCode);
                }
            } else {
                errorCode = initEngine(application, recogCode);
            }
            // Stored even on failure, but because sHasInit stays false, the next call retries the
            // full check.
            mInitResult = errorCode;
            if (errorCode == AUTH_SUCCESS) {
                sHasInit = true;
            }
        }
        return mInitResult;
    }

    /**
     * 释放识别器
     */
    public void releaseRecognizer() {
        release();
        // Clearing the flag makes the next initRecognizer run the checks and engine setup again.
        sHasInit = false;
    }

}
