/*
 * The clearing runs inside the positive-button click, before the dialog is dismissed and the
 * listener is told. Cancel only dismisses, so the listener hears nothing in that case.
 */
package com.zoho.notebook.dialog

import android.content.Context
import com.zoho.notebook.R
import com.zoho.notebook.interfaces.MemoryCleanEndListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import java.io.File

/**
 * Shown when the note storage is nearly full: offers to delete the app's temporary and cached
 * files, and reports to the listener once they are gone.
 */
object MemoryCleanDialog {

    @JvmStatic
    fun handleMemoryClean(context: Context?, memoryCleanEndListener: MemoryCleanEndListener?) {
        // Without a context no dialog can be built, so the call does nothing and the listener is
        // never called.
        if (context == null) return
        val builder = DialogBuilder(context)
        builder.setTitle(R.string.no_space_available_tip_title)
        builder.textView?.setText(R.string.no_space_available_tip_msg)
        builder.setPositiveButton(R.string.clear) { dialog, _ ->
            clearTemporaryFiles(context)
            dialog.dismiss()
            memoryCleanEndListener?.onSuccessfulClear()
        }
        builder.setNegativeButton(R.string.COM_NOTEBOOK_CANCEL) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    private fun clearTemporaryFiles(context: Context) {
        try {
            val storageUtils = StorageUtils.getInstance()
            // Only the contents of each folder are deleted and the folders stay. A folder that is
            // missing or unreadable lists as null and is skipped.
            listOf(
                File(storageUtils.temporaryStorageFolderPath),
                File(storageUtils.temporaryFileStoragePath),
                File(storageUtils.temporaryStoragePath),
                context.cacheDir
            ).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
        } catch (e: Exception) {
            // Any exception stops the remaining deletions but is only logged, so the listener is
            // still called as if clearing succeeded.
            Log.logException(e)
        }
    }
}
