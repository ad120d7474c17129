/*
 * Shows document pages as a grid of thumbnails built from a ZResource list, with each cell's width
 * computed once from the gallery card width (aware of multi-window) and its height set to keep the
 * A4 ratio. Drag reordering swaps entries in the list in place and notifies the RecyclerView. The
 * end of a drag and taps on cells are reported to DocumentGridListener, with taps passing the
 * cell's current adapter position. The view holder chooses between the preview image, a
 * broken-image placeholder, an empty image or a progress bar, based on download state and whether
 * the preview file exists.
 */
package com.zoho.notebook.scanner.documentcard

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.helper.bottombar.ItemTouchHelperAdapter
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.ImageUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.scanner.databinding.DocumentGridItemBinding
import com.zoho.notebook.utils.NBUtil

import java.io.File
import java.util.Collections

class DocumentGridAdapter(
    var mContext: Context,
    var mPageList: List<ZResource>,
    private val documentGridListener: DocumentGridListener
) : RecyclerView.Adapter<DocumentGridAdapter.DocumentGridViewHolder>(), ItemTouchHelperAdapter {
    var mode = READ_WRITE_MODE
    private var mGridWidth: Int
    private var mRecyclerView: RecyclerView? = null

    companion object {
        const val READ_WRITE_MODE = 256
        const val VERSION_MODE = 16
    }

    init {
        // Computed once when the adapter is created; cells created later all use this width.
        mGridWidth = DisplayUtils.getNoteCardWidthHeightWithoutMarginForGallery(mContext, NBUtil.isMultiWindow(mContext))
    }

    override fun getItemCount(): Int {
        return mPageList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    /**
     * Moves one item by swapping it step by step with its neighbour, which shifts the items in
     * between by one. For example, moving 1 to 3 swaps (1,2) and then (2,3), so the old item 3
     * ends at 2. Collections.swap calls set, so the list must be mutable at runtime.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mPageList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mPageList, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Called once the drag ends, so the listener can save the new order.
     */
    override fun onMoveFinished() {
        documentGridListener.onReorderFinish()
    }

    override fun onItemDismiss(position: Int) {
    }

    override fun onBindViewHolder(holder: DocumentGridViewHolder, position: Int) {
        holder.bind(mPageList[position])
        holder.binding.rootView.setOnClickListener {
            // The position is read when the tap happens rather than when the cell is bound, so a
            // cell moved by dragging still reports where it is now.
            documentGridListener.onClickDocumentGridItem(holder.absoluteAdapterPosition)
        }
        holder.binding.pageNumber.text = (holder.absoluteAdapterPosition + 1).toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentGridViewHolder {
        val binding = DocumentGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Page cells keep the A4 aspect ratio (595 x 842)
        binding.rootView.layoutParams = FrameLayout.LayoutParams(mGridWidth, (mGridWidth * 842) / 595)
        return DocumentGridViewHolder(mContext, binding)
    }


    interface DocumentGridListener {
        fun onReorderFinish()
        fun onClickDocumentGridItem(position: Int)
    }


    class DocumentGridViewHolder(
        var mContext: Context,
        var binding: DocumentGridItemBinding
    ) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * When a resource is downloaded but is not an image, or has no preview path, no view is
         * changed.
         */
        fun bind(resource: ZResource) {
            if (resource.isDownloaded) {
                if (ZResource.isImage(resource.mimeType)) {
                    if (!resource.previewPath.isNullOrEmpty()) {
                        if (File(resource.previewPath!!).exists()) {
                            binding.documentImage.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                            ImageCacheUtils.loadImage(resource.previewPath, binding.documentImage, false)
                        } else {
                            binding.documentImage.visibility = View.VISIBLE
                            if (TextUtils.isEmpty(resource.remoteId)) {
                                val message =
                                    if (!resource.path.isNullOrEmpty() && StorageUtils.isSDCardMounted(resource.path)) {
                                        NoteBookApplication.getContext().resources
                                            .getString(R.string.sd_card_file_error_for_media)
                                    } else ""
                                binding.documentImage.setImageBitmap(
                                    ImageUtil.getPlaceholder(
                                        mContext,
                                        resource.imageWidth,
                                        resource.imageHeight,
                                        "placeholderBrokenImage",
                                        message
                                    )
                                )
                            } else {
                                binding.documentImage.setImageDrawable(null)
                            }
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                }
            } else {
                // Resources that are not yet downloaded show only the progress bar.
                binding.progressBar.visibility = View.VISIBLE
                binding.documentImage.visibility = View.GONE
            }
        }
    }
}
