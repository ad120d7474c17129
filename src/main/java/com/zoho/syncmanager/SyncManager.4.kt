package com.zoho.syncmanager

import com.zoho.notebook_api_kit.NetworkAdapter
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.FileUtil
import com.zoho.syncmanager.helper.SyncHelper

class SyncManager {

    private val mNetworkAdapter: NetworkAdapter by lazy {
        NetworkAdapter()
    }

    /**
     * Built on first use from syncAdapter, so syncAdapter must be assigned before mSyncHelper is
     * first read, or the lateinit access throws.
     */
    private val mSyncHelper: SyncHelper by lazy {
        SyncHelper(syncAdapter)
    }

    lateinit var syncAdapter : BaseSyncAdapter

    private fun handleError(errorResponse: ErrorResponse, errorCallback : (String) -> Unit) {

        // An exception takes precedence over failures, and failures over the plain message; only
        // one branch's text reaches errorCallback.
        if (errorResponse.exception != null) {
            errorCallback.invoke("Error while sending feedback "+ errorResponse.exception?.message)
        } else if (errorResponse.failures != null) {
            var message = "Error while sending feedback"
            // Each failure adds its own line plus a trailing newline, so two failures give the
            // header followed by two message lines separated by a blank line.
            errorResponse.failures?.forEach { failure ->
                message += "\n" + failure.message + "\n"
            }
            errorCallback.invoke(message)
        } else {
            errorCallback.invoke("Error while sending feedback =  "+ errorResponse.message)
        }
    }

    /**
     * Returns true only when the copy succeeded; a failed temp-file delete after that copy still
     * counts as success.
     */
    suspend fun handleTempFileToFinalPathForDeferred(tempFilePath: String?, finalFilePath: String, expectedSize: Long? = null): Boolean {
        if (tempFilePath.isNullOrEmpty()) {
            println("TEMP_FILE_COPY_DEFERRED: No temp file path provided for final path $finalFilePath")
            return false
        }

        return try {
            println("TEMP_FILE_COPY_DEFERRED: Starting safe copy from $tempFilePath to $finalFilePath")

            val copyResult = FileUtil.safeCopyFile(tempFilePath, finalFilePath, expectedSize)

            if (copyResult) {
                println("TEMP_FILE_COPY_DEFERRED: Successfully copied file to $finalFilePath")

                // Only delete the temp file AFTER successful copy
                val deleteResult = FileUtil.deleteFile(tempFilePath)
                if (!deleteResult) {
                    println("TEMP_FILE_COPY_DEFERRED: Warning - Failed to delete temp file $tempFilePath")
                    // Don't fail the operation just because we couldn't delete the temp file
                }

                true
            } else {
                println("TEMP_FILE_COPY_DEFERRED: Failed to copy file to $finalFilePath")
                // If copy failed, try to clean up temp file
                FileUtil.deleteFile(tempFilePath)
                false
            }
        } catch (e: Exception) {
            println("TEMP_FILE_COPY_DEFERRED: Exception during copy to $finalFilePath - ${e.message}")
            // Cleanup is wrapped separately so a delete error cannot escape the outer catch; the
            // method still returns false.
            try {
                // If exception occurred, try to clean up temp file
                FileUtil.deleteFile(tempFilePath)
            } catch (cleanupEx: Exception) {
                println("TEMP_FILE_COPY_DEFERRED: Failed to clean up temp file on exception - ${cleanupEx.message}")
            }
            false
        }
    }

}
