package com.zoho.notebook.sync.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.a.f;
import com.google.a.g;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentBase;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentBaseExcludeStrategy;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentRecipe;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APIResourceResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.utils.bookmark_card.BookmarkUtils;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CloudBroker {
    private ZSyncCapsuleHelper syncCapsuleHelper;
    private ZNoteDataHelper noteDataHelper;
    private AccountUtil accountUtil;
    private StorageUtils storageUtil;

    private Context context;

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
            b_2<APINoteCard> apiNoteCardCall = RestClient
                    .cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(),syncItem.getoAuthToken())
                    .getNoteDetail(
                    note.getZNotebook().getRemoteId(),
                    note.getRemoteId(),
                    accountUtil.getAuthToken(),
                    UserPreferences.getInstance().getSyncRegistrationId());
            Log.logUrl(apiNoteCardCall);
            apiNoteCardCall.a(new APICallback<APINoteCard>(context) {
                @Override
                public void success(APINoteCard apiNoteCard, Headers headers) {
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
                                    newNote = noteDataHelper.copy(newNote, apiNoteCard);
                                }else{
                                    // A reminder fetch (321) is only queued for a note created
                                    // here; a note already stored locally does not trigger one.
                                    newNote = noteDataHelper.createNote(apiNoteCard, false);
                                    if(apiNoteCard.isReminder_available()){
                                        ZSyncCapsule capsule=syncCapsuleHelper
                                                .getSyncCapsule(
                                                        321,
                                                        newNote.getId().longValue(),
                                                        1);
                                        syncHandler.addNewSyncItem(capsule, 1);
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
                                    syncHandler.addNewSyncItem(capsule, 2);
                                }

                                if(newNote.getZNoteTypeTemplate().getType().equals("note/bookmark")){
                                    // The bookmark smart content comes from the note description
                                    // HTML; if it cannot be parsed, the stored bookmark file and
                                    // short content stay unchanged.
                                    ZSmartContentBase smartContent=new BookmarkUtils().getSmartContentBaseFromHTML(apiNoteCard.getDescription());
                                    if(smartContent!=null){
                                        String json=new BookmarkUtils().getJsonFromBookmarkSmartContent(smartContent);
                                        new BookmarkUtils().writeBookmarkContent(context,newNote,json);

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
                                        syncHandler.addNewSyncItem(capsule, 2);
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
                                            ZResource newResource=noteDataHelper.createResource(apiResourceResponse, newNote);
                                            // For file notes every new resource is queued for
                                            // download, whatever its size; other notes only queue
                                            // resources under 1000000 bytes here.
                                            if(newResource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")){
                                                ZSyncCapsule capsule = new ZSyncCapsule();
                                                capsule.setSyncType(400);
                                                capsule.setSyncObject(newResource);
                                                capsule.setModelId(newResource.getId());
                                                syncHandler.addNewSyncItem(capsule, 2);
                                            }else if (newResource.getFileSize() < 1000000) {
                                                ZSyncCapsule capsule = new ZSyncCapsule();
                                                capsule.setSyncType(400);
                                                capsule.setSyncObject(newResource);
                                                capsule.setModelId(newResource.getId());
                                                syncHandler.addNewSyncItem(capsule, 2);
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
                                                syncHandler.addNewSyncItem(imageCapsule, 2);
                                            }
                                        } else {
                                            noteDataHelper.copyResource(apiResourceResponse,zResource);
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
                                                syncHandler.addNewSyncItem(capsule, 2);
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
                        failureHandle(error, syncItem, syncHandler);
                    }
                }

                @Override
                public void onFailure(b_2<APINoteCard> call, Throwable t) {
                    errorHandle(t, syncItem, syncHandler);
                }
            });
        }

    }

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
                b_2<APIJSONResponse> generateResponseCall = RestClient
                        .cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(),syncItem.getoAuthToken())
                        .generateSmartContent(
                        note.getZNotebook().getRemoteId(),
                        note.getRemoteId(),
                        accountUtil.getAuthToken(),
                        UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(generateResponseCall);
                generateResponseCall.a(new APICallback<APIJSONResponse>(context) {
                    @Override
                    public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                        errorHandle(t, syncItem, syncHandler);
                    }

                    @Override
                    public void failure(APIError error) {
                        failureHandle(error, syncItem, syncHandler);
                    }

                    @Override
                    public void success(APIJSONResponse apijsonResponse, Headers headers) {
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
                    f gsonForBaseFilter = new g().a(new ZSmartContentBaseExcludeStrategy()).a();
                    ZSmartContentRecipe smartContentRecipe=gsonForBaseFilter.a(json,ZSmartContentRecipe.class);
                    json=gsonForBaseFilter.a(smartContentRecipe);

                    RequestBody body = RequestBody.a(MediaType.a("text/json"), json);
                    Map<String,RequestBody> bodyMap=new HashMap<>();
                    // The server reads the content from the multipart part named "JSONString".
                    bodyMap.put("JSONString",body);

                    b_2<APIJSONResponse> updateResponseCall = RestClient
                            .cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(),syncItem.getoAuthToken())
                            .updateSmartContent(
                            note.getZNotebook().getRemoteId(),
                            note.getRemoteId(),
                            bodyMap,
                            accountUtil.getAuthToken(),
                            UserPreferences.getInstance().getSyncRegistrationId());
                    Log.logUrl(updateResponseCall);
                    updateResponseCall.a(new APICallback<APIJSONResponse>(context) {
                        @Override
                        public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                            errorHandle(t, syncItem, syncHandler);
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
                                failureHandle(error, syncItem, syncHandler);
                            }
                        }

                        @Override
                        public void success(APIJSONResponse apijsonResponse, Headers headers) {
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

}
