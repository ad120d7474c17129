package com.zoho.notebook.sync.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.APIMigrationResponse;
import com.zoho.notebook.sync.models.APISearchResponse;
import com.zoho.notebook.sync.models.APISyncDeviceItemsResponse;
import com.zoho.notebook.sync.models.APISyncRegistrationResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.URLUtil;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZResource;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * Runs the cloud-side sync operations for one ZSyncCapsule at a time and reports each outcome back
 * through the given SyncHandler. It does this by resuming the item, marking it as an error, or
 * routing it through failureHandle or errorHandle. Every network call is asynchronous, so each
 * method returns before its outcome is known.
 */
public class CloudBroker {

    private Context context;
    private ZSyncCapsuleHelper syncCapsuleHelper;
    private AccountUtil accountUtil;
    private StorageUtils storageUtil;
    private ZNoteDataHelper noteDataHelper;


    public void downloadResourceFromAlienCloud(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZResource resource = noteDataHelper.getResourceForId(syncItem.getModelId());
        if (resource == null) {
            Log.d("SyncManager", "Resource is null");
            syncHandler.markError(syncItem);
            return;
        }

        // The resource is refreshed so that the URL and MIME checks below read its latest stored
        // state.
        noteDataHelper.refreshResource(resource);

        // An empty or invalid URL resumes the item as unsuccessful. Only a missing resource is
        // marked as an error.
        if (TextUtils.isEmpty(resource.getUrl())) {
            Log.d("SyncManager", "Resource URL empty");
            syncHandler.resume(syncItem, false);
            return;
        }

        if (!URLUtil.isNativeURLValidCheck(resource.getUrl())) {
            Log.d("SyncManager", "Not a valid URL: "+resource.getUrl());
            syncHandler.resume(syncItem, false);
            return;
        }

        // The download-started packet is sent before the request, so listeners see the start even
        // if the call fails.
        syncItem.setCloudSyncPacket(
                syncCapsuleHelper.getDownloadStartedPacket(
                        String.valueOf(
                                resource.getId()),
                        "DOWNLOAD",
                        "RESOURCE"
                )
        );
        syncHandler.notify(syncItem);
        b_2<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).downloadUrl(resource.getUrl());

        Log.logUrl(call);

        call.a(new APICallback<ResponseBody>(null) {
            @Override
            public void failure(APIError error) {
                // A 400 response resumes the item as unsuccessful instead of going through the
                // shared failure handling.
                if (error.getCode() == 400) {
                    syncHandler.resume(syncItem, false);
                } else {
                    failureHandle(error, syncItem, syncHandler);
                }
            }

            @Override
            public void success(final ResponseBody responseBody, final Headers headers) {
                // When storage cannot be written or the body is null, this returns without calling
                // resume, markError or any failure handler.
                if (!canWrite() || responseBody == null) {
                    return;
                }
                // Decoding, writing files and reading metadata run on a background task, not on
                // the callback thread.
                new AsyncTask<Void, Void, Void>() {
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    protected Void doInBackground(Void... voids) {
                        String contentDisposition = headers.a("Content-Disposition");
                        String fileName;

                        if (!TextUtils.isEmpty(contentDisposition)) {
                            // Only a header with exactly one '=' is used. For "attachment;
                            // filename=a.png" the name is "a.png". A value that itself contains
                            // '=' splits into more pieces, so a generated name is used and the raw
                            // header is logged.
                            if (contentDisposition.split("=").length == 2) {
                                fileName = baseFileName(contentDisposition.split("=")[1]);
                            } else {
                                fileName = StorageUtils.getFileName();
                                Analytics.logEvent("CloudBroker","ContentDispositionMissing",contentDisposition);
                            }

                        }  else {
                            Analytics.logEvent("CloudBroker","APIEvent","ContentDispositionMissing");
                            fileName = StorageUtils.getFileName();
                        }

                        resource.setFileName(fileName);
                        String contentType = null;
                        if (responseBody.contentType() != null) {
                            contentType = responseBody.contentType().toString();
                        }

                        // A MIME type already stored on the resource wins, and the response type
                        // only fills it in when it is empty. The same type then decides between
                        // the image and audio branches.
                        if (TextUtils.isEmpty(resource.getMimeType())) {
                            resource.setMimeType(contentType);
                        }
                        if (ZResource.isImage(resource.getMimeType())) {
                            String ext;
                            if (responseBody.contentType() != null) {
                                // The extension is the part after the slash, so "image/jpeg" gives
                                // "jpeg". The response type is preferred over the stored MIME
                                // type.
                                ext = responseBody.contentType().toString().split("/")[1];
                            } else {
                                ext = resource.getMimeType().split("/")[1];
                            }

                            File imgPath = storageUtil.getResourceFile(resource.getZNote().getName(),
                                    resource.getName(), resource.getFileName(), ext);
                            File file = imgPath;
                            String path = file.getAbsolutePath();
                            // The image is decoded and then re-encoded as PNG whatever the server
                            // sent, so the bytes on disk always come from a bitmap that decoded
                            // successfully. The quality value 100 has no effect on PNG, which is
                            // lossless.
                            Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                            // An undecodable image is saved with status 8004 and the item is
                            // resumed as a failure. Returning here also skips the
                            // download-finished packet.
                            if (bitmap == null) {
                                resource.setStatus(8004);
                                noteDataHelper.saveResource(resource);
                                syncHandler.resumeWithFailure(syncItem);
                                return null;
                            }
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG,100,bos);
                            byte[] b = bos.toByteArray();
                            ByteArrayInputStream bs = new ByteArrayInputStream(b);
                            storageUtil.writeImage(bs, path, new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {

                                }
                            });
                            resource.setPath(path);
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            if (responseBody.contentType() == null) {
                                Analytics.logEvent("CloudBroker","ContentTypeMissingAlienCloud");
                            }

                            // The thumbnail format follows the response content type. Only an
                            // exact "image/png" gets a PNG thumbnail, and the last argument is
                            // true only for PNG. A missing content type takes the JPEG branch.
                            if (responseBody.contentType() != null && responseBody.contentType().equals(MediaType.a("image/png"))) {
                                    noteDataHelper.generateThumbImage(new File(path), new File(path + "_thumb.png"),
                                            DisplayUtils.getDisplayWidth(context),
                                            DisplayUtils.getDisplayHeight(context), true);
                                    resource.setPreviewPath(path + "_thumb.png");
                                } else {
                                    noteDataHelper.generateThumbImage(new File(path), new File(path + "_thumb.jpg"),
                                            DisplayUtils.getDisplayWidth(context),
                                            DisplayUtils.getDisplayHeight(context), false);
                                    resource.setPreviewPath(path + "_thumb.jpg");
                                }
                            resource.setStatus(8002);
                            // All three note snapshots point at the full image file, not at the
                            // thumbnail.
                            resource.getZNote().setSnapshotSourceForGrid(path);
                            resource.getZNote().setSnapshotSourceForListPortrait(path);
                            resource.getZNote().setSnapshotSourceForListLandscape(path);

                            // The note is saved before the resource, with both holding the new
                            // paths and status 8002.
                            noteDataHelper.saveNote(resource.getZNote());
                            noteDataHelper.saveResource(resource);
                        } else if (ZResource.isAudio(resource.getMimeType())) {
                            String ext = responseBody.contentType() != null
                                    ? responseBody.contentType().toString().split("/")[1]
                                    : resource.getMimeType().split("/")[1];
                            File file = storageUtil.getResourceFile(resource.getZNote().getName(),
                                    resource.getName(), resource.getFileName(), ext);
                            String musicFile = file.getAbsolutePath();
                            storageUtil.writeImage(responseBody.byteStream(), musicFile,
                                    new StorageUtils.FileWriteCallback() {
                                @Override
                                public void onProgress(int progress) {

                                }
                            });
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            mediaMetadataRetriever.setDataSource(musicFile);
                            String duration = mediaMetadataRetriever
                                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // A duration is stored only when the retriever returns one. Otherwise
                            // the resource keeps its previous duration.
                            if (!TextUtils.isEmpty(duration)) {
                                long dur = Long.parseLong(duration);
                                mediaMetadataRetriever.release();
                                resource.setMediaDuration(dur);
                            }
                            resource.setPath(musicFile);
                            resource.setStatus(8002);
                            noteDataHelper.saveNote(resource.getZNote());
                            noteDataHelper.saveResource(resource);
                        }
                        // This point is also reached when the MIME type is neither image nor
                        // audio. In that case nothing is written to disk, but the item is still
                        // reported as a finished download.
                        syncItem.setCloudSyncPacket(
                                syncCapsuleHelper.getDownloadFinishedPacket(
                                        String.valueOf(
                                                resource.getId()),
                                        "DOWNLOAD",
                                        "RESOURCE"
                                )
                        );
                        syncHandler.resume(syncItem, true);
                        return null;
                    }
                }.execute();

            }

            @Override
            public void onFailure(b_2<ResponseBody> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }

    /**
     * Reduces a Content-Disposition value to its last path segment so the saved file cannot point
     * into another directory. Backslashes are turned into slashes first, so both separators are
     * stripped. For example "a\\..\\x.png" gives "x.png" and "dir/y.jpg" gives "y.jpg". An empty
     * result, "." or ".." falls back to a generated name.
     */
    private static String baseFileName(String name) {
        String base = new File(name.replace('\\', '/')).getName();
        if (TextUtils.isEmpty(base) || ".".equals(base) || "..".equals(base)) {
            return StorageUtils.getFileName();
        }
        return base;
    }

    public void downloadHtmlFromUrl(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final String url = (String) syncItem.getSyncObject();

        if (TextUtils.isEmpty(url)) {
            Log.d("SyncManager", "URL is null");
            syncHandler.markError(syncItem);
            return;
        }

        b_2<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).downloadHtmlUrl(url);

        Log.logUrl(call);

        call.a(new APICallback<ResponseBody>(null) {
            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void success(ResponseBody responseBody, Headers headers) {
                if (responseBody != null) {
                    try {
                        syncItem.setCloudSyncPacket(
                                syncCapsuleHelper.getHtmlSuccessPacket(
                                        responseBody.string(), "DOWNLOAD",
                                        "HTML"
                                )
                        );
                        // The whole body is read into one string. If reading fails, the exception
                        // is only printed and the item is never resumed.
                        syncHandler.resume(syncItem, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(b_2<ResponseBody> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }

    public void registerSync(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        String syncId = UserPreferences.getInstance().getSyncRegistrationId();
        // A stored registration id skips the network call and counts as success.
        if (!TextUtils.isEmpty(syncId)) {
            Log.d("SyncManager", "Already Registered");
            syncHandler.resume(syncItem, true);
        } else {
            // The user-agent JSON is quoted, so it travels as a string value and not as a nested
            // object. The result looks like {"os":"AND","properties":"{\"k\":\"v\"}"}.
            String userAgent = "{\"os\":\"AND\",\"properties\":"+ JSONObject.quote(NoteBookApplication.getUserAgentStringAsJson())+"}";
            RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                    syncItem.isPfx(), syncItem.getoAuthToken())
                    .registerSync(accountUtil.getAuthToken(), userAgent).a(new APICallback<APISyncRegistrationResponse>(context) {
                @Override
                public void failure(APIError error) {
                    failureHandle(error, syncItem, syncHandler);
                }

                @Override
                public void success(APISyncRegistrationResponse registerSyncResponse, Headers headers) {
                    // A null response body leaves the item without any resume or failure call. The
                    // other success handlers below do the same.
                    if (registerSyncResponse != null) {
                        if (registerSyncResponse.getStatus().equals("Success")) {
                            // The id is saved before resuming, so any later registerSync call
                            // returns early.
                            UserPreferences.getInstance().saveSyncRegistrationId(registerSyncResponse.getRegistration_id());
                            syncHandler.resume(syncItem, true);
                        } else {
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                }

                @Override
                public void onFailure(b_2<APISyncRegistrationResponse> call, Throwable t) {
                    errorHandle(t, syncItem, syncHandler);
                }
            });

        }
    }

    public void getRegisteredDevices(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        b_2<APISyncDeviceItemsResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).getRegisteredDevice(accountUtil.getAuthToken());

        Log.logUrl(call);

        call.a(new APICallback<APISyncDeviceItemsResponse>(context) {
            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void success(APISyncDeviceItemsResponse response, Headers headers) {
                if (response != null) {
                    if (response.getStatus().equals("Success")) {
                        // When registrations are present, the device list is published and the
                        // handler is put on hold. A null list instead resumes the item as a plain
                        // success.
                        if (response.getRegistrations() != null) {
                            CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
                            List deviceItems = Arrays.asList(response.getRegistrations());

                            cloudSyncPacket.setStatus(200);
                            cloudSyncPacket.setResourceType("USER");
                            cloudSyncPacket.setOperationName("FETCH");
                            cloudSyncPacket.setApiSyncDevices(deviceItems);
                            syncItem.setCloudSyncPacket(cloudSyncPacket);
                            syncHandler.notify(syncItem);
                            syncHandler.holdOn(true, syncItem);
                        } else {
                            syncHandler.resume(syncItem, true);
                        }
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APISyncDeviceItemsResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }

    public void unRegisterSync(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // An id given in the sync object unregisters that device. Without one, this device's own
        // stored registration id is used.
        final String id = syncItem.getSyncObject() != null ? syncItem.getSyncObject().toString() : UserPreferences.getInstance().getSyncRegistrationId();

        if (TextUtils.isEmpty(id)) {
            Log.d("SyncManager", "Device ID empty");
            syncHandler.markError(syncItem);
            return;
        }

        b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).unregisterSync(id, accountUtil.getAuthToken());

        Log.logUrl(call);

        call.a(new APICallback<APIJSONResponse>(context) {
            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void success(APIJSONResponse response, Headers headers) {
                if (response != null) {
                    if (response.getStatus().equals("Success")) {
                        syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(
                                id, "UNREGISTER_SYNC",
                                "USER"));
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });

    }

    public void getMigrationStatus(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        b_2<APIMigrationResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).getMigrationStatus(accountUtil.getAuthToken());

        Log.logUrl(call);

        call.a(new APICallback<APIMigrationResponse>(context) {
            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void success(APIMigrationResponse response, Headers headers) {
                if (response != null) {
                    // Success is judged by the code inside the response body, not by the HTTP
                    // status alone.
                    if (response.getCode() == 200) {
                        // Only status 20 looks at data compatibility. Status 22 leaves the item's
                        // packet unchanged. Any other unlisted status also falls through to a
                        // plain resume.
                        if (response.getMigration_status() == 20) {
                            switch (response.getData_compatibility()) {
                                case 40:
                                    // Compatibility 40 marks the user as eligible for migration
                                    // and queues a new item with sync type 610 at position 2.
                                    // Cases 41 and 42 only log.
                                    UserPreferences.getInstance().saveMigrationElligible(true);
                                    ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                    syncCapsule.setSyncType(610);
                                    syncHandler.addNewSyncItem(syncCapsule, 2);
                                    Log.d("SyncManager", "Migration Pending, Can Migrate");
                                    syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(
                                            String.valueOf(response.getData_compatibility()),
                                            "FINISHED",
                                            "MIGRATION"));
                                    break;
                                case 41:
                                    Log.d("SyncManager", "Migration Pending, Data not available");
                                    break;
                                case 42:
                                    Log.d("SyncManager", "Migration Pending, Data not compatible");
                                    break;
                                default:
                                    break;
                            }
                            syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(
                                    String.valueOf(response.getData_compatibility()),
                                    "STATUS",
                                    "MIGRATION"));
                        } else if (response.getMigration_status() == 22) {
                            Log.d("SyncManager", "Migration already completed");
                        } else if (response.getMigration_status() == 23) {
                            Log.d("SyncManager", "Migration Failed..!");
                            syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(
                                    String.valueOf(response.getData_compatibility()),
                                    "STATUS",
                                    "MIGRATION"));
                        } else if (response.getMigration_status() == 21) {
                            Log.d("SyncManager", "Migration started already");
                            syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(
                                    String.valueOf(response.getData_compatibility()),
                                    "STATUS",
                                    "MIGRATION"));
                        }
                        // Every migration status with code 200 resumes the item as successful,
                        // including the failed status 23.
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APIMigrationResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }

    public void startMigration(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).startMigration(accountUtil.getAuthToken());

        Log.logUrl(call);

        call.a(new APICallback<APIJSONResponse>(context) {
            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void success(APIJSONResponse response, Headers headers) {
                if (response != null) {
                    if (response.getCode() == 200) {
                        // The start packet carries an empty id and a fixed status of 200.
                        syncItem.setCloudSyncPacket(syncCapsuleHelper.getReflexPacket(
                                "", "START",
                                "MIGRATION", 200));
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }



    public void search(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // The sync object is cast straight to String and used as the search query.
        RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken())
                .search(accountUtil.getAuthToken(), (String) syncItem.getSyncObject())
                .a(new APICallback<APISearchResponse>(context) {
                    @Override
                    public void failure(APIError error) {
                        failureHandle(error, syncItem, syncHandler);
                    }

                    @Override
                    public void success(APISearchResponse response, Headers headers) {
                        if (response != null) {
                            // Only a body code of 200 produces a search packet. Any other code
                            // resumes the item as a failure.
                            if (response.getCode() == 200) {
                                syncItem.setCloudSyncPacket(syncCapsuleHelper.getSearchPacket(
                                        response
                                ));
                                syncHandler.resume(syncItem, true);
                            } else {
                                syncHandler.resumeWithFailure(syncItem);
                            }
                        }
                    }

                    @Override
                    public void onFailure(b_2<APISearchResponse> call, Throwable t) {
                        errorHandle(t, syncItem, syncHandler);
                    }
                });
    }

    public void searchInNotebook(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // The sync object must contain a '|'. Without one, the [1] index below throws before any
        // request is made.
        String syncObject = (String) syncItem.getSyncObject();
        // sync object holds "<first>|<second>"; the pipe is escaped because split takes a regex
        b_2<APISearchResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken())
                .searchInNotebook(
                        accountUtil.getAuthToken(), syncObject.split("\\|")[0], syncObject.split("\\|")[1]);

        Log.logUrl(call);

        call.a(new APICallback<APISearchResponse>(context) {
            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void success(APISearchResponse response, Headers headers) {
                if (response != null ) {
                    // The handling here is the same as in search: a body code of 200 yields a
                    // search packet, and anything else is a failure.
                    if (response.getCode() == 200) {
                        syncItem.setCloudSyncPacket(syncCapsuleHelper.getSearchPacket(
                                response
                        ));
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APISearchResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }

}
