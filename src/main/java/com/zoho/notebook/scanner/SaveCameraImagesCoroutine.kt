/*
 * Records a photo-card creation and hands the paths to the activity. The analytics label is
 * GALLERY when tab 0 is current and CAMERA otherwise, with the image count as the value. Off tab
 * 0, each path is also added to the device gallery when the save-to-gallery preference is on.
 */
package com.zoho.notebook.scanner

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.ImageUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun saveCameraImages(arrPaths: ArrayList<String>, activity: ScannerPhotocardActivityKotlin) {
    for (path in arrPaths) {
        ImageUtil.addImageToGallery(path, activity)
    }
}

internal class SaveCameraImagesCoroutine(
    private val activity: ScannerPhotocardActivityKotlin,
    private val arrPaths: ArrayList<String>
) {
    fun run() {
        if (activity.mCurrentTabPosition == 0) {
            Analytics.logEvent("GALLERY", "PHOTO_CARD", "CREATE", arrPaths.size)
        } else {
            Analytics.logEvent("CAMERA", "PHOTO_CARD", "CREATE", arrPaths.size)
        }
        activity.saveCurrentImages(arrPaths)
        // Tab 0 never reaches the gallery writes, and an empty list launches nothing. The writes
        // run on IO after run has returned.
        if (activity.mCurrentTabPosition != 0 && arrPaths.size > 0 && NoteBookBaseApplication.getInstance().userPreferences.isSaveToGallery) {
            GlobalScope.launch(Dispatchers.IO) {
                saveCameraImages(arrPaths, activity)
            }
        }
    }
}
