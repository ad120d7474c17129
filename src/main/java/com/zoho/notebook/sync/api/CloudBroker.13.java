package com.zoho.notebook.sync.api;

import android.content.Context;
import android.text.TextUtils;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentBase;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.helper.CloudBrokerHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.APINoteBook;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APIResourceResponse;
import com.zoho.notebook.sync.models.APISyncItemsResponse;
import com.zoho.notebook.sync.models.APITrashResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.utils.bookmark_card.BookmarkUtils;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Headers;

public class CloudBroker {

    private ZSyncCapsuleHelper syncCapsuleHelper;
    private Context context;
    private ZNoteDataHelper noteDataHelper;
    private AccountUtil accountUtil;
    private CloudBrokerHelper cloudBrokerHelper;

    public void getSyncItems(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // An empty registration id is replaced with "default" only in the JSON body; the header
        // argument still reads the stored value, which may be empty.
        String regstrationId = UserPreferences.getInstance().getSyncRegistrationId();
        if (TextUtils.isEmpty(regstrationId)) {
            regstrationId = "default";
        }
        // The body is built by string concatenation, so the registration id is inserted as is
        // without JSON escaping.
        String body = "{\"last_event_time\":" + UserPreferences.getInstance().getLastSyncTime() +
                ",\"registration_id\":\"" + regstrationId + "\"}";
        // Robot-triggered syncs are dropped when the previous start was under 5000 ms ago, in
        // either direction, so a clock moved backwards also counts as too quick; user-triggered
        // syncs always go ahead.
        if (syncItem.getRobot()) {
            long diff = Math.abs(UserPreferences.getInstance().getLastSyncStartTime() - new Date().getTime());
            if (Math.abs(UserPreferences.getInstance().getLastSyncStartTime() - new Date().getTime()) < 5000) {  // 5 seconds
                Log.d("SyncManager", "Too Quick to start sync: " + diff);
                syncHandler.resume(syncItem, false);
                return;
            }
        }
        // The start time is saved before the request is sent, so the throttle above also covers a
        // request that is still in flight.
        UserPreferences.getInstance().saveLastSyncStartTime(new Date().getTime());
        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket("", "START", "SYNC"));
        syncHandler.notify(syncItem);
        b_2<APISyncItemsResponse> call = RestClient.cloud(syncItem.getUrlPrefix(),
                syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getSyncItems(accountUtil.getAuthToken(), body, UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APISyncItemsResponse>(context) {
            @Override
            public void onFailure(b_2<APISyncItemsResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void success(APISyncItemsResponse response, Headers headers) {
                // Once writing is not allowed, the response is ignored and the sync handler is
                // never resumed for this item.
                if (!CloudBroker.this.canWrite()) {
                    return;
                }
                // A null response resumes nothing, leaving the item pending.
                if (response != null) {
                    if (response.getCode() == 200) {
                        UserPreferences.getInstance().saveSyncEnabled(true);
                        // Error 1001 is stored when the server rejects sync for this reason; the
                        // first 200 afterwards clears it and sends a separate EMAIL_VERIFIED
                        // notification.
                        if (UserPreferences.getInstance().getSyncErrorCode() == 1001) {
                            UserPreferences.getInstance().saveSyncErrorCode(0);
                            ZSyncCapsule capsule = new ZSyncCapsule();
                            capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "EMAIL_VERIFIED", "USER"));
                            syncHandler.notify(capsule);
                        }
                        if (response.getCloudSyncItemses() != null) {
                            // A non-empty batch queues a follow-up sync item of type 901 with
                            // priority 2 so further changes are pulled after this batch.
                            if (response.getCloudSyncItemses().length != 0) {
                                syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(901, 5), 2);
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
                                UserPreferences.getInstance().saveLastSyncTime(response.getLastSyncTime());
                            }
                            // The display time is updated even when the batch is empty, but only
                            // when the items array is present.
                            UserPreferences.getInstance().saveLastSyncTimeToShow(new Date().getTime());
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
                    syncHandler.addNewSyncItem(capsule, 2);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1001) {
                    // Error 1001 is remembered so a later successful sync can announce the change;
                    // this attempt is resumed as unsuccessful.
                    UserPreferences.getInstance().saveSyncErrorCode(1001);
                    syncHandler.resume(syncItem, false);
                } else {
                    CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                }
            }
        });
    }

    public void getTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        int limit = 50;
        // A stored offset of -1 is read as the first page, offset 0; pages are requested 50 items
        // at a time.
        int offset = UserPreferences.getInstance().getTrashOffset() == -1 ? 0 : UserPreferences.getInstance().getTrashOffset();
        b_2<APITrashResponse> call = RestClient.cloud(syncItem.getUrlPrefix(),
                syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getTrash(accountUtil.getAuthToken(), limit, offset, UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APITrashResponse>(context) {
            @Override
            public void onFailure(b_2<APITrashResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void success(APITrashResponse response, Headers headers) {
                if (!CloudBroker.this.canWrite()) {
                    return;
                }
                if (response != null) {
                    if (response.getCode() == 200) {
                        ZNotebook notebook;
                        List<Long> baseUnifiedIds = new ArrayList<>();
                        List<Long> notebookIds = new ArrayList<>();
                        List<Long> groupAndNoteIds = new ArrayList<>();
                        if (response.getApiNoteBooks() != null) {
                            for (APINoteBook apiNoteBook : response.getApiNoteBooks()) {
                                notebook = noteDataHelper.getNoteBookForRemoteId(apiNoteBook.getId());
                                if (notebook == null) {
                                    notebook = noteDataHelper.createNotebook(apiNoteBook);
                                    // A notebook first seen through the trash listing is created
                                    // locally and marked trashed before saving.
                                    notebook.setTrashed(true);
                                    noteDataHelper.saveNoteBook(notebook);
                                } else {
                                    noteDataHelper.copy(notebook, apiNoteBook);
                                }
                                notebookIds.add(notebook.getId());
                            }
                        }

                        if (response.getNoteCards() != null) {
                            ZNote note;
                            for (APINoteCard apiNoteCard : response.getNoteCards()) {
                                if (apiNoteCard.isCollection()) {
                                    ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForRemoteId(apiNoteCard.getCollection_id());
                                    if (noteGroup == null) {
                                        // A collection unknown locally is created as trashed and a
                                        // type 509 item is queued for it.
                                        noteGroup = noteDataHelper.createTrashedNoteGroup(apiNoteCard);
                                        ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                        syncCapsule.setSyncType(509);
                                        syncCapsule.setSyncObject(noteGroup);
                                        syncCapsule.setModelId(noteGroup.getId());
                                        syncHandler.addNewSyncItem(syncCapsule, 2);
                                    } else {
                                        // A known collection is marked deleted together with each
                                        // of its notes.
                                        noteDataHelper.markNoteGroupDeleted(noteGroup);
                                        for (ZNote zNote : noteGroup.getNotes()) {
                                            noteDataHelper.markNoteDeleted(zNote);
                                        }
                                    }
                                    groupAndNoteIds.add(noteGroup.getId());
                                } else {
                                    note = noteDataHelper.getNoteForRemoteId(apiNoteCard.getId());
                                    ZNotebook temp = noteDataHelper.getNoteBookForRemoteId(apiNoteCard.getNotebook_id());
                                    // When the note's notebook is missing locally, a placeholder
                                    // notebook is created from its remote id and a type 107 item
                                    // is queued to fill it in.
                                    if (temp == null) {
                                        // Unable to get notebook
                                        notebook = noteDataHelper.createNotebook(apiNoteCard.getNotebook_id());
                                        ZSyncCapsule syncCapsule = syncCapsuleHelper.getSyncCapsule(107,
                                                notebook.getId(), 5);
                                        syncHandler.addNewSyncItem(syncCapsule, 2);

                                    }
                                    if (note == null) {
                                        note = noteDataHelper.createTrashedNote(apiNoteCard);
                                    } else {
                                        // The trashed flag is forced on the API card before
                                        // copying, so an existing local note always ends up
                                        // trashed.
                                        apiNoteCard.setIs_trashed(true);
                                        noteDataHelper.copy(note, apiNoteCard);
                                    }
                                    // Bookmark notes rebuild their smart content from the HTML
                                    // description, and the URL becomes the short content.
                                    if (note.getZNoteTypeTemplate().getType().equals("note/bookmark")) {
                                        ZSmartContentBase base = new BookmarkUtils().getSmartContentBaseFromHTML(apiNoteCard.getDescription());
                                        String jsonContent = new BookmarkUtils().getJsonFromBookmarkSmartContent(base);
                                        new BookmarkUtils().writeBookmarkContent(CloudBroker.this.context, note, jsonContent);
                                        note.setShortContent(base.getUrl());
                                        noteDataHelper.saveNote(note);
                                    }
                                    // A note inside a group contributes the group's id rather than
                                    // its own, so the same group id can appear more than once.
                                    if (note.getZNoteGroup() != null) {
                                        groupAndNoteIds.add(note.getZNoteGroup().getId());
                                    }
                                    boolean isThumbdownloaded = false;
                                    if (apiNoteCard.getEmbed_resources() != null) {
                                        ZResource resource;
                                        int order = 0;
                                        for (int i = 0; i < apiNoteCard.getEmbed_resources().length; i++) {
                                            APIResourceResponse embeded = apiNoteCard.getEmbed_resources()[i];
                                            ZResource temp1 = noteDataHelper.getResourceForRemoteId(embeded.getResource_id());
                                            // Only resources not already stored locally are
                                            // created; order counts just those new ones, starting
                                            // at 1.
                                            if (temp1 == null) {
                                                order++;
                                                embeded.setOrder(order);
                                                resource = noteDataHelper.createResource(embeded, note);
                                                if (ZResource.isImage(resource.getMimeType())) {
                                                    // At most one thumbnail download, type 403, is
                                                    // queued per note: for the first new image resource.
                                                    if (!isThumbdownloaded) {
                                                        isThumbdownloaded = true;
                                                        ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                                        syncCapsule.setSyncType(403);
                                                        syncCapsule.setSyncObject(resource);
                                                        syncCapsule.setModelId(resource.getId());
                                                        syncHandler.addNewSyncItem(syncCapsule, 2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // -999 separates the notebook ids from the group and note ids
                        baseUnifiedIds.addAll(notebookIds);
                        baseUnifiedIds.add(-999l);
                        baseUnifiedIds.addAll(groupAndNoteIds);

                        // The saved offset is the count of items handled in this page only, not a
                        // running total, so the next fetch starts from that count rather than
                        // advancing past earlier pages.
                        UserPreferences.getInstance().saveTrashOffset(notebookIds.size() + groupAndNoteIds.size());

                        syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(baseUnifiedIds, "FETCH", "TRASH"));
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                CloudBroker.this.failureHandle(error, syncItem, syncHandler);
            }
        });
    }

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
            public void onDone(int type, Object object) {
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
                            CloudBroker.this.failureHandle(error, syncItem, syncHandler);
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
                        errorHandle(throwable, syncItem, syncHandler);
                        break;

                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        deleteFromTrash(note.getRemoteId(), deleteRestoreCallback, syncItem);
    }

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
            public void onDone(int type, Object object) {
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
                            CloudBroker.this.failureHandle(error, syncItem, syncHandler);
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
                        errorHandle(throwable, syncItem, syncHandler);
                        break;

                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        deleteFromTrash(notebook.getRemoteId(), deleteRestoreCallback, syncItem);
    }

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
            public void onDone(int type, Object object) {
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
                            CloudBroker.this.failureHandle(error, syncItem, syncHandler);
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
                        errorHandle(throwable, syncItem, syncHandler);
                        break;

                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        deleteFromTrash(noteGroup.getRemoteId(), deleteRestoreCallback, syncItem);
    }

    // Result codes: -1 success, -2 unexpected response code, 0 call error, 1 API failure
    private void deleteFromTrash(String id, final DeleteRestoreCallback callback, ZSyncCapsule syncCapsule) {
        b_2<APIJSONResponse> call = RestClient.cloud(syncCapsule.getUrlPrefix(),
                syncCapsule.getBaseDomain(), syncCapsule.isPfx(), syncCapsule.getoAuthToken())
                .deleteFromTrash(id, accountUtil.getAuthToken(),
                        UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APIJSONResponse>(context) {
            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                callback.onDone(0, t);
            }

            @Override
            public void success(APIJSONResponse response, Headers headers) {
                // If writing is not allowed the callback is never called, so the waiting item is
                // not resumed.
                if (!CloudBroker.this.canWrite()) {
                    return;
                }
                // A null response also skips the callback.
                if (response != null) {
                    if (response.getCode() == 200) {
                        callback.onDone(-1, null);
                    } else {
                        callback.onDone(-2, null);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                callback.onDone(1, error);
            }
        });
    }

    /**
     * The type argument holds the result codes of deleteFromTrash; the object is an APIError for
     * 1, a Throwable for 0, and null otherwise.
     */
    public interface DeleteRestoreCallback {
        void onDone(int type, Object object);
    }

}
