/*
 * Extension functions on BaseCardFragmentKotlin that open other screens and then apply what those
 * screens send back to the fragment. Each launcher builds an Intent with extras and passes it to
 * the fragment's observer through launchActivity(requestCode, obj, intent). Many launchers then
 * set a slide transition on the host activity. Each handle…Result function reads extras from a
 * returned Intent and either changes fragment state (mZNote, isNoteCopied, winningAction, dirty
 * flags) or forwards the event to an ActivityResultListener. The lock flow has a set order: the
 * public launchAppLockActivity saves a background snapshot first, then the private overload starts
 * AppLockActivity with an actionType extra, and handleAppLockResult dispatches on the actionType
 * extra in the reply.
 */
package com.zoho.notebook.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AppLockActivity
import com.zoho.notebook.activities.AudioTextActivity
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.IAActivity
import com.zoho.notebook.activities.MindMapActivity
import com.zoho.notebook.activities.NoteCardMoveCopyActivity
import com.zoho.notebook.activities.ReminderActivity
import com.zoho.notebook.activities.TranslateActivity
import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.imagecard.PhotocardActivityKotlin
import com.zoho.notebook.interfaces.RequestPermissionListener
import com.zoho.notebook.merge.NoteMergeActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.PhotocardOptions
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.Utils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.publicshare.activities.ShareLinkActivity
import com.zoho.notebook.settings.activity.PhotoSizeSettingsActivity
import com.zoho.notebook.widgets.CustomAlert

/**
 * Thin private wrapper that exposes the fragment's transcript text to handleIAResult for tag
 * generation.
 */
private fun BaseCardFragmentKotlin.getTranscriptContentForFragment(): String? {
    return getTranscriptContentForTagGeneration()
}

/**
 * Works on the fragment argument, not on the receiver. A missing actionType defaults to -1, and -1
 * or any code not listed below matches no branch. In that case the listener only gets
 * onHideLockedViews.
 */
fun BaseCardFragmentKotlin.handleAppLockResult(
    data: Intent,
    mListener: ActivityResultListener?,
    obj: Any?,
    fragment: BaseCardFragmentKotlin?
) {
    // Locked views are hidden before any action callback runs, so every handler starts with the
    // lock overlay already gone. When mListener is null, nothing in this block runs.
    mListener?.let { nonNullMListener ->
        nonNullMListener.onHideLockedViews()
        // Example: a result carrying actionType 13 calls onCopyNote(fragment's activity, fragment,
        // obj), and one carrying 64 calls onMerge(obj). The codes passed to launchAppLockActivity
        // must match these values to reach the intended action.
        when (data.getIntExtra("actionType", -1)) {
            2 -> nonNullMListener.onInfo(fragment?.activity, fragment, obj)
            4 -> nonNullMListener.onOpenNote()
            12 -> nonNullMListener.onMoveNote(fragment?.activity, fragment, obj)
            13 -> nonNullMListener.onCopyNote(fragment?.activity, fragment, obj)
            16 -> nonNullMListener.onDeleteNote()
            20 -> nonNullMListener.onUnLock()
            21 -> nonNullMListener.onAddLock()
            22 -> nonNullMListener.onRemoveLock()
            28 -> nonNullMListener.onEditTitle()
            29 -> nonNullMListener.onExport(fragment?.activity, obj)
            30 -> nonNullMListener.onColorPick()
            32 -> nonNullMListener.onVersion()
            33 -> nonNullMListener.onSelectReminder()
            34 -> nonNullMListener.onAddShortCut()
            35 -> nonNullMListener.onRotate()
            36 -> nonNullMListener.onRedo()
            37 -> nonNullMListener.onUndo()
            38 -> nonNullMListener.onVersionRevert()
            39 -> nonNullMListener.onOpenInBrowser()
            41 -> nonNullMListener.onSetAsNotebookCover(fragment, obj)
            42 -> nonNullMListener.onTakeImage()
            43 -> nonNullMListener.onOpenWithSketch()
            44 -> nonNullMListener.onTranScripted()
            45 -> nonNullMListener.onUncheckAll()
            46 -> nonNullMListener.onExportAsNote(fragment?.activity, obj)
            47 -> nonNullMListener.onExportAsPasswordProtectedNote(fragment?.activity, obj)
            48 -> nonNullMListener.onFavourite()
            49 -> nonNullMListener.onUnFavourite()
            50 -> nonNullMListener.onShareLink()
            51 -> nonNullMListener.onSave()
            52 -> nonNullMListener.onNoteCardMore()
            56 -> nonNullMListener.onSaveToWriter()
            58 -> nonNullMListener.onSelectTags()
            59 -> nonNullMListener.onDeleteCheckedItems()
            62 -> nonNullMListener.onShareNote(fragment?.activity, obj)
            63 -> nonNullMListener.onExportNote()
            64 -> nonNullMListener.onMerge(obj)
            75 -> nonNullMListener.onShowCollaboratorBottomSheet(fragment?.activity, obj)
            76 -> nonNullMListener.onSearchInNote()
            77 -> nonNullMListener.onLinkedNotes()
            78 -> nonNullMListener.onOpenInOtherApps()
            79 -> nonNullMListener.onChangeView()
            // This is the only branch that receives the whole result Intent, so the password-note
            // handler can read its own extras from it.
            85 -> nonNullMListener.onOpenPasswordNote(data)
            87 -> nonNullMListener.onOcr()
            90 -> nonNullMListener.onOpenInNewWindow()
            91 -> nonNullMListener.onPipMode()
            92 -> nonNullMListener.onMagicWand()
            95 -> nonNullMListener.onAskZia()
            664 -> nonNullMListener.onPerformPrint(fragment?.activity, obj)
            671 -> nonNullMListener.onAnnotatePdf(fragment, obj)
        }
    }
    // This sits outside the listener block, so the fragment still marks itself dirty from the
    // result when mListener is null. It is skipped only when fragment is null.
    fragment?.markDirtyBasedOnAction(data)
}

/**
 * Returns null and does nothing when fragment is null. It reloads the note from storage so the
 * fragment sees any changes the transcription screen saved.
 */
fun BaseCardFragmentKotlin.handleAudioTranscribeResult(
    data: Intent?,
    fragment: BaseCardFragmentKotlin?
): Unit? = fragment?.let { nonNullFragment ->
    val mZNote = fragment.mZNote
    // When mZNote is null, no reload happens. Otherwise the fragment's note is replaced with the
    // fresh copy read by the same id.
    mZNote?.let {
        fragment.mZNote = fragment.zNoteDataHelper.getNoteForId(it.id)
    }
    // Both flags default to false, so a null data Intent or a missing key skips the lock process
    // and the list refresh.
    if (data != null && data.getBooleanExtra("needToUpdate", false)) {
        fragment.performLockProcess()
    }
    if (data != null && data.getBooleanExtra("isRefreshNoteList", false)) {
        fragment.isRefreshNoteList = true
    }
}

/**
 * Passes the result Intent to the listener unchanged, even when it is null. A null listener yields
 * null.
 */
fun BaseCardFragmentKotlin.handleBCRResult(data: Intent?, mListener: ActivityResultListener?): Unit? =
    mListener?.onScanBackCard(data)

/**
 * The three bundle flags are tested in order, and only the first true one is acted on:
 * isGenerateTags, then noteCopied, then IS_GENERATE_MIND_MAP. Several paths return early and skip
 * the final onActivityResultSuccess call.
 */
fun BaseCardFragmentKotlin.handleIAResult(
    data: Intent,
    fragment: BaseCardFragmentKotlin?,
    requestCode: Int,
    mListener: ActivityResultListener?,
    mActivity: Activity
) {
    val extras = data.extras
    extras?.let { bundle ->
        fragment?.let { nonNullFragment ->
            nonNullFragment.activity?.setResult(Activity.RESULT_OK, Intent())
            if (bundle.getBoolean("isGenerateTags")) {
                fragment.showTagInfo("generate_tags", fragment.getTranscriptContentForFragment())
                // let is inline, so this return leaves handleIAResult itself. Tag generation
                // therefore never reaches onActivityResultSuccess.
                return
            } else if (bundle.getBoolean("noteCopied")) {
                nonNullFragment.isNoteCopied = true
            } else if (bundle.getBoolean("IS_GENERATE_MIND_MAP")) {
                val noteId = data.getLongExtra("noteId", -1)
                // A missing noteId defaults to -1. Any negative id stops here silently, with no
                // toast and no listener call.
                if (noteId < 0) {
                    return
                }
                val note = GuestVersionUtils.zNoteDataHelper.getNoteForId(noteId)
                // A note without a remoteId has never reached the server. The user gets a toast
                // and the function returns before any request is made.
                if (note.remoteId.isNullOrEmpty()) {
                    // Note is not synced with server, can't generate mind map
                    Toast.makeText(mActivity, R.string.mind_map_not_available_for_local_note, Toast.LENGTH_SHORT).show()
                    return
                }
                // Both paths make the same createMindMap call with the same callbacks. The only
                // difference is that a note which already has a mind map first needs the user to
                // confirm a regeneration.
                if (note.isMindMapAvailable) {
                    val customAlert = CustomAlert(mActivity)
                    customAlert.setCustomMessage(mActivity.getString(R.string.mind_map_regenerate_confirmation))
                    customAlert.setPositiveBtnCaption(mActivity.getString(R.string.continue_string))
                    customAlert.setNegativeBtnCaption(mActivity.getString(R.string.COM_NOTEBOOK_CANCEL))
                    customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                        override fun onPositiveBtnClicked() {
                            // Connectivity is checked when the user taps continue, not when the
                            // dialog is built, so going offline while the dialog is open still
                            // ends with the no-internet toast.
                            if (NetworkUtil.isOnline()) {
                                (mActivity as BaseActivity).showProgressDialog()
                                val apiUtil = APIUtil(mActivity, GuestVersionUtils.zNoteDataHelper)
                                apiUtil.createMindMap(note!!, object : APIUtil.APIUtilAdapter() {
                                    override fun onSuccess(obj: Any?) {
                                        super.onSuccess(obj)
                                        // Only notes whose template type is exactly "note/mixed"
                                        // get the mixed card menu refreshed before the progress
                                        // dialog is hidden and MindMapActivity opens for the same
                                        // noteId.
                                        if (note?.zNoteTypeTemplate?.type == "note/mixed") {
                                            fragment.showMixedCardMenu()
                                        }
                                        mActivity.hideProgressDialog()
                                        val intent = Intent(mActivity, MindMapActivity::class.java)
                                        intent.putExtra("noteId", noteId)
                                        mActivity.startActivity(intent)
                                    }

                                    // The progress dialog is hidden first, and the toast is posted
                                    // to the UI thread because this callback may arrive elsewhere.
                                    // Code 6515 shows the message returned with the failure; every
                                    // other code shows the generic error string.
                                    override fun onFailure(code: Int, message: String) {
                                        mActivity.hideProgressDialog()
                                        mActivity.runOnUiThread {
                                            if (code == 6515) {
                                                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show()
                                            } else {
                                                Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    }
                                })
                            } else {
                                Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            }
                        }

                        // Declining, dismissing or cancelling the dialog only closes it; no
                        // request is sent and no progress dialog appears.
                        override fun onNegativeBtnClicked() {
                        }

                        override fun onDismiss() {

                        }

                        override fun onCancel() {

                        }

                    })
                    // The dialog does not block, so execution goes straight on to
                    // onActivityResultSuccess below before the user has answered.
                    customAlert.showAlertDialog(mActivity)
                } else {
                    // A note without an existing mind map skips the confirmation and goes straight
                    // to the same online check and request.
                    if (NetworkUtil.isOnline()) {
                        (mActivity as BaseActivity).showProgressDialog()
                        val apiUtil = APIUtil(mActivity, GuestVersionUtils.zNoteDataHelper)
                        apiUtil.createMindMap(note, object : APIUtil.APIUtilAdapter() {
                            override fun onSuccess(obj: Any?) {
                                super.onSuccess(obj)
                                if (note?.zNoteTypeTemplate?.type == "note/mixed") {
                                    fragment.showMixedCardMenu()
                                }
                                mActivity.hideProgressDialog()
                                val intent = Intent(mActivity, MindMapActivity::class.java)
                                intent.putExtra("noteId", noteId)
                                mActivity.startActivity(intent)
                            }

                            override fun onFailure(code: Int, message: String) {
                                mActivity.hideProgressDialog()
                                mActivity.runOnUiThread {
                                    if (code == 6515) {
                                        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        })
                    } else {
                        Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
    // Reached for noteCopied, for no matching flag, for null extras or a null fragment, and for
    // the mind-map paths that show a dialog, start a request or report no internet. The early
    // returns above skip it.
    mListener?.onActivityResultSuccess(data, requestCode)
}

/**
 * Returns null when the result has no extras or fragment is null. noteCopied is tested first, so a
 * bundle with both flags set is handled only as a copy.
 */
fun BaseCardFragmentKotlin.handleMoveCopyResult(
    data: Intent,
    mListener: ActivityResultListener?,
    obj: Any?,
    fragment: BaseCardFragmentKotlin?
): Unit? {
    val extras = data.extras
    return extras?.let { nonNullExtras ->
        fragment?.let { nonNullFragment ->
            nonNullFragment.activity?.setResult(Activity.RESULT_OK, Intent())
            if (nonNullExtras.getBoolean("noteCopied", false)) {
                mListener?.onCopied()
                nonNullFragment.isNoteCopied = true
                // The fragment records which action produced the result, 5002 for copy and 5000
                // for move, so later code can tell them apart.
                nonNullFragment.winningAction = 5002
            } else if (nonNullExtras.getBoolean("noteMoved")) {
                mListener?.onMoved()
                nonNullFragment.winningAction = 5000
                // A moved note no longer belongs in this view, so the fragment closes itself
                // through finishOnDelete. The safe cast passes null when obj is not a ZNote.
                nonNullFragment.finishOnDelete(obj as? ZNote, true, nonNullFragment.isLinkCard, nonNullFragment.screenHelper)
            }
        }
    }
}

/**
 * Returns null when fragment is null. Otherwise it flags the merge and reloads the current note by
 * id, since the merge screen may have changed it in storage.
 */
fun BaseCardFragmentKotlin.handleNoteMergeResult(
    fragment: BaseCardFragmentKotlin?,
    mListener: ActivityResultListener?
): Unit? = fragment?.let { nonNullFragment ->
    nonNullFragment.isNoteMerged = true
        // A null mZNote passes a null id to the lookup. If that lookup yields null, the block
        // below is skipped and only isNoteMerged stays set.
        var zNote = nonNullFragment.zNoteDataHelper.getNoteForId(nonNullFragment.mZNote?.id)
    zNote?.let {
        nonNullFragment.mZNote = zNote
        // Downloaded notes, and every note in guest mode, are refreshed right away: snapshot
        // regeneration, listener notification, a guest version and an update sync for the same id.
        if (zNote!!.isDownloaded || nonNullFragment.isGuest) {
            zNote!!.setShouldGenerateSnapshot(true)
            mListener?.onMerged()
            GuestVersionUtils.createGuestVersion(zNote!!.id.toLong())
            nonNullFragment.sendSyncCommandForUpdateNote(zNote!!.id.toLong())
        } else {
            // For a note that is not downloaded, the progress dialog is shown in every case. Sync
            // command 309 is sent only when the status is exactly 8004.
            nonNullFragment.showProgressDialog()
            val syncStatus = zNote!!.status
            if (syncStatus != null && syncStatus == 8004) {
                nonNullFragment.sendSyncCommand(309, zNote!!.id.toLong())
            }
        }
    }
}

/**
 * Returns null when fragment is null. The snapshot flag and note score are updated before the
 * reminder is looked up, so they apply even when no reminder is found.
 */
fun BaseCardFragmentKotlin.handleReminderResult(
    data: Intent,
    fragment: BaseCardFragmentKotlin?
): Unit? = fragment?.let { nonNullFragment ->
    nonNullFragment.mZNote?.setShouldGenerateSnapshot(true)
    nonNullFragment.setUpdateNoteScore(fragment.mZNote)
    // A missing reminderId extra defaults to 0 and goes to the lookup as-is.
    val zReminder = nonNullFragment.zNoteDataHelper.getReminderForId(
        data.getLongExtra(
            "reminderId",
            0
        )
    )
    // When no reminder is found for the id, the caption, menu, sync and offline-save steps below
    // are all skipped.
    zReminder?.let {
        nonNullFragment.reminderTimeCaption = zReminder
        nonNullFragment.mMenuListener?.onReminderAdded()
        // Type 8001 is used only when the screen reports an update and the reminder already has a
        // non-empty remoteId; otherwise the type is 8000. Example: isUpdated true with a null
        // remoteId gives 8000.
        val type =
            if (data.getBooleanExtra("isUpdated", false) && zReminder.remoteId?.isNotEmpty() == true) 8001 else 8000
        nonNullFragment.sendSyncCommand(type, zReminder.id.toLong(), false)
        nonNullFragment.showOrHideReminderMenu()
        // The note is saved offline last, after the reminder caption and menu reflect the new
        // reminder.
        nonNullFragment.saveOfflineNote(nonNullFragment.mZNote)
    }
}

/**
 * Only sets a flag on the fragment, which other code reads later; a null fragment makes it a
 * no-op.
 */
fun BaseCardFragmentKotlin.handleSetSketchAsNotebookCoverResult(fragment: BaseCardFragmentKotlin?) {
    fragment?.isSketchCoverGenerated = true
}

/**
 * Returns null when fragment is null. When isDelete is true, obj must be a ZNote, because it is
 * cast with a plain as before action 5001 is recorded for the note's id.
 */
fun BaseCardFragmentKotlin.handleShareLinkResult(
    data: Intent,
    obj: Any?,
    fragment: BaseCardFragmentKotlin?
): Unit? = fragment?.let { nonNullFragment ->
    val deleted = data.getBooleanExtra("isDelete", false)
    if (deleted) {
        fragment.screenHelper.addNoteAction(
            ((obj as ZNote).id.toLong()),
            5001
        )
    }
}

/**
 * Works out the id and lock state from the item type. Notebooks, notes and note groups are read;
 * any other obj, including null, keeps id -1 and isLock false. The delegated launch always
 * receives this fragment as the receiver.
 */
fun BaseCardFragmentKotlin.launchAppLockActivity(
    activity: Activity,
    obj: Any?,
    actionType: Int
) {
    Analytics.logEvent("APP_LOCK", "APPLOCK", "OPEN")
    var id: Long = -1
    var isLock: Boolean? = false
    if (obj is ZNotebook) {
        id = obj.id ?: -1
        isLock = obj.isLocked
    } else if (obj is ZNote) {
        id = obj.id ?: -1
        isLock = obj.isLocked
    } else if (obj is ZNoteGroup) {
        id = obj.id ?: -1
        isLock = obj.isLocked
    }
    // With the appLockCertainTime preference on, the lock screen opens immediately and no
    // background snapshot is taken.
    if (NoteBookBaseApplication.getInstance().userPreferences.appLockCertainTime) {
        launchAppLockActivity(
            obj,
            this,
            id,
            isLock!!,
            actionType
        )
    } else {
        val content = activity.findViewById<View>(R.id.content)
        // With no content view to capture, the lock screen is launched without a snapshot.
        if (content == null) {
            launchAppLockActivity(
                obj,
                this,
                id,
                isLock!!,
                actionType
            )
        } else {
            // A width above zero means the view has been laid out and can be captured right away.
            // A zero width means it has not been measured yet, so the capture waits for layout.
            if (content!!.width > 0) {
                LockBgSaveUtil(NoteBookApplication.getInstance().getApplicationContext())
                    .captureAndSaveBg(content!!, false, false)
                launchAppLockActivity(
                    obj,
                    this,
                    id,
                    isLock!!,
                    actionType
                )
            } else {
                // The current values are copied into vals so the layout listener uses exactly what
                // was worked out above.
                val finalId = id
                val finalIsLock = isLock
                content!!.getViewTreeObserver().addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so the capture and launch happen once
                        // rather than on every later layout pass.
                        content.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        LockBgSaveUtil(
                            NoteBookApplication.getInstance().getApplicationContext()
                        ).captureAndSaveBg(
                            content,
                            false,
                            false
                        )
                        launchAppLockActivity(
                            obj,
                            this@launchAppLockActivity,
                            finalId,
                            finalIsLock!!,
                            actionType
                        )
                    }
                })
            }
        }
    }
}

/**
 * Request code 1056 carries the note as obj. The sheet slides up from the bottom while the current
 * screen stays put.
 */
fun BaseCardFragmentKotlin.launchAudioTranscribeActivity(zNote: ZNote) {
    val intent = Intent(requireContext(), AudioTextActivity::class.java)
    intent.putExtra("noteId", zNote.id)
    observer.launchActivity(1056, zNote, intent)
    activity?.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
}

/**
 * Opens the scanner camera screen by class-name strings rather than a class reference. When
 * storage permission is required and missing, the launch happens only from the permission callback
 * after a grant.
 */
fun BaseCardFragmentKotlin.launchBcrScanActivity() {
    try {
        if (AndroidVersionUtils.isNeedToAskStoragePermission()) {
            if (!(requireActivity() as BaseActivity).checkStoragePermissions()) {
                (requireActivity() as BaseActivity).requestPermissionWithRationale(
                    object : RequestPermissionListener {
                        override fun onRequestResult(granted: Boolean) {
                            if (granted) {
                                // This launch is the same as the one at the end of the function,
                                // but it runs only once the user has granted the permission.
                                val scanIntent =
                                    Intent().setClassName(
                                        "com.zoho.notebook",
                                        "com.zoho.notebook.scanner.CameraModeActivity"
                                    )

                                observer.launchActivity(
                                    1059,
                                    null,
                                    scanIntent
                                )
                                requireActivity().overridePendingTransition(
                                    R.anim.slide_from_bottom,
                                    R.anim.stay
                                )
                            } else {
                                (requireActivity() as BaseActivity).showPermissionRedirectDialog(
                                    requireActivity().resources.getString(R.string.storage),
                                    false
                                )
                            }
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    5
                )
                // Returning here stops the scanner from opening before the user answers the
                // permission prompt.
                return
            }
        }
    } catch (e: Exception) {
        // An exception from the permission check is only logged, and execution falls through to
        // launch the scanner directly.
        Log.logException(e)
    }
    // Reached when no permission is required, when it is already granted, or when the check threw.
    val scanIntent =
        Intent().setClassName("com.zoho.notebook", "com.zoho.notebook.scanner.CameraModeActivity")

    observer.launchActivity(
        1059,
        null,
        scanIntent
    )
    activity?.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
}

/**
 * Null options return null without doing anything. The camera path runs only when the device has a
 * camera and directFromGallery is false; otherwise a gallery picker opens.
 */
fun BaseCardFragmentKotlin.launchCamera(photocardOptions: PhotocardOptions?) =
    photocardOptions?.let {
        if (Utils.hasCamera(requireContext()) && !photocardOptions.directFromGallery) {
            if (Utils.isAndroid13OrAbove()) {
                (requireActivity() as BaseActivity).apply {
                    // If the camera and image permissions are already held, the camera opens at
                    // once. Otherwise they are requested with a rationale under request code 12.
                    if (checkCameraAndReadImagePermissionForA13()) {
                        openLollipopCamera(photocardOptions)
                    } else {
                        requestMultiplePermissionsWithRationale(
                            object : RequestPermissionListener {
                                override fun onRequestResult(granted: Boolean) {
                                    if (granted) {
                                        openLollipopCamera(photocardOptions)
                                    } else {
                                        // this@apply is the host BaseActivity that shows the
                                        // redirect dialog; this@launchCamera is the fragment whose
                                        // resources supply the text. isShortcut is passed on to
                                        // the dialog.
                                        this@apply.showPermissionRedirectDialog(
                                            this@launchCamera.resources.getString(R.string.camera_storage),
                                            photocardOptions.isShortcut
                                        )
                                    }
                                }
                            },
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_MEDIA_IMAGES
                            ),
                            12
                        )
                    }
                }
            } else if (Utils.isAndroid14OrAbove()) {
                (requireActivity() as BaseActivity).apply {
                    if (checkCameraAndReadImagePermissionForA14()) {
                        openLollipopCamera(photocardOptions)
                    } else {
                        // This branch asks for the partial media-access permission in addition to
                        // camera and media images.
                        requestMultiplePermissionsWithRationale(
                            object : RequestPermissionListener {
                                override fun onRequestResult(granted: Boolean) {
                                    if (granted) {
                                        openLollipopCamera(photocardOptions)
                                    } else {
                                        this@apply.showPermissionRedirectDialog(
                                            this@launchCamera.resources.getString(R.string.camera_storage),
                                            photocardOptions.isShortcut
                                        )
                                    }
                                }
                            },
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            ),
                            12
                        )
                    }
                }
            } else if (Utils.hasMarshmallow()) {
                (requireActivity() as BaseActivity).apply {
                    // Here the camera is paired with external storage write permission, and
                    // request code 4 is used instead of 12.
                    if (checkCameraAndStoragePermissions()) {
                        openLollipopCamera(photocardOptions)
                    } else {
                        requestMultiplePermissionsWithRationale(
                            object : RequestPermissionListener {
                                override fun onRequestResult(granted: Boolean) {
                                    if (granted) {
                                        openLollipopCamera(photocardOptions)
                                    } else {
                                        this@apply.showPermissionRedirectDialog(
                                            this@launchCamera.resources.getString(R.string.camera_storage),
                                            photocardOptions.isShortcut
                                        )
                                    }
                                }
                            },
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            4
                        )
                    }
                }
            } else if (Utils.hasLollipop()) {
                // No runtime permission is requested on this branch; the camera screen opens
                // directly.
                openLollipopCamera(photocardOptions)
            } else {
                openPreLollipopCamera(photocardOptions)
            }
        } else {
            // Multi-select uses ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE inside a chooser.
            // Single select uses ACTION_PICK.
            if (photocardOptions.isNeedMultiSelect) {
                openGalleryIntent()
            } else {
                openGalleryIntentWithoutMultiSelect()
            }
        }
    }

/**
 * Both gallery launchers use request code 1008 with no obj. The returned Intent is the inner one,
 * not the chooser that was launched.
 */
private fun BaseCardFragmentKotlin.openGalleryIntent(): Intent {
    val getIntent = Intent(Intent.ACTION_GET_CONTENT)
    getIntent.type = "image/*"
    getIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    val chooserIntent = Intent.createChooser(getIntent, "Select Picture")
    observer.launchActivity(1008, null, chooserIntent)
    return getIntent
}

private fun BaseCardFragmentKotlin.openGalleryIntentWithoutMultiSelect(): Intent {
    val pickIntent = Intent(Intent.ACTION_PICK)
    pickIntent.type = "image/*"
    observer.launchActivity(1008, null, pickIntent)
    return pickIntent
}

private fun BaseCardFragmentKotlin.openLollipopCamera(photocardOptions: PhotocardOptions) {
    // One specific device model is always routed to the pre-Lollipop camera path.
    if (Build.MODEL.equals(
            "Lenovo A6000",
            ignoreCase = true
        )
    ) {
        openPreLollipopCamera(photocardOptions)
    } else {
        var clsToLoad: Class<*>
        // When the Scanner module is installed, its photocard screen is loaded by reflection. If
        // the class still can't be found, the built-in PhotocardActivityKotlin is used instead.
        if (DynamicModuleManager(requireActivity()).isModuleInstalled("Scanner")) {
            try {
                clsToLoad =
                    Class.forName("com.zoho.notebook.scanner.ScannerPhotocardActivityKotlin")
            } catch (e: ClassNotFoundException) {
                Log.logException(e)
                clsToLoad = PhotocardActivityKotlin::class.java
            }
        } else {
            clsToLoad = PhotocardActivityKotlin::class.java
        }
        val intent = Intent(
            requireActivity(),
            clsToLoad
        )
        intent.putExtra(
            "noteCardResourceCount",
            photocardOptions.noteCardResourceCount
        )
        intent.putExtra(
            "noteCardResourceCount",
            photocardOptions.noteCardResourceCount
        )
        intent.putExtra(
            "noteCardResourceCount",
            photocardOptions.noteCardResourceCount
        )
        intent.putExtra("KEY_IS_OVAL", photocardOptions.isOval)
        intent.putExtra("isViewImageNote", photocardOptions.isViewImageNote)
        intent.putExtra("isViewDocumentNote", photocardOptions.isViewDocumentNote)
        intent.putExtra("isTableScannerNeed", photocardOptions.isTableScannerNeeded)
        intent.putExtra(
            "noteTitle",
            photocardOptions.noteTitle
        )
        intent.putExtra("imageCropEnabled", photocardOptions.isFixedCropEnabled)
        intent.putExtra("isDocScannerOnly", photocardOptions.isDocScannerOnly)
        intent.putExtra(
            "multiSelectGallery",
            photocardOptions.isNeedMultiSelect
        )
        // This path always sends isFromSketch and isPreLollipop as false; the pre-Lollipop path
        // sends isPreLollipop as true.
        intent.putExtra("isFromSketch", false)
        intent.putExtra("isPreLollipop", false)
        intent.putExtra("notebookId", photocardOptions.noteBookId)
        intent.putExtra("directFromGallery", photocardOptions.directFromGallery)
        val requestCode: Int
        // Cover photos return under 1071 and all other captures under 1006, the same rule the
        // pre-Lollipop path uses.
        requestCode = if (photocardOptions.isCover) 1071 else 1006
        val moduleManager = DynamicModuleManager(requireActivity())
        // The scanner engines are warmed up before launch, and only when the Scanner module is
        // installed.
        if (moduleManager.isModuleInstalled("Scanner")) {
            ScannerUtils.warmUpEdgeEngine()
            ScannerUtils.warmUpCardEngine()
        }
        observer.launchActivity(requestCode, null, intent)
    }
}

/**
 * Always opens the built-in photocard screen, with isPreLollipop true and REORDER_TO_FRONT to
 * bring an existing instance forward. It sends no isTableScannerNeed, multiSelectGallery or
 * directFromGallery extras.
 */
private fun BaseCardFragmentKotlin.openPreLollipopCamera(photocardOptions: PhotocardOptions) {
    val intent = Intent(
        requireContext(),
        PhotocardActivityKotlin::class.java
    )
    intent.putExtra(
        "noteCardResourceCount",
        photocardOptions.noteCardResourceCount
    )
    intent.putExtra("isDocScannerOnly", photocardOptions.isDocScannerOnly)
    intent.putExtra("isPreLollipop", true)
    intent.putExtra("isViewImageNote", photocardOptions.isViewImageNote)
    intent.putExtra("isViewDocumentNote", photocardOptions.isViewDocumentNote)
    intent.putExtra("noteTitle", photocardOptions.noteTitle)
    intent.putExtra("isFromSketch", false)
    intent.putExtra("notebookId", photocardOptions.noteBookId)
    intent.putExtra("KEY_IS_OVAL", photocardOptions.isOval)
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    intent.putExtra("imageCropEnabled", photocardOptions.isFixedCropEnabled)
    val requestCode: Int
    requestCode = if (photocardOptions.isCover) 1071 else 1006
    observer.launchActivity(requestCode, null, intent)
}

/**
 * Copy and move share request code 1014 and both pass the note as obj, so the result side tells
 * them apart by the extras returned. The "shup" fragment argument is passed through unchanged and
 * may be null.
 */
fun BaseCardFragmentKotlin.launchCopyActivity(note: ZNote) {
    val intent = Intent(
        requireContext(),
        NoteCardMoveCopyActivity::class.java
    )
    intent.putExtra("noteId", note.id)
    intent.putExtra("noteIsMove", false)
    intent.putExtra("shup", arguments?.getString("shup"))
    observer.launchActivity(1014, note, intent)
    activity?.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
}

@JvmOverloads
fun BaseCardFragmentKotlin.launchIntelligentAssistant(
    assistantType: Int,
    iaActionType: String,
    selectionText: String = "",
    noteText: String = "",
    accessMode: Int = 256,
    checkLists: List<String> = emptyList()
) {
    IntegrationUtils.enhancePlatformAIScope({
        Log.d("Notes", "Platform AI Scope enhancement failed")
        // The failure callback logs the failure, then toasts on the UI thread, using the safe call
        // on mActivity.
        mActivity?.runOnUiThread {
            with(KtExtensions) { mActivity.toast(R.string.something_wrong) }
        }
    }) {
        mActivity.runOnUiThread {
            // With the notebook AI feature unavailable, the user only gets a toast. With mZNote
            // null, nothing happens at all.
            if (!IAUtils.isNotebookIAAvailable()) {
                with(KtExtensions) { mActivity.toast(R.string.enable_notebook_ai_desc) }
            } else {
                if (mZNote != null) {
                    val intent =
                        if (assistantType == 4) {
                            Intent(mActivity, TranslateActivity::class.java)
                        } else {
                            Intent(mActivity, IAActivity::class.java)
                        }.apply {
                            putExtra("modelType", assistantType)
                            putExtra("actionType", iaActionType)
                            putExtra("selectionText", selectionText)
                            putExtra("noteType", mZNote?.zNoteTypeTemplate?.type)
                            // A missing note id is sent as -1L.
                            putExtra("noteId", mZNote?.id ?: -1L)
                            putExtra("noteContents", noteText)
                            // The checklist extra is left out entirely for an empty list, so the
                            // receiving screen sees no key rather than an empty array.
                            if (checkLists.isNotEmpty()) {
                                putExtra("noteCheckLists", checkLists.toTypedArray())
                            }
                            putExtra("accessMode", accessMode)
                        }
                    // Request code 1103 with no obj. This is the one launcher here that slides in
                    // from the right.
                    observer.launchActivity(
                        1103,
                        null,
                        intent
                    )
                    mActivity.overridePendingTransition(
                        R.anim.slide_from_right,
                        R.anim.slide_to_left
                    )
                }
            }
        }
    }
}

fun BaseCardFragmentKotlin.launchMoveActivity(note: ZNote) {
    val intent = Intent(requireContext(), NoteCardMoveCopyActivity::class.java)
    intent.putExtra("noteIsMove", true)
    // For a note with an action conflict, the move is described by its note group instead of by
    // the note. notebookId is set to -1 and the group list holds only this note's group id.
    if (note.actionConflict) {
        intent.putExtra("moveFromActionConflict", true)
        intent.putExtra("notebookId", -1L)
        intent.putExtra(
            "noteGroupIdList",
            longArrayOf(note.notegroupId.toLong())
        )
    } else {
        intent.putExtra("noteId", note.id)
    }
    // The note itself is still passed as obj, whichever extras were used above.
    observer.launchActivity(1014, note, intent)
    activity?.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
}

/**
 * The filter value is passed through as filter_type. Request code 1083 carries the note as obj.
 */
fun BaseCardFragmentKotlin.launchNoteMergeActivity(zNote: ZNote, filter: Int) {
    val intent = Intent(requireContext(), NoteMergeActivity::class.java)
    intent.putExtra("noteId", zNote.id)
    intent.putExtra("filter_type", filter)
    observer.launchActivity(1083, zNote, intent)
    activity?.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
}

fun BaseCardFragmentKotlin.launchPhotoSizeActivity(isGalleryData: Boolean) {
    // The preference is cleared before the screen opens, so it reads false from this point on.
    NoteBookBaseApplication.getInstance().userPreferences.isShowImageUploadSetting = false
    val intent = Intent(requireContext(), PhotoSizeSettingsActivity::class.java)
    intent.putExtra("isGalleryData", isGalleryData)
    // CLEAR_TOP together with REORDER_TO_FRONT reuses an existing settings screen instead of
    // stacking a new one.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    observer.launchActivity(1077, null, intent)
    requireActivity().overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top)
}

/**
 * structuredContentId defaults to -1L. Its extra key is spelled "structuredContentid" with a
 * lower-case id, and the receiving screen must read that exact key.
 */
fun BaseCardFragmentKotlin.launchReminderActivity(noteId: Long, isUpdate: Boolean, structuredContentId: Long = -1L) {
    val intent = Intent(requireContext(), ReminderActivity::class.java).apply {
        putExtra("noteId", noteId)
        putExtra("reminderUpdate", isUpdate)
        putExtra("structuredContentid", structuredContentId)
    }
    observer.launchActivity(1041, null, intent)
}

/**
 * Reuses the move/copy screen in a cover mode marked by setSketchAsCover, passing the sketch file
 * path. Request code 1042 carries the note as obj.
 */
fun BaseCardFragmentKotlin.launchSetSketchAsNotebookCoverActivity(zNote: ZNote, path: String) {
    val intent = Intent(requireContext(), NoteCardMoveCopyActivity::class.java)
    intent.putExtra("noteId", zNote.id)
    intent.putExtra("setSketchAsCover", true)
    intent.putExtra("sketchPath", path)
    observer.launchActivity(1042, zNote, intent)
    activity?.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
}

/**
 * The return value is the result of run on the host activity, so it is null when the fragment has
 * no activity.
 */
fun BaseCardFragmentKotlin.launchShareLinkActivity(zNote: ZNote): Unit? {
    val enabled = zNote.sharedPublic == true
    val intent = Intent(requireContext(), ShareLinkActivity::class.java)
    intent.putExtra("noteId", zNote.id)
    observer.launchActivity(
        1087,
        zNote,
        intent
    )
    return activity?.run {
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
    }
}


/**
 * The sketch screen gets the note id under "id" and an actionType extra of 1054, while the result
 * returns under request code 1053.
 */
fun BaseCardFragmentKotlin.launchToOpenImageInSketch(
    noteId: Long,
    resourceName: String,
    path: String,
    previewPath: String
) {
    val intent = Intent(requireContext(), HandDrawActivity::class.java)
    intent.putExtra("handDrawImageResName", resourceName)
    intent.putExtra("id", noteId)
    intent.putExtra(
        "actionType",
        1054
    )
    intent.putExtra("filePath", path)
    intent.putExtra("filePreviewPath", previewPath)
    observer.launchActivity(1053, null, intent)
    requireActivity().overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
}

/**
 * The shared launch step for every lock path. isLock is sent as true only when the item is locked
 * and lock mode is enabled.
 */
private fun launchAppLockActivity(
    obj: Any?,
    fragment: BaseCardFragmentKotlin,
    id: Long,
    isLock: Boolean,
    actionType: Int
) {
    val intent =
        Intent(fragment.requireContext(), AppLockActivity::class.java)
    intent.putExtra("id", id)
    intent.putExtra(
        "isLock",
        isLock && com.zoho.notebook.editor.isLockModeEnabled()
    )
    intent.putExtra("actionType", actionType)
    // setFlags replaces any flags already on the Intent, and NO_ANIMATION is added afterwards so
    // it survives.
    intent.setFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    )
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    // Request code 1040 carries obj, the same item whose id and lock state were sent as extras.
    fragment.observer.launchActivity(1040, obj, intent)
}
