/*
 * Shows a list of ZResource items as image tiles in a RecyclerView. onCreateViewHolder inflates
 * each row with a themed inflater, and onBindViewHolder hands the resource at that position to the
 * holder's bind. bind chooses what to show from the download state first and then the mime type: a
 * cached image, an animated GIF, a broken-image placeholder, or a progress bar. Each row reuses a
 * single view binding that is created when its holder is built.
 */
package com.zoho.notebook.versions

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ItemVersionImageBinding
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.utils.ImageUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.utils.ThemeUtils
import java.io.File

/**
 * mContext supplies the theme wrapper, string resources and placeholder bitmaps. The order of
 * imageList is the order in which tiles are shown.
 */
class ImagesAdapter(private var mContext: Context,
                    var imageList: ArrayList<ZResource>): RecyclerView.Adapter<ImagesAdapter.ImageViewHolder>() {
    /**
     * The count is read from imageList on every call, so it always matches the list's current
     * size.
     */
    override fun getItemCount() = imageList.count()

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(imageList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val contextThemeWrapper = ThemeUtils.getContextThemeWrapper(mContext)
        // The inflater comes from the parent's context but is cloned with the theme wrapper, so
        // the row layout uses the app's theme attributes.
        val inflater = LayoutInflater.from(parent.context).cloneInContext(contextThemeWrapper)
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        return ImageViewHolder(inflater.inflate(R.layout.item_version_image,parent,false))
    }

    inner class ImageViewHolder(private val parentView:View): RecyclerView.ViewHolder(parentView) {
        private lateinit var binding: ItemVersionImageBinding
        init {
            // The binding is made once per holder and reused each time bind runs for a recycled
            // row.
            binding = ItemVersionImageBinding.bind(parentView)
        }

        fun bind(resource: ZResource){
            // Resources that are not downloaded skip all file checks and fall through to the
            // progress-bar branch.
            if (resource.isDownloaded()) {
                if (ZResource.isImage(resource.mimeType)) {
                    if (resource.previewPath.isNullOrEmpty().not()) {
                        // Still images load from previewPath, not from path.
                        if (File(resource.previewPath).exists()) {
                            binding.image.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                            ImageCacheUtils.loadImage(resource.previewPath, binding.image, false)
                        } else {
                            binding.image.visibility = View.VISIBLE
                            // A broken-image placeholder is drawn only when the resource has no
                            // remote id.
                            if (TextUtils.isEmpty(resource.getRemoteId())) {
                                var errorText = ""
                                if (resource.path.isNullOrEmpty()
                                        .not() && StorageUtils.isSDCardMounted(resource.getPath())) {
                                    errorText = mContext.resources.getString(R.string.sd_card_file_error_for_media)
                                }
                                    // The placeholder takes its size from imageWidth and
                                    // imageHeight, with each value converted to Int.
                                    binding.image.setImageBitmap(ImageUtil.getPlaceholder(mContext,
                                            resource.imageWidth.toInt(),
                                            resource.imageHeight.toInt(),
                                            "placeholderBrokenImage", errorText))
                            }
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                } else if (ZResource.isGif(resource.mimeType)) {
                    // GIFs load from the full path so that ImageCacheUtils.loadGif can play the
                    // animation.
                    if (resource.path.isNullOrEmpty().not()) {
                        if (File(resource.path).exists()) {
                            ImageCacheUtils.loadGif(resource.path, binding.image, false)
                            binding.image.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                        } else {
                            binding.image.visibility = View.VISIBLE
                            if (TextUtils.isEmpty(resource.getRemoteId())) {
                                var errorText = ""
                                if (resource.path.isNullOrEmpty()
                                        .not() && StorageUtils.isSDCardMounted(resource.getPath())) {
                                    errorText = mContext.resources.getString(R.string.sd_card_file_error_for_media)
                                }
                                binding.image.setImageBitmap(ImageUtil.getPlaceholder(mContext,
                                        resource.imageWidth.toInt(),
                                        resource.imageHeight.toInt(),
                                        "placeholderBrokenImage", errorText))
                            }
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                } else {
                    // Any mime type other than image or GIF gets a placeholder with the
                    // unsupported_image text.
                    binding.image.setImageBitmap(ImageUtil.getPlaceholder(mContext,
                            resource.imageWidth.toInt(),
                            resource.imageHeight.toInt(),
                            "placeholderBrokenImage", mContext.getString(R.string.unsupported_image)))
                    binding.progressBar.visibility = View.GONE
                    binding.image.visibility = View.VISIBLE
                }
            } else {
                // The progress bar takes the tile's place until the resource is downloaded.
                binding.progressBar.visibility = View.VISIBLE
                binding.image.visibility = View.GONE
            }
        }
    }

}
