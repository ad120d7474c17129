/*
 * Runs the analytics library's background work on a dedicated HandlerThread. When the looper is
 * ready it creates a Handler that dispatches on msg.what. Depending on the code, it stores a
 * non-fatal crash, adopts or registers a user, marks a user not current and unregisters it,
 * registers or updates the device, sends opt-in or opt-out status, or resends device info. The
 * cases share static state in UInfoProcessor, DInfoProcessor and ApiBuilder's engine, whose
 * network stack makes every request, and messages are handled one at a time on this thread. Device
 * setup is posted at the front of the queue as soon as the handler exists.
 */
package com.zoho.zanalytics;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

public class LPThread extends HandlerThread {
	/**
	 * Message codes matched in handleMessage's switch; senders put one in msg.what and, for some,
	 * a Crash or UInfo in msg.obj.
	 */
	private static final int SEND_CRASH = 1;
	private static final int CHECK_DETAILS = 2;
	private static final int CHECK_USER_INFO = 3;
	private static final int CREATE_DEVICE_INFO = 4;
	private static final int SET_OPT_IN = 7;
	private static final int OPT_OUT = 8;
	private static final int SEND_DINFO_ALONE = 9;

	/**
	 * Null until onLooperPrepared runs on the new thread, so callers must wait for that before
	 * posting.
	 */
	public Handler handler;
	public LPThread(String name, int priority) {
		super(name, priority);
	}
	
	@Override
	public void onLooperPrepared() {
		handler = new Handler(getLooper()) {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				
				int what = msg.what;

				switch (what) {
					case SEND_CRASH: {
						Object obj = msg.obj;
						// A missing or wrong-typed obj is ignored silently.
						if (obj != null && obj instanceof Crash) {

							Crash crash = (Crash) obj;
							try {

								ContentValues values = new ContentValues();

								values.put("d_id", BasicInfo.getDInfoId());

								// The crash row gets u_id "-1" when no user is known or the
								// current user is anonymous, else that user's local id.
								if (UInfoProcessor.getUInfo() == null) {
									values.put("u_id", "-1");
								} else if (UInfoProcessor.getUInfo().anonymous.equals("true")) {
									values.put("u_id", "-1");
								} else
									values.put("u_id", UInfoProcessor.getUInfo().localId);

								values.put("crash_info", crash.toString());
								values.put("stacktrace", crash.stackTrace);

								// Any failure while building or inserting the row is swallowed, so
								// the crash is dropped without notice.
								DataManager.getManager().connect().insert("nonfatal", null, values);

							} catch (Exception e) {
							}

						}
					}
					break;
					// Expects a UInfo; looks it up by email, then either adopts the stored row or
					// inserts a new one.
					case CHECK_DETAILS: {
						Object obj = msg.obj;
						if (obj != null && obj instanceof UInfo) {
							Cursor cursor = null;
							UInfo info = (UInfo) obj;
							UInfo uInfo = null;
							try {
								// A NOCASE comparison gives a case-insensitive
								// equality check on the email.
								cursor = DataManager.getManager().connect().query("uinfo", null, "emailid = ? COLLATE NOCASE", new String[]{info.emailId}, null, null, null);
								// Only the first matching row is read.
								if (cursor != null && cursor.getCount() > 0) {
									cursor.moveToFirst();
									uInfo = new UInfo();
									uInfo.localId = cursor.getInt(cursor.getColumnIndex("_id"));
									uInfo.emailId = cursor.getString(cursor.getColumnIndex("emailid"));
									uInfo.isPfx = cursor.getString(cursor.getColumnIndex("dclispfx"));
									uInfo.dclPfx = cursor.getString(cursor.getColumnIndex("dclpfx"));
									uInfo.dclBd = cursor.getString(cursor.getColumnIndex("dclbd"));
									uInfo.anonymous = cursor.getString(cursor.getColumnIndex("anonymous"));
									uInfo.jpId = cursor.getString(cursor.getColumnIndex("jp_id"));
									uInfo.dontSend = cursor.getString(cursor.getColumnIndex("donttrack"));
									uInfo.sendCrash = cursor.getString(cursor.getColumnIndex("should_send_crash"));

								}
							} catch (Exception e) {
							} finally {
								if (cursor != null) {
									cursor.close();
								}
							}

							// For a known user the stored ids and prefixes are kept, while the
							// anonymous, donttrack and crash flags come from the incoming info.
							if (uInfo != null) {
								uInfo.anonymous = info.anonymous;
								uInfo.dontSend = info.dontSend;
								uInfo.sendCrash = info.sendCrash;

								ApiBuilder.switchUser(uInfo);

								UInfoProcessor.uInfo = uInfo;
								UInfoProcessor.isUserAvailable = true;

								int index = -1;
								// The loop keeps the last index whose entry equals info; that
								// entry is replaced by uInfo, which moves it to the end of the
								// list.
								for (int i = 0; i < UInfoProcessor.allUInfo.size(); i++) {
									if (info.equals(UInfoProcessor.allUInfo.get(i))) {
										index = i;
									}
								}
								if (index != -1) {
									UInfoProcessor.allUInfo.remove(index);
									UInfoProcessor.allUInfo.add(uInfo);
								}
								// Returning here skips the engine enable/disable sync at the end
								// of this case, which the new-user path and a non-UInfo obj still
								// reach.
								return;
							} else {
								// A new user is inserted first so its localId, returned by
								// addUInfo, is set before switchUser and the list add.
								info.localId = ApiBuilder.addUInfo(info);

								ApiBuilder.switchUser(info);

								UInfoProcessor.allUInfo.add(info);

								// Only a user flagged current becomes UInfoProcessor.uInfo;
								// otherwise the registration check below looks at whichever user
								// was already current.
								if (info.isCurrent) {
									UInfoProcessor.uInfo = info;
									UInfoProcessor.isUserAvailable = true;
								}

								try {
									// Registration runs only while the current user has no jpId; a
									// null current user throws here and is caught and logged.
									if (UInfoProcessor.uInfo.jpId == null || UInfoProcessor.uInfo.jpId.isEmpty()) {

										JSONRequest request = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
										HashMap<String, String> headers = new HashMap<>();
										headers.put("zak", ApiBuilder.engine.getApiToken());
										headers.put("mam", UInfoProcessor.uInfo.emailId);
										headers.put("uuid", Utils.getDeviceUdId());
										String regUrl = "";
										// With a device jpId the user is registered under that
										// device; otherwise the device-less registration URL is
										// used.
										if (DInfoProcessor.dInfoObj.jpId != null && !DInfoProcessor.dInfoObj.jpId.isEmpty()) {
											regUrl = ApiBuilder.getUserRegApi(DInfoProcessor.dInfoObj.jpId);
										} else {
											regUrl = ApiBuilder.getUserRegApi();
										}

										String regResponse = ApiBuilder.engine.networkStack.performRequestWithHeader(regUrl, "POST", request, headers, ApiBuilder.engine.overridedUserAgent);

										// The response's "data" string is the new user jpId,
										// stored both in memory and in the uinfo table.
										String jpId = new JSONObject(regResponse).getString("data");

										UInfoProcessor.uInfo.jpId = jpId;
										ApiBuilder.updateUserJpId(UInfoProcessor.getUInfo().emailId, jpId);

									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						// Brings the engine's status in line with ZAnalytics.isEnabled(), calling
						// setEnabled only when they differ.
						if (ZAnalytics.isEnabled()) {
							if (ApiBuilder.engine != null && !ApiBuilder.engine.status) {
								ApiBuilder.engine.setEnabled((Application) Utils.getContext(), true);
							}
						} else {
							if (ApiBuilder.engine != null && ApiBuilder.engine.status) {
								ApiBuilder.engine.setEnabled((Application) Utils.getContext(), false);
							}
						}

					}
					break;

					// Expects a UInfo; clears its iscurrent flag in the table and, when both
					// device and user jpIds exist, sends the unregister request.
					case CHECK_USER_INFO: {
						Object o = msg.obj;
						if (o != null && o instanceof UInfo) {
							UInfo info = (UInfo) o;
							// A null email becomes "" so the selection argument is never null.
							String mail = info.emailId != null ? info.emailId : "";

							try {
								ContentValues values = new ContentValues();
								values.put("iscurrent", "0");
								DataManager.getManager().connect().update("uinfo", values, "emailid = ? ", new String[]{mail});
							} catch (Exception e) {
							}
							try {
								if (DInfoProcessor.dInfoObj.jpId != null && !DInfoProcessor.dInfoObj.jpId.isEmpty() && info.jpId != null && !info.jpId.isEmpty()) {

									String unregUrl = ApiBuilder.getUserUnRegApi(DInfoProcessor.dInfoObj.jpId, info.jpId);
									HashMap<String, String> headers = new HashMap<>();
									headers.put("zak", ApiBuilder.engine.getApiToken());

									// The unregister POST carries no body and its response is
									// ignored.
									ApiBuilder.engine.networkStack.performRequestWithHeader(unregUrl, "POST", null, headers, ApiBuilder.engine.overridedUserAgent);

								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					break;
					// Loads device and user info first, then stops early, after disabling
					// analytics, when it is turned off.
					case CREATE_DEVICE_INFO: {
						try {
							DInfoProcessor.getDInfoId();
							UInfoProcessor.setUInfoOnInit();

							if(!ZAnalytics.isEnabled()) {
								Application context = (Application) Utils.getContext();
								ZAnalytics.disable(context);
								return;
							}

							if (DInfoProcessor.dInfoObj.jpId == null || DInfoProcessor.dInfoObj.jpId.equals("")) {

								JSONRequest request = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
								HashMap<String, String> headers = new HashMap<>();
								headers.put("zak", ApiBuilder.engine.getApiToken());
								headers.put("uuid", Utils.getDeviceUdId());
								String url, response = null;
								// More than one stored device-info row picks the update API;
								// otherwise the device is registered through the device-id API.
								if (DInfoProcessor.totalDeviceInfoCount>1) {
									url = ApiBuilder.getUpdateDeviceApi();

									response = ApiBuilder.engine.networkStack.performRequestWithHeader(url, "POST", request, headers, ApiBuilder.engine.overridedUserAgent);

								} else {
									url = ApiBuilder.getDeviceIdApi();

									response = ApiBuilder.engine.networkStack.performRequestWithHeader(url, "POST", request, headers, ApiBuilder.engine.overridedUserAgent);
								}
								if (response != null) {
									// The returned "data" becomes the device jpId in the table and
									// in DInfoProcessor.dInfoObj, so later user and opt calls can
									// use it.
									String jpId = new JSONObject(response).getString("data");
									ApiBuilder.updateJpId("" + DInfoProcessor.getDInfoId(), jpId);

									// Keep the in-memory device info in sync
									DInfoProcessor.dInfoObj.jpId = jpId;
								}
							}
							// Runs whether or not a jpId was just fetched; ApiBuilder is enabled
							// when that status key is set.
							if (ApiBuilder.getStatus("zanal_config_sync_adapter")) {
								ApiBuilder.enable();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
					case SET_OPT_IN: {
						try {
							UInfo uInfo = UInfoProcessor.getUInfo();
							DInfo dInfo = DInfoProcessor.dInfoObj;

							HashMap<String,String> headers = new HashMap<>();
							headers.put("zak", ApiBuilder.engine.getApiToken());
							headers.put("uuid", Utils.getDeviceUdId());
							JSONObject object = new JSONObject();
							object.put("deviceinfo",dInfo.getJson());
							JSONRequest request = new JSONRequest(object.toString());

							// Builds the opt-status URL with "true" in one of three forms: both
							// device and user jpIds, device jpId only, or neither. The last two
							// add the user's email as the mam header when known.
							String url = "";
							if(dInfo.jpId!=null && uInfo!=null && uInfo.jpId!=null){
								url = ApiBuilder.getOptStatusApi(BasicInfo.getDInfo().jpId,UInfoProcessor.getUInfo().jpId,"true");
							}
							else if(dInfo.jpId!=null){
								url = ApiBuilder.getOptStatusApi(dInfo.jpId,null,"true");
								if(uInfo!=null && uInfo.emailId!=null) {
									headers.put("mam", uInfo.emailId);
									headers.put("isMamEncrypted", "false");
								}
							}
							else {
								url = ApiBuilder.getOptStatusApi("true");
								if(uInfo!=null && uInfo.emailId!=null){
									headers.put("mam",uInfo.emailId);
									headers.put("isMamEncrypted","false");
								}
							}

							if(!url.equals("")) {
								String response = ApiBuilder.engine.networkStack.performRequestWithHeader(url, "POST", request, headers, ApiBuilder.engine.overridedUserAgent);

								// Success is taken as a response containing "2000"; only then is
								// the user marked non-anonymous in the table and in memory.
								if (response != null && response.contains("2000")) {
									ApiBuilder.setAnonymity(uInfo.emailId,"false");
									UInfoProcessor.getUInfo().anonymous = "false";
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					break;
					// Mirrors SET_OPT_IN with "false" in the URL; on success the user is marked
					// anonymous instead.
					case OPT_OUT: {
						try {
							UInfo uInfo = UInfoProcessor.getUInfo();
							DInfo dInfo = DInfoProcessor.dInfoObj;

							HashMap<String,String> headers = new HashMap<>();
							headers.put("zak", ApiBuilder.engine.getApiToken());
							headers.put("uuid", Utils.getDeviceUdId());
							JSONObject object = new JSONObject();
							object.put("deviceinfo",dInfo.getJson());
							JSONRequest request = new JSONRequest(object.toString());

							String url = "";
							if(dInfo.jpId!=null && uInfo!=null && uInfo.jpId!=null){
								url = ApiBuilder.getOptStatusApi(BasicInfo.getDInfo().jpId,UInfoProcessor.getUInfo().jpId,"false");
							}
							else if(dInfo.jpId!=null){
								url = ApiBuilder.getOptStatusApi(dInfo.jpId,null,"false");
								if(uInfo!=null && uInfo.emailId!=null) {
									headers.put("mam", uInfo.emailId);
									headers.put("isMamEncrypted", "false");
								}
							}
							else {
								url = ApiBuilder.getOptStatusApi("false");
								if(uInfo!=null && uInfo.emailId!=null){
									headers.put("mam",uInfo.emailId);
									headers.put("isMamEncrypted","false");
								}
							}

							if(!url.equals("")) {
								String response = ApiBuilder.engine.networkStack.performRequestWithHeader(url, "POST", request, headers, ApiBuilder.engine.overridedUserAgent);

								if (response != null && response.contains("2000")) {
									ApiBuilder.setAnonymity(uInfo.emailId,"true");
									UInfoProcessor.getUInfo().anonymous = "true";
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					break;
					// Expects a UInfo. Posts the device info twice with the same body, first to
					// the URL dcMapping(null, "US") returns, whose response is ignored, then to
					// the device-id API built for info.
					case SEND_DINFO_ALONE: {

						Object o = msg.obj;
						if(o!=null && o instanceof UInfo) {
							UInfo info = (UInfo) o;
							try {
								JSONRequest request = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
								HashMap<String, String> headers = new HashMap<>();
								headers.put("zak", ApiBuilder.engine.getApiToken());
								headers.put("uuid", Utils.getDeviceUdId());

								HashMap<String, String> headers2 = new HashMap<>();
								headers2.put("zak", ApiBuilder.engine.getApiToken());
								headers2.put("uuid", Utils.getDeviceUdId());

								ApiBuilder.engine.networkStack.performRequestWithHeader(ApiBuilder.dcMapping(null, "US"), "POST", request, headers2, ApiBuilder.engine.overridedUserAgent);


								String response = ApiBuilder.engine.networkStack.performRequestWithHeader(ApiBuilder.getDeviceIdApi(info), "POST", request, headers, ApiBuilder.engine.overridedUserAgent);

								// Only the second response sets the device jpId, in the table and
								// in memory.
								if (response != null) {
									String jpId = new JSONObject(response).getString("data");
									ApiBuilder.updateJpId("" + DInfoProcessor.getDInfoId(), jpId);

									// Keep the in-memory device info in sync
									DInfoProcessor.dInfoObj.jpId = jpId;
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}
					break;
				}

			}
		};
		Message message = new Message();
		message.what = CREATE_DEVICE_INFO;
		// Posting at the front puts device setup ahead of any message sent before it is dequeued.
		handler.sendMessageAtFrontOfQueue(message);
	}
}
