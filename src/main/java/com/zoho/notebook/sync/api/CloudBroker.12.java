package com.zoho.notebook.sync.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZAppDataHelper;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APICover;
import com.zoho.notebook.sync.models.APICoverResponse;
import com.zoho.notebook.sync.models.APIDeleteResponse;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIInstallIdResponse;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.APISyncCheckResponse;
import com.zoho.notebook.sync.models.APISyncStateResponse;
import com.zoho.notebook.utils.AppPreferences;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.ResponseBody;

public class CloudBroker {

    private Context context;
    private AccountUtil accountUtil;
    private ZSyncCapsuleHelper syncCapsuleHelper;
    private ZNoteDataHelper noteDataHelper;
    private StorageUtils storageUtil;


    public void getCovers(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        b_2<APICoverResponse> apiCoverResponseCall = RestClient.cloud(syncItem.getUrlPrefix(),
                syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getCovers(accountUtil.getAuthToken(),
                true, UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(apiCoverResponseCall);
        apiCoverResponseCall.a(new APICallback<APICoverResponse>(context) {
            @Override
            public void success(APICoverResponse apiCoverResponse, Headers headers) {
                // Nothing is written if canWrite() is false or the body is null, and in that case
                // the capsule is neither resumed nor failed.
                if (canWrite()) {
                    if (apiCoverResponse != null) {
                        if (apiCoverResponse.getCode() == 200) {
                            if (apiCoverResponse.getApiCovers() != null) {
                                for (APICover apiCover : apiCoverResponse.getApiCovers()) {
                                    ZCover cover = noteDataHelper.getNoteBookCoverForRemoteId(apiCover.getCover_id());
                                    if (cover == null) {
                                        // A cover from the server that is unknown locally is saved
                                        // as non-stock, then queued as a 202 capsule, which is the
                                        // cover download type, so its image gets fetched.
                                        ZCover newCover = ZCover.create(apiCover);
                                        newCover.setStock(false);
                                        noteDataHelper.saveCover(newCover);
                                        ZSyncCapsule coverCapsule = new ZSyncCapsule();
                                        coverCapsule.setSyncObject(newCover);
                                        coverCapsule.setSyncType(202);
                                        coverCapsule.setModelId(newCover.getId());
                                        syncHandler.addNewSyncItem(coverCapsule, 1);
                                    } else {
                                        // Looks the cover up again by remote id, then checks the
                                        // fresh row's download flag. Covers already known but not
                                        // yet downloaded are queued for download.
                                        if (!noteDataHelper.getNoteBookCoverForRemoteId(apiCover.getCover_id()).isDownloaded()) {
                                            ZSyncCapsule coverCapsule = new ZSyncCapsule();
                                            coverCapsule.setSyncObject(cover);
                                            coverCapsule.setSyncType(202);
                                            coverCapsule.setModelId(cover.getId());
                                            syncHandler.addNewSyncItem(coverCapsule, 1);
                                        }
                                    }
                                }
                            }
                            // Runs after the loop has queued every cover download, so those items
                            // are already in the queue when this capsule resumes.
                            syncHandler.resume(syncItem, true);
                        } else {
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(b_2<APICoverResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }

    public void getCover(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZCover cover = noteDataHelper.getNoteBookCoverForId(syncItem.getModelId());
        if (cover == null) {
            Log.d("SyncManager", "Cover null");
            syncHandler.resume(syncItem, false);
        } else {
            // Reloads the cover from storage, so the status checks below see values saved by any
            // download that ran at the same time.
            noteDataHelper.refreshCover(cover);

            // A cover with no remote id cannot be requested from the server, so the capsule
            // resumes as not done.
            if (TextUtils.isEmpty(cover.getRemoteId())) {
                Log.d("SyncManager", "Cover ID is empty");
                syncHandler.resume(syncItem, false);
            } else {
                if (cover.isDownloaded()) {
                    Log.d("SyncManager", "Cover already downloaded");
                    syncHandler.resume(syncItem, true);
                } else if (cover.getStatus() == 8002) {
                    Log.d("SyncManager", "Already downloaded.");
                    syncHandler.resume(syncItem, true);
                } else if (cover.getStatus() == 8000) {
                    Log.d("SyncManager", "Download in progress...");
                    syncHandler.resume(syncItem, false);
                } else {
                    syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket(String.valueOf(cover.getId()), "DOWNLOAD", "COVER"));
                    syncHandler.notify(syncItem);

                    // Status 8000 is saved before the request goes out so that a second capsule
                    // for the same cover, arriving while this download runs, takes the 8000 branch
                    // and resumes without starting a duplicate download.
                    cover.setStatus(8000);
                    noteDataHelper.saveCover(cover);
                    b_2<ResponseBody> fileDownloadResponseCall = RestClient.cloud(syncItem.getUrlPrefix(),
                            syncItem.getBaseDomain(), syncItem.isPfx(), new RestClient.ProgressListener() {
                        @Override
                        public void update(long bytesRead, long contentLength, boolean done) {
                            // Fires on every progress tick; status flips to 8002 once the ratio
                            // reaches 100 or the stream reports done. If contentLength is unknown
                            // or zero, the float division gives infinity or NaN, so only the done
                            // flag can be relied on to mark completion.
                            if (((int) (((float) bytesRead / contentLength) * 100) >= 100) || done) {
                                cover.setStatus(8002);
                                noteDataHelper.saveCover(cover);
                            }
                        }
                    }, syncItem.getoAuthToken())
                            .getCover(cover.getRemoteId(),
                            accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                    Log.logUrl(fileDownloadResponseCall);
                    fileDownloadResponseCall.a(new APICallback<ResponseBody>(context) {
                        @Override
                        public void success(final ResponseBody body, Headers headers) {
                            if (canWrite()) {
                                if (body != null) {
                                    // File writing and bitmap decoding run off the callback
                                    // thread. The capsule is resumed from the background thread
                                    // once the work ends.
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... params) {
                                            try {
                                                body.contentType();
                                                cover.setName(StorageUtils.getFileName());
                                                // The file extension is the subtype of the response
                                                // content type, e.g. "image/png" gives "png". A
                                                // content type without a "/" would throw
                                                // ArrayIndexOutOfBoundsException here, which the
                                                // IOException catch does not handle.
                                                String coverImagePath = storageUtil.writeCustomCover(body.byteStream(), cover.getName(), body.contentType().toString().split("/")[1]);
                                                cover.setPath(coverImagePath);

                                                long imageSize = StorageUtils.getFileSizeInKB(coverImagePath);
                                                int compressQuality = 80;
                                                int sampleSize = 1;
                                                // Preview compression depends on the file size
                                                // measured in 150 KB steps, using integer division.
                                                // Up to 449 KB gives 0 to 2 steps, quality 80 and
                                                // sample 1. From 450 to 749 KB gives 3 or 4 steps,
                                                // quality 60 and sample 2. At 750 KB or more,
                                                // quality is 40 and sample 4.
                                                if (imageSize / 150 <= 2) {
                                                    compressQuality = 80;
                                                    sampleSize = 1;
                                                } else if (imageSize / 150 > 2 && imageSize / 150 <= 4) {
                                                    compressQuality = 60;
                                                    sampleSize = 2;
                                                } else {
                                                    compressQuality = 40;
                                                    sampleSize = 4;
                                                }
                                                Bitmap previewBitmap = storageUtil.getCoverPreviewImage(coverImagePath, sampleSize);
                                                // The preview is optional; if decoding fails, the
                                                // cover is saved with no preview path. The bitmap is
                                                // recycled once written, to release its pixel memory
                                                // right away.
                                                if (previewBitmap != null) {
                                                    String previewCoverPath = storageUtil.writeCustomCoverPreview(previewBitmap, cover.getName(), body.contentType().toString().split("/")[1], compressQuality);
                                                    cover.setPreviewPath(previewCoverPath);
                                                    previewBitmap.recycle();
                                                }

                                                String coverIconPath = new StorageUtils(CloudBroker.this.context)
                                                        .saveCoverIcon(BitmapUtils.getCoverIcon(CloudBroker.this.context, coverImagePath)
                                                                , cover.getName());
                                                cover.setIconPath(coverIconPath);

                                                noteDataHelper.saveCover(cover);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            // Runs even after an IOException, so the capsule is
                                            // always resumed as successful and sent a finished
                                            // packet, even though the cover may have been only
                                            // partly saved.
                                            syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadFinishedPacket(String.valueOf(cover.getId()), "DOWNLOAD", "COVER"));
                                            syncHandler.resume(syncItem, true);
                                            return null;
                                        }
                                    }.execute();
                                }
                            }
                        }

                        @Override
                        public void onFailure(b_2<ResponseBody> call, Throwable t) {
                            // Status 8004 marks a failed download. Since it is neither 8000 nor
                            // 8002, the next getCover call for this cover falls through to the
                            // download branch and tries again.
                            cover.setStatus(8004);
                            noteDataHelper.saveCover(cover);
                            errorHandle(t, syncItem, syncHandler);
                        }

                        @Override
                        public void failure(APIError error) {
                            // Code 1046 leads to the cover being dropped locally instead of
                            // retried. Every notebook using it is first moved to a random cover,
                            // so no notebook is left pointing at a removed cover.
                            if (error.getCode() == 1046) {
                                for (ZNotebook noteBook : noteDataHelper.getNoteBooksForCoverId(cover.getId())) {
                                    noteBook.setZCover(noteDataHelper.getRandomNoteBookCover());
                                    noteDataHelper.saveNoteBook(noteBook);
                                }
                                noteDataHelper.removeNoteBookCover(cover);
                                syncHandler.resume(syncItem, false);
                            } else {
                                cover.setStatus(8004);
                                noteDataHelper.saveCover(cover);
                                failureHandle(error, syncItem, syncHandler);
                            }

                        }
                    });
                }
            }
        }
    }

    public void deleteCover(final ZSyncCapsule capsule, final SyncHandler syncHandler) {
        final ZCover cover = noteDataHelper.getNoteBookCoverForId(capsule.getModelId());
        // An unknown local id or an empty remote id marks the capsule as an error instead of
        // calling the server. When the id is empty, the reason is also stored on the cover.
        if (cover == null) {
            Log.d("SyncManager", "Cover null");
            syncHandler.markError(capsule);
        } else if (TextUtils.isEmpty(cover.getRemoteId())) {
            Log.d("SyncManager", "Cover ID is empty");
            cover.setErrorMsg("Cover ID is empty");
            noteDataHelper.saveCover(cover);
            syncHandler.markError(capsule);
        } else {
            b_2<APIDeleteResponse> deleteResponseCall = RestClient.cloud(capsule.getUrlPrefix(),
                    capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken())
                    .deleteCover(cover.getRemoteId(),
                    accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
            Log.logUrl(deleteResponseCall);
            deleteResponseCall.a(new APICallback<APIDeleteResponse>(context) {
                @Override
                public void success(APIDeleteResponse apiDeleteResponse, Headers headers) {
                    if (canWrite()) {
                        if (apiDeleteResponse != null) {
                            if (apiDeleteResponse.getCode() == 200) {
                                ZAppDataHelper appDataHelper = new ZAppDataHelper(CloudBroker.this.context);
                                // The image and preview files go to garbage collection before the
                                // cover row is removed, because their paths are read from that
                                // row.
                                appDataHelper.putInGarbage(cover.getPath());
                                appDataHelper.putInGarbage(cover.getPreviewPath());

                                noteDataHelper.removeNoteBookCover(cover);
                                syncHandler.resume(capsule, true);
                            } else {
                                syncHandler.resumeWithFailure(capsule);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(b_2<APIDeleteResponse> call, Throwable t) {
                    // The failure text is stored on the cover before the shared handler runs.
                    cover.setErrorMsg(getStackTrace(t));
                    noteDataHelper.saveCover(cover);
                    errorHandle(t, capsule, syncHandler);
                }

                @Override
                public void failure(APIError error) {
                    cover.setErrorMsg(error.getMessage());
                    noteDataHelper.saveCover(cover);
                    failureHandle(error, capsule, syncHandler);
                }
            });
        }
    }

    public void getInstallationId(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        b_2<APIInstallIdResponse> installationIdResponseCall = RestClient.cloud(syncItem.getUrlPrefix(),
                syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getInstallationId(accountUtil.getAuthToken());
        Log.logUrl(installationIdResponseCall);
        installationIdResponseCall.a(new APICallback<APIInstallIdResponse>(context) {
            @Override
            public void success(APIInstallIdResponse installIdResponse, Headers headers) {
                if (installIdResponse != null) {
                    UserPreferences.getInstance().saveInstallationId(installIdResponse.getInstallation_id());
                    // Device registration, capsule type 604, is queued only when a push
                    // registration id already exists. Without one, only the installation id is
                    // saved.
                    if (!TextUtils.isEmpty(AppPreferences.getInstance().getGCMRegistrationId())) {
                        ZSyncCapsule registerZSyncCapsule = syncCapsuleHelper.getSyncCapsule(604, 5);
                        syncHandler.addNewSyncItem(registerZSyncCapsule, 2);
                    }
                    syncHandler.resume(syncItem, true);
                }
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(b_2<APIInstallIdResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }

    /**
     * to register the device to service for push notifications
     */
    public void registerDevice(final ZSyncCapsule capsule, final SyncHandler syncHandler) {

        // Registration runs once. The sent-to-server flag is set only after a 200 reply, so an
        // earlier failure lets this capsule try again.
        if (UserPreferences.getInstance().getSentToServer()) {
            Log.d("Notes", "Already this device is registered.");
            syncHandler.resume(capsule, true);
        } else {
            // The JSON payload is built by string formatting with no escaping; every value is
            // placed inside quotes as it is.
            String registerData = String.format("{\"oscode\":\"%s\",\"appid\":\"%s\",\"nfid\":\"%s\",\"insid\":\"%s\",\"apnsmode\":\"SBX\",\"sinfo\":\"%s\",\"dinfo\":\"%s\",\"duid\":\"%s\",\"user_agent\":\"%s\"}\n",
                    "AND", context.getPackageName(), AppPreferences.getInstance().getGCMRegistrationId(),
                    UserPreferences.getInstance().getInstallationId(), String.valueOf(Build.VERSION.RELEASE), String.valueOf(Build.MODEL), Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID), "Android");
            // The server needs the installation id. Without it the capsule fails and the sent flag
            // is cleared, so a later attempt will register again.
            if (!TextUtils.isEmpty(UserPreferences.getInstance().getInstallationId())) {

                b_2<APIJSONResponse> registerDeviceResponseCall = RestClient.cloud(capsule.getUrlPrefix(),
                        capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken())
                        .registerDevice(
                        accountUtil.getAuthToken(), registerData, UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(registerDeviceResponseCall);
                registerDeviceResponseCall.a(new APICallback<APIJSONResponse>(context) {
                    @Override
                    public void success(APIJSONResponse jsonResponse, Headers headers) {
                        if (jsonResponse != null) {
                            if (jsonResponse.getCode() == 200) {
                                UserPreferences.getInstance().savePushTokenSentToServer(true);
                                syncHandler.resume(capsule, true);
                            } else {
                                syncHandler.resumeWithFailure(capsule);
                            }
                        }
                    }

                    @Override
                    public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                        errorHandle(t, capsule, syncHandler);
                    }

                    @Override
                    public void failure(APIError error) {
                        failureHandle(error, capsule, syncHandler);
                    }
                });
            } else {
                syncHandler.resumeWithFailure(capsule);
                UserPreferences.getInstance().savePushTokenSentToServer(false);
            }
        }
    }

    public void unRegisterDevice(final ZSyncCapsule capsule, final SyncHandler syncHandler) {

        String registerData = String.format("{\"oscode\":\"%s\",\"appid\":\"%s\",\"nfid\":\"%s\",\"insid\":\"%s\",\"apnsmode\":\"SBX\",\"sinfo\":\"%s\",\"dinfo\":\"%s\",\"duid\":\"%s\",\"user_agent\":\"%s\"}\n",
                "AND", context.getPackageName(), AppPreferences.getInstance().getGCMRegistrationId(),
                UserPreferences.getInstance().getInstallationId(), String.valueOf(Build.VERSION.RELEASE), String.valueOf(Build.MODEL), Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID), "Android");
        // With no installation id there is nothing registered to remove, so this is treated as a
        // successful unregister.
        if (!TextUtils.isEmpty(UserPreferences.getInstance().getInstallationId())) {

            b_2<APIJSONResponse> unRegisterDeviceResponseCall = RestClient.cloud(capsule.getUrlPrefix(),
                    capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken())
                    .unRegisterDevice(
                    accountUtil.getAuthToken(), registerData, UserPreferences.getInstance().getSyncRegistrationId());
            Log.logUrl(unRegisterDeviceResponseCall);
            unRegisterDeviceResponseCall.a(new APICallback<APIJSONResponse>(context) {
                @Override
                public void success(APIJSONResponse jsonResponse, Headers headers) {
                    if (jsonResponse != null) {
                        // Any non-null reply counts as success here; the response code is not
                        // checked, unlike in registerDevice.
                        capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("",
                                "UNREGISTER", "USER"));
                        syncHandler.resume(capsule, true);
                    }
                }

                @Override
                public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                    errorHandle(t, capsule, syncHandler);
                }

                @Override
                public void failure(APIError error) {
                    failureHandle(error, capsule, syncHandler);
                }
            });
        } else {
            Log.d("SyncManager", "No Installation ID Found");
            capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("",
                    "UNREGISTER", "USER"));
            syncHandler.resume(capsule, true);
        }
    }

    public void getSyncCheck(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        b_2<APISyncCheckResponse> syncCheckResponseCall = RestClient.cloud(syncItem.getUrlPrefix(),
                syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getSyncCheck(
                accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(syncCheckResponseCall);
        syncCheckResponseCall.a(new APICallback<APISyncCheckResponse>(context) {
            @Override
            public void success(APISyncCheckResponse syncCheckResponse, Headers headers) {
                if (syncCheckResponse != null) {
                    // Sync status 21 queues a set of follow-up capsules, types 108, 500, 600, 613
                    // and 200, all with the same second argument, before this capsule resumes. The
                    // trash offset is reset to -1 between queuing 108 and 500.
                    if (syncCheckResponse.getSync_status() == 21) {

                        ZSyncCapsule syncCapsule1 = new ZSyncCapsule();
                        syncCapsule1.setSyncType(108);
                        syncHandler.addNewSyncItem(syncCapsule1, 2);

                        UserPreferences.getInstance().saveTrashOffset(-1);

                        ZSyncCapsule syncCapsule = new ZSyncCapsule();
                        syncCapsule.setSyncType(500);
                        syncHandler.addNewSyncItem(syncCapsule, 2);

                        ZSyncCapsule syncCapsuleUndo = new ZSyncCapsule();
                        syncCapsuleUndo.setSyncType(600);
                        syncHandler.addNewSyncItem(syncCapsuleUndo, 2);

                        ZSyncCapsule tagsSyncCapsule = new ZSyncCapsule();
                        tagsSyncCapsule.setSyncType(613);
                        syncHandler.addNewSyncItem(tagsSyncCapsule, 2);

                        ZSyncCapsule appSyncCapsule = new ZSyncCapsule();
                        appSyncCapsule.setSyncType(200);
                        syncHandler.addNewSyncItem(appSyncCapsule, 2);
                    }
                    syncHandler.resume(syncItem, true);
                }
            }

            @Override
            public void onFailure(b_2<APISyncCheckResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }
        });
    }

    public void getSyncState(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        String regID = UserPreferences.getInstance().getSyncRegistrationId();
        // The sync registration id is passed twice in the request, so an empty one marks an error
        // without making the call.
        if (TextUtils.isEmpty(regID)) {
            Log.d("SyncManager", "Registraion ID empty");
            syncHandler.markError(syncItem);
        } else {
            b_2<APISyncStateResponse> syncStateResponseCall = RestClient.cloud(syncItem.getUrlPrefix(),
                    syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                    .getSyncState(
                    accountUtil.getAuthToken(), regID, regID);
            Log.logUrl(syncStateResponseCall);
            syncStateResponseCall.a(new APICallback<APISyncStateResponse>(context) {
                @Override
                public void success(APISyncStateResponse apiSyncStateResponse, Headers headers) {
                    if (apiSyncStateResponse != null) {
                        // The last sync time is taken from the server reply, not from the device
                        // clock.
                        UserPreferences.getInstance().saveLastSyncTime(apiSyncStateResponse.getLastSyncTime());
                        syncHandler.resume(syncItem, true);
                    }
                }

                @Override
                public void onFailure(b_2<APISyncStateResponse> call, Throwable t) {
                    errorHandle(t, syncItem, syncHandler);
                }

                @Override
                public void failure(APIError error) {
                    failureHandle(error, syncItem, syncHandler);
                }
            });
        }
    }


}
