/*
 * Lets a BaseActivity pick a new profile picture from the camera or the gallery, then saves it
 * locally and uploads it through the accounts SDK. One shared instance and the activity passed
 * most recently are kept in the companion object. getInstance must run before showPictureOptions,
 * handleActivityResult or handleRequestPermissionResult, because each of these reads that stored
 * activity. The dialog starts a camera or gallery fetch, and the activity forwards its results
 * here. photoFetchCallback then receives the bitmap and hands it to handleProfilePicUpload, which
 * refreshes the listener once the upload succeeds.
 */
package com.zoho.notebook.utils

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.constants.PhotoUploadCallback
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils

import java.io.ByteArrayInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProfilePicCaptureUtil {

    /**
     * One library instance serves gallery picks, activity results, permission results and byte
     * conversion.
     */
    var imageLoadingLibrary = ImageLoadingLibrary()

    companion object {
        private var profilePicCaptureUtil: ProfilePicCaptureUtil? = null
        internal var activity : BaseActivity? = null
        internal var profilePicListener: ProfilePicListener? = null

        // Each call replaces the stored activity with a, even when the instance already exists, so
        // later calls act on whichever activity called last.
        fun getInstance(a: BaseActivity): ProfilePicCaptureUtil? {
            activity = a
            if (profilePicCaptureUtil == null) {
                profilePicCaptureUtil = ProfilePicCaptureUtil()
            }
            return profilePicCaptureUtil
        }

        // Only one listener is held, and each call replaces the previous one.
        fun setProfilePicListener(p: ProfilePicListener) {
            profilePicListener=p
        }
    }

    /**
     * The camera, gallery, activity-result and permission-result paths all share this callback, so
     * every fetch ends in the same upload step.
     */
    private var photoFetchCallback : ImageLoadingLibrary.PhotoFetchCallback = object : ImageLoadingLibrary.PhotoFetchCallback {
        override fun photoFetchComplete(bitmap: Bitmap?, isProfileChanged: Boolean) {
            // The activity is force-unwrapped, so a fetch that completes before getInstance
            // throws here; a fetch that completes with no bitmap is logged and ignored.
            if (bitmap == null) {
                Log.e("Notes", "Photo Fetch completed without a bitmap")
                return
            }
            // The listener is refreshed only through the upload's completion callback, so a failed
            // upload never notifies it.
            handleProfilePicUpload(activity!!, bitmap) {
                profilePicListener?.onProfilePicRefresh(bitmap)
            }
        }

        override fun photoFetchFailed(error: ImageErrorCodes) {
            Log.e("Notes", "Photo Fetch failed: $error")
        }

        override fun photoFetchInitiated(photo: Drawable?) {

        }
    }

    private fun openGallery(activity: BaseActivity) {
        imageLoadingLibrary.chooseFromGallery(activity, photoFetchCallback)
    }

    /**
     * Call this from the activity's onActivityResult; the library turns a camera or gallery result
     * into a photoFetchCallback call.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        imageLoadingLibrary.handleActivityResult(activity!!, requestCode, resultCode, data, photoFetchCallback)
    }

    /**
     * Writes the bitmap to storage under the current user's zuid before uploading, then shows a
     * progress dialog and sends the same bytes from an IO coroutine; the written path s is saved
     * to preferences only in onCompletion, so a failed upload keeps the previous path.
     */
    fun handleProfilePicUpload(activity: BaseActivity, bitmap: Bitmap, callback: ()-> Unit) {
        val stream = ByteArrayInputStream(imageLoadingLibrary.getByteArray(bitmap))
        val s = StorageUtils.getInstance().writeProfilePic(stream, NoteBookBaseApplication.getInstance().loginPreferences.getZuid())
        activity.showProgressDialog()
        GlobalScope.launch(Dispatchers.IO) {
            IAMOAuth2SDK.getInstance(activity).updateProfile(activity, imageLoadingLibrary.getByteArray(bitmap), null, object : PhotoUploadCallback() {

                override fun onPhotoUploadInitiated() {
                }

                override fun onCompletion(photoUploadStatus: IAMErrorCodes?) {
                    // The upload was started on an IO thread, so the dialog, toast and callback
                    // are posted back to the UI thread.
                    activity.runOnUiThread {
                        activity.hideProgressDialog()
                        NoteBookBaseApplication.getInstance().userPreferences.profilePicPath = s
                        Toast.makeText(activity, R.string.update_profile_pic_success, Toast.LENGTH_LONG).show()
                        callback()
                    }
                }

                override fun onFailed(photoUploadStatus: IAMErrorCodes?) {
                    // The error trace is logged and the dialog dismissed, while the stored path
                    // and the listener stay unchanged.
                    Log.logException(photoUploadStatus?.trace)
                    activity.runOnUiThread {
                        activity.hideProgressDialog()
                        Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_LONG).show()
                    }
                }
            })
        }
    }

    /**
     * Call this from the activity's permission-result handler; the grant result goes to the
     * library under the same request code that openCamera checks.
     */
    fun handleRequestPermissionResult(grantResults: IntArray) {
        // 1098: request code of the camera permission request
        imageLoadingLibrary.handleRequestPermissionResult(activity!!, 1098, grantResults, photoFetchCallback)
    }

    fun openCamera(activity: BaseActivity) {
        // takePhoto runs only when checkPermission returns true; otherwise capture depends on
        // handleRequestPermissionResult with code 1098.
        if (imageLoadingLibrary.checkPermission(activity, 1098, Manifest.permission.CAMERA))
        {
            ImageLoadingLibrary().takePhoto(activity, photoFetchCallback)
        }
    }

    fun showPictureOptions() {
        val items: Array<CharSequence> = arrayOf(activity!!.resources.getString(R.string.take_photo), activity!!.resources.getString(R.string.choose_from_gallery))
        val alertBuilder = AlertDialog.Builder(activity!!)
        alertBuilder.setTitle(activity!!.resources.getString(R.string.update_profile_pic))
        // value is the index into items, so 0 opens the camera and 1 the gallery; any other index
        // does nothing.
        alertBuilder.setItems(items) { _, value ->
            when (value) {
                0 -> openCamera(activity!!)
                1 -> openGallery(activity!!)
            }
        }
        alertBuilder.show()
    }

    /**
     * onProfilePicRefresh receives the uploaded bitmap on the UI thread.
     */
    interface ProfilePicListener {

        fun onProfilePicRefresh(bitmap: Bitmap)
    }

}
