/*
 * Shows noteboard background choices, each either a colour string or a cover image name, and marks
 * the selected one with a tick. setValues hands the list to ListAdapter's diffing. Changing
 * selectedString rebinds every row, because the tick depends on the selection rather than on the
 * item. Each bind takes the token, selection and image flag from the adapter. A holder keeps no
 * per-item state beyond its click listener, which reports the tapped string and mode through
 * Listener.
 */
package com.zoho.notebook.noteboards

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.zoho.notebook.R
import com.zoho.notebook.databinding.NoteboardBackgroundItemBinding
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.utils.NBUtil

class NoteboardBackgroundAdapter(val mContext: Context, val listener: Listener, isImage: Boolean, selectedString: String?, val token: String?)
    : ListAdapter<String, NoteboardBackgroundAdapter.NoteboardsBackgroundViewHolder>(
    NoteboardBackgroundDiffCallback) {

    private var stringList: List<String>? = null
    var mSelectionIsImage = isImage
    /**
     * A new selection calls notifyDataSetChanged, since the list itself is unchanged and both the
     * previously ticked row and the newly ticked row must be redrawn.
     */
    var selectedString = selectedString
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setValues(list: List<String>) {
        stringList = list
        submitList(list)
    }

    override fun onBindViewHolder(holder: NoteboardsBackgroundViewHolder, position: Int) {
        holder.bind(token, selectedString,getItem(position), mSelectionIsImage)
    }


    interface Listener {
        fun onSelect(value: String, isImage: Boolean)
    }

    /**
     * Items are plain strings compared by equality in both checks. An edited value therefore
     * counts as one removal plus one insertion, and duplicate strings cannot be told apart.
     */
    object NoteboardBackgroundDiffCallback : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }



}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteboardsBackgroundViewHolder {
        val binding : NoteboardBackgroundItemBinding = NoteboardBackgroundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NoteboardsBackgroundViewHolder(mContext,binding.root, listener)
    }

    class NoteboardsBackgroundViewHolder(val mContext:Context,val itemView: View, val listener: Listener)
        : RecyclerView.ViewHolder(itemView) {

        fun bind(token:String?, selectedString: String?, string: String,isImage:Boolean) {
            if (selectedString == string) {
                itemView.findViewById<View>(R.id.tickContainer).visible()
            } else {
                itemView.findViewById<View>(R.id.tickContainer).gone()
            }
            // In colour mode, the string is parsed into the card's colour and the image view is
            // hidden. In image mode, the string names a cover fetched from the account's API base
            // URL.
            if (!isImage) {
                itemView.findViewById<CardView>(R.id.colorPanel).setBackgroundColor(ColorUtil.getColorAsInt(string))
                itemView.findViewById<View>(R.id.imageView).gone()

            } else {
                itemView.findViewById<ImageView>(R.id.imageView).visible()
                val baseUrl = NBUtil.getCurrentBaseUrl(AccountUtil().getBaseDomain(),AccountUtil().isPrefix(),AccountUtil().getUrlPrefix(), false, false) + "api/v1/covers/" + string
                val placeholderColor = ColorUtil.getColorByThemeAttr(mContext, R.attr.colorPrimary, Color.WHITE)
                // The cache signature is the plain cover URL, so the image stays cached under one
                // key whatever authentication headers wrap the request. The placeholder uses the
                // theme's primary colour, or white when that attribute is missing.
                Glide.with(mContext).load(Headers.getUrlWithAuthenticatedHeaders(baseUrl,mContext,token!!)).signature(ObjectKey(baseUrl)).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(ColorDrawable(placeholderColor)).into(itemView.findViewById<ImageView>(R.id.imageView))
            }
            // The listener is set on every bind, so a recycled row reports its current string and
            // mode.
            itemView.setOnClickListener { listener.onSelect(string, isImage) }

        }
    }

}
