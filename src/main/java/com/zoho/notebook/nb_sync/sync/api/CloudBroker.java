package com.zoho.notebook.nb_sync.sync.api;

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
}
