/*
 * Handles the camera result. On success with a cached capture URI, it notifies that URI's
 * observers, resolves the image file off the main thread, asks the media scanner to index it, and
 * gathers the MIME type, server send time, file name and size. Files under the size limit go to
 * shareFile. When there is no chat yet, or the chat is in status 7 or 6, the share-file question
 * goes to the new-chat, proactive-reply or trigger-reply flow and shareFile is not called.
 * Oversized files are deleted and a toast shown, and every exception is only logged.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.app.Activity
import android.media.MediaScannerConnection
import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.isNotNull
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.handleTakePictureResult(activityResult: ActivityResult?) {
    // A null result, a non-OK code or no cached URI returns at once, so nothing below runs with a
    // missing URI.
    if (activityResult?.resultCode != Activity.RESULT_OK || SalesIQCache.cameraimageuri.isNotNull().not()) return

    activity?.contentResolver?.notifyChange(SalesIQCache.cameraimageuri, null)
    // imageFile may be null; the scan then gets a null path and filename stays null.
    val imageFile = withContext(Dispatchers.IO) { imageFile() }
    MediaScannerConnection.scanFile(
        context,
        arrayOf<String?>(imageFile?.absolutePath),
        null
    ) { _, _ -> }
    try {
        val mimetype = MobilistenUtil.File.getMimeType(SalesIQCache.cameraimageuri)
        val sentTime = LDChatConfig.getServerTime()
        val filename: String? = imageFile?.name
        // fillFileDetails sets the size and attachment through these Ref holders inside the IO
        // block. If it sets nothing, the size stays 0, which passes the limit check.
        val _imageFileSize = Ref.LongRef()
        val attachmentFile = Ref.ObjectRef<File?>()
        withContext(Dispatchers.IO) {
            fillFileDetails(attachmentFile, imageFile, filename, sentTime, _imageFileSize)
        }
        val imageFileSize: Long = _imageFileSize.element
        try {

            // upload size limit
            if (imageFileSize < 51200000) {

                // With no chat yet, the share-file question starts a new chat request, and the
                // captured file is not passed to shareFile on this path.
                if (salesIQChat == null) {
                    handleNewChatRequest(
                        getString(R.string.livechat_messages_sharefile_ques),
                        R.string.livechat_messages_sharefile_ques
                    )
                    refreshChatList()
                    handleBottomView()
                    return
                }

                // Status 7 and status 6 each send the share-file question to their reply handler
                // and return before shareFile. Any other status falls through to sharing.
                salesIQChat?.let {
                    // proactive reply
                    if (salesIQChat!!.status == 7) {
                        handleProactiveReplyMessage(
                            getString(R.string.livechat_messages_sharefile_ques),
                            R.string.livechat_messages_sharefile_ques
                        )
                        refreshChatList()
                        handleBottomView()
                        return
                    // trigger reply
                    } else if (salesIQChat!!.status == 6) {
                        handleTriggerReplyMessage(
                            getString(R.string.livechat_messages_sharefile_ques),
                            R.string.livechat_messages_sharefile_ques
                        )
                        refreshChatList()
                        handleBottomView()
                        return
                    }
                }

                handleBottomView()
                shareFile(attachmentFile.element, mimetype, imageFileSize, filename, sentTime)
            } else {
                // A file of exactly 51,200,000 bytes or more lands here, so the attachment set by
                // fillFileDetails is deleted before the toast.
                attachmentFile.element?.delete()
                Toast.makeText(
                    ZohoLiveChat.getApplicationManager()?.application,
                    R.string.mobilisten_file_upload_size_limit_exceeded,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    } catch (e: Exception) {
        // Both catch blocks only log, so failures in MIME lookup, file details or sharing end
        // silently.
        LiveChatUtil.log(e)
    }

}
