/*
 * Exposes the messages repository, the send use case and fire-and-forget update helpers to Java
 * callers as static members. It also builds a file's local extras and the styled text of info
 * messages. The repository and send use case are created lazily once and then kept in this object.
 * The update helpers skip calls with a null chat or message id and ignore the returned
 * SalesIQResult.
 */
package com.zoho.livechat.android.modules.messages.ui

import android.content.Context
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.webkit.MimeTypeMap
import com.zoho.livechat.android.R
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.usecases.SendMessageUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.formattedTime
import kotlinx.coroutines.launch

/**
 * Entry points to the messages module for the legacy Java code (downloads, conversation list).
 */
object MessagesUtil {

    /**
     * Created on first access and reused afterwards. The JvmName stops this getter from clashing
     * with getMessagesRepository below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("messagesRepository")
    internal val messagesRepository: MessagesRepository by lazy { MessagesRepositoryProvider() }

    /**
     * Returns the same lazily created instance as the property.
     */
    @JvmStatic
    internal fun getMessagesRepository(): MessagesRepository = messagesRepository

    internal val sendMessage: SendMessageUseCase by lazy { SendMessageUseCaseFactory() }

    @JvmStatic
    fun updateMessageExtras(chatId: String?, messageId: String?, extras: Message.Extras?) {
        if (chatId == null || messageId == null) return
        // Launched on the application scope so the caller returns at once; a failed update is not
        // reported back.
        MobilistenCoroutine.applicationScope.launch {
            UpdateMessageExtrasUseCaseProvider()(chatId, messageId, extras)
        }
    }

    @JvmStatic
    fun updateMessageProgress(chatId: String?, messageId: String?, progress: Int?) {
        if (chatId == null || messageId == null) return
        // No coroutine here: this use case's invoke is not suspending, so it runs on the caller's
        // thread before this method returns.
        UpdateMessageProgressUseCaseProvider()(chatId, messageId, progress)
    }

    @JvmStatic
    fun updateMessageType(chatId: String?, messageId: String?, type: Message.Type) {
        if (chatId == null || messageId == null) return
        MobilistenCoroutine.applicationScope.launch {
            UpdateMessageTypeUseCaseProvider()(chatId, messageId, type)
        }
    }

    /**
     * Marks the messages of [chatId] that are still sending as failed.
     */
    @JvmStatic
    fun failUnsentMessages(chatId: String?) {
        chatId ?: return
        MobilistenCoroutine.applicationScope.launch {
            // Uses the same background launch as the update helpers; the caller is not told when
            // it finishes.
            FailPendingMessagesUseCaseFactory()(chatId)
        }
    }

    @JvmStatic
    fun isActionEnabled(action: MessageAction): Boolean {
        // Without an application instance no preference can be read, so every action counts as
        // disabled.
        val application = MobilistenInitProvider.application() ?: return false
        val preferences = CommonPreferencesLocalDataSource.getInstance(application)
        // Only Read, Edit and Delete depend on preferences; any other action is always enabled.
        return when (action) {
            MessageAction.Read -> preferences.isReadReceiptsEnabled
            MessageAction.Edit -> preferences.isMessageActionEditEnabled
            MessageAction.Delete -> preferences.isMessageActionDeleteEnabled
            else -> true
        }
    }

    /**
     * The local details of a downloaded file: its path, size, type and, for audio and video, the
     * playing time.
     */
    @JvmStatic
    fun getMessageExtras(fileName: String?): Message.Extras? {
        val file = ImageUtils.getFileFromDisk(fileName)
        // A missing file yields null rather than extras with a zero size.
        if (!file.exists()) return null
        // The extension is lowercased first, so clip.MP4 is looked up as mp4. An unknown extension
        // gives a null type and skips the duration step.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
        var duration: Long? = null
        var durationText: String? = null
        var retrieverFailed = false
        if (mimeType?.contains("video") == true || mimeType?.contains("audio") == true) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(MobilistenInitProvider.application(), Uri.fromFile(file))
                // The duration metadata is in milliseconds; a missing or non-numeric value leaves
                // duration null.
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                duration?.let {
                    val seconds = it / 1000
                    // Minutes are not capped at 59. For example, 125000 ms gives 125 s and
                    // "02:05", while 3725000 ms gives 3725 s and "62:05".
                    durationText = String.format("%02d:%02d", seconds / 60, seconds % 60)
                }
            } catch (e: Throwable) {
                // Any failure is logged and recorded in the returned extras instead of being
                // thrown.
                retrieverFailed = true
                LiveChatUtil.log(e)
            } finally {
                // Release is always attempted, and an error from it is swallowed so it cannot
                // replace the result.
                runCatching { retriever.release() }
            }
        }
        return Message.Extras(
            localFilePath = file.absolutePath,
            localFileName = file.name,
            localFileSize = file.length(),
            mediaDuration = duration,
            mediaDurationText = durationText,
            mimeType = mimeType,
            isMediaMetaDataRetrieverFailed = retrieverFailed,
        )
    }

    /**
     * Text of an info message (an operator joined, the chat was transferred or ended) as shown
     * in the conversation list and the chat.
     */
    object InfoMessage {
        @JvmStatic
        fun getMessage(context: Context, chatStatus: Int, message: Message, boldNames: Boolean, appendTime: Boolean): Spannable? {
            val infoMessage = message.infoMessage ?: return null
            // The acting user's name wins over the display name, which wins over the sender's
            // name. If all three are missing, an empty name goes into the text.
            val userName = infoMessage.operationUser?.name ?: message.displayName?.text ?: message.senderName
            val names = mutableListOf<String>()
            // Any other operation falls back to the message's own content, and the whole method
            // returns null when that is missing.
            val text = when {
                // The mode is checked before the operation, so a monitor join gets the monitor
                // text even when the operation is Join.
                infoMessage.mode == Message.InfoMessage.Mode.ChatMonitorJoin.value ->
                    context.getString(R.string.mobilisten_info_message_monitor_join, userName.orEmpty().also { names.add(it) })
                infoMessage.operation == Message.InfoMessage.Operation.Join ->
                    context.getString(R.string.mobilisten_info_message_join, userName.orEmpty().also { names.add(it) })
                infoMessage.operation == Message.InfoMessage.Operation.Transfer -> {
                    // A transfer names the target department when one is set, otherwise the user.
                    val target = infoMessage.department?.name ?: userName.orEmpty()
                    names.add(target)
                    context.getString(R.string.mobilisten_info_message_transfer, target)
                }
                infoMessage.operation == Message.InfoMessage.Operation.ChatEnd ->
                    if (chatStatus == 3) context.getString(R.string.mobilisten_info_message_chat_missed)
                    else context.getString(R.string.mobilisten_info_message_chat_end)
                infoMessage.operation == Message.InfoMessage.Operation.CallEnd ->
                    context.getString(R.string.mobilisten_info_message_call_end)
                else -> message.content ?: return null
            }
            val builder = SpannableStringBuilder(text)
            if (boldNames) {
                // Empty names are skipped because indexOf("") is 0 and would give an empty span.
                // Only the first occurrence of each name in the formatted text is bolded; for
                // example, "Ann" in "Ann joined" spans 0 to 3.
                names.filter { it.isNotEmpty() }.forEach { name ->
                    val start = text.indexOf(name)
                    if (start >= 0) {
                        builder.setSpan(StyleSpan(Typeface.BOLD), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            // The info message's own time is preferred over the server time. A value of zero or
            // below adds nothing; otherwise a space and the formatted time are appended.
            if (appendTime) {
                (infoMessage.time ?: message.serverTime).takeIf { it > 0 }?.let {
                    builder.append(" ").append(it.formattedTime())
                }
            }
            return builder
        }
    }
}
