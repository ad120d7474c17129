/*
 * Backs a RecyclerView grid of ZResource images in which every cell is a square of one size,
 * computed once when the adapter is built. The adapter owns mImageResources, and each mutating
 * method edits that list and then notifies the RecyclerView. When a cell is bound, the code either
 * loads a preview or GIF from disk, draws a generated placeholder bitmap, or shows a progress
 * spinner while the resource is not downloaded. Drag reordering is split up: onItemMove only sends
 * the from and to positions to the listener's getWriteLock, the list itself moves only in
 * handleReorder, and onMoveFinished reports the end of the drag.
 */
package com.zoho.notebook.photocard

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.databinding.PhotocardGridItemBinding
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.helper.bottombar.ItemTouchHelperAdapter
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.sharing.models.SharingParams
import com.zoho.notebook.utils.BitmapUtils
import com.zoho.notebook.utils.NBUtil
import java.io.File
import java.util.Collections

class PhotoGridAdapter(var mContext: Context, @get:JvmName("getResourceList") var mImageResources: ArrayList<ZResource>) : RecyclerView.Adapter<PhotoGridAdapter.ImageGridHolder>(), ItemTouchHelperAdapter {

    /**
     * Assigned only here, so later multi-window changes do not resize cells created by this
     * adapter.
     */
    private var mGridDimension: Int = DisplayUtils.getNoteCardWidthHeightWithoutMarginForGallery(mContext, NBUtil.isMultiWindow(mContext))

    var photoGridListener: PhotoGridListener? = null

    var isVersionMode = false

    /**
     * Returns four ints: [0] and [1] are the size capped at 300dp, and [2] and [3] are the scaled
     * size before that cap. Example: display 1000 gives maxSize 850, so a 425x300 image scales by
     * 2 to 850x600. At a density where maxPix is 600, the result is [600, 423, 850, 600], because
     * 600 / (850/600) gives 423.5, which truncates to 423.
     */
    private fun getPlaceholderWidthAndHeight(activity: Activity, resourceWidth: Int, resourceHeight: Int): IntArray {
        val width = if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DisplayUtils.getDisplayWidth(mContext, NBUtil.isMultiWindow(activity))
        } else {
            DisplayUtils.getDisplayHeight(mContext)
        }

        val maxSize = (width * 0.85).toInt()

        var withoutResizeWidth = resourceWidth
        var withoutResizeHeight = resourceHeight

        // Scale smaller images up to the available width
        val scale = maxSize / resourceWidth.toFloat()
        // Only images narrower than maxSize are enlarged, and both sides use the same factor so
        // the aspect ratio holds. Wider images keep their original size.
        if (withoutResizeWidth < maxSize) {
            withoutResizeWidth = (resourceWidth * scale).toInt()
            withoutResizeHeight = (scale * resourceHeight).toInt()
        }
        val imagePlaceHolderWidthAndHeight = intArrayOf(withoutResizeWidth, withoutResizeHeight, withoutResizeWidth, withoutResizeHeight)


        val maximumWatermarkWidth = 300
        val maxPix = DisplayUtils.dpToPx(mContext, maximumWatermarkWidth)
        // Caps the width at 300dp converted to pixels and scales the height by the same ratio.
        if (withoutResizeWidth > maxPix) {
            imagePlaceHolderWidthAndHeight[0] = maxPix
            imagePlaceHolderWidthAndHeight[1] = (withoutResizeHeight / (withoutResizeWidth / maxPix.toFloat())).toInt()
        }


        return imagePlaceHolderWidthAndHeight
    }

    /**
     * Inserts after position, so position -1 puts the images at the start. position + 1 must lie
     * between 0 and size, or addAll throws.
     */
    fun addImagesToList(position: Int, imageList: List<ZResource>) {
        if (imageList.isNotEmpty()) {
            mImageResources.addAll(position + 1, imageList)
            notifyDataSetChanged()
        }
    }

    /**
     * A restored deleted image goes back to its own index, while any other resource is placed just
     * after currentPosition.
     */
    fun addResource(resource: ZResource, currentPosition: Int, isDeletedImage: Boolean) {
        if (isDeletedImage) {
            mImageResources.add(currentPosition, resource)
        } else {
            mImageResources.add(currentPosition + 1, resource)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mImageResources.size
    }

    /**
     * Ids equal positions, so an id follows the slot rather than the resource that fills it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    fun getPlaceholder(width: Int, height: Int, placeholderType: String, placeholderText: String): Bitmap {
        // mContext must be an Activity here, or the cast throws ClassCastException.
        val placeholderWidthAndHeight = getPlaceholderWidthAndHeight(mContext as Activity, width, height)
        var mWidth = placeholderWidthAndHeight[0]
        var mHeight = placeholderWidthAndHeight[1]

        // Each zero dimension is replaced by 400 on its own, so a 0x300 input still keeps the
        // computed height.
        if (width == 0) {
            mWidth = 400
        }
        if (height == 0) {
            mHeight = 400
        }

        return BitmapUtils.getPlaceholderBitmap(this.mContext, mWidth, mHeight, placeholderType, placeholderText, false)
    }

    /**
     * Moves one item by adjacent swaps, which shift the items in between by one. Example: moving
     * from 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B]. That single move matches the
     * notifyItemMoved call.
     */
    fun handleReorder(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mImageResources, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mImageResources, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Reports the move as accepted without touching the list. Reordering waits for the listener to
     * obtain the write lock.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        val params = SharingParams("reorderSharedItem")
        params.fromPosition = fromPosition
        params.toPosition = toPosition
        photoGridListener?.getWriteLock(params)
        return true
    }

    override fun onItemDismiss(position: Int) {}

    override fun onMoveFinished() {
        photoGridListener?.onReorderFinish()
    }

    fun removeResource(position: Int) {
        mImageResources.removeAt(position)
        notifyItemRemoved(position)
    }

    fun replaceItemAtPosition(position: Int, resource: ZResource) {
        mImageResources[position] = resource
        notifyItemChanged(position)
    }

    fun setImageResources(imageResources: List<ZResource>) {
        mImageResources.clear()
        mImageResources.addAll(imageResources)
        notifyDataSetChanged()
    }

    /**
     * Replaces only the first resource whose remoteId matches; two null remoteIds also count as
     * equal. The whole set is refreshed even when nothing matched.
     */
    fun updateResourceInList(resource: ZResource) {
        val listCount = mImageResources.size
        for (i in 0 until listCount) {
            if (mImageResources[i].remoteId == resource.remoteId) {
                mImageResources[i] = resource
                break
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ImageGridHolder, position: Int) {
        holder.bind(mImageResources[position])
        // adapterPosition is read at click time, so it reflects moves made after binding. It can
        // be NO_POSITION if the item has since been removed.
        holder.binding.imageGrid.setOnClickListener { photoGridListener?.onImageClick(holder.adapterPosition) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGridHolder {
        // The square params set below are RelativeLayout ones, so they only take effect if
        // imageGrid's parent in the item layout is a RelativeLayout.
        val binding = PhotocardGridItemBinding.inflate(LayoutInflater.from(parent.context))
        val holder = ImageGridHolder(binding)
        val params = RelativeLayout.LayoutParams(mGridDimension, mGridDimension)
        holder.binding.imageGrid.layoutParams = params
        return holder
    }

    inner class ImageGridHolder(val binding: PhotocardGridItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every branch that ends in a result sets both the image and spinner visibility, because
         * recycled holders keep their old state.
         */
        fun bind(item: ZResource) {
            if (item.isDownloaded) {
                if (ZResource.isImage(item.mimeType)) {
                    // With a null or empty preview path, nothing is changed, so the holder keeps
                    // what the previous bind left.
                    if (item.previewPath != null && item.previewPath.isNotEmpty()) {
                        val previewFile = File(item.previewPath)
                        if (previewFile.exists()) {
                            binding.imageGrid.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                            ImageCacheUtils.loadImage(item.previewPath, binding.imageGrid, false)
                        } else {
                            binding.imageGrid.visibility = View.VISIBLE
                            // A placeholder is drawn only for resources without a remoteId. Its
                            // text is the SD card error when StorageUtils.isSDCardMounted reports
                            // true for the path, and empty otherwise.
                            if (TextUtils.isEmpty(item.remoteId)) {
                                var error = ""
                                if (item.path != null && item.path.isNotEmpty() && StorageUtils.isSDCardMounted(item.path)) {
                                    error = mContext.getResources().getString(R.string.sd_card_file_error_for_media)
                                }
                                binding.imageGrid.setImageBitmap(this@PhotoGridAdapter.getPlaceholder(item.imageWidth.toInt(), item.imageHeight.toInt(), "placeholderBrokenImage", error))
                            }
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                } else if (ZResource.isGif(item.mimeType)) {
                    // GIFs load from the full path rather than from previewPath.
                    if (item.path != null && item.path.isNotEmpty()) {
                        val file = File(item.path)
                        if (file.exists()) {
                            ImageCacheUtils.loadGif(item.path, binding.imageGrid, false)
                            binding.imageGrid.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                        } else {
                            binding.imageGrid.visibility = View.VISIBLE
                            if (TextUtils.isEmpty(item.remoteId)) {
                                var error = ""
                                if (item.path != null && item.path.isNotEmpty() && StorageUtils.isSDCardMounted(item.path)) {
                                    error = mContext.getResources().getString(R.string.sd_card_file_error_for_media)
                                }
                                binding.imageGrid.setImageBitmap(this@PhotoGridAdapter.getPlaceholder(item.imageWidth.toInt(), item.imageHeight.toInt(), "placeholderBrokenImage", error))
                            }
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                } else {
                    // Any mime type that is neither image nor GIF always gets the
                    // unsupported-image placeholder.
                    binding.imageGrid.setImageBitmap(this@PhotoGridAdapter.getPlaceholder(item.imageWidth.toInt(), item.imageHeight.toInt(), "placeholderBrokenImage", mContext.getString(R.string.unsupported_image)))
                    binding.progressBar.visibility = View.GONE
                    binding.imageGrid.visibility = View.VISIBLE
                }
            } else {
                // A resource that is not yet downloaded shows only the spinner, with the image
                // hidden.
                binding.progressBar.visibility = View.VISIBLE
                binding.imageGrid.visibility = View.GONE
            }
        }
    }

    interface PhotoGridListener {
        fun getWriteLock(sharingParams: SharingParams)
        fun onImageClick(position: Int)
        fun onReorderFinish()
    }

    companion object {

        @JvmStatic
        fun getImage(holder: RecyclerView.ViewHolder): View? {
            try {
                if (holder is ImageGridHolder) {
                    return holder.binding.imageGrid
                }
            } catch (e: Exception) {
                Log.logException(e)
            }

            return null
        }
    }
}
