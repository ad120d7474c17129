/*
 * Dispatches a note's menu picks to the card screen's MenuFunctionalListener and carries out the
 * picks that need no card code: ZNote export (plain or password-zipped), sharing with other apps,
 * printing, offline saving, bookmarking and activity log download. The listener comes from the
 * fragment when it has one, else from setMenuFunctionalListener. Data helpers are fetched from the
 * application on each request. The ReminderManager is built lazily and dropped when
 * setContextOnAttach changes the context. Exports are written on Dispatchers.IO, and results
 * return to the main thread before sharing or dialogs, with baseFunctionalListener showing and
 * hiding progress.
 */
package com.zoho.notebook.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.ReminderActivity
import com.zoho.notebook.bookmarkcard.BookmarkNotesBottomSheet
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.dialog.PasswordAlertDialog
import com.zoho.notebook.export_import.DataExportManager
import com.zoho.notebook.export_import.ZNELEngine
import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.interfaces.BaseFunctionalListener
import com.zoho.notebook.interfaces.ImageConversionListener
import com.zoho.notebook.interfaces.MenuFunctionalListener
import com.zoho.notebook.interfaces.PdfConversionListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.CompressUtil
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.notemenu.MenuItemData
import com.zoho.notebook.utils.launchAppLockActivity
import com.zoho.notebook.utils.launchCamera
import com.zoho.notebook.utils.launchCopyActivity
import com.zoho.notebook.utils.launchMoveActivity
import com.zoho.notebook.utils.launchPhotoSizeActivity
import com.zoho.notebook.utils.launchSetSketchAsNotebookCoverActivity
import com.zoho.notebook.views.ExportNoteView
import com.zoho.notebook.widgets.DeleteAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zoho.notebook.nb_core.models.PhotocardOptions
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook.paid_framework.PaidFrameworkUtils

/**
 * Base of [FunctionalHelper]: holds the context the helper works in (re-set when a fragment is
 * attached) and the data, sharing and reminder helpers the note and notebook actions use.
 */
open class OptionMenuFunctionalHelper @JvmOverloads constructor(
    var context: Context,
    val baseFunctionalListener: BaseFunctionalListener? = null
) {

    /**
     * Built on first use by getReminderHelper with whatever context is current then.
     */
    private var reminderHelper: ReminderManager? = null

    /**
     * Called when a fragment attaches. The cached ReminderManager was built with the old context,
     * so it is dropped and the next getReminderHelper builds a new one.
     */
    fun setContextOnAttach(context: Context) {
        this.context = context
        reminderHelper = null
    }

    /**
     * Read from the application on each access rather than kept.
     */
    val zNoteDataHelper: ZNoteDataHelper
        get() = NoteBookApplication.getInstance().getzNoteDataHelper()

    /**
     * A new helper on each call, wrapping the current data helper.
     */
    fun getPrivateShareDataHelper(): PrivateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)

    fun getStorageUtils(): StorageUtils = zNoteDataHelper.storageUtils

    /**
     * Returns the cached manager, or builds one with the current context and caches it.
     */
    fun getReminderHelper(): ReminderManager {
        return reminderHelper ?: ReminderManager(context).also { reminderHelper = it }
    }

    fun isNoteSizeExceeded(zNote: ZNote): Boolean = PaidFrameworkUtils.getInstance().isNoteSizeExceeded(zNote)

    /**
     * Erases the trashed notebooks and notes on the device; a signed-in user's cloud trash is
     * emptied through sync.
     */
    fun emptyTrash() {
        // Notebook trash is emptied before note trash.
        zNoteDataHelper.EmptyNoteBookTrash()
        zNoteDataHelper.EmptyNoteTrash()
        // If the context is not a BaseActivity, a signed-in user gets no sync command and only the
        // device copy is emptied.
        if (AccountUtil().isLoggedIn()) {
            (context as? BaseActivity)?.sendSyncCommand(510, -1L, false)
        }
    }

    /**
     * Opens the photo card camera (or the gallery, when asked for or on a device without camera)
     * through the card's result observer, which hands the result to the card's menu listener.
     */
    fun startCamera(fragment: Fragment, photocardOptions: PhotocardOptions) {
        (fragment as BaseCardFragmentKotlin).launchCamera(photocardOptions)
    }

    /**
     * Starts [intent] through the card's result observer, which hands the result to the card's
     * menu listener (onActivityResultSuccess or onActivityResultFailed) with [requestCode].
     */
    fun startResultHandleActivity(fragment: Fragment, intent: Intent, requestCode: Int) {
        (fragment as BaseCardFragmentKotlin).observer.launchActivity(requestCode, intent = intent)
    }

    /**
     * Asks for the photo upload size before a picked (isGalleryData) or taken photo is saved; the
     * answer comes back through the card's result observer with request code 1077.
     */
    fun startPhotoSizeActivity(fragment: Fragment, isGalleryData: Boolean) {
        (fragment as BaseCardFragmentKotlin).launchPhotoSizeActivity(isGalleryData)
    }

    /**
     * The result comes back to the activity's onActivityResult under
     * REMINDER_ACTIVITY_RESULT_CODE, not through the card's result observer that the methods above
     * use.
     */
    fun startReminderActivity(activity: Activity, noteId: Long, structuredContentId: Long, isUpdate: Boolean) {
        val intent = Intent(activity, ReminderActivity::class.java)
        intent.putExtra("noteId", noteId)
        intent.putExtra("reminderUpdate", isUpdate)
        // The extra keys, including the lowercase "id" in this one, must match what the started
        // activity reads.
        intent.putExtra("structuredContentid", structuredContentId)
        activity.startActivityForResult(intent, NoteConstants.REMINDER_ACTIVITY_RESULT_CODE)
    }

    /**
     * Used when onOverMenuSelected gets no fragment, or a fragment without its own listener.
     */
    private var menuFunctionalListener: MenuFunctionalListener? = null

    /** The menu listener of the card screen this helper serves, for screens that hand it here. */
    fun setMenuFunctionalListener(listener: MenuFunctionalListener?) {
        menuFunctionalListener = listener
    }

    /**
     * Runs the option picked in a note's "more" menu (ZNoteMenuBottomSheet, or a card's toolbar).
     * Each option goes to the card's menu listener, which does the card's own work; moving, copying,
     * exporting, printing and offline saving are done here and the listener is told. Locking and
     * unlocking pass through the app lock screen, which hands the action back to the card. For the
     * lock item the sheet hands on the opposite title: "Unlock" means the user chose to lock.
     */
    fun onOverMenuSelected(activity: Activity, fragment: BaseCardFragmentKotlin?, note: ZNote, item: MenuItemData) {
        // With neither listener set, each listener call below does nothing, but the actions done
        // in this class still run.
        val listener = fragment?.mMenuListener ?: menuFunctionalListener
        // A note without an id is passed on as -1.
        val noteId: Long = note.id ?: -1L
        when (item.itemId) {
            R.id.action_askZia -> listener?.onAskZia()
            R.id.action_info -> listener?.onInfo(noteId)
            R.id.action_tags -> listener?.onTags()
            R.id.action_reminder -> listener?.onReminder()
            R.id.action_add_shortcut -> listener?.onAddShortcut()
            // The shown title decides the action: the favourite text means the note is not yet a
            // favourite, and any other title unfavourites it.
            R.id.action_fav_or_unfav ->
                if (item.title == activity.getString(R.string.favourite_text)) listener?.onFavourite() else listener?.onUnFavourite()
            // Removing a lock first passes the app lock screen; adding one goes straight to the
            // listener once a passcode is set.
            R.id.action_add_or_remove_lock ->
                if (item.title == activity.getString(R.string.remove_lock_text)) {
                    fragment?.launchAppLockActivity(activity, note, 22)
                } else if (NoteBookBaseApplication.getInstance().userPreferences.isLockModeEnable) {
                    listener?.onAddLock()
                } else {
                    // No passcode yet: the lock screen sets one up, then adds the lock.
                    fragment?.launchAppLockActivity(activity, note, 21)
                }
            R.id.action_lock_or_unlock ->
                if (item.title == activity.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK)) {
                    // Locking goes to the listener directly; only unlocking opens the lock screen.
                    listener?.onLock()
                } else {
                    fragment?.launchAppLockActivity(activity, note, 20)
                }
            R.id.action_color_picker -> listener?.onColorPick()
            R.id.action_camera -> listener?.onTakeImage()
            R.id.action_copy -> {
                // The listener is told before the copy picker opens; without a fragment, only the
                // listener call happens.
                listener?.onCopy()
                fragment?.launchCopyActivity(note)
            }
            R.id.action_move -> {
                listener?.onMove()
                fragment?.launchMoveActivity(note)
            }
            R.id.action_delete -> listener?.onDelete()
            R.id.action_share -> listener?.onShareNote(noteId)
            R.id.action_unshare -> listener?.onUnShareNote(noteId)
            R.id.action_collaborators -> listener?.onCollaboratorsTap(noteId)
            R.id.action_versions -> listener?.onVersion()
            R.id.action_version_revert -> listener?.onVersionRevert()
            R.id.action_merge_notes -> listener?.onMergeNotes(noteId)
            R.id.action_linked_notes -> listener?.onLinkedNotes()
            R.id.action_mind_map -> listener?.onOpenMindMap()
            R.id.action_transcripted -> listener?.onTranscripted()
            R.id.action_pip -> listener?.onPipMode()
            R.id.action_open_in_new_window -> listener?.openInNewWindow()
            R.id.action_search_in_note -> listener?.onSearchInNote()
            R.id.action_fork -> listener?.onForkNote()
            R.id.action_convert_to_bookmark -> listener?.onConvertToBookMark()
            // Both items lead to the same listener call.
            R.id.action_open_in_browser, R.id.action_view_original -> listener?.onViewOriginal()
            R.id.action_open_in_other_apps -> listener?.onOpenInOtherApp()
            R.id.action_pdf_annotate -> listener?.onPdfAnnotate()
            R.id.action_download -> listener?.onDownload()
            R.id.action_save -> listener?.onSave()
            R.id.action_save_contact -> listener?.onSaveContact()
            R.id.action_save_to_writer -> listener?.onSaveToWriter()
            R.id.action_view -> listener?.onChangeView()
            R.id.action_uncheck_all -> listener?.onUncheckAll()
            R.id.action_delete_checked_items -> listener?.onDeleteCheckedItems()
            R.id.action_sort_by -> listener?.onSortBy()
            // The export sheet gets the choice handler built below, which splits the work between
            // this class and the listener by card type.
            R.id.action_export -> listener?.onExportNote(getExportNoteViewListener(fragment, listener))
            R.id.action_export_as_znote -> performExportAsZNoteAction(activity, note)
            R.id.action_export_via_other_apps -> exportViaOtherApps(activity, note, listener)
            R.id.action_print -> performPrint(activity, fragment, note, listener)
            // Uses the path of the note's first image resource, or of its first resource when none
            // is an image; a note without resources passes null.
            R.id.action_save_image -> fragment?.saveImageToGallery(getImageResource(note)?.path)
            R.id.action_set_as_notebook_cover ->
                getImageResource(note)?.path?.let { fragment?.launchSetSketchAsNotebookCoverActivity(note, it) }
            R.id.action_save_offline -> {
                // The broker is given a bridge back to this helper for its results; saveOffline is
                // called once the broker call returns.
                PrivateSharingCloudBroker(activity, zNoteDataHelper,
                    OptionMenuFunctionalHelperPrivateShareCloudBroker(activity, this), null)
                    .saveOfflineSharedNoteDeferred(noteId)
                listener?.saveOffline()
            }
            // Nothing opens when the activity is not a FragmentActivity.
            R.id.action_bookmark_notes -> (activity as? FragmentActivity)?.let {
                // Passes the fragment's access mode when there is a fragment, else a fixed
                // default.
                BookmarkNotesBottomSheet.newInstance(noteId, false, true, fragment?.mAccessMode ?: 805306368)
                    .show(it.supportFragmentManager, "BookmarkNotesBottomSheet")
            }
            R.id.action_resource_activities -> downloadResourceActivities(activity, note)
            R.id.action_enable_experimental_editor -> {
                // Flips the stored editor preference on each pick; nothing else reacts here.
                val preferences = NoteBookBaseApplication.getInstance().userPreferences
                preferences.isEnableEditorV2 = !preferences.isEnableEditorV2
            }
        }
    }

    /**
     * Exports the note as a ZNote file and shares it. From a screen the user is first asked whether
     * to protect it with a password (a password card always is); without a screen (a custom tab
     * action) the plain export is shared at once.
     */
    fun performExportAsZNoteAction(context: Context, note: ZNote) {
        val activity = context as? Activity
        if (activity == null) {
            // With no screen there is no progress and no password prompt. The file is written on
            // the IO dispatcher and shared on the main one.
            CoroutineScope(Dispatchers.IO).launch {
                val path = DataExportManager.exportNote(note)
                withContext(Dispatchers.Main) {
                    ShareHelper.emailZNoteExport(context, path, ZNELEngine.getZNoteFileName(note))
                }
            }
            return
        }
        // Password cards skip the question and are exported with a password.
        if (note.zNoteTypeTemplate?.type == "note/password") {
            exportPasswordProtectedZNote(activity, note)
            return
        }
        // A yes/no alert with an empty title asks whether to protect the export.
        DeleteAlert(activity, "", activity.getString(R.string.znote_password_prompt),
            activity.getString(R.string.GENERAL_TEXT_YES), activity.getString(R.string.GENERAL_TEXT_NO),
            true, object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    exportPasswordProtectedZNote(activity, note)
                }

                override fun onNo() {
                    // Progress is shown here; this method does not hide it again.
                    baseFunctionalListener?.onShowProgress()
                    val exportAction = OptionMenuFunctionalHelperExportNoteAction(note, this@OptionMenuFunctionalHelper, activity)
                    // The plain export runs as the action's onNo inside a coroutine on the IO
                    // dispatcher.
                    CoroutineScope(Dispatchers.IO).launch { with(exportAction) { onNo() } }
                }
            })
    }

    /** The ZNote export zipped again under the password the user sets. */
    private fun exportPasswordProtectedZNote(activity: Activity, note: ZNote) {
        // Progress covers only the export and is hidden before the password dialog opens.
        baseFunctionalListener?.onShowProgress()
        CoroutineScope(Dispatchers.IO).launch {
            val exportPath = DataExportManager.exportNote(note)
            withContext(Dispatchers.Main) {
                baseFunctionalListener?.onHideProgress()
                PasswordAlertDialog(activity, object : PasswordAlertDialog.PasswordAlertDialogListener {
                    override fun onSetPasswordClick(password: String) {
                        // First zip: the exported note under a temporary name made from the
                        // current time in milliseconds.
                        val tempZip = CompressUtil.compress(exportPath, "TempExport_" + System.currentTimeMillis())
                        // Named after the export folder name when there is one, else after the
                        // note's ZNote file name.
                        val zipName = StorageUtils.getExportFolderName() ?: ZNELEngine.getZNoteFileName(note)
                        // Second zip: the temporary zip wrapped again with the password.
                        val zipPath = CompressUtil.compress(tempZip, zipName, password)
                        ShareHelper.emailZNoteExport(activity, zipPath, ZNELEngine.getZipFileName(zipName))
                        // The listener hears of the export only after a password is set;
                        // cancelling shares nothing.
                        baseFunctionalListener?.onExportAsZnote(true)
                    }

                    override fun onCancel() {}
                })
            }
        }
    }

    /** Shares the note with another app in the form its type has (text, list, files, link...). */
    private fun exportViaOtherApps(activity: Activity, note: ZNote, listener: MenuFunctionalListener?) {
        val dataHelper = zNoteDataHelper
        // Smart-data notes are shared by their smart type, not their note type: flight
        // reservations in their own form, every other smart note as a bookmark.
        if (dataHelper.isSmartDataSupported(note)) {
            if (dataHelper.getZSmartTypeTemplateForId(note.getSmartTemplateId())?.type == "flightreservation") {
                ShareHelper.exportSmartFlightNote(activity, note)
            } else {
                ShareHelper.emailBookmarkNote(activity, note, false)
            }
        } else {
            // A file or video note with no resources shares nothing, though onExport below is
            // still called.
            when (note.zNoteTypeTemplate?.type) {
                "note/checklist" -> ShareHelper.emailCheckNote(activity, note)
                "note/audio" -> ShareHelper.emailAudioNote(activity, note, false)
                "note/image", "note/sketch" -> ShareHelper.emailImageNote(activity, note)
                "note/file", "note/video" ->
                    if (!note.resources.isNullOrEmpty()) ShareHelper.emailFileNote(activity, note)
                // The document screen's onExport below shares its pages (or its OCR text) itself.
                "note/document" -> {}
                "note/bookmark" -> ShareHelper.emailBookmarkNote(activity, note, false)
                "note/contact" -> listener?.onExportContactCard()
                "note/password" -> listener?.onExportPasswordCard()
                else -> ShareHelper.exportTextNote(activity, note)
            }
        }
        // Called on every path, including the document case, which shares in its own handler.
        listener?.onExport()
    }

    /** A text note prints through its editor; other cards print the note's PDF. */
    private fun performPrint(activity: Activity, fragment: BaseCardFragmentKotlin?, note: ZNote, listener: MenuFunctionalListener?) {
        // Bridges the PDF result to printing; audio cards and the default case use it, mixed notes
        // do not.
        val printListener = OptionMenuFunctionalHelperPrintListener(activity, this)
        // A null fragment makes the default case do nothing, though onPrint below is still called.
        when (note.zNoteTypeTemplate?.type) {
            "note/mixed" -> listener?.onPrintMixedNote()
            "note/audio" -> listener?.exportPdf(printListener)
            else -> fragment?.exportNoteAsPdf(note, 15, printListener)
        }
        listener?.onPrint()
    }

    /** The choices of the card's export sheet, each done for the card's type. */
    private fun getExportNoteViewListener(fragment: BaseCardFragmentKotlin?, listener: MenuFunctionalListener?) =
        object : ExportNoteView.ExportNoteViewListener {
            // Only these two choices are done here; the others, apart from PDF and image, are
            // handed to the listener.
            override fun exportAsZNote(mActivity: Activity, note: ZNote) = performExportAsZNoteAction(mActivity, note)
            override fun exportViaOtherApps(mActivity: Activity, note: ZNote) = exportViaOtherApps(mActivity, note, listener)
            override fun onPublicShare(mActivity: Activity, mZNote: ZNote) { listener?.onShareLink() }
            // A note without an id is passed as -1, as in onOverMenuSelected.
            override fun onPrivateShare(mActivity: Activity, mZNote: ZNote) { listener?.onShareNote(mZNote.id ?: -1L) }
            override fun exportAsTxt(mActivity: Activity, mZNote: ZNote) { listener?.onExportAsTxt() }
            override fun exportAsMarkdown(mActivity: Activity, mZNote: ZNote) { listener?.onExportAsMarkdown() }
            override fun exportAsHtml(mActivity: Activity, mZNote: ZNote) { listener?.onExportAsHtml() }
            override fun exportAsPasswordFile(mActivity: Activity, mZNote: ZNote) { listener?.onExportAsPasswordProtected() }

            override fun exportAsPDF(mActivity: Activity, mZNote: ZNote) {
                // Shares the file and tells the listener only when a path came back; a null or
                // empty path ends quietly.
                val pdfListener = PdfConversionListener { filePath, noteTitle ->
                    if (!filePath.isNullOrEmpty()) {
                        ShareHelper.sharePdfFile(mActivity, noteTitle, filePath)
                        listener?.onExportAsPdf()
                    }
                }
                // Mixed and audio cards build the PDF through the listener and report to
                // pdfListener. The document screen gets no listener and shares by itself.
                when (mZNote.zNoteTypeTemplate?.type) {
                    "note/mixed" -> listener?.onExportMixedNoteAsPdf(pdfListener)
                    "note/audio" -> listener?.exportPdf(pdfListener)
                    // The document screen writes its pages into the PDF and shares it.
                    "note/document" -> listener?.exportDocumentAsPdf()
                    else -> fragment?.exportNoteAsPdf(mZNote, 15, pdfListener)
                }
            }

            override fun exportAsImage(mActivity: Activity, mZNote: ZNote) {
                // Single images and page sets are shared by their own ShareHelper calls; an empty
                // result shares nothing.
                val imageListener = object : ImageConversionListener {
                    override fun imageConversionCompleted(imagePath: String?, noteTitle: String?) {
                        if (!imagePath.isNullOrEmpty()) ShareHelper.shareImageFile(mActivity, noteTitle, imagePath)
                    }

                    override fun imageConversionCompletedMultiple(imagePaths: List<String>?, noteTitle: String?) {
                        if (!imagePaths.isNullOrEmpty()) ShareHelper.shareMultipleImageFiles(mActivity, noteTitle, imagePaths)
                    }
                }
                // Only mixed and checklist cards report through imageListener. Document cards
                // share their images directly, and other types leave the whole export to the
                // listener.
                when (mZNote.zNoteTypeTemplate?.type) {
                    "note/mixed" -> listener?.onExportMixedNoteAsImage(imageListener)
                    "note/checklist" -> listener?.onExportCheckNoteAsImage(imageListener)
                    "note/document" -> ShareHelper.emailImageNote(mActivity, mZNote)
                    else -> listener?.onExportAsImage()
                }
            }
        }

    private fun getImageResource(note: ZNote): ZResource? {
        val resources = note.resources ?: return null
        // With resources [pdf, png] the png is chosen; with [pdf] alone, the pdf; an empty list
        // gives null.
        return resources.firstOrNull { ZResource.isImage(it.mimeType) } ?: resources.firstOrNull()
    }

    /** A shared note's activity log is saved as a CSV file in Downloads. */
    private fun downloadResourceActivities(activity: Activity, note: ZNote) {
        // Progress is hidden on both outcomes, each switched to the UI thread before touching
        // views.
        baseFunctionalListener?.onShowProgress()
        APIUtil(activity, zNoteDataHelper).downloadResourceActivityAsFile(note, object : APIUtil.APIUtilAdapter() {
            override fun onSuccess() {
                activity.runOnUiThread {
                    baseFunctionalListener?.onHideProgress()
                    Toast.makeText(activity, R.string.file_saved_in_downloads_folder, Toast.LENGTH_SHORT).show()
                }
            }

            // The failure code is not shown; the user sees a general message.
            override fun onFailure(code: Int) {
                activity.runOnUiThread {
                    baseFunctionalListener?.onHideProgress()
                    Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
