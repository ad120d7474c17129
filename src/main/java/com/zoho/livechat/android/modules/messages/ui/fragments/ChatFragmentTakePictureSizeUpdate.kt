/*
 * Rechecks a captured image's dimensions and then refreshes the stored size to match.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ImageUtils
import java.io.File

class ChatFragmentTakePictureSizeUpdate(var file: File?, private val imageFile: File, private val fileName:String, private val messageTime: Long, var size: Long) {
    fun updateFileAndSize() {
        file = ImageUtils.checkImageDimension(
            imageFile,
            ImageUtils.getFileName(fileName, messageTime)
        )
        // A null file from the dimension check sets size to 0, not to the old value.
        size = file?.length() ?: 0
    }
}
