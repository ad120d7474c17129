package com.zoho.notebook.sync.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.google.a.g;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.service.MarkAllNotesDirtyService;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.helper.APICreatePasswordExcludeStrategy;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIUserPasswordResponse;
import com.zoho.notebook.sync.models.APIUserProfileResponse;
import com.zoho.notebook.sync.models.APIUserStorageResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;

import okhttp3.Headers;

/**
 * Runs user-level sync operations (profile, lock password, storage) against the cloud API. Each
 * call ends by handing the sync item back to the SyncHandler through resume, resumeWithFailure,
 * failureHandle or errorHandle, so the sync queue can move on.
 */
public class CloudBroker {

    private Context context;

    private ZNoteDataHelper noteDataHelper;

    private ZSyncCapsuleHelper syncCapsuleHelper;

    private AccountUtil accountUtil;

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
}
