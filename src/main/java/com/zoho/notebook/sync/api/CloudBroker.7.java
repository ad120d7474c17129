package com.zoho.notebook.sync.api;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.models.ResourceDetail;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Issues cloud sync requests for single queue items. Each request method either marks the item as
 * an error, resumes it, or hands the failure to the shared handlers.
 */
public class CloudBroker {

    private Context context;
    private StorageUtils storageUtil;
    private ZSyncCapsuleHelper syncCapsuleHelper;
    private ZNoteDataHelper noteDataHelper;
    private AccountUtil accountUtil;

    /**
     * Sync APIs
     */

    public void revertNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // The note is looked up by the item's local model id and refreshed from storage. The
        // checks below then see the current remote ids and version.
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        } else {
            noteDataHelper.refreshNote(note);
        }
        // A revert needs the note's remote id, its notebook's remote id and a version. Each
        // missing piece except the version is also saved on the note as an error message before
        // the item is marked as an error.
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.d("SyncManager", "ZNote not yet created on remote.");
            note.setErrorMsg("ZNote not yet created on remote.");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        if(note.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            note.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(note.getVersion())) {
            Log.d("SyncManager", "Version param empty");
            syncHandler.markError(syncItem);
            return;
        }

        b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).revertNote(note.getZNotebook().getRemoteId(), note.getRemoteId(), note.getVersion(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APIJSONResponse>(context) {
            @Override
            public void success(APIJSONResponse data, Headers headers) {
                // Only a response with code 200 queues the follow-up item and resumes. Any other
                // code does neither.
                if (data != null && data.getCode() == 200) {
                    ZSyncCapsule syncReq = new ZSyncCapsule();
                    syncReq.setSyncObject(note);
                    // A follow-up sync item for this note is queued before this item is resumed.
                    // The reverted note is then processed again through the queue.
                    syncReq.setSyncType(309);
                    syncReq.setModelId(note.getId());
                    syncHandler.addNewSyncItem(syncReq, 2);
                    syncHandler.resume(syncItem, true);
                }
            }

            @Override
            public void failure(APIError e) {
                // On an API error or a transport failure, the message or stack trace is stored on
                // the note before the shared handler runs, so the note carries the failure reason.
                note.setErrorMsg(e.getMessage());
                noteDataHelper.saveNote(note);
                failureHandle(e, syncItem, syncHandler);
            }

            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                note.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNote(note);
                errorHandle(t, syncItem, syncHandler);
            }
        });

    }

    public void getThumbNail(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // The resource, its note and its notebook are each refreshed before their remote ids are
        // read. All three ids are needed to build the thumbnail URL.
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
        if(resource.getZNote().getZNotebook() == null) {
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

        // Resume the queue once the download has started, only once
        final boolean[] isResumed = {false};

        b_2<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), new RestClient.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // The ratio is taken in float before scaling, so integer division does not zero
                // it. For example, 512 of 2048 bytes gives 0.25 * 100 = 25.
                int progress = (int) ((bytesRead / (float) contentLength) * 100);
                // The queue is resumed as soon as progress passes 1 percent. Later items can then
                // run while the thumbnail keeps downloading, instead of waiting for the whole
                // body.
                if (progress > 1 && !isResumed[0]) {
                    isResumed[0] = true;
                    syncHandler.resume(syncItem, true);
                }
                // Either a computed 100 percent or the done flag marks the note dirty. The note
                // then gets saved even if contentLength makes the percentage never land on exactly
                // 100.
                if (progress >= 100 || done) {
                    resource.getZNote().setDirty(true);
                    noteDataHelper.saveNote(resource.getZNote());
                }
            }
        }, syncItem.getoAuthToken()).getThumbNail(resource.getZNote().getZNotebook().getRemoteId(), resource.getZNote().getRemoteId(), resource.getRemoteId(), accountUtil.getAuthToken(), DisplayUtils.getThumbNailSize(context), UserPreferences.getInstance().getSyncRegistrationId());

        Log.logUrl(call);
        call.a(new APICallback<ResponseBody>(context) {
            @Override
            public void success(final ResponseBody data, Headers headers) {
                // Without write permission, or without a body, the method returns without resuming
                // the queue or marking an error. This callback then leaves the item's outcome to
                // whatever else acts on it.
                if (!canWrite() || data == null) return;
                // Writing the stream to disk and saving the models happens off the callback
                // thread. The queue is resumed only after the file and database updates are
                // finished.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        if (storageUtil == null) storageUtil = new StorageUtils(context);
                        // The file extension is the subtype of the response's content type. For
                        // example, "image/png" gives "png". When no content type is sent, "jpg" is
                        // used.
                        String fileName = storageUtil.getThumbFile(resource.getZNote().getName(), resource.getName(), data.contentType() == null ? "jpg" : data.contentType().toString().split("/")[1]).getAbsolutePath();
                        storageUtil.writeImage(data.byteStream(), fileName, null);
                        // The same thumbnail file backs the resource thumb and all three note
                        // snapshot sources. Grid, portrait list and landscape list all point at
                        // one path.
                        resource.setThumbPath(fileName);
                        resource.getZNote().setSnapshotSourceForGrid(fileName);
                        resource.getZNote().setSnapshotSourceForListPortrait(fileName);
                        resource.getZNote().setSnapshotSourceForListLandscape(fileName);
                        resource.getZNote().setDirty(true);
                        noteDataHelper.saveNote(resource.getZNote());
                        noteDataHelper.saveResource(resource);
                        // A download-finished packet is attached to the item, keyed by the local
                        // note id and tagged "THUMB"/"NOTE". The packet has to be set before the
                        // resume below so that it travels with the item.
                        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(String.valueOf(resource.getZNote().getId()), "THUMB", "NOTE"));

                        // This is a second resume with true, after the one from the progress
                        // listener. Both the early queue resume and this completion resume can
                        // happen for one thumbnail.
                        syncHandler.resume(syncItem, true);
                        return null;
                    }
                }.execute();

            }

            @Override
            public void failure(APIError e) {
                // These error codes resume the item with false rather than going through the
                // general failure handling. They end this item without the path taken by every
                // other code.
                if (e.getCode() == 1054) {
                    syncHandler.resume(syncItem, false);
                } else if (e.getCode() == 1054) {
                    syncHandler.resume(syncItem, false);
                } else if (e.getCode() == 1069) {
                    syncHandler.resume(syncItem, false);
                } else if (e.getCode() == 10) {
                    syncHandler.resume(syncItem, false);
                } else {
                    failureHandle(e, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(b_2<ResponseBody> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });

    }

    public void getTempResource(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // The sync object is a single string, not a model. It must be non-empty, or the item is
        // resumed with false and no request is made.
        final String syncObject = (String) syncItem.getSyncObject();
        if(TextUtils.isEmpty(syncObject)){
            Log.d("SyncManager", "IDs empty");
            syncHandler.resume(syncItem, false);
            return;
        }
        // Sync object holds "notebookId|noteId|resourceId"
        String[] splitObj = syncObject.split("\\|");
        final String notebookId = splitObj[0];
        final String noteId = splitObj[1];
        final String resourceId = splitObj[2];
        ResourceDetail resourceDetail = new ResourceDetail();
        resourceDetail.setRemoteId(resourceId);
        resourceDetail.setNoteId(noteId);
        // A download-started packet is sent before the request. Listeners learn of the download
        // even if the call fails right away.
        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket(resourceDetail,
                "DOWNLOAD", "TEMP_RESOURCE"));
        syncHandler.notify(syncItem);

        b_2<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), new RestClient.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Each progress update replaces the item's packet and notifies listeners. The
                // float math gives whole percents; for example, 300 of 1200 bytes gives 25.
                int progress = (int) ((float) bytesRead / contentLength * 100.0F);
                syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadInProgressPacket(resourceDetail,
                        "DOWNLOAD", "TEMP_RESOURCE", progress));
                syncHandler.notify(syncItem);
            }
        }, syncItem.getoAuthToken()).getResource(notebookId, noteId, resourceId,
                accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<ResponseBody>(context) {
            @Override
            public void success(final ResponseBody data, Headers headers) {
                if (!canWrite() || data == null) return;
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        String path = "";
                        String previewImage = "";
                        if(data.contentType().a().contains("image")) {
                            if(data.contentType().equals(MediaType.a("image/png"))) {
                                path = storageUtil.getPNGResourceFile(StorageUtils.getFileName()+"_temp", StorageUtils.getFileName()+"_temp").getAbsolutePath();
                            }
                            else path = storageUtil.getJPGResourceFile(StorageUtils.getFileName()+"_temp", StorageUtils.getFileName()+"_temp").getAbsolutePath();
                            storageUtil.writeImage(data.byteStream(), path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                            if(data.contentType().equals(MediaType.a("image/png"))) {
                                // The preview is written next to the downloaded file with
                                // "_preview.png" or "_preview.jpg" appended. Only images get a
                                // preview path; for other types it stays the empty string.
                                noteDataHelper.generateThumbImage(new File(path), new File(path+"_preview.png"),DisplayUtils.getDisplayWidth(context), DisplayUtils.getDisplayHeight(context), true);
                                previewImage = path+"_preview.png";
                            }
                            else
                            {
                                noteDataHelper.generateThumbImage(new File(path), new File(path+"_preview.jpg"),DisplayUtils.getDisplayWidth(context), DisplayUtils.getDisplayHeight(context), true);
                                previewImage = path+"_preview.jpg";
                            }
                        }
                        else if(data.contentType().equals(MediaType.a("audio/m4a")) || data.contentType().equals(MediaType.a("video/mp4"))){
                            path = storageUtil.getM4AFile(StorageUtils.getFileName()+"_temp", StorageUtils.getFileName()+"_temp").getAbsolutePath();
                            storageUtil.writeImage(data.byteStream(), path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                        }
                        else if(data.contentType().equals(MediaType.a("audio/mp3"))) {
                            path = storageUtil.getMP3File(StorageUtils.getFileName()+"_temp", StorageUtils.getFileName()+"_temp").getAbsolutePath();
                            storageUtil.writeImage(data.byteStream(), path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                        }
                        else if(data.contentType().equals(MediaType.a("audio/mpeg"))) {
                            path = storageUtil.getMPEGFile(StorageUtils.getFileName()+"_temp", StorageUtils.getFileName()+"_temp").getAbsolutePath();
                            storageUtil.writeImage(data.byteStream(), path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                        }
                        else if(data.contentType().equals(MediaType.a("video/quicktime"))){
                            path = storageUtil.get3gpFile(StorageUtils.getFileName()+"_temp", StorageUtils.getFileName()+"_temp").getAbsolutePath();
                            storageUtil.writeImage(data.byteStream(), path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                        }
                        else {
                            // The generic branch takes its extension from the content-type
                            // subtype. For example, "application/pdf" gives "pdf".
                            path = storageUtil.getResourceFile(StorageUtils.getFileName()+"_temp", StorageUtils.getFileName()+"_temp", StorageUtils.getFileName()+"_temp", data.contentType().toString().split("/")[1]).getAbsolutePath();
                            storageUtil.writeImage(data.byteStream(), path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                        }
                        // A new detail is built here with the local path, the preview path and the
                        // full mime type. The download-finished packet then carries everything
                        // needed to open the temp file.
                        ResourceDetail resourceDetail = new ResourceDetail();
                        resourceDetail.setRemoteId(resourceId);
                        resourceDetail.setPath(path);
                        resourceDetail.setPreviewPath(previewImage);
                        resourceDetail.setMimeType(data.contentType().toString());
                        resourceDetail.setNoteId(noteId);
                        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail,
                                "DOWNLOAD", "TEMP_RESOURCE"));
                        // The item is resumed with true only after the file is fully written and
                        // the finished packet is set.
                        syncHandler.resume(syncItem, true);
                        return null;
                    }
                }.execute();

            }

            @Override
            public void failure(APIError e) {
                failureHandle(e, syncItem, syncHandler);
            }

            @Override
            public void onFailure(b_2<ResponseBody> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }

    public void getResourceFromVersion(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // The layout matches the temp-resource download, plus a fourth field naming the version to
        // fetch.
        final String syncObject = (String) syncItem.getSyncObject();
        if(TextUtils.isEmpty(syncObject)){
            Log.d("SyncManager", "IDs empty");
            syncHandler.resume(syncItem, false);
            return;
        }
        // Sync object holds "notebookId|noteId|resourceId|version"
        String[] splitObj = syncObject.split("\\|");
        final String notebookId = splitObj[0];
        final String noteId = splitObj[1];
        final String resourceId = splitObj[2];
        final String version = splitObj[3];
        ResourceDetail resourceDetail = new ResourceDetail();
        resourceDetail.setRemoteId(resourceId);
        resourceDetail.setNoteId(noteId);
        // The packets are tagged "DOWNLOAD"/"TEMP_RESOURCE", the same as the plain temp-resource
        // download. Listeners handle a versioned file the same way as a temp resource.
        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE"));
        syncHandler.notify(syncItem);

        b_2<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), new RestClient.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                int progress = (int) ((float) bytesRead / contentLength * 100.0F);
                syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadInProgressPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE", progress));
                syncHandler.notify(syncItem);
            }
        }, syncItem.getoAuthToken()).getResourceFromVersion(notebookId, noteId, resourceId, version, accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());

        Log.logUrl(call);
        call.a(new APICallback<ResponseBody>(context) {
            @Override
            public void success(final ResponseBody data, Headers headers) {
                // Returning here leaves the item without a resume call from this callback.
                if (!canWrite() || data == null) return;
                AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        String path = "";
                        String previewImage = "";
                        if (data.contentType().a().contains("image")) {
                            if (data.contentType().equals(MediaType.a("image/png")))
                                path = storageUtil.getPNGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                            else
                                path = storageUtil.getJPGResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                            storageUtil.writeImage(data.byteStream(), path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                            if (data.contentType().equals(MediaType.a("image/png"))) {
                                noteDataHelper.generateThumbImage(new File(path), new File(path + "_preview.png"), DisplayUtils.getDisplayWidth(context), DisplayUtils.getDisplayHeight(context), true);
                                previewImage = path + "_preview.png";
                            } else {
                                noteDataHelper.generateThumbImage(new File(path), new File(path + "_preview.jpg"), DisplayUtils.getDisplayWidth(context), DisplayUtils.getDisplayHeight(context), true);
                                previewImage = path + "_preview.jpg";
                            }
                        } else if (data.contentType().equals(MediaType.a("audio/m4a")) || data.contentType().equals(MediaType.a("video/mp4"))) {
                            path = storageUtil.getM4AFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                            storageUtil.writeImage(data.byteStream(), path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                        } else if (data.contentType().equals(MediaType.a("audio/mp3"))) {
                            path = storageUtil.getMP3File(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                            storageUtil.writeImage(data.byteStream(), path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                        } else if (data.contentType().equals(MediaType.a("audio/mpeg"))) {
                            path = storageUtil.getMPEGFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                            storageUtil.writeImage(data.byteStream(), path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                        } else if (data.contentType().equals(MediaType.a("video/quicktime"))) {
                            path = storageUtil.get3gpFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp").getAbsolutePath();
                            storageUtil.writeImage(data.byteStream(), path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                        } else {
                            path = storageUtil.getResourceFile(StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", StorageUtils.getFileName() + "_temp", data.contentType().toString().split("/")[1]).getAbsolutePath();
                            storageUtil.writeImage(data.byteStream(), path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                        }
                        ResourceDetail resourceDetail = new ResourceDetail();
                        resourceDetail.setRemoteId(resourceId);
                        resourceDetail.setPath(path);
                        resourceDetail.setPreviewPath(previewImage);
                        resourceDetail.setMimeType(data.contentType().toString());
                        resourceDetail.setNoteId(noteId);
                        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(resourceDetail, "DOWNLOAD", "TEMP_RESOURCE"));
                        syncHandler.resume(syncItem, true);
                        return null;
                    }
                };
                task.execute();

            }

            @Override
            public void failure(APIError e) {
                failureHandle(e, syncItem, syncHandler);
            }

            @Override
            public void onFailure(b_2<ResponseBody> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }
}
