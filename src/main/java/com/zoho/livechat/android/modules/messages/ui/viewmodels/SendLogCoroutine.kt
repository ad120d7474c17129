/*
 * Joins the given log lines into one string, writes it to a text file and sends that file as a
 * file-type chat message marked as app logs. The current server time is used both to stamp the
 * file name and, as a string, as an argument to sendMessage. Any throwable from writing or sending
 * is caught and logged, so a failure ends without a message.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull

internal suspend fun ChatViewModel.sendLog(
    logs: ArrayList<String>,
    acknowledgementKey: String?,
    chatId: String,
    encryptedConversationId: String
) {
    try {
        val currentTimeMillis = LDChatConfig.getServerTime()
        // Lines are appended with no separator, so each entry must carry its own line break if one
        // is wanted.
        StringBuilder().apply { logs.forEach { append(it) } }.let { logStr ->
            val appLogsTxt =
                MobilistenInitProvider.application()?.getString(R.string.app_logs_txt_file_name)
                    ?: "app_logs.txt"
            // The file on disk gets a time-stamped name from the base name, while the attachment
            // below keeps the plain base name, which falls back to "app_logs.txt" when no
            // application is available.
            val file = writeStringToFile(logStr, ImageUtils.getFileName(appLogsTxt, currentTimeMillis))

            // Nothing is sent when the logs are empty, no file came back, or the written file is
            // empty.
            if (logStr.isNotEmpty() && file.isNotNull() && file.length() > 0) {
                val length = file.length()
                sendMessage(
                    acknowledgementKey,
                    chatId,
                    encryptedConversationId,
                    null,
                    Message.Type.File,
                    currentTimeMillis.toString(),
                    attachment = Message.Attachment(
                        url = null,
                        fileName = appLogsTxt,
                        size = length,
                        type = "text/plain"
                    ),
                    extras = Message.Extras(
                        localFilePath = file.absolutePath,
                        uploadFileType = UploadFileType.AppLogs,
                        localFileName = file.name,
                        localFileSize = length,
                        mimeType = "text/plain"
                    ),
                    respondedMessage = null,
                    file = file,
                    forceStopSending = false,
                )
            }
        }
    } catch (e: Throwable) {
        LiveChatUtil.log(e)
    }
}
