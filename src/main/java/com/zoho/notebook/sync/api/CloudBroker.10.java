package com.zoho.notebook.sync.api;

import android.content.Context;
import android.text.TextUtils;
import com.google.a.g;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.helper.APINotebookExcludeStrategy;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APICover;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APINoteBook;
import com.zoho.notebook.sync.models.APINoteBookResponse;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class CloudBroker {

    private Context context;
    private ZNoteDataHelper noteDataHelper;
    private AccountUtil accountUtil;
    private ZSyncCapsuleHelper syncCapsuleHelper;

    public void getNoteBookDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        String notebookId;
        // The sync object may already be the remote id. Otherwise the id is read from the local
        // notebook for the model id, and it is null when that notebook does not exist.
        if (syncItem.getSyncObject() instanceof String ) {
            notebookId = (String) syncItem.getSyncObject();
        } else {
            ZNotebook notebook = noteDataHelper.getNoteBookForId(syncItem.getModelId());
            notebookId = notebook == null ? null : notebook.getRemoteId();
        }

        // Without a remote id nothing can be fetched, so the item ends as unsuccessful with no
        // request.
        if (TextUtils.isEmpty(notebookId)) {
            Log.d("SyncManager", "Notebook ID is empty");
            syncHandler.resume(syncItem, false);
            return;
        }

        b_2<APINoteBook> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getNoteBookDetail(notebookId, accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        final String finalNotebookId = notebookId;
        call.a(new APICallback<APINoteBook>(context) {
            @Override
            public void success(APINoteBook notebook, Headers headers) {

                // When writing is not allowed, or the body is null, the callback returns without
                // resuming the handler.
                if (!canWrite()) {
                    return;
                }

                if (notebook == null) {
                    return;
                }

                // A body whose code is not 200 is treated as a failure to retry, not as a removal.
                if (notebook.getCode() != 200) {
                    syncHandler.resumeWithFailure(syncItem);
                    return;
                }

                // Existing notebooks are updated in place by remote id, and unknown ones are
                // created, so fetching the same notebook twice never duplicates it.
                ZNotebook localNotebook = noteDataHelper.getNoteBookForRemoteId(notebook.getId());
                if (localNotebook != null) {
                    localNotebook = noteDataHelper.copy(localNotebook, notebook);
                } else {
                    localNotebook = noteDataHelper.createNotebook(notebook);
                }

                // A cover with no remote id is replaced by a new non-stock cover built from the
                // server's cover image id. It is saved and linked before the notebook is saved,
                // and then a download (202) is queued for it.
                if (localNotebook.getZCover() == null || TextUtils.isEmpty(localNotebook.getZCover().getRemoteId())) {
                    APICover apiCover = new APICover();
                    apiCover.setStock(false);
                    apiCover.setCover_id(notebook.getCover_image_id());
                    ZCover zCover = ZCover.create(apiCover);
                    noteDataHelper.saveCover(zCover);
                    localNotebook.setZCover(zCover);
                    noteDataHelper.saveNoteBook(localNotebook);

                    ZSyncCapsule coverSyncItem = new ZSyncCapsule();
                    coverSyncItem.setSyncObject(zCover);
                    coverSyncItem.setSyncType(202);
                    coverSyncItem.setModelId(zCover.getId());
                    syncHandler.addNewSyncItem(coverSyncItem, 1);
                } else {
                    // The cover is refreshed first, so the downloaded flag read next reflects
                    // stored state, not a stale in-memory copy.
                    noteDataHelper.refreshCover(localNotebook.getZCover());
                    ZCover local = noteDataHelper.getNoteBookCoverForRemoteId(localNotebook.getZCover().getRemoteId());
                    if (!local.isDownloaded()) {
                        // Stock covers are fetched with sync type 204, and custom covers with 202.
                        if (localNotebook.getZCover().getStock()) {
                            ZSyncCapsule coverSyncItem = new ZSyncCapsule();
                            coverSyncItem.setSyncType(204);
                            coverSyncItem.setModelId(localNotebook.getZCover().getId());
                            coverSyncItem.setSyncObject(localNotebook.getZCover());
                            syncHandler.addNewSyncItem(coverSyncItem, 1);
                        } else {
                            ZSyncCapsule coverSyncItem = new ZSyncCapsule();
                            coverSyncItem.setSyncType(202);
                            coverSyncItem.setModelId(localNotebook.getZCover().getId());
                            coverSyncItem.setSyncObject(localNotebook.getZCover());
                            syncHandler.addNewSyncItem(coverSyncItem, 1);
                        }
                    }
                }

                // The notes of this notebook are fetched as a separate queued item (300) after
                // cover work has been queued.
                ZSyncCapsule noteFetchSyncItem = new ZSyncCapsule();
                noteFetchSyncItem.setSyncType(300);
                noteFetchSyncItem.setModelId(localNotebook.getId());
                syncHandler.addNewSyncItem(noteFetchSyncItem, 1);

                syncHandler.resume(syncItem, true);
            }

            @Override
            public void failure(APIError error) {
                // Error code 1045 means the notebook is gone on the server. The local copy is
                // removed and the item ends without failure handling or retry.
                if (error.getCode() == 1045) {
                    ZNotebook localNotebook = noteDataHelper.getNoteBookForRemoteId(finalNotebookId);
                    if (localNotebook != null) {
                        noteDataHelper.removeNotebook(localNotebook);
                    }
                    syncHandler.resume(syncItem, false);
                } else {
                    failureHandle(error, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(b_2<APINoteBook> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }

    /**
     * The server returns pages of 50, sorted by last modified time and ordered by grid. Each page
     * queues the next one, so one call walks the whole list.
     */
    public void getAllNoteBooksSorted(final ZSyncCapsule syncCapsule, final SyncHandler syncHandler) {
        // The start is the smaller of the requested index and the stored offset, so a saved offset
        // lower than the request moves the fetch back to it. The migrated count is then added. For
        // example, start 100, stored offset 40 and 10 migrated gives a fetch from 50.
        int offset = syncCapsule.getStartIndex() < UserPreferences.getInstance().getNotebookOffset() ?
                syncCapsule.getStartIndex() : UserPreferences.getInstance().getNotebookOffset();
        offset += UserPreferences.getInstance().getNotebookMigratedCount();
        // Clamp so a negative stored offset or migrated count never sends a negative offset to the
        // server.
        if (offset < 0) {
            offset = 0;
        }

        int pageSize = 50;

        String sortBy = "Notebook.LastModifiedTime";
        String orderBy = "Notebook.Grid";

        b_2<APINoteBookResponse> call = RestClient.cloud(syncCapsule.getUrlPrefix(), syncCapsule.getBaseDomain(), syncCapsule.isPfx(), syncCapsule.getoAuthToken())
                .getNotebooksSorted(pageSize, sortBy, orderBy, false, accountUtil.getAuthToken(), offset, UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APINoteBookResponse>(context) {
            @Override
            public void success(APINoteBookResponse apiNoteBookResponse, Headers headers) {

                if (!canWrite()) {
                    return;
                }

                if (apiNoteBookResponse == null) {
                    return;
                }

                if (apiNoteBookResponse.getCode() != 200) {
                    syncHandler.resumeWithFailure(syncCapsule);
                    return;
                }

                // The local ids collected here are sent back in the success packet and stored as
                // the item's sync object.
                List<Long> localIdList = new ArrayList<>();

                // A null notebook list still resumes with success and an empty id list. The
                // offset, migrated count and next page stay unchanged, which ends the paging.
                if (apiNoteBookResponse.getApiNoteBooks() != null) {
                    for (APINoteBook notebook : apiNoteBookResponse.getApiNoteBooks()) {
                        ZNotebook localNotebook = noteDataHelper.getNoteBookForRemoteId(notebook.getId());
                        if (localNotebook != null) {
                            localNotebook = noteDataHelper.copy(localNotebook, notebook);
                        } else {
                            localNotebook = noteDataHelper.createNotebook(notebook);
                        }

                        if (localNotebook.getZCover() == null || TextUtils.isEmpty(localNotebook.getZCover().getRemoteId())) {
                            APICover apiCover = new APICover();
                            apiCover.setStock(false);
                            apiCover.setCover_id(notebook.getCover_image_id());
                            ZCover zCover = ZCover.create(apiCover);
                            noteDataHelper.saveCover(zCover);
                            localNotebook.setZCover(zCover);
                            noteDataHelper.saveNoteBook(localNotebook);

                            ZSyncCapsule coverSyncItem = new ZSyncCapsule();
                            coverSyncItem.setSyncObject(zCover);
                            coverSyncItem.setSyncType(202);
                            coverSyncItem.setModelId(zCover.getId());
                            syncHandler.addNewSyncItem(coverSyncItem, 1);
                        } else {
                            ZCover zCover = noteDataHelper.getNoteBookCoverForRemoteId(localNotebook.getZCover().getRemoteId());
                            // The cover lookup is null-checked here before its downloaded flag is
                            // read.
                            if (zCover != null && !zCover.isDownloaded()) {
                                if (localNotebook.getZCover().getStock()) {
                                    ZSyncCapsule coverSyncItem = new ZSyncCapsule();
                                    coverSyncItem.setSyncType(204);
                                    coverSyncItem.setModelId(localNotebook.getZCover().getId());
                                    coverSyncItem.setSyncObject(localNotebook.getZCover());
                                    syncHandler.addNewSyncItem(coverSyncItem, 1);
                                } else {
                                    ZSyncCapsule coverSyncItem = new ZSyncCapsule();
                                    coverSyncItem.setSyncType(202);
                                    coverSyncItem.setModelId(localNotebook.getZCover().getId());
                                    coverSyncItem.setSyncObject(localNotebook.getZCover());
                                    syncHandler.addNewSyncItem(coverSyncItem, 1);
                                }
                            }
                        }

                        ZSyncCapsule itemFetchSyncItem = new ZSyncCapsule();
                        itemFetchSyncItem.setSyncType(300);
                        itemFetchSyncItem.setModelId(localNotebook.getId());
                        itemFetchSyncItem.setSyncObject(localNotebook);
                        syncHandler.addNewSyncItem(itemFetchSyncItem, 1);
                        localIdList.add(localNotebook.getId());
                    }
                    // This stores how many notebooks arrived in this page, not an absolute
                    // position. The next call takes it as an offset through the minimum at the top
                    // of this method.
                    UserPreferences.getInstance().saveNotebookOffset(localIdList.size());
                    // The migrated count saved here is added to the offset on the next call,
                    // together with the stored offset.
                    UserPreferences.getInstance().saveNotebookMigrated(apiNoteBookResponse.getMigrated_notebooks());

                    // Queue the next page, starting after this one
                    ZSyncCapsule nextPageSyncItem = new ZSyncCapsule();
                    nextPageSyncItem.setSyncType(108);
                    // The next page starts where the server says this one ended. For example, a
                    // response with offset 100 and limit 50 queues a fetch from index 150, at
                    // priority 2 rather than the priority 1 used for per-notebook work.
                    nextPageSyncItem.setStartIndex(apiNoteBookResponse.getLimit() + apiNoteBookResponse.getOffset());
                    syncHandler.addNewSyncItem(nextPageSyncItem, 2);

                    syncCapsule.setSyncObject(localIdList);
                }

                // The success packet lists the local ids of every notebook handled in this page,
                // in server order.
                syncCapsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(localIdList, "FETCH", "NOTEBOOK"));
                syncHandler.resume(syncCapsule, true);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncCapsule, syncHandler);
            }

            @Override
            public void onFailure(b_2<APINoteBookResponse> call, Throwable t) {
                errorHandle(t, syncCapsule, syncHandler);
            }
        });
    }

    /**
     * This fetches a single page from the stored offset and queues no next page. Each call moves
     * the stored offset forward by one page.
     */
    public void getNoteBooksSorted(final ZSyncCapsule syncCapsule, final SyncHandler syncHandler) {
        int offset = UserPreferences.getInstance().getNotebookOffset();
        int unTrashedNotobookCount = noteDataHelper.getUnTrashedNotobookCount();
        // The stored offset never passes the number of local untrashed notebooks. When it does, it
        // is lowered to that count and saved, so the next request does not skip notebooks the
        // device lacks.
        if (offset > unTrashedNotobookCount) {
            offset = noteDataHelper.getUnTrashedNotobookCount();
            UserPreferences.getInstance().saveNotebookOffset(offset);
        }

        if (offset == -1) {
            offset = 0;
        }

        int pageSize = 50;

        String sortBy = "Notebook.LastModifiedTime";
        String orderBy = "Notebook.Grid";

        b_2<APINoteBookResponse> call = RestClient.cloud(syncCapsule.getUrlPrefix(), syncCapsule.getBaseDomain(), syncCapsule.isPfx(), syncCapsule.getoAuthToken())
                .getNotebooksSorted(pageSize, sortBy, orderBy, false, accountUtil.getAuthToken(), offset, UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APINoteBookResponse>(context) {
            @Override
            public void success(APINoteBookResponse apiNoteBookResponse, Headers headers) {

                if (!canWrite()) {
                    return;
                }

                if (apiNoteBookResponse == null) {
                    return;
                }

                if (apiNoteBookResponse.getCode() != 200) {
                    syncHandler.resumeWithFailure(syncCapsule);
                    return;
                }

                List<Long> localIdList = new ArrayList<>();
                if (apiNoteBookResponse.getApiNoteBooks() != null) {
                    for (APINoteBook notebook : apiNoteBookResponse.getApiNoteBooks()) {
                        ZNotebook localNotebook = noteDataHelper.getNoteBookForRemoteId(notebook.getId());
                        if (localNotebook != null) {
                            localNotebook = noteDataHelper.copy(localNotebook, notebook);
                        } else {
                            localNotebook = noteDataHelper.createNotebook(notebook);
                        }

                        if (localNotebook.getZCover() == null || TextUtils.isEmpty(localNotebook.getZCover().getRemoteId())) {
                            APICover apiCover = new APICover();
                            apiCover.setStock(false);
                            apiCover.setCover_id(notebook.getCover_image_id());
                            ZCover zCover = ZCover.create(apiCover);
                            noteDataHelper.saveCover(zCover);
                            localNotebook.setZCover(zCover);
                            noteDataHelper.saveNoteBook(localNotebook);

                            ZSyncCapsule coverSyncItem = new ZSyncCapsule();
                            coverSyncItem.setSyncObject(zCover);
                            coverSyncItem.setSyncType(202);
                            coverSyncItem.setModelId(zCover.getId());
                            syncHandler.addNewSyncItem(coverSyncItem, 1);
                        } else {
                            ZCover zCover = noteDataHelper.getNoteBookCoverForRemoteId(localNotebook.getZCover().getRemoteId());
                            if (!zCover.isDownloaded()) {
                                if (localNotebook.getZCover().getStock()) {
                                    ZSyncCapsule coverSyncItem = new ZSyncCapsule();
                                    coverSyncItem.setSyncType(204);
                                    coverSyncItem.setModelId(localNotebook.getZCover().getId());
                                    coverSyncItem.setSyncObject(localNotebook.getZCover());
                                    syncHandler.addNewSyncItem(coverSyncItem, 1);
                                } else {
                                    ZSyncCapsule coverSyncItem = new ZSyncCapsule();
                                    coverSyncItem.setSyncType(202);
                                    coverSyncItem.setModelId(localNotebook.getZCover().getId());
                                    coverSyncItem.setSyncObject(localNotebook.getZCover());
                                    syncHandler.addNewSyncItem(coverSyncItem, 1);
                                }
                            }
                        }

                        ZSyncCapsule itemFetchSyncItem = new ZSyncCapsule();
                        itemFetchSyncItem.setSyncType(300);
                        itemFetchSyncItem.setModelId(localNotebook.getId());
                        itemFetchSyncItem.setSyncObject(localNotebook);
                        syncHandler.addNewSyncItem(itemFetchSyncItem, 1);
                        localIdList.add(localNotebook.getId());
                    }
                    // Unlike the paged fetch above, this stores the absolute position just past
                    // this page. For example, offset 50 plus limit 50 saves 100, which the next
                    // call starts from, unless the local untrashed count is smaller.
                    UserPreferences.getInstance().saveNotebookOffset(apiNoteBookResponse.getLimit() + apiNoteBookResponse.getOffset());
                    syncCapsule.setSyncObject(localIdList);
                }

                syncCapsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(localIdList, "FETCH", "NOTEBOOK"));
                syncHandler.resume(syncCapsule, true);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncCapsule, syncHandler);
            }

            @Override
            public void onFailure(b_2<APINoteBookResponse> call, Throwable t) {
                errorHandle(t, syncCapsule, syncHandler);
            }
        });
    }

    public void createNotebook(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNotebook notebook = noteDataHelper.getNoteBookForId(syncItem.getModelId());
        if (notebook == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNotebook(notebook);

        // Only notebooks in the create state (2) are sent. Any other state records an error
        // message and ends this item as unsuccessful, without retry.
        if (notebook.getConstructiveSyncStatus() != 2) {
            Log.d("SyncManager", "Notebook does not have create status");
            notebook.setErrorMsg("Notebook does not have create status");
            noteDataHelper.saveNoteBook(notebook);
            syncHandler.resume(syncItem, false);
            return;
        }

        // A notebook without a cover gets a random one before the cover status check below, which
        // reads the cover.
        if (notebook.getZCover() == null) {
            Log.d("SyncManager", "Notebook cover is null, setting random cover");
            notebook.setZCover(noteDataHelper.getRandomNoteBookCover());
            noteDataHelper.saveNoteBook(notebook);
        }

        // A notebook is created remotely only once its cover has status 19. Otherwise the item is
        // retried later, since the request payload carries the cover.
        if (notebook.getZCover().getConstructiveSyncStatus() != 19) {
            Log.d("SyncManager", "Notebook cover sync pending");
            syncHandler.resumeWithFailure(syncItem);
            return;
        }

        APINoteBook apiNoteBook = APINoteBook.create(notebook);
        // The JSON is built with an exclude strategy, so only the fields it allows go into the
        // create request.
        String postData = new g().a(new APINotebookExcludeStrategy()).a().a(apiNoteBook);

        // The notebook is marked as in flight (status 3) and saved before the request goes out. On
        // success it moves to 19 only if still 3, so a status changed locally during the request
        // is kept.
        notebook.setConstructiveSyncStatus(3);
        noteDataHelper.saveNoteBook(notebook);

        b_2<APINoteBook> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .createNotebook(accountUtil.getAuthToken(), postData, UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APINoteBook>(context) {
            @Override
            public void success(APINoteBook response, Headers headers) {

                if (!canWrite()) {
                    return;
                }

                if (response == null) {
                    return;
                }

                if (response.getCode() != 200) {
                    syncHandler.resumeWithFailure(syncItem);
                    return;
                }

                // The notebook is re-read from storage before the remote id is written, so edits
                // made during the request are not overwritten by the copy loaded before it.
                noteDataHelper.refreshNotebook(notebook);
                notebook.setRemoteId(response.getId());
                // The status moves only if it is still 3. If the notebook changed locally while
                // the request was running, its newer status stays and it will be synced again.
                if (notebook.getConstructiveSyncStatus() == 3) {
                    notebook.setConstructiveSyncStatus(19);
                }
                noteDataHelper.saveNoteBook(notebook);

                // A notebook that cannot be deleted is treated as the default. Its new remote id
                // is stored as the default notebook id, and sync item 601 is queued.
                if (! notebook.getDeletable() ) {
                    UserPreferences.getInstance().saveDefaultNotebookId(response.getId());
                    syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(601, 5), 2);
                }

                syncHandler.resume(syncItem, true);
            }

            @Override
            public void failure(APIError error) {
                // Server errors and transport errors are both saved on the notebook as its error
                // message before the shared handlers run.
                notebook.setErrorMsg(error.getMessage());
                noteDataHelper.saveNoteBook(notebook);
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(b_2<APINoteBook> call, Throwable t) {
                notebook.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNoteBook(notebook);
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }

}
