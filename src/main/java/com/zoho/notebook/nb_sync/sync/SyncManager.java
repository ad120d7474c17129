/*
 * Runs as an Android service that turns sync requests into capsules, queues them, and hands them
 * one at a time to cloud brokers. Requests arrive from bound clients as Messenger messages, from
 * the capsule table through getPendingSyncsFromDB, and from brokers through the SyncHandler
 * methods. processSyncItem checks each request against local data and passes it to addToSyncQueue.
 * resumeSync then takes the head capsule, gets a token through setToken when needed, and
 * executeSync picks the broker call by sync type. Brokers answer through resume,
 * resumeWithFailure, markError, holdOn, forceResume or notify, which clear the busy flag and call
 * resumeSync again. Results go to registered screens through sendResponse and stay in three
 * response caches until a client marks them used.
 */
package com.zoho.notebook.nb_sync.sync;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zoho.accounts.zohoaccounts.DCLData;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.UserData;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.PaidPlan;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.syncmanager.BuildConfig;
import com.zoho.notebook.nb_sync.R;
import com.zoho.notebook.nb_sync.sync.api.CloudBroker;
import com.zoho.notebook.nb_sync.sync.api.CloudBrokerExtensionKt;
import com.zoho.notebook.nb_sync.sync.api.NoteCloudBroker;
import com.zoho.notebook.nb_sync.sync.api.PrivateSharingCloudBroker;
import com.zoho.notebook.nb_sync.sync.helper.CloudBrokerHelper;
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;
import com.zoho.notebook.nb_sync.sync.models.ResponsePacket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SyncManager extends Service implements SyncHandler{

    public static final String TAG = "SyncManager";
    /**
     * Keyed by responsePacketId. It holds responses for the sync types in the last case group of
     * addResponseToCache, plus the 902 capsule that resumeSync adds when the queue drains. A 908
     * message with level 1 or more replays every unused entry and drops the ones a 909 message has
     * marked used. A 912 message empties it.
     */
    private final HashMap<String, ResponsePacket> responseCacheLevel1 = new HashMap<>();
    /**
     * Second cache level, filled by the middle case group of addResponseToCache. A 908 message
     * replays it only when the level is 2 or more. It is cleared when a 908 message carries a
     * level below 1.
     */
    private final HashMap<String, ResponsePacket> responseCacheLevel2 = new HashMap<>();
    /**
     * Third cache level, filled by the first case group of addResponseToCache. A 908 message
     * replays it only at level 3 or more. It is cleared by any 908 message whose level is below 2,
     * and by 912.
     */
    private final HashMap<String, ResponsePacket> responseCacheLevel3 = new HashMap<>();
    /**
     * Capsules waiting to run, with the head taken next by resumeSync. It is created in onCreate.
     * Every change to its contents synchronizes on the deque itself, because it is touched from
     * the message-handler thread, AsyncTask callbacks and broker callbacks.
     */
    private Deque<ZSyncCapsule> syncQueue;
    private CloudBroker cloudBroker;
    private PrivateSharingCloudBroker privateSharingCloudBroker;
    /**
     * Wraps a ComServiceHandler that runs on the background "requestProcessor" thread, so client
     * messages are handled there and not on the main thread. onBind hands its binder to clients.
     */
    private Messenger comServiceMessenger;
    private ZSyncCapsuleHelper syncCapsuleHelper;
    /**
     * Set when the first-time sync path of checkForSync starts. Type 903 uses it to log how many
     * seconds the initial sync took.
     */
    private Date startTime;
    private AccountUtil mAccountUtil;
    private NoteCloudBroker noteCloudBroker;
    private ZNoteDataHelper noteDataHelper;
    private PrivateShareDataHelper mPrivateShareDataHelper;
    /**
     * The capsule resumeSync polled most recently. doesQueueContainsThis treats a capsule with the
     * same id as already queued, so the running job is not queued again. It is reset to null when
     * the queue drains.
     */
    private ZSyncCapsule currentSyncItem;
    /**
     * Taken from the start intent in onStartCommand. Type 600 in processSyncItem attaches it to
     * its capsule once and then nulls it, so a later 600 gets null unless the service is started
     * again with a response.
     */
    private APIUserProfileResponse apiUserResponse;
    /**
     * Chooses which table query getPendingSyncsFromDB runs. A non-robot 901 message from the UI
     * sets it to true so that errored capsules are fetched again. resumeSync sets it back to false
     * when the queue is empty.
     */
    private boolean includeErrorSyncInQuery = false;
    /**
     * Set true when resumeSync polls a capsule to run, and cleared by every SyncHandler callback.
     * While it is true, resumeSync starts nothing new. It stays true during the asynchronous token
     * fetch in setToken.
     */
    private boolean isCloudBrokerBusy = false;
    /**
     * While true, resumeSync only logs and starts nothing. The connection receiver,
     * processSyncItem, checkForSync, forceResume and the empty-queue branch of resumeSync all
     * reset it to false.
     */
    private boolean holdOn = false;
    /**
     * Set when a 605 command arrives through the message handler. While it is set, addNewSyncItem,
     * checkAndaddNewSyncItem and addOrUpdateNewSyncItem ignore every request.
     */
    private boolean logoutRequest = false;
    /**
     * Reply targets, one per screen name because checkIfMsgSourceAlreadyPresent rejects repeats.
     * sendResponse and deleteScreenMsgs walk copies of it, so entries can be added or removed
     * while a loop runs.
     */
    private List<SyncMsgObj> syncMsgObjList = new ArrayList<>();
    private CloudBrokerHelper cloudBrokerHelper;
    private HandlerThread handlerThread;
    /**
     * Listens for CONNECTIVITY_ACTION broadcasts and restarts queue processing when the device is
     * online again.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only once a last sync time is stored, that is, when it is not -1. Connectivity
            // changes during the first-time sync therefore trigger nothing here.
            if (isOnline() && NoteBookBaseApplication.getInstance().getUserPreferences().getLastSyncTime() != -1){
                // Tells listening screens with a 906 capsule carrying a RESUME packet before any
                // work is queued.
                ZSyncCapsule connectionItem = new ZSyncCapsule();
                connectionItem.setSyncType(906);
                connectionItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("","RESUME","SYNC"));
                sendResponse(connectionItem,true);
                // removeAllSyncChecks prunes queued checks before the new one is added, and deletes
                // them from the table on a background thread. Only type 901 is removed there.
                removeAllSyncChecks();
                // The new check capsule goes to the front so that resumeSync below runs it before
                // any other queued work.
                addSyncCheckToHead();
                // Cleared before resumeSync, because resumeSync starts nothing while holdOn is
                // set.
                holdOn = false;
                Log.d(TAG,"Got Internet Connection..");
                resumeSync();
            }
        }
    };
    /**
     * Cleared by type 605 in processSyncItem, after which addToSyncQueue accepts only types 605
     * and 607. Every what-3 message sets it back to true.
     */
    private boolean canAddToSyncQueue = true;
    /**
     * Static, so clients read it through what-1 status messages even across service instances. It
     * holds the type of the capsule last started, 902 once the queue drains, and 904 at start and
     * after stop().
     */
    public static int lastSyncState = 904;
    /**
     * Time stamp passed to both pending-sync queries. It is -1 until checkForSync or a non-robot
     * 901 message sets it to the current time.
     */
    private long syncAttemptOn = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "SyncManager Create Called");

        Gson gson = new Gson();
        // The guest plan is stored as a JSON string. When the stored string is null, Gson returns
        // null and the plan check below is skipped.
        PaidPlan paidPlan = gson.fromJson(NoteBookBaseApplication.getInstance().userPreferences.getGuestPaidPlan(), PaidPlan.class);

        // A plan id containing the personal-plan string stops startup. kill ends the whole
        // process, so none of the setup below runs for that plan.
        if (paidPlan!= null && paidPlan.getNotebook_plan_id().contains("com.zoho.notebook.personal")) {
            Log.d(TAG, "Sync cannot be started with personal plan");
            kill();
            return;
        }else {
            // Registers this instance with the application so other code can reach the running
            // sync manager.
            NoteBookBaseApplication.getInstance().setSyncManager(this);
            logoutRequest = false;
            isCloudBrokerBusy = false;
            holdOn = false;
            // The queue must exist before anything can call addToSyncQueue or resumeSync. The
            // receiver registered below and checkForSync both depend on it.
            syncQueue = new LinkedList<>();
            // getZNoteDataHelper here also fills the noteDataHelper field. Lines further down,
            // including cloudBrokerHelper and createStockTypeTemplates, read that field directly,
            // so this call has to come first.
            cloudBroker = new CloudBroker(this, getZNoteDataHelper());
            privateSharingCloudBroker = new PrivateSharingCloudBroker(this, getZNoteDataHelper(), cloudBroker);
            // syncCapsuleHelper is built before the receiver is registered, because the receiver
            // calls it the moment it fires. checkForSync rebuilds it anyway.
            syncCapsuleHelper = new ZSyncCapsuleHelper(this, getZNoteDataHelper());
            noteCloudBroker = new NoteCloudBroker(this, cloudBroker, syncCapsuleHelper);
            StorageUtils.getInstance().init(getApplicationContext(),
                    NoteBookBaseApplication.getInstance().getUserPreferences().getStorage());
            cloudBrokerHelper = new CloudBrokerHelper(this, noteDataHelper, syncCapsuleHelper);

            // Client messages are handled on this background-priority thread, through the looper
            // handed to ComServiceHandler. onDestroy quits the thread.
            handlerThread = new HandlerThread("requestProcessor", Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            Looper serviceLooper = handlerThread.getLooper();
            comServiceMessenger = new Messenger(new ComServiceHandler(serviceLooper));
            // Registered only after every helper exists, since onReceive uses syncCapsuleHelper
            // and the queue.
            registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            // Templates are created and resource download states reset before checkForSync loads
            // work, so queued downloads do not see stale in-progress marks.
            noteDataHelper.createStockTypeTemplates();
            noteDataHelper.resetDownloadInProgressResourceStatus();
            checkForSync();
        }
    }

    // Responses are cached in three levels so that screens can replay the ones they have not consumed yet
    private void addResponseToCache(ZSyncCapsule syncCapsule) {
        // Packets with status 8008 are never cached. sendResponse also skips them for robot
        // capsules.
        if (((CloudSyncPacket) syncCapsule.getCloudSyncPacket()).getStatus() == 8008) {
            return;
        }
        String packetId;
        // The sync type picks the cache level. A type missing from all three groups is not cached
        // at all and can only reach a screen through the live sendResponse call.
        switch (syncCapsule.getSyncType()) {
            case 312:
            case 404:
            case 406:
            case 413:
            case 801:
            case 802:
                packetId = ((CloudSyncPacket) syncCapsule.getCloudSyncPacket()).getResponsePacketId();
                // A fresh UUID is issued when the packet has no id or its id is not in this level.
                // A capsule replayed from this level keeps its id, so it is not stored twice.
                // Example: a 312 packet with id "x" already in level 3 is left as is, while a new
                // 312 packet with an empty id gets a new UUID and a new entry.
                if (TextUtils.isEmpty(packetId) || responseCacheLevel3.get(packetId) == null) {
                    synchronized (responseCacheLevel3) {
                        packetId = String.valueOf(UUID.randomUUID());
                        ((CloudSyncPacket) syncCapsule.getCloudSyncPacket()).setResponsePacketId(packetId);
                        responseCacheLevel3.put(packetId, new ResponsePacket(packetId, syncCapsule));
                    }
                }
                break;
            case 300:
            case 308:
            case 318:
            case 342:
            case 343:
            case 400:
            case 411:
                packetId = ((CloudSyncPacket) syncCapsule.getCloudSyncPacket()).getResponsePacketId();
                // Same id rule as level 3. A packet whose id exists only in a different level
                // still gets a new id here.
                if (TextUtils.isEmpty(packetId) || responseCacheLevel2.get(packetId) == null) {
                    synchronized (responseCacheLevel2) {
                        packetId = String.valueOf(UUID.randomUUID());
                        ((CloudSyncPacket) syncCapsule.getCloudSyncPacket()).setResponsePacketId(packetId);
                        responseCacheLevel2.put(packetId, new ResponsePacket(packetId, syncCapsule));
                    }
                }
                break;
            case 107:
            case 202:
            case 204:
            case 212:
            case 301:
            case 305:
            case 309:
            case 322:
            case 338:
            case 350:
            case 401:
            case 403:
            case 412:
            case 414:
            case 415:
            case 422:
                // For level 1, the id check and the insert both happen under the cache lock, the
                // same lock that resumeSync and the 908 replay use.
                synchronized (responseCacheLevel1) {
                    packetId = ((CloudSyncPacket) syncCapsule.getCloudSyncPacket()).getResponsePacketId();
                    if (TextUtils.isEmpty(packetId) || responseCacheLevel1.get(packetId) == null) {
                        packetId = String.valueOf(UUID.randomUUID());
                        ((CloudSyncPacket) syncCapsule.getCloudSyncPacket()).setResponsePacketId(packetId);
                        responseCacheLevel1.put(packetId, new ResponsePacket(packetId, syncCapsule));
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "on Destroy Sync");
        try {
            // Wrapped because the receiver was never registered when onCreate took the
            // personal-plan branch, and unregisterReceiver throws for a receiver that is not
            // registered.
            unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The thread is null when onCreate returned early. quitSafely lets messages that are
        // already due finish before the looper stops.
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients bind to talk to the ComServiceHandler through this messenger. It is null when
        // onCreate stopped at the plan check.
        return comServiceMessenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The profile response is optional. It is stored only when present and is used by the next
        // type 600 capsule.
        if (intent != null && intent.getSerializableExtra("userResponse") != null) {
            apiUserResponse = (APIUserProfileResponse) intent.getSerializableExtra("userResponse");
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // a new start request arrives.
        return START_NOT_STICKY;
    }

    /**
     * Puts a fresh check capsule from syncCapsuleHelper at the head, ahead of all queued work,
     * without the size and duplicate limits of addToSyncQueue.
     */
    private void addSyncCheckToHead() {
        synchronized (syncQueue) {
            syncQueue.addFirst(syncCapsuleHelper.getCheckSyncCapsule());
        }
    }

    /**
     * Gates run in this order: logout gate, size limit, duplicate check, online check. Only then
     * is the capsule placed by its priority.
     */
    private void addToSyncQueue(ZSyncCapsule syncCapsule) {
        // After a logout request, only types 605 and 607 get through, so the logout sequence can
        // still run while other work is refused.
        if (!canAddToSyncQueue && (syncCapsule.getSyncType()
                != 607 &&
                syncCapsule.getSyncType() != 605)) {
            Log.d(TAG, "canAddToSyncQueue False");
            return;
        }
        // With five or more capsules queued, only priorities 30 and 40 are accepted. Example: a
        // priority 20 capsule arriving when size is 5 is dropped from memory, while a priority 30
        // capsule is still queued.
        if (syncQueue.size() > 4 && syncCapsule.getPriority()!= 30
                && syncCapsule.getPriority()!= 40) {
            Log.d(TAG, "Queue Size exceeds limit, not adding: " + syncCapsule.getSyncType());
            return;
        }
        // doesQueueContainsThis may raise the priority of the queued copy and re-sort the queue,
        // so a duplicate can still move work forward.
        if (doesQueueContainsThis(syncCapsule)) {
            Log.d(TAG, "Failed to add in queue as it already exists");
            return;
        }
        if (isOnline()) {
            Log.d(TAG, "Adding to sync queue:" + syncCapsule.getSyncType());
            if (syncCapsule.getPriority()== 30
                    || syncCapsule.getPriority()== 40
                    || syncCapsule.getPriority()== 50) {
                synchronized (syncQueue) {
                    // Priorities 30, 40 and 50 go to the front only if added within the last 5000
                    // ms. Example: addedOn 3 s ago goes to the head, 6 s ago goes to the tail, and
                    // a null addedOn also goes to the tail.
                    if (syncCapsule.getAddedOn() != null && new Date().getTime() - syncCapsule.getAddedOn().getTime() <= 5000) {
                        syncQueue.addFirst(syncCapsule);
                    } else {
                        syncQueue.add(syncCapsule);
                    }
                }
            } else if (syncCapsule.getPriority() == 20 || syncCapsule.getPriority() == 10 || syncCapsule.getPriority() == 60) {
                synchronized (syncQueue) {
                    syncQueue.add(syncCapsule);
                }
            } else {
                synchronized (syncQueue) {
                    syncQueue.add(syncCapsule);
                }
            }
        } else {
            // Offline capsules are not queued here. They are not deleted either.
            Log.d(TAG, "Not online, saved in sync table alone");
        }
    }

    private void checkForSync() {
        Log.d(TAG, "Check For Syncs in DB ");
        // The helper is rebuilt on every call, so it always wraps the current data helper.
        syncCapsuleHelper = new ZSyncCapsuleHelper(this, getZNoteDataHelper());
        // A last sync time of -1 selects the first-time path. Any stored time reuses the table
        // instead.
        if (NoteBookBaseApplication.getInstance().getUserPreferences().getLastSyncTime() == -1) {
            Log.d(TAG, "Loading first time sync capsules");
            logoutRequest = false;
            startTime = new Date();

            List<Integer> lstPriorities = SyncPriority.getPriorities();
            // Old first-time entries are removed before new ones are built for each priority in
            // SyncPriority.getPriorities(). The returned capsules are ignored here, and the queue
            // is emptied right after, so this method only queues what getPendingSyncsFromDB reads
            // back at the end.
            syncCapsuleHelper.deleteAllFirstTimeSyncEntries();
            syncCapsuleHelper.checkForPendingSyncsOutOfSyncTable(false);

            for (Integer priority : lstPriorities) {
                syncCapsuleHelper.getFirstTimeSyncCapsule(priority);
            }
            synchronized (syncQueue) {
                syncQueue.clear();
            }
            // Both flags are reset so that resumeSync can start at once after the clear.
            isCloudBrokerBusy = false;
            holdOn = false;
        } else {
            Log.d(TAG, "Getting capsules from sync table");
            // The check capsule and the out-of-table scan are only requested when the helper
            // reports that no check capsule is queued, so repeated init commands do not stack
            // checks.
            if (syncCapsuleHelper.isSyncCheckNotInQueue()) {
                syncCapsuleHelper.getCheckSyncCapsule();
                syncCapsuleHelper.checkForPendingSyncsOutOfSyncTable(false);
            }
        }
        // A new attempt time is stored first, because both table queries take it as an argument.
        syncAttemptOn = new Date().getTime();
        getPendingSyncsFromDB(includeErrorSyncInQuery);
    }

    private void getPendingSyncsFromDB(final boolean includeErrorSyncInQuery) {
        // With two or more capsules already queued, nothing is fetched. Callers such as resume try
        // again when the size drops below 2.
        if (syncQueue.size() >= 2) {
            return;
        }
        new AsyncTask<Void, Void, List<ZSyncCapsule>>() {
            @Override
            protected List<ZSyncCapsule> doInBackground(Void... voids) {
                // doInBackground runs on an AsyncTask worker thread, so the table read does not
                // block the handler thread.
                if (includeErrorSyncInQuery) {
                    return syncCapsuleHelper.getAllPendingSyncs(4, syncAttemptOn);
                } else {
                    return syncCapsuleHelper.getAllNonErrorPendingSyncs(4, syncAttemptOn);
                }
            }

            @Override
            protected void onPostExecute(List<ZSyncCapsule> syncCapsuleList) {
                super.onPostExecute(syncCapsuleList);
                Log.d(TAG, "SyncQueue has " + syncQueue.size());
                Log.d(TAG, "Pending Sync has " + syncCapsuleHelper.getAllPendingSyncs().size());
                Log.d(TAG, "Fetched Now: " + syncCapsuleList.size());
                for (ZSyncCapsule syncCapsule : syncCapsuleList) {
                    // Types 915 and 918 found in the table are deleted instead of run. The message
                    // handler also ignores these types when they are sent as commands.
                    if (syncCapsule.getSyncType() == 915
                            || syncCapsule.getSyncType() == 918){
                        syncCapsuleHelper.delete(syncCapsule);
                    } else {
                        Log.d(TAG, "Before duplicate check: " + syncCapsule.getSyncType());
                        // Capsules already queued or already running are skipped. processSyncItem
                        // still sends the rest through the checks in addToSyncQueue.
                        if (!doesQueueContainsThis(syncCapsule)) {
                            processSyncItem(syncCapsule);
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Returns true when an equal capsule is queued or running. When it finds a match, it may raise
     * that copy's priority through checkPriorityAndUpdateCapsule.
     */
    private boolean doesQueueContainsThis(ZSyncCapsule syncCapsule){
        if(syncCapsule == null){ return false; }
        try {
            // Works on a copy so that the loops below are not disturbed if another thread changes
            // the deque during the scan.
            Deque<ZSyncCapsule> cloneSyncQueue = new LinkedList<>(syncQueue);

            // Matching the running capsule by id keeps a capsule from being queued again while its
            // broker call is still out.
            if (currentSyncItem != null && syncCapsule.getId() != null && syncCapsule.getId().equals(currentSyncItem.getId())) {
                return true;
            } else {
                // Types 605 and 607 are never treated as duplicates, so logout and unregister
                // requests always go through.
                if (syncCapsule.getSyncType() == 605
                        || syncCapsule.getSyncType() == 607) {
                    // do not ignore unregister sync/device
                } else {
                    // A model id of -1 means there is no model to compare. Type 313 matches on
                    // type and start index, the listed types match on type alone, and priority 60
                    // matches on type. Any other capsule with -1 is never counted as a duplicate.
                    // Example: two 313 capsules with start index 0 match, while start indexes 0
                    // and 50 do not.
                    if (syncCapsule.getModelId() == -1) {
                        if (syncCapsule.getSyncType() == 313) {
                            for (ZSyncCapsule syncCapsuleQueue : cloneSyncQueue) {
                                if (syncCapsuleQueue != null && syncCapsule.getSyncType().equals(syncCapsuleQueue.getSyncType()) && syncCapsule.getStartIndex().equals(syncCapsuleQueue.getStartIndex())) {
                                    checkPriorityAndUpdateCapsule(syncCapsule, syncCapsuleQueue);
                                    return true;
                                }
                            }
                        } else if (syncCapsule.getSyncType() == 901
                                || syncCapsule.getSyncType() == 607
                                || syncCapsule.getSyncType() == 200
                                || syncCapsule.getSyncType() == 919) {
                            for (ZSyncCapsule syncCapsuleQueue : cloneSyncQueue) {
                                if (syncCapsuleQueue != null && syncCapsule.getSyncType().equals(syncCapsuleQueue.getSyncType())) {
                                    return true;
                                }
                            }
                        } else if (syncCapsule.getPriority() == 60) {
                            for (ZSyncCapsule syncCapsuleQueue : cloneSyncQueue) {
                                if (syncCapsuleQueue != null && syncCapsule.getSyncType().equals(syncCapsuleQueue.getSyncType())) {
                                    checkPriorityAndUpdateCapsule(syncCapsule, syncCapsuleQueue);
                                    return true;
                                }
                            }
                        }
                    } else {
                        // Capsules tied to a model match when both the sync type and the model id
                        // are equal.
                        for (ZSyncCapsule syncCapsuleQueue : cloneSyncQueue) {
                            if (syncCapsuleQueue != null && syncCapsule.getSyncType().equals(syncCapsuleQueue.getSyncType()) && syncCapsule.getModelId().equals(syncCapsuleQueue.getModelId())) {
                                checkPriorityAndUpdateCapsule(syncCapsule,syncCapsuleQueue);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e){
            // Any exception during the scan is logged and the method returns false, so the capsule
            // is treated as new.
            Log.logException(e);
        }
        return false;
    }

    private void checkPriorityAndUpdateCapsule(ZSyncCapsule syncCapsule, ZSyncCapsule syncCapsuleQueue) {
        // Only raises priority, never lowers it. Example: queued at 20, incoming at 30, the queued
        // copy becomes 30, is saved, and the queue is re-sorted so it moves ahead of priority 20
        // work. Incoming at 10 leaves everything as it is.
        if(syncCapsule.getPriority() > syncCapsuleQueue.getPriority()){
            syncCapsuleQueue.setPriority(syncCapsule.getPriority());
            syncCapsuleHelper.saveSyncCapsule(syncCapsuleQueue);
            sortSyncQueueByPriority();
        }
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A network that is still connecting counts as online, so work may start before the
            // link is fully up.
            isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }
        return isConnected;
    }

    /**
     * True only when Wi-Fi is enabled and the active network is of Wi-Fi type and connected or
     * connecting. Mobile data always gives false.
     */
    public boolean isOnlineOnWifi(){
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return activeNetwork.isConnectedOrConnecting();
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * stopSelf is followed by killing the whole process. Work on every thread, including pending
     * AsyncTasks and queued messages, ends with it.
     */
    private void kill() {
        Log.d(TAG, "SyncManager Killed");
        stopSelf();
        Process.killProcess(Process.myPid());
    }

    /**
     * Checks a capsule against local data and attaches its model object, then queues it, deletes
     * it, or expands it into per-object capsules. It ends by calling resumeSync in every case.
     */
    private void processSyncItem(ZSyncCapsule syncCapsuleItem) {
        Log.d(TAG, "Process Item:" + syncCapsuleItem.getSyncType());
        // Cleared on every call so that new work is not held back by an earlier hold.
        holdOn = false;
        switch (syncCapsuleItem.getSyncType()) {
            // Types -1 and 201 are deleted from the table and never run.
            case -1:
            case 201:
                syncCapsuleHelper.delete(syncCapsuleItem);
                break;
            case 104:
            case 105:
            case 106:
            case 109:
            case 300:
            case 504:
            case 507:
                // The notebook found by model id is attached without a null check, so a missing
                // notebook is queued with a null object.
                syncCapsuleItem.setSyncObject(noteDataHelper.getNoteBookForId(syncCapsuleItem.getModelId()));
                addToSyncQueue(syncCapsuleItem);
                break;
            case 107:
                // A 107 capsule already carrying a String object is queued as it is. Otherwise the
                // stored notebook is refreshed and attached, or the capsule is deleted when the
                // notebook is gone.
                if (!(syncCapsuleItem.getSyncObject() instanceof String)) {
                    ZNotebook storedNotebook = noteDataHelper.getNoteBookForId(syncCapsuleItem.getModelId());
                    if (storedNotebook != null) {
                        noteDataHelper.refreshNotebook(storedNotebook);
                        syncCapsuleItem.setSyncObject(storedNotebook);
                        addToSyncQueue(syncCapsuleItem);
                    } else {
                        syncCapsuleHelper.delete(syncCapsuleItem);
                    }
                } else {
                    addToSyncQueue(syncCapsuleItem);
                }
                break;
            case 110:
                if (noteDataHelper.getNoteBookForId(syncCapsuleItem.getModelId()) != null) {
                    addToSyncQueue(syncCapsuleItem);
                } else {
                    syncCapsuleHelper.delete(syncCapsuleItem);
                }
                break;
            case 101:
                // Expands into one new priority 20 capsule of the same type for each notebook
                // returned, and the incoming capsule itself is not queued. Example: three
                // notebooks give three 101 capsules, each passed through addToSyncQueue.
                for (ZNotebook noteBookSub : noteDataHelper.getNotebookToCreateOnCloud(syncCapsuleItem.getModelId())) {
                    ZSyncCapsule createNoteBookCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleItem.getSyncType(), 20);
                    createNoteBookCapsule.setSyncObject(noteBookSub);
                    addToSyncQueue(createNoteBookCapsule);
                }
                break;
            case 102:
                // Same expansion as 101, one priority 20 capsule per notebook to trash.
                for (ZNotebook zNoteBookDelete : noteDataHelper.getNotebooksToTrashOnCloud()) {
                    ZSyncCapsule deleteNotebookCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleItem.getSyncType(), 20);
                    deleteNotebookCapsule.setSyncObject(zNoteBookDelete);
                    addToSyncQueue(deleteNotebookCapsule);
                }
                break;
            case 103:
                for (ZNotebook notebook : noteDataHelper.getNotebooksToUpdateOnCloud()) {
                    ZSyncCapsule updateNoteBookCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleItem.getSyncType(), 20);
                    updateNoteBookCapsule.setSyncObject(notebook);
                    addToSyncQueue(updateNoteBookCapsule);
                }
                break;
            case 202:
            case 204:
            case 206:
            case 208:
            case 210:
            case 211:
            case 212:
                // The cover is attached without a null check.
                syncCapsuleItem.setSyncObject(noteDataHelper.getNoteBookCoverForId(syncCapsuleItem.getModelId()));
                addToSyncQueue(syncCapsuleItem);
                break;
            case 203:
                // Cover types 203, 207 and 209 expand into one priority 20 capsule per cover, each
                // taking its own path through addToSyncQueue.
                for (ZCover abstractZCover : noteDataHelper.getCoversToDownload()) {
                    ZSyncCapsule downloadCoverCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleItem.getSyncType(), 20);
                    downloadCoverCapsule.setSyncObject(abstractZCover);
                    addToSyncQueue(downloadCoverCapsule);
                }
                break;
            case 207:
                for (ZCover abstractZCover : noteDataHelper.getNoteCoversToCreateOnCloud()) {
                    ZSyncCapsule createCoverCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleItem.getSyncType(), 20);
                    createCoverCapsule.setSyncObject(abstractZCover);
                    addToSyncQueue(createCoverCapsule);
                }
                break;
            case 209:
                for (ZCover abstractZCover : noteDataHelper.getNoteCoversToDeleteOnCloud()) {
                    ZSyncCapsule deleteCoverCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleItem.getSyncType(), 20);
                    deleteCoverCapsule.setSyncObject(abstractZCover);
                    addToSyncQueue(deleteCoverCapsule);
                }
                break;
            case 301:
            case 303:
            case 305:
            case 308:
            case 314:
            case 315:
            case 316:
            case 317:
            case 318:
            case 319:
            case 320:
            case 321:
            case 322:
            case 323:
            case 324:
            case 325:
            case 329:
            case 330:
            case 331:
            case 332:
            case 333:
            case 334:
            case 335:
            case 336:
            case 338:
            case 343:
            case 345:
            case 346:
            case 347:
            case 348:
            case 349:
            case 350:
            case 351:
            case 709:
                // For these note types, the capsule is queued only while the note still exists
                // locally. Otherwise it is deleted, so work for a removed note is not retried.
                if (noteDataHelper.getNoteForId(syncCapsuleItem.getModelId()) != null) {
                    addToSyncQueue(syncCapsuleItem);
                } else {
                    syncCapsuleHelper.delete(syncCapsuleItem);
                }
                break;
            case 309:
            case 341:
            case 342:
            case 344:
            case 422:
                // Same existence rule as the group above, with a duplicate check before
                // addToSyncQueue.
                if (noteDataHelper.getNoteForId(syncCapsuleItem.getModelId()) != null) {
                    if (!doesQueueContainsThis(syncCapsuleItem)) {
                        addToSyncQueue(syncCapsuleItem);
                    }
                } else {
                    syncCapsuleHelper.delete(syncCapsuleItem);
                }
                break;
            case 302:
                // Note fan-outs for types 302, 304, 306 and 307 build one priority 20 capsule per
                // note returned by the matching data-helper query.
                for (ZNote zCreateNote : noteDataHelper.getNotesToCreateOnCloud()) {
                    ZSyncCapsule createNoteCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleItem.getSyncType(), 20);
                    createNoteCapsule.setSyncObject(zCreateNote);
                    addToSyncQueue(createNoteCapsule);
                }
                break;
            case 304:
                for (ZNote zNote1 : noteDataHelper.getNotesToDeleteOnCloud()) {
                    ZSyncCapsule deleteNoteCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleItem.getSyncType(), 20);
                    deleteNoteCapsule.setSyncObject(zNote1);
                    addToSyncQueue(deleteNoteCapsule);
                }
                break;
            case 306:
                for (ZNote zNoteSman: noteDataHelper.getNotesToUpdateOnCloud()) {
                    ZSyncCapsule updateNoteCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleItem.getSyncType(), 20);
                    updateNoteCapsule.setSyncObject(zNoteSman);
                    addToSyncQueue(updateNoteCapsule);
                }
                break;
            case 307:
                for (ZNote zNote1 : noteDataHelper.getNotesToBeDownloadedFromCloud()) {
                    ZSyncCapsule getNotesCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleItem.getSyncType(), 20);
                    getNotesCapsule.setSyncObject(zNote1);
                    addToSyncQueue(getNotesCapsule);
                }
                break;
            case 310:
            case 311:
            case 312:
            case 502:
            case 506:
            case 511:
            case 702:
                // The note is attached without a null check, so a missing note goes to the queue
                // with a null object.
                syncCapsuleItem.setSyncObject(noteDataHelper.getNoteForId(syncCapsuleItem.getModelId()));
                addToSyncQueue(syncCapsuleItem);
                break;
            case 326:
            case 418:
            case 419:
            case 420:
            case 421:
                // Needs the structured content to exist locally. Otherwise the capsule is deleted.
                if (noteDataHelper.getStructureContentForId(syncCapsuleItem.getModelId()) != null) {
                    addToSyncQueue(syncCapsuleItem);
                } else {
                    syncCapsuleHelper.delete(syncCapsuleItem);
                }
                break;
            case 700:
            case 710:
            case 712: {
                // The group is refreshed and its notes reloaded before it is attached, so the
                // broker gets the current member list.
                ZNoteGroup zNoteGroup = noteDataHelper.getNoteGroupForId(syncCapsuleItem.getModelId());
                if (zNoteGroup != null) {
                    noteDataHelper.refreshNoteGroup(zNoteGroup);
                    zNoteGroup.setNotes(noteDataHelper.getNotesForNoteGroup(syncCapsuleItem.getModelId()));
                    syncCapsuleItem.setSyncObject(zNoteGroup);
                    addToSyncQueue(syncCapsuleItem);
                } else {
                    syncCapsuleHelper.delete(syncCapsuleItem);
                }
                break;
            }
            case 503:
            case 508:
            case 512:
            case 704:
            case 707:
            case 708:
            case 713:
            case 715:
                // The note group is attached without a null check.
                syncCapsuleItem.setSyncObject(noteDataHelper.getNoteGroupForId(syncCapsuleItem.getModelId()));
                addToSyncQueue(syncCapsuleItem);
                break;
            case 509:
            case 706: {
                // Types 509 and 706 refresh the group but do not reload its notes, unlike 700, 710
                // and 712.
                ZNoteGroup mNoteGroupTrash = noteDataHelper.getNoteGroupForId(syncCapsuleItem.getModelId());
                if (mNoteGroupTrash != null) {
                    noteDataHelper.refreshNoteGroup(mNoteGroupTrash);
                    syncCapsuleItem.setSyncObject(mNoteGroupTrash);
                    addToSyncQueue(syncCapsuleItem);
                } else {
                    syncCapsuleHelper.delete(syncCapsuleItem);
                }
                break;
            }
            case 711: {
                ZNoteGroup mNoteGroup = noteDataHelper.getNoteGroupForId(syncCapsuleItem.getModelId());
                if (mNoteGroup != null) {
                    syncCapsuleItem.setSyncObject(mNoteGroup);
                    addToSyncQueue(syncCapsuleItem);
                } else {
                    syncCapsuleHelper.delete(syncCapsuleItem);
                }
                break;
            }
            case 8000:
            case 8001:
            case 8002:
            case 8003:
            case 8005:
            case 8006: {
                // Reminder capsules need the stored reminder and carry it as the sync object.
                // Without the reminder, the capsule is deleted.
                ZReminder reminders = noteDataHelper.getReminderForId(syncCapsuleItem.getModelId());
                if (reminders != null) {
                    syncCapsuleItem.setSyncObject(reminders);
                    addToSyncQueue(syncCapsuleItem);
                } else {
                    syncCapsuleHelper.delete(syncCapsuleItem);
                }
                break;
            }
            case 10000:
            case 10002:
            case 10006:
                // Tag capsules are queued only while the tag exists locally, with no object
                // attached.
                if (noteDataHelper.getTagForId(syncCapsuleItem.getModelId()) != null) {
                    addToSyncQueue(syncCapsuleItem);
                } else {
                    syncCapsuleHelper.delete(syncCapsuleItem);
                }
                break;
            case 400:
            case 401:
            case 402:
            case 403:
            case 405:
            case 407:
            case 408:
            case 409:
            case 410:
            case 411:
            case 412:
            case 414:
            case 415:
            case 801:
                // Resource capsules are queued only while the resource exists locally. Otherwise
                // they are deleted.
                if (noteDataHelper.isResourcePresent(syncCapsuleItem.getModelId())) {
                    addToSyncQueue(syncCapsuleItem);
                } else {
                    syncCapsuleHelper.delete(syncCapsuleItem);
                }
                break;
            case 416:
                // Type 416 needs two resources, the model id and the associate id. If either is
                // missing, the capsule is deleted.
                if (noteDataHelper.isResourcePresent(syncCapsuleItem.getModelId()) && noteDataHelper.isResourcePresent(syncCapsuleItem.getAssociateId())) {
                    addToSyncQueue(syncCapsuleItem);
                } else {
                    syncCapsuleHelper.delete(syncCapsuleItem);
                }
                break;
            case 501:
            case 505:
                // Types 501 and 505 expand over both trashed notes and trashed notebooks, each
                // getting a priority 20 capsule of the incoming type.
                for (ZNote mNote1 : noteDataHelper.getNotesToBeDeletedFromTrash()) {
                    ZSyncCapsule deleteNoteCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleItem.getSyncType(), 20);
                    deleteNoteCapsule.setSyncObject(mNote1);
                    addToSyncQueue(deleteNoteCapsule);
                }
                for (ZNotebook zNotebook1 : noteDataHelper.getNotebookToBeDeletedFromTrash()) {
                    ZSyncCapsule deleteNotebookCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleItem.getSyncType(), 20);
                    deleteNotebookCapsule.setSyncObject(zNotebook1);
                    addToSyncQueue(deleteNotebookCapsule);
                }
                break;
            case 600:
                // The stored profile response is used once. Nulling it means a second 600 capsule
                // carries null.
                syncCapsuleItem.setSyncObject(apiUserResponse);
                addToSyncQueue(syncCapsuleItem);
                apiUserResponse = null;
                break;
            case 605:
                Log.d("Notes","Logout");
                // Blocks further queueing and empties the queue. The 605 capsule is exempt from
                // that gate in addToSyncQueue, so it lands in an empty queue and runs next.
                canAddToSyncQueue = false;
                synchronized (syncQueue) {
                    syncQueue.clear();
                }
                addToSyncQueue(syncCapsuleItem);
                break;
            case 903:
                // The display time of the last sync is stored, and a SEMI_FINISHED packet is
                // attached before queueing. executeSync answers type 903 with a notifying resume
                // and makes no broker call.
                NoteBookBaseApplication.getInstance().getUserPreferences().setLongValue("syncLastSyncTimeShow", new Date().getTime());
                syncCapsuleItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "SEMI_FINISHED", "SYNC"));
                addToSyncQueue(syncCapsuleItem);
                break;
            case 907:
                // Type 907 is never queued. It deletes its entry and reruns checkForSync with
                // cleared flags.
                forceResumeForFirstTimeSync();
                break;
            case 910:
                // Capsules from the out-of-table scan are added straight to the deque, so the size
                // limit, online check and duplicate check of addToSyncQueue do not apply. The 910
                // capsule itself is then deleted.
                List<ZSyncCapsule> cloneSyncQueueList = syncCapsuleHelper.checkForPendingSyncsOutOfSyncTable(true);
                synchronized (syncQueue) {
                    syncQueue.addAll(cloneSyncQueueList);
                }
                syncCapsuleHelper.delete(syncCapsuleItem);
                break;
            case 911:
                // Paging offsets are reset to 0 before the first-time capsules are queued again.
                NoteBookBaseApplication.getInstance().getUserPreferences().setBooleanValue("migrationRefetch", false);
                NoteBookBaseApplication.getInstance().getUserPreferences().setAllNotesOffset(0);
                NoteBookBaseApplication.getInstance().getUserPreferences().setTrashOffset(0);
                NoteBookBaseApplication.getInstance().getUserPreferences().setNotebookOffset(0);
                // Each addFirst puts its capsule ahead of the one before, so the queue head ends
                // up as 911, 200, 100, 313, 10003, 500, followed by the earlier queue.
                synchronized (syncQueue) {
                    syncQueue.addFirst(syncCapsuleHelper.getFirstTimeSyncCapsule(500));
                    syncQueue.addFirst(syncCapsuleHelper.getFirstTimeSyncCapsule(10003));
                    syncQueue.addFirst(syncCapsuleHelper.getFirstTimeSyncCapsule(313));
                    syncQueue.addFirst(syncCapsuleHelper.getFirstTimeSyncCapsule(100));
                    syncQueue.addFirst(syncCapsuleHelper.getFirstTimeSyncCapsule(200));
                    syncQueue.addFirst(syncCapsuleItem);
                }
                break;
            case 917:
                // Re-initialises storage from the stored setting. Nothing is queued.
                StorageUtils.getInstance().init(getApplicationContext(), NoteBookBaseApplication.getInstance().getUserPreferences().getStorage());
                Log.d(TAG, "Storage Init - DONE");
                break;
            case 100:
            case 108:
            case 111:
            case 200:
            case 313:
            case 327:
            case 328:
            case 339:
            case 340:
            case 354:
            case 355:
            case 356:
            case 357:
            case 358:
            case 404:
            case 406:
            case 413:
            case 417:
            case 500:
            case 510:
            case 601:
            case 602:
            case 603:
            case 604:
            case 606:
            case 607:
            case 608:
            case 609:
            case 610:
            case 611:
            case 612:
            case 613:
            case 614:
            case 615:
            case 616:
            case 617:
            case 618:
            case 620:
            case 621:
            case 622:
            case 623:
            case 624:
            case 625:
            case 630:
            case 631:
            case 632:
            case 634:
            case 635:
            case 636:
            case 637:
            case 638:
            case 639:
            case 714:
            case 716:
            case 717:
            case 802:
            case 900:
            case 901:
            case 913:
            case 919:
            case 8004:
            case 9000:
            case 9001:
            case 9002:
            case 10003:
            case 10004:
            case 10005:
                // These types are queued with no local lookup. addToSyncQueue still applies its
                // gates.
                addToSyncQueue(syncCapsuleItem);
                break;
            // Unknown types are neither queued nor deleted, so they stay in the table.
            default:
                break;
        }
        // Called after every branch, so a newly queued capsule starts at once when the broker is
        // idle.
        resumeSync();
    }

    /**
     * Removes the force-resume entry, clears both flags so resumeSync is not blocked, and reloads
     * work through checkForSync.
     */
    private void forceResumeForFirstTimeSync() {
        syncCapsuleHelper.deleteForceResumeEntry();
        isCloudBrokerBusy = false;
        holdOn = false;
        checkForSync();
    }

    /**
     * Removes every 901 capsule from the deque under its lock, then deletes those table rows on a
     * worker thread. The caller can queue a new check right away.
     */
    private void removeAllSyncChecks() {
        final List<ZSyncCapsule> removedChecks = new ArrayList<>();
        synchronized (syncQueue) {
            Iterator<ZSyncCapsule> iterator = syncQueue.iterator();
            while (iterator.hasNext()) {
                ZSyncCapsule syncCapsuleLocal = iterator.next();
                if (syncCapsuleLocal.getSyncType() == 901) {
                    removedChecks.add(syncCapsuleLocal);
                    iterator.remove();
                }
            }
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                for (ZSyncCapsule syncCapsuleLocal : removedChecks) {
                    syncCapsuleHelper.delete(syncCapsuleLocal);
                }
                return null;
            }
        }.execute();
    }

    /**
     * Holds the queue lock for the whole run. The recursive calls below re-enter the same monitor,
     * which Java allows.
     */
    private void resumeSync() {
        synchronized (syncQueue) {
            Log.d(TAG, "Found " + syncQueue.size() + " items to sync");
            // Empty queue: all state is reset and the stored state becomes 902. When a positive
            // last sync time exists, a FINISHED 902 capsule is put in level 1 with a new id and
            // sent to screens.
            if (syncQueue.size() == 0) {
                isCloudBrokerBusy = false;
                includeErrorSyncInQuery = false;
                holdOn = false;
                lastSyncState = 902;
                currentSyncItem = null;
                if (NoteBookBaseApplication.getInstance().getUserPreferences().getLastSyncTime() > 0) {
                    ZSyncCapsule successCapsule = new ZSyncCapsule();
                    successCapsule.setSyncType(902);
                    successCapsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "FINISHED", "SYNC"));
                    CloudSyncPacket cloudSyncPacket = (CloudSyncPacket) successCapsule.getCloudSyncPacket();
                    if (cloudSyncPacket != null) {
                        synchronized (responseCacheLevel1) {
                            String packetId = String.valueOf(UUID.randomUUID());
                            cloudSyncPacket.setResponsePacketId(packetId);
                            responseCacheLevel1.put(packetId, new ResponsePacket(packetId, successCapsule));
                        }
                    }
                    sendResponse(successCapsule, true);
                }
                Log.d(TAG, "Sync Queue Empty");
            } else {
                // With work still queued, any 902 FINISHED entry is removed from level 1, so a
                // replay cannot report completion while capsules remain. The cache is copied,
                // filtered and written back.
                synchronized (responseCacheLevel1) {
                    HashMap<String, ResponsePacket> cloneResponseCache = new HashMap<>();
                    cloneResponseCache.putAll(responseCacheLevel1);
                    Iterator<HashMap.Entry<String, ResponsePacket>> iteratorCache = cloneResponseCache.entrySet().iterator();
                    while (iteratorCache.hasNext()) {
                        Map.Entry<String, ResponsePacket> responsePacketEntryCache = iteratorCache.next();
                        if (responsePacketEntryCache.getValue().getSyncCapsule().getSyncType() == 902) {
                            iteratorCache.remove();
                        }
                    }
                    responseCacheLevel1.clear();
                    responseCacheLevel1.putAll(cloneResponseCache);
                }

                // Offline: nothing is polled and the queue stays as it is. A 905 message is sent
                // only when the head capsule is non-robot and SyncType.isErrorResponsiveType
                // accepts its type. The error packet uses the head's type, or 901 when there is no
                // head.
                if (!isOnline()) {
                    Log.d(TAG, "Not Online...");
                    ZSyncCapsule noInternetCapsule = new ZSyncCapsule();
                    noInternetCapsule.setSyncObject(getString(R.string.no_internet));
                    noInternetCapsule.setSyncType(905);
                    ZSyncCapsule headCapsule = syncQueue.peek();
                    noInternetCapsule.setCloudSyncPacket(syncCapsuleHelper.getErrorPacket(700, headCapsule != null ? headCapsule.getSyncType() : 901));
                    if (headCapsule != null && !headCapsule.getRobot() && SyncType.isErrorResponsiveType(headCapsule.getSyncType())) {
                        sendResponse(noInternetCapsule, false);
                    }
                } else if (syncQueue.size() > 0 && syncQueue.peek() == null) {
                    Log.d(TAG, "SyncCapsule null resuming...");
                    syncQueue.poll();
                    resumeSync();

                } else if (holdOn) {
                    Log.d(TAG, "Cloud Broker Hold On");
                } else if (isCloudBrokerBusy) {
                    Log.d(TAG, "Cloud Broker Busy with: " + lastSyncState);
                } else {
                    if (syncQueue.size() > 0) {
                        // The flag is set before any early return below, so each skip branch has
                        // to clear it itself.
                        isCloudBrokerBusy = true;
                        currentSyncItem = syncQueue.poll();
                        // When the email is not verified, or the stored sync error code is 1138, a
                        // capsule whose type SyncType.isCricticalErroUiException rejects is
                        // dropped from the queue without running and without a table change. The
                        // next capsule is then tried.
                        if (!NoteBookBaseApplication.getInstance().getUserPreferences().isEmailVerified() && !SyncType.isCricticalErroUiException(currentSyncItem.getSyncType())) {
                            Log.d(TAG, "Skip, Email not verified");
                            isCloudBrokerBusy = false;
                            resumeSync();
                        } else if (NoteBookBaseApplication.getInstance().getUserPreferences().getSyncErrorCode() == 1138 && !SyncType.isCricticalErroUiException(currentSyncItem.getSyncType())) {
                            Log.d(TAG, "Skip, User doesn't have access");
                            isCloudBrokerBusy = false;
                            resumeSync();
                        } else {
                            if (currentSyncItem != null) {
                                lastSyncState = currentSyncItem.getSyncType();
                                // Checked again after polling. The capsule goes back to the head
                                // and the busy flag is cleared.
                                if (!isOnline()) {
                                    Log.d(TAG, "Not Online...");
                                    syncQueue.addFirst(currentSyncItem);
                                    isCloudBrokerBusy = false;
                                    return;
                                } else if (getAccountUtil().isValidOAuthToken() || (getAccountUtil().isLoggedIn() && TextUtils.isEmpty(getAccountUtil().getAuthToken()))) {
                                    // An empty ZUID ends the process, since no token can be
                                    // fetched for it.
                                    if (TextUtils.isEmpty(getAccountUtil().getZUID())) {
                                        Log.d(TAG, "ZUID empty. Killing service");
                                        kill();
                                    } else {
                                        setToken(currentSyncItem);
                                    }
                                } else {
                                    currentSyncItem.setUrlPrefix(getAccountUtil().getUrlPrefix());
                                    currentSyncItem.setBaseDomain(getAccountUtil().getBaseDomain());
                                    currentSyncItem.setPfx(getAccountUtil().isPrefix());
                                    executeSync(currentSyncItem);
                                }
                            } else {
                                // A null capsule here is skipped and the next one is tried.
                                Log.d(TAG, "current item null");
                                resumeSync();
                            }
                        }
                    }
                }
            }
        }
    }

    private void sendResponse(ZSyncCapsule syncCapsule, boolean success) {
        try {
            // Skips capsules with no packet, robot capsules with status 8008, and any capsule with
            // status 8000.
            if (syncCapsule.getCloudSyncPacket() == null
                    || (syncCapsule.getRobot() && ((CloudSyncPacket)syncCapsule.getCloudSyncPacket()).getStatus() == 8008)
                    || ((CloudSyncPacket)syncCapsule.getCloudSyncPacket()).getStatus() == 8000){
                return;
            }
            if (syncMsgObjList.size() <= 0)
                return;

            Messenger comClientMessenger;
            List<String> screensNotified = new ArrayList<>();

            for (SyncMsgObj syncMsgObj : new ArrayList<>(syncMsgObjList)) {
                comClientMessenger = syncMsgObj.getMessenger();

                // Each screen name gets at most one message per call, even if it was registered
                // twice.
                if (screensNotified.contains(syncMsgObj.getScreen()))
                    continue;

                // Responses always use what 5. Screens tell them apart by the syncType, status and
                // syncPacket entries in the bundle.
                Message replyMessage = Message.obtain(null, 5, 0, 0);
                Bundle bundle = new Bundle();
                switch (syncCapsule.getSyncType()) {
                    case 100:
                        // Type 100 adds the integer list only when startIndex is non-zero. Types
                        // 802 and 905 add their String object.
                        if (syncCapsule.getStartIndex() != 0){
                            bundle.putIntegerArrayList("object", (ArrayList<Integer>) syncCapsule.getSyncObject());
                        }
                        break;
                    case 802:
                    case 905:
                        String message = (String) syncCapsule.getSyncObject();
                        bundle.putSerializable("object", message);
                        break;
                }
                bundle.putBoolean("status", success);
                bundle.putInt("syncType", syncCapsule.getSyncType());
                if (syncCapsule.getCloudSyncPacket() != null) {
                    bundle.putSerializable("syncPacket", (CloudSyncPacket) syncCapsule.getCloudSyncPacket());
                }
                // A failed send is logged and the loop moves on to the next screen. The entry
                // stays in syncMsgObjList.
                try {
                    if (comClientMessenger != null) {
                        bundle.putString("screenName", syncMsgObj.getScreen());
                        replyMessage.setData(bundle);
                        comClientMessenger.send(replyMessage);
                        screensNotified.add(syncMsgObj.getScreen());
                        android.util.Log.d("Notes", "Msg Sent to " + syncMsgObj.getScreen() + " type:" + syncCapsule.getSyncType() + " id: " + ((CloudSyncPacket) syncCapsule.getCloudSyncPacket()).getResponsePacketId());
                    } else {
                        android.util.Log.d("Notes", "comClientMessage is null");
                    }
                } catch (Exception e) {
                    android.util.Log.d("Notes", "Msg Removed " + syncMsgObj.getScreen() + "Exception: " + e.getMessage());
                }
            }
        } catch (Exception e){
            Log.logException(e);
        }
    }

    private void executeSync(ZSyncCapsule syncCapsule) {

        // A null capsule makes no call and moves on to the next queued item.
        if (syncCapsule == null) {
            resumeSync();
            return;
        }

        // A capsule still marked in progress and last attempted less than 5 minutes ago counts as
        // a failure, not as a second call. Example: an attempt 3 minutes ago goes to
        // resumeWithFailure, while an attempt 6 minutes ago runs again.
        if (syncCapsule.getInProgress() && DateUtils.getTimeDiffInMinutes(new Date(syncCapsule.getLastAttemptedOn()), new Date()) < 5) {
            Log.e(TAG, "Skipping the execution, already call in progress: " + syncCapsule.getSyncType());
            resumeWithFailure(syncCapsule);
            return;
        } else {
            Log.d(TAG, "Executing: " + syncCapsule.getSyncType());
            // The in-progress mark and attempt time are saved before the broker call, so the
            // 5-minute rule above also applies to a capsule read back from the table.
            syncCapsule.setInProgress(true);
            syncCapsule.setLastAttemptedOn(new Date().getTime());
            syncCapsuleHelper.saveSyncCapsule(syncCapsule);
        }

        // Each broker gets this service as its SyncHandler and must end with a callback that
        // clears the busy flag. Cases that make no call use resume instead.
        switch (syncCapsule.getSyncType()) {
            case 100:
                cloudBroker.getNoteBooksSorted(syncCapsule, this);
                break;
            case 104:
                cloudBroker.createNotebook(syncCapsule, this);
                break;
            case 105:
                // Notebooks shared with this user are not updated. The capsule is finished without
                // a call.
                if (new PrivateShareDataHelper(noteDataHelper)
                        .isNotebookSharedWithMe(syncCapsule.getModelId())) {
                    resume(syncCapsule, false);
                } else {
                    cloudBroker.updateNotebook(syncCapsule, this);
                }
                break;
            case 106:
                cloudBroker.deleteNotebook(syncCapsule, this);
                break;
            case 107:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNotebookSharedWithMe(syncCapsule.getModelId())) {
                    // A shared notebook changes the capsule to type 110 before the shared-notebook
                    // call. The new type is not saved here, unlike the note redirections below.
                    syncCapsule.setSyncType(110);
                    privateSharingCloudBroker.getShareNotebookDetail(syncCapsule, this);
                } else {
                    cloudBroker.getNoteBookDetail(syncCapsule, this);
                }
                break;
            case 108:
                cloudBroker.getAllNoteBooksSorted(syncCapsule, this);
                break;
            case 109:
                privateSharingCloudBroker.getShareNotebookShareDetail(syncCapsule, this);
                break;
            case 110:
                privateSharingCloudBroker.getShareNotebookDetail(syncCapsule, this);
                break;
            case 111:
                privateSharingCloudBroker.getPrivateSharedNotebookSyncEvents(syncCapsule, this);
                break;
            case 200:
                cloudBroker.getCovers(syncCapsule, this);
                break;
            case 202:
            case 204: {
                ZCover zCover = noteDataHelper.getNoteBookCoverForId(syncCapsule.getModelId());
                // Covers use the download-server path only when that build flag is on, the token
                // carries the files scope, and the cover is not shared (a null sharedWithMe counts as not).
                if (zCover != null && !Boolean.TRUE.equals(zCover.getSharedWithMe()) && BuildConfig.USE_DS && tokenHasDownloadServerScope()) {
                    cloudBroker.downloadCover_UD(syncCapsule, this);
                } else {
                    cloudBroker.getCover(syncCapsule, this);
                }
                break;
            }
            case 206:
                // With the upload-server flag on, a cover without a remote id first asks for an
                // upload id. One that has an id uploads with the remote id as the sync object. A
                // missing cover finishes without a call.
                if (BuildConfig.USE_US) {
                    ZCover uploadCover = noteDataHelper.getNoteBookCoverForId(syncCapsule.getModelId());
                    if (uploadCover != null) {
                        if (TextUtils.isEmpty(uploadCover.getRemoteId())) {
                            cloudBroker.getUploadIdForCover(syncCapsule, this);
                        } else {
                            syncCapsule.setSyncObject(uploadCover.getRemoteId());
                            cloudBroker.uploadCover(syncCapsule, this);
                        }
                    } else {
                        resume(syncCapsule, false);
                    }
                } else {
                    cloudBroker.createCover(syncCapsule, this);
                }
                break;
            case 208:
            case 209:
                cloudBroker.deleteCover(syncCapsule, this);
                break;
            case 210:
                cloudBroker.getUploadIdForCover(syncCapsule, this);
                break;
            case 211:
                cloudBroker.uploadCover(syncCapsule, this);
                break;
            case 212:
                cloudBroker.getCoverThumbnail(syncCapsule, this);
                break;
            case 300:
                // A shared notebook changes the capsule to type 355 and fetches its notes through
                // the shared broker without the flag.
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNotebookSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    syncCapsule.setSyncType(355);
                    privateSharingCloudBroker.getNotesInSharedWithMeNotebook(syncCapsule, this, false);
                } else {
                    cloudBroker.getNotesInNotebook(syncCapsule, this);
                }
                break;
            case 301:
            case 302:
                // File notes are created by another service, so they finish here without a call.
                // The note lookup is not null-checked.
                if (!noteDataHelper.getNoteForId(syncCapsule.getModelId()).getZNoteTypeTemplate().getType().equals("note/file")) {
                    cloudBroker.createNote(syncCapsule, this, null);
                } else {
                    Log.d(TAG, "File Note created via Upload FG Service");
                    resume(syncCapsule, false);
                }
                break;
            case 303:
            case 304:
                cloudBroker.deleteNote(syncCapsule, this);
                break;
            case 305:
            case 306:
                // Shared notes or notes in shared parents change the capsule to the shared type
                // 350, and the change is saved before the call, so the stored capsule carries the
                // shared type. Types 308, 309, 321, 322, 329, 330, 331 and 338 follow the same
                // pattern with their own shared types.
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    syncCapsule.setSyncType(350);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                    privateSharingCloudBroker.updateSharedNote(syncCapsule, this);
                } else {
                    cloudBroker.updateNote(syncCapsule, this);
                }
                break;
            case 308:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    syncCapsule.setSyncType(342);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                    privateSharingCloudBroker.downloadSharedWithMeNote(syncCapsule, this);
                } else {
                    cloudBroker.downloadNote(syncCapsule, this);
                }
                break;
            // Type 309 becomes 341 for shared notes, matching the 341 case handled directly below.
            case 309:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    syncCapsule.setSyncType(341);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                    privateSharingCloudBroker.getShareNoteDetail(syncCapsule, this);
                } else {
                    cloudBroker.getNoteDetail(syncCapsule, this);
                }
                break;
            case 310:
                cloudBroker.getNoteVersion(syncCapsule, this);
                break;
            case 311:
                cloudBroker.revertNote(syncCapsule, this);
                break;
            case 312:
                cloudBroker.downloadNoteFromVersion(syncCapsule, this);
                break;
            case 313:
                cloudBroker.getAllNotes(syncCapsule, this);
                break;
            case 314:
                cloudBroker.moveNote(syncCapsule, this);
                break;
            case 315: {
                ZNote zNote = getZNoteDataHelper().getNoteForId(syncCapsule.getModelId());
                // A copy with no previous note id makes no call and is resumed at once.
                if (zNote.getPrevnoteId() != null) {
                    if (getPrivateShareDataHelper().isNoteOrParentSharedWithMe(zNote.getPrevnoteId())) {
                        privateSharingCloudBroker.copySharedNote(syncCapsule, this);
                    } else {
                        cloudBroker.copyNote(syncCapsule, this);
                    }
                } else {
                    resume(syncCapsule, false);
                }
                break;
            }
            case 316:
                cloudBroker.moveNoteInGroup(syncCapsule, this);
                break;
            case 317:
                cloudBroker.copyNoteInGroup(syncCapsule, this);
                break;
            case 318:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    privateSharingCloudBroker.getSharedNoteSmartContents(syncCapsule, this);
                } else {
                    cloudBroker.getSmartContents(syncCapsule, this);
                }
                break;
            case 319:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    privateSharingCloudBroker.updateSharedSmartContent(syncCapsule, this);
                } else {
                    cloudBroker.updateSmartContent(syncCapsule, this);
                }
                break;
            case 320:
                cloudBroker.generateSmartContent(syncCapsule, this);
                break;
            case 321:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    syncCapsule.setSyncType(346);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                    privateSharingCloudBroker.getRemindersForSharedNote(syncCapsule, this);
                } else {
                    cloudBroker.getRemindersForNote(syncCapsule, this);
                }
                break;
            case 322:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    syncCapsule.setSyncType(345);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                    privateSharingCloudBroker.updatePatchSharedNote(syncCapsule, this);
                } else {
                    cloudBroker.updateNotePatch(syncCapsule, this);
                }
                break;
            case 323:
                cloudBroker.shareNote(syncCapsule, this);
                break;
            case 324:
                cloudBroker.updateShareOptionsNote(syncCapsule, this);
                break;
            case 325:
                cloudBroker.deleteShareOptionsNote(syncCapsule, this);
                break;
            case 326: {
                ZStructuredContent structuredContent = getZNoteDataHelper().getStructureContentForId(syncCapsule.getModelId());
                // A reminder fetch for structured content picks the shared or own broker by the
                // share state of the content's note.
                if (getPrivateShareDataHelper().isNoteOrParentSharedWithMe(structuredContent.getZNote().getId())) {
                    privateSharingCloudBroker.getRemindersForSharedSmart(syncCapsule, this);
                } else {
                    cloudBroker.getRemindersForSmartContent(syncCapsule, this);
                }
                break;
            }
            case 327:
                cloudBroker.getAllFavoriteNotes(syncCapsule, this);
                break;
            case 328:
                cloudBroker.getAllSharedNotes(syncCapsule, this);
                break;
            case 329:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    syncCapsule.setSyncType(347);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                    privateSharingCloudBroker.getTagsForSharedNote(syncCapsule, this);
                } else {
                    cloudBroker.getTagsForNote(syncCapsule, this);
                }
                break;
            case 330:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    syncCapsule.setSyncType(348);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                    privateSharingCloudBroker.associateSharedNoteWithTags(syncCapsule, this);
                } else {
                    cloudBroker.associateNoteWithTags(syncCapsule, this);
                }
                break;
            case 331:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    syncCapsule.setSyncType(349);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                    privateSharingCloudBroker.deassociateTagForSharedNote(syncCapsule, this);
                } else {
                    cloudBroker.deassociateTag(syncCapsule, this);
                }
                break;
            case 333:
                // Only the broker method changes with share state. The sync type stays 333.
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteOrParentSharedWithMe(syncCapsule.getModelId())) {
                    cloudBroker.saveSharedNoteToWriter(syncCapsule, this);
                } else {
                    cloudBroker.saveNoteToWriter(syncCapsule, this);
                }
                break;
            case 334:
            case 335:
                cloudBroker.downloadHtmlForNote(syncCapsule, this);
                break;
            case 336:
                cloudBroker.uploadHTMLForSmart(syncCapsule, this);
                break;
            case 338:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    syncCapsule.setSyncType(350);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                    privateSharingCloudBroker.updateSharedNote(syncCapsule, this);
                } else {
                    cloudBroker.pushNote(syncCapsule, this);
                }
                break;
            case 339:
                cloudBroker.getSharedByMeNotes(syncCapsule, this);
                break;
            case 340:
                privateSharingCloudBroker.getSharedWithMeNotes(syncCapsule, this);
                break;
            case 341:
                privateSharingCloudBroker.getShareNoteDetail(syncCapsule, this);
                break;
            case 342:
                privateSharingCloudBroker.downloadSharedWithMeNote(syncCapsule, this);
                break;
            case 343:
                privateSharingCloudBroker.getSharedNoteSmartContents(syncCapsule, this);
                break;
            case 344:
                privateSharingCloudBroker.getShareNoteShareDetail(syncCapsule, this);
                break;
            case 345:
                privateSharingCloudBroker.updatePatchSharedNote(syncCapsule, this);
                break;
            case 346:
                privateSharingCloudBroker.getRemindersForSharedNote(syncCapsule, this);
                break;
            case 347:
                privateSharingCloudBroker.getTagsForSharedNote(syncCapsule, this);
                break;
            case 348:
                privateSharingCloudBroker.associateSharedNoteWithTags(syncCapsule, this);
                break;
            case 349:
                privateSharingCloudBroker.deassociateTagForSharedNote(syncCapsule, this);
                break;
            case 350:
                privateSharingCloudBroker.updateSharedNote(syncCapsule, this);
                break;
            case 351:
                privateSharingCloudBroker.updateSharedSmartContent(syncCapsule, this);
                break;
            case 354:
                privateSharingCloudBroker.saveOfflineSharedNote(syncCapsule, this);
                break;
            case 355:
                privateSharingCloudBroker.getNotesInSharedWithMeNotebook(syncCapsule, this, false);
                break;
            case 356:
                privateSharingCloudBroker.getNotesInSharedWithMeNotebook(syncCapsule, this, true);
                break;
            case 357:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteGroupOrParentSharedWithMe(syncCapsule.getModelId())) {
                    privateSharingCloudBroker.getNotesInSharedWithMeCollections(syncCapsule, this, true);
                } else {
                    Log.d(TAG, "Own Notegroup Redirection");
                    syncCapsule.setSyncType(706);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                    cloudBroker.getNotesInCollection(syncCapsule, this);
                }
                break;
            case 358:
                privateSharingCloudBroker.getResourceDetails(syncCapsule, this);
                break;
            case 400:
            case 411: {
                // Types 400 and 411 are set by share state, not by the incoming type: shared gives
                // 411, owned gives 400, and the change is saved. A resource with no note id
                // finishes without a call.
                ZResource resource = noteDataHelper.getResourceForId(syncCapsule.getModelId());
                if (resource != null && resource.getNoteId() != null) {
                    if (new PrivateShareDataHelper(getZNoteDataHelper())
                            .isNoteOrParentSharedWithMe(resource.getNoteId())) {
                        Log.d(TAG, "Shared Note Redirection");
                        syncCapsule.setSyncType(411);
                        syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                        privateSharingCloudBroker.downloadSharedNoteResource(syncCapsule, this);
                    } else {
                        Log.d(TAG, "Own Note Redirection");
                        syncCapsule.setSyncType(400);
                        syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                        // The download-server path is used only with the build flag and the files
                        // scope, and only for non-file notes. File notes keep the plain resource
                        // call.
                        if (BuildConfig.USE_DS && tokenHasDownloadServerScope()) {
                            if (getZNoteDataHelper().isNoteIsSameNoteTypeByResourceId(syncCapsule.getModelId(), "note/file")) {
                                cloudBroker.getResource(syncCapsule, this);
                            } else {
                                cloudBroker.downloadResource_UD(syncCapsule, this);
                            }
                        } else {
                            cloudBroker.getResource(syncCapsule, this);
                        }
                    }
                } else {
                    resume(syncCapsule, false);
                }
                break;
            }
            case 401:
            case 414: {
                ZResource imageResource = noteDataHelper.getResourceForId(syncCapsule.getModelId());
                if (imageResource != null) {
                    if (new PrivateShareDataHelper(getZNoteDataHelper())
                            .isNoteOrParentSharedWithMe(imageResource.getNoteId())) {
                        Log.d(TAG, "Shared Note Redirection");
                        // Shared resources become 415 when they already have a remote id and 412
                        // otherwise.
                        if (!TextUtils.isEmpty(imageResource.getRemoteId())) {
                            syncCapsule.setSyncType(415);
                        } else {
                            syncCapsule.setSyncType(412);
                        }
                        syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                        privateSharingCloudBroker.createSharedResource(syncCapsule, this);
                    } else {
                        // Owned resources with a remote id become 414. Upload is asked for only
                        // with the upload flag on a non-file note, and file notes finish without a
                        // call.
                        if (!TextUtils.isEmpty(imageResource.getRemoteId())) {
                            syncCapsule.setSyncType(414);
                        }
                        if (BuildConfig.USE_US && !getZNoteDataHelper().isNoteIsSameNoteTypeByResourceId(syncCapsule.getModelId(), "note/file")) {
                            cloudBroker.getUploadIdForResource(syncCapsule, this);
                        } else {
                            Log.d(TAG, "File Resource will be created using FG Service");
                            resume(syncCapsule, false);
                        }
                    }
                } else {
                    resume(syncCapsule, false);
                }
                break;
            }
            case 402:
                cloudBroker.deleteResource(syncCapsule, this);
                break;
            case 403: {
                ZResource resourceTn = getZNoteDataHelper().getResourceForId(syncCapsule.getModelId());
                if (resourceTn != null) {
                    // Video thumbnails never use the download-server path, even when the flag and
                    // scope allow it.
                    boolean isVideo = ZResource.isVideo(resourceTn.getMimeType());
                    if (new PrivateShareDataHelper(getZNoteDataHelper())
                            .isNoteOrParentSharedWithMe(resourceTn.getNoteId())) {
                        Log.d(TAG, "Shared Note Redirection");
                        privateSharingCloudBroker.downloadSharedNoteResourceThumbnail(syncCapsule, this);
                    } else if (BuildConfig.USE_DS && tokenHasDownloadServerScope() && !isVideo) {
                        cloudBroker.downloadThumbnail_UD(syncCapsule, this);
                    } else {
                        cloudBroker.getThumbNail(syncCapsule, this);
                    }
                } else {
                    resume(syncCapsule, false);
                }
                break;
            }
            case 404:
                if (syncCapsule.getSyncObject() == null) {
                    resume(syncCapsule, false);
                } else {
                    // The String object is split on '|', and its first field is looked up as a
                    // note remote id to choose the shared or own broker.
                    String[] resDetails = ((String) syncCapsule.getSyncObject()).split("\\|");
                    if (new PrivateShareDataHelper(getZNoteDataHelper())
                            .isNoteOrParentSharedWithMe(getZNoteDataHelper().getNoteForRemoteId(resDetails[0]).getId())) {
                        privateSharingCloudBroker.getSharedNoteTempResource(syncCapsule, this);
                    } else {
                        cloudBroker.getTempResource(syncCapsule, this);
                    }
                }
                break;
            case 405:
                cloudBroker.getResourceDetail(syncCapsule, this);
                break;
            case 406:
                cloudBroker.getResourceFromVersion(syncCapsule, this);
                break;
            case 407:
                if (BuildConfig.USE_DS && tokenHasDownloadServerScope()) {
                    cloudBroker.downloadDocsFile(syncCapsule, this);
                } else {
                    cloudBroker.getResource(syncCapsule, this);
                }
                break;
            case 408:
                cloudBroker.getUploadIdForResource(syncCapsule, this);
                break;
            case 409:
                // Resources of file notes upload as files. All other resources use the resource
                // upload.
                if (getZNoteDataHelper().isNoteIsSameNoteTypeByResourceId(syncCapsule.getModelId(), "note/file")) {
                    cloudBroker.uploadFile(syncCapsule, this);
                } else {
                    cloudBroker.uploadResource(syncCapsule, this);
                }
                break;
            case 410:
                privateSharingCloudBroker.downloadSharedNoteResourceThumbnail(syncCapsule, this);
                break;
            case 412:
            case 415:
                privateSharingCloudBroker.createSharedResource(syncCapsule, this);
                break;
            case 413:
                privateSharingCloudBroker.getSharedNoteTempResource(syncCapsule, this);
                break;
            case 416:
                CloudBrokerExtensionKt.copyResource(cloudBroker, syncCapsule, this);
                break;
            case 417:
                cloudBroker.getReUploadResources(syncCapsule, this);
                break;
            case 418:
            case 420:
                cloudBroker.createOcrResource(syncCapsule, this);
                break;
            case 419:
                cloudBroker.updateOcrResource(syncCapsule, this);
                break;
            case 421:
                cloudBroker.getStructuredContent(syncCapsule, this);
                break;
            case 422:
                cloudBroker.getEmbeddedResourcesDetail(syncCapsule, this);
                break;
            case 500:
                cloudBroker.getTrash(syncCapsule, this);
                break;
            case 502:
                cloudBroker.restoreNoteFromTrash(syncCapsule, this);
                break;
            case 503:
                cloudBroker.restoreNoteGroupFromTrash(syncCapsule, this);
                break;
            case 504:
                cloudBroker.restoreNotebookFromTrash(syncCapsule, this);
                // Type 614 makes no call and finishes at once.
                break;
            case 506:
                cloudBroker.deleteNoteFromTrash(syncCapsule, this);
                break;
            case 507:
                cloudBroker.deleteNotebookFromTrash(syncCapsule, this);
                break;
            case 508:
                cloudBroker.deleteNoteGroupFromTrash(syncCapsule, this);
                break;
            case 509:
                cloudBroker.getNotesInTrashedCollection(syncCapsule, this);
                break;
            case 510:
                cloudBroker.emptyTrash(syncCapsule, this);
                break;
            case 511:
                cloudBroker.moveNoteFromTrash(syncCapsule, this);
                break;
            case 512:
                cloudBroker.moveNotegroupFromTrash(syncCapsule, this);
                break;
            case 600:
                cloudBroker.getUserProfile(syncCapsule, this);
                break;
            case 601:
                cloudBroker.setUserProfile(syncCapsule, this);
                break;
            case 602:
                cloudBroker.getProfilePic(syncCapsule, this);
                break;
            case 603:
                cloudBroker.getInstallationId(syncCapsule, this);
                break;
            case 604:
                cloudBroker.registerDevice(syncCapsule, this);
                break;
            case 605:
                cloudBroker.unRegisterDevice(syncCapsule, this);
                break;
            case 606:
                cloudBroker.registerSync(syncCapsule, this);
                break;
            case 607:
                cloudBroker.unRegisterSync(syncCapsule, this);
                break;
            case 608:
                cloudBroker.getRegisteredDevices(syncCapsule, this);
                break;
            case 609:
                cloudBroker.getMigrationStatus(syncCapsule, this);
                break;
            case 610:
                cloudBroker.startMigration(syncCapsule, this);
                break;
            case 611:
                cloudBroker.getReferralUrl(syncCapsule, this);
                break;
            case 612:
                cloudBroker.getReferralStatus(syncCapsule, this);
                break;
            case 613:
                cloudBroker.getUserPassword(syncCapsule,this);
                break;
            case 614:
                resume(syncCapsule, false);
                break;
            case 615:
                cloudBroker.updateUserPassword(syncCapsule,this);
                break;
            case 616:
                cloudBroker.deleteUserPassword(syncCapsule, this);
                break;
            case 617:
                cloudBroker.getResetPasswordLink(syncCapsule,this);
                break;
            case 618:
                cloudBroker.updateUserPasswordSettings(syncCapsule,this);
                break;
            case 620:
                cloudBroker.getUserAccountStatus(syncCapsule,this);
                break;
            case 621:
                cloudBroker.getUserExportPassword(syncCapsule, this);
                break;
            case 622:
                cloudBroker.getUserForId(syncCapsule,this);
                break;
            case 623:
                cloudBroker.getAllConflicts(syncCapsule, this);
                break;
            case 624:
                cloudBroker.getUserOrgPreference(syncCapsule, this);
                break;
            case 625:
                cloudBroker.migrateOfflineClient(syncCapsule, this);
                break;
            case 630:
                cloudBroker.getEmailInStatus(syncCapsule, this);
                break;
            case 631:
                cloudBroker.getCurrentPlan(syncCapsule,this);
                break;
            case 632:
                cloudBroker.getFeatures(syncCapsule,this);
                break;
            case 634:
                cloudBroker.getEmailList(syncCapsule,this);
                break;
            case 635:
                privateSharingCloudBroker.getFeatureMetaForSharedUser(syncCapsule,this);
                break;
            case 636:
                cloudBroker.getEmailInToAddress(syncCapsule,this);
                break;
            case 637:
                cloudBroker.getFeatureConsumptions(syncCapsule,this);
                break;
            case 638:
                cloudBroker.getPhoneNumber(syncCapsule,this);
                break;
            case 639:
                privateSharingCloudBroker.getFeatureMetaForOwner(syncCapsule,this);
                break;
            case 700:
            case 701:
                cloudBroker.createGroup(syncCapsule, this);
                break;
            case 702:
            case 703:
                cloudBroker.removeNoteFromGroup(syncCapsule, this);
                break;
            case 704:
            case 705:
                cloudBroker.deleteGroup(syncCapsule, this);
                break;
            case 706:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteGroupOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    syncCapsule.setSyncType(714);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                    privateSharingCloudBroker.getNotesInSharedWithMeCollections(syncCapsule, this, false);
                } else {
                    cloudBroker.getNotesInCollection(syncCapsule, this);
                }
                break;
            case 707:
                cloudBroker.moveGroup(syncCapsule, this);
                break;
            case 708:
                cloudBroker.copyGroup(syncCapsule, this);
                break;
            case 710:
                cloudBroker.updateGroup(syncCapsule, this);
                break;
            case 711:
                if (new PrivateShareDataHelper(getZNoteDataHelper())
                        .isNoteGroupOrParentSharedWithMe(syncCapsule.getModelId())) {
                    Log.d(TAG, "Shared Note Redirection");
                    syncCapsule.setSyncType(715);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                    privateSharingCloudBroker.getSharedNotegroupDetail(syncCapsule, this);
                } else {
                    cloudBroker.getGroupDetail(syncCapsule, this);
                }
                break;
            case 712:
                cloudBroker.updateGroupWithNewNotes(syncCapsule, this);
                break;
            case 713:
                privateSharingCloudBroker.getSharedNotegroupSharedDetail(syncCapsule, this);
                break;
            case 714:
                privateSharingCloudBroker.getNotesInSharedWithMeCollections(syncCapsule, this, false);
                break;
            case 715:
                privateSharingCloudBroker.getSharedNotegroupDetail(syncCapsule, this);
                break;
            case 716:
                privateSharingCloudBroker.getPrivateSharedNoteGroupSyncEvents(syncCapsule, this);
                break;
            case 717:
                privateSharingCloudBroker.getNoteCountsInSharedNoteGroup(syncCapsule, this);
                break;
            case 801:
                cloudBroker.downloadResourceFromAlienCloud(syncCapsule, this);
                break;
            case 802:
                cloudBroker.downloadHtmlFromUrl(syncCapsule, this);
                break;
            case 900:
                cloudBroker.getSyncState(syncCapsule, this);
                break;
            case 901:
                cloudBroker.getSyncItems(syncCapsule, this);
                break;
            case 903:
                // Elapsed seconds come from (start minus now) divided by -1000. Example: a start
                // 90,000 ms ago gives -90000 / -1000 = 90.
                if (startTime != null) {
                    Log.e("Notes", (startTime.getTime() - new Date().getTime()) / -1000L + " secs to finish inital Sync");
                }
                // Types 903 and 911 make no broker call. They finish with a notification so
                // screens get the attached packet.
                resume(syncCapsule, true);
                break;
            case 911:
                resume(syncCapsule, true);
                break;
            case 913:
                cloudBroker.getSyncCheck(syncCapsule, this);
                break;
            case 919:
                privateSharingCloudBroker.getShareSyncItems(syncCapsule, this);
                break;
            case 8000: {
                ZReminder reminder = noteDataHelper.getReminderForId(syncCapsule.getModelId());
                // Model type 1 reminders go through the note broker calls, and model type 5
                // reminders through the structured-content calls. A missing structured content
                // finishes without a call.
                int modelType = reminder.getModelType();
                if (modelType == 1) {
                    if (new PrivateShareDataHelper(getZNoteDataHelper())
                            .isNoteOrParentSharedWithMe(reminder.getModelId())) {
                        Log.d(TAG, "Shared Note Redirection");
                        privateSharingCloudBroker.createReminderForSharedNote(syncCapsule, this);
                    } else {
                        cloudBroker.createReminderForNote(syncCapsule, this);
                    }
                } else if (modelType == 5) {
                    ZStructuredContent structuredContent = getZNoteDataHelper().getStructureContentForId(reminder.getModelId());
                    if (structuredContent != null) {
                        if (getPrivateShareDataHelper().isNoteOrParentSharedWithMe(structuredContent.getZNote().getId())) {
                            privateSharingCloudBroker.createReminderForSharedSmart(syncCapsule, this);
                        } else {
                            cloudBroker.createReminderForSmart(syncCapsule, this);
                        }
                    } else {
                        resume(syncCapsule, false);
                    }
                }
                break;
            }
            case 8001: {
                ZReminder reminder = noteDataHelper.getReminderForId(syncCapsule.getModelId());
                int modelType = reminder.getModelType();
                if (modelType == 1) {
                    if (new PrivateShareDataHelper(getZNoteDataHelper())
                            .isNoteOrParentSharedWithMe(reminder.getModelId())) {
                        Log.d(TAG, "Shared Note Redirection");
                        privateSharingCloudBroker.updateReminderForSharedNote(syncCapsule, this);
                    } else {
                        cloudBroker.updateReminderForNote(syncCapsule, this);
                    }
                } else if (modelType == 5) {
                    ZStructuredContent structuredContent = getZNoteDataHelper().getStructureContentForId(reminder.getModelId());
                    if (structuredContent != null) {
                        if (getPrivateShareDataHelper().isNoteOrParentSharedWithMe(structuredContent.getZNote().getId())) {
                            privateSharingCloudBroker.updateReminderForSharedSmart(syncCapsule, this);
                        } else {
                            cloudBroker.updateReminderForSmart(syncCapsule, this);
                        }
                    } else {
                        resume(syncCapsule, false);
                    }
                }
                break;
            }
            case 8002: {
                ZReminder reminder = noteDataHelper.getReminderForId(syncCapsule.getModelId());
                // Only 8002 checks for a missing reminder before reading its model type.
                if (reminder != null) {
                    int modelType = reminder.getModelType();
                    if (modelType == 1) {
                        if (new PrivateShareDataHelper(getZNoteDataHelper())
                                .isNoteOrParentSharedWithMe(reminder.getModelId())) {
                            Log.d(TAG, "Shared Note Redirection");
                            privateSharingCloudBroker.deleteReminderForSharedNote(syncCapsule, this);
                        } else {
                            cloudBroker.deleteReminderForNote(syncCapsule, this);
                        }
                    } else if (modelType == 5) {
                        ZStructuredContent structuredContent = getZNoteDataHelper().getStructureContentForId(reminder.getModelId());
                        if (structuredContent != null) {
                            if (getPrivateShareDataHelper().isNoteOrParentSharedWithMe(structuredContent.getZNote().getId())) {
                                privateSharingCloudBroker.deleteReminderForSharedSmart(syncCapsule, this);
                            } else {
                                cloudBroker.deleteReminderForSmart(syncCapsule, this);
                            }
                        } else {
                            resume(syncCapsule, false);
                        }
                    }
                } else {
                    resume(syncCapsule, false);
                }
                break;
            }
            case 8003:
                cloudBroker.getReminderDetail(syncCapsule, this);
                break;
            case 8004:
                cloudBroker.getAllReminders(syncCapsule, this);
                break;
            case 8005: {
                ZReminder reminder = noteDataHelper.getReminderForId(syncCapsule.getModelId());
                int modelType = reminder.getModelType();
                if (modelType == 1) {
                    if (new PrivateShareDataHelper(getZNoteDataHelper())
                            .isNoteOrParentSharedWithMe(reminder.getModelId())) {
                        Log.d(TAG, "Shared Note Redirection");
                        privateSharingCloudBroker.markReminderForSharedNoteAsRead(syncCapsule, this);
                    } else {
                        cloudBroker.markReminderForNoteAsRead(syncCapsule, this);
                    }
                } else if (modelType == 5) {
                    ZStructuredContent structuredContent = getZNoteDataHelper().getStructureContentForId(reminder.getModelId());
                    if (structuredContent != null) {
                        if (getPrivateShareDataHelper().isNoteOrParentSharedWithMe(structuredContent.getZNote().getId())) {
                            privateSharingCloudBroker.markReminderForSharedSmartAsRead(syncCapsule, this);
                        } else {
                            cloudBroker.markReminderForSmartAsRead(syncCapsule, this);
                        }
                    } else {
                        resume(syncCapsule, false);
                    }
                }
                break;
            }
            case 8006: {
                ZReminder reminder = noteDataHelper.getReminderForId(syncCapsule.getModelId());
                int modelType = reminder.getModelType();
                if (modelType == 1) {
                    if (new PrivateShareDataHelper(getZNoteDataHelper())
                            .isNoteOrParentSharedWithMe(reminder.getModelId())) {
                        Log.d(TAG, "Shared Note Redirection");
                        privateSharingCloudBroker.completeReminderForSharedNote(syncCapsule, this);
                    } else {
                        cloudBroker.completeReminderForNote(syncCapsule, this);
                    }
                } else if (modelType == 5) {
                    ZStructuredContent structuredContent = getZNoteDataHelper().getStructureContentForId(reminder.getModelId());
                    if (structuredContent != null) {
                        if (getPrivateShareDataHelper().isNoteOrParentSharedWithMe(structuredContent.getZNote().getId())) {
                            privateSharingCloudBroker.completeReminderForSharedSmart(syncCapsule, this);
                        } else {
                            cloudBroker.completeReminderForSmart(syncCapsule, this);
                        }
                    } else {
                        resume(syncCapsule, false);
                    }
                }
                break;
            }
            case 9000:
                cloudBroker.search(syncCapsule, this);
                break;
            case 9001:
                cloudBroker.searchNotebooks(syncCapsule, this);
                break;
            case 9002:
                cloudBroker.searchNotes(syncCapsule, this);
                break;
            case 10000:
                cloudBroker.createTag(syncCapsule, this);
                break;
            case 10002:
                cloudBroker.deleteTag(syncCapsule, this);
                break;
            case 10003:
                cloudBroker.getAllTags(syncCapsule, this);
                break;
            case 10004:
                cloudBroker.getTagDetail(syncCapsule, this);
                break;
            case 10005:
                cloudBroker.getNotesForTag(syncCapsule, this);
                break;
            case 10006:
                cloudBroker.associateTagWithNotes(syncCapsule, this);
                break;
            // Types without a case are marked as errors, which lowers their priority to 10 and
            // lets the next capsule run.
            default:
                markError(syncCapsule);
                break;
        }
    }

    private boolean tokenHasDownloadServerScope() {
        // The scope list of the user stored under the login ZUID is compared case-insensitively
        // with the files scope. No user means no download-server path.
        if (IAMOAuth2SDK.getInstance(this).getUser(NoteBookBaseApplication.getInstance().getLoginPreferences().getZuid()) != null) {
            return IAMOAuth2SDK.getInstance(this).getUser(NoteBookBaseApplication.getInstance().getLoginPreferences().getZuid()).getCurrScopes().toLowerCase().contains("ZohoFiles.files.ALL".toLowerCase());
        } else {
            return false;
        }
    }

    private void setToken(ZSyncCapsule syncCapsule) {
        Log.d("Notes", "set Token for:" + syncCapsule.getSyncType());
        // The token cache is dropped first, so the fetch below does not return a cached token.
        IAMOAuth2SDK.getInstance(this).invalidateTokenCache();
        final String providedZuid;
        // The ZUID comes from the current IAM user, or from the login preferences when there is
        // none.
        if (IAMOAuth2SDK.getInstance(this).getCurrentUser() != null) {
            providedZuid = IAMOAuth2SDK.getInstance(this).getCurrentUser().getZuid();
        } else {
            providedZuid = NoteBookBaseApplication.getInstance().getLoginPreferences().getZuid();
        }
        getAccountUtil().getOAuthToken(providedZuid, new ExtendedIamCallback() {
            @Override
            public void onTokenFetchComplete(IAMToken token) {
                // The user's DCL data sets the URL prefix, base domain and prefix flag. When it is
                // null, only the token is set.
                UserData userData = IAMOAuth2SDK.getInstance(SyncManager.this).getUser(providedZuid);
                if (userData != null) {
                    DCLData dclData = userData.getDCLData();
                    if (dclData != null) {
                        syncCapsule.setUrlPrefix(dclData.getLocation());
                        syncCapsule.setBaseDomain(dclData.getBaseDomain());
                        syncCapsule.setPfx(dclData.isPrefixed());
                    } else {
                        Log.d("Notes", "DCL Data NULL");
                    }
                    syncCapsule.setoAuthToken(token.getToken());
                    // An empty token skips the capsule through forceResume. A usable token runs it
                    // at once through executeSync.
                    if (TextUtils.isEmpty(syncCapsule.getoAuthToken())) {
                        Log.d(TAG, "Force resuming. Token null: " + providedZuid);
                        forceResume();
                    } else {
                        executeSync(syncCapsule);
                    }
                } else {
                    Log.d(TAG, "Force resuming. UserData null: " + providedZuid);
                    forceResume();
                }
            }

            @Override
            public void onTokenFetchFailed(final IAMErrorCodes iamErrorCodes) {
                Log.logException(iamErrorCodes.getTrace());
                Analytics.INSTANCE.logEvent(TAG, "ERROR", "OAUTH_FETCH");
                Log.e(TAG, "OAuth Token Fetch failed: " + iamErrorCodes.getDescription() + ", " + iamErrorCodes);
                try {
                    // Failure handling waits 2000 ms and then always ends the process.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A no_user error sends listeners a 7000 error packet through notify.
                            // The listed token errors store sync error code 1009.
                            if (iamErrorCodes.equals(IAMErrorCodes.no_user)) {
                                CloudSyncPacket errorPacket = syncCapsuleHelper.getErrorPacket(7000, syncCapsule.getSyncType());
                                ZSyncCapsule mCapsule = new ZSyncCapsule();
                                mCapsule.setCloudSyncPacket(errorPacket);
                                SyncManager.this.notify(mCapsule);
                            } else {
                                if (iamErrorCodes == IAMErrorCodes.invalid_code ||
                                        iamErrorCodes == IAMErrorCodes.INVALID_OAUTHTOKEN ||
                                        iamErrorCodes == IAMErrorCodes.invalid_authtoken ||
                                        iamErrorCodes == IAMErrorCodes.inactive_refreshtoken) {
                                    NoteBookBaseApplication.getInstance().getUserPreferences().setSyncErrorCode(1009);
                                }
                            }
                            kill();
                        }
                    }, 2000);
                } catch (Exception e) {
                    Log.logException(e);
                }
            }

            @Override
            public void onTokenFetchInitiated() {
                Log.d("Notes", "Token fetch init");
            }
        });
    }

    @Override
    public void forceResume() {
        Log.d(TAG, "Sync Force Resumed.");
        isCloudBrokerBusy = false;
        holdOn = false;
        resumeSync();
    }

    @Override
    public void holdOn(boolean hold,ZSyncCapsule zSyncCapsule) {
        resumeWithFailure(zSyncCapsule);
    }

    @Override
    public void markError(ZSyncCapsule syncCapsule) {
        Log.d(TAG, "Sync Mark Error.");
        isCloudBrokerBusy = false;
        syncCapsule.setPriority(10);
        if (getAccountUtil().isLoggedIn()) {
            syncCapsuleHelper.saveSyncCapsule(syncCapsule);
        }
        syncCapsule.setInProgress(false);
        syncCapsuleHelper.saveSyncCapsule(syncCapsule);
        resumeSync();
    }

    @Override
    public void resume(ZSyncCapsule syncCapsule, boolean clientNotification) {
        // After logout nothing is saved or resumed, and the busy flag stays as it is.
        if (!getAccountUtil().isLoggedIn()) {
            Log.d("Notes", "Could Not Continue as the user has logged out.!");
            return;
        }
        Log.d(TAG, "Sync Resumed.");
        isCloudBrokerBusy = false;
        syncCapsule.setInProgress(false);
        syncCapsuleHelper.saveSyncCapsule(syncCapsule);

        // Type 911 packets are never cached, while other packets go to their level in
        // addResponseToCache.
        if (syncCapsule.getCloudSyncPacket() != null && syncCapsule.getSyncType() != 911) {
            addResponseToCache(syncCapsule);
        }

        if (clientNotification) {
            sendResponse(syncCapsule, true);
        }

        // A 301 for a file note that has no remote id yet is kept in the table. It gets error code
        // -20 unless it already has a positive code. Example: a code of null or 0 becomes -20,
        // while a code of 5 stays. Every other capsule is deleted from the table.
        if (SyncType.isNoteSyncType(syncCapsule.getSyncType())) {
            ZNote zNote = noteDataHelper.getNoteForId(syncCapsule.getModelId());
            if (syncCapsule.getSyncType() == 301 && zNote.getZNoteTypeTemplate().getType().equals("note/file") && TextUtils.isEmpty(zNote.getRemoteId())) {
                if (syncCapsule.getErrorCode() == null || syncCapsule.getErrorCode() <= 0) {
                    syncCapsule.setErrorCode(-20L);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                }
                Log.d(TAG, "Not deleting capsule in favour of UDS file card.");
            } else {
                syncCapsuleHelper.delete(syncCapsule);
            }
        } else if (SyncType.isResourceSyncType(syncCapsule.getSyncType())) {
            ZResource zResource = getZNoteDataHelper().getResourceForId(syncCapsule.getModelId());
            // Same rule for resources: a 401 on a file note's resource without a remote id is kept
            // with code -20.
            if (syncCapsule.getSyncType() == 401 && getZNoteDataHelper().isNoteIsSameNoteTypeByResourceId(syncCapsule.getModelId(), "note/file") && TextUtils.isEmpty(zResource.getRemoteId())) {
                Log.d(TAG, "Not deleting capsule in favour of UDS file card.");
                if (syncCapsule.getErrorCode() == null || syncCapsule.getErrorCode() <= 0) {
                    syncCapsule.setErrorCode(-20L);
                    syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                }
            } else {
                syncCapsuleHelper.delete(syncCapsule);
            }
        } else {
            syncCapsuleHelper.delete(syncCapsule);
        }

        // After a 900, the out-of-table capsules are added on a worker thread. Refill and resume
        // wait until onPostExecute, so the merged items are in the queue first.
        if (syncCapsule.getSyncType() == 900) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    List<ZSyncCapsule> syncList = syncCapsuleHelper.checkForPendingSyncsOutOfSyncTable(true);
                    Log.d(TAG, "Adding from out table:" + syncList.size());
                    synchronized (syncQueue) {
                        syncQueue.addAll(syncList);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if (syncQueue.size() < 2) {
                        Log.d(TAG, "Fill Queue. Get Next Batch");
                        getPendingSyncsFromDB(includeErrorSyncInQuery);
                    }
                    resumeSync();
                }
            }.execute();
        } else {
            // The queue is refilled from the table when fewer than two capsules remain.
            if (syncQueue.size() < 2) {
                Log.d(TAG, "Fill Queue. Get Next Batch");
                getPendingSyncsFromDB(includeErrorSyncInQuery);
            }
            resumeSync();
        }
    }

    @Override
    public void resumeWithFailure(ZSyncCapsule syncCapsule) {
        Log.d(TAG, "Last try failed... Trying again with resume");
        isCloudBrokerBusy = false;
        // After retried(), an attempt count of 1 or less requeues at the tail. Type 901 requeues
        // at the head up to an attempt count of 5, and above that the process ends. Other types
        // send a failure response and leave the queue, while the table keeps them marked not in
        // progress.
        syncCapsule.retried();
        if (syncCapsule.getAttempted() <= 1) {
            synchronized (syncQueue) {
                Log.d(TAG, "Adding Back to queue: " + syncCapsule.getSyncType());
                syncQueue.add(syncCapsule);
            }
        } else if (syncCapsule.getSyncType() == 901) {
            if (syncCapsule.getAttempted() <= 5) {
                Log.d(TAG, "Adding Back to queue: " + syncCapsule.getSyncType());
                synchronized (syncQueue) {
                    syncQueue.addFirst(syncCapsule);
                }
            } else {
                kill();
            }
        } else {
            sendResponse(syncCapsule, false);
        }
        syncCapsule.setInProgress(false);
        syncCapsuleHelper.saveSyncCapsule(syncCapsule);
        resumeSync();
    }

    @Override
    public void notify(ZSyncCapsule syncCapsule) {
        // Cached and sent like a result, but nothing here resumes the queue. A packet status of
        // 1001 ends the process.
        if (syncCapsule.getCloudSyncPacket() != null) {
            addResponseToCache(syncCapsule);
        }
        sendResponse(syncCapsule, true);
        if (((CloudSyncPacket) syncCapsule.getCloudSyncPacket()).getStatus() == 1001) {
            kill();
        }
    }

    @Override
    public void addNewSyncItem(ZSyncCapsule syncCapsuleItem) {
        if (logoutRequest) {
            Log.d("Notes", "Logout in process");
            return;
        }
        Log.d(TAG, "Command received to add: " + syncCapsuleItem.getSyncType());
        if (!syncCapsuleHelper.doesSyncCapsuleAlreadyExist(syncCapsuleItem)) {
            syncCapsuleHelper.saveSyncCapsule(syncCapsuleItem);
        }

        if(!doesQueueContainsThis(syncCapsuleItem)) {
            processSyncItem(syncCapsuleItem);
        }
    }
    @Override
    public void checkAndaddNewSyncItem(ZSyncCapsule syncCapsuleItem) {
        if (logoutRequest) {
            Log.d("Notes", "Logout in process");
            return;
        }
        Log.d(TAG, "Command received to add: " + syncCapsuleItem.getSyncType());
        if (!syncCapsuleHelper.doesSyncCapsuleAlreadyExist(syncCapsuleItem)) {
            syncCapsuleHelper.saveSyncCapsule(syncCapsuleItem);
        }
        if(!doesQueueContainsThis(syncCapsuleItem)) {
            processSyncItem(syncCapsuleItem);
        }
    }

    /**
     * Saves the capsule whether or not an equal one is stored, then queues it unless it is
     * already queued.
     */
    @Override
    public void addOrUpdateNewSyncItem(ZSyncCapsule syncCapsuleItem) {
        if (logoutRequest) {
            Log.d("Notes", "Logout in process");
            return;
        }
        syncCapsuleHelper.saveSyncCapsule(syncCapsuleItem);
        if(!doesQueueContainsThis(syncCapsuleItem)) {
            processSyncItem(syncCapsuleItem);
        }
    }

    // Sends the capsule to the broker at once instead of waiting for its turn in the queue.
    @Override
    public void executeSyncItem(ZSyncCapsule syncCapsuleItem) {
        // Skips the queue, the busy flag and the token step, so the capsule runs with whatever
        // token and prefix it already carries.
        executeSync(syncCapsuleItem);
    }

    /**
     * Runs on the requestProcessor thread. It handles commands (what 3), status requests (what 1),
     * cache control (what 2) and screen removal (what 6).
     */
    public class ComServiceHandler extends Handler {

        public ComServiceHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            String source = msg.getData().getString("screenName");
            // A message asking for responses registers its replyTo under its screen name, once per
            // name. Cache-control messages (what 2) never register.
            if (msg.getData().getBoolean("LISTEN_FOR_RESPONSE") && msg.what != 2) {
                if (!TextUtils.isEmpty(source) && !checkIfMsgSourceAlreadyPresent(source)) {
                    syncMsgObjList.add(new SyncMsgObj(msg.replyTo, source));
                    android.util.Log.d("Notes", "Message added in queue:" + syncMsgObjList.size() + "," + msg.what + ":" + msg.getData().getString("screenName"));
                }
            }
            switch (msg.what) {
                case 3:
                    // Every command lifts the logout gate of addToSyncQueue before it is read.
                    canAddToSyncQueue = true;
                    int syncCapsuleType = msg.getData().getInt("syncType", -1);
                    long modelId = msg.getData().getLong("id", -1);
                    int priority =  msg.getData().getInt("priority", -1);
                    int startIndex =  msg.getData().getInt("startIndex",0);
                    boolean robot = msg.getData().getBoolean("robot", true);
                    String stringValue = msg.getData().getString("stringValue");
                    long sessionToken = msg.getData().getLong("sessionToken", -1);
                    Serializable object = msg.getData().getSerializable("object");
                    long associateId = msg.getData().getLong("associateId", -1);

                    // Type 914 stops the service even when logged out, because it is checked
                    // before the login test.
                    if (syncCapsuleType == 914) {
                        Log.d(TAG, "Stop Service Received");
                        kill();
                        return;
                    }

                    if (!getAccountUtil().isLoggedIn()) {
                        return;
                    }

                    // Types 918 and 915 are ignored as commands. Type 916 reruns checkForSync
                    // without building a capsule.
                    if (syncCapsuleType == 918) {
                        return;
                    } else if (syncCapsuleType == 915) {
                        return;
                    } else if (syncCapsuleType == 916) {
                        Log.d(TAG, "Init Sync command received");
                        checkForSync();
                        break;
                    }

                    CloudSyncPacket syncItem = (CloudSyncPacket) msg.getData().getSerializable("syncItem");
                    ZSyncCapsule syncCapsule = null;

                    if (syncCapsuleType != -1) {
                        // These types get priority 30 with a String value. Type 400 gets 40, and
                        // 607 gets 30 through a different helper overload. The search types 9000
                        // to 9002 get 30 and carry the serializable object.
                        if (syncCapsuleType == 404
                                || syncCapsuleType == 406
                                || syncCapsuleType == 413
                                || syncCapsuleType == 802
                                || syncCapsuleType == 324
                                || syncCapsuleType == 625) {
                            syncCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleType, modelId, stringValue, robot, 30);
                        } else if (syncCapsuleType == 400) {
                            syncCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleType, modelId, stringValue, robot, 40);
                        } else if (syncCapsuleType == 607) {
                            syncCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleType, modelId, 30, stringValue, robot);
                        } else if (syncCapsuleType == 9000
                                || syncCapsuleType == 9001
                                || syncCapsuleType == 9002) {
                            syncCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleType, modelId, object, robot, 30);
                        } else if (syncCapsuleType == 901) {
                            Log.d(TAG,"Sync Check Received from UI");
                            // A 901 from the UI scans the out-of-table entries on a worker thread.
                            // A non-robot request then includes errored capsules and sets a new
                            // attempt time before the table is read again.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    syncCapsuleHelper.checkForPendingSyncsOutOfSyncTable(false);
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    if (!robot) {
                                        includeErrorSyncInQuery = true;
                                        syncAttemptOn = new Date().getTime();
                                        getPendingSyncsFromDB(includeErrorSyncInQuery);
                                    } else {
                                        getPendingSyncsFromDB(includeErrorSyncInQuery);
                                    }
                                    // The new check capsule uses priority 30 and is processed only
                                    // after the scan and fetch above have been started.
                                    processSyncItem(syncCapsuleHelper.getSyncCapsule(syncCapsuleType, modelId, robot, 30));
                                }
                            }.execute();
                        } else if (syncCapsuleType == 605) {
                            // Logout requests use priority 40 and set logoutRequest, which makes
                            // the add*NewSyncItem methods ignore all later requests.
                            syncCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleType, modelId, robot, 40);
                            logoutRequest = true;
                        } else if (syncCapsuleType == 352) {
                            // Types 352 and 353 only pass the model id to the write-lock utility.
                            // No capsule is built.
                            NoteBookBaseApplication.getInstance().getWriteLockUtil().writeLockAcquired(modelId);
                        } else if (syncCapsuleType == 353) {
                            NoteBookBaseApplication.getInstance().getWriteLockUtil().writeLockRevoked(modelId);
                        } else {
                            // Any other type uses the priority, session token and associate id
                            // sent by the caller, plus its start index.
                            syncCapsule = syncCapsuleHelper.getSyncCapsule(syncCapsuleType, modelId, robot, priority, sessionToken, associateId);
                            syncCapsule.setStartIndex(startIndex);
                        }

                        if (syncCapsule != null) {
                            Log.d(TAG, "Sync Command received from UI: " + syncCapsule.getSyncType());
                            processSyncItem(syncCapsule);
                        }
                    } else if (syncItem != null) {
                        // With no sync type but a packet present, the helper builds the capsule
                        // from the packet's operation type, using this service as the handler.
                        cloudBrokerHelper.getSyncCapsuleForOperationType(syncItem,SyncManager.this);
                    }
                    break;
                case 1:
                    // Status replies use what 4, carry lastSyncState, and echo the isLogout flag
                    // back.
                    Message msgReply = Message.obtain(null, 4, 0, 0);
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", lastSyncState);
                    bundle.putBoolean("isLogout", msg.getData().getBoolean("isLogout"));
                    msgReply.setData(bundle);
                    try {
                        msg.replyTo.send(msgReply);
                    } catch (RemoteException e) {
                        Log.logException(e);
                    }
                    break;
                case 2:
                    int syncTypeFromBg = msg.getData().getInt("syncType", -1);
                    String responseId = msg.getData().getString("id");
                    // The level defaults to 1. For 908, level 1 replays level 1 and clears level
                    // 3. Level 2 replays levels 1 and 2 and leaves level 3 as it is. Level 3
                    // replays all three. Level 0 replays nothing and clears levels 2 and 3.
                    int level = msg.getData().getInt("level", 1);
                    switch (syncTypeFromBg) {
                        case 908:
                            if (level >= 1) {
                                synchronized (responseCacheLevel1) {
                                    HashMap<String, ResponsePacket> cloneResponseCache = new HashMap<>();
                                    cloneResponseCache.putAll(responseCacheLevel1);
                                    Iterator<HashMap.Entry<String, ResponsePacket>> iteratorCache = cloneResponseCache.entrySet().iterator();
                                    while (iteratorCache.hasNext()) {
                                        Map.Entry<String, ResponsePacket> responsePacketEntryCache = iteratorCache.next();
                                        // Unused entries are sent again under their stored id.
                                        // Used entries are removed, so each response is replayed
                                        // until a 909 marks it used.
                                        if (!responsePacketEntryCache.getValue().isUsed()) {
                                            ZSyncCapsule syncCapsuleCache = responsePacketEntryCache.getValue().getSyncCapsule();
                                            ((CloudSyncPacket) syncCapsuleCache.getCloudSyncPacket()).setResponsePacketId(responsePacketEntryCache.getValue().getId());
                                            sendResponse(syncCapsuleCache, true);
                                        } else {
                                            iteratorCache.remove();
                                        }
                                    }
                                    responseCacheLevel1.clear();
                                    responseCacheLevel1.putAll(cloneResponseCache);
                                }
                            } else {
                                synchronized (responseCacheLevel1) {
                                    responseCacheLevel2.clear();
                                    responseCacheLevel3.clear();
                                }
                            }
                            if (level >= 2) {
                                synchronized (responseCacheLevel2) {
                                    HashMap<String, ResponsePacket> cloneResponseCache = new HashMap<>();
                                    cloneResponseCache.putAll(responseCacheLevel2);
                                    Iterator<HashMap.Entry<String, ResponsePacket>> iteratorCache = cloneResponseCache.entrySet().iterator();
                                    while (iteratorCache.hasNext()) {
                                        Map.Entry<String, ResponsePacket> responsePacketEntryCache = iteratorCache.next();
                                        if (!responsePacketEntryCache.getValue().isUsed()) {
                                            ZSyncCapsule syncCapsuleCache = responsePacketEntryCache.getValue().getSyncCapsule();
                                            ((CloudSyncPacket) syncCapsuleCache.getCloudSyncPacket()).setResponsePacketId(responsePacketEntryCache.getValue().getId());
                                            sendResponse(syncCapsuleCache, true);
                                        } else {
                                            iteratorCache.remove();
                                        }
                                    }
                                    responseCacheLevel2.clear();
                                    responseCacheLevel2.putAll(cloneResponseCache);
                                }
                            } else {
                                synchronized (responseCacheLevel2) {
                                    responseCacheLevel3.clear();
                                }
                            }
                            if (level >= 3) {
                                synchronized (responseCacheLevel3) {
                                    HashMap<String, ResponsePacket> cloneResponseCache = new HashMap<>();
                                    cloneResponseCache.putAll(responseCacheLevel3);
                                    Iterator<HashMap.Entry<String, ResponsePacket>> iteratorCache = cloneResponseCache.entrySet().iterator();
                                    while (iteratorCache.hasNext()) {
                                        Map.Entry<String, ResponsePacket> responsePacketEntryCache = iteratorCache.next();
                                        if (!responsePacketEntryCache.getValue().isUsed()) {
                                            ZSyncCapsule syncCapsuleCache = responsePacketEntryCache.getValue().getSyncCapsule();
                                            ((CloudSyncPacket) syncCapsuleCache.getCloudSyncPacket()).setResponsePacketId(responsePacketEntryCache.getValue().getId());
                                            sendResponse(syncCapsuleCache, true);
                                        } else {
                                            iteratorCache.remove();
                                        }
                                    }
                                    responseCacheLevel3.clear();
                                    responseCacheLevel3.putAll(cloneResponseCache);
                                }
                            }
                            break;

                        case 912:
                            synchronized (responseCacheLevel1) {
                                responseCacheLevel1.clear();
                            }
                            synchronized (responseCacheLevel2) {
                                responseCacheLevel2.clear();
                            }
                            synchronized (responseCacheLevel3) {
                                responseCacheLevel3.clear();
                            }
                            break;
                        case 909:
                            synchronized (responseCacheLevel1) {
                                // Marks the id as used in each level where it exists, so the next
                                // 908 replay drops it.
                                ResponsePacket cachedPacket = responseCacheLevel1.get(responseId);
                                if (cachedPacket != null) {
                                    cachedPacket.setUsed(true);
                                }
                            }
                            synchronized (responseCacheLevel2) {
                                ResponsePacket cachedPacket = responseCacheLevel2.get(responseId);
                                if (cachedPacket != null) {
                                    cachedPacket.setUsed(true);
                                }
                            }
                            synchronized (responseCacheLevel3) {
                                ResponsePacket cachedPacket = responseCacheLevel3.get(responseId);
                                if (cachedPacket != null) {
                                    cachedPacket.setUsed(true);
                                }
                            }
                            break;
                    }
                    break;
                case 6:
                    // Removes every reply target registered for the screen name, so no further
                    // responses go to it.
                    deleteScreenMsgs(msg.getData().getString("screenName"));
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    private void deleteScreenMsgs(String screen) {
        // Removes every entry whose screen equals the given name. An empty name or an empty list
        // does nothing.
        if (TextUtils.isEmpty(screen))
            return;

        if (syncMsgObjList.size() <= 0)
            return;

        for (SyncMsgObj msgObj : new ArrayList<>(syncMsgObjList)) {
            if (msgObj != null) {
                if (!TextUtils.isEmpty(msgObj.getScreen()) && msgObj.getScreen().equals(screen)) {
                    android.util.Log.d("Notes", "Delete msgnr: " + screen);
                    syncMsgObjList.remove(msgObj);
                }
            }
        }
    }

    private boolean checkIfMsgSourceAlreadyPresent(String source) {
        // True only for a non-empty name already registered. An empty name is never treated as
        // present.
        if (TextUtils.isEmpty(source))
            return false;

        if (syncMsgObjList.size() <= 0)
            return false;

        List<SyncMsgObj> iList = new ArrayList<>(syncMsgObjList);
        for (SyncMsgObj msgObj : iList)
            if (!TextUtils.isEmpty(msgObj.getScreen()) && msgObj.getScreen().equals(source)) {
                return true;
            }

        return false;
    }

    public static void start(Context context, APIUserProfileResponse apiUserProfileResponse) {
        try {
            // Start only when logged in, passing the user response to the service
            if (new AccountUtil().isLoggedIn()) {
                Intent intent = new Intent(context, SyncManager.class);
                intent.putExtra("userResponse", apiUserProfileResponse);
                context.startService(intent);

            } else {
                Log.d("SyncManager", "Cant start service, not logged in");
                return;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public static void stop(Context context) {
        // The static state is reset to 904 before stopping, so status replies after stop report
        // 904.
        lastSyncState = 904;
        context.stopService(new Intent(context, SyncManager.class));
    }

    public ZNoteDataHelper getZNoteDataHelper() {
        // Loaded from the application once and then reused. onCreate depends on this call filling
        // the field.
        if (noteDataHelper == null) {
            noteDataHelper = (ZNoteDataHelper)NoteBookBaseApplication.getInstance().getzNoteDataHelper();
        }
        return noteDataHelper;
    }

    private AccountUtil getAccountUtil() {
        if (mAccountUtil == null) {
            mAccountUtil = new AccountUtil();
        }
        return mAccountUtil;
    }

    public PrivateShareDataHelper getPrivateShareDataHelper() {
        // Created once on first use, wrapping the note data helper.
        if (mPrivateShareDataHelper == null) {
            mPrivateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
        }
        return mPrivateShareDataHelper;
    }

    /**
     * Rebuilds the queue ordered by higher priority first. Ties are broken by newer addedOn first,
     * and capsules without addedOn compare as equal. The snapshot, the sort and the
     * clear-and-refill step all run under the queue lock.
     */
    private void sortSyncQueueByPriority() {
        synchronized (syncQueue){
            List<ZSyncCapsule> listCapsules = new ArrayList<>(syncQueue);
            Collections.sort(listCapsules, new Comparator<ZSyncCapsule>() {
                @Override
                public int compare(ZSyncCapsule o1, ZSyncCapsule o2) {
                    int priorityResult = o2.getPriority().compareTo(o1.getPriority());
                    int dateResult = (o2.getAddedOn() != null && o1.getAddedOn() != null)?o2.getAddedOn().compareTo(o1.getAddedOn()):0;
                    if(priorityResult == 0){
                        return dateResult;
                    }
                    return priorityResult;
                }
            });
            syncQueue.clear();
            syncQueue.addAll(listCapsules);
        }
    }

    /**
     * Pairs a client's reply Messenger with the screen name used to register it and to send it
     * responses.
     */
    public class SyncMsgObj {

        private Messenger messenger;
        private String screen;

        public SyncMsgObj(Messenger messenger, String screen) {
            this.messenger = messenger;
            this.screen = screen;
        }

        public Messenger getMessenger() {
            return messenger;
        }

        public String getScreen() {
            return screen;
        }

        public void setMessenger(Messenger messenger) {
            this.messenger = messenger;
        }

        public void setScreen(String screen) {
            this.screen = screen;
        }

    }


}
