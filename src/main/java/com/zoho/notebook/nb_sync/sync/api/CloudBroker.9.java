package com.zoho.notebook.nb_sync.sync.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncHandler;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APIError;
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse;
import com.zoho.notebook.nb_sync.sync.models.APIWriterResponse;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CloudBroker {
    public ThreadPoolExecutor mExecutor = null;

    public AccountUtil accountUtil;
    public ZNoteDataHelper noteDataHelper;
    public ZSyncCapsuleHelper syncCapsuleHelper;

    private final AppPreferences appPreferences;
    public final Context context;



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
}
