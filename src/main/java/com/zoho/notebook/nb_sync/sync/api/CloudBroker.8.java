package com.zoho.notebook.nb_sync.sync.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZAssociation;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncHandler;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.errorhandler.FailureHandler;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APICustomSortResponse;
import com.zoho.notebook.nb_sync.sync.models.APIError;
import com.zoho.notebook.nb_sync.sync.models.APIMoveRequestParam;
import com.zoho.notebook.nb_sync.sync.models.APINoteCard;
import com.zoho.notebook.nb_sync.sync.models.ResourceOrder;
import com.zoho.notebook.nb_sync.sync.models.UpdateNoteInputParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CloudBroker {

    public final Context context;
    public ZNoteDataHelper noteDataHelper;
    public ZSyncCapsuleHelper syncCapsuleHelper;
    public FailureHandler failureHandler;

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

}
