package com.zoho.notebook.nb_sync.sync.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncHandler;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.errorhandler.FailureHandler;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APICustomSortResponse;
import com.zoho.notebook.nb_sync.sync.models.APIError;
import com.zoho.notebook.nb_sync.sync.models.APIMoveRequestParam;
import com.zoho.notebook.nb_sync.sync.models.ResourceOrder;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * Issues cloud sync requests that move a note or a note group into another notebook or collection,
 * then updates local records from the server's reply. Callbacks run through APICallback on
 * mExecutor, so the fields must be set before a move is issued.
 */
public class CloudBroker {
    public final Context context;
    public ThreadPoolExecutor mExecutor = null;
    public FailureHandler failureHandler;
    public ZNoteDataHelper noteDataHelper;
    public ZSyncCapsuleHelper syncCapsuleHelper;
    private ZAppDataHelper appDataHelper;

    /**
     * Builds the client description sent with requests. Manufacturer and model are URL-encoded, so
     * values with spaces or symbols survive as header or query text. If encoding throws, those
     * fields stay unset.
     */
    public VersionNote getVersionNote() {
        VersionNote versionNote = new VersionNote();
        versionNote.setAppName("Notebook");
        versionNote.setAppVersion("6.9.5");
        String deviceType = "TABLET";
        if(!DisplayUtils.isTablet(context)){
            deviceType = "PHONE";
        }
        versionNote.setDeviceType(deviceType);
        String deviceManufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String devicePlatform = Build.PRODUCT;

        try{
            versionNote.setManufacturer(URLEncoder.encode(deviceManufacturer, "utf-8"));
            versionNote.setModel(URLEncoder.encode(deviceModel,"utf-8"));
            versionNote.setDeviceName(URLEncoder.encode(deviceModel, "utf-8"));
        }catch (UnsupportedEncodingException e){
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }

        versionNote.setPlatform("Android");
        versionNote.setPlatformVersion(Build.VERSION.RELEASE);

        String zuid = NoteBookBaseApplication.getInstance().getLoginPreferences().getZuid();
        // An empty or missing zuid is sent as 0. A non-numeric value would throw
        // NumberFormatException from Long.valueOf.
        if(TextUtils.isEmpty(zuid)) {
            versionNote.setZuid(0L);
        }else{
            versionNote.setZuid(Long.valueOf(zuid));
        }

        return versionNote;
    }

    /**
     * Fetched lazily from the application the first time it is needed and kept for later calls.
     */
    public ZAppDataHelper getZAppDataHelper() {
        if(appDataHelper==null)
            appDataHelper = NoteBookBaseApplication.getInstance().getAppDataHelper();
        return appDataHelper;
    }

    public ZNoteDataHelper getZNoteDataHelper() {
        return noteDataHelper;
    }

    public void moveGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        /*
         * Validation steps
         */
        ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if (noteGroup == null) {
            Log.d("SyncManager", "ZNoteGroup is null");
            syncHandler.markError(syncItem);
            return;
        }
        // Reloads the group so the checks below see the state stored in the database rather than a
        // stale cached copy.
        noteDataHelper.refreshNoteGroup(noteGroup);
        if(TextUtils.isEmpty(noteGroup.getRemoteId())){
            Log.e("SyncManager", "ZNoteGroup not yet created on remote.");
            noteGroup.setErrorMsg("ZNoteGroup not yet created on remote.");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (noteGroup.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            noteGroup.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            noteGroup.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (noteGroup.getPrevnotebook() == null) {
            Log.d("SyncManager", "Prev ZNotebook is null");
            noteGroup.setErrorMsg("Prev ZNotebook is null");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (noteGroup.getPrevnotebook() == null) {
            Log.d("SyncManager", "Prev ZNotebook is null");
            noteGroup.setErrorMsg("Prev ZNotebook is null");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getPrevnotebook().getRemoteId())) {
            Log.e("SyncManager", "Prev ZNotebook ID is empty");
            noteGroup.setErrorMsg("Prev ZNotebook ID is empty");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        /*
         * Content Making
         */
        ArrayList<ResourceOrder> noteArrayList = new ArrayList<>();
        ResourceOrder resourceOrder = new ResourceOrder();
        resourceOrder.setResource_id(noteGroup.getRemoteId());

        APIMoveRequestParam param = new APIMoveRequestParam();
        // A group nested in another group is sent to that parent collection, and any other group
        // to its notebook. The target must already have a remote id, or the item resumes with
        // failure so it can be retried later rather than being marked as an error.
        if (noteGroup.isParentIsGroup()) {
            ZNoteGroup parentNoteGroup = noteDataHelper.getNoteGroupForId(noteGroup.getParentId());
            if (parentNoteGroup == null || TextUtils.isEmpty(parentNoteGroup.getRemoteId())) {
                Log.e("SyncManager", "Parent Notegroup is null or not yet created");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
            // Puts the moved group after every existing child of the target. A largest child order
            // of 40000 gives 50000.
            resourceOrder.setOrder(getZNoteDataHelper().getMaxChildSortOrderForNoteGroup(noteGroup.getParentId())+10000.0);
            param.setTo_collection_id(parentNoteGroup.getRemoteId());
        } else {
            ZNotebook noteBook = noteGroup.getZNotebook();
            if (noteBook == null || TextUtils.isEmpty(noteBook.getRemoteId())) {
                Log.e("SyncManager", "ZNotebook is null or not yet created");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
            // Places the group after the largest sort order of the notebook's direct children,
            // with the same 10000 gap that the re-spacing below uses.
            resourceOrder.setOrder(getZNoteDataHelper().getMaxChildSortOrderForNotebook(noteBook.getId())+10000.0);
            noteDataHelper.saveNoteBook(noteBook);
            param.setTo_notebook_id(noteBook.getRemoteId());
        }

        noteArrayList.add(resourceOrder);
        param.setIds(noteArrayList);
        String contentMaking = new Gson().toJson(param);
        // The request goes to the source notebook, taken from getPrevnotebook, and the body names
        // the destination. Both remote ids are checked above because they are dereferenced here.
        final Call<APICustomSortResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken(), "v2")
                .moveNote(noteGroup.getPrevnotebook().getRemoteId(), contentMaking, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());

        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APICustomSortResponse>(context, mExecutor) {
            @Override
            public void success(APICustomSortResponse moveNoteResponse, Headers response, int code) {
                // A null body resumes the item as not successful. Any code other than 200 or 2951
                // does the same.
                if (moveNoteResponse == null) {
                    syncHandler.resume(syncItem, false);
                } else if (moveNoteResponse.getCode() == 200) {
                    syncHandler.resume(syncItem, true);
                    successHandle();
                }else if (moveNoteResponse.getCode() == 2951) {
                    for(ResourceOrder resourceOrder: moveNoteResponse.getPartial_success_resources()){
                        switch (resourceOrder.getResource_type()){
                            case "NOTE":
                                ZNote zNote = noteDataHelper.getNoteForRemoteId(resourceOrder.getResource_id());

                                // zNote is used with no null check. A remote id in the reply that
                                // has no local note will throw here.
                                List<ZNote> zNotes = noteDataHelper.getNotesForSortOrder(resourceOrder.getOrder(), zNote.getZNotebook().getId(),zNote.getZNoteGroup());
                                for(ZNote note: zNotes){
                                    ZNote beforeNote = noteDataHelper.getPreviousNoteForNoteId(note.getId(),note.getZNotebook().getId(), note.getZNoteGroup());
                                    ZNote afterSortOrder = noteDataHelper.getNextNoteForNoteId(note.getId(), note.getZNotebook().getId(), note.getZNoteGroup());
                                    if (beforeNote != null && afterSortOrder != null) {
                                        // Takes the midpoint of the neighbours so the note lands
                                        // between them. For neighbours at 10000 and 30000 it
                                        // becomes 20000. Repeated halving shrinks the gap, and two
                                        // very close neighbours may leave no room.
                                        note.setSortOrder((beforeNote.getSortOrder() + afterSortOrder.getSortOrder())/2);
                                    } else if (beforeNote != null) {
                                        // With no later neighbour it goes 10000 past the previous
                                        // one, so 50000 becomes 60000. With no neighbour at all
                                        // the sort order is left unchanged.
                                        note.setSortOrder(beforeNote.getSortOrder() + 10000);// adding buffer of 10000
                                    } else if (afterSortOrder != null) {
                                        note.setSortOrder(afterSortOrder.getSortOrder() - 10000); // adding buffer of 10000
                                    }
                                    noteDataHelper.saveNote(note);
                                    // Outside a collection the note group follows its single note.
                                    // Its order is copied so the group sorts in the same place.
                                    if(!note.getZNoteGroup().isCollection()){
                                        note.getZNoteGroup().setSortOrder(note.getSortOrder());
                                        noteDataHelper.saveNoteGroup(note.getZNoteGroup());
                                    }

                                    // Queues a follow-up sync for the re-spaced note so the server
                                    // learns its new order. The handler null check guards only
                                    // this call, while resume above already assumes a handler is
                                    // present.
                                    ZSyncCapsule syncItem = syncCapsuleHelper.getSyncCapsule(923, note.getId(), 30);
                                    if (syncHandler != null) {
                                        syncHandler.addNewSyncItem(syncItem);
                                    }
                                }
                                // The listed note takes the server's order only after its clashing
                                // siblings have moved. Doing this first would make the note itself
                                // match getNotesForSortOrder.
                                zNote.setSortOrder(resourceOrder.getOrder());
                                noteDataHelper.saveNote(zNote);
                                if(!zNote.getZNoteGroup().isCollection()){
                                    zNote.getZNoteGroup().setSortOrder(resourceOrder.getOrder());
                                    noteDataHelper.saveNoteGroup(zNote.getZNoteGroup());
                                }
                                break;

                            case "COLLECTION":
                                ZNoteGroup  groupSucessNote = noteDataHelper.getNoteGroupForRemoteId(resourceOrder.getResource_id());
                                // groupSucessNote is not null-checked. The lookup is limited to
                                // siblings in the same notebook and under the same parent.
                                List<ZNoteGroup> zNoteGroups = noteDataHelper.getNoteGroupsForSortOrder(resourceOrder.getOrder(), groupSucessNote.getZNotebook().getId() ,groupSucessNote.getParentId());
                                for(ZNoteGroup noteGroup: zNoteGroups){
                                    ZNoteGroup beforeNote = noteDataHelper.getPreviousNoteGroupForNoteGroupId(noteGroup);
                                    ZNoteGroup afterSortOrder = noteDataHelper.getNextNoteGroupForNoteGroupId(noteGroup);
                                    if (beforeNote != null && afterSortOrder != null) {
                                        noteGroup.setSortOrder((beforeNote.getSortOrder() + afterSortOrder.getSortOrder())/2);
                                    } else if (beforeNote != null) {
                                        noteGroup.setSortOrder(beforeNote.getSortOrder() + 10000);// adding buffer of 10000
                                    } else if (afterSortOrder != null) {
                                        noteGroup.setSortOrder(afterSortOrder.getSortOrder() - 10000); // adding buffer of 10000
                                    }
                                    noteDataHelper.saveNoteGroup(noteGroup);
                                    ZSyncCapsule syncItem = syncCapsuleHelper.getSyncCapsule(923, noteGroup.getId(), 30);
                                    if(syncHandler!=null) {
                                        syncHandler.addNewSyncItem(syncItem);
                                    }
                                }
                                groupSucessNote.setSortOrder(resourceOrder.getOrder());
                                noteDataHelper.saveNoteGroup(groupSucessNote);
                                break;

                        }
                    }

                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resume(syncItem, false);
                }
            }

            @Override
            public void failure(APIError error) {
                // These codes are treated as the group having already left the source notebook.
                // The move status is set to 19 and the item resumes as not successful, rather than
                // going through the general failure handling.
                if(error.getCode()==1105 || error.getCode()==1081
                        || error.getCode()==1049 || error.getCode()==1066){
                    Log.i("SyncManager", "Notegroup not in the notebook, probably already moved.");
                    // noteGroup is the local from the enclosing method, captured by the callback.
                    // Changes made here are saved on that same object.
                    noteGroup.setMoveSyncStatus(19);
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.resume(syncItem, false);
                    return;
                }
                noteGroup.setErrorMsg(error.getMessage());
                noteDataHelper.saveNoteGroup(noteGroup);
                failureHandle(error, syncItem, syncHandler, call);
            }

            @Override
            public void onFailure(Call<APICustomSortResponse> call, Throwable error) {
                noteGroup.setErrorMsg(getStackTrace(error));
                noteDataHelper.saveNoteGroup(noteGroup);
                errorHandle(error, syncItem, syncHandler, call);
            }
        });
    }

    public void moveNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        /*
         * Validation steps
         */
        final ZNote zNote = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (zNote == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(zNote);
        if (TextUtils.isEmpty(zNote.getRemoteId())) {
            Log.e("SyncManager", "ZNote not yet created on remote.");
            zNote.setErrorMsg("ZNote not yet created on remote.");
            noteDataHelper.saveNote(zNote);
            syncHandler.markError(syncItem);
            return;
        }
        if (zNote.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            zNote.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(zNote);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(zNote.getZNotebook().getRemoteId())) {
            Log.e("SyncManager", "ZNotebook ID is empty");
            zNote.setErrorMsg("ZNotebook ID is empty");
            noteDataHelper.saveNote(zNote);
            syncHandler.markError(syncItem);
            return;
        }

        // Only a group with getCreatedBy() == 1 is sent as a collection target. If such a group
        // has no remote id yet, the move is deferred with resumeWithFailure.
        if (zNote.getZNoteGroup() != null && zNote.getZNoteGroup().getCreatedBy() == 1 && TextUtils.isEmpty(zNote.getZNoteGroup().getRemoteId())) {
            Log.e("SyncManager", "ZNoteGroup ID is empty");
            syncHandler.resumeWithFailure(syncItem);
            return;
        }
        /*
         * Content Making
         */
        ArrayList<ResourceOrder> noteArrayList = new ArrayList<>();
        ResourceOrder resourceOrder = new ResourceOrder();
        resourceOrder.setResource_id(zNote.getRemoteId());

        APIMoveRequestParam param = new APIMoveRequestParam();
        // This repeats the test above with the remote id now present. A note with no group, or
        // whose group does not satisfy the test, moves to its notebook instead.
        if (zNote.getZNoteGroup() != null && zNote.getZNoteGroup().getCreatedBy() == 1 && !TextUtils.isEmpty(zNote.getZNoteGroup().getRemoteId())) {
            ZNoteGroup zNoteGroup = zNote.getZNoteGroup();
            resourceOrder.setOrder(getZNoteDataHelper().getMaxChildSortOrderForNoteGroup(zNoteGroup.getId())+10000.0);
            param.setTo_collection_id(zNote.getZNoteGroup().getRemoteId());
        } else {
            ZNotebook noteBook = zNote.getZNotebook();
            if (noteBook == null || TextUtils.isEmpty(noteBook.getRemoteId())) {
                Log.e("SyncManager", "ZNotebook is null or remoteId is empty");
                zNote.setErrorMsg("ZNotebook is null or remoteId is empty");
                noteDataHelper.saveNote(zNote);
                syncHandler.markError(syncItem);
                return;
            }
            resourceOrder.setOrder(getZNoteDataHelper().getMaxChildSortOrderForNotebook(noteBook.getId())+10000.0);
            noteDataHelper.saveNoteBook(noteBook);
            param.setTo_notebook_id(noteBook.getRemoteId());
        }
        noteArrayList.add(resourceOrder);
        param.setIds(noteArrayList);

        String contentMaking = new Gson().toJson(param);
        final Call<APICustomSortResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken(), "v2")
                .moveNote(zNote.getPrevnotebook().getRemoteId(), contentMaking, NoteBookBaseApplication.getInstance().getUserPreferences().getSyncRegistrationId());

        Log.logUrl(call.request().url().toString());
        call.enqueue(new APICallback<APICustomSortResponse>(context, mExecutor) {
            @Override
            public void success(APICustomSortResponse moveNoteResponse, Headers response, int code) {
                // Only code 200 resumes the item. A null body or any other code returns without
                // calling the handler at all.
                if(moveNoteResponse == null) return;
                if (moveNoteResponse.getCode() == 200) {
                    syncHandler.resume(syncItem, true);
                    successHandle();
                }
            }

            @Override
            public void failure(APIError error) {
                // For code 1064 the message is split on "-" and the second piece is taken as a
                // remote id. If it matches a local group, that group is marked deleted. Otherwise,
                // if it matches a notebook, the notebook is trashed. Either way the item is
                // resumed as done. Any message that cannot be parsed or matched goes to the
                // failure handler.
                if (error.getCode() == 1064) {
                    String errorMsg = error.getMessage();
                    String[] timesSplit = errorMsg.split("-");
                    if (timesSplit.length > 1) {
                        String remoteId = timesSplit[1].trim();
                        if (!TextUtils.isEmpty(remoteId)) {
                            ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForRemoteId(remoteId);
                            if (noteGroup != null) {
                                Log.d("SyncManager", "NoteGroup Deleted");
                                noteDataHelper.markNoteGroupDeleted(noteGroup);
                                syncHandler.resume(syncItem, true);
                            } else {
                                ZNotebook zNotebook = noteDataHelper.getNoteBookForRemoteId(remoteId);
                                if (zNotebook != null) {
                                    Log.d("SyncManager", "NoteBook Deleted");
                                    noteDataHelper.markNotebookTrashed(zNotebook);
                                    syncHandler.resume(syncItem, true);
                                }else{
                                    failureHandler.handleError(call, error, syncItem, syncHandler);
                                }
                            }
                        }else{
                            failureHandler.handleError(call, error, syncItem, syncHandler);
                        }
                    }else{
                        failureHandler.handleError(call, error, syncItem, syncHandler);
                    }
                }else{
                    failureHandler.handleError(call, error, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(Call<APICustomSortResponse> call, Throwable error) {
                zNote.setErrorMsg(getStackTrace(error));
                noteDataHelper.saveNote(zNote);
                errorHandle(error, syncItem, syncHandler, call);
            }
        });
    }

}
