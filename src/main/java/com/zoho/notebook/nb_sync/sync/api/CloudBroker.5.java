package com.zoho.notebook.nb_sync.sync.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ResourceDetail;
import com.zoho.notebook.nb_core.sync.SyncType;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncHandler;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.errorhandler.FailureHandler;
import com.zoho.notebook.nb_sync.sync.helper.CloudBrokerHelper;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APIError;
import com.zoho.notebook.nb_sync.sync.models.APIResourceDetailResponse;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Headers;

import retrofit2.Call;

public class CloudBroker {
    public CloudBrokerHelper cloudBrokerHelper;
    public ZSyncCapsuleHelper syncCapsuleHelper;
    public ZNoteDataHelper noteDataHelper;

    public ThreadPoolExecutor mExecutor = null;

    private PaidFrameworkUtils mPaidFrameworkUtils;
    private PrivateShareDataHelper privateShareDataHelper;

    public final Context context;

    public FailureHandler failureHandler;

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

}
