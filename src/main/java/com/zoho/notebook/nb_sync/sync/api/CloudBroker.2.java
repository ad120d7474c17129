package com.zoho.notebook.nb_sync.sync.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartType;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncHandler;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.errorhandler.FailureHandler;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APIError;
import com.zoho.notebook.nb_sync.sync.models.APINoteCard;
import com.zoho.notebook.nb_sync.sync.models.APINoteCardResponse;
import com.zoho.notebook.nb_sync.sync.models.APISmartContent;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class CloudBroker {

    public final Context context;
    public ThreadPoolExecutor mExecutor = null;
    public ZNoteDataHelper noteDataHelper;
    public ZSyncCapsuleHelper syncCapsuleHelper;

    public FailureHandler failureHandler;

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

}
