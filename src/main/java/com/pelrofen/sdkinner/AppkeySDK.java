/*
 * Checks an app key for a native recognition engine, caches the server's auth reply and may send a
 * usage report. initIDCardScan is the entry point and must run first, because it fills the shared
 * fields (preferences, package name, signing-certificate MD5, device id) that the check, fetch and
 * report methods read. Keys with a late '-' go through native engine init, then a check of the
 * cached auth reply. Other keys go through a server-backed check whose returned secret is then
 * handed to the engine. Server replies are stored in SharedPreferences, and background threads
 * refresh them without blocking the caller.
 */
package com.pelrofen.sdkinner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.pelrofen.nativelib.BCREngine;
import com.pelrofen.sdk.CommonUtil;
import com.pelrofen.sdk.StringEncrypt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class AppkeySDK{
	private static final String TAG = "SDK";
	private final String PREFERENCE_NAME = "IDCardScanSDK";
	private final String KEY_DEVICEID = "DEVICEID";
	private final String KEY_AUTHINFO = "AUTHINFO";
	/**
	 * The literal 000 is octal zero, so success is plain 0, the value the JSON "error" field and
	 * native init are compared against.
	 */
	public static final int AUTH_SUCCESS = 000;
	public static final int ERROR_PACKAGENAME = 101;
	public static final int ERROR_APP_KEY = 102;
	public static final int ERROR_EXPIRED = 103;
	public static final int ERROR_DEVICE_NUM_LIMITED = 104;
	public static final String VERSION = "1.0.10.20170505";

	public static final int ERROR_SIGNATURE = 201;
	public static final int ERROR_INNER = 202;
	public static final int SERVER_ERROR = 203;
	public static final int INTERNET_ERROR = 204;
	public static final int ERROR_APP = 205;
	/**
	 * Set to true once the chosen check path reaches 0. On the long-key path it is set even when
	 * the later local check returns an error.
	 */
	protected boolean mCheckAvaiable = false;
	/**
	 * Defaults to true, so the log written at the end of initIDCardScan goes to the cache
	 * directory unless the caller turns it off first.
	 */
	private boolean saveLogToFile = true;
	/**
	 * Holds the "secret" from the last auth reply parsed by authCheck or authCheckApi. The
	 * open-API path passes it to the engine as its key, so it must be filled before that call.
	 */
	private String mSecret = "";
	/**
	 * Static, so a vendor id decoded from one key stays in place for later instances and for
	 * report().
	 */
	static String sVendorId = "SdkVendor";

	public AppkeySDK() {
	}

	private void debug(String string) {
	}
	
	/**
	 * GoolePlay：
	 *  建议发布版关闭log日志保存到指定文件。
	 *  
	 *  日志输出路径：
	 *  context.getCacheDir() + /SdkVendorLog;
	 *  
	 *  开发定位错误一般通过logcat 过滤 标签为 "sdkvendorlog:"获得。
	 *  本地测生成的错误目录位于: /data/data/包名/cache/SdkVendorLog。
	 * @param saveLogToFile TRUE是保留，false 是关闭
	 */
	public void setSaveLogToFile(boolean saveLogToFile){
		this.saveLogToFile = saveLogToFile;
	}
	
	public boolean isSaveLogToFile(){
		return saveLogToFile;
	}
	
	final String sSdkName = "IDCardSDK";
	private String aesKeyValueString = "AES_KEY_PLACEHOLDER";
	private final String KEY_AUTHINFO_OPEN = "AUTHINFOOPEN";
	String appKey, signature, pkg, sClientId;
	/**
	 * 初始化识别引擎并校验 app key。
	 * @return 0 校验成功，其他失败。
	 */
	public int initIDCardScan(Context context, String appKey, String sdkName,
							  String serverPort, String sStartCmd) {
		// The field is set before the null check, so a null key is still stored. A null key
		// returns 102, the same value as ERROR_APP_KEY.
		this.appKey = appKey;
		if (appKey == null) {
			return 102;
		}
		mStorage = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		pkg = context.getPackageName();
		signature = getSignature(context, pkg);
		sClientId = getDeviceId(context);
		int ret;
		// Picks the path by the position of the last '-'. A 30-character key with '-' at index 27
		// takes the engine path, as does a key starting with '-' that is 26 or more characters
		// long. A key with no '-' gives -1 and takes the open-API path.
		if (appKey.lastIndexOf("-") == 0 &&  appKey.length() >= 26 || appKey.lastIndexOf("-") >= 26) {
			ret = initEngine(context, this.appKey, sdkName, serverPort, sStartCmd, sClientId);
			if (ret == 0) {
			    // Report type and vendor id are read from the key only after the native engine
			    // accepts it.
			    type_of_report = getReportType(this.appKey);
	            String vendorId = getVenodrId(this.appKey);
			    if (vendorId != null) {
	                sVendorId = vendorId;
	            }
	            reportCheck(context, type_of_report);
				// Only type 0 skips the local check. A key whose type digit cannot be parsed gives
				// -1 and still runs localCheck.
				if (type_of_report != TYPE_NO_REPORT) {
					ret = localCheck(context, signature, mStorage);
				}
				mCheckAvaiable = true;
			}
		} else {
			ret = openApiCheck(context, this.appKey);
			if (ret == 0) {
				mCheckAvaiable = true;
				// The result of this init call is ignored. ret keeps the open-API check result.
				initEngine(context, mSecret, sdkName, serverPort, sStartCmd, sClientId);
			}
		}

		// The final code is put into CommonUtil before the log line is built, presumably so
		// getPkgSigKeyLog can include it.
		CommonUtil.code = ret;
		String logs = CommonUtil.getPkgSigKeyLog(context, appKey);
        Log.d("sdkvendorlog:", logs);
		if (saveLogToFile) {
			CommonUtil.writeEror_to_txt(context.getCacheDir() + "/" + "SdkVendorLog", logs);
		}
		return ret;
	}
	/**
	 * Filled from the key by getReportType; the value decides which branch of reportCheck runs.
	 */
	int type_of_report;

	public void reportCheck(Context context, int type) {
		// Type 3 and any unknown type send nothing. Type 1 reports on every init, and type 2
		// reports only once a year has passed since the first run.
		switch (type) {
		case TYPE_REPORT_EVERY_TIME:
			sendReport();
			break;
		case TYPE_REPORT_EVERY_WEEK: {

			break;
		}
		case TYPE_REPORT_AFTER_YEAR: {
			reportLogAfterYear(context);
			break;
		}
		default:
			break;
		}
	}
	private int openApiCheck(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		String pkg  = context.getPackageName();
		String signature = getSignature(context, pkg);
		debug(" pkg " + pkg + " "  + signature);
		// A valid cached reply is accepted at once and refreshed in the background. A missing or
		// failing one forces a blocking server call, and that call's result becomes the return
		// value.
		int ret = localCheckApi(context, signature, sharedPreferences);
		if (ret != 0) {
			ret = authAndPostDataApi(context, pkg, key, signature, sharedPreferences);
		} else {
			authAndPostDataInBackgroundApi(context, pkg, key, signature, sharedPreferences);
		}
		return ret;
	}

	private boolean isOpenApiKey(String key) {
		return key.length() < 26;
	}


	final int TYPE_NO_REPORT = 0;
	final int TYPE_REPORT_EVERY_TIME = 1;
	final int TYPE_REPORT_AFTER_YEAR = 2;
	final int TYPE_REPORT_EVERY_WEEK = 3;
	/**
	 * Reads the single digit just before the last '-'. For "...3-ABC" the result is 3. With no
	 * '-', or a '-' at index 0, the key's last character is used instead. Returns -1 when the
	 * character is not a digit.
	 */
	public static int getReportType(String appKey) {
		try {
			int p = appKey.lastIndexOf('-');
			if (p > 0)
				return Integer.parseInt(appKey.substring(p - 1, p));
			else
				return Integer.parseInt(appKey.substring(appKey.length() - 1, appKey.length()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * The vendor id is everything after the last '-', passed through convert one character at a
	 * time. "FqxIraqbe" becomes "SdkVendor", and convert applied again gives the input back.
	 * Returns null when there is no '-' or it is at index 0.
	 */
	public static String getVenodrId(String appKey) {
		int p = appKey.lastIndexOf('-');
		if (p > 0){
			try {
				String venodrId = appKey.substring(p + 1);
				char[] chars = new char[venodrId.length()];
				for (int i = 0; i < chars.length; i++) {
					chars[i] = convert(venodrId.charAt(i));
				}
				return new String(chars);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Returns the uppercase hex MD5 of the first signing certificate, which is the form compared
	 * against the server's secret. Returns null when lookup fails or no signature is present.
	 */
	private String getSignature(Context context, String pkg) {
		try {
			Signature[] signs = context.getPackageManager()
					.getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures;
			if(signs.length > 0){
				return stringMD5(signs[0].toByteArray());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private int localCheck(Context context, String signature, SharedPreferences storage) {
		String authinfo = storage.getString(KEY_AUTHINFO, null);
		// With no cached reply, the check passes at once and a server fetch starts in the
		// background. The first run therefore succeeds even when offline.
		if (!TextUtils.isEmpty(authinfo)) {
			return  authCheck(authinfo, signature, context, pkg, appKey, false);
		} else {
			authAndPostDataInBackground(context,pkg, appKey, signature, mStorage);
			return AUTH_SUCCESS;
		}
	}

	private int localCheckApi(Context context, String signature, SharedPreferences storage) {
		String authinfo = storage.getString(KEY_AUTHINFO_OPEN, null);
		if (!TextUtils.isEmpty(authinfo)) {
			return  authCheckApi(authinfo, signature);
		} else {
			return ERROR_EXPIRED;
		}
	}

	
	/**
	 * The fetch runs on a new thread, and its return code is dropped. Its effect is only the reply
	 * it saves to storage.
	 */
	private void authAndPostDataInBackground(final Context context,
			final String pkg, final String appKey,
			final String signature, final SharedPreferences storage) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				authAndPostData(context, pkg, appKey, signature, storage);
			}
		});
		thread.start();
	}
	private void authAndPostDataInBackgroundApi(final Context context,
										  final String pkg, final String appKey,
										  final String signature, final SharedPreferences storage) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				authAndPostDataApi(context, pkg, appKey, signature, storage);
			}
		});
		thread.start();
	}

	/**
	 * 联网校验
	 */
	private int authAndPostData(Context context, String pkg, String appKey,
			String signature, SharedPreferences storage) {
		HttpsURLConnection urlConnection = null;
		int result = INTERNET_ERROR;
		try {
			String appId = pkg;
			// The POST body has three "name:value" lines separated by '\n'. The key and package
			// are also sent in the query string.
			String data = "app_id:" + appId + "\n" + "device_id:" + getDeviceId(context) + "\n"
					+ "app_key:" + appKey;
			String url = "https://auth.sdkvendor.example/bcr/BCRSDK_Update_Usage_2" +"?app_key=" + appKey + "&app_id=" + appId;
			// Each request, status and reply is appended to the shared CommonUtil.webLoginfo
			// string, which only grows.
			CommonUtil.webLoginfo  += data + "\n" + url;
			urlConnection = (HttpsURLConnection) new URL(url)
					.openConnection();
			urlConnection.setRequestMethod("POST");
			urlConnection.getOutputStream().write(data.getBytes());
			// 获取服务器端的反馈，主要是判断正确与错误
			int code = urlConnection.getResponseCode();
			CommonUtil.webLoginfo  +=  "\n" + code + "\n";
			if (code == HttpURLConnection.HTTP_OK) {
				InputStream ins = urlConnection.getInputStream();
				String response = readContent(ins);
				CommonUtil.webLoginfo  += response + "\n";
				// The raw reply is saved before it is checked, so even a reply that fails the
				// check becomes the cached value for the next run.
				saveAuthInfo(response, storage);

				result = authCheck(response, signature, context, pkg, appKey, true);
			} else {
				// A non-200 status is returned as the result itself, e.g. 500. The API variant
				// returns SERVER_ERROR instead.
				result = code;
			}
		} catch (UnknownHostException excp) {
            CommonUtil.webLoginfo  += excp.getMessage() + "\n";
		} catch (Exception e) {
            CommonUtil.webLoginfo  += e.getMessage() + "\n";
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return result;
	}

	/**
	 * 联网校验
	 */
	private int authAndPostDataApi(Context context, String pkg, String appKey,
							   String signature, SharedPreferences storage) {
		HttpsURLConnection urlConnection = null;
		// Stays INTERNET_ERROR (204) when an exception, including an unknown host, occurs before a
		// result is set.
		int result = INTERNET_ERROR;
		try {
			String appId = pkg;
			String data = "app_id:" + appId + "\n" +"device_id:" + getDeviceId(context) + "\n"
					+ "app_key:" + appKey;
			String url = "https://auth.sdkvendor.example/bcr/BCRSDK_Update_Usage_2" +"?app_key=" + appKey + "&app_id=" + appId;
            CommonUtil.webLoginfo  += data + "\n" + url;
			urlConnection = (HttpsURLConnection) new URL(url)
					.openConnection();
			urlConnection.setRequestMethod("POST");
			urlConnection.setDoOutput(true);
			urlConnection.getOutputStream().write(data.getBytes());
			// 获取服务器端的反馈，主要是判断正确与错误
			int code = urlConnection.getResponseCode();
            CommonUtil.webLoginfo  +=  "\n" + code + "\n";
			if (code == HttpURLConnection.HTTP_OK) {
				InputStream ins = urlConnection.getInputStream();
				String response = readContent(ins);
                CommonUtil.webLoginfo  += response + "\n";
				saveAuthInfoApi(response, storage);

				result = authCheckApi(response, signature);
			} else {
				result = SERVER_ERROR;
			}
		} catch (UnknownHostException excp) {
            CommonUtil.webLoginfo  += excp.getMessage() + "\n";
		} catch (Exception e) {
            CommonUtil.webLoginfo  += e.getMessage() + "\n";
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return result;
	}

	/**
	 * Reads 5 hex digits and adds 20000000 to get yyyyMMdd. With a '-', the digits end one
	 * character before it, skipping the report-type digit; without one, they are characters 20 to
	 * 24. For example "29A09" is 170505, giving "20170505". Dates before 20150000 return null, and
	 * non-hex text returns "error".
	 */
	public static String getExpireDate(String key) {
		try {
			String ret = null;
			int p = key.lastIndexOf('-');
			if (p > 0)
				ret = key.substring(p - 6, p - 1);
			else
				ret = key.substring(20, 25);
			int dateInt = Integer.parseInt(ret, 16);
			dateInt += 20000000;
			if (dateInt < 20150000)
				return null;
			return dateInt + "";
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "error";
		}
	}
	/**
	 * 服务器返回的json数据到校验算法
	 */
	private int authCheck(String response, String signature, Context context, String pkg,
			String appKey, boolean bFetchAuthInfo) {
		try {
			JSONObject json = new JSONObject(response);
			// optInt and optLong default to 0, so a reply missing "error" counts as success and
			// one missing "deadLine" has a deadline of 0.
			int error = json.optInt("error");
			String secret = json.optString("secret");
			long deadLine = json.optLong("deadLine");
			mSecret = secret;
			// For a fresh reply, a non-empty secret must match the signature once its ':'
			// characters are removed and it is uppercased. For example "ab:cd:…" is compared as
			// "ABCD…". Any non-zero server error is returned unchanged.
			if (bFetchAuthInfo) {  // 从服务器上获取的签名认证信息
				if (error == AUTH_SUCCESS) {
					if (!TextUtils.isEmpty(secret)
							&& !(TextUtils.equals(signature,
							secret.replace(":", "").toUpperCase()))) {
						return ERROR_SIGNATURE;
					}
					return AUTH_SUCCESS;
				} else return error;
			} //  本地保存的认证信息

			// A cached reply marked expired triggers a blocking refetch, and the fetch's code is
			// returned.
			if(error == ERROR_EXPIRED){
				return authAndPostData(context,pkg, appKey, signature, mStorage);
			}
			long now = System.currentTimeMillis() / 1000;

			// The formatted date is discarded. deadLine is in seconds, hence the ×1000 to get
			// milliseconds.
			stampToDate(""+1000*deadLine);
			// A cached reply past its deadline still passes, but a refresh is started in the
			// background.
			if (now > deadLine) {
				authAndPostDataInBackground(context,pkg, appKey, signature, mStorage);
				return AUTH_SUCCESS;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR_INNER;
		}
		return AUTH_SUCCESS;
	}

	/**
	 * 服务器返回的json数据到校验算法
	 */
	private int authCheckApi(String response, String signature) {
		try {
			JSONObject json = new JSONObject(response);
			int error = json.optInt("error");
			String secret = json.optString("secret");
			long deadLine = json.optLong("deadLine");
			mSecret = secret;
			long now = System.currentTimeMillis() / 1000;
			if (error == AUTH_SUCCESS) {
				if (!TextUtils.isEmpty(secret)
						&& !(TextUtils.equals(signature,
						secret.replace(":", "").toUpperCase()))) {
					return ERROR_SIGNATURE;
				}
				// Unlike the cached check in authCheck, a passed deadline fails here. A reply with
				// no deadLine (0) is always expired.
				if (now > deadLine) {
					return ERROR_EXPIRED;
				}
				return AUTH_SUCCESS;
			} else return error;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR_INNER;
		}
	}

	/**
	 * Takes epoch milliseconds as text and formats them in the default time zone. Non-numeric
	 * input throws NumberFormatException.
	 */
	public static String stampToDate(String sec) {
		Date date = null;
		String res;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		long lt = new Long(sec);
		date = new Date(lt);
		res = simpleDateFormat.format(date);
		return res;
	}

	/**
	 * Rotates ASCII letters by 13 and leaves all other characters unchanged. For 'n', 'n'+13 is
	 * '{', which is past 'z', so it wraps to '{'-'z'+'a'-1 = 'a'.
	 */
	static public char convert(char src) {
		char ret = src;
		if (src >= 'a' && src <= 'z') {
			ret += 13;
			if (ret > 'z')
				ret = (char) (ret - 'z' + 'a' - 1);
		} else if (src >= 'A' && src <= 'Z') {
			ret += 13;
			if (ret > 'Z')
				ret = (char) (ret - 'Z' + 'A' - 1);
		}

		return ret;
	}

	private String readContent(InputStream ins) throws IOException {
		// Uses the platform default charset. Each line gets '\n' appended, so the result ends with
		// a newline whenever the body is not empty.
		BufferedReader br = new BufferedReader(new InputStreamReader(ins));
		StringBuffer sb = new StringBuffer();
		String line;
		while ((line = br.readLine()) != null) {
			sb.append(line + "\n");
		}
		return sb.toString();
	}

	private void saveAuthInfo(String response, SharedPreferences storage) {
		// commit() writes synchronously, so the reply is on disk before authCheck runs.
		storage.edit().putString(KEY_AUTHINFO, response).commit();
	}

	private void saveAuthInfoApi(String response, SharedPreferences storage) {
		storage.edit().putString(KEY_AUTHINFO_OPEN, response).commit();
	}

	/**
	 * 返回SDK版本信息
	 */
	public String getSDKVersion(){
	    return "SdkVendor_Android_IDCardPreviewReco_SDK_pro_v4.12.0.20170712";
	}
	private String byteArrayToHex(byte[] array) {
		char[] s_hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'A', 'B', 'C', 'D', 'E', 'F' };
		StringBuilder sb = new StringBuilder();
		for (byte b : array) {
			// Masking after the shift handles negative bytes. For example (byte)0xAF is -81, which
			// shifts to -6, and -6 & 0xf gives 0xA.
			sb.append(s_hexDigits[b >> 4 & 0xf]);
			sb.append(s_hexDigits[b & 0xf]);
		}
		return sb.toString();
	}

	private String stringMD5(byte[] bytes) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(bytes);
			return byteArrayToHex(md.digest());
		} catch (Exception e) {
			return null;
		}
	}
	
	private int initEngine(Context context, String key, String sdkName,
			String serverPort, String sStartCmd, String clientId) {
		int ret = BCREngine.InitEngine(context, sdkName, serverPort, sStartCmd,
				clientId, key);
		// Maps native codes -1, -2 and -3 to key, app-mismatch and expiry errors. Any other value,
		// including 0, is passed through.
		if (ret == -1)
			return ERROR_APP_KEY;
		else if (ret == -2)
			return ERROR_APP; // -2APP不一致
		else if (ret == -3)
			return ERROR_EXPIRED;
		return ret;
	}
	
	/**
	 * Counts '0' characters anywhere in the string, not only consecutive ones. More than 10 counts
	 * as a placeholder id, and null does too.
	 */
	private boolean isZeros(String str) {
		if (str == null) {
			return true;
		}
		int length = 0;
		for (char c : str.toCharArray()) {
			if (c == '0') {
				length++;
			}
		}
		if (length > 10)
			return true;
		else
			return false;
	}

	/**
	 * Assigned in initIDCardScan; getDeviceId, localCheck and reportLogAfterYear read it without a
	 * null check.
	 */
	SharedPreferences mStorage;
	public String getDeviceId(Context context){
		SharedPreferences storage = mStorage;
		String ret = storage.getString(KEY_DEVICEID, null);
		if (ret != null) {
			// A cached id is reused only when it is exactly 64 characters. Otherwise a new one is
			// derived and stored.
			if (ret.length() == 64) {
				return ret;
			}
		} // 读取本地保存的设备ID
		String did = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE); // 获取设备号
			did = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Falls back in order: telephony id, then the "ro.serialno" system property read by
		// reflection, then ANDROID_ID, then a random UUID. Each later source is tried only when
		// the previous one is empty.
		if (TextUtils.isEmpty(did) || isZeros(did)) {
			try {
				Class<?> systemPropertyClazz = Class
						.forName("android.os.SystemProperties");
				Method getMethod = systemPropertyClazz.getMethod("get",
						new Class[] { String.class });
				did = (String) getMethod.invoke(systemPropertyClazz,
						new Object[] { "ro.serialno" });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (TextUtils.isEmpty(did))
			did = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		if(TextUtils.isEmpty(did))
	        did = UUID.randomUUID().toString();
		did = StringEncrypt.Encrypt(did, "");
		// apply() saves asynchronously, so the new id is returned before it is written to disk.
		storage.edit().putString(KEY_DEVICEID, did).apply();
		return did;
	}
	
	
	
	//--------------------------------------------------

	private String urlencode(String d) {
		try {
			return URLEncoder.encode(d, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If encoding fails, the raw text is returned.
		return d;
	}
	public void reportLogAfterYear(Context context) {
	    SharedPreferences authShared = mStorage;
		// The first call records the current time in milliseconds. After that, the stored value
		// marks when the one-year period began.
		long installTime = authShared.getLong("PELROFEN-SDK-INSTALL-TIME", -1);
		if (installTime == -1) {
			installTime = System.currentTimeMillis();
			authShared.edit().putLong("PELROFEN-SDK-INSTALL-TIME", installTime).commit();
		}
		// 安装一年后（毫秒）
		long deadTime = installTime + 365L * 24 * 60 * 60 * 1000;
		if (System.currentTimeMillis() > deadTime) {
			sendReport();
		}
	}
	public static boolean checkDeviceHasNavigationBar(Context context) {
		boolean hasPermanentKey = ViewConfiguration.get(context).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		// Reports a navigation bar only when the device has neither a permanent menu key nor a
		// hardware back key.
		boolean flag = hasPermanentKey || hasBackKey;
		return !flag;
	}
	private String report() {
		try {
			String url;
			String vendor = sVendorId;
			String os = "Android" + Build.VERSION.RELEASE;
			String model = Build.MODEL;
			Locale locale = Locale.getDefault();
			String language = "" + locale.toString();
			language = language.toLowerCase();
			// The language code is lowercased and cut to 5 characters. For example "zh_CN_#Hans"
			// becomes "zh_cn".
			language = language.subSequence(0, language.length() > 5 ? 5 : language.length()) + "";
			url = "https://download.sdkvendor.example/app/query_updates2?ID="
					+ urlencode(sClientId) + "&PL=" + urlencode(os) + "&PV=" + VERSION + "&P=" + sSdkName + "&VE="
					+ vendor;
			url += "&M=" + urlencode(model) + "&L=" + locale.getCountry() + "&LANG=" + language;
			HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
			try {
				conn.setConnectTimeout(3000);
				conn.setReadTimeout(3000);
				// Only the status code is requested, which is enough to send the request. The body
				// is never read, failures are swallowed, and the method always returns null.
				conn.getResponseCode();
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	void sendReport() {
		// report() blocks on the network for up to two 3-second timeouts, so it runs on its own
		// thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					report();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	//--------------------------------------------------
}
