package com.zoho.notebook.sync.api;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.models.ResourceDetail;
import com.zoho.notebook.service.AudioBitmapIntentService;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIResourceDetailResponse;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.NetworkUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.io.File;

import okhttp3.Headers;
import okhttp3.ResponseBody;

public class CloudBroker {

    private Context context;

    private ZNoteDataHelper noteDataHelper;
    private ZSyncCapsuleHelper syncCapsuleHelper;
    private AccountUtil accountUtil;
    private StorageUtils storageUtil;

    /**
     * Checks the server state of a resource and applies a delete, edit or rename locally. The
     * resource, its note and its notebook must all exist and have remote ids, or the item is
     * marked as an error.
     */
    public void getResourceDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // Each entity is refreshed from the database before its remote id is checked, so the ids
        // sent to the server are the stored values.
        final ZResource resource = noteDataHelper.getResourceForId(syncItem.getModelId());
        if (resource == null) {
            Log.d("SyncManager","Resource is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshResource(resource);

        if (TextUtils.isEmpty(resource.getRemoteId())) {
            Log.d("SyncManager","Resource ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if (resource.getZNote() == null) {
            Log.d("SyncManager","ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNote(resource.getZNote());

        if (TextUtils.isEmpty(resource.getZNote().getRemoteId())) {
            Log.d("SyncManager","ZNote ID is empty");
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
            Log.d("SyncManager","ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        b_2<APIResourceDetailResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getResourceDetail(resource.getZNote().getZNotebook().getRemoteId(), resource.getZNote().getRemoteId(),resource.getRemoteId(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());

        Log.logUrl(call);

        call.a(new APICallback<APIResourceDetailResponse>(context) {
            @Override
            public void onFailure(b_2<APIResourceDetailResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void success(APIResourceDetailResponse apiResourceDetailResponse, Headers headers) {
                // With a null body, or when canWrite() is false, neither resume nor
                // resumeWithFailure is called for the item.
                if (canWrite() && null != apiResourceDetailResponse) {
                    if (apiResourceDetailResponse.getCode() == 200) {

                        ResourceDetail resourceDetail = new ResourceDetail();

                        resourceDetail.setFileName(apiResourceDetailResponse.getName());
                        // setActive receives true when the resource is deleted or trashed.
                        resourceDetail.setActive(apiResourceDetailResponse.isdeleted()||apiResourceDetailResponse.istrashed());
                        resourceDetail.setVersion(apiResourceDetailResponse.getDocs_version_id());
                        boolean update = false;

                        // A deleted or trashed resource has its local file removed. A follow-up
                        // item with type 309 and value 5 for the owning note is queued with value
                        // 2.
                        if (apiResourceDetailResponse.isdeleted()||apiResourceDetailResponse.istrashed()) {
                            storageUtil.deleteFile(resource.getPath());
                            ZSyncCapsule pushItem = syncCapsuleHelper.getSyncCapsule(309, resource.getZNote().getId(), 5);
                            syncHandler.addNewSyncItem(pushItem, 2);
                            update = true;
                        } else {
                            // Edited takes precedence over renamed. Status 8004 is stored, and the
                            // content itself is not downloaded here.
                            if (apiResourceDetailResponse.isedited()) {
                                resource.setStatus(8004);
                                update = true;
                            } else if (apiResourceDetailResponse.isrenamed()) {
                                resource.setFileName(CommonUtils.getValidFileName(apiResourceDetailResponse.getName()));
                                String updatedPath = storageUtil.getStoragePath() + File.separator + resource.getZNote().getName() + File.separator + resource.getName() + File.separator + resource.getFileName();
                                storageUtil.renameFile(resource.getPath(), updatedPath);
                                resource.setPath(updatedPath);
                                update = true;
                            }
                        }
                        // The server version is stored and the resource saved on every 200
                        // response, even when nothing changed locally.
                        resource.setVersion(apiResourceDetailResponse.getDocs_version_id());
                        noteDataHelper.saveResource(resource);
                        // Only changed resources emit the download-finished notification and a
                        // success packet. An unchanged one is resumed with the packet it came
                        // with.
                        if (update) {
                            ZSyncCapsule zSyncCapsuleNotify = new ZSyncCapsule();
                            zSyncCapsuleNotify.setCloudSyncPacket(syncCapsuleHelper
                                    .getDownloadFinishedPacket(resourceDetail, "UPDATE", "RESOURCE"));
                            syncHandler.notify(zSyncCapsuleNotify);
                            syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(resource.getRemoteId(), "UPDATE", "RESOURCE"));
                        }
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }


                }
            }
        });


    }

    /**
     * Downloads a resource's content into local storage and updates its status, path, preview and
     * note snapshots. It uses the same preconditions as getResourceDetail.
     */
    public void getResource(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZResource resource = noteDataHelper.getResourceForId(syncItem.getModelId());
        if (resource == null) {
            Log.d("SyncManager", "Resource is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshResource(resource);

        if (TextUtils.isEmpty(resource.getRemoteId())) {
            Log.d("SyncManager", "Resource ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if (resource.getZNote() == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNote(resource.getZNote());

        if (TextUtils.isEmpty(resource.getZNote().getRemoteId())) {
            Log.d("SyncManager", "ZNote ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if (resource.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNotebook(resource.getZNote().getZNotebook());

        if (TextUtils.isEmpty(resource.getZNote().getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        // Status 8002 means the resource is already marked downloaded, so the item is released as
        // successful without any network call.
        if (resource.getStatus() == 8002) {
            Log.d("SyncManager", "Already downloaded.");

            syncHandler.resume(syncItem, true);
            return;
        }

        if (ZResource.isImage(resource.getMimeType())) {
            // On a non-Wi-Fi network each kind of media is skipped unless its own data preference
            // allows it. A skip resumes the queue with failure instead of marking an error.
            if (!UserPreferences.getInstance().getPreferredDownloadPhotoOnData() && !new NetworkUtil(context).isOnlineOnWifi()) {
                Log.d("SyncManager", "On Data Network, photo download skipped.");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
        } else if(ZResource.isAudio(resource.getMimeType())) {
            if (!UserPreferences.getInstance().getPreferredDownloadAudioOnData() && !new NetworkUtil(context).isOnlineOnWifi()) {
                Log.d("SyncManager", "On Data Network, audio download skipped.");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
        } else if ( !ZResource.isImage(resource.getMimeType()) && !ZResource.isAudio(resource.getMimeType()) && ZResource.isSupportedMimeType(resource.getMimeType())) {
            if (!UserPreferences.getInstance().getPreferredDownloadFilesOnData() && !new NetworkUtil(context).isOnlineOnWifi()) {
                Log.d("SyncManager", "On Data Network, file download skipped.");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
        }

        syncItem.setCloudSyncPacket(
                syncCapsuleHelper
                        .getDownloadStartedPacket(String.valueOf(resource.getId()),
                                "DOWNLOAD",
                                "RESOURCE"));

        syncHandler.notify(syncItem);

        // The resource is marked 8000 and saved before the request starts, so the stored status
        // reflects an in-flight download even if the app stops midway.
        resource.setStatus(8000);
        noteDataHelper.saveResource(resource);

        final boolean[] sendResumeSignal = {false};

        b_2<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), new RestClient.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Progress is a whole percentage; with bytesRead 512 of contentLength 1024 it
                // gives 50. A contentLength of zero or less makes the float division give
                // infinity, NaN or a negative value instead of a range from 0 to 100.
                int progress = (int) (((float) bytesRead / (float) contentLength) * 100);

                // The queue is released only once, on the first update past 1%, so the download
                // keeps running while other sync items proceed. The one-element array is a mutable
                // flag that the anonymous listener can set.
                if (progress > 1) {
                    if (!sendResumeSignal[0]) {
                        sendResumeSignal[0] = true;
                        syncHandler.resume(syncItem, true);
                    }
                }

                syncItem.setCloudSyncPacket(
                        syncCapsuleHelper
                                .getDownloadInProgressPacket(String.valueOf(resource.getId()),
                                        "DOWNLOAD",
                                        "RESOURCE",
                                        progress));

                syncHandler.notify(syncItem);

                // Status 8002 is written here as soon as the stream reports completion, before
                // success() has written the file to disk. A later call sees 8002 at the early
                // return above and skips the item.
                if (progress >= 100 || done) {
                    resource.setStatus(8002);
                    noteDataHelper.saveResource(resource);
                }
            }
        }, syncItem.getoAuthToken()).getResource(resource.getZNote().getZNotebook().getRemoteId(), resource.getZNote().getRemoteId(), resource.getRemoteId(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());

        Log.logUrl(call);

        call.a(new APICallback<ResponseBody>(context) {
            @Override
            public void onFailure(b_2<ResponseBody> call, Throwable t) {
                // Transport failures reset the status from 8000 to 8004, which keeps the resource
                // from staying marked as downloading.
                resource.setStatus(8004);
                noteDataHelper.saveResource(resource);
                errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError error) {
                // Codes 1052, 1054, 1068 and 1069 all end with status 8009 and resume(false)
                // without going through failureHandle. Every other code sets 8004 and takes the
                // general failure path.
                if (error.getCode() == 1052) {
                    resource.setStatus(8009);
                    noteDataHelper.saveResource(resource);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1069 || error.getCode() == 1054) {
                    resource.setStatus(8009);
                    noteDataHelper.saveResource(resource);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1068) {
                    // Both branches for 1068 do the same thing, so the template type does not
                    // change the outcome.
                    if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")) {
                        resource.setStatus(8009);
                        noteDataHelper.saveResource(resource);
                        syncHandler.resume(syncItem, false);
                    } else {
                        resource.setStatus(8009);
                        noteDataHelper.saveResource(resource);
                        syncHandler.resume(syncItem, false);
                    }
                } else {
                    resource.setStatus(8004);
                    noteDataHelper.saveResource(resource);
                    failureHandle(error, syncItem, syncHandler);
                }
            }

            @Override
            public void success(final ResponseBody responseBody, final Headers headers) {
                if (canWrite() && null != responseBody) {

                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {

                            try {
                                String headerResponse = headers.a("Content-Disposition");
                                // The Content-Disposition header is split on "=" and element 1 is
                                // used as the file name. A missing header throws
                                // NullPointerException, and a header with no "=" throws
                                // ArrayIndexOutOfBounds. Both are rethrown from doInBackground.
                                String[] headerList = headerResponse.split("=");
                                resource.setFileName(CommonUtils.getValidFileName(headerList[1]));
                                String serverMimeType = responseBody.contentType().toString();
                                // When the server's content type differs from the stored one, the
                                // type is taken from the file name's extension instead. An empty
                                // lookup result keeps the old mime type.
                                if (!resource.getMimeType().equals(serverMimeType)) {
                                    String resourceName = headerList[1];
                                    String extension = FileCardUtils.getExtensionFromPath(resourceName);
                                    String updatedMimeType = ZResource.getMimeTypeForExtension(extension, "getResource");
                                    if (!TextUtils.isEmpty(updatedMimeType)) {
                                        resource.setMimeType(updatedMimeType);
                                    }
                                }
                                if (ZResource.isImage(resource.getMimeType())) {
                                    try {
                                        // The image subtype, the part after "/" (for example "png"
                                        // from "image/png"), becomes the file extension and picks
                                        // the preview mode.
                                        String imageType = responseBody.contentType().toString().split("/")[1];
                                        noteDataHelper.refreshNote(resource.getZNote());
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), imageType);
                                        String downloadedPath = storageFile.getAbsolutePath();

                                        storageUtil.writeImage(responseBody.byteStream(), downloadedPath, new StorageUtils.FileWriteCallback() {
                                            @Override
                                            public void onProgress(int progress) {

                                            }
                                        });

                                        resource.setPath(downloadedPath);

                                        boolean isPng = imageType.equals("png");
                                        if (isPng) {
                                            // The final boolean differs between PNG (true) and
                                            // JPEG (false). The preview is written next to the
                                            // original as "<path>_preview.<type>".
                                            noteDataHelper.generateThumbImage(new File(downloadedPath), new File(downloadedPath+"_preview."+imageType), DisplayUtils.getDisplayWidth(context), DisplayUtils.getDisplayHeight(context),true);
                                        }

                                        boolean isJpeg = imageType.equals("jpg") || imageType.equals("jpeg");
                                        if (isJpeg) {
                                            noteDataHelper.generateThumbImage(new File(downloadedPath), new File(downloadedPath+"_preview."+imageType), DisplayUtils.getDisplayWidth(context), DisplayUtils.getDisplayHeight(context),false);
                                        }

                                        // The preview path is set for every image type, even when
                                        // no preview was generated, as happens for subtypes other
                                        // than png, jpg and jpeg.
                                        resource.setPreviewPath(downloadedPath+"_preview."+imageType);
                                        // The note's grid and list snapshots are only filled when
                                        // the note has none yet. Setting them marks the note dirty
                                        // so it is saved and pushed back.
                                        if (TextUtils.isEmpty(resource.getZNote().getSnapshotSourceForGrid())) {
                                            resource.getZNote().setSnapshotSourceForGrid(downloadedPath);
                                            resource.getZNote().setSnapshotSourceForListPortrait(downloadedPath);
                                            resource.getZNote().setSnapshotSourceForListLandscape(downloadedPath);
                                            resource.getZNote().setDirty(true);
                                        }
                                        noteDataHelper.saveNote(resource.getZNote());
                                        noteDataHelper.saveResource(resource);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (ZResource.isAudio(resource.getMimeType())) {
                                    String downloadedPath;

                                    // Audio needs a content type to choose the extension. If it is
                                    // missing, the task ends without a finished packet or a
                                    // resume.
                                    if(null == responseBody.contentType()){
                                        return null;
                                    }

                                    String resourceType = responseBody.contentType().toString().split("/")[1];

                                    if (TextUtils.isEmpty(resourceType)){
                                        return null;
                                    }

                                    // For octet-stream the extension comes from the stored mime
                                    // type's subtype. For "quicktime" the file is stored as m4a.
                                    // Any other subtype is used as the extension as-is.
                                    if (resourceType.equals("octet-stream")) {
                                        String wavType = resource.getMimeType().split("/")[1];
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), wavType);
                                        downloadedPath = storageFile.getAbsolutePath();
                                    } else if (resourceType.equals("quicktime")) {
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), "m4a");
                                        downloadedPath = storageFile.getAbsolutePath();
                                    } else {
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), resourceType);
                                        downloadedPath = storageFile.getAbsolutePath();
                                    }
                                    storageUtil.writeImage(responseBody.byteStream(), downloadedPath, new StorageUtils.FileWriteCallback() {
                                        @Override
                                        public void onProgress(int progress) {

                                        }
                                    });
                                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                    mmr.setDataSource(downloadedPath);
                                    String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                    // Duration is in milliseconds and is only set when the
                                    // retriever reports one. The retriever is released only on
                                    // that branch.
                                    if (!TextUtils.isEmpty(durationStr)) {
                                        long duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));//in milliseconds
                                        mmr.release();
                                        resource.setMediaDuration(duration);
                                    }

                                    resource.setPath(downloadedPath);
                                    noteDataHelper.saveResource(resource);

                                    Intent intent = new Intent(Intent.ACTION_SYNC, null, context, AudioBitmapIntentService.class);
                                    // Audio notes identify the target by note id. Mixed notes
                                    // identify it by resource name. For any other template type
                                    // the intent carries no extras.
                                    if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/audio")) {
                                        intent.putExtra("note_id", resource.getZNote().getId());
                                        intent.putExtra("audio_note", true);
                                    } else if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/mixed")) {
                                        intent.putExtra("audio_note", false);
                                        intent.putExtra("audio_resource_name", resource.getName());
                                    }
                                    context.startService(intent);
                                } else {
                                    String downloadedPath;
                                    String fileType = responseBody.contentType().toString().split("/")[1];
                                    if (fileType.equals("octet-stream")) {
                                        String wavType = resource.getMimeType().split("/")[1];
                                        File octetFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), wavType);
                                        downloadedPath = octetFile.getAbsolutePath();
                                    } else {
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), fileType);
                                        downloadedPath = storageFile.getAbsolutePath();
                                    }
                                    storageUtil.writeImage(responseBody.byteStream(), downloadedPath, new StorageUtils.FileWriteCallback() {
                                        @Override
                                        public void onProgress(int progress) {

                                        }
                                    });
                                    resource.setPath(downloadedPath);
                                    noteDataHelper.saveNote(resource.getZNote());
                                    noteDataHelper.saveResource(resource);
                                }
                                // These steps run for every media kind after the file is saved.
                                // The item is resumed with false here, after the progress listener
                                // has already resumed it once with true.
                                noteDataHelper.createSearchIndex(resource);
                                syncItem.setCloudSyncPacket(
                                        syncCapsuleHelper
                                                .getDownloadFinishedPacket(String.valueOf(resource.getId()),
                                                        "DOWNLOAD",
                                                        "RESOURCE"));

                                syncHandler.notify(syncItem);
                                syncHandler.resume(syncItem, false);
                            } catch (Exception e) {
                                // Rethrowing inside AsyncTask.doInBackground crashes the worker
                                // thread. Failures past this point are not reported through the
                                // sync handler.
                                throw e;
                            }
                            return null;
                        }
                    }.execute();
                }
            }
        });
    }

}
