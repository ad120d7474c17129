/*
 * Runs the library's background work on one looper thread. Other code posts Messages to handler,
 * and handleMessage switches on msg.what to do one of two kinds of work: store user info,
 * non-fatal crashes and app-update records through DataWrapper, or call the update endpoints
 * through Singleton's shared network stack. Every message runs on this one thread, so those reads
 * and writes happen one at a time, in the order they are queued. Once the looper is ready, a
 * code-4 message goes to the front of the queue, so device and user info load before any message
 * already waiting.
 */
package com.zoho.janalytics;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import org.json.JSONObject;

class LPThread extends HandlerThread {

    /**
     * Stays null until onLooperPrepared has run on this thread's looper.
     */
    Handler handler;

    LPThread(String name, int priority) {
        super(name, priority);
    }

    @Override
    protected void onLooperPrepared() {
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    case 2: //Insert or restore UserInfo
                        if(msg.obj != null && msg.obj instanceof UInfo) {

                            UInfo info = (UInfo)msg.obj;
                            // A stored match becomes both the current user and UInfoProcessor's
                            // cached copy. Otherwise the new info is inserted and takes the token
                            // that insertUserInfo returns. It is cached only when isLoggedIn is
                            // true, so a logged-out user is still made current but leaves the
                            // cache as it was.
                            UInfo cached = DataWrapper.getUserInfoByEmailAndUniqueId(info);
                            if(cached != null) { //UserInfo exists for the given email/uniqueId

                                DataWrapper.setCurrentUserInfo(cached);
                                UInfoProcessor.cachedInfo = cached;
                                UInfoProcessor.loaded = true; //refresh UserInfo cache

                            } else { //No saved information about the UserInfo

                                info.setToken(DataWrapper.insertUserInfo(info));
                                DataWrapper.setCurrentUserInfo(info);
                                if(info.isLoggedIn()) {

                                    UInfoProcessor.cachedInfo = info;
                                    UInfoProcessor.loaded = true;
                                }
                            }
                        }
                        break;

                    case 1: //Insert non-fatal crash
                        if(msg.obj != null && msg.obj instanceof Crash) {

                            Crash nonFatal = (Crash)msg.obj;
                            DataWrapper.insertNonFatal(nonFatal);
                        }
                        break;

                    case 3: //Deactivate UserInfo
                        if(msg.obj != null && msg.obj instanceof UInfo) {

                            UInfo info = (UInfo)msg.obj;
                            // Only the token and session id carried by the passed object pick the
                            // record to deactivate.
                            DataWrapper.deactivateUserInfo(info.getToken(), info.getSessionId());
                        }
                        break;

                    case 4: //Update DeviceInfo

                        try {

                            // Loads device info, then user info, and registers the sync account
                            // only when the config flag is on. An exception at any step skips the
                            // later steps and is only printed.
                            DInfoProcessor.getDInfoId();
                            UInfoProcessor.loadInfo();
                            if(ConfigLoaders.isFlagEnabled("janal_config_sync_adapter"))
                                Sync.registerAccount();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 5: //Get remote updates

                        try {

                            // Without device JSON there is no request body, so the fetch is
                            // skipped and stored updates stay as they are.
                            if(DInfoProcessor.getDInfoJson() == null)
                                break;

                            JSONRequest params = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
                            String response = Singleton.instance.networkStack.execute(ApiBuilder.getUpdateInfoUrl(), "POST", params, Singleton.instance.screenName);

                            // A null response clears every stored update, and so does hasupdate
                            // false. Only a true flag with details replaces them.
                            if(response == null) {

                                DataWrapper.deleteAppUpdates();
                                break;
                            }

                            JSONObject json = new JSONObject(response);
                            // getBoolean throws when hasupdate is absent, so such a reply reaches
                            // the catch and leaves stored updates untouched.
                            if(json.getBoolean("hasupdate")) {

                                AppUpdate appUpdate = new AppUpdate();
                                appUpdate.setUpdateId(json.getString("updateid"));
                                JSONObject updateDetails = json.getJSONObject("updatedetails");
                                if(updateDetails != null) {

                                    // The fields come from these keys as written: feature becomes
                                    // the download URL, version the description, option the update
                                    // type and reminder the timestamp.
                                    appUpdate.setDownloadUrl(updateDetails.getString("feature"));
                                    appUpdate.setDescription(updateDetails.getString("version"));
                                    appUpdate.setUpdateType(updateDetails.getInt("option"));
                                    appUpdate.setTimestamp(updateDetails.getLong("reminder"));

                                    // Old rows are deleted right before the insert, so the new
                                    // record replaces any earlier ones.
                                    DataWrapper.deleteAppUpdates();
                                    DataWrapper.insertAppUpdate(appUpdate);
                                }
                            } else {

                                DataWrapper.deleteAppUpdates();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 6: //App update actions

                        try {

                            String action = msg.getData().getString("action");
                            String updateId = msg.getData().getString("updateId");
                            // A null device JSON throws here and the stat call is dropped by the
                            // catch. The server's reply is not read.
                            JSONRequest params = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
                            Singleton.instance.networkStack.execute(ApiBuilder.getAppUpdateStatUrl(action, updateId), "POST", params, Singleton.instance.screenName);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    default:
                        break;
                }
            }
        };
        Message msg = new Message();
        msg.what = 4;
        handler.sendMessageAtFrontOfQueue(msg);
    }
}
