package com.zoho.livechat.android.ui.adapters.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.databinding.SiqItemMessageTextWithStatusMergeLayoutBinding
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapterLinkClickListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.utils.ChatLinkMovementMethod
import com.zoho.livechat.android.utils.FileDownloader
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.applyRoundedCorners
import com.zoho.salesiqembed.ktx.dpToPx
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.show
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * One row of the conversation: the sender's avatar and name above a bubble (the inner view group
 * the adapter fills with the row's own layout), the message text with its time and status, and
 * the row's side, visitor's messages on the right.
 */
open class MessagesBaseViewHolder @JvmOverloads constructor(
    itemView: View,
    val itemClickListener: MessagesItemClickListener? = null,
) : RecyclerView.ViewHolder(itemView) {

    val context: Context get() = itemView.context

    var message: Message? = null

    lateinit var innerViewGroup: ViewGroup

    var widgetListener: MessagesWidgetListener? = null

    var swipeListener: ((Boolean) -> Unit)? = null

    val messageParentView: ConstraintLayout by lazy(MessagesBaseViewHolderMessageParentView2(itemView, this))

    val avatarView: ImageView? by lazy(MessagesBaseViewHolderAvatarView2(itemView))

    private val senderNameView: TextView? by lazy { itemView.findViewById(R.id.siq_sender_name) }

    private val dateLabelView: TextView? by lazy { itemView.findViewById(R.id.siq_time_middle_layout_textview) }

    private val failedIconView: ImageView? by lazy { itemView.findViewById(R.id.siq_message_status_failed) }

    /** The text, time, status and edited tag of the row; added to the bubble when its layout has none. */
    private val textViews: SiqItemMessageTextWithStatusMergeLayoutBinding by lazy {
        itemView.findViewById<View>(R.id.siq_message_text)?.let { SiqItemMessageTextWithStatusMergeLayoutBinding.bind(it.parent as View) }
            ?: SiqItemMessageTextWithStatusMergeLayoutBinding.inflate(LayoutInflater.from(context), innerViewGroup)
    }

    val textMessageView: TextView? get() = textViews.siqMessageText

    val timeTextView: TextView? get() = textViews.siqMessageTimeTextView

    val messageStatusIcon: ImageView? get() = textViews.siqMessageStatusIcon

    val editedTagTextView: TextView? by lazy(MessagesBaseViewHolderEditedTagTextView2(itemView))

    /** A row type's own time and edited tag, shown instead of the text's. */
    open val secondaryTimeTextView: MobilistenTextView? get() = null

    open val secondaryEditedMessageTag: MobilistenTextView? get() = null

    val isRightAlignedView: Boolean get() = message?.isRightAligned == true

    val isLeft: Boolean get() = !isRightAlignedView

    val onMessageLongClickListener = View.OnLongClickListener {
        message?.let { itemClickListener?.onMessageLongClick(it) }
        true
    }

    /** The width rows are laid out in: the chat window's. */
    val overallWidth: Int get() = MessagesAdapter.getChatWindowWidth()

    val shortViewSideMargin: Int get() = _16DpInPixels

    val shortMessageMinimumWidth: Int get() = 100.dpToPx()

    val canShowOperatorImageInChat: Boolean get() = LiveChatUtil.canShowOperatorImageInChat()

    val multipleProductViewHolderElementsList: RecyclerView by lazy {
        RecyclerView(context).also { list ->
            itemView.findViewById<ViewGroup>(R.id.siq_widget_multipleProduct_flex_parent)?.addView(list)
        }
    }

    open fun render(chat: SalesIQChat?, message: Message) {
        this.message = message
        // Rows are reused, so every part is set again for this message. The bubble stands at the
        // start for the operator's messages, at the end for the visitor's.
        (innerViewGroup.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.horizontalBias = if (isLeft) 0f else 1f
            innerViewGroup.layoutParams = params
        }
        senderNameView?.let { name ->
            val displayName = message.displayName?.text ?: message.senderName
            if (isLeft && !message.isChainedMessage && !displayName.isNullOrEmpty()) {
                name.text = displayName
                name.show()
            } else {
                name.hide()
            }
        }
        avatarView?.let { avatar ->
            if (isLeft && canShowOperatorImageInChat && !message.isChainedMessage) avatar.show() else avatar.hide()
        }
        dateLabelView?.let { label ->
            if (message.dateLabel != null) {
                label.text = message.dateLabel
                label.show()
            } else {
                label.hide()
            }
        }
        failedIconView?.let { icon ->
            if (isRightAlignedView && message.status.isFailed) {
                icon.show()
                icon.setOnClickListener { itemClickListener?.onMessageFailedIconClick(message, bindingAdapterPosition) }
            } else {
                icon.hide()
            }
        }
        (secondaryTimeTextView ?: timeTextView)?.text = message.formattedClientTime
        (secondaryEditedMessageTag ?: editedTagTextView)?.let { if (message.isEdited) it.show() else it.hide() }
        messageParentView.setOnLongClickListener(onMessageLongClickListener)
    }

    /** The message's text, with its links, in the row's text view. */
    fun setText(message: Message) {
        textMessageView?.let { MessagesAdapter.setFormattedTextToTextView(it, message.content, message, isLeft) }
    }

    /** Shows the visitor's message's status on [messageStatusIcon]: sending, sent, read or failed. */
    @JvmOverloads
    open fun handleStatus(message: Message, isRead: Boolean = message.isRead, messageStatusIcon: ImageView? = this.messageStatusIcon) {
        val icon = messageStatusIcon ?: return
        val (drawable, colorAttribute) = when {
            message.status.isFailed -> R.drawable.salesiq_failed_icon to null
            message.status == Message.Status.Sent && isRead -> R.drawable.ic_salesiq_mobilisten_double_tick to R.attr.siq_conversation_item_message_status_read
            message.status == Message.Status.Sent -> R.drawable.ic_salesiq_mobilisten_tick to R.attr.siq_conversation_item_message_status_sent
            else -> R.drawable.ic_salesiq_mobilisten_timer to R.attr.siq_conversation_item_message_status_sending
        }
        icon.setImageDrawable(
            if (colorAttribute == null) ContextCompat.getDrawable(context, drawable)
            else LiveChatUtil.changeDrawableColor(context, drawable, ResourceUtil.getColorAttribute(context, colorAttribute))
        )
        icon.contentDescription = when {
            message.status.isFailed -> "Message sending failed"
            message.status == Message.Status.Sent -> if (isRead) "Message read" else "Message sent"
            else -> "Message sending"
        }
    }

    /**
     * The time goes on the widget's own [timeView] unless [hideTime] (a card with nothing below
     * its text), when it stays on the text's time.
     */
    fun setTime(message: Message, hideTime: Boolean, timeView: TextView?) {
        if (hideTime) {
            timeView.hide()
            timeTextView?.text = message.formattedClientTime
            timeTextView.show()
        } else {
            timeTextView.hide()
            timeView?.text = message.formattedClientTime
            timeView.show()
        }
    }

    /** A file with a comment: the comment is the row's text, with the time and status beside it. */
    fun handleCommentAndTime(message: Message) {
        textMessageView?.let { text ->
            MessagesAdapter.setFormattedTextToTextView(text, message.comment, message, isLeft)
            text.show()
        }
        timeTextView?.text = message.formattedClientTime
        timeTextView.show()
    }

    /**
     * The transfer icon of a file row: a failed message is sent again, a download in progress is
     * stopped; [onHandled] then tells whether the row is to be drawn again.
     */
    fun handleActionIconClick(
        chat: SalesIQChat?,
        message: Message?,
        cancelIconView: ImageView?,
        listener: MessagesItemClickListener?,
        onHandled: (Boolean, Message) -> Unit,
    ) {
        if (message == null) return
        when {
            message.status.isFailed -> {
                listener?.onRetry(message)
                onHandled(false, message)
            }
            FileDownloader.getInstance().isAlreadyDownloading(message.id) -> {
                FileDownloader.getInstance().remove(message.id)
                cancelIconView.hide()
                onHandled(true, message)
            }
            else -> onHandled(false, message)
        }
    }

    /** The address of an attachment: its own when absolute, else a path on the SDK's server. */
    fun getAttachmentUrlBuilder(chat: SalesIQChat?, attachment: Message.Attachment?): HttpUrl.Builder? {
        val url = attachment?.url ?: return null
        return url.toHttpUrlOrNull()?.newBuilder() ?: DataModule.createSalesIQHttpUrlBuilder(url)
    }

    /** Rounds the end corners of a card's control, as the bubble's end is rounded. */
    fun applyRightEndCornerRadii(view: View, radius: Int, colorAttribute: Int) {
        val r = radius.toFloat()
        val radii = if (MobilistenUtil.isRtl()) floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r) else floatArrayOf(0f, 0f, r, r, r, r, 0f, 0f)
        view.applyRoundedCorners(radii = radii, backgroundColor = ResourceUtil.getColorAttribute(view.context, colorAttribute))
    }

    fun applyRounderCorners(view: View, colorAttribute: Int) {
        view.applyRoundedCorners(radius = _12DpInPixels, backgroundColor = ResourceUtil.getColorAttribute(view.context, colorAttribute))
    }

    /** An input card tells the list whether it has the focus, so the chat's own input can give way. */
    fun handleInputCardUX(editText: EditText) {
        editText.setOnFocusChangeListener { _, hasFocus -> itemClickListener?.onMessageInputCardFocusChanged(hasFocus) }
    }

    fun showKeyboardWithInputCard(editText: EditText) {
        if (editText.isShown) {
            editText.requestFocus()
            LiveChatUtil.showKeyboard(editText)
        }
    }

    fun showMinimumSelectionsRequiredToast(minimumSelections: Int) {
        Toast.makeText(context, context.getString(R.string.minimum_selections_are_required, minimumSelections), Toast.LENGTH_SHORT).show()
    }

    fun setTextLinkMovementMethod(textView: TextView) {
        textView.movementMethod = ChatLinkMovementMethod.getInstance().also { it.setOnLinkClickListener(MessagesAdapterLinkClickListener()) }
    }

    /** Adds [view] to this group unless it is there already. */
    fun ViewGroup.addIfNotExists(view: View) {
        if (view.parent == null) addView(view)
    }

    fun ViewGroup.removeIfAvailable(view: View?) {
        if (view != null && view.parent == this) removeView(view)
    }

    companion object {
        @JvmStatic
        val _8DpInPixels: Int by lazy(MessagesBaseViewHolderCompanion_8DpInPixels2)

        @JvmStatic
        val _10DpInPixels: Int by lazy(MessagesBaseViewHolderCompanion_10DpInPixels2)

        @JvmStatic
        val _12DpInPixels: Int by lazy(MessagesBaseViewHolderCompanion_12DpInPixels2)

        @JvmStatic
        val _16DpInPixels: Int by lazy(MessagesBaseViewHolderCompanion_16DpInPixels2)

        @JvmStatic
        val _10DpInPixelsFloat: Float by lazy(MessagesBaseViewHolderCompanion_10DpInPixelsFloat2)
    }
}
