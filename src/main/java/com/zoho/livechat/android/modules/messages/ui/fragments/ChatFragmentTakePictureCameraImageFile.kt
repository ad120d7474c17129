/*
 * Looks up the file on disk by the name taken from the cached camera image URI.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.SalesIQCache
import java.io.File

internal suspend fun takePictureCameraImageFile(): File? {
    return ImageUtils.getFileFromDisk(ImageUtils.getFileNameFromUri(SalesIQCache.cameraimageuri))
}
