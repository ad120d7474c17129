package com.zoho.notebook.nb_sync.sync.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.db.app.entity.ZPublicCover;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.utils.URLUtil;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncHandler;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APIError;
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse;
import com.zoho.notebook.nb_sync.sync.models.APIUDSRequest;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.SSLException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class CloudBroker {
    public final Context context;
    public ZNoteDataHelper noteDataHelper;
    public ZSyncCapsuleHelper syncCapsuleHelper;
    public ThreadPoolExecutor mExecutor = null;
    private StorageUtils storageUtil;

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
}
