package com.zoho.notebook.nb_sync.sync.api;

import android.content.Context;
import android.text.TextUtils;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ResourceDetail;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncHandler;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APIError;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class CloudBroker {

    public final Context context;
    public ZNoteDataHelper noteDataHelper;
    public ZSyncCapsuleHelper syncCapsuleHelper;
    public ThreadPoolExecutor mExecutor = null;


    private StorageUtils storageUtil;


    public void getResourceFromVersion(ZSyncCapsule syncItem, SyncHandler syncHandler) {

        final ZSyncCapsule finalSyncItem = syncItem;
        final SyncHandler finalSyncHandler = syncHandler;
        String IDs = (String) syncItem.getSyncObject();
        if (TextUtils.isEmpty(IDs)) {

            Log.e("SyncManager", "IDs empty");
            finalSyncHandler.resume(finalSyncItem, false);
            return;
        }

        // Sync object holds "notebookId|noteId|resourceId|versionId"
        String[] idArray = IDs.split("\\|");
        final String notebookId = idArray[0];
        final String noteId = idArray[1];
        final String resourceId = idArray[2];
        final String versionId = idArray[3];

        final ResourceDetail resourceDetail = new ResourceDetail();
        resourceDetail.setRemoteId(resourceId);
        resourceDetail.setNoteId(noteId);
        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE"));
        syncHandler.notify(syncItem);

        RestClient.invalidateCloud();

        Call<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), new RestClient.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                int progress = (int) (((float) bytesRead / contentLength) * 100);
                finalSyncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadInProgressPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE", progress));
                finalSyncHandler.notify(finalSyncItem);
            }
        }, syncItem.getoAuthToken()).getResourceFromVersion(notebookId, noteId, resourceId, versionId,
                NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());

        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
            @Override
            public void success(ResponseBody responseBody, Headers headers, int code) {

                if (!canWrite() || responseBody == null) return;
                String path = "";
                String previewPath = "";
                if (responseBody.contentType().type().contains("image")) {
                    if (responseBody.contentType().equals(MediaType.parse("image/png"))) {
                        path = getStorageUtil().getPNGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else {
                        path = getStorageUtil().getJPGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    }
                    getStorageUtil().writeImage(responseBody.byteStream(), path, new StorageUtils.FileWriteCallback() {
                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                    if (responseBody.contentType().equals(MediaType.parse("image/png"))) {
                        noteDataHelper.generateThumbImage(new File(path), new File(path + "_preview.png"), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), true);
                        previewPath = path + "_preview.png";
                    } else {
                        noteDataHelper.generateThumbImage(new File(path), new File(path + "_preview.jpg"), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), true);
                        previewPath = path + "_preview.jpg";
                    }
                } else {
                    if (responseBody.contentType().equals(MediaType.parse("audio/m4a"))) {
                        path = getStorageUtil().getM4AFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("audio/mp3"))) {
                        path = getStorageUtil().getMP3File(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("audio/mpeg"))) {
                        path = getStorageUtil().getMPEGFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("video/quicktime"))) {
                        path = getStorageUtil().get3gpFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("video/mp4"))) {
                        path = getStorageUtil().getM4AFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else {
                        path = getStorageUtil().getResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", responseBody.contentType().toString().split("/")[1]).getAbsolutePath();
                    }
                    getStorageUtil().writeImage(responseBody.byteStream(), path, new StorageUtils.FileWriteCallback() {
                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                }


                ResourceDetail resourceDetail = new ResourceDetail();
                resourceDetail.setRemoteId(resourceId);
                resourceDetail.setPath(path);
                resourceDetail.setPreviewPath(previewPath);
                resourceDetail.setMimeType(responseBody.contentType().toString());
                resourceDetail.setNoteId(noteId);
                finalSyncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE"));
                finalSyncHandler.resume(finalSyncItem, true);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, finalSyncItem, finalSyncHandler, call);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                errorHandle(t, finalSyncItem, finalSyncHandler, call);
            }
        });
    }

    public StorageUtils getStorageUtil() {
        if(storageUtil == null) {
            storageUtil = StorageUtils.getInstance();
        }

        return storageUtil;
    }

    public ZSyncCapsuleHelper getSyncCapsuleHelper() {
        return syncCapsuleHelper;
    }

    public void getTempResource(ZSyncCapsule syncItem, SyncHandler syncHandler) {

        final ZSyncCapsule finalSyncItem = syncItem;
        final SyncHandler finalSyncHandler = syncHandler;

        String IDs = (String) syncItem.getSyncObject();
        if (TextUtils.isEmpty(IDs)) {

            Log.e("SyncManager", "IDs empty");
            finalSyncHandler.resume(finalSyncItem, false);
            return;
        }

        // Sync object holds "notebookId|noteId|resourceId"
        String[] idArray = IDs.split("\\|");
        final String notebookId = idArray[0];
        final String noteId = idArray[1];
        final String resourceId = idArray[2];

        final ResourceDetail resourceDetail = new ResourceDetail();
        resourceDetail.setRemoteId(resourceId);
        resourceDetail.setNoteId(noteId);
        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE"));
        syncHandler.notify(syncItem);

        RestClient.invalidateCloud();

        Call<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), new RestClient.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                int progress = (int) (((float) bytesRead / contentLength) * 100);
                finalSyncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadInProgressPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE", progress));
                finalSyncHandler.notify(finalSyncItem);
            }
        }, syncItem.getoAuthToken()).getResource(notebookId, noteId, resourceId,
                NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());

        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
            @Override
            public void success(ResponseBody responseBody, Headers headers, int code) {

                if (!canWrite() || responseBody == null) return;
                String path = "";
                String previewPath = "";
                if (responseBody.contentType().type().contains("image")) {
                    if (responseBody.contentType().equals(MediaType.parse("image/png"))) {
                        path = getStorageUtil().getPNGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else {
                        path = getStorageUtil().getJPGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    }
                    getStorageUtil().writeImage(responseBody.byteStream(), path, new StorageUtils.FileWriteCallback() {
                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                    if (responseBody.contentType().equals(MediaType.parse("image/png"))) {
                        noteDataHelper.generateThumbImage(new File(path), new File(path + "_preview.png"), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), true);
                        previewPath = path + "_preview.png";
                    } else {
                        noteDataHelper.generateThumbImage(new File(path), new File(path + "_preview.jpg"), DisplayUtils.getDisplayWidth(context, false), DisplayUtils.getDisplayHeight(context), true);
                        previewPath = path + "_preview.jpg";
                    }
                } else {
                    if (responseBody.contentType().equals(MediaType.parse("audio/m4a"))) {
                        path = getStorageUtil().getM4AFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("audio/mp3"))) {
                        path = getStorageUtil().getMP3File(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("audio/mpeg"))) {
                        path = getStorageUtil().getMPEGFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("video/quicktime"))) {
                        path = getStorageUtil().get3gpFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else if (responseBody.contentType().equals(MediaType.parse("video/mp4"))) {
                        path = getStorageUtil().getM4AFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                    } else {
                        path = getStorageUtil().getResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", responseBody.contentType().toString().split("/")[1]).getAbsolutePath();
                    }
                    getStorageUtil().writeImage(responseBody.byteStream(), path, new StorageUtils.FileWriteCallback() {
                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                }


                ResourceDetail resourceDetail = new ResourceDetail();
                resourceDetail.setRemoteId(resourceId);
                resourceDetail.setPath(path);
                resourceDetail.setPreviewPath(previewPath);
                resourceDetail.setMimeType(responseBody.contentType().toString());
                resourceDetail.setNoteId(noteId);
                finalSyncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE"));
                finalSyncHandler.resume(finalSyncItem, true);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, finalSyncItem, finalSyncHandler, call);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                errorHandle(t, finalSyncItem, finalSyncHandler, call);
            }
        });
    }

    public void getThumbNail(ZSyncCapsule syncItem, SyncHandler syncHandler) {

        final ZSyncCapsule finalSyncItem = syncItem;
        final SyncHandler finalSyncHandler = syncHandler;

        ZResource zResource = noteDataHelper.getResourceForId(syncItem.getModelId());

        if (zResource == null) {
            Log.d("SyncManager", "Resource is null");
            finalSyncHandler.markError(syncItem);
            return;
        } else {
            noteDataHelper.refreshResource(zResource);
        }

        if (TextUtils.isEmpty(zResource.getRemoteId())) {
            Log.e("SyncManager", "Resource ID is empty");
            finalSyncHandler.markError(syncItem);
            return;
        }

        if (zResource.getZNote() == null) {
            Log.d("SyncManager", "ZNote is null");
            finalSyncHandler.markError(syncItem);
            return;
        } else {
            noteDataHelper.refreshNote(zResource.getZNote());
        }

        if (TextUtils.isEmpty(zResource.getZNote().getRemoteId())) {
            Log.e("SyncManager", "ZNote ID is empty");
            finalSyncHandler.markError(syncItem);
            return;
        }

        if (zResource.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            finalSyncHandler.markError(syncItem);
            return;
        } else {
            noteDataHelper.refreshNotebook(zResource.getZNote().getZNotebook());
        }

        if (TextUtils.isEmpty(zResource.getZNote().getZNotebook().getRemoteId())) {

            Log.e("SyncManager", "ZNotebook ID is empty");
            finalSyncHandler.markError(syncItem);
            return;
        }

        final String thumWidth = DisplayUtils.getThumbNailSize(context);
        final boolean[] progressReached = {false};

        RestClient.invalidateCloud();

        Call<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), (bytesRead, contentLength, done) -> {
            int progress = (int) (((float) bytesRead / contentLength) * 100);
            if (progress > 1 && !progressReached[0]) {
                progressReached[0] = true;
            }
            if (progress >= 100 || done) {
                zResource.getZNote().setDirty(true);
                noteDataHelper.saveNote(zResource.getZNote());
            }

        }, syncItem.getoAuthToken()).getThumbNail(zResource.getZNote().getZNotebook().getRemoteId(),
                zResource.getZNote().getRemoteId(), zResource.getRemoteId(), thumWidth,
                NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());

        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<ResponseBody>(context, mExecutor) {
            @Override
            public void success(ResponseBody responseBody, Headers headers, int code) {

                if (!canWrite() || responseBody == null) return;


                String thumbName = zResource.getZNote().getName();
                String resourceName = zResource.getName();
                String resourceType = responseBody.contentType() == null ? "jpg" : responseBody.contentType().toString().split("/")[1];

                String path = getStorageUtil().getThumbFile(thumbName, resourceName, resourceType).getAbsolutePath();
                getStorageUtil().writeImage(responseBody.byteStream(), path, null);

                zResource.setThumbPath(path);
                zResource.setPreviewPath(path);

                zResource.getZNote().setSnapshotSourceForGrid(path);
                zResource.getZNote().setSnapshotSourceForListPortrait(path);
                zResource.getZNote().setSnapshotSourceForListLandscape(path);

                zResource.getZNote().setDirty(true);

                noteDataHelper.saveNote(zResource.getZNote());
                noteDataHelper.saveResource(zResource);

                finalSyncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket((zResource.getZNote().getId()) + "", "THUMB", "NOTE"));
                finalSyncHandler.resume(finalSyncItem, true);
            }

            @Override
            public void failure(APIError error) {
                if (error.getCode() == 1054) {
                    finalSyncHandler.resume(finalSyncItem, false);

                } else if (error.getCode() == 1054) {
                    finalSyncHandler.resume(finalSyncItem, false);

                } else if (error.getCode() == 1069) {
                    finalSyncHandler.resume(finalSyncItem, false);

                } else if (error.getCode() == 10) {
                    finalSyncHandler.resume(finalSyncItem, false);

                } else {
                    failureHandle(error, finalSyncItem, finalSyncHandler, call);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                errorHandle(t, finalSyncItem, finalSyncHandler, call);
            }
        });
    }

}
