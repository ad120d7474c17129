/*
 * Hosts a NotebookInfoView as the content of a full-screen fragment and builds it in onCreateView
 * from the "notebookId" argument. Crop, image-pick and app-lock results are applied to that view.
 * onBackPress, which the host activity calls from finish(), saves the title and reports changes
 * back through the activity result.
 */
package com.zoho.notebook.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.zoho.notebook.cropping.CropImage
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.nb_core.utils.CommonUtils

class NotebookInfoFragment : BaseFragment() {

    private lateinit var infoView: NotebookInfoView

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // The cropped file is passed as both the data URI and the single clip item, with
                // the gallery action, so createNewCover treats it like a picked image. The old
                // cover is deleted first.
                203 -> {
                    val result = CropImage.getActivityResult(data)
                    if (result != null && result.uri != null) {
                        val path = ArrayList<String>()
                        path.add(result.uri.path!!)
                        data.data = result.uri
                        data.clipData = CommonUtils.createClipDataFromImagePaths(path)
                        data.action = "gallery_Image"
                        infoView.deleteCoverAfterCrop()
                        infoView.createNewCover(data)
                    }
                }

                1006,
                1071 -> {
                    val bundle = data.extras
                    if (bundle != null) {
                        val pathStringArray = bundle.getStringArrayList("photoCardImagePaths")!!
                        data.clipData = CommonUtils.createClipDataFromImagePaths(pathStringArray)
                        infoView.createNewCover(data)
                    }
                }

                NoteConstants.APP_LOCK_ACTIVITY_RESULT_CODE -> {
                    if (data.getIntExtra("actionType", -1) == 22) {
                        infoView.removeLockFromNoteBook()
                        // onBackPress only saves and sets the result here; the activity itself
                        // stays open.
                        onBackPress()
                    }
                }
            }
        }
    }

    fun onBackPress() {
        infoView.saveNoteBookTitle()
        // Without an update no result is set, so the caller gets the activity's default
        // RESULT_CANCELED.
        if (infoView.isUpdated) {
            val intent = Intent()
            val mBundle = arguments
            intent.putExtra("notebookId", mBundle?.getLong("notebookId"))
            mActivity?.setResult(Activity.RESULT_OK, intent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val appCompatActivity = activity as AppCompatActivity
        infoView = NotebookInfoView(appCompatActivity)
        // The view is created here rather than in onViewCreated, so infoView exists from
        // onCreateView onward and is returned as the fragment's root.
        infoView.mNotebookId = arguments!!.getLong("notebookId");
        infoView.setupView();
        infoView.setAdapterToList();
        return infoView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
