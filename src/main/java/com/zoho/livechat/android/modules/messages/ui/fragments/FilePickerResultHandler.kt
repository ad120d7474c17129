/*
 * Handles the file picker's result by either uploading the chosen file or showing a size-exceeded
 * dialog whose OK button reopens the picker. The MIME type and file name are read from the URI
 * before any checks. Upload and dialog calls switch to Dispatchers.Main. Any exception is logged
 * and not rethrown.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.toIntOrZero
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the result from the file picker intent.
 */
internal suspend fun ChatFragment.handleFilePickerResult(result: ActivityResult?) {
    val data = result?.data
    val uri: Uri? = data?.data
    val contentType = MobilistenUtil.File.getMimeType(uri)
    val fileName = ImageUtils.getFileNameFromUri(uri)
    val stream = Ref.ObjectRef<InputStream?>()

    runCatching {
        val size = uri?.size()
        // Files of 51,200,000 bytes or more are rejected
        if ((size ?: 0L) < 51200000L) {
            stream.element = uri.getStream()
            withContext(Dispatchers.Main) { uploadPickedFile(fileName, contentType, stream, uri) }
        } else {
            withContext(Dispatchers.Main) {
                showFileUploadSizeExceededDialog(
                    isImage = false,
                    okButtonClickListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        openFilePicker()
                    },
                )
            }
        }
    }.onFailure {
        LiveChatUtil.log(it)
    }
}
