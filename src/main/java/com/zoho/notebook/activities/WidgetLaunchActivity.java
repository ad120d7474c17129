/*
 * Launched from a home-screen widget, this activity passes the widget type from its intent to
 * onCreateChecked and then handles the results of the note flows that call starts, keyed by
 * request code in onActivityResult. Most result branches show a toast, sync the note and finish
 * the activity. Camera and gallery results can first go through a photo-size screen, so the result
 * intent is held in mImageNoteData and kept across recreation through the saved instance state.
 * With app lock on, setup waits until the lock broadcast arrives while the activity is resumed.
 * Audio results arrive either as an activity result or as a local broadcast, and both go to
 * handleAudioNoteResultCode.
 */
package com.zoho.notebook.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_reminder.reminder.ReminderManager;
import com.zoho.notebook.utils.AppMigrationUtil;
import com.zoho.notebook.utils.NBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WidgetLaunchActivity extends BaseWidgetActivity {

    /**
     * Stays -1 when the intent carries no widget type, and is kept as a field so the lock receiver
     * can rerun onCreateChecked with the same value.
     */
    private int widgetType = -1;

    /**
     * Holds the camera or gallery result intent while the photo-size screen is open; the 1077
     * branch reads it back.
     */
    private Intent mImageNoteData;
    /**
     * Registered only between onResume and onPause while app lock is on; it moves to the UI thread
     * and checks the lock setting again before rerunning onCreateChecked.
     */
    private BroadcastReceiver mLockSessionBroadCast= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (userPreferences.isAppLockEnable()){
                        onCreateChecked(widgetType);
                    }
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On the early-return paths of onCreate the audio receiver is never created or registered,
        // so a failure here is logged instead of breaking teardown.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(audioHeadBroadcastReceiver);
        } catch (Exception ex) {
            NoteBookApplication.logException(ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, cancel included, ends the activity without reading data.
        if (resultCode!=RESULT_OK){
            finishThisActivity();
            return;
        }
        switch (requestCode) {
            case 1029: // audio note
                handleAudioNoteResultCode(data);
                break;
            case 1034:
                finishThisActivity();
                break;
            case 1004: // text or checklist note
                // Only mixed and checklist types get a toast; every note with a nonzero id gets
                // its location set. A group id then triggers sync command 301 for just the first
                // note of that group.
                long nId = data.getExtras().getLong("noteId");
                if (nId != 0) {
                    ZNote note = getNoteDataHelper().getNoteForId(nId);
                    if (note.getZNoteTypeTemplate().getType().equalsIgnoreCase("note/mixed")) {
                        Toast.makeText(this, R.string.text_note_created_notebook, Toast.LENGTH_SHORT).show();
                    } else if (note.getZNoteTypeTemplate().getType().equalsIgnoreCase("note/checklist")) {
                        Toast.makeText(this, R.string.check_note_created, Toast.LENGTH_SHORT).show();
                    }
                    setLatandLong(note);
                }
                long mId = data.getExtras().getLong("noteGroupId", 0);
                if (mId != 0) {
                    List<ZNote> nList = getNoteDataHelper().getNotesForNoteGroup(mId);
                    if (nList.size() > 0) {
                        sendSyncCommand(301, nList.get(0).getId(), false);
                    }
                }
                finishThisActivity();
                break;
            case 1033: // sketch note
                // getLongExtra defaults to 0, so a missing id skips location and sync, yet the
                // sketch toast is still shown.
                nId = data.getLongExtra("noteId", 0);
                if (nId != 0) {
                    setLatandLong(getNoteDataHelper().getNoteForId(nId));
                    sendSyncCommand(301, nId, false);
                }
                Toast.makeText(this, R.string.sketch_note_created, Toast.LENGTH_SHORT).show();
                finishThisActivity();
                break;
            case 1006: // camera
                // Reruns the widget flow with the same type and leaves the activity open instead
                // of finishing.
                if(data.getBooleanExtra("restartActivity", false)){
                    onCreateChecked(widgetType);
                    return;
                }
                boolean isSavePDF = data.getBooleanExtra("saveAsPdf",false);
                // PDF saves skip the size screen. The early return keeps the activity alive until
                // the 1077 result arrives with the stored intent.
                if (userPreferences.isShowImageUploadSetting() && !isSavePDF) {
                    mImageNoteData = data;
                    getFunctionalHelper().startPhotoSizeSetting(this, false);
                    return;
                } else {
                    processPictureTakenResult(data, false);
                }
                break;
            // isNewNote is false on this path for gallery data as well, while the direct gallery
            // branch below passes true.
            case 1077: // returning from photo size setting
                if (data.getBooleanExtra("isGalleryData", false)) {
                    processGalleryData(mImageNoteData, false);
                } else {
                    processPictureTakenResult(mImageNoteData, false);
                }
                break;
            case 1008: // gallery
                if(userPreferences.isShowImageUploadSetting()){
                    mImageNoteData = data;
                    getFunctionalHelper().startPhotoSizeSetting(this, true);
                }
                else{
                    processGalleryData(data, true);
                }
                break;
            case 1050: { // file card
                // A missing storage permission only shows a toast; the file card is still
                // processed.
                if (!checkReadExternalStoragePermissions()) {
                    Toast.makeText(this, getResources().getString(R.string.storage_permission_rationale_notebook), Toast.LENGTH_SHORT).show();
                }
                processFileCardResult(data);
                finishThisActivity();
                break;
            }
            case 1048: {
                processFileCardResult(data);
                finishThisActivity();
                break;
            }
        }
    }

    /**
     * Nothing happens unless the image file exists. Extras decide between a document note
     * (saveAsPdf) and an image note, with false as the default when the bundle is null.
     */
    private void handlePictureTaken(final Intent data, final boolean isNewNote) {
        if (StorageUtils.getInstance().isImageFileExists(data, userPreferences.isSaveToGallery())) {
            Bundle b = data.getExtras();
            boolean isSavePDF = false;
            String name = "";
            if (b != null) {
                isSavePDF = data.getExtras().getBoolean("saveAsPdf", false);
                name = data.getExtras().getString("noteTitle", "");
            }
            if (isSavePDF) {
                NBUtil.getUriList(data);
                createDocumentNote(data, isNewNote);
            } else {
                imageProcessFromGallery(data, isNewNote);
            }
        }
    }

    /**
     * Runs on a worker thread so the sleep does not block the UI, then moves the note creation
     * back to the UI thread.
     */
    private void postPictureTakenResult(Intent data,boolean isNewNote) {
        try {
            Thread.sleep(50);// waiting for setVisibility
        } catch (InterruptedException e) {
            NoteBookApplication.logException(e);
        }
        runOnUiThread(() -> handlePictureTaken(data, isNewNote));
    }

    private void processPictureTakenResult(final Intent data, final boolean isNewNote) {
        // With null data or no extras the method returns without finishing or showing the wait
        // view.
        userPreferences.setCameraResume(false);
        if (data != null && data.getExtras() != null) {
            ArrayList<String> imagePaths = data.getExtras().getStringArrayList("photoCardImagePaths");
            // Rebuilds ClipData from photoCardImagePaths so the later image steps read the
            // captured images from the intent's clip data.
            data.setClipData(CommonUtils.INSTANCE.createClipDataFromImagePaths(imagePaths));

            if (data.getAction() != null) {
                if(data.getAction().equalsIgnoreCase("gallery_Image")){
                    // Gallery images that can no longer be read stop processing with a toast
                    // before the wait view is shown.
                    if (!isImageAccessAvailable(data)) {
                        Toast.makeText(WidgetLaunchActivity.this, NoteBookApplication.getContext().getResources().getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // The view is made visible before the worker thread starts, and the thread's short
            // delay gives it time to appear.
            View pleaseWaitView = findViewById(R.id.please_wait_view);
            if (pleaseWaitView != null) {
                pleaseWaitView.setVisibility(View.VISIBLE);
            }
            new Thread(() -> postPictureTakenResult(data,isNewNote)).start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mImageNoteData != null) {
            // Keeps the pending image intent if the activity is recreated while the photo-size
            // screen is open; onCreate restores it.
            outState.putParcelable("imageNoteData", mImageNoteData);
        }
    }

    private BroadcastReceiver audioHeadBroadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mImageNoteData = savedInstanceState.getParcelable("imageNoteData");
        }
        AppMigrationUtil appMigrationUtil = new AppMigrationUtil(WidgetLaunchActivity.this);
        // Migration runs before the onboarding check, so it runs even when the activity finishes
        // right away.
        appMigrationUtil.migrateApp();
        // Without onboarding the activity finishes before any layout is set or receiver
        // registered.
        if(!userPreferences.isOnBoardingDone()){
            Toast.makeText(this, R.string.login_to_app_notebook, Toast.LENGTH_LONG).show();
            finishThisActivity();
            return;
        }
        setContentView(R.layout.widget_launch_activity);
        // With app lock on, setup stops here and mLockSessionBroadCast reruns onCreateChecked once
        // the lock is passed, with the widget type read here. In that case the audio receiver is
        // never registered and the app-open reminders are not set up.
        if (userPreferences.isAppLockEnable() && getUiOpenUtil().isEligiblePrefForShowLock()){
            widgetType = getIntent().getIntExtra("widgetType", -1);
            return;
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            widgetType = getIntent().getExtras().getInt("widgetType", -1);
        }

        // A true return ends setup here, so the audio receiver and app-open reminders are skipped.
        if (onCreateChecked(widgetType)) {
            return;
        }

        // Audio results sent as a local broadcast take the same handler as request code 1029.
        audioHeadBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleAudioNoteResultCode(intent);
            }
        };

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(audioHeadBroadcastReceiver, new IntentFilter("com.zoho.notebook.audiohead" + ".resultBroadcast"));
        setupAppOpenNotification();
    }

    @Override
    public void onClick(View v) {
        // Save also finishes the activity; cancel leaves finishing to imageBtnCancel.
        switch (v.getId()) {
            case R.id.btn_save: {
                imgSave();
                finishThisActivity();
                break;
            }
            case R.id.btn_cancel: {
                imageBtnCancel();
                break;
            }
        }
    }

    /**
     * Schedules up to four app-open reminders unless the user turned them off. The ids are fixed
     * at 1 to 4, so each setup hands ReminderManager the same four ids.
     */
    private void setupAppOpenNotification() {
        if (appPreferences.getAppOpenReminderDontRemindMe()) {
            Log.d("Notes","Can't set app open reminders, settings off");
            return;
        }
        ReminderManager mReminderManager = new ReminderManager(this);
        ZReminder reminder = new ZReminder();
        reminder.setModelType(6);
        // 604800000 ms is 7 days (7 × 24 × 3600 × 1000); the later offsets are 14, 21 and 28 days.
        // Each is moved to the morning of the next weekday by DateUtils.
        reminder.setReminder_time(DateUtils.getMorningOfNextWeekDay(new Date(new Date().getTime() + 604800000L)));
        reminder.setId(1L);
        reminder.setType("reminder/time");
        mReminderManager.handleReminder(reminder);

        reminder = new ZReminder();
        reminder.setModelType(6);
        reminder.setReminder_time(DateUtils.getMorningOfNextWeekDay(new Date(new Date().getTime() + 1209600000L)));
        reminder.setId(2L);
        reminder.setType("reminder/time");
        mReminderManager.handleReminder(reminder);

        reminder = new ZReminder();
        reminder.setModelType(6);
        reminder.setReminder_time(DateUtils.getMorningOfNextWeekDay(new Date(new Date().getTime() + 1814400000L)));
        reminder.setId(3L);
        reminder.setType("reminder/time");
        mReminderManager.handleReminder(reminder);

        reminder = new ZReminder();
        reminder.setModelType(6);
        reminder.setReminder_time(DateUtils.getMorningOfNextWeekDay(new Date(new Date().getTime() + 2419200000L)));
        reminder.setId(4L);
        reminder.setType("reminder/time");
        mReminderManager.handleReminder(reminder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lock responses are listened for only while the activity is in the foreground; onPause
        // removes the receiver under the same condition.
        if (userPreferences.isAppLockEnable()) {
            registerForLockResponse(mLockSessionBroadCast);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (userPreferences.isAppLockEnable()) {
            unRegisterForLockResponse(mLockSessionBroadCast);
        }
    }
}
