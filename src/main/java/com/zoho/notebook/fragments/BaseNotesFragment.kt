/*
 * Gives note screens shared behaviour: exporting a note or a list of images to PDF on a background
 * task, deleting notes with checks that depend on how they are shared, finishing the host activity
 * with a result intent that describes the deletion, and answering the note info sheet's callbacks.
 * Deletion flows from onDeleteNote, which may stop at a sharing alert, into onDeleteSketchNote.
 * That method picks a confirmation path, then ends in deleteNote or in
 * finishOnDelete/finishOnDeleteSketch, and both reach setResultIntent. The fields mScore and
 * isConvertAsBookmark are read when that intent is built. The public export methods check storage
 * permission before starting the private workers.
 */
package com.zoho.notebook.fragments

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.isAllowedAccessPermission
import com.zoho.notebook.activities.showPaidBannerOrAlert
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.info.NoteCardInfoActivity
import com.zoho.notebook.info.NoteCardInfoBottomSheet
import com.zoho.notebook.info.NoteCardInfoView
import com.zoho.notebook.interfaces.PdfConversionListener
import com.zoho.notebook.interfaces.RequestPermissionListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ScreenHelper
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.ImageUtil
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.utils.Utils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.getUndoneReminders
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.tags.TagsInfoActivity
import com.zoho.notebook.utils.PdfGenerator
import com.zoho.notebook.utils.PdfWriter
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.ProgressDialog
import java.io.File
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.JvmField

open class BaseNotesFragment : BaseFragment(), NoteCardInfoView.InfoBottomSheetListener {

    /**
     * Text with spans that the text and mixed note branches of the PDF export write as a
     * paragraph; if it is null, that writer gets null.
     */
    @JvmField
    var textNoteSpannedString: Spanned? = null
    private var mFunctionalHelper: FunctionalHelper? = null
    @JvmField
    var isConvertAsBookmark: Boolean = false
    /**
     * Starts at -1 and is folded with action codes through CommonUtils.getWinningActionScore; its
     * current value goes into the result intent as "score".
     */
    @JvmField
    var mScore = -1
    /**
     * Set by exportAsPdf to the note title, or to "Untitled" when the title is empty, and handed
     * to the listener with the path.
     */
    internal var noteTitle: String? = null
    @JvmField
    var currentSortOption: Int = 0

    /**
     * Shows a progress dialog, builds the PDF on a background thread and reports back on the main
     * thread. A note titled "Trip" is saved as storagePath/Trip.pdf. A type that matches no branch
     * of the when writes no body, but the document is still saved.
     */
    private fun exportAsPdf(note: ZNote, fontSize: Int, pdfConversionListener: PdfConversionListener?) {

        val progressDialog = ProgressDialog(mActivity, R.style.AppProgressDialogTheme, false)

        progressDialog.show()

        // The title is resolved on the calling thread before the task starts, so onPostExecute
        // reports the same value that named the file.
        noteTitle = "Untitled"
        if (!TextUtils.isEmpty(note.title)) {
            noteTitle = note.title
        }

        val writer = PdfWriter()

        object : AsyncTask<Void, Void, String>() {
            override fun doInBackground(vararg voids: Void): String? {
                var pdfFilePath: String? = null
                try {
                    // Fonts are loaded for the note type before any content is written.
                    writer.initializeFonts(mActivity, note.zNoteTypeTemplate.type)
                    if (!TextUtils.isEmpty(note.title))
                        writer.setPdfTitle(note.title, mActivity)

                    when (note.zNoteTypeTemplate.type) {
                        "note/sketch" -> writer.createImageOrSketchNoteAsPdf(note, mActivity, true)

                        "note/image" -> writer.createImageOrSketchNoteAsPdf(note, mActivity, false)

                        "note/checklist" -> writer.createPdfUsingChecklist(note, fontSize, mActivity)

                        "note/text", "note/mixed" -> writer.setTextNoteStrAsParagraph(note, fontSize, textNoteSpannedString, mActivity)
                    }
                    pdfFilePath = StorageUtils.getInstance().storagePath + File.separator + noteTitle + ".pdf"
                    // The path is assigned before saving and cleared again if saving throws.
                    writer.saveAndCloseDocument(pdfFilePath)
                } catch (e: Exception) {
                    // Any failure is only logged; the listener is still called, with a null path.
                    Log.logException(e)
                    pdfFilePath = null
                }

                return pdfFilePath
            }

            // Runs on the main thread after the background work. It dismisses the dialog before
            // calling the listener, and it checks for undefined characters even when the path is
            // null.
            override fun onPostExecute(pdfImagePath: String?) {
                progressDialog.dismiss()
                writer.checkForUndefinedCharacters(mActivity)
                pdfConversionListener?.pdfConversionCompleted(pdfImagePath, noteTitle)
                super.onPostExecute(pdfImagePath)
            }
        }.execute()
    }

    /**
     * Writes the images at the given paths as a PDF named after the noteTitle parameter, not the
     * field. The fontSize parameter is not read here.
     */
    private fun exportSingleImagePerPageAsPdf(paths: ArrayList<String>, fontSize: Int, noteTitle: String?, pdfConversionListener: PdfConversionListener?) {
        val progressDialog = ProgressDialog(mActivity, R.style.AppProgressDialogTheme, false)
        progressDialog.show()
        val pdfGenerator = PdfGenerator(mActivity)
        object : AsyncTask<Void, Void, String>() {
            override fun doInBackground(vararg voids: Void): String? {
                var pdfFilePath: String? = null
                try {
                    pdfFilePath = StorageUtils.getInstance().storagePath + File.separator + noteTitle + ".pdf"
                    pdfGenerator.generatePDF(paths, File(pdfFilePath))
                } catch (e: Exception) {
                    Log.logException(e)
                    pdfFilePath = null
                }
                return pdfFilePath
            }

            override fun onPostExecute(pdfImagePath: String?) {
                progressDialog.dismiss()
                // A failed build reports nothing; the listeners open the file at the path.
                if (pdfImagePath != null) pdfConversionListener?.pdfConversionCompleted(pdfImagePath, noteTitle)
                super.onPostExecute(pdfImagePath)
            }
        }.execute()
    }

    /**
     * A null note returns after a log line. When the note's group has createdBy == 1, only the
     * note is removed from that group. Otherwise the note and its group are both deleted. In
     * either case a link card then finishes the activity with isMove false, and a sync command is
     * sent only while the fragment has an activity.
     */
    fun deleteNote(note: ZNote?, isLinkCard: Boolean, screenHelper: ScreenHelper?) {
        if (note == null) {
            Log.d("Notes", "Precautionary check")
            return
        }

        isGroupNotes(note)
        val zNoteGroup = note.zNoteGroup
        if (zNoteGroup != null && zNoteGroup.createdBy == 1) {
            DataHelper(NoteBookApplication.getContext()).deleteNoteFromGroup(note)
            if (isLinkCard) {
                finishOnDelete(note, false, isLinkCard, screenHelper)
            }
        } else {
            DataHelper(NoteBookApplication.getContext()).deleteNote(note)
            zNoteDataHelper.deleteNoteGroup(note.zNoteGroup)
            if (isLinkCard) {
                finishOnDelete(note, false, isLinkCard, screenHelper)
            }
        }
        if (mActivity != null) {
            sendSyncCommand(303, note.id)
        }
    }

    /**
     * Does nothing when the list is null or no activity is attached, and then the listener is
     * never called. Without storage permission it asks for READ_EXTERNAL_STORAGE with request code
     * 1 and runs the export only if access is granted.
     */
    fun exportImageNoteAsPdf(pathList: ArrayList<String>?, fontSize: Int, noteTitle: String?, listener: PdfConversionListener?) {
        if (pathList != null) {
            if (mActivity != null) {
                if ((mActivity as BaseActivity).checkStoragePermissions()) exportSingleImagePerPageAsPdf(pathList, fontSize, noteTitle, listener)
                else (mActivity as BaseActivity).requestPermissionWithRationale(object : RequestPermissionListener {

                    override fun onRequestResult(isGranted: Boolean) {
                        if (isGranted)
                            exportSingleImagePerPageAsPdf(pathList, fontSize, noteTitle, listener)
                        else
                            (mActivity as BaseActivity).showPermissionRedirectDialog(resources.getString(R.string.storage), false)
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, 1)
            }
        }
    }

    /**
     * Works like exportImageNoteAsPdf for a single note, but uses request code 5. A refusal shows
     * the storage redirect dialog instead of exporting.
     */
    fun exportNoteAsPdf(note: ZNote?, fontSize: Int, listener: PdfConversionListener?) {
        if (note != null) {
            if (mActivity != null) {
                if ((mActivity as BaseActivity).checkStoragePermissions()) exportAsPdf(note, fontSize, listener)
                else (mActivity as BaseActivity).requestPermissionWithRationale(object : RequestPermissionListener {

                    override fun onRequestResult(isGranted: Boolean) {
                        if (isGranted)
                            exportAsPdf(note, fontSize, listener)
                        else
                            (mActivity as BaseActivity).showPermissionRedirectDialog(resources.getString(R.string.storage), false)
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, 5)
            }
        }
    }

    /**
     * Returns Unit for a non-null note and null otherwise, with no other effect.
     */
    fun isGroupNotes(note: ZNote?): Unit? = if (note != null) Unit else null

    /**
     * Built once on first access, with the activity if one is attached and with the application
     * context otherwise; onAttach later gives it the attached activity.
     */
    open val functionalHelper: FunctionalHelper by lazy {
        if (mActivity != null) FunctionalHelper(mActivity) else FunctionalHelper(NoteBookApplication.getContext())
    }

    /**
     * Builds the RESULT_OK intent that the host activity returns when a note is deleted or moved.
     * It sets "isDelete" to true every time and sets "isNoteAlone" when the note's group has
     * createdBy == 1. It returns null only for a null note; with no activity it still returns Unit
     * but finishes nothing.
     */
    private fun setResultIntent(note: ZNote?, isMove: Boolean, isDuplicated: Boolean, isLinkCard: Boolean, screenHelper: ScreenHelper?): Unit? {

        note ?: return null

        val data = Intent()
        data.putExtra("noteId", note.getId())
        data.putExtra("isDelete", true)
        val zNoteGroup = note.zNoteGroup
        data.putExtra("isNoteAlone", zNoteGroup != null && zNoteGroup.createdBy == 1)
        data.putExtra("noteIsMove", isMove)
        data.putExtra("score", mScore)
        data.putExtra("duplicateNoteGen", isDuplicated)
        data.putExtra("convertAsBookmark", isConvertAsBookmark)

        // For a link card, the helper gets action 5000 when the note was moved and 5003 otherwise.
        // The action is recorded before the helper is put into the intent.
        if (isLinkCard && screenHelper != null) {
                if (isMove){
                    screenHelper.addNoteAction(note.getId(), 5000)
                }else {
                    screenHelper.addNoteAction(note.getId(), 5003)
                }
        }
        data.putExtra("screenHelper", screenHelper)

        if (mActivity != null)
            // The result is set before finish() so it reaches the caller, and the slide-down
            // transition replaces the default exit animation.
            mActivity?.apply {
                setResult(Activity.RESULT_OK, data)
                finish()
                overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
            }
        return Unit
    }

    fun finishOnDeleteSketch(znote: ZNote?, isMove: Boolean, isDuplicated: Boolean, isLinkCard: Boolean, screenHelper: ScreenHelper?): Unit? {
        return if (znote != null)
            setResultIntent(znote, isMove, isDuplicated, isLinkCard, screenHelper)
        else
            null
    }

    /**
     * Same as finishOnDeleteSketch, but always reports the note as not duplicated.
     */
    fun finishOnDelete(znote: ZNote?, isMove: Boolean, isLinkCard: Boolean, screenHelper: ScreenHelper?): Unit? {
        return if (znote != null)
            setResultIntent(znote, isMove, false, isLinkCard, screenHelper)
        else
            null
    }

    /**
     * While the fragment is added, this uses the measured action bar height. Otherwise it falls
     * back to 48 dp converted to pixels.
     */
    val actionBarHeight: Int
        get() = if (isAdded)
            DisplayUtils.getActionBarHeight(NoteBookApplication.getContext())
        else DisplayUtils.dpToPx(NoteBookApplication.getContext(), 48)


    open fun setStatusBarColor(color: Int, isTransparent: Boolean) {
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).setStatusBarColor(color, isTransparent)
        }
    }

    fun setWindowBackgroundColor(color: Int) {
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).setWindowBackgroundColor(color)
        }
    }

    override fun unregisterLockResponse(lockSessionBroadcast: BroadcastReceiver) {}

    /**
     * Works on a mutable copy of the undone reminders, so removing items leaves the helper's list
     * alone. It drops recurring reminders whose first occurrence is still in the future and
     * returns true if anything remains. A daily rule that first fires tomorrow is dropped; one
     * that started yesterday, or any reminder without a recurrence, is kept.
     */
    fun isNeedToShowNotification(): Boolean {
        val listReminder = zNoteDataHelper.getUndoneReminders().toMutableList()
        val iterator = listReminder.listIterator()
        while (iterator.hasNext()) {
            val reminder = iterator.next()
            if (!TextUtils.isEmpty(reminder.recurrence_value)) {
                val date = ZReminderUtils.getFirstOccurenceDateFromRrule(reminder.recurrence_value!!)
                if (date.after(Date(System.currentTimeMillis()))) {
                    iterator.remove()
                }
            }
        }
        if (listReminder.size > 0) {
            return true
        }
        return false
    }

    /**
     * With a null note this returns null and changes nothing. When mScore is already 10 the note
     * is only marked dirty; otherwise action 5001 is folded into mScore.
     */
    fun setUpdateNoteScore(note: ZNote?): Unit? {
        if (note == null) {
            return null
        }

        if (mScore == 10)
            note.dirty = true
        else
            mScore = CommonUtils.getWinningActionScore(mScore, 5001)

        return Unit
    }

    /**
     * Tablets open a full activity with the note id and position under request code 1001. Phones
     * get a bottom sheet whose arguments carry only the note id, and this fragment is its
     * listener, so onOpenTags and the sync callbacks below receive its events.
     */
    fun startNoteCardInfoActivity(noteId: Long, position: Int) {
        if (DisplayUtils.isTablet(mActivity)) {
            val intent = Intent(mActivity, NoteCardInfoActivity::class.java)
            intent.putExtra("noteId", noteId)
            intent.putExtra("position", position)

            mActivity.startActivityForResult(intent, 1001)
            mActivity.overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay)
        } else {
            val intent = Intent(mActivity, NoteCardInfoActivity::class.java)
            intent.putExtra("noteId", noteId)
            val bottomSheetDialogFragment = NoteCardInfoBottomSheet()
            bottomSheetDialogFragment.arguments = intent.extras

            bottomSheetDialogFragment.mInfoListener = this
            bottomSheetDialogFragment.show((mActivity as BaseActivity).supportFragmentManager, bottomSheetDialogFragment.tag)
        }

    }

    override fun registerLockResponse(lockSessionBroadcast: BroadcastReceiver) {}

    /**
     * Picks a confirmation path in a fixed order: publicly shared note, note or parent shared by
     * the user, notebook or group shared with the user, link card, and then none. Only the
     * link-card path calls deleteNote. The other paths finish with the result intent and pass
     * isLinkCard false, so no helper action is recorded. It returns Unit, the DeleteAlert for link
     * cards, or the finish result.
     */
    fun onDeleteSketchNote(note: ZNote?, isDuplicated: Boolean, isLinkCard: Boolean, screenHelper: ScreenHelper?): Any? {
        note ?: return null
        // A public share is checked first, so a note that is both public and privately shared gets
        // the public-share alert.
        return if (zNoteDataHelper.isPublicSharedNote(note.id)) {
            functionalHelper.showDeleteAlertForPublicSharedNote(mActivity, object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    isGroupNotes(note)
                    finishOnDeleteSketch(note, false, isDuplicated, false, screenHelper)
                }

                override fun onNo() {}
            })
            Unit
        } else if (PrivateShareDataHelper(zNoteDataHelper).isNoteOrParentSharedByMe(note.id)) {
            requireActivity().showCustomAlert(null, R.string.shared_note_trash_attempt, R.string.proceed, 0, {
                isGroupNotes(note)
                finishOnDeleteSketch(note, false, isDuplicated, false, screenHelper)
            }, {
            })
            Unit
        }
        else if (PrivateShareDataHelper(zNoteDataHelper).isNotebookSharedWithMe(note.notebookId) || PrivateShareDataHelper(zNoteDataHelper).isNoteGroupSharedWithMe(note.notegroupId)) {
            (requireActivity() as BaseActivity).performTrashReceivedEntity(note.id) {
                isGroupNotes(note)
                finishOnDeleteSketch(note, false, isDuplicated, false, screenHelper)
            }
            Unit
        }
        else if (isLinkCard)
            DeleteAlert(mActivity, resources.getString(R.string.COM_NOTEBOOK_DELETE),
                    resources.getString(R.string.deleting_note_from_notebook), resources.getString(R.string.COM_NOTEBOOK_DELETE),
                    resources.getString(R.string.COM_NOTEBOOK_CANCEL), true, object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    deleteNote(note, isLinkCard, screenHelper)
                }

                override fun onNo() {}
            })
        else {
            isGroupNotes(note)
            finishOnDeleteSketch(note, false, isDuplicated, false, screenHelper)
        }

    }

    /**
     * This share check runs only for a logged-in user with a non-null note whose id is set. Every
     * other case, and any note the user may delete, goes straight to onDeleteSketchNote with
     * isDuplicated false.
     */
    fun onDeleteNote(note: ZNote?, isLinkCard: Boolean, screenHelper: ScreenHelper?) {
        if (isLoggedIn && note != null) {
            val modelId = note.id
            if (modelId != null) {
                if (modelId.isNoteOrParentSharedWithMe()) {

                    var diagModelId: Long? = note.id
                    var type = 1

                    // The entity to check is the shared notebook (type 3) if there is one, then
                    // the shared group (type 2), and otherwise the note itself (type 1).
                    if (note.notebookId!=null && note.notebookId!!.isNoteBookSharedWithMe()) {
                        diagModelId = note.notebookId
                        type = 3
                    }else if(note.notegroupId!=null && note.notegroupId!!.isNoteGroupOrParentSharedWithMe()){
                        diagModelId = note.notegroupId
                        type = 2
                    }

                    // Receivers without delete rights on the shared entity get the sharing alert instead
                    val shareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
                    if (shareDataHelper.getOwnerZuidForSharedEntity(diagModelId!!, type) != null
                            && type.isAllowedAccessPermission(diagModelId) == 1001) {
                        (requireActivity() as AppCompatActivity).showPaidBannerOrAlert("com.zoho.notebook.sharing", null).onShowAlert()
                        return
                    }
                }
            }
        }
        onDeleteSketchNote(note, false, isLinkCard, screenHelper)
    }

    override fun onCancel() {}

    override fun onDelete() {}

    /**
     * Passes the sheet's bundle to the tags screen under request code 1074, so the result comes
     * back to the activity's onActivityResult.
     */
    override fun onOpenTags(bundle: Bundle) {
        val tagsIntent = Intent(mActivity, TagsInfoActivity::class.java)
        tagsIntent.putExtras(bundle)

        mActivity.startActivityForResult(tagsIntent, 1074)
    }

    override fun onMarkDirty(intent: Intent) {}

    /**
     * The sheet's sync requests go through this fragment's sendSyncCommand, the same one
     * deleteNote uses.
     */
    override fun onSendSyncCommand(messageType: Int, noteId: Long) {
        sendSyncCommand(messageType, noteId)
    }

    override fun onSendSyncCommandWithAssociation(messageType: Int, noteId: Long, isNoteAssociated: Boolean, tagId: Long) {
        sendSyncCommandWithAssociation(messageType, noteId, isNoteAssociated, tagId)
    }

    override fun hideMapView() {}

    /**
     * Logs the analytics event only for modelType 1, the default, and then always hands the
     * unshare to the activity.
     */
    fun performUnShareReceivedEntity(modelId: Long, modelType: Int = 1) {
        if (modelType == 1) {
            Analytics.logEvent(ZAEvents.notecard.PRIVATE_SHARE_UNSHARE_BY_RECEIVER)
        }
        (requireActivity() as BaseActivity).performUnShareReceivedEntity(modelId, modelType)
    }

    /**
     * A null or empty path returns silently. On Android 13 and above the image is saved without a
     * storage check. Below that, the image is saved at once if permission is held; otherwise
     * WRITE_EXTERNAL_STORAGE is requested with code 5, and a refusal shows the redirect dialog. A
     * toast confirms each save.
     */
    fun saveImageToGallery(path: String?) {
        if (TextUtils.isEmpty(path)) return
        if (Utils.isAndroid13OrAbove()) {
            ImageUtil.addImageToGallery(path, requireContext())
            with(KtExtensions) { requireActivity().toast(R.string.image_saved_in_gallery) }
            return
        }else if ((mActivity as BaseActivity).checkStoragePermissions()) {
            ImageUtil.addImageToGallery(path, requireContext())
            with(KtExtensions) { requireActivity().toast(R.string.image_saved_in_gallery) }
            return
        }
        (mActivity as BaseActivity).requestPermissionWithRationale(
                object : RequestPermissionListener {

                    override fun onRequestResult(isGranted: Boolean) {
                        if (isGranted) {
                            ImageUtil.addImageToGallery(path, requireContext())
                            with(KtExtensions) { requireActivity().toast(R.string.image_saved_in_gallery) }
                        } else (mActivity as BaseActivity).showPermissionRedirectDialog(resources.getString(R.string.storage), false)
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, 5)
    }

    fun setActionbarMenuItemColor(drawable: Drawable?, defaultColor: Int): Unit? {
        if (drawable == null) return null
        // mutate() gives this drawable its own state, so the color filter does not tint other
        // drawables that share the same resource.
        drawable.mutate()
        // SRC_ATOP paints the theme's menuItemColor over the drawable's opaque pixels and leaves
        // transparent areas clear; defaultColor is used when the attribute does not resolve.
        drawable.setColorFilter(ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, defaultColor), PorterDuff.Mode.SRC_ATOP)
        return Unit
    }

    fun setWinningAction(action: Int) {
        mScore = CommonUtils.getWinningActionScore(mScore, action)
    }

    override fun showAppLockActivity() {
        uiOpenUtil.showAppLockActivityForResult(mActivity as BaseActivity, 1040, null, 2)
    }

     /**
      * Returns null only when rootView is null. A root without the indicator still returns Unit.
      */
     open fun hideReadOnlyBottomView(rootView: View?): Unit? {
         return rootView?.let {
             val readOnlyIndicator = it.findViewById<View>(R.id.read_only_indicator)
             if (readOnlyIndicator != null) {
                 readOnlyIndicator.visibility = View.GONE
             }
             Unit
         }
     }

    /**
     * Shows the indicator, applies dark or light text and background colors to match the current
     * theme, and then sets the text. If the content view is missing or is not a CustomTextView,
     * the indicator is shown but left unstyled and without text.
     */
    open fun showReadOnlyBottomView(content: String?, rootView: View?): Unit? {
        return rootView?.let {
            var readOnlyIndicator = it.findViewById<View>(R.id.read_only_indicator)
            if (readOnlyIndicator != null) {
                readOnlyIndicator.visibility = View.VISIBLE

                val contentView = readOnlyIndicator.findViewById<View>(R.id.read_only_content) as? CustomTextView
                if (contentView != null) {
                    if (ThemeUtils.isDarkMode()) {
                        contentView.setTextColor(resources.getColor(R.color.readOnlyBottomBarTextColorDark))
                        readOnlyIndicator.setBackgroundColor(resources.getColor(R.color.readOnlyBottomBarBackgroundDark))
                    } else {
                        contentView.setTextColor(resources.getColor(R.color.readOnlyBottomBarTextColor))
                        readOnlyIndicator.setBackgroundColor(resources.getColor(R.color.readOnlyBottomBarBackground))
                    }

                    contentView.text = content
                }
            }
            Unit
        }
    }

    /**
     * Reading functionalHelper here creates it on first access, already bound to the activity;
     * later attachments update the context of the same instance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (mBaseActivity != null) {
            functionalHelper.setContextOnAttach(mBaseActivity)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Reads privateShareDataHelper once on first access and keeps that instance for the fragment's
     * life.
     */
    val zPrivateShareDataHelper: PrivateShareDataHelper by lazy { privateShareDataHelper }
}
