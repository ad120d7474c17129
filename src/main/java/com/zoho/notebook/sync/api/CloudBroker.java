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
import com.google.a.f;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentBaseExcludeStrategy;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartContentRecipe;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import android.os.AsyncTask;
import com.zoho.notebook.editor.helper.HtmlHelper;
import com.zoho.notebook.editor.web.HtmlTagConverter;
import com.zoho.notebook.models.ZNote.ZSmart.ZSmartResource;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.utils.URLUtil;
import java.util.regex.Pattern;
import okhttp3.ResponseBody;
import org.c.a_2;
import org.c.c.h;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.models.ResourceDetail;
import com.zoho.notebook.models.TempNote;
import com.zoho.notebook.models.ZNote.ZNoteType;
import com.zoho.notebook.sync.models.VersionNote;
import org.c.f.c_2;
import org.json.JSONObject;
import com.google.gson.Gson;
import com.zoho.notebook.sync.models.APIDeleteResponse;
import retrofit2.Call;
import com.zoho.notebook.sync.models.APIVersionResponse;
import com.zoho.notebook.utils.DisplayUtils;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import com.zoho.notebook.service.AudioBitmapIntentService;
import com.zoho.notebook.sync.models.APIResourceDetailResponse;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.NetworkUtil;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.sync.helper.APINotebookExcludeStrategy;
import com.zoho.notebook.sync.models.APICover;
import com.zoho.notebook.sync.models.APINoteBook;
import com.zoho.notebook.sync.models.APINoteBookResponse;
import com.zoho.notebook.zusermodel.ZCover;
import android.graphics.Bitmap;
import com.zoho.notebook.sync.models.APICoverResponse;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.zmastermodel.ZPublicCover;
import java.io.IOException;
import android.os.Build;
import android.provider.Settings;
import com.zoho.notebook.sync.models.APIInstallIdResponse;
import com.zoho.notebook.sync.models.APISyncCheckResponse;
import com.zoho.notebook.sync.models.APISyncStateResponse;
import com.zoho.notebook.utils.AppPreferences;
import com.zoho.notebook.sync.models.APISyncItemsResponse;
import com.zoho.notebook.sync.models.APITrashResponse;
import java.util.Date;
import com.zoho.notebook.sync.models.APIEmptyTrashResponse;
import com.zoho.notebook.sync.models.APIUserAccountStatusResponse;
import com.zoho.notebook.sync.models.APIUserProfile;
import com.zoho.notebook.sync.models.APIUserProfileExtraSettings;
import com.zoho.notebook.sync.models.APIUserProfileResponse;
import com.zoho.notebook.utils.DateUtils;
import com.zoho.notebook.utils.u1.AndroidUtil;
import com.zoho.notebook.service.MarkAllNotesDirtyService;
import com.zoho.notebook.sync.helper.APICreatePasswordExcludeStrategy;
import com.zoho.notebook.sync.models.APIUserPasswordResponse;
import com.zoho.notebook.sync.models.APIUserStorageResponse;
import com.zoho.notebook.sync.helper.APIUpdatePasswordExcludeStrategy;
import com.zoho.notebook.sync.helper.APIUpdatePasswordSettingsExcludeStrategy;
import com.zoho.notebook.sync.models.APICollectionResponse;
import android.graphics.BitmapFactory;
import com.zoho.notebook.sync.models.APIMigrationResponse;
import com.zoho.notebook.sync.models.APISearchResponse;
import com.zoho.notebook.sync.models.APISyncDeviceItemsResponse;
import com.zoho.notebook.sync.models.APISyncRegistrationResponse;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import com.zoho.notebook.reminder.kotlin.base.ReminderManager;
import com.zoho.notebook.sync.models.APIAddReminderResponse;
import com.zoho.notebook.sync.models.APIReferralUrlResponse;
import com.zoho.notebook.sync.models.APIReminder;
import com.zoho.notebook.sync.models.APIReminderResponse;
import com.zoho.notebook.zusermodel.ZReminder;
import com.zoho.notebook.sync.SyncType;
import java.net.ConnectException;
import java.net.UnknownHostException;
import javax.net.ssl.SSLException;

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
    public void getNoteDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNote note=noteDataHelper.getNoteForId(syncItem.getModelId());
        if(note==null){
            Log.d("SyncManager", "ZNote id null");
            syncHandler.markError(syncItem);
        }else if(TextUtils.isEmpty(note.getRemoteId())){
            Log.d("SyncManager", "ZNote ID is empty");
            syncHandler.markError(syncItem);
        }else if(note.getZNotebook()==null){
            Log.d("SyncManager", "Notebook is null");
            syncHandler.markError(syncItem);
        }else if(TextUtils.isEmpty(note.getZNotebook().getRemoteId())){
            Log.d("SyncManager", "Notebook ID is empty");
            syncHandler.markError(syncItem);
        }else {
            // Each call below runs only after the note and its notebook both have remote ids,
            // since both ids are part of the request.
            b_2<APINoteCard> apiNoteCardCall = RestClient
                    .cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(),syncItem.getoAuthToken())
                    .getNoteDetail(
                    note.getZNotebook().getRemoteId(),
                    note.getRemoteId(),
                    accountUtil.getAuthToken(),
                    UserPreferences.getInstance().getSyncRegistrationId());
            Log.logUrl(apiNoteCardCall);
            apiNoteCardCall.a(new APICallback<APINoteCard>(context) {
                @Override
                public void success(APINoteCard apiNoteCard, Headers headers) {
                    // Nothing is written when canWrite() is false, and then the sync item is
                    // neither resumed nor marked failed.
                    if (canWrite()) {
                        // A null body is also ignored without resuming the sync item.
                        if(apiNoteCard!=null){
                            if(apiNoteCard.getCode()==200) {
                                // Matching is by the server's note id, so a note already stored
                                // locally is updated with copy() instead of duplicated.
                                ZNote newNote=noteDataHelper.getNoteForRemoteId(apiNoteCard.getId());
                                if (newNote != null) {
                                    newNote = noteDataHelper.copy(newNote, apiNoteCard);
                                }else{
                                    // A reminder fetch (321) is only queued for a note created
                                    // here; a note already stored locally does not trigger one.
                                    newNote = noteDataHelper.createNote(apiNoteCard, false);
                                    if(apiNoteCard.isReminder_available()){
                                        ZSyncCapsule capsule=syncCapsuleHelper
                                                .getSyncCapsule(
                                                        321,
                                                        newNote.getId().longValue(),
                                                        1);
                                        syncHandler.addNewSyncItem(capsule, 1);
                                    }
                                }

                                // Mixed, audio and checklist notes are marked with status 8004 and
                                // queued for a 308 follow-up, whether the note was just created or
                                // already stored.
                                if(newNote.getZNoteTypeTemplate().getType()
                                        .equals("note/mixed")||
                                        newNote.getZNoteTypeTemplate().getType().equals("note/audio") ||
                                        newNote.getZNoteTypeTemplate().getType()
                                                .equals("note/checklist")){
                                    newNote.setStatus(8004);
                                    noteDataHelper.saveNote(newNote);

                                    ZSyncCapsule capsule = new ZSyncCapsule();
                                    capsule.setSyncType(308);
                                    capsule.setModelId(newNote.getId());
                                    capsule.setSyncObject(newNote);
                                    syncHandler.addNewSyncItem(capsule, 2);
                                }

                                if(newNote.getZNoteTypeTemplate().getType().equals("note/bookmark")){
                                    // The bookmark smart content comes from the note description
                                    // HTML; if it cannot be parsed, the stored bookmark file and
                                    // short content stay unchanged.
                                    ZSmartContentBase smartContent=new BookmarkUtils().getSmartContentBaseFromHTML(apiNoteCard.getDescription());
                                    if(smartContent!=null){
                                        String json=new BookmarkUtils().getJsonFromBookmarkSmartContent(smartContent);
                                        new BookmarkUtils().writeBookmarkContent(context,newNote,json);

                                        newNote.setShortContent(smartContent.getUrl());
                                        noteDataHelper.saveNote(newNote);
                                    }
                                    // The 318 item is queued whether or not the HTML parse above
                                    // succeeded.
                                    if(apiNoteCard.isIs_smartcontent_available()){
                                        ZSyncCapsule capsule=new ZSyncCapsule();
                                        capsule.setSyncType(318);
                                        capsule.setModelId(newNote.getId());
                                        capsule.setSyncObject(newNote);
                                        syncHandler.addNewSyncItem(capsule, 2);
                                    }
                                }

                                if(apiNoteCard.getEmbed_resources()!=null) {
                                    List<String> localIds=new ArrayList<>();
                                    for (ZResource resource : newNote.getResources()){
                                        localIds.add(resource.getRemoteId());
                                    }
                                    List<String> serverIds=new ArrayList<>();
                                    for(APIResourceResponse resource:apiNoteCard.getEmbed_resources()){
                                        serverIds.add(resource.getResource_id());
                                    }
                                    // Only local resources whose remote id the server no longer
                                    // lists remain after this, and those are deleted below; ids
                                    // present on both sides are kept.
                                    localIds.removeAll(serverIds);
                                    if(localIds.size()>0){
                                        for (String id : localIds) {
                                            // Local resources not yet uploaded may have an empty
                                            // remote id, so they are skipped here rather than
                                            // looked up and removed.
                                            if(!TextUtils.isEmpty(id)){
                                                ZResource resourceToDelete=noteDataHelper.getResourceForRemoteId(id);
                                                noteDataHelper.removeResource(resourceToDelete);
                                            }
                                        }
                                        // Reloads the note's resource list after the removals
                                        // above, so the first-resource snapshot below is chosen
                                        // from what remains.
                                        newNote.resetResources();
                                        // If every resource was removed, the note is not saved in
                                        // this branch and its snapshot paths keep their earlier
                                        // values.
                                        if (newNote.getResources().size()>0){
                                            // Prefers the thumbnail for the note snapshots and
                                            // falls back to the preview path when no thumbnail
                                            // exists.
                                            if (!TextUtils.isEmpty(newNote.getResources().get(0).getThumbPath())) {
                                                newNote.setSnapshotSourceForGrid(newNote.getResources().get(0).getThumbPath());
                                                newNote.setSnapshotSourceForListLandscape(newNote.getResources().get(0).getThumbPath());
                                                newNote.setSnapshotSourceForListPortrait(newNote.getResources().get(0).getThumbPath());
                                            } else {
                                                newNote.setSnapshotSourceForGrid(newNote.getResources().get(0).getPreviewPath());
                                                newNote.setSnapshotSourceForListLandscape(newNote.getResources().get(0).getPreviewPath());
                                                newNote.setSnapshotSourceForListPortrait(newNote.getResources().get(0).getPreviewPath());
                                            }
                                            newNote.setDirty(true);
                                            noteDataHelper.saveNote(newNote);
                                        }
                                    }else{
                                        newNote.setDirty(true);
                                        noteDataHelper.saveNote(newNote);
                                    }
                                    // An audio or image note that the server returns with an empty
                                    // resource array is reported through an error packet, but
                                    // processing continues and the call still resumes as a
                                    // success.
                                    if ((newNote.getZNoteTypeTemplate().getType().equals("note/audio")
                                            || newNote.getZNoteTypeTemplate().getType().equals("note/image"))
                                            && apiNoteCard.getEmbed_resources().length == 0) {
                                        CloudSyncPacket packet = syncCapsuleHelper.getErrorPacket(9997, syncItem.getSyncType());
                                        ZSyncCapsule capsule = new ZSyncCapsule();
                                        capsule.setCloudSyncPacket(packet);
                                        syncHandler.notify(capsule);
                                    }
                                    // Order is 1-based and follows the server's array order, so
                                    // the first embedded resource gets order 1.
                                    int order = 0;
                                    boolean isFirstImageSync=false;
                                    for (int index=0;index<apiNoteCard.getEmbed_resources().length;index++) {
                                        APIResourceResponse apiResourceResponse=apiNoteCard.getEmbed_resources()[index];
                                        order++;
                                        // Looks up by remote id, so a resource already stored
                                        // locally is updated in place rather than created a second
                                        // time.
                                        ZResource zResource=noteDataHelper.getResourceForRemoteId(apiResourceResponse.getResource_id());
                                        if (zResource == null) {
                                            apiResourceResponse.setOrder(order);
                                            ZResource newResource=noteDataHelper.createResource(apiResourceResponse, newNote);
                                            // For file notes every new resource is queued for
                                            // download, whatever its size; other notes only queue
                                            // resources under 1000000 bytes here.
                                            if(newResource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")){
                                                ZSyncCapsule capsule = new ZSyncCapsule();
                                                capsule.setSyncType(400);
                                                capsule.setSyncObject(newResource);
                                                capsule.setModelId(newResource.getId());
                                                syncHandler.addNewSyncItem(capsule, 2);
                                            }else if (newResource.getFileSize() < 1000000) {
                                                ZSyncCapsule capsule = new ZSyncCapsule();
                                                capsule.setSyncType(400);
                                                capsule.setSyncObject(newResource);
                                                capsule.setModelId(newResource.getId());
                                                syncHandler.addNewSyncItem(capsule, 2);
                                            }
                                            // At most one extra 403 item is queued, and only for
                                            // an image that is first in server order; bookmark
                                            // notes never get one.
                                            if(ZResource.isImage(newResource.getMimeType()) 
                                                    && !isFirstImageSync 
                                                    && newResource.getOrder()==1 
                                                    && !newResource.getZNote().getZNoteTypeTemplate().getType()
                                                    .equals("note/bookmark")) {
                                                isFirstImageSync=true;
                                                ZSyncCapsule imageCapsule = new ZSyncCapsule();
                                                imageCapsule.setSyncType(403);
                                                imageCapsule.setSyncObject(newResource);
                                                imageCapsule.setModelId(newResource.getId());
                                                syncHandler.addNewSyncItem(imageCapsule, 2);
                                            }
                                        } else {
                                            noteDataHelper.copyResource(apiResourceResponse,zResource);
                                            // The server's position overrides whatever order the
                                            // local resource had before.
                                            zResource.setOrder(order);
                                            noteDataHelper.saveResource(zResource);
                                            // For file notes the existing resource is queued again
                                            // for download even when it is already present
                                            // locally.
                                            if(zResource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")){
                                                ZSyncCapsule capsule = new ZSyncCapsule();
                                                capsule.setSyncType(400);
                                                capsule.setModelId(zResource.getId());
                                                syncHandler.addNewSyncItem(capsule, 2);
                                            }
                                        }
                                        // zResource is the value found before creation, so a
                                        // resource created in this pass never sets the snapshot;
                                        // only an existing first resource that is an image does.
                                        if(index==0 && zResource!=null && ZResource.isImage(zResource.getMimeType())){
                                            String path;
                                            if(TextUtils.isEmpty(zResource.getThumbPath())){
                                                path = zResource.getPreviewPath();
                                            }else{
                                                path = zResource.getThumbPath();
                                            }
                                            newNote.setSnapshotSourceForGrid(path);
                                            newNote.setSnapshotSourceForListLandscape(path);
                                            newNote.setSnapshotSourceForListPortrait(path);
                                            newNote.setDirty(true);
                                            noteDataHelper.saveNote(newNote);
                                        }
                                    }
                                }else{
                                    // note came back without embed resources
                                    for(ZResource resource:newNote.getResources()){
                                        noteDataHelper.removeResource(resource);
                                    }
                                    CloudSyncPacket packet = syncCapsuleHelper.getErrorPacket(9997, syncItem.getSyncType());
                                    ZSyncCapsule capsule = new ZSyncCapsule();
                                    capsule.setCloudSyncPacket(packet);
                                    syncHandler.notify(capsule);
                                }

                                ZSyncCapsule notification = new ZSyncCapsule();
                                // Success notification uses the remote id of the stored note,
                                // which can differ from the id that was requested.
                                notification.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(newNote.getRemoteId(),
                                        "DETAIL_FETCH", "NOTE"));
                                syncHandler.notify(notification);
                                syncHandler.resume(syncItem, true);
                            }else{
                                syncHandler.resumeWithFailure(syncItem);
                            }
                        }
                    }
                }

                @Override
                public void failure(APIError error) {
                    // On 1051 or 1081 the local note is removed outright, and on 1050 it is only
                    // marked deleted; in both cases the item resumes as not successful instead of
                    // going through the generic failure path.
                    if(error.getCode()==1051 || error.getCode()==1081){
                        noteDataHelper.removeNote(note);
                        syncHandler.resume(syncItem,false);
                    }else if(error.getCode()==1050){
                        noteDataHelper.markNoteDeleted(note);
                        syncHandler.resume(syncItem,false);
                    }else {
                        failureHandle(error, syncItem, syncHandler);
                    }
                }

                @Override
                public void onFailure(b_2<APINoteCard> call, Throwable t) {
                    errorHandle(t, syncItem, syncHandler);
                }
            });
        }

    }



    /**
     * Asks the server to generate smart content for an already synced note; nothing changes
     * locally, and the item only resumes according to the response code.
     */
    public void generateSmartContent(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNote note=noteDataHelper.getNoteForId(syncItem.getModelId());
        if(note==null){
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        }else {
            // Refreshes the note so the checks below see the current stored state and not a stale
            // cached copy.
            noteDataHelper.refreshNote(note);
            if(TextUtils.isEmpty(note.getRemoteId())){
                Log.d("SyncManager", "ZNote ID is empty");
                syncHandler.markError(syncItem);
            }else if(note.getZNotebook()==null){
                Log.d("SyncManager", "Notebook is null");
                syncHandler.markError(syncItem);
            }else if(TextUtils.isEmpty(note.getZNotebook().getRemoteId())){
                Log.d("SyncManager", "ZNotebook ID is empty");
                syncHandler.markError(syncItem);
            }else {
                b_2<APIJSONResponse> generateResponseCall = RestClient
                        .cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(),syncItem.getoAuthToken())
                        .generateSmartContent(
                        note.getZNotebook().getRemoteId(),
                        note.getRemoteId(),
                        accountUtil.getAuthToken(),
                        UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(generateResponseCall);
                generateResponseCall.a(new APICallback<APIJSONResponse>(context) {
                    @Override
                    public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                        errorHandle(t, syncItem, syncHandler);
                    }

                    @Override
                    public void failure(APIError error) {
                        failureHandle(error, syncItem, syncHandler);
                    }

                    @Override
                    public void success(APIJSONResponse apijsonResponse, Headers headers) {
                        // This success path does not check canWrite() or for a null body, unlike
                        // the other callbacks.
                        if(apijsonResponse.getCode()==200){
                            syncHandler.resume(syncItem,true);
                        }else{
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                });
            }
        }
    }



    /**
     * Uploads the note's local smart content file once the note is in state 20, and moves it to
     * state 19 once the server accepts it or rejects it with 1133 or 1050.
     */
    public void updateSmartContent(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNote note=noteDataHelper.getNoteForId(syncItem.getModelId());
        if(note==null){
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        }else {
            noteDataHelper.refreshNote(note);
            if(TextUtils.isEmpty(note.getRemoteId())){
                Log.d("SyncManager", "ZNote ID is empty");
                syncHandler.markError(syncItem);
            }else if(note.getZNotebook()==null){
                Log.d("SyncManager", "Notebook is null");
                syncHandler.markError(syncItem);
            }else if(TextUtils.isEmpty(note.getZNotebook().getRemoteId())){
                Log.d("SyncManager", "ZNotebook ID is empty");
                syncHandler.markError(syncItem);
            }else if(note.getConstructiveSyncStatus().intValue()!=20){
                Log.d("SyncManager", "Smart update status missing:"+note.getConstructiveSyncStatus());
                if(note.getConstructiveSyncStatus().intValue()==19){
                    syncHandler.resume(syncItem, false);
                }else{
                    syncHandler.markError(syncItem);
                }
            }else if(TextUtils.isEmpty(note.getSmartContentPath()) || !new File(note.getSmartContentPath()).exists()){
                Log.d("SyncManager", "Smart file doesn't exist");
                syncHandler.markError(syncItem);
            }else {
                String json=storageUtil.readJSONFile(note.getSmartContentPath());
                if(!TextUtils.isEmpty(json)){
                    // Parsing into the recipe class and serializing it again with the exclude
                    // strategy drops the fields that strategy filters out, so the upload carries
                    // only the filtered subset.
                    f gsonForBaseFilter = new g().a(new ZSmartContentBaseExcludeStrategy()).a();
                    ZSmartContentRecipe smartContentRecipe=gsonForBaseFilter.a(json,ZSmartContentRecipe.class);
                    json=gsonForBaseFilter.a(smartContentRecipe);

                    RequestBody body = RequestBody.a(MediaType.a("text/json"), json);
                    Map<String,RequestBody> bodyMap=new HashMap<>();
                    // The server reads the content from the multipart part named "JSONString".
                    bodyMap.put("JSONString",body);

                    b_2<APIJSONResponse> updateResponseCall = RestClient
                            .cloud(syncItem.getUrlPrefix(),syncItem.getBaseDomain(),syncItem.isPfx(),syncItem.getoAuthToken())
                            .updateSmartContent(
                            note.getZNotebook().getRemoteId(),
                            note.getRemoteId(),
                            bodyMap,
                            accountUtil.getAuthToken(),
                            UserPreferences.getInstance().getSyncRegistrationId());
                    Log.logUrl(updateResponseCall);
                    updateResponseCall.a(new APICallback<APIJSONResponse>(context) {
                        @Override
                        public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                            errorHandle(t, syncItem, syncHandler);
                        }

                        @Override
                        public void failure(APIError error) {
                            // With 1133 the status is saved on the note and the upload is not
                            // retried, because the state moves to 19.
                            if(error.getCode()==1133){
                                note.setStatus(1133);
                                note.setConstructiveSyncStatus(19);
                                noteDataHelper.saveNote(note);
                                syncHandler.resume(syncItem, false);
                            }else if(error.getCode()==1050){
                                // A 1050 reply trashes the note locally and also stops further
                                // uploads by moving to state 19.
                                note.setTrashed(true);
                                note.setConstructiveSyncStatus(19);
                                noteDataHelper.saveNote(note);
                                syncHandler.resume(syncItem, false);
                            }else {
                                failureHandle(error, syncItem, syncHandler);
                            }
                        }

                        @Override
                        public void success(APIJSONResponse apijsonResponse, Headers headers) {
                            if (canWrite()) {
                                if (apijsonResponse != null) {
                                    if (apijsonResponse.getCode() == 200) {
                                        // State 19 is only saved after a 200 reply; any other code
                                        // leaves state 20, so a later sync tries the upload again.
                                        note.setConstructiveSyncStatus(19);
                                        noteDataHelper.saveNote(note);
                                        syncHandler.resume(syncItem, true);
                                    } else {
                                        syncHandler.resumeWithFailure(syncItem);
                                    }
                                }
                            }
                        }
                    });
                }else{
                    Log.d("SyncManager", "Smart file is empty");
                    syncHandler.markError(syncItem);
                }
            }
        }
    }
    /**
     * Downloads a note's smart content, writes it to bookmark storage, links or creates its
     * resources, and queues downloads for those that are missing. A note that is missing, or lacks
     * its own or its notebook's remote id, is marked as an error without any request being made.
     */
    public void downloadSmartContent(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        } else {
            noteDataHelper.refreshNote(note);
            if (TextUtils.isEmpty(note.getRemoteId())) {
                Log.d("SyncManager", "ZNote ID is empty");
                syncHandler.markError(syncItem);
            } else if (note.getZNotebook() == null) {
                Log.d("SyncManager", "Notebook is null");
                syncHandler.markError(syncItem);
            }  else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
                Log.d("SyncManager", "ZNotebook ID is empty");
                syncHandler.markError(syncItem);
            } else {
                b_2<ResponseBody> downloadNoteCall = RestClient.cloud(syncItem.getUrlPrefix(),
                        syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).
                        downloadSmartContent(note.getZNotebook().getRemoteId(), note.getRemoteId(),
                                accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(downloadNoteCall);
                downloadNoteCall.a(new APICallback<ResponseBody>(context) {

                    @Override
                    public void onFailure(b_2<ResponseBody> call, Throwable t) {
                        errorHandle(t, syncItem, syncHandler);
                    }

                    @Override
                    public void failure(APIError apiError) {
                        // Code 1050 trashes the note locally, 1132 queues a type 320 item for the
                        // note, 1064 is ignored, and 1051 removes the local note; each of these
                        // then resumes with false, and any other code goes to the shared failure
                        // handler.
                        if (apiError.getCode() == 1050) {
                            note.setTrashed(true);
                            noteDataHelper.saveNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1132) {
                            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                            zSyncCapsule.setSyncType(320);
                            zSyncCapsule.setModelId(note.getId());
                            syncHandler.addNewSyncItem(zSyncCapsule, 2);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1064) {
                            Log.d("SyncManager", "NoteCard trashed by parent, hence ignoring this call");
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1051) { // note is already deleted, so ignore this call and resume with other calls
                            Log.d("SyncManager", "NoteCard delete hence ignoring this call");
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else {
                            failureHandle(apiError, syncItem, syncHandler);
                        }
                    }

                    @Override
                    public void success(ResponseBody responseBody, Headers headers) {
                        // When storage is not writable or the body is null, nothing is done and
                        // the item is never resumed.
                        if(canWrite() && responseBody!= null) {
                            // A pending smart-content upload, status 20, takes priority, so the
                            // downloaded content is discarded to keep local changes.
                            if (note.getConstructiveSyncStatus() == 20) {
                                syncHandler.resume(syncItem, false);
                                Log.d("SyncManager", "Smart content data sync pending, hence ignore this downloaded content.");
                            } else {
                                String rawContent = storageUtil.readFromInputStream(responseBody.byteStream());
                                // The raw body is written first so it can be read back as parsed
                                // smart content, and it is written again after resource ids have
                                // been filled in.
                                new BookmarkUtils().writeBookmarkContent(context, note, rawContent);
                                ZSmartContentBase smartContentBase= new BookmarkUtils().getBookmarkSmartContent(note);
                                for (ZSmartResource zSmartResource: smartContentBase.getResources()) {
                                    if (URLUtil.isNativeURLValidCheck(zSmartResource.getSrc())) {
                                        ZResource zResource = noteDataHelper.getResourceForURL(zSmartResource.getSrc(), note.getId());
                                        if (zResource == null) {
                                            zResource = noteDataHelper.createResource(zSmartResource.getSrc(), note);
                                        }
                                        // A download is queued only for resources that are not yet
                                        // downloaded and have a URL, or a remote id in the zn
                                        // branch.
                                        if (!zResource.isDownloaded() && !TextUtils.isEmpty(zResource.getUrl())) {
                                            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                            zSyncCapsule.setSyncType(801);
                                            zSyncCapsule.setModelId(zResource.getId());
                                            syncHandler.addNewSyncItem(zSyncCapsule, 2);
                                        }
                                        zSmartResource.setzResourceId(zResource.getId());
                                    } else {
                                        String resourceId = null;
                                        if (zSmartResource.getSrc().startsWith("zn://")) {
                                            resourceId = zSmartResource.getSrc().split("//")[1];
                                        }
                                        if (!TextUtils.isEmpty(resourceId)) {
                                            ZResource zResource = noteDataHelper.getResourceForRemoteId(resourceId);
                                            if (zResource == null) {
                                                APIResourceResponse apiResourceResponse = new APIResourceResponse();
                                                apiResourceResponse.setResource_id(resourceId);
                                                apiResourceResponse.setFormat(zSmartResource.getType());
                                                zResource = noteDataHelper.createResource(apiResourceResponse, note);
                                            }
                                            if (!zResource.isDownloaded() && !TextUtils.isEmpty(zResource.getRemoteId())) {
                                                ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                                zSyncCapsule.setSyncType(400);
                                                zSyncCapsule.setModelId(zResource.getId());
                                                syncHandler.addNewSyncItem(zSyncCapsule, 2);
                                            }
                                            zSmartResource.setzResourceId(zResource.getId());
                                        }
                                    }
                                }
                                // Recipe content is re-serialized through the recipe model so its
                                // recipe-specific fields are kept; every other type goes through
                                // the base model.
                                switch (smartContentBase.getType().toLowerCase()) {
                                    case "recipe":
                                        ZSmartContentRecipe zSmartContentRecipe = new BookmarkUtils().getBookmarkRecipeSmartContent(note);
                                        zSmartContentRecipe.setResources(smartContentBase.getResources());
                                        new BookmarkUtils().writeBookmarkContent(context, note,
                                                new BookmarkUtils().getJsonFromRecipeSmartContent(zSmartContentRecipe));
                                        break;
                                    default:
                                        ZSmartContentBase smartContentBaseTemp = new BookmarkUtils().getBookmarkSmartContent(note);
                                        smartContentBaseTemp.setResources(smartContentBase.getResources());
                                        String jsonContent = new BookmarkUtils().getJsonFromBookmarkSmartContent(smartContentBaseTemp);
                                        new BookmarkUtils().writeBookmarkContent(context, note, jsonContent);
                                        break;
                                }
                                // The server name fills the title only when the note has no title,
                                // so a title set locally is kept.
                                if (TextUtils.isEmpty(note.getTitle())) {
                                    note.setTitle(smartContentBase.getName());
                                }
                                // The note content is set to the smart content's URL.
                                note.setContent(smartContentBase.getUrl());
                                note.setDirty(true);
                                note.setStatus(8002);
                                noteDataHelper.saveNote(note);
                                noteDataHelper.createSearchIndex(note);
                                syncItem.setCloudSyncPacket(syncCapsuleHelper.
                                        getDownloadFinishedPacket(String.valueOf(note.getId()),
                                                "SMART_DOWNLOAD",
                                                "NOTE"));
                                syncHandler.notify(syncItem);
                                syncHandler.resume(syncItem, true);
                            }
                        }
                    }
                });
            }
        }
    }



    /**
     * Downloads a note body and converts it according to the note's template type. The same checks
     * as the smart-content download apply before any request is made.
     */
    public void downloadNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        } else {
            noteDataHelper.refreshNote(note);
            if (TextUtils.isEmpty(note.getRemoteId())) {
                Log.d("SyncManager", "ZNote ID is empty");
                syncHandler.markError(syncItem);
            } else if (note.getZNotebook() == null) {
                Log.d("SyncManager", "Notebook is null");
                syncHandler.markError(syncItem);
            }  else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
                Log.d("SyncManager", "ZNotebook ID is empty");
                syncHandler.markError(syncItem);
            } else if (note.getStatus() == 8002) {
                Log.d("SyncManager", "Already downloaded... Ignoring this.");
                syncItem.setCloudSyncPacket(syncCapsuleHelper.
                        getDownloadFinishedPacket(String.valueOf(note.getId()),
                                "DOWNLOAD",
                                "NOTE"));
                syncHandler.resume(syncItem, true);
            } else {
                syncItem.setCloudSyncPacket(syncCapsuleHelper.
                        getDownloadStartedPacket(String.valueOf(note.getId()),
                                "DOWNLOAD",
                                "NOTE"));
                syncHandler.notify(syncItem);
                // Status 8000 is saved before the request is made; every failure path below
                // changes it to 8004, except codes 1050 and 1051, which delete or remove the note,
                // and code 1065.
                note.setStatus(8000);
                noteDataHelper.saveNote(note);
                b_2<ResponseBody> downloadNoteCall = RestClient.cloud(syncItem.getUrlPrefix(),
                        syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).
                        downloadNote(note.getZNotebook().getRemoteId(), note.getRemoteId(),
                                accountUtil.getAuthToken(), UserPreferences.getInstance().getLockHashPwd(),
                                UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(downloadNoteCall);
                downloadNoteCall.a(new APICallback<ResponseBody>(context) {
                    @Override
                    public void success(final ResponseBody responseBody, Headers headers) {
                        if(canWrite() && responseBody!= null) {
                            // Robot-triggered downloads defer to pending local edits: any
                            // constructive status other than 19 means local changes have not been
                            // pushed, so the downloaded body is dropped instead of overwriting
                            // them.
                            if (note.getConstructiveSyncStatus() != 19 && syncItem.getRobot()) {
                                Log.d("SyncManager", "Constructive Sync Pending for Note:" + note.getConstructiveSyncStatus());
                                // Statuses 4 and 5 both collapse to 4, and two follow-up items
                                // (308, then 305) are queued for the same note; other pending
                                // statuses just resume without queuing anything.
                                if (note.getConstructiveSyncStatus() == 4 ||
                                        note.getConstructiveSyncStatus() == 5) {
                                    note.setConstructiveSyncStatus(4);
                                    noteDataHelper.saveNote(note);
                                    ZSyncCapsule downloadCapsule = new ZSyncCapsule();
                                    downloadCapsule.setSyncType(308);
                                    downloadCapsule.setSyncObject(note);
                                    downloadCapsule.setModelId(note.getId());
                                    syncHandler.addNewSyncItem(downloadCapsule, 2);

                                    ZSyncCapsule capsuleZNotebook = new ZSyncCapsule();
                                    capsuleZNotebook.setSyncType(305);
                                    capsuleZNotebook.setSyncObject(note);
                                    capsuleZNotebook.setModelId(note.getId());
                                    syncHandler.addNewSyncItem(capsuleZNotebook, 2);

                                    syncHandler.resume(syncItem, true);
                                } else {
                                    syncHandler.resume(syncItem, false);
                                }
                            } else if (note.getDestructiveSyncStatus() != 19 && syncItem.getRobot()) {
                                Log.d("SyncManager", "Destructive Sync Pending for Note:" + note.getDestructiveSyncStatus());
                                syncHandler.resume(syncItem, false);
                            } else {
                                // The response stream is read off the main thread in
                                // doInBackground, while parsing, saving and resuming happen in
                                // onPostExecute on the main thread.
                                new AsyncTask<Void, Void, Void>() {

                                    String html = "";
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        html = storageUtil.readFromInputStream(responseBody.byteStream());
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        // The XML declaration is removed before parsing, and bare
                                        // div tags get an explicit left alignment, so every later
                                        // step sees the same markup.
                                        html = html.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>", "");
                                        html = html.replaceAll("\\<div\\>", "<div style=\"text-align:left;\">");
                                        String content = noteDataHelper.getContentFromZNote(html);
                                        com.zoho.notebook.models.ZNote.ZNote zNote = noteDataHelper.getZNoteFromRawContent(html);
                                        // When the raw content does not parse into a note, nothing
                                        // is saved and resume is never called for this item, so
                                        // the sync item is left without completion.
                                        if (zNote != null) {
                                            note.setColor(ColorUtil.getColorAsInt(zNote.getzMeta().getzNoteColor()));
                                            // A server title of "untitled", in any letter case, is
                                            // stored as an empty title.
                                            note.setTitle(zNote.getzMeta().getzTitle().equalsIgnoreCase("untitled")?
                                                    "" : zNote.getzMeta().getzTitle());

                                            switch (note.getZNoteTypeTemplate().getType()) {
                                                case "note/checklist":
                                                    content = noteDataHelper.getContentFromCheck(content);
                                                    String tempContent = "";
                                                    // The split pattern uses a negative lookbehind so a
                                                    // pipe escaped with a backslash stays inside its
                                                    // field; only unescaped pipes separate fields.
                                                    String[] checkParts = content.split("(?<!\\\\)" + Pattern.quote("|"));
                                                    // only every other field holds item text
                                                    for (int i = 0; i < checkParts.length; i += 2) {
                                                        tempContent = tempContent + checkParts[i] + " ";
                                                    }
                                                    note.setContent(tempContent);
                                                    note.setStructureJSON(content);
                                                    break;
                                                case "note/text":
                                                case "note/mixed":
                                                    boolean isHandled = true;
                                                    // Content with unsupported tags or nested lists, or
                                                    // a note already flagged as web content, takes the
                                                    // HTML path instead of the structured JSON path, and
                                                    // the flag is set to match.
                                                    if (HtmlHelper.doesContainUnSupportedTags(content)
                                                           || HtmlHelper.doesContainNestedLists(content) || note.getHasWebContent()) {
                                                        isHandled = false;
                                                    }

                                                    if (isHandled) {
                                                        // Paragraphs become divs followed by a line break,
                                                        // and a break is inserted between adjacent image or
                                                        // image-marker elements, with or without one
                                                        // whitespace character between them, so they render
                                                        // on separate lines.
                                                        content = content.replaceAll("\\<p", "<div");
                                                        content = content.replaceAll("\\</p\\>", "</div><br/>");
                                                        content = content.replaceAll("\\</zimagemarker\\>\\<zimage", "</zimagemarker><br/><zimage");
                                                        content = content.replaceAll("\\</zimagemarker\\>\\<zimagemarker", "</zimagemarker><br/><zimagemarker");
                                                        content = content.replaceAll("\\</zimage\\>\\<zimage", "</zimage><br/><zimage");
                                                        content = content.replaceAll("\\</zimage\\>\\<zimagemarker", "</zimage><br/><zimagemarker");
                                                        content = content.replaceAll("\\</zimagemarker\\>\\s\\<zimage", "</zimagemarker><br/><zimage");
                                                        content = content.replaceAll("\\</zimagemarker\\>\\s\\<zimagemarker", "</zimagemarker><br/><zimagemarker");
                                                        content = content.replaceAll("\\</zimage\\>\\s\\<zimage", "</zimage><br/><zimage");
                                                        content = content.replaceAll("\\</zimage\\>\\s\\<zimagemarker", "</zimage><br/><zimagemarker");

                                                        // Index 0 of the returned array is stored as the
                                                        // content and index 1 as the structure JSON.
                                                        String[] finalContent = HtmlHelper.getJSONForHTML(context, content, note.getId());
                                                        note.setContent(finalContent[0]);
                                                        note.setStructureJSON(finalContent[1]);
                                                        note.setHasWebContent(false);
                                                    } else {
                                                        note.setHasWebContent(true);
                                                        content = new HtmlTagConverter(context).znmlToHTML(content, -1L);
                                                        note.setContent(content);
                                                    }
                                                    break;
                                                case "note/image":
                                                    noteDataHelper.setOrderForResourcesWithImageContent(note, content);
                                                    break;
                                                case "note/bookmark":
                                                    ZSmartContentBase zSmartContentBase = new BookmarkUtils().getSmartContentBaseFromHTML(content);
                                                    String jsonFromSmartContent = new BookmarkUtils().getJsonFromBookmarkSmartContent(zSmartContentBase);
                                                    new BookmarkUtils().writeBookmarkContent(context, note, jsonFromSmartContent);
                                                    break;

                                                case "note/audio":
                                                    // Only the first zaudio element is used; its text
                                                    // becomes the note content and is copied to the
                                                    // resource matching its resource-id, if one exists.
                                                    h zAudioElement = a_2.a(content).j("zaudio").c();
                                                    if (zAudioElement!=null) {
                                                        note.setContent(zAudioElement.C());
                                                        ZResource resource = noteDataHelper.getResourceForRemoteId(zAudioElement.d("resource-id"));
                                                        if (resource!=null) {
                                                            resource.setContent(zAudioElement.C());
                                                            noteDataHelper.saveResource(resource);
                                                        }
                                                    }
                                                    break;
                                            }
                                            // Status 8002 marks the note as downloaded, which is
                                            // what downloadNote checks to skip a repeat download;
                                            // the note is also marked dirty.
                                            note.setStatus(8002);
                                            note.setDirty(true);
                                            noteDataHelper.saveNote(note);
                                            noteDataHelper.createSearchIndex(note);
                                            syncItem.setCloudSyncPacket(syncCapsuleHelper.
                                                    getDownloadFinishedPacket(String.valueOf(note.getId()),
                                                            "DOWNLOAD",
                                                            "NOTE"));
                                            syncHandler.resume(syncItem, true);
                                        }
                                    }
                                }.execute();
                            }
                        }
                    }

                    @Override
                    public void failure(APIError apiError) {
                        if (apiError.getCode() == 1051) {
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1065) {
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1050) {
                            noteDataHelper.markNoteDeleted(note);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1064) {
                            // Code 1064 saves status 8004 first and then marks the note deleted.
                            note.setStatus(8004);
                            noteDataHelper.saveNote(note);
                            noteDataHelper.markNoteDeleted(note);
                            syncHandler.resume(syncItem, false);
                        } else {
                            note.setStatus(8004);
                            noteDataHelper.saveNote(note);
                            failureHandle(apiError, syncItem, syncHandler);
                        }
                    }

                    @Override
                    public void onFailure(b_2<ResponseBody> call, Throwable t) {
                        note.setStatus(8004);
                        noteDataHelper.saveNote(note);
                        errorHandle(t, syncItem, syncHandler);
                    }
                });
            }
        }
    }
    public void downloadNoteFromVersion(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());

        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        // The note is reloaded before the checks, so they see the latest stored remote ids and
        // version rather than the copy taken when the item was queued.
        noteDataHelper.refreshNote(note);

        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.d("SyncManager", "ZNote ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if (note.getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            syncHandler.markError(syncItem);
            return;
        }

        if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            return;
        }
        if (note.getVersion() == null) {
            Log.d("SyncManager", "Version null");
            syncHandler.markError(syncItem);
            return;
        }
        b_2<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).downloadNoteFromVersion(note.getZNotebook().getRemoteId(), note.getRemoteId(), note.getVersion(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<ResponseBody>(context) {
            @Override
            public void success(final ResponseBody response, Headers headers) {
                new AsyncTask<Void, Void, Void>() {

                    String html = "";

                    @Override
                    protected Void doInBackground(Void... params) {
                        // The response stream is read here, on the background thread. The parsing
                        // and the handler calls in onPostExecute run on the main thread
                        // afterwards.
                        html = storageUtil.readFromInputStream(response.byteStream());
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // The XML declaration is removed before the content is parsed, so parsing
                        // starts at the note markup itself.
                        html = html.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>", "");
                        com.zoho.notebook.models.ZNote.ZNote zNote = noteDataHelper.getZNoteFromRawContent(html);
                        String content = noteDataHelper.getContentFromZNote(html);
                        TempNote tempNote = new TempNote();
                        tempNote.setRemoteId(note.getRemoteId());
                        tempNote.setType(zNote.getzMeta().getzNoteType().getType());
                        tempNote.setColor(ColorUtil.getColorAsInt(zNote.getzMeta().getzNoteColor()));
                        // A stored title of "untitled", in any letter case, is shown as an empty
                        // title.
                        tempNote.setTitle(zNote.getzMeta().getzTitle().equalsIgnoreCase("untitled") ? "" : zNote.getzMeta().getzTitle());
                        tempNote.setVersion(note.getVersion());
                        switch (tempNote.getType()) {
                            case "note/text":
                            case "note/mixed":
                                tempNote.setHasWebContent(true);
                                tempNote.setContent(new HtmlTagConverter(context).znmlToHTML(content, -1L));
                                break;
                            case "note/image":
                                c_2 images = a_2.a(content).j("zimage");
                                if (images != null && images.size() > 0) {
                                    ArrayList<ResourceDetail> resourceDetails = new ArrayList<>();
                                    for (int j = 0; j < images.size(); j++) {
                                        ResourceDetail resourceDetail = new ResourceDetail();
                                        resourceDetail.setRemoteId(images.get(j).d("resource-id"));
                                        resourceDetail.setMimeType(images.get(j).d("type"));
                                        // The order follows the position of the zimage element in
                                        // the content, starting at 0, so images keep their
                                        // sequence from the downloaded version.
                                        resourceDetail.setOrder(j);
                                        resourceDetails.add(resourceDetail);
                                    }
                                    tempNote.setResourceDetailsList(resourceDetails);
                                }
                                break;
                            case "note/sketch":
                                ResourceDetail resourceDetail = new ResourceDetail();
                                h sketchElement = a_2.a(content).j("zimage").c();
                                if (sketchElement != null) {
                                    resourceDetail.setRemoteId(sketchElement.d("resource-id"));
                                    ArrayList<ResourceDetail> resourceDetails = new ArrayList<>();
                                    resourceDetails.add(resourceDetail);
                                    tempNote.setResourceDetailsList(resourceDetails);
                                    // Queue the download of the sketch resource for this version
                                    ZSyncCapsule sketchCapsule = new ZSyncCapsule();
                                    sketchCapsule.setSyncType(404);
                                    // The sketch download item is addressed by notebook remote id,
                                    // note remote id and resource remote id, joined with '|' in
                                    // that order. Whatever reads this item must split it in the
                                    // same order.
                                    sketchCapsule.setSyncObject(note.getZNotebook().getRemoteId() + "|" + note.getRemoteId() + "|" + resourceDetails.get(0).getRemoteId());
                                    syncHandler.addNewSyncItem(sketchCapsule, 2);
                                }
                                break;
                            case "note/file":
                                ResourceDetail filedetail = new ResourceDetail();
                                h fileElement = a_2.a(content).j("zfile").c();
                                if (fileElement != null) {
                                    filedetail.setRemoteId(fileElement.d("resource-id"));
                                    filedetail.setVersion(fileElement.d("version"));
                                    // Long.parseLong throws NumberFormatException when "file-size"
                                    // is missing or not numeric. That would end onPostExecute
                                    // before syncHandler.resume is reached.
                                    filedetail.setFileSize(Long.parseLong(fileElement.d("file-size")));
                                    filedetail.setFileName(fileElement.d("file-name"));
                                    filedetail.setMimeType(fileElement.d("type"));
                                }
                                // A file note always gets a list of exactly one entry. When no
                                // zfile element is present, that entry has none of its fields set.
                                ArrayList<ResourceDetail> fileresourceDetails = new ArrayList<>();
                                fileresourceDetails.add(filedetail);
                                tempNote.setResourceDetailsList(fileresourceDetails);
                                break;
                            case "note/checklist":
                                String check_content = noteDataHelper.getContentFromCheck(content);
                                String contentArray[] = check_content.split("\\|");
                                String checkText = "";
                                // Only the even positions of the '|'-separated structure are kept
                                // as the text of the items. For example, "Milk|0|Eggs|1" gives
                                // "Milk Eggs ", with a trailing space. The full string is stored
                                // unchanged as the structure.
                                for (int i = 0; i < contentArray.length; i += 2) {
                                    checkText += contentArray[i] + " ";
                                }
                                tempNote.setContent(checkText);
                                tempNote.setStructure(check_content);
                                break;
                        }
                        // The result capsule reuses the id and sync type of the original item, so
                        // the handler resumes that same item. The rebuilt note travels in both the
                        // sync object and the packet.
                        ZSyncCapsule syncCapsule1 = new ZSyncCapsule();
                        syncCapsule1.setId(syncItem.getId());
                        syncCapsule1.setSyncType(syncItem.getSyncType());
                        syncCapsule1.setSyncObject(tempNote);
                        CloudSyncPacket cloudSyncPacket = syncCapsuleHelper.getSuccessPacket("", "DOWNLOAD_VERSION", "NOTE", syncItem.getSessionToken());
                        cloudSyncPacket.setTempNote(tempNote);
                        syncCapsule1.setCloudSyncPacket(cloudSyncPacket);
                        syncHandler.resume(syncCapsule1, true);
                    }
                }.execute();
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(b_2<ResponseBody> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }



    public void createNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());

        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        // The note is reloaded before its notebook and remote id are checked, so the checks use
        // the latest stored values.
        noteDataHelper.refreshNote(note);

        if (note.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            note.setErrorMsg("ZNotebook is null");
            noteDataHelper.saveNote(note);
            return;
        }

        if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            note.setErrorMsg("ZNotebook ID is empty");
            // The notebook is flagged as well as the note. The note cannot be created until its
            // notebook has a remote id.
            note.getZNotebook().setConstructiveSyncStatus(2);
            noteDataHelper.saveNoteBook(note.getZNotebook());
            noteDataHelper.saveNote(note);
            return;
        }
        // A note that already has a remote id was created on an earlier attempt. It is marked and
        // resumed as successful instead of being sent again, which avoids creating a second copy
        // on the server.
        if (!TextUtils.isEmpty(note.getRemoteId())) {
            Log.d("SyncManager", "ZNote Already Created.");
            note.setConstructiveSyncStatus(19);
            noteDataHelper.saveNote(note);
            syncHandler.resume(syncItem, true);
            return;
        }
        // Unsupported note types are reported to analytics and resumed with false. No error
        // message is written to the note.
        if (!ZNoteType.isNoteTypeSupported(note.getZNoteTypeTemplate().getType())) {
            Log.d("SyncManager", "UnsupportedNoteType creation");
            HashMap<String, String> exception = new HashMap<>();
            exception.put("type", note.getZNoteTypeTemplate().getType());
            Analytics.logEvent("CloudBroker", "USNT_Create", "Exception", exception);
            syncHandler.resume(syncItem, false);
            return;
        }
        VersionNote versionNote = NoteBookApplication.getInstance().getVersionNote();
        // The metadata sends the creation time in epoch milliseconds and the version info as a
        // quoted JSON string. For example:
        // {"created_time":1500000000000,"notes":"{...}","is_locked":false}.
        String versionnote = String.format("{\"created_time\":%s,\"notes\":%s,\"is_locked\":%s}", note.getCreatedDate().getTime(), JSONObject.quote(new f().a(versionNote)), note.isLocked() ? "true" : "false");

        String znmlContent = noteDataHelper.getZContent(note);
        // The status is changed and saved before the request is sent, so the stored note already
        // shows a create in progress while the call is pending.
        note.setConstructiveSyncStatus(3);

        noteDataHelper.saveNote(note);
        RequestBody noteBody = RequestBody.a(MediaType.a("text/xml"), znmlContent);
        RequestBody jsonNote = RequestBody.a(MediaType.a("text/json"), versionnote);
        Map<String, RequestBody> map = new HashMap<>();
        // The keys "JSONString" and "attachment" name the two multipart parts: JSON metadata and
        // the note content as XML.
        map.put("JSONString", jsonNote);
        map.put("attachment", noteBody);
        b_2<APINoteCard> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).createNote(note.getZNotebook().getRemoteId(), map, accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APINoteCard>(context) {
            @Override
            public void success(APINoteCard response, Headers headers) {
                if (canWrite() && response != null) {
                        if (response.getCode() == 201) {
                            // The note is reloaded before the remote id is written, so local
                            // changes made while the request was pending are not overwritten with
                            // stale fields.
                            noteDataHelper.refreshNote(note);
                            note.setRemoteId(response.getId());

                            // Only bookmarks whose smart content type is "recipe" (in any letter
                            // case) queue an extra sync item for their bookmark data. All other
                            // notes get the plain created status.
                            if(note.getZNoteTypeTemplate().getType().equals("note/bookmark")) {
                                if(new BookmarkUtils().getBookmarkSmartContent(note).getType().toLowerCase().equals("recipe")) {
                                    note.setConstructiveSyncStatus(20);
                                    noteDataHelper.saveNote(note);
                                    ZSyncCapsule bookmarkDataSyncCapsule = syncCapsuleHelper.getSyncCapsule(319, note.getId(), 5);
                                    syncHandler.addNewSyncItem(bookmarkDataSyncCapsule, 2);
                                } else {
                                    note.setConstructiveSyncStatus(19);
                                }
                            } else {
                                note.setConstructiveSyncStatus(19);
                            }
                            noteDataHelper.saveNote(note);

                            if(note.getZNoteTypeTemplate().getType().equals("note/mixed") ||
                                    note.getZNoteTypeTemplate().getType().equals("note/image") ||
                                    note.getZNoteTypeTemplate().getType().equals("note/audio") ||
                                    note.getZNoteTypeTemplate().getType().equals("note/sketch") ||
                                    note.getZNoteTypeTemplate().getType().equals("note/file")
                                    ) {
                                // Resources become uploadable only once the note has a remote id.
                                // So, after a successful create, each resource still marked with
                                // status 2 is queued here for these attachment-bearing types.
                                for (ZResource resource:note.getAllResources()) {
                                    if(resource.getConstructiveSyncStatus() == 2) {
                                        ZSyncCapsule resourceSyncCapsule = syncCapsuleHelper.getSyncCapsule(401, resource.getId(), 5);
                                        syncHandler.addNewSyncItem(resourceSyncCapsule, 2);
                                    }
                                }
                            }
                            syncHandler.resume(syncItem, true);
                        } else {
                            // Any response code other than 201 is treated as a failed create. The
                            // note is flagged and the item resumes with failure.
                            note.setErrorMsg("Note Status not as CREATE");
                            note.setConstructiveSyncStatus(2);
                            noteDataHelper.saveNote(note);
                            syncHandler.resumeWithFailure(syncItem);
                        }
                } else {
                    note.setErrorMsg("Cannot write note");
                    noteDataHelper.saveNote(note);
                }
            }

            @Override
            public void failure(APIError error) {
                // For these error codes, the note is moved into the default notebook and a new
                // item for the same note is queued. The current item is then resumed as done, not
                // as failed.
                if (error.getCode() == 1080 ||
                        error.getCode() == 1044 ||
                        error.getCode() == 1045) {
                    noteDataHelper.moveNoteCard(note, noteDataHelper.getDefaultNoteBook());
                    note.setMoveSyncStatus(19);
                    note.setErrorMsg("Moved, coz parent is inactive");
                    noteDataHelper.saveNote(note);

                    // The message is expected to look like "text - id". The trimmed part after the
                    // first '-' is compared with the default notebook's remote id. When they
                    // match, an item with id -1 is queued ahead of the retry. A message with no
                    // '-' skips this check.
                    String messages[] = error.getMessage().split("-");
                    if (messages.length > 1 && noteDataHelper.getDefaultNoteBook().getRemoteId().equals(messages[1].trim())) {
                        ZSyncCapsule buildDefault = syncCapsuleHelper.getSyncCapsule(600, -1, 5);
                        syncHandler.addNewSyncItem(buildDefault, 2);
                    }

                    ZSyncCapsule newSyncItem = syncCapsuleHelper.getSyncCapsule(301, note.getId(), 5);
                    syncHandler.addNewSyncItem(newSyncItem, 2);
                    syncHandler.resume(syncItem, true);
                } else {
                    note.setErrorMsg(error.getMessage());
                    note.setConstructiveSyncStatus(2);
                    noteDataHelper.saveNote(note);
                    failureHandle(error, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(b_2<APINoteCard> call, Throwable t) {
                // The full stack trace of the network failure is saved on the note as its error
                // message.
                note.setErrorMsg(getStackTrace(t));
                note.setConstructiveSyncStatus(2);
                noteDataHelper.saveNote(note);
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }
    public void updateNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null){
            Log.d("SyncManager","ZNote is null");
            syncHandler.markError(syncItem);
        } else {
            noteDataHelper.refreshNote(note);
            // Only status 4 means an update is pending; any other state leaves the capsule resumed
            // without calling the server.
            if (note.getConstructiveSyncStatus() != 4){
                Log.d("SyncManager","ZNote does not have update status: "+note.getConstructiveSyncStatus());
                note.setErrorMsg("ZNote does not have update status: "+note.getConstructiveSyncStatus());
                noteDataHelper.saveNote(note);
                syncHandler.resume(syncItem,false);
            } else if (TextUtils.isEmpty(note.getRemoteId())){
                Log.d("SyncManager","ZNote Remote id is empty, sending create command");
                note.setErrorMsg("ZNote Remote id is empty,  sending create command");
                ZSyncCapsule capsule = new ZSyncCapsule();
                capsule.setSyncType(301);
                capsule.setModelId(note.getId());
                syncHandler.addNewSyncItem(capsule,1);
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if (note.getZNotebook() == null){
                Log.d("SyncManager","ZNotebook is null");
                note.setErrorMsg("ZNotebook is null");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if(TextUtils.isEmpty(note.getZNotebook().getRemoteId())){
                Log.d("SyncManager","ZNotebook ID is empty");
                note.setErrorMsg("ZNotebook ID is empty");
                // Setting the notebook status to 2 flags the notebook to be created first, so a
                // later update of this note can find its remote id.
                note.getZNotebook().setConstructiveSyncStatus(2);
                noteDataHelper.saveNoteBook(note.getZNotebook());
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if (TextUtils.isEmpty(note.getContent()) && note.getZNoteTypeTemplate().getType().equals("note/mixed")
                    && note.getResources().size() ==0){
                Log.d("SyncManager","ZNote does not have Content");
                note.setErrorMsg("ZNote does not have Content");
                syncHandler.resume(syncItem,false);
            } else {

                if (note.getZNoteTypeTemplate().getType().equals("note/mixed") || note.getZNoteTypeTemplate().getType().equals("note/image")
                        || note.getZNoteTypeTemplate().getType().equals("note/audio") || note.getZNoteTypeTemplate().getType().equals("note/sketch")) {
                    // Queue the first pending resource and wait for it before updating the note
                    boolean gotPendingResource = false;
                    for (ZResource resource : note.getAllResources()) {
                        if (resource.getConstructiveSyncStatus() == 2) {
                            ZSyncCapsule capsule = syncCapsuleHelper.getSyncCapsule(401, resource.getId(), 5);
                            syncHandler.addNewSyncItem(capsule, 2);
                            gotPendingResource = true;
                            break;
                        }
                    }
                    if (gotPendingResource) {
                        Log.d("SyncManager", "Waiting for resource sync");
                        syncHandler.resume(syncItem, false);
                        return;
                    }
                }

                Gson gson = new Gson();
                VersionNote versionNote = NoteBookApplication.getInstance().getVersionNote();
                // The version info is serialized to JSON and then quoted, so the "notes" field
                // carries it as a JSON string rather than a nested object.
                String versionNoteStr = JSONObject.quote(gson.toJson(versionNote)) ;
                // Builds the metadata by formatting, for example
                // {"modified_time":1500000000000,"notes":"{...}","is_locked":false}; the time is
                // the epoch milliseconds of the last modified date.
                String noteMetaData = String.format("{\"modified_time\":%s,\"notes\":%s,\"is_locked\":%s}",note.getLastModifiedDate().getTime(),versionNoteStr,note.isLocked()?"true":"false");
                String zContent = noteDataHelper.getZContent(note);
                // The note is refreshed again after building the content, so the status change
                // below is applied to the latest stored row and does not overwrite edits read in
                // by getZContent.
                noteDataHelper.refreshNote(note);
                // Status 5 marks the update as in flight; the success callback moves it to 19 only
                // while it is still 5, so an edit made during the request, which sets the status
                // back, is not marked as synced.
                note.setConstructiveSyncStatus(5);
                noteDataHelper.saveNote(note);

                RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml"), zContent);
                RequestBody metaInfoBody = RequestBody.create(MediaType.parse("text/json"), noteMetaData);
                // The two multipart parts are keyed "JSONString" for the metadata and "attachment"
                // for the XML content.
                Map<String, RequestBody> multiPartBody = new HashMap<>();
                multiPartBody.put("JSONString",metaInfoBody);
                multiPartBody.put("attachment", requestBody);

                // The server path uses both the notebook and the note remote ids, which is why the
                // earlier branches refuse to send when either id is empty.
                Call<APINoteCard> noteCall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).updateNote(note.getZNotebook().getRemoteId(), note.getRemoteId(), multiPartBody,accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(noteCall);
                noteCall.enqueue(new APICallback<APINoteCard>(context) {
                    @Override
                    public void success(APINoteCard noteCard, Headers headers) {
                        // Nothing is written when canWrite() refuses, which leaves the note with
                        // status 5 and no change to the capsule.
                        if (!canWrite())
                            return;
                        if (noteCard != null) {
                            if (noteCard.getCode() == 200) {
                                /*
                                    Refresh ZNote, and set remote id.

                                    And check for the case of duplicate resources:
                                    remove one, if multiple resources available with same name
                                 */

                                noteDataHelper.refreshNote(note);
                                note.setRemoteId(noteCard.getId());
                                // When the status is no longer 5, the note changed locally during
                                // the call and stays pending for another update.
                                if (note.getConstructiveSyncStatus() == 5) {
                                    note.setConstructiveSyncStatus(19);
                                }
                                noteDataHelper.saveNote(note);

                                boolean createGetItem = false;
                                // If the server response left two local resources with the same
                                // name for this note, the first one returned is removed so only
                                // one copy is kept.
                                for (ZResource resource : note.getCurrentResources()){
                                    List<ZResource> resourceList = noteDataHelper.getAllResourcesForName(resource.getName(),note.getId());
                                    if (resourceList.size() > 1){
                                        noteDataHelper.removeResource(resourceList.get(0));
                                        createGetItem = true;
                                    }
                                }
                                // For image notes, a removed duplicate puts the note back to
                                // status 4 and queues a 305 capsule to fetch the note again.
                                if (createGetItem && note.getZNoteTypeTemplate().getType().equals("note/image")) {
                                    note.setConstructiveSyncStatus(4);
                                    noteDataHelper.saveNote(note);
                                    ZSyncCapsule capsule = syncCapsuleHelper.getSyncCapsule(305, note.getId(), 5);
                                    syncHandler.addNewSyncItem(capsule, 2);
                                }
                                syncHandler.resume(syncItem,true);
                            } else {
                                note.setConstructiveSyncStatus(4);
                                noteDataHelper.saveNote(note);
                                syncHandler.resumeWithFailure(syncItem);
                            }
                        }
                    }

                    @Override
                    public void failure(APIError e) {
                        // Each server error code below chooses whether the note is removed, marked
                        // as synced with 19, restored, or set back to 4 and retried.
                        if (e.getCode() == 1081){
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem,false);
                        } else if (e.getCode() == 1044 || e.getCode() == 1064){
                            Log.d("SyncManager","Update note pending for note inside trashed notebook");
                            note.setConstructiveSyncStatus(19);
                            noteDataHelper.saveNote(note);
                            syncHandler.resume(syncItem,false);
                        } else if (e.getCode() == 1050){
                            Log.d("SyncManager","Update note pending for trashed notecard, Hence restoring the card.");
                            // The trashed group is put back locally and a 502 capsule is queued,
                            // and the update itself is retried afterwards through
                            // resumeWithFailure.
                            noteDataHelper.putBackNoteGroup(note.getZNoteGroup(),false);

                            ZSyncCapsule capsule = syncCapsuleHelper.getSyncCapsule(502,note.getId(),5);
                            syncHandler.addNewSyncItem(capsule,2);
                            note.setConstructiveSyncStatus(4);
                            noteDataHelper.saveNote(note);
                            syncHandler.resumeWithFailure(syncItem);
                        } else if (e.getCode() == 1051 || e.getCode() == 1065){
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (e.getCode() == 1068){
                            // The message is split on "-" and the second piece is taken as the
                            // resource remote id, so "msg - abc" gives "abc"; without a dash no
                            // resource is changed.
                            String errorMsg[] = e.getMessage().split("-");
                            String resourceId = null;
                            if (errorMsg.length > 1){
                                resourceId = errorMsg[1].trim();
                            }
                            if (!TextUtils.isEmpty(resourceId)){
                                ZResource resource = noteDataHelper.getResourceForRemoteId(resourceId);
                                // Status 8009 is set on the resource the server named, and the
                                // note is sent back to status 4 for another try.
                                resource.setStatus(8009);
                                noteDataHelper.saveResource(resource);
                            }
                            note.setConstructiveSyncStatus(4);
                            noteDataHelper.saveNote(note);
                            syncHandler.resumeWithFailure(syncItem);
                        } else {
                            note.setErrorMsg(e.getMessage());
                            note.setConstructiveSyncStatus(4);
                            noteDataHelper.saveNote(note);
                            failureHandle(e, syncItem, syncHandler);
                        }
                    }

                    @Override
                    public void onFailure(Call<APINoteCard> call, Throwable t) {
                        // A transport failure stores the stack trace as the error message and
                        // leaves the note at status 4 to be retried.
                        note.setErrorMsg(getStackTrace(t));
                        note.setConstructiveSyncStatus(4);
                        noteDataHelper.saveNote(note);
                        errorHandle(t, syncItem, syncHandler);
                    }
                });
            }
        }
    }



    public void deleteNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null){
            Log.d("SyncManager","ZNote is null");
            syncHandler.markError(syncItem);
        } else {
            noteDataHelper.refreshNote(note);
            // A note that was never created remotely needs no server delete, so it is marked as
            // destructively synced right away.
            if (TextUtils.isEmpty(note.getRemoteId())){
                Log.d("SyncManager","ZNote not yet created on remote.");
                note.setErrorMsg("ZNote not yet created on remote.");
                note.setDestructiveSyncStatus(19);
                noteDataHelper.saveNote(note);
                syncHandler.resume(syncItem,false);
            } else if (!note.getTrashed()){
                Log.d("SyncManager","ZNote trash - false");
                note.setErrorMsg("ZNote trash - false");
                note.setDestructiveSyncStatus(19);
                noteDataHelper.saveNote(note);
                syncHandler.resume(syncItem,false);
            } else if (note.getZNotebook() == null){
                Log.d("SyncManager","ZNotebook is null");
                note.setErrorMsg("ZNotebook is null");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if(TextUtils.isEmpty(note.getZNotebook().getRemoteId())){
                Log.d("SyncManager","ZNotebook ID is empty");
                note.setErrorMsg("ZNotebook ID is empty");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else {
                Call<APIDeleteResponse> noteCall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).deleteNote(note.getZNotebook().getRemoteId(), note.getRemoteId(),accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                Log.logUrl(noteCall);
                noteCall.enqueue(new APICallback<APIDeleteResponse>(context) {
                    @Override
                    public void success(APIDeleteResponse apiDeleteResponse, Headers headers) {
                        if (!canWrite())
                            return;
                        if (apiDeleteResponse != null){
                            // Any code other than 200 in a non-null response neither completes nor
                            // resumes the capsule.
                            if (apiDeleteResponse.getCode() == 200){
                                note.setDestructiveSyncStatus(19);
                                noteDataHelper.saveNote(note);
                                syncHandler.resume(syncItem, true);
                            }
                        }
                    }

                    @Override
                    public void failure(APIError e) {
                        // These codes are taken to mean the note is already gone or in a deleted
                        // state on the server, so the delete is finished locally.
                        if (e.getCode() == 1050 || e.getCode() == 1058 || e.getCode() == 1060){
                            note.setDestructiveSyncStatus(19);
                            noteDataHelper.saveNote(note);
                            noteDataHelper.markNoteDeleted(note);
                            syncHandler.resume(syncItem,false);
                        } else if (e.getCode() == 1051){
                            noteDataHelper.markNoteRemoved(note);
                            syncHandler.resume(syncItem, false);
                        } else if (e.getCode() == 1081){
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (e.getCode() == 1064){
                            Log.d("SyncManager","Ignoring call on client");
                            note.setDestructiveSyncStatus(19);
                            noteDataHelper.saveNote(note);
                            syncHandler.resume(syncItem,false);
                        } else {
                            note.setErrorMsg(e.getMessage());
                            noteDataHelper.saveNote(note);
                            failureHandle(e, syncItem, syncHandler);
                        }
                    }

                    @Override
                    public void onFailure(Call<APIDeleteResponse> call, Throwable t) {
                        note.setErrorMsg(getStackTrace(t));
                        noteDataHelper.saveNote(note);
                        errorHandle(t, syncItem, syncHandler);
                    }
                });
            }
        }
    }



    public void copyNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null){
            Log.d("SyncManager","ZNote is null");
            syncHandler.markError(syncItem);
        } else {
            noteDataHelper.refreshNote(note);
            if (TextUtils.isEmpty(note.getRemoteId())){
                Log.d("SyncManager","ZNote not yet created on remote.");
                note.setErrorMsg("ZNote not yet created on remote.");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if (note.getZNotebook() == null){
                Log.d("SyncManager","ZNotebook is null");
                note.setErrorMsg("ZNotebook is null");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if(TextUtils.isEmpty(note.getZNotebook().getRemoteId())){
                Log.d("SyncManager","ZNotebook ID is empty");
                note.setErrorMsg("ZNotebook ID is empty");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if (note.getPrevnotebook() == null){
                Log.d("SyncManager","Parent ZNotebook is null");
                note.setErrorMsg("Parent ZNotebook is null");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else {
                // The parent notebook is reloaded before its remote id is checked, so the check
                // uses stored data and not a stale object.
                noteDataHelper.refreshNotebook(note.getPrevnotebook()); // re-verifying parent notebook
                if (TextUtils.isEmpty(note.getPrevnotebook().getRemoteId())){
                    Log.d("SyncManager","Parent ZNotebook ID is empty");
                    note.setErrorMsg("Parent ZNotebook ID is empty");
                    noteDataHelper.saveNote(note);
                    syncHandler.markError(syncItem);
                    return;
                }
                // The target is the current notebook; the request goes to the notebook the note
                // was copied from, given by getPrevnotebook.
                String requestJson = "{\"to_notebook_id\":\""+note.getZNotebook().getRemoteId()+"\",\"ids\":[\""+note.getRemoteId()+"\"]}";
                Call<APINoteCardResponse> noteCall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).copyNote(note.getPrevnotebook().getRemoteId(),
                        requestJson, UserPreferences.getInstance().getSyncRegistrationId(), accountUtil.getAuthToken());
                Log.logUrl(noteCall);
                noteCall.enqueue(new APICallback<APINoteCardResponse>(context) {
                    @Override
                    public void success(APINoteCardResponse noteCardResponse, Headers headers) {
                        if (!canWrite())
                            return;
                        if (noteCardResponse != null){
                            if (noteCardResponse.getCode() == 200){
                                // The capsule is resumed before the new remote id is saved; the
                                // first card of the response is used as the id of the copy.
                                syncHandler.resume(syncItem, true);
                                note.setRemoteId(noteCardResponse.getApiNoteCards()[0].getId());
                                noteDataHelper.saveNote(note);
                            }
                        }
                    }

                    @Override
                    public void failure(APIError e) {
                        note.setErrorMsg(e.getMessage());
                        noteDataHelper.saveNote(note);
                        failureHandle(e, syncItem, syncHandler);
                    }

                    @Override
                    public void onFailure(Call<APINoteCardResponse> call, Throwable t) {
                        note.setErrorMsg(getStackTrace(t));
                        noteDataHelper.saveNote(note);
                        errorHandle(t, syncItem, syncHandler);
                    }
                });
            }
        }
    }
    /**
     * Moves a note group from its previous notebook to its current one on the remote side. The
     * group, its notebook and its previous notebook must all already have remote ids, since they
     * form the request body and path.
     */
    public void moveGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if (noteGroup != null) {
            noteDataHelper.refreshNoteGroup(noteGroup);
            if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
                Log.d("SyncManager", "ZNoteGroup not yet created on remote.");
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
            } else if (TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())) {
                Log.d("SyncManager", "ZNotebook ID is empty");
                noteGroup.setErrorMsg("ZNotebook ID is empty");
                noteDataHelper.saveNoteGroup(noteGroup);
                syncHandler.markError(syncItem);
                return;
            }
            if (noteGroup.getPrevnotebook() == null) {
                Log.d("SyncManager", "Previous ZNotebook is null");
                noteGroup.setErrorMsg("Previous ZNotebook is null");
                noteDataHelper.saveNoteGroup(noteGroup);
                syncHandler.markError(syncItem);
                return;
            } else if (TextUtils.isEmpty(noteGroup.getPrevnotebook().getRemoteId())) {
                Log.d("SyncManager", "Previous ZNotebook ID is empty");
                noteGroup.setErrorMsg("Previous ZNotebook ID is empty");
                noteDataHelper.saveNoteGroup(noteGroup);
                syncHandler.markError(syncItem);
                return;
            }
            // The JSON body is built by string concatenation, so the ids are inserted as is. With
            // notebook "nb1" and group "g7" the body is {"to_notebook_id":"nb1","ids":["g7"]}.
            String saveObj = "{\"to_notebook_id\":\"" + noteGroup.getZNotebook().getRemoteId() + "\",\"ids\":[\"" + noteGroup.getRemoteId() + "\"]}";
            b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                    syncItem.isPfx(), syncItem.getoAuthToken())
                    .moveNote(noteGroup.getPrevnotebook().getRemoteId(), saveObj, accountUtil.getAuthToken(),
                            UserPreferences.getInstance().getSyncRegistrationId());
            Log.logUrl(call);
            call.a(new APICallback<APIJSONResponse>(context) {
                @Override
                public void success(APIJSONResponse apiJsonResponse, Headers headers) {
                    // Only a non-null body with code 200 resumes the item. Any other successful
                    // reply calls no handler at all, so the item is neither resumed nor marked as
                    // an error.
                    if (apiJsonResponse != null && apiJsonResponse.getCode() == 200) {
                        syncHandler.resume(syncItem, true);
                    }
                }

                @Override
                public void failure(APIError error) {
                    // These four codes are treated as an already-completed move. The group's move
                    // status is set to 19 and saved, and the item resumes as not successful
                    // without an error message or failureHandle. Since this branch returns for
                    // 1066, the later 1066 checks never run, and every other code reaches the
                    // generic branch.
                    if (error.getCode() == 1105 || error.getCode() == 1081 || error.getCode() == 1049 || error.getCode() == 1066) {
                        Log.d("SyncManager", "Notegroup not in the notebook, probably already moved.");
                        noteGroup.setMoveSyncStatus(19);
                        CloudBroker.this.noteDataHelper.saveNoteGroup(noteGroup);
                        syncHandler.resume(syncItem, false);
                        return;
                    }
                    if (error.getCode() == 1066) {
                        Log.d("SyncManager", "Notegroup not in the notebook, probably already moved.");
                        noteGroup.setMoveSyncStatus(19);
                        CloudBroker.this.noteDataHelper.saveNoteGroup(noteGroup);
                        syncHandler.resume(syncItem, false);
                    } else if (error.getCode() == 1066) {
                        Log.d("SyncManager", "Notegroup not in the notebook, probably already moved.");
                        noteGroup.setMoveSyncStatus(19);
                        CloudBroker.this.noteDataHelper.saveNoteGroup(noteGroup);
                        syncHandler.resume(syncItem, false);
                    } else {
                        // The message is saved on the group before failureHandle runs, so it
                        // persists whatever that handler then does with the item.
                        noteGroup.setErrorMsg(error.getMessage());
                        CloudBroker.this.noteDataHelper.saveNoteGroup(noteGroup);
                        CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                    }
                }

                @Override
                public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                    // Transport failures store the full stack trace text as the error message,
                    // then leave retry or marking to errorHandle.
                    noteGroup.setErrorMsg(CloudBroker.getStackTrace(t));
                    CloudBroker.this.noteDataHelper.saveNoteGroup(noteGroup);
                    CloudBroker.this.errorHandle(t, syncItem, syncHandler);
                }
            });
        } else {
            // A missing local group is only marked as an error. There is no model to attach a
            // message to.
            Log.d("SyncManager", "ZNoteGroup is null");
            syncHandler.markError(syncItem);
        }
    }



    /**
     * Copies a note group from its previous notebook to its current one with the same checks and
     * body as moveGroup. The only difference is the endpoint and response type, and every API
     * error goes to failureHandle.
     */
    public void copyGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if (noteGroup != null) {
            noteDataHelper.refreshNoteGroup(noteGroup);
            if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
                Log.d("SyncManager", "ZNoteGroup not yet created on remote.");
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
            } else if (TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())) {
                Log.d("SyncManager", "ZNotebook ID is empty");
                noteGroup.setErrorMsg("ZNotebook ID is empty");
                noteDataHelper.saveNoteGroup(noteGroup);
                syncHandler.markError(syncItem);
                return;
            }
            if (noteGroup.getPrevnotebook() == null) {
                Log.d("SyncManager", "Previous ZNotebook is null");
                noteGroup.setErrorMsg("Previous ZNotebook is null");
                noteDataHelper.saveNoteGroup(noteGroup);
                syncHandler.markError(syncItem);
                return;
            } else if (TextUtils.isEmpty(noteGroup.getPrevnotebook().getRemoteId())) {
                Log.d("SyncManager", "Previous ZNotebook ID is empty");
                noteGroup.setErrorMsg("Previous ZNotebook ID is empty");
                noteDataHelper.saveNoteGroup(noteGroup);
                syncHandler.markError(syncItem);
                return;
            }
            String saveObj = "{\"to_notebook_id\":\"" + noteGroup.getZNotebook().getRemoteId() + "\",\"ids\":[\"" + noteGroup.getRemoteId() + "\"]}";
            b_2<APINoteCardResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                    .copyNote(noteGroup.getPrevnotebook().getRemoteId(), saveObj, UserPreferences.getInstance().getSyncRegistrationId(),
                            accountUtil.getAuthToken());
            Log.logUrl(call);
            call.a(new APICallback<APINoteCardResponse>(context) {
                @Override
                public void success(APINoteCardResponse apiJsonResponse, Headers headers) {
                    // This reads the code without a null check, unlike the sibling success
                    // callbacks.
                    if (apiJsonResponse.getCode() == 200) {
                        syncHandler.resume(syncItem, true);
                    }
                }

                @Override
                public void failure(APIError error) {
                    noteGroup.setErrorMsg(error.getMessage());
                    CloudBroker.this.noteDataHelper.saveNoteGroup(noteGroup);
                    CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                }

                @Override
                public void onFailure(b_2<APINoteCardResponse> call, Throwable t) {
                    noteGroup.setErrorMsg(CloudBroker.getStackTrace(t));
                    CloudBroker.this.noteDataHelper.saveNoteGroup(noteGroup);
                    CloudBroker.this.errorHandle(t, syncItem, syncHandler);
                }
            });
        } else {
            Log.d("SyncManager", "ZNoteGroup is null");
            syncHandler.markError(syncItem);
        }
    }



    /**
     * Moves a single note between notebooks. Some error codes are resolved locally by updating,
     * trashing or deleting the note, and the item resumes without success instead of being
     * reported as an error.
     */
    public void moveNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note != null) {
            noteDataHelper.refreshNote(note);
            if (TextUtils.isEmpty(note.getRemoteId())) {
                Log.d("SyncManager", "ZNote not yet created on remote.");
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
            } else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
                Log.d("SyncManager", "ZNotebook ID is empty");
                note.setErrorMsg("ZNotebook ID is empty");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
                return;
            }

            if (note.getPrevnotebook() == null) {
                Log.d("SyncManager", "Prev ZNotebook is null");
                note.setErrorMsg("Prev ZNotebook is null");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
                return;
            } else if (TextUtils.isEmpty(note.getPrevnotebook().getRemoteId())) {
                Log.d("SyncManager", "Prev ZNotebook ID is empty");
                note.setErrorMsg("Prev ZNotebook ID is empty");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
                return;
            }

            String saveObj = "{\"to_notebook_id\":\"" + note.getZNotebook().getRemoteId() + "\",\"ids\":[\"" + note.getRemoteId() + "\"]}";

            b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                    syncItem.isPfx(), syncItem.getoAuthToken())
                    .moveNote(note.getPrevnotebook().getRemoteId(), saveObj, accountUtil.getAuthToken(),
                            UserPreferences.getInstance().getSyncRegistrationId());
            Log.logUrl(call);
            call.a(new APICallback<APIJSONResponse>(context) {
                @Override
                public void success(APIJSONResponse apiJsonResponse, Headers headers) {
                    if (apiJsonResponse != null && apiJsonResponse.getCode() == 200) {
                        syncHandler.resume(syncItem, true);
                    }
                }

                @Override
                public void failure(APIError error) {
                    // 1105 and 1064 mark the note's move status as 19. The 1064 case returns here,
                    // so the later trash branch only ever acts on 1050.
                    if (error.getCode() == 1105 || error.getCode() == 1064) {
                        note.setMoveSyncStatus(19);
                        CloudBroker.this.noteDataHelper.saveNote(note);
                        syncHandler.resume(syncItem, false);
                        return;
                    }
                    // 1065 and 1051 delete the note locally instead of recording an error. The
                    // note is then gone from the local store, so nothing after this may touch it.
                    if (error.getCode() == 1065 ||
                            error.getCode() == 1051) {
                        CloudBroker.this.noteDataHelper.removeNote(note);
                        syncHandler.resume(syncItem, false);
                        return;
                    }
                    // Here the note is kept but flagged as trashed, and the item resumes without
                    // going through failureHandle.
                    if (error.getCode() == 1064 ||
                            error.getCode() == 1050) {
                        note.setTrashed(true);
                        CloudBroker.this.noteDataHelper.saveNote(note);
                        syncHandler.resume(syncItem, false);
                        return;
                    }
                    note.setErrorMsg(error.getMessage());
                    CloudBroker.this.noteDataHelper.saveNote(note);
                    CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                }

                @Override
                public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                    note.setErrorMsg(CloudBroker.getStackTrace(t));
                    CloudBroker.this.noteDataHelper.saveNote(note);
                    CloudBroker.this.errorHandle(t, syncItem, syncHandler);
                }
            });
        } else {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        }
    }



    /**
     * Copies a note into the current notebook using a notecard_ids body. Only the note and current
     * notebook ids are checked before the call, while the path reads the previous notebook's
     * remote id.
     */
    public void copyNoteInGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note != null) {
            noteDataHelper.refreshNote(note);
            if (TextUtils.isEmpty(note.getRemoteId())) {
                Log.d("SyncManager", "ZNote not yet created on remote.");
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
            } else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
                Log.d("SyncManager", "ZNotebook ID is empty");
                note.setErrorMsg("ZNotebook ID is empty");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
                return;
            }

            // Unlike the group calls, the key is notecard_ids, for example
            // {"to_notebook_id":"nb1","notecard_ids":["n4"]}.
            String saveObj = "{\"to_notebook_id\":\"" + note.getZNotebook().getRemoteId() + "\",\"notecard_ids\":[\"" + note.getRemoteId() + "\"]}";

            b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                    .copyNoteInGroup(note.getPrevnotebook().getRemoteId(), saveObj, accountUtil.getAuthToken(),
                            UserPreferences.getInstance().getSyncRegistrationId());
            Log.logUrl(call);
            call.a(new APICallback<APIJSONResponse>(context) {
                @Override
                public void success(APIJSONResponse apiJsonResponse, Headers headers) {
                    if (apiJsonResponse != null && apiJsonResponse.getCode() == 200) {
                        syncHandler.resume(syncItem, true);
                    }
                }

                @Override
                public void failure(APIError error) {
                    note.setErrorMsg(error.getMessage());
                    CloudBroker.this.noteDataHelper.saveNote(note);
                    CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                }

                @Override
                public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                    note.setErrorMsg(CloudBroker.getStackTrace(t));
                    CloudBroker.this.noteDataHelper.saveNote(note);
                    CloudBroker.this.errorHandle(t, syncItem, syncHandler);
                }
            });
        } else {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        }
    }



    /**
     * Moves a note out of its previous group into the current notebook. The path needs both the
     * previous notebook and the previous group remote ids, but only the group ones are validated
     * first.
     */
    public void moveNoteInGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note != null) {
            noteDataHelper.refreshNote(note);
            if (TextUtils.isEmpty(note.getRemoteId())) {
                Log.d("SyncManager", "ZNote not yet created on remote.");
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
            } else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
                Log.d("SyncManager", "ZNotebook ID is empty");
                note.setErrorMsg("ZNotebook ID is empty");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
                return;
            }

            if (note.getPrevnotegroup() == null) {
                Log.d("SyncManager", "ZNotegroup null");
                note.setErrorMsg("ZNotegroup null");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
                return;
            } else if (TextUtils.isEmpty(note.getPrevnotegroup().getRemoteId())) {
                Log.d("SyncManager", "ZNotegroup ID is empty");
                note.setErrorMsg("ZNotegroup ID is empty");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
                return;
            }

            String saveObj = "{\"to_notebook_id\":\"" + note.getZNotebook().getRemoteId() + "\",\"notecard_ids\":[\"" + note.getRemoteId() + "\"]}";
            b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                    .moveNoteInGroup(note.getPrevnotebook().getRemoteId(), note.getPrevnotegroup().getRemoteId(), saveObj, accountUtil.getAuthToken(),
                            UserPreferences.getInstance().getSyncRegistrationId());
            Log.logUrl(call);
            call.a(new APICallback<APIJSONResponse>(context) {
                @Override
                public void success(APIJSONResponse apiJsonResponse, Headers headers) {
                    if (apiJsonResponse != null && apiJsonResponse.getCode() == 200) {
                        syncHandler.resume(syncItem, true);
                    }
                }

                @Override
                public void failure(APIError error) {
                    // A 1106 failure carries the remote id of another local note after a dash.
                    // That note is ungrouped locally, this note is queued again as sync type 314
                    // at priority argument 2, and the current item resumes as not successful. If
                    // the message has no dash or the id is not found locally, nothing is queued
                    // and the item still resumes.
                    if (error.getCode() == 1106) {
                        // The part after the dash in the message is the remote id of the conflicting note
                        String errorMsg = error.getMessage();
                        // For "text - abc123" the split gives ["text ", " abc123"], so index 1
                        // trimmed is "abc123". Only the first dash-separated segment after the
                        // prefix is used, so an id containing a dash would be cut short.
                        String[] msgArr = errorMsg.split("-");
                        if (msgArr.length > 1) {
                            String remoteNoteId = msgArr[1].trim();
                            ZNote actualNote = CloudBroker.this.noteDataHelper.getNoteForRemoteId(remoteNoteId);
                            if (actualNote != null) {
                                CloudBroker.this.noteDataHelper.unGroupNote(actualNote, false);
                                ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                syncCapsule.setSyncObject(note);
                                syncCapsule.setSyncType(314);
                                syncCapsule.setModelId(note.getId());
                                syncHandler.addNewSyncItem(syncCapsule, 2);
                            }
                        }
                        syncHandler.resume(syncItem, false);
                    } else {
                        note.setErrorMsg(error.getMessage());
                        CloudBroker.this.noteDataHelper.saveNote(note);
                        CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                    }
                }

                @Override
                public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                    note.setErrorMsg(CloudBroker.getStackTrace(t));
                    CloudBroker.this.noteDataHelper.saveNote(note);
                    CloudBroker.this.errorHandle(t, syncItem, syncHandler);
                }
            });
        } else {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        }
    }



    /**
     * Fetches the remote version of a note. A validation failure marks the item as an error
     * without storing an error message on the note.
     */
    public void getNoteVersion(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note != null) {
            noteDataHelper.refreshNote(note);
            if (TextUtils.isEmpty(note.getRemoteId())) {
                Log.d("SyncManager", "ZNote not yet created on remote.");
                syncHandler.markError(syncItem);
                return;
            }
            if (note.getZNotebook() == null) {
                Log.d("SyncManager", "ZNotebook is null");
                syncHandler.markError(syncItem);
                return;
            } else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
                Log.d("SyncManager", "ZNotebook ID is empty");
                syncHandler.markError(syncItem);
                return;
            }
            b_2<APIVersionResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                    syncItem.isPfx(), syncItem.getoAuthToken())
                    .getNoteVersion(note.getZNotebook().getRemoteId(), note.getRemoteId(),
                            accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
            Log.logUrl(call);
            call.a(new APICallback<APIVersionResponse>(context) {
                @Override
                public void success(APIVersionResponse versionResponse, Headers headers) {
                    // A 200 reply is not passed back as syncItem. A new capsule is built that
                    // reuses the item's id and sync type and carries the version response both as
                    // its sync object and inside a VERSION_FETCH success packet. Whatever consumes
                    // resume reads the result from there.
                    if (versionResponse != null) {
                        if (versionResponse.getCode() == 200) {
                            ZSyncCapsule resultCapsule = new ZSyncCapsule();
                            resultCapsule.setId(syncItem.getId());
                            resultCapsule.setSyncType(syncItem.getSyncType());
                            resultCapsule.setSyncObject(versionResponse);
                            CloudSyncPacket syncPacket = CloudBroker.this.syncCapsuleHelper.getSuccessPacket("", "VERSION_FETCH", "NOTE");
                            syncPacket.setApiVersionResponse(versionResponse);
                            resultCapsule.setCloudSyncPacket(syncPacket);
                            syncHandler.resume(resultCapsule, true);
                        } else {
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                }

                @Override
                public void failure(APIError error) {
                    // A 1051 reply removes the note locally and resumes. Every other code goes to
                    // failureHandle without writing an error message on the note, unlike the move
                    // and copy paths.
                    if (error.getCode() == 1051) {
                        CloudBroker.this.noteDataHelper.removeNote(note);
                        syncHandler.resume(syncItem, false);
                        return;
                    }
                    CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                }

                @Override
                public void onFailure(b_2<APIVersionResponse> call, Throwable t) {
                    CloudBroker.this.errorHandle(t, syncItem, syncHandler);
                }
            });
        } else {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        }
    }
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
    /**
     * Checks the server state of a resource and applies a delete, edit or rename locally. The
     * resource, its note and its notebook must all exist and have remote ids, or the item is
     * marked as an error.
     */
    public void getResourceDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // Each entity is refreshed from the database before its remote id is checked, so the ids
        // sent to the server are the stored values.
        final ZResource resource = noteDataHelper.getResourceForId(syncItem.getModelId());
        if (resource == null) {
            Log.d("SyncManager","Resource is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshResource(resource);

        if (TextUtils.isEmpty(resource.getRemoteId())) {
            Log.d("SyncManager","Resource ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if (resource.getZNote() == null) {
            Log.d("SyncManager","ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNote(resource.getZNote());

        if (TextUtils.isEmpty(resource.getZNote().getRemoteId())) {
            Log.d("SyncManager","ZNote ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        if (resource.getZNote().getZNotebook() == null) {
            Log.d("SyncManager","ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }

        noteDataHelper.refreshNotebook(resource.getZNote().getZNotebook());

        if (TextUtils.isEmpty(resource.getZNote().getZNotebook().getRemoteId())) {
            Log.d("SyncManager","ZNotebook ID is empty");
            syncHandler.markError(syncItem);
            return;
        }

        b_2<APIResourceDetailResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getResourceDetail(resource.getZNote().getZNotebook().getRemoteId(), resource.getZNote().getRemoteId(),resource.getRemoteId(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());

        Log.logUrl(call);

        call.a(new APICallback<APIResourceDetailResponse>(context) {
            @Override
            public void onFailure(b_2<APIResourceDetailResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void success(APIResourceDetailResponse apiResourceDetailResponse, Headers headers) {
                // With a null body, or when canWrite() is false, neither resume nor
                // resumeWithFailure is called for the item.
                if (canWrite() && null != apiResourceDetailResponse) {
                    if (apiResourceDetailResponse.getCode() == 200) {

                        ResourceDetail resourceDetail = new ResourceDetail();

                        resourceDetail.setFileName(apiResourceDetailResponse.getName());
                        // setActive receives true when the resource is deleted or trashed.
                        resourceDetail.setActive(apiResourceDetailResponse.isdeleted()||apiResourceDetailResponse.istrashed());
                        resourceDetail.setVersion(apiResourceDetailResponse.getDocs_version_id());
                        boolean update = false;

                        // A deleted or trashed resource has its local file removed. A follow-up
                        // item with type 309 and value 5 for the owning note is queued with value
                        // 2.
                        if (apiResourceDetailResponse.isdeleted()||apiResourceDetailResponse.istrashed()) {
                            storageUtil.deleteFile(resource.getPath());
                            ZSyncCapsule pushItem = syncCapsuleHelper.getSyncCapsule(309, resource.getZNote().getId(), 5);
                            syncHandler.addNewSyncItem(pushItem, 2);
                            update = true;
                        } else {
                            // Edited takes precedence over renamed. Status 8004 is stored, and the
                            // content itself is not downloaded here.
                            if (apiResourceDetailResponse.isedited()) {
                                resource.setStatus(8004);
                                update = true;
                            } else if (apiResourceDetailResponse.isrenamed()) {
                                resource.setFileName(CommonUtils.getValidFileName(apiResourceDetailResponse.getName()));
                                String updatedPath = storageUtil.getStoragePath() + File.separator + resource.getZNote().getName() + File.separator + resource.getName() + File.separator + resource.getFileName();
                                storageUtil.renameFile(resource.getPath(), updatedPath);
                                resource.setPath(updatedPath);
                                update = true;
                            }
                        }
                        // The server version is stored and the resource saved on every 200
                        // response, even when nothing changed locally.
                        resource.setVersion(apiResourceDetailResponse.getDocs_version_id());
                        noteDataHelper.saveResource(resource);
                        // Only changed resources emit the download-finished notification and a
                        // success packet. An unchanged one is resumed with the packet it came
                        // with.
                        if (update) {
                            ZSyncCapsule zSyncCapsuleNotify = new ZSyncCapsule();
                            zSyncCapsuleNotify.setCloudSyncPacket(syncCapsuleHelper
                                    .getDownloadFinishedPacket(resourceDetail, "UPDATE", "RESOURCE"));
                            syncHandler.notify(zSyncCapsuleNotify);
                            syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(resource.getRemoteId(), "UPDATE", "RESOURCE"));
                        }
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }


                }
            }
        });


    }



    /**
     * Downloads a resource's content into local storage and updates its status, path, preview and
     * note snapshots. It uses the same preconditions as getResourceDetail.
     */
    public void getResource(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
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

        if (resource.getZNote().getZNotebook() == null) {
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

        // Status 8002 means the resource is already marked downloaded, so the item is released as
        // successful without any network call.
        if (resource.getStatus() == 8002) {
            Log.d("SyncManager", "Already downloaded.");

            syncHandler.resume(syncItem, true);
            return;
        }

        if (ZResource.isImage(resource.getMimeType())) {
            // On a non-Wi-Fi network each kind of media is skipped unless its own data preference
            // allows it. A skip resumes the queue with failure instead of marking an error.
            if (!UserPreferences.getInstance().getPreferredDownloadPhotoOnData() && !new NetworkUtil(context).isOnlineOnWifi()) {
                Log.d("SyncManager", "On Data Network, photo download skipped.");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
        } else if(ZResource.isAudio(resource.getMimeType())) {
            if (!UserPreferences.getInstance().getPreferredDownloadAudioOnData() && !new NetworkUtil(context).isOnlineOnWifi()) {
                Log.d("SyncManager", "On Data Network, audio download skipped.");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
        } else if ( !ZResource.isImage(resource.getMimeType()) && !ZResource.isAudio(resource.getMimeType()) && ZResource.isSupportedMimeType(resource.getMimeType())) {
            if (!UserPreferences.getInstance().getPreferredDownloadFilesOnData() && !new NetworkUtil(context).isOnlineOnWifi()) {
                Log.d("SyncManager", "On Data Network, file download skipped.");
                syncHandler.resumeWithFailure(syncItem);
                return;
            }
        }

        syncItem.setCloudSyncPacket(
                syncCapsuleHelper
                        .getDownloadStartedPacket(String.valueOf(resource.getId()),
                                "DOWNLOAD",
                                "RESOURCE"));

        syncHandler.notify(syncItem);

        // The resource is marked 8000 and saved before the request starts, so the stored status
        // reflects an in-flight download even if the app stops midway.
        resource.setStatus(8000);
        noteDataHelper.saveResource(resource);

        final boolean[] sendResumeSignal = {false};

        b_2<ResponseBody> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), new RestClient.ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Progress is a whole percentage; with bytesRead 512 of contentLength 1024 it
                // gives 50. A contentLength of zero or less makes the float division give
                // infinity, NaN or a negative value instead of a range from 0 to 100.
                int progress = (int) (((float) bytesRead / (float) contentLength) * 100);

                // The queue is released only once, on the first update past 1%, so the download
                // keeps running while other sync items proceed. The one-element array is a mutable
                // flag that the anonymous listener can set.
                if (progress > 1) {
                    if (!sendResumeSignal[0]) {
                        sendResumeSignal[0] = true;
                        syncHandler.resume(syncItem, true);
                    }
                }

                syncItem.setCloudSyncPacket(
                        syncCapsuleHelper
                                .getDownloadInProgressPacket(String.valueOf(resource.getId()),
                                        "DOWNLOAD",
                                        "RESOURCE",
                                        progress));

                syncHandler.notify(syncItem);

                // Status 8002 is written here as soon as the stream reports completion, before
                // success() has written the file to disk. A later call sees 8002 at the early
                // return above and skips the item.
                if (progress >= 100 || done) {
                    resource.setStatus(8002);
                    noteDataHelper.saveResource(resource);
                }
            }
        }, syncItem.getoAuthToken()).getResource(resource.getZNote().getZNotebook().getRemoteId(), resource.getZNote().getRemoteId(), resource.getRemoteId(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());

        Log.logUrl(call);

        call.a(new APICallback<ResponseBody>(context) {
            @Override
            public void onFailure(b_2<ResponseBody> call, Throwable t) {
                // Transport failures reset the status from 8000 to 8004, which keeps the resource
                // from staying marked as downloading.
                resource.setStatus(8004);
                noteDataHelper.saveResource(resource);
                errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError error) {
                // Codes 1052, 1054, 1068 and 1069 all end with status 8009 and resume(false)
                // without going through failureHandle. Every other code sets 8004 and takes the
                // general failure path.
                if (error.getCode() == 1052) {
                    resource.setStatus(8009);
                    noteDataHelper.saveResource(resource);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1069 || error.getCode() == 1054) {
                    resource.setStatus(8009);
                    noteDataHelper.saveResource(resource);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1068) {
                    // Both branches for 1068 do the same thing, so the template type does not
                    // change the outcome.
                    if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")) {
                        resource.setStatus(8009);
                        noteDataHelper.saveResource(resource);
                        syncHandler.resume(syncItem, false);
                    } else {
                        resource.setStatus(8009);
                        noteDataHelper.saveResource(resource);
                        syncHandler.resume(syncItem, false);
                    }
                } else {
                    resource.setStatus(8004);
                    noteDataHelper.saveResource(resource);
                    failureHandle(error, syncItem, syncHandler);
                }
            }

            @Override
            public void success(final ResponseBody responseBody, final Headers headers) {
                if (canWrite() && null != responseBody) {

                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {

                            try {
                                String headerResponse = headers.a("Content-Disposition");
                                // The Content-Disposition header is split on "=" and element 1 is
                                // used as the file name. A missing header throws
                                // NullPointerException, and a header with no "=" throws
                                // ArrayIndexOutOfBounds. Both are rethrown from doInBackground.
                                String[] headerList = headerResponse.split("=");
                                resource.setFileName(CommonUtils.getValidFileName(headerList[1]));
                                String serverMimeType = responseBody.contentType().toString();
                                // When the server's content type differs from the stored one, the
                                // type is taken from the file name's extension instead. An empty
                                // lookup result keeps the old mime type.
                                if (!resource.getMimeType().equals(serverMimeType)) {
                                    String resourceName = headerList[1];
                                    String extension = FileCardUtils.getExtensionFromPath(resourceName);
                                    String updatedMimeType = ZResource.getMimeTypeForExtension(extension, "getResource");
                                    if (!TextUtils.isEmpty(updatedMimeType)) {
                                        resource.setMimeType(updatedMimeType);
                                    }
                                }
                                if (ZResource.isImage(resource.getMimeType())) {
                                    try {
                                        // The image subtype, the part after "/" (for example "png"
                                        // from "image/png"), becomes the file extension and picks
                                        // the preview mode.
                                        String imageType = responseBody.contentType().toString().split("/")[1];
                                        noteDataHelper.refreshNote(resource.getZNote());
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), imageType);
                                        String downloadedPath = storageFile.getAbsolutePath();

                                        storageUtil.writeImage(responseBody.byteStream(), downloadedPath, new StorageUtils.FileWriteCallback() {
                                            @Override
                                            public void onProgress(int progress) {

                                            }
                                        });

                                        resource.setPath(downloadedPath);

                                        boolean isPng = imageType.equals("png");
                                        if (isPng) {
                                            // The final boolean differs between PNG (true) and
                                            // JPEG (false). The preview is written next to the
                                            // original as "<path>_preview.<type>".
                                            noteDataHelper.generateThumbImage(new File(downloadedPath), new File(downloadedPath+"_preview."+imageType), DisplayUtils.getDisplayWidth(context), DisplayUtils.getDisplayHeight(context),true);
                                        }

                                        boolean isJpeg = imageType.equals("jpg") || imageType.equals("jpeg");
                                        if (isJpeg) {
                                            noteDataHelper.generateThumbImage(new File(downloadedPath), new File(downloadedPath+"_preview."+imageType), DisplayUtils.getDisplayWidth(context), DisplayUtils.getDisplayHeight(context),false);
                                        }

                                        // The preview path is set for every image type, even when
                                        // no preview was generated, as happens for subtypes other
                                        // than png, jpg and jpeg.
                                        resource.setPreviewPath(downloadedPath+"_preview."+imageType);
                                        // The note's grid and list snapshots are only filled when
                                        // the note has none yet. Setting them marks the note dirty
                                        // so it is saved and pushed back.
                                        if (TextUtils.isEmpty(resource.getZNote().getSnapshotSourceForGrid())) {
                                            resource.getZNote().setSnapshotSourceForGrid(downloadedPath);
                                            resource.getZNote().setSnapshotSourceForListPortrait(downloadedPath);
                                            resource.getZNote().setSnapshotSourceForListLandscape(downloadedPath);
                                            resource.getZNote().setDirty(true);
                                        }
                                        noteDataHelper.saveNote(resource.getZNote());
                                        noteDataHelper.saveResource(resource);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (ZResource.isAudio(resource.getMimeType())) {
                                    String downloadedPath;

                                    // Audio needs a content type to choose the extension. If it is
                                    // missing, the task ends without a finished packet or a
                                    // resume.
                                    if(null == responseBody.contentType()){
                                        return null;
                                    }

                                    String resourceType = responseBody.contentType().toString().split("/")[1];

                                    if (TextUtils.isEmpty(resourceType)){
                                        return null;
                                    }

                                    // For octet-stream the extension comes from the stored mime
                                    // type's subtype. For "quicktime" the file is stored as m4a.
                                    // Any other subtype is used as the extension as-is.
                                    if (resourceType.equals("octet-stream")) {
                                        String wavType = resource.getMimeType().split("/")[1];
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), wavType);
                                        downloadedPath = storageFile.getAbsolutePath();
                                    } else if (resourceType.equals("quicktime")) {
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), "m4a");
                                        downloadedPath = storageFile.getAbsolutePath();
                                    } else {
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), resourceType);
                                        downloadedPath = storageFile.getAbsolutePath();
                                    }
                                    storageUtil.writeImage(responseBody.byteStream(), downloadedPath, new StorageUtils.FileWriteCallback() {
                                        @Override
                                        public void onProgress(int progress) {

                                        }
                                    });
                                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                    mmr.setDataSource(downloadedPath);
                                    String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                    // Duration is in milliseconds and is only set when the
                                    // retriever reports one. The retriever is released only on
                                    // that branch.
                                    if (!TextUtils.isEmpty(durationStr)) {
                                        long duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));//in milliseconds
                                        mmr.release();
                                        resource.setMediaDuration(duration);
                                    }

                                    resource.setPath(downloadedPath);
                                    noteDataHelper.saveResource(resource);

                                    Intent intent = new Intent(Intent.ACTION_SYNC, null, context, AudioBitmapIntentService.class);
                                    // Audio notes identify the target by note id. Mixed notes
                                    // identify it by resource name. For any other template type
                                    // the intent carries no extras.
                                    if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/audio")) {
                                        intent.putExtra("note_id", resource.getZNote().getId());
                                        intent.putExtra("audio_note", true);
                                    } else if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/mixed")) {
                                        intent.putExtra("audio_note", false);
                                        intent.putExtra("audio_resource_name", resource.getName());
                                    }
                                    context.startService(intent);
                                } else {
                                    String downloadedPath;
                                    String fileType = responseBody.contentType().toString().split("/")[1];
                                    if (fileType.equals("octet-stream")) {
                                        String wavType = resource.getMimeType().split("/")[1];
                                        File octetFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), wavType);
                                        downloadedPath = octetFile.getAbsolutePath();
                                    } else {
                                        File storageFile = storageUtil.getResourceFile(resource.getZNote().getName(), resource.getName(), resource.getFileName(), fileType);
                                        downloadedPath = storageFile.getAbsolutePath();
                                    }
                                    storageUtil.writeImage(responseBody.byteStream(), downloadedPath, new StorageUtils.FileWriteCallback() {
                                        @Override
                                        public void onProgress(int progress) {

                                        }
                                    });
                                    resource.setPath(downloadedPath);
                                    noteDataHelper.saveNote(resource.getZNote());
                                    noteDataHelper.saveResource(resource);
                                }
                                // These steps run for every media kind after the file is saved.
                                // The item is resumed with false here, after the progress listener
                                // has already resumed it once with true.
                                noteDataHelper.createSearchIndex(resource);
                                syncItem.setCloudSyncPacket(
                                        syncCapsuleHelper
                                                .getDownloadFinishedPacket(String.valueOf(resource.getId()),
                                                        "DOWNLOAD",
                                                        "RESOURCE"));

                                syncHandler.notify(syncItem);
                                syncHandler.resume(syncItem, false);
                            } catch (Exception e) {
                                // Rethrowing inside AsyncTask.doInBackground crashes the worker
                                // thread. Failures past this point are not reported through the
                                // sync handler.
                                throw e;
                            }
                            return null;
                        }
                    }.execute();
                }
            }
        });
    }
    /** DELETE a resource from the cloud; on success the local copy and its files are removed too. */
    public void deleteResource(final ZSyncCapsule capsule, final SyncHandler handler) {
        // A missing local row, or a missing remote id on the resource, its note or its notebook,
        // is a hard error (markError), because the request URL is built from all three remote ids.
        final ZResource resource = noteDataHelper.getResourceForId(capsule.getModelId());
        if (resource == null) {
            Log.d("SyncManager", "Resource is null");
            handler.markError(capsule);
            return;
        }
        // Refreshes before reading the remote id so the check sees the stored value, not a cached
        // object state.
        noteDataHelper.refreshResource(resource);

        if (TextUtils.isEmpty(resource.getRemoteId())) {
            Log.d("SyncManager", "Resource ID is empty");
            handler.markError(capsule);
            return;
        }

        if (resource.getZNote() == null) {
            Log.d("SyncManager", "ZNote is null");
            handler.markError(capsule);
            return;
        }

        noteDataHelper.refreshNote(resource.getZNote());

        if (TextUtils.isEmpty(resource.getZNote().getRemoteId())) {
            Log.d("SyncManager", "ZNote ID is empty");
            handler.markError(capsule);
            return;
        }
        if (resource.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            handler.markError(capsule);
            return;
        }
        noteDataHelper.refreshNotebook(resource.getZNote().getZNotebook());

        if (TextUtils.isEmpty(resource.getZNote().getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            handler.markError(capsule);
            return;
        }

        b_2<APIJSONResponse> apiJSONResponse = RestClient.cloud(capsule.getUrlPrefix(), capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken()).deleteResource(
                resource.getZNote().getZNotebook().getRemoteId(),
                resource.getZNote().getRemoteId(),
                resource.getRemoteId(),
                accountUtil.getAuthToken(),
                UserPreferences.getInstance().getSyncRegistrationId());
        // Only logs the request URL. The call does not start until it is enqueued below.
        Log.logUrl(apiJSONResponse);
        apiJSONResponse.a(new APICallback<APIJSONResponse>(context) {
            @Override
            public void success(APIJSONResponse response, Headers headers) {
                // If the callback may no longer write, it returns with nothing removed and without
                // calling the handler.
                if (!canWrite()) {
                    return;
                }
                if (response != null) {
                    if (response.getCode() == 200) {
                        // The files are queued as garbage, not deleted here. This runs before
                        // removeResource, while the resource object still holds both paths.
                        appDataHelper.putInGarbage(resource.getPath());
                        appDataHelper.putInGarbage(resource.getPreviewPath());
                        noteDataHelper.removeResource(resource);
                        handler.resume(capsule, true);
                    } else {
                        // Any code other than 200 inside a success body counts as a failure, and
                        // the local resource is kept.
                        handler.resumeWithFailure(capsule);
                    }
                }
            }

            @Override
            public void failure(APIError err) {
                failureHandle(err, capsule, handler);
            }

            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                errorHandle(t, capsule, handler);
            }
        });
    }



    /** POST a local resource to the cloud, storing the returned remote id locally. */
    public void createResource(final ZSyncCapsule capsule, final SyncHandler handler) {
        // Unlike deleteResource, nothing is refreshed here, so these checks read the objects as
        // the helper returned them.
        final ZResource resource = noteDataHelper.getResourceForId(capsule.getModelId());
        if (resource == null) {
            Log.d("SyncManager", "Resource is null");
            handler.markError(capsule);
            return;
        }

        if (resource.getZNote() == null) {
            Log.d("SyncManager", "ZNote is null");
            handler.markError(capsule);
            return;
        }

        if (resource.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            handler.markError(capsule);
            return;
        }
        if (TextUtils.isEmpty(resource.getZNote().getRemoteId())) {
            Log.d("SyncManager", "ZNote ID empty");
            handler.markError(capsule);
            return;
        }

        if (TextUtils.isEmpty(resource.getZNote().getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "Notebook ID empty");
            handler.markError(capsule);
            return;
        }

        // Status 2 marks a resource waiting to be created. Any other status, or an existing remote
        // id, means the work is not needed, so the capsule resumes with false instead of an error.
        if (resource.getConstructiveSyncStatus().intValue() != 2) {
            Log.d("SyncManager", "Resource does not have create status");
            handler.resume(capsule, false);
            return;
        }
        if (!TextUtils.isEmpty(resource.getRemoteId())) {
            Log.d("SyncManager", "Resource is already created.");
            handler.resume(capsule, false);
            return;
        }

        String resPath;
        // Image notes upload the preview file and all other note types upload the main file. The
        // existence and size checks below test this chosen path.
        if (resource.getZNote().getZNoteTypeTemplate().getType().equals("note/image")) {
            resPath = resource.getPreviewPath();
        } else {
            resPath = resource.getPath();
        }
        if (TextUtils.isEmpty(resPath)) {
            Log.d("SyncManager", "Resource does not have a path");
            handler.resume(capsule, false);
            return;
        }

        // This checks getPath() and not resPath, so an image whose main path is a native URL is
        // skipped even if its preview exists locally.
        if (URLUtil.isNativeURLValidCheck(resource.getPath())) {
            Log.d("SyncManager", "Resource is from alien cloud and not yet downloaded");
            handler.resume(capsule, false);
            return;
        }

        if (TextUtils.isEmpty(resource.getMimeType())) {
            Log.d("SyncManager", "Resource does not have a mime Type");
            handler.resume(capsule, false);
            return;
        }
        if (!(new File(resPath).exists())) {
            Log.d("SyncManager", "Resource  is not in the path");
            handler.resume(capsule, false);
            return;
        }
        // An oversized file is skipped quietly (resume false) and is not marked as an error, so it
        // does not fail the sync run.
        if (!FileCardUtils.isValidFileSize(new File(resPath))) {
            Log.d("SyncManager", "Resource exceeds greater than allowed size: 30");
            handler.resume(capsule, false);
            return;
        }
        String name = resource.getFileName();
        if (TextUtils.isEmpty(name)) {
            // With no stored file name, one is built from the name and an extension taken from the
            // MIME type, for example "photo" and image/png give "photo.<ext>".
            name = resource.getName() + "." + ZResource.getExtension(resource.getMimeType());
        }
        // The JSON is built by string concatenation. The name is only passed through
        // getValidFileName and is not JSON-escaped. isfile is true only for "note/file" notes.
        String pObj = "{\"name\":\"" + CommonUtils.getValidFileName(name) + "\",\"isfile\":"
                + resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")
                + "}";
        RequestBody file = RequestBody.a(MediaType.a(resource.getMimeType()), new File(resPath));
        RequestBody body = RequestBody.a(MediaType.a("text/json"), pObj);

        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("JSONString", body);
        // This key injects the multipart filename into the part's Content-Disposition header. The
        // name must match the one sent in the JSON part.
        maps.put("attachment\"; filename=\"" + CommonUtils.getValidFileName(name), file);
        b_2<APIResourceResponse> call = RestClient.cloud(capsule.getUrlPrefix(), capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken()).createResource(resource.getZNote().getZNotebook().getRemoteId(),
                resource.getZNote().getRemoteId(),
                maps, accountUtil.getAuthToken(),
                UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APIResourceResponse>(context) {
            @Override
            public void success(APIResourceResponse response, Headers headers) {
                if (!canWrite()) {
                    return;
                }
                if (response != null) {
                    // 201 Created is the only success code. Status 19 plus the remote id ends the
                    // pending create, so a later run stops at the remote id check above.
                    if (response.getCode() == 201) {
                        resource.setConstructiveSyncStatus(19);
                        resource.setRemoteId(response.getResource_id());
                        // When the server reports a different format, the MIME type from the file
                        // extension wins. The server's value is used, and logged, only when the
                        // extension gives none.
                        if(!response.getFormat().equals(resource.getMimeType())){
                            String mimeType = ZResource.getMimeTypeForExtension(FileCardUtils.getExtensionFromPath(resource.getPath()), "createResource");
                            if(!TextUtils.isEmpty(mimeType)){
                                resource.setMimeType(mimeType);
                            }else {
                                resource.setMimeType(response.getFormat());
                                Analytics.logEvent("SYNC_RESOURCE", "FILE_MIME_TYPE_SERVER", response.getFormat());
                            }
                        }
                        // The version is set to "2.0" only when this is the only resource with
                        // this name in the note.
                        if (noteDataHelper.getResourceCountForName(resource.getName(), resource.getZNote().getId().longValue()) == 1) {
                            resource.setVersion("2.0");
                        }
                        noteDataHelper.saveResource(resource);
                        // The note is marked with status 4, and a 305 capsule is queued for it.
                        // This keeps the note in step with its new resource.
                        resource.getZNote().setConstructiveSyncStatus(4);
                        noteDataHelper.saveNote(resource.getZNote());
                        ZSyncCapsule zs = syncCapsuleHelper.getSyncCapsule(305, resource.getZNote().getId().longValue(), 5);
                        handler.addNewSyncItem(zs, 2);
                        handler.resume(capsule, true);
                    } else {
                        // A non-201 success puts the status back to 2 so the create is tried
                        // again.
                        resource.setConstructiveSyncStatus(2);
                        noteDataHelper.saveResource(resource);
                        handler.resumeWithFailure(capsule);
                    }
                }
            }

            @Override
            public void failure(APIError err) {
                // 1701 is handled only for "note/file" notes. For any other type this branch does
                // nothing, so the handler is never told and the capsule is not resumed.
                if (err.getCode() == 1701) {
                    if(resource.getZNote().getZNoteTypeTemplate().getType().equals("note/file")){
                        UserPreferences.getInstance().saveSpaceNotAvailableInDocs(false);
                        resource.getZNote().setDirty(true);
                        resource.getZNote().setStatus(1701);
                        resource.getZNote().setErrorMsg("Space Not available in docs");
                        noteDataHelper.saveNote(resource.getZNote());
                        Analytics.logEvent("SYNC","SYNC","SPACE_NOT_AVAILABLE");
                        handler.resume(capsule, false);
                    }
                } else if (err.getCode() == 1050) {
                    Log.d("SyncManager", "Create Resource pending for trashed notecard, Hence restoring the card.");
                    // 1050 queues a 502 capsule for the note, then another 401 create for this
                    // resource. The restore must run first for the retry to work, which is why the
                    // two use different second arguments (2 then 1).
                    ZSyncCapsule unTrashNote = syncCapsuleHelper.getSyncCapsule(502, resource.getZNote().getId().longValue(), 5);
                    handler.addNewSyncItem(unTrashNote, 2);

                    ZSyncCapsule createResourceSync = syncCapsuleHelper.getSyncCapsule(401, resource.getId().longValue(), 5);
                    handler.addNewSyncItem(createResourceSync, 1);
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1051 || err.getCode() == 1081 || err.getCode() == 1080) {
                    Log.d("SyncManager", "Notecard Deleted, Hence create resource is ignored.");
                    // The note is gone on the server, so the create is dropped. Status 19 stops
                    // retries before the local note is removed.
                    resource.setConstructiveSyncStatus(19);
                    noteDataHelper.saveResource(resource);
                    noteDataHelper.removeNote(resource.getZNote());
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1042) {
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1045) {
                    // parent is deleted
                    noteDataHelper.removeNotebook(resource.getZNote().getZNotebook());
                    // clearing the resource's sync status
                    resource.setConstructiveSyncStatus(19);
                    noteDataHelper.saveResource(resource);
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1044) {
                    //parent is inactive
                    //So move the note(with error and mark the parent as deleted) & its resources - create a sync item to move the note and retry
                    noteDataHelper.markNotebookDeleted(resource.getZNote().getZNotebook());

                    // Before any requeue, the note is moved into the default notebook, because the
                    // notebook was marked deleted just above.
                    noteDataHelper.moveNoteCard(resource.getZNote(), noteDataHelper.getDefaultNoteBook());
                    resource.getZNote().setErrorMsg("Moved, coz parent is inactive");
                    noteDataHelper.saveNote(resource.getZNote());

                    ZSyncCapsule zs = syncCapsuleHelper.getSyncCapsule(314, resource.getId().longValue(), 5);
                    handler.addNewSyncItem(zs, 2);

                    // The message is expected to look like "text - id". When the part after the
                    // first '-' equals the default notebook's remote id, a 600 capsule is queued
                    // so that notebook syncs before the create is retried. A message with no '-'
                    // skips this step.
                    String[] strings = err.getMessage().split("-");
                    if(strings.length>1){
                        if(noteDataHelper.getDefaultNoteBook().getRemoteId().equals(strings[1].trim())){
                            ZSyncCapsule syncNotebook = syncCapsuleHelper.getSyncCapsule(600, -1L, 5);
                            handler.addNewSyncItem(syncNotebook, 2);
                        }
                    }

                    //create a sync item to create the resource
                    ZSyncCapsule createResourceSync = syncCapsuleHelper.getSyncCapsule(401, resource.getId().longValue(), 5);
                    handler.addNewSyncItem(createResourceSync, 2);

                    handler.resume(capsule, false);
                } else if (err.getCode() == 1064) {
                    //marking the parent note deleted
                    noteDataHelper.markNoteDeleted(resource.getZNote());

                    // clearing the resource's sync status
                    resource.setConstructiveSyncStatus(19);
                    noteDataHelper.saveResource(resource);
                    handler.resume(capsule, false);
                } else {
                    failureHandle(err, capsule, handler);
                }
            }

            @Override
            public void onFailure(b_2<APIResourceResponse> call, Throwable t) {
                // On a transport failure the status goes back to 2 so the resource can be uploaded
                // again later.
                resource.setConstructiveSyncStatus(2);
                noteDataHelper.saveResource(resource);
                errorHandle(t, capsule, handler);
            }
        });
    }



    /** GET a page of notes in a collection, starting at the capsule's start index, and save them locally. */
    public void getNotesInCollection(final ZSyncCapsule capsule, final SyncHandler handler) {
        // The leading '-' is part of the requested field list, presumably a descending sort on
        // last modified time. Page size is fixed at 10 from capsule.getStartIndex().
        final String noteCardReturnedParams = "-Notecard.LastModifiedTime";
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(capsule.getModelId());
        if (noteGroup == null) {
            Log.d("SyncManager", "ZNoteGroup is null");
            handler.markError(capsule);
            return;
        }
        noteDataHelper.refreshNoteGroup(noteGroup);

        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "ZNoteGroup ID is empty");
            handler.markError(capsule);
            return;
        }

        if (noteGroup.getZNotebook() == null) {
            Log.d("SyncManager", "ZNotebook is null");
            handler.markError(capsule);
            return;
        }
        noteDataHelper.refreshNotebook(noteGroup.getZNotebook());

        if (TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook ID is empty");
            handler.markError(capsule);
            return;
        }

        final b_2<APINoteCardResponse> apiJSONResponse = RestClient.cloud(capsule.getUrlPrefix(), capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken()).getNotesInCollection(noteGroup.getZNotebook().getRemoteId()
                , noteGroup.getRemoteId()
                , 10, noteCardReturnedParams,
                capsule.getStartIndex(),
                true,
                accountUtil.getAuthToken(),
                UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(apiJSONResponse);
        apiJSONResponse.a(new APICallback<APINoteCardResponse>(context) {
            @Override
            public void success(final APINoteCardResponse response, final Headers header) {
                if (!canWrite()) {
                    return;
                }
                if (response != null && response.getCode() == 200) {
                    List<Long> noteIdList = new ArrayList<>();
                    if (response.getApiNoteCards() != null) {
                        // Each card updates the existing local note with the same remote id, or
                        // creates a new one. A 321 capsule is queued only for new notes that
                        // report a reminder.
                        for (APINoteCard note : response.getApiNoteCards()) {

                            ZNote localNote = noteDataHelper.getNoteForRemoteId(note.getId());
                            if (localNote != null) {
                                noteDataHelper.copy(localNote, note);
                            } else {
                                localNote = noteDataHelper.createNote(note, true);
                                if (note.isReminder_available()) {
                                    ZSyncCapsule zSyncCapsule = syncCapsuleHelper.getSyncCapsule(321, localNote.getId().longValue(), 1);
                                    handler.addNewSyncItem(zSyncCapsule, 1);
                                }
                            }
                            boolean isImageToBePreViewed = false;
                            if (note.getEmbed_resources() != null) {
                                // count numbers only the resources that are new locally, starting
                                // at 1, so the order they are given skips any already stored.
                                int count = 0;
                                for (int i = 0; i < note.getEmbed_resources().length; i++) {
                                    APIResourceResponse res = note.getEmbed_resources()[i];
                                    ZResource resource = noteDataHelper.getResourceForRemoteId(res.getResource_id());
                                    if (resource == null) {
                                        count++;
                                        res.setOrder(count);
                                        resource = noteDataHelper.createResource(res, localNote);
                                        // A 403 preview fetch is queued only for the first new
                                        // image in each note, to cap preview downloads per note.
                                        if (ZResource.isImage(resource.getMimeType()) && !isImageToBePreViewed) {
                                            isImageToBePreViewed = true;
                                            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                            zSyncCapsule.setSyncType(403);
                                            zSyncCapsule.setSyncObject(resource);
                                            zSyncCapsule.setModelId(resource.getId());
                                            handler.addNewSyncItem(zSyncCapsule, 1);
                                            //Get only first(initial) image for preview
                                        }
                                    }
                                }
                            }

                            // Refreshes so the template and id are read back from storage after
                            // the copy or create.
                            noteDataHelper.refreshNote(localNote);
                            noteIdList.add(localNote.getId());
                            if(localNote.getZNoteTypeTemplate().getType().equals("note/bookmark")){
                                // For bookmark notes the description is parsed as HTML. When that
                                // yields content, it is written to the note's content and the URL
                                // becomes the short content. A 318 capsule is queued whenever the
                                // server flags smart content, whether or not the parsing worked.
                                ZSmartContentBase smartContentBase = new BookmarkUtils().getSmartContentBaseFromHTML(note.getDescription());
                                if(smartContentBase != null){
                                    String smartContentBaseJson = new BookmarkUtils().getJsonFromBookmarkSmartContent(smartContentBase);
                                    new BookmarkUtils().writeBookmarkContent(CloudBroker.this.context, localNote, smartContentBaseJson);
                                    localNote.setShortContent(smartContentBase.getUrl());
                                    noteDataHelper.saveNote(localNote);
                                }
                                if(note.isIs_smartcontent_available()){
                                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                    zSyncCapsule.setSyncType(318);
                                    zSyncCapsule.setModelId(localNote.getId());
                                    handler.addNewSyncItem(zSyncCapsule, 2);
                                }
                            }
                        }
                    }
                    // The list holds the local ids of every note on this page, in response order,
                    // and is empty when the response had no cards.
                    capsule.setSyncObject(noteIdList);
                    capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(noteIdList, "FETCH", "COLLECTION"));
                    handler.resume(capsule, true);
                }
            }

            @Override
            public void failure(APIError err) {
                // A deleted collection is removed locally. A trashed one (1066) is kept but is
                // marked deleted along with each of its notes.
                if (err.getCode() == 1049
                        || err.getCode() == 1082) {
                    Log.d("Notes", "This Collection is deleted and marked with the same status");
                    noteDataHelper.removeNoteGroup(noteGroup);
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1066) {
                    Log.d("Notes", "This Collection is trashed and marked with the same status");
                    noteDataHelper.markNoteGroupDeleted(noteGroup);
                    for (ZNote note : noteGroup.getNotes()){
                        noteDataHelper.markNoteDeleted(note);
                    }
                    handler.resume(capsule, false);
                } else if (err.getCode() == 1067) {
                    handler.resume(capsule, false);
                } else {
                    failureHandle(err, capsule, handler);
                }
            }

            @Override
            public void onFailure(b_2<APINoteCardResponse> call, Throwable t) {
                errorHandle(t, capsule, handler);
            }
        });
    }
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
    public void getSyncItems(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // An empty registration id is replaced with "default" only in the JSON body; the header
        // argument still reads the stored value, which may be empty.
        String regstrationId = UserPreferences.getInstance().getSyncRegistrationId();
        if (TextUtils.isEmpty(regstrationId)) {
            regstrationId = "default";
        }
        // The body is built by string concatenation, so the registration id is inserted as is
        // without JSON escaping.
        String body = "{\"last_event_time\":" + UserPreferences.getInstance().getLastSyncTime() +
                ",\"registration_id\":\"" + regstrationId + "\"}";
        // Robot-triggered syncs are dropped when the previous start was under 5000 ms ago, in
        // either direction, so a clock moved backwards also counts as too quick; user-triggered
        // syncs always go ahead.
        if (syncItem.getRobot()) {
            long diff = Math.abs(UserPreferences.getInstance().getLastSyncStartTime() - new Date().getTime());
            if (Math.abs(UserPreferences.getInstance().getLastSyncStartTime() - new Date().getTime()) < 5000) {  // 5 seconds
                Log.d("SyncManager", "Too Quick to start sync: " + diff);
                syncHandler.resume(syncItem, false);
                return;
            }
        }
        // The start time is saved before the request is sent, so the throttle above also covers a
        // request that is still in flight.
        UserPreferences.getInstance().saveLastSyncStartTime(new Date().getTime());
        syncItem.setCloudSyncPacket(syncCapsuleHelper.getDownloadStartedPacket("", "START", "SYNC"));
        syncHandler.notify(syncItem);
        b_2<APISyncItemsResponse> call = RestClient.cloud(syncItem.getUrlPrefix(),
                syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getSyncItems(accountUtil.getAuthToken(), body, UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APISyncItemsResponse>(context) {
            @Override
            public void onFailure(b_2<APISyncItemsResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void success(APISyncItemsResponse response, Headers headers) {
                // Once writing is not allowed, the response is ignored and the sync handler is
                // never resumed for this item.
                if (!CloudBroker.this.canWrite()) {
                    return;
                }
                // A null response resumes nothing, leaving the item pending.
                if (response != null) {
                    if (response.getCode() == 200) {
                        UserPreferences.getInstance().saveSyncEnabled(true);
                        // Error 1001 is stored when the server rejects sync for this reason; the
                        // first 200 afterwards clears it and sends a separate EMAIL_VERIFIED
                        // notification.
                        if (UserPreferences.getInstance().getSyncErrorCode() == 1001) {
                            UserPreferences.getInstance().saveSyncErrorCode(0);
                            ZSyncCapsule capsule = new ZSyncCapsule();
                            capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "EMAIL_VERIFIED", "USER"));
                            syncHandler.notify(capsule);
                        }
                        if (response.getCloudSyncItemses() != null) {
                            // A non-empty batch queues a follow-up sync item of type 901 with
                            // priority 2 so further changes are pulled after this batch.
                            if (response.getCloudSyncItemses().length != 0) {
                                syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(901, 5), 2);
                            }
                            // The helper is created lazily on first use and then reused for later
                            // responses.
                            if (cloudBrokerHelper == null) {
                                cloudBrokerHelper = new CloudBrokerHelper(CloudBroker.this.context, noteDataHelper, syncCapsuleHelper);
                            }
                            List<CloudSyncPacket> syncPackets = cloudBrokerHelper.optimizeSyncPackets(response.getCloudSyncItemses());
                            for (CloudSyncPacket syncPacket : syncPackets) {
                                // Packets without an operation name are skipped rather than
                                // failing the whole batch.
                                if (TextUtils.isEmpty(syncPacket.getOperationName())) {
                                    Log.i("SyncManager", "No Operation name");
                                    continue;
                                }
                                cloudBrokerHelper.getSyncCapsuleForOperationType(syncPacket, syncHandler);
                            }
                            // A last sync time of 0 in the response keeps the previous cursor, so
                            // the next request resends the old last_event_time.
                            if (response.getLastSyncTime() != 0) {
                                UserPreferences.getInstance().saveLastSyncTime(response.getLastSyncTime());
                            }
                            // The display time is updated even when the batch is empty, but only
                            // when the items array is present.
                            UserPreferences.getInstance().saveLastSyncTimeToShow(new Date().getTime());
                        }
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                // Errors 1102 and 1022 queue a non-robot item of type 606 and end this sync
                // without success.
                if (error.getCode() == 1102 || error.getCode() == 1022) {
                    ZSyncCapsule capsule = new ZSyncCapsule();
                    capsule.setSyncType(606);
                    capsule.setRobot(false);
                    syncHandler.addNewSyncItem(capsule, 2);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1001) {
                    // Error 1001 is remembered so a later successful sync can announce the change;
                    // this attempt is resumed as unsuccessful.
                    UserPreferences.getInstance().saveSyncErrorCode(1001);
                    syncHandler.resume(syncItem, false);
                } else {
                    CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                }
            }
        });
    }



    public void getTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        int limit = 50;
        // A stored offset of -1 is read as the first page, offset 0; pages are requested 50 items
        // at a time.
        int offset = UserPreferences.getInstance().getTrashOffset() == -1 ? 0 : UserPreferences.getInstance().getTrashOffset();
        b_2<APITrashResponse> call = RestClient.cloud(syncItem.getUrlPrefix(),
                syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getTrash(accountUtil.getAuthToken(), limit, offset, UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APITrashResponse>(context) {
            @Override
            public void onFailure(b_2<APITrashResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void success(APITrashResponse response, Headers headers) {
                if (!CloudBroker.this.canWrite()) {
                    return;
                }
                if (response != null) {
                    if (response.getCode() == 200) {
                        ZNotebook notebook;
                        List<Long> baseUnifiedIds = new ArrayList<>();
                        List<Long> notebookIds = new ArrayList<>();
                        List<Long> groupAndNoteIds = new ArrayList<>();
                        if (response.getApiNoteBooks() != null) {
                            for (APINoteBook apiNoteBook : response.getApiNoteBooks()) {
                                notebook = noteDataHelper.getNoteBookForRemoteId(apiNoteBook.getId());
                                if (notebook == null) {
                                    notebook = noteDataHelper.createNotebook(apiNoteBook);
                                    // A notebook first seen through the trash listing is created
                                    // locally and marked trashed before saving.
                                    notebook.setTrashed(true);
                                    noteDataHelper.saveNoteBook(notebook);
                                } else {
                                    noteDataHelper.copy(notebook, apiNoteBook);
                                }
                                notebookIds.add(notebook.getId());
                            }
                        }

                        if (response.getNoteCards() != null) {
                            ZNote note;
                            for (APINoteCard apiNoteCard : response.getNoteCards()) {
                                if (apiNoteCard.isCollection()) {
                                    ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForRemoteId(apiNoteCard.getCollection_id());
                                    if (noteGroup == null) {
                                        // A collection unknown locally is created as trashed and a
                                        // type 509 item is queued for it.
                                        noteGroup = noteDataHelper.createTrashedNoteGroup(apiNoteCard);
                                        ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                        syncCapsule.setSyncType(509);
                                        syncCapsule.setSyncObject(noteGroup);
                                        syncCapsule.setModelId(noteGroup.getId());
                                        syncHandler.addNewSyncItem(syncCapsule, 2);
                                    } else {
                                        // A known collection is marked deleted together with each
                                        // of its notes.
                                        noteDataHelper.markNoteGroupDeleted(noteGroup);
                                        for (ZNote zNote : noteGroup.getNotes()) {
                                            noteDataHelper.markNoteDeleted(zNote);
                                        }
                                    }
                                    groupAndNoteIds.add(noteGroup.getId());
                                } else {
                                    note = noteDataHelper.getNoteForRemoteId(apiNoteCard.getId());
                                    ZNotebook temp = noteDataHelper.getNoteBookForRemoteId(apiNoteCard.getNotebook_id());
                                    // When the note's notebook is missing locally, a placeholder
                                    // notebook is created from its remote id and a type 107 item
                                    // is queued to fill it in.
                                    if (temp == null) {
                                        // Unable to get notebook
                                        notebook = noteDataHelper.createNotebook(apiNoteCard.getNotebook_id());
                                        ZSyncCapsule syncCapsule = syncCapsuleHelper.getSyncCapsule(107,
                                                notebook.getId(), 5);
                                        syncHandler.addNewSyncItem(syncCapsule, 2);

                                    }
                                    if (note == null) {
                                        note = noteDataHelper.createTrashedNote(apiNoteCard);
                                    } else {
                                        // The trashed flag is forced on the API card before
                                        // copying, so an existing local note always ends up
                                        // trashed.
                                        apiNoteCard.setIs_trashed(true);
                                        noteDataHelper.copy(note, apiNoteCard);
                                    }
                                    // Bookmark notes rebuild their smart content from the HTML
                                    // description, and the URL becomes the short content.
                                    if (note.getZNoteTypeTemplate().getType().equals("note/bookmark")) {
                                        ZSmartContentBase base = new BookmarkUtils().getSmartContentBaseFromHTML(apiNoteCard.getDescription());
                                        String jsonContent = new BookmarkUtils().getJsonFromBookmarkSmartContent(base);
                                        new BookmarkUtils().writeBookmarkContent(CloudBroker.this.context, note, jsonContent);
                                        note.setShortContent(base.getUrl());
                                        noteDataHelper.saveNote(note);
                                    }
                                    // A note inside a group contributes the group's id rather than
                                    // its own, so the same group id can appear more than once.
                                    if (note.getZNoteGroup() != null) {
                                        groupAndNoteIds.add(note.getZNoteGroup().getId());
                                    }
                                    boolean isThumbdownloaded = false;
                                    if (apiNoteCard.getEmbed_resources() != null) {
                                        ZResource resource;
                                        int order = 0;
                                        for (int i = 0; i < apiNoteCard.getEmbed_resources().length; i++) {
                                            APIResourceResponse embeded = apiNoteCard.getEmbed_resources()[i];
                                            ZResource temp1 = noteDataHelper.getResourceForRemoteId(embeded.getResource_id());
                                            // Only resources not already stored locally are
                                            // created; order counts just those new ones, starting
                                            // at 1.
                                            if (temp1 == null) {
                                                order++;
                                                embeded.setOrder(order);
                                                resource = noteDataHelper.createResource(embeded, note);
                                                if (ZResource.isImage(resource.getMimeType())) {
                                                    // At most one thumbnail download, type 403, is
                                                    // queued per note: for the first new image resource.
                                                    if (!isThumbdownloaded) {
                                                        isThumbdownloaded = true;
                                                        ZSyncCapsule syncCapsule = new ZSyncCapsule();
                                                        syncCapsule.setSyncType(403);
                                                        syncCapsule.setSyncObject(resource);
                                                        syncCapsule.setModelId(resource.getId());
                                                        syncHandler.addNewSyncItem(syncCapsule, 2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // -999 separates the notebook ids from the group and note ids
                        baseUnifiedIds.addAll(notebookIds);
                        baseUnifiedIds.add(-999l);
                        baseUnifiedIds.addAll(groupAndNoteIds);

                        // The saved offset is the count of items handled in this page only, not a
                        // running total, so the next fetch starts from that count rather than
                        // advancing past earlier pages.
                        UserPreferences.getInstance().saveTrashOffset(notebookIds.size() + groupAndNoteIds.size());

                        syncItem.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(baseUnifiedIds, "FETCH", "TRASH"));
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                CloudBroker.this.failureHandle(error, syncItem, syncHandler);
            }
        });
    }



    public void deleteNoteFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        // A note that no longer exists locally ends the item without marking an error, unlike a
        // missing notebook.
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.resume(syncItem, false);
            return;
        }
        // Without a remote id the server cannot be asked to delete, so the item is marked as an
        // error.
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.d("SyncManager", "Trash Item ID is empty - Note");
            syncHandler.markError(syncItem);
            return;
        }
        DeleteRestoreCallback deleteRestoreCallback = new DeleteRestoreCallback() {
            @Override
            public void onDone(int type, Object object) {
                switch (type) {
                    case 1:
                        APIError error = (APIError) object;
                        if (error == null) {
                            syncHandler.resumeWithFailure(syncItem);

                        } else if (error.getCode() == 1051 || error.getCode() == 1065) {
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);

                        } else if (error.getCode() == 1096) {
                            Log.d("SyncManager", "Active notecard on wrong place(trash), restoring...");
                            note.setDestructiveSyncStatus(19);
                            noteDataHelper.saveNote(note);
                            noteDataHelper.putBackNote(note, false);
                            syncHandler.resume(syncItem, false);

                        } else if (error.getCode() == 1085) {
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);

                        } else {
                            note.setErrorMsg(error.getMessage());
                            noteDataHelper.saveNote(note);
                            CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                        }
                        break;

                    // Only a 200 response removes the local copy and counts as success.
                    case -1:
                        noteDataHelper.removeNote(note);
                        syncHandler.resume(syncItem, true);
                        break;

                    case 0:
                        Throwable throwable = (Throwable) object;
                        // The stack trace is saved on the note so the failure reason stays with
                        // it.
                        note.setErrorMsg(getStackTrace(throwable));
                        noteDataHelper.saveNote(note);
                        errorHandle(throwable, syncItem, syncHandler);
                        break;

                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        deleteFromTrash(note.getRemoteId(), deleteRestoreCallback, syncItem);
    }



    public void deleteNotebookFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNotebook notebook = noteDataHelper.getNoteBookForId(syncItem.getModelId());
        // A missing notebook is marked as an error, whereas missing notes and groups are simply
        // resumed.
        if (notebook == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(notebook.getRemoteId())) {
            Log.d("SyncManager", "Trash Item ID is empty - Notebook");
            syncHandler.markError(syncItem);
            return;
        }
        DeleteRestoreCallback deleteRestoreCallback = new DeleteRestoreCallback() {
            @Override
            public void onDone(int type, Object object) {
                switch (type) {
                    case 1:
                        APIError error = (APIError) object;
                        if (error == null) {
                            syncHandler.resumeWithFailure(syncItem);
                        } else if (error.getCode() == 1045) {
                            noteDataHelper.removeNotebook(notebook);
                            syncHandler.resume(syncItem, false);
                        } else if (error.getCode() == 1085) {
                            noteDataHelper.removeNotebook(notebook);
                            syncHandler.resume(syncItem, false);
                        } else if (error.getCode() == 1095) {
                            notebook.setTrashed(false);
                            notebook.setRemoved(false);
                            noteDataHelper.saveNoteBook(notebook);
                            syncHandler.resume(syncItem, false);
                        } else {
                            notebook.setErrorMsg(error.getMessage());
                            noteDataHelper.saveNoteBook(notebook);
                            CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                        }
                        break;

                    case -1:
                        noteDataHelper.removeNotebook(notebook);
                        syncHandler.resume(syncItem, true);
                        break;

                    case 0:
                        Throwable throwable = (Throwable) object;
                        notebook.setErrorMsg(getStackTrace(throwable));
                        noteDataHelper.saveNoteBook(notebook);
                        errorHandle(throwable, syncItem, syncHandler);
                        break;

                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        deleteFromTrash(notebook.getRemoteId(), deleteRestoreCallback, syncItem);
    }



    public void deleteNoteGroupFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        // A missing group ends the item without marking an error.
        if (noteGroup == null) {
            Log.d("SyncManager", "ZNoteGroup is null");
            syncHandler.resume(syncItem, false);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "Trash Item ID is empty - Notegroup");
            syncHandler.markError(syncItem);
            return;
        }
        DeleteRestoreCallback deleteRestoreCallback = new DeleteRestoreCallback() {
            @Override
            public void onDone(int type, Object object) {
                switch (type) {
                    case 1:
                        APIError error = (APIError) object;
                        if (error == null) {
                            syncHandler.resumeWithFailure(syncItem);
                        } else if (error.getCode() == 1049) {
                            noteDataHelper.removeNoteGroup(noteGroup);
                            syncHandler.resume(syncItem, false);
                        } else if (error.getCode() == 1085) {
                            noteDataHelper.removeNoteGroup(noteGroup);
                            syncHandler.resume(syncItem, false);
                        } else {
                            noteGroup.setErrorMsg(error.getMessage());
                            noteDataHelper.saveNoteGroup(noteGroup);
                            CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                        }
                        break;

                    case -1:
                        noteDataHelper.removeNoteGroup(noteGroup);
                        syncHandler.resume(syncItem, true);
                        break;

                    case 0:
                        Throwable throwable = (Throwable) object;
                        noteGroup.setErrorMsg(getStackTrace(throwable));
                        noteDataHelper.saveNoteGroup(noteGroup);
                        errorHandle(throwable, syncItem, syncHandler);
                        break;

                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        deleteFromTrash(noteGroup.getRemoteId(), deleteRestoreCallback, syncItem);
    }



    // Result codes: -1 success, -2 unexpected response code, 0 call error, 1 API failure
    private void deleteFromTrash(String id, final DeleteRestoreCallback callback, ZSyncCapsule syncCapsule) {
        b_2<APIJSONResponse> call = RestClient.cloud(syncCapsule.getUrlPrefix(),
                syncCapsule.getBaseDomain(), syncCapsule.isPfx(), syncCapsule.getoAuthToken())
                .deleteFromTrash(id, accountUtil.getAuthToken(),
                        UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APIJSONResponse>(context) {
            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                callback.onDone(0, t);
            }

            @Override
            public void success(APIJSONResponse response, Headers headers) {
                // If writing is not allowed the callback is never called, so the waiting item is
                // not resumed.
                if (!CloudBroker.this.canWrite()) {
                    return;
                }
                // A null response also skips the callback.
                if (response != null) {
                    if (response.getCode() == 200) {
                        callback.onDone(-1, null);
                    } else {
                        callback.onDone(-2, null);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                callback.onDone(1, error);
            }
        });
    }



    /**
     * The type argument holds the result codes of deleteFromTrash; the object is an APIError for
     * 1, a Throwable for 0, and null otherwise.
     */
    public interface DeleteRestoreCallback {
        void onDone(int type, Object object);
    }
    public void restoreNoteFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(note.getRemoteId())) {
            Log.d("SyncManager", "Trash Item ID is empty");
            syncHandler.markError(syncItem);
            return;
        }
        // Translates the shared restore result codes into note-specific local updates and
        // follow-up sync items.
        DeleteRestoreCallback callback = new DeleteRestoreCallback() {
            @Override
            public void onDone(int responseCode, Object obj) {
                switch (responseCode) {
                    case -1:
                        // Status 19 is set on every path that treats the note as restored on the
                        // server, including the already-restored error below.
                        note.setDestructiveSyncStatus(19);
                        noteDataHelper.saveNote(note);
                        // Bookmarks queue sync type 318 and do not resume this item here; other
                        // notes queue 309 and resume at once.
                        if (note.getZNoteTypeTemplate().getType().equals("note/bookmark")) {
                            ZSyncCapsule capsule = new ZSyncCapsule();
                            capsule.setSyncType(318);
                            capsule.setModelId(note.getId());
                            capsule.setSyncObject(note);
                            syncHandler.addNewSyncItem(capsule, 2);
                        } else {
                            ZSyncCapsule capsule = new ZSyncCapsule();
                            capsule.setSyncType(309);
                            capsule.setModelId(note.getId());
                            capsule.setSyncObject(note);
                            syncHandler.addNewSyncItem(capsule, 2);
                            syncHandler.resume(syncItem, true);
                        }

                        break;
                    case 0:
                        // The stack trace is stored on the note before the generic error handling,
                        // so the failure stays visible on the local record.
                        note.setErrorMsg(getStackTrace((Throwable) obj));
                        noteDataHelper.saveNote(note);
                        errorHandle((Throwable) obj, syncItem, syncHandler);
                        break;
                    case 1:
                        APIError apiError = (APIError) obj;
                        // A failure without an APIError cannot be classified, so the item is
                        // retried as a plain failure.
                        if (apiError == null) {
                            syncHandler.resumeWithFailure(syncItem);
                        } else if (apiError.getCode() == 1051) {
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1085) {
                            noteDataHelper.removeNote(note);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1096) {
                            //note already restored
                            Log.d("SyncManager", "Already Restored.");
                            // The server already holds the note as restored, so the local state is
                            // brought in line and the item is resumed without a success flag.
                            note.setDestructiveSyncStatus(19);
                            noteDataHelper.saveNote(note);
                            syncHandler.resume(syncItem, false);
                        } else {
                            note.setErrorMsg(apiError.getMessage());
                            noteDataHelper.saveNote(note);
                            failureHandle(apiError, syncItem, syncHandler);
                        }
                        break;
                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        restoreFromTrash(note.getRemoteId(), callback, syncItem);
    }



    public void restoreNotebookFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNotebook notebook = noteDataHelper.getNoteBookForId(syncItem.getModelId());
        if (notebook == null) {
            Log.d("SyncManager", "ZNotebook is null");
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(notebook.getRemoteId())) {
            Log.d("SyncManager", "Trash Item ID is empty");
            syncHandler.markError(syncItem);
            return;
        }
        // Same result handling as for notes, with notebook error codes 1045, 1085 and 1095.
        DeleteRestoreCallback callback = new DeleteRestoreCallback() {
            @Override
            public void onDone(int responseCode, Object obj) {
                switch (responseCode) {
                    case -1:
                        // After a restore a sync item of type 300 is queued for the notebook with
                        // priority argument 2.
                        notebook.setDestructiveSyncStatus(19);
                        noteDataHelper.saveNoteBook(notebook);
                        ZSyncCapsule capsule = new ZSyncCapsule();
                        capsule.setSyncType(300);
                        capsule.setModelId(notebook.getId());
                        capsule.setSyncObject(notebook);
                        syncHandler.addNewSyncItem(capsule, 2);
                        syncHandler.resume(syncItem, true);
                        break;
                    case 0:
                        notebook.setErrorMsg(getStackTrace((Throwable) obj));
                        noteDataHelper.saveNoteBook(notebook);
                        errorHandle((Throwable) obj, syncItem, syncHandler);
                        break;
                    case 1:
                        APIError apiError = (APIError) obj;
                        if (apiError == null) {
                            syncHandler.resumeWithFailure(syncItem);
                        } else if (apiError.getCode() == 1045) {
                            noteDataHelper.removeNotebook(notebook);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1085) {
                            noteDataHelper.removeNotebook(notebook);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1095) {
                            //notebook already restored
                            Log.d("SyncManager", "Already Restored.");
                            notebook.setDestructiveSyncStatus(19);
                            noteDataHelper.saveNoteBook(notebook);
                            syncHandler.resume(syncItem, false);
                        } else {
                            notebook.setErrorMsg(apiError.getMessage());
                            noteDataHelper.saveNoteBook(notebook);
                            failureHandle(apiError, syncItem, syncHandler);
                        }
                        break;
                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        restoreFromTrash(notebook.getRemoteId(), callback, syncItem);
    }



    public void restoreNoteGroupFromTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if (noteGroup == null) {
            Log.d("SyncManager", "ZNoteGroup is null");
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "Trash Item ID is empty");
            syncHandler.markError(syncItem);
            return;
        }
        // Same result handling as for notes, with note group error codes 1049, 1085 and 1097.
        DeleteRestoreCallback callback = new DeleteRestoreCallback() {
            @Override
            public void onDone(int responseCode, Object obj) {
                switch (responseCode) {
                    case -1:
                        noteGroup.setDestructiveSyncStatus(19);
                        noteDataHelper.saveNoteGroup(noteGroup);
                        ZSyncCapsule capsule = new ZSyncCapsule();
                        capsule.setSyncType(706);
                        capsule.setModelId(noteGroup.getId());
                        capsule.setSyncObject(noteGroup);
                        syncHandler.addNewSyncItem(capsule, 2);
                        // Besides the type 706 item, a type 711 capsule from the helper is queued
                        // with priority argument 1.
                        ZSyncCapsule syncCapsule = syncCapsuleHelper.getSyncCapsule(711, noteGroup.getId(), 1);
                        syncHandler.addNewSyncItem(syncCapsule, 1);
                        syncHandler.resume(syncItem, true);
                        break;
                    case 0:
                        noteGroup.setErrorMsg(getStackTrace((Throwable) obj));
                        noteDataHelper.saveNoteGroup(noteGroup);
                        errorHandle((Throwable) obj, syncItem, syncHandler);
                        break;
                    case 1:
                        APIError apiError = (APIError) obj;
                        if (apiError == null) {
                            syncHandler.resumeWithFailure(syncItem);
                        } else if (apiError.getCode() == 1049) {
                            noteDataHelper.removeNoteGroup(noteGroup);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1085) {
                            noteDataHelper.removeNoteGroup(noteGroup);
                            syncHandler.resume(syncItem, false);
                        } else if (apiError.getCode() == 1097) {
                            noteGroup.setDestructiveSyncStatus(19);
                            noteDataHelper.saveNoteGroup(noteGroup);
                            syncHandler.resume(syncItem, false);
                        } else {
                            noteGroup.setErrorMsg(apiError.getMessage());
                            noteDataHelper.saveNoteGroup(noteGroup);
                            failureHandle(apiError, syncItem, syncHandler);
                        }
                        break;
                    case -2:
                        syncHandler.resumeWithFailure(syncItem);
                        break;
                }
            }
        };
        restoreFromTrash(noteGroup.getRemoteId(), callback, syncItem);
    }



    private void restoreFromTrash(final String id, final DeleteRestoreCallback callback, final ZSyncCapsule capsule) {
        // The server takes the trash ids as a bracketed list, so a single id is sent as a
        // one-element array, for example "abc" becomes "[abc]".
        String trashId = "[" + id + "]";
        Call<APIJSONResponse> call = RestClient.cloud(capsule.getUrlPrefix(), capsule.getBaseDomain(), capsule.isPfx(), capsule.getoAuthToken())
                .restoreFromTrash(trashId, accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        // Callback codes used by the restore callers: -1 success, -2 non-200 reply, 0 transport
        // exception with the Throwable, 1 API error with the APIError (possibly null).
        call.enqueue(new APICallback<APIJSONResponse>(context) {
            @Override
            public void success(APIJSONResponse apiResponse, Headers headers) {
                // When canWrite() is false the result is dropped and no callback runs, so the sync
                // item is neither resumed nor failed here.
                if (!canWrite())
                    return;
                // A null response body also reaches no callback; only an explicit code decides
                // between -1 (success) and -2 (non-200 code).
                if (apiResponse != null) {
                    if (apiResponse.getCode() == 200) {
                        callback.onDone(-1, null);
                    } else {
                        callback.onDone(-2, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIJSONResponse> call, Throwable t) {
                callback.onDone(0, t);
            }

            @Override
            public void failure(APIError apiError) {
                callback.onDone(1, apiError);
            }
        });
    }



    public void emptyTrash(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // The request time is sent as the empty-trash cutoff, so without it the request cannot be
        // built and the item is marked as an error.
        if (syncItem.getAddedOn() == null) {
            Log.d("SyncManager", "Request time null");
            syncHandler.markError(syncItem);
            return;
        }
        Call<APIEmptyTrashResponse>  call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .emptyTrash(syncItem.getAddedOn().getTime(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.enqueue(new APICallback<APIEmptyTrashResponse>(context) {
            @Override
            public void success(APIEmptyTrashResponse emptyTrashResponse, Headers headers) {
                // A 200 reply resumes the item even when some entries failed to delete; those
                // failures are only counted in analytics.
                if(emptyTrashResponse.getCode() == 200){
                    syncHandler.resume(syncItem, true);
                    if(emptyTrashResponse.getFailures() != null && emptyTrashResponse.getFailures().length > 0){
                        // This local map hides the context field inside the callback; it only
                        // carries the failure count for the event.
                        HashMap<String, String> context = new HashMap<>();
                        context.put("count", String.valueOf(emptyTrashResponse.getFailures().length));
                        Analytics.logEvent("CloudBroker", "EmptyTrashFail", "Exception", context);
                    }
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }

            @Override
            public void onFailure(Call<APIEmptyTrashResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError apiError) {
                failureHandle(apiError, syncItem, syncHandler);
            }
        });
    }



    /**
     * Builds the user profile from local preferences and uploads it; needs a default notebook that
     * already has a remote id.
     */
    public void setUserProfile(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZNotebook defaultNotebook = noteDataHelper.getDefaultNoteBook();
        if (defaultNotebook == null) {
            Log.d("SyncManager", "Default Notebook null");
            syncHandler.markError(syncItem);
            return;
        }

        if (TextUtils.isEmpty(defaultNotebook.getRemoteId())) {
            Log.d("SyncManager", "Default Notebook remote id empty");
            syncHandler.markError(syncItem);
            return;
        }
        APIUserProfile userProfile = new APIUserProfile();
        APIUserProfileExtraSettings profileSettings = new APIUserProfileExtraSettings();
        // A stored color of 0 means no fixed color and is sent as "RANDOM"; any other value is
        // sent as a hex string.
        userProfile.setDefault_notecard_color(UserPreferences.getInstance().getDefaultNoteColor() == 0 ? "RANDOM" : ColorUtil.getColorAsHex(UserPreferences.getInstance().getDefaultNoteColor()));
        // Image grouping values other than 0 and 1 leave the setting unset.
        switch (UserPreferences.getInstance().getImageGroupingSetting()) {
            case 0:
                profileSettings.setImage_grouping("SINGLE");
                break;
            case 1:
                profileSettings.setImage_grouping("SEPARATE");
                break;
        }
        switch (UserPreferences.getInstance().getSortByUserPreference()){
            case 0:
                profileSettings.setSorting("Alphabet.Asc");
                break;
            case 1:
                profileSettings.setSorting("Alphabet.Desc");
                break;
            case 2:
                profileSettings.setSorting("LastModifiedTime.Asc");
                break;
            case 3:
                profileSettings.setSorting("LastModifiedTime.Desc");
                break;
            case 4:
                profileSettings.setSorting("CreatedTime.Asc");
                break;
            case 5:
                profileSettings.setSorting("CreatedTime.Desc");
                break;
            // Value 6 sends the stored sort string as is; it may be "custom", which is cleared
            // below.
            case 6:
                profileSettings.setSorting(UserPreferences.getInstance().getSortByUserPreferenceString());
                break;
            default:
                profileSettings.setSorting(null);
        }

        // Custom sorting is not sent to the server
        if("custom".equalsIgnoreCase(profileSettings.getSorting())){
            profileSettings.setSorting(null);
        }
        profileSettings.setSend_crash_reports(Boolean.toString(UserPreferences.getInstance().getPreferredSendCrashReports()));
        profileSettings.setEditor_font(UserPreferences.getInstance().getEditorFont());
        profileSettings.setShow_time_on_note(Boolean.toString(UserPreferences.getInstance().isShowTimeOnNote()));
        profileSettings.setSend_usage_reports(Boolean.toString(UserPreferences.getInstance().getPreferredSendUsageReports()));
        profileSettings.setShow_all_notes(Boolean.toString(UserPreferences.getInstance().isAllNotesVisible()));
        profileSettings.setShow_recent_notes_in_widgets(Boolean.toString(UserPreferences.getInstance().isShowRecentNotesInWidgets()));
        profileSettings.setAuto_phonelink_in_editor(Boolean.toString(UserPreferences.getInstance().isEnableHyperlink()));
        profileSettings.setSmart_parse(Boolean.toString(UserPreferences.getInstance().isEnableSmartness()));
        // The reminder email flag is sent as 1 or 0, unlike the other flags which are sent as
        // "true" or "false" strings.
        profileSettings.setReminder_email(UserPreferences.getInstance().isEnableNotifyViaEmail()?1:0);
        profileSettings.setContent_font_size(String.valueOf(UserPreferences.getInstance().getEditorFontSize()));

        // Without a cover on the default notebook the stored default cover id is sent instead.
        userProfile.setDefault_notebook_cover_image_id(defaultNotebook.getZCover() == null?UserPreferences.getInstance().getDefaultCoverIDAsString():defaultNotebook.getZCover().getRemoteId());
        userProfile.setDefault_notebook_id(defaultNotebook.getRemoteId());
        userProfile.setExtra_settings(profileSettings);

        MediaType mediaType = MediaType.parse("text/json");

        Gson gson = new Gson();
        String profileGSON = gson.toJson(userProfile);

        RequestBody body = RequestBody.create(mediaType, profileGSON);
        Call<APIUserProfileResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .setUserProfile(accountUtil.getAuthToken(), body, UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.enqueue(new APICallback<APIUserProfileResponse>(context) {
            @Override
            public void success(APIUserProfileResponse userProfileResponse, Headers headers) {
                if (userProfileResponse != null) {
                    if (userProfileResponse.getCode() == 200) {
                        // The synced flag is set only on a 200 reply; a null body leaves the item
                        // unresolved.
                        UserPreferences.getInstance().setUserProfileSynced(true);
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void failure(APIError apiError) {
                // For these two codes a sync item of type 600 is queued before this upload is
                // retried as a failure.
                if (apiError.getCode() == 1045 || apiError.getCode() == 1044) {
                    ZSyncCapsule capsule = new ZSyncCapsule();
                    capsule.setSyncType(600);
                    syncHandler.addNewSyncItem(capsule, 2);
                    syncHandler.resumeWithFailure(syncItem);
                } else {
                    failureHandle(apiError, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(Call<APIUserProfileResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }
        });
    }



    public void getUserAccountStatus(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {

        Call<APIUserAccountStatusResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getUserAccountStatus(accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        // This callback gets a null context, unlike the others, which pass the broker's context.
        call.enqueue(new APICallback<APIUserAccountStatusResponse>(null) {
            @Override
            public void onFailure(Call<APIUserAccountStatusResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError apiError) {
                failureHandle(apiError, syncItem, syncHandler);
            }

            @Override
            public void success(APIUserAccountStatusResponse userAccountStatusResponse, Headers headers) {
                if (userAccountStatusResponse.getCode() == 200) {
                    // An expiry time with an inactive account means the email is still
                    // unconfirmed.
                    if (userAccountStatusResponse.getUnconfirmed_user_expiry_time() != null && !userAccountStatusResponse.isAccount_active()) {
                        // -1 means no stored creation date, so the remaining time cannot be judged
                        // and verification is treated as expired.
                        if (UserPreferences.getInstance().getAccountCreatedDate() == -1) {
                            Log.d("Notes", "Account creation date is empty");
                            UserPreferences.getInstance().setEmailVerified(false);
                            ZSyncCapsule capsule = new ZSyncCapsule();
                            capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "EMAIL_VERIFICATION_EXPIRED", "USER"));
                            syncHandler.notify(capsule);
                        } else {
                            // Example: created 10 days ago, expiry in 5 days gives remainingDays 5
                            // and totalDays 15; since 12 > 10 a counter is set with limit 12 and
                            // start 10.
                            int remainingDays = DateUtils.getDayDifference1(new Date(), userAccountStatusResponse.getUnconfirmed_user_expiry_time());
                            int totalDays = DateUtils.getDayDifference1(new Date(UserPreferences.getInstance().getAccountCreatedDate()), userAccountStatusResponse.getUnconfirmed_user_expiry_time());
                            // The counter is only set while more than 3 days of the window remain;
                            // otherwise the expired notice is sent right away.
                            if (remainingDays > 0 && (totalDays - 3) > (totalDays - remainingDays)) {
                                AndroidUtil util = new AndroidUtil(CloudBroker.this.context);
                                // 86400000 ms is one day, so the counter steps once per day.
                                util.addCounter("EMAIL_VERIFICATION_EXPIRY", totalDays - 3, true, totalDays - remainingDays, 86400000, true);
                            } else {
                                UserPreferences.getInstance().setEmailVerified(false);
                                ZSyncCapsule capsule = new ZSyncCapsule();
                                capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "EMAIL_VERIFICATION_EXPIRED", "USER"));
                                syncHandler.notify(capsule);
                            }
                        }

                    } else if (userAccountStatusResponse.isAccount_active()) {
                        // An active account clears both verification counters, including the one
                        // stored under the key "EMAIL_VERFICATION_UI_SKIP".
                        new AndroidUtil(CloudBroker.this.context).disableCounter("EMAIL_VERIFICATION_EXPIRY");
                        new AndroidUtil(CloudBroker.this.context).disableCounter("EMAIL_VERFICATION_UI_SKIP");

                        // A stored sync error 1001 is cleared once the account is confirmed
                        // active; other stored error codes stay.
                        if (UserPreferences.getInstance().getSyncErrorCode() == 1001) {
                            UserPreferences.getInstance().saveSyncErrorCode(-1);
                        }
                        UserPreferences.getInstance().setEmailVerified(true);
                        ZSyncCapsule capsule = new ZSyncCapsule();
                        capsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "EMAIL_VERIFIED", "USER"));
                        syncHandler.notify(capsule);
                    }
                    // Every 200 reply resumes the item as a success, whether or not the account
                    // status changed anything.
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }
        });
    }
    /**
     * A sync item that already carries a profile response is applied directly, with no network
     * call. Otherwise the profile is fetched first. Both paths write the same preferences and
     * queue the same follow-up items, so a change to one path must be made in the other too.
     */
    public void getUserProfile(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final APIUserProfileResponse apiUserProfileResponse = (APIUserProfileResponse) syncItem.getSyncObject();
        if (apiUserProfileResponse == null) {
            b_2<APIUserProfileResponse> userProfileResponseCall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getUserProfile(accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
            Log.logUrl(userProfileResponseCall);
            userProfileResponseCall.a(new APICallback<APIUserProfileResponse>(null) {
                @Override
                public void failure(APIError error) {
                    failureHandle(error, syncItem, syncHandler);
                }

                @Override
                public void onFailure(b_2<APIUserProfileResponse> call, Throwable t) {
                    errorHandle(t, syncItem, syncHandler);
                }

                @Override
                public void success(APIUserProfileResponse apiResponse, Headers headers) {
                    // When canWrite() is false the callback returns without calling resume or
                    // resumeWithFailure, so this sync item is never handed back to the handler.
                    if (!canWrite()) {
                        return;
                    }
                    // A null body also returns without resuming the sync item.
                    if (apiResponse == null) {
                        return;
                    }
                    if (apiResponse.getCode() == 200) {
                        accountUtil.setLoggedIn(true);
                        // The migration flag is set only once, on the first successful profile
                        // fetch after it is added. That same fetch also asks for a full fetch.
                        if (!UserPreferences.getInstance().isAppMigration2_0_9()) {
                            UserPreferences.getInstance().preferenceAppMigration2_0_9();
                            UserPreferences.getInstance().preferenceAppMigration2_0_9FullFetch(true);
                        }
                        UserPreferences.getInstance().saveReferralCode(apiResponse.getReferral_code());
                        UserPreferences.getInstance().saveReferralUrl(apiResponse.getInvite_url());
                        // "RANDOM" is stored as colour 0. Any other value is parsed by ColorUtil,
                        // so 0 here means random.
                        UserPreferences.getInstance().saveDefaultColor(apiResponse.getDefault_notecard_color().equals("RANDOM")
                                ? 0 : ColorUtil.getColorAsInt(apiResponse.getDefault_notecard_color()));
                        UserPreferences.getInstance().saveDefaultCoverIDAsString(apiResponse.getDefault_cover_image_id());
                        UserPreferences.getInstance().setAllNotesVisibleStatus(apiResponse.isShowAllNotes());
                        UserPreferences.getInstance().saveEditorFont(apiResponse.getEditorFont());
                        UserPreferences.getInstance().savePreferredSendCrashReports(apiResponse.isSendCrashReports());
                        UserPreferences.getInstance().savePreferredSendUsageReports(apiResponse.isSendUsageReports());
                        // The old value is compared before it is overwritten at the save below. If
                        // the save moved above this check, a change would never be detected and
                        // notes would not be marked dirty.
                        if (UserPreferences.getInstance().isShowTimeOnNote() != apiResponse.isShowTimeOnNote()) {
                            CloudBroker.this.context.startService(new Intent(CloudBroker.this.context, MarkAllNotesDirtyService.class));
                        }
                        UserPreferences.getInstance().saveShowOnTimeOnNote(apiResponse.isShowTimeOnNote());
                        UserPreferences.getInstance().saveShowRecentNotesInWidgets(apiResponse.isShowRecentNotesInWidgets());
                        UserPreferences.getInstance().saveEnableHyperlink(apiResponse.isEnableHyperlink());
                        UserPreferences.getInstance().saveEnableSmartness(apiResponse.isEnableSmartness());
                        // Values other than "SINGLE" or "SEPARATE" leave the existing grouping
                        // setting unchanged. A null value here throws.
                        if (apiResponse.getImageGrouping().equals("SINGLE")) {
                            UserPreferences.getInstance().setImageGroupingSetting(0);
                        } else if (apiResponse.getImageGrouping().equals("SEPARATE")) {
                            UserPreferences.getInstance().setImageGroupingSetting(1);
                        }

                        // "Default" means the server has no specific default notebook. If none
                        // exists locally, a general notebook is created and queued with sync type
                        // 104 so that it gets pushed.
                        if (apiResponse.getDefault_notebook_id().equals("Default")) {
                            ZNotebook defaultNoteBook = noteDataHelper.getDefaultNoteBook();
                            if (defaultNoteBook == null) {
                                defaultNoteBook = noteDataHelper.createGeneralNoteBook();
                                ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                zSyncCapsule.setModelId(defaultNoteBook.getId());
                                zSyncCapsule.setSyncType(104);
                                syncHandler.addNewSyncItem(zSyncCapsule, 2);
                            }
                        } else {
                            UserPreferences.getInstance().saveDefaultNotebookId(apiResponse.getDefault_notebook_id());
                            ZNotebook serverDefaultNoteBook = noteDataHelper.getNoteBookForRemoteId(apiResponse.getDefault_notebook_id());
                            // The server's default notebook is not known locally yet. It is queued
                            // by remote id under sync type 107, and deletable flags are not
                            // adjusted until it arrives.
                            if (serverDefaultNoteBook == null) {
                                ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                zSyncCapsule.setSyncObject(apiResponse.getDefault_notebook_id());
                                zSyncCapsule.setSyncType(107);
                                syncHandler.addNewSyncItem(zSyncCapsule, 2);
                            } else {
                                ZNotebook defaultNoteBook = noteDataHelper.getDefaultNoteBook();
                                // With no local default, the server's notebook is simply marked
                                // non-deletable.
                                if(defaultNoteBook == null) {
                                    serverDefaultNoteBook.setDeletable(false);
                                    noteDataHelper.saveNoteBook(serverDefaultNoteBook);
                                } else {
                                    // If the local default is unsynced (empty remote id) or
                                    // differs from the server's, it becomes deletable again. The
                                    // server's notebook then becomes the non-deletable default, so
                                    // only one notebook stays protected.
                                    if (TextUtils.isEmpty(defaultNoteBook.getRemoteId())
                                            || !defaultNoteBook.getRemoteId().equals(serverDefaultNoteBook.getRemoteId())) {
                                        defaultNoteBook.setDeletable(true);
                                        noteDataHelper.saveNoteBook(defaultNoteBook);
                                        serverDefaultNoteBook.setDeletable(false);
                                        noteDataHelper.saveNoteBook(serverDefaultNoteBook);
                                    }
                                }
                            }
                        }
                        // Only the value 1 enables email notification; any other number disables
                        // it.
                        UserPreferences.getInstance().saveEnableNotifyViaEmail(apiResponse.getReminder_email() == 1);
                        // The raw string is stored even when it matches none of the cases below.
                        // In that case the numeric sort preference keeps its previous value.
                        UserPreferences.getInstance().setSortByUserPreferenceString(apiResponse.getSorting());
                        switch (apiResponse.getSorting()) {
                            case "Alphabet.Asc":
                                UserPreferences.getInstance().setSortByUserPreference(0);
                                break;
                            case "Alphabet.Desc":
                                UserPreferences.getInstance().setSortByUserPreference(1);
                                break;
                            case "LastModifiedTime.Asc":
                                UserPreferences.getInstance().setSortByUserPreference(2);
                                break;
                            case "LastModifiedTime.Desc":
                                UserPreferences.getInstance().setSortByUserPreference(3);
                                break;
                            case "CreatedTime.Asc":
                                UserPreferences.getInstance().setSortByUserPreference(4);
                                break;
                            case "CreatedTime.Desc":
                                UserPreferences.getInstance().setSortByUserPreference(5);
                                break;
                        }
                        accountUtil.setUsername(apiResponse.getUsername());
                        accountUtil.setUserEmail(apiResponse.getEmail());
                        accountUtil.setZUID(apiResponse.getZuid());
                        // Long.parseLong throws NumberFormatException if zuid or zoid is null or
                        // not numeric. The throw happens after the earlier preferences are already
                        // saved, and before the sync item is resumed.
                        UserPreferences.getInstance().saveZUID(Long.parseLong(apiResponse.getZuid()));
                        UserPreferences.getInstance().saveZOID(Long.parseLong(apiResponse.getZoid()));
                        UserPreferences.getInstance().saveAccountCreatedDate(apiResponse.getCreated_time().getTime());
                        // Queues a sync type 602 item keyed by the ZUID before this item is
                        // resumed.
                        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                        zSyncCapsule.setSyncObject(apiResponse.getZuid());
                        zSyncCapsule.setSyncType(602);
                        syncHandler.addNewSyncItem(zSyncCapsule, 2);
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            });
        } else {
            // This branch applies a preloaded profile. Unlike the network path, it does not set
            // the logged-in flag and does not run the migration step.
            UserPreferences.getInstance().saveReferralCode(apiUserProfileResponse.getReferral_code());
            UserPreferences.getInstance().saveReferralUrl(apiUserProfileResponse.getInvite_url());
            UserPreferences.getInstance().saveDefaultColor(apiUserProfileResponse.getDefault_notecard_color().equals("RANDOM")
                    ? 0 : ColorUtil.getColorAsInt(apiUserProfileResponse.getDefault_notecard_color()));
            UserPreferences.getInstance().saveDefaultCoverIDAsString(apiUserProfileResponse.getDefault_cover_image_id());
            UserPreferences.getInstance().setAllNotesVisibleStatus(apiUserProfileResponse.isShowAllNotes());
            UserPreferences.getInstance().saveEditorFont(apiUserProfileResponse.getEditorFont());
            UserPreferences.getInstance().savePreferredSendCrashReports(apiUserProfileResponse.isSendCrashReports());
            UserPreferences.getInstance().savePreferredSendUsageReports(apiUserProfileResponse.isSendUsageReports());
            // The check must run before saveShowOnTimeOnNote below, as in the network path.
            if (UserPreferences.getInstance().isShowTimeOnNote() != apiUserProfileResponse.isShowTimeOnNote()) {
                context.startService(new Intent(context, MarkAllNotesDirtyService.class));
            }
            UserPreferences.getInstance().saveShowOnTimeOnNote(apiUserProfileResponse.isShowTimeOnNote());
            UserPreferences.getInstance().saveShowRecentNotesInWidgets(apiUserProfileResponse.isShowRecentNotesInWidgets());
            UserPreferences.getInstance().saveEnableHyperlink(apiUserProfileResponse.isEnableHyperlink());
            UserPreferences.getInstance().saveEnableSmartness(apiUserProfileResponse.isEnableSmartness());
            if (apiUserProfileResponse.getImageGrouping().equals("SINGLE")) {
                UserPreferences.getInstance().setImageGroupingSetting(0);
            } else if (apiUserProfileResponse.getImageGrouping().equals("SEPARATE")) {
                UserPreferences.getInstance().setImageGroupingSetting(1);
            }

            if (apiUserProfileResponse.getDefault_notebook_id().equals("Default")) {
                ZNotebook defaultNoteBook = noteDataHelper.getDefaultNoteBook();
                if (defaultNoteBook == null) {
                    defaultNoteBook = noteDataHelper.createGeneralNoteBook();
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setModelId(defaultNoteBook.getId());
                    zSyncCapsule.setSyncType(104);
                    syncHandler.addNewSyncItem(zSyncCapsule, 2);
                }
            } else {
                UserPreferences.getInstance().saveDefaultNotebookId(apiUserProfileResponse.getDefault_notebook_id());
                // The notebook is looked up twice here. The inner null check repeats the outer
                // one, so the inner 107 branch only runs if the lookup result changes between the
                // two calls.
                if (noteDataHelper.getNoteBookForRemoteId(apiUserProfileResponse.getDefault_notebook_id()) == null) {
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setSyncObject(apiUserProfileResponse.getDefault_notebook_id());
                    zSyncCapsule.setSyncType(107);
                    syncHandler.addNewSyncItem(zSyncCapsule, 2);
                } else {
                    UserPreferences.getInstance().saveDefaultNotebookId(apiUserProfileResponse.getDefault_notebook_id());
                    ZNotebook serverDefaultNoteBook = noteDataHelper.getNoteBookForRemoteId(apiUserProfileResponse.getDefault_notebook_id());
                    if (serverDefaultNoteBook == null) {
                        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                        zSyncCapsule.setSyncObject(apiUserProfileResponse.getDefault_notebook_id());
                        zSyncCapsule.setSyncType(107);
                        syncHandler.addNewSyncItem(zSyncCapsule, 2);
                    } else {
                        ZNotebook defaultNoteBook = noteDataHelper.getDefaultNoteBook();
                        if(defaultNoteBook == null) {
                            serverDefaultNoteBook.setDeletable(false);
                            noteDataHelper.saveNoteBook(serverDefaultNoteBook);
                        } else {
                            if (TextUtils.isEmpty(defaultNoteBook.getRemoteId())
                                    || !defaultNoteBook.getRemoteId().equals(serverDefaultNoteBook.getRemoteId())) {
                                defaultNoteBook.setDeletable(true);
                                noteDataHelper.saveNoteBook(defaultNoteBook);
                                serverDefaultNoteBook.setDeletable(false);
                                noteDataHelper.saveNoteBook(serverDefaultNoteBook);
                            }
                        }
                    }
                }
            }
            UserPreferences.getInstance().saveEnableNotifyViaEmail(apiUserProfileResponse.getReminder_email() == 1);
            UserPreferences.getInstance().setSortByUserPreferenceString(apiUserProfileResponse.getSorting());
            switch (apiUserProfileResponse.getSorting()) {
                case "Alphabet.Asc":
                    UserPreferences.getInstance().setSortByUserPreference(0);
                    break;
                case "Alphabet.Desc":
                    UserPreferences.getInstance().setSortByUserPreference(1);
                    break;
                case "LastModifiedTime.Asc":
                    UserPreferences.getInstance().setSortByUserPreference(2);
                    break;
                case "LastModifiedTime.Desc":
                    UserPreferences.getInstance().setSortByUserPreference(3);
                    break;
                case "CreatedTime.Asc":
                    UserPreferences.getInstance().setSortByUserPreference(4);
                    break;
                case "CreatedTime.Desc":
                    UserPreferences.getInstance().setSortByUserPreference(5);
                    break;
            }
            accountUtil.setUsername(apiUserProfileResponse.getUsername());
            accountUtil.setUserEmail(apiUserProfileResponse.getEmail());
            accountUtil.setZUID(apiUserProfileResponse.getZuid());
            UserPreferences.getInstance().saveZUID(Long.parseLong(apiUserProfileResponse.getZuid()));
            UserPreferences.getInstance().saveZOID(Long.parseLong(apiUserProfileResponse.getZoid()));
            UserPreferences.getInstance().saveAccountCreatedDate(apiUserProfileResponse.getCreated_time().getTime());
            ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
            zSyncCapsule.setSyncObject(apiUserProfileResponse.getZuid());
            zSyncCapsule.setSyncType(602);
            syncHandler.addNewSyncItem(zSyncCapsule, 2);
            syncHandler.resume(syncItem, true);
        }
    }



    /**
     * Fetches the lock password settings. A success response with any code other than 200 still
     * resumes the item as successful.
     */
    public void getUserPassword(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        b_2<APIUserPasswordResponse> userPasswordResponseCall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getUserPassword(accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(userPasswordResponseCall);
        userPasswordResponseCall.a(new APICallback<APIUserPasswordResponse>(context) {
            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(b_2<APIUserPasswordResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void success(APIUserPasswordResponse apiResponse, Headers headers) {
                // The hashed password, both salts, the hint, the type and the lock flags are
                // stored together, so the local lock state matches the server.
                if (apiResponse.getCode() == 200) {
                    UserPreferences.getInstance().saveKDP(apiResponse.getHashed_password());
                    UserPreferences.getInstance().saveLockServerSalt(apiResponse.getServer_salt());
                    UserPreferences.getInstance().saveLockUserSalt(apiResponse.getUser_salt());
                    UserPreferences.getInstance().savePasswordHint(apiResponse.getHint());
                    UserPreferences.getInstance().savePasswordType(apiResponse.getPassword_type());
                    UserPreferences.getInstance().setAppLockStatus(apiResponse.is_app_locked());
                    UserPreferences.getInstance().setLockModeStatus(apiResponse.is_enabled());
                    // A success packet tagged GET_PASSWORD/USER is attached so the handler can
                    // report the result.
                    CloudSyncPacket syncPacket = syncCapsuleHelper.getSuccessPacket("", "GET_PASSWORD", "USER");
                    syncItem.setCloudSyncPacket(syncPacket);
                } else if (apiResponse.getCode() == 1117
                        && !TextUtils.isEmpty(UserPreferences.getInstance().getLockHashPwd())
                        && !TextUtils.isEmpty(UserPreferences.getInstance().getLockUserSalt())) {
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setSyncType(614);
                    syncHandler.addNewSyncItem(zSyncCapsule, 2);
                }
                syncHandler.resume(syncItem, true);
            }
        });
    }



    /**
     * Flags low document storage. Nothing clears the flag from here; it is only ever set to true.
     */
    public void getUserStorageDetails(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        b_2<APIUserStorageResponse> userStorageResponseCall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getUserStorageDetails(accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(userStorageResponseCall);
        userStorageResponseCall.a(new APICallback<APIUserStorageResponse>(context) {
            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void onFailure(b_2<APIUserStorageResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void success(APIUserStorageResponse apiResponse, Headers headers) {
                if (apiResponse.getCode() == 200) {
                    // For example, 100 MB allowed and 96 MB used gives 4 MB available, which is
                    // under 5 MB (5 * 1024 * 1024 = 5242880 bytes), so the flag is set and
                    // listeners are notified.
                    long docsAvailableSpace = apiResponse.getDocs_allowed_space() - apiResponse.getDocs_used_space();
                    if (docsAvailableSpace < (5 * 1024 * 1024)) {
                        UserPreferences.getInstance().saveSpaceNotAvailableInDocs(true);
                        ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                        zSyncCapsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket("", "USER_STORAGE_FETCH", "USER"));
                        // Notifies listeners with a USER_STORAGE_FETCH packet on a fresh capsule.
                        // The current sync item is still resumed separately below.
                        syncHandler.notify(zSyncCapsule);
                    }
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }
        });
    }



    /**
     * Uploads the locally set lock password. It needs both the local hash and the user salt; if
     * either is empty, the item is resumed with false and no request is made.
     */
    public void createUserPassword(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        if (TextUtils.isEmpty(UserPreferences.getInstance().getLockHashPwd())
                || TextUtils.isEmpty(UserPreferences.getInstance().getLockUserSalt())) {
            Log.d("SyncManager", "Empty hashed Password or salt...");
            syncHandler.resume(syncItem, false);
            return;
        }
        g gson = new g();
        // The request body is built from UserPreferences through an exclusion strategy, so only
        // the fields that strategy allows are serialized.
        String userPwd = gson.a(new APICreatePasswordExcludeStrategy()).a().a(APIUserPasswordResponse.create(UserPreferences.getInstance()));
        b_2<APIUserPasswordResponse> userPasswordResponseCall = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).createUserPassword(accountUtil.getAuthToken(), userPwd, UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(userPasswordResponseCall);
        userPasswordResponseCall.a(new APICallback<APIUserPasswordResponse>(context) {
            @Override
            public void failure(APIError error) {
                // Code 1116 is handled apart from the other error codes. It queues sync type 613,
                // marks the password as synced, and resumes with false instead of taking the
                // general failure path.
                if (error.getCode() == 1116) {
                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                    zSyncCapsule.setSyncType(613);
                    syncHandler.addNewSyncItem(zSyncCapsule, 2);
                    UserPreferences.getInstance().setUserPasswordSynced(true);
                    syncHandler.resume(syncItem, false);
                } else {
                    failureHandle(error, syncItem, syncHandler);
                }
            }

            @Override
            public void onFailure(b_2<APIUserPasswordResponse> call, Throwable t) {
                errorHandle(t, syncItem, syncHandler);
            }

            @Override
            public void success(APIUserPasswordResponse apiResponse, Headers headers) {
                // On 200, the server's hashed password and server salt replace the local ones, and
                // both password sync flags are set. Any other code in a success response resumes
                // without setting them.
                if (apiResponse.getCode() == 200) {
                    UserPreferences.getInstance().saveKDP(apiResponse.getHashed_password());
                    UserPreferences.getInstance().saveLockServerSalt(apiResponse.getServer_salt());
                    UserPreferences.getInstance().setUserPasswordSynced(true);
                    UserPreferences.getInstance().setUserPasswordSettingsSynced(true);
                }
                syncHandler.resume(syncItem, true);
            }
        });
    }
    public void updateUserPassword(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        if(TextUtils.isEmpty(UserPreferences.getInstance().getOldHashedPassword())){
            Log.d("SyncManager", "Empty Old Password...");
            syncHandler.resume(syncItem, false);
            return;
        }
        String json = new g().a(new APIUpdatePasswordExcludeStrategy()).a().a(APIUserPasswordResponse.create(UserPreferences.getInstance()));
        RequestBody requestBody = RequestBody.a(MediaType.a("text/json"), json);
        b_2<APIUserPasswordResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).updateUserPassword(accountUtil.getAuthToken(), requestBody, UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APIUserPasswordResponse>(context) {
            @Override
            public void onFailure(b_2<APIUserPasswordResponse> call, Throwable e) {
                CloudBroker.this.errorHandle(e, syncItem, syncHandler);

            }

            @Override
            public void failure(APIError e) {
                if(e.getCode() == 1117){
                    UserPreferences.getInstance().saveOldHashedPassword("");
                    syncHandler.resumeWithFailure(syncItem);
                } else if(e.getCode() == 1118) {
                    Log.d("SyncManager", "Current password invalid on change API, fetch password from server");
                    ZSyncCapsule capsule = new ZSyncCapsule();
                    capsule.setSyncType(613);
                    syncHandler.addNewSyncItem(capsule, 2);
                    syncHandler.resume(syncItem, false);
                } else {
                    CloudBroker.this.failureHandle(e, syncItem, syncHandler);
                }
            }
            @Override
            public void success(APIUserPasswordResponse syncPacket, Headers headers) {
                if(syncPacket.getCode() == 200){
                    UserPreferences.getInstance().saveKDP(syncPacket.getHashed_password());
                    UserPreferences.getInstance().saveLockServerSalt(syncPacket.getServer_salt());
                    UserPreferences.getInstance().setUserPasswordSynced(true);
                    UserPreferences.getInstance().setUserPasswordSettingsSynced(true);
                }
                syncHandler.resume(syncItem, true);
            }
        });
    }



    public void updateUserPasswordSettings(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        String json = new g().a(new APIUpdatePasswordSettingsExcludeStrategy()).a().a(APIUserPasswordResponse.create(UserPreferences.getInstance()));
        RequestBody requestBody = RequestBody.a(MediaType.a("text/json"), json);
        b_2<APIUserPasswordResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).updateUserPasswordSettings(accountUtil.getAuthToken(), requestBody, UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APIUserPasswordResponse>(context) {
            @Override
            public void onFailure(b_2<APIUserPasswordResponse> call, Throwable e) {
                CloudBroker.this.errorHandle(e, syncItem, syncHandler);

            }

            @Override
            public void failure(APIError e) {
                CloudBroker.this.failureHandle(e, syncItem, syncHandler);
            }
            @Override
            public void success(APIUserPasswordResponse syncPacket, Headers headers) {
                if(syncPacket.getCode() == 200){
                    UserPreferences.getInstance().saveKDP(syncPacket.getHashed_password());
                    UserPreferences.getInstance().saveLockServerSalt(syncPacket.getServer_salt());
                    UserPreferences.getInstance().setUserPasswordSettingsSynced(true);
                }
                syncHandler.resume(syncItem, true);
            }
        });
    }



    public void deleteUserPassword(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).deleteUserPassword(accountUtil.getAuthToken(), UserPreferences.getInstance().getOldHashedPassword(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APIJSONResponse>(context) {
            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable e) {
                CloudBroker.this.errorHandle(e, syncItem, syncHandler);

            }

            @Override
            public void failure(APIError e) {
                CloudBroker.this.failureHandle(e, syncItem, syncHandler);
            }
            @Override
            public void success(APIJSONResponse syncPacket, Headers headers) {
                if(syncPacket.getCode() == 200){
                    UserPreferences.getInstance().saveOldHashedPassword("");
                    syncHandler.resume(syncItem, true);
                } else {
                    syncHandler.resumeWithFailure(syncItem);
                }
            }
        });
    }



    public void getResetPasswordLink(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getResetPasswordLink(accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APIJSONResponse>(context) {
            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable e) {
                CloudBroker.this.errorHandle(e, syncItem, syncHandler);

            }

            @Override
            public void failure(APIError e) {
        CloudBroker.this.failureHandle(e, syncItem, syncHandler);
            }
            @Override
            public void success(APIJSONResponse syncPacket, Headers headers) {
                CloudSyncPacket cloudSyncPacket = syncCapsuleHelper.getSuccessPacket("", "PASSWORD_RESET", "USER");
                syncItem.setCloudSyncPacket(cloudSyncPacket);
                syncHandler.resume(syncItem, true);
            }
        });
    }



    public void getProfilePic(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final String zuid = (String) syncItem.getSyncObject();
        if(TextUtils.isEmpty(zuid)){
            Log.d("SyncManager", "ZUID Empty");
            syncHandler.markError(syncItem);
        } else {
            syncHandler.resume(syncItem, false);
            b_2<ResponseBody> call = ProfilePicRestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getProfilePic(accountUtil.getAuthToken(), zuid, "thumb");
            Log.logUrl(call);
            call.a(new APICallback<ResponseBody>(context) {
                @Override
                public void success(final ResponseBody response, Headers headers) {
                    if (response != null) {
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                String path = CloudBroker.this.storageUtil.writeProfilePic(response.byteStream());
                                UserPreferences.getInstance().saveProfilePicPath(path);
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                syncItem.setCloudSyncPacket(CloudBroker.this.syncCapsuleHelper.getSuccessPacket(
                                        "", "GET_PROFILE_PIC", "USER"));
                                syncHandler.notify(syncItem);
                            }
                        }.execute();

                    }
                }

                @Override
                public void onFailure(b_2<ResponseBody> call, Throwable e) {
                    CloudBroker.this.errorHandle(e, syncItem, syncHandler);
                }

                @Override
                public void failure(APIError e) {
            CloudBroker.this.failureHandle(e, syncItem, syncHandler);
                }
            });
        }
    }



    public void getGroupDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if(noteGroup == null){
            Log.d("SyncManager", "Notegroup is null");
            syncHandler.markError(syncItem);
        } else {
            if(noteGroup.getZNotebook() == null){
                Log.d("SyncManager", "Notebook is null");
                noteGroup.setErrorMsg("Notebook is null");
                noteDataHelper.saveNoteGroup(noteGroup);
                syncHandler.markError(syncItem);
            } else {
                if(TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())){
                    Log.d("SyncManager", "Notebook ID is empty");
                    noteGroup.setErrorMsg("Notebook ID is empty");
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.markError(syncItem);
                } else {
                    if(TextUtils.isEmpty(noteGroup.getRemoteId())){
                        Log.d("SyncManager", "Notegroup ID is empty");
                        noteGroup.setErrorMsg("Notegroup ID is empty");
                        noteDataHelper.saveNoteGroup(noteGroup);
                        syncHandler.markError(syncItem);
                    } else {
                        b_2<APINoteCard> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).getGroupDetail(noteGroup.getZNotebook().getRemoteId(), noteGroup.getRemoteId(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                        Log.logUrl(call);
                        call.a(new APICallback<APINoteCard>(context) {
                            @Override
                            public void onFailure(b_2<APINoteCard> call, Throwable e) {
                                CloudBroker.this.errorHandle(e, syncItem, syncHandler);

                            }

                            @Override
                            public void failure(APIError e) {
                                if(e.getCode() == 1049){
                                    noteDataHelper.removeNoteGroup(noteGroup);
                                    syncHandler.resume(syncItem, false);
                                } else {
                                    CloudBroker.this.failureHandle(e, syncItem, syncHandler);
                                }
                            }

                            @Override
                            public void success(APINoteCard apiNoteCard, Headers headers) {
                                if(apiNoteCard.getCode() == 200){
                                    noteDataHelper.copy(noteGroup, apiNoteCard);
                                    ZSyncCapsule zSyncCapsule = new ZSyncCapsule();
                                    zSyncCapsule.setCloudSyncPacket(syncCapsuleHelper.getSuccessPacket(noteGroup.getRemoteId(), "DETAIL_FETCH", "COLLECTION"));
                                    syncHandler.notify(zSyncCapsule);
                                    syncHandler.resume(syncItem, true);
                                } else {
                                    syncHandler.resumeWithFailure(syncItem);
                                }
                            }
                        });
                    }
                }
            }
        }
    }



    public void createGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler){
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if(noteGroup == null){
            Log.d("SyncManager", "Notegroup is null");
            syncHandler.markError(syncItem);
        } else {
            if(noteGroup.getZNotebook() == null){
                Log.d("SyncManager", "Notebook is null");
                noteGroup.setErrorMsg("Notebook is null");
                noteDataHelper.saveNoteGroup(noteGroup);
                syncHandler.markError(syncItem);
            } else {
                if(TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())){
                    Log.d("SyncManager", "Notebook ID is empty");
                    noteGroup.setErrorMsg("Notebook ID is empty");
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.markError(syncItem);
                } else {
                    final List<ZNote> zNoteList = new ArrayList<>();
                    for(ZNote zNote : noteGroup.getNotes()){
                        noteDataHelper.refreshNote(zNote);
                        if(!TextUtils.isEmpty(zNote.getRemoteId())){
                            zNoteList.add(zNote);
                        } else {
                            Log.d("Notes", "Some notes inside this group is not yet created.");
                            zNote.setConstructiveSyncStatus(2);
                            noteDataHelper.saveNote(zNote);
                            syncHandler.markError(syncItem);
                            return;
                        }
                    }

                    for(ZNote zNote : noteGroup.getTrashedNotes()){
                        noteDataHelper.refreshNote(zNote);
                        if(!TextUtils.isEmpty(zNote.getRemoteId())){
                            zNoteList.add(zNote);
                        }
                    }

                    if(zNoteList.size() <= 1) {
                        Log.d("SyncManager", "ZNoteGroup has only " + zNoteList.size() + " cards");
                        noteGroup.setErrorMsg("ZNoteGroup has only " + zNoteList.size() + " cards");
                        noteGroup.setConstructiveSyncStatus(19);
                        noteDataHelper.saveNoteGroup(noteGroup);
                        syncHandler.resume(syncItem, false);
                        return;
                    }

                    String cardIds = "";
                    for(ZNote zNote1 : zNoteList){
                        cardIds += ("\"" + zNote1.getRemoteId() + "\",");
                    }
                    if(!TextUtils.isEmpty(cardIds)){
                        cardIds = cardIds.substring(0, cardIds.length() - 1);
                    }

                    if(TextUtils.isEmpty(cardIds)){
                        Log.d("SyncManager", "ZNotes not found");
                        noteGroup.setErrorMsg("ZNotes not found");
                        noteDataHelper.saveNoteGroup(noteGroup);
                        syncHandler.resume(syncItem, false);
                        return;
                    }

                    String payload = "{\"name\":\"" + (TextUtils.isEmpty(noteGroup.getTitle()) ? "Untitled" : noteGroup.getTitle()) + "\",";
                    payload += ("\"notecard_ids\":[" + cardIds + "],");
                    payload += ("\"created_time\":" + noteGroup.getCreatedDate().getTime() + "}");

                    b_2<APICollectionResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).createGroup(noteGroup.getZNotebook().getRemoteId(), payload, accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                    Log.logUrl(call);
                    call.a(new APICallback<APICollectionResponse>(context) {
                        @Override
                        public void success(APICollectionResponse APICollectionResponse, Headers headers) {
                            if(CloudBroker.this.canWrite() && APICollectionResponse != null){
                                if(APICollectionResponse.getCode() == 200){
                                    ZNoteGroup zNoteGroup = noteDataHelper.getNoteGroupForId(noteGroup.getId());
                                    zNoteGroup.setRemoteId(APICollectionResponse.getCollection_id());
                                    zNoteGroup.resetNotes();
                                    if(zNoteGroup.getNotes().size() == zNoteList.size() && zNoteGroup.getConstructiveSyncStatus() != 4){
                                        zNoteGroup.setConstructiveSyncStatus(19);
                                    }
                                    noteDataHelper.saveNoteGroup(zNoteGroup);
                                    for(ZNote zNote : zNoteGroup.getNotes()){
                                        noteDataHelper.refreshNote(zNote);
                                        zNote.setPrevnotegroup(noteDataHelper.getNoteGroupForRemoteId(APICollectionResponse.getCollection_id()));
                                        noteDataHelper.saveNote(zNote);
                                    }
                                    syncHandler.resume(syncItem, true);
                                } else {
                                    syncHandler.resumeWithFailure(syncItem);
                                }
                            }
                        }

                        @Override
                        public void onFailure(b_2<APICollectionResponse> call, Throwable e) {
                            noteGroup.setErrorMsg(CloudBroker.getStackTrace(e));
                            noteDataHelper.saveNoteGroup(noteGroup);
                            CloudBroker.this.errorHandle(e, syncItem, syncHandler);
                        }

                        @Override
                        public void failure(APIError e) {
                            if(e.getCode() == 1105){
                                String errorMsg = e.getMessage();
                                String[] splited = errorMsg.split("-");
                                if(splited.length > 1){
                                    String cardId = splited[1].trim();
                                    ZNote zNote1 = noteDataHelper.getNoteForRemoteId(cardId);
                                    if(zNote1 != null) {
                                        noteDataHelper.unGroupNote(zNote1, false);
                                        ZSyncCapsule zSyncCapsuleNote = new ZSyncCapsule();
                                        zSyncCapsuleNote.setSyncType(309);
                                        zSyncCapsuleNote.setModelId(zNote1.getId());
                                        syncHandler.addNewSyncItem(zSyncCapsuleNote, 1);

                                        ZSyncCapsule zSyncCapsuleGroup = new ZSyncCapsule();
                                        zSyncCapsuleGroup.setSyncType(700);
                                        zSyncCapsuleGroup.setModelId(noteGroup.getId());
                                        syncHandler.addNewSyncItem(zSyncCapsuleGroup, 1);
                                    }
                                }
                                noteGroup.setDirty(true);
                                noteDataHelper.saveNoteGroup(noteGroup);
                                syncHandler.resume(syncItem, false);
                            } else if(e.getCode() == 1050 || e.getCode() == 1051){
                                String errorMsg = e.getMessage();
                                String[] splited = errorMsg.split("-");
                                if(splited.length > 1){
                                    String cardId = splited[1].trim();
                                    ZNote zNote1 = noteDataHelper.getNoteForRemoteId(cardId);
                                    if(zNote1 != null) {
                                        noteDataHelper.unGroupTrashedNote(zNote1, false);
                                        ZSyncCapsule zSyncCapsuleNote = new ZSyncCapsule();
                                        zSyncCapsuleNote.setSyncType(309);
                                        zSyncCapsuleNote.setModelId(zNote1.getId());
                                        syncHandler.addNewSyncItem(zSyncCapsuleNote, 1);

                                        ZSyncCapsule zSyncCapsuleGroup = new ZSyncCapsule();
                                        zSyncCapsuleGroup.setSyncType(700);
                                        zSyncCapsuleGroup.setModelId(noteGroup.getId());
                                        syncHandler.addNewSyncItem(zSyncCapsuleGroup, 1);
                                    }
                                }
                                noteGroup.setDirty(true);
                                noteDataHelper.saveNoteGroup(noteGroup);
                                syncHandler.resume(syncItem, false);
                            } else if(e.getCode() == 1064){
                                noteGroup.setConstructiveSyncStatus(19);
                                noteDataHelper.saveNoteGroup(noteGroup);
                                syncHandler.resume(syncItem, false);
                            } else {
                                noteGroup.setErrorMsg(e.getMessage());
                                noteDataHelper.saveNoteGroup(noteGroup);
                                CloudBroker.this.failureHandle(e, syncItem, syncHandler);
                            }
                        }
                    });

                }
            }
        }
    }
    //============================== Sync APIs ===========================================================
    public void updateGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        // Sends a group's current name and card ids. It needs the group, its remote id, its
        // notebook and the notebook's remote id, and the group must have status 4.
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());

        if (noteGroup == null) {
            Log.d("SyncManager", "Notegroup is null");
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "NOTEGROUP ID is empty");
            noteGroup.setErrorMsg("NOTEGROUP ID is empty");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (noteGroup.getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            noteGroup.setErrorMsg("Notebook is null");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "Notebook ID is empty");
            noteGroup.setErrorMsg("Notebook ID is empty");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.markError(syncItem);
            return;
        }

        // 4: pending update
        if (noteGroup.getConstructiveSyncStatus().intValue() != 4) {
            Log.d("SyncManager", "ZNoteGroup does not have update status");
            noteGroup.setErrorMsg("ZNoteGroup does not have update status");
            noteDataHelper.saveNoteGroup(noteGroup);
            // The wrong status is not an error here: the item resumes with false rather than being
            // marked as failed.
            syncHandler.resume(syncItem, false);
            return;
        }

        final List<ZNote> zNotes = new ArrayList<>();
        String notecardIds = "";
        // Notes and trashed notes are both refreshed from storage before their remote ids are
        // read; notes without a remote id are left out of the request.
        for (ZNote note : noteGroup.getNotes()) {
            noteDataHelper.refreshNote(note);
            if (!TextUtils.isEmpty(note.getRemoteId())) {
                zNotes.add(note);
            }
        }
        for (ZNote note : noteGroup.getTrashedNotes()) {
            noteDataHelper.refreshNote(note);
            if (!TextUtils.isEmpty(note.getRemoteId())) {
                zNotes.add(note);
            }
        }
        // A group is only sent when at least two of its cards have a remote id; with one or none
        // the group is set to status 19 and the item resumes without a server call.
        if (zNotes.size() <= 1) {
            Log.d("SyncManager", "ZNoteGroup has only " + zNotes.size() + " cards");
            noteGroup.setErrorMsg("ZNoteGroup has only " + zNotes.size() + " cards");
            noteGroup.setConstructiveSyncStatus(19);
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.resume(syncItem, false);
            return;
        }
        for (ZNote note : zNotes) {
            // Builds a comma-separated list of quoted ids, e.g. ids a1 and b2 give "a1","b2", with
            // a trailing comma that the next step removes.
            notecardIds = notecardIds + "\"" + note.getRemoteId() + "\",";
        }

        // Drops the trailing comma so the ids sit inside the JSON array; the check keeps substring
        // from running on an empty string.
        if (!TextUtils.isEmpty(notecardIds)) {
            notecardIds = notecardIds.substring(0, notecardIds.length() - 1);
        }
        // Once the size check above has passed, this cannot be empty; it only guards the request
        // against an empty id list.
        if (TextUtils.isEmpty(notecardIds)) {
            Log.d("SyncManager", "ZNotes not found");
            noteGroup.setErrorMsg("ZNotes not found");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.resume(syncItem, false);
            return;
        }

        // An empty title is sent as "Untitled" so the request always carries a name.
        String groupName = TextUtils.isEmpty(noteGroup.getTitle()) ? "Untitled" : noteGroup.getTitle();

        // The body is assembled by hand: only the name goes through JSONObject.quote, while the
        // ids are wrapped in quotes as they are and modified_time is the epoch millisecond value
        // of the last modified date.
        String json = "{\"name\":" + JSONObject.quote(groupName) + "," +
                "\"notecard_ids\":[" + notecardIds + "]," +
                "\"modified_time\":" + noteGroup.getLastModifiedDate().getTime() + "}";

        RequestBody body = RequestBody.a(okhttp3.MediaType.a("text/json"), json);

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("JSONString", body);

        b_2<APICollectionResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .updateGroup(noteGroup.getZNotebook().getRemoteId(), noteGroup.getRemoteId(), requestBodyMap, accountUtil.getAuthToken(),
                        UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APICollectionResponse>(context) {
            @Override
            public void success(APICollectionResponse apiCollectionResponse, Headers response) {
                // Returns without touching the queue when writing is not allowed, so the item
                // stays unresolved.
                if (!canWrite()) {
                    return;
                }
                // A null body resumes nothing; the queue item is left as it is.
                if (apiCollectionResponse != null) {
                    if (apiCollectionResponse.getCode() == 200) {
                        noteGroup.setRemoteId(apiCollectionResponse.getCollection_id());
                        // Status 19 is set only when every current note was sent; if some notes
                        // had no remote id yet, the group keeps status 4 so that it is sent again
                        // later.
                        if (noteGroup.getNotes().size() == zNotes.size()) {
                            noteGroup.setConstructiveSyncStatus(19);
                        }
                        noteDataHelper.saveNoteGroup(noteGroup);
                        for (ZNote note : noteGroup.getNotes()) {
                            noteDataHelper.refreshNote(note);
                            // The group is looked up again by the collection id returned by the
                            // server, so each note's previous group points at the saved row.
                            note.setPrevnotegroup(noteDataHelper.getNoteGroupForRemoteId(apiCollectionResponse.getCollection_id()));
                            noteDataHelper.saveNote(note);
                        }
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APICollectionResponse> call, Throwable e) {
                noteGroup.setErrorMsg(getStackTrace(e));
                noteDataHelper.saveNoteGroup(noteGroup);
                errorHandle(e, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError error) {
                // A card named after the "-" in the message is unknown to the server:
                // ungroup it locally and queue a recreate of the card and an update of the group
                if (error.getCode() == 1105) {
                    String[] messageArray = error.getMessage().split("-");
                    if (messageArray.length > 1) {
                        String zuid = messageArray[1].trim();
                        ZNote zNote = noteDataHelper.getNoteForRemoteId(zuid);
                        if (zNote != null) {
                            noteDataHelper.unGroupNote(zNote, false);
                            ZSyncCapsule recreate = new ZSyncCapsule();
                            recreate.setSyncType(309);
                            recreate.setModelId(zNote.getId());
                            // The recreate item for the card is queued before the group update, so
                            // the group is sent again only after the card exists on the server.
                            syncHandler.addNewSyncItem(recreate, 1);

                            ZSyncCapsule update = new ZSyncCapsule();
                            update.setSyncType(700);
                            update.setModelId(noteGroup.getId());
                            syncHandler.addNewSyncItem(update, 1);
                        }
                    }
                    noteGroup.setDirty(true);
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1050) {
                    String[] messageArray = error.getMessage().split("-");
                    if (messageArray.length > 1) {
                        String zuid = messageArray[1].trim();
                        ZNote zNote = noteDataHelper.getNoteForRemoteId(zuid);
                        if (zNote != null) {
                            noteDataHelper.unGroupTrashedNote(zNote, false);
                            ZSyncCapsule recreate = new ZSyncCapsule();
                            recreate.setSyncType(309);
                            recreate.setModelId(zNote.getId());
                            syncHandler.addNewSyncItem(recreate, 1);

                            ZSyncCapsule update = new ZSyncCapsule();
                            update.setSyncType(700);
                            update.setModelId(noteGroup.getId());
                            syncHandler.addNewSyncItem(update, 1);
                        }
                    }
                    noteGroup.setDirty(true);
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1064) {
                    noteGroup.setConstructiveSyncStatus(19);
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.resume(syncItem, false);
                } else {
                    noteGroup.setErrorMsg(error.getMessage());
                    noteDataHelper.saveNoteGroup(noteGroup);
                    failureHandle(error, syncItem, syncHandler);
                }
            }
        });

    }



    /**
     * Adds one note to its current group on the server. Missing notes, groups or group remote ids
     * mark the item as an error without any request.
     */
    public void addToGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(note);
        final ZNoteGroup noteGroup = note.getZNoteGroup();
        if (noteGroup == null) {
            Log.d("SyncManager", "Notegroup is null");
            syncHandler.markError(syncItem);
            return;
        }

        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "Notegroup id empty");
            syncHandler.markError(syncItem);
            return;
        }
        // The card id is placed in the array without quotes around it.
        String json = "{\"name\":" + JSONObject.quote(noteGroup.getName()) + "," +
                "\"notecard_ids\":[" + note.getRemoteId() + "]}";

        b_2<APICollectionResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .addToGroup(note.getZNotebook().getRemoteId(), noteGroup.getRemoteId(),json , accountUtil.getAuthToken(),
                        UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APICollectionResponse>(context) {
            @Override
            public void success(APICollectionResponse apiCollectionResponse, Headers response) {
                if (apiCollectionResponse != null) {
                    if (apiCollectionResponse.getCode() == 200) {
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APICollectionResponse> call, Throwable e) {
                errorHandle(e, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }
        });
    }



    /**
     * Removes a note from the group it was in before (getPrevnotegroup), not from its current
     * group.
     */
    public void removeNoteFromGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {

        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNote(note);
        noteDataHelper.refreshNotebook(note.getZNotebook());
        if (TextUtils.isEmpty(note.getRemoteId())) {
            note.setErrorMsg("ZNote ID is empty");
            noteDataHelper.saveNote(note);
            Log.d("SyncManager", "ZNote ID is empty");
            syncHandler.markError(syncItem);
            return;
        }
        // A one-element JSON array holding the quoted card id.
        String json = "[\"" + note.getRemoteId() + "\"]";
        if (note.getPrevnotegroup() == null) {
            Log.d("SyncManager", "Previous ZNoteGroup Null");
            note.setErrorMsg("Previous ZNoteGroup Null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if (TextUtils.isEmpty(note.getPrevnotegroup().getRemoteId())) {
            Log.d("SyncManager", "Previous ZNoteGroup Id empty");
            note.setErrorMsg("Previous ZNoteGroup Id empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }

        if (note.getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            note.setErrorMsg("Notebook is null");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "Notebook id empty");
            note.setErrorMsg("Notebook id empty");
            noteDataHelper.saveNote(note);
            syncHandler.markError(syncItem);
            return;
        }
        b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .removeNoteCardFromGroup(note.getZNotebook().getRemoteId(), note.getPrevnotegroup().getRemoteId(), json, accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APIJSONResponse>(context) {
            @Override
            public void success(APIJSONResponse apiJSONResponse, Headers response) {
                if (apiJSONResponse != null) {
                    if (apiJSONResponse.getCode() == 200) {
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable e) {
                note.setErrorMsg(getStackTrace(e));
                noteDataHelper.saveNote(note);
                errorHandle(e, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError error) {
                if (error.getCode() == 1049
                        || error.getCode() == 1065) {
                    // On these codes the note's current group is marked as trashed locally and the
                    // item resumes with false.
                    note.getZNoteGroup().setTrashed(true);
                    noteDataHelper.saveNoteGroup(note.getZNoteGroup());
                    syncHandler.resume(syncItem, false);
                } else {
                    note.setErrorMsg(error.getMessage());
                    noteDataHelper.saveNote(note);
                    failureHandle(error, syncItem, syncHandler);
                }

            }
        });
    }



    /**
     * Deletes a group on the server. Unlike the other methods, failed local checks resume the item
     * with false instead of marking it as an error.
     */
    public void deleteGroup(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if (noteGroup == null) {
            Log.d("SyncManager", "Notegroup is null");
            syncHandler.resume(syncItem, false);
            return;
        }
        noteDataHelper.refreshNoteGroup(noteGroup);
        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "Notegroup id empty");
            noteGroup.setErrorMsg("Notegroup id empty");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.resume(syncItem, false);
            return;
        }
        if (noteGroup.getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            noteGroup.setErrorMsg("Notebook is null");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.resume(syncItem, false);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "Notebook id empty");
            noteGroup.setErrorMsg("Notebook id empty");
            noteDataHelper.saveNoteGroup(noteGroup);
            syncHandler.resume(syncItem, false);
            return;
        }

        b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .deleteGroup(noteGroup.getZNotebook().getRemoteId(), noteGroup.getRemoteId(), accountUtil.getAuthToken(),
                        UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APIJSONResponse>(context) {
            @Override
            public void success(APIJSONResponse apiJSONResponse, Headers response) {
                if (apiJSONResponse != null) {
                    if (apiJSONResponse.getCode() == 200) {
                        noteGroup.setDestructiveSyncStatus(19);
                        noteDataHelper.saveNoteGroup(noteGroup);
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable e) {
                noteGroup.setErrorMsg(getStackTrace(e));
                noteDataHelper.saveNoteGroup(noteGroup);
                errorHandle(e, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError error) {
                // On these codes the local group is removed outright; on 1044 it is kept and set
                // to status 19.
                if (error.getCode() == 1082
                        || error.getCode() == 1085
                        || error.getCode() == 1058) {
                    noteDataHelper.removeNoteGroup(noteGroup);
                    syncHandler.resume(syncItem, false);
                } else if (error.getCode() == 1044) {
                    noteGroup.setDestructiveSyncStatus(19);
                    noteDataHelper.saveNoteGroup(noteGroup);
                    syncHandler.resume(syncItem, false);
                } else {
                    noteGroup.setErrorMsg(error.getMessage());
                    noteDataHelper.saveNoteGroup(noteGroup);
                    failureHandle(error, syncItem, syncHandler);
                }
            }
        });
    }



    /**
     * Loads the cards of a trashed group. The request asks for 15 cards from offset 0, so a single
     * call covers at most that page.
     */
    public void getNotesFromTrashedCollection(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId(syncItem.getModelId());
        if (noteGroup == null) {
            Log.d("SyncManager", "Notegroup is null");
            syncHandler.markError(syncItem);
            return;
        }
        noteDataHelper.refreshNoteGroup(noteGroup);
        if (TextUtils.isEmpty(noteGroup.getRemoteId())) {
            Log.d("SyncManager", "Notegroup id empty");
            syncHandler.markError(syncItem);
            return;
        }
        if (noteGroup.getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            syncHandler.markError(syncItem);
            return;
        }
        if (TextUtils.isEmpty(noteGroup.getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "Notegroup id empty");
            syncHandler.markError(syncItem);
            return;
        }
        b_2<APINoteCardResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken())
                .getNotesFromTrashedCollection(noteGroup.getRemoteId(), noteGroup.getZNotebook().getRemoteId(), accountUtil.getAuthToken(), 15, 0,
                        UserPreferences.getInstance().getSyncRegistrationId());
        Log.logUrl(call);
        call.a(new APICallback<APINoteCardResponse>(context) {
            @Override
            public void success(APINoteCardResponse apiNoteCardResponse, Headers response) {
                // Returns without writing and without settling the item when writing is not
                // allowed.
                if (!canWrite()) {
                    return;
                }
                if (apiNoteCardResponse != null) {
                    if (apiNoteCardResponse.getCode() == 200) {
                        // A null card list still counts as success and resumes the item.
                        if (apiNoteCardResponse.getApiNoteCards() != null) {
                            for (APINoteCard apiNoteCard : apiNoteCardResponse.getApiNoteCards()) {
                                // A card that is already stored is overwritten from the server
                                // copy; an unknown card is created as a trashed note.
                                ZNote zNote = noteDataHelper.getNoteForRemoteId(apiNoteCard.getId());
                                if (zNote != null) {
                                    noteDataHelper.copy(zNote, apiNoteCard);
                                } else {
                                    zNote = noteDataHelper.createTrashedNote(apiNoteCard);
                                }
                                noteDataHelper.refreshNote(zNote);
                            }
                        }
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APINoteCardResponse> call, Throwable e) {
                errorHandle(e, syncItem, syncHandler);
            }

            @Override
            public void failure(APIError error) {
                failureHandle(error, syncItem, syncHandler);
            }
        });
    }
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
    public void getReferralUrl(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        b_2<APIReferralUrlResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).getReferralUrl(accountUtil.getAuthToken());
        Log.logUrl(call);
        call.a(new APICallback<APIReferralUrlResponse>(context) {
            @Override
            public void failure(APIError error) {
                // Error code 1202 is not treated as a failure. It queues a new capsule of sync
                // type 600 with argument 1, then resumes this item as unsuccessful.
                if (error.getCode() == 1202) {
                    ZSyncCapsule day0Capsule = new ZSyncCapsule();
                    day0Capsule.setSyncType(600);
                    syncHandler.addNewSyncItem(day0Capsule, 1);
                    syncHandler.resume(syncItem, false);
                } else {
                    CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                }
            }

            @Override
            public void success(APIReferralUrlResponse apiResponse, Headers headers) {
                // A null response body calls neither resume nor resumeWithFailure, so the item is
                // left without a result. This applies to every success handler in this class.
                if (apiResponse != null) {
                    // The five referral values are saved only for code 200. Any other code leaves
                    // the earlier saved values in place and resumes with failure.
                    if (apiResponse.getCode() == 200) {
                        UserPreferences.getInstance().saveReferralCode(apiResponse.getReferral_code());
                        UserPreferences.getInstance().saveReferralUrl(apiResponse.getInvite_url());
                        UserPreferences.getInstance().saveFacebookReferral(apiResponse.getFacebook_url());
                        UserPreferences.getInstance().saveTwitterReferral(apiResponse.getTwitter_url());
                        UserPreferences.getInstance().saveWhatsappReferral(apiResponse.getWhatsapp_url());
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APIReferralUrlResponse> call, Throwable t) {
                // Transport-level failures, where no server response arrives, go to errorHandle.
                // Server error responses go to failureHandle.
                CloudBroker.this.errorHandle(t, syncItem, syncHandler);
            }
        });
    }



    public void getReferralStatus(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).getReferralStatus(accountUtil.getAuthToken());
        Log.logUrl(call);
        call.a(new APICallback<APIJSONResponse>(context) {
            @Override
            public void failure(APIError error) {
                CloudBroker.this.failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void success(APIJSONResponse apiResponse, Headers headers) {
                if (apiResponse != null) {
                    // The referral status body is not inspected. Code 200 alone decides success.
                    if (apiResponse.getCode() == 200) {
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler);
            }
        });
    }



    /**
     * Each guard below resumes the item as unsuccessful and returns without a request. The note,
     * the notebook and both of their remote ids must exist before the request is built from them.
     */
    public void addReminder(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZReminder reminder = noteDataHelper.getReminderForId(syncItem.getModelId());
        if (reminder == null) {
            Log.d("SyncManager", "Reminder is null");
            syncHandler.resume(syncItem, false);
        } else if (!reminder.getConstructiveSyncStatus().equals(2)) {
            Log.d("SyncManager", "Reminder does not have constructive sync status");
            syncHandler.resume(syncItem, false);
        } else if (reminder.getZNote() == null) {
            Log.d("SyncManager", "Note is null");
            syncHandler.resume(syncItem, false);
        } else if (reminder.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            syncHandler.resume(syncItem, false);
        } else if (TextUtils.isEmpty(reminder.getZNote().getRemoteId())) {
            Log.d("SyncManager", "ZNote id is null");
            syncHandler.resume(syncItem, false);
        } else if (TextUtils.isEmpty(reminder.getZNote().getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook id is null");
            syncHandler.resume(syncItem, false);
        } else {
            APIReminder apiReminder = new APIReminder();
            // Times are sent as strings of epoch milliseconds. For example, a reminder due at 1000
            // ms past the epoch is sent as "1000".
            apiReminder.setReminder_time(String.valueOf(reminder.getReminder_time().getTime()));
            apiReminder.setType("reminder/time");
            apiReminder.setCreated_time(String.valueOf(reminder.getCreated_date().getTime()));
            f gson = new f();
            // The add endpoint takes a wrapper object holding a one-element "reminders" array. The
            // response is therefore read back as an array, and element 0 carries the new remote
            // id.
            String remindObj = "{\"reminders\":[" + gson.a(apiReminder) + "]}";
            b_2<APIAddReminderResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                    syncItem.isPfx(), syncItem.getoAuthToken()).addReminder(reminder.getZNote().getZNotebook().getRemoteId(), reminder.getZNote().getRemoteId(),
                    accountUtil.getAuthToken(), remindObj, UserPreferences.getInstance().getSyncRegistrationId());
            call.a(new APICallback<APIAddReminderResponse>(context) {
                @Override
                public void failure(APIError error) {
                    // On error code 1050 the note is marked deleted locally and the reminder is
                    // set to status 19 without a remote id. The item then resumes as unsuccessful
                    // rather than going through the generic failure path.
                    if (error.getCode() == 1050) {
                        CloudBroker.this.noteDataHelper.markNoteDeleted(reminder.getZNote());
                        reminder.setConstructiveSyncStatus(19);
                        CloudBroker.this.noteDataHelper.saveReminder(reminder);
                        syncHandler.resume(syncItem, false);
                    } else {
                        CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                    }
                }

                @Override
                public void success(APIAddReminderResponse apiResponse, Headers headers) {
                    if (apiResponse != null) {
                        // Add reports success with code 201, while the other calls in this class
                        // expect 200.
                        if (apiResponse.getCode() == 201) {
                            reminder.setConstructiveSyncStatus(19);
                            // Storing the remote id is what later lets updateReminder and
                            // markReminderAsRead pass their remote-id check for this reminder.
                            reminder.setRemoteId(apiResponse.getReminders()[0].getReminder_id());
                            CloudBroker.this.noteDataHelper.saveReminder(reminder);
                            syncHandler.resume(syncItem, true);
                        } else {
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                }

                @Override
                public void onFailure(b_2<APIAddReminderResponse> call, Throwable t) {
                    CloudBroker.this.errorHandle(t, syncItem, syncHandler);
                }
            });
        }
    }



    public void getRemindersForNote(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZNote note = noteDataHelper.getNoteForId(syncItem.getModelId());
        // Unlike the reminder methods, missing data here marks the capsule as an error instead of
        // resuming it as unsuccessful.
        if (note == null) {
            Log.d("SyncManager", "ZNote is null");
            syncHandler.markError(syncItem);
        } else {
            // The note is refreshed before its remote ids are checked, so the checks below see the
            // stored state rather than a cached copy.
            noteDataHelper.refreshNote(note);
            if (TextUtils.isEmpty(note.getRemoteId())) {
                Log.d("SyncManager", "ZNote Remote id is empty");
                // Only the missing remote id case resets the note's constructive sync status to 2.
                // The notebook checks below record an error message without touching the status.
                note.setConstructiveSyncStatus(2);
                note.setErrorMsg("ZNote Remote id is empty");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if (note.getZNotebook() == null) {
                Log.d("SyncManager", "ZNotebook is null");
                note.setErrorMsg("ZNotebook is null");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else if (TextUtils.isEmpty(note.getZNotebook().getRemoteId())) {
                Log.d("SyncManager", "ZNotebook ID is empty");
                note.setErrorMsg("ZNotebook ID is empty");
                noteDataHelper.saveNote(note);
                syncHandler.markError(syncItem);
            } else {
                b_2<APIReminderResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                        syncItem.isPfx(), syncItem.getoAuthToken()).getNoteReminders(note.getZNotebook().getRemoteId(),
                        note.getRemoteId(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId());
                call.a(new APICallback<APIReminderResponse>(context) {
                    @Override
                    public void failure(APIError error) {
                        CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                    }

                    @Override
                    public void success(APIReminderResponse apiResponse, Headers headers) {
                        if (apiResponse != null) {
                            // A 200 response with no reminders still resumes the item as
                            // successful.
                            if (apiResponse.getCode() == 200) {
                                if (apiResponse.getReminders() != null && apiResponse.getReminders().length > 0) {
                                    ZReminder reminderLocal;
                                    for (APIReminder apiReminder : apiResponse.getReminders()) {
                                        // Each remote reminder is matched by its remote id. A
                                        // match is overwritten from the server copy, otherwise a
                                        // new local reminder is attached to this note. Either way
                                        // it is passed to the reminder manager with action 1.
                                        reminderLocal = CloudBroker.this.noteDataHelper.getReminderForRemoteId(apiReminder.getReminder_id());
                                        if (reminderLocal == null) {
                                            reminderLocal = CloudBroker.this.noteDataHelper.createReminder(note, apiReminder);
                                        } else {
                                            reminderLocal = CloudBroker.this.noteDataHelper.copyReminder(apiReminder, reminderLocal);
                                        }
                                        ReminderManager reminderManager = new ReminderManager(CloudBroker.this.context);
                                        reminderManager.handleReminder(1, reminderLocal);
                                        // The note is marked dirty and saved once per reminder
                                        // inside the loop, so a note with three reminders is saved
                                        // three times.
                                        note.setDirty(true);
                                        CloudBroker.this.noteDataHelper.saveNote(note);
                                    }
                                }
                                syncHandler.resume(syncItem, true);
                            } else {
                                syncHandler.resumeWithFailure(syncItem);
                            }
                        }
                    }

                    @Override
                    public void onFailure(b_2<APIReminderResponse> call, Throwable t) {
                        CloudBroker.this.errorHandle(t, syncItem, syncHandler);
                    }
                });
            }
        }
    }



    public void getAllReminders(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        int offset;
        // The request starts at the smaller of the capsule's start index and the saved offset, so
        // a capsule queued with a larger index cannot skip past the saved offset.
        if (syncItem.getStartIndex() < UserPreferences.getInstance().getAllRemindersOffset()) {
            offset = syncItem.getStartIndex();
        } else {
            offset = UserPreferences.getInstance().getAllRemindersOffset();
        }
        // Clamp so a negative saved offset or start index never reaches the server. For example, a
        // start index of -1 against a saved offset of 40 gives -1, which becomes 0.
        if (offset < 0) {
            offset = 0;
        }

        // Pages are requested 20 reminders at a time from the computed offset.
        b_2<APIReminderResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                syncItem.isPfx(), syncItem.getoAuthToken()).getAllReminders(accountUtil.getAuthToken(),
                offset, 20, UserPreferences.getInstance().getSyncRegistrationId());
        call.a(new APICallback<APIReminderResponse>(context) {
            @Override
            public void failure(APIError error) {
                CloudBroker.this.failureHandle(error, syncItem, syncHandler);
            }

            @Override
            public void success(APIReminderResponse apiResponse, Headers headers) {
                if (apiResponse != null) {
                    if (apiResponse.getCode() == 200) {
                        ZReminder reminderLocal;
                        ZNote note;
                        if (apiResponse.getReminders() != null && apiResponse.getReminders().length > 0) {
                            for (APIReminder apiReminder : apiResponse.getReminders()) {
                                reminderLocal = CloudBroker.this.noteDataHelper.getReminderForRemoteId(apiReminder.getReminder_id());
                                if (reminderLocal == null) {
                                    // Only reminders whose parent type is "NOTE" are created or
                                    // updated locally. Any other parent type is skipped, but it
                                    // still counts toward the saved offset.
                                    if (apiReminder.getParent_type().equals("NOTE")) {
                                        // The note is looked up by its remote id and may be absent
                                        // locally. Whatever is returned goes straight into
                                        // createReminder.
                                        note = CloudBroker.this.noteDataHelper.getNoteForRemoteId(apiReminder.getNotecard_id());
                                        reminderLocal = CloudBroker.this.noteDataHelper.createReminder(note, apiReminder);
                                        ReminderManager reminderManager = new ReminderManager(CloudBroker.this.context);
                                        reminderManager.handleReminder(1, reminderLocal);
                                    }
                                } else {
                                    if (apiReminder.getParent_type().equals("NOTE")) {
                                        reminderLocal = CloudBroker.this.noteDataHelper.copyReminder(apiReminder, reminderLocal);
                                        ReminderManager reminderManager = new ReminderManager(CloudBroker.this.context);
                                        reminderManager.handleReminder(1, reminderLocal);
                                    }
                                }
                            }
                            // The saved offset is the size of this page, which is at most the page
                            // size of 20 requested above. The follow-up capsule below reads it
                            // back as its start index.
                            UserPreferences.getInstance().saveAllRemindersOffset(apiResponse.getReminders().length);
                            // Queue a follow-up fetch starting at the saved offset
                            ZSyncCapsule syncCapsule = new ZSyncCapsule();
                            syncCapsule.setSyncType(8004);
                            syncCapsule.setStartIndex(UserPreferences.getInstance().getAllRemindersOffset());
                            // The capsule is saved through the helper before it is handed to the
                            // handler. That way the queued follow-up also exists in storage, not
                            // only in memory.
                            CloudBroker.this.syncCapsuleHelper.saveSyncCapsule(syncCapsule);
                            syncHandler.addNewSyncItem(syncCapsule, 2);
                        }
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APIReminderResponse> call, Throwable t) {
                CloudBroker.this.errorHandle(t, syncItem, syncHandler);
            }
        });
    }



    public void markReminderAsRead(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZReminder reminder = noteDataHelper.getReminderForId(syncItem.getModelId());
        if (reminder == null) {
            Log.d("SyncManager", "Reminder is null");
            syncHandler.resume(syncItem, false);
        } else if (!reminder.getRead()) {
            Log.d("SyncManager", "Reminder does not have constructive sync status");
            syncHandler.resume(syncItem, false);
        } else if (reminder.getZNote() == null) {
            Log.d("SyncManager", "Note is null");
            syncHandler.resume(syncItem, false);
        } else if (reminder.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            syncHandler.resume(syncItem, false);
        } else if (TextUtils.isEmpty(reminder.getZNote().getRemoteId())) {
            Log.d("SyncManager", "ZNote id is null");
            syncHandler.resume(syncItem, false);
        } else if (TextUtils.isEmpty(reminder.getZNote().getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook id is null");
            syncHandler.resume(syncItem, false);
        } else if (TextUtils.isEmpty(reminder.getRemoteId())) {
            Log.d("SyncManager", "ZReminder id is null");
            syncHandler.resume(syncItem, false);
        } else {
            // The flag is sent as an integer, so the body is either {"is_reminder_read":1} or
            // {"is_reminder_read":0}.
            String reminderObj = "{\"is_reminder_read\":" + (reminder.getRead() ? 1 : 0) + "}";
            RequestBody requestBody = RequestBody.a(MediaType.a("text/json"), reminderObj);
            b_2<APIJSONResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                    syncItem.isPfx(), syncItem.getoAuthToken()).markReminderAsRead(reminder.getZNote().getZNotebook().getRemoteId(),
                    reminder.getZNote().getRemoteId(), reminder.getRemoteId(), accountUtil.getAuthToken(),
                    requestBody, UserPreferences.getInstance().getSyncRegistrationId());
            call.a(new APICallback<APIJSONResponse>(context) {
                @Override
                public void failure(APIError error) {
                    CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                }

                @Override
                public void success(APIJSONResponse apiResponse, Headers headers) {
                    if (apiResponse != null) {
                        if (apiResponse.getCode() == 200) {
                            syncHandler.resume(syncItem, true);
                        } else {
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                }

                @Override
                public void onFailure(b_2<APIJSONResponse> call, Throwable t) {
                    CloudBroker.this.errorHandle(t, syncItem, syncHandler);
                }
            });
        }
    }



    public void updateReminder(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZReminder reminder = noteDataHelper.getReminderForId(syncItem.getModelId());
        if (reminder == null) {
            Log.d("SyncManager", "Reminder is null");
            syncHandler.resume(syncItem, false);
        } else if (!reminder.getConstructiveSyncStatus().equals(4)) {
            Log.d("SyncManager", "Reminder does not have constructive sync status");
            syncHandler.resume(syncItem, false);
        } else if (reminder.getZNote() == null) {
            Log.d("SyncManager", "Note is null");
            syncHandler.resume(syncItem, false);
        } else if (reminder.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            syncHandler.resume(syncItem, false);
        } else if (TextUtils.isEmpty(reminder.getZNote().getRemoteId())) {
            Log.d("SyncManager", "ZNote id is null");
            syncHandler.resume(syncItem, false);
        } else if (TextUtils.isEmpty(reminder.getZNote().getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook id is null");
            syncHandler.resume(syncItem, false);
        } else if (TextUtils.isEmpty(reminder.getRemoteId())) {
            Log.d("SyncManager", "ZReminder id is null");
            syncHandler.resume(syncItem, false);
        } else {
            APIReminder apiReminder = new APIReminder();
            apiReminder.setReminder_time(String.valueOf(reminder.getReminder_time().getTime()));
            apiReminder.setType("reminder/time");
            apiReminder.setModified_time(String.valueOf(reminder.getModified_date().getTime()));
            // A status of exactly 100 is sent as completed (1). Every other status is sent as 0.
            apiReminder.setIs_reminder_completed(reminder.getStatus().intValue() == 100 ? 1 : 0);
            f gson = new f();
            // Unlike addReminder, the update body is the bare serialized reminder object with no
            // "reminders" wrapper.
            String remindObj = gson.a(apiReminder);
            RequestBody requestBody = RequestBody.a(MediaType.a("text/json"), remindObj);
            b_2<APIAddReminderResponse> call = RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(),
                    syncItem.isPfx(), syncItem.getoAuthToken()).updateReminder(reminder.getZNote().getZNotebook().getRemoteId(),
                    reminder.getZNote().getRemoteId(), reminder.getRemoteId(), accountUtil.getAuthToken(), requestBody,
                    UserPreferences.getInstance().getSyncRegistrationId());
            call.a(new APICallback<APIAddReminderResponse>(context) {
                @Override
                public void failure(APIError error) {
                    CloudBroker.this.failureHandle(error, syncItem, syncHandler);
                }

                @Override
                public void success(APIAddReminderResponse apiResponse, Headers headers) {
                    if (apiResponse != null) {
                        if (apiResponse.getCode() == 200) {
                            reminder.setConstructiveSyncStatus(19);
                            CloudBroker.this.noteDataHelper.saveReminder(reminder);
                            syncHandler.resume(syncItem, true);
                        } else {
                            syncHandler.resumeWithFailure(syncItem);
                        }
                    }
                }

                @Override
                public void onFailure(b_2<APIAddReminderResponse> call, Throwable t) {
                    CloudBroker.this.errorHandle(t, syncItem, syncHandler);
                }
            });
        }
    }



    public void getReminderDetail(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {
        final ZReminder reminder = noteDataHelper.getReminderForId(syncItem.getModelId());
        if (reminder == null) {
            Log.d("SyncManager", "Reminder is null");
            syncHandler.resume(syncItem, false);
        } else if (!reminder.getConstructiveSyncStatus().equals(4)) {
            Log.d("SyncManager", "Reminder does not have constructive sync status");
            syncHandler.resume(syncItem, false);
        } else if (reminder.getZNote() == null) {
            Log.d("SyncManager", "Note is null");
            syncHandler.resume(syncItem, false);
        } else if (reminder.getZNote().getZNotebook() == null) {
            Log.d("SyncManager", "Notebook is null");
            syncHandler.resume(syncItem, false);
        } else if (TextUtils.isEmpty(reminder.getZNote().getRemoteId())) {
            Log.d("SyncManager", "ZNote id is null");
            syncHandler.resume(syncItem, false);
        } else if (TextUtils.isEmpty(reminder.getZNote().getZNotebook().getRemoteId())) {
            Log.d("SyncManager", "ZNotebook id is null");
            syncHandler.resume(syncItem, false);
        }
    }
    public void deleteReminder(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {

        // Each guard resumes the item with false and makes no request; the delete call needs the
        // remote ids of the reminder's note and notebook.
        final ZReminder reminder = noteDataHelper.getReminderForId(syncItem.getModelId());
        if (reminder == null) {
            com.zoho.notebook.feedback.Log.d("SyncManager", "Reminder is null");
            syncHandler.resume(syncItem, false);
            return;
        } else if (!reminder.getDestructiveSyncStatus().equals(6)) {
            com.zoho.notebook.feedback.Log.d("SyncManager", "Reminder does not have destructive sync status");
            syncHandler.resume(syncItem, false);
            return;
        } else if (reminder.getZNote() == null) {
            com.zoho.notebook.feedback.Log.d("SyncManager", "Note is null");
            syncHandler.resume(syncItem, false);
            return;
        } else if (reminder.getZNote().getZNotebook() == null) {
            com.zoho.notebook.feedback.Log.d("SyncManager", "Notebook is null");
            syncHandler.resume(syncItem, false);
            return;
        } else if (TextUtils.isEmpty(reminder.getZNote().getRemoteId())) {
            com.zoho.notebook.feedback.Log.d("SyncManager", "ZNote id is null");
            syncHandler.resume(syncItem, false);
            return;
        } else if (TextUtils.isEmpty(reminder.getZNote().getZNotebook().getRemoteId())) {
            com.zoho.notebook.feedback.Log.d("SyncManager", "ZNotebook id is null");
            syncHandler.resume(syncItem, false);
            return;
        }

        RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).deleteReminder(reminder.getZNote().getZNotebook().getRemoteId(), reminder.getZNote().getRemoteId(), reminder.getRemoteId(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId()).a(new APICallback<APIJSONResponse>(context) {
            @Override public void failure(APIError error) {
                // Code 1137 counts as success: the local reminder is removed and the item resumes
                // as done instead of going through failureHandle.
                if (error.getCode() == 1137) {
                    noteDataHelper.removeReminder(reminder);
                    syncHandler.resume(syncItem, true);
                } else {
                    failureHandle(error, syncItem, syncHandler);
                }
            }

            @Override
            public void success(APIJSONResponse JSONResponse, Headers headers) {
                // A null response body calls neither resume nor resumeWithFailure, so the item is
                // left without an outcome.
                if(JSONResponse != null) {
                    if(JSONResponse.getCode() == 200) {
                        noteDataHelper.removeReminder(reminder);
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable th) {
                CloudBroker.this.errorHandle(th, syncItem, syncHandler);
            }
        });
    }



    private void errorHandle(Throwable t, ZSyncCapsule syncItem, SyncHandler syncHandler) {
        t.printStackTrace();
        // Unreachable-host and connection errors send a separate capsule carrying error packet
        // 9998 to the handler; the failed item keeps its own packet.
        if ((t instanceof UnknownHostException) || (t instanceof ConnectException)) {

            if (syncCapsuleHelper != null) {
                CloudSyncPacket cloudSyncPacket = syncCapsuleHelper.getErrorPacket(9998, syncItem.getSyncType());
                ZSyncCapsule capsule = new ZSyncCapsule();
                capsule.setCloudSyncPacket(cloudSyncPacket);
                syncHandler.notify(capsule);
            }

            // Priority 3 items are held with holdOn instead of failing, here and in failureHandle.
            if (syncItem.getPriority().intValue() == 3) {
                syncHandler.holdOn(false, syncItem);
            } else {
                syncHandler.resumeWithFailure(syncItem);
            }

        } else if (t instanceof SSLException) {
            if (syncCapsuleHelper != null) {
                syncItem.setCloudSyncPacket(syncCapsuleHelper.getErrorPacket(701, syncItem.getSyncType()));
            }
            syncHandler.resumeWithFailure(syncItem);
        } else {
            syncHandler.resumeWithFailure(syncItem);
        }
    }



    private void failureHandle(APIError apiError, ZSyncCapsule failedCapsule, SyncHandler syncHandler) {
        Log.d("SyncManager", "Unhandled Failure");

        // The error is shown when the item is not robot-driven and its sync type is
        // error-responsive, when it has priority 3, or when the code is 1009.
        if ((!failedCapsule.getRobot() && SyncType.isErrorResponsiveType(failedCapsule.getSyncType())) || failedCapsule.getPriority().intValue() == 3 || apiError.getCode() == 1009) {
            // Unlike errorHandle, this method has no null check on syncCapsuleHelper.
            CloudSyncPacket cloudSyncPacket = syncCapsuleHelper.getErrorPacket(apiError.getCode(), failedCapsule.getSyncType());
            ZSyncCapsule capsule = new ZSyncCapsule();
            capsule.setCloudSyncPacket(cloudSyncPacket);
            syncHandler.notify(capsule);
        }

        // The error code is stored and the capsule saved before the outcome is chosen, so it is
        // persisted even when the item is held or marked.
        failedCapsule.setErrorCode((long) apiError.getCode());
        syncCapsuleHelper.saveSyncCapsule(failedCapsule);

        Analytics.logEvent("CloudBroker", "APIError", String.valueOf(apiError.getCode()), String.valueOf(failedCapsule.getSyncType()));

        if (failedCapsule.getPriority().intValue() == 3) {
            syncHandler.holdOn(false, failedCapsule);
        } else {
            // An item on its first attempt is marked as an error; later attempts resume with
            // failure.
            if (failedCapsule.getAttempted() == 1) {
                syncHandler.markError(failedCapsule);
            } else {
                syncHandler.resumeWithFailure(failedCapsule);
            }
        }
    }



    /**
     * True only when a notes database helper exists for the current user's email and ZUID.
     */
    private boolean canWrite() {
        return NoteBookApplication.getInstance().getNotesDbHelper(new AccountUtil(context).getUserEmail(), new AccountUtil(context).getZUID()) != null;
    }
}
