package com.zoho.notebook.service

import android.app.IntentService
import android.content.Intent
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import java.io.File

/**
 * Removes the intermediate "TempExport_*.zip" archives that exports leave in the storage root
 * when the app was stopped before sharing finished.
 */
class ExportTempCleanupService : IntentService("ExportTempCleanupService") {

    override fun onHandleIntent(intent: Intent?) {
        val storageDir = File(StorageUtils.getInstance().storagePath)
        val tempFiles = storageDir.listFiles { _, name -> name.startsWith("TempExport_") && name.endsWith(".zip") } ?: return
        for (tempFile in tempFiles) {
            if (!tempFile.delete()) {
                Log.d("ExportTempCleanupService", "Could not delete ${tempFile.name}")
            }
        }
    }
}
