package com.zoho.notebook.nb_sync.sync.api;

import com.zoho.notebook.nb_sync.sync.models.APITrashResponse;
import com.zoho.notebook.nb_sync.sync.models.APIUserProfile;
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileExtraSettings;
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse;
import com.zoho.notebook.nb_sync.sync.models.APIUserAccountStatusResponse;
import com.zoho.notebook.nb_sync.sync.models.APIUserPasswordResponse;
import com.zoho.notebook.nb_sync.sync.helper.TrashAPIHelper;
import com.zoho.notebook.nb_sync.sync.helper.APINotebookResponseProcessor;
import com.zoho.notebook.nb_sync.sync.helper.DownloadNoteHandler;
import com.zoho.notebook.nb_sync.sync.helper.UserProfileProcessor;
import com.zoho.notebook.nb_common.MarkAllNotesDirtyService;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DateUtils;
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
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_sync.sync.models.APITagIds;
import com.zoho.notebook.nb_sync.sync.models.APIAddReminderResponse;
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
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase;
import com.zoho.notebook.nb_sync.sync.models.APIMigrationResponse;
import com.zoho.notebook.nb_core.utils.NetworkUtil;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import com.zoho.notebook.nb_core.utils.BitmapUtils;
import android.os.AsyncTask;
import android.graphics.Bitmap;
import com.zoho.notebook.nb_core.models.zn.ZNoteType;
import com.zoho.notebook.nb_sync.sync.models.APIEmptyTrashResponse;
import com.zoho.notebook.nb_sync.sync.models.APIReferralUrlResponse;
import com.zoho.notebook.nb_sync.sync.models.APIReminderResponse;
import com.zoho.notebook.nb_sync.sync.models.APISyncItemsResponse;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBaseExcludeStrategy;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentRecipe;
import com.zoho.notebook.nb_sync.sync.models.APIEmailListResponse;
import com.zoho.notebook.nb_sync.sync.models.APIResourceResponse;
import com.zoho.notebook.nb_sync.sync.helper.DownloadResourceHandler;
import com.zoho.notebook.nb_sync.sync.models.APICollectionResponse;
import com.zoho.notebook.nb_sync.sync.models.APICoverResponse;
import com.zoho.notebook.nb_sync.sync.models.APIInstallIdResponse;
import com.zoho.notebook.nb_sync.sync.models.APISyncCheckResponse;
import com.zoho.notebook.nb_sync.sync.models.APISyncDeviceItemsResponse;
import com.zoho.notebook.nb_sync.sync.models.APISyncRegistrationResponse;
import com.zoho.notebook.nb_sync.sync.models.APIUserPasswordResponse;
import java.util.Arrays;
import com.zoho.notebook.nb_sync.sync.models.APISyncStateResponse;
import android.provider.Settings;
import com.zoho.notebook.nb_sync.sync.models.APITag;
import com.zoho.notebook.nb_sync.sync.models.APIReminder;
import com.zoho.notebook.nb_sync.sync.models.APISearchResponse;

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
        // A successful commit resumes the item as done. It does not update the note.
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void success(APIJSONResponse responseValue, Headers headers, int code) {
                Log.d("SyncManager", "Cache commit success");
                syncHandler.resume(syncItem, true);
                successHandle();
            }


            @Override
            public void onFailure(retrofit2.Call<APIJSONResponse> call, Throwable throwable) {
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

    /**
     * The item's note (model id) with its notebook, both known remotely; otherwise the item is
     * marked as an error and null is returned.
     */
    private ZNote remoteNoteWithNotebook(ZSyncCapsule syncItem, SyncHandler syncHandler) {
        ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return null;
        }
        noteDataHelper.refreshNote(note);
        if (TextUtils.isEmpty(note.getRemoteId()) || note.getZNotebook() == null
                || TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.e("SyncManager", "ZNote or ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            return null;
        }
        return note;
    }

    /** Sends the remote ids of the note's tags (model id: the note); tags the server returns are marked synced. */
    public void associateNoteWithTags(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = remoteNoteWithNotebook(syncItem, syncHandler);
        if (note == null) return;
        final List<ZTag> tags = noteDataHelper.getTagsListForModelTypeAndId(1, note.getId());
        org.json.JSONArray tagIds = new org.json.JSONArray();
        for (ZTag tag : tags) {
            if (!TextUtils.isEmpty(tag.getRemoteId())) tagIds.put(tag.getRemoteId());
        }
        if (tagIds.length() == 0) {
            Log.d("SyncManager", "No Tag Ids found for note");
            syncHandler.resume(syncItem, false);
            return;
        }
        String json = "{\"tag_ids\":" + tagIds + "}";
        final Call<APITagIds> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .associateNoteWithTags(note.getZNotebook().getRemoteId(), note.getRemoteId(), RequestBody.create(MediaType.parse("text/json"), json),
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APITagIds>(context, mExecutor) {
            @Override
            public void success(APITagIds response, Headers headers, int code) {
                if (response != null && (response.getCode() == 200 || response.getCode() == 201)) {
                    List<String> returned = response.getTag_ids();
                    for (ZTag tag : tags) {
                        if (returned != null && tag.getRemoteId() != null && returned.contains(tag.getRemoteId())) {
                            noteDataHelper.markAssociationSyncedForNote(tag.getId(), note.getId());
                        }
                    }
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void failure(APIError error) {
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<APITagIds> call, Throwable throwable) {
                errorHandle(throwable, syncItem, syncHandler, call);
            }
        });
    }

    // ---- Own-note forms of the sharing broker's calls, and fetches, written from SyncManager's calls ----

    /** What a successful reply does; false when its body code is not a success. */
    private interface ReplyHandler<T> {
        boolean handle(T body);
    }

    private Cloud cloudFor(ZSyncCapsule syncItem) {
        return RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken());
    }

    private static String registrationId() {
        return NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId();
    }

    private static RequestBody jsonBody(String json) {
        return RequestBody.create(MediaType.parse("text/json"), json);
    }

    /** Enqueues the call: a handled reply completes the item, any other fails it; API and transport errors go to the error handlers. */
    private <T> void enqueueReply(final Call<T> call, final ZSyncCapsule syncItem, final SyncHandler syncHandler, final ReplyHandler<T> handler) {
        if (call == null) {
            syncHandler.resumeWithFailure(syncItem);
            return;
        }
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<T>(context, mExecutor) {
            @Override
            public void success(T body, Headers headers, int code) {
                if (body != null && handler.handle(body)) {
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void failure(APIError error) {
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<T> failedCall, Throwable throwable) {
                errorHandle(throwable, syncItem, syncHandler, failedCall);
            }
        });
    }

    /** The item's tag (model id); null after marking the item as an error. */
    private ZTag itemTag(ZSyncCapsule syncItem, SyncHandler syncHandler) {
        ZTag tag = syncItem.getModelId() == null ? null : noteDataHelper.getTagForId(syncItem.getModelId());
        if (tag == null) {
            Log.d("SyncManager", "ZTag is null");
            syncHandler.markError(syncItem);
        }
        return tag;
    }

    /** Creates the item's tag (model id) on the server and keeps the remote id it gets. */
    public void createTag(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZTag tag = itemTag(syncItem, syncHandler);
        if (tag == null) return;
        if (!TextUtils.isEmpty(tag.getRemoteId())) {
            Log.d("SyncManager", "Tag is already on the server");
            syncHandler.resume(syncItem, false);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("name", tag.getLabel());
        } catch (org.json.JSONException e) {
            Log.logException(e);
        }
        enqueueReply(cloudFor(syncItem).createTag(json.toString(), registrationId()), syncItem, syncHandler, apiTag -> {
            if (TextUtils.isEmpty(apiTag.getTag_id())) return false;
            tag.setRemoteId(apiTag.getTag_id());
            tag.setConstructiveSyncStatus(19);
            noteDataHelper.saveTag(tag);
            return true;
        });
    }

    /** Deletes the item's tag (model id) on the server, then the local row; a tag never sent is only removed locally. */
    public void deleteTag(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZTag tag = itemTag(syncItem, syncHandler);
        if (tag == null) return;
        if (TextUtils.isEmpty(tag.getRemoteId())) {
            noteDataHelper.removeTag(tag);
            syncHandler.resume(syncItem, true);
            return;
        }
        enqueueReply(cloudFor(syncItem).deleteTag(tag.getRemoteId(), registrationId()), syncItem, syncHandler, apiTag -> {
            noteDataHelper.removeTag(tag);
            return true;
        });
    }

    /** Fetches the item's tag (model id) and copies its name and creation time. */
    public void getTagDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZTag tag = itemTag(syncItem, syncHandler);
        if (tag == null) return;
        if (TextUtils.isEmpty(tag.getRemoteId())) {
            Log.d("SyncManager", "Tag remote id is empty");
            syncHandler.markError(syncItem);
            return;
        }
        enqueueReply(cloudFor(syncItem).getTagDetail(tag.getRemoteId()), syncItem, syncHandler, apiTag -> {
            if (TextUtils.isEmpty(apiTag.getTag_id())) return false;
            tag.setRemoteId(apiTag.getTag_id());
            if (!TextUtils.isEmpty(apiTag.getName())) tag.setLabel(apiTag.getName());
            if (!TextUtils.isEmpty(apiTag.getCreated_time())) {
                try {
                    tag.setCreatedDate(new Date(Long.parseLong(apiTag.getCreated_time())));
                } catch (NumberFormatException e) {
                    Log.logException(e);
                }
            }
            tag.setConstructiveSyncStatus(19);
            noteDataHelper.saveTag(tag);
            return true;
        });
    }

    /** Fetches every tag, page by page (start index), and adds or updates them locally. */
    public void getAllTags(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final int offset = startIndex(syncItem);
        enqueueReply(cloudFor(syncItem).getAllTags("-Tag.CreatedTime", 50, offset), syncItem, syncHandler, response -> {
            if (response.getCode() != 200) return false;
            List<APITag> apiTags = response.getTags();
            if (apiTags != null) {
                for (APITag apiTag : apiTags) {
                    if (apiTag == null || TextUtils.isEmpty(apiTag.getTag_id())) continue;
                    ZTag zTag = noteDataHelper.getTagForRemoteId(apiTag.getTag_id());
                    if (zTag == null) {
                        if (cloudBrokerHelper != null) cloudBrokerHelper.createTag(apiTag);
                    } else if (cloudBrokerHelper != null) {
                        cloudBrokerHelper.updateTag(zTag, apiTag);
                    }
                }
                // A full page means more tags: the next page is queued.
                if (apiTags.size() >= 50) {
                    ZSyncCapsule next = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), -1L, priority(syncItem));
                    next.setStartIndex(offset + apiTags.size());
                    syncHandler.addNewSyncItem(next);
                }
            }
            return true;
        });
    }

    /** The server's tags of the note (model id) replace its synced tag links, as the shared-note twin does. */
    public void getTagsForNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = remoteNoteWithNotebook(syncItem, syncHandler);
        if (note == null) return;
        enqueueReply(cloudFor(syncItem).getTagsForNote(note.getZNotebook().getRemoteId(), note.getRemoteId(), registrationId()), syncItem, syncHandler, response -> {
            if (response.getCode() != 200) return false;
            noteDataHelper.dissociateAllSyncedAssociations(note.getId());
            if (response.getTag_ids() != null) {
                for (String tagId : response.getTag_ids()) {
                    ZTag zTag = noteDataHelper.getTagForRemoteId(tagId);
                    if (zTag == null) {
                        if (cloudBrokerHelper == null) continue;
                        APITag apiTag = new APITag();
                        apiTag.setTag_id(tagId);
                        zTag = cloudBrokerHelper.createTag(apiTag);
                    }
                    noteDataHelper.associateTagWithNote(zTag.getId(), note.getId(), true);
                    // A tag without a label still needs its details.
                    if (TextUtils.isEmpty(zTag.getLabel())) {
                        ZSyncCapsule detail = new ZSyncCapsule();
                        detail.setSyncType(10004);
                        detail.setModelId(zTag.getId());
                        syncHandler.addNewSyncItem(detail);
                    }
                }
            }
            return true;
        });
    }

    /** Sends the notes of the item's tag (model id) that are on the server; the tag's links are marked synced. */
    public void associateTagWithNotes(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZTag tag = itemTag(syncItem, syncHandler);
        if (tag == null) return;
        if (TextUtils.isEmpty(tag.getRemoteId())) {
            Log.d("SyncManager", "Tag remote id is empty");
            syncHandler.markError(syncItem);
            return;
        }
        final List<ZNote> notes = noteDataHelper.getNoteListForTagId(tag.getId());
        org.json.JSONArray noteIds = new org.json.JSONArray();
        for (ZNote note : notes) {
            if (!TextUtils.isEmpty(note.getRemoteId())) noteIds.put(note.getRemoteId());
        }
        if (noteIds.length() == 0) {
            Log.d("SyncManager", "No note ids found for tag");
            syncHandler.resume(syncItem, false);
            return;
        }
        enqueueReply(cloudFor(syncItem).associateTagWithNotes(tag.getRemoteId(), jsonBody("{\"notecard_ids\":" + noteIds + "}"), registrationId()), syncItem, syncHandler, response -> {
            if (response.getCode() != 200 && response.getCode() != 201) return false;
            for (ZNote note : notes) {
                if (!TextUtils.isEmpty(note.getRemoteId())) noteDataHelper.markAssociationSyncedForNote(tag.getId(), note.getId());
            }
            return true;
        });
    }

    /** Fetches the notes of the item's tag (model id) and links them to it. */
    public void getNotesForTag(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZTag tag = itemTag(syncItem, syncHandler);
        if (tag == null) return;
        if (TextUtils.isEmpty(tag.getRemoteId())) {
            Log.d("SyncManager", "Tag remote id is empty");
            syncHandler.markError(syncItem);
            return;
        }
        enqueueReply(cloudFor(syncItem).getNotesForTag(tag.getRemoteId()), syncItem, syncHandler, response -> {
            if (response.getCode() != 200) return false;
            List<Long> noteIds = saveNoteCards(response.getApiNoteCards(), syncHandler);
            if (!noteIds.isEmpty()) noteDataHelper.associateTagWithNotes(tag.getId(), noteIds, true);
            return true;
        });
    }

    /**
     * Adds or updates the local notes of the cards (a missing notebook is created and queued for its
     * detail, type 107); notes with reminders get a reminder fetch (321). Returns the local note ids.
     */
    private List<Long> saveNoteCards(APINoteCard[] cards, SyncHandler syncHandler) {
        List<Long> noteIds = new ArrayList<>();
        if (cards == null || !canWrite() || cloudBrokerHelper == null) return noteIds;
        for (APINoteCard card : cards) {
            if (card == null || TextUtils.isEmpty(card.getId())) continue;
            if (!TextUtils.isEmpty(card.getNotebook_id()) && noteDataHelper.getNoteBookForRemoteId(card.getNotebook_id()) == null) {
                ZNotebook notebook = noteDataHelper.createNotebook(card.getNotebook_id());
                syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(107, notebook.getId(), 5));
            }
            ZNote note = noteDataHelper.getNoteForRemoteId(card.getId());
            note = note != null ? cloudBrokerHelper.copy(note, card, syncHandler) : cloudBrokerHelper.createNote(card, true, syncHandler);
            if (note == null || note.getId() == null) continue;
            noteIds.add(note.getId());
            if (card.isReminder_available()) {
                syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(321, note.getId(), 1));
            }
        }
        return noteIds;
    }

    /** Notes a fetch saved are announced to the UI with the operation name. */
    private boolean noteCardsFetched(APINoteCardResponse response, ZSyncCapsule syncItem, SyncHandler syncHandler, String operation) {
        if (response.getCode() != 200) return false;
        List<Long> noteIds = saveNoteCards(response.getApiNoteCards(), syncHandler);
        syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(noteIds, operation, "NOTE"));
        return true;
    }

    /** Fetches the notes of the item's notebook (model id), a page from the start index. */
    public void getNotesInNotebook(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZNotebook notebook = syncItem.getModelId() == null ? null : noteDataHelper.getNoteBookForId(syncItem.getModelId());
        if (notebook == null || TextUtils.isEmpty(notebook.getRemoteId())) {
            Log.d("SyncManager", "ZNotebook or its remote id is empty");
            syncHandler.markError(syncItem);
            return;
        }
        enqueueReply(cloudFor(syncItem).getNotes(notebook.getRemoteId(), 20, "Notecard.Grid", true, false, startIndex(syncItem), registrationId()),
                syncItem, syncHandler, response -> noteCardsFetched(response, syncItem, syncHandler, "FETCH"));
    }

    /** Fetches a page (start index) of the favourite notes. */
    public void getAllFavoriteNotes(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        enqueueReply(cloudFor(syncItem).getAllFavoriteNotes(20, "-Notecard.LastModifiedTime", "Notecard.Grid", true, startIndex(syncItem), true, true, registrationId()),
                syncItem, syncHandler, response -> noteCardsFetched(response, syncItem, syncHandler, "FETCH"));
    }

    /** Fetches a page (start index) of the notes the user shared. */
    public void getAllSharedNotes(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        enqueueReply(cloudFor(syncItem).getAllSharedNotes(20, "-Notecard.LastModifiedTime", "Notecard.Grid", true, startIndex(syncItem), true, true, registrationId()),
                syncItem, syncHandler, response -> noteCardsFetched(response, syncItem, syncHandler, "FETCH"));
    }

    /** Fetches a page (start index) of the notes shared by the user. */
    public void getSharedByMeNotes(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        enqueueReply(cloudFor(syncItem).getShareByMeNotes(20, "-Notecard.LastModifiedTime", startIndex(syncItem), registrationId()),
                syncItem, syncHandler, response -> noteCardsFetched(response, syncItem, syncHandler, "FETCH"));
    }

    /**
     * Fetches a page (start index) of the notes in conflict, 30 at a time, newest first, and adds or
     * updates them locally; a full page queues the next one.
     */
    public void getAllConflicts(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final int limit = 30;
        final int offset = Math.max(startIndex(syncItem), 0);
        enqueueReply(cloudFor(syncItem).getAllConflicts(limit, "-Notecard.LastModifiedTime", "Notecard.Grid", true, offset, registrationId()),
                syncItem, syncHandler, response -> {
                    if (!noteCardsFetched(response, syncItem, syncHandler, "FETCH")) return false;
                    int count = response.getApiNoteCards() == null ? 0 : response.getApiNoteCards().length;
                    if (count >= limit) {
                        ZSyncCapsule next = syncCapsuleHelper.getSyncCapsule(syncItem.getSyncType(), -1L, priority(syncItem));
                        next.setStartIndex(offset + count);
                        syncHandler.addNewSyncItem(next);
                    }
                    return true;
                });
    }

    /**
     * Fetches the resources the server lists for an offline-client migration (sync object: the
     * filter, such as "MIND_MAP") and updates the local copies of those resources.
     */
    public void migrateOfflineClient(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final String filter = syncItem.getSyncObject() instanceof String ? (String) syncItem.getSyncObject() : null;
        if (TextUtils.isEmpty(filter)) {
            Log.d("SyncManager", "Migration filter is empty");
            syncHandler.markError(syncItem);
            return;
        }
        enqueueReply(cloudFor(syncItem).migrateOfflineClient(filter, null, null, registrationId()), syncItem, syncHandler, response -> {
            if (response.getCode() != null && response.getCode() != 200) return false;
            if (response.getResources() != null && canWrite() && cloudBrokerHelper != null) {
                for (APIResourceResponse apiResource : response.getResources()) {
                    if (apiResource == null || TextUtils.isEmpty(apiResource.getResource_id())) continue;
                    ZResource existing = noteDataHelper.getResourceForRemoteId(apiResource.getResource_id());
                    if (existing != null) cloudBrokerHelper.copyResource(apiResource, existing);
                }
            }
            return true;
        });
    }

    /** Lists the notes of a trashed collection (model id: the local note group) through the first commit's TrashAPIHelper. */
    public void getNotesInTrashedCollection(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        new TrashAPIHelper(this).getNotesInTrashedCollection(syncItem, syncHandler);
    }

    /** Adds or updates each note card of a trashed collection as a local trashed note; returns the local note ids. */
    public List<Long> processApiNoteCards(APINoteCardResponse response) {
        List<Long> noteIds = new ArrayList<>();
        if (response.getApiNoteCards() != null && cloudBrokerHelper != null) {
            for (APINoteCard card : response.getApiNoteCards()) {
                ZNote note = cloudBrokerHelper.createOrCopyTrashedNote(card, noteDataHelper.getNoteForRemoteId(card.getId()));
                if (note != null && note.getId() != null) noteIds.add(note.getId());
            }
        }
        return noteIds;
    }

    /** Asks for the note's smart contents (model id: the note); body code 200 completes the item, as the shared-note twin does. */
    public void getSmartContents(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = remoteNoteWithNotebook(syncItem, syncHandler);
        if (note == null) return;
        enqueueReply(cloudFor(syncItem).getSmartContents(note.getZNotebook().getRemoteId(), note.getRemoteId(), true, registrationId()),
                syncItem, syncHandler, response -> response.getCode() == 200);
    }

    /** Fetches the reminders of the smart content (model id) and adds or updates them locally (model type 5). */
    public void getRemindersForSmartContent(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZStructuredContent smart = noteDataHelper.getStructureContentForId(syncItem.getModelId());
        final ZNote note = smart == null ? null : smart.getZNote();
        if (note == null || TextUtils.isEmpty(smart.getRemoteId()) || TextUtils.isEmpty(note.getRemoteId())
                || note.getZNotebook() == null || TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "Smart content, its note or notebook has no remote id");
            syncHandler.markError(syncItem);
            return;
        }
        enqueueReply(cloudFor(syncItem).getSmartContentReminders(note.getZNotebook().getRemoteId(), note.getRemoteId(), smart.getRemoteId(), registrationId()),
                syncItem, syncHandler, response -> {
                    if (response.getCode() != 200) return false;
                    if (response.getReminders() != null && cloudBrokerHelper != null) {
                        for (APIReminder apiReminder : response.getReminders()) {
                            ZReminder existing = noteDataHelper.getReminderForRemoteId(apiReminder.getReminder_id());
                            ZReminder reminder = existing == null ? cloudBrokerHelper.createReminder(smart.getId(), 5, apiReminder)
                                    : cloudBrokerHelper.copyReminder(apiReminder, existing);
                            new com.zoho.notebook.nb_reminder.reminder.ReminderManager(context).handleReminder(reminder);
                        }
                        note.setDirty(true);
                        noteDataHelper.saveNote(note);
                    }
                    return true;
                });
    }

    /** The item's reminder (model id) when it is known remotely and matches the check; otherwise the item resumes unsuccessful. */
    private ZReminder remoteReminder(ZSyncCapsule syncItem, SyncHandler syncHandler, boolean matches, String reason) {
        ZReminder reminder = noteDataHelper.getReminderForId(syncItem.getModelId());
        if (reminder == null || TextUtils.isEmpty(reminder.getRemoteId()) || !matches) {
            Log.d("SyncManager", "Reminder is null, not on the server or " + reason);
            syncHandler.resume(syncItem, false);
            return null;
        }
        return reminder;
    }

    private ZReminder reminderToSend(ZSyncCapsule syncItem, SyncHandler syncHandler, int which) {
        ZReminder reminder = noteDataHelper.getReminderForId(syncItem.getModelId());
        boolean matches = reminder != null && (which == 0
                || (which == 4 && reminder.getConstructiveSyncStatus() != null && reminder.getConstructiveSyncStatus() == 4)
                || (which == 6 && reminder.getDestructiveSyncStatus() != null && reminder.getDestructiveSyncStatus() == 6)
                || (which == 1 && Boolean.TRUE.equals(reminder.getRead())));
        return remoteReminder(syncItem, syncHandler, matches, which == 4 ? "has no update" : which == 6 ? "not deleted" : which == 1 ? "not read" : "");
    }

    /** The reminder's note with its notebook, both on the server; null after resuming the item unsuccessful. */
    private ZNote reminderNote(ZReminder reminder, ZSyncCapsule syncItem, SyncHandler syncHandler) {
        ZNote note = noteDataHelper.getNoteForId(reminder.getModelId());
        if (note == null || TextUtils.isEmpty(note.getRemoteId()) || note.getZNotebook() == null || TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNote or ZNotebook id is empty");
            syncHandler.resume(syncItem, false);
            return null;
        }
        return note;
    }

    /** The reminder's smart content, its note and notebook on the server; null after resuming the item unsuccessful. */
    private ZStructuredContent reminderSmart(ZReminder reminder, ZSyncCapsule syncItem, SyncHandler syncHandler) {
        ZStructuredContent smart = noteDataHelper.getStructureContentForId(reminder.getModelId());
        ZNote note = smart == null ? null : smart.getZNote();
        if (note == null || TextUtils.isEmpty(smart.getRemoteId()) || TextUtils.isEmpty(note.getRemoteId())
                || note.getZNotebook() == null || TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "Smart content, its note or notebook has no remote id");
            syncHandler.resume(syncItem, false);
            return null;
        }
        return smart;
    }

    private static RequestBody readBody(ZReminder reminder) {
        return jsonBody("{\"is_reminder_read\":" + (Boolean.TRUE.equals(reminder.getRead()) ? 1 : 0) + "}");
    }

    /** Body code 200 marks the updated reminder synced. */
    private ReplyHandler<APIAddReminderResponse> reminderUpdated(final ZReminder reminder) {
        return response -> {
            if (response.getCode() != 200) return false;
            reminder.setConstructiveSyncStatus(19);
            noteDataHelper.saveReminder(reminder);
            return true;
        };
    }

    /** Code 200, or error 1137 (already gone), removes the local reminder and completes the item. */
    private void enqueueDeleteReminder(final Call<APIJSONResponse> call, final ZReminder reminder, final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        if (call == null) {
            syncHandler.resumeWithFailure(syncItem);
            return;
        }
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void success(APIJSONResponse response, Headers headers, int code) {
                if (response != null && response.getCode() == 200) {
                    noteDataHelper.removeReminder(reminder);
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void failure(APIError error) {
                if (error != null && error.getCode() == 1137) {
                    noteDataHelper.removeReminder(reminder);
                    syncHandler.resume(syncItem, true);
                } else {
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(Call<APIJSONResponse> failedCall, Throwable throwable) {
                errorHandle(throwable, syncItem, syncHandler, failedCall);
            }
        });
    }

    /** Sends the update of the item's reminder (model id, constructive status 4) on its note. */
    public void updateReminderForNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZReminder reminder = reminderToSend(syncItem, syncHandler, 4);
        if (reminder == null) return;
        ZNote note = reminderNote(reminder, syncItem, syncHandler);
        if (note == null) return;
        enqueueReply(cloudFor(syncItem).updateReminderForNote(note.getZNotebook().getRemoteId(), note.getRemoteId(), reminder.getRemoteId(),
                jsonBody(reminderJson(reminder)), registrationId()), syncItem, syncHandler, reminderUpdated(reminder));
    }

    /** Sends the update of the item's reminder (model id, constructive status 4) on its smart content. */
    public void updateReminderForSmart(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZReminder reminder = reminderToSend(syncItem, syncHandler, 4);
        if (reminder == null) return;
        ZStructuredContent smart = reminderSmart(reminder, syncItem, syncHandler);
        if (smart == null) return;
        ZNote note = smart.getZNote();
        enqueueReply(cloudFor(syncItem).updateReminderForSmart(note.getZNotebook().getRemoteId(), note.getRemoteId(), smart.getRemoteId(), reminder.getRemoteId(),
                jsonBody(reminderJson(reminder)), registrationId()), syncItem, syncHandler, reminderUpdated(reminder));
    }

    /** Marks the item's reminder (model id) completed on its note; body code 200 completes the item. */
    public void completeReminderForNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZReminder reminder = reminderToSend(syncItem, syncHandler, 0);
        if (reminder == null) return;
        ZNote note = reminderNote(reminder, syncItem, syncHandler);
        if (note == null) return;
        enqueueReply(cloudFor(syncItem).completeReminderForNote(note.getZNotebook().getRemoteId(), note.getRemoteId(), reminder.getRemoteId(),
                jsonBody(reminderJson(reminder)), registrationId()), syncItem, syncHandler, response -> response.getCode() == 200);
    }

    /** Marks the item's reminder (model id) completed on its smart content; body code 200 completes the item. */
    public void completeReminderForSmart(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZReminder reminder = reminderToSend(syncItem, syncHandler, 0);
        if (reminder == null) return;
        ZStructuredContent smart = reminderSmart(reminder, syncItem, syncHandler);
        if (smart == null) return;
        ZNote note = smart.getZNote();
        enqueueReply(cloudFor(syncItem).completeReminderForSmart(note.getZNotebook().getRemoteId(), note.getRemoteId(), smart.getRemoteId(), reminder.getRemoteId(),
                jsonBody(reminderJson(reminder)), registrationId()), syncItem, syncHandler, response -> response.getCode() == 200);
    }

    /** Sends that the item's reminder (model id) was read, on its note. */
    public void markReminderForNoteAsRead(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZReminder reminder = reminderToSend(syncItem, syncHandler, 1);
        if (reminder == null) return;
        ZNote note = reminderNote(reminder, syncItem, syncHandler);
        if (note == null) return;
        enqueueReply(cloudFor(syncItem).markReminderForNoteAsRead(note.getZNotebook().getRemoteId(), note.getRemoteId(), reminder.getRemoteId(),
                readBody(reminder), registrationId()), syncItem, syncHandler, response -> response.getCode() == 200);
    }

    /** Sends that the item's reminder (model id) was read, on its smart content. */
    public void markReminderForSmartAsRead(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZReminder reminder = reminderToSend(syncItem, syncHandler, 1);
        if (reminder == null) return;
        ZStructuredContent smart = reminderSmart(reminder, syncItem, syncHandler);
        if (smart == null) return;
        ZNote note = smart.getZNote();
        enqueueReply(cloudFor(syncItem).markReminderForSmartAsRead(note.getZNotebook().getRemoteId(), note.getRemoteId(), smart.getRemoteId(), reminder.getRemoteId(),
                readBody(reminder), registrationId()), syncItem, syncHandler, response -> response.getCode() == 200);
    }

    /** Deletes the item's reminder (model id, destructive status 6) on its note. */
    public void deleteReminderForNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZReminder reminder = reminderToSend(syncItem, syncHandler, 6);
        if (reminder == null) return;
        ZNote note = reminderNote(reminder, syncItem, syncHandler);
        if (note == null) return;
        enqueueDeleteReminder(cloudFor(syncItem).deleteReminderForNote(note.getZNotebook().getRemoteId(), note.getRemoteId(), reminder.getRemoteId(), registrationId()),
                reminder, syncItem, syncHandler);
    }

    /** Deletes the item's reminder (model id, destructive status 6) on its smart content. */
    public void deleteReminderForSmart(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZReminder reminder = reminderToSend(syncItem, syncHandler, 6);
        if (reminder == null) return;
        ZStructuredContent smart = reminderSmart(reminder, syncItem, syncHandler);
        if (smart == null) return;
        ZNote note = smart.getZNote();
        enqueueDeleteReminder(cloudFor(syncItem).deleteReminderForSmart(note.getZNotebook().getRemoteId(), note.getRemoteId(), smart.getRemoteId(), reminder.getRemoteId(), registrationId()),
                reminder, syncItem, syncHandler);
    }

    /** Search text of the item (sync object), or null after marking the item as an error. */
    private String searchQuery(ZSyncCapsule syncItem, SyncHandler syncHandler) {
        Object query = syncItem.getSyncObject();
        if (!(query instanceof String) || TextUtils.isEmpty((String) query)) {
            Log.d("SyncManager", "Search query is empty");
            syncHandler.markError(syncItem);
            return null;
        }
        return (String) query;
    }

    /** The search reply goes to the UI in a search packet. */
    private ReplyHandler<APISearchResponse> searchAnswered(final ZSyncCapsule syncItem) {
        return response -> {
            if (response.getCode() != 200) return false;
            syncItem.setCloudSyncPacket(syncCapsuleHelper.getSearchPacket(response));
            return true;
        };
    }

    /** Searches the notes for the item's query (sync object), a page from the start index. */
    public void searchNotes(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        String query = searchQuery(syncItem, syncHandler);
        if (query == null) return;
        enqueueReply(cloudFor(syncItem).searchNotes(query, false, null, null, true, 20, startIndex(syncItem), true), syncItem, syncHandler, searchAnswered(syncItem));
    }

    /** Searches the notebooks for the item's query (sync object), a page from the start index. */
    public void searchNotebooks(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        String query = searchQuery(syncItem, syncHandler);
        if (query == null) return;
        enqueueReply(cloudFor(syncItem).searchNotebook(query, 20, startIndex(syncItem)), syncItem, syncHandler, searchAnswered(syncItem));
    }

    private static int startIndex(ZSyncCapsule syncItem) {
        return syncItem.getStartIndex() == null ? 0 : syncItem.getStartIndex();
    }

    private static int priority(ZSyncCapsule syncItem) {
        return syncItem.getPriority() == null ? 30 : syncItem.getPriority();
    }

    /** Restores a trashed item into the destination (a collection or notebook) it belongs to: {"resource_ids":[{resource_id, destination_id}]}. */
    private void moveFromTrash(String resourceId, String destinationId, final ZSyncCapsule syncItem, final SyncHandler syncHandler, final Runnable onRestored) {
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(destinationId)) {
            Log.d("SyncManager", "Trash item or destination id is empty");
            syncHandler.markError(syncItem);
            return;
        }
        String json = "{\"resource_ids\":[{\"resource_id\":" + JSONObject.quote(resourceId) + ",\"destination_id\":" + JSONObject.quote(destinationId) + "}]}";
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("JSONString", jsonBody(json));
        enqueueReply(cloudFor(syncItem).moveFromTrash(params, registrationId()), syncItem, syncHandler, response -> {
            if (response.getCode() != 200) return false;
            onRestored.run();
            return true;
        });
    }

    /** Restores the trashed note (model id) into its collection or notebook, then fetches it (309). */
    public void moveNoteFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = syncItem.getModelId() == null ? null : noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        ZNoteGroup group = note.getZNoteGroup();
        String destination = group != null && Boolean.TRUE.equals(group.isCollection()) ? group.getRemoteId()
                : note.getZNotebook() == null ? null : note.getZNotebook().getRemoteId();
        moveFromTrash(note.getRemoteId(), destination, syncItem, syncHandler, () -> {
            note.setDestructiveSyncStatus(19);
            noteDataHelper.saveNote(note);
            syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(309, note.getId(), 2));
        });
    }

    /** Restores the trashed note group (model id) into its parent collection or notebook. */
    public void moveNotegroupFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNoteGroup group = syncItem.getModelId() == null ? null : noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if (group == null) {
            Log.d("SyncManager", "ZNoteGroup is null");
            syncHandler.markError(syncItem);
            return;
        }
        ZNoteGroup parent = group.getParentGroup();
        String destination = parent != null && Boolean.TRUE.equals(parent.isCollection()) ? parent.getRemoteId()
                : group.getZNotebook() == null ? null : group.getZNotebook().getRemoteId();
        moveFromTrash(group.getRemoteId(), destination, syncItem, syncHandler, () -> {
            group.setDestructiveSyncStatus(19);
            noteDataHelper.saveNoteGroup(group);
        });
    }

    /** Stores the account's email addresses as JSON (204: none), as the initial sync does. */
    public void getEmailList(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final Call<APIEmailListResponse> call = cloudFor(syncItem).getEmailList(registrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIEmailListResponse>(context, mExecutor) {
            @Override
            public void success(APIEmailListResponse response, Headers headers, int code) {
                UserPreferences preferences = NoteBookBaseApplication.getInstance().getUserPreferences();
                if (code == 204 || response == null) {
                    preferences.setEmailList("");
                } else {
                    preferences.setEmailList(new Gson().toJson(response.getEmail_addresses()));
                }
                syncHandler.resume(syncItem, true);
            }

            @Override
            public void failure(APIError error) {
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<APIEmailListResponse> failedCall, Throwable throwable) {
                errorHandle(throwable, syncItem, syncHandler, failedCall);
            }
        });
    }

    /** Reads whether the EMAIL_IN feature is on; a missing status counts as off. */
    public void getEmailInStatus(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        enqueueReply(cloudFor(syncItem).getEmailInStatus("EMAIL_IN", registrationId()), syncItem, syncHandler, json -> {
            if (json.has("code") && json.get("code").getAsInt() != 200) return false;
            boolean enabled = json.has("feature_status") && !json.get("feature_status").isJsonNull() && json.get("feature_status").getAsBoolean();
            NoteBookBaseApplication.getInstance().getUserPreferences().setEnableEmailIn(enabled);
            return true;
        });
    }

    /** Stores the organisation's sharing permissions, as the initial sync does. */
    public void getUserOrgPreference(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        enqueueReply(cloudFor(syncItem).getUserOrgPreference(registrationId()), syncItem, syncHandler, preference -> {
            UserPreferences preferences = NoteBookBaseApplication.getInstance().getUserPreferences();
            preferences.setBooleanValue("canShareOutsideOrg", preference.getCan_share_outside_org());
            preferences.setBooleanValue("canShareToOrg", preference.getCan_share_to_org());
            preferences.setBooleanValue("canShareToPublic", preference.getCan_share_public());
            return true;
        });
    }

    /** Asks whether an export password is set; body code 200 completes the item. */
    public void getUserExportPassword(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        enqueueReply(cloudFor(syncItem).getUserExportPassword(registrationId()), syncItem, syncHandler, response -> response.getCode() == 200);
    }

    /** Looks up the user (zuid) of a resource id (sync object) and hands it to the UI in the item's packet. */
    public void getUserForId(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final String resourceId = syncItem.getSyncObject() instanceof String ? (String) syncItem.getSyncObject() : null;
        if (TextUtils.isEmpty(resourceId)) {
            Log.d("SyncManager", "Resource id is empty");
            syncHandler.markError(syncItem);
            return;
        }
        enqueueReply(cloudFor(syncItem).getUserForId(resourceId, registrationId()), syncItem, syncHandler, response -> {
            if (TextUtils.isEmpty(response.getZuid())) return false;
            syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(response.getZuid(), "FETCH", "USER"));
            return true;
        });
    }

    /** Adds the notes of the item's group (model id) that are on the server to the group there. */
    public void updateGroupWithNewNotes(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNoteGroup group = syncItem.getModelId() == null ? null : noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if (group == null || TextUtils.isEmpty(group.getRemoteId()) || group.getZNotebook() == null || TextUtils.isEmpty(group.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNoteGroup, its remote id or notebook is empty");
            syncHandler.markError(syncItem);
            return;
        }
        org.json.JSONArray noteIds = new org.json.JSONArray();
        for (ZNote note : noteDataHelper.getNotesForNoteGroup(group.getId())) {
            if (!TextUtils.isEmpty(note.getRemoteId())) noteIds.put(note.getRemoteId());
        }
        if (noteIds.length() == 0) {
            Log.d("SyncManager", "No note ids found for group");
            syncHandler.resume(syncItem, false);
            return;
        }
        enqueueReply(cloudFor(syncItem).addToGroup(group.getZNotebook().getRemoteId(), group.getRemoteId(), "{\"notecard_ids\":" + noteIds + "}", registrationId()),
                syncItem, syncHandler, response -> {
                    if (response.getCode() != 200 && response.getCode() != 201) return false;
                    group.setConstructiveSyncStatus(19);
                    noteDataHelper.saveNoteGroup(group);
                    return true;
                });
    }

    /** Fetches the embedded resources of the note (model id) and adds or updates them locally. */
    public void getEmbeddedResourcesDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = remoteNoteWithNotebook(syncItem, syncHandler);
        if (note == null) return;
        enqueueReply(cloudFor(syncItem).getEmbeddedResourcesDetail(note.getZNotebook().getRemoteId(), note.getRemoteId(), registrationId()), syncItem, syncHandler, response -> {
            if (response.getCode() != 200) return false;
            if (response.getEmbed_resources() != null && cloudBrokerHelper != null) {
                for (APIResourceResponse apiResource : response.getEmbed_resources()) {
                    if (apiResource == null || TextUtils.isEmpty(apiResource.getResource_id())) continue;
                    ZResource existing = noteDataHelper.getResourceForRemoteId(apiResource.getResource_id());
                    if (existing == null) {
                        cloudBrokerHelper.createResource(apiResource, note);
                    } else {
                        cloudBrokerHelper.copyResource(apiResource, existing);
                    }
                }
            }
            return true;
        });
    }

    /** The UDS upload callbacks: success completes the item; a failure falls back to creating the resource through the notes API. */
    private ResourceCloudBroker.CallbackAdapter resourceUploadCallback(final ZResource resource, final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        return new ResourceCloudBroker.CallbackAdapter() {
            @Override
            public void onGetUploadId(String uploadIdObj) {
                resource.setUploadIdResponse(uploadIdObj);
                noteDataHelper.saveResource(resource);
                ZSyncCapsule upload = syncCapsuleHelper.getSyncCapsule(409, resource.getId(), priority(syncItem));
                upload.setSyncObject(uploadIdObj);
                syncHandler.addNewSyncItem(upload);
                syncHandler.resume(syncItem, true);
            }

            @Override
            public void onUploadSuccess() {
                syncHandler.resume(syncItem, true);
            }

            @Override
            public void onFailure(Integer statusCode, APIError error, Call<?> call) {
                Log.d("SyncManager", "UDS upload failed, falling back to NB create resource");
                Call<APIResourceResponse> fallback = new ResourceCloudBroker().uploadResourceToNB(resource, syncItem.getoAuthToken(), new ResourceCloudBroker.CallbackAdapter() {
                    @Override
                    public void onUploadSuccess() {
                        syncHandler.resume(syncItem, true);
                    }

                    @Override
                    public void onFailure(Integer code, APIError apiError, Call<?> failedCall) {
                        if (apiError != null) {
                            failureHandler.handleError(failedCall, apiError, syncItem, syncHandler);
                        } else {
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                });
                if (fallback == null) syncHandler.resumeWithFailure(syncItem);
            }
        };
    }

    /** The item's resource (model id), refreshed; null after marking the item as an error. */
    private ZResource itemResource(ZSyncCapsule syncItem, SyncHandler syncHandler) {
        ZResource resource = syncItem.getModelId() == null ? null : noteDataHelper.getResourceForId(syncItem.getModelId());
        if (resource == null) {
            Log.d("SyncManager", "Resource is null");
            syncHandler.markError(syncItem);
            return null;
        }
        noteDataHelper.refreshResource(resource);
        return resource;
    }

    /** Asks the upload server for an upload id for the item's resource (model id); the upload (409) is queued with it. */
    public void getUploadIdForResource(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZResource resource = itemResource(syncItem, syncHandler);
        if (resource == null) return;
        new ResourceCloudBroker().getUploadIdForResource(resource.getId(), syncItem.getoAuthToken(), resourceUploadCallback(resource, syncItem, syncHandler));
    }

    /** Uploads the item's resource (model id) to the upload server with its upload id (sync object, or the one stored on it). */
    public void uploadResource(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZResource resource = itemResource(syncItem, syncHandler);
        if (resource == null) return;
        String uploadIdObj = syncItem.getSyncObject() instanceof String ? (String) syncItem.getSyncObject() : resource.getUploadIdResponse();
        if (TextUtils.isEmpty(uploadIdObj)) {
            // No upload id yet: ask for one first.
            getUploadIdForResource(syncItem, syncHandler);
            return;
        }
        if (!uploadIdObj.equals(resource.getUploadIdResponse())) {
            resource.setUploadIdResponse(uploadIdObj);
            noteDataHelper.saveResource(resource);
        }
        if (new ResourceCloudBroker().uploadFileToUDS(resource, uploadIdObj, syncItem.getoAuthToken(), resourceUploadCallback(resource, syncItem, syncHandler)) == null) {
            Log.d("SyncManager", "UDS upload not started");
        }
    }

    /** A file note's resource goes the same upload-server way. */
    public void uploadFile(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        uploadResource(syncItem, syncHandler);
    }

    /**
     * Downloads through the upload/download server; the reply's "code" header carries the result. A
     * missing header or any failure falls back to the notes API download.
     */
    private void downloadFromUDS(final ZSyncCapsule syncItem, final SyncHandler syncHandler, String remoteId, APIUDSRequest udsRequest,
                                 final ReplyHandler<ResponseBody> save, final Runnable fallback) {
        final Call<ResponseBody> call = UDSRestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), new UDSRestClient.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
            }

            @Override
            public void onError() {
            }
        }, syncItem.getoAuthToken(), true).downloadFromUDServer(getXService(), remoteId, new Gson().toJson(udsRequest));
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
            @Override
            public void success(ResponseBody response, Headers headers, int code) {
                String resultCode = headers == null ? null : headers.get("code");
                if (TextUtils.isEmpty(resultCode)) {
                    Log.d("SyncManager", "Header not found, fallback to normal download");
                    fallback.run();
                } else if ("200".equals(resultCode) && response != null && canWrite()) {
                    if (save.handle(response)) syncHandler.resume(syncItem, true);
                    else syncHandler.resumeWithFailure(syncItem);
                } else {
                    fallback.run();
                }
            }

            @Override
            public void failure(APIError error) {
                fallback.run();
            }

            @Override
            public void onFailure(Call<ResponseBody> failedCall, Throwable throwable) {
                fallback.run();
            }
        });
    }

    /** The item's resource (model id) with a remote id and its note on the server; null after marking the item as an error. */
    private ZResource remoteResource(ZSyncCapsule syncItem, SyncHandler syncHandler) {
        ZResource resource = itemResource(syncItem, syncHandler);
        if (resource == null) return null;
        if (TextUtils.isEmpty(resource.getRemoteId()) || resource.getZNote() == null || TextUtils.isEmpty(resource.getZNote().getRemoteId())) {
            Log.e("SyncManager", "Resource ID is empty or ZNote is null");
            syncHandler.markError(syncItem);
            return null;
        }
        return resource;
    }

    /** Downloads the item's resource (model id) through the upload/download server; falls back to getResource. */
    public void downloadResource_UD(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZResource resource = remoteResource(syncItem, syncHandler);
        if (resource == null) return;
        APIUDSRequest udsRequest = new APIUDSRequest();
        udsRequest.setResource_type("resource");
        udsRequest.setNotecardId(resource.getZNote().getRemoteId());
        downloadFromUDS(syncItem, syncHandler, resource.getRemoteId(), udsRequest, body -> {
            if (!DownloadResourceHandler.Companion.saveDownloadedResource(resource, null, null, null, body)) return false;
            syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(String.valueOf(resource.getId()), "DOWNLOAD", "RESOURCE"));
            syncHandler.notify(syncItem);
            return true;
        }, () -> getResource(syncItem, syncHandler));
    }

    /** A file resource (model id) is downloaded the same way. */
    public void downloadDocsFile(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        downloadResource_UD(syncItem, syncHandler);
    }

    /** Downloads the thumbnail of the item's resource (model id) and sets it as the note's snapshot; falls back to getThumbNail. */
    public void downloadThumbnail_UD(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZResource resource = remoteResource(syncItem, syncHandler);
        if (resource == null) return;
        APIUDSRequest udsRequest = new APIUDSRequest();
        udsRequest.setResource_type("resource");
        udsRequest.setNotecardId(resource.getZNote().getRemoteId());
        downloadFromUDS(syncItem, syncHandler, resource.getRemoteId(), udsRequest, body -> {
            ZNote note = resource.getZNote();
            String type = body.contentType() == null || !body.contentType().toString().contains("/") ? "jpg" : body.contentType().toString().split("/")[1];
            String path = getStorageUtil().getThumbFile(note.getName(), resource.getName(), type).getAbsolutePath();
            getStorageUtil().writeImage(body.byteStream(), path, null);
            resource.setThumbPath(path);
            resource.setPreviewPath(path);
            note.setSnapshotSourceForGrid(path);
            note.setSnapshotSourceForListPortrait(path);
            note.setSnapshotSourceForListLandscape(path);
            note.setDirty(true);
            noteDataHelper.saveNote(note);
            noteDataHelper.saveResource(resource);
            syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(String.valueOf(note.getId()), "THUMB", "NOTE"));
            return true;
        }, () -> getThumbNail(syncItem, syncHandler));
    }

    /** One suspend request of the Cloud API, made from Java. */
    private interface SuspendJsonRequest {
        Object call(Cloud cloud, kotlin.coroutines.Continuation<? super Response<com.google.gson.JsonObject>> continuation);
    }

    /**
     * Runs a suspend request on the broker's executor (or a new thread) and waits there for it: a
     * handled 200 body completes the item; other codes, no reply or an exception fail it.
     */
    private void runSuspendJson(final ZSyncCapsule syncItem, final SyncHandler syncHandler, final SuspendJsonRequest request, final ReplyHandler<com.google.gson.JsonObject> handler) {
        final Cloud cloud = cloudFor(syncItem);
        Runnable work = () -> {
            try {
                Response<com.google.gson.JsonObject> response = kotlinx.coroutines.BuildersKt.<Response<com.google.gson.JsonObject>>runBlocking(
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> request.call(cloud, continuation));
                if (response != null && response.code() == 200 && response.body() != null && handler.handle(response.body())) {
                    syncHandler.resume(syncItem, true);
                } else {
                    Log.d("SyncManager", "Request failed: " + (response == null ? "no response" : response.code()));
                    syncHandler.resumeWithFailure(syncItem);
                }
            } catch (Exception e) {
                Log.logException(e);
                syncHandler.resumeWithFailure(syncItem);
            }
        };
        if (mExecutor != null) mExecutor.execute(work);
        else new Thread(work).start();
    }

    private static String jsonString(com.google.gson.JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    /** Stores the support phone number for the country of the current time zone ("US" when unknown). */
    public void getPhoneNumber(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        String countryCode;
        try {
            countryCode = com.zoho.notebook.nb_core.utils.DateUtils.getCountryCodeForTimezone("ps");
        } catch (Exception e) {
            Log.logException(e);
            countryCode = null;
        }
        final String country = TextUtils.isEmpty(countryCode) ? "US" : countryCode;
        runSuspendJson(syncItem, syncHandler, (cloud, continuation) -> cloud.getPhoneNumber(country, continuation), json -> {
            UserPreferences preferences = NoteBookBaseApplication.getInstance().getUserPreferences();
            preferences.setCurrentTimeZone(com.zoho.notebook.nb_core.utils.DateUtils.getCountryCodeForCurrentTimezone());
            preferences.setSupportPhoneNumber(jsonString(json, "phone_number"));
            preferences.setSupportPhoneNumberTollFree("true".equalsIgnoreCase(jsonString(json, "is_toll_free_number")));
            return true;
        });
    }

    /** Stores the address that notes can be emailed to. */
    public void getEmailInToAddress(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        runSuspendJson(syncItem, syncHandler, Cloud::getEmailInToAddress, json -> {
            String address = jsonString(json, "email_id");
            if (address == null) return false;
            NoteBookBaseApplication.getInstance().getUserPreferences().setEmailInToAddress(address);
            return true;
        });
    }

    /** Downloads the note's smart HTML (model id: the note) and hands it to the UI in an HTML packet. */
    public void downloadHtmlForNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = remoteNoteWithNotebook(syncItem, syncHandler);
        if (note == null) return;
        enqueueReply(cloudFor(syncItem).downloadSmartContent(note.getZNotebook().getRemoteId(), note.getRemoteId(), registrationId()), syncItem, syncHandler, body -> {
            try {
                syncItem.setCloudSyncPacket(syncCapsuleHelper.getHtmlSuccessPacket(body.string(), "DOWNLOAD", "HTML"));
                return true;
            } catch (IOException e) {
                Log.logException(e);
                return false;
            }
        });
    }

    /** Sends the note's HTML (model id: the note) to be parsed for smart content; body code 200 completes the item. */
    public void uploadHTMLForSmart(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = remoteNoteWithNotebook(syncItem, syncHandler);
        if (note == null) return;
        String html = syncItem.getSyncObject() instanceof String ? (String) syncItem.getSyncObject() : noteDataHelper.getZContent(note, null);
        if (TextUtils.isEmpty(html)) {
            Log.d("SyncManager", "No HTML to parse");
            syncHandler.resume(syncItem, false);
            return;
        }
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("attachment", RequestBody.create(MediaType.parse("text/html"), html));
        enqueueReply(cloudFor(syncItem).uploadHTMLForSmart(note.getZNotebook().getRemoteId(), note.getRemoteId(), params, registrationId()), syncItem, syncHandler,
                response -> response.getCode() == 200);
    }

    /** The OCR content (model id) with its image resource, note and notebook on the server; null after marking the item as an error. */
    private ZResource ocrResource(ZStructuredContent ocr, ZSyncCapsule syncItem, SyncHandler syncHandler) {
        ZResource resource = ocr == null || ocr.getModelId() == null ? null : noteDataHelper.getResourceForId(ocr.getModelId());
        ZNote note = resource == null ? null : resource.getZNote();
        if (note == null || TextUtils.isEmpty(resource.getRemoteId()) || TextUtils.isEmpty(note.getRemoteId())
                || note.getZNotebook() == null || TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "OCR content, its resource, note or notebook has no remote id");
            syncHandler.markError(syncItem);
            return null;
        }
        return resource;
    }

    /** JSON (name, created or modified time, edited flag) and HTML file of the OCR content, as the API kit sends them; null when its file is missing. */
    private HashMap<String, RequestBody> ocrParts(ZStructuredContent ocr, boolean create, String jsonPart) {
        String path = ocr.getPath();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) return null;
        String extension = StorageUtils.getExtensionFromPath(path);
        String name = "null".equals(extension) ? StorageUtils.getFilenameWithoutExtension(path) : ocr.getName() + "." + extension;
        name = CommonUtils.INSTANCE.getValidFileName(name);
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            if (create) {
                json.put("created_time", String.valueOf((ocr.getCreatedDate() == null ? new Date() : ocr.getCreatedDate()).getTime()));
            } else {
                json.put("modified_time", String.valueOf((ocr.getModifiedDate() == null ? new Date() : ocr.getModifiedDate()).getTime()));
            }
            json.put("is_ocr_edited", ocr.isOcrEdited());
        } catch (org.json.JSONException e) {
            Log.logException(e);
        }
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put(jsonPart, RequestBody.create(MediaType.parse("application/json"), json.toString()));
        params.put("attachment\"; filename=\"" + name, RequestBody.create(MediaType.parse("text/html"), new File(path)));
        return params;
    }

    /** Body code 200 or 201 keeps the OCR content's remote id and marks it synced. */
    private ReplyHandler<APIResourceResponse> ocrSaved(final ZStructuredContent ocr) {
        return response -> {
            if (response.getCode() != 200 && response.getCode() != 201) return false;
            if (!TextUtils.isEmpty(response.getResource_id())) ocr.setRemoteId(response.getResource_id());
            ocr.setConstructiveSyncStatus(19);
            noteDataHelper.saveZStructureContent(ocr);
            return true;
        };
    }

    /** Creates the OCR HTML (model id: the structured content) of an image resource on the server. */
    public void createOcrResource(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZStructuredContent ocr = noteDataHelper.getStructureContentForId(syncItem.getModelId());
        ZResource resource = ocrResource(ocr, syncItem, syncHandler);
        if (resource == null) return;
        if (!TextUtils.isEmpty(ocr.getRemoteId()) && !Integer.valueOf(23).equals(ocr.getConstructiveSyncStatus())) {
            Log.d("SyncManager", "OCR content is already on the server");
            syncHandler.resume(syncItem, false);
            return;
        }
        HashMap<String, RequestBody> params = ocrParts(ocr, true, "ocr_resource");
        if (params == null) {
            Log.d("SyncManager", "OCR file is missing");
            syncHandler.markError(syncItem);
            return;
        }
        ZNote note = resource.getZNote();
        enqueueReply(cloudFor(syncItem).createOcrResource(note.getZNotebook().getRemoteId(), note.getRemoteId(), resource.getRemoteId(), params,
                accountUtil.getAuthToken(), registrationId()), syncItem, syncHandler, ocrSaved(ocr));
    }

    /** Sends the edited OCR HTML (model id: the structured content) of an image resource. */
    public void updateOcrResource(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZStructuredContent ocr = noteDataHelper.getStructureContentForId(syncItem.getModelId());
        ZResource resource = ocrResource(ocr, syncItem, syncHandler);
        if (resource == null) return;
        if (TextUtils.isEmpty(ocr.getRemoteId())) {
            // Not on the server yet: it is created instead.
            createOcrResource(syncItem, syncHandler);
            return;
        }
        HashMap<String, RequestBody> params = ocrParts(ocr, false, "JSONString");
        if (params == null) {
            Log.d("SyncManager", "OCR file is missing");
            syncHandler.markError(syncItem);
            return;
        }
        ZNote note = resource.getZNote();
        enqueueReply(cloudFor(syncItem).updateOcrResource(note.getZNotebook().getRemoteId(), note.getRemoteId(), resource.getRemoteId(), ocr.getRemoteId(), params,
                accountUtil.getAuthToken(), registrationId()), syncItem, syncHandler, ocrSaved(ocr));
    }

    /** Downloads the OCR HTML of a structured content (model id) into its file. */
    public void getStructuredContent(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZStructuredContent ocr = noteDataHelper.getStructureContentForId(syncItem.getModelId());
        ZResource resource = ocrResource(ocr, syncItem, syncHandler);
        if (resource == null) return;
        if (TextUtils.isEmpty(ocr.getRemoteId())) {
            Log.d("SyncManager", "OCR content has no remote id");
            syncHandler.markError(syncItem);
            return;
        }
        ZNote note = resource.getZNote();
        enqueueReply(cloudFor(syncItem).getOcrResource(note.getZNotebook().getRemoteId(), note.getRemoteId(), resource.getRemoteId(), ocr.getRemoteId(), registrationId()),
                syncItem, syncHandler, body -> {
                    if (!DownloadResourceHandler.Companion.saveDownloadedResource(null, ocr, null, null, body)) return false;
                    syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(String.valueOf(ocr.getId()), "OPERATION_OCR_DOWNLOAD", "NOTE_IMAGE_EMBED_OCR_HTML"));
                    return true;
                });
    }

    /** Resources the server asks to be sent again (by their notes-API id) are reset and queued for upload (408). */
    public void getReUploadResources(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        enqueueReply(cloudFor(syncItem).getReuploadResource(registrationId()), syncItem, syncHandler, response -> {
            if (response.getCode() == null || response.getCode() != 200) return false;
            if (response.getResourceIds() != null) {
                for (com.zoho.notebook.nb_sync.sync.models.ReUploadResourceData data : response.getResourceIds()) {
                    ZResource resource = data == null || TextUtils.isEmpty(data.getNbResourceId()) ? null : noteDataHelper.getResourceForRemoteId(data.getNbResourceId());
                    if (resource == null) continue;
                    resource.setUploadIdResponse(null);
                    resource.setConstructiveSyncStatus(2);
                    noteDataHelper.saveResource(resource);
                    syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(408, resource.getId(), priority(syncItem)));
                }
            }
            return true;
        });
    }

    /** The item's cover (model id), refreshed; null after resuming the item unsuccessful. */
    private ZCover itemCover(ZSyncCapsule syncItem, SyncHandler syncHandler) {
        ZCover cover = syncItem.getModelId() == null ? null : noteDataHelper.getNoteBookCoverForId(syncItem.getModelId());
        if (cover == null) {
            Log.d("SyncManager", "Cover null");
            syncHandler.resume(syncItem, false);
            return null;
        }
        noteDataHelper.refreshCover(cover);
        return cover;
    }

    private static String extensionOf(ResponseBody body, String fallback) {
        MediaType mediaType = body.contentType();
        if (mediaType != null && mediaType.toString().contains("/")) {
            String[] split = mediaType.toString().split("/");
            if (split.length > 1) return split[1];
        }
        return fallback;
    }

    /** Downloads the item's cover (model id) through the upload/download server; falls back to getCover. */
    public void downloadCover_UD(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZCover cover = itemCover(syncItem, syncHandler);
        if (cover == null) return;
        if (cover.isDownloaded()) {
            Log.d("SyncManager", "Cover already downloaded");
            syncHandler.resume(syncItem, true);
            return;
        }
        if (TextUtils.isEmpty(cover.getRemoteId())) {
            Log.d("SyncManager", "Cover ID is empty");
            syncHandler.resume(syncItem, false);
            return;
        }
        APIUDSRequest udsRequest = new APIUDSRequest();
        udsRequest.setResource_type("cover");
        downloadFromUDS(syncItem, syncHandler, cover.getRemoteId(), udsRequest, body -> {
            if (TextUtils.isEmpty(cover.getName())) cover.setName(StorageUtils.getFileName());
            String extension = extensionOf(body, "png");
            String path = storageUtil.writeCustomCover(body.byteStream(), cover.getName(), extension);
            if (TextUtils.isEmpty(path)) return false;
            cover.setPath(path);
            try {
                cover.setPreviewPath(storageUtil.prepareCoverPreview(path, cover.getName(), extension));
            } catch (IOException e) {
                Log.logException(e);
            }
            cover.setDownloaded(true);
            cover.setStatus(8002);
            noteDataHelper.saveCover(cover);
            syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(String.valueOf(cover.getId()), "DOWNLOAD", "COVER"));
            return true;
        }, () -> getCover(syncItem, syncHandler));
    }

    /** Downloads the thumbnail of the item's cover (model id) as its preview. */
    public void getCoverThumbnail(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZCover cover = itemCover(syncItem, syncHandler);
        if (cover == null) return;
        if (TextUtils.isEmpty(cover.getRemoteId())) {
            Log.d("SyncManager", "Cover ID is empty");
            syncHandler.resume(syncItem, false);
            return;
        }
        enqueueReply(cloudFor(syncItem).getCoverThumbnail(cover.getRemoteId(), DisplayUtils.getThumbNailSize(context), registrationId()), syncItem, syncHandler, body -> {
            if (!canWrite()) return false;
            if (TextUtils.isEmpty(cover.getName())) cover.setName(StorageUtils.getFileName());
            String path = storageUtil.writeCustomCover(body.byteStream(), cover.getName() + "_thumb", extensionOf(body, "png"));
            if (TextUtils.isEmpty(path)) return false;
            cover.setPreviewPath(path);
            noteDataHelper.saveCover(cover);
            syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(String.valueOf(cover.getId()), "THUMB", "COVER"));
            return true;
        });
    }

    /** Asks for an upload id for the item's cover (model id); the upload (211) is queued with it, and a failure falls back to createCover. */
    public void getUploadIdForCover(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZCover cover = itemCover(syncItem, syncHandler);
        if (cover == null) return;
        if (TextUtils.isEmpty(cover.getPath()) || !new File(cover.getPath()).exists()) {
            Log.e("SyncManager", "Cover file doesn't exist");
            syncHandler.markError(syncItem);
            return;
        }
        String extension = StorageUtils.getExtensionFromPath(cover.getPath());
        com.zoho.notebook.nb_sync.sync.models.APIUploadIdRequest request = new com.zoho.notebook.nb_sync.sync.models.APIUploadIdRequest();
        request.setResource_type("cover");
        request.setContent_type(ZResource.getMimeTypeForExtension(extension, "getUploadIdForCover"));
        request.setFile_name(cover.getName() + "." + extension);
        final Call<com.zoho.notebook.nb_sync.sync.models.APIUploadIdResponse> call = cloudFor(syncItem).getUploadId(new Gson().toJson(request), registrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<com.zoho.notebook.nb_sync.sync.models.APIUploadIdResponse>(context, mExecutor) {
            @Override
            public void success(com.zoho.notebook.nb_sync.sync.models.APIUploadIdResponse response, Headers headers, int code) {
                if (response == null || response.getCode() != 200) {
                    createCover(syncItem, syncHandler);
                    return;
                }
                ZSyncCapsule upload = syncCapsuleHelper.getSyncCapsule(211, cover.getId(), priority(syncItem));
                upload.setSyncObject(new Gson().toJson(response));
                syncHandler.addNewSyncItem(upload);
                syncHandler.resume(syncItem, true);
            }

            @Override
            public void failure(APIError error) {
                createCover(syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<com.zoho.notebook.nb_sync.sync.models.APIUploadIdResponse> failedCall, Throwable throwable) {
                createCover(syncItem, syncHandler);
            }
        });
    }

    /** Uploads the item's cover (model id) to the upload server with the upload id in the sync object; without one an upload id is asked for first. */
    public void uploadCover(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZCover cover = itemCover(syncItem, syncHandler);
        if (cover == null) return;
        com.zoho.notebook.nb_sync.sync.models.APIUploadIdResponse uploadId = null;
        if (syncItem.getSyncObject() instanceof String) {
            try {
                uploadId = new Gson().fromJson((String) syncItem.getSyncObject(), com.zoho.notebook.nb_sync.sync.models.APIUploadIdResponse.class);
            } catch (Exception e) {
                uploadId = null;
            }
        }
        if (uploadId == null || TextUtils.isEmpty(uploadId.getUpload_url()) || TextUtils.isEmpty(uploadId.getUpload_id())) {
            getUploadIdForCover(syncItem, syncHandler);
            return;
        }
        if (TextUtils.isEmpty(cover.getPath()) || !new File(cover.getPath()).exists()) {
            Log.e("SyncManager", "Cover file doesn't exist");
            syncHandler.markError(syncItem);
            return;
        }
        String extension = StorageUtils.getExtensionFromPath(cover.getPath());
        RequestBody file = RequestBody.create(MediaType.parse(ZResource.getMimeTypeForExtension(extension, "uploadCover")), new File(cover.getPath()));
        UDSRestClient.invalidateCloud();
        final Call<ResponseBody> call = UDSRestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken(), false)
                .uploadFileUsingUS(uploadId.getUpload_url(), file, CommonUtils.INSTANCE.getValidFileName(cover.getName() + "." + extension), uploadId.getxParentId(),
                        uploadId.getxNotifyTo(), uploadId.getUpload_id(), false, "1", uploadId.getxService(), uploadId.getxCliMsg(), "Keep-Alive", "UTF-8");
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
            @Override
            public void success(ResponseBody response, Headers headers, int code) {
                if (code != 200) {
                    createCover(syncItem, syncHandler);
                    return;
                }
                // The cover's remote id arrives with the sync event that follows the upload.
                cover.setStatus(8002);
                noteDataHelper.saveCover(cover);
                syncHandler.resume(syncItem, true);
            }

            @Override
            public void failure(APIError error) {
                createCover(syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<ResponseBody> failedCall, Throwable throwable) {
                createCover(syncItem, syncHandler);
            }
        });
    }

    /** Stores the account's feature consumptions in the paid framework. */
    public void getFeatureConsumptions(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final String registration = registrationId();
        runSuspendJson(syncItem, syncHandler, (cloud, continuation) -> cloud.getFeatureConsumptions(registration, continuation), json -> {
            com.zoho.notebook.paid_framework.model.APIFeatureConsumptionResponse response =
                    new Gson().fromJson(json, com.zoho.notebook.paid_framework.model.APIFeatureConsumptionResponse.class);
            if (response == null) return false;
            PaidFrameworkUtils.getInstance().saveFeatureConsumptions(response.getFeature_consumptions());
            return true;
        });
    }

    /** Stores the feature templates of the account's plans in the paid framework. */
    public void getFeatures(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final String registration = registrationId();
        runSuspendJson(syncItem, syncHandler, (cloud, continuation) -> cloud.getPaymentDetails("get_feature_template", null, null, registration, continuation), json -> {
            com.zoho.notebook.paid_framework.model.APIFeatureTemplateResponse response =
                    new Gson().fromJson(json, com.zoho.notebook.paid_framework.model.APIFeatureTemplateResponse.class);
            if (response == null) return false;
            PaidFrameworkUtils.getInstance().parseFeatureTemplatesAndSave(null, response, Long.parseLong(accountUtil.getZUID()));
            return true;
        });
    }

    /**
     * Replaces the stored paid plans with the account's current ones; expired plans set the
     * expired-plan name and, for a trial, the trial-expired alert.
     */
    public void getCurrentPlan(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final String registration = registrationId();
        runSuspendJson(syncItem, syncHandler, (cloud, continuation) -> cloud.getPaymentDetails("get_current_plan_detail", true, true, registration, continuation), json -> {
            Gson gson = new Gson();
            noteDataHelper.deleteAllPlans();
            if (json.has("plan_details") && json.get("plan_details").isJsonArray()) {
                for (com.google.gson.JsonElement item : json.getAsJsonArray("plan_details")) {
                    com.zoho.notebook.nb_data.zusermodel.PaidPlan plan = gson.fromJson(item, com.zoho.notebook.nb_data.zusermodel.PaidPlan.class);
                    if (plan == null) continue;
                    plan.setId(null);
                    noteDataHelper.savePaidPlan(plan);
                    Log.d("Notes", "Current Plan ID:" + plan.getNotebook_plan_id());
                }
            }
            if (json.has("expired_plan_details") && json.get("expired_plan_details").isJsonArray()) {
                UserPreferences preferences = NoteBookBaseApplication.getInstance().getUserPreferences();
                preferences.setHasExpiredPlan(true);
                for (com.google.gson.JsonElement item : json.getAsJsonArray("expired_plan_details")) {
                    com.zoho.notebook.nb_data.zusermodel.PaidPlan plan = gson.fromJson(item, com.zoho.notebook.nb_data.zusermodel.PaidPlan.class);
                    if (plan == null) continue;
                    preferences.setExpiredPlanName(plan.getPlan_name() == null ? "" : plan.getPlan_name());
                    if (!TextUtils.isEmpty(plan.getNotebook_plan_id()) && plan.getNotebook_plan_id().toLowerCase(java.util.Locale.ROOT).contains("trial")) {
                        preferences.setShowTrialExpiredAlert(true);
                    }
                }
            }
            return true;
        });
    }

    /** Detaches the tag (associate id) from the note (model id); body code 200 completes the item. */
    public void deassociateTag(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = remoteNoteWithNotebook(syncItem, syncHandler);
        if (note == null) return;
        ZTag tag = syncItem.getAssociateId() == null ? null : noteDataHelper.getTagForId(syncItem.getAssociateId());
        if (tag == null || TextUtils.isEmpty(tag.getRemoteId())) {
            Log.d("SyncManager", "Tag remote id is empty");
            syncHandler.markError(syncItem);
            return;
        }
        final Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .deassociateTag(note.getZNotebook().getRemoteId(), note.getRemoteId(), tag.getRemoteId(),
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void success(APIJSONResponse response, Headers headers, int code) {
                if (response != null && response.getCode() == 200) {
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void failure(APIError error) {
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable throwable) {
                errorHandle(throwable, syncItem, syncHandler, call);
            }
        });
    }

    /** The item's reminder (model id) when it is not yet on the server; otherwise the item resumes unsuccessful. */
    private ZReminder newReminder(ZSyncCapsule syncItem, SyncHandler syncHandler) {
        ZReminder reminder = noteDataHelper.getReminderForId(syncItem.getModelId());
        if (reminder == null || !TextUtils.isEmpty(reminder.getRemoteId())) {
            Log.d("SyncManager", "Reminder is null or already on the server");
            syncHandler.resume(syncItem, false);
            return null;
        }
        return reminder;
    }

    /** Time, type, modified time and completion (status 100) of the reminder. */
    private String reminderJson(ZReminder reminder) {
        JSONObject json = new JSONObject();
        try {
            if (reminder.getReminder_time() != null) json.put("reminder_time", String.valueOf(reminder.getReminder_time().getTime()));
            json.put("type", TextUtils.isEmpty(reminder.getType()) ? "reminder/time" : reminder.getType());
            if (reminder.getModified_date() != null) json.put("modified_time", String.valueOf(reminder.getModified_date().getTime()));
            json.put("is_reminder_completed", reminder.getStatus() != null && reminder.getStatus() == 100 ? 1 : 0);
        } catch (org.json.JSONException e) {
            Log.logException(e);
        }
        return json.toString();
    }

    /** Body code 201 (created) stores the new remote id, marks the reminder synced and completes the item. */
    private void enqueueCreateReminder(final Call<APIAddReminderResponse> call, final ZReminder reminder, final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIAddReminderResponse>(context, mExecutor) {
            @Override
            public void success(APIAddReminderResponse response, Headers headers, int code) {
                if (response != null && response.getCode() == 201) {
                    reminder.setConstructiveSyncStatus(19);
                    if (response.getReminders() != null && !response.getReminders().isEmpty()) reminder.setRemoteId(response.getReminders().get(0).getReminder_id());
                    noteDataHelper.saveReminder(reminder);
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void failure(APIError error) {
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<APIAddReminderResponse> call, Throwable throwable) {
                errorHandle(throwable, syncItem, syncHandler, call);
            }
        });
    }

    /** Creates the item's reminder (model id: the reminder) on its note. */
    public void createReminderForNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZReminder reminder = newReminder(syncItem, syncHandler);
        if (reminder == null) return;
        ZNote note = noteDataHelper.getNoteForId(reminder.getModelId());
        if (note == null || TextUtils.isEmpty(note.getRemoteId()) || note.getZNotebook() == null || TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNote or ZNotebook id is empty");
            syncHandler.resume(syncItem, false);
            return;
        }
        enqueueCreateReminder(RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .createReminderForNote(note.getZNotebook().getRemoteId(), note.getRemoteId(), reminderJson(reminder),
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId()), reminder, syncItem, syncHandler);
    }

    /** Creates the item's reminder (model id: the reminder) on its smart content. */
    public void createReminderForSmart(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZReminder reminder = newReminder(syncItem, syncHandler);
        if (reminder == null) return;
        ZStructuredContent smart = noteDataHelper.getStructureContentForId(reminder.getModelId());
        ZNote note = smart == null ? null : smart.getZNote();
        if (note == null || TextUtils.isEmpty(smart.getRemoteId()) || TextUtils.isEmpty(note.getRemoteId())
                || note.getZNotebook() == null || TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "Smart content, its note or notebook has no remote id");
            syncHandler.resume(syncItem, false);
            return;
        }
        enqueueCreateReminder(RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .createReminderForSmart(note.getZNotebook().getRemoteId(), note.getRemoteId(), smart.getRemoteId(), reminderJson(reminder),
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId()), reminder, syncItem, syncHandler);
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

        Map<String, RequestBody> multipartParts = new HashMap<>();
        multipartParts.put("JSONString", data);
        // The map key carries the filename into the multipart Content-Disposition header. It does
        // this by closing the name quote and appending a filename attribute.
        multipartParts.put("attachment\"; filename=\"" + cover.getName() + ".jpg", attachment);

        final Call<APICover> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .createCover(multipartParts, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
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
        builder.callbackExecutor(RestClient.CALLBACK_EXECUTOR);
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
            builder.callbackExecutor(RestClient.CALLBACK_EXECUTOR);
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
                        path = getStorageUtil().getResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", responseBody.contentType().toString().split(";")[0].trim().split("/")[1]).getAbsolutePath();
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
                        path = getStorageUtil().getResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", responseBody.contentType().toString().split(";")[0].trim().split("/")[1]).getAbsolutePath();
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
        Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(),syncItem.getoAuthToken(), "v2").moveNoteInGroup(note.getPrevnotebook().getRemoteId(),note.getPrevnotegroup().getRemoteId(),params, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void success(APIJSONResponse response, Headers headers, int id) {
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
            public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                // Transport failures store the stack trace on the note before the shared error
                // handling runs, so the reason stays visible on the local record.
                note.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNote(note);
                errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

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
                    ZSyncCapsule shareUpdateCapsule = new ZSyncCapsule();
                    shareUpdateCapsule.setId(syncItem.getId());
                    shareUpdateCapsule.setSyncType(syncItem.getSyncType());
                    CloudSyncPacket syncPacket = syncCapsuleHelper.getSuccessPacket(note.getId().toString(), "SHARE_UPDATE", "NOTE");
                    shareUpdateCapsule.setCloudSyncPacket(syncPacket);
                    syncHandler.resume(shareUpdateCapsule, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }
        });
    }

    // ---- methods ported from the older sync layer (com.zoho.notebook.sync.api.CloudBroker*) ----
    // ported from the older sync layer (sync/api/CloudBroker.16.java)
    public void createGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if(noteGroup == null){
            Log.d("SyncManager", "Notegroup is null");
            syncHandler.markError(syncItem);
        } else {
            if(noteGroup.getZNotebook() == null){
                Log.d("SyncManager", "Notebook is null");
                noteGroup.setErrorMsg("Notebook is null");
                noteDataHelper.saveNoteGroup(noteGroup);
                syncHandler.markError(syncItem);
            } else {
                if(TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())){
                    Log.d("SyncManager", "Notebook ID is empty");
                    noteGroup.setErrorMsg("Notebook ID is empty");
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.markError(syncItem);
                } else {
                    final List<ZNote> zNoteList = new ArrayList<>();
                    for(ZNote zNote : noteGroup.getNotes()){
                        noteDataHelper.refreshNote(zNote);
                        if(!TextUtils.isEmpty(zNote.getRemoteId())){
                            zNoteList.add(zNote);
                        } else {
                            Log.d("Notes", "Some notes inside this group is not yet created.");
                            zNote.setConstructiveSyncStatus(2);
                            noteDataHelper.saveNote(zNote);
                            syncHandler.markError(syncItem);
                            return;
                        }
                    }

                    for(ZNote zNote : noteGroup.getTrashedNotes()){
                        noteDataHelper.refreshNote(zNote);
                        if(!TextUtils.isEmpty(zNote.getRemoteId())){
                            zNoteList.add(zNote);
                        }
                    }

                    if(zNoteList.size() <= 1) {
                        Log.d("SyncManager", "ZNoteGroup has only " + zNoteList.size() + " cards");
                        noteGroup.setErrorMsg("ZNoteGroup has only " + zNoteList.size() + " cards");
                        noteGroup.setConstructiveSyncStatus(19);
                        noteDataHelper.saveNoteGroup(noteGroup);
                        syncHandler.resume(syncItem, false);
                        return;
                    }

                    String cardIds = "";
                    for(ZNote zNote1 : zNoteList){
                        cardIds += ("\"" + zNote1.getRemoteId() + "\",");
                    }
                    if(!TextUtils.isEmpty(cardIds)){
                        cardIds = cardIds.substring(0, cardIds.length() - 1);
                    }

                    if(TextUtils.isEmpty(cardIds)){
                        Log.d("SyncManager", "ZNotes not found");
                        noteGroup.setErrorMsg("ZNotes not found");
                        noteDataHelper.saveNoteGroup(noteGroup);
                        syncHandler.resume(syncItem, false);
                        return;
                    }

                    String payload = "{\"name\":\"" + (TextUtils.isEmpty(noteGroup.getTitle()) ? "Untitled" : noteGroup.getTitle()) + "\",";
                    payload += ("\"notecard_ids\":[" + cardIds + "],");
                    payload += ("\"created_time\":" + noteGroup.getCreatedDate().getTime() + "}");

                    Call<APICollectionResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).createGroupInsideNotebook(noteGroup.getZNotebook().getRemoteId(), payload, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
                    Log.logUrl(call.request().url().toString());
                    call.enqueue(new APICallback<APICollectionResponse>(context, mExecutor) {
                        @Override
                        public void success(APICollectionResponse APICollectionResponse, Headers headers, int code) {
                            if(CloudBroker.this.canWrite() && APICollectionResponse != null){
                                if(APICollectionResponse.getCode() == 200){
                                    ZNoteGroup zNoteGroup = noteDataHelper.getNoteGroupForId(noteGroup.getId());
                                    zNoteGroup.setRemoteId(APICollectionResponse.getCollection_id());
                                    zNoteGroup.resetNotes();
                                    if(zNoteGroup.getNotes().size() == zNoteList.size() && zNoteGroup.getConstructiveSyncStatus() != 4){
                                        zNoteGroup.setConstructiveSyncStatus(19);
                                    }
                                    noteDataHelper.saveNoteGroup(zNoteGroup);
                                    for(ZNote zNote : zNoteGroup.getNotes()){
                                        noteDataHelper.refreshNote(zNote);
                                        zNote.setPrevnotegroup(noteDataHelper.getNoteGroupForRemoteId(APICollectionResponse.getCollection_id()));
                                        noteDataHelper.saveNote(zNote);
                                    }
                                    syncHandler.resume(syncItem, true);
                                } else {
                                    syncHandler.resumeWithFailure(syncItem);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<APICollectionResponse> call, Throwable e) {
                            noteGroup.setErrorMsg(CloudBroker.getStackTrace(e));
                            noteDataHelper.saveNoteGroup(noteGroup);
                            CloudBroker.this.errorHandle(e, syncItem, syncHandler, call);
                        }

                        @Override
                        public void failure(APIError e) {
                            if(e.getCode() == 1105){
                                String errorMsg = e.getMessage();
                                String[] splited = errorMsg.split("-");
                                if(splited.length > 1){
                                    String cardId = splited[1].trim();
                                    ZNote rejectedNote = noteDataHelper.getNoteForRemoteId(cardId);
                                    if(rejectedNote != null) {
                                        noteDataHelper.unGroupNote(rejectedNote, false);
                                        ZSyncCapsule zSyncCapsuleNote = new ZSyncCapsule();
                                        zSyncCapsuleNote.setSyncType(309);
                                        zSyncCapsuleNote.setModelId(rejectedNote.getId());
                                        syncHandler.addNewSyncItem(zSyncCapsuleNote);

                                        ZSyncCapsule zSyncCapsuleGroup = new ZSyncCapsule();
                                        zSyncCapsuleGroup.setSyncType(700);
                                        zSyncCapsuleGroup.setModelId(noteGroup.getId());
                                        syncHandler.addNewSyncItem(zSyncCapsuleGroup);
                                    }
                                }
                                noteGroup.setDirty(true);
                                noteDataHelper.saveNoteGroup(noteGroup);
                                syncHandler.resume(syncItem, false);
                            } else if(e.getCode() == 1050 || e.getCode() == 1051){
                                String errorMsg = e.getMessage();
                                String[] splited = errorMsg.split("-");
                                if(splited.length > 1){
                                    String cardId = splited[1].trim();
                                    ZNote rejectedNote = noteDataHelper.getNoteForRemoteId(cardId);
                                    if(rejectedNote != null) {
                                        noteDataHelper.unGroupTrashedNote(rejectedNote, false);
                                        ZSyncCapsule zSyncCapsuleNote = new ZSyncCapsule();
                                        zSyncCapsuleNote.setSyncType(309);
                                        zSyncCapsuleNote.setModelId(rejectedNote.getId());
                                        syncHandler.addNewSyncItem(zSyncCapsuleNote);

                                        ZSyncCapsule zSyncCapsuleGroup = new ZSyncCapsule();
                                        zSyncCapsuleGroup.setSyncType(700);
                                        zSyncCapsuleGroup.setModelId(noteGroup.getId());
                                        syncHandler.addNewSyncItem(zSyncCapsuleGroup);
                                    }
                                }
                                noteGroup.setDirty(true);
                                noteDataHelper.saveNoteGroup(noteGroup);
                                syncHandler.resume(syncItem, false);
                            } else if(e.getCode() == 1064){
                                noteGroup.setConstructiveSyncStatus(19);
                                noteDataHelper.saveNoteGroup(noteGroup);
                                syncHandler.resume(syncItem, false);
                            } else {
                                noteGroup.setErrorMsg(e.getMessage());
                                noteDataHelper.saveNoteGroup(noteGroup);
                                CloudBroker.this.failureHandler.handleError(call, e, syncItem, syncHandler);
                            }
                        }
                    });

                }
            }
        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.4.java)
    public void createNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler, final PrivateSharingCloudBroker.Adapter uiSyncCommunicator) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());

        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        // The note is reloaded before its notebook and remote id are checked, so the checks use
        // the latest stored values.
        noteDataHelper.refreshNote(note);

        if (note.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            return;
        }

        if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            note.setErrorMsg("ZNotebook ID is empty");
            // The notebook is flagged as well as the note. The note cannot be created until its
            // notebook has a remote id.
            note.getZNotebook().setConstructiveSyncStatus(2);
            noteDataHelper.saveNoteBook(note.getZNotebook());
            noteDataHelper.saveNote(note);
            return;
        }
        // A note that already has a remote id was created on an earlier attempt. It is marked and
        // resumed as successful instead of being sent again, which avoids creating a second copy
        // on the server.
        if (!TextUtils.isEmpty(note.getRemoteId())) {
            Log.d("SyncManager", "ZNote Already Created.");
            note.setConstructiveSyncStatus(19);
            noteDataHelper.saveNote(note);
            syncHandler.resume(syncItem, true);
            return;
        }
        // Unsupported note types are reported to analytics and resumed with false. No error
        // message is written to the note.
        if (!ZNoteType.isNoteTypeSupported(note.getZNoteTypeTemplate().getType())) {
            Log.d("SyncManager", "UnsupportedNoteType creation");
            HashMap<String, Object> exception = new HashMap<>();
            exception.put("type", note.getZNoteTypeTemplate().getType());
            Analytics.INSTANCE.logEvent("CloudBroker", "USNT_Create", "Exception", exception);
            syncHandler.resume(syncItem, false);
            return;
        }
        VersionNote versionNote = getVersionNote();
        // The metadata sends the creation time in epoch milliseconds and the version info as a
        // quoted JSON string. For example:
        // {"created_time":1500000000000,"notes":"{...}","is_locked":false}.
        String versionnote = String.format("{\"created_time\":%s,\"notes\":%s,\"is_locked\":%s}", note.getCreatedDate().getTime(), JSONObject.quote(new Gson().toJson(versionNote)), note.isLocked() ? "true" : "false");

        String znmlContent = noteDataHelper.getZContent(note, null);
        // The status is changed and saved before the request is sent, so the stored note already
        // shows a create in progress while the call is pending.
        note.setConstructiveSyncStatus(3);

        noteDataHelper.saveNote(note);
        RequestBody noteBody = RequestBody.create(MediaType.parse("text/xml"), znmlContent);
        RequestBody jsonNote = RequestBody.create(MediaType.parse("text/json"), versionnote);
        Map<String, RequestBody> map = new HashMap<>();
        // The keys "JSONString" and "attachment" name the two multipart parts: JSON metadata and
        // the note content as XML.
        map.put("JSONString", jsonNote);
        map.put("attachment", noteBody);
        Call<APINoteCard> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).createNote(note.getZNotebook().getRemoteId(), map, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        // The reply (201 with the created card) is handled by the same callback pushNote uses for new notes.
        call.enqueue(getCreateNoteCallback(note, syncItem, syncHandler, call, uiSyncCommunicator));
    }

    // ported from the older sync layer (sync/api/CloudBroker.12.java)
    public void deleteCover(final ZSyncCapsule capsule, final SyncHandler syncHandler) {
        final ZCover cover = noteDataHelper.getNoteBookCoverForId(capsule.getModelId());
        // An unknown local id or an empty remote id marks the capsule as an error instead of
        // calling the server. When the id is empty, the reason is also stored on the cover.
        if (cover == null) {
            Log.d("SyncManager", "Cover null");
            syncHandler.markError(capsule);
        } else if (TextUtils.isEmpty(cover.getRemoteId())) {
            Log.d("SyncManager", "Cover ID is empty");
            cover.setErrorMsg("Cover ID is empty");
            noteDataHelper.saveCover(cover);
            syncHandler.markError(capsule);
        } else {
            Call<APIDeleteResponse> deleteResponseCall = RestClient.cloud(capsule.getUrlPrefix(),
                    capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken())
                    .deleteCover(cover.getRemoteId(),
                    NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
            Log.logUrl(deleteResponseCall.request().url().toString());
            deleteResponseCall.enqueue(new APICallback<APIDeleteResponse>(context, mExecutor) {
                @Override
                public void success(APIDeleteResponse apiDeleteResponse, Headers headers, int code) {
                    if (canWrite()) {
                        if (apiDeleteResponse != null) {
                            if (apiDeleteResponse.getCode() == 200) {
                                ZAppDataHelper appDataHelper = getZAppDataHelper();
                                // The image and preview files go to garbage collection before the
                                // cover row is removed, because their paths are read from that
                                // row.
                                appDataHelper.putInGarbage(cover.getPath());
                                appDataHelper.putInGarbage(cover.getPreviewPath());

                                noteDataHelper.removeNoteBookCover(cover);
                                syncHandler.resume(capsule, true);
                            } else {
                                syncHandler.resumeWithFailure(capsule);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<APIDeleteResponse> call, Throwable t) {
                    // The failure text is stored on the cover before the shared handler runs.
                    cover.setErrorMsg(getStackTrace(t));
                    noteDataHelper.saveCover(cover);
                    errorHandle(t, capsule, syncHandler, call);
                }

                @Override
                public void failure(APIError error) {
                    cover.setErrorMsg(error.getMessage());
                    noteDataHelper.saveCover(cover);
                    failureHandler.handleError(deleteResponseCall, error, capsule, syncHandler);
                }
            });
        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.17.java)
    /**
     * Deletes a group on the server. Unlike the other methods, failed local checks resume the item
     * with false instead of marking it as an error.
     */
    public void deleteGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if (noteGroup == null) {
            Log.d("SyncManager", "Notegroup is null");
            syncHandler.resume(syncItem, false);
            return;
        }
        noteDataHelper.refreshNoteGroup(noteGroup);
        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "Notegroup id empty");
            noteGroup.setErrorMsg("Notegroup id empty");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.resume(syncItem, false);
            return;
        }
        if (noteGroup.getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            noteGroup.setErrorMsg("Notebook is null");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.resume(syncItem, false);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "Notebook id empty");
            noteGroup.setErrorMsg("Notebook id empty");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.resume(syncItem, false);
            return;
        }

        Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .deleteGroup(noteGroup.getZNotebook().getRemoteId(), noteGroup.getRemoteId(), NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void success(APIJSONResponse apiJSONResponse, Headers response, int code) {
                if (apiJSONResponse != null) {
                    if (apiJSONResponse.getCode() == 200) {
                        noteGroup.setDestructiveSyncStatus(19);
                        noteDataHelper.saveNoteGroup(noteGroup);
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable e) {
                noteGroup.setErrorMsg(getStackTrace(e));
                noteDataHelper.saveNoteGroup(noteGroup);
                errorHandle(e, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError error) {
                // On these codes the local group is removed outright; on 1044 it is kept and set
                // to status 19.
                if (error.getCode() == 1082
                        || error.getCode() == 1085
                        || error.getCode() == 1058) {
                    noteDataHelper.removeNoteGroup(noteGroup);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1044) {
                    noteGroup.setDestructiveSyncStatus(19);
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.resume(syncItem, false);
                } else {
                    noteGroup.setErrorMsg(error.getMessage());
                    noteDataHelper.saveNoteGroup(noteGroup);
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.13.java)
    public void deleteNoteFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        // A note that no longer exists locally ends the item without marking an error, unlike a
        // missing notebook.
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.resume(syncItem, false);
            return;
        }
        // Without a remote id the server cannot be asked to delete, so the item is marked as an
        // error.
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.d("SyncManager", "Trash Item ID is empty - Note");
            syncHandler.markError(syncItem);
            return;
        }
        DeleteRestoreCallback deleteRestoreCallback = new DeleteRestoreCallback() {
            @Override
            public void onDone(int type, Object object, Call call) {
                switch (type) {
                    case 1:
                        APIError error = (APIError) object;
                        if (error == null) {
                            syncHandler.resumeWithFailure(syncItem);

                        } else if (error.getCode() == 1051 || error.getCode() == 1065) {
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);

                        } else if (error.getCode() == 1096) {
                            Log.d("SyncManager", "Active notecard on wrong place(trash), restoring...");
                            note.setDestructiveSyncStatus(19);
                            noteDataHelper.saveNote(note);
                            noteDataHelper.putBackNote(note, false);
                            syncHandler.resume(syncItem, false);

                        } else if (error.getCode() == 1085) {
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);

                        } else {
                            note.setErrorMsg(error.getMessage());
                            noteDataHelper.saveNote(note);
                            CloudBroker.this.failureHandler.handleError(call, error, syncItem, syncHandler);
                        }
                        break;

                    // Only a 200 response removes the local copy and counts as success.
                    case -1:
                        noteDataHelper.removeNote(note);
                        syncHandler.resume(syncItem, true);
                        break;

                    case 0:
                        Throwable throwable = (Throwable) object;
                        // The stack trace is saved on the note so the failure reason stays with
                        // it.
                        note.setErrorMsg(getStackTrace(throwable));
                        noteDataHelper.saveNote(note);
                        errorHandle(throwable, syncItem, syncHandler, call);
                        break;

                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        deleteFromTrash(note.getRemoteId(), deleteRestoreCallback, syncItem);
    }

    // ported from the older sync layer (sync/api/CloudBroker.13.java)
    public void deleteNoteGroupFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        // A missing group ends the item without marking an error.
        if (noteGroup == null) {
            Log.d("SyncManager", "ZNoteGroup is null");
            syncHandler.resume(syncItem, false);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "Trash Item ID is empty - Notegroup");
            syncHandler.markError(syncItem);
            return;
        }
        DeleteRestoreCallback deleteRestoreCallback = new DeleteRestoreCallback() {
            @Override
            public void onDone(int type, Object object, Call call) {
                switch (type) {
                    case 1:
                        APIError error = (APIError) object;
                        if (error == null) {
                            syncHandler.resumeWithFailure(syncItem);
                        } else if (error.getCode() == 1049) {
                            noteDataHelper.removeNoteGroup(noteGroup);
                            syncHandler.resume(syncItem, false);
                        } else if (error.getCode() == 1085) {
                            noteDataHelper.removeNoteGroup(noteGroup);
                            syncHandler.resume(syncItem, false);
                        } else {
                            noteGroup.setErrorMsg(error.getMessage());
                            noteDataHelper.saveNoteGroup(noteGroup);
                            CloudBroker.this.failureHandler.handleError(call, error, syncItem, syncHandler);
                        }
                        break;

                    case -1:
                        noteDataHelper.removeNoteGroup(noteGroup);
                        syncHandler.resume(syncItem, true);
                        break;

                    case 0:
                        Throwable throwable = (Throwable) object;
                        noteGroup.setErrorMsg(getStackTrace(throwable));
                        noteDataHelper.saveNoteGroup(noteGroup);
                        errorHandle(throwable, syncItem, syncHandler, call);
                        break;

                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        deleteFromTrash(noteGroup.getRemoteId(), deleteRestoreCallback, syncItem);
    }

    // ported from the older sync layer (sync/api/CloudBroker.13.java)
    public void deleteNotebookFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNotebook notebook = noteDataHelper.getNoteBookForId(syncItem.getModelId());
        // A missing notebook is marked as an error, whereas missing notes and groups are simply
        // resumed.
        if (notebook == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(notebook.getRemoteId())) {
            Log.d("SyncManager", "Trash Item ID is empty - Notebook");
            syncHandler.markError(syncItem);
            return;
        }
        DeleteRestoreCallback deleteRestoreCallback = new DeleteRestoreCallback() {
            @Override
            public void onDone(int type, Object object, Call call) {
                switch (type) {
                    case 1:
                        APIError error = (APIError) object;
                        if (error == null) {
                            syncHandler.resumeWithFailure(syncItem);
                        } else if (error.getCode() == 1045) {
                            noteDataHelper.removeNotebook(notebook);
                            syncHandler.resume(syncItem, false);
                        } else if (error.getCode() == 1085) {
                            noteDataHelper.removeNotebook(notebook);
                            syncHandler.resume(syncItem, false);
                        } else if (error.getCode() == 1095) {
                            notebook.setTrashed(false);
                            notebook.setRemoved(false);
                            noteDataHelper.saveNoteBook(notebook);
                            syncHandler.resume(syncItem, false);
                        } else {
                            notebook.setErrorMsg(error.getMessage());
                            noteDataHelper.saveNoteBook(notebook);
                            CloudBroker.this.failureHandler.handleError(call, error, syncItem, syncHandler);
                        }
                        break;

                    case -1:
                        noteDataHelper.removeNotebook(notebook);
                        syncHandler.resume(syncItem, true);
                        break;

                    case 0:
                        Throwable throwable = (Throwable) object;
                        notebook.setErrorMsg(getStackTrace(throwable));
                        noteDataHelper.saveNoteBook(notebook);
                        errorHandle(throwable, syncItem, syncHandler, call);
                        break;

                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        deleteFromTrash(notebook.getRemoteId(), deleteRestoreCallback, syncItem);
    }

    // ported from the older sync layer (sync/api/CloudBroker.16.java)
    public void deleteUserPassword(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).deleteUserPassword(NoteBookBaseApplication.getInstance().getUserPreferences().getOldHashedPassword(), NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable e) {
                CloudBroker.this.errorHandle(e, syncItem, syncHandler, call);

            }

            @Override
            public void failure(APIError e) {
                CloudBroker.this.failureHandler.handleError(call, e, syncItem, syncHandler);
            }
            @Override
            public void success(APIJSONResponse syncPacket, Headers headers, int code) {
                if(syncPacket.getCode() == 200){
                    NoteBookBaseApplication.getInstance().getUserPreferences().setOldHashPassword("");
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.14.java)
    public void emptyTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // The request time is sent as the empty-trash cutoff, so without it the request cannot be
        // built and the item is marked as an error.
        if (syncItem.getAddedOn() == null) {
            Log.d("SyncManager", "Request time null");
            syncHandler.markError(syncItem);
            return;
        }
        Call<APIEmptyTrashResponse>  call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .emptyTrash(syncItem.getAddedOn().getTime(), NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIEmptyTrashResponse>(context, mExecutor) {
            @Override
            public void success(APIEmptyTrashResponse emptyTrashResponse, Headers headers, int code) {
                // A 200 reply resumes the item even when some entries failed to delete; those
                // failures are only counted in analytics.
                if(emptyTrashResponse.getCode() == 200){
                    syncHandler.resume(syncItem, true);
                    if(emptyTrashResponse.getFailures() != null && emptyTrashResponse.getFailures().length > 0){
                        // This local map hides the context field inside the callback; it only
                        // carries the failure count for the event.
                        HashMap<String, Object> context = new HashMap<>();
                        context.put("count", String.valueOf(emptyTrashResponse.getFailures().length));
                        Analytics.INSTANCE.logEvent("CloudBroker", "EmptyTrashFail", "Exception", context);
                    }
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void onFailure(Call<APIEmptyTrashResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError apiError) {
                failureHandler.handleError(call, apiError, syncItem, syncHandler);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.2.java)
    /**
     * Asks the server to generate smart content for an already synced note; nothing changes
     * locally, and the item only resumes according to the response code.
     */
    public void generateSmartContent(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNote note=noteDataHelper.getNoteForId(syncItem.getModelId());
        if(note==null){
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        }else {
            // Refreshes the note so the checks below see the current stored state and not a stale
            // cached copy.
            noteDataHelper.refreshNote(note);
            if(TextUtils.isEmpty(note.getRemoteId())){
                Log.d("SyncManager", "ZNote ID is empty");
                syncHandler.markError(syncItem);
            }else if(note.getZNotebook()==null){
                Log.d("SyncManager", "Notebook is null");
                syncHandler.markError(syncItem);
            }else if(TextUtils.isEmpty(note.getZNotebook().getRemoteId())){
                Log.d("SyncManager", "ZNotebook ID is empty");
                syncHandler.markError(syncItem);
            }else {
                Call<APIJSONResponse> generateResponseCall = RestClient
                        .cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(),syncItem.getoAuthToken())
                        .generateSmartContent(
                        note.getZNotebook().getRemoteId(),
                        note.getRemoteId(),
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
                Log.logUrl(generateResponseCall.request().url().toString());
                generateResponseCall.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
                    @Override
                    public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                        errorHandle(t, syncItem, syncHandler, call);
                    }

                    @Override
                    public void failure(APIError error) {
                        failureHandler.handleError(generateResponseCall, error, syncItem, syncHandler);
                    }

                    @Override
                    public void success(APIJSONResponse apijsonResponse, Headers headers, int code) {
                        // This success path does not check canWrite() or for a null body, unlike
                        // the other callbacks.
                        if(apijsonResponse.getCode()==200){
                            syncHandler.resume(syncItem,true);
                        }else{
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                });
            }
        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.12.java)
    public void getCovers(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        Call<APICoverResponse> apiCoverResponseCall = RestClient.cloud(syncItem.getUrlPrefix(),
                syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getCovers(true, false, false, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(apiCoverResponseCall.request().url().toString());
        apiCoverResponseCall.enqueue(new APICallback<APICoverResponse>(context, mExecutor) {
            @Override
            public void success(APICoverResponse apiCoverResponse, Headers headers, int code) {
                // Nothing is written if canWrite() is false or the body is null, and in that case
                // the capsule is neither resumed nor failed.
                if (canWrite()) {
                    if (apiCoverResponse != null) {
                        if (apiCoverResponse.getCode() == 200) {
                            if (apiCoverResponse.getApiCovers() != null) {
                                for (APICover apiCover : apiCoverResponse.getApiCovers()) {
                                    ZCover cover = noteDataHelper.getNoteBookCoverForRemoteId(apiCover.getCover_id());
                                    if (cover == null) {
                                        // A cover from the server that is unknown locally is saved
                                        // as non-stock, then queued as a 202 capsule, which is the
                                        // cover download type, so its image gets fetched.
                                        ZCover newCover = cloudBrokerHelper.createCover(apiCover);
                                        newCover.setStock(false);
                                        noteDataHelper.saveCover(newCover);
                                        ZSyncCapsule coverCapsule = new ZSyncCapsule();
                                        coverCapsule.setSyncObject(newCover);
                                        coverCapsule.setSyncType(202);
                                        coverCapsule.setModelId(newCover.getId());
                                        syncHandler.addNewSyncItem(coverCapsule);
                                    } else {
                                        // Looks the cover up again by remote id, then checks the
                                        // fresh row's download flag. Covers already known but not
                                        // yet downloaded are queued for download.
                                        if (!noteDataHelper.getNoteBookCoverForRemoteId(apiCover.getCover_id()).isDownloaded()) {
                                            ZSyncCapsule coverCapsule = new ZSyncCapsule();
                                            coverCapsule.setSyncObject(cover);
                                            coverCapsule.setSyncType(202);
                                            coverCapsule.setModelId(cover.getId());
                                            syncHandler.addNewSyncItem(coverCapsule);
                                        }
                                    }
                                }
                            }
                            // Runs after the loop has queued every cover download, so those items
                            // are already in the queue when this capsule resumes.
                            syncHandler.resume(syncItem, true);
                        } else {
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                failureHandler.handleError(apiCoverResponseCall, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<APICoverResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.16.java)
    public void getGroupDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if(noteGroup == null){
            Log.d("SyncManager", "Notegroup is null");
            syncHandler.markError(syncItem);
        } else {
            if(noteGroup.getZNotebook() == null){
                Log.d("SyncManager", "Notebook is null");
                noteGroup.setErrorMsg("Notebook is null");
                noteDataHelper.saveNoteGroup(noteGroup);
                syncHandler.markError(syncItem);
            } else {
                if(TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())){
                    Log.d("SyncManager", "Notebook ID is empty");
                    noteGroup.setErrorMsg("Notebook ID is empty");
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.markError(syncItem);
                } else {
                    if(TextUtils.isEmpty(noteGroup.getRemoteId())){
                        Log.d("SyncManager", "Notegroup ID is empty");
                        noteGroup.setErrorMsg("Notegroup ID is empty");
                        noteDataHelper.saveNoteGroup(noteGroup);
                        syncHandler.markError(syncItem);
                    } else {
                        Call<APINoteCard> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getGroupDetail(noteGroup.getRemoteId(), NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
                        Log.logUrl(call.request().url().toString());
                        call.enqueue(new APICallback<APINoteCard>(context, mExecutor) {
                            @Override
                            public void onFailure(Call<APINoteCard> call, Throwable e) {
                                CloudBroker.this.errorHandle(e, syncItem, syncHandler, call);

                            }

                            @Override
                            public void failure(APIError e) {
                                if(e.getCode() == 1049){
                                    noteDataHelper.removeNoteGroup(noteGroup);
                                    syncHandler.resume(syncItem, false);
                                } else {
                                    CloudBroker.this.failureHandler.handleError(call, e, syncItem, syncHandler);
                                }
                            }

                            @Override
                            public void success(APINoteCard apiNoteCard, Headers headers, int code) {
                                if(apiNoteCard.getCode() == 200){
                                    cloudBrokerHelper.copy(noteGroup, apiNoteCard, parentGroup -> {
                                        // A parent group created as a placeholder gets its own detail fetch (sync type 711).
                                        syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(711, parentGroup.getId(), 2));
                                        return kotlin.Unit.INSTANCE;
                                    });
                                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                    zSyncCapsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(noteGroup.getRemoteId(), "DETAIL_FETCH", "COLLECTION"));
                                    syncHandler.notify(zSyncCapsule);
                                    syncHandler.resume(syncItem, true);
                                } else {
                                    syncHandler.resumeWithFailure(syncItem);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.12.java)
    public void getInstallationId(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        Call<APIInstallIdResponse> installationIdResponseCall = RestClient.cloud(syncItem.getUrlPrefix(),
                syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getInstallationId();
        Log.logUrl(installationIdResponseCall.request().url().toString());
        installationIdResponseCall.enqueue(new APICallback<APIInstallIdResponse>(context, mExecutor) {
            @Override
            public void success(APIInstallIdResponse installIdResponse, Headers headers, int code) {
                if (installIdResponse != null) {
                    NoteBookBaseApplication.getInstance().getUserPreferences().setInstallationId(installIdResponse.getInstallation_id());
                    // Device registration, capsule type 604, is queued only when a push
                    // registration id already exists. Without one, only the installation id is
                    // saved.
                    if (!TextUtils.isEmpty(appPreferences.getGcmRegistrationId())) {
                        ZSyncCapsule registerZSyncCapsule = syncCapsuleHelper.getSyncCapsule(604, 5);
                        syncHandler.addNewSyncItem(registerZSyncCapsule);
                    }
                    syncHandler.resume(syncItem, true);
                }
            }

            @Override
            public void failure(APIError error) {
                failureHandler.handleError(installationIdResponseCall, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<APIInstallIdResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.10.java)
    public void getNoteBookDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        String notebookId;
        // The sync object may already be the remote id. Otherwise the id is read from the local
        // notebook for the model id, and it is null when that notebook does not exist.
        if (syncItem.getSyncObject() instanceof String ) {
            notebookId = (String) syncItem.getSyncObject();
        } else {
            ZNotebook notebook = noteDataHelper.getNoteBookForId(syncItem.getModelId());
            notebookId = notebook == null ? null : notebook.getRemoteId();
        }

        // Without a remote id nothing can be fetched, so the item ends as unsuccessful with no
        // request.
        if (TextUtils.isEmpty(notebookId)) {
            Log.d("SyncManager", "Notebook ID is empty");
            syncHandler.resume(syncItem, false);
            return;
        }

        Call<APINoteBook> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getNoteBookDetail(notebookId, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        final String finalNotebookId = notebookId;
        call.enqueue(new APICallback<APINoteBook>(context, mExecutor) {
            @Override
            public void success(APINoteBook notebook, Headers headers, int code) {

                // When writing is not allowed, or the body is null, the callback returns without
                // resuming the handler.
                if (!canWrite()) {
                    return;
                }

                if (notebook == null) {
                    return;
                }

                // A body whose code is not 200 is treated as a failure to retry, not as a removal.
                if (notebook.getCode() != 200) {
                    syncHandler.resumeWithFailure(syncItem);
                    return;
                }

                // Existing notebooks are updated in place by remote id, and unknown ones are
                // created, so fetching the same notebook twice never duplicates it.
                ZNotebook localNotebook = noteDataHelper.getNoteBookForRemoteId(notebook.getId());
                if (localNotebook != null) {
                    localNotebook = cloudBrokerHelper.copy(localNotebook, notebook);
                } else {
                    localNotebook = cloudBrokerHelper.createNotebook(notebook);
                }

                // A cover with no remote id is replaced by a new non-stock cover built from the
                // server's cover image id. It is saved and linked before the notebook is saved,
                // and then a download (202) is queued for it.
                if (localNotebook.getZCover() == null || TextUtils.isEmpty(localNotebook.getZCover().getRemoteId())) {
                    APICover apiCover = new APICover();
                    apiCover.setStock(false);
                    apiCover.setCover_id(notebook.getCover_image_id());
                    ZCover zCover = cloudBrokerHelper.createCover(apiCover);
                    noteDataHelper.saveCover(zCover);
                    localNotebook.setZCover(zCover);
                    noteDataHelper.saveNoteBook(localNotebook);

                    ZSyncCapsule coverSyncItem = new ZSyncCapsule();
                    coverSyncItem.setSyncObject(zCover);
                    coverSyncItem.setSyncType(202);
                    coverSyncItem.setModelId(zCover.getId());
                    syncHandler.addNewSyncItem(coverSyncItem);
                } else {
                    // The cover is refreshed first, so the downloaded flag read next reflects
                    // stored state, not a stale in-memory copy.
                    noteDataHelper.refreshCover(localNotebook.getZCover());
                    ZCover local = noteDataHelper.getNoteBookCoverForRemoteId(localNotebook.getZCover().getRemoteId());
                    if (!local.isDownloaded()) {
                        // Stock covers are fetched with sync type 204, and custom covers with 202.
                        if (localNotebook.getZCover().getStock()) {
                            ZSyncCapsule coverSyncItem = new ZSyncCapsule();
                            coverSyncItem.setSyncType(204);
                            coverSyncItem.setModelId(localNotebook.getZCover().getId());
                            coverSyncItem.setSyncObject(localNotebook.getZCover());
                            syncHandler.addNewSyncItem(coverSyncItem);
                        } else {
                            ZSyncCapsule coverSyncItem = new ZSyncCapsule();
                            coverSyncItem.setSyncType(202);
                            coverSyncItem.setModelId(localNotebook.getZCover().getId());
                            coverSyncItem.setSyncObject(localNotebook.getZCover());
                            syncHandler.addNewSyncItem(coverSyncItem);
                        }
                    }
                }

                // The notes of this notebook are fetched as a separate queued item (300) after
                // cover work has been queued.
                ZSyncCapsule noteFetchSyncItem = new ZSyncCapsule();
                noteFetchSyncItem.setSyncType(300);
                noteFetchSyncItem.setModelId(localNotebook.getId());
                syncHandler.addNewSyncItem(noteFetchSyncItem);

                syncHandler.resume(syncItem, true);
            }

            @Override
            public void failure(APIError error) {
                // Error code 1045 means the notebook is gone on the server. The local copy is
                // removed and the item ends without failure handling or retry.
                if (error.getCode() == 1045) {
                    ZNotebook localNotebook = noteDataHelper.getNoteBookForRemoteId(finalNotebookId);
                    if (localNotebook != null) {
                        noteDataHelper.removeNotebook(localNotebook);
                    }
                    syncHandler.resume(syncItem, false);
                } else {
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(Call<APINoteBook> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.19.java)
    public void getReferralStatus(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).getReferralStatus();
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void failure(APIError error) {
                CloudBroker.this.failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void success(APIJSONResponse apiResponse, Headers headers, int code) {
                if (apiResponse != null) {
                    // The referral status body is not inspected. Code 200 alone decides success.
                    if (apiResponse.getCode() == 200) {
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.19.java)
    public void getReferralUrl(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        Call<APIReferralUrlResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).getReferralUrl();
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIReferralUrlResponse>(context, mExecutor) {
            @Override
            public void failure(APIError error) {
                // Error code 1202 is not treated as a failure. It queues a new capsule of sync
                // type 600 with argument 1, then resumes this item as unsuccessful.
                if (error.getCode() == 1202) {
                    ZSyncCapsule day0Capsule = new ZSyncCapsule();
                    day0Capsule.setSyncType(600);
                    syncHandler.addNewSyncItem(day0Capsule);
                    syncHandler.resume(syncItem, false);
                } else {
                    CloudBroker.this.failureHandler.handleError(call, error, syncItem, syncHandler);
                }
            }

            @Override
            public void success(APIReferralUrlResponse apiResponse, Headers headers, int code) {
                // A null response body calls neither resume nor resumeWithFailure, so the item is
                // left without a result. This applies to every success handler in this class.
                if (apiResponse != null) {
                    // The five referral values are saved only for code 200. Any other code leaves
                    // the earlier saved values in place and resumes with failure.
                    if (apiResponse.getCode() == 200) {
                        NoteBookBaseApplication.getInstance().getUserPreferences().setReferralCode(apiResponse.getReferral_code());
                        NoteBookBaseApplication.getInstance().getUserPreferences().setReferralUrl(apiResponse.getInvite_url());
                        NoteBookBaseApplication.getInstance().getUserPreferences().setFbReferralUrl(apiResponse.getFacebook_url());
                        NoteBookBaseApplication.getInstance().getUserPreferences().setTwitterReferralUrl(apiResponse.getTwitter_url());
                        NoteBookBaseApplication.getInstance().getUserPreferences().setWhatsAppReferralUrl(apiResponse.getWhatsapp_url());
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIReferralUrlResponse> call, Throwable t) {
                // Transport-level failures, where no server response arrives, go to errorHandle.
                // Server error responses go to failureHandle.
                CloudBroker.this.errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.18.java)
    public void getRegisteredDevices(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        Call<APISyncDeviceItemsResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).getRegisteredDevice();

        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<APISyncDeviceItemsResponse>(context, mExecutor) {
            @Override
            public void failure(APIError error) {
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void success(APISyncDeviceItemsResponse response, Headers headers, int code) {
                if (response != null) {
                    if (response.getStatus().equals("Success")) {
                        // When registrations are present, the device list is published and the
                        // handler is put on hold. A null list instead resumes the item as a plain
                        // success.
                        if (response.getRegistrations() != null) {
                            CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
                            List deviceItems = Arrays.asList(response.getRegistrations());

                            cloudSyncPacket.setStatus(200);
                            cloudSyncPacket.setResourceType("USER");
                            cloudSyncPacket.setOperationName("FETCH");
                            cloudSyncPacket.setApiSyncDevices(deviceItems);
                            syncItem.setCloudSyncPacket(cloudSyncPacket);
                            syncHandler.notify(syncItem);
                            syncHandler.holdOn(true, syncItem);
                        } else {
                            syncHandler.resume(syncItem, true);
                        }
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<APISyncDeviceItemsResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.19.java)
    public void getReminderDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZReminder reminder = noteDataHelper.getReminderForId(syncItem.getModelId());
        if (reminder == null) {
            Log.d("SyncManager", "Reminder is null");
            syncHandler.resume(syncItem, false);
        } else if (!reminder.getConstructiveSyncStatus().equals(4)) {
            Log.d("SyncManager", "Reminder does not have constructive sync status");
            syncHandler.resume(syncItem, false);
        } else if (reminder.getZNote() == null) {
            Log.d("SyncManager", "Note is null");
            syncHandler.resume(syncItem, false);
        } else if (reminder.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            syncHandler.resume(syncItem, false);
        } else if (TextUtils.isEmpty(reminder.getZNote().getRemoteId())) {
            Log.d("SyncManager", "ZNote id is null");
            syncHandler.resume(syncItem, false);
        } else if (TextUtils.isEmpty(reminder.getZNote().getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook id is null");
            syncHandler.resume(syncItem, false);
        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.19.java)
    public void getRemindersForNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        // Unlike the reminder methods, missing data here marks the capsule as an error instead of
        // resuming it as unsuccessful.
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        } else {
            // The note is refreshed before its remote ids are checked, so the checks below see the
            // stored state rather than a cached copy.
            noteDataHelper.refreshNote(note);
            if (TextUtils.isEmpty(note.getRemoteId())) {
                Log.d("SyncManager", "ZNote Remote id is empty");
                // Only the missing remote id case resets the note's constructive sync status to 2.
                // The notebook checks below record an error message without touching the status.
                note.setConstructiveSyncStatus(2);
                note.setErrorMsg("ZNote Remote id is empty");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if (note.getZNotebook() == null) {
                Log.d("SyncManager", "ZNotebook is null");
                note.setErrorMsg("ZNotebook is null");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
                Log.d("SyncManager", "ZNotebook ID is empty");
                note.setErrorMsg("ZNotebook ID is empty");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else {
                Call<APIReminderResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                        syncItem.isPfx(), syncItem.getoAuthToken()).getNoteReminders(note.getZNotebook().getRemoteId(),
                        note.getRemoteId(), NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
                call.enqueue(new APICallback<APIReminderResponse>(context, mExecutor) {
                    @Override
                    public void failure(APIError error) {
                        CloudBroker.this.failureHandler.handleError(call, error, syncItem, syncHandler);
                    }

                    @Override
                    public void success(APIReminderResponse apiResponse, Headers headers, int code) {
                        if (apiResponse != null) {
                            // A 200 response with no reminders still resumes the item as
                            // successful.
                            if (apiResponse.getCode() == 200) {
                                if (apiResponse.getReminders() != null && !apiResponse.getReminders().isEmpty()) {
                                    ZReminder reminderLocal;
                                    for (APIReminder apiReminder : apiResponse.getReminders()) {
                                        // Each remote reminder is matched by its remote id. A
                                        // match is overwritten from the server copy, otherwise a
                                        // new local reminder is attached to this note. Either way
                                        // it is passed to the reminder manager with action 1.
                                        reminderLocal = CloudBroker.this.noteDataHelper.getReminderForRemoteId(apiReminder.getReminder_id());
                                        if (reminderLocal == null) {
                                            reminderLocal = cloudBrokerHelper.createReminder(note.getId(), 1, apiReminder);
                                        } else {
                                            reminderLocal = cloudBrokerHelper.copyReminder(apiReminder, reminderLocal);
                                        }
                                        new com.zoho.notebook.nb_reminder.reminder.ReminderManager(CloudBroker.this.context).handleReminder(reminderLocal);
                                        // The note is marked dirty and saved once per reminder
                                        // inside the loop, so a note with three reminders is saved
                                        // three times.
                                        note.setDirty(true);
                                        CloudBroker.this.noteDataHelper.saveNote(note);
                                    }
                                }
                                syncHandler.resume(syncItem, true);
                            } else {
                                syncHandler.resumeWithFailure(syncItem);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<APIReminderResponse> call, Throwable t) {
                        CloudBroker.this.errorHandle(t, syncItem, syncHandler, call);
                    }
                });
            }
        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.16.java)
    public void getResetPasswordLink(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getResetPasswordLink(NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable e) {
                CloudBroker.this.errorHandle(e, syncItem, syncHandler, call);

            }

            @Override
            public void failure(APIError e) {
        CloudBroker.this.failureHandler.handleError(call, e, syncItem, syncHandler);
            }
            @Override
            public void success(APIJSONResponse syncPacket, Headers headers, int code) {
                CloudSyncPacket cloudSyncPacket = syncCapsuleHelper.getSuccessPacket("", "PASSWORD_RESET", "USER");
                syncItem.setCloudSyncPacket(cloudSyncPacket);
                syncHandler.resume(syncItem, true);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.12.java)
    public void getSyncCheck(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        Call<APISyncCheckResponse> syncCheckResponseCall = RestClient.cloud(syncItem.getUrlPrefix(),
                syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getSyncCheck(
                NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(syncCheckResponseCall.request().url().toString());
        syncCheckResponseCall.enqueue(new APICallback<APISyncCheckResponse>(context, mExecutor) {
            @Override
            public void success(APISyncCheckResponse syncCheckResponse, Headers headers, int code) {
                if (syncCheckResponse != null) {
                    // Sync status 21 queues a set of follow-up capsules, types 108, 500, 600, 613
                    // and 200, all with the same second argument, before this capsule resumes. The
                    // trash offset is reset to -1 between queuing 108 and 500.
                    if (syncCheckResponse.getSync_status() == 21) {

                        ZSyncCapsule syncCapsule1 = new ZSyncCapsule();
                        syncCapsule1.setSyncType(108);
                        syncHandler.addNewSyncItem(syncCapsule1);

                        NoteBookBaseApplication.getInstance().getUserPreferences().setTrashOffset(-1);

                        ZSyncCapsule syncCapsule = new ZSyncCapsule();
                        syncCapsule.setSyncType(500);
                        syncHandler.addNewSyncItem(syncCapsule);

                        ZSyncCapsule syncCapsuleUndo = new ZSyncCapsule();
                        syncCapsuleUndo.setSyncType(600);
                        syncHandler.addNewSyncItem(syncCapsuleUndo);

                        ZSyncCapsule tagsSyncCapsule = new ZSyncCapsule();
                        tagsSyncCapsule.setSyncType(613);
                        syncHandler.addNewSyncItem(tagsSyncCapsule);

                        ZSyncCapsule appSyncCapsule = new ZSyncCapsule();
                        appSyncCapsule.setSyncType(200);
                        syncHandler.addNewSyncItem(appSyncCapsule);
                    }
                    syncHandler.resume(syncItem, true);
                }
            }

            @Override
            public void onFailure(Call<APISyncCheckResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError error) {
                failureHandler.handleError(syncCheckResponseCall, error, syncItem, syncHandler);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.13.java)
    public void getSyncItems(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // An empty registration id is replaced with "default" only in the JSON body; the header
        // argument still reads the stored value, which may be empty.
        String regstrationId = NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId();
        if (TextUtils.isEmpty(regstrationId)) {
            regstrationId = "default";
        }
        // The body is built by string concatenation, so the registration id is inserted as is
        // without JSON escaping.
        String body = "{\"last_event_time\":" + NoteBookBaseApplication.getInstance().getUserPreferences().getLastSyncTime() +
                ",\"registration_id\":\"" + regstrationId + "\"}";
        // Robot-triggered syncs are dropped when the previous start was under 5000 ms ago, in
        // either direction, so a clock moved backwards also counts as too quick; user-triggered
        // syncs always go ahead.
        if (syncItem.getRobot()) {
            long diff = Math.abs(NoteBookBaseApplication.getInstance().getUserPreferences().getLastSyncStartTime() - new Date().getTime());
            if (Math.abs(NoteBookBaseApplication.getInstance().getUserPreferences().getLastSyncStartTime() - new Date().getTime()) < 5000) {  // 5 seconds
                Log.d("SyncManager", "Too Quick to start sync: " + diff);
                syncHandler.resume(syncItem, false);
                return;
            }
        }
        // The start time is saved before the request is sent, so the throttle above also covers a
        // request that is still in flight.
        NoteBookBaseApplication.getInstance().getUserPreferences().setLastSyncStartTime(new Date().getTime());
        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket("", "START", "SYNC"));
        syncHandler.notify(syncItem);
        Call<APISyncItemsResponse> call = RestClient.cloud(syncItem.getUrlPrefix(),
                syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getSyncItems(body, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APISyncItemsResponse>(context, mExecutor) {
            @Override
            public void onFailure(Call<APISyncItemsResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler, call);
            }

            @Override
            public void success(APISyncItemsResponse response, Headers headers, int code) {
                // Once writing is not allowed, the response is ignored and the sync handler is
                // never resumed for this item.
                if (!CloudBroker.this.canWrite()) {
                    return;
                }
                // A null response resumes nothing, leaving the item pending.
                if (response != null) {
                    if (response.getCode() == 200) {
                        NoteBookBaseApplication.getInstance().getUserPreferences().setSyncEnabled(true);
                        // Error 1001 is stored when the server rejects sync for this reason; the
                        // first 200 afterwards clears it and sends a separate EMAIL_VERIFIED
                        // notification.
                        if (NoteBookBaseApplication.getInstance().getUserPreferences().getSyncErrorCode() == 1001) {
                            NoteBookBaseApplication.getInstance().getUserPreferences().setSyncErrorCode(0);
                            ZSyncCapsule capsule = new ZSyncCapsule();
                            capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "EMAIL_VERIFIED", "USER"));
                            syncHandler.notify(capsule);
                        }
                        if (response.getCloudSyncItemses() != null) {
                            // A non-empty batch queues a follow-up sync item of type 901 with
                            // priority 2 so further changes are pulled after this batch.
                            if (response.getCloudSyncItemses().length != 0) {
                                syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(901, 5));
                            }
                            // The helper is created lazily on first use and then reused for later
                            // responses.
                            if (cloudBrokerHelper == null) {
                                cloudBrokerHelper = new CloudBrokerHelper(CloudBroker.this.context, noteDataHelper, syncCapsuleHelper);
                            }
                            List<CloudSyncPacket> syncPackets = cloudBrokerHelper.optimizeSyncPackets(response.getCloudSyncItemses());
                            for (CloudSyncPacket syncPacket : syncPackets) {
                                // Packets without an operation name are skipped rather than
                                // failing the whole batch.
                                if (TextUtils.isEmpty(syncPacket.getOperationName())) {
                                    Log.i("SyncManager", "No Operation name");
                                    continue;
                                }
                                cloudBrokerHelper.getSyncCapsuleForOperationType(syncPacket, syncHandler);
                            }
                            // A last sync time of 0 in the response keeps the previous cursor, so
                            // the next request resends the old last_event_time.
                            if (response.getLastSyncTime() != 0) {
                                NoteBookBaseApplication.getInstance().getUserPreferences().setLastSyncTime(response.getLastSyncTime());
                            }
                            // The display time is updated even when the batch is empty, but only
                            // when the items array is present.
                            NoteBookBaseApplication.getInstance().getUserPreferences().setLastSyncTimeToShow(new Date().getTime());
                        }
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                // Errors 1102 and 1022 queue a non-robot item of type 606 and end this sync
                // without success.
                if (error.getCode() == 1102 || error.getCode() == 1022) {
                    ZSyncCapsule capsule = new ZSyncCapsule();
                    capsule.setSyncType(606);
                    capsule.setRobot(false);
                    syncHandler.addNewSyncItem(capsule);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1001) {
                    // Error 1001 is remembered so a later successful sync can announce the change;
                    // this attempt is resumed as unsuccessful.
                    NoteBookBaseApplication.getInstance().getUserPreferences().setSyncErrorCode(1001);
                    syncHandler.resume(syncItem, false);
                } else {
                    CloudBroker.this.failureHandler.handleError(call, error, syncItem, syncHandler);
                }
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.12.java)
    public void getSyncState(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        String regID = NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId();
        // The sync registration id is passed twice in the request, so an empty one marks an error
        // without making the call.
        if (TextUtils.isEmpty(regID)) {
            Log.d("SyncManager", "Registraion ID empty");
            syncHandler.markError(syncItem);
        } else {
            Call<APISyncStateResponse> syncStateResponseCall = RestClient.cloud(syncItem.getUrlPrefix(),
                    syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                    .getSyncState(
                    regID, regID);
            Log.logUrl(syncStateResponseCall.request().url().toString());
            syncStateResponseCall.enqueue(new APICallback<APISyncStateResponse>(context, mExecutor) {
                @Override
                public void success(APISyncStateResponse apiSyncStateResponse, Headers headers, int code) {
                    if (apiSyncStateResponse != null) {
                        // The last sync time is taken from the server reply, not from the device
                        // clock.
                        NoteBookBaseApplication.getInstance().getUserPreferences().setLastSyncTime(apiSyncStateResponse.getLastSyncTime());
                        syncHandler.resume(syncItem, true);
                    }
                }

                @Override
                public void onFailure(Call<APISyncStateResponse> call, Throwable t) {
                    errorHandle(t, syncItem, syncHandler, call);
                }

                @Override
                public void failure(APIError error) {
                    failureHandler.handleError(syncStateResponseCall, error, syncItem, syncHandler);
                }
            });
        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.15.java)
    /**
     * Fetches the lock password settings. A success response with any code other than 200 still
     * resumes the item as successful.
     */
    public void getUserPassword(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        Call<APIUserPasswordResponse> userPasswordResponseCall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getUserPassword(NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(userPasswordResponseCall.request().url().toString());
        userPasswordResponseCall.enqueue(new APICallback<APIUserPasswordResponse>(context, mExecutor) {
            @Override
            public void failure(APIError error) {
                failureHandler.handleError(userPasswordResponseCall, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<APIUserPasswordResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }

            @Override
            public void success(APIUserPasswordResponse apiResponse, Headers headers, int code) {
                // The hashed password, both salts, the hint, the type and the lock flags are
                // stored together, so the local lock state matches the server.
                if (apiResponse.getCode() == 200) {
                    NoteBookBaseApplication.getInstance().getUserPreferences().setKdp(apiResponse.getHashed_password());
                    NoteBookBaseApplication.getInstance().getUserPreferences().setLockServerSalt(apiResponse.getServer_salt());
                    NoteBookBaseApplication.getInstance().getUserPreferences().setLockUserSalt(apiResponse.getUser_salt());
                    NoteBookBaseApplication.getInstance().getUserPreferences().setPasswordHint(apiResponse.getHint());
                    NoteBookBaseApplication.getInstance().getUserPreferences().setPasswordType(apiResponse.getPassword_type());
                    NoteBookBaseApplication.getInstance().getUserPreferences().setAppLockStatus(apiResponse.is_app_locked());
                    NoteBookBaseApplication.getInstance().getUserPreferences().setLockModeStatus(apiResponse.is_enabled());
                    // A success packet tagged GET_PASSWORD/USER is attached so the handler can
                    // report the result.
                    CloudSyncPacket syncPacket = syncCapsuleHelper.getSuccessPacket("", "GET_PASSWORD", "USER");
                    syncItem.setCloudSyncPacket(syncPacket);
                } else if (apiResponse.getCode() == 1117
                        && !TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getLockHashPassword())
                        && !TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getLockUserSalt())) {
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setSyncType(614);
                    syncHandler.addNewSyncItem(zSyncCapsule);
                }
                syncHandler.resume(syncItem, true);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.12.java)
    /**
     * to register the device to service for push notifications
     */
    public void registerDevice(final ZSyncCapsule capsule, final SyncHandler syncHandler) {

        // Registration runs once. The sent-to-server flag is set only after a 200 reply, so an
        // earlier failure lets this capsule try again.
        if (NoteBookBaseApplication.getInstance().getUserPreferences().isPushTokenSentToServer()) {
            Log.d("Notes", "Already this device is registered.");
            syncHandler.resume(capsule, true);
        } else {
            // The JSON payload is built by string formatting with no escaping; every value is
            // placed inside quotes as it is.
            String registerData = String.format("{\"oscode\":\"%s\",\"appid\":\"%s\",\"nfid\":\"%s\",\"insid\":\"%s\",\"apnsmode\":\"SBX\",\"sinfo\":\"%s\",\"dinfo\":\"%s\",\"duid\":\"%s\",\"user_agent\":\"%s\"}\n",
                    "AND", context.getPackageName(), appPreferences.getGcmRegistrationId(),
                    NoteBookBaseApplication.getInstance().getUserPreferences().getInstallationId(), String.valueOf(Build.VERSION.RELEASE), String.valueOf(Build.MODEL), Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID), "Android");
            // The server needs the installation id. Without it the capsule fails and the sent flag
            // is cleared, so a later attempt will register again.
            if (!TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getInstallationId())) {

                Call<APIJSONResponse> registerDeviceResponseCall = RestClient.cloud(capsule.getUrlPrefix(),
                        capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken())
                        .registerDevice(
                        registerData, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
                Log.logUrl(registerDeviceResponseCall.request().url().toString());
                registerDeviceResponseCall.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
                    @Override
                    public void success(APIJSONResponse jsonResponse, Headers headers, int code) {
                        if (jsonResponse != null) {
                            if (jsonResponse.getCode() == 200) {
                                NoteBookBaseApplication.getInstance().getUserPreferences().setPushTokenSentToServer(true);
                                syncHandler.resume(capsule, true);
                            } else {
                                syncHandler.resumeWithFailure(capsule);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                        errorHandle(t, capsule, syncHandler, call);
                    }

                    @Override
                    public void failure(APIError error) {
                        failureHandler.handleError(registerDeviceResponseCall, error, capsule, syncHandler);
                    }
                });
            } else {
                syncHandler.resumeWithFailure(capsule);
                NoteBookBaseApplication.getInstance().getUserPreferences().setPushTokenSentToServer(false);
            }
        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.18.java)
    public void registerSync(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        String syncId = NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId();
        // A stored registration id skips the network call and counts as success.
        if (!TextUtils.isEmpty(syncId)) {
            Log.d("SyncManager", "Already Registered");
            syncHandler.resume(syncItem, true);
        } else {
            // The user-agent JSON is quoted, so it travels as a string value and not as a nested
            // object. The result looks like {"os":"AND","properties":"{\"k\":\"v\"}"}.
            String userAgent = "{\"os\":\"AND\",\"properties\":"+ JSONObject.quote(com.zoho.notebook.nb_core.utils.Utils.getUserAgentStringAsJson(context))+"}";
            final Call<APISyncRegistrationResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                    syncItem.isPfx(), syncItem.getoAuthToken())
                    .registerSync(userAgent);
            Log.logUrl(call.request().url().toString());
            call.enqueue(new APICallback<APISyncRegistrationResponse>(context, mExecutor) {
                @Override
                public void failure(APIError error) {
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }

                @Override
                public void success(APISyncRegistrationResponse registerSyncResponse, Headers headers, int code) {
                    // A null response body leaves the item without any resume or failure call. The
                    // other success handlers below do the same.
                    if (registerSyncResponse != null) {
                        if (registerSyncResponse.getStatus().equals("Success")) {
                            // The id is saved before resuming, so any later registerSync call
                            // returns early.
                            NoteBookBaseApplication.getInstance().getUserPreferences().setSyncRegistrationId(registerSyncResponse.getRegistration_id());
                            syncHandler.resume(syncItem, true);
                        } else {
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                }

                @Override
                public void onFailure(Call<APISyncRegistrationResponse> call, Throwable t) {
                    errorHandle(t, syncItem, syncHandler, call);
                }
            });

        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.17.java)
    /**
     * Removes a note from the group it was in before (getPrevnotegroup), not from its current
     * group.
     */
    public void removeNoteFromGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {

        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(note);
        noteDataHelper.refreshNotebook(note.getZNotebook());
        if (TextUtils.isEmpty(note.getRemoteId())) {
            note.setErrorMsg("ZNote ID is empty");
            noteDataHelper.saveNote(note);
            Log.d("SyncManager", "ZNote ID is empty");
            syncHandler.markError(syncItem);
            return;
        }
        // A one-element JSON array holding the quoted card id.
        String json = "[\"" + note.getRemoteId() + "\"]";
        if (note.getPrevnotegroup() == null) {
            Log.d("SyncManager", "Previous ZNoteGroup Null");
            note.setErrorMsg("Previous ZNoteGroup Null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if (TextUtils.isEmpty(note.getPrevnotegroup().getRemoteId())) {
            Log.d("SyncManager", "Previous ZNoteGroup Id empty");
            note.setErrorMsg("Previous ZNoteGroup Id empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if (note.getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            note.setErrorMsg("Notebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "Notebook id empty");
            note.setErrorMsg("Notebook id empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .removeNoteCardFromGroup(note.getZNotebook().getRemoteId(), note.getPrevnotegroup().getRemoteId(), json, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void success(APIJSONResponse apiJSONResponse, Headers response, int code) {
                if (apiJSONResponse != null) {
                    if (apiJSONResponse.getCode() == 200) {
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable e) {
                note.setErrorMsg(getStackTrace(e));
                noteDataHelper.saveNote(note);
                errorHandle(e, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError error) {
                if (error.getCode() == 1049
                        || error.getCode() == 1065) {
                    // On these codes the note's current group is marked as trashed locally and the
                    // item resumes with false.
                    note.getZNoteGroup().setTrashed(true);
                    noteDataHelper.saveNoteGroup(note.getZNoteGroup());
                    syncHandler.resume(syncItem, false);
                } else {
                    note.setErrorMsg(error.getMessage());
                    noteDataHelper.saveNote(note);
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }

            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.14.java)
    public void restoreNoteFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.d("SyncManager", "Trash Item ID is empty");
            syncHandler.markError(syncItem);
            return;
        }
        // Translates the shared restore result codes into note-specific local updates and
        // follow-up sync items.
        DeleteRestoreCallback callback = new DeleteRestoreCallback() {
            @Override
            public void onDone(int responseCode, Object obj, Call call) {
                switch (responseCode) {
                    case -1:
                        // Status 19 is set on every path that treats the note as restored on the
                        // server, including the already-restored error below.
                        note.setDestructiveSyncStatus(19);
                        noteDataHelper.saveNote(note);
                        // Bookmarks queue sync type 318 and do not resume this item here; other
                        // notes queue 309 and resume at once.
                        if (note.getZNoteTypeTemplate().getType().equals("note/bookmark")) {
                            ZSyncCapsule capsule = new ZSyncCapsule();
                            capsule.setSyncType(318);
                            capsule.setModelId(note.getId());
                            capsule.setSyncObject(note);
                            syncHandler.addNewSyncItem(capsule);
                        } else {
                            ZSyncCapsule capsule = new ZSyncCapsule();
                            capsule.setSyncType(309);
                            capsule.setModelId(note.getId());
                            capsule.setSyncObject(note);
                            syncHandler.addNewSyncItem(capsule);
                            syncHandler.resume(syncItem, true);
                        }

                        break;
                    case 0:
                        // The stack trace is stored on the note before the generic error handling,
                        // so the failure stays visible on the local record.
                        note.setErrorMsg(getStackTrace((Throwable) obj));
                        noteDataHelper.saveNote(note);
                        errorHandle((Throwable) obj, syncItem, syncHandler, call);
                        break;
                    case 1:
                        APIError apiError = (APIError) obj;
                        // A failure without an APIError cannot be classified, so the item is
                        // retried as a plain failure.
                        if (apiError == null) {
                            syncHandler.resumeWithFailure(syncItem);
                        } else if (apiError.getCode() == 1051) {
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1085) {
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1096) {
                            //note already restored
                            Log.d("SyncManager", "Already Restored.");
                            // The server already holds the note as restored, so the local state is
                            // brought in line and the item is resumed without a success flag.
                            note.setDestructiveSyncStatus(19);
                            noteDataHelper.saveNote(note);
                            syncHandler.resume(syncItem, false);
                        } else {
                            note.setErrorMsg(apiError.getMessage());
                            noteDataHelper.saveNote(note);
                            failureHandler.handleError(call, apiError, syncItem, syncHandler);
                        }
                        break;
                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        restoreFromTrash(note.getRemoteId(), callback, syncItem);
    }

    // ported from the older sync layer (sync/api/CloudBroker.14.java)
    public void restoreNoteGroupFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if (noteGroup == null) {
            Log.d("SyncManager", "ZNoteGroup is null");
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "Trash Item ID is empty");
            syncHandler.markError(syncItem);
            return;
        }
        // Same result handling as for notes, with note group error codes 1049, 1085 and 1097.
        DeleteRestoreCallback callback = new DeleteRestoreCallback() {
            @Override
            public void onDone(int responseCode, Object obj, Call call) {
                switch (responseCode) {
                    case -1:
                        noteGroup.setDestructiveSyncStatus(19);
                        noteDataHelper.saveNoteGroup(noteGroup);
                        ZSyncCapsule capsule = new ZSyncCapsule();
                        capsule.setSyncType(706);
                        capsule.setModelId(noteGroup.getId());
                        capsule.setSyncObject(noteGroup);
                        syncHandler.addNewSyncItem(capsule);
                        // Besides the type 706 item, a type 711 capsule from the helper is queued
                        // with priority argument 1.
                        ZSyncCapsule syncCapsule = syncCapsuleHelper.getSyncCapsule(711, noteGroup.getId(), 1);
                        syncHandler.addNewSyncItem(syncCapsule);
                        syncHandler.resume(syncItem, true);
                        break;
                    case 0:
                        noteGroup.setErrorMsg(getStackTrace((Throwable) obj));
                        noteDataHelper.saveNoteGroup(noteGroup);
                        errorHandle((Throwable) obj, syncItem, syncHandler, call);
                        break;
                    case 1:
                        APIError apiError = (APIError) obj;
                        if (apiError == null) {
                            syncHandler.resumeWithFailure(syncItem);
                        } else if (apiError.getCode() == 1049) {
                            noteDataHelper.removeNoteGroup(noteGroup);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1085) {
                            noteDataHelper.removeNoteGroup(noteGroup);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1097) {
                            noteGroup.setDestructiveSyncStatus(19);
                            noteDataHelper.saveNoteGroup(noteGroup);
                            syncHandler.resume(syncItem, false);
                        } else {
                            noteGroup.setErrorMsg(apiError.getMessage());
                            noteDataHelper.saveNoteGroup(noteGroup);
                            failureHandler.handleError(call, apiError, syncItem, syncHandler);
                        }
                        break;
                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        restoreFromTrash(noteGroup.getRemoteId(), callback, syncItem);
    }

    // ported from the older sync layer (sync/api/CloudBroker.14.java)
    public void restoreNotebookFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNotebook notebook = noteDataHelper.getNoteBookForId(syncItem.getModelId());
        if (notebook == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(notebook.getRemoteId())) {
            Log.d("SyncManager", "Trash Item ID is empty");
            syncHandler.markError(syncItem);
            return;
        }
        // Same result handling as for notes, with notebook error codes 1045, 1085 and 1095.
        DeleteRestoreCallback callback = new DeleteRestoreCallback() {
            @Override
            public void onDone(int responseCode, Object obj, Call call) {
                switch (responseCode) {
                    case -1:
                        // After a restore a sync item of type 300 is queued for the notebook with
                        // priority argument 2.
                        notebook.setDestructiveSyncStatus(19);
                        noteDataHelper.saveNoteBook(notebook);
                        ZSyncCapsule capsule = new ZSyncCapsule();
                        capsule.setSyncType(300);
                        capsule.setModelId(notebook.getId());
                        capsule.setSyncObject(notebook);
                        syncHandler.addNewSyncItem(capsule);
                        syncHandler.resume(syncItem, true);
                        break;
                    case 0:
                        notebook.setErrorMsg(getStackTrace((Throwable) obj));
                        noteDataHelper.saveNoteBook(notebook);
                        errorHandle((Throwable) obj, syncItem, syncHandler, call);
                        break;
                    case 1:
                        APIError apiError = (APIError) obj;
                        if (apiError == null) {
                            syncHandler.resumeWithFailure(syncItem);
                        } else if (apiError.getCode() == 1045) {
                            noteDataHelper.removeNotebook(notebook);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1085) {
                            noteDataHelper.removeNotebook(notebook);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1095) {
                            //notebook already restored
                            Log.d("SyncManager", "Already Restored.");
                            notebook.setDestructiveSyncStatus(19);
                            noteDataHelper.saveNoteBook(notebook);
                            syncHandler.resume(syncItem, false);
                        } else {
                            notebook.setErrorMsg(apiError.getMessage());
                            noteDataHelper.saveNoteBook(notebook);
                            failureHandler.handleError(call, apiError, syncItem, syncHandler);
                        }
                        break;
                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        restoreFromTrash(notebook.getRemoteId(), callback, syncItem);
    }

    // ported from the older sync layer (sync/api/CloudBroker.18.java)
    public void search(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // The sync object is cast straight to String and used as the search query.
        final Call<APISearchResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken())
                .search((String) syncItem.getSyncObject(), null, null, false);
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APISearchResponse>(context, mExecutor) {
                    @Override
                    public void failure(APIError error) {
                        failureHandler.handleError(call, error, syncItem, syncHandler);
                    }

                    @Override
                    public void success(APISearchResponse response, Headers headers, int code) {
                        if (response != null) {
                            // Only a body code of 200 produces a search packet. Any other code
                            // resumes the item as a failure.
                            if (response.getCode() == 200) {
                                syncItem.setCloudSyncPacket(syncCapsuleHelper.getSearchPacket(
                                        response
                                ));
                                syncHandler.resume(syncItem, true);
                            } else {
                                syncHandler.resumeWithFailure(syncItem);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<APISearchResponse> call, Throwable t) {
                        errorHandle(t, syncItem, syncHandler, call);
                    }
                });
    }

    // ported from the older sync layer (sync/api/CloudBroker.18.java)
    public void startMigration(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).startMigration();

        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void failure(APIError error) {
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void success(APIJSONResponse response, Headers headers, int code) {
                if (response != null) {
                    if (response.getCode() == 200) {
                        // The start packet carries an empty id and a fixed status of 200.
                        syncItem.setCloudSyncPacket(syncCapsuleHelper.getReflexPacket(
                                "", "START",
                                "MIGRATION", 200));
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.12.java)
    public void unRegisterDevice(final ZSyncCapsule capsule, final SyncHandler syncHandler) {

        String registerData = String.format("{\"oscode\":\"%s\",\"appid\":\"%s\",\"nfid\":\"%s\",\"insid\":\"%s\",\"apnsmode\":\"SBX\",\"sinfo\":\"%s\",\"dinfo\":\"%s\",\"duid\":\"%s\",\"user_agent\":\"%s\"}\n",
                "AND", context.getPackageName(), appPreferences.getGcmRegistrationId(),
                NoteBookBaseApplication.getInstance().getUserPreferences().getInstallationId(), String.valueOf(Build.VERSION.RELEASE), String.valueOf(Build.MODEL), Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID), "Android");
        // With no installation id there is nothing registered to remove, so this is treated as a
        // successful unregister.
        if (!TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getInstallationId())) {

            Call<APIJSONResponse> unRegisterDeviceResponseCall = RestClient.cloud(capsule.getUrlPrefix(),
                    capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken())
                    .unRegisterDevice(
                    registerData, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
            Log.logUrl(unRegisterDeviceResponseCall.request().url().toString());
            unRegisterDeviceResponseCall.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
                @Override
                public void success(APIJSONResponse jsonResponse, Headers headers, int code) {
                    if (jsonResponse != null) {
                        // Any non-null reply counts as success here; the response code is not
                        // checked, unlike in registerDevice.
                        capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("",
                                "UNREGISTER", "USER"));
                        syncHandler.resume(capsule, true);
                    }
                }

                @Override
                public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                    errorHandle(t, capsule, syncHandler, call);
                }

                @Override
                public void failure(APIError error) {
                    failureHandler.handleError(unRegisterDeviceResponseCall, error, capsule, syncHandler);
                }
            });
        } else {
            Log.d("SyncManager", "No Installation ID Found");
            capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("",
                    "UNREGISTER", "USER"));
            syncHandler.resume(capsule, true);
        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.18.java)
    public void unRegisterSync(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // An id given in the sync object unregisters that device. Without one, this device's own
        // stored registration id is used.
        final String id = syncItem.getSyncObject() != null ? syncItem.getSyncObject().toString() : NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId();

        if (TextUtils.isEmpty(id)) {
            Log.d("SyncManager", "Device ID empty");
            syncHandler.markError(syncItem);
            return;
        }

        Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).unregisterSync(id);

        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void failure(APIError error) {
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void success(APIJSONResponse response, Headers headers, int code) {
                if (response != null) {
                    if (response.getStatus().equals("Success")) {
                        syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(
                                id, "UNREGISTER_SYNC",
                                "USER"));
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }
        });

    }

    // ported from the older sync layer (sync/api/CloudBroker.17.java)
    public void updateGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // Sends a group's current name and card ids. It needs the group, its remote id, its
        // notebook and the notebook's remote id, and the group must have status 4.
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());

        if (noteGroup == null) {
            Log.d("SyncManager", "Notegroup is null");
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "NOTEGROUP ID is empty");
            noteGroup.setErrorMsg("NOTEGROUP ID is empty");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (noteGroup.getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            noteGroup.setErrorMsg("Notebook is null");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "Notebook ID is empty");
            noteGroup.setErrorMsg("Notebook ID is empty");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }

        // 4: pending update
        if (noteGroup.getConstructiveSyncStatus().intValue() != 4) {
            Log.d("SyncManager", "ZNoteGroup does not have update status");
            noteGroup.setErrorMsg("ZNoteGroup does not have update status");
            noteDataHelper.saveNoteGroup(noteGroup);
            // The wrong status is not an error here: the item resumes with false rather than being
            // marked as failed.
            syncHandler.resume(syncItem, false);
            return;
        }

        final List<ZNote> zNotes = new ArrayList<>();
        String notecardIds = "";
        // Notes and trashed notes are both refreshed from storage before their remote ids are
        // read; notes without a remote id are left out of the request.
        for (ZNote note : noteGroup.getNotes()) {
            noteDataHelper.refreshNote(note);
            if (!TextUtils.isEmpty(note.getRemoteId())) {
                zNotes.add(note);
            }
        }
        for (ZNote note : noteGroup.getTrashedNotes()) {
            noteDataHelper.refreshNote(note);
            if (!TextUtils.isEmpty(note.getRemoteId())) {
                zNotes.add(note);
            }
        }
        // A group is only sent when at least two of its cards have a remote id; with one or none
        // the group is set to status 19 and the item resumes without a server call.
        if (zNotes.size() <= 1) {
            Log.d("SyncManager", "ZNoteGroup has only " + zNotes.size() + " cards");
            noteGroup.setErrorMsg("ZNoteGroup has only " + zNotes.size() + " cards");
            noteGroup.setConstructiveSyncStatus(19);
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.resume(syncItem, false);
            return;
        }
        for (ZNote note : zNotes) {
            // Builds a comma-separated list of quoted ids, e.g. ids a1 and b2 give "a1","b2", with
            // a trailing comma that the next step removes.
            notecardIds = notecardIds + "\"" + note.getRemoteId() + "\",";
        }

        // Drops the trailing comma so the ids sit inside the JSON array; the check keeps substring
        // from running on an empty string.
        if (!TextUtils.isEmpty(notecardIds)) {
            notecardIds = notecardIds.substring(0, notecardIds.length() - 1);
        }
        // Once the size check above has passed, this cannot be empty; it only guards the request
        // against an empty id list.
        if (TextUtils.isEmpty(notecardIds)) {
            Log.d("SyncManager", "ZNotes not found");
            noteGroup.setErrorMsg("ZNotes not found");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.resume(syncItem, false);
            return;
        }

        // An empty title is sent as "Untitled" so the request always carries a name.
        String groupName = TextUtils.isEmpty(noteGroup.getTitle()) ? "Untitled" : noteGroup.getTitle();

        // The body is assembled by hand: only the name goes through JSONObject.quote, while the
        // ids are wrapped in quotes as they are and modified_time is the epoch millisecond value
        // of the last modified date.
        String json = "{\"name\":" + JSONObject.quote(groupName) + "," +
                "\"notecard_ids\":[" + notecardIds + "]," +
                "\"modified_time\":" + noteGroup.getLastModifiedDate().getTime() + "}";

        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("text/json"), json);

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("JSONString", body);

        Call<APICollectionResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .updateGroup(noteGroup.getZNotebook().getRemoteId(), noteGroup.getRemoteId(), requestBodyMap, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APICollectionResponse>(context, mExecutor) {
            @Override
            public void success(APICollectionResponse apiCollectionResponse, Headers response, int code) {
                // Returns without touching the queue when writing is not allowed, so the item
                // stays unresolved.
                if (!canWrite()) {
                    return;
                }
                // A null body resumes nothing; the queue item is left as it is.
                if (apiCollectionResponse != null) {
                    if (apiCollectionResponse.getCode() == 200) {
                        noteGroup.setRemoteId(apiCollectionResponse.getCollection_id());
                        // Status 19 is set only when every current note was sent; if some notes
                        // had no remote id yet, the group keeps status 4 so that it is sent again
                        // later.
                        if (noteGroup.getNotes().size() == zNotes.size()) {
                            noteGroup.setConstructiveSyncStatus(19);
                        }
                        noteDataHelper.saveNoteGroup(noteGroup);
                        for (ZNote note : noteGroup.getNotes()) {
                            noteDataHelper.refreshNote(note);
                            // The group is looked up again by the collection id returned by the
                            // server, so each note's previous group points at the saved row.
                            note.setPrevnotegroup(noteDataHelper.getNoteGroupForRemoteId(apiCollectionResponse.getCollection_id()));
                            noteDataHelper.saveNote(note);
                        }
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<APICollectionResponse> call, Throwable e) {
                noteGroup.setErrorMsg(getStackTrace(e));
                noteDataHelper.saveNoteGroup(noteGroup);
                errorHandle(e, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError error) {
                // A card named after the "-" in the message is unknown to the server:
                // ungroup it locally and queue a recreate of the card and an update of the group
                if (error.getCode() == 1105) {
                    String[] messageArray = error.getMessage().split("-");
                    if (messageArray.length > 1) {
                        String zuid = messageArray[1].trim();
                        ZNote zNote = noteDataHelper.getNoteForRemoteId(zuid);
                        if (zNote != null) {
                            noteDataHelper.unGroupNote(zNote, false);
                            ZSyncCapsule recreate = new ZSyncCapsule();
                            recreate.setSyncType(309);
                            recreate.setModelId(zNote.getId());
                            // The recreate item for the card is queued before the group update, so
                            // the group is sent again only after the card exists on the server.
                            syncHandler.addNewSyncItem(recreate);

                            ZSyncCapsule update = new ZSyncCapsule();
                            update.setSyncType(700);
                            update.setModelId(noteGroup.getId());
                            syncHandler.addNewSyncItem(update);
                        }
                    }
                    noteGroup.setDirty(true);
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1050) {
                    String[] messageArray = error.getMessage().split("-");
                    if (messageArray.length > 1) {
                        String zuid = messageArray[1].trim();
                        ZNote zNote = noteDataHelper.getNoteForRemoteId(zuid);
                        if (zNote != null) {
                            noteDataHelper.unGroupTrashedNote(zNote, false);
                            ZSyncCapsule recreate = new ZSyncCapsule();
                            recreate.setSyncType(309);
                            recreate.setModelId(zNote.getId());
                            syncHandler.addNewSyncItem(recreate);

                            ZSyncCapsule update = new ZSyncCapsule();
                            update.setSyncType(700);
                            update.setModelId(noteGroup.getId());
                            syncHandler.addNewSyncItem(update);
                        }
                    }
                    noteGroup.setDirty(true);
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1064) {
                    noteGroup.setConstructiveSyncStatus(19);
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.resume(syncItem, false);
                } else {
                    noteGroup.setErrorMsg(error.getMessage());
                    noteDataHelper.saveNoteGroup(noteGroup);
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }
            }
        });

    }

    // ported from the older sync layer (sync/api/CloudBroker.5.java)
    public void updateNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null){
            Log.d("SyncManager","ZNote is null");
            syncHandler.markError(syncItem);
        } else {
            noteDataHelper.refreshNote(note);
            // Only status 4 means an update is pending; any other state leaves the capsule resumed
            // without calling the server.
            if (note.getConstructiveSyncStatus() != 4){
                Log.d("SyncManager","ZNote does not have update status: "+note.getConstructiveSyncStatus());
                note.setErrorMsg("ZNote does not have update status: "+note.getConstructiveSyncStatus());
                noteDataHelper.saveNote(note);
                syncHandler.resume(syncItem,false);
            } else if (TextUtils.isEmpty(note.getRemoteId())){
                Log.d("SyncManager","ZNote Remote id is empty, sending create command");
                note.setErrorMsg("ZNote Remote id is empty,  sending create command");
                ZSyncCapsule capsule = new ZSyncCapsule();
                capsule.setSyncType(301);
                capsule.setModelId(note.getId());
                syncHandler.addNewSyncItem(capsule);
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if (note.getZNotebook() == null){
                Log.d("SyncManager","ZNotebook is null");
                note.setErrorMsg("ZNotebook is null");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if(TextUtils.isEmpty(note.getZNotebook().getRemoteId())){
                Log.d("SyncManager","ZNotebook ID is empty");
                note.setErrorMsg("ZNotebook ID is empty");
                // Setting the notebook status to 2 flags the notebook to be created first, so a
                // later update of this note can find its remote id.
                note.getZNotebook().setConstructiveSyncStatus(2);
                noteDataHelper.saveNoteBook(note.getZNotebook());
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if (TextUtils.isEmpty(note.getContent()) && note.getZNoteTypeTemplate().getType().equals("note/mixed")
                    && note.getResources().size() ==0){
                Log.d("SyncManager","ZNote does not have Content");
                note.setErrorMsg("ZNote does not have Content");
                syncHandler.resume(syncItem,false);
            } else {

                if (note.getZNoteTypeTemplate().getType().equals("note/mixed") || note.getZNoteTypeTemplate().getType().equals("note/image")
                        || note.getZNoteTypeTemplate().getType().equals("note/audio") || note.getZNoteTypeTemplate().getType().equals("note/sketch")) {
                    // Queue the first pending resource and wait for it before updating the note
                    boolean gotPendingResource = false;
                    for (ZResource resource : note.getAllResources()) {
                        if (resource.getConstructiveSyncStatus() == 2) {
                            ZSyncCapsule capsule = syncCapsuleHelper.getSyncCapsule(401, resource.getId(), 5);
                            syncHandler.addNewSyncItem(capsule);
                            gotPendingResource = true;
                            break;
                        }
                    }
                    if (gotPendingResource) {
                        Log.d("SyncManager", "Waiting for resource sync");
                        syncHandler.resume(syncItem, false);
                        return;
                    }
                }

                Gson gson = new Gson();
                VersionNote versionNote = getVersionNote();
                // The version info is serialized to JSON and then quoted, so the "notes" field
                // carries it as a JSON string rather than a nested object.
                String versionNoteStr = JSONObject.quote(gson.toJson(versionNote)) ;
                // Builds the metadata by formatting, for example
                // {"modified_time":1500000000000,"notes":"{...}","is_locked":false}; the time is
                // the epoch milliseconds of the last modified date.
                String noteMetaData = String.format("{\"modified_time\":%s,\"notes\":%s,\"is_locked\":%s}",note.getLastModifiedDate().getTime(),versionNoteStr,note.isLocked()?"true":"false");
                String zContent = noteDataHelper.getZContent(note, null);
                // The note is refreshed again after building the content, so the status change
                // below is applied to the latest stored row and does not overwrite edits read in
                // by getZContent.
                noteDataHelper.refreshNote(note);
                // Status 5 marks the update as in flight; the success callback moves it to 19 only
                // while it is still 5, so an edit made during the request, which sets the status
                // back, is not marked as synced.
                note.setConstructiveSyncStatus(5);
                noteDataHelper.saveNote(note);

                RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml"), zContent);
                RequestBody metaInfoBody = RequestBody.create(MediaType.parse("text/json"), noteMetaData);
                // The two multipart parts are keyed "JSONString" for the metadata and "attachment"
                // for the XML content.
                Map<String, RequestBody> multiPartBody = new HashMap<>();
                multiPartBody.put("JSONString",metaInfoBody);
                multiPartBody.put("attachment", requestBody);

                // The server path uses both the notebook and the note remote ids, which is why the
                // earlier branches refuse to send when either id is empty.
                Call<APINoteCard> noteCall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).updateNote(note.getZNotebook().getRemoteId(), note.getRemoteId(), multiPartBody,NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
                Log.logUrl(noteCall.request().url().toString());
                noteCall.enqueue(new APICallback<APINoteCard>(context, mExecutor) {
                    @Override
                    public void success(APINoteCard noteCard, Headers headers, int code) {
                        // Nothing is written when canWrite() refuses, which leaves the note with
                        // status 5 and no change to the capsule.
                        if (!canWrite())
                            return;
                        if (noteCard != null) {
                            if (noteCard.getCode() == 200) {
                                /*
                                    Refresh ZNote, and set remote id.

                                    And check for the case of duplicate resources:
                                    remove one, if multiple resources available with same name
                                 */

                                noteDataHelper.refreshNote(note);
                                note.setRemoteId(noteCard.getId());
                                // When the status is no longer 5, the note changed locally during
                                // the call and stays pending for another update.
                                if (note.getConstructiveSyncStatus() == 5) {
                                    note.setConstructiveSyncStatus(19);
                                }
                                noteDataHelper.saveNote(note);

                                boolean createGetItem = false;
                                // If the server response left two local resources with the same
                                // name for this note, the first one returned is removed so only
                                // one copy is kept.
                                for (ZResource resource : note.getCurrentResources()){
                                    List<ZResource> resourceList = noteDataHelper.getAllResourcesForName(resource.getName(),note.getId());
                                    if (resourceList.size() > 1){
                                        noteDataHelper.removeResource(resourceList.get(0));
                                        createGetItem = true;
                                    }
                                }
                                // For image notes, a removed duplicate puts the note back to
                                // status 4 and queues a 305 capsule to fetch the note again.
                                if (createGetItem && note.getZNoteTypeTemplate().getType().equals("note/image")) {
                                    note.setConstructiveSyncStatus(4);
                                    noteDataHelper.saveNote(note);
                                    ZSyncCapsule capsule = syncCapsuleHelper.getSyncCapsule(305, note.getId(), 5);
                                    syncHandler.addNewSyncItem(capsule);
                                }
                                syncHandler.resume(syncItem,true);
                            } else {
                                note.setConstructiveSyncStatus(4);
                                noteDataHelper.saveNote(note);
                                syncHandler.resumeWithFailure(syncItem);
                            }
                        }
                    }

                    @Override
                    public void failure(APIError e) {
                        // Each server error code below chooses whether the note is removed, marked
                        // as synced with 19, restored, or set back to 4 and retried.
                        if (e.getCode() == 1081){
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem,false);
                        } else if (e.getCode() == 1044 || e.getCode() == 1064){
                            Log.d("SyncManager","Update note pending for note inside trashed notebook");
                            note.setConstructiveSyncStatus(19);
                            noteDataHelper.saveNote(note);
                            syncHandler.resume(syncItem,false);
                        } else if (e.getCode() == 1050){
                            Log.d("SyncManager","Update note pending for trashed notecard, Hence restoring the card.");
                            // The trashed group is put back locally and a 502 capsule is queued,
                            // and the update itself is retried afterwards through
                            // resumeWithFailure.
                            noteDataHelper.putBackNoteGroup(note.getZNoteGroup(),false);

                            ZSyncCapsule capsule = syncCapsuleHelper.getSyncCapsule(502,note.getId(),5);
                            syncHandler.addNewSyncItem(capsule);
                            note.setConstructiveSyncStatus(4);
                            noteDataHelper.saveNote(note);
                            syncHandler.resumeWithFailure(syncItem);
                        } else if (e.getCode() == 1051 || e.getCode() == 1065){
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (e.getCode() == 1068){
                            // The message is split on "-" and the second piece is taken as the
                            // resource remote id, so "msg - abc" gives "abc"; without a dash no
                            // resource is changed.
                            String errorMsg[] = e.getMessage().split("-");
                            String resourceId = null;
                            if (errorMsg.length > 1){
                                resourceId = errorMsg[1].trim();
                            }
                            if (!TextUtils.isEmpty(resourceId)){
                                ZResource resource = noteDataHelper.getResourceForRemoteId(resourceId);
                                // Status 8009 is set on the resource the server named, and the
                                // note is sent back to status 4 for another try.
                                resource.setStatus(8009);
                                noteDataHelper.saveResource(resource);
                            }
                            note.setConstructiveSyncStatus(4);
                            noteDataHelper.saveNote(note);
                            syncHandler.resumeWithFailure(syncItem);
                        } else {
                            note.setErrorMsg(e.getMessage());
                            note.setConstructiveSyncStatus(4);
                            noteDataHelper.saveNote(note);
                            failureHandler.handleError(noteCall, e, syncItem, syncHandler);
                        }
                    }

                    @Override
                    public void onFailure(Call<APINoteCard> call, Throwable t) {
                        // A transport failure stores the stack trace as the error message and
                        // leaves the note at status 4 to be retried.
                        note.setErrorMsg(getStackTrace(t));
                        note.setConstructiveSyncStatus(4);
                        noteDataHelper.saveNote(note);
                        errorHandle(t, syncItem, syncHandler, call);
                    }
                });
            }
        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.2.java)
    /**
     * Uploads the note's local smart content file once the note is in state 20, and moves it to
     * state 19 once the server accepts it or rejects it with 1133 or 1050.
     */
    public void updateSmartContent(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNote note=noteDataHelper.getNoteForId(syncItem.getModelId());
        if(note==null){
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        }else {
            noteDataHelper.refreshNote(note);
            if(TextUtils.isEmpty(note.getRemoteId())){
                Log.d("SyncManager", "ZNote ID is empty");
                syncHandler.markError(syncItem);
            }else if(note.getZNotebook()==null){
                Log.d("SyncManager", "Notebook is null");
                syncHandler.markError(syncItem);
            }else if(TextUtils.isEmpty(note.getZNotebook().getRemoteId())){
                Log.d("SyncManager", "ZNotebook ID is empty");
                syncHandler.markError(syncItem);
            }else if(note.getConstructiveSyncStatus().intValue()!=20){
                Log.d("SyncManager", "Smart update status missing:"+note.getConstructiveSyncStatus());
                if(note.getConstructiveSyncStatus().intValue()==19){
                    syncHandler.resume(syncItem, false);
                }else{
                    syncHandler.markError(syncItem);
                }
            }else if(TextUtils.isEmpty(note.getSmartContentPath()) || !new File(note.getSmartContentPath()).exists()){
                Log.d("SyncManager", "Smart file doesn't exist");
                syncHandler.markError(syncItem);
            }else {
                String json=storageUtil.readJSONFile(note.getSmartContentPath());
                if(!TextUtils.isEmpty(json)){
                    // Parsing into the recipe class and serializing it again with the exclude
                    // strategy drops the fields that strategy filters out, so the upload carries
                    // only the filtered subset.
                    Gson gsonForBaseFilter = new GsonBuilder().setExclusionStrategies(new ZSmartContentBaseExcludeStrategy()).create();
                    ZSmartContentRecipe smartContentRecipe=gsonForBaseFilter.fromJson(json,ZSmartContentRecipe.class);
                    json=gsonForBaseFilter.toJson(smartContentRecipe);

                    RequestBody body = RequestBody.create(MediaType.parse("text/json"), json);
                    Map<String,RequestBody> bodyMap=new HashMap<>();
                    // The server reads the content from the multipart part named "JSONString".
                    bodyMap.put("JSONString",body);

                    Call<APIJSONResponse> updateResponseCall = RestClient
                            .cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(),syncItem.getoAuthToken())
                            .updateSmartContent(
                            note.getZNotebook().getRemoteId(),
                            note.getRemoteId(),
                            bodyMap,
                            NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
                    Log.logUrl(updateResponseCall.request().url().toString());
                    updateResponseCall.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
                        @Override
                        public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                            errorHandle(t, syncItem, syncHandler, call);
                        }

                        @Override
                        public void failure(APIError error) {
                            // With 1133 the status is saved on the note and the upload is not
                            // retried, because the state moves to 19.
                            if(error.getCode()==1133){
                                note.setStatus(1133);
                                note.setConstructiveSyncStatus(19);
                                noteDataHelper.saveNote(note);
                                syncHandler.resume(syncItem, false);
                            }else if(error.getCode()==1050){
                                // A 1050 reply trashes the note locally and also stops further
                                // uploads by moving to state 19.
                                note.setTrashed(true);
                                note.setConstructiveSyncStatus(19);
                                noteDataHelper.saveNote(note);
                                syncHandler.resume(syncItem, false);
                            }else {
                                failureHandler.handleError(updateResponseCall, error, syncItem, syncHandler);
                            }
                        }

                        @Override
                        public void success(APIJSONResponse apijsonResponse, Headers headers, int code) {
                            if (canWrite()) {
                                if (apijsonResponse != null) {
                                    if (apijsonResponse.getCode() == 200) {
                                        // State 19 is only saved after a 200 reply; any other code
                                        // leaves state 20, so a later sync tries the upload again.
                                        note.setConstructiveSyncStatus(19);
                                        noteDataHelper.saveNote(note);
                                        syncHandler.resume(syncItem, true);
                                    } else {
                                        syncHandler.resumeWithFailure(syncItem);
                                    }
                                }
                            }
                        }
                    });
                }else{
                    Log.d("SyncManager", "Smart file is empty");
                    syncHandler.markError(syncItem);
                }
            }
        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.13.java, CloudBroker.14.java)
    // Result codes for DeleteRestoreCallback: -1 success, -2 non-200 reply, 0 transport error (Throwable),
    // 1 API failure (APIError); the call is passed along for the failure handler.
    private void deleteFromTrash(String id, final DeleteRestoreCallback callback, ZSyncCapsule syncCapsule) {
        final Call<APIJSONResponse> call = RestClient.cloud(syncCapsule.getUrlPrefix(),
                syncCapsule.getBaseDomain(), syncCapsule.isPfx(), syncCapsule.getoAuthToken())
                .deleteFromTrash(id, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void onFailure(Call<APIJSONResponse> c, Throwable t) {
                callback.onDone(0, t, c);
            }

            @Override
            public void success(APIJSONResponse response, Headers headers, int code) {
                if (!CloudBroker.this.canWrite()) {
                    return;
                }
                if (response != null) {
                    callback.onDone(response.getCode() == 200 ? -1 : -2, null, call);
                }
            }

            @Override
            public void failure(APIError error) {
                callback.onDone(1, error, call);
            }
        });
    }

    private void restoreFromTrash(final String id, final DeleteRestoreCallback callback, final ZSyncCapsule capsule) {
        // The server takes the trash ids as a bracketed list: "abc" is sent as "[abc]".
        String trashId = "[" + id + "]";
        final Call<APIJSONResponse> call = RestClient.cloud(capsule.getUrlPrefix(), capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken())
                .restoreFromTrash(trashId, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {
            @Override
            public void success(APIJSONResponse apiResponse, Headers headers, int code) {
                if (!canWrite())
                    return;
                if (apiResponse != null) {
                    callback.onDone(apiResponse.getCode() == 200 ? -1 : -2, null, call);
                }
            }

            @Override
            public void onFailure(Call<APIJSONResponse> c, Throwable t) {
                callback.onDone(0, t, c);
            }

            @Override
            public void failure(APIError apiError) {
                callback.onDone(1, apiError, call);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.12.java)
    public void getCover(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZCover cover = noteDataHelper.getNoteBookCoverForId(syncItem.getModelId());
        if (cover == null) {
            Log.d("SyncManager", "Cover null");
            syncHandler.resume(syncItem, false);
        } else {
            // Reloads the cover from storage, so the status checks below see values saved by any
            // download that ran at the same time.
            noteDataHelper.refreshCover(cover);

            // A cover with no remote id cannot be requested from the server, so the capsule
            // resumes as not done.
            if (TextUtils.isEmpty(cover.getRemoteId())) {
                Log.d("SyncManager", "Cover ID is empty");
                syncHandler.resume(syncItem, false);
            } else {
                if (cover.isDownloaded()) {
                    Log.d("SyncManager", "Cover already downloaded");
                    syncHandler.resume(syncItem, true);
                } else if (cover.getStatus() == 8002) {
                    Log.d("SyncManager", "Already downloaded.");
                    syncHandler.resume(syncItem, true);
                } else if (cover.getStatus() == 8000) {
                    Log.d("SyncManager", "Download in progress...");
                    syncHandler.resume(syncItem, false);
                } else {
                    syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket(String.valueOf(cover.getId()), "DOWNLOAD", "COVER"));
                    syncHandler.notify(syncItem);

                    // Status 8000 is saved before the request goes out so that a second capsule
                    // for the same cover, arriving while this download runs, takes the 8000 branch
                    // and resumes without starting a duplicate download.
                    cover.setStatus(8000);
                    noteDataHelper.saveCover(cover);
                    Call<ResponseBody> fileDownloadResponseCall = RestClient.cloud(syncItem.getUrlPrefix(),
                            syncItem.getBaseDomain(), syncItem.isPfx(), new RestClient.ProgressListener() {
                        @Override
                        public void update(long bytesRead, long contentLength, boolean done) {
                            // Fires on every progress tick; status flips to 8002 once the ratio
                            // reaches 100 or the stream reports done. If contentLength is unknown
                            // or zero, the float division gives infinity or NaN, so only the done
                            // flag can be relied on to mark completion.
                            if (((int) (((float) bytesRead / contentLength) * 100) >= 100) || done) {
                                cover.setStatus(8002);
                                noteDataHelper.saveCover(cover);
                            }
                        }
                    }, syncItem.getoAuthToken())
                            .getCover(cover.getRemoteId(),
                            NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
                    Log.logUrl(fileDownloadResponseCall.request().url().toString());
                    fileDownloadResponseCall.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
                        @Override
                        public void success(final ResponseBody body, Headers headers, int code) {
                            if (canWrite()) {
                                if (body != null) {
                                    // File writing and bitmap decoding run off the callback
                                    // thread. The capsule is resumed from the background thread
                                    // once the work ends.
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... params) {
                                            try {
                                                body.contentType();
                                                cover.setName(StorageUtils.getFileName());
                                                // The file extension is the subtype of the response
                                                // content type, e.g. "image/png" gives "png". A
                                                // content type without a "/" would throw
                                                // ArrayIndexOutOfBoundsException here, which the
                                                // IOException catch does not handle.
                                                String coverImagePath = storageUtil.writeCustomCover(body.byteStream(), cover.getName(), body.contentType().toString().split("/")[1]);
                                                cover.setPath(coverImagePath);

                                                long imageSize = StorageUtils.getFileSizeInKB(coverImagePath);
                                                int compressQuality = 80;
                                                int sampleSize = 1;
                                                // Preview compression depends on the file size
                                                // measured in 150 KB steps, using integer division.
                                                // Up to 449 KB gives 0 to 2 steps, quality 80 and
                                                // sample 1. From 450 to 749 KB gives 3 or 4 steps,
                                                // quality 60 and sample 2. At 750 KB or more,
                                                // quality is 40 and sample 4.
                                                if (imageSize / 150 <= 2) {
                                                    compressQuality = 80;
                                                    sampleSize = 1;
                                                } else if (imageSize / 150 > 2 && imageSize / 150 <= 4) {
                                                    compressQuality = 60;
                                                    sampleSize = 2;
                                                } else {
                                                    compressQuality = 40;
                                                    sampleSize = 4;
                                                }
                                                Bitmap previewBitmap = storageUtil.getCoverPreviewImage(coverImagePath, sampleSize);
                                                // The preview is optional; if decoding fails, the
                                                // cover is saved with no preview path. The bitmap is
                                                // recycled once written, to release its pixel memory
                                                // right away.
                                                if (previewBitmap != null) {
                                                    String previewCoverPath = storageUtil.writeCustomCoverPreview(previewBitmap, cover.getName(), body.contentType().toString().split("/")[1], compressQuality);
                                                    cover.setPreviewPath(previewCoverPath);
                                                    previewBitmap.recycle();
                                                }

                                                String coverIconPath = storageUtil
                                                        .saveCoverIcon(com.zoho.notebook.utils.BitmapUtils.getCoverIcon(CloudBroker.this.context, coverImagePath)
                                                                , cover.getName());
                                                cover.setIconPath(coverIconPath);

                                                noteDataHelper.saveCover(cover);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            // Runs even after an IOException, so the capsule is
                                            // always resumed as successful and sent a finished
                                            // packet, even though the cover may have been only
                                            // partly saved.
                                            syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(String.valueOf(cover.getId()), "DOWNLOAD", "COVER"));
                                            syncHandler.resume(syncItem, true);
                                            return null;
                                        }
                                    }.execute();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // Status 8004 marks a failed download. Since it is neither 8000 nor
                            // 8002, the next getCover call for this cover falls through to the
                            // download branch and tries again.
                            cover.setStatus(8004);
                            noteDataHelper.saveCover(cover);
                            errorHandle(t, syncItem, syncHandler, call);
                        }

                        @Override
                        public void failure(APIError error) {
                            // Code 1046 leads to the cover being dropped locally instead of
                            // retried. Every notebook using it is first moved to a random cover,
                            // so no notebook is left pointing at a removed cover.
                            if (error.getCode() == 1046) {
                                for (ZNotebook noteBook : noteDataHelper.getNoteBooksForCoverId(cover.getId())) {
                                    noteBook.setZCover(noteDataHelper.getRandomNoteBookCover());
                                    noteDataHelper.saveNoteBook(noteBook);
                                }
                                noteDataHelper.removeNoteBookCover(cover);
                                syncHandler.resume(syncItem, false);
                            } else {
                                cover.setStatus(8004);
                                noteDataHelper.saveCover(cover);
                                failureHandler.handleError(fileDownloadResponseCall, error, syncItem, syncHandler);
                            }

                        }
                    });
                }
            }
        }
    }

    // ported from the older sync layer (sync/api/CloudBroker.8.java)
    /**
     * Downloads a resource's content into local storage and updates its status, path, preview and
     * note snapshots. It uses the same preconditions as getResourceDetail.
     */
    public void getResource(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZResource resource = noteDataHelper.getResourceForId(syncItem.getModelId());
        if (resource == null) {
            Log.d("SyncManager", "Resource is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshResource(resource);

        if (TextUtils.isEmpty(resource.getRemoteId())) {
            Log.d("SyncManager", "Resource ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if (resource.getZNote() == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNote(resource.getZNote());

        if (TextUtils.isEmpty(resource.getZNote().getRemoteId())) {
            Log.d("SyncManager", "ZNote ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if (resource.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNotebook(resource.getZNote().getZNotebook());

        if (TextUtils.isEmpty(resource.getZNote().getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        // Status 8002 means the resource is already marked downloaded, so the item is released as
        // successful without any network call.
        if (resource.getStatus() == 8002) {
            Log.d("SyncManager", "Already downloaded.");

            syncHandler.resume(syncItem, true);
            return;
        }

        if (ZResource.isImage(resource.getMimeType())) {
            // On a non-Wi-Fi network each kind of media is skipped unless its own data preference
            // allows it. A skip resumes the queue with failure instead of marking an error.
            if (NoteBookBaseApplication.getInstance().getUserPreferences().isDownloadPhotoOnWifi() && !NetworkUtil.INSTANCE.isOnlineOnWifi()) {
                Log.d("SyncManager", "On Data Network, photo download skipped.");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
        } else if(ZResource.isAudio(resource.getMimeType())) {
            if (NoteBookBaseApplication.getInstance().getUserPreferences().isDownloadAudioOnWifi() && !NetworkUtil.INSTANCE.isOnlineOnWifi()) {
                Log.d("SyncManager", "On Data Network, audio download skipped.");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
        } else if ( !ZResource.isImage(resource.getMimeType()) && !ZResource.isAudio(resource.getMimeType()) && ZResource.isSupportedMimeType(resource.getMimeType())) {
            if (NoteBookBaseApplication.getInstance().getUserPreferences().isDownloadFilesOnWifi() && !NetworkUtil.INSTANCE.isOnlineOnWifi()) {
                Log.d("SyncManager", "On Data Network, file download skipped.");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
        }

        syncItem.setCloudSyncPacket(
                syncCapsuleHelper
                        .getDownloadStartedPacket(String.valueOf(resource.getId()),
                                "DOWNLOAD",
                                "RESOURCE"));

        syncHandler.notify(syncItem);

        // The resource is marked 8000 and saved before the request starts, so the stored status
        // reflects an in-flight download even if the app stops midway.
        resource.setStatus(8000);
        noteDataHelper.saveResource(resource);

        final boolean[] sendResumeSignal = {false};

        Call<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), new RestClient.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Progress is a whole percentage; with bytesRead 512 of contentLength 1024 it
                // gives 50. A contentLength of zero or less makes the float division give
                // infinity, NaN or a negative value instead of a range from 0 to 100.
                int progress = (int) (((float) bytesRead / (float) contentLength) * 100);

                // The queue is released only once, on the first update past 1%, so the download
                // keeps running while other sync items proceed. The one-element array is a mutable
                // flag that the anonymous listener can set.
                if (progress > 1) {
                    if (!sendResumeSignal[0]) {
                        sendResumeSignal[0] = true;
                        syncHandler.resume(syncItem, true);
                    }
                }

                syncItem.setCloudSyncPacket(
                        syncCapsuleHelper
                                .getDownloadInProgressPacket(String.valueOf(resource.getId()),
                                        "DOWNLOAD",
                                        "RESOURCE",
                                        progress));

                syncHandler.notify(syncItem);

                // Status 8002 is written here as soon as the stream reports completion, before
                // success() has written the file to disk. A later call sees 8002 at the early
                // return above and skips the item.
                if (progress >= 100 || done) {
                    resource.setStatus(8002);
                    noteDataHelper.saveResource(resource);
                }
            }
        }, syncItem.getoAuthToken()).getResource(resource.getZNote().getZNotebook().getRemoteId(), resource.getZNote().getRemoteId(), resource.getRemoteId(), NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());

        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures reset the status from 8000 to 8004, which keeps the resource
                // from staying marked as downloading.
                resource.setStatus(8004);
                noteDataHelper.saveResource(resource);
                errorHandle(t, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError error) {
                // Codes 1052, 1054, 1068 and 1069 all end with status 8009 and resume(false)
                // without going through failureHandle. Every other code sets 8004 and takes the
                // general failure path.
                if (error.getCode() == 1052) {
                    resource.setStatus(8009);
                    noteDataHelper.saveResource(resource);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1069 || error.getCode() == 1054) {
                    resource.setStatus(8009);
                    noteDataHelper.saveResource(resource);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1068) {
                    // Both branches for 1068 do the same thing, so the template type does not
                    // change the outcome.
                    if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")) {
                        resource.setStatus(8009);
                        noteDataHelper.saveResource(resource);
                        syncHandler.resume(syncItem, false);
                    } else {
                        resource.setStatus(8009);
                        noteDataHelper.saveResource(resource);
                        syncHandler.resume(syncItem, false);
                    }
                } else {
                    resource.setStatus(8004);
                    noteDataHelper.saveResource(resource);
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }
            }

            @Override
            public void success(final ResponseBody responseBody, final Headers headers, int code) {
                if (canWrite() && null != responseBody) {

                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {

                            try {
                                String headerResponse = headers.get("Content-Disposition");
                                // The Content-Disposition header is split on "=" and element 1 is
                                // used as the file name. A missing header throws
                                // NullPointerException, and a header with no "=" throws
                                // ArrayIndexOutOfBounds. Both are rethrown from doInBackground.
                                String[] headerList = headerResponse.split("=");
                                resource.setFileName(CommonUtils.INSTANCE.getValidFileName(headerList[1]));
                                String serverMimeType = responseBody.contentType().toString();
                                // When the server's content type differs from the stored one, the
                                // type is taken from the file name's extension instead. An empty
                                // lookup result keeps the old mime type.
                                if (!resource.getMimeType().equals(serverMimeType)) {
                                    String resourceName = headerList[1];
                                    String extension = StorageUtils.getExtensionFromPath(resourceName);
                                    String updatedMimeType = ZResource.getMimeTypeForExtension(extension, "getResource");
                                    if (!TextUtils.isEmpty(updatedMimeType)) {
                                        resource.setMimeType(updatedMimeType);
                                    }
                                }
                                if (ZResource.isImage(resource.getMimeType())) {
                                    try {
                                        // The image subtype, the part after "/" (for example "png"
                                        // from "image/png"), becomes the file extension and picks
                                        // the preview mode.
                                        String imageType = responseBody.contentType().toString().split("/")[1];
                                        noteDataHelper.refreshNote(resource.getZNote());
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), imageType);
                                        String downloadedPath = storageFile.getAbsolutePath();

                                        storageUtil.writeImage(responseBody.byteStream(), downloadedPath, new StorageUtils.FileWriteCallback() {
                                            @Override
                                            public void onProgress(int progress) {

                                            }
                                        });

                                        resource.setPath(downloadedPath);

                                        boolean isPng = imageType.equals("png");
                                        if (isPng) {
                                            // The final boolean differs between PNG (true) and
                                            // JPEG (false). The preview is written next to the
                                            // original as "<path>_preview.<type>".
                                            noteDataHelper.generateThumbImage(new File(downloadedPath), new File(downloadedPath+"_preview."+imageType), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context),true);
                                        }

                                        boolean isJpeg = imageType.equals("jpg") || imageType.equals("jpeg");
                                        if (isJpeg) {
                                            noteDataHelper.generateThumbImage(new File(downloadedPath), new File(downloadedPath+"_preview."+imageType), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context),false);
                                        }

                                        // The preview path is set for every image type, even when
                                        // no preview was generated, as happens for subtypes other
                                        // than png, jpg and jpeg.
                                        resource.setPreviewPath(downloadedPath+"_preview."+imageType);
                                        // The note's grid and list snapshots are only filled when
                                        // the note has none yet. Setting them marks the note dirty
                                        // so it is saved and pushed back.
                                        if (TextUtils.isEmpty(resource.getZNote().getSnapshotSourceForGrid())) {
                                            resource.getZNote().setSnapshotSourceForGrid(downloadedPath);
                                            resource.getZNote().setSnapshotSourceForListPortrait(downloadedPath);
                                            resource.getZNote().setSnapshotSourceForListLandscape(downloadedPath);
                                            resource.getZNote().setDirty(true);
                                        }
                                        noteDataHelper.saveNote(resource.getZNote());
                                        noteDataHelper.saveResource(resource);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (ZResource.isAudio(resource.getMimeType())) {
                                    String downloadedPath;

                                    // Audio needs a content type to choose the extension. If it is
                                    // missing, the task ends without a finished packet or a
                                    // resume.
                                    if(null == responseBody.contentType()){
                                        return null;
                                    }

                                    String resourceType = responseBody.contentType().toString().split("/")[1];

                                    if (TextUtils.isEmpty(resourceType)){
                                        return null;
                                    }

                                    // For octet-stream the extension comes from the stored mime
                                    // type's subtype. For "quicktime" the file is stored as m4a.
                                    // Any other subtype is used as the extension as-is.
                                    if (resourceType.equals("octet-stream")) {
                                        String wavType = resource.getMimeType().split("/")[1];
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), wavType);
                                        downloadedPath = storageFile.getAbsolutePath();
                                    } else if (resourceType.equals("quicktime")) {
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), "m4a");
                                        downloadedPath = storageFile.getAbsolutePath();
                                    } else {
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), resourceType);
                                        downloadedPath = storageFile.getAbsolutePath();
                                    }
                                    storageUtil.writeImage(responseBody.byteStream(), downloadedPath, new StorageUtils.FileWriteCallback() {
                                        @Override
                                        public void onProgress(int progress) {

                                        }
                                    });
                                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                    mmr.setDataSource(downloadedPath);
                                    String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                    // Duration is in milliseconds and is only set when the
                                    // retriever reports one. The retriever is released only on
                                    // that branch.
                                    if (!TextUtils.isEmpty(durationStr)) {
                                        long duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));//in milliseconds
                                        mmr.release();
                                        resource.setMediaDuration(duration);
                                    }

                                    resource.setPath(downloadedPath);
                                    noteDataHelper.saveResource(resource);

                                    Intent intent = new Intent(Intent.ACTION_SYNC, null, context, com.zoho.notebook.service.AudioBitmapIntentService.class);
                                    // Audio notes identify the target by note id. Mixed notes
                                    // identify it by resource name. For any other template type
                                    // the intent carries no extras.
                                    if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/audio")) {
                                        intent.putExtra("note_id", resource.getZNote().getId());
                                        intent.putExtra("audio_note", true);
                                    } else if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/mixed")) {
                                        intent.putExtra("audio_note", false);
                                        intent.putExtra("audio_resource_name", resource.getName());
                                    }
                                    context.startService(intent);
                                } else {
                                    String downloadedPath;
                                    String fileType = responseBody.contentType().toString().split("/")[1];
                                    if (fileType.equals("octet-stream")) {
                                        String wavType = resource.getMimeType().split("/")[1];
                                        File octetFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), wavType);
                                        downloadedPath = octetFile.getAbsolutePath();
                                    } else {
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), fileType);
                                        downloadedPath = storageFile.getAbsolutePath();
                                    }
                                    storageUtil.writeImage(responseBody.byteStream(), downloadedPath, new StorageUtils.FileWriteCallback() {
                                        @Override
                                        public void onProgress(int progress) {

                                        }
                                    });
                                    resource.setPath(downloadedPath);
                                    noteDataHelper.saveNote(resource.getZNote());
                                    noteDataHelper.saveResource(resource);
                                }
                                // These steps run for every media kind after the file is saved.
                                // The item is resumed with false here, after the progress listener
                                // has already resumed it once with true.
                                noteDataHelper.updateViewPojoAndSearchPojo(resource);
                                syncItem.setCloudSyncPacket(
                                        syncCapsuleHelper
                                                .getDownloadFinishedPacket(String.valueOf(resource.getId()),
                                                        "DOWNLOAD",
                                                        "RESOURCE"));

                                syncHandler.notify(syncItem);
                                syncHandler.resume(syncItem, false);
                            } catch (Exception e) {
                                // Rethrowing inside AsyncTask.doInBackground crashes the worker
                                // thread. Failures past this point are not reported through the
                                // sync handler.
                                throw new RuntimeException(e);
                            }
                            return null;
                        }
                    }.execute();
                }
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.19.java)
    public void getAllReminders(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        int offset;
        // The request starts at the smaller of the capsule's start index and the saved offset, so
        // a capsule queued with a larger index cannot skip past the saved offset.
        if (syncItem.getStartIndex() < NoteBookBaseApplication.getInstance().getUserPreferences().getAllRemindersOffset()) {
            offset = syncItem.getStartIndex();
        } else {
            offset = NoteBookBaseApplication.getInstance().getUserPreferences().getAllRemindersOffset();
        }
        // Clamp so a negative saved offset or start index never reaches the server. For example, a
        // start index of -1 against a saved offset of 40 gives -1, which becomes 0.
        if (offset < 0) {
            offset = 0;
        }

        // Pages are requested 20 reminders at a time from the computed offset.
        Call<APIReminderResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).getAllReminders(offset, 20, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        call.enqueue(new APICallback<APIReminderResponse>(context, mExecutor) {
            @Override
            public void failure(APIError error) {
                CloudBroker.this.failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void success(APIReminderResponse apiResponse, Headers headers, int code) {
                if (apiResponse != null) {
                    if (apiResponse.getCode() == 200) {
                        ZReminder reminderLocal;
                        ZNote note;
                        if (apiResponse.getReminders() != null && !apiResponse.getReminders().isEmpty()) {
                            for (APIReminder apiReminder : apiResponse.getReminders()) {
                                reminderLocal = CloudBroker.this.noteDataHelper.getReminderForRemoteId(apiReminder.getReminder_id());
                                if (reminderLocal == null) {
                                    // Only reminders whose parent type is "NOTE" are created or
                                    // updated locally. Any other parent type is skipped, but it
                                    // still counts toward the saved offset.
                                    if (apiReminder.getParent_type().equals("NOTE")) {
                                        // The note is looked up by its remote id and may be absent
                                        // locally. Whatever is returned goes straight into
                                        // createReminder.
                                        note = CloudBroker.this.noteDataHelper.getNoteForRemoteId(apiReminder.getNotecard_id());
                                        reminderLocal = cloudBrokerHelper.createReminder(note.getId(), 1, apiReminder);
                                        new com.zoho.notebook.nb_reminder.reminder.ReminderManager(CloudBroker.this.context).handleReminder(reminderLocal);
                                    }
                                } else {
                                    if (apiReminder.getParent_type().equals("NOTE")) {
                                        reminderLocal = cloudBrokerHelper.copyReminder(apiReminder, reminderLocal);
                                        new com.zoho.notebook.nb_reminder.reminder.ReminderManager(CloudBroker.this.context).handleReminder(reminderLocal);
                                    }
                                }
                            }
                            // The saved offset is the size of this page, which is at most the page
                            // size of 20 requested above. The follow-up capsule below reads it
                            // back as its start index.
                            NoteBookBaseApplication.getInstance().getUserPreferences().setAllRemindersOffset(apiResponse.getReminders().size());
                            // Queue a follow-up fetch starting at the saved offset
                            ZSyncCapsule syncCapsule = new ZSyncCapsule();
                            syncCapsule.setSyncType(8004);
                            syncCapsule.setStartIndex(NoteBookBaseApplication.getInstance().getUserPreferences().getAllRemindersOffset());
                            // The capsule is saved through the helper before it is handed to the
                            // handler. That way the queued follow-up also exists in storage, not
                            // only in memory.
                            CloudBroker.this.syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                            syncHandler.addNewSyncItem(syncCapsule);
                        }
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIReminderResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.18.java)
    public void getMigrationStatus(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        Call<APIMigrationResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).getMigrationStatus();

        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<APIMigrationResponse>(context, mExecutor) {
            @Override
            public void failure(APIError error) {
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void success(APIMigrationResponse response, Headers headers, int code) {
                if (response != null) {
                    // Success is judged by the code inside the response body, not by the HTTP
                    // status alone.
                    if (response.getCode() == 200) {
                        // Only status 20 looks at data compatibility. Status 22 leaves the item's
                        // packet unchanged. Any other unlisted status also falls through to a
                        // plain resume.
                        if (response.getMigration_status() == 20) {
                            switch (response.getData_compatibility()) {
                                case 40:
                                    // Compatibility 40 marks the user as eligible for migration
                                    // and queues a new item with sync type 610 at position 2.
                                    // Cases 41 and 42 only log.
                                    NoteBookBaseApplication.getInstance().getUserPreferences().setMigrationEligible(true);
                                    ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                    syncCapsule.setSyncType(610);
                                    syncHandler.addNewSyncItem(syncCapsule);
                                    Log.d("SyncManager", "Migration Pending, Can Migrate");
                                    syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(
                                            String.valueOf(response.getData_compatibility()),
                                            "FINISHED",
                                            "MIGRATION"));
                                    break;
                                case 41:
                                    Log.d("SyncManager", "Migration Pending, Data not available");
                                    break;
                                case 42:
                                    Log.d("SyncManager", "Migration Pending, Data not compatible");
                                    break;
                                default:
                                    break;
                            }
                            syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(
                                    String.valueOf(response.getData_compatibility()),
                                    "STATUS",
                                    "MIGRATION"));
                        } else if (response.getMigration_status() == 22) {
                            Log.d("SyncManager", "Migration already completed");
                        } else if (response.getMigration_status() == 23) {
                            Log.d("SyncManager", "Migration Failed..!");
                            syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(
                                    String.valueOf(response.getData_compatibility()),
                                    "STATUS",
                                    "MIGRATION"));
                        } else if (response.getMigration_status() == 21) {
                            Log.d("SyncManager", "Migration started already");
                            syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(
                                    String.valueOf(response.getData_compatibility()),
                                    "STATUS",
                                    "MIGRATION"));
                        }
                        // Every migration status with code 200 resumes the item as successful,
                        // including the failed status 23.
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIMigrationResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    // ported from the older app layer (utils/bookmark_card/BookmarkUtils.writeBookmarkContent)
    /**
     * Writes bookmark smart content to the note's smart-content file, reusing the note's existing
     * path so rewrites overwrite the same file; the path is set on the note in memory only.
     */
    private ZNote writeBookmarkContent(Context mContext, ZNote mNote, String content) {
        String file_uri = mNote.getSmartContentPath();
        if (TextUtils.isEmpty(file_uri)) {
            file_uri = storageUtil.getStoragePath() + File.separator + mNote.getName() + File.separator + StorageUtils.getFileName();
            storageUtil.createDirIn(mNote.getName(), storageUtil.getStoragePath());
        }
        storageUtil.writeTextFile(content, file_uri);
        mNote.setSmartContentPath(file_uri);
        return mNote;
    }

    // ported from the older sync layer (sync/api/CloudBroker.2.java)
    public void getNoteDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNote note=noteDataHelper.getNoteForId(syncItem.getModelId());
        if(note==null){
            Log.d("SyncManager", "ZNote id null");
            syncHandler.markError(syncItem);
        }else if(TextUtils.isEmpty(note.getRemoteId())){
            Log.d("SyncManager", "ZNote ID is empty");
            syncHandler.markError(syncItem);
        }else if(note.getZNotebook()==null){
            Log.d("SyncManager", "Notebook is null");
            syncHandler.markError(syncItem);
        }else if(TextUtils.isEmpty(note.getZNotebook().getRemoteId())){
            Log.d("SyncManager", "Notebook ID is empty");
            syncHandler.markError(syncItem);
        }else {
            // Each call below runs only after the note and its notebook both have remote ids,
            // since both ids are part of the request.
            Call<APINoteCard> apiNoteCardCall = RestClient
                    .cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(),syncItem.getoAuthToken())
                    .getNoteDetail(
                    note.getRemoteId(),
                    false,
                    NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
            Log.logUrl(apiNoteCardCall.request().url().toString());
            apiNoteCardCall.enqueue(new APICallback<APINoteCard>(context, mExecutor) {
                @Override
                public void success(APINoteCard apiNoteCard, Headers headers, int code) {
                    // Nothing is written when canWrite() is false, and then the sync item is
                    // neither resumed nor marked failed.
                    if (canWrite()) {
                        // A null body is also ignored without resuming the sync item.
                        if(apiNoteCard!=null){
                            if(apiNoteCard.getCode()==200) {
                                // Matching is by the server's note id, so a note already stored
                                // locally is updated with copy() instead of duplicated.
                                ZNote newNote=noteDataHelper.getNoteForRemoteId(apiNoteCard.getId());
                                if (newNote != null) {
                                    newNote = cloudBrokerHelper.copy(newNote, apiNoteCard, syncHandler);
                                }else{
                                    // A reminder fetch (321) is only queued for a note created
                                    // here; a note already stored locally does not trigger one.
                                    newNote = cloudBrokerHelper.createNote(apiNoteCard, false, syncHandler);
                                    if(apiNoteCard.isReminder_available()){
                                        ZSyncCapsule capsule=syncCapsuleHelper
                                                .getSyncCapsule(
                                                        321,
                                                        newNote.getId().longValue(),
                                                        1);
                                        syncHandler.addNewSyncItem(capsule);
                                    }
                                }

                                // Mixed, audio and checklist notes are marked with status 8004 and
                                // queued for a 308 follow-up, whether the note was just created or
                                // already stored.
                                if(newNote.getZNoteTypeTemplate().getType()
                                        .equals("note/mixed")||
                                        newNote.getZNoteTypeTemplate().getType().equals("note/audio") ||
                                        newNote.getZNoteTypeTemplate().getType()
                                                .equals("note/checklist")){
                                    newNote.setStatus(8004);
                                    noteDataHelper.saveNote(newNote);

                                    ZSyncCapsule capsule = new ZSyncCapsule();
                                    capsule.setSyncType(308);
                                    capsule.setModelId(newNote.getId());
                                    capsule.setSyncObject(newNote);
                                    syncHandler.addNewSyncItem(capsule);
                                }

                                if(newNote.getZNoteTypeTemplate().getType().equals("note/bookmark")){
                                    // The bookmark smart content comes from the note description
                                    // HTML; if it cannot be parsed, the stored bookmark file and
                                    // short content stay unchanged.
                                    ZSmartContentBase smartContent=new SmartCardUtils().getSmartContentBaseFromHTML(apiNoteCard.getDescription());
                                    if(smartContent!=null){
                                        String json=new SmartCardUtils().getJsonFromBookmarkSmartContent(smartContent);
                                        writeBookmarkContent(context,newNote,json);

                                        newNote.setShortContent(smartContent.getUrl());
                                        noteDataHelper.saveNote(newNote);
                                    }
                                    // The 318 item is queued whether or not the HTML parse above
                                    // succeeded.
                                    if(apiNoteCard.isIs_smartcontent_available()){
                                        ZSyncCapsule capsule=new ZSyncCapsule();
                                        capsule.setSyncType(318);
                                        capsule.setModelId(newNote.getId());
                                        capsule.setSyncObject(newNote);
                                        syncHandler.addNewSyncItem(capsule);
                                    }
                                }

                                if(apiNoteCard.getEmbed_resources()!=null) {
                                    List<String> localIds=new ArrayList<>();
                                    for (ZResource resource : newNote.getResources()){
                                        localIds.add(resource.getRemoteId());
                                    }
                                    List<String> serverIds=new ArrayList<>();
                                    for(APIResourceResponse resource:apiNoteCard.getEmbed_resources()){
                                        serverIds.add(resource.getResource_id());
                                    }
                                    // Only local resources whose remote id the server no longer
                                    // lists remain after this, and those are deleted below; ids
                                    // present on both sides are kept.
                                    localIds.removeAll(serverIds);
                                    if(localIds.size()>0){
                                        for (String id : localIds) {
                                            // Local resources not yet uploaded may have an empty
                                            // remote id, so they are skipped here rather than
                                            // looked up and removed.
                                            if(!TextUtils.isEmpty(id)){
                                                ZResource resourceToDelete=noteDataHelper.getResourceForRemoteId(id);
                                                noteDataHelper.removeResource(resourceToDelete);
                                            }
                                        }
                                        // Reloads the note's resource list after the removals
                                        // above, so the first-resource snapshot below is chosen
                                        // from what remains.
                                        newNote.resetResources();
                                        // If every resource was removed, the note is not saved in
                                        // this branch and its snapshot paths keep their earlier
                                        // values.
                                        if (newNote.getResources().size()>0){
                                            // Prefers the thumbnail for the note snapshots and
                                            // falls back to the preview path when no thumbnail
                                            // exists.
                                            if (!TextUtils.isEmpty(newNote.getResources().get(0).getThumbPath())) {
                                                newNote.setSnapshotSourceForGrid(newNote.getResources().get(0).getThumbPath());
                                                newNote.setSnapshotSourceForListLandscape(newNote.getResources().get(0).getThumbPath());
                                                newNote.setSnapshotSourceForListPortrait(newNote.getResources().get(0).getThumbPath());
                                            } else {
                                                newNote.setSnapshotSourceForGrid(newNote.getResources().get(0).getPreviewPath());
                                                newNote.setSnapshotSourceForListLandscape(newNote.getResources().get(0).getPreviewPath());
                                                newNote.setSnapshotSourceForListPortrait(newNote.getResources().get(0).getPreviewPath());
                                            }
                                            newNote.setDirty(true);
                                            noteDataHelper.saveNote(newNote);
                                        }
                                    }else{
                                        newNote.setDirty(true);
                                        noteDataHelper.saveNote(newNote);
                                    }
                                    // An audio or image note that the server returns with an empty
                                    // resource array is reported through an error packet, but
                                    // processing continues and the call still resumes as a
                                    // success.
                                    if ((newNote.getZNoteTypeTemplate().getType().equals("note/audio")
                                            || newNote.getZNoteTypeTemplate().getType().equals("note/image"))
                                            && apiNoteCard.getEmbed_resources().length == 0) {
                                        CloudSyncPacket packet = syncCapsuleHelper.getErrorPacket(9997, syncItem.getSyncType());
                                        ZSyncCapsule capsule = new ZSyncCapsule();
                                        capsule.setCloudSyncPacket(packet);
                                        syncHandler.notify(capsule);
                                    }
                                    // Order is 1-based and follows the server's array order, so
                                    // the first embedded resource gets order 1.
                                    int order = 0;
                                    boolean isFirstImageSync=false;
                                    for (int index=0;index<apiNoteCard.getEmbed_resources().length;index++) {
                                        APIResourceResponse apiResourceResponse=apiNoteCard.getEmbed_resources()[index];
                                        order++;
                                        // Looks up by remote id, so a resource already stored
                                        // locally is updated in place rather than created a second
                                        // time.
                                        ZResource zResource=noteDataHelper.getResourceForRemoteId(apiResourceResponse.getResource_id());
                                        if (zResource == null) {
                                            apiResourceResponse.setOrder(order);
                                            ZResource newResource=cloudBrokerHelper.createResource(apiResourceResponse, newNote);
                                            // For file notes every new resource is queued for
                                            // download, whatever its size; other notes only queue
                                            // resources under 1000000 bytes here.
                                            if(newResource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")){
                                                ZSyncCapsule capsule = new ZSyncCapsule();
                                                capsule.setSyncType(400);
                                                capsule.setSyncObject(newResource);
                                                capsule.setModelId(newResource.getId());
                                                syncHandler.addNewSyncItem(capsule);
                                            }else if (newResource.getFileSize() < 1000000) {
                                                ZSyncCapsule capsule = new ZSyncCapsule();
                                                capsule.setSyncType(400);
                                                capsule.setSyncObject(newResource);
                                                capsule.setModelId(newResource.getId());
                                                syncHandler.addNewSyncItem(capsule);
                                            }
                                            // At most one extra 403 item is queued, and only for
                                            // an image that is first in server order; bookmark
                                            // notes never get one.
                                            if(ZResource.isImage(newResource.getMimeType()) 
                                                    && !isFirstImageSync 
                                                    && newResource.getOrder()==1 
                                                    && !newResource.getZNote().getZNoteTypeTemplate().getType()
                                                    .equals("note/bookmark")) {
                                                isFirstImageSync=true;
                                                ZSyncCapsule imageCapsule = new ZSyncCapsule();
                                                imageCapsule.setSyncType(403);
                                                imageCapsule.setSyncObject(newResource);
                                                imageCapsule.setModelId(newResource.getId());
                                                syncHandler.addNewSyncItem(imageCapsule);
                                            }
                                        } else {
                                            cloudBrokerHelper.copyResource(apiResourceResponse,zResource);
                                            // The server's position overrides whatever order the
                                            // local resource had before.
                                            zResource.setOrder(order);
                                            noteDataHelper.saveResource(zResource);
                                            // For file notes the existing resource is queued again
                                            // for download even when it is already present
                                            // locally.
                                            if(zResource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")){
                                                ZSyncCapsule capsule = new ZSyncCapsule();
                                                capsule.setSyncType(400);
                                                capsule.setModelId(zResource.getId());
                                                syncHandler.addNewSyncItem(capsule);
                                            }
                                        }
                                        // zResource is the value found before creation, so a
                                        // resource created in this pass never sets the snapshot;
                                        // only an existing first resource that is an image does.
                                        if(index==0 && zResource!=null && ZResource.isImage(zResource.getMimeType())){
                                            String path;
                                            if(TextUtils.isEmpty(zResource.getThumbPath())){
                                                path = zResource.getPreviewPath();
                                            }else{
                                                path = zResource.getThumbPath();
                                            }
                                            newNote.setSnapshotSourceForGrid(path);
                                            newNote.setSnapshotSourceForListLandscape(path);
                                            newNote.setSnapshotSourceForListPortrait(path);
                                            newNote.setDirty(true);
                                            noteDataHelper.saveNote(newNote);
                                        }
                                    }
                                }else{
                                    // note came back without embed resources
                                    for(ZResource resource:newNote.getResources()){
                                        noteDataHelper.removeResource(resource);
                                    }
                                    CloudSyncPacket packet = syncCapsuleHelper.getErrorPacket(9997, syncItem.getSyncType());
                                    ZSyncCapsule capsule = new ZSyncCapsule();
                                    capsule.setCloudSyncPacket(packet);
                                    syncHandler.notify(capsule);
                                }

                                ZSyncCapsule notification = new ZSyncCapsule();
                                // Success notification uses the remote id of the stored note,
                                // which can differ from the id that was requested.
                                notification.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(newNote.getRemoteId(),
                                        "DETAIL_FETCH", "NOTE"));
                                syncHandler.notify(notification);
                                syncHandler.resume(syncItem, true);
                            }else{
                                syncHandler.resumeWithFailure(syncItem);
                            }
                        }
                    }
                }

                @Override
                public void failure(APIError error) {
                    // On 1051 or 1081 the local note is removed outright, and on 1050 it is only
                    // marked deleted; in both cases the item resumes as not successful instead of
                    // going through the generic failure path.
                    if(error.getCode()==1051 || error.getCode()==1081){
                        noteDataHelper.removeNote(note);
                        syncHandler.resume(syncItem,false);
                    }else if(error.getCode()==1050){
                        noteDataHelper.markNoteDeleted(note);
                        syncHandler.resume(syncItem,false);
                    }else {
                        failureHandler.handleError(apiNoteCardCall, error, syncItem, syncHandler);
                    }
                }

                @Override
                public void onFailure(Call<APINoteCard> call, Throwable t) {
                    errorHandle(t, syncItem, syncHandler, call);
                }
            });
        }

    }

    // ported from the older sync layer (sync/api/CloudBroker.java)
    /**
     * Fetches one page of up to 20 note cards across all notebooks. Missing notebooks are created
     * locally and content, reminder, bookmark and resource downloads are queued.
     */
    public void getAllNotes(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        // Uses the smaller of the requested start index and the saved all-notes offset, then adds
        // the migrated count. For example, start index 40, a saved offset of 20 and 5 migrated
        // cards request from 25. A negative result becomes 0.
        int offset = syncItem.getStartIndex() < NoteBookBaseApplication.getInstance().getUserPreferences().getAllNotesOffset() ? syncItem.getStartIndex() : NoteBookBaseApplication.getInstance().getUserPreferences().getAllNotesOffset();
        offset += NoteBookBaseApplication.getInstance().getUserPreferences().getAllNotesMigratedCount();
        if (offset < 0) offset = 0;
        Call<APINoteCardResponse> call = RestClient.cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(), syncItem.getoAuthToken()).getAllNotes(
                20, "-Notecard.LastModifiedTime","Notecard.Grid", true, offset, false, false, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APINoteCardResponse>(context, mExecutor) {
            @Override
            public void success(APINoteCardResponse apiNoteCardResponse, Headers headers, int code) {
                if (CloudBroker.this.canWrite()) {
                    if (apiNoteCardResponse != null) {
                        if (apiNoteCardResponse.getCode() == 200) {
                            List<Long> noteIds = new ArrayList<>();
                            if (apiNoteCardResponse.getApiNoteCards() != null) {
                                // For priority 3 the follow-up items are collected and queued after all cards are processed
                                List<ZSyncCapsule> syncCapsules = new ArrayList<>();
                                int counter = 0;
                                for (APINoteCard apiNoteCard : apiNoteCardResponse.getApiNoteCards()){
                                    counter++;
                                    // For priority 3 the item is resumed once more than three
                                    // cards have been reached, or on the last card when the page
                                    // is shorter. This lets the caller continue while the rest of
                                    // the page is still processed.
                                    if ((counter > 3 || apiNoteCardResponse.getApiNoteCards().length == counter ) &&
                                            syncItem.getPriority() == 3){
                                        syncHandler.resume(syncItem, true);
                                    }

                                    ZNotebook notebook = CloudBroker.this.noteDataHelper.getNoteBookForRemoteId(apiNoteCard.getNotebook_id());
                                    if (notebook == null) {
                                        notebook = CloudBroker.this.noteDataHelper.createNotebook(apiNoteCard.getNotebook_id());
                                        // A notebook created from a card's notebook id gets a
                                        // follow-up item so its details are fetched.
                                        ZSyncCapsule syncCapsule = CloudBroker.this.syncCapsuleHelper.getSyncCapsule(107,notebook.getId(), 5);
                                        if (syncItem.getPriority() == 3){
                                            syncCapsules.add(syncCapsule);
                                        } else {
                                            syncHandler.addNewSyncItem(syncCapsule);
                                        }
                                    }
                                    ZNote note = CloudBroker.this.noteDataHelper.getNoteForRemoteId(apiNoteCard.getId());
                                    if (note != null) {
                                        cloudBrokerHelper.copy(note, apiNoteCard, syncHandler);
                                    } else {
                                        note = cloudBrokerHelper.createNote(apiNoteCard, true, syncHandler);
                                    }
                                    noteIds.add(note.getId());
                                    // Mixed, audio and checklist notes need their content fetched
                                    // separately, so they get a follow-up item.
                                    if (note.getZNoteTypeTemplate().getType().equals("note/mixed") || note.getZNoteTypeTemplate().getType().equals("note/audio") || note.getZNoteTypeTemplate().getType().equals("note/checklist")) {
                                        ZSyncCapsule syncCapsule = CloudBroker.this.syncCapsuleHelper.getSyncCapsule(308, note.getId(), 1);
                                        if (syncItem.getPriority() == 3){
                                            syncCapsules.add(syncCapsule);
                                        } else {
                                            syncHandler.addNewSyncItem(syncCapsule);
                                        }
                                    }
                                    if (apiNoteCard.isReminder_available()) {
                                        ZSyncCapsule syncCapsule = CloudBroker.this.syncCapsuleHelper.getSyncCapsule(321, note.getId(), 1);
                                        if (syncItem.getPriority() == 3){
                                            syncCapsules.add(syncCapsule);
                                        } else {
                                            syncHandler.addNewSyncItem(syncCapsule);
                                        }
                                    }
                                    // For bookmark notes, the smart content is parsed from the
                                    // card's HTML description and written to storage, and the
                                    // note's short content becomes the bookmark URL. A follow-up
                                    // is queued only when the card reports smart content. When
                                    // parsing yields null, nothing is written.
                                    if (note.getZNoteTypeTemplate().getType().equals("note/bookmark")) {
                                        ZSmartContentBase zSmartContentBase = new SmartCardUtils().getSmartContentBaseFromHTML(apiNoteCard.getDescription());
                                        if (zSmartContentBase != null){
                                            String jsonData = new SmartCardUtils().getJsonFromBookmarkSmartContent(zSmartContentBase);
                                            writeBookmarkContent(CloudBroker.this.context,note,jsonData);
                                            note.setShortContent(zSmartContentBase.getUrl());
                                            if (apiNoteCard.isIs_smartcontent_available()){
                                                ZSyncCapsule bookMarkSync = new ZSyncCapsule();
                                                bookMarkSync.setSyncType(318);
                                                bookMarkSync.setModelId(note.getId());
                                                if (syncItem.getPriority() == 3){
                                                    syncCapsules.add(bookMarkSync);
                                                } else {
                                                    syncHandler.addNewSyncItem(bookMarkSync);
                                                }
                                            }
                                        }
                                    }
                                    if (apiNoteCard.getEmbed_resources() != null) {
                                        int order = 0;
                                        boolean fileSyncQueued = false;
                                        for (int i = 0; i < apiNoteCard.getEmbed_resources().length; i++) {
                                            APIResourceResponse apiResourceResponse = apiNoteCard.getEmbed_resources()[i];
                                            if (CloudBroker.this.noteDataHelper.getResourceForRemoteId(apiResourceResponse.getResource_id()) == null) {
                                                order++;
                                                apiResourceResponse.setOrder(order);
                                                ZResource resource = cloudBrokerHelper.createResource(apiResourceResponse, note);
                                                // Downloads for resources of non-file notes are
                                                // queued only while getDirSize() is below 500.
                                                // Resources of file notes also need a file size
                                                // under 1000000.
                                                if (!resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")) {
                                                    if (CloudBroker.this.storageUtil.getDirSize() < 500) {
                                                        ZSyncCapsule syncCapsule = CloudBroker.this.syncCapsuleHelper.getSyncCapsule(400, resource.getId(), 1);
                                                        if (syncItem.getPriority() == 3){
                                                            syncCapsules.add(syncCapsule);
                                                        } else {
                                                            syncHandler.addNewSyncItem(syncCapsule);
                                                        }
                                                    }
                                                } else if (resource.getFileSize() < 1000000 && CloudBroker.this.storageUtil.getDirSize() < 500) {
                                                    ZSyncCapsule syncCapsule = CloudBroker.this.syncCapsuleHelper.getSyncCapsule(400, resource.getId(), 1);
                                                    if (syncItem.getPriority() == 3){
                                                        syncCapsules.add(syncCapsule);
                                                    } else {
                                                        syncHandler.addNewSyncItem(syncCapsule);
                                                    }
                                                }
                                                // Only the first new image of each note gets a 403
                                                // item.
                                                if (ZResource.isImage(resource.getMimeType()) && !fileSyncQueued) {
                                                    fileSyncQueued = true;
                                                    ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                                    syncCapsule.setSyncType(403);
                                                    syncCapsule.setSyncObject(resource);
                                                    syncCapsule.setModelId(resource.getId());
                                                    if (syncItem.getPriority() == 3){
                                                        syncCapsules.add(syncCapsule);
                                                    } else {
                                                        syncHandler.addNewSyncItem(syncCapsule);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    note.setDirty(true);
                                    CloudBroker.this.noteDataHelper.saveNote(note);
                                }
                                // Collected items are queued at priority 2 only after the whole
                                // page is saved, so none of them runs against a note that is still
                                // missing.
                                if (syncItem.getPriority() == 3){
                                    for (ZSyncCapsule capsule:syncCapsules){
                                        syncHandler.addNewSyncItem(capsule);
                                    }
                                }
                                // The stored offset is updated by the number of cards processed on
                                // this page, and the migrated count comes from the response. Both
                                // feed the start offset of the next request.
                                NoteBookBaseApplication.getInstance().getUserPreferences().setAllNotesOffset(noteIds.size());
                                NoteBookBaseApplication.getInstance().getUserPreferences().setAllNotesMigratedCount(apiNoteCardResponse.getMigrated_notecards());
                                ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                // A new 313 item starting at the updated offset is saved and
                                // queued, so paging continues with the next batch.
                                syncCapsule.setSyncType(313);
                                syncCapsule.setStartIndex(NoteBookBaseApplication.getInstance().getUserPreferences().getAllNotesOffset());
                                CloudBroker.this.syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                                syncHandler.addNewSyncItem(syncCapsule);
                            } else {
                                // A priority 3 item with no cards is resumed here and returns,
                                // because the in-loop resume never ran.
                                if (syncItem.getPriority() == 3){
                                    syncHandler.resume(syncItem, true);
                                    return;
                                }
                            }
                            // Priority 3 items were already resumed inside the loop, so only other
                            // priorities attach the note id packet and resume here.
                            if (syncItem.getPriority() != 3) {
                                syncItem.setSyncObject(noteIds);
                                syncItem.setCloudSyncPacket(CloudBroker.this.syncCapsuleHelper.getSuccessPacket(noteIds, "FETCH", "NOTE"));
                                syncHandler.resume(syncItem, true);
                            }
                        }
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                CloudBroker.this.failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<APINoteCardResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    // ported from the older sync layer (sync/api/CloudBroker.9.java)
    /** GET a page of notes in a collection, starting at the capsule's start index, and save them locally. */
    public void getNotesInCollection(final ZSyncCapsule capsule, final SyncHandler handler) {
        // The leading '-' is part of the requested field list, presumably a descending sort on
        // last modified time. Page size is fixed at 10 from capsule.getStartIndex().
        final String noteCardReturnedParams = "-Notecard.LastModifiedTime";
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(capsule.getModelId());
        if (noteGroup == null) {
            Log.d("SyncManager", "ZNoteGroup is null");
            handler.markError(capsule);
            return;
        }
        noteDataHelper.refreshNoteGroup(noteGroup);

        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "ZNoteGroup ID is empty");
            handler.markError(capsule);
            return;
        }

        if (noteGroup.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            handler.markError(capsule);
            return;
        }
        noteDataHelper.refreshNotebook(noteGroup.getZNotebook());

        if (TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            handler.markError(capsule);
            return;
        }

        final Call<APINoteCardResponse> apiJSONResponse = RestClient.cloud(capsule.getUrlPrefix(), capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken()).getNotesInCollection(noteGroup.getRemoteId()
                , 10, noteCardReturnedParams,
                capsule.getStartIndex(),
                NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(apiJSONResponse.request().url().toString());
        apiJSONResponse.enqueue(new APICallback<APINoteCardResponse>(context, mExecutor) {
            @Override
            public void success(final APINoteCardResponse response, final Headers header, int code) {
                if (!canWrite()) {
                    return;
                }
                if (response != null && response.getCode() == 200) {
                    List<Long> noteIdList = new ArrayList<>();
                    if (response.getApiNoteCards() != null) {
                        // Each card updates the existing local note with the same remote id, or
                        // creates a new one. A 321 capsule is queued only for new notes that
                        // report a reminder.
                        for (APINoteCard note : response.getApiNoteCards()) {

                            ZNote localNote = noteDataHelper.getNoteForRemoteId(note.getId());
                            if (localNote != null) {
                                cloudBrokerHelper.copy(localNote, note, handler);
                            } else {
                                localNote = cloudBrokerHelper.createNote(note, true, handler);
                                if (note.isReminder_available()) {
                                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(321, localNote.getId().longValue(), 1);
                                    handler.addNewSyncItem(zSyncCapsule);
                                }
                            }
                            boolean isImageToBePreViewed = false;
                            if (note.getEmbed_resources() != null) {
                                // count numbers only the resources that are new locally, starting
                                // at 1, so the order they are given skips any already stored.
                                int count = 0;
                                for (int i = 0; i < note.getEmbed_resources().length; i++) {
                                    APIResourceResponse res = note.getEmbed_resources()[i];
                                    ZResource resource = noteDataHelper.getResourceForRemoteId(res.getResource_id());
                                    if (resource == null) {
                                        count++;
                                        res.setOrder(count);
                                        resource = cloudBrokerHelper.createResource(res, localNote);
                                        // A 403 preview fetch is queued only for the first new
                                        // image in each note, to cap preview downloads per note.
                                        if (ZResource.isImage(resource.getMimeType()) && !isImageToBePreViewed) {
                                            isImageToBePreViewed = true;
                                            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                            zSyncCapsule.setSyncType(403);
                                            zSyncCapsule.setSyncObject(resource);
                                            zSyncCapsule.setModelId(resource.getId());
                                            handler.addNewSyncItem(zSyncCapsule);
                                            //Get only first(initial) image for preview
                                        }
                                    }
                                }
                            }

                            // Refreshes so the template and id are read back from storage after
                            // the copy or create.
                            noteDataHelper.refreshNote(localNote);
                            noteIdList.add(localNote.getId());
                            if(localNote.getZNoteTypeTemplate().getType().equals("note/bookmark")){
                                // For bookmark notes the description is parsed as HTML. When that
                                // yields content, it is written to the note's content and the URL
                                // becomes the short content. A 318 capsule is queued whenever the
                                // server flags smart content, whether or not the parsing worked.
                                ZSmartContentBase smartContentBase = new SmartCardUtils().getSmartContentBaseFromHTML(note.getDescription());
                                if(smartContentBase != null){
                                    String smartContentBaseJson = new SmartCardUtils().getJsonFromBookmarkSmartContent(smartContentBase);
                                    writeBookmarkContent(CloudBroker.this.context, localNote, smartContentBaseJson);
                                    localNote.setShortContent(smartContentBase.getUrl());
                                    noteDataHelper.saveNote(localNote);
                                }
                                if(note.isIs_smartcontent_available()){
                                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                    zSyncCapsule.setSyncType(318);
                                    zSyncCapsule.setModelId(localNote.getId());
                                    handler.addNewSyncItem(zSyncCapsule);
                                }
                            }
                        }
                    }
                    // The list holds the local ids of every note on this page, in response order,
                    // and is empty when the response had no cards.
                    capsule.setSyncObject(noteIdList);
                    capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(noteIdList, "FETCH", "COLLECTION"));
                    handler.resume(capsule, true);
                }
            }

            @Override
            public void failure(APIError err) {
                // A deleted collection is removed locally. A trashed one (1066) is kept but is
                // marked deleted along with each of its notes.
                if (err.getCode() == 1049
                        || err.getCode() == 1082) {
                    Log.d("Notes", "This Collection is deleted and marked with the same status");
                    noteDataHelper.removeNoteGroup(noteGroup);
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1066) {
                    Log.d("Notes", "This Collection is trashed and marked with the same status");
                    noteDataHelper.markNoteGroupDeleted(noteGroup);
                    for (ZNote note : noteGroup.getNotes()){
                        noteDataHelper.markNoteDeleted(note);
                    }
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1067) {
                    handler.resume(capsule, false);
                } else {
                    failureHandler.handleError(apiJSONResponse, err, capsule, handler);
                }
            }

            @Override
            public void onFailure(Call<APINoteCardResponse> call, Throwable t) {
                errorHandle(t, capsule, handler, call);
            }
        });
    }

    // ---- methods ported from the older sync layer (com.zoho.notebook.sync.api.CloudBroker*) ----

    public void getTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        int limit = 50;
        // A stored offset of -1 is read as the first page, offset 0.
        int storedOffset = NoteBookBaseApplication.getInstance().getUserPreferences().getTrashOffset();
        int offset = storedOffset == -1 ? 0 : storedOffset;
        final Call<APITrashResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getTrash(limit, offset, false, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APITrashResponse>(context, mExecutor) {
            @Override
            public void onFailure(Call<APITrashResponse> c, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void success(APITrashResponse response, Headers headers, int statusCode) {
                if (!canWrite() || response == null || cloudBrokerHelper == null) {
                    return;
                }
                if (response.getCode() != 200) {
                    syncHandler.resumeWithFailure(syncItem);
                    return;
                }
                List<Long> baseUnifiedIds = new ArrayList<>();
                List<Long> notebookIds = new ArrayList<>();
                List<Long> groupAndNoteIds = new ArrayList<>();
                if (response.getApiNoteBooks() != null) {
                    for (APINoteBook apiNoteBook : response.getApiNoteBooks()) {
                        ZNotebook notebook = noteDataHelper.getNoteBookForRemoteId(apiNoteBook.getId());
                        if (notebook == null) {
                            // A notebook first seen through the trash listing is created locally
                            // and marked trashed before saving.
                            notebook = cloudBrokerHelper.createNotebook(apiNoteBook);
                            notebook.setTrashed(true);
                            noteDataHelper.saveNoteBook(notebook);
                        } else {
                            cloudBrokerHelper.copy(notebook, apiNoteBook);
                        }
                        notebookIds.add(notebook.getId());
                    }
                }
                if (response.getNoteCards() != null) {
                    for (APINoteCard apiNoteCard : response.getNoteCards()) {
                        if (apiNoteCard.isCollection()) {
                            ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForRemoteId(apiNoteCard.getCollection_id());
                            if (noteGroup == null) {
                                // A collection unknown locally is created as trashed and a type
                                // 509 item is queued for it.
                                noteGroup = cloudBrokerHelper.createTrashedNoteGroup(apiNoteCard);
                                ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                syncCapsule.setSyncType(509);
                                syncCapsule.setSyncObject(noteGroup);
                                syncCapsule.setModelId(noteGroup.getId());
                                syncHandler.addNewSyncItem(syncCapsule);
                            } else {
                                noteDataHelper.markNoteGroupDeleted(noteGroup);
                                for (ZNote zNote : noteGroup.getNotes()) {
                                    noteDataHelper.markNoteDeleted(zNote);
                                }
                            }
                            groupAndNoteIds.add(noteGroup.getId());
                        } else {
                            ZNote note = noteDataHelper.getNoteForRemoteId(apiNoteCard.getId());
                            if (noteDataHelper.getNoteBookForRemoteId(apiNoteCard.getNotebook_id()) == null) {
                                // A placeholder notebook is created from the remote id and a type
                                // 107 item is queued to fill it in.
                                ZNotebook notebook = noteDataHelper.createNotebook(apiNoteCard.getNotebook_id());
                                syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(107, notebook.getId(), 5));
                            }
                            // The trashed flag is forced on the API card, so the local note always
                            // ends up trashed.
                            apiNoteCard.setIs_trashed(true);
                            if (note == null) {
                                note = cloudBrokerHelper.createNote(apiNoteCard, true, syncHandler);
                            } else {
                                cloudBrokerHelper.copy(note, apiNoteCard, syncHandler);
                            }
                            if (note.getZNoteTypeTemplate() != null && "note/bookmark".equals(note.getZNoteTypeTemplate().getType())) {
                                ZSmartContentBase base = new SmartCardUtils().getSmartContentBaseFromHTML(apiNoteCard.getDescription());
                                if (base != null) {
                                    writeBookmarkContent(context, note, new SmartCardUtils().getJsonFromBookmarkSmartContent(base));
                                    note.setShortContent(base.getUrl());
                                    noteDataHelper.saveNote(note);
                                }
                            }
                            // A note inside a group contributes the group's id rather than its own.
                            if (note.getZNoteGroup() != null) {
                                groupAndNoteIds.add(note.getZNoteGroup().getId());
                            }
                            if (apiNoteCard.getEmbed_resources() != null) {
                                boolean isThumbDownloaded = false;
                                int order = 0;
                                for (APIResourceResponse embedded : apiNoteCard.getEmbed_resources()) {
                                    if (noteDataHelper.getResourceForRemoteId(embedded.getResource_id()) != null) {
                                        continue;
                                    }
                                    order++;
                                    embedded.setOrder(order);
                                    ZResource resource = cloudBrokerHelper.createResource(embedded, note);
                                    // At most one thumbnail download (type 403) per note, for its
                                    // first new image resource.
                                    if (!isThumbDownloaded && ZResource.isImage(resource.getMimeType())) {
                                        isThumbDownloaded = true;
                                        ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                        syncCapsule.setSyncType(403);
                                        syncCapsule.setSyncObject(resource);
                                        syncCapsule.setModelId(resource.getId());
                                        syncHandler.addNewSyncItem(syncCapsule);
                                    }
                                }
                            }
                        }
                    }
                }
                // -999 separates the notebook ids from the group and note ids
                baseUnifiedIds.addAll(notebookIds);
                baseUnifiedIds.add(-999L);
                baseUnifiedIds.addAll(groupAndNoteIds);
                NoteBookBaseApplication.getInstance().getUserPreferences().setTrashOffset(notebookIds.size() + groupAndNoteIds.size());
                syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(baseUnifiedIds, "FETCH", "TRASH"));
                syncHandler.resume(syncItem, true);
            }
        });
    }

    /**
     * Pages of 50 notebooks, sorted by last modified time; each page queues the next one (type 108).
     */
    public void getAllNoteBooksSorted(final ZSyncCapsule syncCapsule, final SyncHandler syncHandler) {
        int storedOffset = NoteBookBaseApplication.getInstance().getUserPreferences().getNotebookOffset();
        int offset = syncCapsule.getStartIndex() < storedOffset ? syncCapsule.getStartIndex() : storedOffset;
        offset += NoteBookBaseApplication.getInstance().getUserPreferences().getNotebookMigratedCount();
        if (offset < 0) {
            offset = 0;
        }
        fetchNoteBooksSorted(syncCapsule, syncHandler, offset, true);
    }

    /**
     * A single page from the stored offset; no next page is queued.
     */
    public void getNoteBooksSorted(final ZSyncCapsule syncCapsule, final SyncHandler syncHandler) {
        int offset = NoteBookBaseApplication.getInstance().getUserPreferences().getNotebookOffset();
        int unTrashedNotebookCount = noteDataHelper.getUnTrashedNotobookCount();
        // The stored offset never passes the number of local untrashed notebooks.
        if (offset > unTrashedNotebookCount) {
            offset = unTrashedNotebookCount;
            NoteBookBaseApplication.getInstance().getUserPreferences().setNotebookOffset(offset);
        }
        if (offset == -1) {
            offset = 0;
        }
        fetchNoteBooksSorted(syncCapsule, syncHandler, offset, false);
    }

    private void fetchNoteBooksSorted(final ZSyncCapsule syncCapsule, final SyncHandler syncHandler, int offset, final boolean allPages) {
        final Call<APINoteBookResponse> call = RestClient.cloud(syncCapsule.getUrlPrefix(), syncCapsule.getBaseDomain(), syncCapsule.isPfx(), syncCapsule.getoAuthToken())
                .getNotebooksSorted(50, "Notebook.LastModifiedTime", "Notebook.Grid", false, offset,
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APINoteBookResponse>(context, mExecutor) {
            @Override
            public void success(APINoteBookResponse response, Headers headers, int statusCode) {
                if (!canWrite() || response == null || cloudBrokerHelper == null) {
                    return;
                }
                if (response.getCode() != 200) {
                    syncHandler.resumeWithFailure(syncCapsule);
                    return;
                }
                List<Long> localIdList = new ArrayList<>();
                if (response.getApiNoteBooks() != null) {
                    APINotebookResponseProcessor processor = new APINotebookResponseProcessor(noteDataHelper, cloudBrokerHelper);
                    for (APINoteBook apiNoteBook : response.getApiNoteBooks()) {
                        // The processor creates or copies the notebook and queues its cover download.
                        long localId = processor.process(apiNoteBook, syncHandler, false);
                        ZNotebook localNotebook = noteDataHelper.getNoteBookForId(localId);
                        ZSyncCapsule itemFetchSyncItem = new ZSyncCapsule();
                        itemFetchSyncItem.setSyncType(300);
                        itemFetchSyncItem.setModelId(localId);
                        itemFetchSyncItem.setSyncObject(localNotebook);
                        syncHandler.addNewSyncItem(itemFetchSyncItem);
                        localIdList.add(localId);
                    }
                    if (allPages) {
                        NoteBookBaseApplication.getInstance().getUserPreferences().setNotebookOffset(localIdList.size());
                        NoteBookBaseApplication.getInstance().getUserPreferences().setNotebookMigratedCount(response.getMigrated_notebooks());
                        // The next page starts where the server says this one ended.
                        ZSyncCapsule nextPageSyncItem = new ZSyncCapsule();
                        nextPageSyncItem.setSyncType(108);
                        nextPageSyncItem.setStartIndex(response.getLimit() + response.getOffset());
                        syncHandler.addNewSyncItem(nextPageSyncItem);
                    } else {
                        NoteBookBaseApplication.getInstance().getUserPreferences().setNotebookOffset(response.getLimit() + response.getOffset());
                    }
                    syncCapsule.setSyncObject(localIdList);
                }
                syncCapsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(localIdList, "FETCH", "NOTEBOOK"));
                syncHandler.resume(syncCapsule, true);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncCapsule, syncHandler, call);
            }

            @Override
            public void onFailure(Call<APINoteBookResponse> c, Throwable t) {
                errorHandle(t, syncCapsule, syncHandler, call);
            }
        });
    }

    public void downloadNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(note);
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.d("SyncManager", "ZNote ID is empty");
            syncHandler.markError(syncItem);
        } else if (note.getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            syncHandler.markError(syncItem);
        } else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
        } else if (note.getStatus() != null && note.getStatus() == 8002) {
            Log.d("SyncManager", "Already downloaded... Ignoring this.");
            syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(String.valueOf(note.getId()), "DOWNLOAD", "NOTE"));
            syncHandler.resume(syncItem, true);
        } else {
            syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket(String.valueOf(note.getId()), "DOWNLOAD", "NOTE"));
            syncHandler.notify(syncItem);
            // Status 8000 is saved before the request; a failed download leaves 8004.
            note.setStatus(8000);
            noteDataHelper.saveNote(note);
            final Call<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                    .downloadNote(note.getZNotebook().getRemoteId(), note.getRemoteId(),
                            NoteBookBaseApplication.getInstance().getUserPreferences().getLockHashPassword(),
                            NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
            Log.logUrl(call.request().url().toString());
            enqueueNoteDownload(call, note, syncItem, syncHandler);
        }
    }

    public void downloadNoteFromVersion(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(note);
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.d("SyncManager", "ZNote ID is empty");
            syncHandler.markError(syncItem);
        } else if (note.getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            syncHandler.markError(syncItem);
        } else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
        } else if (note.getVersion() == null) {
            Log.d("SyncManager", "Version null");
            syncHandler.markError(syncItem);
        } else {
            final Call<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                    .downloadNoteFromVersion(note.getZNotebook().getRemoteId(), note.getRemoteId(), String.valueOf(note.getVersion()),
                            NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
            Log.logUrl(call.request().url().toString());
            enqueueNoteDownload(call, note, syncItem, syncHandler);
        }
    }

    /**
     * The downloaded body is parsed and saved by DownloadNoteHandler, which also resumes the item.
     */
    private void enqueueNoteDownload(final Call<ResponseBody> call, final ZNote note, final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        call.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
            @Override
            public void success(ResponseBody responseBody, Headers headers, int statusCode) {
                if (!canWrite()) {
                    return;
                }
                DownloadNoteHandler handler = new DownloadNoteHandler();
                handler.setExecutor(mExecutor);
                handler.handle(context, responseBody, note, syncItem, syncHandler, noteDataHelper, syncCapsuleHelper);
            }

            @Override
            public void failure(APIError error) {
                noteDataHelper.refreshNote(note);
                note.setStatus(8004);
                noteDataHelper.saveNote(note);
                failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                noteDataHelper.refreshNote(note);
                note.setStatus(8004);
                noteDataHelper.saveNote(note);
                errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    public void updateNotebook(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNotebook noteBook = noteDataHelper.getNoteBookForId(syncItem.getModelId());
        if (noteBook == null) {
            Log.e("SyncManager", "ZNotebook null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNotebook(noteBook);
        if (TextUtils.isEmpty(noteBook.getRemoteId())) {
            // Without a remote id this item is released and a create item (104) is queued instead.
            Log.e("SyncManager", "ZNotebook ID is empty, Creating it");
            syncHandler.resume(syncItem, false);
            syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(104, noteBook.getId(), 2));
            return;
        }
        if (noteBook.getZCover() == null) {
            Log.e("SyncManager", "ZNotebook Cover null");
            noteBook.setErrorMsg("ZNotebook Cover null");
            noteDataHelper.saveNoteBook(noteBook);
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshCover(noteBook.getZCover());
        if (noteBook.getZCover().getConstructiveSyncStatus() == null || noteBook.getZCover().getConstructiveSyncStatus() != 19) {
            Log.d("SyncManager", "Notebook cover sync pending");
            syncHandler.resumeWithFailure(syncItem);
            return;
        }
        if (TextUtils.isEmpty(noteBook.getZCover().getRemoteId())) {
            Log.e("SyncManager", "Cover ID is empty");
            noteBook.setErrorMsg("Cover ID is empty");
            noteDataHelper.saveNoteBook(noteBook);
            syncHandler.markError(syncItem);
            return;
        }
        String json = new GsonBuilder().setExclusionStrategies(new APINotebookCreateExcludeStrategy()).create().toJson(APINoteBook.create(noteBook));
        // Status 5 is saved before the request; success moves it to 19 only if still 5.
        noteBook.setConstructiveSyncStatus(5);
        noteDataHelper.saveNoteBook(noteBook);
        RequestBody body = RequestBody.create(MediaType.parse("text/json"), json);
        final Call<APINoteBook> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .updateNotebook(noteBook.getRemoteId(), body, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APINoteBook>(context, mExecutor) {
            @Override
            public void failure(APIError apiError) {
                if (apiError.getCode() == 1044) {
                    noteDataHelper.markNotebookTrashed(noteBook);
                    noteBook.setConstructiveSyncStatus(19);
                    noteDataHelper.saveNoteBook(noteBook);
                    syncHandler.resume(syncItem, false);
                } else if (apiError.getCode() == 1045 || apiError.getCode() == 1080) {
                    noteDataHelper.removeNotebook(noteBook);
                    syncHandler.resume(syncItem, false);
                } else if (apiError.getCode() == 1047 || apiError.getCode() == 1046) {
                    // The notebook gets a random cover and a follow-up UPDATE packet.
                    noteBook.setZCover(noteDataHelper.getRandomNoteBookCover());
                    noteDataHelper.saveNoteBook(noteBook);
                    syncItem.setCloudSyncPacket(syncCapsuleHelper.getReflexPacket(String.valueOf(noteBook.getId()), "UPDATE", "NOTEBOOK", apiError.getCode()));
                    syncHandler.resume(syncItem, false);
                } else {
                    noteBook.setConstructiveSyncStatus(4);
                    noteBook.setErrorMsg(apiError.getMessage());
                    noteDataHelper.saveNoteBook(noteBook);
                    failureHandle(apiError, syncItem, syncHandler, call);
                }
            }

            @Override
            public void onFailure(Call<APINoteBook> c, Throwable t) {
                noteBook.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNoteBook(noteBook);
                errorHandle(t, syncItem, syncHandler, call);
            }

            @Override
            public void success(APINoteBook apiNoteBook, Headers headers, int statusCode) {
                if (!canWrite() || apiNoteBook == null) {
                    return;
                }
                if (apiNoteBook.getCode() == 200) {
                    noteDataHelper.refreshNotebook(noteBook);
                    if (noteBook.getConstructiveSyncStatus() != null && noteBook.getConstructiveSyncStatus() == 5) {
                        noteBook.setConstructiveSyncStatus(19);
                    }
                    noteDataHelper.saveNoteBook(noteBook);
                    syncHandler.resume(syncItem, true);
                } else {
                    noteBook.setConstructiveSyncStatus(4);
                    noteDataHelper.saveNoteBook(noteBook);
                    syncHandler.resumeWithFailure(syncItem);
                }
            }
        });
    }

    /**
     * A sync item that already carries a profile response is applied directly; otherwise the
     * profile is fetched first. UserProfileProcessor writes the preferences.
     */
    public void getUserProfile(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final UserProfileProcessor.Listener listener = new UserProfileProcessor.Listener() {
            @Override
            public void markNotesDirty() {
                context.startService(new Intent(context, MarkAllNotesDirtyService.class));
            }

            @Override
            public void createNotebookOnCloud(long notebookId) {
                syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(104, notebookId, 2));
            }

            @Override
            public void getNotebookDetail(String notebookId) {
                ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                zSyncCapsule.setSyncObject(notebookId);
                zSyncCapsule.setSyncType(107);
                syncHandler.addNewSyncItem(zSyncCapsule);
            }

            @Override
            public void onSuccess() {
                ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                zSyncCapsule.setSyncObject(accountUtil.getZUID());
                zSyncCapsule.setSyncType(602);
                syncHandler.addNewSyncItem(zSyncCapsule);
                syncHandler.resume(syncItem, true);
            }

            @Override
            public void onFailure() {
                syncHandler.resumeWithFailure(syncItem);
            }
        };
        if (syncItem.getSyncObject() instanceof APIUserProfileResponse) {
            new UserProfileProcessor(listener).processUserProfileResponse((APIUserProfileResponse) syncItem.getSyncObject());
            return;
        }
        final Call<APIUserProfileResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getUserProfile(NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIUserProfileResponse>(context, mExecutor) {
            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void onFailure(Call<APIUserProfileResponse> c, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }

            @Override
            public void success(APIUserProfileResponse apiResponse, Headers headers, int statusCode) {
                if (!canWrite() || apiResponse == null) {
                    return;
                }
                if (apiResponse.getCode() == 200) {
                    new UserProfileProcessor(listener).processUserProfileResponse(apiResponse);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }
        });
    }

    public void setUserProfile(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZNotebook defaultNotebook = noteDataHelper.getDefaultNoteBook();
        if (defaultNotebook == null) {
            Log.d("SyncManager", "Default Notebook null");
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(defaultNotebook.getRemoteId())) {
            Log.d("SyncManager", "Default Notebook remote id empty");
            syncHandler.markError(syncItem);
            return;
        }
        UserPreferences prefs = NoteBookBaseApplication.getInstance().getUserPreferences();
        APIUserProfile userProfile = new APIUserProfile();
        APIUserProfileExtraSettings profileSettings = new APIUserProfileExtraSettings();
        // A stored color of 0 means no fixed color and is sent as "RANDOM".
        userProfile.setDefault_notecard_color(prefs.getDefaultNoteColor() == 0 ? "RANDOM" : ColorUtil.getColorAsHex(prefs.getDefaultNoteColor()));
        switch (prefs.getImageGroupSetting()) {
            case 0:
                profileSettings.setImage_grouping("SINGLE");
                break;
            case 1:
                profileSettings.setImage_grouping("SEPARATE");
                break;
        }
        switch (prefs.getSortBy()) {
            case 0: profileSettings.setSorting("Alphabet.Asc"); break;
            case 1: profileSettings.setSorting("Alphabet.Desc"); break;
            case 2: profileSettings.setSorting("LastModifiedTime.Asc"); break;
            case 3: profileSettings.setSorting("LastModifiedTime.Desc"); break;
            case 4: profileSettings.setSorting("CreatedTime.Asc"); break;
            case 5: profileSettings.setSorting("CreatedTime.Desc"); break;
            case 6: profileSettings.setSorting(prefs.getSortByString()); break;
            default: profileSettings.setSorting(null);
        }
        // Custom sorting is not sent to the server
        if ("custom".equalsIgnoreCase(profileSettings.getSorting())) {
            profileSettings.setSorting(null);
        }
        profileSettings.setSend_crash_reports(Boolean.toString(prefs.getSendCrashReports()));
        profileSettings.setEditor_font(prefs.getEditorFont());
        profileSettings.setShow_time_on_note(Boolean.toString(prefs.isShowTimeOnNote()));
        profileSettings.setSend_usage_reports(Boolean.toString(prefs.getSendUsageReports()));
        profileSettings.setShow_all_notes(Boolean.toString(prefs.isAllNotesVisible()));
        profileSettings.setShow_recent_notes_in_widgets(Boolean.toString(prefs.isShowRecentNotesInWidgets()));
        profileSettings.setAuto_phonelink_in_editor(Boolean.toString(prefs.isEnableHyperlink()));
        profileSettings.setSmart_parse(Boolean.toString(prefs.isSmartnessEnabled()));
        profileSettings.setReminder_email(prefs.isEnableNotifyViaEmail() ? 1 : 0);
        profileSettings.setContent_font_size(String.valueOf(prefs.getEditorFontSize()));
        // Without a cover on the default notebook the stored default cover id is sent instead.
        userProfile.setDefault_notebook_cover_image_id(defaultNotebook.getZCover() == null ? prefs.getDefaultCoverIdString() : defaultNotebook.getZCover().getRemoteId());
        userProfile.setDefault_notebook_id(defaultNotebook.getRemoteId());
        userProfile.setExtra_settings(profileSettings);

        RequestBody body = RequestBody.create(MediaType.parse("text/json"), new Gson().toJson(userProfile));
        final Call<APIUserProfileResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .setUserProfile(body, prefs.getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIUserProfileResponse>(context, mExecutor) {
            @Override
            public void success(APIUserProfileResponse userProfileResponse, Headers headers, int statusCode) {
                if (userProfileResponse == null) {
                    return;
                }
                if (userProfileResponse.getCode() == 200) {
                    NoteBookBaseApplication.getInstance().getUserPreferences().setUserProfileSynced(true);
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void failure(APIError apiError) {
                // For these two codes a profile fetch (600) is queued before this upload is retried.
                if (apiError.getCode() == 1045 || apiError.getCode() == 1044) {
                    syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(600, 2));
                    syncHandler.resumeWithFailure(syncItem);
                } else {
                    failureHandle(apiError, syncItem, syncHandler, call);
                }
            }

            @Override
            public void onFailure(Call<APIUserProfileResponse> c, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    public void getUserAccountStatus(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final Call<APIUserAccountStatusResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getUserAccountStatus(NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIUserAccountStatusResponse>(null, mExecutor) {
            @Override
            public void onFailure(Call<APIUserAccountStatusResponse> c, Throwable t) {
                errorHandle(t, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError apiError) {
                failureHandle(apiError, syncItem, syncHandler, call);
            }

            @Override
            public void success(APIUserAccountStatusResponse response, Headers headers, int statusCode) {
                if (response == null || response.getCode() != 200) {
                    syncHandler.resumeWithFailure(syncItem);
                    return;
                }
                UserPreferences prefs = NoteBookBaseApplication.getInstance().getUserPreferences();
                // An expiry time with an inactive account means the email is still unconfirmed.
                if (response.getUnconfirmed_user_expiry_time() != null && !response.isAccount_active()) {
                    boolean expired = true;
                    if (prefs.getAccountCreatedDate() != -1) {
                        int remainingDays = DateUtils.getDayDifference1(new Date(), response.getUnconfirmed_user_expiry_time());
                        int totalDays = DateUtils.getDayDifference1(new Date(prefs.getAccountCreatedDate()), response.getUnconfirmed_user_expiry_time());
                        // The counter is only set while more than 3 days of the window remain;
                        // it steps once per day (86400000 ms).
                        if (remainingDays > 0 && (totalDays - 3) > (totalDays - remainingDays)) {
                            addCounter(prefs, "EMAIL_VERIFICATION_EXPIRY", totalDays - 3, totalDays - remainingDays, 86400000);
                            expired = false;
                        }
                    } else {
                        Log.d("Notes", "Account creation date is empty");
                    }
                    if (expired) {
                        prefs.setEmailVerified(false);
                        ZSyncCapsule capsule = new ZSyncCapsule();
                        capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "EMAIL_VERIFICATION_EXPIRED", "USER"));
                        syncHandler.notify(capsule);
                    }
                } else if (response.isAccount_active()) {
                    // Both verification counters are switched off (the app's counter "active" flag).
                    prefs.setBoolPreference("EMAIL_VERIFICATION_EXPIRYactive", false);
                    prefs.setBoolPreference("EMAIL_VERFICATION_UI_SKIPactive", false);
                    // A stored sync error 1001 is cleared once the account is confirmed active.
                    if (prefs.getSyncErrorCode() == 1001) {
                        prefs.setSyncErrorCode(-1);
                    }
                    prefs.setEmailVerified(true);
                    ZSyncCapsule capsule = new ZSyncCapsule();
                    capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "EMAIL_VERIFIED", "USER"));
                    syncHandler.notify(capsule);
                }
                syncHandler.resume(syncItem, true);
            }
        });
    }

    /**
     * Registers an auto counter (counted with the elapsed-interval difference) under key, as the
     * app's counter preferences hold it; a key already registered, or a start above the limit, is
     * left unchanged.
     */
    private static void addCounter(UserPreferences prefs, String key, int limit, int start, int interval) {
        if (limit < start) {
            return;
        }
        List<String> allCounterKeys = prefs.getCounterKeys() != null ? prefs.getCounterKeys() : new ArrayList<String>();
        if (allCounterKeys.contains(key)) {
            return;
        }
        List<String> autoCounterKeys = prefs.getAutoCounterKeys();
        prefs.setIntPreference(key + "count", start);
        prefs.setIntPreference(key + "limit", limit);
        prefs.setIntPreference(key + "interval", interval);
        prefs.setLongPreference(key + "lastCounted", new Date().getTime());
        autoCounterKeys.add(key);
        prefs.setBoolPreference(key + "autoCount", true);
        prefs.setBoolPreference(key + "active", true);
        prefs.setBoolPreference(key + "countWithDiff", true);
        allCounterKeys.add(key);
        prefs.setCounterKeys(allCounterKeys);
        prefs.setAutoCounterKeys(autoCounterKeys);
    }

    public void updateUserPassword(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final UserPreferences prefs = NoteBookBaseApplication.getInstance().getUserPreferences();
        if (TextUtils.isEmpty(prefs.getOldHashedPassword())) {
            Log.d("SyncManager", "Empty Old Password...");
            syncHandler.resume(syncItem, false);
            return;
        }
        // Sent: old_password, hashed_password, user_salt, password_type, hint, is_app_locked.
        String json = passwordJson(prefs, "code", "status", "server_salt", "is_enabled", "current_password", "message");
        final Call<APIUserPasswordResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .updateUserPassword(RequestBody.create(MediaType.parse("text/json"), json), prefs.getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIUserPasswordResponse>(context, mExecutor) {
            @Override
            public void onFailure(Call<APIUserPasswordResponse> c, Throwable e) {
                errorHandle(e, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError e) {
                if (e.getCode() == 1117) {
                    prefs.setOldHashPassword("");
                    syncHandler.resumeWithFailure(syncItem);
                } else if (e.getCode() == 1118) {
                    Log.d("SyncManager", "Current password invalid on change API, fetch password from server");
                    syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(613, 2));
                    syncHandler.resume(syncItem, false);
                } else {
                    failureHandle(e, syncItem, syncHandler, call);
                }
            }

            @Override
            public void success(APIUserPasswordResponse response, Headers headers, int statusCode) {
                if (response != null && response.getCode() == 200) {
                    prefs.setKdp(response.getHashed_password());
                    prefs.setLockServerSalt(response.getServer_salt());
                    prefs.setUserPasswordSynced(true);
                    prefs.setUserPasswordSettingsSynced(true);
                }
                syncHandler.resume(syncItem, true);
            }
        });
    }

    public void updateUserPasswordSettings(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final UserPreferences prefs = NoteBookBaseApplication.getInstance().getUserPreferences();
        // Sent: current_password and is_app_locked.
        String json = passwordJson(prefs, "code", "status", "message", "old_password", "hashed_password", "user_salt",
                "server_salt", "hint", "password_type", "is_enabled");
        final Call<APIUserPasswordResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .updateUserPasswordSettings(RequestBody.create(MediaType.parse("text/json"), json), prefs.getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIUserPasswordResponse>(context, mExecutor) {
            @Override
            public void onFailure(Call<APIUserPasswordResponse> c, Throwable e) {
                errorHandle(e, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError e) {
                failureHandle(e, syncItem, syncHandler, call);
            }

            @Override
            public void success(APIUserPasswordResponse response, Headers headers, int statusCode) {
                if (response != null && response.getCode() == 200) {
                    prefs.setKdp(response.getHashed_password());
                    prefs.setLockServerSalt(response.getServer_salt());
                    prefs.setUserPasswordSettingsSynced(true);
                }
                syncHandler.resume(syncItem, true);
            }
        });
    }

    /**
     * The stored lock password fields as APIUserPasswordResponse JSON, without the named fields
     * (the old APIUpdatePassword*ExcludeStrategy lists).
     */
    private static String passwordJson(UserPreferences prefs, final String... excluded) {
        final java.util.Set<String> names = new java.util.HashSet<>(java.util.Arrays.asList(excluded));
        APIUserPasswordResponse request = new APIUserPasswordResponse();
        request.setOld_password(prefs.getOldHashedPassword());
        request.setHashed_password(prefs.getLockHashPassword());
        request.setCurrent_password(prefs.getLockHashPassword());
        request.setUser_salt(prefs.getLockUserSalt());
        request.setPassword_type(prefs.getPasswordType());
        request.setHint(prefs.getPasswordHint());
        request.setIs_app_locked(prefs.isAppLockEnable());
        return new GsonBuilder().setExclusionStrategies(new com.google.gson.ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
                return names.contains(f.getName());
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create().toJson(request);
    }

    /**
     * The thumbnail of the user's picture, from the accounts contacts host, saved under profilePic.
     */
    public void getProfilePic(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final String zuid = syncItem.getSyncObject() instanceof String ? (String) syncItem.getSyncObject() : null;
        if (TextUtils.isEmpty(zuid)) {
            Log.d("SyncManager", "ZUID Empty");
            syncHandler.markError(syncItem);
            return;
        }
        syncHandler.resume(syncItem, false);
        String domain = TextUtils.isEmpty(syncItem.getBaseDomain()) ? "zoho.com" : syncItem.getBaseDomain();
        String prefix = syncItem.isPfx() && syncItem.getUrlPrefix() != null ? syncItem.getUrlPrefix() : "";
        String baseUrl = domain.contains("://") ? domain.replaceAll("/+$", "") + "/"
                : String.format(APIConstants.HOST_PROD_PROFILE_PIC, prefix, domain);
        Cloud cloud = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(RestClient.CALLBACK_EXECUTOR)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(RestClient.getGsonObject()))
                .client(RestClient.httpClient(syncItem.getoAuthToken(), null).build())
                .build()
                .create(Cloud.class);
        final Call<ResponseBody> call = cloud.getProfilePic(zuid, "thumb");
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
            @Override
            public void success(ResponseBody response, Headers headers, int statusCode) {
                if (response == null) {
                    return;
                }
                String path = storageUtil.writeProfilePic(response.byteStream(), zuid);
                NoteBookBaseApplication.getInstance().getUserPreferences().setProfilePicPath(path);
                syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "GET_PROFILE_PIC", "USER"));
                syncHandler.notify(syncItem);
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable e) {
                errorHandle(e, syncItem, syncHandler, call);
            }

            @Override
            public void failure(APIError e) {
                failureHandle(e, syncItem, syncHandler, call);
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
