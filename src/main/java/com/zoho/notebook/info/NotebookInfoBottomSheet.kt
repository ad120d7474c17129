/*
 * Shows a notebook's info view inside a bottom sheet dialog and turns the results of cover-image
 * and app-lock flows into changes on that view. onViewCreated builds a NotebookInfoView from the
 * "notebookId" argument, copies notebookInfoListener into it and adds it to the sheet. The show
 * listener then sets the sheet's peek height. Every later callback works through infoView, so none
 * of them may run before onViewCreated. Cancelling the dialog saves the title and notifies the
 * listener, and a locked notebook's sheet is dismissed on pause.
 */
package com.zoho.notebook.info

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.fragments.isNoteBookSharedWithMe
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.filecard.FileCardUtils

class NotebookInfoBottomSheet : BottomSheetDialogFragment() {

    private lateinit var infoView: NotebookInfoView
    /**
     * Must be assigned before the view is created, because onViewCreated copies it into infoView
     * only once. onCancel saves the title only when this is non-null.
     */
    var notebookInfoListener: NotebookInfoView.NotebookInfoListener? = null

    private fun refreshInfoView() {
        infoView.setupView();
        infoView.setAdapterToList();
    }

    /**
     * Peek height is a share of the display height: 30% for a notebook shared with the user,
     * otherwise 80%. On a 2000 px display the sheet therefore opens collapsed at 600 px or 1600
     * px.
     */
    private fun configureBottomSheet(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behaviour = BottomSheetBehavior.from(bottomSheet!!)
        val height = DisplayUtils.getDisplayHeight(requireActivity())
        val maxHeight = if (infoView.mNotebookId.isNoteBookSharedWithMe()) {
            (height * 0.30)
        } else {
            (height * 0.80)
        }
        behaviour.peekHeight = maxHeight.toInt();
        behaviour.setState(BottomSheetBehavior.STATE_COLLAPSED)
        bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // This is the crop result. The cropped file becomes both the data URI and the
                // single clip item, so createNewCover handles it like a gallery pick. The old
                // cover is deleted only once the crop passes the size check.
                203 -> {
                    val result = CropImage.getActivityResult(data);
                    if (result != null && result.uri != null) {
                        val path = ArrayList<String>()
                        path.add(result.uri.path!!)
                        data.data = result.uri;
                        data.clipData = CommonUtils.createClipDataFromImagePaths(path)
                        data.action = "gallery_Image"
                        if(path.isNotEmpty() && FileCardUtils.isValidCoverSize(path[0])) {
                            infoView.deleteCoverAfterCrop()
                            infoView.createNewCover(data)
                        } else {
                            Toast.makeText(activity, activity?.resources?.getString(R.string.cover_size_exceed_text), Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                // Both request codes deliver picked image paths under "photoCardImagePaths". All
                // of them become clip data, but only the first path is size-checked before the
                // cover is created.
                1006,
                1071 -> {
                    val bundle = data.extras
                    if (bundle != null) {
                        val pathStringArray = bundle.getStringArrayList("photoCardImagePaths")!!
                        data.clipData = CommonUtils.createClipDataFromImagePaths(pathStringArray)
                        if(pathStringArray.isNotEmpty() && FileCardUtils.isValidCoverSize(pathStringArray[0])) {
                            infoView.createNewCover(data)
                        } else {
                            Toast.makeText(activity, activity?.resources?.getString(R.string.cover_size_exceed_text), Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                // Only actionType 22 removes the lock. The sheet is then dismissed, which does not
                // go through onCancel, so no title save or listener call follows.
                NoteConstants.APP_LOCK_ACTIVITY_RESULT_CODE -> {
                    if (data.getIntExtra("actionType", -1) == 22) {
                        infoView.removeLockFromNoteBook()
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (notebookInfoListener != null) {
            infoView.saveNoteBookTitle()
            notebookInfoListener?.onDismiss()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The refresh is posted to the calling thread's looper and runs later, not inside this
        // callback. It repeats the setupView and adapter steps used at creation.
        Handler().postDelayed({
            refreshInfoView()
        }, 300)
    }

    /**
     * Only the empty container is inflated here. The NotebookInfoView is built and added to
     * info_container in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.notebook_info_container, container, false)
    }

    override fun onPause() {
        super.onPause()
        // A locked notebook's sheet does not outlive a pause. Dismissing skips onCancel, so the
        // title is not saved on this path.
        if (infoView.currentBook!!.isLocked) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DialogFragment shows the dialog after this method returns, so the listener is in place
        // in time. mNotebookId, set below, is also ready when configureBottomSheet reads it.
        dialog?.setOnShowListener { di -> configureBottomSheet(di) }

        val appCompatActivity = activity as AppCompatActivity
        infoView = NotebookInfoView(appCompatActivity)

        val bundle = requireArguments()
        infoView.mNotebookId = bundle.getLong("notebookId")
        infoView.notebookInfoListener = notebookInfoListener
        infoView.setupView()
        infoView.setAdapterToList()
        val infoContainer = view.findViewById<FrameLayout>(R.id.info_container)
        infoContainer.addView(infoView)

        infoView.setupView();
        infoView.setAdapterToList();
    }

    /**
     * Lets callers remove the lock from outside the sheet. It needs onViewCreated to have run,
     * because infoView is lateinit.
     */
    fun removeLockForNotebook() {
        infoView.removeLockFromNoteBook()
    }
}
