package com.zoho.notebook.sync.api;

import android.content.Context;
import android.text.TextUtils;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APICollectionResponse;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APINoteCardResponse;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.RequestBody;
import org.json.JSONObject;

/**
 * Runs the group and card sync calls against the cloud API. Each method checks the local model
 * first, then sends one request and settles the queue item in its callback through resume,
 * resumeWithFailure, markError, errorHandle or failureHandle.
 */
public class CloudBroker {

    private Context context;

    private AccountUtil accountUtil;

    private ZNoteDataHelper noteDataHelper;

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
}
