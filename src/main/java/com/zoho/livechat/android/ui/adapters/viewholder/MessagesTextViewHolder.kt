/*
 * Shows a plain text message. Right-aligned messages get status icons. Left-side messages flagged
 * by content moderation get a warning icon placed beside the text. The icon is created lazily and
 * attached to innerViewGroup. It is dropped again whenever a bound message does not need it, so a
 * recycled holder does not carry a stale icon. bind drives every step: base render, then the
 * status icon, then the text, then the icon and its constraints.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.show
import java.text.Bidi

internal class MessagesTextViewHolder(view: View, currentLayoutParent: ConstraintLayout, itemClickListener: MessagesItemClickListener?) : MessagesBaseViewHolder(view, itemClickListener) {

    private var _abuseAlertWarningIconImageView: AppCompatImageView? = null

    init {
        innerViewGroup = currentLayoutParent
        // Long presses on the text go to the base holder's shared long-click listener.
        textMessageView?.setOnLongClickListener(onMessageLongClickListener)
    }

    /**
     * Builds the icon only once, gives it a fixed id, attaches it to innerViewGroup and tints it
     * with the abuse-alert color. Later calls return the same view until removeAbuseAlertImageView
     * clears it.
     */
    private fun getAbuseAlertWarningIconImageView(): AppCompatImageView {
        if (_abuseAlertWarningIconImageView == null) {
            _abuseAlertWarningIconImageView = AppCompatImageView(context, null)
            _abuseAlertWarningIconImageView?.let { view ->
                view.id = R.id.abuse_alert_warning_icon_image_view
                innerViewGroup.addIfNotExists(view)
                view.setImageResource(R.drawable.salesiq_failed_icon)
                view.setColorFilter(PorterDuffColorFilter(view.context.getColorAttribute(R.attr.siq_chat_abusealert_iconcolor), PorterDuff.Mode.SRC_ATOP))
            }
        }
        // Non-null here because the branch above assigned it.
        return _abuseAlertWarningIconImageView!!
    }

    /**
     * Detaches the icon and forgets it, so the next getter call builds a new one.
     */
    private fun removeAbuseAlertImageView() {
        innerViewGroup.removeIfAvailable(_abuseAlertWarningIconImageView)
        _abuseAlertWarningIconImageView = null
    }

    private fun setAbuseAlertIconLayoutParams() {
        // The cast expects the icon to carry ConstraintLayout params from being added to its
        // parent; any other params type throws.
        val flags = getAbuseAlertWarningIconImageView().layoutParams as ConstraintLayout.LayoutParams

        textMessageView?.id?.let { textViewId ->
            flags.width = textMessageView!!.textSize.toInt()
            flags.height = textMessageView!!.textSize.toInt()
            flags.topToTop = textViewId

            // The icon goes to the text's end when the text direction differs from the layout direction,
            // otherwise to its start.
            if (MobilistenUtil.isRtl() != Bidi(message?.content, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT).isRightToLeft) {
                // The opposite side's constraint and margin are cleared because reused params may
                // still hold values from an earlier bind.
                flags.startToStart = ConstraintLayout.LayoutParams.UNSET
                flags.marginStart = 0
                flags.endToEnd = textViewId
                flags.marginEnd = textMessageView!!.paddingEnd
            } else {
                flags.endToEnd = ConstraintLayout.LayoutParams.UNSET
                flags.marginEnd = 0
                flags.startToStart = textViewId
                flags.marginStart = textMessageView!!.paddingStart
            }

            // This calculation makes icon alignment centered to single line message text.
            flags.topMargin = textMessageView!!.paddingTop + (textMessageView!!.lineSpacingExtra / 2).toInt()
        }

        // Setting layoutParams again makes the view request a layout with the new constraints.
        getAbuseAlertWarningIconImageView().layoutParams = flags
    }

    fun bind(chat: SalesIQChat?, message: Message) {
        this.render(chat, message)

        textMessageView?.visibility = View.VISIBLE

        // The status icon applies only to right-aligned messages and is hidden for deleted ones;
        // left-side messages drop it with GONE.
        if (isRightAlignedView) {
            if (message.isDeleted == true) {
                messageStatusIcon?.hide()
            } else {
                messageStatusIcon?.show()
            }
            // Status is handled even for deleted messages, after the icon's visibility has been
            // chosen.
            handleStatus(message)
        } else {
            messageStatusIcon?.visibility = View.GONE
        }

        // A message that isn't deleted and has no content gets no text and no abuseAlertWarningIcon
        if (message.isDeleted != true && message.content == null) {
            removeAbuseAlertImageView()
        } else {
            setText(message)
            // Only left-side messages whose meta type is one of the three content-moderation types
            // keep the warning icon and get secondary-colored text. Right-aligned messages always
            // lose the icon.
            if (isLeft) {
                when (message.meta?.metaType) {
                    Message.Meta.MetaType.ContentModerationWaring,
                    Message.Meta.MetaType.ContentModerationClose,
                    Message.Meta.MetaType.ContentModerationBlock -> {
                        getAbuseAlertWarningIconImageView()
                        setAbuseAlertIconLayoutParams()
                        textMessageView?.setTextColor(context.getColorAttribute(android.R.attr.textColorSecondary))
                    }
                    else -> {
                        removeAbuseAlertImageView()
                    }
                }
            } else {
                removeAbuseAlertImageView()
            }
        }
    }
}
