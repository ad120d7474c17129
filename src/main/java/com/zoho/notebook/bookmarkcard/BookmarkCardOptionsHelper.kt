/*
 * Gathers the actions a bookmark card's options menu offers: export, private and public sharing,
 * opening a sublink in reader view, and renaming. Each public method first looks the note up by id
 * through the activity's zNoteDataHelper and returns silently if it is missing. It then shows a
 * dialog or bottom sheet whose listener callbacks do the real work. Changes reach the server
 * through activity.sendSyncCommand with numeric command codes. Export work runs in GlobalScope on
 * the IO dispatcher and switches back to Main before it touches any dialog.
 */
package com.zoho.notebook.bookmarkcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.dialog.PasswordAlertDialog
import com.zoho.notebook.export_import.DataExportManager
import com.zoho.notebook.export_import.ZNELEngine
import com.zoho.notebook.fragments.isNoteOrParentSharedWithMe
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.helper.createLinkCardAndGenerateReaderContents
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CompressUtil
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.publicshare.activities.ShareLinkActivity
import com.zoho.notebook.sharing.ShareBottomSheet
import com.zoho.notebook.sharing.ShareView
import com.zoho.notebook.views.ExportNoteView
import com.zoho.notebook.widgets.CreateAlert
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.DeleteAlert
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Stateless singleton: every method receives the activity it works on, and nothing is kept between
 * calls.
 */
object BookmarkCardOptionsHelper {

    /**
     * Binds the export sheet to a BookmarkExportListener for the same activity, so each choice on
     * the sheet calls back into the private export helpers below.
     */
    fun showExportBottomSheet(activity: BaseActivity, noteId: Long) {
        val note = activity.zNoteDataHelper.getNoteForId(noteId) ?: return
        val exportBottomSheet = com.google.android.material.bottomsheet.BottomSheetDialog(activity)
        exportBottomSheet.setContentView(ExportNoteView(activity, note, BookmarkExportListener(activity)))
        exportBottomSheet.show()
    }

    /**
     * The note lookup runs before the network check, so a missing note returns without the offline
     * toast.
     */
    fun showPrivateSharingBottomSheet(activity: BaseActivity, noteId: Long) {
        val note = activity.zNoteDataHelper.getNoteForId(noteId) ?: return
        if (!activity.isOnline) {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        val bundle = Bundle()
        // The bundle tells ShareBottomSheet which model it serves; the model type value 1 is
        // passed as it stands.
        bundle.putLong("modelId", noteId)
        bundle.putInt("modelType", 1)
        val shareBottomSheet = ShareBottomSheet.newInstance(object : ShareView.ShareViewListener {
            override fun onPublicLinkShareViaOtherApp(url: String) {
                ShareHelper.shareUrlWithOtherApps(activity, url)
            }

            override fun onPublicShareCreate(mZNote: ZNote) {
                // A locked note, or a note in a locked notebook, gets an informational alert
                // instead of a public link, and both buttons do nothing. The notebookId!! call
                // throws if the note has no notebook id.
                if (mZNote.isLocked || activity.zNoteDataHelper.isNotebookLocked(mZNote.notebookId!!)) {
                    val alert = DeleteAlert(activity, "",
                            activity.getString(R.string.locked_note_share_desc), "",
                            activity.getString(R.string.COM_NOTEBOOK_OK), true,
                            object : DeleteAlert.DeleteAlertListener {
                                override fun onYes() {}

                                override fun onNo() {}
                            })
                    return
                }
                // Uses the note looked up when the sheet opened, not the mZNote handed to this
                // callback.
                performShareLink(activity, note)
            }

            override fun updateNoteSnap() {}

            override fun onDismiss() {}

            override fun showProgress() {
                activity.showProgressDialog()
            }

            override fun hideProgress() {
                activity.hideProgressDialog()
            }

            override fun onPublicShareUpdate(mZNote: ZNote, expiryTime: String) {
                // Update and delete only show progress and hand off to sync; neither callback
                // hides the progress dialog.
                activity.showProgressDialog()
                activity.sendSyncCommand(324, mZNote.id!!, expiryTime)
            }

            override fun onPublicShareDelete(mZNote: ZNote) {
                activity.showProgressDialog()
                activity.sendSyncCommand(325, mZNote.id!!)
            }

            override fun onShareSuccess() {
                super.onShareSuccess()
            }

            override fun sendGetShareDetails() {
                // Requests share details through sync. If the store reports the note or its parent
                // as shared by this user, the local sent-share state is cleared. The user is then
                // told the note is no longer shared.
                activity.sendSyncCommand(344, note.id!!)
                Log.d("Notes", "The note is not shared anymore. No users found for sender.")
                val zPrivateShareDataHelper = NoteBookApplication.getInstance().getzPrivateShareDataHelper()
                if (zPrivateShareDataHelper.isNoteOrParentSharedByMe(note.id)) {
                    zPrivateShareDataHelper.unShareSentNote(note)
                }
                Toast.makeText(activity, R.string.note_not_shared, Toast.LENGTH_SHORT).show()
            }
        })
        shareBottomSheet.arguments = bundle
        shareBottomSheet.show(activity.supportFragmentManager, shareBottomSheet.tag)
    }

    fun showSublinkReaderAlert(activity: BaseActivity, noteId: Long, url: String) {
        // An invalid url is rejected with a toast before the note lookup, so a missing note is
        // never reached in that case.
        if (!url.isValidString()) {
            activity.toast(R.string.something_wrong )
            return
        }
        val note = activity.zNoteDataHelper.getNoteForId(noteId) ?: return
        val functionalHelper = FunctionalHelper(activity)

        val customAlert = CustomAlert(activity)
        customAlert.setCustomMessage(activity.getString(R.string.sublink_readerview_desc))
        customAlert.setPositiveBtnCaption(activity.getString(R.string.proceed))
        customAlert.setNegativeBtnCaption(activity.getString(R.string.COM_NOTEBOOK_CANCEL))
        customAlert.setCancelOnTouchOutside(false)
        // The alert can be closed with back, but not by touching outside it.
        customAlert.setCancelable(true)
        customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
            override fun onPositiveBtnClicked() {
                val notebook: Long
                val notegroup: Long
                // For a note shared with the user, the new link card goes to the default notebook
                // with notegroup -1. Otherwise it goes beside the source note, and the !! calls
                // throw if that note has no notebook or notegroup id.
                if (NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNoteSharedWithMe(note.id)) {
                    notebook = activity.zNoteDataHelper.defaultNotebookId
                    notegroup = -1L
                } else {
                    notebook = note.notebookId!!
                    notegroup = note.notegroupId!!
                }
                functionalHelper.createLinkCardAndGenerateReaderContents(url, notebook, notegroup)
            }
            override fun onNegativeBtnClicked() {}
            override fun onDismiss() {}
            override fun onCancel() {}
        })
        customAlert.showAlertDialog(activity)
    }

    fun showTitleEditor(activity: BaseActivity, noteId: Long, currentTitle: String?) {
        // Ids of zero or below are rejected before any lookup.
        if (noteId <= 0) return
        val note = activity.zNoteDataHelper.getNoteForId(noteId) ?: return
        val alert = CreateAlert(activity)
        alert.setDialogCancelable(true)
       alert.setTitleText(R.string.set_title)
        alert.setPositiveBtnCaption(R.string.COM_NOTEBOOK_OK)

        // The editor is prefilled only when a non-empty current title is given; otherwise it opens
        // blank.
        if (!currentTitle.isNullOrEmpty()) {
            alert.setNoteGroupTitle(currentTitle)
        }
        alert.setCustomAlertListener(object : CreateAlert.CustomAlertListener {
            override fun onYes(title: String) {
                // Saves unless the note already has a non-empty title equal to the non-empty
                // entered title. Examples: title "News", entry "News" skips the save. Title
                // "News", entry "Other" saves. Title "News", entry "" saves. Title null, entry
                // "News" saves.
                if (note.title?.isNotEmpty() != true || !(title.isNotEmpty() && note.title == title)) {
                    activity.saveNoteTitleForBookmark(note, title)
                    // Notes shared with the user and notes they own use different sync codes for
                    // the title change: 345 and 322.
                    if (noteId.isNoteOrParentSharedWithMe()) {
                        activity.sendSyncCommand(345, noteId)
                    } else {
                        activity.sendSyncCommand(322, noteId)
                    }
                }

            }
            override fun onNo() {}
            override fun onDismiss() {}
        })
        alert.showAlertDialog(activity)
    }

    /**
     * Chooses between opening the existing share link and offering to create one. It is reached
     * only from onPublicShareCreate, after the lock check.
     */
    private fun performShareLink(activity: BaseActivity, mZNote: ZNote) {
        // Clears stale public-share state before deciding what to show: when the store no longer
        // reports the note as publicly shared, or its expiry date has already passed, the
        // local flag and expiry are reset and saved. The check below then reads the saved state,
        // so a note cleared here always goes down the create-link path.
        if (!activity.zNoteDataHelper.isPublicSharedNote(mZNote.id!!) || mZNote.shareExpireDate != null && Date().after(mZNote.shareExpireDate)) {
            mZNote.shareExpireDate = null
            mZNote.setSharedPublic(false)
            activity.zNoteDataHelper.saveNote(mZNote)
        }
        // Only a note still marked as publicly shared after the cleanup above goes straight to
        // ShareLinkActivity.
        if (activity.zNoteDataHelper.isPublicSharedNote(mZNote.id!!)) {
            launchShareLinkActivity(activity, mZNote)
        } else {
            // Creating a link needs the network; offline, only a toast is shown.
            if (activity.isOnline) {
                val alert = DeleteAlert(activity,
                        activity.getString(R.string.public_share_link_msg),
                        activity.getString(R.string.GENERAL_TEXT_YES),
                        activity.getString(R.string.GENERAL_TEXT_NO),
                        true, object : DeleteAlert.DeleteAlertListener {
                    override fun onYes() {
                        activity.progressDialog.show()
                        val apiUtil = APIUtil(activity, activity.zNoteDataHelper)
                        // Passes whether the note or its parent is shared with the user, and false
                        // when the id is null.
                        apiUtil.shareNoteToPublic(mZNote, mZNote.id?.isNoteOrParentSharedWithMe() ?: false, object : APIUtil.APIUtilAdapter() {
                            override fun onSuccess() {
                                activity.progressDialog.dismiss()
                                val handler = Handler()
                                // After success, ShareLinkActivity opens 300 ms later through a
                                // Handler rather than at once.
                                handler.postDelayed({ launchShareLinkActivity(activity, mZNote) }, 300)
                            }

                            override fun onFailure(errorCode: Int) {
                                activity.progressDialog.hide()
                                Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                            }
                        })
                    }
                    override fun onNo() {}
                })
            } else {
                activity.toast(R.string.no_internet)
            }
        }
    }

    fun launchShareLinkActivity(activity: BaseActivity, zNote: ZNote?) {
        // Only the note id goes into the intent, under the key noteId.
        val shareLinkIntent = Intent(activity, ShareLinkActivity::class.java)
        shareLinkIntent.putExtra("noteId", zNote?.id)
        activity.startActivity(shareLinkIntent)
    }

    private fun getBookmarkUrlForShare(activity: BaseActivity, note: ZNote): String? {
        // Chooses which structured content holds the link. A smart note with a recipe template
        // reads RECIPE_JSON. Every other case reads BOOKMARK_JSON, including notes without smart
        // data support.
        val structuredContent: ZStructuredContent? = if (activity.zNoteDataHelper.isSmartDataSupported(note)) {
            val zTemplate = activity.zNoteDataHelper.getZSmartTypeTemplateForId(note.smartTemplateId)
            if (zTemplate.type == "recipe") {
                activity.zNoteDataHelper.getStructuredContentByNoteIdAndType(note, "RECIPE_JSON")
            } else {
                activity.zNoteDataHelper.getStructuredContentByNoteIdAndType(note, "BOOKMARK_JSON")
            }
        } else {
            activity.zNoteDataHelper.getStructuredContentByNoteIdAndType(note, "BOOKMARK_JSON")
        }
        // Returns null when the note has no such structured content.
        structuredContent ?: return null
        val smartContent = SmartCardUtils()
                .getBookmarkSmartContent(structuredContent.getStructureObject(activity)?.toString() ?: "")
        return smartContent?.url
    }

    // Access mode flags for the export sheet: reduced access when the note is shared with the user
    private fun resolveExportAccessMode(activity: BaseActivity, note: ZNote): Int {
        return if (note.id?.isNoteOrParentSharedWithMe() == true) 536870912
        else 805306368
    }

    /**
     * Builds the note's export folder on IO, then on Main hides progress and asks for a password.
     * Cancelling drops the export. On confirm, the folder is first compressed without a password
     * into a temporary archive. That archive is then compressed again with the password under the
     * export folder name and emailed with a file name from ZNELEngine.
     */
    private fun generatePasswordProtectedZNoteExport(activity: BaseActivity, note: ZNote) {
        activity.showProgressDialog()
        GlobalScope.launch(Dispatchers.IO) {
            val zipFolderPath = DataExportManager.exportNote(note)
            launch(Dispatchers.Main) {
                activity.hideProgressDialog()
                PasswordAlertDialog(activity, object : PasswordAlertDialog.PasswordAlertDialogListener {
                    override fun onSetPasswordClick(password: String) {
                        // The current time in milliseconds keeps the temporary archive name
                        // distinct from one export to the next.
                        val tempLey = "TempExport_" + System.currentTimeMillis()
                        val tempFolder = CompressUtil.compress(
                                zipFolderPath,
                                tempLey)

                        // The !! call throws if StorageUtils gives no export folder name.
                        val zipFileName =StorageUtils.getExportFolderName()!!
                        val zipFilePath = CompressUtil.compress(
                                tempFolder,
                                zipFileName,
                                password)
                        val helper = ZNELEngine.getZipFileName(zipFileName)
                        ShareHelper.emailZNoteExport(activity,zipFilePath, helper)
                    }
                    override fun onCancel() {}
                })
            }
        }
    }

    /**
     * Of all the sheet's options, only ZNote export and sharing through other apps do any work;
     * the rest are empty. The activity given here is used for strings, progress and export
     * helpers, while the mActivity passed to each callback hosts the alert, toast and email.
     */
    class BookmarkExportListener(val activity: BaseActivity) : ExportNoteView.ExportNoteViewListener {

        override fun exportAsZNote(mActivity: Activity, note: ZNote) {
            val type = note.zNoteTypeTemplate?.type
            // Notes whose template type is note/password always go to the password-protected
            // export. Any other note first asks whether to protect the export with a password.
            if (type == "note/password") {
                generatePasswordProtectedZNoteExport(activity, note)
            } else {
                DeleteAlert(mActivity,
                        "",
                        activity.getString(R.string.znote_password_prompt),
                        activity.getString(R.string.GENERAL_TEXT_YES),
                        activity.getString(R.string.GENERAL_TEXT_NO),
                        true, object : DeleteAlert.DeleteAlertListener {
                    override fun onYes() {
                        generatePasswordProtectedZNoteExport(activity, note)
                    }

                    // Declining exports the folder as it is, with no further compression or
                    // password, and emails it under the name from getZNoteFileName.
                    override fun onNo() {
                        activity.showProgressDialog()
                        GlobalScope.launch(Dispatchers.IO) {
                            val zipFolderPath = DataExportManager.exportNote(note)
                            launch(Dispatchers.Main) {
                                activity.hideProgressDialog()
                                ShareHelper.emailZNoteExport(mActivity, zipFolderPath,
                                        ZNELEngine.getZNoteFileName(note))
                            }
                        }
                    }
                })
            }
        }

        override fun exportViaOtherApps(mActivity: Activity, note: ZNote) {
            // Shares the bookmark's stored url with other apps; a missing or blank url shows an
            // error toast instead.
            val url = getBookmarkUrlForShare(activity, note)
            if (url.isNullOrBlank()) {
                mActivity.toast(R.string.something_wrong)
            } else {
                ShareHelper.shareUrlWithOtherApps(mActivity, url)
            }
        }

        override fun onPublicShare(mActivity: Activity, mZNote: ZNote) {
            // No-op
        }

        override fun exportAsTxt(mActivity: Activity, mZNote: ZNote) {
            // No-op
        }

        override fun exportAsMarkdown(mActivity: Activity, mZNote: ZNote) {
            // No-op
        }

        override fun exportAsHtml(mActivity: Activity, mZNote: ZNote) {
            // No-op
        }

        override fun exportAsPasswordFile(mActivity: Activity, mZNote: ZNote) {
            // No-op
        }

        override fun onPrivateShare(mActivity: Activity, mZNote: ZNote) {
            // No-op
        }

        override fun exportAsPDF(mActivity: Activity, mZNote: ZNote) {
            // No-op
        }

        override fun exportAsImage(mActivity: Activity, mZNote: ZNote) {
            // No-op
        }
    }
}
