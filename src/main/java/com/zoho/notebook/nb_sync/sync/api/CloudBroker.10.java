package com.zoho.notebook.nb_sync.sync.api;

import android.content.Context;
import android.text.TextUtils;

import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncHandler;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APIError;
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class CloudBroker {

    public final Context context;
    private final AppPreferences appPreferences;
    public ZNoteDataHelper noteDataHelper;
    public ThreadPoolExecutor mExecutor = null;
    public ZSyncCapsuleHelper syncCapsuleHelper;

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
