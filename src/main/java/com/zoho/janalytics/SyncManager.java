/*
 * Sends analytics data to the server, either straight from in-memory lists or by draining rows
 * read through DataWrapper as SyncModel chunks. The upload methods post small lists at once and
 * hand lists over 50 items to DataWrapper instead of sending them. syncAll drains stored sessions,
 * events, screens, crashes, non-fatal reports and API stats in that order, through
 * Singleton.controller.networkExecutor. Stored rows are deleted only after a response passes each
 * method's check, so failed data stays stored for a later run. Each method catches Exception
 * itself and returns quietly.
 */
package com.zoho.janalytics;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the data synchronization with server
 *
 */
public class SyncManager {

	/**
	 * Each drain below catches its own exceptions, so a failure in one kind does not skip the
	 * kinds after it.
	 */
	public static void syncAll() {
		try {
			syncSessions();
			syncEvents();
			syncScreens();
			syncCrashes();
			syncCrashDumps();
			syncApis();
		} catch (Exception e) {
		}
	}

	/**
	 * Null or empty input does nothing. More than 50 events are stored with
	 * DataWrapper.insertEvents and not sent. With 50 or fewer, all go in one POST; for example, 51
	 * events are stored and 50 are sent. The response is not checked here, and nothing is stored
	 * when the send fails.
	 */
	static void uploadEvents(ArrayList<Event> events) {
		try {
			if (events != null && events.size() > 0) {
				if (events.size() > 50) {
					DataWrapper.insertEvents(events);
				} else {
					JSONObject in = new JSONObject();
					// Uses the current device info from BasicInfo, whereas the sync methods use
					// the stored DInfo of each combination.
					in.put("deviceinfo", BasicInfo.getDeviceInfo());
					JSONArray ja = new JSONArray();
					for (Event event : events) {
						ja.put(event.toJson());
					}
					in.put("events", ja);
					JSONRequest r = new JSONRequest(in.toString());

					// This call passes no UInfo to the URL builder, unlike the sync paths, which
					// build the URL from the stored user info.
					Singleton.controller.networkExecutor.execute(ApiBuilder.getAddEventsUrl(), "POST", r, Singleton.controller.errorListener);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same 50-item rule as uploadEvents; the items go under the "screenviews" key.
	 */
	static void uploadScreens(ArrayList<Screen> screens) {

		try {
			if (screens != null && screens.size() > 0) {
				if (screens.size() > 50) {
					DataWrapper.insertScreens(screens);
				} else {
					JSONObject in = new JSONObject();
					in.put("deviceinfo", BasicInfo.getDeviceInfo());
					JSONArray ja = new JSONArray();
					for (Screen event : screens) {
						ja.put(event.toJSON());
					}
					in.put("screenviews", ja);
					JSONRequest r = new JSONRequest(in.toString());

					Singleton.controller.networkExecutor.execute(ApiBuilder.getAddScreenViewsUrl(), "POST", r, Singleton.controller.errorListener);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same 50-item rule as uploadEvents; API stats go under the "requests" key.
	 */
	static void uploadApis(ArrayList<Api> apis) {
		try {
			if (apis != null && apis.size() > 0) {
				if (apis.size() > 50) {
					DataWrapper.insertApis(apis);
				} else {
					JSONObject in = new JSONObject();
					in.put("deviceinfo", BasicInfo.getDeviceInfo());
					JSONArray ja = new JSONArray();
					for (Api api : apis) {
						ja.put(api.toJson());
					}
					in.put("requests", ja);
					JSONRequest r = new JSONRequest(in.toString());

					Singleton.controller.networkExecutor.execute(ApiBuilder.getAddApiStatsUrl(), "POST", r, Singleton.controller.errorListener);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Wraps one session in a one-element array and returns the raw server response. It returns
	 * null if building or sending throws, including when session is null.
	 */
	static String uploadSession(Session session) {
		String response = null;
		try {
			JSONObject in = new JSONObject();
			in.put("deviceinfo", BasicInfo.getDeviceInfo());
			JSONArray ja = new JSONArray();
			ja.put(session.toJSON());
			in.put("sessions", ja);
			JSONRequest r = new JSONRequest(in.toString());

			response = Singleton.controller.networkExecutor.execute(ApiBuilder.getAddSessionsUrl(), "POST", r, Singleton.controller.errorListener);
		} catch (Exception e) {
		}
		return response;
	}

	/**
	 * Sends the file at getFilePath as the body, with the crash info JSON URL-encoded as UTF-8 and
	 * appended as the crashinfo parameter. It returns the response, or null for a null model or
	 * any exception. Nothing is deleted here.
	 */
	static String uploadCrashInfo(SyncModel crashModel) {
		String response = null;
		try {
			if (crashModel != null) {
				UInfo userInfo = DataWrapper.getUserInfoById(crashModel.getAppKey());
				FileRequest r = new FileRequest(crashModel.getFilePath());
				response = Singleton.controller.networkExecutor.execute(ApiBuilder.getAddAndroidCrashReportUrl(userInfo) + "&crashinfo="
						+ URLEncoder.encode(crashModel.getCrashInfo().toString(), "utf-8"), "POST", r, Singleton.controller.errorListener);
			}
		} catch (Exception e) {
		}
		return response;
	}

	/**
	 * Walks crash rows with a cursor, starting after id "0" and then after each processed rowKey,
	 * so each row is tried at most once per run. Any non-null response counts as delivered and
	 * deletes the row. Rows whose send fails stay for the next run.
	 */
	private static void syncCrashes() {
		try {
			SyncModel crashModel = DataWrapper.getCrashSyncModelAfterId("0");
			if (crashModel != null) {
				boolean hasMore = true;
				while (hasMore) {
					UInfo userInfo = DataWrapper.getUserInfoById(crashModel.getAppKey());
					String rowKey = crashModel.getRowKey();
					FileRequest r = new FileRequest(crashModel.getFilePath());

					String response = Singleton.controller.networkExecutor.execute(ApiBuilder.getAddAndroidCrashReportUrl(userInfo) + "&crashinfo="
							+ URLEncoder.encode(crashModel.getCrashInfo().toString(), "utf-8"), "POST", r, Singleton.controller.errorListener);

					if (response != null) {
						DataWrapper.deleteCrash(rowKey);
					}
					// The next read starts after this rowKey instead of re-reading the first row.
					// Without that, a row that keeps failing would loop here forever.
					crashModel = DataWrapper.getCrashSyncModelAfterId(rowKey);

					if (crashModel != null) {
						hasMore = true;
					} else {
						hasMore = false;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same cursor walk as syncCrashes, but for non-fatal reports, using their own URL and delete
	 * call.
	 */
	private static void syncCrashDumps() {
		try {
			SyncModel crashModel = DataWrapper.getNonFatalSyncModelAfterId("0");
			if (crashModel != null) {
				boolean hasMore = true;
				while (hasMore) {
					UInfo userInfo = DataWrapper.getUserInfoById(crashModel.getAppKey());
					String rowKey = crashModel.getRowKey();
					FileRequest r = new FileRequest(crashModel.getFilePath());

					String response = Singleton.controller.networkExecutor.execute(ApiBuilder.getAddAndroidNonFatalUrl(userInfo) + "&crashinfo="
							+ URLEncoder.encode(crashModel.getCrashInfo().toString(), "utf-8"), "POST", r, Singleton.controller.errorListener);

					if (response != null) {
						DataWrapper.deleteNonFatal(rowKey);
					}
					crashModel = DataWrapper.getNonFatalSyncModelAfterId(rowKey);

					if (crashModel != null) {
						hasMore = true;
					} else {
						hasMore = false;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * For each stored combination, the first value is used as the user id and the second as the
	 * device id. The same fetch is repeated until it returns no chunk. A chunk whose send fails is
	 * read again on the next pass, so the counter caps each pair at 15 attempts per run. For
	 * example, with 20 pending chunks that all succeed, 15 are sent and 5 wait for the next
	 * syncAll.
	 */
	private static void syncEvents() {
		try {
			ArrayList<UDCombination> combinations = DataWrapper.getUDCombinations("event");
			if (combinations != null && combinations.size() > 0) {
				for (UDCombination com : combinations) {
					int i = 0;
					while (true) {
						// Appending "" turns both combination values into Strings for the
						// DataWrapper lookups.
						SyncModel model = DataWrapper.getEventSyncModel(com.getSecondValue() + "", com.getFirstValue() + "");
						// A missing chunk, a null items array or reaching 15 attempts ends this
						// pair's loop.
						if (model != null && i < 15 && model.getItems() != null) {
							i++;
							JSONObject in = new JSONObject();
							UInfo userInfo = DataWrapper.getUserInfoById(com.getFirstValue() + "");
							DInfo dInfo = DataWrapper.getDeviceInfoById(com.getSecondValue() + "");
							if (dInfo == null) {
								// Without device info the pair's events are dropped for this time
								// key and app key. The break then moves on to the next
								// combination.
								DataWrapper.deleteEvents(null, model.getTimeKey(), model.getAppKey());
								break;
							}
							in.put("deviceinfo", dInfo.toJson());
							in.put("events", model.getItems());
							JSONRequest r = new JSONRequest(in.toString());

							String response = Singleton.controller.networkExecutor.execute(ApiBuilder.getAddEventsUrl(userInfo), "POST", r,
									Singleton.controller.errorListener);

							// Only a response containing "success" counts as delivered; a null or
							// other response leaves the chunk stored for the next pass.
							if (response != null && response.contains("success")) {
								// Deletion is keyed by rowKey, timeKey and appKey, and only the
								// chunk that was just sent is removed.
								DataWrapper.deleteEvents(model.getRowKey(), model.getTimeKey(), model.getAppKey());
							}
						} else {
							break;
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same per-pair loop and 15-attempt cap as syncEvents, for API stats under the "requests" key.
	 */
	private static void syncApis() {
		try {
			ArrayList<UDCombination> combinations = DataWrapper.getUDCombinations("api");
			if (combinations != null && combinations.size() > 0) {
				for (UDCombination com : combinations) {
					int i = 0;
					while (true) {
						SyncModel model = DataWrapper.getApiSyncModel(com.getSecondValue() + "", com.getFirstValue() + "");
						if (model != null && i < 15 && model.getItems() != null) {
							i++;

							JSONObject in = new JSONObject();
							UInfo userInfo = DataWrapper.getUserInfoById(com.getFirstValue() + "");
							DInfo dInfo = DataWrapper.getDeviceInfoById(com.getSecondValue() + "");
							if (dInfo == null) {
								// A missing device drops the data and moves on to the next pair.
								DataWrapper.deleteApis(null, model.getTimeKey(), model.getAppKey());
								break;
							}
							in.put("deviceinfo", dInfo.toJson());
							in.put("requests", model.getItems());
							JSONRequest r = new JSONRequest(in.toString());

							String response = Singleton.controller.networkExecutor.execute(ApiBuilder.getAddApiStatsUrl(userInfo), "POST", r,
									Singleton.controller.errorListener);

							// The "success" substring check decides deletion here as in
							// syncEvents.
							if (response != null && response.contains("success")) {
								DataWrapper.deleteApis(model.getRowKey(), model.getTimeKey(), model.getAppKey());
							}
						} else {
							break;
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same per-pair loop and 15-attempt cap as syncEvents, for screen views under the
	 * "screenviews" key.
	 */
	private static void syncScreens() {
		try {
			ArrayList<UDCombination> combinations = DataWrapper.getUDCombinations("screen");
			if (combinations != null && combinations.size() > 0) {
				for (UDCombination com : combinations) {
					int i = 0;
					while (true) {
						SyncModel model = DataWrapper.getScreenSyncModel(com.getSecondValue() + "", com.getFirstValue() + "");
						if (model != null && i < 15 && model.getItems() != null) {
							i++;

							JSONObject in = new JSONObject();
							UInfo userInfo = DataWrapper.getUserInfoById(com.getFirstValue() + "");
							DInfo dInfo = DataWrapper.getDeviceInfoById(com.getSecondValue() + "");
							if (dInfo == null) {
								// A missing device drops the data and moves on to the next pair.
								DataWrapper.deleteScreens(null, model.getTimeKey(), model.getAppKey());
								break;
							}
							in.put("deviceinfo", dInfo.toJson());
							in.put("screenviews", model.getItems());
							JSONRequest r = new JSONRequest(in.toString());

							String response = Singleton.controller.networkExecutor.execute(ApiBuilder.getAddScreenViewsUrl(userInfo), "POST", r,
									Singleton.controller.errorListener);

							if (response != null && response.contains("success")) {
								DataWrapper.deleteScreens(model.getRowKey(), model.getTimeKey(), model.getAppKey());
							}
						} else {
							break;
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same per-pair loop and 15-attempt cap as syncEvents, for stored sessions. syncAll runs this
	 * first, before the other kinds.
	 */
	private static void syncSessions() {
		try {
			ArrayList<UDCombination> combinations = DataWrapper.getUDCombinations("session");
			if (combinations != null && combinations.size() > 0) {
				for (UDCombination com : combinations) {
					int i = 0;
					while (true) {
						SyncModel model = DataWrapper.getSessionSyncModel(com.getSecondValue() + "", com.getFirstValue() + "");
						if (model != null && i < 15 && model.getItems() != null) {
							i++;

							JSONObject in = new JSONObject();
							UInfo userInfo = DataWrapper.getUserInfoById(com.getFirstValue() + "");
							DInfo dInfo = DataWrapper.getDeviceInfoById(com.getSecondValue() + "");
							if (dInfo == null) {
								// A missing device drops the data and moves on to the next pair.
								DataWrapper.deleteSessions(null, model.getTimeKey(), model.getAppKey());
								break;
							}
							in.put("deviceinfo", dInfo.toJson());
							in.put("sessions", model.getItems());
							JSONRequest r = new JSONRequest(in.toString());

							String response = Singleton.controller.networkExecutor.execute(ApiBuilder.getAddSessionsUrl(userInfo), "POST", r,
									Singleton.controller.errorListener);

							// Sessions are deleted only after a "success" response; other
							// responses leave them for a later run.
							if (response != null && response.contains("success")) {
								DataWrapper.deleteSessions(model.getRowKey(), model.getTimeKey(), model.getAppKey());
							}
						} else {
							break;
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
