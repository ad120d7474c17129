package com.zoho.notebook.sync.api;

import android.content.Context;
import android.text.TextUtils;
import com.google.a.g;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZAppDataHelper;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentBase;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.helper.CloudBrokerHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APINoteCardResponse;
import com.zoho.notebook.sync.models.APIResourceResponse;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.utils.bookmark_card.BookmarkUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;

import d.b_2;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * Fetches note cards from the cloud and merges them into local notebooks, groups, notes and
 * resources, queuing follow-up sync items for what still has to be pulled.
 */
public class CloudBroker {
    private ZNoteDataHelper noteDataHelper;
    private Context context;
    private AccountUtil accountUtil;
    private CloudBrokerHelper cloudBrokerHelper;
    private ZSyncCapsuleHelper syncCapsuleHelper;
    private StorageUtils storageUtil;
    private ZAppDataHelper appDataHelper;

    public CloudBroker(Context context) {
        this.context = context;
        this.accountUtil = new AccountUtil(context);
        this.noteDataHelper = new ZNoteDataHelper(context);
        this.syncCapsuleHelper = new ZSyncCapsuleHelper(context);
        // cloudBrokerHelper is created only for a logged-in account and stays null otherwise.
        if (this.accountUtil.isLoggedIn()){
            this.cloudBrokerHelper = new CloudBrokerHelper(context,this.noteDataHelper,this.syncCapsuleHelper);
        }
        this.appDataHelper = new ZAppDataHelper(context);
        this.storageUtil = new StorageUtils(context);
        g gson = new g();
        gson.a("yyyy-MM-dd'T'HH:mm:ssZ");
        gson.a();
    }

    /**
     * Renders the full stack trace of a throwable as one string, including causes, as
     * printStackTrace writes them.
     */
    private static String getStackTrace(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        return sw.getBuffer().toString();
    }

    /**
     * Fetches one page of up to 50 note cards for the notebook named by syncItem's model id,
     * newest modified first. A missing notebook or one without a remote id marks the item as
     * failed before any request is sent.
     */
    public void getNotesSorted(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        ZNotebook noteBook = this.noteDataHelper.getNoteBookForId(syncItem.getModelId());
        if (noteBook == null){
            Log.d("SyncManager","Notebook is null");
            syncHandler.markError(syncItem);
            return;
        }
        // The notebook is refreshed first so that the remote id and note offset checked below are
        // current.
        noteDataHelper.refreshNotebook(noteBook);
        if (TextUtils.isEmpty(noteBook.getRemoteId())){
            Log.d("SyncManager","Notebook ID is emptry");
            syncHandler.markError(syncItem);
            return;
        }
        final ZNotebook notebook = noteBook;
        // The page starts at the smaller of the requested start index and the notebook's saved
        // offset, so a stale larger index cannot skip notes. For example, start index 100 with a
        // saved offset of 50 requests from 50. A negative result is raised to 0.
        int offset = syncItem.getStartIndex() < noteBook.getNoteOffset() ? syncItem.getStartIndex() : noteBook.getNoteOffset();
        if (offset < 0) offset = 0;
        b_2<APINoteCardResponse> call = RestClient.cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(), syncItem.getoAuthToken()).getNotesSorted(
                noteBook.getRemoteId(), 50, "-Notecard.LastModifiedTime", "Notecard.Grid", false, true, offset,
                this.accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APINoteCardResponse>(this.context) {
            @Override
            public void success(APINoteCardResponse apiNoteCardResponse, Headers headers) {
                // When canWrite() is false, a null response or a code other than 200 leaves the
                // callback without resuming syncItem or marking it failed.
                if (CloudBroker.this.canWrite()) {
                    if (apiNoteCardResponse != null) {
                        if (apiNoteCardResponse.getCode() == 200) {
                            ZNoteGroup noteGroup;
                            List<Long> noteGroups = new ArrayList<>();
                            if (apiNoteCardResponse.getApiNoteCards() != null) {
                                for (APINoteCard apiNoteCard : apiNoteCardResponse.getApiNoteCards()) {
                                    // Collection cards map to note groups and other cards map to
                                    // notes, both looked up by remote id so a card seen again
                                    // updates the existing record.
                                    if (apiNoteCard.isCollection()) {
                                        noteGroup = CloudBroker.this.noteDataHelper.getNoteGroupForRemoteId(apiNoteCard.getCollection_id());
                                        if (noteGroup != null) {
                                            // A card that matches an existing local group is
                                            // un-trashed before copying, so the group is always
                                            // counted in noteGroups below.
                                            apiNoteCard.setIs_trashed(false);
                                            CloudBroker.this.noteDataHelper.copy(noteGroup, apiNoteCard);
                                        } else {
                                            noteGroup = CloudBroker.this.noteDataHelper.createNoteGroup(apiNoteCard);
                                        }
                                        if (!apiNoteCard.is_trashed()) {
                                            noteGroups.add(noteGroup.getId());
                                        }
                                        ZSyncCapsule addGroupSync = new ZSyncCapsule();
                                        addGroupSync.setSyncType(706);
                                        addGroupSync.setModelId(noteGroup.getId());
                                        addGroupSync.setSyncObject(noteGroup);
                                        // Every fetched group, new or updated, gets its own
                                        // follow-up sync item.
                                        syncHandler.addNewSyncItem(addGroupSync, 1);
                                    } else {
                                        ZNote note = CloudBroker.this.noteDataHelper.getNoteForRemoteId(apiNoteCard.getId());
                                        if (note != null) {
                                            // Like groups, an existing local note is un-trashed
                                            // before its fields are copied over.
                                            apiNoteCard.setIs_trashed(false);
                                            CloudBroker.this.noteDataHelper.copy(note, apiNoteCard);
                                        } else {
                                            note = CloudBroker.this.noteDataHelper.createNote(apiNoteCard, true);
                                            // A reminder follow-up is queued only for notes
                                            // created here, not for notes that already existed
                                            // locally.
                                            if (apiNoteCard.isReminder_available()) {
                                                ZSyncCapsule alarmSync = CloudBroker.this.syncCapsuleHelper.getSyncCapsule(321, note.getId().longValue(), 1);
                                                syncHandler.addNewSyncItem(alarmSync, 1);
                                            }
                                        }
                                        CloudBroker.this.noteDataHelper.refreshNote(note);
                                        // A note without a group gets a new group of its own, so
                                        // getZNoteGroup() is never null at the noteGroups step
                                        // below. The card's collection id is used as the group's
                                        // remote id when it is present.
                                        if (note.getZNoteGroup() == null) {
                                            noteGroup = new ZNoteGroup();
                                            noteGroup.setName(StorageUtils.getFileName());
                                            noteGroup.setZNotebook(note.getZNotebook());
                                            noteGroup.setLastModifiedDate(note.getLastModifiedDate());
                                            noteGroup.setCreatedDate(note.getCreatedDate());
                                            if (!TextUtils.isEmpty(apiNoteCard.getCollection_id())) {
                                                noteGroup.setRemoteId(apiNoteCard.getCollection_id());
                                            }
                                            CloudBroker.this.noteDataHelper.saveNoteGroup(noteGroup);
                                            note.setZNoteGroup(noteGroup);
                                            CloudBroker.this.noteDataHelper.saveNote(note);
                                        }
                                        if (!apiNoteCard.is_trashed()) {
                                            noteGroups.add(note.getZNoteGroup().getId());
                                        }
                                        boolean syncFileQueued = false;
                                        if (apiNoteCard.getEmbed_resources() != null) {
                                            int i = 0;
                                            int order = 0;
                                            // Only resources unknown locally are created. Their
                                            // order counts new resources only, from 1, so with
                                            // three embedded resources of which the first is
                                            // already stored, the other two get orders 1 and 2.
                                            while (i < apiNoteCard.getEmbed_resources().length) {
                                                APIResourceResponse resourceResponse = apiNoteCard.getEmbed_resources()[i];
                                                if (CloudBroker.this.noteDataHelper.getResourceForRemoteId(resourceResponse.getResource_id()) == null) {
                                                    order++;
                                                    resourceResponse.setOrder(order);
                                                    ZResource resource = CloudBroker.this.noteDataHelper.createResource(resourceResponse, note);
                                                    // Only the first new image of a note is queued here
                                                    if (ZResource.isImage(resource.getMimeType()) && !syncFileQueued) {
                                                        syncFileQueued = true;
                                                        ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                                        syncCapsule.setSyncType(403);
                                                        syncCapsule.setSyncObject(resource);
                                                        syncCapsule.setModelId(resource.getId());
                                                        syncHandler.addNewSyncItem(syncCapsule, 1);
                                                    }
                                                }
                                                i++;
                                            }
                                        }
                                        // The note is marked dirty and saved after all its
                                        // resources are attached.
                                        note.setDirty(true);
                                        CloudBroker.this.noteDataHelper.saveNote(note);
                                    }
                                }
                                // The saved offset moves past this page. For example, 50 cards
                                // returned at server offset 100 store 150.
                                notebook.setNoteOffset(apiNoteCardResponse.getApiNoteCards().length + apiNoteCardResponse.getOffset());
                                CloudBroker.this.noteDataHelper.saveNoteBook(notebook);
                            }
                            // The success packet lists the local ids of the groups touched,
                            // skipping trashed cards.
                            syncItem.setSyncObject(noteGroups);
                            syncItem.setCloudSyncPacket(CloudBroker.this.syncCapsuleHelper.getSuccessPacket(noteGroups, "FETCH", "NOTE"));
                            syncHandler.resume(syncItem, true);
                        }
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                // Errors 1080 and 1045 remove the local notebook and resume the item as
                // unsuccessful instead of going through the general failure handling.
                if (error.getCode() == 1080 || error.getCode() == 1045) {
                    CloudBroker.this.noteDataHelper.removeNotebook(notebook);
                    syncHandler.resume(syncItem,false);
                } else {
                    CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(b_2<APINoteCardResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler);
            }
        });
    }

    /**
     * Fetches one page of up to 20 note cards across all notebooks. Missing notebooks are created
     * locally and content, reminder, bookmark and resource downloads are queued.
     */
    public void getAllNotes(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        // Uses the smaller of the requested start index and the saved all-notes offset, then adds
        // the migrated count. For example, start index 40, a saved offset of 20 and 5 migrated
        // cards request from 25. A negative result becomes 0.
        int offset = syncItem.getStartIndex() < UserPreferences.getInstance().getAllNotesOffset() ? syncItem.getStartIndex() : UserPreferences.getInstance().getAllNotesOffset();
        offset += UserPreferences.getInstance().getAllNotesMigratedCount();
        if (offset < 0) offset = 0;
        b_2<APINoteCardResponse> call = RestClient.cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(), syncItem.getoAuthToken()).getAllNotes(
                20, "-Notecard.LastModifiedTime","Notecard.Grid", true, offset, this.accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APINoteCardResponse>(context) {
            @Override
            public void success(APINoteCardResponse apiNoteCardResponse, Headers headers) {
                if (CloudBroker.this.canWrite()) {
                    if (apiNoteCardResponse != null) {
                        if (apiNoteCardResponse.getCode() == 200) {
                            List<Long> noteIds = new ArrayList<>();
                            if (apiNoteCardResponse.getApiNoteCards() != null) {
                                // For priority 3 the follow-up items are collected and queued after all cards are processed
                                List<ZSyncCapsule> syncCapsules = new ArrayList<>();
                                int counter = 0;
                                for (APINoteCard apiNoteCard : apiNoteCardResponse.getApiNoteCards()){
                                    counter++;
                                    // For priority 3 the item is resumed once more than three
                                    // cards have been reached, or on the last card when the page
                                    // is shorter. This lets the caller continue while the rest of
                                    // the page is still processed.
                                    if ((counter > 3 || apiNoteCardResponse.getApiNoteCards().length == counter ) &&
                                            syncItem.getPriority() == 3){
                                        syncHandler.resume(syncItem, true);
                                    }

                                    ZNotebook notebook = CloudBroker.this.noteDataHelper.getNoteBookForRemoteId(apiNoteCard.getNotebook_id());
                                    if (notebook == null) {
                                        notebook = CloudBroker.this.noteDataHelper.createNotebook(apiNoteCard.getNotebook_id());
                                        // A notebook created from a card's notebook id gets a
                                        // follow-up item so its details are fetched.
                                        ZSyncCapsule syncCapsule = CloudBroker.this.syncCapsuleHelper.getSyncCapsule(107,notebook.getId(), 5);
                                        if (syncItem.getPriority() == 3){
                                            syncCapsules.add(syncCapsule);
                                        } else {
                                            syncHandler.addNewSyncItem(syncCapsule,2);
                                        }
                                    }
                                    ZNote note = CloudBroker.this.noteDataHelper.getNoteForRemoteId(apiNoteCard.getId());
                                    if (note != null) {
                                        CloudBroker.this.noteDataHelper.copy(note,apiNoteCard);
                                    } else {
                                        note = CloudBroker.this.noteDataHelper.createNote(apiNoteCard,true);
                                    }
                                    noteIds.add(note.getId());
                                    // Mixed, audio and checklist notes need their content fetched
                                    // separately, so they get a follow-up item.
                                    if (note.getZNoteTypeTemplate().getType().equals("note/mixed") || note.getZNoteTypeTemplate().getType().equals("note/audio") || note.getZNoteTypeTemplate().getType().equals("note/checklist")) {
                                        ZSyncCapsule syncCapsule = CloudBroker.this.syncCapsuleHelper.getSyncCapsule(308, note.getId(), 1);
                                        if (syncItem.getPriority() == 3){
                                            syncCapsules.add(syncCapsule);
                                        } else {
                                            syncHandler.addNewSyncItem(syncCapsule,1);
                                        }
                                    }
                                    if (apiNoteCard.isReminder_available()) {
                                        ZSyncCapsule syncCapsule = CloudBroker.this.syncCapsuleHelper.getSyncCapsule(321, note.getId(), 1);
                                        if (syncItem.getPriority() == 3){
                                            syncCapsules.add(syncCapsule);
                                        } else {
                                            syncHandler.addNewSyncItem(syncCapsule,1);
                                        }
                                    }
                                    // For bookmark notes, the smart content is parsed from the
                                    // card's HTML description and written to storage, and the
                                    // note's short content becomes the bookmark URL. A follow-up
                                    // is queued only when the card reports smart content. When
                                    // parsing yields null, nothing is written.
                                    if (note.getZNoteTypeTemplate().getType().equals("note/bookmark")) {
                                        ZSmartContentBase zSmartContentBase = new BookmarkUtils().getSmartContentBaseFromHTML(apiNoteCard.getDescription());
                                        if (zSmartContentBase != null){
                                            String jsonData = new BookmarkUtils().getJsonFromBookmarkSmartContent(zSmartContentBase);
                                            new BookmarkUtils().writeBookmarkContent(CloudBroker.this.context,note,jsonData);
                                            note.setShortContent(zSmartContentBase.getUrl());
                                            if (apiNoteCard.isIs_smartcontent_available()){
                                                ZSyncCapsule bookMarkSync = new ZSyncCapsule();
                                                bookMarkSync.setSyncType(318);
                                                bookMarkSync.setModelId(note.getId());
                                                if (syncItem.getPriority() == 3){
                                                    syncCapsules.add(bookMarkSync);
                                                } else {
                                                    syncHandler.addNewSyncItem(bookMarkSync,1);
                                                }
                                            }
                                        }
                                    }
                                    if (apiNoteCard.getEmbed_resources() != null) {
                                        int order = 0;
                                        boolean fileSyncQueued = false;
                                        for (int i = 0; i < apiNoteCard.getEmbed_resources().length; i++) {
                                            APIResourceResponse apiResourceResponse = apiNoteCard.getEmbed_resources()[i];
                                            if (CloudBroker.this.noteDataHelper.getResourceForRemoteId(apiResourceResponse.getResource_id()) == null) {
                                                order++;
                                                apiResourceResponse.setOrder(order);
                                                ZResource resource = CloudBroker.this.noteDataHelper.createResource(apiResourceResponse, note);
                                                // Downloads for resources of non-file notes are
                                                // queued only while getDirSize() is below 500.
                                                // Resources of file notes also need a file size
                                                // under 1000000.
                                                if (!resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")) {
                                                    if (CloudBroker.this.storageUtil.getDirSize() < 500) {
                                                        ZSyncCapsule syncCapsule = CloudBroker.this.syncCapsuleHelper.getSyncCapsule(400, resource.getId(), 1);
                                                        if (syncItem.getPriority() == 3){
                                                            syncCapsules.add(syncCapsule);
                                                        } else {
                                                            syncHandler.addNewSyncItem(syncCapsule,1);
                                                        }
                                                    }
                                                } else if (resource.getFileSize() < 1000000 && CloudBroker.this.storageUtil.getDirSize() < 500) {
                                                    ZSyncCapsule syncCapsule = CloudBroker.this.syncCapsuleHelper.getSyncCapsule(400, resource.getId(), 1);
                                                    if (syncItem.getPriority() == 3){
                                                        syncCapsules.add(syncCapsule);
                                                    } else {
                                                        syncHandler.addNewSyncItem(syncCapsule,1);
                                                    }
                                                }
                                                // Only the first new image of each note gets a 403
                                                // item.
                                                if (ZResource.isImage(resource.getMimeType()) && !fileSyncQueued) {
                                                    fileSyncQueued = true;
                                                    ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                                    syncCapsule.setSyncType(403);
                                                    syncCapsule.setSyncObject(resource);
                                                    syncCapsule.setModelId(resource.getId());
                                                    if (syncItem.getPriority() == 3){
                                                        syncCapsules.add(syncCapsule);
                                                    } else {
                                                        syncHandler.addNewSyncItem(syncCapsule,2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    note.setDirty(true);
                                    CloudBroker.this.noteDataHelper.saveNote(note);
                                }
                                // Collected items are queued at priority 2 only after the whole
                                // page is saved, so none of them runs against a note that is still
                                // missing.
                                if (syncItem.getPriority() == 3){
                                    for (ZSyncCapsule capsule:syncCapsules){
                                        syncHandler.addNewSyncItem(capsule,2);
                                    }
                                }
                                // The stored offset is updated by the number of cards processed on
                                // this page, and the migrated count comes from the response. Both
                                // feed the start offset of the next request.
                                UserPreferences.getInstance().saveAllNotesOffset(noteIds.size());
                                UserPreferences.getInstance().saveAllNotesMigrated(apiNoteCardResponse.getMigrated_notecards());
                                ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                // A new 313 item starting at the updated offset is saved and
                                // queued, so paging continues with the next batch.
                                syncCapsule.setSyncType(313);
                                syncCapsule.setStartIndex(UserPreferences.getInstance().getAllNotesOffset());
                                CloudBroker.this.syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                                syncHandler.addNewSyncItem(syncCapsule,2);
                            } else {
                                // A priority 3 item with no cards is resumed here and returns,
                                // because the in-loop resume never ran.
                                if (syncItem.getPriority() == 3){
                                    syncHandler.resume(syncItem, true);
                                    return;
                                }
                            }
                            // Priority 3 items were already resumed inside the loop, so only other
                            // priorities attach the note id packet and resume here.
                            if (syncItem.getPriority() != 3) {
                                syncItem.setSyncObject(noteIds);
                                syncItem.setCloudSyncPacket(CloudBroker.this.syncCapsuleHelper.getSuccessPacket(noteIds, "FETCH", "NOTE"));
                                syncHandler.resume(syncItem, true);
                            }
                        }
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                CloudBroker.this.failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(b_2<APINoteCardResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler);
            }
        });
    }
}
