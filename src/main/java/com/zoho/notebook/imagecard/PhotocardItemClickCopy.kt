/*
 * Gives each item that has no path its own copy of the system file under a generated path, then
 * opens the image viewer at the given position on the main thread.
 */
package com.zoho.notebook.imagecard

import android.text.TextUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun PhotocardActivityKotlin.copyItemsAndOpen(scope: CoroutineScope, position: Int) {
    imageAdapter?.getCurrentItemList()?.forEach { model ->
        if (TextUtils.isEmpty(model.path)) {
            val dstFile = storageUtils?.generatePathForFileName(model.systemPath)
            model.path = dstFile?.getAbsolutePath()
            StorageUtils.copyFile(File(model.systemPath), dstFile)
        }
    }
    scope.launch(Dispatchers.Main) {
        openImageViewAt(position)
    }
}
