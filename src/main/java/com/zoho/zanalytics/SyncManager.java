/*
 * Moves analytics data recorded on the device (crashes, non-fatal errors, sessions, API calls,
 * events, screens, user stats and support tickets) to the server, and removes stored records once
 * a response allows it. Most live paths first write what they are given to the local database,
 * then send it with the current device and user info and delete only the stored rows on success,
 * so a failed send leaves data for the persisted paths. Persisted paths read stored rows back and
 * send them in size-limited batches; sessions, APIs, events and screens are grouped by device id
 * and user id pair, with at most five sends per pair per call. Validator decides both whether a
 * payload is within limits and whether a response lets a record be deleted.
 */
package com.zoho.zanalytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SyncManager ( Helper class for Syncing Offline Data )
 *
 * @see Session
 * @see Api
 * @see Crash
 * @see DInfoProcessor
 * @see UInfoProcessor
 * @see ApiEngine
 * @see DataWrapper
 */

class SyncManager {

    /**
     * All sync work is done in static methods; an instance holds no state.
     */
    public SyncManager() {
    }

    /**
     * syncCrash
     *
     * <p>Sends single crash info object to server and deletes If Successful.</p>
     *
     * @param crash     Crash instance to be sent
     * @param storageId DB id of the stored crash
     * @throws Exception if any.
     */
    public static void syncCrash(Crash crash, String storageId) throws Exception {
        String crashTrace = crash.stackTrace;
        String crashInfo = crash.toString();
        HashMap<String, String> crashPrn = new HashMap<>();
        crashPrn.put("crashinfo", crashInfo);
        crashPrn.put("crashFile.txt", crashTrace);
        // Both the info text and the trace must pass the Validator under their field names; when
        // they do not, nothing is sent and the stored record is kept, unlike syncPersistedCrashes,
        // which deletes such records.
        if (Validator.INSTANCE.validate(crashPrn)) {
            // The crash is sent with the device and user info current now, not with any ids stored
            // alongside it.
            String crashResp = ApiEngine.INSTANCE.sendCrash(crashTrace, crashInfo, DInfoProcessor.dInfoObj, UInfoProcessor.getUInfo());
            // Deletion depends on shouldRemoveRecord, so a failed or rejected send leaves the
            // record for syncPersistedCrashes to retry.
            if (Validator.INSTANCE.shouldRemoveRecord(crashResp)) DataWrapper.deleteCrash(storageId);
        }
    }

    /**
     * syncPersistedCrashes
     *
     * <p> To send persisted crashes to server </p>
     * @throws Exception If there is any Exception while performing this operation
     */
    public static void syncPersistedCrashes() throws Exception {
        // Crash records are read one at a time, starting after "0"; each SyncModel carries its
        // record id as lastId plus the stored uid and did, and null ends the walk.
        SyncModel formedData = DataWrapper.getCrashAfter("0");
        if (formedData != null) {
            do {
                // Each record is sent with the user and device it was stored under, which may
                // differ from the ones current now.
                UInfo uInfo = DataWrapper.getUserById(formedData.uid);
                DInfo dInfo = DataWrapper.getDInfoById(formedData.did);
                HashMap<String, String> crashHashMap = new HashMap<>();
                crashHashMap.put("crashinfo", formedData.formedJson.toString());
                crashHashMap.put("crashFile.txt", formedData.extraData);
                // A record that fails validation is deleted rather than kept, so it is not tried
                // again on every later sync.
                if (Validator.INSTANCE.validate(crashHashMap)) {
                    String crashResp = ApiEngine.INSTANCE.sendCrash(formedData.extraData, formedData.formedJson.toString(), dInfo, uInfo);
                    if (Validator.INSTANCE.shouldRemoveRecord(crashResp))
                        DataWrapper.deleteCrash(formedData.lastId);
                } else DataWrapper.deleteCrash(formedData.lastId);
                // The next read starts after the record just handled, so a record that is not
                // deleted stays stored for a later sync.
                formedData = DataWrapper.getCrashAfter(formedData.lastId);
            } while (formedData != null);
        }
    }

    /**
     * Reports a new crash off the calling thread; it stores the crash before sending it, so a send
     * that fails or never finishes still leaves a record for syncPersistedCrashes.
     */
    public static class CrashSendThread extends Thread {

        /**
         * Both values are set once by the constructor and read in run; a null crashInfo makes run
         * fail at toString, and that error is only logged.
         */
        public String stackTrace = null;
        public JSONObject crashInfo;

        public CrashSendThread(String stackTrace, JSONObject crashInfo) {
            this.stackTrace = stackTrace;
            this.crashInfo = crashInfo;
        }

        public void run() {
            // Thread.run does nothing here, since no Runnable was given to the Thread constructor.
            super.run();
            try {
                String crashInfoObj = crashInfo.toString();
                HashMap<String, String> crashPrn = new HashMap<>();
                crashPrn.put("crashinfo", crashInfoObj);
                crashPrn.put("crashFile.txt", stackTrace);
                if (Validator.INSTANCE.validate(crashPrn)) {
                    // The row id from addCrash is kept as text so that exactly this record can be
                    // deleted after an accepted send.
                    String currentCrashId = String.valueOf(DataWrapper.addCrash(stackTrace, crashInfoObj));
                    String resp = ApiEngine.INSTANCE.sendCrash(stackTrace, crashInfoObj, DInfoProcessor.dInfoObj, UInfoProcessor.getUInfo());
                    if (Validator.INSTANCE.shouldRemoveRecord(resp))
                        DataWrapper.deleteCrash(currentCrashId);
                }
            } catch (Exception ex) {
                // Errors are only logged, so nothing thrown in this path leaves the thread.
                Utils.printErrorLog(ex);
            }
        }
    }

    /**
     * syncPersistedNonFatal
     *
     * <p>To send persisted non fatal errors to server </p>
     * @throws Exception If there is any Exception while performing this operation
     */
    public static void syncPersistedNonFatal() throws Exception {
        // Same record-by-record walk as syncPersistedCrashes, over the stored non-fatal errors.
        SyncModel formedData = DataWrapper.getNonFatalAfter("0");
        if (formedData != null) {
            do {
                UInfo uInfo = DataWrapper.getUserById(formedData.uid);
                DInfo dInfo = DataWrapper.getDInfoById(formedData.did);
                HashMap<String, String> crashHashMap = new HashMap<>();
                crashHashMap.put("crashinfo", formedData.formedJson.toString());
                crashHashMap.put("crashFile.txt", formedData.extraData);
                if (Validator.INSTANCE.validate(crashHashMap)) {
                    String nonFatalInfo = formedData.formedJson.toString();
                    HashMap<String, String> headers = new HashMap<>();
                    HashMap<String, String> params = new HashMap<>();
                    // Headers and query params are assembled here with the stored device and user
                    // identity, and the request then goes straight to the engine's network stack
                    // instead of through an ApiEngine send method.
                    ApiUtils.addCommonHeaders(headers);
                    ApiUtils.addCommonParams(params);
                    ApiUtils.addIdentity(headers, params, dInfo, uInfo);
                    params.put("crashinfo", nonFatalInfo);
                    // The non fatal log is attached as a file, its info goes in the query
                    FileRequest fileRequest = new FileRequest("crashFile.txt", formedData.extraData);
                    String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "addandroidnonfatal?" + ApiUtils.getCommonParams(params);
                    // The info is appended as a crashinfo query value, URL-encoded as UTF-8; the
                    // call is a POST that carries the log file, the built headers and the engine's
                    // user agent override.
                    String crashResp = Singleton.engine.networkStack.performRequestWithHeader(url + "&crashinfo="
                            + URLEncoder.encode(params.get("crashinfo"), "utf-8"), "POST", fileRequest, headers,
                            Singleton.engine.overridedUserAgent);
                    // Only a response accepted by shouldRemoveRecord deletes the record; otherwise
                    // the walk moves on and the record stays stored.
                    if (Validator.INSTANCE.shouldRemoveRecord(crashResp))
                        DataWrapper.deleteNonFatal(formedData.lastId);
                } else DataWrapper.deleteNonFatal(formedData.lastId);
                // As with crashes, the next read starts after the record just handled.
                formedData = DataWrapper.getNonFatalAfter(formedData.lastId);
            } while (formedData != null);
        }
    }

    /**
     * syncLiveSession
     *
     * <p>Stores the Session object, sends it to server and deletes it If Successful.</p>
     *
     * @param session Session instance to be sent
     * @throws Exception if any.
     */
    public static void syncLiveSession(Session session) throws Exception {
        // sid stays -1 unless the insert succeeds; the insert's long row id is narrowed to int.
        int sid = -1;
        try {
            // The session is written to the session table, tagged with the current device id and
            // the identity-checked user id, before the send, so it stays stored if the send fails.
            ContentValues contentValues = new ContentValues();
            contentValues.put("d_id", DInfoProcessor.getDInfoId());
            contentValues.put("u_id", UInfoProcessor.getUInfoIdWithIdentityCheck());
            contentValues.put("sessioninfo", session.toString());
            sid = (int) DataManager.getManager().connect().insert("session", null, contentValues);
        } catch (Exception ex) {
            Utils.printErrorLog(ex);
        }
        String currentSessionId = String.valueOf(sid);
        // The session goes alone as a one-element array, with the current device and user info.
        String resp = ApiEngine.INSTANCE.sendSessions(new JSONArray().put(session.getJson()), DInfoProcessor.dInfoObj, UInfoProcessor.getUInfo());
        // Any non-null response deletes the row here, without the shouldRemoveRecord check used by
        // the other paths.
        if (resp != null)
            DataManager.getManager().connect().delete("session", "_id = ?", new String[]{currentSessionId});
    }

    /**
     * syncPersistedSessions
     *
     * <p>To send persisted Sessions to server </p>
     * @throws Exception If there is any Exception while performing this operation
     */
    public static void syncPersistedSessions() throws Exception {
        try {
            // Each device/user id pair is synced on its own, because every sendSessions call
            // carries a single DInfo and UInfo.
            ArrayList<UDCombination> combinationData = DataWrapper.getCombinationData("session");
            if (combinationData == null || combinationData.size() <= 0)
                return;
            for (UDCombination uddc : combinationData) {

                // Counts sends, not only failures: it is raised before every send, so a pair gets
                // at most five sends per call even when each one succeeds.
                int failedAttempts = 0;

                //Sending Sessions For Each u_id, d_id combination
                while (true) {
                    Cursor cursor = null;
                    SyncModel sm = null;
                    try {
                        // Reads up to 200 stored sessions of this pair; rows deleted after each
                        // pass drop out, so later passes see only what remains.
                        cursor = DataManager.getManager().connect().query("session", null, "d_id = ? AND u_id = ? ", new String[]{uddc.dId + "", uddc.uId + ""}, null, null, null, String.valueOf(200));
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            sm = new SyncModel();
                            JSONArray sessionJArray = new JSONArray();
                            ArrayList<JSONObject> sessionJsonList = new ArrayList<>();
                            String lastId = null;
                            do {
                                try {
                                    // A row whose sessioninfo does not parse throws here, is
                                    // skipped by the catch below and does not move lastId.
                                    JSONObject sessionJObj = new JSONObject(cursor.getString(cursor.getColumnIndex("sessioninfo")));
                                    sessionJsonList.add(sessionJObj);
                                    sessionJArray.put(sessionJObj);
                                    // The check covers the batch built so far. The first session
                                    // that makes it too large ends the batch; lastId stays at the
                                    // last session that fit, or takes an oversized first session's
                                    // id, so only rows up to lastId are deleted.
                                    boolean validate = Validator.INSTANCE.validate("sessionBody", sessionJArray.toString());
                                    // Example: for rows 11, 12 and 13, where adding 13 pushes the
                                    // array past the sessionBody limit, the batch holds 11 and 12,
                                    // lastId is 12, and row 13 starts the next pass.
                                    if (validate) {
                                        lastId = cursor.getString(cursor.getColumnIndex("_id"));
                                    } else {
                                        sessionJsonList.remove(sessionJObj);
                                        if (lastId == null)
                                            lastId = cursor.getString(cursor.getColumnIndex("_id"));
                                        break;
                                    }
                                } catch (Exception e) {
                                    //ignore
                                }

                            } while (cursor.moveToNext());
                            // If the very first session is already too large, lastId holds its id
                            // and the array is empty, so it is deleted below without a send.
                            sm.formedJsonArray = new JSONArray(sessionJsonList);
                            sm.lastId = lastId;
                            sm.did = uddc.dId + "";
                            sm.uid = uddc.uId + "";
                        }
                    } catch (Exception ex) {
                        Utils.printErrorLog(ex);
                    } finally {
                        // The cursor is closed before any network call, so it is never held open
                        // during a send.
                        if (cursor != null) cursor.close();
                    }
                    // sm stays null when the pair has no rows left or the query throws; either way
                    // this pair is finished.
                    if (sm == null) break;

                    if (failedAttempts >= 5)
                        break;
                    UInfo uInfo = DataWrapper.getUserById(uddc.uId + "");
                    DInfo dInfo = DataWrapper.getDInfoById(uddc.dId + "");
                    // Without stored device info the sessions cannot be sent, so deleteSessions is
                    // called with a null lastId for the whole pair and the pair is left.
                    if (dInfo == null) {
                        DataWrapper.deleteSessions(null, sm.did, sm.uid);
                        break;
                    }
                    // An empty array with lastId set comes from an oversized first session;
                    // deleting up to its id without a send stops the loop from rereading it, and
                    // it does not count toward the five sends.
                    if (sm.formedJsonArray.length() == 0) {
                        DataWrapper.deleteSessions(sm.lastId, sm.did, sm.uid);
                        continue;
                    }
                    failedAttempts++;
                    String resp = ApiEngine.INSTANCE.sendSessions(sm.formedJsonArray, dInfo, uInfo);
                    // When the response is not accepted nothing is deleted, so the next pass reads
                    // and sends the same batch again, until the five-send limit ends the pair.
                    if (Validator.INSTANCE.shouldRemoveRecord(resp))
                        DataWrapper.deleteSessions(sm.lastId, sm.did, sm.uid);
                }

            }
        } catch (Throwable throwable) {
            // Anything thrown goes to the caller unchanged.
            throw throwable;
        }
    }


    /**
     * syncLiveApis
     *
     * <p>Sends a batch of Api objects to server. The sent and the left out Apis are stored, and the sent ones are deleted If Successful.</p>
     *
     * @param apis List of Api instances to be sent
     * @throws Exception if any.
     */
    public static void syncLiveApis(ArrayList<Api> apis) throws Exception {
        // processedApis holds the JSON of the Apis accepted so far; apiJArray has the same entries
        // plus, if the size check fails, the one entry that broke it.
        ArrayList<JSONObject> processedApis = new ArrayList<>();
        JSONArray apiJArray = new JSONArray();
        // Rejected Apis are removed from the caller's list through this iterator, so after the
        // loop the first processedApis.size() entries of apis are exactly the processed ones.
        Iterator<Api> spliterator = apis.iterator();
        while (spliterator.hasNext()) {
            Api api = spliterator.next();
            HashMap<String, String> apiPrn = new HashMap<>();
            // Example: url "a/b" with params "x=1" is checked as "a/b?x=1"; a null url counts as
            // the empty string.
            String url = api.url == null ? "" : api.url;
            if (api.params != null) {
                url = url + "?" + api.params;
            }
            apiPrn.put("url", url);
            apiPrn.put("method", api.method);
            if (!Validator.INSTANCE.validate(apiPrn)) {
                spliterator.remove();
                continue;
            }
            // An Api with no start time or no end time is dropped.
            if (api.startTime == 0 || api.endTime == 0) {
                spliterator.remove();
                continue;
            }
            JSONObject apiJObj = null;

            if (api.apiId != 0) {
                ApiTrackingValidator trackingValidator = ApiTrackingValidator.INSTANCE;
                String apiIdString = String.valueOf(api.apiId);
                // An Api that already has an id is dropped when that id passes the "apiid" check
                // and is a key in any of the three tracking maps; otherwise it is kept with its
                // own id.
                if (trackingValidator.validate("apiid", apiIdString)
                        && (trackingValidator.patternsToTrack.containsKey(apiIdString)
                        || trackingValidator.simpleMatchWithParam.containsKey(apiIdString)
                        || trackingValidator.simpleMatchToTrack.containsKey(apiIdString))) {
                    spliterator.remove();
                    continue;
                }
                apiJObj = api.getJsonForNetwork();
                processedApis.add(apiJObj);
                apiJArray.put(apiJObj);
            } else {
                // An Api without an id is matched by its url and its params parsed into a map; a
                // match supplies the id, and no match drops the Api.
                String matchedId = ApiTrackingValidator.INSTANCE.matcher(api.url, ApiTracker.paramStringToMap(api.params));
                if (matchedId == null) {
                    spliterator.remove();
                    continue;
                }
                // parseLong throws on an id that is not numeric, and that exception leaves the
                // method before anything is stored.
                api.apiId = (Long.parseLong(matchedId));
                apiJObj = api.getJsonForNetwork();
                processedApis.add(apiJObj);
                apiJArray.put(apiJObj);
            }

            // The size check covers the whole array including the newest entry; the entry that
            // breaks it is taken out of processedApis but stays in apis, where it and every Api
            // not yet examined become the left-out part.
            boolean validate = Validator.INSTANCE.validate("apiBody", apiJArray.toString());
            if (!validate) {
                processedApis.remove(apiJObj);
                break;
            }
        }
        // Example: of five Apis, the first is dropped, the next two are accepted and the fourth
        // breaks the size limit; apis then holds four entries, the first two are sent and the last
        // two are stored as left out.
        if (processedApis.size() > 0) {
            apiJArray = new JSONArray(processedApis);
            int totalSize = apis.size();
            // Left-out Apis are stored without passing through the filters above.
            ArrayList<Api> leftOutApis = new ArrayList<Api>(apis.subList(processedApis.size(), totalSize));
            DataWrapper.addApisList(leftOutApis);
            ArrayList<Api> sentApis = new ArrayList<Api>(apis.subList(0, processedApis.size()));
            // The sent Apis are stored before the send too; the returned id range lets exactly
            // those rows be deleted once the server accepts them.
            Range<String> apiRange = DataWrapper.addApisList(sentApis);
            String resp = ApiEngine.INSTANCE.sendAPIs(apiJArray, DInfoProcessor.dInfoObj, UInfoProcessor.getUInfo());
            // Deletion is keyed by that id range and by the current device id and identity-checked
            // user id.
            if (Validator.INSTANCE.shouldRemoveRecord(resp))
                DataWrapper.deleteApis(apiRange.first, apiRange.last, String.valueOf(DInfoProcessor.getDInfoId()), UInfoProcessor.getUInfoIdWithIdentityCheck());
        } else if (apis.size() > 0) {
            // Reached only when the first Api that passed the filters already broke the size
            // limit; all remaining entries are stored unsent.
            DataWrapper.addApisList(apis);
        }
    }

    /**
     * syncPersistedApis
     *
     * <p>To send persisted Apis to server </p>
     */
    public static void syncPersistedApis() {
        try {
            ArrayList<UDCombination> combinationData = DataWrapper.getCombinationData("api");
            if (combinationData == null || combinationData.size() <= 0)
                return;
            for (UDCombination uddc : combinationData) {

                int failedAttempts = 0;

                //Sending Apis For Each u_id, d_id combination
                while (true) {
                    // getApisByGroup builds the next batch for this pair; null means nothing is
                    // left for it.
                    SyncModel formedData = DataWrapper.getApisByGroup(uddc.dId + "", uddc.uId + "");
                    if (formedData == null) break;
                    // As with sessions, the counter is raised before every send, so each pair gets
                    // at most five sends per call.
                    if (failedAttempts >= 5)
                        break;
                    UInfo uInfo = DataWrapper.getUserById(uddc.uId + "");
                    DInfo dInfo = DataWrapper.getDInfoById(uddc.dId + "");
                    // With no stored device info the pair's Apis are deleted with -1 for both
                    // bounds and the pair is left.
                    if (dInfo == null) {
                        DataWrapper.deleteApis(("-1"), ("-1"), formedData.did, formedData.uid);
                        break;
                    }
                    // An empty batch is deleted up to its lastId without a send and without
                    // counting toward the five.
                    if (formedData.formedJsonArray.length() == 0) {
                        DataWrapper.deleteApis(("-1"), (formedData.lastId), formedData.did, formedData.uid);
                        continue;
                    }
                    failedAttempts++;
                    String resp = ApiEngine.INSTANCE.sendAPIs(formedData.formedJsonArray, dInfo, uInfo);
                    // A response that is not accepted leaves the batch stored, so the next pass
                    // sends it again.
                    if (Validator.INSTANCE.shouldRemoveRecord(resp))
                        DataWrapper.deleteApis(("-1"), (formedData.lastId), formedData.did, formedData.uid);
                }

            }
        } catch (Exception ex) {
            // Errors are logged, not thrown, unlike the session and event variants.
            Utils.printErrorLog(ex);
        }
    }

    /**
     * syncPersistedEvents
     *
     * <p>To send persisted Events to server </p>
     * @throws Exception If there is any Exception while performing this operation
     */
    public static void syncPersistedEvents() throws Exception {
        try {
            ArrayList<UDCombination> combinationData = DataWrapper.getCombinationData("event");
            if (combinationData == null || combinationData.size() <= 0)
                return;
            for (UDCombination uddc : combinationData) {

                int failedAttempts = 0;

                //Sending Events For Each u_id, d_id combination
                while (true) {
                    Cursor cursor = null;
                    SyncModel sm = null;
                    try {
                        // Reads up to 200 stored events of this pair; later passes see only the
                        // rows not yet deleted.
                        cursor = DataManager.getManager().connect().query("event", null, "d_id = ? AND u_id = ? ", new String[]{uddc.dId + "", uddc.uId + ""}, null, null, null, String.valueOf(200));
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            sm = new SyncModel();
                            JSONArray eventJArray = new JSONArray();
                            ArrayList<JSONObject> eventJsonList = new ArrayList<>();
                            String lastId = null;
                            do {
                                try {
                                    // An eventinfo value that does not parse throws, is skipped by
                                    // the catch below and leaves lastId unchanged.
                                    JSONObject eventJObj = new JSONObject(cursor.getString(cursor.getColumnIndex("eventinfo")));
                                    eventJsonList.add(eventJObj);
                                    eventJArray.put(eventJObj);

                                    //Checks whether upcoming record can be accumulated with current set of response
                                    boolean validate = Validator.INSTANCE.validate("eventBody", eventJArray.toString());
                                    if (validate) {
                                        // lastId follows the last event that still fits, so
                                        // deletion after a send stops exactly at the end of the
                                        // batch.
                                        lastId = cursor.getString(cursor.getColumnIndex("_id"));
                                    } else {
                                        /**
                                         * If current record cannot be accumulated with current set of response,
                                         * then current record is removed immediately and will be processed by upcoming call
                                         */
                                        if (lastId == null) {
                                            /*
                                             * If (lastId == null), the current event alone exceeds the permitted size and
                                             * would be retried forever, so its id is kept as lastId and the record gets
                                             * deleted from db instead of being sent
                                             */
                                            eventJsonList.remove(eventJObj);
                                            lastId = cursor.getString(cursor.getColumnIndex("_id"));
                                            break;
                                        } else {
                                            eventJsonList.remove(eventJObj);
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    //ignore
                                }
                            } while (cursor.moveToNext());
                            sm.formedJsonArray = new JSONArray(eventJsonList);
                            sm.lastId = lastId;
                            sm.did = uddc.dId + "";
                            sm.uid = uddc.uId + "";
                        }
                    } catch (Exception ex) {
                        Utils.printErrorLog(ex);
                    } finally {
                        // The cursor is closed before any network call.
                        if (cursor != null) cursor.close();
                    }
                    // sm stays null when no rows remain or the query throws, which ends this pair.
                    if (sm == null) break;
                    if (failedAttempts >= 5)
                        break;
                    UInfo uInfo = DataWrapper.getUserById(uddc.uId + "");
                    DInfo dInfo = DataWrapper.getDInfoById(uddc.dId + "");
                    // With no stored device info the pair's events are deleted with -1 for both
                    // bounds and the pair is left.
                    if (dInfo == null) {
                        DataWrapper.deleteEvents(("-1"), ("-1"), sm.did, sm.uid);
                        break;
                    }
                    // An empty array means the first event alone was too large; it is deleted up
                    // to lastId without a send and without counting toward the five.
                    if (sm.formedJsonArray.length() == 0) {
                        DataWrapper.deleteEvents(("-1"), (sm.lastId), sm.did, sm.uid);
                        continue;
                    }
                    // Raised before every send, so a pair gets at most five sends per call whether
                    // they succeed or not.
                    failedAttempts++;
                    String resp = ApiEngine.INSTANCE.sendEvents(sm.formedJsonArray, dInfo, uInfo);
                    if (Validator.INSTANCE.shouldRemoveRecord(resp))
                        DataWrapper.deleteEvents(("-1"), (sm.lastId), sm.did, sm.uid);
                }

            }
        } catch (Throwable throwable) {
            // Anything thrown goes to the caller unchanged.
            throw throwable;
        }
    }

    /**
     * syncLiveEvents
     *
     * <p>Sends a batch of Event objects to server. The sent and the left out Events are stored, and the sent ones are deleted If Successful.</p>
     *
     * @param events List of Event instances to be sent
     * @throws Exception if any.
     */
    public static void syncLiveEvents(ArrayList<JSONObject> events) throws Exception {
        // reduceStatsToPermissibleLevels gives the events that fit the eventBody limit; the split
        // below treats them as the first processedEvents.size() entries of events.
        ArrayList<JSONObject> processedEvents = new ArrayList<>(ApiUtils.reduceStatsToPermissibleLevels(events, "eventBody"));
        int totalSize = events.size();
        // Example: ten events of which six fit give entries 6 to 9 as leftOutEvents, which are
        // stored without being sent.
        ArrayList<JSONObject> leftOutEvents = new ArrayList<JSONObject>(events.subList(processedEvents.size(), totalSize));
        DataWrapper.addEventList(leftOutEvents);
        // The events being sent are stored as well; their id range lets exactly those rows be
        // deleted on an accepted response.
        Range<String> eventRange = DataWrapper.addEventList(processedEvents);
        String resp = ApiEngine.INSTANCE.sendEvents(new JSONArray(processedEvents), DInfoProcessor.dInfoObj, UInfoProcessor.getUInfo());
        if (Validator.INSTANCE.shouldRemoveRecord(resp))
            DataWrapper.deleteEvents(eventRange.first, eventRange.last, String.valueOf(DInfoProcessor.getDInfoId()), UInfoProcessor.getUInfoIdWithIdentityCheck());
    }

    /**
     * syncPersistedScreens
     *
     * <p>To send persisted Screens to server </p>
     */
    public static void syncPersistedScreens() {
        try {
            ArrayList<UDCombination> combinationData = DataWrapper.getCombinationData("screen");
            if (combinationData == null || combinationData.size() <= 0)
                return;
            for (UDCombination uddc : combinationData) {

                int failedAttempts = 0;

                //Sending Screens For Each u_id, d_id combination
                while (true) {
                    // getScreensByGroup builds the next batch for this pair; null means nothing is
                    // left for it.
                    SyncModel formedData = DataWrapper.getScreensByGroup(uddc.dId + "", uddc.uId + "");
                    if (formedData == null) break;
                    // The counter is raised before every send, so each pair gets at most five
                    // sends per call.
                    if (failedAttempts >= 5)
                        break;
                    UInfo uInfo = DataWrapper.getUserById(uddc.uId + "");
                    DInfo dInfo = DataWrapper.getDInfoById(uddc.dId + "");
                    // With no stored device info the pair's screens are deleted with -1 for both
                    // bounds and the pair is left.
                    if (dInfo == null) {
                        DataWrapper.deleteScreens(("-1"), ("-1"), formedData.did, formedData.uid);
                        break;
                    }
                    // An empty batch is deleted up to its lastId without a send and without
                    // counting toward the five.
                    if (formedData.formedJsonArray.length() == 0) {
                        DataWrapper.deleteScreens(("-1"), (formedData.lastId), formedData.did, formedData.uid);
                        continue;
                    }
                    failedAttempts++;
                    String resp = ApiEngine.INSTANCE.sendScreens(formedData.formedJsonArray, dInfo, uInfo);
                    if (Validator.INSTANCE.shouldRemoveRecord(resp))
                        DataWrapper.deleteScreens(("-1"), (formedData.lastId), formedData.did, formedData.uid);
                }

            }
        } catch (Exception ex) {
            // Errors are logged, not thrown.
            Utils.printErrorLog(ex);
        }
    }

    /**
     * syncLiveScreens
     *
     * <p>Sends a batch of Screen objects to server. The sent and the left out Screens are stored, and the sent ones are deleted If Successful.</p>
     *
     * @param screens List of Screen instances to be sent
     * @throws Exception if any.
     */
    public static void syncLiveScreens(ArrayList<JSONObject> screens) throws Exception {
        // Same split as syncLiveEvents under the screenBody limit: the first
        // processedScreens.size() entries are sent, the rest are stored unsent.
        ArrayList<JSONObject> processedScreens = new ArrayList<>(ApiUtils.reduceStatsToPermissibleLevels(screens, "screenBody"));
        int totalSize = screens.size();
        ArrayList<JSONObject> leftOutScreens = new ArrayList<JSONObject>(screens.subList(processedScreens.size(), totalSize));
        DataWrapper.addScreenList(leftOutScreens);
        // The sent screens are stored first, and their id range is deleted only when
        // shouldRemoveRecord accepts the response.
        Range<String> screenRange = DataWrapper.addScreenList(processedScreens);
        String resp = ApiEngine.INSTANCE.sendScreens(new JSONArray(processedScreens), DInfoProcessor.dInfoObj, UInfoProcessor.getUInfo());
        if (Validator.INSTANCE.shouldRemoveRecord(resp))
            DataWrapper.deleteScreens(screenRange.first, screenRange.last, String.valueOf(DInfoProcessor.getDInfoId()), UInfoProcessor.getUInfoIdWithIdentityCheck());
    }

    /**
     * syncUserStats
     *
     * <p>
     * Syncs the unsynced user stats (ie., add user /remove user /opt status) to server </p>
     */
    public static void syncUserStats() {
        ArrayList<UInfo> uInfoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only users whose synced column holds the text "false" are read.
            cursor = DataManager.getManager().connect().query("uinfo", null, "synced = ? ", new String[]{"false"}, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // The cursor starts before its first row, so moveToNext visits every row.
                while (cursor.moveToNext()) {
                    UInfo uInfo = new UInfo();
                    uInfo.localId = cursor.getInt(cursor.getColumnIndex("_id"));
                    uInfo.emailId = cursor.getString(cursor.getColumnIndex("emailid"));
                    uInfo.isPfx = (cursor.getString(cursor.getColumnIndex("dclispfx")));
                    uInfo.dclPfx = (cursor.getString(cursor.getColumnIndex("dclpfx")));
                    uInfo.dclBd = (cursor.getString(cursor.getColumnIndex("dclbd")));
                    uInfo.anonymous = (cursor.getString(cursor.getColumnIndex("anonymous")));
                    uInfo.jpId = (cursor.getString(cursor.getColumnIndex("jp_id")));
                    uInfo.dontSend = (cursor.getString(cursor.getColumnIndex("donttrack")));
                    uInfo.sendCrash = (cursor.getString(cursor.getColumnIndex("should_send_crash")));
                    // iscurrent is stored as text; only "1" marks the current user.
                    if (cursor.getString(cursor.getColumnIndex("iscurrent")).equals("1")) {
                        uInfo.isCurrent = true;
                    } else {
                        uInfo.isCurrent = false;
                    }
                    uInfoList.add(uInfo);
                }
            }
        } catch (Exception ex) {
            Utils.printErrorLog(ex);
        } finally {
            // The cursor is closed before any user is synced, so no network call runs while it is
            // open.
            if (cursor != null) cursor.close();
        }
        for (UInfo uinfo : uInfoList) {
            // A user with no jpId yet, whose email passes the "mam" check, is added on the server
            // first.
            if ((uinfo.jpId == null || uinfo.jpId.isEmpty()) && Validator.INSTANCE.validate("mam", uinfo.emailId)) {
                UserUtils.addUser(uinfo);
            }
            // Case order: the current user with tracking allowed or crash sending on gets only an
            // opt-status update; a current user with both off is left as it is.
            if (uinfo.isCurrent && (uinfo.dontSend.equals(("false")) || uinfo.sendCrash.equals("true"))) {
                UserUtils.updateUserOptStatus(uinfo);
            } else if (!uinfo.isCurrent && (uinfo.dontSend.equals(("false")) || uinfo.sendCrash.equals("true"))) {
                // A user that is not current but still has tracking or crash sending on is removed
                // only after its opt-status update returns true.
                if (UserUtils.updateUserOptStatus(uinfo)) UserUtils.removeUser(uinfo);
            } else if (!uinfo.isCurrent) {
                // A user that is not current, with tracking off and crash sending off, is removed
                // directly.
                UserUtils.removeUser(uinfo);
            }
        }
    }

    /**
     * syncPersistedTickets
     *
     * <p>To send persisted Tickets and their attachments to server </p>
     */
    public static void syncPersistedTickets() {
        try {
            ApiEngine engine = ApiEngine.INSTANCE;
            ArrayList<Ticket> tickets = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Every stored ticket is loaded from the sentiment table, and the cursor is closed
                // before any upload.
                cursor = DataManager.getManager().connect().query("sentiment", null, null, null, null, null, null);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    tickets = new ArrayList<>();

                    do {

                        Ticket ticket = new Ticket();
                        ticket.feedId = cursor.getString(cursor.getColumnIndex("feedid"));
                        String attachments = cursor.getString(cursor.getColumnIndex("attachments"));
                        // attachments holds file paths joined by commas; an empty value gives an
                        // empty list.
                        if (!attachments.isEmpty()) {
                            ticket.attachmentListUrl = new ArrayList<>(Arrays.asList(attachments.split(",")));
                        } else ticket.attachmentListUrl = new ArrayList<String>();
                        ticket.did = cursor.getString(cursor.getColumnIndex("dinfoid"));
                        ticket.uid = cursor.getString(cursor.getColumnIndex("uinfoid"));
                        ticket.dynInfo = cursor.getString(cursor.getColumnIndex("dyns"));
                        ticket.logs = cursor.getString(cursor.getColumnIndex("logs"));
                        ticket.guestID = cursor.getString(cursor.getColumnIndex("guestid"));
                        ticket.persistedJSON = cursor.getString(cursor.getColumnIndex("infoJSON"));
                        ticket.isAnon = cursor.getString(cursor.getColumnIndex("isAnon"));
                        ticket.id = cursor.getString(cursor.getColumnIndex("_id"));
                        tickets.add(ticket);
                    } while (cursor.moveToNext());
                }

            } catch (Exception ex) {
                Utils.printErrorLog(ex);
            } finally {
                if (cursor != null) cursor.close();
            }
            if (tickets.size() > 0) {
                for (Ticket currentTicket : tickets) {
                    // A ticket that has a feedId was already created on the server, so only its
                    // remaining attachments are uploaded.
                    if (currentTicket.feedId != null) {
                        Iterator<String> attachmentIterator = currentTicket.attachmentListUrl.iterator();
                        while (attachmentIterator.hasNext()) {
                            String attachment = attachmentIterator.next();
                            try {
                                Bitmap bitmap = BitmapFactory.decodeFile(attachment);
                                // On an accepted upload the path leaves the list and the
                                // attachments column is rewritten, so a later run resumes with
                                // only the paths still pending.
                                if (engine.sendAttachment(String.valueOf(currentTicket.feedId), bitmap) != null) {

                                    attachmentIterator.remove();
                                    DataWrapper.updateTicket(currentTicket.id, "attachments", TextUtils.join(",", currentTicket.attachmentListUrl));
                                }
                            } catch (Throwable th) {
                                Utils.printErrorLog(th);
                            }
                        }
                        // Once every attachment is uploaded the ticket row is removed; otherwise
                        // it stays for the next run.
                        if (currentTicket.attachmentListUrl.size() == 0)
                            DataWrapper.removeTicket(currentTicket.id);

                    } else {
                        // A ticket without a feedId is created first, using the device and user
                        // stored with it.
                        DInfo dinfo = DataWrapper.getDInfoById(currentTicket.did);
                        UInfo uinfo = DataWrapper.getUserById(currentTicket.uid);
                        try {
                            // A ticket failing the "feedinfo" check is removed without a send;
                            // logs and dynamic info that fail their checks are blanked and an
                            // invalid guest id is set to null, so the ticket itself can still go.
                            if (Validator.INSTANCE.validate("feedinfo", currentTicket.toString())) {
                                if (!Validator.INSTANCE.validate("logfile.txt", currentTicket.logs))
                                    currentTicket.logs = "";
                                if (!Validator.INSTANCE.validate("dyninfo.txt", currentTicket.dynInfo))
                                    currentTicket.dynInfo = "";
                                if (!Validator.INSTANCE.validate("guestmam", currentTicket.guestID))
                                    currentTicket.guestID = null;
                                String resp = engine.sendTicket(currentTicket, dinfo, uinfo);
                                // A null response keeps the ticket stored for a later run.
                                if (resp != null) {
                                    JSONObject respObj = new JSONObject(resp);
                                    // A response the Validator does not treat as successful
                                    // removes the ticket instead of retrying it.
                                    if (!Validator.INSTANCE.isSuccessfulResponse(respObj)) {
                                        DataWrapper.removeTicket(currentTicket.id);
                                    } else {
                                        // The "data" value is the new feed id; it is saved to the
                                        // row before attachments are uploaded, so if uploads stop
                                        // partway the next run takes the feedId branch instead of
                                        // creating the ticket again.
                                        long feedId = respObj.getLong("data");
                                        currentTicket.feedId = String.valueOf(feedId);
                                        DataWrapper.updateTicket(currentTicket.id, "feedid", String.valueOf(feedId));
                                        Iterator<String> attachmentIterator = currentTicket.attachmentListUrl.iterator();
                                        while (attachmentIterator.hasNext()) {
                                            String attachment = attachmentIterator.next();
                                            try {
                                                Bitmap bitmap = BitmapFactory.decodeFile(attachment);
                                                if (engine.sendAttachment(currentTicket.feedId, bitmap) != null) {
                                                    attachmentIterator.remove();
                                                    DataWrapper.updateTicket(currentTicket.id, "attachments", TextUtils.join(",", currentTicket.attachmentListUrl));
                                                }
                                            } catch (Throwable th) {
                                                Utils.printErrorLog(th);
                                            }
                                        }
                                        // Same rule as above: the row goes only when no attachment
                                        // is left to upload.
                                        if (currentTicket.attachmentListUrl.size() == 0)
                                            DataWrapper.removeTicket(currentTicket.id);
                                    }
                                }
                            } else {
                                DataWrapper.removeTicket(currentTicket.id);
                                continue;
                            }
                        } catch (Exception ex) {
                            Utils.printErrorLog(ex);
                        }
                    }


                }
            } else {
                ConcurrentHashMap<String, String> userDetailsMap = SupportUtils.userDetails;
                // With no stored tickets, the files in the "ZAnalytics Images" folder under the
                // app's files directory are deleted, unless a SupportActivity is the current
                // activity.
                if (!(Utils.getCurrentActivity() instanceof SupportActivity)) {
                    File existingfiles = new File(Utils.getContext().getFilesDir() + "/ZAnalytics Images/");
                    if (existingfiles.isDirectory()) {
                        String[] children = existingfiles.list();
                        // File.list returns null when the folder cannot be read, so this check
                        // skips deletion in that case.
                        if (children != null) {
                            for (int i = 0; i < children.length; i++) {
                                new File(existingfiles, children[i]).delete();
                            }
                        }
                    }
                }
            }


        } catch (Throwable th) {
            // Throwables from the whole method go to the caller unchanged.
            throw th;
        }
    }
}
