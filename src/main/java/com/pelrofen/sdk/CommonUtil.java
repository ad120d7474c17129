/*
 * Static helpers for an SDK that reads an app key, identifies the device, reports to a remote
 * server and builds support diagnostics. The key-parsing methods (getExpireDate, getReportType,
 * getVenodrId) each slice the key around its last '-'. reportCheck uses the report type to decide
 * whether sendReport starts a background thread that calls report, which sends one HTTPS GET. The
 * static fields resultCode and lastWebResponse are read by getPkgSigKeyLog to build a support log.
 * Within this class, logPath is assigned only when writeEror_to_txt calls setPelrofenLogPath.
 */
package com.pelrofen.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings.Secure;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.pelrofen.sdk.newkey.KeyEncryptor;
import com.pelrofen.sdk.utils.LogUtils;
import com.pelrofen.sdkinner.IdCardScanSdk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

	public static String lastWebResponse = "";// 用来保存最后一次网络返回结果，供联系技术支持用
	/**
	 * -100 is treated as "init result not recorded": getPkgSigKeyLog appends the init lines only
	 * when the value differs from it.
	 */
	public static int resultCode = -100;// 保存init初始化返回结果，供联系技术支持用
	public static String logPath = ""; // 错误日志保存的位置

	@SuppressLint("NewApi")
	public static boolean checkDeviceHasNavigationBar(Context context) {
		boolean hasMenuKey = ViewConfiguration.get(context)
				.hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap
				.deviceHasKey(KeyEvent.KEYCODE_BACK);
		// A navigation bar is assumed only when both a permanent menu key and a back key are
		// missing.
		return !hasMenuKey && !hasBackKey;
	}

	/**
	 * Deletes a directory tree depth-first: each child is removed recursively and then deleted
	 * again, so the directory is empty by the time it is deleted itself.
	 */
	public static void deleteAll(File path) {

		if (path == null || path.list() == null) {
			return;
		}
		if (path.isFile()
				|| (path.list() != null && path.list().length == 0)) {
			path.delete();
		} else {
			File[] files = path.listFiles();
			for (int x = 0; x < files.length; x++) {
				deleteAll(files[x]);
				files[x].delete();
			}
			if (!path.exists())
				return;
			path.delete();
		}
	}

	/**
	 * The first id found is persisted under "DEVICEID", so every later call returns that cached
	 * value instead of probing again.
	 */
	public static String getDeviceId(Context context, SharedPreferences sh) {
		String id = sh.getString("DEVICEID", null);
		if (id != null) {
			return id;
		}

		// This is reached only with no cached value, so the serial-number probe always runs here.
		// SystemProperties is a hidden class, so it is reached by reflection and any failure
		// leaves id unchanged.
		if (TextUtils.isEmpty(id) || isZeros(id))
			try { // 通过系统属性读取序列号
				Class<?> c = Class.forName("android.os.SystemProperties");
				Method get = c.getMethod("get", String.class);
				id = (String) get.invoke(c, "ro.serialno");
			} catch (Exception e) {
			}

		if (TextUtils.isEmpty(id)) {
			try {
				id = Secure.getString(context.getContentResolver(),
						Secure.ANDROID_ID);
			} catch (Exception e) {
			}
		}
		// The last fallback is the current time in milliseconds as text, which is why the value
		// must be persisted: a second call would otherwise produce a different id.
		if (TextUtils.isEmpty(id)) {
			id = System.currentTimeMillis() + "";
		}
		// commit() writes synchronously, so the id is stored before this method returns.
		sh.edit().putString("DEVICEID", id).commit();
		return id;
	}

	/**
	 * Counts '0' characters anywhere in the string, not just consecutive ones: ten zeros give
	 * false, eleven give true, and null counts as zeros.
	 */
	public static boolean isZeros(String id) {
		if (id == null) {
			return true;
		}
		char[] idDate = id.toCharArray();
		int count = 0;
		for (char c : idDate) {
			if (c == '0') {
				count++;
			}
		}
		return count > 10;
	}

	/**
	 * Type 1 reports at once, type 2 only after a year since the first recorded call, and any
	 * other value (including -1 from getReportType) sends nothing.
	 */
	public static void reportCheck(Context context, int reportType,
			String appkey, SharedPreferences sh) {
		switch (reportType) {
		case 1:
			sendReport(appkey);
			break;

		case 2:
			reportLogAfterYear(context, sh, appkey);
			break;

		default:
			break;
		}

	}

	/**
	 * 超过1年，发送log
	 */
	public static void reportLogAfterYear(Context context,
			SharedPreferences sh, String appkey) {
		// The first call stores its own time, so the one-year window starts from the first check
		// rather than from any real install event.
		long saveTime = sh.getLong("PELROFEN-SDK-INSTALL-TIME", -1);
		if (saveTime == -1) {
			saveTime = System.currentTimeMillis();
			sh.edit().putLong("PELROFEN-SDK-INSTALL-TIME", saveTime).commit();
		}
		// 31,536,000,000 ms; the 1000L literal keeps the product in long arithmetic, where an int
		// would overflow.
		long oneYear = 1000L * 60 * 60 * 24 * 365;

		if (System.currentTimeMillis() > (saveTime + oneYear)) {
			sendReport(appkey);
		}
	}

	public static void sendReport(final String msg) {

		// report does network I/O, so it runs on a new thread each time; exceptions are only
		// printed and nothing reaches the caller.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					report(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	public static String get_nowDate() {
		final Calendar mCalendar = Calendar.getInstance();
		int mYear = mCalendar.get(Calendar.YEAR);
		int mMonth = mCalendar.get(Calendar.MONTH) + 1;
		int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
		// Month and day are not zero-padded, so the ninth day of the first month ends in "-1-9".
		return String.valueOf(mYear) + "-" + String.valueOf(mMonth) + "-"
				+ String.valueOf(mDay);
	}

	public static void writeEror_to_txt(Context cxt, String string)
			throws IOException {
		// The files directory and the name are joined with a separator, so the log sits inside
		// that directory.
		setPelrofenLogPath(cxt.getFilesDir() + File.separator + "PelrofenLog.txt");
		File file = new File(logPath);
		if (!file.exists())
			file.createNewFile();
		String content = "时间:" + CommonUtil.get_nowDate() + "---error:" + string;
		FileWriter fw = null;
		try {
			// append is false, so each call replaces the whole file and it holds only the latest
			// entry.
			fw = new FileWriter(file, false);
			fw.write(content + "\r\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fw != null)
				fw.close();
		}

	}

	/**
	 * 向服务器上报APPKEY及设备信息
	 */
	public static String report(String id) {
		try {
			String pl = "Android" + android.os.Build.VERSION.RELEASE;
			java.lang.String mm = android.os.Build.MODEL;
			String pv = "1.0.6";
			String p = "CCRSDK";
			String version = "Sampleco";
			Locale locale = java.util.Locale.getDefault();
			// Locale text is lower-cased and cut to five characters, e.g. "zh_CN_#Hans" becomes
			// "zh_cn".
			java.lang.String language = locale.toString().toLowerCase();
			language = language.substring(0,
					language.length() > 5 ? 5 : language.length());

			String urlStr = "https://download.sampleco.example/app/query_updates2?"
					+ "ID=" + urlencode(id) + "&PL=" + urlencode(pl) + "&PV="
					+ pv + "&P=" + p + "&VE=" + version + "&M="
					+ urlencode(mm) + "&L=" + locale.getCountry() + "&LANG="
					+ language;

			HttpURLConnection conn = (HttpURLConnection) new URL(urlStr)
					.openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			int statusCode;
			try {
				// Only the status code is read; the body is ignored, and the connection is
				// released in finally even if this throws. Each timeout is 3000 ms.
				statusCode = conn.getResponseCode();
			} finally {
				conn.disconnect();
			}
			LogUtils.log("report info: ", "" + urlStr);
			LogUtils.log("report code", "" + statusCode);
		} catch (Exception e) {

			e.printStackTrace();
		}
		// Always returns null, whether or not the request succeeded.
		return null;
	}

	public static String urlencode(String str) {
		try {
			return java.net.URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Falls back to the unencoded text so the caller still gets a usable query value.
			return str;
		}
	}

	/**
	 * 由APPKEY获取过期时间
	 */
	public static String getExpireDate(String keyString) {
		LogUtils.log("getExpireDate() called with: key = [" + keyString + "]");
		if (TextUtils.isEmpty(keyString)) {
			return "error";
		}
		try {
			String dateStr;
			// The date is the five hex characters that end one before the last '-'; the character
			// just before the dash is the report type read by getReportType. Example: "2710F"
			// parses to 160015, plus 20000000 gives 20160015, which passes the 20150000 check.
			int index = keyString.lastIndexOf('-');

			if (index > 0) {
				int begin = index - 6;
				int end = index - 1;
				dateStr = keyString.substring(begin, end);
			} else {
				dateStr = keyString.substring(20, 25);
			}

			String[] kss = keyString.split("-");
			int date;
			// A 26-character first segment selects the 20000000 base; other lengths add 20002000.
			if (kss[0].length() == 26) {
				date = Integer.parseInt(dateStr, 16) + 20000000;
			} else {
				date = Integer.parseInt(dateStr, 16) + 20002000;
			}

			// Results below 20150000 return null, while unparsable hex returns "error". Short keys
			// can throw StringIndexOutOfBoundsException, which is not caught here.
			if (date < 20150000) {
				return null;
			}
			return date + "";
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "error";
		}
	}

	public static int getReportType(String keyString) {
		try {
			int index = keyString.lastIndexOf('-');
			if (index > 0) {
				// Reads the single digit just before the last '-', or the key's final character
				// when there is no dash; a non-digit gives -1.
				String type = keyString.substring(index - 1, index);
				return Integer.parseInt(type);
			} else {
				String type = keyString.substring(keyString.length() - 1,
						keyString.length());
				return Integer.parseInt(type);
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 取APPKEY最后一个'-'之后的部分，经ROT13转换后返回
	 */
	public static String getVenodrId(String keyString) {
		int index = keyString.lastIndexOf('-');

		if (index > 0) {
			int begin = index + 1;
			try {
				String vendorId = keyString.substring(begin);
				int length = vendorId.length();
				char[] cc = new char[length];
				for (int i = 0; i < length; i++) {
					cc[i] = convert(vendorId.charAt(i));
				}
				return new String(cc);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		}
		return null;
	}

	/**
	 * Shifts letters 13 places within their own case, e.g. 'a' to 'n' and 'n' back to 'a' ('n'+13
	 * is past 'z'), so applying it twice restores the input; other characters pass through.
	 */
	public static char convert(char ch) {
		char result;
		if (ch >= 'a' && ch <= 'z') {
			result = (char) (((ch + 0x0d) <= 'z') ? (ch + 0x0d) : (ch - 0x0d));
		} else if (ch >= 'A' && ch <= 'Z') {
			result = (char) (((ch + 0x0d) <= 'Z') ? (ch + 0x0d) : (ch - 0x0d));
		} else {
			result = ch;
		}
		return result;
	}

	/**
	 * Returns the uppercase hex MD5 of the first signing certificate only, or null when none
	 * exists or the lookup fails.
	 */
	private static String getSignature(Context ctx, String pkgName) {

		try {
			PackageInfo pis = ctx.getPackageManager().getPackageInfo(pkgName,
					PackageManager.GET_SIGNATURES);
			Signature[] sigs = pis.signatures;

			if (sigs.length > 0) {
				return stringMD5(sigs[0].toByteArray());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	private static String stringMD5(byte[] binaryData) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(binaryData);
			return byteArrayToHex(messageDigest.digest());
		} catch (Exception e) {
			return null;
		}
	}

	private static String byteArrayToHex(byte[] bits) {
		char[] HEX_CHAR_TABLE = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'A', 'B', 'C', 'D', 'E', 'F', };
		StringBuilder sb = new StringBuilder(); // 用来拼接字符串
		for (byte b : bits) { // 遍历字节数组，通过位运算转换成字符放到缓冲区中
			// The byte is signed, so the shift can sign-extend (0xFF >> 4 is -1); masking with
			// 0x0F keeps the index in 0–15, giving "FF".
			sb.append(HEX_CHAR_TABLE[(b >> 4) & 0X0F]); // 取字节中高 4 位的数字转换
			sb.append(HEX_CHAR_TABLE[b & 0X0F]); // 取字节中低 4 位的数字转换
		}
		return sb.toString();

	}

	public static String getPkgSigKeyLog(Context ctx, String appkey) {

		StringBuffer sb = new StringBuffer();
		sb.append("请将下面日志发送给Sampleco技术支持：");
		String pkgName = ctx.getPackageName();
		String pkgSig = KeyEncryptor.getSignature(ctx, pkgName);
		sb.append("Pkg:" + pkgName + "\n");
		sb.append("Sig:" + pkgSig + "\n");
		sb.append("Appkey:" + appkey + "\n");
		sb.append("code:" + resultCode + "\n");
		sb.append("msg:" + commentMsg(resultCode) + "\n");
		// The expiry is added only for keys of at least 26 characters, where the date slice can be
		// taken.
		if (appkey.length() >= 26) {
			sb.append("ExpireDate:" + IdCardScanSdk.getExpireDate(appkey) + "\n");
		}
		// 网络返回
		if (!TextUtils.isEmpty(lastWebResponse)) {
			sb.append("web response:" + lastWebResponse + "\n");
		}
		if (resultCode != -100) {
			sb.append("init code:" + resultCode + "\n");
			sb.append("init msg:" + commentMsg(resultCode) + "\n");
		}
		// The text is also written to the log file; write failures are ignored and the text is
		// still returned.
		try {

			writeEror_to_txt(ctx, sb.toString());
		} catch (IOException e) {
		}

		return sb.toString();

	}

	/**
	 * @return 获取日志路径
	 */
	public static String getPelrofenLogPath() {
		return logPath;
	}

	public static void setPelrofenLogPath(String paths) {
		logPath = paths;
	}

	public static String stampToDate(String stamp) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The stamp is epoch milliseconds; non-numeric text throws NumberFormatException, and the
		// output uses the default time zone.
		long time = new Long(stamp);
		return format.format(new Date(time));
	}

	/**
	 * @param code
	 *            初始化时得到的code
	 * @return 与之对应的失败描述
	 */

	public static String commentMsg(int code) {

		switch (code) {
		case -9:
			return "模型文件加载错误";
		case -3:
		case 103:
			return "超过时间限制";
		case 302:
			return "SDK未授权";
		case 0:// 成功
			return "初始化成功";
		case 202:
			return "其他错误";
		case 205:
			return "包名/签名错误";
		case 201:
			return "签名有误";
		case 203:
			return "服务器错误";
		case 204:
			return "网络错误";

		// key 错误
		case -1:
		case 102:
			return "AppKEY错误";
		case -2:
		case 101:
			return "包名有误";
		case 104:
			return "达到设备限制";

		// Unlisted codes, including the -100 sentinel, yield null, which the log then prints as
		// "null".
		default:
			return null;

		}
	}

}
