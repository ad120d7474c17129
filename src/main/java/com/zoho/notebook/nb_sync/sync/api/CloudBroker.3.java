package com.zoho.notebook.nb_sync.sync.api;

import android.content.Context;
import android.text.TextUtils;
import com.google.gson.GsonBuilder;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncHandler;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.errorhandler.FailureHandler;
import com.zoho.notebook.nb_sync.sync.helper.APINotebookCreateExcludeStrategy;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APICover;
import com.zoho.notebook.nb_sync.sync.models.APIDeleteResponse;
import com.zoho.notebook.nb_sync.sync.models.APIError;
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse;
import com.zoho.notebook.nb_sync.sync.models.APINoteBook;
import com.zoho.notebook.nb_sync.sync.models.APINoteBookResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Issues the remote sync calls for notes, notebooks and covers. Every method first checks the
 * local record, sends one request, and hands the sync item back to the SyncHandler from the async
 * callback. A method that returns early without resume, resumeWithFailure or markError would leave
 * the handler waiting on that item.
 */
public class CloudBroker {

    public final Context context;
    public ZSyncCapsuleHelper syncCapsuleHelper;
    public FailureHandler failureHandler;
    public ZNoteDataHelper noteDataHelper;
    public ThreadPoolExecutor mExecutor = null;

    public void copyNoteInGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(note);
        // A copy needs the note's remote id. A note not yet created remotely is marked as an error
        // instead of waiting.
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.e("SyncManager", "ZNote not yet created on remote.");
            note.setErrorMsg("ZNote not yet created on remote.");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if (note.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if (ContentUtil$$ExternalSyntheticOutline0.m_4(note)) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            note.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        // The request body is built by string concatenation. Both ids are placed inside quotes
        // without escaping.
        String json = "{\"to_notebook_id\":\""+note.getZNotebook().getRemoteId()+"\",\"notecard_ids\":[\""+note.getRemoteId()+"\"]}";

        // The copy goes from the previous notebook's remote id into the current notebook's remote
        // id. getPrevnotebook() is not null-checked here.
        final Call<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .copyNoteInGroup(note.getPrevnotebook().getRemoteId(), json,
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APIJSONResponse>(context, mExecutor) {

            @Override
            public void success(APIJSONResponse apiJsonResponse, Headers headers, int responseCode) {
                if (apiJsonResponse == null) {
                    return;
                }
                // Only code 200 resumes the item. Any other code in the body leaves the item
                // unresolved here, because there is no resumeWithFailure branch.
                if (apiJsonResponse.getCode() == 200) {
                    syncHandler.resume(syncItem, true);
                    successHandle();
                }
            }

            @Override
            public void failure(APIError error) {
                note.setErrorMsg(error.getMessage());
                noteDataHelper.saveNote(note);
                failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                note.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNote(note);
                errorHandle(t, syncItem, syncHandler, call);
            }
        });
    }

    public void createCover(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZCover cover = noteDataHelper.getNoteBookCoverForId(syncItem.getModelId());
        // A missing cover ends the item as not successful instead of as an error, unlike a missing
        // note in copyNoteInGroup.
        if (cover == null) {
            Log.d("SyncManager", "ZCoveris null");
            syncHandler.resume(syncItem, false);
            return;
        }

        // The JSON part names the cover after its local id. The file part's name comes from
        // getName() below.
        String json = "{\"name\":\"cover " + cover.getId() + "\"}";

        if (TextUtils.isEmpty(cover.getPreviewPath())) {
            Log.e("SyncManager", "ZCover path empty.");
            cover.setErrorMsg("ZCover path empty.");
            noteDataHelper.saveCover(cover);
            syncHandler.markError(syncItem);
            return;
        }

        File file = new File(cover.getPreviewPath());
        // The file at the preview path is sent as the attachment. Only an empty path is rejected
        // above; a path to a missing file is not.
        RequestBody attachment = RequestBody.create(MediaType.parse("image/jpg"), file);
        RequestBody data = RequestBody.create(MediaType.parse("text/json"), json);

        Map<String, RequestBody> data1 = new HashMap<>();
        data1.put("JSONString", data);
        // The map key carries the filename into the multipart Content-Disposition header. It does
        // this by closing the name quote and appending a filename attribute.
        data1.put("attachment\"; filename=\"" + cover.getName() + ".jpg", attachment);

        final Call<APICover> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .createCover(data1, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APICover>(context, mExecutor) {
            @Override
            public void success(APICover apiCover, Headers headers, int responseCode) {
                // When canWrite() is false the response is ignored and the sync item is not
                // resumed from this callback.
                if (canWrite()) {
                    // A null body returns without resuming, marking an error or calling
                    // successHandle.
                    if (apiCover == null) {
                        return;
                    }
                    if (apiCover.getCode() == 200) {
                        cover.setRemoteId(apiCover.getCover_id());
                        cover.setConstructiveSyncStatus(19);
                        noteDataHelper.saveCover(cover);
                        syncHandler.resume(syncItem, true);
                        successHandle();
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                // Error 4500 does not set the cover's error message. The item gets error code
                // 10001 and is saved, a 637 sync item is queued, and this item resumes as not
                // successful.
                if (error != null && error.getCode() == 4500) {
                    syncItem.setErrorCode(10001L);
                    syncCapsuleHelper.saveSyncCapsule(syncItem);
                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(637, -1L, 30);
                    syncHandler.addNewSyncItem(zSyncCapsule);
                    syncHandler.resume(syncItem, false);
                } else {
                    cover.setErrorMsg(error.getMessage());
                    noteDataHelper.saveCover(cover);
                    failureHandle(error, syncItem, syncHandler, call);
                }
            }

            @Override
            public void onFailure(Call<APICover> call, Throwable t) {
                cover.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveCover(cover);
                errorHandle(t, syncItem, syncHandler, call);
            }

        });
    }

    public void createNotebook(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // The notebook is looked up before the precondition check. If the check returns false,
        // this method returns with no further handling of the item.
        final ZNotebook zNotebook = noteDataHelper.getNoteBookForId(syncItem.getModelId());

        if (!SyncPreconditions.checkNotebookPreConditionsForCreate(noteDataHelper, syncItem, syncHandler, syncCapsuleHelper)) {
            return;
        }

        String apiNoteBook;
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The exclusion strategy controls which APINoteBook fields are left out of the create
        // request.
        gsonBuilder.setExclusionStrategies(new APINotebookCreateExcludeStrategy());
        apiNoteBook = gsonBuilder.create().toJson(APINoteBook.create(zNotebook));

        final Call<APINoteBook> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .createNotebook(apiNoteBook, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<APINoteBook>(context, mExecutor) {
            @Override
            public void success(APINoteBook notebook, Headers headers, int responseCode) {
                if (canWrite()) {
                    if (notebook == null) {
                        return;
                    }
                    if (notebook.getCode() == 200 || notebook.getCode() == 2951) {
                        // Refreshes the notebook before writing the remote id so that changes made
                        // while the request was in flight are not overwritten by the stale object.
                        noteDataHelper.refreshNotebook(zNotebook);
                        zNotebook.setRemoteId(notebook.getId());
                        // Code 2951 is treated as a success that also carries a sort-order clash.
                        // Every local notebook holding the returned sort order is moved, and a 921
                        // sync item is queued for each one. Only afterwards does the created
                        // notebook take that returned value.
                        if (notebook.getCode() == 2951) {
                            for (ZNotebook zNoteBook : noteDataHelper.getNoteBooksForSortOrder(notebook.getSortOrder())) {
                                ZNotebook previousNotebook = noteDataHelper.getPreviousNotebookForBookId(zNoteBook.getId());
                                ZNotebook nextBook = noteDataHelper.getNextNotebookForBookId(zNoteBook.getId());

                                if (previousNotebook != null && nextBook != null) {
                                    // Places the notebook halfway between its neighbours so that
                                    // it no longer shares the sort order the server reported as
                                    // taken. For example, neighbours at 10000.0 and 20000.0 give
                                    // 15000.0. The sum is a double, so the division does not
                                    // truncate.
                                    double newSortOrder = (previousNotebook.getSortOrder() + nextBook.getSortOrder()) / 2;
                                    zNoteBook.setSortOrder(newSortOrder);
                                } else if (previousNotebook != null) {
                                    // With no next notebook, this one moves 10000.0 past the
                                    // previous one. With no neighbours at all, the sort order
                                    // stays unchanged but is still saved and synced below.
                                    zNoteBook.setSortOrder(previousNotebook.getSortOrder() + 10000.0);
                                } else if (nextBook != null){
                                    zNoteBook.setSortOrder(nextBook.getSortOrder() - 10000.0);
                                }

                                noteDataHelper.saveNoteBook(zNoteBook);
                                ZSyncCapsule zsyncCard = syncCapsuleHelper.getSyncCapsule(921, zNoteBook.getId().longValue(), 30);
                                if (syncHandler != null) {
                                    syncHandler.addNewSyncItem(zsyncCard);
                                }
                            }
                            zNotebook.setSortOrder(notebook.getSortOrder());
                        }
                        zNotebook.setConstructiveSyncStatus(19);
                        noteDataHelper.saveNoteBook(zNotebook);
                        // A notebook that cannot be deleted is stored as the default notebook id.
                        // A 601 sync item is then queued.
                        if(!zNotebook.getDeletable()) { // Default Notebook
                            NoteBookBaseApplication.getInstance().getUserPreferences().setDefaultNotebookID(notebook.getId());
                            syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(601, 30));
                        }
                        syncHandler.resume(syncItem, true);
                        successHandle();
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }


            @Override
            public void failure(APIError error) {
                // This applies the same 4500 handling as createCover. The notebook's error message
                // is left untouched.
                if (error != null && error.getCode() == 4500) {
                    syncItem.setErrorCode(10001L);
                    syncCapsuleHelper.saveSyncCapsule(syncItem);
                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(637, -1L, 30);
                    syncHandler.addNewSyncItem(zSyncCapsule);
                    syncHandler.resume(syncItem, false);
                } else {
                    zNotebook.setErrorMsg(error.getMessage());
                    noteDataHelper.saveNoteBook(zNotebook);
                    failureHandle(error, syncItem, syncHandler, call);
                }
            }

            @Override
            public void onFailure(Call<APINoteBook> call, Throwable t) {
                zNotebook.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNoteBook(zNotebook);
                errorHandle(t, syncItem, syncHandler, call);
            }


        });
    }

    public void deleteNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.resume(syncItem, false);
            return;
        }
        noteDataHelper.refreshNote(note);
        // A note with no remote id has nothing to delete remotely. Its destructive sync status is
        // set to 19 and the item resumes as not successful.
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.e("SyncManager", "ZNote not yet created on remote.");
            note.setErrorMsg("ZNote not yet created on remote.");
            note.setDestructiveSyncStatus(19);
            noteDataHelper.saveNote(note);
            syncHandler.resume(syncItem, false);
            return;
        }

        // Only trashed notes are deleted remotely. Otherwise the pending delete is dropped with
        // status 19.
        if (!note.getTrashed()) {
            Log.e("SyncManager", "ZNote trash - false");
            note.setErrorMsg("ZNote trash - false");
            note.setDestructiveSyncStatus(19);
            noteDataHelper.saveNote(note);
            syncHandler.resume(syncItem, false);
            return;
        }

        if (note.getZNotebook() == null) {
            Log.e("SyncManager", "ZNotebook is null");
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.resume(syncItem, false);
            return;
        }

        // An empty notebook remote id marks an error, while the other failed checks in this method
        // resume the item.
        if(ContentUtil$$ExternalSyntheticOutline0.m_4(note)){
            Log.e("SyncManager", "ZNotebook ID is empty");
            note.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        final Call<APIDeleteResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .deleteNote(note.getZNotebook().getRemoteId(), note.getRemoteId(),
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());

        call.enqueue(new APICallback<APIDeleteResponse>(context, mExecutor) {
            @Override
            public void success(APIDeleteResponse apiDeleteResponse, Headers headers, int responseCode) {
                if (canWrite()) {
                    if (apiDeleteResponse == null) {
                        return;
                    }
                    // As in copyNoteInGroup, a code other than 200 leaves the item without a
                    // resume call.
                    if (apiDeleteResponse.getCode() == 200) {
                        note.setDestructiveSyncStatus(19);
                        noteDataHelper.saveNote(note);
                        syncHandler.resume(syncItem, true);
                        successHandle();
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                // API errors go straight to the failure handler. The note's error message is not
                // recorded, unlike for network failures.
                failureHandler.handleError(call, error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(Call<APIDeleteResponse> call, Throwable t) {
                note.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNote(note);
                errorHandle(t, syncItem, syncHandler, call);
            }

        });
    }

    public void deleteNotebook(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNotebook zNotebook = noteDataHelper.getNoteBookForId(syncItem.getModelId());

        if (zNotebook == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNotebook(zNotebook);

        // A notebook never created remotely needs no remote delete. Its delete is marked done with
        // status 19.
        if (TextUtils.isEmpty(zNotebook.getRemoteId())) {
            Log.e("SyncManager", "ZNotebook not yet created on remote.");
            zNotebook.setDestructiveSyncStatus(19);
            noteDataHelper.saveNoteBook(zNotebook);
            syncHandler.resume(syncItem, false);
            return;
        }

        // A notebook that is no longer trashed has its pending delete dropped.
        if (!zNotebook.getTrashed()) {
            Log.e("SyncManager", "ZNotebook not in trashed state.");
            zNotebook.setDestructiveSyncStatus(19);
            noteDataHelper.saveNoteBook(zNotebook);
            syncHandler.resume(syncItem, false);
            return;
        }

        // Status 7 is saved before the request. On success, 19 replaces it only if the status is
        // still 7 after a refresh, so a status changed meanwhile is kept.
        zNotebook.setDestructiveSyncStatus(7);
        noteDataHelper.saveNoteBook(zNotebook);

        final Call<APINoteBookResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .deleteNotebook(zNotebook.getRemoteId(),
                        NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());
        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APINoteBookResponse>(context, mExecutor) {
            @Override
            public void success(APINoteBookResponse notebookResponse, Headers headers, int responseCode) {
                if (canWrite()) {
                    if (notebookResponse == null) {
                        return;
                    }
                    if (notebookResponse.getCode() == 200) {
                        noteDataHelper.refreshNotebook(zNotebook);
                        // The notebook was refreshed just above, so this checks the stored status
                        // rather than the one set before the call.
                        if (zNotebook.getDestructiveSyncStatus().intValue() == 7) {
                            zNotebook.setDestructiveSyncStatus(19);
                        }
                        noteDataHelper.saveNoteBook(zNotebook);
                        syncHandler.resume(syncItem, true);
                        successHandle();
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                // For error 1039 the local notebook is untrashed and its delete is marked done
                // with status 19. The user profile is flagged as synced, and a fresh 600 sync item
                // is queued. This item then resumes as not successful.
                if (error.getCode() == 1039) {
                    noteDataHelper.markNoteBookAsUnTrashed(zNotebook);
                    zNotebook.setDestructiveSyncStatus(19);
                    noteDataHelper.saveNoteBook(zNotebook);
                    NoteBookBaseApplication.getInstance().getUserPreferences().setUserProfileSynced(true);
                    ZSyncCapsule syncCapsule = new ZSyncCapsule();
                    syncCapsule.setSyncType(600);
                    syncHandler.addNewSyncItem(syncCapsule);
                    syncHandler.resume(syncItem, false);
                } else {
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(Call<APINoteBookResponse> call, Throwable t) {
                zNotebook.setErrorMsg(getStackTrace(t));
                noteDataHelper.saveNoteBook(zNotebook);
                errorHandle(t, syncItem, syncHandler, call);
            }

        });
    }

}
