package com.zoho.notebook.sync.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIEmptyTrashResponse;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.APIUserAccountStatusResponse;
import com.zoho.notebook.sync.models.APIUserProfile;
import com.zoho.notebook.sync.models.APIUserProfileExtraSettings;
import com.zoho.notebook.sync.models.APIUserProfileResponse;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.utils.DateUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.utils.u1.AndroidUtil;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNotebook;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import retrofit2.Call;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

// Sends sync requests to the cloud service and applies their results to the local data.
public class CloudBroker {

    private Context context;
    private AccountUtil accountUtil;
    private ZNoteDataHelper noteDataHelper;
    private ZSyncCapsuleHelper syncCapsuleHelper;

    public interface DeleteRestoreCallback {
        void onDone (int responseCode, Object obj);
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
}
