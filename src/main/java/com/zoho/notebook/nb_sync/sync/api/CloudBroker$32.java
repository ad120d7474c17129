/*
 * Handles the response to one resource download from an external cloud. It picks a file name and
 * MIME type, then stores the bytes by kind: GIF and SVG files are written as received, other
 * images are decoded and re-encoded as PNG with a thumbnail, and audio is written as received with
 * its duration read back. The resource and its note are saved through noteDataHelper, and the sync
 * item is resumed through syncHandler. Failures give the resource a status code and save it, then
 * either resume the item or pass it to CloudBroker's failure or error handler.
 */
package com.zoho.notebook.nb_sync.sync.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncHandler;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APIError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;

class CloudBroker$32 extends APICallback<ResponseBody> {
    final /* synthetic */ CloudBroker cloudBroker;
    final /* synthetic */ Call val$call;
    final /* synthetic */ ZResource val$resource;
    final /* synthetic */ ZSyncCapsule val$syncItem;
    final /* synthetic */ SyncHandler val$syncHandler;

    /**
     * Static entry reached through CloudBroker$32$$ExternalSyntheticLambda0 with id 0, which
     * forwards the value to onImageWriteProgress.
     */
    public static void $r8$lambda$vLA0NvCH_5YJcxMYMQnhTQKSOq4(int progress) {
        onImageWriteProgress(progress);
    }

    /**
     * The context goes only to APICallback, and the call is kept so that failure() can pass it to
     * failureHandle.
     */
    public CloudBroker$32(CloudBroker cloudBroker, Context context, ZResource resource, SyncHandler syncHandler, ZSyncCapsule zSyncCapsule, Call call) {
        super(context);
        this.cloudBroker = cloudBroker;
        this.val$resource = resource;
        this.val$syncHandler = syncHandler;
        this.val$syncItem = zSyncCapsule;
        this.val$call = call;
    }


    @Override
    public void failure(APIError error) {
        // Codes 400, 404, 502 and 503 set status 8010 and resume the item with false, so they
        // never reach failureHandle; any other code takes the else path.
        if (error.getCode() == 400 || error.getCode() == 404 || error.getCode() == 502 ||
                error.getCode() == 503) {
            this.val$resource.setStatus(8010);
            this.cloudBroker.noteDataHelper.saveResource(this.val$resource);
            this.val$syncHandler.resume(this.val$syncItem, false);
        } else {
            // The resource is saved with constructive sync status 19 before delegating, so the
            // stored failure state does not depend on what failureHandle does next.
            this.val$resource.setConstructiveSyncStatus(19);
            this.cloudBroker.noteDataHelper.saveResource(this.val$resource);
            this.cloudBroker.failureHandle(error, this.val$syncItem, this.val$syncHandler, this.val$call);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        // A transport-level failure gets the same status 19 save, but goes to errorHandle with the
        // call this method received.
        this.val$resource.setConstructiveSyncStatus(19);
        this.cloudBroker.noteDataHelper.saveResource(this.val$resource);
        this.cloudBroker.errorHandle(error, this.val$syncItem, this.val$syncHandler, call);
    }

    @Override
    public void success(ResponseBody data, Headers headers, int code) {
        // When the storage can't be written or the body is null, the item resumes with failure.
        if (this.cloudBroker.canWrite() && data != null) {
            String contentDisposition2 = headers.get("Content-Disposition");
            String fileName = "";
            // Splitting on "=" must give exactly two parts: for example, "attachment;
            // filename=a.png" gives "a.png" after getValidFileName, while a header with no "=" or
            // with a second "=" falls back to a generated name.
            if (TextUtils.isEmpty(contentDisposition2)) {
                Analytics.INSTANCE.logEvent("CloudBroker", "APIEvent", "ContentDispositionMissing");
                fileName = StorageUtils.getFileName();
            } else if (contentDisposition2.split("=").length == 2) {
                fileName = CommonUtils.INSTANCE.getValidFileName(contentDisposition2.split("=")[1]);
            } else {
                fileName = StorageUtils.getFileName();
            }
            this.val$resource.setFileName(fileName);
            // The response Content-Type wins, and only when it is missing is the type guessed from
            // the file name's extension; if both are empty, the resource keeps its earlier MIME
            // type, which the checks below then use.
            String mimeType = null;
            if (data.contentType() != null) {
                mimeType = data.contentType().toString();
            }
            if (TextUtils.isEmpty(mimeType)) {
                StorageUtils.getInstance();
                mimeType = ZResource.getMimeTypeForExtension(StorageUtils.getExtensionFromPath(fileName), "downloadFromAlienCloud");
            }
            if (!TextUtils.isEmpty(mimeType)) {
                this.val$resource.setMimeType(mimeType);
            }
            // GIF and SVG data are streamed to disk without being decoded, so the stored file
            // holds exactly the bytes received.
            if (ZResource.isGif(this.val$resource.getMimeType()) || ZResource.isSvg(this.val$resource.getMimeType())) {
                String extension = "";
                Log.d("SyncManager", "GIF download from external cloud");
                if (ZResource.isGif(this.val$resource.getMimeType())) {
                    extension = "gif";
                } else {
                    extension = "svg";
                }
                String resourcePath = this.cloudBroker.getStorageUtil().getResourceFile(this.val$resource.getZNote().getName(), this.val$resource.getName(), this.val$resource.getFileName(), extension).getAbsolutePath();
                this.cloudBroker.getStorageUtil().writeResponseBodyToDisk(data.byteStream(), data.contentLength(), resourcePath);
                this.val$resource.setPath(resourcePath);
                this.val$resource.setStatus(8002);
                this.cloudBroker.noteDataHelper.saveNote(this.val$resource.getZNote());
                this.cloudBroker.noteDataHelper.saveResource(this.val$resource);
            } else {
                if (ZResource.isImage(this.val$resource.getMimeType())) {
                    // The extension is the subtype after "/", e.g. image/jpeg gives jpeg, taken
                    // from the response type when it is present and otherwise from the resource's
                    // MIME type.
                    String extension2 = data.contentType() != null ? data.contentType().toString().split("/")[1] : this.val$resource.getMimeType().split("/")[1];
                    String resourcePath2 = this.cloudBroker.getStorageUtil().getResourceFile(this.val$resource.getZNote().getName(), this.val$resource.getName(), this.val$resource.getFileName(), extension2).getAbsolutePath();
                    // Decoding comes before any write, so data that can't be decoded gives status
                    // 8004 and resumes with failure, and no file is created.
                    Bitmap bitmap = BitmapFactory.decodeStream(data.byteStream());
                    if (bitmap == null) {
                        this.val$resource.setStatus(8004);
                        this.cloudBroker.noteDataHelper.saveResource(this.val$resource);
                        this.val$syncHandler.resumeWithFailure(this.val$syncItem);
                        return;
                    } else {
                        ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
                        // The decoded bitmap is re-encoded as PNG in memory, and the resulting
                        // bytes are handed to writeImage as a stream.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bOutputStream);
                        byte[] resourceData = bOutputStream.toByteArray();
                        ByteArrayInputStream bInputStream = new ByteArrayInputStream(resourceData);
                        boolean isUpdated = this.cloudBroker.getStorageUtil().writeImage(bInputStream, resourcePath2, new StorageUtils.FileWriteCallback() {

                            @Override
                            public void onProgress(int progress) {
                            }
                        });
                        // When the write fails, the resource keeps its old path and status, and
                        // the item resumes with failure.
                        if (isUpdated) {
                            this.val$resource.setPath(resourcePath2);
                            try {
                                bOutputStream.close();
                            } catch (IOException exception) {
                                Log.logException(exception);
                            }
                            if (data.contentType() == null) {
                                Analytics.INSTANCE.logEvent("CloudBroker", "ContentTypeMissingAlienCloud");
                            }
                            // Only a response type equal to image/png gives a _thumb.png preview
                            // with the true flag; any other type, or none, gives _thumb.jpg with
                            // false, and both are sized from the display width and height.
                            if (data.contentType() != null && data.contentType().equals(MediaType.parse("image/png"))) {
                                this.cloudBroker.noteDataHelper.generateThumbImage(new File(resourcePath2), new File(resourcePath2 + "_thumb.png"), DisplayUtils.getDisplayWidth(this.cloudBroker.context, false), DisplayUtils.getDisplayHeight(this.cloudBroker.context), true);
                                this.val$resource.setPreviewPath(resourcePath2 + "_thumb.png");
                            } else {
                                this.cloudBroker.noteDataHelper.generateThumbImage(new File(resourcePath2), new File(resourcePath2 + "_thumb.jpg"), DisplayUtils.getDisplayWidth(this.cloudBroker.context, false), DisplayUtils.getDisplayHeight(this.cloudBroker.context), false);
                                this.val$resource.setPreviewPath(resourcePath2 + "_thumb.jpg");
                            }
                            this.val$resource.setStatus(8002);
                            // The downloaded image also becomes the note's grid snapshot and both
                            // of its list snapshots, which is why the note is saved along with the
                            // resource.
                            this.val$resource.getZNote().setSnapshotSourceForGrid(resourcePath2);
                            this.val$resource.getZNote().setSnapshotSourceForListPortrait(resourcePath2);
                            this.val$resource.getZNote().setSnapshotSourceForListLandscape(resourcePath2);
                            this.cloudBroker.noteDataHelper.saveNote(this.val$resource.getZNote());
                            this.cloudBroker.noteDataHelper.saveResource(this.val$resource);
                        } else {
                            this.val$syncHandler.resumeWithFailure(this.val$syncItem);
                            return;
                        }
                    }
                } else {
                    // A MIME type that is not GIF, SVG, image or audio skips every write and goes
                    // straight to the download-finished packet below.
                    if (ZResource.isAudio(this.val$resource.getMimeType())) {
                        // The audio extension is picked by the same rule as for images: the
                        // response subtype first, then the resource's.
                        String ext = data.contentType() != null ? data.contentType().toString().split("/")[1] : this.val$resource.getMimeType().split("/")[1];
                        String resourcePath3 = this.cloudBroker.getStorageUtil().getResourceFile(this.val$resource.getZNote().getName(), this.val$resource.getName(), this.val$resource.getFileName(), ext).getAbsolutePath();
                        boolean isAudioWritten = this.cloudBroker.getStorageUtil().writeImage(data.byteStream(), resourcePath3, new StorageUtils.FileWriteCallback() {

                            @Override
                            public void onProgress(int progress) {
                            }
                        });
                        if (!isAudioWritten) {
                            this.val$syncHandler.resumeWithFailure(this.val$syncItem);
                            return;
                        }
                        // The duration is read back from the written file, so the write must
                        // succeed first; an empty metadata value leaves the stored duration as it
                        // was.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(resourcePath3);
                        String duration = retriever.extractMetadata(9);
                        if (!TextUtils.isEmpty(duration)) {
                            long durationMillis = Long.parseLong(duration);
                            this.val$resource.setMediaDuration(durationMillis);
                        }
                        // The retriever is released once the duration has been read.
                        try {
                            retriever.release();
                        } catch (IOException exception3) {
                            Log.logException(exception3);
                        }
                        this.val$resource.setPath(resourcePath3);
                        this.val$resource.setStatus(8002);
                        this.cloudBroker.noteDataHelper.saveNote(this.val$resource.getZNote());
                        this.cloudBroker.noteDataHelper.saveResource(this.val$resource);
                    }
                }
            }
            // Only paths that stored the data, or matched no known type, reach here: the item's
            // packet is replaced by a download-finished packet keyed by the resource id, then the
            // item resumes with true.
            this.val$syncItem.setCloudSyncPacket(this.cloudBroker.syncCapsuleHelper.getDownloadFinishedPacket(String.valueOf(this.val$resource.getId()), "DOWNLOAD", "RESOURCE"));
            this.val$syncHandler.resume(this.val$syncItem, true);
        } else {
            this.val$syncHandler.resumeWithFailure(this.val$syncItem);
        }
    }

    // Progress of the image write is not tracked.
    private static void onImageWriteProgress(int progress) {}
}
