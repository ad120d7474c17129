/*
 * Routes one sync packet, given at construction, to the matching CloudAdapter callback so that the
 * results of a cloud action reach local data and the UI. The constructor calls handle. handle
 * drops the packet if it is null or if no notes database exists for the signed-in account, and
 * reports two pre-checked statuses as errors. Otherwise it switches on the resource type to pick
 * one perform method. Each perform method looks up the affected local records through
 * ZNoteDataHelper on the calling thread, then posts a Runnable to the activity's UI thread that
 * switches on the operation name and calls the adapter. When that callback returns true and the
 * packet has a response id, sendDeletePing broadcasts an acknowledgement for the id.
 */
package com.zoho.notebook.sync;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * CloudSyncPacketHandlerForUI is an entry point for all operations performed to reflect
 * in Local DB and UI
 *
 * This will have all the CloudAdapter operations which will be received every time a
 * cloud action is performed
 */

public class CloudSyncPacketHandlerForUI {

    /**
     * Receives every callback, each invoked from a Runnable on the activity's UI thread; the
     * boolean a callback returns decides whether an acknowledgement broadcast is sent.
     */
    private CloudAdapter cloudAdapter;
    /**
     * The single packet this instance handles; it is processed entirely inside the constructor,
     * and note conflict handling can set its operation name to AVOID.
     */
    private CloudSyncPacket cloudSyncPacket;
    /**
     * Local database access that turns packet ids into notes, groups, notebooks, covers, resources
     * and reminders before the UI callback runs.
     */
    private ZNoteDataHelper noteDataHelper;
    /**
     * Supplies the UI thread, the liveness check that gates most callbacks, the account lookup in
     * handle and the context for the acknowledgement broadcast.
     */
    private final Activity activity;
    /**
     * Consulted only for note packets, to decide from a note's sync status whether the incoming
     * operation is skipped or followed by another operation.
     */
    private ConflictHandler conflictHandler;

    /**
     * All work happens here: construction processes the packet at once, so callers create one
     * instance per packet and make no further call. Exceptions thrown synchronously by handle and
     * its lookups are logged, not propagated. Exceptions inside posted runnables escape this catch
     * unless the constructor already runs on the UI thread, where runOnUiThread executes the
     * runnable immediately.
     */
    public CloudSyncPacketHandlerForUI(Activity activity, CloudAdapter cloudAdapter, CloudSyncPacket cloudSyncPacket, ZNoteDataHelper noteDataHelper) {
        this.activity = activity;
        this.cloudAdapter = cloudAdapter;
        this.cloudSyncPacket = cloudSyncPacket;
        this.noteDataHelper = noteDataHelper;
        conflictHandler = new ConflictHandler();
        try {
            handle();
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }

    /**
     * Filters and dispatches the packet. The account database check comes before any lookup
     * because every perform method queries noteDataHelper. The status checks come before the type
     * switch, so these two statuses never reach a perform method, whatever the resource type.
     */
    private void handle() {
        if (cloudSyncPacket == null) {
            return;
        }

        // AccountUtil reads the signed-in user's email and ZUID from the activity; without a
        // database for that pair, nothing is dispatched.
        if (NoteBookApplication.getInstance().getNotesDbHelper(new AccountUtil(activity).getUserEmail(),
                new AccountUtil(activity).getZUID()) == null) {
            Log.d("Notes", "No DB Found!.. Returning...");
            return;
        }

        // Statuses 700 and 9996 go straight to onError with no record. The return skips
        // sendDeletePing, so no acknowledgement is sent.
        if (cloudSyncPacket.getStatus() == 700){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cloudAdapter.onError(700,cloudSyncPacket.getSourceSyncType(),null);
                }
            });
            return;

        } else if (cloudSyncPacket.getStatus() == 9996) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cloudAdapter.onError(9996,cloudSyncPacket.getSourceSyncType(),null);
                }
            });
            return;
        }

        // A type not listed here falls through the switch, and the packet is dropped silently. A
        // null type makes the String switch throw a NullPointerException, which the constructor
        // logs. Three types share the resource handler and two share the user handler.
        switch (cloudSyncPacket.getResourceType()) {
            case "NOTE":
                performNoteOperation(cloudSyncPacket);
                break;

            case "COLLECTION":
                performNoteGroupOperations(cloudSyncPacket);
                break;

            case "NOTEBOOK":
                performNoteBookOperation(cloudSyncPacket);
                break;

            case "COVER":
                performCoverOperation(cloudSyncPacket);
                break;


            case "RESOURCE":
            case "NOTE_IMAGE_EMBED":
            case "FILE":
                performResourceOperation(cloudSyncPacket);
                break;

            case "TEMP_RESOURCE":
                performTempResourceOperation(cloudSyncPacket);
                break;

            case "USER":
            case "USER_PREFERENCE":
                performUserOperation(cloudSyncPacket);
                break;

            case "TRASH":
                performTrashOperation(cloudSyncPacket);
                break;

            case "ERROR":
                performErrorOperation(cloudSyncPacket);
                break;

            case "SYNC":
                performSyncOperation(cloudSyncPacket);
                break;

            case "HTML":
                performHtmlOperation(cloudSyncPacket);
                break;

            case "MIGRATION":
                performMigrationOperation(cloudSyncPacket);
                break;

            case "SEARCH":
                performSearchOperation(cloudSyncPacket);
                break;

            case "REMINDER":
                performReminderOperation(cloudSyncPacket);
                break;
        }
    }

    /**
     * Looks up the reminder on the calling thread, then calls the adapter for the operation on the
     * UI thread. CREATE is the only operation that calls the adapter with a possibly null
     * reminder. READ, UPDATE, DELETE and DETAIL_FETCH are skipped when no reminder was found,
     * leaving ping false so no acknowledgement is sent. TRASH and unknown operations also send
     * nothing.
     */
    private void performReminderOperation(final CloudSyncPacket cloudSyncPacket) {
        ZReminder reminder;
        // Resource ids containing letters are remote ids, purely numeric ones are local ids
        if (!cloudSyncPacket.getResourceId().matches(".*[a-zA-Z]+.*")){
            // Long.parseLong throws a NumberFormatException for an id that has no letters but is
            // not a plain number, such as "12-3", or for digits beyond the long range. "-5" parses
            // and looks up local id -5.
            reminder = noteDataHelper.getReminderForId(Long.valueOf(Long.parseLong(cloudSyncPacket.getResourceId())));
        } else {
            reminder = noteDataHelper.getReminderForRemoteId(cloudSyncPacket.getResourceId());
        }

        // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
        // alone. When the activity is gone, no callback is posted and no acknowledgement is
        // broadcast. Every handler repeats this guard.
        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            final ZReminder finalReminder = reminder;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = false;
                    switch (cloudSyncPacket.getOperationName()) {
                        case "CREATE":
                            ping = cloudAdapter.onReminderCreate(finalReminder);
                            break;
                        case "READ":
                            if (finalReminder != null) {
                                ping = cloudAdapter.onReminderRead(finalReminder);
                            }
                            break;
                        case "UPDATE":
                            if (finalReminder != null) {
                                ping = cloudAdapter.onReminderUpdate(finalReminder);
                            }
                            break;
                        case "DELETE":
                            if (finalReminder != null) {
                                ping = cloudAdapter.onReminderDelete(finalReminder);
                            }
                            break;
                        case "TRASH":
                            break;

                        case "DETAIL_FETCH":
                            if (finalReminder != null) {
                                ping = cloudAdapter.onReminderDetailFetch(finalReminder);
                            }
                            break;
                    }
                    // Runs after the switch for every operation name, but broadcasts only when a
                    // callback returned true.
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), ping);
                }
            });
        }
    }

    /**
     * SEARCH and SEARCH_NOTEBOOK both pass the results of the packet's search response to
     * onSearch; any other operation acknowledges nothing.
     */
    private void performSearchOperation(final CloudSyncPacket cloudSyncPacket) {
        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = false;
                    switch (cloudSyncPacket.getOperationName()) {
                        case "SEARCH":
                        case "SEARCH_NOTEBOOK":
                            ping = cloudAdapter.onSearch(cloudSyncPacket.getApiSearchResponse().getResults());
                            break;

                    }
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), ping);
                }
            });
        }
    }

    /**
     * Only DOWNLOAD is handled, passing the packet's HTML response to the adapter; other names
     * leave ping false.
     */
    private void performHtmlOperation(final CloudSyncPacket cloudSyncPacket){
        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = false;
                    switch (cloudSyncPacket.getOperationName()) {
                        case "DOWNLOAD":
                            ping = cloudAdapter.onDownloadHtmlFromUrl(cloudSyncPacket.getHtmlResponse());
                            break;
                    }
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), ping);
                }
            });
        }
    }

    /**
     * START forwards the packet status and FINISHED carries no data. STATUS reads its value from
     * the resource id field, parsed as an int inside the posted Runnable, so a non-numeric id
     * throws a NumberFormatException there.
     */
    private void performMigrationOperation(final CloudSyncPacket cloudSyncPacket){
        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = false;
                    switch (cloudSyncPacket.getOperationName()) {
                        case "START":
                            ping = cloudAdapter.onMigrationStart(cloudSyncPacket.getStatus());
                            break;
                        case "FINISHED":
                            ping = cloudAdapter.onMigrationFinished();
                            break;
                        case "STATUS":
                            ping = cloudAdapter.onMigrationStatus(Integer.parseInt(cloudSyncPacket.getResourceId()));
                            break;
                    }
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), ping);
                }
            });
        }
    }

    /**
     * Maps sync lifecycle stages to adapter callbacks with no local lookup; unknown stages leave
     * ping false.
     */
    private void performSyncOperation(final CloudSyncPacket cloudSyncPacket) {
        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = false;
                    switch (cloudSyncPacket.getOperationName()) {
                        case "FIRST_START":
                            ping = cloudAdapter.onSyncFirstStart();
                            break;
                        case "START":
                            ping = cloudAdapter.onSyncStart();
                            break;
                        case "RESUME":
                            ping = cloudAdapter.onSyncResume();
                            break;
                        case "SEMI_FINISHED":
                            ping = cloudAdapter.onSyncSemiFinished();
                            break;
                        case "FINISHED":
                            ping = cloudAdapter.onSyncFinished();
                            break;

                    }
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), ping);
                }
            });
        }
    }

    /**
     * DOWNLOAD passes the status, resource detail and progress straight from the packet; no local
     * record is looked up for temporary resources.
     */
    private void performTempResourceOperation(final CloudSyncPacket cloudSyncPacket){
        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = false;
                    switch (cloudSyncPacket.getOperationName()) {
                        case "DOWNLOAD":
                            ping = cloudAdapter.onTempResourceDownload(cloudSyncPacket.getStatus(), cloudSyncPacket.getResourceDetail(),cloudSyncPacket.getProgress());
                            break;
                    }
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), ping);
                }
            });
        }
    }

    /**
     * Builds the trash listing on the calling thread and only then posts the adapter call.
     * Operations other than FETCH do nothing, and when the activity is gone the database work is
     * skipped as well.
     */
    private void performTrashOperation(CloudSyncPacket cloudSyncPacket){
        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            switch (cloudSyncPacket.getOperationName()) {
                case "FETCH":
                    List<Long> trashIds = cloudSyncPacket.getIds();
                    final List<ZNoteGroup> noteList = new ArrayList<>();
                    final List<ZNotebook> noteBooksList = new ArrayList<>();
                    // -999 separates the notebook ids from the note group ids
                    List<Long> noteBooks = trashIds.subList(0, trashIds.indexOf(Long.valueOf(-999)));
                    List<Long> noteGroups = trashIds.subList(trashIds.indexOf(Long.valueOf(-999)) + 1, trashIds.size());

                    // Each notebook is refreshed from the database before its flags are read, and
                    // kept only if it is trashed but not removed; ids with no row are skipped.
                    for (Long notebookId : noteBooks) {
                        ZNotebook zNotebook = noteDataHelper.getNoteBookForId(notebookId);
                        if (zNotebook != null) {
                            noteDataHelper.refreshNotebook(zNotebook);
                            if (zNotebook.getTrashed() && !zNotebook.getRemoved()) {
                                noteBooksList.add(zNotebook);
                            }
                        }
                    }

                    // Groups follow the same trashed-and-not-removed rule but, unlike notebooks,
                    // are not refreshed first.
                    for (Long groupId : noteGroups) {
                        ZNoteGroup zNoteGroup = noteDataHelper.getNoteGroupForId(groupId);
                        if (zNoteGroup != null) {
                            if (zNoteGroup.getTrashed() && !zNoteGroup.getRemoved()) {
                                noteList.add(zNoteGroup);
                            }
                        }
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter receives the groups first and the notebooks second, the
                            // reverse of their order in the id list.
                            boolean ping = cloudAdapter.onTrashFetch(noteList,noteBooksList);
                            sendDeletePing(cloudSyncPacket.getResponsePacketId(),ping);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Forwards the packet's status, source sync type and message to onError, and acknowledges when
     * it returns true. The early error paths in handle and in the note, cover and resource
     * handlers never acknowledge.
     */
    private void performErrorOperation(CloudSyncPacket cloudSyncPacket){
        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = cloudAdapter.onError(cloudSyncPacket.getStatus(), cloudSyncPacket.getSourceSyncType(),cloudSyncPacket.getMessage());
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(),ping);
                }
            });
        }
    }


    /**
     * Account-level events carry no local record. Each operation name maps to one adapter
     * callback, and the three password-setting operations share one. UPDATE passes the default
     * note colour, notebook, cover and extra settings from the packet property.
     */
    private void performUserOperation(CloudSyncPacket cloudSyncPacket) {

        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = false;
                    switch (cloudSyncPacket.getOperationName()) {
                        case "UPDATE":
                            ping = cloudAdapter.onUserPrefUpdate(cloudSyncPacket.getCloudSyncPacketProperty().getDefNoteColor(),
                                    cloudSyncPacket.getCloudSyncPacketProperty().getDefNoteBook(),
                                    cloudSyncPacket.getCloudSyncPacketProperty().getDefNoteBookCover(),
                                    cloudSyncPacket.getCloudSyncPacketProperty().getExtraSettings());
                            break;

                        case "USER_STORAGE_FETCH":
                            ping = cloudAdapter.onUserStorageFetch();
                            break;

                        case "FETCH":
                            ping = cloudAdapter.onRegisteredDevicesFetch(cloudSyncPacket.getApiSyncDevices());
                            break;

                        case "UNREGISTER":
                            ping = cloudAdapter.onUnRegisterDevice();
                            break;

                        case "UNREGISTER_SYNC":
                            ping = cloudAdapter.onUnRegisterSync(cloudSyncPacket.getResourceId());
                            break;

                        case "CHANGE_PASSWORD":
                        case "CREATE_PASSWORD":
                        case "UPDATE_PASSWORD_SETTINGS":
                            ping = cloudAdapter.onUserPasswordCreateOrUpdate();
                            break;

                        case "GET_PASSWORD":
                            ping = cloudAdapter.onGetUserPassword();
                            break;

                        case "DELETE_PASSWORD":
                            ping = cloudAdapter.onUserPasswordDelete();
                            break;

                        case "PASSWORD_RESET":
                            ping = cloudAdapter.onPasswordReset();
                            break;

                        case "EMAIL_VERIFIED":
                            ping = cloudAdapter.onEmailConfirmed();
                            break;

                        case "EMAIL_VERIFICATION_EXPIRED":
                            ping = cloudAdapter.onEmailVerificationExpired();
                            break;

                        case "GET_PROFILE_PIC":
                            ping = cloudAdapter.onProfilePicDownload();
                            break;

                    }

                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), ping);

                }
            });
        }
    }


    /**
     * A resource is looked up by local id when its resource id has no letters, and by remote id
     * otherwise; an empty id leaves it null. Any status other than 200, 8000, 8002 and 8008 goes
     * to onError with the found resource, skipping the liveness check and the acknowledgement.
     */
    private void performResourceOperation(CloudSyncPacket cloudSyncPacket) {
        boolean isLocalIdSyncType = false;
        if (cloudSyncPacket != null && !TextUtils.isEmpty(cloudSyncPacket.getResourceId())){
            // True when the id contains at least one letter, which selects the remote id lookup
            // below. For example, "r7x" is looked up remotely, while "15" is parsed as local id
            // 15.
            isLocalIdSyncType = cloudSyncPacket.getResourceId().matches(".*[a-zA-Z]+.*");
        }

        ZResource zResource = null;
        if (!isLocalIdSyncType){
            if (cloudSyncPacket != null && !TextUtils.isEmpty(cloudSyncPacket.getResourceId())){
                zResource = noteDataHelper.getResourceForId(Long.parseLong(cloudSyncPacket.getResourceId()));
            }
        } else {
            zResource = noteDataHelper.getResourceForRemoteId(cloudSyncPacket.getResourceId());
        }

        // Example: status 404 reaches onError and returns here; status 8008 continues to the
        // operation switch.
        if (cloudSyncPacket != null && (cloudSyncPacket.getStatus() != 200)
                && (cloudSyncPacket.getStatus() != 8000) &&
                (cloudSyncPacket.getStatus() != 8002)
                && (cloudSyncPacket.getStatus() != 8008)
        ) {
            final ZResource finalZResource = zResource;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cloudAdapter.onError(cloudSyncPacket.getStatus(),cloudSyncPacket.getSourceSyncType(), finalZResource);
                }
            });
            return;
        }

        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            final ZResource finalZResource = zResource;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = false;
                    if (cloudSyncPacket != null) {
                        switch (cloudSyncPacket.getOperationName()) {

                            // CREATE and TRASH are accepted but call nothing, so no
                            // acknowledgement follows.
                            case "CREATE":
                                break;

                            case "DELETE":
                                if (finalZResource != null) {
                                    ping = cloudAdapter.onResourceDelete(finalZResource, cloudSyncPacket.getResourceId());
                                }

                                break;

                            case "CONTENT_UPDATE":
                            case "UPDATE":
                                if (finalZResource != null) {
                                    ping = cloudAdapter.onResourceUpdate(finalZResource, cloudSyncPacket.getResourceId());
                                }

                                break;

                            case "TRASH":
                                break;

                            // DOWNLOAD and DETAIL_FETCH call the adapter even when no local
                            // resource was found; DETAIL_FETCH uses only the packet's resource
                            // detail.
                            case "DOWNLOAD":
                                ping = cloudAdapter.onResourceDownload(cloudSyncPacket.getStatus(),finalZResource, cloudSyncPacket.getProgress());
                                break;

                            case "DETAIL_FETCH":
                                ping = cloudAdapter.onResourceDetail(cloudSyncPacket.getResourceDetail());
                                break;
                        }
                    }
                    if (cloudSyncPacket != null)
                        sendDeletePing(cloudSyncPacket.getResponsePacketId(), ping);
                }
            });
        }
    }

    /**
     * The packet's resource id is always treated as a remote notebook id here. For FETCH, each
     * listed local id is loaded and refreshed. Only notebooks that are neither removed nor trashed
     * are passed on, in id order, and ids with no row are dropped.
     */
    private void performNoteBookOperation(CloudSyncPacket cloudSyncPacket) {
        ZNotebook zNotebook = null;
        if (!TextUtils.isEmpty(cloudSyncPacket.getResourceId())) {
            zNotebook = noteDataHelper.getNoteBookForRemoteId(cloudSyncPacket.getResourceId());
        }

        final List<ZNotebook> zNotebooks = new ArrayList<>();
        if (cloudSyncPacket.getOperationName().equals("FETCH")) {
            for (Long id : cloudSyncPacket.getIds()) {
                ZNotebook notebook = noteDataHelper.getNoteBookForId(id);
                if (notebook != null) {
                    noteDataHelper.refreshNotebook(notebook);
                    if (!notebook.getRemoved() && !notebook.getTrashed()) {
                        zNotebooks.add(notebook);
                    }
                }
            }
        }

        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            final ZNotebook finalZNotebook = zNotebook;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = false;
                    // CREATE and DELETE call the adapter even with a null notebook, and DELETE
                    // also passes the raw resource id. UPDATE and RENAME share one callback and,
                    // like TRASH and RESTORE, are skipped when no notebook was found.
                    switch (cloudSyncPacket.getOperationName()) {
                        case "FETCH":
                            ping = cloudAdapter.onNoteBookFetch(zNotebooks);
                            break;
                        case "CREATE":
                            ping = cloudAdapter.onNoteBookCreate(finalZNotebook);
                            break;
                        case "UPDATE":
                        case "RENAME":
                            if (finalZNotebook != null) {
                                ping = cloudAdapter.onNoteBookUpdate(finalZNotebook);
                            }
                            break;
                        case "TRASH":
                            if (finalZNotebook != null) {
                                ping = cloudAdapter.onNoteBookTrash(finalZNotebook);
                            }
                            break;
                        case "DELETE":
                            ping = cloudAdapter.onNoteBookDelete(finalZNotebook, cloudSyncPacket.getResourceId());
                            break;
                        case "RESTORE":
                            if (finalZNotebook != null) {
                                ping = cloudAdapter.onNoteBookRestore(finalZNotebook);
                            }
                            break;
                    }
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), ping);
                }
            });
        }
    }

    /**
     * As in the note handler, the status check sits inside the id check. A packet with an empty
     * resource id therefore skips both the error report and the lookup, and reaches the callbacks
     * with a null cover. Accepted statuses are 200, 8000 and 8002; any other goes to onError
     * without acknowledgement.
     */
    private void performCoverOperation(CloudSyncPacket cloudSyncPacket) {
        ZCover zCover = null;
        if (!TextUtils.isEmpty(cloudSyncPacket.getResourceId())) {
            boolean isLocalIdSyncType = cloudSyncPacket.getResourceId().matches(".*[a-zA-Z]+.*");
            if ((cloudSyncPacket.getStatus() != 200)
                    && (cloudSyncPacket.getStatus() != 8000) &&
                    (cloudSyncPacket.getStatus() != 8002)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudAdapter.onError(cloudSyncPacket.getStatus(),cloudSyncPacket.getSourceSyncType(), null);
                    }
                });
                return;
            }
            if (!isLocalIdSyncType) {
                // The same letter test as for reminders: a purely numeric id is parsed as a local
                // id, and anything containing a letter is looked up remotely.
                zCover = noteDataHelper.getNoteBookCoverForId(Long.valueOf(Long.parseLong(cloudSyncPacket.getResourceId())));
            } else {
                zCover = noteDataHelper.getNoteBookCoverForRemoteId(cloudSyncPacket.getResourceId());
            }
        }

        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            final ZCover finalZCover = zCover;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = false;
                    // All three callbacks receive the cover even when it is null; other operation
                    // names send no acknowledgement.
                    switch (cloudSyncPacket.getOperationName()) {

                        case "CREATE":
                            ping = cloudAdapter.onCoverCreate(finalZCover);
                            break;

                        case "DOWNLOAD":
                            ping = cloudAdapter.onCoverDownload(cloudSyncPacket.getStatus(),finalZCover);
                            break;

                        case "DELETE":
                            ping = cloudAdapter.onCoverDelete(finalZCover, cloudSyncPacket.getResourceId());
                            break;

                    }
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), ping);
                }
            });
        }
    }

    /**
     * For all single-group operations, the packet's resource id is looked up as a remote group id,
     * and the adapter is called even when the group is null. FETCH instead loads notes by local id
     * and reports them together with one group.
     */
    private void performNoteGroupOperations(CloudSyncPacket cloudSyncPacket) {
        ZNoteGroup zNoteGroup = null;

        if (!TextUtils.isEmpty(cloudSyncPacket.getResourceId())) {
            zNoteGroup = noteDataHelper.getNoteGroupForRemoteId(cloudSyncPacket.getResourceId());
        }

        ZNoteGroup finalZNoteGroup1 = null;
        final List<ZNote> zNotes = new ArrayList<>();
        if (cloudSyncPacket.getOperationName().equals("FETCH")) {
            for (Long id : cloudSyncPacket.getIds()) {
                ZNote note = noteDataHelper.getNoteForId(id);
                if (note != null) {
                    noteDataHelper.refreshNote(note);
                    // The group comes from the first note that exists, taken before the
                    // removed-or-trashed filter. Example: for ids [3, 8] with note 3 trashed, the
                    // result is note 3's group and notes [8]. If no note is found, the group stays
                    // null.
                    finalZNoteGroup1 = finalZNoteGroup1 == null ? note.getZNoteGroup(): finalZNoteGroup1;
                    if (!note.getRemoved() && !note.getTrashed()) {
                        zNotes.add(note);
                    }
                }
            }
        }

        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            final ZNoteGroup finalZNoteGroup = zNoteGroup;
            final ZNoteGroup finalZNoteGroup2 = finalZNoteGroup1;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = false;
                    switch (cloudSyncPacket.getOperationName()) {
                        case "FETCH":
                            ping = cloudAdapter.onNoteGroupFetch(finalZNoteGroup2,zNotes);
                            break;
                        case "CREATE":
                            ping = cloudAdapter.onGroupCreate(finalZNoteGroup);
                            break;
                        case "UPDATE":
                            ping = cloudAdapter.onGroupUpdate(finalZNoteGroup);
                            break;
                        case "TRASH":
                            ping = cloudAdapter.onGroupTrash(finalZNoteGroup);
                            break;
                        case "DELETE":
                            ping = cloudAdapter.onGroupDelete(finalZNoteGroup, cloudSyncPacket.getResourceId());
                            break;
                        case "RESTORE":
                            ping = cloudAdapter.onGroupPutBack(finalZNoteGroup);
                            break;
                        case "DETAIL_FETCH":
                            ping = cloudAdapter.onGroupDetailFetch(finalZNoteGroup);
                            break;
                        case "MOVE":
                            // The destination notebook is looked up by remote id on the UI thread
                            // when the callback runs, not ahead of time with the other lookups.
                            ping = cloudAdapter.onGroupMove(finalZNoteGroup, noteDataHelper.getNoteBookForRemoteId(cloudSyncPacket.getCloudSyncPacketProperty().getDestination_id()));
                            break;
                    }
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), ping);
                }
            });
        }
    }


    /**
     * Looks up the note, then runs conflict handling, which may set this packet's operation to
     * AVOID or recursively handle a clone with a follow-up operation. It then gathers groups for
     * FETCH and finally dispatches on the UI thread. The status check and the lookup run only for
     * a non-empty resource id.
     */
    private void performNoteOperation(CloudSyncPacket cloudSyncPacket) {
        ZNote zNote = null;
        if (!TextUtils.isEmpty(cloudSyncPacket.getResourceId())) {
            boolean isLocalIdSyncType = cloudSyncPacket.getResourceId().matches(".*[a-zA-Z]+.*");
            if ((cloudSyncPacket.getStatus() != 200)
                    && (cloudSyncPacket.getStatus() != 8000) &&
                    (cloudSyncPacket.getStatus() != 8002)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudAdapter.onError(cloudSyncPacket.getStatus(),cloudSyncPacket.getSourceSyncType(), null);
                    }
                });
                return;
            }
            if (!isLocalIdSyncType) {
                zNote = noteDataHelper.getNoteForId(Long.parseLong(cloudSyncPacket.getResourceId()));
            } else {
                zNote = noteDataHelper.getNoteForRemoteId(cloudSyncPacket.getResourceId());
            }
        }

        if (zNote != null) {
            String[] checkStrings = null;
            // The constructive status is checked first. The destructive status is consulted only
            // when the constructive one equals 19, and a note with both at 19 skips conflict
            // handling.
            if (zNote.getConstructiveSyncStatus().intValue() != 19) {
                checkStrings = conflictHandler.handleConflicts(cloudSyncPacket.getOperationName(), zNote.getConstructiveSyncStatus());
            } else {
                if (zNote.getDestructiveSyncStatus().intValue() != 19) {
                    checkStrings = conflictHandler.handleConflicts(cloudSyncPacket.getOperationName(), zNote.getDestructiveSyncStatus());
                }
            }

            // The array is read at indexes 0 and 1, so it needs at least two entries. AVOID at
            // index 0 renames the operation to AVOID, which matches no case in the switch below,
            // so the adapter is not called and nothing is acknowledged.
            if (checkStrings != null) {
                if (!TextUtils.isEmpty(checkStrings[0])) {
                    if (checkStrings[0].equals("AVOID")) {
                        cloudSyncPacket.setOperationName("AVOID");
                    }
                }

                if (!TextUtils.isEmpty(checkStrings[1])) {
                    if (!checkStrings[1].equals("CONTINUE")) {
                        // A second operation other than CONTINUE is dispatched by recursing on
                        // getClone() with that name set. The recursion repeats the lookup and
                        // conflict step, and posts its own callback before this packet continues.
                        CloudSyncPacket clonePacket = cloudSyncPacket.getClone();
                        clonePacket.setOperationName(checkStrings[1]);
                        performNoteOperation(clonePacket);
                    }
                }
            }
        }

        final List<ZNoteGroup> zNoteGroups = new ArrayList<>();
        // FETCH loads each listed local group id, refreshes it, and keeps groups that are neither
        // removed nor trashed; onNoteFetch receives only this list.
        if (cloudSyncPacket.getOperationName().equals("FETCH")) {
            for (Long id : cloudSyncPacket.getIds()) {
                ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(id);
                if (noteGroup != null) {
                    noteDataHelper.refreshNoteGroup(noteGroup);
                    if (!noteGroup.getRemoved() && !noteGroup.getTrashed()) {
                        zNoteGroups.add(noteGroup);
                    }
                }
            }
        }

        boolean canReturn = Build.VERSION.SDK_INT > 16 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        if (canReturn) {
            final ZNote finalZNote = zNote;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ping = false;
                    switch (cloudSyncPacket.getOperationName()) {
                        case "FETCH":
                            ping = cloudAdapter.onNoteFetch(zNoteGroups);
                            break;

                        case "VERSION_FETCH":
                            ping = cloudAdapter.onVersionFetch(cloudSyncPacket.getApiVersionResponse());
                            break;

                        case "CREATE":
                        case "CONTENT_UPLOAD":
                            ping = cloudAdapter.onNoteCreate(finalZNote);
                            break;

                        case "UPDATE":
                            // Stale packets are dropped. An operation time at or before the note's
                            // last modification, for example 1000 against 1200, breaks out with
                            // ping false. A null note skips the check and still reaches
                            // onNoteUpdate.
                            if (finalZNote != null && cloudSyncPacket.getOperationTime() <= finalZNote.getLastModifiedDate().getTime()) {
                                android.util.Log.d("Notes", "Ignoring operation as operation time is past");
                                break;
                            }
                            // onNoteLocked fires only when the packet marks the note locked and
                            // the local note is not; its result does not count toward the
                            // acknowledgement.
                            if (finalZNote != null && cloudSyncPacket.getCloudSyncPacketProperty().getLocked() && !finalZNote.isLocked()) {
                                cloudAdapter.onNoteLocked(finalZNote);
                            }
                            ping = cloudAdapter.onNoteUpdate(finalZNote);
                            break;

                        case "TRASH":
                            // Same staleness rule as UPDATE: an operation time not later than the
                            // note's last modification skips onNoteTrash.
                            if (finalZNote != null && cloudSyncPacket.getOperationTime() <= finalZNote.getLastModifiedDate().getTime()) {
                                android.util.Log.d("Notes", "Ignoring operation as operation time is past");
                                break;
                            }
                            ping = cloudAdapter.onNoteTrash(finalZNote);
                            break;

                        case "DELETE":
                            // DELETE and RESTORE discard the callback results, so ping stays false
                            // and no acknowledgement is broadcast for them.
                            cloudAdapter.onNoteDelete(finalZNote, cloudSyncPacket.getResourceId());
                            break;

                        case "RESTORE":
                            cloudAdapter.onNoteRestore(finalZNote);
                            break;

                        case "MOVE":
                            // Both types must be non-empty. NOTEBOOK to NOTEBOOK moves the note,
                            // NOTEBOOK to COLLECTION adds it to a group, and COLLECTION to
                            // NOTEBOOK removes it from one; any other pair does nothing.
                            if (!TextUtils.isEmpty(cloudSyncPacket.getCloudSyncPacketProperty().getSource_type())
                                    && !TextUtils.isEmpty(cloudSyncPacket.getCloudSyncPacketProperty().getDestination_type())) {
                                if (cloudSyncPacket.getCloudSyncPacketProperty().getSource_type().equals("NOTEBOOK") &&
                                        cloudSyncPacket.getCloudSyncPacketProperty().getDestination_type().equals("NOTEBOOK")) {
                                    ping = cloudAdapter.onNoteMove(finalZNote);
                                } else if (cloudSyncPacket.getCloudSyncPacketProperty().getSource_type().equals("NOTEBOOK") &&
                                        cloudSyncPacket.getCloudSyncPacketProperty().getDestination_type().equals("COLLECTION")) {
                                    ping = cloudAdapter.onAddToGroup(finalZNote);
                                } else if (cloudSyncPacket.getCloudSyncPacketProperty().getSource_type().equals("COLLECTION") &&
                                        cloudSyncPacket.getCloudSyncPacketProperty().getDestination_type().equals("NOTEBOOK")) {
                                    ping = cloudAdapter.onRemoveFromGroup(finalZNote);
                                }
                            }
                            break;

                        case "MOVE_TO_COLLECTION":
                            ping = cloudAdapter.onAddToGroup(finalZNote);
                            break;

                        case "REMOVE_FROM_COLLECTION":
                            ping = cloudAdapter.onRemoveFromGroup(finalZNote);
                            break;

                        case "DOWNLOAD":
                            ping = cloudAdapter.onNoteDownload(cloudSyncPacket.getStatus(),finalZNote);
                            break;

                        case "DOWNLOAD_VERSION":
                            // A version download works from the packet's temporary note and
                            // session token, not from the local note looked up above.
                            ping = cloudAdapter.onVersionDownload(cloudSyncPacket.getTempNote(),cloudSyncPacket.getSessionToken());
                            break;

                        case "DETAIL_FETCH":
                            ping = cloudAdapter.onNoteDetailFetch(finalZNote);
                            break;

                        case "THUMB":
                            ping = cloudAdapter.onThumbDownloaded(cloudSyncPacket.getStatus(), finalZNote);
                            break;

                        case "CONFLICT":
                            ping = cloudAdapter.onNoteConflicted(finalZNote);
                            break;

                        case "SMART_UPLOAD":
                            ping = cloudAdapter.onSmartContentUpdate(finalZNote);
                            break;

                        case "SMART_DOWNLOAD":
                            ping = cloudAdapter.onSmartContentDownload(finalZNote);
                            break;

                    }
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), ping);
                }
            });
        }
    }

    /**
     * Acknowledges a handled packet by broadcasting its response id with sync type 909 on the sync
     * ping action. Nothing is sent when the id is null or empty, or when the callback returned
     * false.
     */
    private void sendDeletePing(String ping_id, boolean ping) {
        if (!TextUtils.isEmpty(ping_id) && ping) {
            Intent intent = new Intent("com.zoho.notebook.sync.ping");
            intent.putExtra("syncType", 909);
            intent.putExtra("id", ping_id);
            activity.sendBroadcast(intent);
        }
    }
}
