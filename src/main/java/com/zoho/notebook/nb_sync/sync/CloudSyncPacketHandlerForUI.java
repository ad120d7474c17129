/*
 * Routes incoming cloud sync packets to callbacks on a CloudAdapter, first by the packet's
 * resource type and then by its operation name. handle stores the activity, adapter and
 * communicator in fields and rejects two blanket statuses. It then calls one perform method per
 * resource type. Several of those methods look up the local model object on the calling thread and
 * post the adapter call to the activity's UI thread. Each adapter callback returns whether it
 * consumed the packet, and sendDeletePing then asks the communicator to delete the server packet
 * by its response id. Note packets also pass through a ConflictHandler, which can suppress the
 * operation or replay the packet under another operation name.
 */
package com.zoho.notebook.nb_sync.sync;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacketProperty;
import com.zoho.syncmanager.ConflictHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the activity, adapter and communicator from the latest handle call, and every perform
 * method reads them through fields. An instance is built once with a data helper and can then
 * handle packets one after another.
 */
public class CloudSyncPacketHandlerForUI {
    /**
     * Resolves local numeric ids or remote ids to model objects: notes, groups, notebooks, covers,
     * resources, tags, reminders and structured content. It also refreshes fetched entities before
     * their flags are read.
     */
    private ZNoteDataHelper noteDataHelper;
    /**
     * Overwritten on each handle call. Lambdas and anonymous Runnables posted to the UI thread
     * read this field when they run, not when they are posted, so they see whatever the latest
     * handle call stored at that moment.
     */
    private CloudAdapter cloudAdapter;
    /**
     * Created once in the constructor and used only by performNoteOperation. It is given the
     * operation name and one of the note's sync statuses, and decides whether a note operation is
     * dropped or followed by another operation.
     */
    private ConflictHandler conflictHandler;
    /**
     * Used both for posting to the UI thread and for the isDestroyed/isFinishing guard that many
     * perform methods apply before doing anything.
     */
    private Activity activity;
    /**
     * Used only by sendDeletePing, so handle must have set it before any delete ping can go out.
     */
    private SyncCommunicator syncCommunicator;

    /**
     * Only the data helper is injected here. The adapter, activity and communicator arrive with
     * each packet through handle, so no perform method may run before handle has stored them.
     */
    public CloudSyncPacketHandlerForUI(ZNoteDataHelper noteDataHelper) {
        this.noteDataHelper = noteDataHelper;
        conflictHandler = new ConflictHandler();
    }

    /**
     * Dispatches one packet. The three collaborators are stored first because every perform method
     * reads them from fields. Resource types not listed fall to the default and are ignored, with
     * no adapter call and no delete ping. Exceptions thrown on this thread, such as a
     * NumberFormatException from a malformed numeric id, are logged and swallowed. Exceptions
     * thrown later inside posted runnables happen on the UI thread, outside this try block.
     */
    public void handle(Activity activity, CloudAdapter cloudAdapter, CloudSyncPacket syncPacket, SyncCommunicator syncCommunicator) {
        // A null packet returns before the fields are touched, so the previous activity, adapter
        // and communicator stay in place.
        if (syncPacket == null) {
            return;
        }
        try {
            this.activity = activity;
            this.cloudAdapter = cloudAdapter;
            this.syncCommunicator = syncCommunicator;
            // These statuses are only reported as errors, whatever the resource type
            if (syncPacket.getStatus() == 700) {
                // The error callback runs on the UI thread with a null payload, and its return
                // value is ignored. No delete ping is sent, and the resource-type switch is
                // skipped.
                activity.runOnUiThread(() -> cloudAdapter.onError(700, syncPacket.getSourceSyncType(), null));
                return;
            } else if (syncPacket.getStatus() == 9996) {
                activity.runOnUiThread(() -> cloudAdapter.onError(9996, syncPacket.getSourceSyncType(), null));
                return;
            }
            // Resource type strings are matched exactly and case-sensitively. RESOURCE,
            // NOTE_IMAGE_EMBED and FILE share one handler, as do USER and USER_PREFERENCE. A null
            // resource type makes the string switch throw a NullPointerException, which the catch
            // below logs.
            switch (syncPacket.getResourceType()) {
                case "NOTE":
                    performNoteOperation(syncPacket);
                    break;
                case "COLLECTION":
                    performNoteGroupOperations(syncPacket);
                    break;
                case "NOTEBOOK":
                    performNoteBookOperation(syncPacket);
                    break;
                case "COVER":
                    performCoverOperation(syncPacket);
                    break;
                case "RESOURCE":
                case "NOTE_IMAGE_EMBED":
                case "FILE":
                    performResourceOperation(syncPacket);
                    break;
                case "TEMP_RESOURCE":
                    performTempResourceOperation(syncPacket);
                    break;
                case "USER":
                case "USER_PREFERENCE":
                    performUserOperation(syncPacket);
                    break;
                case "TRASH":
                    performTrashOperation(syncPacket);
                    break;
                case "ERROR":
                    performErrorOperation(syncPacket);
                    break;
                case "SYNC":
                    performSyncOperation(syncPacket);
                    break;
                case "HTML":
                    performHtmlOperation(syncPacket);
                    break;
                case "MIGRATION":
                    performMigrationOperation(syncPacket);
                    break;
                case "SEARCH":
                    performSearchOperation(syncPacket);
                    break;
                case "REMINDER":
                    performReminderOperation(syncPacket);
                    break;
                case "TAG":
                    performTagOperation(syncPacket);
                    break;
                case "NOTE_IMAGE_EMBED_OCR_HTML":
                    performStructuredContentOperation(syncPacket);
                    break;
                case "SUBSCRIPTION":
                    performSubscriptionOperation(syncPacket);
                    break;
                case "EXPORT":
                    performExportOperation(syncPacket);
                    break;
                case "NOTE_AUDIO_EMBED":
                    performEmbedResourceOperation(syncPacket);
                    break;
                case "WHITEBOARD":
                    performWhiteboardOperation(syncPacket);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Logged through the app's own log utility rather than android.util.Log; the packet is
            // then dropped without a delete ping.
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }
    }

    /**
     * Passes only the resource id string to the adapter, since no local whiteboard object is
     * looked up. Operations other than CREATE, TRASH and UPDATE leave sendPing false, so no delete
     * ping is sent for them.
     */
    private void performWhiteboardOperation(CloudSyncPacket syncPacket) {
        activity.runOnUiThread(() -> {
            boolean sendPing = false;
            switch (syncPacket.getOperationName()) {
                case "CREATE":
                    sendPing = cloudAdapter.onCreateWhiteBoard(syncPacket.getResourceId());
                    break;
                case "TRASH":
                    sendPing = cloudAdapter.onTrashWhiteBoard(syncPacket.getResourceId());
                    break;
                case "UPDATE":
                    sendPing = cloudAdapter.onUpdateWhiteBoard(syncPacket.getResourceId());
                    break;
            }

            sendDeletePing(syncPacket.getResponsePacketId(), sendPing);
        });
    }

    private void performHtmlOperation(CloudSyncPacket cloudSyncPacket) {
        // Skips the packet entirely while the activity is finishing or destroyed: no adapter call
        // is made and the packet is not deleted. Most handlers below repeat this guard.
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    boolean sendPing = false;
                    // Only DOWNLOAD is handled, and it passes the packet's HTML response to the
                    // adapter. Any other operation still reaches sendDeletePing with false, which
                    // sends nothing.
                    switch (cloudSyncPacket.getOperationName()) {
                        case "DOWNLOAD":
                            sendPing = cloudAdapter.onDownloadHtmlFromUrl(cloudSyncPacket.getHtmlResponse());
                            break;
                    }

                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
                }
            });
        }
    }

    /**
     * TRANSCRIPT is forwarded with the raw resource id, posted without the activity-state guard,
     * and the adapter's return value is not used here.
     */
    private void performEmbedResourceOperation(CloudSyncPacket syncPacket) {
        activity.runOnUiThread(() -> {
            switch (syncPacket.getOperationName()) {
                case "TRANSCRIPT":
                    cloudAdapter.onTranscript(syncPacket.getResourceId());
                    break;
            }
        });
    }

    /**
     * Only COMPLETED is forwarded, on the UI thread, and this method makes no delete-ping request.
     */
    private void performExportOperation(CloudSyncPacket cloudSyncPacket) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                switch (cloudSyncPacket.getOperationName()) {
                    case "COMPLETED":
                        cloudAdapter.onExportComplete();
                        break;
                }
            }
        });
    }

    /**
     * The adapter callbacks here are called directly on the thread that invoked handle instead of
     * being posted to the UI thread, and the activity's state is not checked. Operations other
     * than CREATE, DELETE, RENEW and UPDATE leave sendPing false.
     */
    private void performSubscriptionOperation(CloudSyncPacket cloudSyncPacket) {
        boolean sendPing = false;
        switch (cloudSyncPacket.getOperationName()) {
            case "CREATE":
                sendPing = cloudAdapter.onSubscriptionCreate();
                break;
            case "DELETE":
                sendPing = cloudAdapter.onSubscriptionDelete();
                break;
            case "RENEW":
                sendPing = cloudAdapter.onSubscriptionRenew();
                break;
            case "UPDATE":
                sendPing = cloudAdapter.onSubscriptionUpdate();
                break;
        }
        sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
    }

    /**
     * Resolves the structured content first, on the calling thread, so the same object can be
     * handed to either the error callback or the OCR callback. An empty resource id leaves it
     * null.
     */
    private void performStructuredContentOperation(CloudSyncPacket cloudSyncPacket) {
        ZStructuredContent zStructuredContent = null;
        if (cloudSyncPacket != null && !TextUtils.isEmpty(cloudSyncPacket.getResourceId())) {
            // Letter test used throughout this class: an id containing at least one ASCII letter
            // is treated as a remote id, otherwise it is parsed as a local row id. For example,
            // "42" becomes getStructureContentForId(42), while "ab42" goes to the remote lookup.
            // An id such as "12.0" has no letter, so parseLong throws and handle logs it.
            if (!cloudSyncPacket.getResourceId().matches(".*[a-zA-Z]+.*")) {
                zStructuredContent = noteDataHelper.getStructureContentForId(Long.parseLong(cloudSyncPacket.getResourceId()));
            } else {
                zStructuredContent = noteDataHelper.getStructureContentForRemoteId(cloudSyncPacket.getResourceId());
            }
        }
        final ZStructuredContent finalStructuredContent = zStructuredContent;
        // Any status outside 200, 8000, 8002 and 8008 is reported through onError with the
        // looked-up content, even while the activity is finishing, and no delete ping follows. For
        // example, status 8002 takes the OCR branch, while status 500 takes this error branch.
        if (cloudSyncPacket != null && (cloudSyncPacket.getStatus() != 200 &&
                cloudSyncPacket.getStatus() != 8000 &&
                cloudSyncPacket.getStatus() != 8002 &&
                cloudSyncPacket.getStatus() != 8008)) {
            activity.runOnUiThread(() -> cloudAdapter.onError(cloudSyncPacket.getStatus(), cloudSyncPacket.getSourceSyncType(), finalStructuredContent));
        } else {
            if (!(activity.isDestroyed() || activity.isFinishing())) {
                // On the success path, the three OCR operation names reach onOCRDownload only when
                // the content was found locally. A missing object or any other operation leaves
                // sendPing false.
                activity.runOnUiThread(() -> {
                    boolean sendPing = false;
                    if (cloudSyncPacket != null) {
                        switch (cloudSyncPacket.getOperationName()) {
                            case "OCR_CREATE":
                            case "OCR_UPDATE":
                            case "OPERATION_OCR_DOWNLOAD":
                                if (finalStructuredContent != null) {
                                    sendPing = cloudAdapter.onOCRDownload(finalStructuredContent, cloudSyncPacket.getResourceId());
                                }
                                break;
                        }

                        sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
                    }
                });
            }
        }
    }

    private void performTagOperation(CloudSyncPacket cloudSyncPacket) {
        ZTag tag;
        // Applies the same letter test to the tag id. A null resource id makes matches throw, and
        // handle logs the exception.
        if (!cloudSyncPacket.getResourceId().matches(".*[a-zA-Z]+.*")) {
            tag = noteDataHelper.getTagForId(Long.parseLong(cloudSyncPacket.getResourceId()));
        } else {
            tag = noteDataHelper.getTagForRemoteId(cloudSyncPacket.getResourceId());
        }
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            // The tag found here is captured by the lambda, so the UI thread does not repeat the
            // lookup.
            activity.runOnUiThread(() -> applyTagOperation(cloudSyncPacket, tag));
        }
    }

    /**
     * CREATE forwards the tag even when the lookup returned null. DELETE, RENAME and UPDATE
     * require a tag and otherwise leave sendPing false, so the server packet is kept.
     */
    private void applyTagOperation(CloudSyncPacket cloudSyncPacket, ZTag tag) {
        boolean sendPing = false;
        switch (cloudSyncPacket.getOperationName()) {
            case "CREATE":
                sendPing = cloudAdapter.onTagCreate(tag);
                break;
            case "DELETE":
                if (tag != null) {
                    sendPing = cloudAdapter.onTagDelete(tag);
                }
                break;
            case "RENAME":
            case "UPDATE":
                if (tag != null) {
                    sendPing = cloudAdapter.onTagUpdate(tag);
                }
                break;
        }
        sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
    }

    private void performReminderOperation(CloudSyncPacket cloudSyncPacket) {
        ZReminder reminder;
        // Same letter-test lookup as for tags. The resulting reminder is captured by the anonymous
        // Runnable posted below.
        if (!cloudSyncPacket.getResourceId().matches(".*[a-zA-Z]+.*")) {
            reminder = noteDataHelper.getReminderForId(
                    Long.parseLong(cloudSyncPacket.getResourceId()));
        } else {
            reminder = noteDataHelper.getReminderForRemoteId(cloudSyncPacket.getResourceId());
        }
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    boolean sendPing = false;
                    // CREATE is the only operation passed a possibly null reminder. Every other
                    // case needs the reminder to exist, or the ping is withheld.
                    switch (cloudSyncPacket.getOperationName()) {
                        case "DELETE":
                            if (reminder != null) {
                                sendPing = cloudAdapter.onReminderDelete(reminder);
                            }
                            break;
                        case "UPDATE":
                            if (reminder != null) {
                                sendPing = cloudAdapter.onReminderUpdate(reminder);
                            }
                            break;
                        case "CREATE":
                            sendPing = cloudAdapter.onReminderCreate(reminder);
                            break;
                        case "DETAIL_FETCH":
                            if (reminder != null) {
                                sendPing = cloudAdapter.onReminderDetailFetch(reminder);
                            }
                            break;
                        case "READ":
                            if (reminder != null) {
                                sendPing = cloudAdapter.onReminderRead(reminder);
                            }
                            break;
                        case "COMPLETED":
                            if (reminder != null) {
                                sendPing = cloudAdapter.onReminderCompleted(reminder);
                            }
                            break;
                    }

                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
                }
            });

        }
    }

    private void performSearchOperation(CloudSyncPacket cloudSyncPacket) {
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    boolean sendPing = false;
                    // SEARCH, FETCH and SEARCH_NOTEBOOK all hand the packet's id map to onSearch;
                    // no local lookup is done for search packets.
                    switch (cloudSyncPacket.getOperationName()) {
                        case "SEARCH":
                        case "FETCH":
                        case "SEARCH_NOTEBOOK":
                            sendPing = cloudAdapter.onSearch(cloudSyncPacket.getIdMap());
                            break;
                    }

                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
                }
            });
        }
    }

    private void performMigrationOperation(CloudSyncPacket cloudSyncPacket) {
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    boolean sendPing = false;
                    switch (cloudSyncPacket.getOperationName()) {
                        case "CUSTOM_REORDER_MIGRATION_START":
                            sendPing = cloudAdapter.onStartSortOrderMigration();
                            break;
                        case "CUSTOM_REORDER_MIGRATION_COMPLETED":
                            sendPing = cloudAdapter.onGetMigratedSortOrders();
                            break;
                        case "CUSTOM_REORDER_MIGRATION_RESET":
                            sendPing = cloudAdapter.onResetSortOrderMigration();
                            break;
                        case "START":
                            // START passes the packet status through instead of any resource.
                            sendPing = cloudAdapter.onMigrationStart(cloudSyncPacket.getStatus());
                            break;
                        case "FINISHED":
                            sendPing = cloudAdapter.onMigrationFinished();
                            break;
                        case "STATUS":
                            // The resource id is read as a decimal int here; for example "3" gives
                            // onMigrationStatus(3). A non-numeric id throws inside the UI
                            // runnable, which is outside handle's try block.
                            sendPing = cloudAdapter.onMigrationStatus(Integer.parseInt(cloudSyncPacket.getResourceId()));
                            break;
                        // Both import completions and FULL_SYNC map to the same full-sync
                        // callback.
                        case "EN_MIGRATION_COMPLETED":
                        case "ONE_NOTE_MIGRATION_COMPLETED":
                        case "FULL_SYNC":
                            sendPing = cloudAdapter.onFullSync();
                            break;
                    }

                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
                }
            });
        }
    }

    private void performSyncOperation(CloudSyncPacket cloudSyncPacket) {
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    boolean sendPing = false;
                    // Five sync lifecycle operation names map one-to-one onto adapter callbacks,
                    // with no data lookup.
                    switch (cloudSyncPacket.getOperationName()) {
                        case "START":
                            sendPing = cloudAdapter.onSyncStart();
                            break;
                        case "FIRST_START":
                            sendPing = cloudAdapter.onSyncFirstStart();
                            break;
                        case "RESUME":
                            sendPing = cloudAdapter.onSyncResume();
                            break;
                        case "SEMI_FINISHED":
                            sendPing = cloudAdapter.onSyncSemiFinished();
                            break;
                        case "FINISHED":
                            sendPing = cloudAdapter.onSyncFinished();
                            break;
                    }

                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
                }
            });
        }
    }

    private void performErrorOperation(CloudSyncPacket cloudSyncPacket) {
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Every ERROR packet goes to onError with the packet's message as payload,
                    // whatever its operation name. Unlike the blanket status checks in handle, the
                    // adapter's return value here decides whether the packet is deleted.
                    boolean sendPing = cloudAdapter.onError(cloudSyncPacket.getStatus(), cloudSyncPacket.getSourceSyncType(), cloudSyncPacket.getMessage());
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
                }
            });
        }
    }

    private void performTrashOperation(CloudSyncPacket cloudSyncPacket) {
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            // Only FETCH does anything. The notebook and group lookups run on the calling thread,
            // and only the filtered lists reach the UI thread.
            switch (cloudSyncPacket.getOperationName()) {
                case "FETCH":
                    List<ZNoteGroup> fetchedZNoteGroups = new ArrayList<>();
                    List<ZNotebook> fetchedZNoteBooks = new ArrayList<>();

                    // Ids before the -999 marker are notebooks, the ones after it are note groups
                    List<Long> zNoteBookIds = cloudSyncPacket.getIds().subList(0, cloudSyncPacket.getIds().indexOf(-999L));
                    // The +1 skips the marker itself. For example, ids [4, 7, -999, 12] give
                    // notebooks [4, 7] and groups [12], and a marker placed first leaves the
                    // notebook list empty. With no marker, indexOf returns -1, the previous
                    // subList throws IndexOutOfBoundsException, and handle logs it.
                    List<Long> noteGroupIds = cloudSyncPacket.getIds().subList(cloudSyncPacket.getIds().indexOf(-999L) + 1, cloudSyncPacket.getIds().size());

                    // Each notebook is refreshed through the helper before its flags are read. It
                    // is kept only if trashed and not removed, and ids with no local notebook are
                    // skipped.
                    for (Long id : zNoteBookIds) {
                        ZNotebook zNoteBook = noteDataHelper.getNoteBookForId(id);
                        if (zNoteBook != null) {
                            noteDataHelper.refreshNotebook(zNoteBook);
                            if (zNoteBook.getTrashed() && !zNoteBook.getRemoved()) {
                                fetchedZNoteBooks.add(zNoteBook);
                            }
                        }
                    }

                    // Groups are filtered with the same trashed-and-not-removed rule but, unlike
                    // notebooks, are not refreshed first.
                    for (Long id : noteGroupIds) {
                        ZNoteGroup zNoteGroup = noteDataHelper.getNoteGroupForId(id);
                        if (zNoteGroup != null && zNoteGroup.getTrashed() && !zNoteGroup.getRemoved()) {
                            fetchedZNoteGroups.add(zNoteGroup);
                        }
                    }

                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            boolean sendPing = cloudAdapter.onTrashFetch(fetchedZNoteGroups, fetchedZNoteBooks);
                            sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
                        }
                    });
                    break;
            }
        }
    }

    private void performResourceOperation(CloudSyncPacket cloudSyncPacket) {
        ZResource instance = null;
        // An empty resource id skips the lookup and leaves the resource null; the packet is still
        // dispatched according to its status.
        if (cloudSyncPacket == null || TextUtils.isEmpty(cloudSyncPacket.getResourceId())) {
            // No resource id, nothing to look up
        } else if (!cloudSyncPacket.getResourceId().matches(".*[a-zA-Z]+.*")) {
            // Same letter test: digits-only ids are local row ids, and anything containing a
            // letter is a remote id.
            instance = noteDataHelper.getResourceForId(Long.parseLong(cloudSyncPacket.getResourceId()));
        } else {
            instance = noteDataHelper.getResourceForRemoteId(cloudSyncPacket.getResourceId());
        }
        final ZResource finalResource = instance;
        // The success statuses are 200, 8000, 8002 and 8008. Anything else, such as 404, goes to
        // onError with the resource, even while the activity is finishing, and no delete ping
        // follows.
        if (cloudSyncPacket == null || (cloudSyncPacket.getStatus() == 200 ||
                cloudSyncPacket.getStatus() == 8000 ||
                cloudSyncPacket.getStatus() == 8002 ||
                cloudSyncPacket.getStatus() == 8008)) {
            if (!(activity.isDestroyed() || activity.isFinishing())) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        boolean sendPing = false;
                        if (cloudSyncPacket != null) {
                            switch (cloudSyncPacket.getOperationName()) {
                                // DOWNLOAD and DETAIL_FETCH run even when no local resource was
                                // found. DOWNLOAD passes the possibly null resource with status
                                // and progress, and DETAIL_FETCH uses only the packet's resource
                                // detail. UPDATE, CONTENT_UPDATE, TRASH and DELETE require the
                                // resource.
                                case "DOWNLOAD":
                                    sendPing = cloudAdapter.onResourceDownload(cloudSyncPacket.getStatus(), finalResource, cloudSyncPacket.getProgress());
                                    break;
                                case "UPDATE":
                                case "CONTENT_UPDATE":
                                    if (finalResource != null) {
                                        sendPing = cloudAdapter.onResourceUpdate(finalResource, cloudSyncPacket.getResourceId());
                                    }
                                    break;
                                case "TRASH":
                                    if (finalResource != null) {
                                        sendPing = cloudAdapter.onResourceTrash(finalResource, cloudSyncPacket.getResourceId());
                                    }
                                    break;
                                case "DELETE":
                                    if (finalResource != null) {
                                        sendPing = cloudAdapter.onResourceDelete(finalResource, cloudSyncPacket.getResourceId());
                                    }
                                    break;
                                case "DETAIL_FETCH":
                                    sendPing = cloudAdapter.onResourceDetail(cloudSyncPacket.getResourceDetail());
                                    break;
                            }

                            sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
                        }
                    }
                });
            }
        } else {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    cloudAdapter.onError(cloudSyncPacket.getStatus(), cloudSyncPacket.getSourceSyncType(), finalResource);
                }
            });
        }
    }

    private void performTempResourceOperation(CloudSyncPacket cloudSyncPacket) {
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    boolean sendPing = false;
                    switch (cloudSyncPacket.getOperationName()) {
                        case "DOWNLOAD":
                            // Temporary resources have no local model object, so the packet's
                            // status, resource detail and progress go straight to the adapter.
                            sendPing = cloudAdapter.onTempResourceDownload(cloudSyncPacket.getStatus(),
                                    cloudSyncPacket.getResourceDetail(), cloudSyncPacket.getProgress());
                            break;
                    }

                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
                }
            });
        }
    }

    private void performUserOperation(CloudSyncPacket cloudSyncPacket) {
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    boolean sendAck = false;
                    // Account-level operations need no local lookup. Each maps to one adapter
                    // callback whose result decides the delete ping.
                    switch (cloudSyncPacket.getOperationName()) {
                        case "UPDATE":
                            // UPDATE needs the packet property to be present. The default note
                            // color, default notebook, default notebook cover and extra settings
                            // are read from it in that order.
                            sendAck = cloudAdapter.onUserPrefUpdate(cloudSyncPacket.getCloudSyncPacketProperty().getDefNoteColor(),
                                    cloudSyncPacket.getCloudSyncPacketProperty().getDefNoteBook(),
                                    cloudSyncPacket.getCloudSyncPacketProperty().getDefNoteBookCover(),
                                    cloudSyncPacket.getCloudSyncPacketProperty().getExtraSettings());
                            break;
                        case "EMAIL_VERIFIED":
                            sendAck = cloudAdapter.onEmailConfirmed();
                            break;
                        case "EMAIL_IN_DISABLED":
                            sendAck = cloudAdapter.onEmailInDisabled();
                            break;
                        case "EMAIL_VERIFICATION_EXPIRED":
                            sendAck = cloudAdapter.onEmailVerificationExpired();
                            break;
                        case "EMAIL_IN_ENABLED":
                            sendAck = cloudAdapter.onEmailInEnabled();
                            break;
                        case "FETCH":
                            sendAck = cloudAdapter.onRegisteredDevicesFetch(cloudSyncPacket.getApiSyncDevices());
                            break;
                        case "USER_STORAGE_FETCH":
                            sendAck = cloudAdapter.onUserStorageFetch();
                            break;
                        case "PASSWORD_RESET":
                            sendAck = cloudAdapter.onPasswordReset();
                            break;
                        case "CREATE_PASSWORD":
                        // Creating a password, changing it and updating password settings all
                        // share one callback.
                        case "CHANGE_PASSWORD":
                        case "UPDATE_PASSWORD_SETTINGS":
                            sendAck = cloudAdapter.onUserPasswordCreateOrUpdate();
                            break;
                        case "DELETE_PASSWORD":
                            sendAck = cloudAdapter.onUserPasswordDelete();
                            break;
                        case "GET_PROFILE_PIC":
                            sendAck = cloudAdapter.onProfilePicDownload();
                            break;
                        case "GET_PASSWORD":
                            sendAck = cloudAdapter.onGetUserPassword();
                            break;
                        case "UNREGISTER_SYNC":
                            sendAck = cloudAdapter.onUnRegisterSync(cloudSyncPacket.getResourceId());
                            break;
                        case "UNREGISTER":
                            sendAck = cloudAdapter.onUnRegisterDevice();
                            break;
                    }

                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendAck);
                }
            });
        }
    }

    /**
     * Common acknowledgement step: the communicator is asked to delete the server packet only when
     * the packet carries a non-empty response id and the adapter returned true. For example, id
     * "p1" with true sends one ping. Id "p1" with false, or an empty or null id with true, sends
     * none.
     */
    private void sendDeletePing(String packetId, boolean sendAck) {
        if (!TextUtils.isEmpty(packetId) && sendAck) {
            syncCommunicator.sendPingDelete(packetId);
        }
    }

    private void performCoverOperation(CloudSyncPacket cloudSyncPacket) {
        // The error branch needs both a non-empty resource id and a status outside 200, 8000 and
        // 8002. A packet with no id and status 500 therefore takes the normal branch with a null
        // cover, and 8008 counts as an error here even though the resource handler accepts it.
        if (!TextUtils.isEmpty(cloudSyncPacket.getResourceId()) && (cloudSyncPacket.getStatus() != 200 &&
                cloudSyncPacket.getStatus() != 8000 &&
                cloudSyncPacket.getStatus() != 8002)) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    cloudAdapter.onError(cloudSyncPacket.getStatus(), cloudSyncPacket.getSourceSyncType(), null);
                }
            });
        } else {
            ZCover instance = null;
            if (!TextUtils.isEmpty(cloudSyncPacket.getResourceId())) {
                // Same letter test for cover ids: digits only means a local id, otherwise a remote
                // id.
                if (!cloudSyncPacket.getResourceId().matches(".*[a-zA-Z]+.*")) {
                    instance = noteDataHelper.getNoteBookCoverForId(Long.parseLong(cloudSyncPacket.getResourceId()));
                } else {
                    instance = noteDataHelper.getNoteBookCoverForRemoteId(cloudSyncPacket.getResourceId());
                }
            }
            final ZCover finalCover = instance;
            if (!(activity.isDestroyed() || activity.isFinishing())) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        boolean sendPing = false;
                        // All three operations forward the cover even when it is null. DELETE also
                        // passes the raw id, so the adapter has an id even without a cover object.
                        switch (cloudSyncPacket.getOperationName()) {
                            case "DOWNLOAD":
                                sendPing = cloudAdapter.onCoverDownload(cloudSyncPacket.getStatus(), finalCover);
                                break;
                            case "CREATE":
                                sendPing = cloudAdapter.onCoverCreate(finalCover);
                                break;
                            case "DELETE":
                                sendPing = cloudAdapter.onCoverDelete(finalCover, cloudSyncPacket.getResourceId());
                                break;
                        }

                        sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendPing);
                    }
                });
            }
        }
    }

    private void performNoteBookOperation(CloudSyncPacket cloudSyncPacket) {
        ZNotebook instance = null;
        if (!TextUtils.isEmpty(cloudSyncPacket.getResourceId())) {
            // The single notebook is looked up by remote id only. FETCH builds its list
            // separately, from the packet's id list, through the local-id lookup.
            instance = noteDataHelper.getNoteBookForRemoteId(cloudSyncPacket.getResourceId());
        }
        final ZNotebook zNoteBook = instance;

        List<ZNotebook> noteBookList = new ArrayList<>();
        switch (cloudSyncPacket.getOperationName()) {
            case "FETCH":
                // Each fetched notebook is refreshed before its flags are read and kept only if it
                // is neither removed nor trashed. Missing ids are skipped, and the list stays
                // empty for every other operation.
                for (Long l : cloudSyncPacket.getIds()) {
                    ZNotebook noteBook = noteDataHelper.getNoteBookForId(l);
                    if(noteBook != null) {
                        noteDataHelper.refreshNotebook(noteBook);
                        if(!noteBook.getRemoved() && !noteBook.getTrashed()) {
                            noteBookList.add(noteBook);
                        }
                    }
                }
                break;
        }

        if (!(activity.isDestroyed() || activity.isFinishing())) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    boolean sendAck = false;
                    // UPDATE, RENAME, TRASH and RESTORE need the notebook to exist. CREATE,
                    // DELETE, FETCH, REORDER, ACCESSED and the three share operations call the
                    // adapter even with a null notebook, and DELETE also passes the raw resource
                    // id.
                    switch (cloudSyncPacket.getOperationName()) {
                        case "UPDATE":
                        case "RENAME":
                            if (zNoteBook != null) {
                                sendAck = cloudAdapter.onNoteBookUpdate(zNoteBook);
                            }
                            break;
                        case "TRASH":
                            if (zNoteBook != null) {
                                sendAck = cloudAdapter.onNoteBookTrash(zNoteBook);
                            }
                            break;
                        case "CREATE":
                            sendAck = cloudAdapter.onNoteBookCreate(zNoteBook);
                            break;
                        case "DELETE":
                            sendAck = cloudAdapter.onNoteBookDelete(zNoteBook, cloudSyncPacket.getResourceId());
                            break;
                        case "RESTORE":
                            if (zNoteBook != null) {
                                sendAck = cloudAdapter.onNoteBookRestore(zNoteBook);
                            }
                            break;
                        case "FETCH":
                            sendAck = cloudAdapter.onNoteBookFetch(noteBookList);
                            break;
                        case "REORDER":
                            sendAck = cloudAdapter.onNotebookReorder(zNoteBook);
                            break;
                        case "ACCESSED":
                            sendAck = cloudAdapter.onNotebookAccessed(zNoteBook);
                            break;
                        case "SHARE_CREATE":
                            sendAck = cloudAdapter.onNoteBookShareCreate(zNoteBook);
                            break;
                        case "SHARE_UPDATE":
                            sendAck = cloudAdapter.onNoteBookShareUpdate(zNoteBook);
                            break;
                        case "SHARE_DELETE":
                            sendAck = cloudAdapter.onNoteBookShareDelete(zNoteBook);
                            break;
                    }
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendAck);
                }
            });
        }
    }

    private void performNoteGroupOperations(CloudSyncPacket cloudSyncPacket) {
        ZNoteGroup instance = null;
        if (!TextUtils.isEmpty(cloudSyncPacket.getResourceId())) {
            // The group is looked up by remote id only. For FETCH and SHARE_BATCH_FETCH, the block
            // below also builds a list of live notes from the packet's local note ids.
            instance = noteDataHelper.getNoteGroupForRemoteId(cloudSyncPacket.getResourceId());
        }
        final ZNoteGroup zNoteGroup = instance;

        ArrayList<ZNote> noteList = new ArrayList<>();
        ZNoteGroup fetchedNoteGroup = null;
        if (cloudSyncPacket.getOperationName().equals("FETCH") || cloudSyncPacket.getOperationName().equals("SHARE_BATCH_FETCH")) {
            for (Long l : cloudSyncPacket.getIds()) {
                ZNote note = noteDataHelper.getNoteForId(l);
                if(note != null) {
                    noteDataHelper.refreshNote(note);
                    // The first fetched note decides the group
                    if (fetchedNoteGroup == null) {
                        fetchedNoteGroup = note.getZNoteGroup();
                    }
                    // The group was taken before this filter, so a trashed first note still
                    // decides it. For example, ids [5, 9] with note 5 trashed give note 5's group
                    // and a list holding only note 9.
                    if(!note.getRemoved() && !note.getTrashed()) {
                        noteList.add(note);
                    }
                }
            }
        }
        final ZNoteGroup fetchedZNoteGroup = fetchedNoteGroup;
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    boolean sendAck = false;
                    // Apart from the two fetch cases, every operation forwards the possibly null
                    // group.
                    switch (cloudSyncPacket.getOperationName()) {
                        case "FETCH":
                            sendAck = cloudAdapter.onNoteGroupFetch(fetchedZNoteGroup, noteList);
                            break;
                        case "SHARE_BATCH_FETCH":
                            // SHARE_BATCH_FETCH passes an empty group list here, whereas the note
                            // handler's SHARE_BATCH_FETCH passes the groups it fetched.
                            sendAck = cloudAdapter.onShareBatchFetch(noteList, new ArrayList<>());
                            break;
                        case "UPDATE":
                            sendAck = cloudAdapter.onGroupUpdate(zNoteGroup);
                            break;
                        case "TRASH":
                            sendAck = cloudAdapter.onGroupTrash(zNoteGroup);
                            break;
                        case "MOVE":
                            // Unlike the group, the destination notebook is resolved on the UI
                            // thread, by remote id taken from the packet property's destination
                            // id.
                            ZNotebook noteBook = noteDataHelper.getNoteBookForRemoteId(cloudSyncPacket
                                    .getCloudSyncPacketProperty().getDestination_id());
                            sendAck = cloudAdapter.onGroupMove(zNoteGroup, noteBook);
                            break;
                        case "CREATE":
                            sendAck = cloudAdapter.onGroupCreate(zNoteGroup);
                            break;
                        case "DELETE":
                            sendAck = cloudAdapter.onGroupDelete(zNoteGroup, cloudSyncPacket.getResourceId());
                            break;
                        case "RESTORE":
                            sendAck = cloudAdapter.onGroupPutBack(zNoteGroup);
                            break;
                        case "DETAIL_FETCH":
                            sendAck = cloudAdapter.onGroupDetailFetch(zNoteGroup);
                            break;
                        case "COUNT_FETCH":
                            sendAck = cloudAdapter.onFetchNoteGroupCount(zNoteGroup);
                            break;
                        case "REORDER":
                            sendAck = cloudAdapter.onNotegroupReorder(zNoteGroup);
                            break;
                        case "SHARE_CREATE":
                            sendAck = cloudAdapter.onNotegroupShareCreate(zNoteGroup);
                            break;
                        case "SHARE_UPDATE":
                            sendAck = cloudAdapter.onNotegroupShareUpdate(zNoteGroup);
                            break;
                        case "SHARE_DELETE":
                            sendAck = cloudAdapter.onNotegroupShareDelete(zNoteGroup);
                            break;


                    }
                    sendDeletePing(cloudSyncPacket.getResponsePacketId(), sendAck);
                }
            });
        }
    }

    private void performNoteOperation(CloudSyncPacket syncPacket) {
        // A note packet proceeds when it has no resource id or carries one of seven accepted
        // statuses; otherwise the else branch reports onError without a note. For example, status
        // 8013 with id "17" proceeds, status 500 with id "17" goes to onError, and status 500 with
        // an empty id still proceeds because the empty-id test comes first.
        if (TextUtils.isEmpty(syncPacket.getResourceId()) || (syncPacket.getStatus() == 200 ||
                syncPacket.getStatus() == 8000 ||
                syncPacket.getStatus() == 8002 ||
                syncPacket.getStatus() == 8008 ||
                syncPacket.getStatus() == 8013 ||
                syncPacket.getStatus() == 8014 ||
                syncPacket.getStatus() == 8011)) {

            ZNote instance = null;
            if (!TextUtils.isEmpty(syncPacket.getResourceId())) {
                if (!syncPacket.getResourceId().matches(".*[a-zA-Z]+.*")) {
                    instance = noteDataHelper.getNoteForId(Long.parseLong(syncPacket.getResourceId()));
                } else {
                    instance = noteDataHelper.getNoteForRemoteId(syncPacket.getResourceId());
                }
            }
            final ZNote zNote = instance;

            // Conflict checks apply only to notes found locally. The constructive sync status is
            // consulted first, and the destructive one only when the constructive status equals
            // 19. When both equal 19, no conflict check happens.
            if (zNote != null) {
                String[] conflictMessage = null;
                if (zNote.getConstructiveSyncStatus() != 19) {
                    conflictMessage = conflictHandler.handleConflicts(syncPacket.getOperationName(),
                            zNote.getConstructiveSyncStatus());
                } else if (zNote.getDestructiveSyncStatus() != 19){
                    conflictMessage = conflictHandler.handleConflicts(syncPacket.getOperationName(),
                            zNote.getDestructiveSyncStatus());
                }

                // The handler's array is read only when non-null and must have at least two slots.
                // AVOID in slot 0 renames this packet's operation, so the switch below matches
                // nothing and sendAck stays false. A slot 1 value that is neither empty nor
                // CONTINUE names a follow-up operation.
                if (conflictMessage != null) {
                    if ((!TextUtils.isEmpty(conflictMessage[0])) && conflictMessage[0]
                            .equals("AVOID")) {
                        syncPacket.setOperationName("AVOID");
                    }
                    if (!(TextUtils.isEmpty(conflictMessage[1]))
                            && !conflictMessage[1].equals("CONTINUE")) {
                        // The follow-up runs on a clone, so the original packet keeps its own
                        // operation name. The recursive call posts its runnable before this call
                        // does, so the follow-up reaches the adapter first; it also repeats the
                        // status and conflict checks for the clone.
                        CloudSyncPacket clone = syncPacket.getClone();
                        clone.setOperationName(conflictMessage[1]);
                        performNoteOperation(clone);
                    }
                }
            }
            List<ZNotebook> notebooks = new ArrayList<>();
            // Only SHARE_FETCH collects notebooks, from the packet's notebooks id list. It keeps
            // those that exist and are neither removed nor trashed, without refreshing them first.
            if (syncPacket.getOperationName().equals("SHARE_FETCH")) {
                for (Long nbId : syncPacket.getIdList("notebooks")) {
                    ZNotebook notebook = noteDataHelper.getNoteBookForId(nbId);
                    if (notebook != null && !notebook.getRemoved() && !notebook.getTrashed()) {
                        notebooks.add(notebook);
                    }
                }
            }
            List<ZNoteGroup> noteGroups = new ArrayList<>();
            if (syncPacket.getOperationName().equals("FETCH")
                    || syncPacket.getOperationName().equals("SHARE_FETCH")
                    || syncPacket.getOperationName().equals("SHARE_BATCH_FETCH")) {
                List<Long> ids;
                // FETCH reads group ids from the packet's plain id list, while both share fetches
                // read the collections list. Each group is refreshed, then dropped if removed,
                // trashed or flagged with an action conflict.
                if (syncPacket.getOperationName().equals("SHARE_BATCH_FETCH")
                        || syncPacket.getOperationName().equals("SHARE_FETCH")) {
                    ids = syncPacket.getIdList("collections");
                } else {
                    ids = syncPacket.getIds();
                }
                for (Long ngId : ids) {
                    ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(ngId);
                    if (noteGroup != null){
                        noteDataHelper.refreshNoteGroup(noteGroup);
                        if (!noteGroup.getRemoved() && !noteGroup.getTrashed() && !noteGroup.getActionConflict()) {
                            noteGroups.add(noteGroup);
                        }
                    }
                }
            }

            List<ZNote> noteList = new ArrayList<>();
            if (syncPacket.getOperationName().equals("FETCH")
                    || syncPacket.getOperationName().equals("SHARE_FETCH")
                    || syncPacket.getOperationName().equals("SHARE_BATCH_FETCH")) {
                List<Long> ids;
                // Notes come from the notecards list for the share fetches. For FETCH they come
                // from the same plain id list used for groups above.
                if (syncPacket.getOperationName().equals("SHARE_BATCH_FETCH")
                        || syncPacket.getOperationName().equals("SHARE_FETCH")) {
                    ids = syncPacket.getIdList("notecards");
                } else {
                    ids = syncPacket.getIds();
                }
                for (Long l : ids) {
                    ZNote note = noteDataHelper.getNoteForId(l);
                    if(note != null) {
                        noteDataHelper.refreshNote(note);
                        if(!note.getRemoved() && !note.getTrashed()) {
                            noteList.add(note);
                        }
                    }
                }
            }
            // The conflict recursion and the list building both run before this check. A finishing
            // activity therefore still incurs the lookups but posts nothing and sends no ping.
            if (!(activity.isDestroyed() || activity.isFinishing())) {
                activity.runOnUiThread(() -> {
                    boolean sendAck = false;
                    switch (syncPacket.getOperationName()) {
                        case "ALL_NOTES_REORDER":
                            sendAck = cloudAdapter.onAllNoteReorder(zNote);
                            break;
                        case "UPDATE":
                        case "MERGE_UPDATE":
                        case "SHARED_NOTE_UPDATE":
                        case "PATCH":
                        case "CONTENT_UPDATE":
                        case "META_UPDATE":
                            // A lock flag in the packet property first triggers onNoteLocked, but
                            // only for a found note that is not yet locked locally. The update
                            // callback then runs regardless, with the property's version note or
                            // null.
                            if (syncPacket.getCloudSyncPacketProperty() != null &&
                                    syncPacket.getCloudSyncPacketProperty().getLocked()) {
                                if (zNote != null && !zNote.isLocked()) {
                                    cloudAdapter.onNoteLocked(zNote);
                                }
                            }
                            VersionNote versionNote = syncPacket.getCloudSyncPacketProperty() != null
                                    ? syncPacket.getCloudSyncPacketProperty().getVersionNote() : null;
                            sendAck = cloudAdapter.onNoteUpdate(zNote, versionNote);
                            break;
                        case "MOVE":
                            // MOVE reads the destination type from the packet property. A move
                            // into a notebook from a group with more than one note counts as
                            // removal from that group: a note in a group of 3 goes to
                            // onRemoveFromGroup, while a note alone in its group, or with no
                            // group, goes to onNoteMove. Any destination type other than NOTEBOOK
                            // or COLLECTION leaves sendAck false.
                            if (!TextUtils.isEmpty(syncPacket.getCloudSyncPacketProperty().getDestination_type())) {
                                if (syncPacket.getCloudSyncPacketProperty().getDestination_type()
                                        .equals("NOTEBOOK")) {
                                    if (zNote != null && zNote.getZNoteGroup() != null
                                            && zNote.getZNoteGroup().getNotes() != null
                                            && zNote.getZNoteGroup().getNotes().size() > 1) {
                                        sendAck = cloudAdapter.onRemoveFromGroup(zNote);
                                    } else {
                                        sendAck = cloudAdapter.onNoteMove(zNote);
                                    }
                                } else if (syncPacket.getCloudSyncPacketProperty().getDestination_type()
                                        .equals("COLLECTION")) {
                                    sendAck = cloudAdapter.onAddToGroup(zNote);
                                }
                            }
                            break;
                        case "TAG_DEASSOCIATION":
                            sendAck = cloudAdapter.onTagDeAssociated(zNote);
                            break;
                        case "TAG_ASSOCIATION":
                            sendAck = cloudAdapter.onTagAssociated(zNote);
                            break;
                        case "COMMIT":
                        case "NOTIFY_COMMIT":
                            sendAck = cloudAdapter.onNoteCommit(zNote);
                            break;
                        // MOVE_TO_COLLECTION and a MOVE with a COLLECTION destination both end in
                        // onAddToGroup.
                        case "MOVE_TO_COLLECTION":
                            sendAck = cloudAdapter.onAddToGroup(zNote);
                            break;
                        case "SMART_DOWNLOAD":
                            sendAck = cloudAdapter.onSmartContentDownload(zNote);
                            break;
                        case "CONTENT_UPLOAD":
                        // CONTENT_UPLOAD is reported to the adapter as a note creation.
                        case "CREATE":
                            sendAck = cloudAdapter.onNoteCreate(zNote);
                            break;
                        case "VERSION_FETCH":
                            sendAck = cloudAdapter.onVersionFetch(syncPacket.getApiVersionResponse());
                            break;
                        case "UPDATE_DURING_VERSION":
                            sendAck = cloudAdapter.onUpdateDuringVersion(zNote);
                            break;
                        case "SMART_UPLOAD":
                            sendAck = cloudAdapter.onSmartContentUpdate(zNote);
                            break;
                        case "DELETE":
                            cloudAdapter.onNoteDelete(zNote, syncPacket.getResourceId());
                            break;
                        case "RESTORE":
                            cloudAdapter.onNoteRestore(zNote);
                            break;
                        case "REMOVE_FROM_COLLECTION":
                            sendAck = cloudAdapter.onRemoveFromGroup(zNote);
                            break;
                        case "DOWNLOAD":
                            sendAck = cloudAdapter.onNoteDownload(syncPacket.getStatus(), zNote);
                            break;
                        case "DOWNLOAD_VERSION":
                            // DOWNLOAD_VERSION uses the packet's temporary note and session token
                            // rather than the local note.
                            sendAck = cloudAdapter.onVersionDownload(syncPacket.getTempNote(), syncPacket.getSessionToken());
                            break;
                        case "FETCH":
                            // FETCH hands the adapter the notebook id carried by the packet,
                            // together with the filtered groups.
                            sendAck = cloudAdapter.onNoteAsNotegroupFetch(syncPacket.getNotebookIdForNoteFetch(), noteGroups);
                            break;
                        case "THUMB":
                            sendAck = cloudAdapter.onThumbDownloaded(syncPacket.getStatus(), zNote);
                            break;
                        case "WRITER_SAVE":
                            sendAck = cloudAdapter.onSavedToWriter(zNote, syncPacket.getHtmlResponse());
                            break;
                        case "AUTO_SAVE":
                            sendAck = cloudAdapter.onNoteAutoSave(zNote);
                            break;
                        case "TRASH":
                            // A trash is applied only if the operation time is later than the
                            // local note's last modification, compared with Date.getTime() in
                            // milliseconds. Operation time 1500 against a modification at 1000
                            // calls onNoteTrash, while 1000 against 1500, or equal times, is
                            // logged and ignored with no delete ping. A missing local note skips
                            // the comparison and still calls the adapter.
                            if (zNote != null && syncPacket.getOperationTime() <= zNote.getLastModifiedDate().getTime()) {
                                Log.d("Notes", "Ignoring operation as operation time is past");
                            } else {
                                sendAck = cloudAdapter.onNoteTrash(zNote);
                            }
                            break;
                        case "DETAIL_FETCH":
                            sendAck = cloudAdapter.onNoteDetailFetch(zNote);
                            break;
                        case "IN_SYNC":
                            sendAck = cloudAdapter.onNoteSync(zNote, syncPacket.getStatus());
                            break;
                        case "REORDER":
                            sendAck = cloudAdapter.onNoteReorder(zNote);
                            break;
                        case "CONFLICT":
                            sendAck = cloudAdapter.onNoteConflicted(zNote);
                            break;
                        case "SHARE_BATCH_FETCH":
                            sendAck = cloudAdapter.onShareBatchFetch(noteList, noteGroups);
                            break;
                        case "SHARE_FETCH":
                            sendAck = cloudAdapter.onNoteFetch(noteList, noteGroups, notebooks);
                            break;
                        case "MIND_MAP":
                            sendAck = cloudAdapter.onMindMapCreate(zNote);
                            break;
                        // Both reorder resets call the same adapter method.
                        case "REORDER_RESET":
                            sendAck = cloudAdapter.onNoteReorderReset();
                            break;
                        case "ALL_NOTES_REORDER_RESET":
                                sendAck = cloudAdapter.onNoteReorderReset();
                            break;
                        case "SHARE_CREATE":
                            sendAck = cloudAdapter.onNoteShareCreate(1, zNote);
                            break;
                        case "SHARE_UPDATE":
                            sendAck = cloudAdapter.onNoteShareUpdate(1, zNote);
                            break;
                        case "SHARE_DELETE":
                            sendAck = cloudAdapter.onNoteShareDelete(zNote);
                            break;
                        case "WRITE_LOCK_REMOVED":
                            sendAck = cloudAdapter.onNoteWriteLockRemoved(zNote);
                            break;
                        case "WRITE_LOCK_REJECTED":
                            sendAck = cloudAdapter.onNoteWriteLockRejected(zNote);
                            break;
                        case "ACCESSED":
                            sendAck = cloudAdapter.onNoteAccessed(zNote);
                            break;
                        case "NOTEBOOK_SUGGESTION":
                            String noteId = syncPacket.getResourceId();
                            CloudSyncPacketProperty packetProperty = syncPacket.getCloudSyncPacketProperty();
                            String oldParentId = packetProperty.getParentId();
                            // A suggestion needs a note id, the old parent id and at least one
                            // suggested parent id. Without any of them the case breaks with
                            // sendAck false, so the packet is not deleted.
                            if (TextUtils.isEmpty(noteId) ||
                                    TextUtils.isEmpty(oldParentId) ||
                                    packetProperty.getSuggested_parent_ids() == null ||
                                    packetProperty.getSuggested_parent_ids().length <= 0) {
                                // Incomplete suggestion data
                                break;
                            }
                            List<ZNotebook> notebookList = new ArrayList<>();
                            // The note is resolved by remote id again here, independently of the
                            // earlier lookup, and must be neither trashed nor removed.
                            ZNote suggestedNote = noteDataHelper.getNoteForRemoteId(noteId);
                            if (suggestedNote == null || suggestedNote.getTrashed() || suggestedNote.getRemoved()) {
                                break;
                            }
                            // A suggested notebook is kept only if it exists locally, is neither
                            // trashed nor removed, and differs from the note's current notebook. A
                            // note with no notebook id gets no suggestions. For example,
                            // suggestions [A, B], where A is the current notebook and B is live,
                            // yield [B].
                            for (String parentId : packetProperty.getSuggested_parent_ids()) {
                                ZNotebook suggestedNotebook = noteDataHelper.getNoteBookForRemoteId(parentId);
                                if (suggestedNote.getNotebookId() != null && suggestedNotebook != null &&
                                        suggestedNotebook.getId() != suggestedNote.getNotebookId()
                                        && !suggestedNotebook.getTrashed() &&
                                        !suggestedNotebook.getRemoved()) {
                                    notebookList.add(suggestedNotebook);
                                }
                            }
                            if (notebookList.size() <= 0) {
                                // No usable suggested notebook
                                break;
                            }
                            // The old parent notebook must still exist and be live. If it was
                            // trashed or removed, the suggestion is dropped with no delete ping.
                            ZNotebook oldNotebook = noteDataHelper.getNoteBookForRemoteId(oldParentId);
                            if (oldNotebook != null && !oldNotebook.getTrashed() && !oldNotebook.getRemoved()) {
                                sendAck = cloudAdapter.onNotebookSuggestion(suggestedNote, notebookList);
                            }
                            break;
                    }
                    // One delete-ping request covers whichever case ran. Cases that never assign
                    // sendAck leave it false, so no ping follows them.
                    sendDeletePing(syncPacket.getResponsePacketId(), sendAck);
                });
            }
        } else {
            // Rejected statuses call onError with no note attached, even while the activity is
            // finishing, and the packet is not deleted.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    cloudAdapter.onError(syncPacket.getStatus(), syncPacket.getSourceSyncType(), null);
                }
            });
        }
    }
}
