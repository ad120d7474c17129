/*
 * Before the image viewer opens, each tray image with no saved path gets a generated path and a
 * copy of its system file there. The copies run on the calling thread, and the viewer then opens
 * on the main dispatcher.
 */
package com.zoho.notebook.scanner

import android.text.TextUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun onItemClickSave(coroutineScope: CoroutineScope, activity: ScannerPhotocardActivityKotlin,position:Int) {
    var tempImageFile: File?
    val currentItemList = activity.imageAdapter?.currentItemList
    if(currentItemList != null){
        // Store a copy of every image that has no saved path yet
        currentItemList.forEach { model ->
            if (TextUtils.isEmpty(model.path)) {
                // Only models with an empty path reach this point. Once a path is set, a later
                // call skips that image.
                tempImageFile = activity.storageUtils?.generatePathForFileName(model.systemPath)
                model.path = tempImageFile?.absolutePath
                StorageUtils.copyFile(File(model.systemPath), tempImageFile)
            }
        }
    }
    // This runs even when the list is null and nothing was copied.
    coroutineScope.launch(Dispatchers.Main) {
        onItemClickImageView(activity,position)
    }
}
