/*
 * Shows feedback attachments as thumbnails in a RecyclerView. Log-file entries get an info icon,
 * tinted white in dark mode, plus a visible caption, while other entries show their image URI.
 * Each bind stores the position in the image's tag, and a tap passes that position to
 * attachmentListener. The adapter keeps the caller's list rather than a copy.
 */
package com.zoho.notebook.feedback

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.databinding.FeedbackAttachmentItemBinding
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.utils.ThemeUtils
import java.util.ArrayList

class AttachmentAdapter(private val context: Context, attachmentList: ArrayList<ZFeedbackActivity.FeedbackAttachment>) : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {
    /**
     * Assigned in init from the constructor argument, so later changes the caller makes to that
     * list show after a notify call.
     */
    private val attachmentList: ArrayList<ZFeedbackActivity.FeedbackAttachment>
    /**
     * Taps are ignored while this is null.
     */
    var attachmentListener: AttachmentListener? = null

    override fun getItemCount(): Int {
        return attachmentList.size
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val isDarkMode = ThemeUtils.isDarkMode()
        val color = ColorUtil.getColorByThemeAttr(context, R.attr.colorPrimary, Color.WHITE)
        val attachment = attachmentList[position]
        // The click handler reads the tag when the tap happens, so a recycled holder reports the
        // position it was last bound to.
        holder.mAttachmentImage.tag = position
        holder.mAttachmentImage.setBackgroundColor(color)
        // Both branches set the image and the caption's visibility, because a recycled holder may
        // still show the other kind of attachment.
        if (attachment.isLogFile) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_info_text)
            if (isDarkMode) {
                // mutate() keeps the white filter from reaching other drawables loaded from the
                // same resource.
                drawable?.mutate()
                drawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            } else {
                drawable?.mutate()
                drawable?.clearColorFilter()
            }
            holder.mAttachmentImage.setImageDrawable(drawable)
            holder.logCaption.visible()
        } else {
            holder.mAttachmentImage.setImageURI(attachment.imageUri)
            holder.mAttachmentImage.clearColorFilter()
            holder.logCaption.gone()
        }
        holder.mAttachmentImage.setOnClickListener {
            if (attachmentListener != null) {
                attachmentListener!!.attachmentClicked(holder.mAttachmentImage.tag as Int)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AttachmentViewHolder(inflater, parent)
    }

    interface AttachmentListener {
        fun attachmentClicked(index: Int)
    }

     inner class AttachmentViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.feedback_attachment_item, parent, false)) {
        internal var binding: FeedbackAttachmentItemBinding
        internal var mAttachmentImage: ImageView
        internal var logCaption: CustomTextView

        /**
         * Looks up the image and caption views once per holder, so each bind reuses them.
         */
        init {
            binding = FeedbackAttachmentItemBinding.bind(itemView)
            mAttachmentImage = binding.attachedImage
            logCaption = binding.logCaption
        }
    }

    init {
        this.attachmentList = attachmentList
    }
}
