/*
 * Shows a bot message card with formatted text, an optional display image and an upload-file
 * button. init looks up the views once. It gives the button a ripple that is rounded only at its
 * bottom corners, and it sends taps on the button and the image to the item click listener. render
 * then fills these views for each bound message. render sets message before calling the base
 * render, so taps always refer to the message bound most recently.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zoho.livechat.android.R
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.setRippleDrawable
import com.zoho.salesiqembed.ktx.show

internal class MessageWidgetBotFileUploadViewHolder(
    itemView: View,
    currentMessageLayout: ViewGroup,
    itemClickListener: MessagesItemClickListener?
) : MessagesBaseViewHolder(itemView, itemClickListener) {

    private var uploadFileButton: View? = null
    private var parentLayout: ConstraintLayout? = null
    private var imageView: ImageView? = null
    private var uploadText: TextView? = null
    private var uploadFileButtonGroup: Group? = null

    init {
        // The layout passed in becomes the base holder's innerViewGroup.
        innerViewGroup = currentMessageLayout

        uploadFileButton = itemView.findViewById<View>(R.id.siq_bot_file_upload_button_view).also { view ->
            view.setRippleDrawable(
                view.context.getColorAttribute(R.attr.siq_backgroundcolor),
                radii = floatArrayOf(
                    0.0f, 0.0f, // top left
                    0.0f, 0.0f, // top right
                    _10DpInPixelsFloat, _10DpInPixelsFloat, // bottom right
                    _10DpInPixelsFloat, _10DpInPixelsFloat // bottom left
                )
            )

            // Fires only when a message has been bound and a listener exists.
            view.setOnClickListener {
                message?.takeIf { itemClickListener != null }?.let { message ->
                    itemClickListener?.onBotFileUploadCardClick(message)
                }
            }
        }
        parentLayout = itemView.findViewById(R.id.siq_bot_file_upload_layout_parent)
        imageView = itemView.findViewById<ImageView>(R.id.siq_bot_file_upload_background_image)?.also { imageView ->
            imageView.setOnClickListener {
                // Sends whatever message is bound, which is null before the first render.
                itemClickListener?.onBotCardImageClick(message)
            }
        }
        uploadText = itemView.findViewById(R.id.siq_bot_file_upload_button_text)
        uploadFileButtonGroup = itemView.findViewById(R.id.siq_bot_file_upload_button_group)
    }

    override fun render(chat: SalesIQChat?, message: Message) {
        this.message = message

        super.render(chat, message)

        // The layout must supply textMessageView; the !! throws if it is missing.
        MessagesAdapter.setFormattedTextToTextView(textMessageView!!, message.content, message, isLeft)

        // When meta, displayCard or image is null, the image view is hidden, so a recycled holder
        // does not keep the previous card's picture.
        message.meta?.displayCard?.image?.let { image ->
            imageView.show()
            MobilistenImageUtil.loadImage(imageView!!, image, radius = 10f)
        } ?: imageView.hide()

        // The upload button group shows only when chat status equals 2 and the message is flagged
        // as last. Every other case hides it, including a null chat.
        if (chat?.status == 2 && message.isLastMessage) {
            uploadFileButtonGroup.show()
        } else {
            uploadFileButtonGroup.hide()
        }
    }
}
