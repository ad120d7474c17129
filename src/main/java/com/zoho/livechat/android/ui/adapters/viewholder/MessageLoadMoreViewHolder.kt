/*
 * Draws a "load more" row in a message list: two side lines that fade out, a rounded outlined pill
 * with a tappable label, and a spinner. A tap on the label swaps the label for the spinner and
 * hands the bound message to the click listener. bind stores the message and brings the label
 * back, so a recycled holder starts with no spinner showing. The spinner is never hidden through
 * its visibility; tinting it transparent is what makes it disappear.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT
import android.view.View
import android.widget.ProgressBar
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.salesiqembed.ktx.applyRoundedCorner
import com.zoho.salesiqembed.ktx.dpToPx
import com.zoho.salesiqembed.ktx.getColorAttribute

internal class MessageLoadMoreViewHolder(private val view: View, messagesItemClickListener: MessagesItemClickListener?) : RecyclerView.ViewHolder(view) {

    var message: Message? = null

    private val leftLine: View = view.findViewById(R.id.left_line)
    private val rightLine: View = view.findViewById(R.id.right_line)
    private val loadMoreBackground: View = view.findViewById(R.id.load_more_background)
    private val textLoadMore: View = view.findViewById(R.id.text_load_more)
    private val loader: ProgressBar = view.findViewById(R.id.loader)

    init {
        val lineWithColor = view.context.getColorAttribute(R.attr.siq_load_more_message_side_lines_color)
        // Same color with alpha 0, so each gradient runs from nothing to full color.
        val lineWithTransparentColor = ColorUtils.setAlphaComponent(lineWithColor, 0)

        // The left line goes transparent to color and the right line goes color to transparent, so
        // both lines are strongest next to the pill.
        val leftColors = intArrayOf(lineWithTransparentColor, lineWithColor)
        leftLine.background = GradientDrawable(LEFT_RIGHT, leftColors)

        val rightColors = intArrayOf(lineWithColor, lineWithTransparentColor)
        rightLine.background = GradientDrawable(LEFT_RIGHT, rightColors)

        loadMoreBackground.applyRoundedCorner(8.dpToPx(), 0, 1.5f.dpToPx(), view.context.getColorAttribute(R.attr.colorAccent), false)

        textLoadMore.setOnClickListener {
            // Ignores taps that arrive after the holder has lost its adapter position, such as
            // during a removal.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                showLoader()
                // Before the first bind, message is null: the spinner still shows but no callback
                // fires.
                message?.let { m -> messagesItemClickListener?.onLoadMoreClick(m) }
            }
        }
    }

    private fun hideLoader() {
        // A transparent tint hides the spinning indicator while the ProgressBar keeps its place in
        // the layout.
        loader.indeterminateTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        textLoadMore.visibility = View.VISIBLE
    }

    private fun showLoader() {
        loader.indeterminateTintList = ColorStateList.valueOf(view.context.getColorAttribute(R.attr.colorAccent))
        // INVISIBLE rather than GONE keeps the label's space, so the row does not shift while
        // loading.
        textLoadMore.visibility = View.INVISIBLE
    }

    fun bind(message: Message) {
        this.message = message
        hideLoader()
    }
}
