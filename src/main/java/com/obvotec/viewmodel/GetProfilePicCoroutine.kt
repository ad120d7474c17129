/*
 * Asks the sync manager for the profile picture of zuId. When bytes arrive, they are written to a
 * png file under the storage path, and that path is saved in user preferences. The file is then
 * decoded into a Bitmap for onSuccess. Failures the sync manager reports go straight to onError.
 */
package com.obvotec.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.viewModelScope

import com.obvotec.extension.ContextExtension
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook_api_kit.response.ErrorResponse

import io.ktor.utils.io.ByteReadChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GetProfilePicCoroutine(
    private val vm: ZSyncVM,
    private val zuId: String,
    private val onError: (ErrorResponse) -> Unit,
    private val onSuccess: (Bitmap?) -> Unit,
) {
    /**
     * The scope argument is not used; the write and decode run in the view model's own scope
     * instead.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        vm.zSyncUseCase.syncManager.getUserProfilePicDeferred(
            zuId,
            { byteReadChannel: ByteReadChannel ->
                // Store the downloaded picture, remember its path and pass it on as a bitmap
                vm.viewModelScope.launch {
                    val storagePath = vm.storageUtils.getStoragePath()
                    val path = ContextExtension.writeBytesPath("profilePic", byteReadChannel, zuId, "png", storagePath)
                    // An invalid path skips both the preference update and onSuccess, and onError
                    // is not called in that case.
                    if (path.isValidFilePath()) {
                        vm.zEntityUCHelper.userPreferences.setProfilePicPath(path)
                        val bitmap = BitmapFactory.decodeFile(path)
                        // A file that fails to decode keeps its saved path, but onSuccess only
                        // ever receives a non-null bitmap.
                        if (bitmap != null) {
                            onSuccess(bitmap)
                        }
                    }
                }
            },
            onError
        )
    }
}
