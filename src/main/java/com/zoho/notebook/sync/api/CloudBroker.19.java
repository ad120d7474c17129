package com.zoho.notebook.sync.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.a.f;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.reminder.kotlin.base.ReminderManager;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APIAddReminderResponse;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.APIReferralUrlResponse;
import com.zoho.notebook.sync.models.APIReminder;
import com.zoho.notebook.sync.models.APIReminderResponse;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZReminder;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CloudBroker {

    private Context context;
    private ZSyncCapsuleHelper syncCapsuleHelper;
    private ZNoteDataHelper noteDataHelper;
    private AccountUtil accountUtil;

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

}
