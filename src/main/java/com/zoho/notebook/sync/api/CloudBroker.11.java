package com.zoho.notebook.sync.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.google.a.g;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZAppDataHelper;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.helper.APINotebookExcludeStrategy;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APICover;
import com.zoho.notebook.sync.models.APICoverResponse;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APINoteBook;
import com.zoho.notebook.sync.models.APINoteBookResponse;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zmastermodel.ZPublicCover;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class CloudBroker {

    private Context context;
    private AccountUtil accountUtil;

    private ZNoteDataHelper noteDataHelper;
    private ZAppDataHelper appDataHelper;
    private ZSyncCapsuleHelper syncCapsuleHelper;

    private StorageUtils storageUtil;

    public void updateNotebook(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNotebook noteBook = noteDataHelper.getNoteBookForId(syncItem.getModelId());
        if (noteBook == null) {
            Log.e("SyncManager", "ZNotebook null");
            syncHandler.markError(syncItem);
        } else {
            noteDataHelper.refreshNotebook(noteBook);
            // A notebook with no remote id cannot be updated. This item is released and a create
            // item (type 104) for the same notebook is queued at priority 2 instead.
            if (TextUtils.isEmpty(noteBook.getRemoteId())) {
                Log.e("SyncManager", "ZNotebook ID is empty, Creating it");
                syncHandler.resume(syncItem, false);
                ZSyncCapsule capsule = new ZSyncCapsule();
                capsule.setSyncType(104);
                capsule.setModelId(noteBook.getId());
                syncHandler.addNewSyncItem(capsule, 2);
            } else if (noteBook.getZCover() == null) {
                Log.e("SyncManager", "ZNotebook Cover null");
                noteBook.setErrorMsg("ZNotebook Cover null");
                noteDataHelper.saveNoteBook(noteBook);
                syncHandler.markError(syncItem);
            } else {
                noteDataHelper.refreshCover(noteBook.getZCover());
                // The notebook request references the cover's remote id, so the cover must already
                // be synced (status 19). Otherwise the item is retried later with a failure result
                // rather than marked as an error.
                if (noteBook.getZCover().getConstructiveSyncStatus() != 19) {
                    Log.d("SyncManager", "Notebook cover sync pending");
                    syncHandler.resumeWithFailure(syncItem);
                } else if (TextUtils.isEmpty(noteBook.getZCover().getRemoteId())) {
                    Log.e("SyncManager", "Cover ID is empty");
                    noteBook.setErrorMsg("Cover ID is empty");
                    noteDataHelper.saveNoteBook(noteBook);
                    syncHandler.markError(syncItem);
                } else {
                    String json = new g().a(new APINotebookExcludeStrategy()).a().a(APINoteBook.create(noteBook));
                    // Status 5 is saved before the request goes out. The success callback checks
                    // for exactly this value, so it can tell whether the notebook was edited again
                    // meanwhile.
                    noteBook.setConstructiveSyncStatus(5);
                    noteDataHelper.saveNoteBook(noteBook);
                    RequestBody body = RequestBody.a(MediaType.a("text/json"), json);
                    b_2<APINoteBook> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).updateNotebook(noteBook.getRemoteId(), body, accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                    Log.logUrl(call);
                    call.a(new APICallback<APINoteBook>(context) {

                        @Override
                        public void failure(APIError apiError) {
                            // The handled error codes either settle the notebook locally or swap
                            // its cover. In each of these cases the item is resumed without a
                            // failure, so the queue moves on. Any other code is recorded on the
                            // notebook with status 4 and passed to failureHandle.
                            if (apiError.getCode() == 1044) {
                                noteDataHelper.markNotebookDeleted(noteBook);
                                noteBook.setConstructiveSyncStatus(19);
                                noteDataHelper.saveNoteBook(noteBook);
                                syncHandler.resume(syncItem, false);
                            } else if (apiError.getCode() == 1045 || apiError.getCode() == 1080) {
                                noteDataHelper.removeNotebook(noteBook);
                                syncHandler.resume(syncItem, false);
                            } else if (apiError.getCode() == 1047) {
                                // Codes 1047 and 1046 give the notebook a random cover and attach
                                // a follow-up UPDATE packet for the notebook. The update is then
                                // retried with a cover the server accepts.
                                ZCover zCover = noteDataHelper.getRandomNoteBookCover();
                                noteBook.setZCover(zCover);
                                noteDataHelper.saveNoteBook(noteBook);
                                ZSyncCapsule sync = syncCapsuleHelper.getReflexPacket(String.valueOf(noteBook.getId()), "UPDATE", "NOTEBOOK", 1047);
                                syncItem.setCloudSyncPacket(sync);
                                syncHandler.resume(syncItem, false);
                            } else if (apiError.getCode() == 1046) {
                                ZCover zCover = noteDataHelper.getRandomNoteBookCover();
                                noteBook.setZCover(zCover);
                                noteDataHelper.saveNoteBook(noteBook);
                                ZSyncCapsule sync = syncCapsuleHelper.getReflexPacket(String.valueOf(noteBook.getId()), "UPDATE", "NOTEBOOK", 1046);
                                syncItem.setCloudSyncPacket(sync);
                                syncHandler.resume(syncItem, false);
                            } else {
                                noteBook.setConstructiveSyncStatus(4);
                                noteBook.setErrorMsg(apiError.getMessage());
                                noteDataHelper.saveNoteBook(noteBook);
                                failureHandle(apiError, syncItem, syncHandler);
                            }
                        }

                        @Override
                        public void onFailure(b_2<APINoteBook> call, Throwable t) {
                            noteBook.setErrorMsg(getStackTrace(t));
                            noteDataHelper.saveNoteBook(noteBook);
                            errorHandle(t, syncItem, syncHandler);
                        }

                        @Override
                        public void success(APINoteBook apiNoteBook, Headers headers) {
                            // The local state is written only when canWrite() allows it. Otherwise
                            // the item is left without resume, just as for a null body.
                            if (canWrite()){
                                if (apiNoteBook != null) {
                                    if (apiNoteBook.getCode() == 200) {
                                        noteDataHelper.refreshNotebook(noteBook);
                                        // Only a status still at 5 is moved to 19. The notebook is
                                        // re-read first, so a change saved locally while the
                                        // request was in flight keeps its own status and is not
                                        // overwritten as synced.
                                        if (noteBook.getConstructiveSyncStatus() == 5) {
                                            noteBook.setConstructiveSyncStatus(19);
                                        }
                                        noteDataHelper.saveNoteBook(noteBook);
                                        syncHandler.resume(syncItem, true);
                                    } else {
                                        noteBook.setConstructiveSyncStatus(4);
                                        noteDataHelper.saveNoteBook(noteBook);
                                        syncHandler.resumeWithFailure(syncItem);
                                    }
                                }
                            }
                        }
                    });
                }

            }
        }
    }

    public void deleteNotebook(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNotebook noteBook = noteDataHelper.getNoteBookForId(syncItem.getModelId());
        if (noteBook == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
        } else {
            noteDataHelper.refreshNotebook(noteBook);
            if (!TextUtils.isEmpty(noteBook.getRemoteId())) {
                noteBook.setDestructiveSyncStatus(7);
                noteDataHelper.saveNoteBook(noteBook);
                b_2<APINoteBookResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).deleteNotebook(noteBook.getRemoteId(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(call);
                call.a(new APICallback<APINoteBookResponse>(context) {

                    @Override
                    public void success(APINoteBookResponse apiNoteBookResponse, Headers headers) {
                        if (canWrite()) {
                            if (apiNoteBookResponse != null) {
                                if (apiNoteBookResponse.getCode() == 200) {
                                    noteDataHelper.refreshNotebook(noteBook);
                                    // Same guard as the update path. The destructive status
                                    // becomes 19 only if it is still the 7 set before the call, so
                                    // a newer local change made during the request is kept.
                                    if (noteBook.getDestructiveSyncStatus() == 7) {
                                        noteBook.setDestructiveSyncStatus(19);
                                    }
                                    noteDataHelper.saveNoteBook(noteBook);
                                    syncHandler.resume(syncItem, true);
                                } else {
                                    syncHandler.resumeWithFailure(syncItem);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(b_2<APINoteBookResponse> call, Throwable t) {
                        noteBook.setErrorMsg(getStackTrace(t));
                        noteDataHelper.saveNoteBook(noteBook);
                        errorHandle(t, syncItem, syncHandler);
                    }

                    @Override
                    public void failure(APIError apiError) {
                        // Codes 1044, 1058 and 1059 mark the notebook deleted locally. Codes 1045
                        // and 1080 remove it from local storage entirely.
                        if (apiError.getCode() == 1044 || apiError.getCode() == 1058 || apiError.getCode() == 1059) {
                            noteDataHelper.markNotebookDeleted(noteBook);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1045 || apiError.getCode() == 1080) {
                            noteDataHelper.removeNotebook(noteBook);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1039) {
                            // Code 1039 cancels the delete. The notebook is untrashed and made
                            // non-deletable, and the default notebook is made deletable.
                            noteBook.setDestructiveSyncStatus(19);
                            noteBook.setTrashed(false);
                            ZNotebook defaultBook = noteDataHelper.getDefaultNoteBook();
                            defaultBook.setDeletable(true);
                            noteDataHelper.saveNoteBook(defaultBook);
                            noteBook.setDeletable(false);
                            noteDataHelper.saveNoteBook(noteBook);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1047) {
                            ZCover zCover = noteDataHelper.getRandomNoteBookCover();
                            noteBook.setZCover(zCover);
                            noteDataHelper.saveNoteBook(noteBook);
                            ZSyncCapsule sync = syncCapsuleHelper.getReflexPacket(String.valueOf(noteBook.getId()), "UPDATE", "NOTEBOOK", 1047);
                            syncItem.setCloudSyncPacket(sync);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1046) {
                            ZCover zCover = noteDataHelper.getRandomNoteBookCover();
                            noteBook.setZCover(zCover);
                            noteDataHelper.saveNoteBook(noteBook);
                            ZSyncCapsule sync = syncCapsuleHelper.getReflexPacket(String.valueOf(noteBook.getId()), "UPDATE", "NOTEBOOK", 1046);
                            syncItem.setCloudSyncPacket(sync);
                            syncHandler.resume(syncItem, false);
                        } else {
                            noteBook.setErrorMsg(apiError.getMessage());
                            noteDataHelper.saveNoteBook(noteBook);
                            failureHandle(apiError, syncItem, syncHandler);
                        }
                    }
                });
            } else {
                Log.d("SyncManager", "ZNotebook not yet created on remote.");
                noteBook.setDestructiveSyncStatus(19);
                noteDataHelper.saveNoteBook(noteBook);
                syncHandler.resume(syncItem, false);
            }
        }
    }

    public void createCover(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZCover cover = noteDataHelper.getNoteBookCoverForId(syncItem.getModelId());
        // A missing cover is released without an error mark, unlike the notebook paths, which call
        // markError.
        if (cover == null) {
            Log.d("SyncManager", "ZCoveris null");
            syncHandler.resume(syncItem, false);
        } else {
            String name = "cover " + cover.getId();
            // The cover name is built from the local id, which contains no characters needing JSON
            // escaping.
            String json = "{\"name\":\"" + name + "\"}";
            if (TextUtils.isEmpty(cover.getPreviewPath())) {
                Log.d("SyncManager", "ZCover path empty.");
                cover.setErrorMsg("ZCover path empty.");
                noteDataHelper.saveCover(cover);
                syncHandler.markError(syncItem);
            } else {
                RequestBody requestFile = RequestBody.a(MediaType.a("image/jpg"), new File(cover.getPreviewPath()));
                RequestBody requestBody = RequestBody.a(MediaType.a("text/json"), json);
                Map<String, RequestBody> requests = new HashMap<>();
                requests.put("JSONString", requestBody);
                // The part name also carries the filename parameter for the multipart
                // Content-Disposition, since the map key is inserted directly into that header. A
                // quote in the cover name would break the header.
                requests.put("attachment\"; filename=\"" + cover.getName() + ".jpg", requestFile);
                b_2<APICover> coverResponseBcall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).createCover(requests, accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(coverResponseBcall);
                coverResponseBcall.a(new APICallback<APICover>(context) {

                    @Override
                    public void success(APICover apiCover, Headers headers) {
                        if (canWrite()) {
                            if (apiCover != null) {
                                if (apiCover.getCode() == 200) {
                                    // Only a successful upload gives the cover a remote id and
                                    // status 19. Notebook updates that wait on this cover depend
                                    // on both values.
                                    cover.setRemoteId(apiCover.getCover_id());
                                    cover.setConstructiveSyncStatus(19);
                                    noteDataHelper.saveCover(cover);
                                    syncHandler.resume(syncItem, true);
                                } else {
                                    syncHandler.resumeWithFailure(syncItem);
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(APIError apiError) {
                        cover.setErrorMsg(apiError.getMessage());
                        noteDataHelper.saveCover(cover);
                        failureHandle(apiError, syncItem, syncHandler);
                    }

                    @Override
                    public void onFailure(b_2<APICover> call, Throwable t) {
                        cover.setErrorMsg(getStackTrace(t));
                        noteDataHelper.saveCover(cover);
                        errorHandle(t, syncItem, syncHandler);
                    }
                });
            }
        }
    }

    public void getPublicCovers(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        b_2<APICoverResponse> publicCoverResponseb_2 = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getPublicCovers();
        Log.logUrl(publicCoverResponseb_2);
        // Passed a null context, unlike the notebook calls.
        publicCoverResponseb_2.a(new APICallback<APICoverResponse>(null) {
            @Override
            public void success(APICoverResponse apiCoverResponse, Headers headers) {
                if (apiCoverResponse != null) {
                    if (apiCoverResponse.getCode() == 200) {
                        // Each public cover that is missing from the local table, or not yet
                        // downloaded, gets a download item (type 204) at priority 1. Covers
                        // already downloaded are skipped, so calling this again adds no
                        // duplicates.
                        for (APICover cover : apiCoverResponse.getApiCovers()) {
                            ZPublicCover dbCover = appDataHelper.getPublicCoverForRemoteId(cover.getCover_id());
                            if (dbCover == null) {
                                dbCover = new ZPublicCover();
                                dbCover.setName(cover.getName());
                                dbCover.setDownloaded(false);
                                dbCover.setRemoteId(cover.getCover_id());
                                // The new public cover is saved before its id is read, so the
                                // queued item has a valid model id.
                                appDataHelper.savePublicCover(dbCover);
                                ZSyncCapsule sync = new ZSyncCapsule();
                                sync.setSyncType(204);
                                sync.setSyncObject(dbCover);
                                sync.setModelId(dbCover.getId());
                                syncHandler.addNewSyncItem(sync, 1);
                            } else if (!dbCover.getDownloaded()) {
                                ZSyncCapsule sync = new ZSyncCapsule();
                                sync.setSyncType(204);
                                sync.setSyncObject(dbCover);
                                sync.setModelId(dbCover.getId());
                                syncHandler.addNewSyncItem(sync, 1);
                            }
                        }
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APICoverResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError apiError) {
                failureHandle(apiError, syncItem, syncHandler);
            }
        });
    }

    public void getPublicCover(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZPublicCover cover = (ZPublicCover) syncItem.getSyncObject();
        if (cover == null) {
            Log.d("SyncManager", "Cover is null");
            syncHandler.markError(syncItem);
        } else if (cover.getDownloaded()) {
            Log.d("SyncManager", "Cover already downloaded");
            syncHandler.resume(syncItem, true);
        } else {
            RestClient.ProgressListener progressListener = new RestClient.ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    // The fraction is computed in float to avoid integer division. A contentLength
                    // of 0 or -1 gives a meaningless progress value, so the done flag is also
                    // checked before the cover is marked downloaded.
                    int progress = (int) (bytesRead / (float) contentLength * 100);
                    // Downloaded is set from the byte stream's progress, before the file is
                    // written to storage. A later failure in doInBackground still leaves the
                    // public cover marked as downloaded.
                    if (progress >= 100 || done) {
                        cover.setDownloaded(true);
                        appDataHelper.savePublicCover(cover);
                    }
                }
            };
            b_2<ResponseBody> coverResponseBodyb_2 = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), progressListener, syncItem.getoAuthToken()).getPublicCover(cover.getRemoteId());
            Log.logUrl(coverResponseBodyb_2);
            coverResponseBodyb_2.a(new APICallback<ResponseBody>(null) {
                @Override
                public void success(final ResponseBody responseBody, Headers headers) {
                    if (responseBody != null) {
                        // File writes and bitmap decoding run off the callback thread.
                        // syncHandler.resume is called from the background task once the work is
                        // done.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                try {
                                    cover.setName(StorageUtils.getFileName());
                                    // The file extension is the subtype of the response's content
                                    // type. For example, "image/png" gives "png". This expects a
                                    // non-null content type that contains a slash.
                                    String coverPath = storageUtil.writeCustomCover(responseBody.byteStream(), cover.getName(), responseBody.contentType().toString().split("/")[1]);
                                    cover.setPath(coverPath);
                                    int scale;
                                    int quality;
                                    // Larger files get a coarser preview sample size and a lower quality
                                    long kb = StorageUtils.getFileSizeInKB(coverPath);
                                    // Integer division by 150 groups the file size in KB into
                                    // bands. For example, 200 KB gives 1, so scale is 1 and
                                    // quality is 80. 500 KB gives 3, so scale is 2 and quality is
                                    // 60. 900 KB gives 6, so scale is 4 and quality is 40. Exactly
                                    // 2 (300 to 449 KB) matches neither of the first two tests and
                                    // takes the last branch.
                                    if (kb / 150 < 2) {
                                        scale = 1;
                                        quality = 80;
                                    } else if (kb / 150 > 2 && kb / 150 < 4) {
                                        scale = 2;
                                        quality = 60;
                                    } else {
                                        scale = 4;
                                        quality = 40;
                                    }
                                    Bitmap bitmap = storageUtil.getCoverPreviewImage(coverPath, scale);
                                    String coverPreviewPath = storageUtil.writeCustomCoverPreview(bitmap, cover.getName(), responseBody.contentType().toString().split("/")[1], quality);
                                    cover.setPreviewPath(coverPreviewPath);
                                    // The preview bitmap is recycled only after it has been
                                    // written out. The preview path set above does not depend on
                                    // the bitmap staying alive.
                                    if (bitmap != null) {
                                        bitmap.recycle();
                                    }

                                    StorageUtils storageUtils = new StorageUtils(context);
                                    String savedIconPath = storageUtils.saveCoverIcon(BitmapUtils.getCoverIcon(context, coverPath), cover.getName());
                                    cover.setIconPath(savedIconPath);


                                    appDataHelper.savePublicCover(cover);

                                    // The public cover is copied into the user's own cover table
                                    // only when an account email exists and the user is a guest or
                                    // logged in.
                                    if (!TextUtils.isEmpty(accountUtil.getUserEmail()) && (accountUtil.isGuest() || accountUtil.isLoggedIn())) {
                                        ZCover dbCover = noteDataHelper.getNoteBookCoverForRemoteId(cover.getRemoteId());
                                        if (dbCover != null) {
                                            dbCover.setPath(cover.getPath());
                                            dbCover.setPreviewPath(cover.getPreviewPath());
                                            dbCover.setStatus(8002);
                                            dbCover.setIconPath(cover.getIconPath());
                                            noteDataHelper.saveCover(dbCover);
                                        } else {
                                            dbCover = new ZCover();
                                            dbCover.setConstructiveSyncStatus(19);
                                            dbCover.setDestructiveSyncStatus(19);
                                            dbCover.setName(cover.getName());
                                            dbCover.setRemoteId(cover.getRemoteId());
                                            dbCover.setStatus(8002);
                                            dbCover.setTrashed(false);
                                            dbCover.setStock(true);
                                            dbCover.setPath(cover.getPath());
                                            dbCover.setPreviewPath(cover.getPreviewPath());
                                            dbCover.setIconPath(cover.getIconPath());
                                            noteDataHelper.saveCover(dbCover);
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Resumed as a success even when the IOException branch was taken,
                                // so a failed write does not stop the sync queue.
                                syncHandler.resume(syncItem, true);
                                return null;
                            }
                        }.execute();
                    }
                }

                @Override
                public void onFailure(b_2<ResponseBody> call, Throwable t) {
                    errorHandle(t, syncItem, syncHandler);
                }

                @Override
                public void failure(APIError apiError) {
                    failureHandle(apiError, syncItem, syncHandler);
                }
            });
        }
    }
}
