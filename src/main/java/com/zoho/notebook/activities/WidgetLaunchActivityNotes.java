/*
 * Launch activity for a notes widget: it checks onboarding and app lock, then hands off to
 * onCreateChecked with the widget type read from the intent extras. Results of the screens it
 * opens come back through onActivityResult by request code, where each case updates notes, sends
 * sync commands, refreshes the widget view and usually finishes the activity; any non-OK result
 * finishes it at once. Image results may first pass through a photo-size setting screen, so the
 * pending intent is held in mImageNoteData and kept across instance state. A local broadcast
 * receiver feeds audio results into the same handler as request 1029. A lock-session receiver is
 * registered between onResume and onPause while app lock is on.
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

import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class WidgetLaunchActivityNotes extends BaseWidgetActivity implements View.OnClickListener {
    /**
     * Widget type from the launching intent's "widgetType" extra; stays -1 when the intent has no
     * extras, and is reused whenever the launch flow is re-run after a lock response or a restart
     * request.
     */
    int mWidgetType = -1;
    /**
     * Result intent parked while the photo-size setting screen is open; saved in
     * onSaveInstanceState and restored in onCreate so case 1077 can still use it after the
     * activity is recreated.
     */
    private Intent mImageNoteData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mImageNoteData = savedInstanceState.getParcelable("imageNoteData");
        }
        // The theme is applied after super.onCreate but before setContentView, so the layout
        // inflates with the dark style.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        // Without completed onboarding the activity finishes before any layout is set or receiver
        // registered.
        if (!userPreferences.isOnBoardingDone()) {
            Toast.makeText(this, R.string.login_to_app_notebook, Toast.LENGTH_LONG).show();
            finishThisActivity();
            return;
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            mWidgetType = getIntent().getExtras().getInt("widgetType", -1);
        }
        setContentView(R.layout.widget_launch_activity);

        // When the lock check returns true, onCreate stops here without onCreateChecked or the
        // audio receiver; the lock-session receiver registered in onResume later calls
        // onCreateChecked with the same widget type.
        if (userPreferences.isAppLockEnable()) {
            if (getUiOpenUtil().isEligiblePrefForShowLock()) {
                return;
            }
        }
        // A true result from onCreateChecked also ends onCreate early, leaving
        // audioHeadBroadcastReceiver null.
        if (onCreateChecked(mWidgetType)) {
            return;
        }

        // Audio results that arrive as a local broadcast go through the same handler as request
        // 1029.
        audioHeadBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleAudioNoteResultCodeNotes(intent);
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(
                audioHeadBroadcastReceiver, new IntentFilter("com.zoho.notebook.audiohead.resultBroadcast"));
    }

    /**
     * Ignores the requested value and always passes true to the base class.
     */
    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        super.setCanRegisterSyncCommunicator(true);
    }

    /**
     * A recording result sends sync 301 and refreshes even when noteId is 0, skipping only the
     * location update then. Otherwise a nonzero noteId refreshes on lockStatus and either hands a
     * deleted note to isNoteDeletedOrMoved or sends sync 305. For example, noteAudioRecord false
     * with noteId 0 does nothing but finish. The activity is finished in every case.
     */
    private void handleAudioNoteResultCodeNotes(Intent data) {
        long noteId = data.getLongExtra("noteId", 0);
        Intent intent = data;

        if (intent.getBooleanExtra("noteAudioRecord", false)) {
            if (noteId != 0) {
                ZNote note = getNoteDataHelper().getNoteForId(noteId);
                setLatandLong(note);
            }
            sendSyncCommand(301, noteId, false);
            refreshWidgetView();
        } else if (noteId != 0) {
            if (intent.getBooleanExtra("lockStatus", false)) {
                refreshWidgetView();
            }
            if (intent.getBooleanExtra("isDelete", false)) {
                isNoteDeletedOrMoved(intent, noteId);
                refreshWidgetView();
            } else {
                sendSyncCommand(305, noteId);
                refreshWidgetView();
            }
        }
        finishThisActivity();

    }

    /**
     * Clears the camera-resume flag first, even when data is null or has no extras. It then turns
     * the "photoCardImagePaths" extra into the intent's ClipData so later steps read the images
     * from it.
     */
    private void processPictureTakenResult(Intent data, boolean fromCamera) {
        userPreferences.setCameraResume(false);
        if (data != null && data.getExtras() != null) {
            ArrayList<String> imagePathArrayList = data.getExtras().getStringArrayList("photoCardImagePaths");
            data.setClipData(CommonUtils.INSTANCE.createClipDataFromImagePaths(imagePathArrayList));
            // Only gallery picks are checked for access here; a failed check shows a toast and
            // returns without finishing the activity.
            if (data.getAction() != null && data.getAction().equalsIgnoreCase("gallery_Image")) {
                if (!isImageAccessAvailable(data)) {
                    Toast.makeText(this, NoteBookApplication.getContext().getResources().getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            View pleaseWaitView = findViewById(R.id.please_wait_view);
            if (pleaseWaitView != null) {
                pleaseWaitView.setVisibility(View.VISIBLE);
            }

            // The 50 ms sleep runs on a worker thread, so the main thread stays free to draw the
            // please-wait view shown above; the image work itself goes back to the UI thread.
            new Thread(() -> {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    NoteBookApplication.logException(e);
                }

                runOnUiThread(() -> {
                    // Stops silently when the image file check fails.
                    if (!StorageUtils.getInstance().isImageFileExists(data, userPreferences.isSaveToGallery())) {
                        return;
                    }

                    boolean saveAsPdf = false;
                    if (data.getExtras() != null) {
                        saveAsPdf = data.getExtras().getBoolean("saveAsPdf", false);
                    }
                    // A "saveAsPdf" extra of true sends the images to a document note; otherwise
                    // they become an image note through imageProcessFromGallery.
                    if(saveAsPdf){
                        NBUtil.getUriList(data);
                        createDocumentNote(data,fromCamera);
                    }else {
                        imageProcessFromGallery(data, fromCamera);
                    }

                });
            }).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result just finishes the activity; an OK result with a request
        // code not listed below leaves it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // For 1008 and 1006, when the upload-size setting is on, the intent is stored in
                // mImageNoteData and the setting screen opens, so processing resumes in case 1077;
                // otherwise the images are processed at once.
                case 1008:
                    if(userPreferences.isShowImageUploadSetting()) {
                        mImageNoteData = data;
                        getFunctionalHelper().startPhotoSizeSetting(this,true);
                    } else {
                        processGalleryData(data, true);
                    }
                    break;
                case 1006:
                    // A "restartActivity" extra re-runs the launch flow for the stored widget type
                    // and returns before any image handling.
                    if (data.getBooleanExtra("restartActivity",false)) {
                        onCreateChecked(mWidgetType);
                        return;
                    }else {
                        if(userPreferences.isShowImageUploadSetting()) {
                            mImageNoteData = data;
                            getFunctionalHelper().startPhotoSizeSetting(this,false);
                        } else {
                            processPictureTakenResult(data, false);
                        }
                    }
                    break;
                case 1048:
                    // The permission toast only informs; the file result is processed and the
                    // activity finished either way.
                    if (!checkReadExternalStoragePermissions()) {
                        Toast.makeText(this, getResources().getString(R.string.storage_permission_rationale_notebook), Toast.LENGTH_SHORT).show();
                    }
                    processFileCardResult(data);
                    finishThisActivity();
                    break;

                case 1040:
                    processLockResult(data);
                    break;
                case 1050:
                    processFileCardResult(data);
                    finishThisActivity();
                    break;
                case 1077:
                    // Result of the photo size setting; uses the data stored before it was opened
                    if (data.getBooleanExtra("isGalleryData", false))
                        processGalleryData(mImageNoteData, false);
                    else
                        processPictureTakenResult(mImageNoteData, false);
                    break;
                case 1004:
                    // A missing "noteId" reads as 0, which skips the toasts and the location
                    // update.
                    long noteId = data.getExtras().getLong("noteId");
                    if (noteId != 0) {
                        ZNote note = getNoteDataHelper().getNoteForId(noteId);

                        // The note's kind is its type template's, as the widget bar's launch screen reads it.
                        if (ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/mixed")) {
                            Toast.makeText(this, R.string.text_note_created_notebook, Toast.LENGTH_SHORT).show();
                        } else if (ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/checklist")) {
                            Toast.makeText(this, R.string.check_note_created, Toast.LENGTH_SHORT).show();
                        }

                        setLatandLong(note);
                    }

                    // Independently of the note id, a nonzero "noteGroupId" sends a create sync
                    // for the first note of that group through sendCreateSyncCommand; an empty
                    // group sends nothing.
                    long mSectionId = data.getExtras().getLong("noteGroupId", 0);
                    if (mSectionId != 0) {
                        List<ZNote> zNotes = getNoteDataHelper().getNotesForNoteGroup(mSectionId);
                        if (zNotes.size() > 0) {
                            ZNote zNote = zNotes.get(0);
                            sendCreateSyncCommand(zNote);
                        }
                    }
                    updateViewModified();
                    finishThisActivity();
                    break;

                case 1015:
                    // Either flag refreshes here, and lockStatus below can refresh again, so one
                    // result may redraw the widget more than once.
                    if (data.getBooleanExtra("convertAsBookmark", false) || data.getBooleanExtra("isRefreshNoteList", false)) {
                        refreshWidgetView();
                    }

                    long noteUID = data.getLongExtra("noteId", 0);

                    if (data.getBooleanExtra("lockStatus", false)) {
                        refreshWidgetView();
                    } else {
                        if (!data.getBooleanExtra("isDelete", false)) {
                            boolean duplicateNoteGen = data.getBooleanExtra("duplicateNoteGen", false);
                            // -1 means no sketch revert. With duplicateNoteGen true and noteUID
                            // nonzero, a revert id such as 7 sends sync 401 for 7 instead of sync
                            // 305 for the note.
                            long revertSketchReqResId = data.getLongExtra("revertSketchResId",-1);
                            if (duplicateNoteGen && noteUID != 0) {
                                if(revertSketchReqResId !=-1){
                                    sendSyncCommand(401,revertSketchReqResId);
                                }else {
                                    sendSyncCommand(305, noteUID);
                                }
                            }
                            // Only a positive "score" updates the stored note, clears its cached
                            // path and schedules a refresh 200 ms later from a worker thread; a
                            // score of 0 or an absent extra skips all three.
                            int score = data.getIntExtra("score", 0);
                            if (noteUID != 0) {
                                if (score > 0) {
                                    updateParticularNote(noteUID,revertSketchReqResId);
                                    clearCachePath(noteUID);
                                    new Thread(() -> {
                                        try {
                                            Thread.sleep(200);
                                        } catch (InterruptedException e) {
                                            NoteBookApplication.logException(e);
                                        }

                                        runOnUiThread(() -> refreshWidgetView());
                                    }).start();
                                }
                            }
                        }
                    }
                    // A deleted result that is both converted to a bookmark and moved finishes at
                    // once, skipping isNoteDeletedOrMoved; any other deleted result goes through
                    // it before the refresh.
                    if (data.getBooleanExtra("isDelete", false)) {
                        if(data.getBooleanExtra("convertAsBookmark", false)) {
                            if (data.getBooleanExtra("noteIsMove", false)) {
                                finishThisActivity();
                                return;
                            }
                        }
                        isNoteDeletedOrMoved(data, noteUID);
                        refreshWidgetView();
                    }
                    finishThisActivity();
                    break;

                case 1016:
                    // Like 1015 without sync commands: lockStatus only refreshes, and a nonzero
                    // note that is not deleted is updated with no sketch id (-1) and refreshed.
                    // The delete check below is a separate if, so it runs even when lockStatus was
                    // set.
                    long openedNoteId = data.getLongExtra("noteId", 0);
                    if (data.getBooleanExtra("lockStatus", false)) {
                        refreshWidgetView();
                    } else if (openedNoteId != 0 && !data.getBooleanExtra("isDelete", false)) {
                        updateParticularNote(openedNoteId, -1);
                        refreshWidgetView();
                    }
                    if (openedNoteId != 0 && data.getBooleanExtra("isDelete", false)) {
                        isNoteDeletedOrMoved(data, openedNoteId);
                        refreshWidgetView();
                    }
                    finishThisActivity();
                    break;

                case 1029:
                    handleAudioNoteResultCodeNotes(data);
                    break;

                case 1034:
                    finishThisActivity();
                    break;

                case 1033:
                    // The sync 301 and the refresh 500 ms later run only for a nonzero note id,
                    // but the sketch toast, the view update and finishing happen either way.
                    long noteUId = data.getLongExtra("noteId", 0);
                    if (noteUId != 0){
                        ZNote zNote = getNoteDataHelper().getNoteForId(noteUId);
                        setLatandLong(zNote);
                        sendSyncCommand(301, noteUId, false);
                        new Thread(() -> {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                NoteBookApplication.logException(e);
                            }
                            runOnUiThread(() -> refreshWidgetView());
                        }).start();
                    }
                    Toast.makeText(this, R.string.sketch_note_created, Toast.LENGTH_SHORT).show();
                    updateViewModified();
                    finishThisActivity();
                    break;
            }
        } else {
            finishThisActivity();
        }
    }

    /**
     * Sends sync 301 only when both checks against "note/checklist" and "note/mixed" are false;
     * otherwise the note gets no sync command from here.
     */
    private void sendCreateSyncCommand(ZNote zNote) {
        if (!ContentUtil$$ExternalSyntheticOutline0.m$1(zNote, "note/checklist") && !ContentUtil$$ExternalSyntheticOutline0.m$1(zNote, "note/mixed")) {
            sendSyncCommand(301, zNote.getId(), false);
        }
    }

    /**
     * Save stores the image, updates the view and finishes; cancel only calls imageBtnCancel and
     * does not finish here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                imgSave();
                updateViewModified();
                finishThisActivity();
                break;

            case R.id.btn_cancel:
                imageBtnCancel();
                break;
        }
    }

    /**
     * One receiver instance per activity, created with the field initializers, so the same object
     * is registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver mLockSessionBroadCast = new LockSessionBroadcastReceiver(this);

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering is gated by the same preference as registering in onResume, keeping the
        // two calls paired while the setting does not change.
        if(userPreferences.isAppLockEnable()) {
            unRegisterForLockResponse(mLockSessionBroadCast);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userPreferences.isAppLockEnable()) {
            registerForLockResponse(mLockSessionBroadCast);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when an intent is pending, so a restored bundle without the key leaves
        // mImageNoteData null.
        if (mImageNoteData != null) {
            outState.putParcelable("imageNoteData", mImageNoteData);
        }
    }

    /**
     * Created only when onCreate gets past all its early returns.
     */
    private BroadcastReceiver audioHeadBroadcastReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null when onCreate returned early; any exception from unregistering is
        // logged instead of thrown.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(audioHeadBroadcastReceiver);
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }

}
