package com.zoho.notebook.sync.api;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.google.a.g;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.helper.APIUpdatePasswordExcludeStrategy;
import com.zoho.notebook.sync.helper.APIUpdatePasswordSettingsExcludeStrategy;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APICollectionResponse;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APIUserPasswordResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class CloudBroker {

    private Context context;
    private ZNoteDataHelper noteDataHelper;
    private ZSyncCapsuleHelper syncCapsuleHelper;
    private AccountUtil accountUtil;
    private StorageUtils storageUtil;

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

}
