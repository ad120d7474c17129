package com.zoho.notebook.sync.api;

import android.content.Context;
import android.text.TextUtils;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.APINoteCardResponse;
import com.zoho.notebook.sync.models.APIVersionResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;

import okhttp3.Headers;

/**
 * Pushes local note and note-group move, copy and version-fetch operations to the cloud API, one
 * sync item at a time. Each method loads the local model by the item's model id and refreshes it.
 * It validates the remote ids it needs, and on a missing id stores the reason in the model's error
 * message, saves it and calls markError without making any request. Otherwise it sends one
 * asynchronous call whose callbacks either resume the item or route to failureHandle or
 * errorHandle.
 */
public class CloudBroker {
    private Context context;
    private AccountUtil accountUtil;
    private ZNoteDataHelper noteDataHelper;
    private ZSyncCapsuleHelper syncCapsuleHelper;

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
                    .copyNote(noteGroup.getPrevnotebook().getRemoteId(), saveObj, accountUtil.getAuthToken(),
                            UserPreferences.getInstance().getSyncRegistrationId());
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
}
