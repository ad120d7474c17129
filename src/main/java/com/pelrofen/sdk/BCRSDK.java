/*
 * Wraps the native card-recognition engine behind one shared instance and adds a device identity,
 * server calls and engine updates around it. InitEngine must run first, because it sets settings,
 * cacheDir, the update callback, the stored device id and, for one engine vendor, regionCode, and
 * the later methods read these. RecognizeCard runs the native recognizer, can crop and rotate the
 * card into cacheDir, and can upload a scaled copy on a background thread. The VCF answer from
 * that upload reaches the caller through ResultCallback before the call returns. Update checks and
 * reports run on their own threads and hand downloaded engine and data files to OnUpdateCallback.
 */
package com.pelrofen.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.pelrofen.nativelib.BCREngine;
import com.pelrofen.sdk.newkey.KeyEncryptor;
import com.pelrofen.sdk.utils.LogUtils;
import com.pelrofen.sdkinner.BaseSdk;
import com.pelrofen.sdkinner.JsonWriter;
import com.pelrofen.sdkinner.NetworkException;
import com.pelrofen.sdkinner.SdkException;
import com.pelrofen.sdkinner.SdkSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCRSDK extends BaseSdk {
	/**
	 * Adapts a plain ResultCallback to the ProgressCallback the engine takes. Each result method
	 * forwards to the wrapped callback, or returns true when none was given.
	 */
	public static class DefaultProgressCallback implements com.pelrofen.sdk.BCRSDK.ProgressCallback {
		public ResultCallback callback;

		public DefaultProgressCallback(ResultCallback callback) {
			this.callback = callback;
		}

		@Override
		public boolean onImageProcessed(int imageRet, String name) {
			if (callback != null) {
				return callback.onImageProcessed(imageRet, name);
			}
			return true;
		}

		@Override
		public int onProgress(int progress) {
			// Progress is ignored, and the engine always gets 1 back.
			return 1;
		}

		@Override
		public boolean onReceivePrecisedResult(int ret, ContactInfo info) {
			if (callback != null) {
				return callback.onReceivePrecisedResult(ret, info);
			}
			return true;
		}

		@Override
		public boolean onRecognize(int ret, ContactInfo info) {
			if (callback != null) {
				return callback.onRecognize(ret, info);
			}
			return true;
		}

	}

	public static interface OnUpdateCallback {
		void onEngineUpdate(String libPath, String dataPath);
	}

	public static interface ProgressCallback extends com.pelrofen.sdk.BCRSDK.ResultCallback {
		int onProgress(int percent);
	}

	public static interface ResultCallback {
		boolean onImageProcessed(int ret, String name);

		boolean onReceivePrecisedResult(int ret, ContactInfo info);

		boolean onRecognize(int ret, ContactInfo info);
	}

	/**
	 * Eagerly created singleton; the constructor is private, so getInstance is the only way to
	 * reach it.
	 */
	public static BCRSDK instance = new BCRSDK();
	public SdkSettings settings;
	public File cacheDir;
	public OnUpdateCallback updateCallback;
	public String vendorId = "Acme";
	public String deviceId = null;

	/**
	 * Indexed by regionCode: 0 to 3 match the four hosts in this order, and getRegionCode yields
	 * 1, 2 or 3 (or -1 for none).
	 */
	public java.lang.String[] apiHosts = new java.lang.String[] { "https://bcrs-cn.acme.example/bcr",
			"https://bcrs-jp.acme.example/bcr", "https://bcrs-us.acme.example/bcr", "https://bcrs-eu.acme.example/bcr" };
	/**
	 * -1 means no region host is chosen, so getAPI falls back to BaseSdk.
	 */
	public int regionCode = -1;

	private BCRSDK() {
	}

	/**
	 * Once the current time passes startTime plus the fixed offset, each call adds one to the
	 * InitTimes counter in prefs and then starts sendReport.
	 */
	private void innerCheck(long startTime) {
		if (System.currentTimeMillis() > startTime + 1471228928L) {
			int initTimes = settings.prefs.getInt("InitTimes", 0) + 1;
			settings.prefs.edit().putInt("InitTimes", initTimes).commit();
			if (initTimes % 1 == 0) {
				sendReport();
			}
		}
	}

	public String DecodeQRYUV(byte[] yuv, int width, int height) {
		return BCREngine.DecodeQRYUV(yuv, width, height);
	}

	/**
	 * Returns the eight ints the engine fills for one detected edge set, or null when the engine
	 * reports a negative code.
	 */
	public int[] DetectCardEdge(byte[] data, int width, int height) {
		int edges[] = new int[8];
		int result = BCREngine.DetectCardEdge(data, width, height, edges);
		if (result < 0) {
			return null;
		} else {
			return edges;
		}
	}

	/**
	 * The buffer holds up to ten sets of eight ints. A return of num = 2 copies the first 16
	 * values into the list.
	 */
	public List<Integer> DetectCardEdgeArray(byte[] data, int width, int height, int maxNum) {
		int edges[] = new int[8 * 10];
		int num = BCREngine.DetectCardEdgeArray(data, width, height, edges, maxNum);
		if (num < 0) {
			return null;
		} else {
			List<Integer> edgeList = new ArrayList<Integer>();
			for (int i = 0; i < num * 8; i++) {
				edgeList.add(edges[i]);
			}
			return edgeList;
		}
	}

	public int DetectImagePathType(String imagePath) {
		return BCREngine.DetectImagePathType(imagePath);
	}

	public int DetectImageType(byte[] imageData, int width, int height) {
		return BCREngine.DetectImageType(imageData, width, height);
	}

	/**
	 * Only type 1 is redirected. For example, with regionCode 3, getAPI(1) returns the fourth
	 * host, and every other type still comes from BaseSdk.
	 */
	@Override
	public String getAPI(int type) {
		if (regionCode != -1 && type == 1) {
			return apiHosts[regionCode];
		} else {
			return super.getAPI(type);
		}
	}

	public int ImageProcessDataWithBorder(byte[] data, int[] edges, String outputPath) {
		return BCREngine.ImageProcessDataWithBorder(data, outputPath, edges);
	}

	/**
	 * These three overloads fill in defaults for the full InitEngine: libraryPath null and
	 * isChinese true where they are left out.
	 */
	public int InitEngine(Context mContext, File cacheDir, String usName, String engineDataDir, OnUpdateCallback callback) {
		return InitEngine(mContext, cacheDir, usName, null, engineDataDir, callback, true);
	}

	public int InitEngine(Context mContext, File cacheDir, String usName, String engineDataDir, OnUpdateCallback callback,
			boolean isChinese) {
		return InitEngine(mContext, cacheDir, usName, null, engineDataDir, callback, isChinese);
	}

	public int InitEngine(Context mContext, File cacheDir, String usName, String libraryPath, String engineDataDir,
			OnUpdateCallback callback) {
		return InitEngine(mContext, cacheDir, usName, libraryPath, engineDataDir, callback, true);
	}

	public int InitEngine(Context mContext, File cacheDir, String usName, String libraryPath, String engineDataDir,
			OnUpdateCallback callback, boolean isChinese) {
		// cacheDir, the callback and settings are stored before anything else, because
		// checkSDKUpdate and the recognition methods read them.
		this.cacheDir = cacheDir;
		this.updateCallback = callback;
		if (settings == null) {
			settings = new SdkSettings(mContext);
		}
		SharedPreferences sp = settings.prefs;
		String deviceId = sp.getString("KEY_DEVICEID", null);
		// a stored id of 64 characters is reused as it is
		if (deviceId == null || deviceId.length() != 64) {
			deviceId = null;
			boolean zeroCountOk = false;
			if (!TextUtils.isEmpty(deviceId) && deviceId != null) {
				char[] chars = deviceId.toCharArray();
				int count = 0;
				for (char c : chars) {
					if (c == '0') {
						count++;
					}
				}
				if (count <= 10) {
					zeroCountOk = true;
				}
			}
			if (!zeroCountOk) {
				try {
					Class<?> c = Class.forName("android.os.SystemProperties");
					Method get = c.getMethod("get", String.class);
					deviceId = (String) get.invoke(c, "ro.serialno");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = System.currentTimeMillis() + "";
			}
			deviceId = KeyEncryptor.encrypt(deviceId, "");
			sp.edit().putString("KEY_DEVICEID", deviceId).commit();
		}
		// The device id is kept even when initialization then fails on a null engineDataDir.
		this.deviceId = deviceId;
		if (engineDataDir == null) {
			return -1;
		}
		LogUtils.log("getversion:", BCREngine.GetVersion() + "");
		LogUtils.log("InitEngine", "0");
		int i = super.initIDCardScan(mContext, engineDataDir, usName, libraryPath, vendorId);
		LogUtils.log("InitEngine", i + "");
		if (updateCallback != null) {
			// The update check runs only when an update callback was given, since its results are
			// only delivered through that callback.
			checkSDKUpdate();
		}
		// For one engine vendor, regionCode picks the host. isChinese forces index 0; otherwise
		// the locale decides, and an unmatched country leaves -1, which disables precise queries.
		if ("HuaWei".equals(BCREngine.GetVendor())) {
			if (isChinese) {
				regionCode = 0;
			} else {
				regionCode = getRegionCode();
			}
		}
		return i;
	}

	@Deprecated
	private ContactInfo[] QueryCardUpdates(final ContactInfo[] cards) throws SdkException {
		final ContactInfo[] result = new ContactInfo[cards.length];
		operation("/dm/cardupdate", new ConnectionCallback() {
			@Override
			public void post(HttpsURLConnection conn) {
				try {
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					OutputStream out = conn.getOutputStream();
					JsonWriter json = new JsonWriter(new OutputStreamWriter(out, "utf-8"));
					json.beginObject();
					json.name("device_id").value(deviceId);
					json.name("vendor_id").value(vendorId);
					String timeStamp = String.valueOf(System.currentTimeMillis() / 1000l);
					json.name("time_stamp").value(timeStamp);
					String token = BCREngine.GenToken(timeStamp);
					json.name("token").value(token);
					json.name("data").beginArray();
					for (ContactInfo info : cards) {
						json.beginObject();
						if (info.getPersonId() != null) {
							json.name("person_id").value(info.getPersonId());
						}
						if (info.hasFeature()) {
							json.name("image_eigenvalue").value(info.getFeatureBase64());
						}
						json.name("vcf_info").value(info.toJSONObject());
						json.endObject();
						json.flush();
					}
					json.endArray().endObject().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onResponseOk(HttpsURLConnection conn, int code) throws SdkException {
				try {
					String json = getBody(conn.getInputStream());
					JSONObject obj = new JSONObject(json);
					int rc = obj.optInt("code");
					// A non-zero server code is raised as SdkException carrying the server
					// message.
					if (rc != 0) {
						throw new SdkException(rc, obj.optString("message"));
					}
					JSONArray array = (JSONArray) obj.get("data");
					for (int i = 0, len = result.length; i < len; i++) {
						result[i] = new ContactInfo(array.getJSONObject(i));
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, 0);
		return result;
	}

	/**
	 * Checks at most once every seven days (604800000 ms); the default of -1 lets the first call
	 * through.
	 */
	public void checkSDKUpdate() {
		long lastCheckTime = settings.prefs.getLong("KEY_LAST_CHECK_UPDATE_TIME", -1l);
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastCheckTime < 7 * 24 * 3600 * 1000l) {
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					String[] updates = querySDKUpdate();
					// The check time is saved only after the query returns without an exception,
					// so a failed query is retried on the next call.
					settings.prefs.edit().putLong("KEY_LAST_CHECK_UPDATE_TIME", currentTime).commit();
					String engineFilePath = null;
					// Each header URL that is present is downloaded into a fixed file name in
					// cacheDir. The callback then gets both paths, null for the part not updated,
					// and it runs on this background thread.
					if (updates[0] != null) {
						File engineFile = new File(cacheDir.getAbsolutePath() + "/" + "libBCREngine" + "." + "so");
						OutputStream out = new FileOutputStream(engineFile);
						try {
							downloadFile(updates[0], out);
						} finally {
							out.close();
						}
						engineFilePath = cacheDir.getAbsolutePath() + "/" + "libBCREngine" + "." + "so";
					}
					String dataFilePath = null;
					if (updates[1] != null) {
						File dataFile = new File(cacheDir.getAbsolutePath() + "/" + "tmp" + "." + "dat");
						OutputStream out = new FileOutputStream(dataFile);
						try {
							downloadFile(updates[1], out);
						} finally {
							out.close();
						}
						dataFilePath = cacheDir.getAbsolutePath() + "/" + "tmp" + "." + "dat";
					}
					if ((engineFilePath != null || dataFilePath != null) && updateCallback != null) {
						updateCallback.onEngineUpdate(engineFilePath, dataFilePath);
					}
				} catch (SdkException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Streams the response body into out in 1024-byte chunks and always closes out. An IOException
	 * is rethrown as SdkException with code -201.
	 */
	private void downloadFile(String url, final OutputStream out) throws SdkException {
		operation(url, new ConnectionCallback() {
			@Override
			public void onResponseOk(HttpsURLConnection conn, int code) throws SdkException {
				int len = 0;
				try {
					InputStream in = conn.getInputStream();
					byte[] buffer = new byte[1024];
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
					throw new SdkException(-201, e);
				} finally {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}, -1);
	}

	/**
	 * Appends the signing salt to the token and hashes the result with toMD516; used for the key
	 * in precise queries.
	 */
	private String encrypt(String token) {
		return toMD516(token + "-YOUR_SIGNING_SALT");
	}

	public static int getAuthSuccessSign() {
		return 0;
	}

	public static int getDetectRgbFormat() {
		return 1;
	}

	public static int getDetectYuv420spFormat() {
		return 0;
	}

	/**
	 * Decodes only the image header, so no pixels are loaded. Width and height come back as -1
	 * when the file cannot be decoded.
	 */
	private int[] getImageSize(String path) {
		int[] result = new int[2];
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		result[0] = opts.outWidth;
		result[1] = opts.outHeight;
		return result;
	}

	public static BCRSDK getInstance() {
		return instance;
	}

	public static String getMyVersion() {
		return "1.0.10.20161110";
	}

	/**
	 * Maps the default locale's country to an apiHosts index: US gives 2, JP gives 1, a listed
	 * European country such as DE gives 3, and anything else gives -1.
	 */
	private int getRegionCode() {
		String country = Locale.getDefault().getCountry();
		String[] eu = new String[] { "AT", "BE", "BG", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
				"IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB", "NO", "IS", "LI" };
		int regionCode = -1;
		if ("US".equalsIgnoreCase(country)) {
			regionCode = 2;
		} else if ("JP".equalsIgnoreCase(country)) {
			regionCode = 1;
		} else {
			for (int i = 0; i < eu.length; i++) {
				if (eu[i].equalsIgnoreCase(country)) {
					regionCode = 3;
					break;
				}
			}
		}
		return regionCode;
	}

	public static String getSdkName() {
		return "CamCardSDK";
	}

	/**
	 * A path is judged only by its extension, heif or heic. Bytes must start with three zero bytes
	 * and carry heic or heif at offsets 8 to 11. Arrays too short for these reads throw, and the
	 * catch turns that into false.
	 */
	private boolean isImageHeif(String imagePath, byte[] imageData) {
		if (imagePath != null && !imagePath.isEmpty()) {
			return (getFileExtension(imagePath).equalsIgnoreCase("heif") || getFileExtension(imagePath).equalsIgnoreCase("heic"));
		}

		if (imageData != null) {
			int start = 0;

			try {
				byte[] head = { imageData[start], imageData[start + 1], imageData[start + 2] };
				start = 8;
				byte[] brand = { imageData[start], imageData[start + 1], imageData[start + 2], imageData[start + 3] };
				if (head[0] != 0 || head[1] != 0 || head[2] != 0)
					return false;
				if ((brand[0] == 'h') && (brand[1] == 'e') && (brand[2] == 'i')
						&& ((brand[3] == 'c') || (brand[3] == 'f'))) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * Bytes count as JPEG when they begin with the FF D8 start marker and end with the FF D9 end
	 * marker. An empty array fails the index reads and gives false.
	 */
	private boolean isImageJpg(String imagePath, byte[] imageData) {
		if (imagePath != null && !imagePath.isEmpty()) {
			return getFileExtension(imagePath).equalsIgnoreCase("jpg") || getFileExtension(imagePath).equalsIgnoreCase("jpeg");
		}

		if (imageData != null) {
			int start = 0;

			try {
				int iImageSize = (int) imageData.length;
				if ((imageData[iImageSize - 2] == (byte) 0xFF) && (imageData[iImageSize - 1] == (byte) 0xD9)
						&& (imageData[start] == (byte) 0xFF) && (imageData[start + 1] == (byte) 0xD8))
					return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	private boolean isImagePng(String imagePath, byte[] imageData) {
		if (imagePath != null && !imagePath.isEmpty()) {
			if (getFileExtension(imagePath).equalsIgnoreCase("png"))
				return true;
			else
				return false;
		}

		if (imageData != null) {
			int start = 0;

			try {
				int iImageSize = (int) imageData.length;
				// data shorter than ten bytes is not taken as PNG
				if (iImageSize < 10)
					return false;
				// Compares the first seven bytes with the PNG file signature.
				if ((imageData[start] != (byte) 0x89) || (imageData[start + 1] != (byte) 0x50)
						|| (imageData[start + 2] != (byte) 0x4E) || (imageData[start + 3] != (byte) 0x47)
						|| (imageData[start + 4] != (byte) 0x0D) || (imageData[start + 5] != (byte) 0x0A)
						|| (imageData[start + 6] != (byte) 0x1A))
					return false;
				else
					return true;
			} catch (Exception e) {
			}
		}

		return false;
	}

	/**
	 * PNG counts on every API level, HEIF only from API level P onward. Callers re-encode these
	 * types to JPEG before recognition.
	 */
	private boolean isSupportImageTypeOtherThanJpg(String imagePath, byte[] imageData) {
		if (isImagePng(imagePath, imageData))
			return true;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
			if (isImageHeif(imagePath, imageData))
				return true;
		}
		return false;
	}

	/**
	 * Builds the update query from the device id, the platform level, the engine version, the
	 * product name and the vendor. The reply carries the engine URL and the data URL in two
	 * headers; an absent header leaves its slot null.
	 */
	private String[] querySDKUpdate() throws SdkException {
		String deviceId = this.deviceId;
		String platform = "Android " + android.os.Build.VERSION.SDK_INT;
		String libVersion = BCREngine.GetVersion();
		String name = "CamCardSDK_AD_" + vendorId.toUpperCase();
		String url = new StringBuilder().append("/query_updates2?ID=").append(urlencode(deviceId))
				.append("&PL=").append(urlencode(platform)).append("&PV=").append(libVersion).append("&P=")
				.append(urlencode(name)).append("&VE=").append(vendorId).toString();
		final String[] result = new String[2];
		operation(url, new ConnectionCallback() {
			@Override
			public void onResponseOk(HttpsURLConnection conn, int code) {
				String engineFile = conn.getHeaderField("X-IS-LIB-UPDATE-URL");
				String dataFile = conn.getHeaderField("X-IS-SDK-TMPLT-UPDATE-URL");
				result[0] = engineFile;
				result[1] = dataFile;
			}
		}, 2);
		return result;
	}

	/**
	 * Used as the report: it issues an update query and discards the answer.
	 */
	private String report() throws SdkException {
		querySDKUpdate();
		return null;
	}

	/**
	 * Same as RecognizeCardWithProgress, with the callback wrapped so that progress is ignored.
	 */
	public int RecognizeCard(byte[] imageData, int[] languages, boolean crop, boolean precised, ResultCallback callback) {
		return RecognizeCardWithProgress(imageData, languages, crop, precised, new DefaultProgressCallback(callback));
	}

	public int RecognizeCardWithProgress(byte[] imageData, int[] languages, boolean crop, boolean precised,
			com.pelrofen.sdk.BCRSDK.ProgressCallback callback) {
		// The language and progress callback are set on the engine before recognition, because the
		// engine uses them during RecognizeCard.
		BCREngine.SetLanguage(languages);
		BCREngine.SetProgressCallback(callback);
		Thread queryTh = null;
		// PNG or HEIF bytes are decoded and re-encoded as JPEG at quality 100, and the recognizer
		// and crop step get the JPEG bytes.
		if (imageData != null && isSupportImageTypeOtherThanJpg(null, imageData)) {
			Bitmap btp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			btp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			btp.recycle();
			imageData = baos.toByteArray();
		}
		BCREngine.Result result = BCREngine.RecognizeCard(imageData);
		int ret = result.getResultCode();
		if (callback != null) {
			ContactInfo info = new ContactInfo(result);
			callback.onRecognize(result.getResultCode(), info);
		}

		// A negative recognition code ends the call with no crop and no precise query.
		if (ret < 0) {
			return ret;
		}
		String imgPath = null;
		if (crop) {
			String out_path = cacheDir.getAbsolutePath() + File.separator + "crop.jpg";
			String out_rotation = cacheDir.getAbsolutePath() + File.separator + "crop_rotation.jpg";

			ret = BCREngine.ImageProcessData(imageData, out_path);
			// Rotation undoes the detected angle; an angle of 90 gives 270. The cropped card is
			// rotated into crop_rotation.jpg at quality 70, and the callback gets that path, or
			// null when cropping returned a negative code.
			int rotation = 360 - result.getRotateAngle();
			BCREngine.ScaleImage(out_path, rotation, 1.0f, 70, out_rotation);
			LogUtils.log("imgprocess", "out_rotation:" + out_rotation + ",ret:" + ret);
			if (callback != null) {
				callback.onImageProcessed(ret, ret < 0 ? null : out_rotation);
			}
			imgPath = out_path;
		}
		String scaledImagePath = cacheDir.getAbsolutePath() + "/" + "scaled.jpg";
		// The longest side is scaled down to 1920. For example, 3840x2160 gives 0.5, while
		// 1280x720 gives 1.5, which is clamped to 1.0 so small images are never enlarged. Without
		// a crop, the original bytes are first written to source.jpg to give the scaler a file.
		if (precised || crop) {
			int imageW = 1920;
			float scaleRatio = 1.0f;
			if (imgPath == null) {
				imgPath = cacheDir.getAbsolutePath() + File.separator + "source.jpg";
				try {
					FileOutputStream fos = new FileOutputStream(imgPath);
					fos.write(imageData);
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			int[] imageSize = getImageSize(imgPath);
			float scale = (float) imageW / Math.max(imageSize[0], imageSize[1]);
			if (scale > 1) {
				scale = scaleRatio;
			}
			int rotation = 360 - result.getRotateAngle();
			ret = BCREngine.ScaleImage(imgPath, rotation, scale, 80, scaledImagePath);
		}
		if (precised) {
			queryTh = queryPrecisedResult(scaledImagePath, callback);
		}
		// Joining here makes onReceivePrecisedResult run before this method returns. The scaled
		// file is deleted only after the upload has read it.
		if (queryTh != null) {
			try {
				queryTh.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		File imgFile = new File(scaledImagePath);
		if (imgFile.exists()) {
			imgFile.delete();
		}
		// Returns 0 once recognition succeeded, whatever the later crop or scale codes were.
		return 0;
	}

	/**
	 * Works like the byte version but takes a file and sets no progress callback. A PNG or HEIF
	 * file is re-encoded to JPEG bytes, and the crop step then uses those bytes instead of the
	 * path.
	 */
	public int RecognizeCard(String imagePath, int[] languages, boolean crop, boolean precised, ResultCallback callback) {
		BCREngine.SetLanguage(languages);
		Thread queryTh = null;
		byte[] imgData = null;
		boolean isBitmap = false;
		BCREngine.Result result = null;
		if (imagePath != null && isSupportImageTypeOtherThanJpg(imagePath, null)) {
			isBitmap = true;
			Bitmap btp = BitmapFactory.decodeFile(imagePath);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			btp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			btp.recycle();
			imgData = baos.toByteArray();
			result = BCREngine.RecognizeCard(imgData);
		} else {
			result = BCREngine.RecognizeCard(imagePath);
		}
		int ret = result.getResultCode();
		if (callback != null) {
			ContactInfo info = new ContactInfo(result);
			callback.onRecognize(result.getResultCode(), info);
		}
		if (ret < 0) {
			return ret;
		}
		if (crop) {
			String out_path = cacheDir.getAbsolutePath() + File.separator + "crop.jpg";
			String out_rotation = cacheDir.getAbsolutePath() + File.separator + "crop_rotation.jpg";
			if (isBitmap) {
				ret = BCREngine.ImageProcessData(imgData, out_path);
			} else {
				ret = BCREngine.ImageProcess(imagePath, out_path);
			}
			int rotation = 360 - result.getRotateAngle();
			ret = BCREngine.ScaleImage(out_path, rotation, 1.0f, 70, out_rotation);
			LogUtils.log("imgprocess", "out_rotation:" + out_rotation + ",ret:" + ret);
			if (callback != null) {
				callback.onImageProcessed(ret, ret < 0 ? null : out_rotation);
			}
		}
		String scaledImagePath = cacheDir.getAbsolutePath() + "/" + "scaled.jpg";
		// Scales from the original file, with the longest side capped at 1024 and quality 70. For
		// example, 2048x1536 gives 0.5, and the scaled copy is made only for a precise query.
		if (precised) {
			int imageW = 1024;
			float scaleRatio = 1.0f;
			int[] imageSize = getImageSize(imagePath);
			float scale = (float) imageW / Math.max(imageSize[0], imageSize[1]);
			if (scale > 1) {
				scale = scaleRatio;
			}
			int rotation = 360 - result.getRotateAngle();
			ret = BCREngine.ScaleImage(imagePath, rotation, scale, 70, scaledImagePath);
		}
		if (precised) {
			queryTh = queryPrecisedResult(scaledImagePath, callback);
		}
		if (queryTh != null) {
			try {
				queryTh.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		File imgFile = new File(scaledImagePath);
		if (imgFile.exists()) {
			imgFile.delete();
		}
		return 0;
	}

	public void ReportCheck() {
	}

	/**
	 * Encodes as UTF-8 form data; if the charset were refused, the input is returned unencoded.
	 */
	private String urlencode(String str) {
		try {
			return URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return str;
		}
	}

	/**
	 * Returns the text after the last dot, so a.b.jpg gives jpg. A name with no dot, or whose only
	 * dot is at index 0, gives an empty string.
	 */
	public String getFileExtension(String imagePath) {
		String extension = "";
		if (imagePath == null || imagePath.isEmpty()) {
			return extension;
		}
		int i = imagePath.lastIndexOf('.');
		if (i > 0) {
			extension = imagePath.substring(i + 1);
		}
		return extension;
	}

	/**
	 * Runs report on a new thread so the caller is not blocked by the network.
	 */
	@Override
	public void sendReport() {
		new Thread(new Runnable() {
			public void run() {
				try {
					report();
				} catch (SdkException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Returns null, with no thread started, for the checked vendor when no region was chosen, and
	 * callers then skip the join. Otherwise the callback always fires on the worker thread: ret 0
	 * with parsed info for a non-empty VCF, else -1 and null.
	 */
	public Thread queryPrecisedResult(final String path, final com.pelrofen.sdk.BCRSDK.ResultCallback callback) {
		if ("HuaWei".equals(BCREngine.GetVendor()) && regionCode == -1) {
			return null;
		}
		Thread th = new Thread(new Runnable() {
			public void run() {
				int ret = -1;
				ContactInfo info = null;
				try {
					String vcf = queryPrecisedResult(path);
					if (!TextUtils.isEmpty(vcf)) {
						info = new ContactInfo.Builder().appendVcf(vcf).create();
						ret = 0;
					}
				} catch (SdkException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (callback != null) {
					callback.onReceivePrecisedResult(ret, info);
				}
			}
		});
		th.start();
		return th;
	}

	/**
	 * The key is the seconds timestamp, a dash, and the salted hash of that same timestamp. The
	 * request body is the raw file at path, and the response body is returned as VCF text, or null
	 * if reading it fails.
	 */
	private String queryPrecisedResult(final String path) throws SdkException {
		String timestamp = System.currentTimeMillis() / 1000 + "";
		String key = timestamp + "-" + encrypt(timestamp);
		String did = deviceId;
		String vid = vendorId;
		String url = new StringBuilder().append("/BCR_VCF3?account=").append("acme").append("&key=")
				.append(urlencode(key)).append("&client_id=").append(urlencode(did)).append("&client_app=")
				.append(urlencode(getSdkName() + "@" + BCRSDK.getMyVersion())).append("&vendor_id=").append(urlencode(vid))
				.append("&dps=1").toString();
		final String[] result = new String[1];
		operation(url, new ConnectionCallback() {
			@Override
			public void onResponseOk(HttpsURLConnection conn, int code) {
				try {
					String vcf = getBody(conn.getInputStream());
					result[0] = vcf;
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void post(HttpsURLConnection conn) throws NetworkException {
				// The file is streamed in 1024-byte chunks. Any failure is rethrown as
				// NetworkException with code 0, and the input file is closed in every case.
				super.post(conn);
				File file = new File(path);
				FileInputStream in = null;
				try {
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					OutputStream out = conn.getOutputStream();
					in = new FileInputStream(file);
					int len = 0;
					byte[] buffer = new byte[1024];
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
					throw new NetworkException(0, e);
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}, 1, 3000);
		return result[0];
	}
}
