/*
 * Builds a custom notebook cover from a camera or gallery result and hands the saved ZCover to a
 * callback. createNewCover starts a plain thread that waits briefly, then switches to the UI
 * thread to check image access and set a rating score. Saving the cover and building its image run
 * in a GlobalScope coroutine on the IO dispatcher. The sync command and the callback then run on
 * the main thread. The activity is cast to BaseActivity without a check, so it must be one.
 */
package com.zoho.notebook.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.nb_data.zusermodel.ZCover
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CoverUtils {

    fun createNewCover(activity: FragmentActivity, data: Intent, onCoverSet: (ZCover) -> Unit) {
        Thread { createNewCoverInBackground(activity, data, onCoverSet) }.start()
    }

    @Suppress("MagicNumber")
    private fun createNewCoverInBackground(activity: FragmentActivity, data: Intent?, onCoverSet: (ZCover) -> Unit) {
        try {
            // The 100 ms pause happens off the UI thread; an interrupt only prints the trace and
            // the flow continues.
            Thread.sleep(100L)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        activity.runOnUiThread { saveImageToDatabase(activity,data,onCoverSet) }
    }

    @Suppress("ReturnCount","MagicNumber")
    private fun saveImageToDatabase(activity: FragmentActivity, data: Intent?, onCoverSet: (ZCover) -> Unit){
        // Only gallery intents are checked for image access; a null or non-gallery intent goes
        // down the camera path below.
        if (data != null && data.action == "gallery_Image" && !(activity as BaseActivity).isImageAccessAvailable(data)) {
            return
        }

        (activity as BaseActivity).setMediumRatingScore()


        // Cover creation runs on the IO dispatcher, the result is delivered on the main thread
        GlobalScope.launch(Dispatchers.IO) {
            val zCover = ZCover()
            NoteBookApplication.getInstance().getzNoteDataHelper().saveCover(zCover)
            if (data != null && data.action == "gallery_Image") {
                val dataHelper = DataHelper(NoteBookApplication.getContext())
                dataHelper.createCustomCoverFromGallery(data, zCover)
            } else {
                val dataHelper = DataHelper(NoteBookApplication.getContext())
                dataHelper.createCustomCoverFromCamera(zCover)
            }
            launch(Dispatchers.Main) {
                // The non-null assertion throws inside the coroutine if the saved cover has no id,
                // and the callback is then skipped.
                activity.sendSyncCommand(206, zCover.id!!, false)
                onCoverSet(zCover)
            }
        }

    }

}
