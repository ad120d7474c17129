package com.zoho.notebook.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils

/**
 * Saves what the screen shows under the app lock, so the lock screen can be drawn over the same
 * picture. [isNoteBookScreen] and [isAppInBackground] name the screen the capture was taken from.
 */
class LockBgSaveUtil(private val context: Context) {

    fun captureAndSaveBg(content: View, isNoteBookScreen: Boolean, isAppInBackground: Boolean) {
        if (content.width <= 0 || content.height <= 0) {
            return
        }
        try {
            val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.RGB_565)
            content.draw(Canvas(bitmap))
            val storageUtils = StorageUtils.getInstance()
            val path = storageUtils.saveSnapshot(StorageUtils.NOTEBOOK_SNAPSHOT_DIR, LOCK_BG_FILE_NAME, "jpg")
            storageUtils.saveSnapshotToPath(bitmap, path, Bitmap.CompressFormat.JPEG, 80)
            bitmap.recycle()
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    companion object {
        const val LOCK_BG_FILE_NAME = "lock_bg"
    }
}
