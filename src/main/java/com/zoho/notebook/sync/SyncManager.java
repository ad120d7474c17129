package com.zoho.notebook.sync;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.zoho.accounts.zohoaccounts.DCLData;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.accounts.zohoaccounts.UserData;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.accounts.LoginPreferences;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.api.CloudBroker;
import com.zoho.notebook.sync.helper.CloudBrokerHelper;
import com.zoho.notebook.sync.models.APIUserProfileResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.sync.models.ResponsePacket;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;

import io.fabric.sdk.android.Fabric;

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

/**
 * Acts as the SyncHandler for every CloudBroker call it makes, so all results return through the
 * overridden callbacks below.
 */
public class SyncManager extends Service implements SyncHandler {
    /**
     * Profile passed in through the start intent. processSyncItem hands it to a type 600 capsule
     * and then sets it to null, so only the first such capsule after a start with a profile
     * receives it.
     */
    private APIUserProfileResponse apiUserResponse;
    /**
     * True while a capsule polled from syncQueue is with CloudBroker. resumeSync will not poll
     * syncQueue again until a callback such as resume, markError, holdOn, forceResume or
     * resumeWithFailure sets it back to false, or until the queue is found empty.
     */
    private boolean isCloudBrokerBusy;
    /**
     * Plays the same role for the lane fed from userSyncQueue. In this class only holdOn and the
     * empty-queue branch of resumeSync clear it.
     */
    private boolean isSecondaryCloudBrokerBusy;
    /**
     * While true, resumeSync dispatches nothing on either lane. The holdOn callback sets it;
     * processSyncItem, forceResume, forceResumeForFirstTimeSync, checkForSync's first-time branch
     * and connectionReceiver clear it.
     */
    private boolean holdOn;
    /**
     * Main in-memory queue. Its monitor also guards userSyncQueue in the methods that touch both,
     * so callers lock this one object even when they only read the other queue.
     */
    private Deque<ZSyncCapsule> syncQueue;
    /**
     * Second lane, polled alongside syncQueue whenever its own busy flag is clear. addToSyncQueue
     * only ever writes to syncQueue, so nothing in this class places items here.
     */
    private Deque<ZSyncCapsule> userSyncQueue;

    /**
     * Cached results keyed by a random UUID, which is also written into the packet so a client can
     * acknowledge it by that id. Level 1 holds the detail and cover types from addResponseToCache,
     * plus the FINISHED packet that resumeSync builds.
     */
    private final HashMap<String, ResponsePacket> responseCacheLevel1 = new HashMap<>();
    /**
     * Level 2 holds types 300 and 318. pingReceiver replays it only when the requested level is at
     * least 2 and clears it otherwise.
     */
    private final HashMap<String, ResponsePacket> responseCacheLevel2 = new HashMap<>();
    /**
     * Level 3 holds types 308, 312, 400, 404, 406, 801 and 802. It is replayed only for level 3 or
     * higher and cleared for any lower level.
     */
    private final HashMap<String, ResponsePacket> responseCacheLevel3 = new HashMap<>();

    private ZSyncCapsuleHelper syncCapsuleHelper;
    private ZNoteDataHelper noteDataHelper;
    private CloudBroker cloudBroker;
    private CloudBrokerHelper cloudBrokerHelper;
    /**
     * Set only when checkForSync starts a first-time sync. The 903 branch of executeSync uses it
     * to log the elapsed seconds.
     */
    private Date startTime;
    /**
     * Its looper runs broadcastReceiver, so command handling happens off the main thread.
     * onDestroy quits it.
     */
    private HandlerThread handlerThread;

    /**
     * Sync type last polled from syncQueue, or 902 once the queue is found empty. 904 is the value
     * before any dispatch and after stop(). statusChecker reports it, and being static it outlives
     * a single service instance.
     */
    public static int lastSyncState = 904;
    /**
     * Sync type last dispatched from userSyncQueue; in this class it is only logged.
     */
    public static int secondaryLastSyncState = 904;

    /**
     * Starts the service only for a logged-in account; otherwise the call does nothing. The
     * profile travels as a Serializable extra that onStartCommand reads back.
     */
    public static void start(Context context, APIUserProfileResponse response) {
        AccountUtil accountUtil = new AccountUtil(context);
        if (accountUtil.isLoggedIn()) {
            Intent intent = new Intent(context, SyncManager.class);
            intent.putExtra("userResponse", response);
            context.startService(intent);
        }
    }

    /**
     * Resets the shared state before stopping, so a later statusChecker query does not report the
     * type of an abandoned request.
     */
    public static void stop(Context context) {
        lastSyncState = 904;
        context.stopService(new Intent(context, SyncManager.class));
    }

    /**
     * Places a fresh type 901 capsule from the helper at the very front, making it the next item
     * polled from syncQueue.
     */
    private void addSyncCheckToHead() {
        synchronized (syncQueue) {
            syncQueue.addFirst(syncCapsuleHelper.getCheckSyncCapsule());
        }
    }

    /**
     * Removes every type 901 capsule from syncQueue and deletes each one from the helper's store,
     * so connectionReceiver can replace them all with a single capsule at the head. Removal goes
     * through the iterator because removing from the deque during a for-each loop would throw
     * ConcurrentModificationException.
     */
    private void removeAllSyncChecks() {
        synchronized (syncQueue) {
            Iterator<ZSyncCapsule> iterator = syncQueue.iterator();
            ZSyncCapsule syncCapsule;
            while (iterator.hasNext()) {
                syncCapsule = iterator.next();
                if (syncCapsule.getSyncType() == 901) {
                    syncCapsuleHelper.delete(syncCapsule);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Builds fresh queues and helpers, enables crash reporting when the user allows it, and
     * registers five receivers. CloudBrokerHelper receives the syncCapsuleHelper created here;
     * checkForSync later assigns the field a new instance, which CloudBrokerHelper does not
     * receive.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        logoutRequest = false;
        isCloudBrokerBusy = false;
        holdOn = false;
        syncQueue = new LinkedList<>();
        userSyncQueue = new LinkedList<>();

        cloudBroker = new CloudBroker(SyncManager.this);
        noteDataHelper = new ZNoteDataHelper(SyncManager.this);
        syncCapsuleHelper = new ZSyncCapsuleHelper(SyncManager.this);
        cloudBrokerHelper = new CloudBrokerHelper(SyncManager.this, noteDataHelper, syncCapsuleHelper);

        // Crash reporting starts only when the user's preference allows it. The user name set
        // afterwards is a coarse label, not an identity, and an exception while reading the
        // account state is logged without stopping service creation.
        if (UserPreferences.getInstance().getPreferredSendCrashReports()) {
            Fabric.a(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());

            try {
                if (new AccountUtil(this).isLoggedIn()) {
                    Crashlytics.setUserName("LoggedIn");
                } else if (new AccountUtil(this).isGuest()) {
                    Crashlytics.setUserName("Guest");
                }
            } catch (Exception e) {
                NoteBookApplication.logException(e);
            }
        }

        // The handler passed to registerReceiver makes command broadcasts run on this thread's
        // looper. The other receivers run on the main thread, which is why queue access is
        // synchronized.
        handlerThread = new HandlerThread("requestProcessor");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper);
        // Registered as not exported, so only this app's own broadcasts reach the command handler.
        ContextCompat.registerReceiver(this, broadcastReceiver, new IntentFilter("com.zoho.notebook.sync.sendCommand"), null, handler, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Connectivity changes are a system broadcast, so this receiver is registered without the
        // not-exported flag.
        registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ContextCompat.registerReceiver(this, pingReceiver, new IntentFilter("com.zoho.notebook.sync.ping"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, statusChecker, new IntentFilter("com.zoho.notebook.sync.status"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, logWriter, new IntentFilter("com.zoho.notebook.sync.log.writer"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Unregisters all five receivers and then sends a restart broadcast, all in one try block. If
     * any unregister throws, the later unregisters and the restart broadcast are skipped, but the
     * handler thread is still quit.
     */
    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(broadcastReceiver);
            unregisterReceiver(connectionReceiver);
            unregisterReceiver(pingReceiver);
            unregisterReceiver(statusChecker);
            unregisterReceiver(logWriter);

            Intent restartIntent = new Intent("com.zoho.notebook.restart.service");
            // setPackage keeps the restart broadcast inside this app.
            restartIntent.setPackage(getPackageName());
            sendBroadcast(restartIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("SyncManager", "SyncManager Started");
        if (intent != null) {
            if (null != intent.getSerializableExtra("userResponse")) {
                this.apiUserResponse = (APIUserProfileResponse) intent.getSerializableExtra("userResponse");
            }
        }
        checkForSync();
        return START_STICKY;
    }

    /**
     * Turns one capsule into queue entries according to its type, then always calls resumeSync, so
     * every new request can start dispatch. It clears holdOn first, so any new request lifts a
     * hold. Three patterns appear: some types are queued unchanged; expansion types query storage
     * for all pending models and queue one new capsule per model, while the triggering capsule is
     * neither queued nor deleted; lookup types attach the model found by getModelId.
     */
    private void processSyncItem(ZSyncCapsule syncItem, int priority) {
        ZSyncCapsule syncCapsule;
        holdOn = false;
        switch (syncItem.getSyncType()) {

            // These types need no local model and are queued exactly as received.
            case 100:
            case 108:
            case 200:
            case 313:
            case 404:
            case 406:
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
            case 619:
            case 620:
            case 802:
            case 900:
            case 912:
            case 913:
            case 915:
            case 8004:
                addToSyncQueue(syncItem, priority);
                break;

            //Notebook
            case 101:
                // Creates one new capsule per notebook, passing priority 1 to the helper. An empty
                // result queues nothing.
                List<ZNotebook> notebooksToCreate = noteDataHelper.getNotebookToCreateOnCloud(syncItem.getModelId());
                for (ZNotebook notebook : notebooksToCreate) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(notebook);
                    addToSyncQueue(syncCapsule, priority);
                }
                break;
            case 102:
                List<ZNotebook> notebooks = noteDataHelper.getNotebooksToTrashOnCloud();
                for (ZNotebook notebook : notebooks) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(notebook);
                    addToSyncQueue(syncCapsule, priority);
                }
                break;
            case 103:
                List<ZNotebook> notebooksToUpdate = noteDataHelper.getNotebooksToUpdateOnCloud();
                for (ZNotebook notebook : notebooksToUpdate) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(notebook);
                    addToSyncQueue(syncCapsule, priority);
                }
                break;
            case 104:
            case 105:
            case 106:
                // The notebook is attached without a null check, so the capsule is queued even if
                // no notebook has that id.
                syncItem.setSyncObject(noteDataHelper.getNoteBookForId(syncItem.getModelId()));
                addToSyncQueue(syncItem, priority);
                break;
            case 107:
                // A String sync object is queued unchanged. Otherwise the notebook is reloaded
                // from storage before it is attached, and a missing notebook deletes the capsule
                // instead of queuing it.
                if (syncItem.getSyncObject() instanceof String) {
                    addToSyncQueue(syncItem, priority);
                } else {
                    ZNotebook referenceNotebook = noteDataHelper.getNoteBookForId(syncItem.getModelId());
                    if (referenceNotebook != null) {
                        noteDataHelper.refreshNotebook(referenceNotebook);
                        syncItem.setSyncObject(referenceNotebook);
                        addToSyncQueue(syncItem, priority);
                    } else {
                        syncCapsuleHelper.delete(syncItem);
                    }
                }
                break;

            //NoteBook Covers
            case 202:
            case 204:
            case 206:
            case 208:
                // The cover is attached without a null check, as with notebook types 104 to 106.
                syncItem.setSyncObject(noteDataHelper.getNoteBookCoverForId(syncItem.getModelId()));
                addToSyncQueue(syncItem, priority);
                break;

            case 203:
                // Expands into one capsule per cover returned by getCoversToDownload.
                List<ZCover> covers = noteDataHelper.getCoversToDownload();
                for (ZCover cover : covers) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(cover);
                    addToSyncQueue(syncCapsule, priority);
                }
                break;

            case 207:
                // Expands into one capsule per note cover returned by
                // getNoteCoversToCreateOnCloud.
                List<ZCover> notecoversToDownload = noteDataHelper.getNoteCoversToCreateOnCloud();
                for (ZCover cover : notecoversToDownload) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(cover);
                    addToSyncQueue(syncCapsule, priority);
                }
                break;

            case 209:
                // Expands into one capsule per note cover returned by
                // getNoteCoversToDeleteOnCloud.
                List<ZCover> deleteNoteCovers = noteDataHelper.getNoteCoversToDeleteOnCloud();
                for (ZCover cover : deleteNoteCovers) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(cover);
                    addToSyncQueue(syncCapsule, priority);
                }
                break;

            //Notes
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
            case 709:
                // A note that no longer exists causes the capsule to be deleted from the helper's
                // store, so it is not picked up again among pending syncs.
                ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
                if (note != null) {
                    syncItem.setSyncObject(note);
                    addToSyncQueue(syncItem, priority);
                } else {
                    syncCapsuleHelper.delete(syncItem);
                }
                break;

            case 306:
                // One capsule per note returned by getNotesToUpdateOnCloud, each reusing the
                // triggering type 306.
                List<ZNote> notesToUpdate = noteDataHelper.getNotesToUpdateOnCloud();
                for (ZNote notes : notesToUpdate) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(notes);
                    addToSyncQueue(syncCapsule, priority);
                }
                break;

            case 309:
                ZNote referenceNote = noteDataHelper.getNoteForId(syncItem.getModelId());
                if (referenceNote != null) {
                    // refreshNote reloads the entity, so the request carries the current local
                    // state rather than a stale copy.
                    noteDataHelper.refreshNote(referenceNote);
                    syncItem.setSyncObject(referenceNote);
                    addToSyncQueue(syncItem, priority);
                } else {
                    syncCapsuleHelper.delete(syncItem);
                }
                break;

            case 310:
            case 311:
            case 312:
                // Attached without a null check, so the capsule is queued even when no note has
                // that id.
                syncItem.setSyncObject(noteDataHelper.getNoteForId(syncItem.getModelId()));
                addToSyncQueue(syncItem, priority);
                break;

            case 307:
                // One capsule per note returned by getNotesToBeDownloadedFromCloud, each typed
                // 307.
                List<ZNote> notesToDownload = noteDataHelper.getNotesToBeDownloadedFromCloud();
                for (ZNote notes : notesToDownload) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(notes);
                    addToSyncQueue(syncCapsule, priority);
                }
                break;

            case 300:
                // Type 300 attaches a notebook, not a note, looked up by the capsule's model id.
                syncItem.setSyncObject(noteDataHelper.getNoteBookForId(syncItem.getModelId()));
                addToSyncQueue(syncItem, priority);
                break;

            case 304:
                // One capsule per note returned by getNotesToDeleteOnCloud, each typed 304.
                List<ZNote> notesToTrash = noteDataHelper.getNotesToDeleteOnCloud();
                for (ZNote notes : notesToTrash) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(notes);
                    addToSyncQueue(syncCapsule, priority);
                }
                break;

            case 302:
                // One capsule per note returned by getNotesToCreateOnCloud, each typed 302.
                List<ZNote> notesToCreate = noteDataHelper.getNotesToCreateOnCloud();
                for (ZNote notes : notesToCreate) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(notes);
                    addToSyncQueue(syncCapsule, priority);
                }
                break;

            //Resource
            case 400:
            case 401:
            case 402:
            case 403:
            case 405:
            case 801:
                // Resource types share one lookup; a resource that is no longer found deletes the
                // capsule instead of queuing it.
                ZResource resourceToDownload = noteDataHelper.getResourceForId(syncItem.getModelId());
                if (resourceToDownload != null) {
                    syncItem.setSyncObject(resourceToDownload);
                    addToSyncQueue(syncItem, priority);
                } else {
                    syncCapsuleHelper.delete(syncItem);
                }
                break;

            //Trash
            case 501:
                // Notes and notebooks waiting for deletion from trash are expanded under the same
                // type, notes first. At normal priority both are appended, so the notes sit ahead
                // of the notebooks.
                List<ZNote> notesToBeDeletedFromTrash = noteDataHelper.getNotesToBeDeletedFromTrash();
                for (ZNote notes : notesToBeDeletedFromTrash) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(notes);
                    addToSyncQueue(syncCapsule, priority);
                }
                List<ZNotebook> notebookToBeDeletedFromTrash = noteDataHelper.getNotebookToBeDeletedFromTrash();
                for (ZNotebook notebook : notebookToBeDeletedFromTrash) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(notebook);
                    addToSyncQueue(syncCapsule, priority);
                }
                break;

            case 505:
                // Expands the same two lists as type 501, but every new capsule carries type 505.
                List<ZNote> notesToBeDeletedFromTrashData = noteDataHelper.getNotesToBeDeletedFromTrash();
                for (ZNote notes : notesToBeDeletedFromTrashData) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(notes);
                    addToSyncQueue(syncCapsule, priority);
                }
                List<ZNotebook> notebooksToBeDeletedFromTrashData = noteDataHelper.getNotebookToBeDeletedFromTrash();
                for (ZNotebook notebook : notebooksToBeDeletedFromTrashData) {
                    syncCapsule = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), 1);
                    syncCapsule.setSyncObject(notebook);
                    addToSyncQueue(syncCapsule, priority);
                }
                break;

            case 502:
            case 506:
                // Attached without a null check.
                syncItem.setSyncObject(noteDataHelper.getNoteForId(syncItem.getModelId()));
                addToSyncQueue(syncItem, priority);
                break;

            case 503:
            case 508:
                // A note group is attached without a null check.
                syncItem.setSyncObject(noteDataHelper.getNoteGroupForId(syncItem.getModelId()));
                addToSyncQueue(syncItem, priority);
                break;

            case 504:
            case 507:
                // A notebook is attached without a null check.
                syncItem.setSyncObject(noteDataHelper.getNoteBookForId(syncItem.getModelId()));
                addToSyncQueue(syncItem, priority);
                break;

            //Collections
            case 702:
                // A note is attached without a null check.
                syncItem.setSyncObject(noteDataHelper.getNoteForId(syncItem.getModelId()));
                addToSyncQueue(syncItem, priority);
                break;

            case 711:
                // A missing group deletes the capsule; otherwise it is queued with the group
                // attached.
                ZNoteGroup noteGroupForCleanUp = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
                if (noteGroupForCleanUp != null) {
                    syncItem.setSyncObject(noteGroupForCleanUp);
                    addToSyncQueue(syncItem, priority);
                } else {
                    syncCapsuleHelper.delete(syncItem);
                }
                break;

            case 700:
            case 710:
                ZNoteGroup noteGroupForUpload = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
                if (noteGroupForUpload != null) {
                    // The group is refreshed and its note list loaded from storage before it is
                    // attached, so the request carries its current membership.
                    noteDataHelper.refreshNoteGroup(noteGroupForUpload);
                    noteGroupForUpload.setNotes(noteDataHelper.getNotesForNoteGroup(syncItem.getModelId()));
                    syncItem.setSyncObject(noteGroupForUpload);
                    addToSyncQueue(syncItem, priority);
                } else {
                    syncCapsuleHelper.delete(syncItem);
                }
                break;

            case 704:
            case 707:
            case 708:
                syncItem.setSyncObject(noteDataHelper.getNoteGroupForId(syncItem.getModelId()));
                addToSyncQueue(syncItem, priority);
                break;

            case 509:
            case 706:
                // A found group is refreshed before it is attached; a missing group deletes the
                // capsule.
                ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
                if (noteGroup != null) {
                    noteDataHelper.refreshNoteGroup(noteGroup);
                    syncItem.setSyncObject(noteGroup);
                    addToSyncQueue(syncItem, priority);
                } else {
                    syncCapsuleHelper.delete(syncItem);
                }
                break;

            case 600:
                // The profile is used once. After this line, another 600 capsule gets null until a
                // later start supplies a profile again.
                syncItem.setSyncObject(apiUserResponse);
                addToSyncQueue(syncItem, priority);
                apiUserResponse = null;
                break;

            case 605:
                // Both in-memory queues are emptied first, so this capsule ends up alone in
                // syncQueue and all queued work in memory is dropped. The helper's stored entries
                // for that work are not deleted here.
                synchronized (syncQueue) {
                    syncQueue.clear();
                }

                synchronized (userSyncQueue) {
                    userSyncQueue.clear();
                }
                addToSyncQueue(syncItem, priority);
                break;

            case 903:
                // Records the current time for display and attaches a SEMI_FINISHED packet.
                // executeSync's 903 branch passes that packet straight to resume.
                UserPreferences.getInstance().saveLastSyncTimeToShow(new Date().getTime());
                syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "SEMI_FINISHED", "SYNC"));
                addToSyncQueue(syncItem, priority);
                break;

            case 901:
                addToSyncQueue(syncItem, priority);
                break;

            case 907:
                // Nothing is queued for this type; it reruns the first-time setup through
                // checkForSync.
                forceResumeForFirstTimeSync();
                break;

            case 910:
                // The returned capsules are appended directly, bypassing processSyncItem, so no
                // model is attached to them here.
                List<ZSyncCapsule> outOfSync = syncCapsuleHelper.checkForPendingSyncsOutOfSyncTable(true);
                synchronized (syncQueue) {
                    syncQueue.addAll(outOfSync);
                }
                break;

            case 911:
                // Each offset is reset to 0, so the paged fetches that follow start from the first
                // page.
                UserPreferences.getInstance().saveMigrationReFetch(false);
                UserPreferences.getInstance().saveAllNotesOffset(0);
                UserPreferences.getInstance().saveTrashOffset(0);
                UserPreferences.getInstance().saveNotebookOffset(0);
                syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "FIRST_START", "SYNC"));

                // Each addFirst pushes ahead of the previous one, so the head becomes 911, 200,
                // 100, 313, 903, 500 in that order, followed by whatever was already queued.
                synchronized (syncQueue) {
                    syncQueue.addFirst(syncCapsuleHelper.getFirstTimeSyncCapsule(500));
                    syncQueue.addFirst(syncCapsuleHelper.getFirstTimeSyncCapsule(903));
                    syncQueue.addFirst(syncCapsuleHelper.getFirstTimeSyncCapsule(313));
                    syncQueue.addFirst(syncCapsuleHelper.getFirstTimeSyncCapsule(100));
                    syncQueue.addFirst(syncCapsuleHelper.getFirstTimeSyncCapsule(200));
                    syncQueue.addFirst(syncItem);
                }
                break;

            case 8000:
            case 8001:
            case 8002:
            case 8003:
            case 8005:
                // Reminders follow the lookup pattern: a missing reminder deletes the capsule.
                ZReminder reminder = noteDataHelper.getReminderForId(syncItem.getModelId());
                if (reminder != null) {
                    syncItem.setSyncObject(reminder);
                    addToSyncQueue(syncItem, priority);
                } else {
                    syncCapsuleHelper.delete(syncItem);
                }
                break;

            // Unknown types queue nothing, but resumeSync still runs after the switch.
            default:
                break;
        }
        resumeSync();
    }

    /**
     * Scans syncQueue for any capsule with the same sync type. Model ids are ignored, so any
     * capsule of that type counts as a match.
     */
    private boolean doesQueueContainsThis(ZSyncCapsule syncCapsule) {
        for (ZSyncCapsule capsule : syncQueue) {
            if (syncCapsule.getSyncType().equals(capsule.getSyncType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns every capsule of second, followed by each capsule of first that has no entry in
     * second with the same sync type and model id. Example: first [A(301,7), B(302,8)] and second
     * [C(301,7)] give [C, B], because A matches C.
     */
    private List<ZSyncCapsule> mergeSyncCapsuleLists(List<ZSyncCapsule> first, List<ZSyncCapsule> second) {
        List<ZSyncCapsule> mergedList = new ArrayList<>();
        mergedList.addAll(second);
        for (ZSyncCapsule capsuleOfFirstList : first) {
            boolean shouldAdd = true;
            for (ZSyncCapsule capsuleOfSecondList : second) {
                if (capsuleOfSecondList.getSyncType() == capsuleOfFirstList.getSyncType() && capsuleOfSecondList.getModelId() == capsuleOfFirstList.getModelId()) {
                    shouldAdd = false;
                    break;
                }
            }
            if (shouldAdd) {
                mergedList.add(capsuleOfFirstList);
            }
        }
        return mergedList;
    }

    /**
     * Recreates the capsule helper, then prepares stored work. With a last sync time of -1, it
     * resets the flags, replaces first-time entries with one per SyncPriority value and empties
     * the in-memory queue. Otherwise it only makes sure a check capsule exists. Either way it
     * finishes by loading non-error pending capsules, which starts dispatch.
     */
    private void checkForSync() {
        syncCapsuleHelper = new ZSyncCapsuleHelper(SyncManager.this);
        // First time sync
        if(UserPreferences.getInstance().getLastSyncTime()==-1) {
            logoutRequest = false;
            startTime = new Date();
            List<Integer> priorityToSync = SyncPriority.getPriorities();
            syncCapsuleHelper.deleteAllFirstTimeSyncEntries();
            syncCapsuleHelper.checkForPendingSyncsOutOfSyncTable(false);

            for (Integer priorityToSyncItem : priorityToSync) {
                // The return value is discarded, so only effects inside the helper count here.
                syncCapsuleHelper.getFirstTimeSyncCapsule(priorityToSyncItem);
            }
            // Emptied so stale in-memory items are not dispatched ahead of what
            // getPendingSyncsFromDB loads next.
            synchronized (syncQueue) {
                syncQueue.clear();
            }

            isCloudBrokerBusy = false;
            holdOn = false;
        } else if(syncCapsuleHelper.isSyncCheckNotInQueue()) {
            syncCapsuleHelper.getCheckSyncCapsule();
            syncCapsuleHelper.checkForPendingSyncsOutOfSyncTable(false);
        }
        getPendingSyncsFromDB(false);
    }

    /**
     * Error-marked capsules are included only when shouldRetryErrors is true, which
     * broadcastReceiver passes for a type 901 request not marked robot. Each capsule goes through
     * processSyncItem at priority 1, so capsules are appended in the order the helper returns
     * them, and each call also runs resumeSync.
     */
    private void getPendingSyncsFromDB(boolean shouldRetryErrors) {
        List<ZSyncCapsule> mergedLists;
        if(shouldRetryErrors) {
            mergedLists = syncCapsuleHelper.getAllPendingSyncs();
        } else {
            mergedLists = syncCapsuleHelper.getAllNonErrorPendingSyncs();
        }
        Log.d("SyncManager", "SyncQueue has " + mergedLists.size());
        for (ZSyncCapsule newSyncItem : mergedLists) {
            processSyncItem(newSyncItem, 1);
        }
    }

    /**
     * Priorities 2 and 10 push onto the front of syncQueue, so the most recent such item runs
     * first; priority 1 appends to the back. Any other value, including the -1 that
     * broadcastReceiver uses when the intent has no priority extra, queues nothing and leaves the
     * capsule out of memory.
     */
    private void addToSyncQueue(ZSyncCapsule syncCapsule, int priority) {
        Log.d("SyncManager", "Adding to sync queue:" + syncCapsule.getSyncType());
        if (priority == SyncQueuePriority.PRIORITY_IMMEDIATE) {
            synchronized (syncQueue) {
                syncQueue.addFirst(syncCapsule);
            }
        } else if (priority == SyncQueuePriority.PRIORITY_NORMAL) {
            synchronized (syncQueue) {
                syncQueue.add(syncCapsule);
            }
        } else if (priority == SyncQueuePriority.PRIORITY_USER) {
            synchronized (syncQueue) {
                syncQueue.addFirst(syncCapsule);
            }
        }
    }

    /**
     * True only when Wi-Fi is enabled and the active network is Wi-Fi and connected or connecting.
     * An enabled Wi-Fi radio while mobile data is the active network gives false.
     */
    public boolean isOnlineOnWifi() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnectedOrConnecting());
        } else {
            return false;
        }
    }

    /**
     * Any active network that is connected or connecting counts, whatever its type.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Looks for a type 901 capsule in both queues while holding syncQueue's lock. When none is
     * found, it builds one and runs it through processSyncItem at normal priority, which appends
     * it and calls resumeSync with the lock still held; Java monitors are reentrant, so this does
     * not deadlock.
     */
    private void checkAndAddReCheckCapsule() {
        boolean shouldAddCheckEventToQueue = false;
        synchronized (syncQueue) {
            for (ZSyncCapsule capsule : syncQueue) {
                if (capsule.getSyncType() == 901) {
                    shouldAddCheckEventToQueue = true;
                    break;
                }
            }

            for (ZSyncCapsule capsule : userSyncQueue) {
                if (capsule.getSyncType() == 901) {
                    shouldAddCheckEventToQueue = true;
                    break;
                }
            }

            if (!shouldAddCheckEventToQueue) {
                ZSyncCapsule check = syncCapsuleHelper.getCheckSyncCapsule();
                processSyncItem(check, 1);
            }
        }
    }

    /**
     * Decides, under syncQueue's lock, what to do with the head of each queue. An empty syncQueue
     * counts as finished even if userSyncQueue still has items. Otherwise the checks run in this
     * order: offline, null head, Wi-Fi-only setting, media setting, hold, both lanes busy. Only
     * when all of them pass is a capsule polled and sent. Branches that discard an item call
     * resumeSync again recursively.
     */
    private void resumeSync() {
        synchronized (syncQueue) {
            Log.d("SyncManager", "Found " + syncQueue.size() + ", " + userSyncQueue.size() + " items to sync");
            // Finished: both busy flags and the hold flag are cleared, the shared state becomes
            // 902, and a FINISHED packet is cached at level 1 and broadcast. A client that missed
            // the broadcast can still get it through a ping replay.
            if (syncQueue.size() == 0) {
                isCloudBrokerBusy = false;
                isSecondaryCloudBrokerBusy = false;
                holdOn = false;
                lastSyncState = 902;
                ZSyncCapsule finishCapsule = new ZSyncCapsule();
                finishCapsule.setSyncType(902);
                finishCapsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "FINISHED", "SYNC"));

                if (finishCapsule.getCloudSyncPacket() != null) {
                    synchronized (responseCacheLevel1) {
                        String cachePacketId = String.valueOf(UUID.randomUUID());
                        finishCapsule.getCloudSyncPacket().setResponsePacketId(cachePacketId);
                        ResponsePacket responsePacket = new ResponsePacket(cachePacketId, finishCapsule);
                        responseCacheLevel1.put(cachePacketId, responsePacket);
                    }
                }

                sendResponse(finishCapsule, true);
            } else {

                //Removing SyncFinished responsePacket from Cache
                synchronized (responseCacheLevel1) {
                    // Copying, filtering and copying back removes cached 902 packets now that work
                    // remains, so a replay does not report a finished sync.
                    HashMap<String, ResponsePacket> responseCacheLevel1Temp = new HashMap<>();
                    responseCacheLevel1Temp.putAll(responseCacheLevel1);
                    Iterator it = responseCacheLevel1Temp.entrySet().iterator();
                    while(it.hasNext()) {
                        Map.Entry<String, ResponsePacket> pair = (Map.Entry)it.next();
                        if(pair.getValue().getSyncCapsule().getSyncType() == 902) {
                            it.remove();
                        }
                    }
                    responseCacheLevel1.clear();
                    responseCacheLevel1.putAll(responseCacheLevel1Temp);
                }

                // Offline: nothing is polled. A type 905 error capsule with code 700 is broadcast
                // for each queue head that is not marked robot and is of an error-responsive type.
                // The same capsule object is reused, with its packet replaced for the second head.
                // Dispatch resumes when connectionReceiver sees the network again.
                if (!isOnline()) {
                    ZSyncCapsule errorCapsule = new ZSyncCapsule();
                    errorCapsule.setSyncObject(getString(R.string.no_internet));
                    errorCapsule.setSyncType(905);
                    ZSyncCapsule current = syncQueue.peek();
                    int errorCode = 700;
                    // With no head, the error packet is tagged with type 901.
                    int syncEvent = current != null ? current.getSyncType() : 901;
                    errorCapsule.setCloudSyncPacket(syncCapsuleHelper.getErrorPacket(errorCode, syncEvent));
                    if (current != null && !current.getRobot()) {
                        if (SyncType.isErrorResponsiveType(current.getSyncType())) {
                            sendResponse(errorCapsule, false);
                        }
                    }

                    current = userSyncQueue.peek();
                    errorCapsule.setCloudSyncPacket(syncCapsuleHelper.getErrorPacket(errorCode, current != null ? current.getSyncType() : 901));
                    if (current != null && !current.getRobot()) {
                        if (SyncType.isErrorResponsiveType(current.getSyncType())) {
                            sendResponse(errorCapsule, false);
                        }
                    }
                } else if (syncQueue.size() > 0 && syncQueue.peek() == null) {
                    Log.d("SyncManager", "SyncCapsule null resuming...");
                    syncQueue.poll();
                    resumeSync();
                } else if (userSyncQueue.size() > 0 && userSyncQueue.peek() == null) {
                    Log.d("SyncManager", "User SyncCapsule null resuming...");
                    userSyncQueue.poll();
                    resumeSync();
                } else if (!isOnlineOnWifi() && UserPreferences.getInstance().getPreferredSyncOnlyOnWifi() && syncQueue.peek().getRobot()) {
                    Log.d("SyncManager", "Not online on wifi");
                } else {
                    ZSyncCapsule current = syncQueue.peek();

                    // When the preference is off, a robot media capsule is removed from memory. It
                    // is not deleted from the helper's store here.
                    if (!UserPreferences.getInstance().getPreferredDownloadMediaOnWifi() && current != null && current.getRobot() && syncCapsuleHelper.isMediaCapsule(current)) {
                        Log.d("SyncManager", "Media download skipped coz the settings is OFF.");
                        syncQueue.poll();
                        resumeSync();
                    } else if (holdOn) {
                        Log.d("SyncManager", "Cloud Broker Hold On");
                    } else if (isCloudBrokerBusy && isSecondaryCloudBrokerBusy) {
                        Log.d("SyncManager", "Busy with Request: " + lastSyncState);
                        Log.d("SyncManager", "Secondary Queue Busy with Request: " + secondaryLastSyncState);
                        Log.d("SyncManager", "Cloud Broker Busy");
                    } else {
                        if (!isCloudBrokerBusy && syncQueue.size() > 0) {
                            // The flag is set before the asynchronous token fetch, so a recursive
                            // or concurrent resumeSync does not poll a second item in the
                            // meantime.
                            isCloudBrokerBusy = true;
                            final ZSyncCapsule currentSyncItem = syncQueue.poll();
                            if (currentSyncItem == null) {
                                Log.d("SyncManager", "SyncItem Null");
                                return;
                            }
                            lastSyncState = currentSyncItem.getSyncType();
                            Log.d("SyncManager", "Processing Request: " + lastSyncState);

                            final AccountUtil prefs = new AccountUtil(SyncManager.this);
                            // With no database for the current account, the item returns to the
                            // head and the flag is cleared. No retry is scheduled here; the next
                            // trigger retries it.
                            if (NoteBookApplication.getInstance().getNotesDbHelper(prefs.getUserEmail(), new AccountUtil(SyncManager.this).getZUID()) == null) {
                                Log.d("SyncManager", "No DB Found");
                                syncQueue.addFirst(currentSyncItem);
                                isCloudBrokerBusy = false;
                            } else {
                                // The connection dropped after the earlier check: the item is put
                                // back and the method returns, skipping the second lane on this
                                // pass.
                                if (!isOnline()) {
                                    syncQueue.addFirst(currentSyncItem);
                                    isCloudBrokerBusy = false;
                                    return;
                                } else {
                                    // The OAuth path runs when the stored OAuth token is valid, or
                                    // when a logged-in account has no auth token. Otherwise the
                                    // branch below sends the request using the stored URL prefix
                                    // and domain, with no token fetch.
                                    if (prefs.isValidOAuthToken() || (prefs.isLoggedIn() && TextUtils.isEmpty(prefs.getAuthToken()))) {
                                        if (!TextUtils.isEmpty(prefs.getZUID())) {
                                            // This call is asynchronous. isCloudBrokerBusy stays
                                            // true until a broker callback follows executeSync, or
                                            // until kill runs on failure.
                                            prefs.getOAuthToken(prefs.getZUID(), new IAMTokenCallback() {
                                                @Override
                                                public void onTokenFetchInitiated() {

                                                }

                                                @Override
                                                public void onTokenFetchComplete(IAMToken iamToken) {
                                                    UserData userData = IAMOAuth2SDK.getInstance(SyncManager.this).getUser(LoginPreferences.getInstance().getZUID());
                                                    // For location "us", the stored prefix and domain
                                                    // are used. For any other location, the base domain
                                                    // comes from the user's DCL data, with an empty
                                                    // prefix and the prefix flag off.
                                                    if (userData.getLocation().equalsIgnoreCase("us")) {
                                                        currentSyncItem.setUrlPrefix(prefs.getUrlPrefix());
                                                        currentSyncItem.setBaseDomain(prefs.getBaseDomain());
                                                        currentSyncItem.setPfx(prefs.isPrefix());
                                                    } else {
                                                        DCLData dclData = IAMOAuth2SDK.getInstance(SyncManager.this).getDCLDataOf(userData);
                                                        currentSyncItem.setUrlPrefix("");
                                                        currentSyncItem.setBaseDomain(dclData.getBaseDomain());
                                                        currentSyncItem.setPfx(false);
                                                    }

                                                    // The fresh token is put on the capsule before
                                                    // dispatch, so CloudBroker receives it with the
                                                    // request.
                                                    currentSyncItem.setoAuthToken(iamToken.getToken());
                                                    executeSync(currentSyncItem);
                                                }

                                                @Override
                                                public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                                                    Log.d("SyncManager", "OAuth Token Fetch failed: " + iamErrorCodes.getDescription() + ", " + iamErrorCodes);
                                                    Analytics.INSTANCE.logEvent("SyncManager", "ERROR", "OAUTH_FETCH");
                                                    // A failed token fetch ends the whole process
                                                    // instead of retrying.
                                                    kill();
                                                }
                                            });
                                        } else {
                                            // With no ZUID, no token can be requested, so the
                                            // process is ended.
                                            kill();
                                        }
                                    } else {
                                        currentSyncItem.setUrlPrefix(prefs.getUrlPrefix());
                                        currentSyncItem.setBaseDomain(prefs.getBaseDomain());
                                        currentSyncItem.setPfx(prefs.isPrefix());
                                        executeSync(currentSyncItem);
                                    }
                                }
                            }
                        }
                        // The second lane dispatches directly, with no connectivity, database or
                        // token step. Its flag is cleared only by holdOn or by the empty-queue
                        // branch above.
                        if (!isSecondaryCloudBrokerBusy && userSyncQueue.size() > 0) {
                            isSecondaryCloudBrokerBusy = true;
                            final ZSyncCapsule currentSyncItem = userSyncQueue.poll();
                            if (currentSyncItem == null) {
                                Log.d("SyncManager", "Secondary SyncItem Null");
                            } else {
                                secondaryLastSyncState = currentSyncItem.getSyncType();
                                Log.d("SyncManager", "Secondary Processing Request: " + secondaryLastSyncState);
                                executeSync(currentSyncItem);
                            }
                        }
                    }
                }
            }
        }
    }

    //Sort by Priority and Time
    private void sortQueueByPriority() {
        // Reorders syncQueue by each capsule's stored priority, which is not the addToSyncQueue
        // priority argument. Priority 6 comes first, then 3, then 5, then 1, then every other
        // value, such as the 4 that markError sets. Within 1, the oldest addedOn comes first;
        // within 5 and 6, the newest comes first; 3 and the rest keep their queue order. Example:
        // 1(t=10), 6(t=5), 1(t=3), 5(t=8) become 6(5), 5(8), 1(3), 1(10).
        List<ZSyncCapsule> priorityNormal = new ArrayList<>();
        List<ZSyncCapsule> priorityUser = new ArrayList<>();
        List<ZSyncCapsule> priorityCrucial = new ArrayList<>();
        List<ZSyncCapsule> priorityLowest = new ArrayList<>();
        List<ZSyncCapsule> priorityNegative = new ArrayList<>();
        for (ZSyncCapsule capsule : syncQueue) {
            if (capsule.getPriority().equals(1)) {
                priorityNormal.add(capsule);
            } else if (capsule.getPriority().equals(5)) {
                priorityUser.add(capsule);
            } else if (capsule.getPriority().equals(6)) {
                priorityCrucial.add(capsule);
            } else if (capsule.getPriority().equals(3)) {
                priorityNegative.add(capsule);
            } else {
                priorityLowest.add(capsule);
            }
        }

        Collections.sort(priorityNormal, new Comparator<ZSyncCapsule>() {
            @Override
            public int compare(ZSyncCapsule lhs, ZSyncCapsule rhs) {
                // Returns positive when lhs was added later, so older capsules sort first.
                return lhs.getAddedOn().getTime() > rhs.getAddedOn().getTime() ? 1 : -1;
            }
        });

        Collections.sort(priorityUser, new Comparator<ZSyncCapsule>() {
            @Override
            public int compare(ZSyncCapsule lhs, ZSyncCapsule rhs) {
                // The comparison is reversed, so the newest capsule sorts first.
                return lhs.getAddedOn().getTime() > rhs.getAddedOn().getTime() ? -1 : 1;
            }
        });

        Collections.sort(priorityCrucial, new Comparator<ZSyncCapsule>() {
            @Override
            public int compare(ZSyncCapsule lhs, ZSyncCapsule rhs) {
                // Also newest first, like the user group.
                return lhs.getAddedOn().getTime() > rhs.getAddedOn().getTime() ? -1 : 1;
            }
        });

        syncQueue.clear();

        syncQueue.addAll(priorityCrucial);
        syncQueue.addAll(priorityNegative);
        syncQueue.addAll(priorityUser);
        syncQueue.addAll(priorityNormal);
        syncQueue.addAll(priorityLowest);
    }

    /**
     * Maps each sync type to one CloudBroker call and passes this service as the SyncHandler for
     * the result. Some types share a call, such as 206 and 207 for createCover. Types 903 and 911
     * make no network request and go straight to resume with lastItem true, which broadcasts and
     * deletes them. Unknown types do nothing, and the busy flag set by resumeSync stays set.
     */
    private void executeSync(ZSyncCapsule currentSyncItem) {
        switch (currentSyncItem.getSyncType()) {
            case 100:
                cloudBroker.getNoteBooksSorted(currentSyncItem, SyncManager.this);
                break;
            case 104:
                cloudBroker.createNotebook(currentSyncItem, SyncManager.this);
                break;
            case 105:
                cloudBroker.updateNotebook(currentSyncItem, SyncManager.this);
                break;
            case 106:
                cloudBroker.deleteNotebook(currentSyncItem, SyncManager.this);
                break;
            case 107:
                cloudBroker.getNoteBookDetail(currentSyncItem, SyncManager.this);
                break;
            case 108:
                cloudBroker.getAllNoteBooksSorted(currentSyncItem,SyncManager.this);
                break;
            case 200:
                cloudBroker.getCovers(currentSyncItem, SyncManager.this);
                break;
            case 202:
            case 204:
                cloudBroker.getCover(currentSyncItem, SyncManager.this);
                break;
            case 206:
            case 207:
                cloudBroker.createCover(currentSyncItem, SyncManager.this);
                break;
            case 208:
            case 209:
                cloudBroker.deleteCover(currentSyncItem, SyncManager.this);
                break;
            case 300:
                cloudBroker.getNotesSorted(currentSyncItem,SyncManager.this);
                break;
            case 301:
            case 302:
                cloudBroker.createNote(currentSyncItem,SyncManager.this);
                break;
            case 303:
            case 304:
                cloudBroker.deleteNote(currentSyncItem,SyncManager.this);
                break;
            case 305:
            case 306:
                cloudBroker.updateNote(currentSyncItem,SyncManager.this);
                break;
            case 308:
                cloudBroker.downloadNote(currentSyncItem,SyncManager.this);
                break;
            case 309:
                cloudBroker.getNoteDetail(currentSyncItem,SyncManager.this);
                break;
            case 310:
                cloudBroker.getNoteVersion(currentSyncItem,SyncManager.this);
                break;
            case 311:
                cloudBroker.revertNote(currentSyncItem, SyncManager.this);
                break;
            case 312:
                cloudBroker.downloadNoteFromVersion(currentSyncItem, SyncManager.this);
                break;
            case 313:
                cloudBroker.getAllNotes(currentSyncItem,SyncManager.this);
                break;
            case 314:
                cloudBroker.moveNote(currentSyncItem, SyncManager.this);
                break;
            case 315:
                cloudBroker.copyNote(currentSyncItem, SyncManager.this);
                break;
            case 316:
                cloudBroker.moveNoteInGroup(currentSyncItem, SyncManager.this);
                break;
            case 317:
                cloudBroker.copyNoteInGroup(currentSyncItem, SyncManager.this);
                break;
            case 318:
                cloudBroker.downloadSmartContent(currentSyncItem, SyncManager.this);
                break;
            case 319:
                cloudBroker.updateSmartContent(currentSyncItem, SyncManager.this);
                break;
            case 320:
                cloudBroker.generateSmartContent(currentSyncItem, SyncManager.this);
                break;
            case 321:
                cloudBroker.getRemindersForNote(currentSyncItem, SyncManager.this);
                break;
            case 400:
                cloudBroker.getResource(currentSyncItem,SyncManager.this);
                break;
            case 401:
                cloudBroker.createResource(currentSyncItem,SyncManager.this);
                break;
            case 402:
                cloudBroker.deleteResource(currentSyncItem,SyncManager.this);
                break;
            case 403:
                cloudBroker.getThumbNail(currentSyncItem,SyncManager.this);
                break;
            case 404:
                cloudBroker.getTempResource(currentSyncItem,SyncManager.this);
                break;
            case 405:
                cloudBroker.getResourceDetail(currentSyncItem,SyncManager.this);
                break;
            case 406:
                cloudBroker.getResourceFromVersion(currentSyncItem,SyncManager.this);
                break;
            case 500:
                cloudBroker.getTrash(currentSyncItem,SyncManager.this);
                break;
            case 502:
                cloudBroker.restoreNoteFromTrash(currentSyncItem,SyncManager.this);
                break;
            case 503:
                cloudBroker.restoreNoteGroupFromTrash(currentSyncItem, SyncManager.this);
                break;
            case 504:
                cloudBroker.restoreNotebookFromTrash(currentSyncItem,SyncManager.this);
                break;
            case 506:
                cloudBroker.deleteNoteFromTrash(currentSyncItem,SyncManager.this);
                break;
            case 507:
                cloudBroker.deleteNotebookFromTrash(currentSyncItem,SyncManager.this);
                break;
            case 508:
                cloudBroker.deleteNoteGroupFromTrash(currentSyncItem, SyncManager.this);
                break;
            case 509:
                cloudBroker.getNotesFromTrashedCollection(currentSyncItem,SyncManager.this);
                break;
            case 510:
                cloudBroker.emptyTrash(currentSyncItem, SyncManager.this);
                break;
            case 600:
                cloudBroker.getUserProfile(currentSyncItem,SyncManager.this);
                break;
            case 601:
                cloudBroker.setUserProfile(currentSyncItem,SyncManager.this);
                break;
            case 602:
                cloudBroker.getProfilePic(currentSyncItem,SyncManager.this);
                break;
            case 603:
                cloudBroker.getInstallationId(currentSyncItem,SyncManager.this);
                break;
            case 604:
                cloudBroker.registerDevice(currentSyncItem,SyncManager.this);
                break;
            case 605:
                cloudBroker.unRegisterDevice(currentSyncItem,SyncManager.this);
                break;
            case 606:
                cloudBroker.registerSync(currentSyncItem,SyncManager.this);
                break;
            case 607:
                cloudBroker.unRegisterSync(currentSyncItem,SyncManager.this);
                break;
            case 608:
                cloudBroker.getRegisteredDevices(currentSyncItem,SyncManager.this);
                break;
            case 609:
                cloudBroker.getMigrationStatus(currentSyncItem, SyncManager.this);
                break;
            case 610:
                cloudBroker.startMigration(currentSyncItem, SyncManager.this);
                break;
            case 611:
                cloudBroker.getReferralUrl(currentSyncItem, SyncManager.this);
                break;
            case 612:
                cloudBroker.getReferralStatus(currentSyncItem, SyncManager.this);
                break;
            case 613:
                cloudBroker.getUserPassword(currentSyncItem, SyncManager.this);
                break;
            case 614:
                cloudBroker.createUserPassword(currentSyncItem, SyncManager.this);
                break;
            case 615:
                cloudBroker.updateUserPassword(currentSyncItem, SyncManager.this);
                break;
            case 616:
                cloudBroker.deleteUserPassword(currentSyncItem, SyncManager.this);
                break;
            case 617:
                cloudBroker.getResetPasswordLink(currentSyncItem, SyncManager.this);
                break;
            case 618:
                cloudBroker.updateUserPasswordSettings(currentSyncItem, SyncManager.this);
                break;
            case 619:
                cloudBroker.getUserStorageDetails(currentSyncItem, SyncManager.this);
                break;
            case 620:
                cloudBroker.getUserAccountStatus(currentSyncItem, SyncManager.this);
                break;

            case 700:
            case 701:
                cloudBroker.createGroup(currentSyncItem, SyncManager.this);
                break;

            case 702:
            case 703:
                cloudBroker.removeNoteFromGroup(currentSyncItem, SyncManager.this);
                break;

            case 704:
            case 705:
                cloudBroker.deleteGroup(currentSyncItem, SyncManager.this);
                break;

            case 706:
                cloudBroker.getNotesInCollection(currentSyncItem, SyncManager.this);
                break;

            case 707:
                cloudBroker.moveGroup(currentSyncItem, SyncManager.this);
                break;

            case 708:
                cloudBroker.copyGroup(currentSyncItem, SyncManager.this);
                break;
            case 709:
                cloudBroker.addToGroup(currentSyncItem,SyncManager.this);
                break;

            case 710:
                cloudBroker.updateGroup(currentSyncItem,SyncManager.this);
                break;

            case 711:
                cloudBroker.getGroupDetail(currentSyncItem, SyncManager.this);
                break;

            case 801:
                cloudBroker.downloadResourceFromAlienCloud(currentSyncItem,SyncManager.this);
                break;

            case 802:
                cloudBroker.downloadHtmlFromUrl(currentSyncItem,SyncManager.this);
                break;

            case 900:
                cloudBroker.getSyncState(currentSyncItem, SyncManager.this);
                break;

            case 901:
                cloudBroker.getSyncItems(currentSyncItem, SyncManager.this);
                break;

            case 903:
                if (startTime != null) {
                    Date endTime = new Date();
                    // Negating the difference gives positive seconds. Example: start 10,000 ms and
                    // end 25,000 ms give -15,000 / -1000 = 15.
                    long timeDiff = ((startTime.getTime() - endTime.getTime()) / -1000);
                    Log.e("Notes", timeDiff + " secs to finish inital Sync");
                }
                resume(currentSyncItem, true);
                break;

            case 911:
                resume(currentSyncItem, true);
                break;

            case 912:
                cloudBroker.search(currentSyncItem, SyncManager.this);
                break;

            case 913:
                cloudBroker.searchInNotebook(currentSyncItem, SyncManager.this);
                break;

            case 915:
                cloudBroker.getSyncCheck(currentSyncItem, SyncManager.this);
                break;

            case 8000:
                cloudBroker.addReminder(currentSyncItem, SyncManager.this);
                break;

            case 8001:
                cloudBroker.updateReminder(currentSyncItem, SyncManager.this);
                break;

            case 8002:
                cloudBroker.deleteReminder(currentSyncItem, SyncManager.this);
                break;

            case 8003:
                cloudBroker.getReminderDetail(currentSyncItem, SyncManager.this);
                break;

            case 8004:
                cloudBroker.getAllReminders(currentSyncItem, SyncManager.this);
                break;
            case 8005:
                cloudBroker.markReminderAsRead(currentSyncItem, SyncManager.this);
                break;
            default:
                break;
        }
    }

    /**
     * Stops the service and then ends the process it runs in straight away, so other work in that
     * process also ends.
     */
    private void kill() {
        Log.d("SyncManager", "SyncManager Killed");
        stopSelf();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Binding is not supported; clients reach the service only through broadcasts.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sends two broadcasts limited to this app. The first carries the status, the type, an
     * optional object and the packet; the second is a shorter status event with the capsule id and
     * model id. For type 100, the object is set only when startIndex is not 0 and is cast to an
     * Integer list; for 802 and 905 it is a String.
     */
    private void sendResponse(ZSyncCapsule currentSyncItem, boolean success) {
        Intent response = new Intent("com.zoho.notebook.sync.receiveResponse");
        response.setPackage(getPackageName());

        Intent statusIntent = new Intent("com.zoho.notebook.sync.event_status");
        statusIntent.setPackage(getPackageName());
        switch (currentSyncItem.getSyncType()) {
            case 100:
                if (currentSyncItem.getStartIndex() != 0)
                    response.putIntegerArrayListExtra("object", (ArrayList<Integer>) currentSyncItem.getSyncObject());
                break;
            case 802:
            case 905:
                response.putExtra("object", (String) currentSyncItem.getSyncObject());
                break;
            default:
                break;
        }
        response.putExtra("status", success);
        response.putExtra("syncType", currentSyncItem.getSyncType());

        if (currentSyncItem.getCloudSyncPacket() != null)
            response.putExtra("syncPacket", currentSyncItem.getCloudSyncPacket());
        sendBroadcast(response);

        statusIntent.putExtra("status", success);
        statusIntent.putExtra("syncType", currentSyncItem.getSyncType());
        statusIntent.putExtra("id", currentSyncItem.getId());
        statusIntent.putExtra("modelId", currentSyncItem.getModelId());
        sendBroadcast(statusIntent);
    }

    @Override
    public void notify(ZSyncCapsule currentSyncItem) {
        if (currentSyncItem.getCloudSyncPacket() != null) {
            addResponseToCache(currentSyncItem);
        }
        sendResponse(currentSyncItem, true);

        if (currentSyncItem.getCloudSyncPacket() != null && currentSyncItem.getCloudSyncPacket().getStatus() == 1001) {
            kill();
        }
    }

    /**
     * Deletes the helper's force-resume entry, clears the primary busy flag and the hold flag, and
     * reruns checkForSync, which reloads stored pending work.
     */
    private void forceResumeForFirstTimeSync() {
        syncCapsuleHelper.deleteForceResumeEntry();
        isCloudBrokerBusy = false;
        holdOn = false;
        checkForSync();
    }

    @Override
    public void forceResume() {
        Log.d("SyncManager", "Sync Force Resumed.");
        isCloudBrokerBusy = false;
        holdOn = false;
        resumeSync();
    }

    @Override
    public void holdOn(boolean hold, ZSyncCapsule currentSyncItem) {
        if (currentSyncItem.getRobot()) {
            Log.d("SyncManager", "Sync Held On.");
            isCloudBrokerBusy = false;
        } else {
            Log.d("SyncManager", "Secondary Sync Held On.");
            isSecondaryCloudBrokerBusy = false;
        }
        holdOn = true;

        if (hold) {
            syncCapsuleHelper.delete(currentSyncItem);
        }
    }

    @Override
    public void resume(ZSyncCapsule currentSyncItem, boolean lastItem) {
        AccountUtil prefs = new AccountUtil(SyncManager.this);
        if (prefs.isLoggedIn()) {
            Log.d("SyncManager", "Sync Resumed.");
            isCloudBrokerBusy = false;
            if (currentSyncItem.getCloudSyncPacket() != null && currentSyncItem.getSyncType() != 911) {
                addResponseToCache(currentSyncItem);
            }

            if (lastItem) {
                sendResponse(currentSyncItem, true);
            }

            syncCapsuleHelper.delete(currentSyncItem);

            // After type 900, pending capsules from the helper are appended to the tail in the
            // order returned, bypassing processSyncItem.
            if (currentSyncItem.getSyncType() == 900) {
                List<ZSyncCapsule> pendingSync = syncCapsuleHelper.checkForPendingSyncsOutOfSyncTable(true);
                syncQueue.addAll(pendingSync);
            }

            resumeSync();
        } else {
            Log.d("Notes", "Could Not Continue as the user has logged out.!");
        }
    }

    @Override
    public void markError(ZSyncCapsule currentSyncItem) {
        Log.d("SyncManager", "Sync Mark Error.");
        isCloudBrokerBusy = false;
        currentSyncItem.setPriority(4);
        syncCapsuleHelper.saveSyncCapsule(currentSyncItem);
        resumeSync();
    }

    @Override
    public void addNewSyncItem(ZSyncCapsule newItem, int priority) {
        if (logoutRequest) {
            Log.d("Notes", "Logout in process");
        } else {
            Log.d("SyncManager", "Added a new Sync Item: " + newItem.getSyncType());
            processSyncItem(newItem, priority);
        }
    }

    @Override
    public void resumeWithFailure(ZSyncCapsule currentSyncItem) {
        Log.d("SyncManager", "Last try failed... Trying again with resume");
        isCloudBrokerBusy = false;
        currentSyncItem.retried();

        if (currentSyncItem.getAttempted() <= 1) {
            synchronized (syncQueue) {
                Log.d("SyncManager", "Adding Back to queue: " + currentSyncItem.getSyncType());
                syncQueue.add(currentSyncItem);
            }
        } else {
            sendResponse(currentSyncItem, false);
        }
        resumeSync();
    }

    private void addResponseToCache(ZSyncCapsule currentSyncItem) {
        // Picks a cache level by sync type; other types are not cached. A random UUID is stamped
        // into the packet before storing, so the broadcast carries the id that a 909 ping uses to
        // acknowledge it.
        switch (currentSyncItem.getSyncType()) {

            case 107:
            case 202:
            case 204:
            case 309:
            case 403:
                synchronized (responseCacheLevel1) {
                    String cachePacketId = String.valueOf(UUID.randomUUID());
                    currentSyncItem.getCloudSyncPacket().setResponsePacketId(cachePacketId);
                    ResponsePacket responsePacket = new ResponsePacket(cachePacketId, currentSyncItem);
                    responseCacheLevel1.put(cachePacketId, responsePacket);
                }
                break;

            case 300:
            case 318:
                synchronized (responseCacheLevel2) {
                    String cachePacketId = String.valueOf(UUID.randomUUID());
                    currentSyncItem.getCloudSyncPacket().setResponsePacketId(cachePacketId);
                    ResponsePacket responsePacket = new ResponsePacket(cachePacketId, currentSyncItem);
                    responseCacheLevel2.put(cachePacketId, responsePacket);
                }
                break;

            case 308:
            case 312:
            case 400:
            case 404:
            case 406:
            case 801:
            case 802:
                synchronized (responseCacheLevel3) {
                    String cachePacketId = String.valueOf(UUID.randomUUID());
                    currentSyncItem.getCloudSyncPacket().setResponsePacketId(cachePacketId);
                    ResponsePacket responsePacket = new ResponsePacket(cachePacketId, currentSyncItem);
                    responseCacheLevel3.put(cachePacketId, responsePacket);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Set when a 605 command arrives; while true, addNewSyncItem drops new items.
     */
    private boolean logoutRequest = false;
    /**
     * Handles command broadcasts on the handler thread. Absent extras default to syncType -1, id
     * -1, priority -1, startIndex 0, robot true and sessionToken -1.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int syncType = intent.getIntExtra("syncType", -1);
            long modelId = intent.getLongExtra("id", -1);
            int priority = intent.getIntExtra("priority", -1);
            int startIndex = intent.getIntExtra("startIndex", 0);
            boolean isRobot = intent.getBooleanExtra("robot", true);
            String modelUUID = intent.getStringExtra("stringValue");
            long syncFromTime = intent.getLongExtra("sessionToken", -1);

            // Type 916 ends the process even when no account is logged in.
            if (syncType == 916) {
                kill();
            } else if (!new AccountUtil(SyncManager.this).isLoggedIn()) {
                return;
            } else {
                ZSyncCapsule capsule = null;
                CloudSyncPacket syncPacket = (CloudSyncPacket) intent.getSerializableExtra("syncItem");

                // A sync type takes precedence; the packet extra is used only when no sync type
                // was sent.
                if (syncType != -1) {
                    switch (syncType) {

                        case 404:
                        case 607:
                        case 406:
                        case 802:
                        case 912:
                        case 913:
                            // These types name their target by the string extra rather than the
                            // numeric id, and are stored with priority 5.
                            capsule = syncCapsuleHelper.getSyncCapsule(syncType, modelUUID, isRobot, 5);
                            break;

                        case 605:
                            // Stored priority 6 puts this capsule first in sortQueueByPriority,
                            // and processSyncItem empties both queues before queuing it.
                            capsule = syncCapsuleHelper.getSyncCapsule(syncType, modelId, isRobot, 6);
                            logoutRequest = true;
                            break;
                        case 901:
                            // A request not marked robot reloads pending work including errored
                            // capsules. The capsule is then queued at the head, because priority
                            // is overridden to immediate whatever the intent sent.
                            if (!isRobot) {
                                getPendingSyncsFromDB(true);
                            } else {
                                getPendingSyncsFromDB(false);
                            }
                            capsule = syncCapsuleHelper.getSyncCapsule(syncType, modelId, isRobot, 5);
                            priority = SyncQueuePriority.PRIORITY_IMMEDIATE;
                            break;
                        default:
                            // The sessionToken extra is passed on as the capsule's sync-from time.
                            capsule = syncCapsuleHelper.getSyncCapsule(syncType, modelId, isRobot, 5, syncFromTime);
                            capsule.setStartIndex(startIndex);
                            break;

                    }
                    processSyncItem(capsule, priority);
                } else if (syncPacket != null) {
                    // The helper builds the capsule from the packet and reports back through this
                    // service.
                    cloudBrokerHelper.getSyncCapsuleForOperationType(syncPacket, SyncManager.this);
                }
            }
        }
    };

    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        // Runs only once the device is online and a first sync has completed, meaning last sync
        // time is not -1. It broadcasts a 906 RESUME event, replaces every 901 capsule with one at
        // the head, clears the hold and resumes. The busy flags are left alone, so a request in
        // flight keeps its lane.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isOnline()) {
                if (UserPreferences.getInstance().getLastSyncTime() != -1) {
                    ZSyncCapsule capsule = new ZSyncCapsule();
                    capsule.setSyncType(906);
                    capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "RESUME", "SYNC"));
                    sendResponse(capsule, true);
                    removeAllSyncChecks();
                    addSyncCheckToHead();
                    holdOn = false;
                    resumeSync();
                }
            }
        }
    };

    private BroadcastReceiver pingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int syncType = intent.getIntExtra("syncType", -1);
            String id = intent.getStringExtra("id");
            int level = intent.getIntExtra("level", 1);

            switch (syncType) {
                case 908:
                    // Example: level 2 replays the unused packets in levels 1 and 2, drops the
                    // used ones there, and empties level 3. Level 0 or below empties all three
                    // caches.
                    if (level >= 1) {
                        synchronized (responseCacheLevel1) {
                            HashMap<String, ResponsePacket> responseCacheLevel1Temp = new HashMap<>();
                            responseCacheLevel1Temp.putAll(responseCacheLevel1);
                            Iterator it = responseCacheLevel1Temp.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, ResponsePacket> pair = (Map.Entry) it.next();
                                // Unused packets are broadcast again and kept; used ones are
                                // removed from the copy, which then replaces the map. A packet is
                                // therefore replayed on every ping until it is acknowledged.
                                if (!pair.getValue().isUsed()) {
                                    sendResponse(pair.getValue().getSyncCapsule(), true);
                                } else {
                                    it.remove();
                                }
                            }
                            responseCacheLevel1.clear();
                            responseCacheLevel1.putAll(responseCacheLevel1Temp);
                        }
                    } else {
                        synchronized (responseCacheLevel1) {
                            responseCacheLevel1.clear();
                        }
                    }

                    if (level >= 2) {
                        synchronized (responseCacheLevel2) {
                            HashMap<String, ResponsePacket> responseCacheLevel2Temp = new HashMap<>();
                            responseCacheLevel2Temp.putAll(responseCacheLevel2);
                            Iterator it = responseCacheLevel2Temp.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, ResponsePacket> pair = (Map.Entry) it.next();
                                if (!pair.getValue().isUsed()) {
                                    sendResponse(pair.getValue().getSyncCapsule(), true);
                                } else {
                                    it.remove();
                                }
                            }
                            responseCacheLevel2.clear();
                            responseCacheLevel2.putAll(responseCacheLevel2Temp);
                        }
                    } else {
                        synchronized (responseCacheLevel2) {
                            responseCacheLevel2.clear();
                        }
                    }

                    if (level >= 3) {
                        synchronized (responseCacheLevel3) {
                            HashMap<String, ResponsePacket> responseCacheLevel3Temp = new HashMap<>();
                            responseCacheLevel3Temp.putAll(responseCacheLevel3);
                            Iterator it = responseCacheLevel3Temp.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, ResponsePacket> pair = (Map.Entry) it.next();
                                if (!pair.getValue().isUsed()) {
                                    sendResponse(pair.getValue().getSyncCapsule(), true);
                                } else {
                                    it.remove();
                                }
                            }
                            responseCacheLevel3.clear();
                            responseCacheLevel3.putAll(responseCacheLevel3Temp);
                        }
                    } else {
                        synchronized (responseCacheLevel3) {
                            responseCacheLevel3.clear();
                        }
                    }

                    break;

                case 909:
                    synchronized (responseCacheLevel1) {
                        // The id is checked at every level because a packet is stored in only one
                        // of them; an unknown id changes nothing.
                        ResponsePacket packet = responseCacheLevel1.get(id);
                        if (packet != null) {
                            packet.setUsed(true);
                        }
                    }

                    synchronized (responseCacheLevel2) {
                        ResponsePacket packet = responseCacheLevel2.get(id);
                        if (packet != null) {
                            packet.setUsed(true);
                        }
                    }

                    synchronized (responseCacheLevel3) {
                        ResponsePacket packet = responseCacheLevel3.get(id);
                        if (packet != null) {
                            packet.setUsed(true);
                        }
                    }
                    break;

                case 914:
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

                default:
                    break;
            }
        }
    };

    /**
     * Values for the priority argument of addToSyncQueue. They are separate from the capsule's
     * stored priority, which sortQueueByPriority reads.
     */
    public class SyncQueuePriority {
        public static final int PRIORITY_IMMEDIATE = 2;
        public static final int PRIORITY_NORMAL = 1;
        /**
         * Treated the same as immediate: addToSyncQueue pushes it onto the head.
         */
        public static final int PRIORITY_USER = 10;
    }

    private BroadcastReceiver logWriter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.getLogUri(SyncManager.this, false);
            Intent logResponse = new Intent("com.zoho.notebook.sync.log.writer.response");
            logResponse.setPackage(getPackageName());
            sendBroadcast(logResponse);
        }
    };

    private BroadcastReceiver statusChecker = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent statusResponse = new Intent("com.zoho.notebook.sync.status.receive");
            statusResponse.setPackage(getPackageName());
            statusResponse.putExtra("status", (int)lastSyncState);
            statusResponse.putExtra("isLogout", intent.getBooleanExtra("isLogout",false));
            sendBroadcast(statusResponse);
        }
    };
}
