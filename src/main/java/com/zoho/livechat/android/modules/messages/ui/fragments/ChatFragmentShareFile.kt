/*
 * Sends a picked file or stream as a chat attachment. The input is first resolved to a file on
 * disk, copying a stream into the cache if needed. Then image bounds or media duration are read,
 * and the file is handed to the view model's sendMessage. Share-file and message-action state are
 * reset afterwards on success, but are skipped when no file could be resolved.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.shareFileCoroutine(file: File?, messageTime: Long?, stream: InputStream?, fileName: String, size: Long, mimetype: String?, isVoiceNote: Boolean) {
    // The time doubles as the cached file name's input and as the client message id, so both share
    // one value.
    val time = messageTime ?: LDChatConfig.getServerTime()
    var fileToUse = file
    if(file==null && stream.isNotNull()) {
        fileToUse = ImageUtils.writeFileToCacheDirectory(stream, ImageUtils.getFileName(fileName, time))
    }
    // Returning here also skips both resets at the end, so the share state stays as it was.
    if(!fileToUse.isNotNull()) return
    // Only the image bounds are read here, the pixels are not decoded
    val dimension = if(size <= 51200000L && mimetype?.contains("image") == true) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        options.inInputShareable = false
        options.inPurgeable = true
        options.inPreferredConfig = Bitmap.Config.ALPHA_8
        options.inDither = true
        BitmapFactory.decodeFile(fileToUse!!.absolutePath, options)

        ImageUtils.getDimensions(options.outWidth, options.outHeight)
    } else {
        null
    }
    var duration = -1L
    var durationValue: String? = null
    var exception: Throwable? = null
    // A video or audio is probed only when the fragment still has a context; otherwise duration
    // stays -1 and no text is set.
    if ((mimetype?.contains("video") == true || mimetype?.contains("audio") == true) && context.isNotNull()) {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(
                context!!, Uri.fromFile(
                    fileToUse!!
                )
            )
        } catch (e: Throwable) {
            exception = e
            LiveChatUtil.log(e)
        }
        // A missing or non-numeric duration key yields -1, which leaves duration and durationValue
        // at their defaults.
        val durationStr =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: -1L
        mediaMetadataRetriever.release()
        if (durationStr != -1L) {
            duration = durationStr
            // Formatted as mm:ss
            val sec = duration / 1000
            // Example: 125000 ms gives sec 125, minutes 2 and seconds 5, so the text is "02:05";
            // 60 or more minutes just widens the minutes part.
            val minutes = sec / 60
            val seconds = sec % 60
            durationValue =
                "${if (minutes < 10) "0" else ""}$minutes:${if (seconds < 10) "0" else ""}$seconds"
        }
    }

    salesIQChat?.let {
        // Nothing is sent unless the chat has chid, visitorid and rchatid.
        if (it.chid.isNotNull() && it.visitorid.isNotNull() && it.rchatid.isNotNull()) {
            // At 51200000 bytes or more the user is shown a notice and sendMessage gets
            // forceStopSending set.
            val isLarge = size >= 51200000L
            if (isLarge) {
                withContext(Dispatchers.Main) {
                    showLargeFileUploadInfo()
                }
            }
            chatViewModel.sendMessage(
                it.convID, it.chid!!, it.visitorid!!,
                message = null,
                messageType = if (mimetype?.contains("image") == true) {
                    Message.Type.Image
                } else if (mimetype?.contains("video") == true && exception == null) {
                    Message.Type.Video
                } else if (mimetype?.contains("audio") == true) {
                    Message.Type.Audio
                } else {
                    Message.Type.File
                },
                clientMessageId = time.toString(),
                attachment = Message.Attachment(url = fileToUse!!.absolutePath, fileName = fileName, size = size, type = mimetype, dimension = dimension),
                extras = Message.Extras(localFilePath = fileToUse.absolutePath, localFileName = fileToUse.name, localFileSize = size, mediaDuration = duration, mediaDurationText = durationValue, mimeType = mimetype, uploadFileType = if(isVoiceNote) UploadFileType.VoiceNote else UploadFileType.Attachment),
                respondedMessage = null,
                file = fileToUse,
                forceStopSending = isLarge
            )
        }
    }

    // The reset runs on the main thread because it touches the fragment's UI state.
    withContext(Dispatchers.Main) {
        resetShareFileState()
    }
    chatViewModel.resetMessageActionState()
}
