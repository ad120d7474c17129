/*
 * Shows each document page full size as a gesture-enabled view, built from a ZResource list. On
 * every bind the gesture controller is configured from mode: READ_WRITE_MODE allows panning,
 * restricted rotation and zoom up to 5x, while VERSION_MODE and READ_ONLY_MODE turn off pan and
 * rotation and cap zoom at 1x. Taps reach PageListener except in VERSION_MODE, and long presses
 * always do. getViewHolderAtPosition and getImage let callers reach the gesture root view of a
 * visible page.
 */
package com.zoho.notebook.scanner.documentcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.alexvasilkov.gestures.Settings
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.scanner.databinding.DocumentItemBinding

class DocumentListAdapter(
    var mPageList: List<ZResource>,
    pageListener: PageListener?
) : RecyclerView.Adapter<DocumentListAdapter.DocumentViewHolder>() {
    var mode = READ_WRITE_MODE
    private var pageListener: PageListener? = pageListener
    private var mRecyclerView: RecyclerView? = null
    var isFullScreen = false
    var isReloadImages = false

    companion object {
        const val READ_ONLY_MODE = 1
        const val READ_WRITE_MODE = 256
        const val VERSION_MODE = 16

        @JvmStatic
        fun getImage(holder: RecyclerView.ViewHolder): View? {
            // Returns null for any holder type other than DocumentViewHolder.
            return if (holder is DocumentViewHolder) holder.binding.rootView else null
        }
    }

    override fun getItemCount(): Int {
        return mPageList.size
    }

    fun getViewHolderAtPosition(position: Int): RecyclerView.ViewHolder? {
        // Null before the adapter is attached, or when that position currently has no laid-out
        // holder.
        return mRecyclerView?.findViewHolderForAdapterPosition(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    fun reloadImages() {
        isReloadImages = true
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        holder.bind(mPageList[position])
        holder.binding.documentImage.setOnClickListener {
            if (mode != VERSION_MODE) {
                pageListener?.onPageClick()
            }
        }

        holder.binding.documentImage.setOnLongClickListener {
            pageListener?.onPageLongPress()
            // Returning true consumes the long press, so a click is not also delivered after it.
            true
        }

        // Holders are reused across positions and mode can change, so every setting is written
        // again on each bind rather than once at creation.
        if (mode == VERSION_MODE || mode == READ_ONLY_MODE) {
            val gameSettings = holder.binding.rootView.controller.settings
            gameSettings.isPanEnabled = false
            gameSettings.isRotationEnabled = false
            gameSettings.exitType = Settings.ExitType.ALL
            gameSettings.maxZoom = 1f
        } else {
            val gameSettings = holder.binding.rootView.controller.settings
            gameSettings.isPanEnabled = true
            gameSettings.isRotationEnabled = true
            gameSettings.isRestrictRotation = true
            gameSettings.exitType = Settings.ExitType.ALL
            gameSettings.maxZoom = 5f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        // Inflating without a parent drops the layout params of the XML root, so MATCH_PARENT
        // frame params are set here and the progress indicator is centred with RelativeLayout
        // rules.
        var binding = DocumentItemBinding.inflate(LayoutInflater.from(parent.context))
        val rootLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.rootView.layoutParams = rootLayoutParams

        val progressLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        progressLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.progress.layoutParams = progressLayoutParams
        return DocumentViewHolder(binding)
    }

    class DocumentViewHolder(
        var binding: DocumentItemBinding
    ) : RecyclerView.ViewHolder(binding.rootView) {
        fun bind(model: ZResource) {
            // A path that passes isValidFilePath is loaded through ImageCacheUtils; any other path
            // shows the progress indicator instead of the image.
            if (model.path.isValidFilePath()) {
                binding.progress.visibility = View.GONE
                binding.documentImage.visibility = View.VISIBLE
                ImageCacheUtils.loadImage(model.path, binding.documentImage, false)
            } else {
                binding.progress.visibility = View.VISIBLE
                binding.documentImage.visibility = View.GONE
            }
        }
    }

    interface PageListener {
        fun onPageClick()
        fun onPageLongPress()
    }
}
