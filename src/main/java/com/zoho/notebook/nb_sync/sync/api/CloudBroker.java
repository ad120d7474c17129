package com.zoho.notebook.nb_sync.sync.api;

import com.obvotec.util.temp.PrivateSharingCloudBroker;
import android.content.Context;
import android.text.TextUtils;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncHandler;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.errorhandler.FailureHandler;
import com.zoho.notebook.nb_sync.sync.helper.CloudBrokerHelper;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APIError;
import com.zoho.notebook.nb_sync.sync.models.APINoteCard;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Headers;

import retrofit2.Call;
import com.google.gson.Gson;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartType;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_sync.sync.models.APINoteCardResponse;
import com.zoho.notebook.nb_sync.sync.models.APISmartContent;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;
import java.util.HashMap;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;
import com.google.gson.GsonBuilder;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_sync.sync.helper.APINotebookCreateExcludeStrategy;
import com.zoho.notebook.nb_sync.sync.models.APICover;
import com.zoho.notebook.nb_sync.sync.models.APIDeleteResponse;
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse;
import com.zoho.notebook.nb_sync.sync.models.APINoteBook;
import com.zoho.notebook.nb_sync.sync.models.APINoteBookResponse;
import java.io.File;
import java.util.Map;
import com.zoho.notebook.db.app.entity.ZPublicCover;
import com.zoho.notebook.nb_data.utils.URLUtil;
import com.zoho.notebook.nb_sync.sync.models.APIUDSRequest;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.Executors;
import javax.net.ssl.SSLException;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.models.ResourceDetail;
import com.zoho.notebook.nb_core.sync.SyncType;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;
import com.zoho.notebook.nb_sync.sync.models.APIResourceDetailResponse;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import android.os.Build;
import com.zoho.notebook.nb_sync.sync.models.APICustomSortResponse;
import com.zoho.notebook.nb_sync.sync.models.APIMoveRequestParam;
import com.zoho.notebook.nb_sync.sync.models.ResourceOrder;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import com.zoho.notebook.nb_data.zusermodel.ZAssociation;
import com.zoho.notebook.nb_sync.sync.models.UpdateNoteInputParams;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_sync.sync.models.APIWriterResponse;
import java.util.Date;
import retrofit2.Response;

/**
 * Issues the remote sync calls for notes, notebooks and covers. Every method first checks the
 * local record, sends one request, and hands the sync item back to the SyncHandler from the async
 * callback. A method that returns early without resume, resumeWithFailure or markError would leave
 * the handler waiting on that item.
 * <p>
 * Issues cloud sync requests that move a note or a note group into another notebook or collection,
 * then updates local records from the server's reply. Callbacks run through APICallback on
 * mExecutor, so the fields must be set before a move is issued.
 */
public class CloudBroker {


    public CloudBrokerHelper cloudBrokerHelper;
    private static final String TAG = "SyncManager";
    public final Context context;
    public AccountUtil accountUtil;

    public ZNoteDataHelper noteDataHelper;

    public FailureHandler failureHandler;
    public ThreadPoolExecutor mExecutor = null;
    private PrivateShareDataHelper privateShareDataHelper;
    private PaidFrameworkUtils mPaidFrameworkUtils;
    public ZSyncCapsuleHelper syncCapsuleHelper;
    private ZAppDataHelper appDataHelper;
    private StorageUtils storageUtil;
    private final AppPreferences appPreferences;

    /**
     * The broker helper exists only when an account was logged in at construction time; it stays
     * null otherwise.
     */
    public CloudBroker(Context context, ZNoteDataHelper noteDataHelper) {
        this.context = context;
        accountUtil = new AccountUtil();
        this.noteDataHelper = noteDataHelper;
        syncCapsuleHelper = new ZSyncCapsuleHelper(context, getZNoteDataHelper());
        if (accountUtil.isLoggedIn()) {
            cloudBrokerHelper = new CloudBrokerHelper(context, noteDataHelper, syncCapsuleHelper);
        }
        storageUtil = StorageUtils.getInstance();
        failureHandler = new FailureHandler(context, getZNoteDataHelper());
        appPreferences = NoteBookBaseApplication.getInstance().getAppPreferences();
    }

    private APICallback getCreateNoteCallback(ZNote note, ZSyncCapsule capsule, SyncHandler syncHandler, Call call, PrivateSharingCloudBroker.Adapter uiSyncCommunicator) {
        return new APICallback<APINoteCard>(context, mExecutor) {
            @Override
            public void failure(APIError apiError) {
                // Every failure path first sets the capsule to 8014 and saves it, before any
                // error-specific handling.
                capsule.setStatus(8014);
                syncCapsuleHelper.saveSyncCapsule(capsule);
                // Error 4521 records code 10000 and resumes without success; the UI is not told of
                // the failure on this path.
                if (apiError != null && apiError.getCode() == 4521) {
                    capsule.setErrorCode(10000L);
                    syncCapsuleHelper.saveSyncCapsule(capsule);
                    if (syncHandler != null) {
                        syncHandler.resume(capsule, false);
                    }
                } else if (apiError != null && apiError.getCode() == 4500) {
                    capsule.setErrorCode(10001L);
                    syncCapsuleHelper.saveSyncCapsule(capsule);
                    ZSyncCapsule trashCapsule = syncCapsuleHelper.getSyncCapsule(637, -1L, 30);
                    if (syncHandler != null) {
                        syncHandler.addNewSyncItem(trashCapsule);
                        syncHandler.resume(capsule,false);
                    }
                } else {
                    ZSyncCapsule mCapsule = new ZSyncCapsule();
                    mCapsule.setSyncType(capsule.getSyncType());
                    mCapsule.setCloudSyncPacket(syncCapsuleHelper.getSyncFinishedPacket(String.valueOf(note.getId()), "IN_SYNC", "NOTE"));
                    if (null != syncHandler)
                        syncHandler.notify(mCapsule);

                    failureHandler.handleError(call, apiError, capsule, syncHandler);
                    if (uiSyncCommunicator != null) {
                        uiSyncCommunicator.onFailure(-1);
                    }
                }
            }

            @Override
            public void onFailure(Call<APINoteCard> call, Throwable t) {
                capsule.setStatus(8014);
                syncCapsuleHelper.saveSyncCapsule(capsule);
                ZSyncCapsule mCapsule = new ZSyncCapsule();
                mCapsule.setSyncType(capsule.getSyncType());
                mCapsule.setCloudSyncPacket(syncCapsuleHelper.getSyncFinishedPacket(String.valueOf(note.getId()), "IN_SYNC", "NOTE"));
                if (null != syncHandler)
                    syncHandler.notify(mCapsule);

                // A transport failure stores the full stack trace on the note and sets its status
                // to 2 before handing off to the shared error handling.
                note.setErrorMsg(getStackTrace(t));
                note.setConstructiveSyncStatus(2);
                noteDataHelper.saveNote(note);
                errorHandle(t, capsule, syncHandler, call);
                if (uiSyncCommunicator != null) {
                    uiSyncCommunicator.onFailure(-1);
                }
            }

            @Override
            public void success(APINoteCard noteCard, Headers headers, int response_code) {

                // Nothing is saved from the response when writing is not allowed or the body is
                // empty. The capsule keeps its current status and the sync handler is not resumed
                // or notified on this path.
                if (!canWrite() || null == noteCard) {
                    note.setErrorMsg("Cannot write note");
                    noteDataHelper.saveNote(note);
                    if (uiSyncCommunicator != null) {
                        uiSyncCommunicator.onFailure(-1);
                    }
                    return;
                }
                // The capsule is marked 8014 and a finished packet is sent to the handler before
                // the response code is checked, so listeners are told the note left the in-sync
                // state on every path below.
                capsule.setStatus(8014);
                syncCapsuleHelper.saveSyncCapsule(capsule);
                ZSyncCapsule mCapsule = new ZSyncCapsule();
                mCapsule.setSyncType(capsule.getSyncType());
                mCapsule.setCloudSyncPacket(syncCapsuleHelper.getSyncFinishedPacket(String.valueOf(note.getId()), "IN_SYNC", "NOTE"));
                if (null != syncHandler)
                    syncHandler.notify(mCapsule);

                // 200, 201 and 2951 all count as success; any other code marks the capsule as
                // failed without changing the note.
                if (noteCard.getCode() == 201 || noteCard.getCode() == 200 || noteCard.getCode() == 2951) {
                    noteDataHelper.refreshNote(note);
                    ZNote refreshedNote = noteDataHelper.getNoteForId(note.getId());
                    // Reads the stored copy after refresh; status 3 there is mapped to 19 on the
                    // in-memory note, which is the instance saved below.
                    if (refreshedNote.getConstructiveSyncStatus().intValue() == 3) {
                        note.setConstructiveSyncStatus(19);
                    }
                    note.setRemoteId(noteCard.getId());
                    // 2951: the server reports a sort order clash, so neighbouring notes are re-spaced
                    if (noteCard.getCode() == 2951) {
                        // Every local note whose sort order equals the server's value is moved so
                        // the new note can take that value; each moved note is queued to sync its
                        // new order.
                        List<ZNote> existingNotes = noteDataHelper.getNotesForSortOrder(noteCard.getSortOrder(), note.getZNotebook().getId(), note.getZNoteGroup());
                        for(ZNote existingNote : existingNotes) {
                            ZNote previousNote = noteDataHelper.getPreviousNoteForNoteId(existingNote.getId(), existingNote.getZNotebook().getId(), existingNote.getZNoteGroup());
                            ZNote nextNote = noteDataHelper.getNextNoteForNoteId(existingNote.getId(), existingNote.getZNotebook().getId(), existingNote.getZNoteGroup());
                            if (previousNote != null && nextNote != null) {
                                double sortOrder = previousNote.getSortOrder();
                                double nextSortOrder = nextNote.getSortOrder();
                                // Midpoint between neighbours, e.g. neighbours at 20000.0 and
                                // 30000.0 give 25000.0, which keeps the note between them without
                                // touching any other note.
                                double newSortOrder = (sortOrder + nextSortOrder) / 2;
                                existingNote.setSortOrder(newSortOrder);
                            } else if (previousNote != null) {
                                existingNote.setSortOrder((previousNote.getSortOrder() + 10000.0));
                            } else if (nextNote != null) {
                                existingNote.setSortOrder((nextNote.getSortOrder() - 10000.0));
                            }
                            noteDataHelper.saveNote(existingNote);

                            // A group that is not a collection follows the sort order of its note,
                            // so both must be updated together or the group and note lists would
                            // disagree.
                            if (!existingNote.getZNoteGroup().isCollection()) {
                                existingNote.getZNoteGroup().setSortOrder(existingNote.getSortOrder());
                                noteDataHelper.saveNoteGroup(existingNote.getZNoteGroup());
                            }

                            ZSyncCapsule existingNoteZSyncCapsule = syncCapsuleHelper.getSyncCapsule(923, existingNote.getId().longValue(), 30);
                            if (null != syncHandler) {
                                syncHandler.addNewSyncItem(existingNoteZSyncCapsule);
                            }
                        }
                        // The new note takes the clashing value only after the existing notes have
                        // been moved off it.
                        note.setSortOrder(noteCard.getSortOrder());

                        if (!note.getZNoteGroup().isCollection()) {
                            note.getZNoteGroup().setSortOrder(noteCard.getSortOrder());
                            noteDataHelper.saveNoteGroup(note.getZNoteGroup());
                        }
                        // Same re-spacing as above, but for the order across all notes, which is
                        // kept separately from the order inside a notebook.
                        List<ZNote> existingNotesAllNotes = noteDataHelper.getNotesForAllNotesSortOrder(noteCard.getAllNotesOrder());
                        for(ZNote existingNote : existingNotesAllNotes) {
                            ZNote previousNote = noteDataHelper.getPreviousNoteForAllNotesNoteId(existingNote.getId());
                            ZNote nextNote = noteDataHelper.getNextNoteForAllNotesNoteId(existingNote.getId());
                            if (previousNote != null && nextNote != null) {
                                double sortOrder = previousNote.getAllNotesOrder();
                                double nextSortOrder = nextNote.getAllNotesOrder();
                                double newSortOrder = (sortOrder + nextSortOrder) / 2;
                                existingNote.setAllNotesOrder(newSortOrder);
                            } else if (previousNote != null) {
                                existingNote.setAllNotesOrder((previousNote.getAllNotesOrder() + 10000.0));
                            } else if (nextNote != null) {
                                existingNote.setAllNotesOrder((nextNote.getAllNotesOrder() - 10000.0));
                            }
                            noteDataHelper.saveNote(existingNote);

                            ZSyncCapsule existingNoteZSyncCapsule = syncCapsuleHelper.getSyncCapsule(922, existingNote.getId().longValue(), 30);
                            if (null != syncHandler) {
                                syncHandler.addNewSyncItem(existingNoteZSyncCapsule);
                            }
                        }
                        note.setAllNotesOrder(noteCard.getAllNotesOrder());
                    } else {
                        note.setSortOrder(noteCard.getSortOrder());
                        if (!note.getZNoteGroup().isCollection()) {
                            note.getZNoteGroup().setSortOrder(noteCard.getSortOrder());
                            noteDataHelper.saveNoteGroup(note.getZNoteGroup());
                        }
                        note.setAllNotesOrder(noteCard.getAllNotesOrder());
                    }
                    noteDataHelper.saveNote(note);

                    if (noteCard.getSize() != 0L) {
                        ZNoteDataHelperExtensionKt.saveNoteSize(noteDataHelper, note.getId(), noteCard.getSize());
                    }


                    // Notes that are shared with the user, directly or through a parent, are never
                    // moved between notebooks here, even when the server reports a different
                    // notebook.
                    if (!new PrivateShareDataHelper(noteDataHelper).isNoteOrParentSharedWithMe(note.getId())) {
                        // A notebook id of "-1" or an empty id from the server is taken as no
                        // notebook, so the note stays where it is.
                        if (note.getZNotebook() != null && !TextUtils.isEmpty(noteCard.getNotebook_id()) && !noteCard.getNotebook_id().equals("-1") && !note.getZNotebook().getRemoteId().equals(noteCard.getNotebook_id())) {
                            noteDataHelper.moveNoteCard(note, noteDataHelper.getNoteBookForRemoteId(noteCard.getNotebook_id()), false);
                        }
                    }

                    noteDataHelper.markNoteAsActionConflicted(note, noteCard.isIs_conflict());


                    // Bookmarks only go back to the queue, with status 20, when their structured
                    // content is a recipe; every other case ends at status 19.
                    if (ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/bookmark")) {
                        ZStructuredContent zStructuredContent = getZNoteDataHelper().getStructuredContentByNoteIdAndType(note, "RECIPE_JSON");
                        if (zStructuredContent != null) {
                            String jsonString = String.valueOf(zStructuredContent.getStructureObject(CloudBroker.this.context));
                            SmartCardUtils smartCardUtils = new SmartCardUtils();
                            if (smartCardUtils.getBookmarkSmartContent(jsonString).getType().equalsIgnoreCase("recipe")) {
                                //if structured content is found for recipe then sync it to cloud
                                note.setConstructiveSyncStatus(20);
                                noteDataHelper.saveNote(note);
                                ZSyncCapsule recipeCapsule = syncCapsuleHelper.getSyncCapsule(319, note.getId().longValue(), 30);
                                if (null != syncHandler) {
                                    syncHandler.addNewSyncItem(recipeCapsule);
                                }
                            } else {
                                note.setConstructiveSyncStatus(19);
                            }
                        } else {
                            note.setConstructiveSyncStatus(19);
                        }
                    } else {
                        note.setConstructiveSyncStatus(19);
                    }

                    // Saves the final constructive status, which may be 19 or 20 depending on the
                    // branch above.
                    noteDataHelper.saveNote(note);

                    boolean shouldUpdateNote = false;
                    // Only note types that can carry resources are checked for pending uploads.
                    if (ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/mixed") ||
                            ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/image") ||
                            ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/audio") ||
                            ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/sketch") ||
                            ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/contact") ||
                            ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/file") ||
                            ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/password") ||
                            ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/document")) {
                        for (ZResource resource : note.getAllResources()) {
                            // A resource is queued for upload only when its status is 2 or 23 and
                            // no capsule of type 409 already exists for it, so a resource is not
                            // queued twice.
                            if ((resource.getConstructiveSyncStatus().intValue() == 2 || resource.getConstructiveSyncStatus().intValue() == 23) &&
                                    !syncCapsuleHelper.isSyncCapsuleExists(409, resource.getId())) {
                                shouldUpdateNote = true;
                                ZSyncCapsule uploadResourceCapsule = syncCapsuleHelper.getSyncCapsule(401, resource.getId().longValue(), 30);
                                if (null != syncHandler) {
                                    syncHandler.addNewSyncItem(uploadResourceCapsule);
                                }
                            }
                        }

                        // After any resource is queued the note itself is queued again with an
                        // update capsule, 338 for mixed or checklist notes and 305 otherwise.
                        if (shouldUpdateNote) {
                            int syncType = ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/mixed") || ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/checklist") ?
                                    338 : 305;
                            ZSyncCapsule uploadResourceCapsule = syncCapsuleHelper.getSyncCapsule(syncType, note.getId().longValue(), 30);
                            if (null != syncHandler) {
                                syncHandler.addNewSyncItem(uploadResourceCapsule);
                            }
                        }

                        if (ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/document")) {
                            final List<ZResource> currentResources = note.getCurrentResources();
                            if ((currentResources != null)) {
                                for(ZResource res : currentResources) {
                                    ZStructuredContent ocrContent = noteDataHelper.getStructuredContentForResource(res.getId(), "OCR_HTML");
                                    // An OCR record with no remote id has never been uploaded, so
                                    // it gets its own upload capsule.
                                    if(ocrContent != null && TextUtils.isEmpty(ocrContent.getRemoteId())) {
                                        ZSyncCapsule uploadOCRCapsule = syncCapsuleHelper.getSyncCapsule(418, ocrContent.getId().longValue(), 30);
                                        if (null != syncHandler) {
                                            syncHandler.addNewSyncItem(uploadOCRCapsule);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A linked card changes its parent, so the parent is marked status 4 and
                    // queued for upload. The capsule type follows the child's content type, not
                    // the parent's.
                    if (note.getParentNote() != null) {
                        Log.i(TAG, "Updating parent note of this linked card");
                        ZNote parentNote = note.getParentNote();
                        parentNote.setConstructiveSyncStatus(4);
                        noteDataHelper.saveNote(parentNote);
                        int syncType = ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/mixed") || ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/checklist") ?
                                338 : 305;
                        ZSyncCapsule uploadParentNote = syncCapsuleHelper.getSyncCapsule(syncType, parentNote.getId().longValue(), 30);
                        if (null != syncHandler) {
                            syncHandler.addNewSyncItem(uploadParentNote);
                        }
                    }

                    // Queues a tag sync only when some tag links of this note have not been synced
                    // yet.
                    if (!noteDataHelper.isAllTagAssociationsSynced(note)) {
                        ZSyncCapsule tagCapsule = syncCapsuleHelper.getSyncCapsule(330, note.getId().longValue(), 30);
                        if (null != syncHandler) {
                            syncHandler.addNewSyncItem(tagCapsule);
                        }
                    }

                    if (note.getReminders().size() > 0) {
                        for (ZReminder reminder : note.getReminders()) {
                            // Only reminders in status 2 are queued for upload.
                            if (reminder.getConstructiveSyncStatus().equals(2)) {
                                ZSyncCapsule reminderCapsule = syncCapsuleHelper.getSyncCapsule(8000, reminder.getId().longValue(), 30);
                                if (null != syncHandler) {
                                    syncHandler.addNewSyncItem(reminderCapsule);
                                }
                            }
                        }
                    }
                    // Resuming with true lets the sync handler continue after this create
                    // succeeded; all follow-up capsules above are queued before it.
                    capsule.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(String.valueOf(note.getId()), "IN_SYNC", "NOTE"));
                    if (null != syncHandler)
                        syncHandler.resume(capsule, true);

                    successHandle();
                    if (uiSyncCommunicator != null) {
                        uiSyncCommunicator.onSuccess();
                    }
                } else {
                    if (null != syncHandler)
                        syncHandler.markError(capsule);
                    if (uiSyncCommunicator != null) {
                        uiSyncCommunicator.onFailure(-1);
                    }
                }
            }
        };
    }

    /**
     * Writes the full stack trace of the throwable, including its causes, into a string.
     */
    private static String getStackTrace(final Throwable throwable) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        return sw.getBuffer().toString();
    }

    private APICallback<APINoteCard> getUpdateNotecallback(final ZNote note, final SyncHandler syncHandler, ZSyncCapsule syncItem, retrofit2.Call call) {
        APICallback<APINoteCard> callback = new APICallback<APINoteCard>(context, mExecutor) {
            @Override
            public void success(APINoteCard apiNoteCard, Headers headers, int code) {
                // If the DAO session is gone or the body is null, nothing runs. The capsule keeps
                // its prior status and the handler is never resumed from this path.
                if (canWrite() && apiNoteCard != null) {
                    // The capsule is stamped 8014 and its error code cleared before any branching.
                    // This ensures a later read sees the finished state even if a step below
                    // throws.
                    syncItem.setStatus(8014);
                    syncItem.setErrorCode(-1L);
                    syncCapsuleHelper.saveSyncCapsule(syncItem);

                    ZSyncCapsule tempSyncItem = new ZSyncCapsule();
                    tempSyncItem.setSyncType(syncItem.getSyncType());
                    // The UI is told the note left the IN_SYNC state before the result is known,
                    // so listeners stop showing progress whether the update succeeds or not.
                    tempSyncItem.setCloudSyncPacket(syncCapsuleHelper.getSyncFinishedPacket(String.valueOf(note.getId()), "IN_SYNC", "NOTE"));
                    syncHandler.notify(tempSyncItem);

                    // The transport call succeeded, but the body carries its own code. Only 200
                    // marks the note as synced (status 19). Any other value sets status 4 and
                    // resumes the item as a failure.
                    if (apiNoteCard.getCode() == 200) {
                        noteDataHelper.refreshNote(note);
                        note.setRemoteId(apiNoteCard.getId());
                        note.setConstructiveSyncStatus(19);
                        // A size of 0 is read as not reported, so the stored note size is left
                        // untouched instead of being zeroed.
                        if (apiNoteCard.getSize() != 0) {
                            ZNoteDataHelperExtensionKt.saveNoteSize(noteDataHelper, note.getId(), apiNoteCard.getSize());
                        }
                        noteDataHelper.saveNote(note);

                        boolean isResourceRemoved = false;

                        // For each current resource name, if the store holds more than one row for
                        // that name in this note, the first row returned is deleted. At most one
                        // row per name is removed per resource, so three copies shrink to two, not
                        // one.
                        for (ZResource zResource : note.getCurrentResources()) {
                            List<ZResource> resourceList = noteDataHelper.getAllResourcesForName(zResource.getName(), note.getId());
                            if (resourceList.size() > 1) {
                                noteDataHelper.removeResource(resourceList.get(0));
                                isResourceRemoved = true;
                            }
                        }

                        // Only image and document notes are re-fetched, and only when a duplicate
                        // resource row was dropped above. The note drops back to sync status 4 so
                        // the follow-up item of type 305 can pull the resource again.
                        if (isResourceRemoved && (ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/image")
                                || ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/document"))) {
                            note.setConstructiveSyncStatus(4);
                            noteDataHelper.saveNote(note);
                            // Sync again to get resource.
                            ZSyncCapsule syncCapsule = syncCapsuleHelper.getSyncCapsule(305, note.getId().longValue(), 30);
                            syncHandler.addNewSyncItem(syncCapsule);
                        }

                        // Tag links that are still unsynced get their own queued item of type 330.
                        // This is independent of the resource re-sync above.
                        if (!noteDataHelper.isAllTagAssociationsSynced(note)) {
                            ZSyncCapsule syncCapsule = syncCapsuleHelper.getSyncCapsule(330, note.getId().longValue(), 30);
                            syncHandler.addNewSyncItem(syncCapsule);
                        }

                        tempSyncItem = new ZSyncCapsule();
                        tempSyncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(note.getId().toString(), "UPDATE_DURING_VERSION", "NOTE"));
                        syncHandler.notify(tempSyncItem);
                        syncHandler.resume(syncItem, true);
                        successHandle();

                    } else {
                        note.setConstructiveSyncStatus(4);
                        noteDataHelper.saveNote(note);
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<APINoteCard> call, Throwable throwable) {
                syncItem.setStatus(8014);
                syncCapsuleHelper.saveSyncCapsule(syncItem);

                ZSyncCapsule candidateSyncItem = new ZSyncCapsule();
                candidateSyncItem.setSyncType(syncItem.getSyncType());
                candidateSyncItem.setCloudSyncPacket(syncCapsuleHelper.getSyncFinishedPacket(String.valueOf(note.getId()), "IN_SYNC", "NOTE"));
                syncHandler.notify(candidateSyncItem);

                // The stack trace is kept on the note so the failure reason survives after the
                // callback. Status 4 leaves the note pending for another sync pass.
                note.setErrorMsg(getStackTrace(throwable));
                note.setConstructiveSyncStatus(4);
                noteDataHelper.saveNote(note);

                errorHandle(throwable, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError error) {
                syncItem.setStatus(8014);
                syncCapsuleHelper.saveSyncCapsule(syncItem);

                // Code 4521 and code 4500 are recorded as internal error codes 10000 and 10001,
                // and the item is resumed as not successful. For 4500, an extra item of type 637
                // with no model id (-1) is queued before resuming. Only other errors go to the
                // shared failure handler, and only they send the IN_SYNC finished packet.
                if (error != null && error.getCode() == 4521) {
                    syncItem.setErrorCode(10000L);
                    syncCapsuleHelper.saveSyncCapsule(syncItem);
                    syncHandler.resume(syncItem, false);
                } else if (error != null && error.getCode() == 4500) {
                    syncItem.setErrorCode(10001L);
                    syncCapsuleHelper.saveSyncCapsule(syncItem);
                    ZSyncCapsule syncCapsule = syncCapsuleHelper.getSyncCapsule(637, -1L, 30);
                    syncHandler.addNewSyncItem(syncCapsule);
                    syncHandler.resume(syncItem, false);
                } else {
                    ZSyncCapsule candidateSyncItem = new ZSyncCapsule();
                    candidateSyncItem.setSyncType(syncItem.getSyncType());
                    candidateSyncItem.setCloudSyncPacket(syncCapsuleHelper.getSyncFinishedPacket(String.valueOf(note.getId()), "IN_SYNC", "NOTE"));
                    syncHandler.notify(candidateSyncItem);
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }
            }
        };
        return callback;
    }

    private String getXService(){
        return "notebook";
    }

    private void informErrorToUI(int modelId, int changeType, SyncHandler syncHandler) {
        CloudSyncPacket cloudSyncPacket = syncCapsuleHelper.getErrorPacket(modelId, changeType);
        ZSyncCapsule syncCapsule = new ZSyncCapsule();
        syncCapsule.setCloudSyncPacket(cloudSyncPacket);
        syncHandler.notify(syncCapsule);
    }

    /**
     * Returns true when there are no smart contents at all. Otherwise it returns false as soon as
     * one type, compared in lower case, is not supported. A null smart type on any entry would
     * throw here.
     */
    private boolean isSmartTypesSupported(APISmartContent[] smartContents){
        if(smartContents == null || smartContents.length == 0){
            return true;
        }
        boolean isAllParsable = true;
        for(APISmartContent smartContent: smartContents){
            if(!ZSmartType.isSmartTypeSupported(smartContent.getSmart_type().toLowerCase())){
                isAllParsable = false;
                break;
            }
        }
        return isAllParsable;
    }

    /**
     * Writing is allowed only while the data helper still has a DAO session. Callbacks check this
     * before touching the database, because they can arrive after the session is closed.
     */
    public boolean canWrite() {
        boolean canWrite = noteDataHelper.getDaoSession() != null;
        if(!canWrite) {
            Log.e("SyncManager", "Canwrite is failed");
        }
        return canWrite;
    }

    public void commitNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());

        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNote(note);

        // A note that has no remote id cannot be committed. If its copy status is 19, a create
        // item of type 301 is queued for it and the current item is resumed without success.
        // Otherwise the item is resumed as failed. Either way, nothing is sent.
        if (TextUtils.isEmpty(note.getRemoteId())) {
            if (note.getCopySyncStatus().equals(19)) {
                Log.e("SyncManager", "ZNote Remote id is empty, sending create command");
                note.setErrorMsg("ZNote Remote id is empty,  sending create command");
                ZSyncCapsule newSyncCapsule = new ZSyncCapsule();
                newSyncCapsule.setSyncType(301);
                newSyncCapsule.setModelId(note.getId());
                syncHandler.addNewSyncItem(newSyncCapsule);
                noteDataHelper.saveNote(note);
                syncHandler.resume(syncItem, false);
            } else {
                syncHandler.resumeWithFailure(syncItem);
            }
            return;
        }

        // Notes in a trashed notebook are skipped without error, so the item does not stay in the
        // queue.
        if (note.getZNotebook().getTrashed()) {
            Log.e("SyncManager", "ZNotebook is Trashed");
            syncHandler.resume(syncItem, false);
            return;
        }
        VersionNote versionNote = getVersionNote();
        long modifiedTime = note.getLastModifiedDate().getTime();
        // The version list is serialized by Gson, then quoted by JSONObject.quote, so "notes"
        // holds a JSON string and not a nested object. The booleans are concatenated as they are
        // and print as true, false or null.
        String notesJSONString = JSONObject.quote(new Gson().toJson(versionNote));
        Boolean isLocked = note.isLocked();
        Boolean isFavourite = note.getFavorite();
        Boolean parseSmart = note.getCanParse();
        // Example body:
        // {"modified_time":1700000000000,"notes":"[...]","is_locked":false,"favorite":true,"parse_smart":true}.
        String content = "{\"modified_time\":" + modifiedTime + ",\"notes\":" + notesJSONString + ",\"is_locked\":" + isLocked + ",\"favorite\":" + isFavourite + ",\"parse_smart\":" + parseSmart + "}";
        String finalZContent = noteDataHelper.getZContent(note, null);
        RequestBody requestFile = RequestBody.create(MediaType.parse("text/xml"), finalZContent);
        RequestBody description = RequestBody.create(MediaType.parse("text/json"), content);
        HashMap<String, RequestBody> fileMap = new HashMap<>();
        fileMap.put("JSONString", description);
        fileMap.put("attachment", requestFile);
        Cloud cloud =
                RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken());
        final Call call;
        PrivateShareDataHelper shareDataHelper = new PrivateShareDataHelper(noteDataHelper);
        // Notes shared with this user, directly or through a parent, go to the shared-note
        // endpoint. All others use the owner endpoint.
        if (shareDataHelper.isNoteOrParentSharedWithMe(note.getId())) {
            call = cloud.commitShareNote(note.getRemoteId(), fileMap, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        } else {
            call = cloud.commitNote(note.getRemoteId(), fileMap, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        }
        Log.logUrl(call.request().url().toString());
        // A successful commit only logs the result. It neither resumes the item nor updates the
        // note, so completion depends on the shared error and success paths elsewhere.
        call.enqueue(new APICallback<APINoteCard>(context, mExecutor) {
            @Override
            public void success(APINoteCard responseValue, Headers headers, int code) {
                Log.d("SyncManager", "Cache commit success");
            }


            @Override
            public void onFailure(retrofit2.Call<APINoteCard> call, Throwable throwable) {
                errorHandle(throwable, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler, call);
            }


        });
    }

    public void copyGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNoteGroup group = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if (group == null) {
            Log.d("SyncManager", "ZNoteGroup is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNoteGroup(group);

        // Copying a group needs remote ids for the group, its current notebook and its previous
        // notebook. Any missing id is stored as the group's error message and the item is marked
        // as an error, so no request goes out.
        if (TextUtils.isEmpty(group.getRemoteId())) {
            Log.e("SyncManager", "ZNoteGroup not yet created on remote.");
            group.setErrorMsg("ZNoteGroup not yet created on remote.");
            noteDataHelper.saveNoteGroup(group);
            syncHandler.markError(syncItem);
            return;
        }

        if (group.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            group.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNoteGroup(group);
            syncHandler.markError(syncItem);
            return;
        }

        if (TextUtils.isEmpty(group.getZNotebook().getRemoteId())) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            group.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNoteGroup(group);
            syncHandler.markError(syncItem);
            return;
        }

        if (group.getPrevnotebook() == null) {
            Log.e("SyncManager", "Previous ZNotebook is null");
            group.setErrorMsg("Previous ZNotebook is null");
            noteDataHelper.saveNoteGroup(group);
            syncHandler.markError(syncItem);
            return;
        }

        if (TextUtils.isEmpty(group.getPrevnotebook().getRemoteId())) {
            Log.e("SyncManager", "Previous ZNotebook ID is empty");
            group.setErrorMsg("Previous ZNotebook ID is empty");
            noteDataHelper.saveNoteGroup(group);
            syncHandler.markError(syncItem);
            return;
        }

        // The group is copied from its previous notebook into its current one. The note id
        // argument is an empty string, and the group id goes in the ids array.
        String sb = "{\"to_notebook_id\":\"" + group.getZNotebook().getRemoteId() + "\",\"ids\":[\"" + group.getRemoteId() + "\"]}";
        final Call call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .copyNote(group.getPrevnotebook().getRemoteId(), "", sb, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APINoteCardResponse>(context, mExecutor) {
            @Override
            public void success(APINoteCardResponse responseValue, Headers headers, int code) {
                // A response code other than 200 neither resumes nor fails the item.
                if (responseValue.getCode() == 200) {
                    syncHandler.resume(syncItem, true);
                    successHandle();
                }
            }

            @Override
            public void failure(APIError error) {
                // The error is dereferenced without a null check, unlike the update callback.
                group.setErrorMsg(error.getMessage());
                noteDataHelper.saveNoteGroup(group);
                failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void onFailure(retrofit2.Call<APINoteCardResponse> call, Throwable throwable) {
                group.setErrorMsg(getStackTrace(throwable));
                noteDataHelper.saveNoteGroup(group);
                errorHandle(throwable, syncItem, syncHandler, call);

            }

        });
    }

    public void copyNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());

        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        if (note.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if (ContentUtil$$ExternalSyntheticOutline0.m_4(note)) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            note.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        ZNote parentNote = noteDataHelper.getNoteForId(note.getPrevnoteId());
        if (parentNote == null) {
            Log.e("SyncManager", "Parent Note null");
            syncHandler.markError(syncItem);
            return;
        }

        if (TextUtils.isEmpty(parentNote.getRemoteId())) {
            Log.e("SyncManager", "Parent Note ID empty");
            syncHandler.markError(syncItem);
            return;
        }

        // Only a copy status of 13 is sent. Any other status means the copy is not pending, so the
        // item is resumed as not successful, without an error mark.
        if (note.getCopySyncStatus().intValue() != 13) {
            Log.e("SyncManager", "Copy Status Invalid:" + note.getCopySyncStatus());
            syncHandler.resume(syncItem, false);
            return;
        }

        String sb = "{\"to_notebook_id\":\"" + note.getZNotebook().getRemoteId() + "\"}";
        final retrofit2.Call call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .copyNote(note.getPrevnotebook().getRemoteId(), parentNote.getRemoteId(), sb, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APINoteCard>(context, mExecutor) {
            @Override
            public void success(APINoteCard apiNote, Headers headers, int code) {
                if (canWrite() && apiNote != null) {
                    // A copy counts as done only with 201. The new remote id is saved on the local
                    // copy after the handler is resumed.
                    if (apiNote.getCode() == 201) {
                        syncHandler.resume(syncItem, true);
                        note.setRemoteId(apiNote.getId());
                        noteDataHelper.saveNote(note);
                        successHandle();
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(retrofit2.Call<APINoteCard> call, Throwable throwable) {
                note.setErrorMsg(getStackTrace(throwable));
                noteDataHelper.saveNote(note);
                errorHandle(throwable, syncItem, syncHandler, call);
            }
        });
    }

    public void copyNoteInGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(note);
        // A copy needs the note's remote id. A note not yet created remotely is marked as an error
        // instead of waiting.
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.e("SyncManager", "ZNote not yet created on remote.");
            note.setErrorMsg("ZNote not yet created on remote.");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if (note.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if (ContentUtil$$ExternalSyntheticOutline0.m_4(note)) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            note.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        // The request body is built by string concatenation. Both ids are placed inside quotes
        // without escaping.
        String json = "{\"to_notebook_id\":\""+note.getZNotebook().getRemoteId()+"\",\"notecard_ids\":[\""+note.getRemoteId()+"\"]}";

        // The copy goes from the previous notebook's remote id into the current notebook's remote
        // id. getPrevnotebook() is not null-checked here.
        final Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .copyNoteInGroup(note.getPrevnotebook().getRemoteId(), json,
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {

            @Override
            public void success(APIJSONResponse apiJsonResponse, Headers headers, int responseCode) {
                if (apiJsonResponse == null) {
                    return;
                }
                // Only code 200 resumes the item. Any other code in the body leaves the item
                // unresolved here, because there is no resumeWithFailure branch.
                if (apiJsonResponse.getCode() == 200) {
                    syncHandler.resume(syncItem, true);
                    successHandle();
                }
            }

            @Override
            public void failure(APIError error) {
                note.setErrorMsg(error.getMessage());
                noteDataHelper.saveNote(note);
                failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                note.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNote(note);
                errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    public void createCover(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZCover cover = noteDataHelper.getNoteBookCoverForId(syncItem.getModelId());
        // A missing cover ends the item as not successful instead of as an error, unlike a missing
        // note in copyNoteInGroup.
        if (cover == null) {
            Log.d("SyncManager", "ZCoveris null");
            syncHandler.resume(syncItem, false);
            return;
        }

        // The JSON part names the cover after its local id. The file part's name comes from
        // getName() below.
        String json = "{\"name\":\"cover " + cover.getId() + "\"}";

        if (TextUtils.isEmpty(cover.getPreviewPath())) {
            Log.e("SyncManager", "ZCover path empty.");
            cover.setErrorMsg("ZCover path empty.");
            noteDataHelper.saveCover(cover);
            syncHandler.markError(syncItem);
            return;
        }

        File file = new File(cover.getPreviewPath());
        // The file at the preview path is sent as the attachment. Only an empty path is rejected
        // above; a path to a missing file is not.
        RequestBody attachment = RequestBody.create(MediaType.parse("image/jpg"), file);
        RequestBody data = RequestBody.create(MediaType.parse("text/json"), json);

        Map<String, RequestBody> data1 = new HashMap<>();
        data1.put("JSONString", data);
        // The map key carries the filename into the multipart Content-Disposition header. It does
        // this by closing the name quote and appending a filename attribute.
        data1.put("attachment\"; filename=\"" + cover.getName() + ".jpg", attachment);

        final Call<APICover> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .createCover(data1, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APICover>(context, mExecutor) {
            @Override
            public void success(APICover apiCover, Headers headers, int responseCode) {
                // When canWrite() is false the response is ignored and the sync item is not
                // resumed from this callback.
                if (canWrite()) {
                    // A null body returns without resuming, marking an error or calling
                    // successHandle.
                    if (apiCover == null) {
                        return;
                    }
                    if (apiCover.getCode() == 200) {
                        cover.setRemoteId(apiCover.getCover_id());
                        cover.setConstructiveSyncStatus(19);
                        noteDataHelper.saveCover(cover);
                        syncHandler.resume(syncItem, true);
                        successHandle();
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                // Error 4500 does not set the cover's error message. The item gets error code
                // 10001 and is saved, a 637 sync item is queued, and this item resumes as not
                // successful.
                if (error != null && error.getCode() == 4500) {
                    syncItem.setErrorCode(10001L);
                    syncCapsuleHelper.saveSyncCapsule(syncItem);
                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(637, -1L, 30);
                    syncHandler.addNewSyncItem(zSyncCapsule);
                    syncHandler.resume(syncItem, false);
                } else {
                    cover.setErrorMsg(error.getMessage());
                    noteDataHelper.saveCover(cover);
                    failureHandle(error, syncItem, syncHandler, call);
                }
            }

            @Override
            public void onFailure(Call<APICover> call, Throwable t) {
                cover.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveCover(cover);
                errorHandle(t, syncItem, syncHandler, call);
            }

        });
    }

    public void createNotebook(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // The notebook is looked up before the precondition check. If the check returns false,
        // this method returns with no further handling of the item.
        final ZNotebook zNotebook = noteDataHelper.getNoteBookForId(syncItem.getModelId());

        if (!SyncPreconditions.checkNotebookPreConditionsForCreate(noteDataHelper, syncItem, syncHandler, syncCapsuleHelper)) {
            return;
        }

        String apiNoteBook;
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The exclusion strategy controls which APINoteBook fields are left out of the create
        // request.
        gsonBuilder.setExclusionStrategies(new APINotebookCreateExcludeStrategy());
        apiNoteBook = gsonBuilder.create().toJson(APINoteBook.create(zNotebook));

        final Call<APINoteBook> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .createNotebook(apiNoteBook, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<APINoteBook>(context, mExecutor) {
            @Override
            public void success(APINoteBook notebook, Headers headers, int responseCode) {
                if (canWrite()) {
                    if (notebook == null) {
                        return;
                    }
                    if (notebook.getCode() == 200 || notebook.getCode() == 2951) {
                        // Refreshes the notebook before writing the remote id so that changes made
                        // while the request was in flight are not overwritten by the stale object.
                        noteDataHelper.refreshNotebook(zNotebook);
                        zNotebook.setRemoteId(notebook.getId());
                        // Code 2951 is treated as a success that also carries a sort-order clash.
                        // Every local notebook holding the returned sort order is moved, and a 921
                        // sync item is queued for each one. Only afterwards does the created
                        // notebook take that returned value.
                        if (notebook.getCode() == 2951) {
                            for (ZNotebook zNoteBook : noteDataHelper.getNoteBooksForSortOrder(notebook.getSortOrder())) {
                                ZNotebook previousNotebook = noteDataHelper.getPreviousNotebookForBookId(zNoteBook.getId());
                                ZNotebook nextBook = noteDataHelper.getNextNotebookForBookId(zNoteBook.getId());

                                if (previousNotebook != null && nextBook != null) {
                                    // Places the notebook halfway between its neighbours so that
                                    // it no longer shares the sort order the server reported as
                                    // taken. For example, neighbours at 10000.0 and 20000.0 give
                                    // 15000.0. The sum is a double, so the division does not
                                    // truncate.
                                    double newSortOrder = (previousNotebook.getSortOrder() + nextBook.getSortOrder()) / 2;
                                    zNoteBook.setSortOrder(newSortOrder);
                                } else if (previousNotebook != null) {
                                    // With no next notebook, this one moves 10000.0 past the
                                    // previous one. With no neighbours at all, the sort order
                                    // stays unchanged but is still saved and synced below.
                                    zNoteBook.setSortOrder(previousNotebook.getSortOrder() + 10000.0);
                                } else if (nextBook != null){
                                    zNoteBook.setSortOrder(nextBook.getSortOrder() - 10000.0);
                                }

                                noteDataHelper.saveNoteBook(zNoteBook);
                                ZSyncCapsule zsyncCard = syncCapsuleHelper.getSyncCapsule(921, zNoteBook.getId().longValue(), 30);
                                if (syncHandler != null) {
                                    syncHandler.addNewSyncItem(zsyncCard);
                                }
                            }
                            zNotebook.setSortOrder(notebook.getSortOrder());
                        }
                        zNotebook.setConstructiveSyncStatus(19);
                        noteDataHelper.saveNoteBook(zNotebook);
                        // A notebook that cannot be deleted is stored as the default notebook id.
                        // A 601 sync item is then queued.
                        if(!zNotebook.getDeletable()) { // Default Notebook
                            NoteBookBaseApplication.getInstance().getUserPreferences().setDefaultNotebookID(notebook.getId());
                            syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(601, 30));
                        }
                        syncHandler.resume(syncItem, true);
                        successHandle();
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }


            @Override
            public void failure(APIError error) {
                // This applies the same 4500 handling as createCover. The notebook's error message
                // is left untouched.
                if (error != null && error.getCode() == 4500) {
                    syncItem.setErrorCode(10001L);
                    syncCapsuleHelper.saveSyncCapsule(syncItem);
                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(637, -1L, 30);
                    syncHandler.addNewSyncItem(zSyncCapsule);
                    syncHandler.resume(syncItem, false);
                } else {
                    zNotebook.setErrorMsg(error.getMessage());
                    noteDataHelper.saveNoteBook(zNotebook);
                    failureHandle(error, syncItem, syncHandler, call);
                }
            }

            @Override
            public void onFailure(Call<APINoteBook> call, Throwable t) {
                zNotebook.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNoteBook(zNotebook);
                errorHandle(t, syncItem, syncHandler, call);
            }


        });
    }

    public void deleteNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.resume(syncItem, false);
            return;
        }
        noteDataHelper.refreshNote(note);
        // A note with no remote id has nothing to delete remotely. Its destructive sync status is
        // set to 19 and the item resumes as not successful.
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.e("SyncManager", "ZNote not yet created on remote.");
            note.setErrorMsg("ZNote not yet created on remote.");
            note.setDestructiveSyncStatus(19);
            noteDataHelper.saveNote(note);
            syncHandler.resume(syncItem, false);
            return;
        }

        // Only trashed notes are deleted remotely. Otherwise the pending delete is dropped with
        // status 19.
        if (!note.getTrashed()) {
            Log.e("SyncManager", "ZNote trash - false");
            note.setErrorMsg("ZNote trash - false");
            note.setDestructiveSyncStatus(19);
            noteDataHelper.saveNote(note);
            syncHandler.resume(syncItem, false);
            return;
        }

        if (note.getZNotebook() == null) {
            Log.e("SyncManager", "ZNotebook is null");
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.resume(syncItem, false);
            return;
        }

        // An empty notebook remote id marks an error, while the other failed checks in this method
        // resume the item.
        if(ContentUtil$$ExternalSyntheticOutline0.m_4(note)){
            Log.e("SyncManager", "ZNotebook ID is empty");
            note.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        final Call<APIDeleteResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .deleteNote(note.getZNotebook().getRemoteId(), note.getRemoteId(),
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<APIDeleteResponse>(context, mExecutor) {
            @Override
            public void success(APIDeleteResponse apiDeleteResponse, Headers headers, int responseCode) {
                if (canWrite()) {
                    if (apiDeleteResponse == null) {
                        return;
                    }
                    // As in copyNoteInGroup, a code other than 200 leaves the item without a
                    // resume call.
                    if (apiDeleteResponse.getCode() == 200) {
                        note.setDestructiveSyncStatus(19);
                        noteDataHelper.saveNote(note);
                        syncHandler.resume(syncItem, true);
                        successHandle();
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                // API errors go straight to the failure handler. The note's error message is not
                // recorded, unlike for network failures.
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<APIDeleteResponse> call, Throwable t) {
                note.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNote(note);
                errorHandle(t, syncItem, syncHandler, call);
            }

        });
    }

    public void deleteNotebook(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNotebook zNotebook = noteDataHelper.getNoteBookForId(syncItem.getModelId());

        if (zNotebook == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNotebook(zNotebook);

        // A notebook never created remotely needs no remote delete. Its delete is marked done with
        // status 19.
        if (TextUtils.isEmpty(zNotebook.getRemoteId())) {
            Log.e("SyncManager", "ZNotebook not yet created on remote.");
            zNotebook.setDestructiveSyncStatus(19);
            noteDataHelper.saveNoteBook(zNotebook);
            syncHandler.resume(syncItem, false);
            return;
        }

        // A notebook that is no longer trashed has its pending delete dropped.
        if (!zNotebook.getTrashed()) {
            Log.e("SyncManager", "ZNotebook not in trashed state.");
            zNotebook.setDestructiveSyncStatus(19);
            noteDataHelper.saveNoteBook(zNotebook);
            syncHandler.resume(syncItem, false);
            return;
        }

        // Status 7 is saved before the request. On success, 19 replaces it only if the status is
        // still 7 after a refresh, so a status changed meanwhile is kept.
        zNotebook.setDestructiveSyncStatus(7);
        noteDataHelper.saveNoteBook(zNotebook);

        final Call<APINoteBookResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .deleteNotebook(zNotebook.getRemoteId(),
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APINoteBookResponse>(context, mExecutor) {
            @Override
            public void success(APINoteBookResponse notebookResponse, Headers headers, int responseCode) {
                if (canWrite()) {
                    if (notebookResponse == null) {
                        return;
                    }
                    if (notebookResponse.getCode() == 200) {
                        noteDataHelper.refreshNotebook(zNotebook);
                        // The notebook was refreshed just above, so this checks the stored status
                        // rather than the one set before the call.
                        if (zNotebook.getDestructiveSyncStatus().intValue() == 7) {
                            zNotebook.setDestructiveSyncStatus(19);
                        }
                        noteDataHelper.saveNoteBook(zNotebook);
                        syncHandler.resume(syncItem, true);
                        successHandle();
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                // For error 1039 the local notebook is untrashed and its delete is marked done
                // with status 19. The user profile is flagged as synced, and a fresh 600 sync item
                // is queued. This item then resumes as not successful.
                if (error.getCode() == 1039) {
                    noteDataHelper.markNoteBookAsUnTrashed(zNotebook);
                    zNotebook.setDestructiveSyncStatus(19);
                    noteDataHelper.saveNoteBook(zNotebook);
                    NoteBookBaseApplication.getInstance().getUserPreferences().setUserProfileSynced(true);
                    ZSyncCapsule syncCapsule = new ZSyncCapsule();
                    syncCapsule.setSyncType(600);
                    syncHandler.addNewSyncItem(syncCapsule);
                    syncHandler.resume(syncItem, false);
                } else {
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(Call<APINoteBookResponse> call, Throwable t) {
                zNotebook.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNoteBook(zNotebook);
                errorHandle(t, syncItem, syncHandler, call);
            }

        });
    }

    /**
     * Calls the cloud DELETE <b>resource</b> API.
     * @param syncItem the current sync item that needs to be executed
     * @param syncHandler the sync controller
     */
    public void deleteResource (final ZSyncCapsule syncItem, final SyncHandler syncHandler) {

        final ZResource resource = noteDataHelper.getResourceForId(syncItem.getModelId());

        if (resource == null) {
            Log.d("SyncManager","Resource is null");
            syncHandler.markError(syncItem);
            return;
        }

        // The row is refreshed before its remote id is read, so an id stored after this object was
        // loaded is still seen.
        noteDataHelper.refreshResource(resource);

        if (TextUtils.isEmpty(resource.getRemoteId())) {
            Log.e("SyncManager","Resource ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if (resource.getZNote() == null) {
            Log.d("SyncManager","ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        // Each parent is refreshed before its remote id is read, for the same reason as the
        // resource itself.
        noteDataHelper.refreshNote(resource.getZNote());

        if (TextUtils.isEmpty(resource.getZNote().getRemoteId())) {
            Log.e("SyncManager","ZNote ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if (resource.getZNote().getZNotebook() == null) {
            Log.d("SyncManager","ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNotebook(resource.getZNote().getZNotebook());

        if (TextUtils.isEmpty(resource.getZNote().getZNotebook().getRemoteId())) {
            Log.e("SyncManager","ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        // Every remote id used here was checked non-empty above, after a refresh, so the path is
        // built only from ids the server has issued.
        Call call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .deleteResource(resource.getZNote().getZNotebook().getRemoteId(), resource.getZNote().getRemoteId(), resource.getRemoteId(),
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void success(APIJSONResponse response, Headers headers, int retryCount) {

                // A null response, or canWrite() returning false, returns without calling the
                // handler, so neither resume nor a failure is reported for this item.
                if (!canWrite() || response == null) {
                    return;
                }

                if (response.getCode() == 200) {
                    // Runs only for a 200 code: the local files go to garbage and the row is
                    // removed. Any other code leaves the resource and its files in place and calls
                    // resumeWithFailure.
                    getZAppDataHelper().putInGarbage(resource.getPath());
                    getZAppDataHelper().putInGarbage(resource.getPreviewPath());
                    noteDataHelper.removeResource(resource);

                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void onFailure(Call<APIJSONResponse> callInner, Throwable t) {
                errorHandle(t, syncItem, syncHandler, callInner);
            }
        });

    }

    /**
     * Calls the cloud DELETE <b>share options</b> API for a Note.
     * <pre>Deletion of shareoptions note correspondingly sets shared_public = false at the note table</pre>
     * @param syncItem the current sync item that needs to be executed
     * @param syncHandler the sync controller
     */
    public void deleteShareOptionsNote (final ZSyncCapsule syncItem, final SyncHandler syncHandler) {

        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());

        if (note == null) {
            Log.d("SyncManager","ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNote(note);

        // A note with no remote id was never created on the server, so a 301 capsule for this note
        // is queued and this share delete is marked as an error.
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.e("SyncManager", "ZNote Remote id is empty, sending create command");
            note.setErrorMsg("ZNote Remote id is empty,  sending create command");
            ZSyncCapsule noteCapsule = new ZSyncCapsule();
            noteCapsule.setSyncType(301);
            noteCapsule.setModelId(note.getId());
            syncHandler.addNewSyncItem(noteCapsule);
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if ( note.getZNotebook() == null) {
            Log.d("SyncManager","ZNotebook is null");
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        // The helper's result is treated like the empty-notebook-id checks in deleteResource, and
        // that log text is used when it returns true.
        if (ContentUtil$$ExternalSyntheticOutline0.m_4(note)) {
            Log.e("SyncManager","ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        Call call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .deleteShareOptionsNote(note.getZNotebook().getRemoteId(), note.getRemoteId(),NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());


        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void success(APIJSONResponse response, Headers headers, int retryCount) {

                if (!canWrite() || response == null) {
                    return;
                }

                if (response.getCode() == 200) {
                    note.setSharedPublic(false);
                    note.setPublicShareUrl(null);
                    noteDataHelper.saveNote(note);

                    // A new capsule is used so the success packet goes to resume without changing
                    // syncItem; it copies syncItem's id and sync type.
                    ZSyncCapsule capsule = new ZSyncCapsule();
                    capsule.setId(syncItem.getId());
                    capsule.setSyncType(syncItem.getSyncType());
                    capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(note.getId().toString(), "SHARE_DELETE", "NOTE"));

                    syncHandler.resume(capsule, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }

            }

            @Override
            public void onFailure(Call<APIJSONResponse> callInner, Throwable t) {
                // The stack trace and status 4 are saved on the note before errorHandle, so the
                // failure stays on the note row.
                note.setErrorMsg(getStackTrace(t));
                note.setConstructiveSyncStatus(4);
                noteDataHelper.saveNote(note);

                errorHandle(t, syncItem, syncHandler, callInner);
            }

            @Override
            public void failure(APIError error) {
                // Each listed code has its own local outcome. 1081, 1051 and 1065 remove the note.
                // 1044, 1064 and 1143 set status 19. 1050 marks the note deleted and calls
                // resumeWithFailure. All other codes record the message, set status 4 and go to
                // the shared failure path.
                if (error.getCode() == 1081) {
                    noteDataHelper.removeNote(note);
                    syncHandler.resume(syncItem, false);
                }else if (error.getCode() == 1044 ||
                        error.getCode() == 1064 ||
                        error.getCode() == 1143) {
                    note.setConstructiveSyncStatus(19);
                    noteDataHelper.saveNote(note);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1050) {
                    noteDataHelper.markNoteDeleted(note);
                    syncHandler.resumeWithFailure(syncItem);
                } else if (error.getCode() == 1051 ||
                        error.getCode() == 1065) {
                    noteDataHelper.removeNote(note);
                    syncHandler.resume(syncItem, false);
                } else {
                    note.setErrorMsg(error.getMessage());
                    note.setConstructiveSyncStatus(4);
                    noteDataHelper.saveNote(note);
                    failureHandle(error, syncItem, syncHandler, call);
                }
            }
        });

    }

    /**
     * Downloads html from the given url.
     * @param syncItem the current sync item that needs to be executed
     * @param syncHandler the sync controller
     */
    public void downloadHtmlFromUrl(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {

        String linkUrl = (String) syncItem.getSyncObject();

        if (TextUtils.isEmpty(linkUrl)) {
            Log.e("SyncManager", "URL is null");
            syncHandler.markError(syncItem);
            return;
        }

        // The base URL is a placeholder Retrofit needs to build. downloadHtmlUrl gets the full
        // link, so the request goes to that link and not to localhost.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://localhost");
        // Each call creates a new single-thread executor for callbacks, and no code here shuts it
        // down.
        builder.callbackExecutor(Executors.newSingleThreadExecutor());
        Retrofit retrofit = builder.build();

        Cloud cloud = retrofit.create(Cloud.class);

        Call call = cloud.downloadHtmlUrl(linkUrl);
        Log.logUrl(call.request().url().toString());

        // A null context is passed to APICallback, unlike the cloud calls, which pass the app
        // context and mExecutor.
        call.enqueue(new APICallback<ResponseBody>(null) {
            @Override
            public void success(ResponseBody responseBody, Headers headers, int retryCount) {
                // A null body, or an exception while reading it, only logs; resume is never called
                // for this item on those paths.
                if (responseBody != null) {
                    try {
                        syncItem.setCloudSyncPacket(syncCapsuleHelper.getHtmlSuccessPacket(responseBody.string(),"DOWNLOAD","HTML"));
                        syncHandler.resume(syncItem, true);
                    } catch (Exception e) {
                        Log.logException(e);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void onFailure(Call<ResponseBody> callInner, Throwable t) {
                errorHandle(t, syncItem, syncHandler, callInner);
            }
        });


    }

    /**
     * Downloads public cover with UDServer config
     * @param syncItem the current sync item that needs to be executed
     * @param syncHandler the sync controller
     */
    public void downloadPublicCover_UD(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZPublicCover cover = getZAppDataHelper().getPublicCoverForId(syncItem.getModelId());

        if (cover == null) {
            Log.d("SyncManager", "Cover is null");
            syncHandler.markError(syncItem);
            return;
        }

        // A cover already marked as downloaded counts as a success and makes no request.
        if (Boolean.TRUE.equals(cover.getDownloaded())) {
            Log.e("SyncManager", "Cover already downloaded");
            syncHandler.resume(syncItem, true);
            return;
        }

        if (TextUtils.isEmpty(cover.getRemoteId())) {
            Log.e("SyncManager", "Cover id is null");
            syncHandler.markError(syncItem);
            return;
        }

        // An array is used so the listener's anonymous class can change the flag. Nothing in this
        // method reads it afterwards.
        final boolean[] sendResumeSignal = {false};

        APIUDSRequest udsRequest = new APIUDSRequest();
        udsRequest.setResource_type("public_cover");
        String fields = new Gson().toJson(udsRequest);

        final long downloadStartTime = ContentUtil$$ExternalSyntheticOutline0.m();

        // The cached UDS client is dropped first, so the progress listener passed below is
        // attached to a new client.
        UDSRestClient.invalidateCloud();
        Call<ResponseBody> call = UDSRestClient.cloud(syncItem.getUrlPrefix(),
                syncItem.getBaseDomain(),
                syncItem.isPfx(), new UDSRestClient.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // The progress percentage is a float ratio truncated to int. For example, 512 of
                // 2048 bytes gives 25. If contentLength is zero or less, the result is not a real
                // percentage, but done still ends the download.
                int progress = (int) ((float)bytesRead/contentLength * 100);

                if (progress > 1 && !sendResumeSignal[0]) {
                    sendResumeSignal[0] = true;
                }
                // The cover is marked as downloaded once the stream finishes, before success()
                // writes the file. If that write fails, the flag stays true.
                if (progress >= 100 || done) {
                    Log.d("SyncManager", "Public Cover Download finished. Took " + (ContentUtil$$ExternalSyntheticOutline0.m() - downloadStartTime) + "ms");
                    cover.setDownloaded(true);
                    getZAppDataHelper().insertOrUpdate(cover);
                }
            }

            @Override
            public void onError() {
            }
        }, syncItem.getoAuthToken(),true).downloadFromUDServer(getXService(), cover.getRemoteId(), fields);

        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
            @Override
            public void success(ResponseBody response, Headers headers, int retryCount) {
                // The real result is carried in a "code" header. If the header is missing, the
                // server is treated as not supporting UDS, and the normal public cover download
                // runs instead.
                if (headers.get("code") != null && !TextUtils.isEmpty(headers.get("code"))) {
                    // A "code" value that is not numeric makes parseInt throw here, outside any
                    // try block.
                    int responseCode = Integer.parseInt(headers.get("code"));
                    if (responseCode == 200) {
                        // With a 200 code but no body, the method returns without calling resume.
                        if (response == null) {
                            return;
                        }
                        try {
                            if (TextUtils.isEmpty(cover.getName())) {
                                cover.setName(StorageUtils.getFileName());
                            }

                            // The file extension is taken from the part of the Content-Type after
                            // the slash, so "image/jpeg" gives "jpeg". When no type is given it
                            // falls back to png.
                            String extension = "png";
                            MediaType mediaType = response.contentType();
                            if (mediaType != null && mediaType.toString().contains("/")) {
                                String[] split = mediaType.toString().split("/");
                                if (split.length > 1) {
                                    extension = split[1];
                                }
                            }
                            String coverSavedPath = storageUtil.writeCustomCover(response.byteStream(), cover.getName(), extension);
                            cover.setPath(coverSavedPath);
                            // A preview that fails to build is logged and the cover is still kept,
                            // with only its full-size path set.
                            try {
                                String coverPreviewUrl = storageUtil.prepareCoverPreview(coverSavedPath, cover.getName(), extension);
                                cover.setPreviewPath(coverPreviewUrl);
                            } catch (IOException e) {
                                Log.logException(e);
                            }
                            cover.setDownloaded(true);
                            getZAppDataHelper().insertOrUpdate(cover);
                        } catch (Exception e) {
                            Log.logException(e);
                        }
                        // This runs even if saving the cover threw above, so the queue moves on in
                        // either case.
                        syncHandler.resume(syncItem, true);
                    } else {
                        APIError error = new APIError();
                        error.setCode(responseCode);
                        error.setMessage(headers.get("message"));
                        // A non-200 code in the header is sent to failure(), which uses the same
                        // fallback as a transport error.
                        failure(error);
                    }
                } else {
                    Log.d("SyncManager", "Header not found, fallback to normal public cover download");
                    cover.setDownloaded(false);
                    getZAppDataHelper().insertOrUpdate(cover);
                    getPublicCover(syncItem, syncHandler);
                }
            }

            @Override
            public void failure(APIError error) {
                // On every UDS failure the downloaded flag is reset and getPublicCover runs, so
                // each failure is retried once through the normal download path.
                cover.setDownloaded(false);
                getZAppDataHelper().insertOrUpdate(cover);
                getPublicCover(syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<ResponseBody> callInner, Throwable t) {
                cover.setDownloaded(false);
                getZAppDataHelper().insertOrUpdate(cover);
                getPublicCover(syncItem, syncHandler);
            }
        });

    }

    /**
     * Downloads a resource from its external URL.
     * @param syncItem the current sync item that needs to be executed
     * @param syncHandler the sync controller
     */
    public void downloadResourceFromAlienCloud(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZResource resource = noteDataHelper.getResourceForId(syncItem.getModelId());

        // The queue is resumed at once, before any checks, so this download never holds the queue.
        // Later branches call resume again for the same item.
        syncHandler.resume(syncItem, false);

        if (resource == null) {
            Log.d("SyncManager", "Resource is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshResource(resource);

        if (TextUtils.isEmpty(resource.getUrl())) {
            Log.e("SyncManager", "Resource URL empty");
            syncHandler.resume(syncItem, false);
            return;
        }

        // Only URLs that pass this check are requested. Any other URL resumes without a failure
        // packet.
        if (!URLUtil.isNativeURLValidCheck(resource.getUrl())) {
            Log.e("SyncManager", "Not a valid URL: " + resource.getUrl());
            syncHandler.resume(syncItem, false);
            return;
        }

        // A download-started packet is sent to the handler before the request is queued.
        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket(String.valueOf(resource.getId()), "DOWNLOAD", "RESOURCE"));
        syncHandler.notify(syncItem);

        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("http://localhost");
            builder.callbackExecutor(Executors.newSingleThreadExecutor());
            Retrofit retrofit = builder.build();
            Cloud cloud = retrofit.create(Cloud.class);

            final Call<ResponseBody> call = cloud.downloadUrl(resource.getUrl());
            Log.logUrl(call.request().url().toString());

            call.enqueue(new APICallback<ResponseBody>(null) {
                @Override
                public void success(ResponseBody response, Headers headers, int retryCount) {
                    if (response != null) {

                        try {

                            // The body is never read or stored here; only the success packet is
                            // sent.
                            syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(syncItem.getModelId().toString(),"DOWNLOAD","RESOURCE"));
                            syncHandler.notify(syncItem);
                            syncHandler.resume(syncItem, true);

                        } catch (Exception e) {
                            Log.logException(e);
                        }
                    }
                }

                @Override
                public void failure(APIError error) {
                    syncItem.setCloudSyncPacket(syncCapsuleHelper.getFailurePacket(syncItem.getModelId().toString(),"DOWNLOAD","RESOURCE", error.getCode()));
                    syncHandler.notify(syncItem);
                    syncHandler.resume(syncItem, false);
                    // Status 19 is set after resume on every failure path, including the catch
                    // below.
                    resource.setConstructiveSyncStatus(19);
                    noteDataHelper.saveResource(resource);
                }

                @Override
                public void onFailure(Call<ResponseBody> callInner, Throwable t) {
                    // 9998 is the same code errorHandle stores for transport failures.
                    syncItem.setCloudSyncPacket(syncCapsuleHelper.getFailurePacket(syncItem.getModelId().toString(),"DOWNLOAD","RESOURCE", 9998));
                    syncHandler.notify(syncItem);
                    syncHandler.resume(syncItem, false);
                    resource.setConstructiveSyncStatus(19);
                    noteDataHelper.saveResource(resource);
                }
            });

        } catch (Exception e) {
            syncHandler.resume(syncItem, false);
            resource.setConstructiveSyncStatus(19);
            noteDataHelper.saveResource(resource);
            Log.logException(e);
        }
    }

    /**
     * Records a transport-level failure on the capsule and decides whether the
     * sync queue holds, resumes with failure or marks the item as an error.
     */
    public void errorHandle(Throwable t, ZSyncCapsule syncItem, SyncHandler syncHandler, Call call) {
        // The capsule is saved with 9998 only while an account is logged in, so nothing is saved
        // after logout.
        syncItem.setErrorCode(9998L);
        AccountUtil accountUtil = new AccountUtil();
        if (accountUtil.isLoggedIn()) {
            syncCapsuleHelper.saveSyncCapsule(syncItem);
        }

        // For type 401, the error code is copied to any pending 305 and 338 capsules for the same
        // model.
        if (syncItem.getSyncType() == 401) {
            ZSyncCapsule shareCapsule = syncCapsuleHelper.getSyncCapsuleForModelIdAndType(305, syncItem.getModelId());
            if (shareCapsule != null) {
                shareCapsule.setErrorCode(syncItem.getErrorCode());
                accountUtil = new AccountUtil();
                if (accountUtil.isLoggedIn()) {
                    syncCapsuleHelper.saveSyncCapsule(shareCapsule);
                }
            }

            ZSyncCapsule changeModeCapsule = syncCapsuleHelper.getSyncCapsuleForModelIdAndType(338, syncItem.getModelId());
            if (changeModeCapsule != null) {
                changeModeCapsule.setErrorCode(syncItem.getErrorCode());
                accountUtil = new AccountUtil();
                if (accountUtil.isLoggedIn()) {
                    syncCapsuleHelper.saveSyncCapsule(changeModeCapsule);
                }
            }
        }

        if (t != null) {
            // call is used without a null check, so every caller must pass the call that failed.
            Log.c("SyncManager","Sync Exception", call.request().method(), call.request().url().toString(), Log.getStackTraceAsString(t));

            Log.e("SyncManager",t.getMessage());
            // A failed host lookup or connect gets an error packet, but only for capsules where
            // getRobot() is false. The packet goes in a new capsule sent through notify.
            if (t instanceof UnknownHostException || t instanceof ConnectException) {
                if (syncCapsuleHelper != null) {
                    if (!syncItem.getRobot()) {
                        CloudSyncPacket cloudSyncPacket = syncCapsuleHelper.getErrorPacket(9998,syncItem.getSyncType());
                        ZSyncCapsule syncCapsule = new ZSyncCapsule();
                        syncCapsule.setCloudSyncPacket(cloudSyncPacket);
                        if (syncHandler != null) {
                            syncHandler.notify(syncCapsule);
                        }
                    }
                }
                if (syncHandler != null) {
                    // Type 801 is always marked as an error. For other types, priority 60 calls
                    // holdOn, and every other priority calls resumeWithFailure.
                    if (syncItem.getSyncType() == 801) {
                        syncHandler.markError(syncItem);
                    } else {
                        if (syncItem.getPriority() == 60) {
                            syncHandler.holdOn(false, syncItem);
                        } else {
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                }
            } else if (t instanceof SSLException) {
                if (syncCapsuleHelper != null) {
                    if (!syncItem.getRobot()) {
                        // SSL failures set a 701 packet on syncItem itself, and no notify is sent
                        // here.
                        syncItem.setCloudSyncPacket(syncCapsuleHelper.getErrorPacket(701, syncItem.getSyncType()));
                    }
                }
                if (syncHandler != null) {
                    if (syncItem.getSyncType() == 801) {
                        syncHandler.markError(syncItem);
                    } else {
                        if (syncItem.getPriority() == 60) {
                            syncHandler.holdOn(false, syncItem);
                        } else {
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                }
            } else if (syncHandler != null) {
                if (syncItem.getSyncType() == 801) {
                    syncHandler.markError(syncItem);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }
        }
    }

    /**
     * Shared handler for API errors with no specific handling. It records certain codes in user
     * preferences, may surface the error to the UI, stores the code on the capsule, and then marks
     * the item as errored or retries it.
     */
    public void failureHandle(APIError error, ZSyncCapsule syncItem, SyncHandler syncHandler, Call call) {
        String errorJson = new Gson().toJson(error);
        Log.c("SyncManager","Unhandled Error",call.request().method(),call.request().url().toString(),errorJson);
        UserPreferences prefs = NoteBookBaseApplication.getInstance().getUserPreferences();
        // Codes 1000 and 1009 are both stored as 1009, so the UI sees a single code for either.
        // The checks below are separate ifs rather than else-ifs, but each compares against a
        // different code, so at most one of them matches.
        if(error.getCode() == 1009 || error.getCode() == 1000){
            prefs.setSyncErrorCode(1009);
        }if(error.getCode() == 1160){
            prefs.setSyncErrorCode(1160);
            // For 1160 the error message is kept as the access link, so the message text has to be
            // usable as a link for this code.
            prefs.setZohoOneAccessLink(error.getMessage());
        }if(error.getCode() == 1155){
            prefs.setSyncErrorCode(1155);
        }if(error.getCode() == 1138){
            prefs.setSyncErrorCode(1138);
        }
        Log.e("SyncManager","Unhandled Failure: "+error.getCode());
        // The UI is told about the error for non-robot items of an error-responsive sync type, for
        // priority-60 items, and for codes 1009, 1138, 1100 and 1160 whatever the item.
        if((!syncItem.getRobot() && SyncType.isErrorResponsiveType(syncItem.getSyncType())) ||
                syncItem.getPriority().intValue() == 60 ||
                error.getCode() == 1009 || error.getCode() == 1138 || error.getCode() == 1100 ||
                error.getCode() == 1160) {
            informErrorToUI(error.getCode(), syncItem.getSyncType(), syncHandler);
        }

        // The error code is saved on the capsule before markError or resumeWithFailure runs, so
        // the stored row already carries it when the handler acts.
        syncItem.setErrorCode((long) error.getCode());
        syncCapsuleHelper.saveSyncCapsule(syncItem);
        Analytics.INSTANCE.logEvent("CloudBroker", "APIError", String.valueOf(error.getCode()), String.valueOf(syncItem.getSyncType()));

        // Priority-60 items and items already attempted once are marked as errored with no retry.
        // Every other item goes back through resumeWithFailure.
        if(syncItem.getPriority().intValue() == 60){
            syncHandler.markError(syncItem);
        }else if (syncItem.getAttempted() == 1){
            syncHandler.markError(syncItem);
        } else {
            syncHandler.resumeWithFailure(syncItem);
        }
    }

    /**
     * Accepts the name only when it resolves to an entry directly inside dir. Names such as
     * "../x", "a/b" or an absolute path canonicalize to some other parent and are rejected. An
     * empty or null name, or any I/O error while resolving, also returns false.
     */
    private boolean isDirectChild(String dir, String name) {
        if (TextUtils.isEmpty(name))
            return false;
        try {
            File parent = new File(dir).getCanonicalFile();
            File child = new File(dir, name).getCanonicalFile();
            return parent.equals(child.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    public CloudBrokerHelper getCloudBrokerHelper() {
        if (cloudBrokerHelper == null)
            cloudBrokerHelper = new CloudBrokerHelper(context, noteDataHelper, syncCapsuleHelper);
        return cloudBrokerHelper;
    }

    /**
     * Fetches one page of versions for a note. The local note, its remote id, its notebook and the
     * notebook's remote id must all exist; if any is missing, the item is marked as errored before
     * a request is built.
     */
    public void getNoteVersion(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if(note == null){
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        // Reloads the note so the remote-id checks below see the current stored values and not a
        // stale cached object.
        noteDataHelper.refreshNote(note);

        if(TextUtils.isEmpty(note.getRemoteId())){
            Log.e("SyncManager", "ZNote not yet created on remote.");
            syncHandler.markError(syncItem);
            return;
        }

        if(note.getZNotebook() == null){
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }

        if(TextUtils.isEmpty(note.getZNotebook().getRemoteId())){
            Log.e("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        // A negative start index is clamped to 0. A page size of 10 is requested from that offset,
        // so startIndex 20 asks for versions 20 to 29.
        int startIndex = syncItem.getStartIndex();
        if(startIndex <= 0)
            startIndex = 0;

        Call<APIVersionResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getNoteVersion(note.getZNotebook().getRemoteId(), note.getRemoteId(), 10, startIndex,
                NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIVersionResponse>(context,mExecutor) {
            @Override
            public void onFailure(Call<APIVersionResponse> call, Throwable error) {
                errorHandle(error, syncItem, syncHandler,call);
            }

            @Override
            public void failure(APIError error) {
                // Code 1051 removes the local note and resumes without success instead of counting
                // as a failure.
                if(error.getCode() == 1051){
                    noteDataHelper.removeNote(note);
                    syncHandler.resume(syncItem, false);
                }else
                failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void success(APIVersionResponse response, Headers headers, int statusCode) {
                // A null body returns without calling resume or markError, so the item gets no
                // completion call from this callback.
                if(response == null)
                    return;

                switch (response.getCode()){
                    case 200:
                        ZSyncCapsule syncCapsule = new ZSyncCapsule();
                        syncCapsule.setId(syncItem.getId());
                        syncCapsule.setSyncType(syncItem.getSyncType());
                        // This is a fresh capsule carrying only the id, the type and the response.
                        // It is used to notify listeners, while the original syncItem is what gets
                        // resumed.
                        syncCapsule.setSyncObject(response);

                        CloudSyncPacket cloudSyncPacket = syncCapsuleHelper.getSuccessPacket("", "VERSION_FETCH", "NOTE");
                        cloudSyncPacket.setApiVersionResponse(response);
                        syncCapsule.setCloudSyncPacket(cloudSyncPacket);
                        syncHandler.notify(syncCapsule);
                        syncHandler.resume(syncItem, true);
                        break;

                    default:
                        syncHandler.resumeWithFailure(syncItem);
                        break;

                }
            }
        });
    }

    public PaidFrameworkUtils getPaidFrameworkUtils() {
        if (null == mPaidFrameworkUtils)
            mPaidFrameworkUtils = PaidFrameworkUtils.getInstance();
        return mPaidFrameworkUtils;
    }

    public PrivateShareDataHelper getPrivateShareDataHelper() {
        if (null == privateShareDataHelper)
            privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
        return privateShareDataHelper;
    }

    public void getPublicCover(ZSyncCapsule syncItem, SyncHandler syncHandler) {
        CoverCloudBroker broker = new CoverCloudBroker(context, this, syncCapsuleHelper);
        broker.getPublicCover(syncItem, syncHandler);
    }

    public void getPublicCovers(ZSyncCapsule syncItem, SyncHandler syncHandler) {
        CoverCloudBroker broker = new CoverCloudBroker(context, this, syncCapsuleHelper);
        broker.getPublicCovers(syncItem, syncHandler);
    }

    /**
     * Fetches resource metadata from the server and applies deletes, trashes, edits or renames
     * locally. Notes of type "note/file" use the file-resource endpoint, which changes more local
     * note state than the generic endpoint does.
     */
    public void getResourceDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZResource resource = noteDataHelper.getResourceForId(syncItem.getModelId());
        if(resource == null){
            Log.d("SyncManager", "Resource is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshResource(resource);

        // A resource that has no remote id yet is resumed without success rather than errored,
        // unlike the missing parent checks below.
        if(TextUtils.isEmpty(resource.getRemoteId())){
            Log.e("SyncManager", "Resource ID is empty");
            syncHandler.resume(syncItem, false);
            return;
        }

        if(resource.getZNote() == null){
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNote(resource.getZNote());
        if(TextUtils.isEmpty(resource.getZNote().getRemoteId())){
            Log.e("SyncManager", "ZNote ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if(resource.getZNote().getZNotebook() == null){
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNotebook(resource.getZNote().getZNotebook());

        if(TextUtils.isEmpty(resource.getZNote().getZNotebook().getRemoteId())){
            Log.e("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if(resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")){
            final Call<APIResourceDetailResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getFileResourceDetail(resource.getZNote().getZNotebook().getRemoteId(), resource.getZNote().getRemoteId(), resource.getRemoteId(),
                    NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
            Log.logUrl(call.request().url().toString());
            call.enqueue(new APICallback<APIResourceDetailResponse>(context,mExecutor) {
                @Override
                public void onFailure(Call<APIResourceDetailResponse> call, Throwable error) {
                    errorHandle(error, syncItem, syncHandler,call);
                }

                @Override
                public void failure(APIError error) {
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }

                @Override
                public void success(APIResourceDetailResponse response, Headers headers, int statusCode) {
                    // If writing is not allowed or the body is null, nothing is saved and the item
                    // is neither resumed nor marked.
                    if(!canWrite() || response == null)
                        return;

                    switch (response.getCode()){
                        case 200:

                            // The detected-objects text and the OCR text are joined with one space
                            // to feed the view and search data.
                            noteDataHelper.updateViewPojoAndSearchPojo(resource, response.getObjects_detected()+" "+response.getOcr_text());

                            ZSyncCapsule syncCapsule;
                            CloudSyncPacket cloudSyncPacket;
                            ResourceDetail resourceDetail = new ResourceDetail();
                            resourceDetail.setFileName(response.getName());
                            // setActive gets true when the resource is deleted or trashed, which
                            // is the reverse of what the name suggests. Receivers of
                            // resourceDetail depend on this value as it stands.
                            resourceDetail.setActive(response.isdeleted() || response.istrashed());
                            resourceDetail.setVersion(response.getDocs_version_id());
                            resourceDetail.setDownload_url(response.getDownload_url());
                            resourceDetail.setOriginal_resource_id(response.getOriginal_resource_id());
                            resourceDetail.setOcr_resource_id(response.getOcr_resource_id());
                            // Deletion removes the local file and marks the note both deleted and
                            // removed. Trashing, below, only marks it deleted and keeps the file.
                            // Both paths set destructive sync status 6 and queue a type-303
                            // capsule for the note at priority 30.
                            if(response.isdeleted() ){
                                getStorageUtil().deleteFile(resource.getPath());
                                resource.setRemoved(true);
                                noteDataHelper.markNoteDeleted(resource.getZNote());
                                noteDataHelper.markNoteRemoved(resource.getZNote());
                                resource.getZNote().setDestructiveSyncStatus(6);
                                noteDataHelper.saveNote(resource.getZNote());
                                ZSyncCapsule capsuleDownloadHandle = syncCapsuleHelper.getSyncCapsule(303, resource.getZNote().getId().longValue(), 30);
                                syncHandler.addNewSyncItem(capsuleDownloadHandle);

                                syncCapsule = new ZSyncCapsule();
                                cloudSyncPacket = syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail, "DELETE", "RESOURCE");
                                syncCapsule.setCloudSyncPacket(cloudSyncPacket);
                                // The same capsule object is notified twice, first with the
                                // resource packet and then with the note packet, so listeners must
                                // read the packet during notify and not keep the capsule.
                                syncHandler.notify(syncCapsule);

                                cloudSyncPacket = syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail, "TRASH", "NOTE");
                                syncCapsule.setCloudSyncPacket(cloudSyncPacket);
                                syncHandler.notify(syncCapsule);

                                cloudSyncPacket = syncCapsuleHelper.getSuccessPacket(resource.getRemoteId(), "DELETE", "RESOURCE");
                                // The success packet goes on syncItem so that the resume call
                                // below carries the outcome of this branch.
                                syncItem.setCloudSyncPacket(cloudSyncPacket);
                            }else if(response.istrashed()){
                                resource.setRemoved(true);
                                noteDataHelper.markNoteDeleted(resource.getZNote());
                                resource.getZNote().setDestructiveSyncStatus(6);
                                noteDataHelper.saveNote(resource.getZNote());
                                ZSyncCapsule capsuleDownloadHandle = syncCapsuleHelper.getSyncCapsule(303, resource.getZNote().getId().longValue(), 30);
                                syncHandler.addNewSyncItem(capsuleDownloadHandle);

                                syncCapsule = new ZSyncCapsule();
                                cloudSyncPacket = syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail, "TRASH", "RESOURCE");
                                syncCapsule.setCloudSyncPacket(cloudSyncPacket);
                                syncHandler.notify(syncCapsule);

                                cloudSyncPacket = syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail, "TRASH", "NOTE");
                                syncCapsule.setCloudSyncPacket(cloudSyncPacket);
                                syncHandler.notify(syncCapsule);

                                cloudSyncPacket = syncCapsuleHelper.getSuccessPacket(resource.getRemoteId(), "TRASH", "RESOURCE");
                                syncItem.setCloudSyncPacket(cloudSyncPacket);
                            }else if(response.isedited()){
                                resource.setStatus(8004);
                                syncCapsule = new ZSyncCapsule();
                                cloudSyncPacket = syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail, "UPDATE", "RESOURCE");
                                syncCapsule.setCloudSyncPacket(cloudSyncPacket);
                                syncHandler.notify(syncCapsule);

                                cloudSyncPacket = syncCapsuleHelper.getSuccessPacket(resource.getRemoteId(), "UPDATE", "RESOURCE");
                                syncItem.setCloudSyncPacket(cloudSyncPacket);
                            }else if(response.isrenamed()){
                                String resourceDir = getStorageUtil().getStoragePath() + File.separator + resource.getZNote().getName() + File.separator + resource.getName();
                                // The server-supplied name is used on disk only if it stays a
                                // direct child of the resource directory. Otherwise the local file
                                // keeps its old name and path, but the packets below are still
                                // sent.
                                if (isDirectChild(resourceDir, response.getName())) {
                                    resource.setFileName(response.getName());
                                    String fileLocation = resourceDir + File.separator + resource.getFileName();
                                    getStorageUtil().renameFile(resource.getPath(), fileLocation);
                                    resource.setPath(fileLocation);
                                }

                                syncCapsule = new ZSyncCapsule();
                                cloudSyncPacket = syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail, "UPDATE", "RESOURCE");
                                syncCapsule.setCloudSyncPacket(cloudSyncPacket);
                                syncHandler.notify(syncCapsule);

                                cloudSyncPacket = syncCapsuleHelper.getSuccessPacket(resource.getRemoteId(), "UPDATE", "RESOURCE");
                                syncItem.setCloudSyncPacket(cloudSyncPacket);
                            }

                            // The OCR structured content is saved even when the response has no
                            // OCR resource id. In that case it keeps its existing remote id.
                            ZStructuredContent ocrContent = noteDataHelper.getStructuredContentForResource(resource.getId(), "OCR_HTML");
                            if (null != ocrContent) {
                                if (!TextUtils.isEmpty(response.getOcr_resource_id()))
                                    ocrContent.setRemoteId(response.getOcr_resource_id());

                                noteDataHelper.saveZStructureContent(ocrContent);
                            }
                            resource.setVersion(response.getDocs_version_id());
                            resource.setUrl(response.getDownload_url());
                            noteDataHelper.saveResource(resource);

                            // A video with no valid preview file gets a type-403 fetch capsule at
                            // priority 30, carrying the status of the current item.
                            if (null != resource && !StringExtensionsKt.isValidFilePath(resource.getPreviewPath()) && ZResource.isVideo(resource.getMimeType())) {
                                ZSyncCapsule resourceFetchCapsule = new ZSyncCapsule();
                                resourceFetchCapsule.setStatus(syncItem.getStatus());
                                resourceFetchCapsule.setSyncType(403);
                                resourceFetchCapsule.setModelId(resource.getId());
                                resourceFetchCapsule.setPriority(30);
                                syncHandler.addNewSyncItem(resourceFetchCapsule);
                            }

                            syncHandler.resume(syncItem, true);
                            break;

                        default:
                            syncHandler.resumeWithFailure(syncItem);
                            break;
                    }
                }
            });
        }else{
            final Call<APIResourceDetailResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getResourceDetail(resource.getZNote().getZNotebook().getRemoteId(), resource.getZNote().getRemoteId(), resource.getRemoteId(),
                    NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
            Log.logUrl(call.request().url().toString());
            call.enqueue(new APICallback<APIResourceDetailResponse>(context,mExecutor) {
                @Override
                public void onFailure(Call<APIResourceDetailResponse> call, Throwable error) {
                    errorHandle(error, syncItem, syncHandler,call);
                }

                @Override
                public void failure(APIError error) {
                    // On the generic endpoint, code 1054 resumes without success instead of going
                    // to the failure handler.
                    if(error.getCode() == 1054){
                        syncHandler.resume(syncItem, false);
                        return;
                    }
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }

                @Override
                public void success(APIResourceDetailResponse response, Headers headers, int statusCode) {
                    if(!canWrite() || response == null)
                        return;

                    switch (response.getCode()){
                        case 200:
                            noteDataHelper.updateViewPojoAndSearchPojo(resource,response.getObjects_detected()+" "+response.getOcr_text());

                            ZSyncCapsule syncCapsule;
                            CloudSyncPacket cloudSyncPacket;
                            ResourceDetail resourceDetail = new ResourceDetail();
                            resourceDetail.setFileName(response.getName());
                            // Here too, active is true when the resource is deleted or trashed.
                            resourceDetail.setActive(response.isdeleted() || response.istrashed());
                            resourceDetail.setVersion(response.getDocs_version_id());
                            boolean shouldNotify = false;
                            // On the generic endpoint, delete and trash are handled the same way:
                            // the file is removed and a type-309 capsule is queued for the note.
                            // The resource itself is not flagged as removed.
                            if(response.isdeleted() || response.istrashed()){
                                getStorageUtil().deleteFile(resource.getPath());
                                ZSyncCapsule capsuleDownloadHandle = syncCapsuleHelper.getSyncCapsule(309, resource.getZNote().getId().longValue(), 30);
                                syncHandler.addNewSyncItem(capsuleDownloadHandle);
                                shouldNotify = true;
                            }else if(response.isedited()){
                                resource.setStatus(8004);
                                shouldNotify = true;
                            }else if(response.isrenamed()){
                                String resourceDir = getStorageUtil().getStoragePath() + File.separator + resource.getZNote().getName() + File.separator + resource.getName();
                                if (isDirectChild(resourceDir, response.getName())) {
                                    resource.setFileName(response.getName());
                                    String fileLocation = resourceDir + File.separator + resource.getFileName();
                                    getStorageUtil().renameFile(resource.getPath(), fileLocation);
                                    resource.setPath(fileLocation);
                                }
                                shouldNotify = true;
                            }

                            resource.setVersion(response.getDocs_version_id());
                            noteDataHelper.saveResource(resource);

                            // A single UPDATE notification covers delete, trash, edit and rename
                            // on this endpoint. If none of those flags is set, no packet is
                            // attached to syncItem.
                            if(shouldNotify) {
                                syncCapsule = new ZSyncCapsule();
                                cloudSyncPacket = syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail, "UPDATE", "RESOURCE");
                                syncCapsule.setCloudSyncPacket(cloudSyncPacket);
                                syncHandler.notify(syncCapsule);

                                cloudSyncPacket = syncCapsuleHelper.getSuccessPacket(resource.getRemoteId(), "UPDATE", "RESOURCE");
                                syncItem.setCloudSyncPacket(cloudSyncPacket);
                            }
                            syncHandler.resume(syncItem, true);
                            break;

                        default:
                            syncHandler.resumeWithFailure(syncItem);
                            break;
                    }
                }
            });
        }
    }

    public void getResourceFromVersion(ZSyncCapsule syncItem, SyncHandler syncHandler) {

        final ZSyncCapsule finalSyncItem = syncItem;
        final SyncHandler finalSyncHandler = syncHandler;
        String IDs = (String) syncItem.getSyncObject();
        if (TextUtils.isEmpty(IDs)) {

            Log.e("SyncManager", "IDs empty");
            finalSyncHandler.resume(finalSyncItem, false);
            return;
        }

        // Sync object holds "notebookId|noteId|resourceId|versionId"
        String[] idArray = IDs.split("\\|");
        final String notebookId = idArray[0];
        final String noteId = idArray[1];
        final String resourceId = idArray[2];
        final String versionId = idArray[3];

        final ResourceDetail resourceDetail = new ResourceDetail();
        resourceDetail.setRemoteId(resourceId);
        resourceDetail.setNoteId(noteId);
        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE"));
        syncHandler.notify(syncItem);

        RestClient.invalidateCloud();

        Call<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), new RestClient.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                int progress = (int) (((float) bytesRead / contentLength) * 100);
                finalSyncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadInProgressPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE", progress));
                finalSyncHandler.notify(finalSyncItem);
            }
        }, syncItem.getoAuthToken()).getResourceFromVersion(notebookId, noteId, resourceId, versionId,
                NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());

        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
            @Override
            public void success(ResponseBody responseBody, Headers headers, int code) {

                if (!canWrite() || responseBody == null) return;
                String path = "";
                String previewPath = "";
                if (responseBody.contentType().type().contains("image")) {
                    if (responseBody.contentType().equals(MediaType.parse("image/png"))) {
                        path = getStorageUtil().getPNGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else {
                        path = getStorageUtil().getJPGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    }
                    getStorageUtil().writeImage(responseBody.byteStream(), path, new StorageUtils.FileWriteCallback() {
                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                    if (responseBody.contentType().equals(MediaType.parse("image/png"))) {
                        noteDataHelper.generateThumbImage(new File(path), new File(path + "_preview.png"), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), true);
                        previewPath = path + "_preview.png";
                    } else {
                        noteDataHelper.generateThumbImage(new File(path), new File(path + "_preview.jpg"), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), true);
                        previewPath = path + "_preview.jpg";
                    }
                } else {
                    if (responseBody.contentType().equals(MediaType.parse("audio/m4a"))) {
                        path = getStorageUtil().getM4AFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("audio/mp3"))) {
                        path = getStorageUtil().getMP3File(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("audio/mpeg"))) {
                        path = getStorageUtil().getMPEGFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("video/quicktime"))) {
                        path = getStorageUtil().get3gpFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("video/mp4"))) {
                        path = getStorageUtil().getM4AFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else {
                        path = getStorageUtil().getResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", responseBody.contentType().toString().split("/")[1]).getAbsolutePath();
                    }
                    getStorageUtil().writeImage(responseBody.byteStream(), path, new StorageUtils.FileWriteCallback() {
                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                }


                ResourceDetail resourceDetail = new ResourceDetail();
                resourceDetail.setRemoteId(resourceId);
                resourceDetail.setPath(path);
                resourceDetail.setPreviewPath(previewPath);
                resourceDetail.setMimeType(responseBody.contentType().toString());
                resourceDetail.setNoteId(noteId);
                finalSyncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE"));
                finalSyncHandler.resume(finalSyncItem, true);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, finalSyncItem, finalSyncHandler, call);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                errorHandle(t, finalSyncItem, finalSyncHandler, call);
            }
        });
    }

    public StorageUtils getStorageUtil() {
        if(storageUtil == null) {
            storageUtil = StorageUtils.getInstance();
        }

        return storageUtil;
    }

    public ZSyncCapsuleHelper getSyncCapsuleHelper() {
        return syncCapsuleHelper;
    }

    public void getTempResource(ZSyncCapsule syncItem, SyncHandler syncHandler) {

        final ZSyncCapsule finalSyncItem = syncItem;
        final SyncHandler finalSyncHandler = syncHandler;

        String IDs = (String) syncItem.getSyncObject();
        if (TextUtils.isEmpty(IDs)) {

            Log.e("SyncManager", "IDs empty");
            finalSyncHandler.resume(finalSyncItem, false);
            return;
        }

        // Sync object holds "notebookId|noteId|resourceId"
        String[] idArray = IDs.split("\\|");
        final String notebookId = idArray[0];
        final String noteId = idArray[1];
        final String resourceId = idArray[2];

        final ResourceDetail resourceDetail = new ResourceDetail();
        resourceDetail.setRemoteId(resourceId);
        resourceDetail.setNoteId(noteId);
        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE"));
        syncHandler.notify(syncItem);

        RestClient.invalidateCloud();

        Call<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), new RestClient.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                int progress = (int) (((float) bytesRead / contentLength) * 100);
                finalSyncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadInProgressPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE", progress));
                finalSyncHandler.notify(finalSyncItem);
            }
        }, syncItem.getoAuthToken()).getResource(notebookId, noteId, resourceId,
                NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());

        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
            @Override
            public void success(ResponseBody responseBody, Headers headers, int code) {

                if (!canWrite() || responseBody == null) return;
                String path = "";
                String previewPath = "";
                if (responseBody.contentType().type().contains("image")) {
                    if (responseBody.contentType().equals(MediaType.parse("image/png"))) {
                        path = getStorageUtil().getPNGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else {
                        path = getStorageUtil().getJPGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    }
                    getStorageUtil().writeImage(responseBody.byteStream(), path, new StorageUtils.FileWriteCallback() {
                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                    if (responseBody.contentType().equals(MediaType.parse("image/png"))) {
                        noteDataHelper.generateThumbImage(new File(path), new File(path + "_preview.png"), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), true);
                        previewPath = path + "_preview.png";
                    } else {
                        noteDataHelper.generateThumbImage(new File(path), new File(path + "_preview.jpg"), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), true);
                        previewPath = path + "_preview.jpg";
                    }
                } else {
                    if (responseBody.contentType().equals(MediaType.parse("audio/m4a"))) {
                        path = getStorageUtil().getM4AFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("audio/mp3"))) {
                        path = getStorageUtil().getMP3File(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("audio/mpeg"))) {
                        path = getStorageUtil().getMPEGFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("video/quicktime"))) {
                        path = getStorageUtil().get3gpFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("video/mp4"))) {
                        path = getStorageUtil().getM4AFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else {
                        path = getStorageUtil().getResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", responseBody.contentType().toString().split("/")[1]).getAbsolutePath();
                    }
                    getStorageUtil().writeImage(responseBody.byteStream(), path, new StorageUtils.FileWriteCallback() {
                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                }


                ResourceDetail resourceDetail = new ResourceDetail();
                resourceDetail.setRemoteId(resourceId);
                resourceDetail.setPath(path);
                resourceDetail.setPreviewPath(previewPath);
                resourceDetail.setMimeType(responseBody.contentType().toString());
                resourceDetail.setNoteId(noteId);
                finalSyncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE"));
                finalSyncHandler.resume(finalSyncItem, true);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, finalSyncItem, finalSyncHandler, call);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                errorHandle(t, finalSyncItem, finalSyncHandler, call);
            }
        });
    }

    public void getThumbNail(ZSyncCapsule syncItem, SyncHandler syncHandler) {

        final ZSyncCapsule finalSyncItem = syncItem;
        final SyncHandler finalSyncHandler = syncHandler;

        ZResource zResource = noteDataHelper.getResourceForId(syncItem.getModelId());

        if (zResource == null) {
            Log.d("SyncManager", "Resource is null");
            finalSyncHandler.markError(syncItem);
            return;
        } else {
            noteDataHelper.refreshResource(zResource);
        }

        if (TextUtils.isEmpty(zResource.getRemoteId())) {
            Log.e("SyncManager", "Resource ID is empty");
            finalSyncHandler.markError(syncItem);
            return;
        }

        if (zResource.getZNote() == null) {
            Log.d("SyncManager", "ZNote is null");
            finalSyncHandler.markError(syncItem);
            return;
        } else {
            noteDataHelper.refreshNote(zResource.getZNote());
        }

        if (TextUtils.isEmpty(zResource.getZNote().getRemoteId())) {
            Log.e("SyncManager", "ZNote ID is empty");
            finalSyncHandler.markError(syncItem);
            return;
        }

        if (zResource.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            finalSyncHandler.markError(syncItem);
            return;
        } else {
            noteDataHelper.refreshNotebook(zResource.getZNote().getZNotebook());
        }

        if (TextUtils.isEmpty(zResource.getZNote().getZNotebook().getRemoteId())) {

            Log.e("SyncManager", "ZNotebook ID is empty");
            finalSyncHandler.markError(syncItem);
            return;
        }

        final String thumWidth = DisplayUtils.getThumbNailSize(context);
        final boolean[] progressReached = {false};

        RestClient.invalidateCloud();

        Call<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), (bytesRead, contentLength, done) -> {
            int progress = (int) (((float) bytesRead / contentLength) * 100);
            if (progress > 1 && !progressReached[0]) {
                progressReached[0] = true;
            }
            if (progress >= 100 || done) {
                zResource.getZNote().setDirty(true);
                noteDataHelper.saveNote(zResource.getZNote());
            }

        }, syncItem.getoAuthToken()).getThumbNail(zResource.getZNote().getZNotebook().getRemoteId(),
                zResource.getZNote().getRemoteId(), zResource.getRemoteId(), thumWidth,
                NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());

        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
            @Override
            public void success(ResponseBody responseBody, Headers headers, int code) {

                if (!canWrite() || responseBody == null) return;


                String thumbName = zResource.getZNote().getName();
                String resourceName = zResource.getName();
                String resourceType = responseBody.contentType() == null ? "jpg" : responseBody.contentType().toString().split("/")[1];

                String path = getStorageUtil().getThumbFile(thumbName, resourceName, resourceType).getAbsolutePath();
                getStorageUtil().writeImage(responseBody.byteStream(), path, null);

                zResource.setThumbPath(path);
                zResource.setPreviewPath(path);

                zResource.getZNote().setSnapshotSourceForGrid(path);
                zResource.getZNote().setSnapshotSourceForListPortrait(path);
                zResource.getZNote().setSnapshotSourceForListLandscape(path);

                zResource.getZNote().setDirty(true);

                noteDataHelper.saveNote(zResource.getZNote());
                noteDataHelper.saveResource(zResource);

                finalSyncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket((zResource.getZNote().getId()) + "", "THUMB", "NOTE"));
                finalSyncHandler.resume(finalSyncItem, true);
            }

            @Override
            public void failure(APIError error) {
                if (error.getCode() == 1054) {
                    finalSyncHandler.resume(finalSyncItem, false);

                } else if (error.getCode() == 1054) {
                    finalSyncHandler.resume(finalSyncItem, false);

                } else if (error.getCode() == 1069) {
                    finalSyncHandler.resume(finalSyncItem, false);

                } else if (error.getCode() == 10) {
                    finalSyncHandler.resume(finalSyncItem, false);

                } else {
                    failureHandle(error, finalSyncItem, finalSyncHandler, call);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                errorHandle(t, finalSyncItem, finalSyncHandler, call);
            }
        });
    }

    /**
     * Builds the client description sent with requests. Manufacturer and model are URL-encoded, so
     * values with spaces or symbols survive as header or query text. If encoding throws, those
     * fields stay unset.
     */
    public VersionNote getVersionNote() {
        VersionNote versionNote = new VersionNote();
        versionNote.setAppName("Notebook");
        versionNote.setAppVersion("6.9.5");
        String deviceType = "TABLET";
        if(!DisplayUtils.isTablet(context)){
            deviceType = "PHONE";
        }
        versionNote.setDeviceType(deviceType);
        String deviceManufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String devicePlatform = Build.PRODUCT;

        try{
            versionNote.setManufacturer(URLEncoder.encode(deviceManufacturer, "utf-8"));
            versionNote.setModel(URLEncoder.encode(deviceModel,"utf-8"));
            versionNote.setDeviceName(URLEncoder.encode(deviceModel, "utf-8"));
        }catch (UnsupportedEncodingException e){
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }

        versionNote.setPlatform("Android");
        versionNote.setPlatformVersion(Build.VERSION.RELEASE);

        String zuid = NoteBookBaseApplication.getInstance().getLoginPreferences().getZuid();
        // An empty or missing zuid is sent as 0. A non-numeric value would throw
        // NumberFormatException from Long.valueOf.
        if(TextUtils.isEmpty(zuid)) {
            versionNote.setZuid(0L);
        }else{
            versionNote.setZuid(Long.valueOf(zuid));
        }

        return versionNote;
    }

    /**
     * Fetched lazily from the application the first time it is needed and kept for later calls.
     */
    public ZAppDataHelper getZAppDataHelper() {
        if(appDataHelper==null)
            appDataHelper = NoteBookBaseApplication.getInstance().getAppDataHelper();
        return appDataHelper;
    }

    public ZNoteDataHelper getZNoteDataHelper() {
        return noteDataHelper;
    }

    public void moveGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        /*
         * Validation steps
         */
        ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if (noteGroup == null) {
            Log.d("SyncManager", "ZNoteGroup is null");
            syncHandler.markError(syncItem);
            return;
        }
        // Reloads the group so the checks below see the state stored in the database rather than a
        // stale cached copy.
        noteDataHelper.refreshNoteGroup(noteGroup);
        if(TextUtils.isEmpty(noteGroup.getRemoteId())){
            Log.e("SyncManager", "ZNoteGroup not yet created on remote.");
            noteGroup.setErrorMsg("ZNoteGroup not yet created on remote.");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (noteGroup.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            noteGroup.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            noteGroup.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (noteGroup.getPrevnotebook() == null) {
            Log.d("SyncManager", "Prev ZNotebook is null");
            noteGroup.setErrorMsg("Prev ZNotebook is null");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (noteGroup.getPrevnotebook() == null) {
            Log.d("SyncManager", "Prev ZNotebook is null");
            noteGroup.setErrorMsg("Prev ZNotebook is null");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getPrevnotebook().getRemoteId())) {
            Log.e("SyncManager", "Prev ZNotebook ID is empty");
            noteGroup.setErrorMsg("Prev ZNotebook ID is empty");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        /*
         * Content Making
         */
        ArrayList<ResourceOrder> noteArrayList = new ArrayList<>();
        ResourceOrder resourceOrder = new ResourceOrder();
        resourceOrder.setResource_id(noteGroup.getRemoteId());

        APIMoveRequestParam param = new APIMoveRequestParam();
        // A group nested in another group is sent to that parent collection, and any other group
        // to its notebook. The target must already have a remote id, or the item resumes with
        // failure so it can be retried later rather than being marked as an error.
        if (noteGroup.isParentIsGroup()) {
            ZNoteGroup parentNoteGroup = noteDataHelper.getNoteGroupForId(noteGroup.getParentId());
            if (parentNoteGroup == null || TextUtils.isEmpty(parentNoteGroup.getRemoteId())) {
                Log.e("SyncManager", "Parent Notegroup is null or not yet created");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
            // Puts the moved group after every existing child of the target. A largest child order
            // of 40000 gives 50000.
            resourceOrder.setOrder(getZNoteDataHelper().getMaxChildSortOrderForNoteGroup(noteGroup.getParentId())+10000.0);
            param.setTo_collection_id(parentNoteGroup.getRemoteId());
        } else {
            ZNotebook noteBook = noteGroup.getZNotebook();
            if (noteBook == null || TextUtils.isEmpty(noteBook.getRemoteId())) {
                Log.e("SyncManager", "ZNotebook is null or not yet created");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
            // Places the group after the largest sort order of the notebook's direct children,
            // with the same 10000 gap that the re-spacing below uses.
            resourceOrder.setOrder(getZNoteDataHelper().getMaxChildSortOrderForNotebook(noteBook.getId())+10000.0);
            noteDataHelper.saveNoteBook(noteBook);
            param.setTo_notebook_id(noteBook.getRemoteId());
        }

        noteArrayList.add(resourceOrder);
        param.setIds(noteArrayList);
        String contentMaking = new Gson().toJson(param);
        // The request goes to the source notebook, taken from getPrevnotebook, and the body names
        // the destination. Both remote ids are checked above because they are dereferenced here.
        final Call<APICustomSortResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken(), "v2")
                .moveNote(noteGroup.getPrevnotebook().getRemoteId(), contentMaking, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());

        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APICustomSortResponse>(context, mExecutor) {
            @Override
            public void success(APICustomSortResponse moveNoteResponse, Headers response, int code) {
                // A null body resumes the item as not successful. Any code other than 200 or 2951
                // does the same.
                if (moveNoteResponse == null) {
                    syncHandler.resume(syncItem, false);
                } else if (moveNoteResponse.getCode() == 200) {
                    syncHandler.resume(syncItem, true);
                    successHandle();
                }else if (moveNoteResponse.getCode() == 2951) {
                    for(ResourceOrder resourceOrder: moveNoteResponse.getPartial_success_resources()){
                        switch (resourceOrder.getResource_type()){
                            case "NOTE":
                                ZNote zNote = noteDataHelper.getNoteForRemoteId(resourceOrder.getResource_id());

                                // zNote is used with no null check. A remote id in the reply that
                                // has no local note will throw here.
                                List<ZNote> zNotes = noteDataHelper.getNotesForSortOrder(resourceOrder.getOrder(), zNote.getZNotebook().getId(),zNote.getZNoteGroup());
                                for(ZNote note: zNotes){
                                    ZNote beforeNote = noteDataHelper.getPreviousNoteForNoteId(note.getId(),note.getZNotebook().getId(), note.getZNoteGroup());
                                    ZNote afterSortOrder = noteDataHelper.getNextNoteForNoteId(note.getId(), note.getZNotebook().getId(), note.getZNoteGroup());
                                    if (beforeNote != null && afterSortOrder != null) {
                                        // Takes the midpoint of the neighbours so the note lands
                                        // between them. For neighbours at 10000 and 30000 it
                                        // becomes 20000. Repeated halving shrinks the gap, and two
                                        // very close neighbours may leave no room.
                                        note.setSortOrder((beforeNote.getSortOrder() + afterSortOrder.getSortOrder())/2);
                                    } else if (beforeNote != null) {
                                        // With no later neighbour it goes 10000 past the previous
                                        // one, so 50000 becomes 60000. With no neighbour at all
                                        // the sort order is left unchanged.
                                        note.setSortOrder(beforeNote.getSortOrder() + 10000);// adding buffer of 10000
                                    } else if (afterSortOrder != null) {
                                        note.setSortOrder(afterSortOrder.getSortOrder() - 10000); // adding buffer of 10000
                                    }
                                    noteDataHelper.saveNote(note);
                                    // Outside a collection the note group follows its single note.
                                    // Its order is copied so the group sorts in the same place.
                                    if(!note.getZNoteGroup().isCollection()){
                                        note.getZNoteGroup().setSortOrder(note.getSortOrder());
                                        noteDataHelper.saveNoteGroup(note.getZNoteGroup());
                                    }

                                    // Queues a follow-up sync for the re-spaced note so the server
                                    // learns its new order. The handler null check guards only
                                    // this call, while resume above already assumes a handler is
                                    // present.
                                    ZSyncCapsule syncItem = syncCapsuleHelper.getSyncCapsule(923, note.getId(), 30);
                                    if (syncHandler != null) {
                                        syncHandler.addNewSyncItem(syncItem);
                                    }
                                }
                                // The listed note takes the server's order only after its clashing
                                // siblings have moved. Doing this first would make the note itself
                                // match getNotesForSortOrder.
                                zNote.setSortOrder(resourceOrder.getOrder());
                                noteDataHelper.saveNote(zNote);
                                if(!zNote.getZNoteGroup().isCollection()){
                                    zNote.getZNoteGroup().setSortOrder(resourceOrder.getOrder());
                                    noteDataHelper.saveNoteGroup(zNote.getZNoteGroup());
                                }
                                break;

                            case "COLLECTION":
                                ZNoteGroup  groupSucessNote = noteDataHelper.getNoteGroupForRemoteId(resourceOrder.getResource_id());
                                // groupSucessNote is not null-checked. The lookup is limited to
                                // siblings in the same notebook and under the same parent.
                                List<ZNoteGroup> zNoteGroups = noteDataHelper.getNoteGroupsForSortOrder(resourceOrder.getOrder(), groupSucessNote.getZNotebook().getId() ,groupSucessNote.getParentId());
                                for(ZNoteGroup noteGroup: zNoteGroups){
                                    ZNoteGroup beforeNote = noteDataHelper.getPreviousNoteGroupForNoteGroupId(noteGroup);
                                    ZNoteGroup afterSortOrder = noteDataHelper.getNextNoteGroupForNoteGroupId(noteGroup);
                                    if (beforeNote != null && afterSortOrder != null) {
                                        noteGroup.setSortOrder((beforeNote.getSortOrder() + afterSortOrder.getSortOrder())/2);
                                    } else if (beforeNote != null) {
                                        noteGroup.setSortOrder(beforeNote.getSortOrder() + 10000);// adding buffer of 10000
                                    } else if (afterSortOrder != null) {
                                        noteGroup.setSortOrder(afterSortOrder.getSortOrder() - 10000); // adding buffer of 10000
                                    }
                                    noteDataHelper.saveNoteGroup(noteGroup);
                                    ZSyncCapsule syncItem = syncCapsuleHelper.getSyncCapsule(923, noteGroup.getId(), 30);
                                    if(syncHandler!=null) {
                                        syncHandler.addNewSyncItem(syncItem);
                                    }
                                }
                                groupSucessNote.setSortOrder(resourceOrder.getOrder());
                                noteDataHelper.saveNoteGroup(groupSucessNote);
                                break;

                        }
                    }

                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resume(syncItem, false);
                }
            }

            @Override
            public void failure(APIError error) {
                // These codes are treated as the group having already left the source notebook.
                // The move status is set to 19 and the item resumes as not successful, rather than
                // going through the general failure handling.
                if(error.getCode()==1105 || error.getCode()==1081
                        || error.getCode()==1049 || error.getCode()==1066){
                    Log.i("SyncManager", "Notegroup not in the notebook, probably already moved.");
                    // noteGroup is the local from the enclosing method, captured by the callback.
                    // Changes made here are saved on that same object.
                    noteGroup.setMoveSyncStatus(19);
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.resume(syncItem, false);
                    return;
                }
                noteGroup.setErrorMsg(error.getMessage());
                noteDataHelper.saveNoteGroup(noteGroup);
                failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void onFailure(Call<APICustomSortResponse> call, Throwable error) {
                noteGroup.setErrorMsg(getStackTrace(error));
                noteDataHelper.saveNoteGroup(noteGroup);
                errorHandle(error, syncItem, syncHandler, call);
            }
        });
    }

    public void moveNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        /*
         * Validation steps
         */
        final ZNote zNote = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (zNote == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(zNote);
        if (TextUtils.isEmpty(zNote.getRemoteId())) {
            Log.e("SyncManager", "ZNote not yet created on remote.");
            zNote.setErrorMsg("ZNote not yet created on remote.");
            noteDataHelper.saveNote(zNote);
            syncHandler.markError(syncItem);
            return;
        }
        if (zNote.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            zNote.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(zNote);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(zNote.getZNotebook().getRemoteId())) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            zNote.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNote(zNote);
            syncHandler.markError(syncItem);
            return;
        }

        // Only a group with getCreatedBy() == 1 is sent as a collection target. If such a group
        // has no remote id yet, the move is deferred with resumeWithFailure.
        if (zNote.getZNoteGroup() != null && zNote.getZNoteGroup().getCreatedBy() == 1 && TextUtils.isEmpty(zNote.getZNoteGroup().getRemoteId())) {
            Log.e("SyncManager", "ZNoteGroup ID is empty");
            syncHandler.resumeWithFailure(syncItem);
            return;
        }
        /*
         * Content Making
         */
        ArrayList<ResourceOrder> noteArrayList = new ArrayList<>();
        ResourceOrder resourceOrder = new ResourceOrder();
        resourceOrder.setResource_id(zNote.getRemoteId());

        APIMoveRequestParam param = new APIMoveRequestParam();
        // This repeats the test above with the remote id now present. A note with no group, or
        // whose group does not satisfy the test, moves to its notebook instead.
        if (zNote.getZNoteGroup() != null && zNote.getZNoteGroup().getCreatedBy() == 1 && !TextUtils.isEmpty(zNote.getZNoteGroup().getRemoteId())) {
            ZNoteGroup zNoteGroup = zNote.getZNoteGroup();
            resourceOrder.setOrder(getZNoteDataHelper().getMaxChildSortOrderForNoteGroup(zNoteGroup.getId())+10000.0);
            param.setTo_collection_id(zNote.getZNoteGroup().getRemoteId());
        } else {
            ZNotebook noteBook = zNote.getZNotebook();
            if (noteBook == null || TextUtils.isEmpty(noteBook.getRemoteId())) {
                Log.e("SyncManager", "ZNotebook is null or remoteId is empty");
                zNote.setErrorMsg("ZNotebook is null or remoteId is empty");
                noteDataHelper.saveNote(zNote);
                syncHandler.markError(syncItem);
                return;
            }
            resourceOrder.setOrder(getZNoteDataHelper().getMaxChildSortOrderForNotebook(noteBook.getId())+10000.0);
            noteDataHelper.saveNoteBook(noteBook);
            param.setTo_notebook_id(noteBook.getRemoteId());
        }
        noteArrayList.add(resourceOrder);
        param.setIds(noteArrayList);

        String contentMaking = new Gson().toJson(param);
        final Call<APICustomSortResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken(), "v2")
                .moveNote(zNote.getPrevnotebook().getRemoteId(), contentMaking, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());

        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APICustomSortResponse>(context, mExecutor) {
            @Override
            public void success(APICustomSortResponse moveNoteResponse, Headers response, int code) {
                // Only code 200 resumes the item. A null body or any other code returns without
                // calling the handler at all.
                if(moveNoteResponse == null) return;
                if (moveNoteResponse.getCode() == 200) {
                    syncHandler.resume(syncItem, true);
                    successHandle();
                }
            }

            @Override
            public void failure(APIError error) {
                // For code 1064 the message is split on "-" and the second piece is taken as a
                // remote id. If it matches a local group, that group is marked deleted. Otherwise,
                // if it matches a notebook, the notebook is trashed. Either way the item is
                // resumed as done. Any message that cannot be parsed or matched goes to the
                // failure handler.
                if (error.getCode() == 1064) {
                    String errorMsg = error.getMessage();
                    String[] timesSplit = errorMsg.split("-");
                    if (timesSplit.length > 1) {
                        String remoteId = timesSplit[1].trim();
                        if (!TextUtils.isEmpty(remoteId)) {
                            ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForRemoteId(remoteId);
                            if (noteGroup != null) {
                                Log.d("SyncManager", "NoteGroup Deleted");
                                noteDataHelper.markNoteGroupDeleted(noteGroup);
                                syncHandler.resume(syncItem, true);
                            } else {
                                ZNotebook zNotebook = noteDataHelper.getNoteBookForRemoteId(remoteId);
                                if (zNotebook != null) {
                                    Log.d("SyncManager", "NoteBook Deleted");
                                    noteDataHelper.markNotebookTrashed(zNotebook);
                                    syncHandler.resume(syncItem, true);
                                }else{
                                    failureHandler.handleError(call, error, syncItem, syncHandler);
                                }
                            }
                        }else{
                            failureHandler.handleError(call, error, syncItem, syncHandler);
                        }
                    }else{
                        failureHandler.handleError(call, error, syncItem, syncHandler);
                    }
                }else{
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(Call<APICustomSortResponse> call, Throwable error) {
                zNote.setErrorMsg(getStackTrace(error));
                noteDataHelper.saveNote(zNote);
                errorHandle(error, syncItem, syncHandler, call);
            }
        });
    }

    /**
     * Moves an already created note into another group or notebook; every local precondition
     * failure is recorded on the note and marks the item as an error.
     */
    public void moveNoteInGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null){
            Log.d("SyncManager","ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(note);

        if (TextUtils.isEmpty(note.getRemoteId())){
            Log.e("SyncManager","ZNote not yet created on remote.");
            note.setErrorMsg("ZNote not yet created on remote.");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if(note.getZNotebook() == null){
            Log.d("SyncManager","ZNotebook is null");
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        // The same empty-id helper is used in pushNote before a notebook id is sent; here the note
        // is saved with an error message and the item marked failed.
        if(ContentUtil$$ExternalSyntheticOutline0.m_4(note)){
            Log.e("SyncManager","ZNotebook ID is empty");
            note.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }


        // The previous group and notebook remote ids form the request path, so each must exist and
        // have a remote id before any request is built.
        if(note.getPrevnotegroup()==null){
            Log.d("SyncManager","ZNotegroup null");
            note.setErrorMsg("ZNotegroup null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if(TextUtils.isEmpty(note.getPrevnotegroup().getRemoteId())){
            Log.e("SyncManager","ZNotegroup ID is empty");
            note.setErrorMsg("ZNotegroup ID is empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if(note.getPrevnotebook()==null){
            Log.d("SyncManager","Prev ZNotebook null");
            note.setErrorMsg("Prev ZNotebook null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }


        if(TextUtils.isEmpty(note.getPrevnotebook().getRemoteId())){
            Log.e("SyncManager","ZNotebook ID is empty");
            note.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        // A target group made on this device (createdBy 1) without a remote id cannot be addressed
        // yet, so the item is retried later instead of being marked as an error.
        if(note.getZNoteGroup() != null && note.getZNoteGroup().getCreatedBy() == 1 && TextUtils.isEmpty(note.getZNoteGroup().getRemoteId())){
            Log.e("SyncManager","ZNotegroup ID is empty");
            syncHandler.resumeWithFailure(syncItem);
            return;
        }


        ArrayList<ResourceOrder> resourceOrderList = new ArrayList<>();
        ResourceOrder order = new ResourceOrder();
        order.setResource_id(note.getRemoteId());
        APIMoveRequestParam APIMoveRequestParam = new APIMoveRequestParam();
        // Move into the target note group when it exists remotely, otherwise into the notebook
        if(note.getZNoteGroup()!=null&&note.getZNoteGroup().getCreatedBy() == 1 &&  !TextUtils.isEmpty(note.getZNoteGroup().getRemoteId())){
            ZNoteGroup noteGroup = note.getZNoteGroup();
            // Appends after every existing child by adding 10000 to the current maximum sort
            // order; a group whose max is 30000 yields 40000 for this note.
            order.setOrder(getZNoteDataHelper().getMaxChildSortOrderForNoteGroup(noteGroup.getId())+10000.0);
            APIMoveRequestParam.setTo_collection_id(noteGroup.getRemoteId());
        }else{
            ZNotebook zNotebook = note.getZNotebook();
            // Same append rule against the notebook's children; the notebook is saved before its
            // remote id is read into the request.
            order.setOrder(getZNoteDataHelper().getMaxChildSortOrderForNotebook(zNotebook.getId())+10000.0);
            noteDataHelper.saveNoteBook(zNotebook);
            APIMoveRequestParam.setTo_notebook_id(zNotebook.getRemoteId());
        }
        resourceOrderList.add(order);
        APIMoveRequestParam.setIds(resourceOrderList);
        String params = new Gson().toJson(APIMoveRequestParam);
        // The move is addressed by the previous notebook and group ids (where the note currently
        // sits remotely), while the destination travels in the JSON body.
        Call<APICustomSortResponse> call = RestClient.cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(),syncItem.getoAuthToken(), "v2").moveNoteInGroup(note.getPrevnotebook().getRemoteId(),note.getPrevnotegroup().getRemoteId(),params, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APICustomSortResponse>(context, mExecutor) {
            @Override
            public void success(APICustomSortResponse response, Headers headers, int id) {
                // A null body leaves the sync item neither resumed nor failed; only a response
                // code of 200 resumes it as a success.
                if (response == null) {
                    return;
                }

                if (response.getCode() == 200) {
                    syncHandler.resume(syncItem, true);
                    successHandle();
                }
            }

            @Override
            public void failure(APIError error) {
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<APICustomSortResponse> call, Throwable t) {
                // Transport failures store the stack trace on the note before the shared error
                // handling runs, so the reason stays visible on the local record.
                note.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNote(note);
                errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    public ThreadPoolExecutor mExecutor = null;

    /**
     * Creates or updates a note remotely, sending its JSON metadata and XML content as one
     * multipart request.
     */
    public void pushNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null){
            Log.d("SyncManager","ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(note);

        ZSyncCapsule syncCapsule = new ZSyncCapsule();
        syncCapsule.setSyncType(syncItem.getSyncType());
        // Tells listeners the note is in sync before any precondition is checked, so later early
        // returns happen after this notification.
        syncCapsule.setCloudSyncPacket(syncCapsuleHelper.getSyncStartedPacket(String.valueOf(note.getId()),"IN_SYNC","NOTE"));
        syncHandler.notify(syncCapsule);


        // Status 8013 is persisted on the sync item before the request is built.
        syncItem.setStatus(8013);
        syncCapsuleHelper.saveSyncCapsule(syncItem);

        String jsonString = "";
        String url = "";
        VersionNote curNote = getVersionNote();


        if(TextUtils.isEmpty(note.getRemoteId())){
            // Not yet on remote: a temporary id is used for creation
            url = "t-"+note.getName();
            // More than one note in the group makes this a mixed note object that needs both the
            // notebook and the group to exist remotely.
            if(note.getZNoteGroup()!=null && note.getZNoteGroup().getNotes().size()>1){
                //Create mixed note object
                if(note.getZNotebook() ==null || ContentUtil$$ExternalSyntheticOutline0.m_4(note)){
                    if (note.getZNotebook() == null) {
                        Log.d("Notes", "Notebook null. Can't do push");
                        syncHandler.resumeWithFailure(syncItem);
                        return;
                    }
                    Log.d("Notes","Notebook ID empty or Notebook null. Can't do push. Attempting to create notebook");
                    syncHandler.resumeWithFailure(syncItem);
                    // The item is failed first, then the notebook is flagged with status 2 and
                    // queued as type 104, so a later retry can find the notebook created.
                    note.getZNotebook().setConstructiveSyncStatus(2);
                    noteDataHelper.saveNoteBook(note.getZNotebook());
                    syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(104,note.getZNotebook().getId(),30));
                    return;
                }
                if(note.getZNoteGroup()==null || TextUtils.isEmpty(note.getZNoteGroup().getRemoteId())){
                    if (note.getZNoteGroup() == null) {
                        Log.d("Notes", "Notegroup null. Can't do push");
                    }
                    Log.d("Notes", "Notegroup ID empty or Notegroup null. Can't do push");
                    syncHandler.resumeWithFailure(syncItem);
                    // This line runs even when the group is null, in which case it throws.
                    note.getZNoteGroup().setConstructiveSyncStatus(2);
                    noteDataHelper.saveNoteGroup(note.getZNoteGroup());
                    // The group is queued as type 700 so that it is created before the note is
                    // retried.
                    syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(700,note.getZNoteGroup().getId(),30));
                    return;
                }

                UpdateNoteInputParams inputParams = new UpdateNoteInputParams();
                inputParams.setModified_time(note.getLastModifiedDate().getTime());
                inputParams.setLast_accessed_time(note.getLastViewedDate().getTime());
                inputParams.setNotes(curNote);
                inputParams.set_locked(note.isLocked());
                inputParams.setFavorite(note.getFavorite());
                inputParams.setParse_smart(note.getCanParse());
                if(note.getConflicted()){
                    inputParams.setData_conflict(note.getConflicted());
                }
                ZAssociation noteBoardAssoc = getZNoteDataHelper().getBoardAssociationByNoteId(note.getId());
                if(noteBoardAssoc!=null&&!TextUtils.isEmpty(noteBoardAssoc.getParentModelId())){
                    inputParams.setBoardlist_id(noteBoardAssoc.getParentModelId());
                }
                inputParams.setNotebook_id(note.getZNotebook().getRemoteId());
                // With ||, this condition is also true when the group exists but has no remote id,
                // so an empty collection id can be sent.
                if(note.getZNoteGroup()!=null || !TextUtils.isEmpty(note.getZNoteGroup().getRemoteId())){
                    inputParams.setCollection_id(note.getZNoteGroup().getRemoteId());
                }
                inputParams.setOrder(note.getSortOrder());
                inputParams.setAll_notes_order(note.getAllNotesOrder());
                jsonString = new Gson().toJson(inputParams);
            } else {
                //created note single note object
                if(note.getZNotebook() ==null || ContentUtil$$ExternalSyntheticOutline0.m_4(note)){
                    if (note.getZNotebook() == null) {
                        Log.d("Notes", "Notebook null. Can't do push");
                        syncHandler.resumeWithFailure(syncItem);
                        return;
                    }
                    Log.d("Notes", "Notebook ID empty or Notebook null. Can't do push. Attempting to create notebook");
                    syncHandler.resumeWithFailure(syncItem);
                    note.getZNotebook().setConstructiveSyncStatus(2);
                    noteDataHelper.saveNoteBook(note.getZNotebook());
                    syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(104,note.getZNotebook().getId(),30));
                    return;
                }
                UpdateNoteInputParams inputParams = new UpdateNoteInputParams();
                inputParams.setModified_time(note.getLastModifiedDate().getTime());
                inputParams.setLast_accessed_time(note.getLastViewedDate().getTime());
                inputParams.setNotes(curNote);
                inputParams.set_locked(note.isLocked());
                inputParams.setFavorite(note.getFavorite());
                inputParams.setParse_smart(note.getCanParse());
                if(note.getConflicted()){
                    inputParams.setData_conflict(note.getConflicted());
                }
                ZAssociation noteBoardAssoc = getZNoteDataHelper().getBoardAssociationByNoteId(note.getId());
                if(noteBoardAssoc!=null&&!TextUtils.isEmpty(noteBoardAssoc.getParentModelId())){
                    inputParams.setBoardlist_id(noteBoardAssoc.getParentModelId());
                }
                inputParams.setAll_notes_order(note.getAllNotesOrder());
                inputParams.setOrder(note.getSortOrder());
                // A single note is only placed in a collection when its group already has a remote
                // id; otherwise it goes straight into the notebook.
                if(note.getZNoteGroup()!=null && !TextUtils.isEmpty(note.getZNoteGroup().getRemoteId())){
                    inputParams.setCollection_id(note.getZNoteGroup().getRemoteId());
                }
                inputParams.setNotebook_id(note.getZNotebook().getRemoteId());
                jsonString = new Gson().toJson(inputParams);
            }

        }else {
            //Sync update params object
            url = note.getRemoteId();
            // Only these content types carry resources, and each pending resource must be remote
            // before the note that references it.
            if(ContentUtil$$ExternalSyntheticOutline0.m$1(note,"note/mixed") || ContentUtil$$ExternalSyntheticOutline0.m$1(note,"note/image") || ContentUtil$$ExternalSyntheticOutline0.m$1(note,"note/audio") || ContentUtil$$ExternalSyntheticOutline0.m$1(note,"note/contact") || ContentUtil$$ExternalSyntheticOutline0.m$1(note,"note/sketch")){
                // Resources that are not yet synced must be pushed before the note itself
                for(ZResource resource : note.getAllResources()){
                    // Status 2 maps to capsule type 401 and status 23 to type 414. If an upload
                    // capsule of type 409 already exists for the resource, it is run instead of
                    // queuing a new one.
                    if(resource.getConstructiveSyncStatus() == 2 || resource.getConstructiveSyncStatus() == 23){
                        int type = 401;
                        if(resource.getConstructiveSyncStatus() == 23){
                            type = 414;
                        }
                        if(syncCapsuleHelper.isSyncCapsuleExists(409,resource.getId())){
                            Log.i("SyncManager","Need to upload the resource");
                            ZSyncCapsule capsule = syncCapsuleHelper.getSyncCapsuleForModelIdAndType(409,resource.getId());
                            if(capsule!=null){
                                syncHandler.executeSyncItem(capsule);
                            }
                        }else {
                            syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(type,resource.getId(),30));
                        }
                        Log.i("SyncManager","Waiting for resource sync");
                        // The note waits for the first pending resource found; the remaining
                        // resources are handled on later passes.
                        syncHandler.resumeWithFailure(syncItem);
                        return;
                    }
                }
            }
            // An existing remote note is only updated when its status is 4. Any other status ends
            // the item as a non-success without a request.
            if((!TextUtils.isEmpty(note.getRemoteId()) && (note.getConstructiveSyncStatus() != 4))){
                Log.e("SyncManager","ZNote does not have update status: "+note.getConstructiveSyncStatus());
                note.setErrorMsg("ZNote does not have update status: "+note.getConstructiveSyncStatus());
                noteDataHelper.saveNote(note);
                syncHandler.resume(syncItem, false);
                return;
            }
            UpdateNoteInputParams inputParams = new UpdateNoteInputParams();
            inputParams.setModified_time(note.getLastModifiedDate().getTime());
            inputParams.setLast_accessed_time(note.getLastViewedDate().getTime());
            inputParams.setNotes(curNote);
            inputParams.set_locked(note.isLocked());
            inputParams.setFavorite(note.getFavorite());
            inputParams.setParse_smart(note.getCanParse());
            inputParams.setOrder(note.getSortOrder());
            inputParams.setAll_notes_order(note.getAllNotesOrder());
            if(note.getConflicted()){
                inputParams.setData_conflict(note.getConflicted());
            }
            jsonString = new Gson().toJson(inputParams);
        }

        // Audio notes are exempt from the size limit. Any other note that is too large is stored
        // with error code 10000 and never sent.
        if(getPaidFrameworkUtils().isNoteSizeExceeded(note) && !ContentUtil$$ExternalSyntheticOutline0.m$1(note,"note/audio")) {
            Log.d("SyncManager", "Note size exceeded. Cannot sync");
            syncItem.setErrorCode(10000L);
            syncCapsuleHelper.saveSyncCapsule(syncItem);
            syncHandler.resume(syncItem, false);
            return;
        }


        // The content is serialised before the note is refreshed again, so the XML reflects the
        // note as loaded at that moment.
        String xmlItem = noteDataHelper.getZContent(note, null);
        noteDataHelper.refreshNote(note);
        final RequestBody xmlContent = RequestBody.create(MediaType.parse("text/xml"), xmlItem);
        RequestBody InPutParmas = RequestBody.create(MediaType.parse("text/json"), jsonString);
        final HashMap<String, RequestBody> params = new HashMap<>();
        params.put("JSONString", InPutParmas);
        params.put("attachment", xmlContent);
        // A new note is addressed as "t-" plus its name, and an existing one by its remote id.
        // Whether the remote id is empty also decides which callback handles the reply.
        String id = url;
        Call<APINoteCard> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).pushNote(id,params, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId(), note.getIsPredictNotebook());
        Log.logUrl(call.request().url().toString());
        if (TextUtils.isEmpty(note.getRemoteId())) {
            call.enqueue(getCreateNoteCallback(note, syncItem, syncHandler, call, null));
        } else {
            call.enqueue(getUpdateNotecallback(note, syncHandler, syncItem, call));
        }
    }

    /**
     * Every early exit below still calls resume(syncItem, true), so a missing prerequisite skips
     * registration without failing or stalling the sync item.
     */
    public void registerGuestDevice(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        boolean isGuest = accountUtil.isGuest();
        if (!isGuest) {
            Log.e("Notes", "Non Guest.");
            syncHandler.resume(syncItem, true);
            return;
        }
        // The variable is reused. From here on it holds whether the push token was already sent,
        // not whether the user is a guest.
        isGuest = NoteBookBaseApplication.getInstance().getUserPreferences().isPushTokenSentToServer();
        if (isGuest) {
            Log.d("Notes", "Already this device is guest registered.");
            syncHandler.resume(syncItem, true);
            return;
        }
        // The install key is sent as "duid" in the payload, so registration is pointless without
        // it.
        if (TextUtils.isEmpty(appPreferences.getAppInstallKey())) {
            Log.e("Notes", "App Install Key empty");
            syncHandler.resume(syncItem, true);
            return;
        }
        // Mi builds register a Baidu id and other builds an FCM id. The same flavor test picks the
        // payload below, so the two branches must stay in step.
        if (CommonUtils.INSTANCE.isMiVariant(NoteBookBaseApplication.getInstance().getCurrentBuildFlavor())) {
            if (TextUtils.isEmpty(appPreferences.getBaiduRegistrationId())) {
                Log.e("Notes", "Baidu ID empty");
                syncHandler.resume(syncItem, true);
                return;
            }
        } else {
            if (TextUtils.isEmpty(appPreferences.getGcmRegistrationId())) {
                Log.e("Notes", "FCM ID empty");
                syncHandler.resume(syncItem, true);
                return;
            }
        }

        // The payload is built by string concatenation. Only the Mi variant adds
        // "provider":"BAIDU", and the other build sends no provider field.
        String gcm = "";
        if (CommonUtils.INSTANCE.isMiVariant(NoteBookBaseApplication.getInstance().getCurrentBuildFlavor())) {
            if (!TextUtils.isEmpty(appPreferences.getBaiduRegistrationId()))
                gcm = "{\"oscode\":\"AND\",\"nfid\":\"" + appPreferences.getBaiduRegistrationId() + "\",\"apnsmode\":\"SBX\",\"sinfo\":\"" + Build.VERSION.RELEASE + "\",\"dinfo\":\"" + Build.MODEL + "\",\"duid\":\"" + appPreferences.getAppInstallKey() + "\",\"provider\":\"BAIDU\"}";
        } else {
            gcm = "{\"oscode\":\"AND\",\"nfid\":\"" + appPreferences.getGcmRegistrationId() + "\",\"apnsmode\":\"SBX\",\"sinfo\":\"" + Build.VERSION.RELEASE + "\",\"dinfo\":\"" + Build.MODEL + "\",\"duid\":\"" + appPreferences.getAppInstallKey() + "\"}";
        }
        Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).registerGuestDevice(gcm);
        Log.logUrl(call.request().url().toString());
        // This callback is never enqueued; the call is executed synchronously below.
        new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void success(APIJSONResponse result, Headers headers, int statusCode) {
                if (result == null) {
                    return;
                }
                if (result.getCode() == 200) {
                    NoteBookBaseApplication.getInstance().getUserPreferences().setPushTokenSentToServer(true);
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void failure(APIError error) {
                 CloudBroker.this.failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler, call);
            }
        };

        // The call runs synchronously on the current thread. setPushTokenSentToServer(true) is set
        // only on a successful HTTP status whose body code is 200, so any other outcome makes the
        // next call try again.
        try {
            Response<APIJSONResponse> response = call.execute();
            if (response.raw().isSuccessful()) {
                if (response.body().getCode() == 200) {
                    NoteBookBaseApplication.getInstance().getUserPreferences().setPushTokenSentToServer(true);
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }
        }  catch (Exception ex) {
            // Exceptions are only logged here. No resume or failure path is taken.
            Log.e("SyncManager", ex.getMessage());
        }
    }

    /**
     * Requires a local note that has a remote id, a notebook with a remote id, and a non-empty
     * version. Each missing piece marks the sync item as an error.
     */
    public void revertNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = this.noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        // Reload the note so the remote-id checks see the current stored state, not a stale
        // instance.
        noteDataHelper.refreshNote(note);
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.e("SyncManager", "ZNote not yet created on remote.");
            note.setErrorMsg("ZNote not yet created on remote.");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if(note.getZNotebook() == null){
            Log.d("SyncManager", "ZNotebook is null");
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            note.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        // Unlike the checks above, an empty version records no error message on the note.
        if (TextUtils.isEmpty(note.getVersion())) {
            Log.e("SyncManager", "Version is empty");
            syncHandler.markError(syncItem);
            return;
        }

        VersionNote vNote = getVersionNote();
        Gson gson = new Gson();
        // The serialized VersionNote is embedded as a quoted JSON string, not as an object. For
        // example, {"a":1} becomes {"notes":"{\"a\":1}"}.
        String jsonString = "{\"notes\":" + JSONObject.quote(gson.toJson(vNote)) + "}";

        Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(),
                syncItem.getoAuthToken()).revertNote(note.getZNotebook().getRemoteId(),
                note.getRemoteId(), note.getVersion(), jsonString, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void success(APIJSONResponse result, Headers headers, int statusCode) {
                if (result == null) {
                    return;
                }
                // After a successful revert, a follow-up capsule (status 8011, type 309) is queued
                // for the same local note before this item is resumed.
                if (result.getCode() == 200) {
                    ZSyncCapsule retrieveSyncItem = new ZSyncCapsule();
                    retrieveSyncItem.setStatus(8011);
                    retrieveSyncItem.setSyncType(309);
                    retrieveSyncItem.setModelId(note.getId());
                    syncHandler.addNewSyncItem(retrieveSyncItem);
                    syncHandler.resume(syncItem, true);
                }
            }

            @Override
            public void failure(APIError error) {
                // The server message is kept on the note so the failure stays visible after the
                // shared handler runs.
                note.setErrorMsg(error.getMessage());
                noteDataHelper.saveNote(note);
                CloudBroker.this.failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                note.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNote(note);
                CloudBroker.this.errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    /**
     * The notebook checks run before the note remote-id check, so a note whose notebook was never
     * created on the server is reported against the notebook.
     */
    public void saveNoteToWriter(ZSyncCapsule syncItem, SyncHandler syncHandler) {
        ZNote note = this.noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNote(note);

        if(note.getZNotebook() == null){
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            return;
        }

        else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            note.setErrorMsg("ZNotebook ID is empty");

            // Status 2 is set on the notebook, not the note. The saveNoteBook call persists that
            // change.
            note.getZNotebook().setConstructiveSyncStatus(2);
            noteDataHelper.saveNoteBook(note.getZNotebook());
            noteDataHelper.saveNote(note);
            return;
        }

        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.e("SyncManager", "ZNote not Created.");
            syncHandler.markError(syncItem);
            return;
        }

        Call<APIWriterResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(),
                syncItem.getoAuthToken()).saveToWriter(note.getZNotebook().getRemoteId(),
                note.getRemoteId(), NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIWriterResponse>(context, mExecutor) {
            @Override
            public void success(APIWriterResponse result, Headers headers, int statusCode) {
                // Both 200 and 201 count as success. The returned open_url is carried back in the
                // success packet.
                if (result.getCode() == 200 || result.getCode() == 201) {
                    syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(note.getId().toString(), "WRITER_SAVE", "NOTE", result.getOpen_url()));
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void failure(APIError error) {
                CloudBroker.this.failureHandle(error, syncItem, syncHandler, call);

            }

            @Override
            public void onFailure(Call<APIWriterResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    /**
     * Shared notes need only the note's remote id. No notebook is involved in this request.
     */
    public void saveSharedNoteToWriter(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNote(note);
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.e("SyncManager", "ZNote not Created.");
            syncHandler.markError(syncItem);
            return;
        }

        Call<APIWriterResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(),
                syncItem.getoAuthToken()).saveSharedToWriter(note.getRemoteId(), NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIWriterResponse>(context, mExecutor) {
            @Override
            public void success(APIWriterResponse result, Headers headers, int statusCode) {
                if (result.getCode() == 200 || result.getCode() == 201) {
                    syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(note.getId().toString(), "WRITER_SAVE", "NOTE", result.getOpen_url()));
                    syncHandler.resume(syncItem, true);

                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void failure(APIError error) {
                CloudBroker.this.failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void onFailure(Call<APIWriterResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    /**
     * The note must exist remotely before it can be shared.
     */
    public void shareNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNote(note);
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.e("SyncManager", "ZNote Remote id is empty, sending create command");
            note.setErrorMsg("ZNote Remote id is empty,  sending create command");

            // A type 301 capsule is queued for this note and the current share item is marked as
            // an error. The share does not retry itself here.
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(301);
            zSyncCapsule.setModelId(note.getId());
            syncHandler.addNewSyncItem(zSyncCapsule);
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if(note.getZNotebook() == null){
            Log.d("SyncManager", "ZNotebook is null");
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            note.setErrorMsg("ZNotebook ID is empty");

            // As in saveNoteToWriter, the notebook itself gets status 2 and is saved along with
            // the note.
            note.getZNotebook().setConstructiveSyncStatus(2);
            noteDataHelper.saveNoteBook(note.getZNotebook());
            noteDataHelper.saveNote(note);

            syncHandler.markError(syncItem);
            return;
        }


        // shared_time is epoch milliseconds, for example 1700000000000. permission is sent as the
        // string "1".
        Date date = new Date();
        String jsonString = "{\"is_shared_public\":true,\"shared_time\":" + date.getTime() + ",\"permission\":\"1\"}";


        // The body goes out as a single part named "JSONString" with media type text/json.
        final RequestBody body = RequestBody.create(MediaType.parse("text/json"), jsonString);
        HashMap<String, RequestBody> requestBody = new HashMap<>();
        requestBody.put("JSONString", body);

        Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(),
                syncItem.getoAuthToken()).shareNote(note.getZNotebook().getRemoteId(),
                note.getRemoteId(), requestBody, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void success(APIJSONResponse result, Headers headers, int statusCode) {
                // When canWrite() is false the response is dropped and the item is not resumed.
                if (!CloudBroker.this.canWrite()) {
                    return;
                }
                if (result == null) {
                    return;
                }
                // Only 201 is treated as success here. A 200 response goes to resumeWithFailure.
                if (result.getCode() == 201) {
                    note.setSharedPublic(true);
                    noteDataHelper.saveNote(note);

                    // The item is resumed with a new capsule that copies only the id and sync type
                    // from syncItem, plus the success packet.
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setId(syncItem.getId());
                    zSyncCapsule.setSyncType(syncItem.getSyncType());
                    zSyncCapsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(note.getId().toString(), "SHARE_CREATE", "NOTE"));
                    syncHandler.resume(zSyncCapsule, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void failure(APIError error) {
                // Known codes get their own local handling. Most resume with false, except 1050,
                // which marks the note deleted and takes the failure path. Any other code falls
                // through to failureHandle.
                if (error.getCode() == 1145) {
                    informErrorToUI(error.getCode(),syncItem.getSyncType(), syncHandler);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1081) {
                    // 1081, 1051 and 1065 delete the local note outright.
                    noteDataHelper.removeNote(note);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1044 || error.getCode() == 1064) {
                    // 1044 and 1064 keep the note but set its constructive status to 19.
                    note.setConstructiveSyncStatus(19);
                    noteDataHelper.saveNote(note);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1050) {
                    noteDataHelper.markNoteDeleted(note);
                    syncHandler.resumeWithFailure(syncItem);
                } else if (error.getCode() == 1051 || error.getCode() == 1065) {
                    noteDataHelper.removeNote(note);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1150) {
                    informErrorToUI(error.getCode(),syncItem.getSyncType(), syncHandler);
                    syncHandler.resume(syncItem, false);
                } else {
                    CloudBroker.this.failureHandle(error, syncItem, syncHandler,call);
                }
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                // A transport failure stores the stack trace on the note and sets constructive
                // status 4 before the shared error handling runs.
                note.setErrorMsg(getStackTrace(t));
                note.setConstructiveSyncStatus(4);
                noteDataHelper.saveNote(note);
                CloudBroker.this.errorHandle(t, syncItem, syncHandler,call);
            }
        });
    }

    /**
     * Only error codes 1009, 1138 and 1160 are reset to 0 after a success. Any other stored sync
     * error code is left in place. The last sync time shown is always updated.
     */
    public void successHandle(){
        UserPreferences userPreferences = NoteBookBaseApplication.getInstance().getUserPreferences();
        switch (userPreferences.getSyncErrorCode()) {
            case 1009:
            case 1138:
            case 1160:
                userPreferences.setSyncErrorCode(0);
                break;
        }
        userPreferences.setLastSyncTimeToShow(new Date().getTime());
    }

    public void unRegisterGuestDevice(final ZSyncCapsule syncItem,final SyncHandler syncHandler){
        // Without an install key there is no device id (duid) to unregister. The item is resumed
        // as done so the queue keeps moving.
        if(TextUtils.isEmpty(appPreferences.getAppInstallKey())){
            //Invalid state.
            Log.e("Notes","App Install Key empty");
            syncHandler.resume(syncItem, true);
        }else{
            String regBody="";
            // The Mi build variant sends the Baidu id with provider BAIDU. Every other build sends
            // the GCM id. On a Mi build with no Baidu id, regBody stays an empty string and is
            // still sent.
            if(!CommonUtils.INSTANCE.isMiVariant(NoteBookBaseApplication.getInstance().getCurrentBuildFlavor())){
                String mGcmregistrationID = appPreferences.getGcmRegistrationId();
                String osVersion = android.os.Build.VERSION.RELEASE;
                String deviceModel=android.os.Build.MODEL;
                String appInstallKey=appPreferences.getAppInstallKey();
                // The JSON is built by plain string concatenation, so values containing quotes or
                // backslashes are not escaped.
                regBody="{\"oscode\":\"AND\",\"nfid\":\""+mGcmregistrationID
                        +"\",\"apnsmode\":\"SBX\""+",\"sinfo\":\""+osVersion+"\",\"dinfo\":\""+deviceModel
                        +"\",\"duid\":\""+appInstallKey+"\"}";

            }else{
                if(!TextUtils.isEmpty(appPreferences.getBaiduRegistrationId())){
                    String mMiregistrationID = appPreferences.getBaiduRegistrationId();
                    String osVersion = android.os.Build.VERSION.RELEASE;
                    String deviceModel=android.os.Build.MODEL;
                    String appInstallKey=appPreferences.getAppInstallKey();
                    regBody="{\"oscode\":\"AND\",\"nfid\":\""+mMiregistrationID
                            +"\",\"apnsmode\":\"SBX\""+",\"sinfo\":\""+osVersion+"\",\"dinfo\":\""+deviceModel
                            +"\",\"duid\":\""+appInstallKey+"\""+",\"provider\":\"BAIDU\"}";
                }

            }

            final Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(),
                    syncItem.getoAuthToken()).unRegisterGuestDevice(regBody);

            Log.logUrl(call.request().url().toString());
            APICallback<APIJSONResponse> callback = new APICallback<APIJSONResponse>(context, mExecutor) {
                @Override
                public void success(APIJSONResponse response, Headers headers, int j) {
                    if (response == null) {
                        return;
                    }
                    // A 200 clears the pushed-token flag, so the token is sent to the server again
                    // after a later registration.
                    if (response.getCode() == 200) {
                        NoteBookBaseApplication.getInstance().getUserPreferences()
                                .setPushTokenSentToServer(false);
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }

                @Override
                public void failure(APIError error) {
                    failureHandle(error, syncItem, syncHandler, call);
                }

                @Override
                public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                    errorHandle(t, syncItem, syncHandler, call);
                }
            };
            try {
                // Runs the request synchronously on the calling thread and then feeds the result
                // through the same callback path an enqueued call would use. An IOException from
                // execute is only logged, so the sync item is neither resumed nor failed on that
                // path.
                callback.onResponse(call, call.execute());
            } catch (IOException e) {
               Log.e("SyncManager",e.getMessage());
            }
        }

    }


    public void updateNotePatch(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(note);
        // Only a note whose constructive status is 21 has a pending patch. Any other status is
        // recorded on the note, and the item is resumed with false rather than marked as an error.
        if (note.getConstructiveSyncStatus() != 21) {
            Log.e("SyncManager", "ZNote does not have update patch status: " + note.getConstructiveSyncStatus());
            note.setErrorMsg("ZNote does not have update patch status: " + note.getConstructiveSyncStatus());
            noteDataHelper.saveNote(note);
            syncHandler.resume(syncItem, false);
            return;
        }
        // A note with no remote id cannot be patched. A create item (type 301) is queued for it,
        // and this item is marked as an error.
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.e("SyncManager", "ZNote Remote id is empty, sending create command");
            note.setErrorMsg("ZNote Remote id is empty,  sending create command");
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(301);
            zSyncCapsule.setModelId(note.getId());
            syncHandler.addNewSyncItem(zSyncCapsule);
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        if (note.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            note.setErrorMsg("ZNotebook ID is empty");
            // Sets the notebook's constructive status to 2 so the notebook gets synced. The note's
            // patch is marked as an error until the notebook has a remote id.
            note.getZNotebook().setConstructiveSyncStatus(2);
            noteDataHelper.saveNoteBook(note.getZNotebook());
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("favorite", note.getFavorite() ? "true" : "false");
            jsonObject.put("is_locked", note.isLocked() ? "true" : "false");
            jsonObject.put("data_conflict", note.getConflicted() ? "true" : "false");
            jsonObject.put("latitude", note.getLatitude());
            jsonObject.put("longitude", note.getLongitude());
            jsonObject.put("location", note.getCity());

            // The patch body is sent as a multipart part named JSONString with a text/json media
            // type.
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("text/json"),
                    jsonObject.toString());

            HashMap<String, RequestBody> requestBodyHashMap = new HashMap<>();
            requestBodyHashMap.put("JSONString", requestBody);

            ZSyncCapsule zSyncCapsule=new ZSyncCapsule();
            zSyncCapsule.setSyncType(syncItem.getSyncType());
            // Sends an IN_SYNC started packet for this note. Each callback branch below sends the
            // matching finished packet before handling the outcome, so listeners see a
            // started/finished pair on every path that reaches a callback.
            zSyncCapsule.setCloudSyncPacket(syncCapsuleHelper.getSyncStartedPacket(
                    String.valueOf(note.getId())
                    ,"IN_SYNC", "NOTE"));
            syncHandler.notify(zSyncCapsule);

            // The capsule is saved with status 8013 before the request goes out. Every callback
            // branch below writes 8013 again before acting on the result.
            syncItem.setStatus(8013);
            syncCapsuleHelper.saveSyncCapsule(syncItem);

            final Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(),
                    syncItem.getoAuthToken()).updateNotePatch(note.getZNotebook().getRemoteId(), note.getRemoteId(),
                    requestBodyHashMap,
                    NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
            Log.logUrl(call.request().url().toString());
            call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
                @Override
                public void failure(APIError error) {

                    syncItem.setStatus(8013);
                    syncCapsuleHelper.saveSyncCapsule(syncItem);

                    ZSyncCapsule zSyncCapsule=new ZSyncCapsule();
                    zSyncCapsule.setSyncType(syncItem.getSyncType());
                    zSyncCapsule.setCloudSyncPacket(syncCapsuleHelper.getSyncFinishedPacket(
                            String.valueOf(note.getId())
                            ,"IN_SYNC", "NOTE"));
                    syncHandler.notify(zSyncCapsule);

                    // Each server error code is mapped to a local repair. 1081, 1051 and 1065
                    // remove the note locally. 1044 moves the note to the default notebook and
                    // marks the move pending with 19. 1064 sets the constructive status to 19.
                    // 1050 puts the group back and queues a type 502 capsule for the note. Any
                    // other code sets status 4 and goes through failureHandle.
                    if (error.getCode() == 1081) {
                        noteDataHelper.removeNote(note);
                        syncHandler.resume(syncItem, false);
                    }else if (error.getCode() == 1044) {
                        noteDataHelper.moveNoteCard(note, noteDataHelper.getDefaultNoteBook(), false);
                        note.setMoveSyncStatus(19);
                        note.setErrorMsg("Update note pending for note inside trashed notebook");
                        noteDataHelper.saveNote(note);
                        syncHandler.resume(syncItem, true);
                    } else if (error.getCode() == 1064) {
                        Log.i("SyncManager", "Update note pending for note inside trashed notebook");
                        note.setConstructiveSyncStatus(19);
                        noteDataHelper.saveNote(note);
                        syncHandler.resume(syncItem, false);
                    } else if (error.getCode() == 1050) {
                        Log.i("SyncManager", "Update note pending for trashed notecard, Hence restoring the card.");
                        noteDataHelper.putBackNoteGroup(note.getZNoteGroup(), false);
                        ZSyncCapsule zSyncCapsule1 = syncCapsuleHelper.getSyncCapsule(502, note.getId(), 30);
                        syncHandler.addNewSyncItem(zSyncCapsule1);
                        note.setConstructiveSyncStatus(4);
                        noteDataHelper.saveNote(note);
                        syncHandler.resumeWithFailure(syncItem);
                    } else if (error.getCode() == 1051 || error.getCode() == 1065) {
                        noteDataHelper.removeNote(note);
                        syncHandler.resume(syncItem, false);
                    } else if (error.getCode() == 1068) {
                        // The resource id is taken as the trimmed text after the first '-' in the
                        // error message. For a message "Resource missing - 12ab", the split gives
                        // two parts and resourceId becomes "12ab". A message with no '-' leaves
                        // resourceId null, and the resource update is skipped.
                        String[] splittedString = error.getMessage().split("-");
                        String resourceId = null;
                        if (splittedString.length > 1) {
                            resourceId = splittedString[1].trim();
                        }
                        if (!TextUtils.isEmpty(resourceId)) {
                            ZResource zResource = noteDataHelper.getResourceForRemoteId(resourceId);
                            // zResource is used without a null check. This relies on a resource
                            // with that remote id being present locally.
                            zResource.setStatus(8009);
                            noteDataHelper.saveResource(zResource);
                        }
                        note.setConstructiveSyncStatus(4);
                        noteDataHelper.saveNote(note);
                        syncHandler.resumeWithFailure(syncItem);
                    } else {
                        note.setErrorMsg(error.getMessage());
                        note.setConstructiveSyncStatus(4);
                        noteDataHelper.saveNote(note);
                        failureHandle(error, syncItem, syncHandler, call);
                    }
                }

                @Override
                public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                    syncItem.setStatus(8013);
                    syncCapsuleHelper.saveSyncCapsule(syncItem);

                    ZSyncCapsule zSyncCapsule=new ZSyncCapsule();
                    zSyncCapsule.setSyncType(syncItem.getSyncType());
                    zSyncCapsule.setCloudSyncPacket(syncCapsuleHelper.getSyncFinishedPacket(
                            String.valueOf(note.getId())
                            ,"IN_SYNC", "NOTE"));
                    syncHandler.notify(zSyncCapsule);

                    note.setErrorMsg(getStackTrace(t));
                    note.setConstructiveSyncStatus(4);
                    noteDataHelper.saveNote(note);
                    errorHandle(t, syncItem, syncHandler, call);
                }

                @Override
                public void success(APIJSONResponse response, Headers headers, int j) {
                    // Returns before the finished packet and before resume when writing is not
                    // allowed or the body is null. In that case the sync item is left without
                    // resume or failure.
                    if (!canWrite() || response == null) {
                        return;
                    }

                    syncItem.setStatus(8013);
                    syncCapsuleHelper.saveSyncCapsule(syncItem);

                    ZSyncCapsule zSyncCapsule=new ZSyncCapsule();
                    zSyncCapsule.setSyncType(syncItem.getSyncType());
                    zSyncCapsule.setCloudSyncPacket(syncCapsuleHelper.getSyncFinishedPacket(
                            String.valueOf(note.getId())
                            ,"IN_SYNC", "NOTE"));
                    syncHandler.notify(zSyncCapsule);

                    // A 200 re-reads the note before marking it 19. This keeps local edits made
                    // while the request was in flight, instead of saving over them with the copy
                    // captured when the call was built.
                    if (response.getCode() == 200) {
                        noteDataHelper.refreshNote(note);
                        note.setConstructiveSyncStatus(19);
                        noteDataHelper.saveNote(note);
                        syncHandler.resume(syncItem, true);
                        successHandle();
                    } else {
                        note.setConstructiveSyncStatus(4);
                        noteDataHelper.saveNote(note);
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            });
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void updateShareOptionsNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(note);
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.e("SyncManager", "ZNote Remote id is empty, sending create command");
            note.setErrorMsg("ZNote Remote id is empty,  sending create command");
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncType(301);
            zSyncCapsule.setModelId(note.getId());
            syncHandler.addNewSyncItem(zSyncCapsule);
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        if (note.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        // Unlike updateNotePatch, this check neither sets an error message nor requeues the
        // notebook.
        if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            return;
        }
        // The sync object carries the expiry time. It is inserted as a quoted string, while
        // shared_time is the current epoch milliseconds and is inserted unquoted.
        if (syncItem.getSyncObject() == null) {
            Log.e("SyncManager", "Expiry Time null");
            syncHandler.resume(syncItem, false);
            return;
        }
        String json = String.format("{\"is_shared_public\":true,\"shared_time\":%s," +
                        "\"permission\":\"1\",\"expiry_time\":\"%s\"}"
                , (new Date().getTime()), syncItem.getSyncObject());

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("text/json"), json);

        HashMap<String, RequestBody> requestBodyHashMap = new HashMap<>();
        requestBodyHashMap.put("JSONString", requestBody);
        final Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(),
                syncItem.getoAuthToken()).updateShareOptionsNote(note.getZNotebook().getRemoteId(), note.getRemoteId(), requestBodyHashMap,
                NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void failure(APIError error) {
                if (error.getCode() == 1081) {
                    noteDataHelper.removeNote(note);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1044 || error.getCode() == 1064) {
                    note.setConstructiveSyncStatus(19);
                    noteDataHelper.saveNote(note);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1050) {
                    // 1050 marks the note deleted locally, whereas the patch path restores the
                    // group and queues a type 502 capsule for the note.
                    noteDataHelper.markNoteDeleted(note);
                    syncHandler.resumeWithFailure(syncItem);
                } else if (error.getCode() == 1051 || error.getCode() == 1065) {
                    noteDataHelper.removeNote(note);
                    syncHandler.resume(syncItem, false);
                } else {
                    note.setErrorMsg(error.getMessage());
                    note.setConstructiveSyncStatus(4);
                    noteDataHelper.saveNote(note);
                    failureHandle(error, syncItem, syncHandler, call);
                }
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                note.setErrorMsg(getStackTrace(t));
                note.setConstructiveSyncStatus(4);
                noteDataHelper.saveNote(note);
                errorHandle(t, syncItem, syncHandler, call);
            }

            @Override
            public void success(APIJSONResponse response, Headers headers, int j) {
                if (!canWrite() || response == null) {
                    return;
                }
                if (response.getCode() == 200) {
                    note.setSharedPublic(true);
                    noteDataHelper.saveNote(note);
                    // A fresh capsule keeps the same id and sync type but carries a SHARE_UPDATE
                    // success packet, so resume reports that packet instead of the item's own.
                    ZSyncCapsule capsule1 = new ZSyncCapsule();
                    capsule1.setId(syncItem.getId());
                    capsule1.setSyncType(syncItem.getSyncType());
                    String syncPacket = syncCapsuleHelper.getSuccessPacket(note.getId().toString(), "SHARE_UPDATE", "NOTE");
                    capsule1.setCloudSyncPacket(syncPacket);
                    syncHandler.resume(capsule1, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }
        });
    }

    /**
     * Reports completion of a delete or restore call with an int result, an extra object and the
     * originating call.
     */
    public interface DeleteRestoreCallback{
        void onDone(int success, Object object, Call call);
    }
}
