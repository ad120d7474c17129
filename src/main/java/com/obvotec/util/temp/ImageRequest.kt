/*
 * Downloads a generated image for a query and only acts once the transfer is complete. At that
 * point it decodes the bytes, saves the bitmap to a temp file, and reports the path, plus any
 * remaining-limit count from the response header, to the callback on the main dispatcher. Updates
 * that arrive before completion are only logged. A decode failure and a request error both end in
 * onFailure.
 */
package com.obvotec.util.temp

import android.graphics.BitmapFactory
import android.util.Log

import com.zoho.notebook.activities.IAActivityHandleGenerateImageActionCallback
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_sync.sync.models.IAResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ImageRequest(
    private val apiUtil: IAApiUtil,
    private val query: String,
    private val apiCallBack: IAActivityHandleGenerateImageActionCallback,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // If no sync manager is available, it returns without starting the request and without
        // calling either callback.
        val syncManager = apiUtil.syncManagerSafely ?: return
        syncManager.getImageFromIaDeferred(
            query = query,
            onProgress = { response: SuccessResponse<ByteReadChannel> ->
                if (response.isTransferCompleted) {
                    // decodeStream returns null when the bytes cannot be decoded as an image,
                    // which leads to the failure branch.
                    val bitmap = BitmapFactory.decodeStream(response.response.toInputStream())
                    if (bitmap != null) {
                        val storageUtils = StorageUtils.getInstance()
                        val tempImageFile = storageUtils.tempImageFile
                        storageUtils.saveImageToPath(
                            bitmap,
                            tempImageFile.absolutePath,
                        )
                        val iaResponse = IAResponse().apply {
                            tempPath = tempImageFile.absolutePath

                            // A missing or empty header leaves limits unset. A value such as "12"
                            // sets limits to 12.
                            val limitsAvailableHeader = response.headers["x-limits-available"]
                            if (!limitsAvailableHeader.isNullOrEmpty()) {
                                limits = limitsAvailableHeader.toInt()
                            }
                        }
                        // Success and failure are both delivered on Dispatchers.Main through the
                        // scope passed to invoke.
                        scope.launch(Dispatchers.Main) {
                            apiCallBack.onSuccess(iaResponse)
                        }
                    } else {
                        scope.launch(Dispatchers.Main) {
                            // -1 signals that the downloaded data could not be decoded.
                            apiCallBack.onFailure(-1)
                        }
                    }
                    // This return ends handling of the completed update, so the progress log line
                    // below runs only for incomplete transfers.
                    return@getImageFromIaDeferred
                }
                Log.d("Notes", "Download IA Image Progress : ${response.progress}")
            },
            errorCallback = { errorResponse ->
                scope.launch(Dispatchers.Main) {
                    // A null error code falls back to -1, the same code used for a decode failure.
                    apiCallBack.onFailure(errorResponse.code ?: -1)
                }
            },
        )
    }
}
