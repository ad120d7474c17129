package com.zoho.notebook.sync.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIDeleteResponse;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APINoteCardResponse;
import com.zoho.notebook.sync.models.VersionNote;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import retrofit2.Call;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;

public class CloudBroker {

    private ZSyncCapsuleHelper syncCapsuleHelper;
    private ZNoteDataHelper noteDataHelper;
    private AccountUtil accountUtil;
    private Context context;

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
                syncHandler.addNewSyncItem(capsule,1);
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
                            syncHandler.addNewSyncItem(capsule, 2);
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
                VersionNote versionNote = NoteBookApplication.getInstance().getVersionNote();
                // The version info is serialized to JSON and then quoted, so the "notes" field
                // carries it as a JSON string rather than a nested object.
                String versionNoteStr = JSONObject.quote(gson.toJson(versionNote)) ;
                // Builds the metadata by formatting, for example
                // {"modified_time":1500000000000,"notes":"{...}","is_locked":false}; the time is
                // the epoch milliseconds of the last modified date.
                String noteMetaData = String.format("{\"modified_time\":%s,\"notes\":%s,\"is_locked\":%s}",note.getLastModifiedDate().getTime(),versionNoteStr,note.isLocked()?"true":"false");
                String zContent = noteDataHelper.getZContent(note);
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
                Call<APINoteCard> noteCall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).updateNote(note.getZNotebook().getRemoteId(), note.getRemoteId(), multiPartBody,accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(noteCall);
                noteCall.enqueue(new APICallback<APINoteCard>(context) {
                    @Override
                    public void success(APINoteCard noteCard, Headers headers) {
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
                                    syncHandler.addNewSyncItem(capsule, 2);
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
                            syncHandler.addNewSyncItem(capsule,2);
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
                            failureHandle(e, syncItem, syncHandler);
                        }
                    }

                    @Override
                    public void onFailure(Call<APINoteCard> call, Throwable t) {
                        // A transport failure stores the stack trace as the error message and
                        // leaves the note at status 4 to be retried.
                        note.setErrorMsg(getStackTrace(t));
                        note.setConstructiveSyncStatus(4);
                        noteDataHelper.saveNote(note);
                        errorHandle(t, syncItem, syncHandler);
                    }
                });
            }
        }
    }

    public void deleteNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null){
            Log.d("SyncManager","ZNote is null");
            syncHandler.markError(syncItem);
        } else {
            noteDataHelper.refreshNote(note);
            // A note that was never created remotely needs no server delete, so it is marked as
            // destructively synced right away.
            if (TextUtils.isEmpty(note.getRemoteId())){
                Log.d("SyncManager","ZNote not yet created on remote.");
                note.setErrorMsg("ZNote not yet created on remote.");
                note.setDestructiveSyncStatus(19);
                noteDataHelper.saveNote(note);
                syncHandler.resume(syncItem,false);
            } else if (!note.getTrashed()){
                Log.d("SyncManager","ZNote trash - false");
                note.setErrorMsg("ZNote trash - false");
                note.setDestructiveSyncStatus(19);
                noteDataHelper.saveNote(note);
                syncHandler.resume(syncItem,false);
            } else if (note.getZNotebook() == null){
                Log.d("SyncManager","ZNotebook is null");
                note.setErrorMsg("ZNotebook is null");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if(TextUtils.isEmpty(note.getZNotebook().getRemoteId())){
                Log.d("SyncManager","ZNotebook ID is empty");
                note.setErrorMsg("ZNotebook ID is empty");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else {
                Call<APIDeleteResponse> noteCall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).deleteNote(note.getZNotebook().getRemoteId(), note.getRemoteId(),accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(noteCall);
                noteCall.enqueue(new APICallback<APIDeleteResponse>(context) {
                    @Override
                    public void success(APIDeleteResponse apiDeleteResponse, Headers headers) {
                        if (!canWrite())
                            return;
                        if (apiDeleteResponse != null){
                            // Any code other than 200 in a non-null response neither completes nor
                            // resumes the capsule.
                            if (apiDeleteResponse.getCode() == 200){
                                note.setDestructiveSyncStatus(19);
                                noteDataHelper.saveNote(note);
                                syncHandler.resume(syncItem, true);
                            }
                        }
                    }

                    @Override
                    public void failure(APIError e) {
                        // These codes are taken to mean the note is already gone or in a deleted
                        // state on the server, so the delete is finished locally.
                        if (e.getCode() == 1050 || e.getCode() == 1058 || e.getCode() == 1060){
                            note.setDestructiveSyncStatus(19);
                            noteDataHelper.saveNote(note);
                            noteDataHelper.markNoteDeleted(note);
                            syncHandler.resume(syncItem,false);
                        } else if (e.getCode() == 1051){
                            noteDataHelper.markNoteRemoved(note);
                            syncHandler.resume(syncItem, false);
                        } else if (e.getCode() == 1081){
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (e.getCode() == 1064){
                            Log.d("SyncManager","Ignoring call on client");
                            note.setDestructiveSyncStatus(19);
                            noteDataHelper.saveNote(note);
                            syncHandler.resume(syncItem,false);
                        } else {
                            note.setErrorMsg(e.getMessage());
                            noteDataHelper.saveNote(note);
                            failureHandle(e, syncItem, syncHandler);
                        }
                    }

                    @Override
                    public void onFailure(Call<APIDeleteResponse> call, Throwable t) {
                        note.setErrorMsg(getStackTrace(t));
                        noteDataHelper.saveNote(note);
                        errorHandle(t, syncItem, syncHandler);
                    }
                });
            }
        }
    }

    public void copyNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null){
            Log.d("SyncManager","ZNote is null");
            syncHandler.markError(syncItem);
        } else {
            noteDataHelper.refreshNote(note);
            if (TextUtils.isEmpty(note.getRemoteId())){
                Log.d("SyncManager","ZNote not yet created on remote.");
                note.setErrorMsg("ZNote not yet created on remote.");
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
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if (note.getPrevnotebook() == null){
                Log.d("SyncManager","Parent ZNotebook is null");
                note.setErrorMsg("Parent ZNotebook is null");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else {
                // The parent notebook is reloaded before its remote id is checked, so the check
                // uses stored data and not a stale object.
                noteDataHelper.refreshNotebook(note.getPrevnotebook()); // re-verifying parent notebook
                if (TextUtils.isEmpty(note.getPrevnotebook().getRemoteId())){
                    Log.d("SyncManager","Parent ZNotebook ID is empty");
                    note.setErrorMsg("Parent ZNotebook ID is empty");
                    noteDataHelper.saveNote(note);
                    syncHandler.markError(syncItem);
                    return;
                }
                // The target is the current notebook; the request goes to the notebook the note
                // was copied from, given by getPrevnotebook.
                String requestJson = "{\"to_notebook_id\":\""+note.getZNotebook().getRemoteId()+"\",\"ids\":[\""+note.getRemoteId()+"\"]}";
                Call<APINoteCardResponse> noteCall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).copyNote(note.getPrevnotebook().getRemoteId(),
                        requestJson, UserPreferences.getInstance().getSyncRegistrationId(), accountUtil.getAuthToken());
                Log.logUrl(noteCall);
                noteCall.enqueue(new APICallback<APINoteCardResponse>(context) {
                    @Override
                    public void success(APINoteCardResponse noteCardResponse, Headers headers) {
                        if (!canWrite())
                            return;
                        if (noteCardResponse != null){
                            if (noteCardResponse.getCode() == 200){
                                // The capsule is resumed before the new remote id is saved; the
                                // first card of the response is used as the id of the copy.
                                syncHandler.resume(syncItem, true);
                                note.setRemoteId(noteCardResponse.getApiNoteCards()[0].getId());
                                noteDataHelper.saveNote(note);
                            }
                        }
                    }

                    @Override
                    public void failure(APIError e) {
                        note.setErrorMsg(e.getMessage());
                        noteDataHelper.saveNote(note);
                        failureHandle(e, syncItem, syncHandler);
                    }

                    @Override
                    public void onFailure(Call<APINoteCardResponse> call, Throwable t) {
                        note.setErrorMsg(getStackTrace(t));
                        noteDataHelper.saveNote(note);
                        errorHandle(t, syncItem, syncHandler);
                    }
                });
            }
        }
    }

}
