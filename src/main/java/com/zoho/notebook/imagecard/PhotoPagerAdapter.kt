/*
 * Feeds a ViewPager2 with one full-screen page per image resource held in a shared mutable list,
 * which callers replace, reorder, insert into or trim before the adapter redraws the whole pager.
 * Binding loads downloaded images and GIFs of at most 50 MB into a zoomable gesture view and
 * routes taps and long presses to the optional listener, while other files get a broken-image
 * icon. For those files an open-in-other-app dialog is also raised, either while binding the
 * current page or from the page-change callback registered on attach and removed on detach. Both
 * paths share mAlertedResource so one selected resource gets one dialog. Zooming past a threshold
 * locks paging until zoom drops or the page is recycled.
 */
package com.zoho.notebook.imagecard

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.Settings
import com.alexvasilkov.gestures.views.GestureImageView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.PhotoPagerItemBinding
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.utils.BitmapUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.filecard.FileCardUtils
import java.io.File
import java.util.ArrayList

/**
 * mImageList is exposed and changed in place; every mutator below ends with notifyDataSetChanged,
 * so every page is rebound and no partial updates or item animations occur.
 */
class PhotoPagerAdapter(
    private var mViewPager: ViewPager2,
    private var mContext: Context,
    @get:JvmName("getImageList") var mImageList: ArrayList<ZResource>
) :
    RecyclerView.Adapter<PhotoPagerAdapter.PagerViewHolder>() {

    companion object

    /**
     * Raised from the gesture listener installed in onBindViewHolder, and only for pages whose
     * image was actually loaded.
     */
    interface PhotoPagerListener {
        fun onImageFocus()
        fun onImageLongPress()
    }

    var isVersionMode: Boolean = false

    @get:JvmName("getPagerListener")
    @set:JvmName("setPagerListener")
    var mPagerListener: PhotoPagerListener? = null
    /**
     * Looked up lazily from the application instance, on the first call to
     * deleteResourceFromDevice.
     */
    private val mZNoteDataHelper : ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    /**
     * Upper zoom limit written into each loaded image's gesture settings.
     */
    private val defaultMaxZoom:Float=4.0f
    var mRecyclerView: RecyclerView? = null
    /**
     * Identity of the resource whose unsupported-image dialog was last shown; compared with !==,
     * so a distinct but equal object would alert again.
     */
    private var mAlertedResource: ZResource? = null
    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val resource = mImageList.getOrNull(position)
            // Reselecting the same object does nothing; selecting any other page clears the marker
            // first, so leaving an unsupported page and coming back shows the dialog again.
            if (resource !== mAlertedResource) {
                mAlertedResource = null
                if (resource != null && isUnsupportedImage(resource)) {
                    mAlertedResource = resource
                    showUnsupportedImageAlert(resource)
                }
            }
        }
    }

    /**
     * Uses the same test as onBindViewHolder: a downloaded resource with a path is unsupported
     * when its MIME type is neither image nor GIF, or its file is larger than 52,428,800 bytes.
     * Resources that are not downloaded or have no path return false, so no dialog appears for
     * them.
     */
    private fun isUnsupportedImage(resource: ZResource): Boolean {
        val path = resource.path
        if (!resource.isDownloaded || path.isNullOrEmpty()) return false
        val fileCheck = resource.mimeType != null &&
                (ZResource.isImage(resource.mimeType) || ZResource.isGif(resource.mimeType))
        return !(fileCheck && FileCardUtils.getFileSizeInBytes(File(path)) <= 50L * 1024 * 1024)
    }
    /**
     * Assigning a different value rebinds every page; assigning the current value does nothing.
     */
    var activated : Boolean = false
        set(value) {
            if(field!=value){
                field = value
                notifyDataSetChanged()
            }
        }



    /**
     * The recycled page may have been zoomed in, which locks swiping, so swiping is re-enabled
     * before the holder is reused.
     */
    override fun onViewRecycled(holder: PagerViewHolder) {
        mViewPager.isUserInputEnabled = true
        super.onViewRecycled(holder)
    }


    /**
     * Returns {width, height, width, height}: an image narrower than 85% of the display is scaled
     * up to that width keeping its aspect ratio, then only the first pair is shrunk to 300dp if
     * wider. Example: display 1000px, image 400x200 gives target 850, ratio 2.125, so 850x425;
     * with 300dp as 600px the first pair becomes 600x300.
     */
    private fun getPlaceholderWidthAndHeight(activity : Activity, width : Int, height: Int) : IntArray{
        // In landscape the display height stands in for the width; in portrait the width takes
        // multi-window mode into account.
        val displayWidth: Int = if (mContext.resources.configuration.orientation
            == Configuration.ORIENTATION_PORTRAIT
        ) {
            DisplayUtils.getDisplayWidth(mContext, NBUtil.isMultiWindow(activity))
        } else {
            //in landscape mode
            DisplayUtils.getDisplayHeight(mContext)
        }
        val newWidth= (displayWidth * 0.85).toInt()
        var mWidth= width
        var mHeight= height
        val ratio = newWidth / mWidth.toFloat()
        if (width < newWidth) {
            mWidth = (mWidth * ratio).toInt()
            mHeight = (mHeight * ratio).toInt()
        }

        val finalBounds = intArrayOf(mWidth,mHeight,mWidth,mHeight)
        val thumbWidthInDp = 300
        val thumbWidth = DisplayUtils.dpToPx(mContext, thumbWidthInDp)
        if (finalBounds[0] > thumbWidth) {
            val ratio1 = finalBounds[0].toFloat() / thumbWidth
            finalBounds[0] = thumbWidth
            finalBounds[1] = (finalBounds[1] / ratio1).toInt()
        }
        return finalBounds
    }

    /**
     * Returns null when the adapter is not attached or no bound view holder exists for that
     * adapter position.
     */
    fun  getViewAtPosition(position: Int) : View?{
        mRecyclerView?.let { rv ->
            val viewHolder = rv.findViewHolderForAdapterPosition(position)
            viewHolder?.let {
                return viewHolder.itemView
            }
        }
        return null
    }

    /**
     * The callback is registered only while attached, so page selections run the unsupported-image
     * check only for a live pager.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        mViewPager.registerOnPageChangeCallback(mPageChangeCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Deletes through the data helper, then sorts the list and renumbers each entry from 1 before
     * saving it. Example: orders 2, 5, 9 become 1, 2, 3. mImageList keeps its length here and no
     * redraw is requested.
     */
    fun deleteResourceFromDevice(resource: ZResource) {
        mZNoteDataHelper.deleteResource(resource)
        sortResourceOrder()
        var order = 0
        for (resource1 in mImageList) {
            resource1.order = ++order
            mZNoteDataHelper.saveResource(resource1)
        }
    }

    private fun sortResourceOrder() {
        // Ascending by order; a null order throws NullPointerException through !!.
        mImageList.sortWith { o1, o2 -> o1.order!!.compareTo(o2.order!!) }
    }

    override fun getItemCount(): Int {
        return mImageList.size
    }

    /**
     * A zero width or height is replaced with 400 px for that side only, and the other side keeps
     * the computed bound. mContext must be an Activity, or the cast throws ClassCastException.
     */
    fun getPlaceholder(
        width: Int,
        height: Int,
        placeholderType: String,
        placeholderText: String
    ): Bitmap {
        val placeholderBounds = getPlaceholderWidthAndHeight(
            mContext as Activity,
            width,
            height
        )
        val placeholderWidth = placeholderBounds[0]
        val placeholderHeight = placeholderBounds[1]

        return BitmapUtils.getPlaceholderBitmap(
            mContext,
            if(width==0) 400 else placeholderWidth,
            if(height==0) 400 else placeholderHeight,
            placeholderType,
            placeholderText,
            false
        )
    }


    /**
     * Replaces the contents with the given resources sorted by order; refresh and
     * updateImageResourceList do the same without sorting.
     */
    fun sortAndUpdateList(resource: List<ZResource>) {
        mImageList.clear()
        mImageList.addAll(resource)
        sortResourceOrder()
        notifyDataSetChanged()
    }

    fun refresh(resource: List<ZResource>) {
        mImageList.clear()
        mImageList.addAll(resource)
        notifyDataSetChanged()
    }
     fun replaceItemAtPosition(position: Int, resource: ZResource) {
        mImageList[position] = resource
        notifyDataSetChanged()
    }
    fun removeView(position: Int) {
        mImageList.removeAt(position)
        notifyDataSetChanged()
    }

    fun rotateImage() {
        val currentItem = mViewPager.currentItem
    }

    fun updateImageResourceList(imageResourceList: List<ZResource>) {
        mImageList.clear()
        mImageList.addAll(imageResourceList)
        notifyDataSetChanged()
    }

    /**
     * A restored deleted image goes back at currentPosition; any other image goes right after the
     * current page. An out-of-range index throws IndexOutOfBoundsException, which is logged, and
     * the list is left unchanged.
     */
    fun addView(resource: ZResource, currentPosition: Int, isDeletedImage: Boolean) {
        try {
            if (isDeletedImage) {
                mImageList.add(currentPosition, resource)
            } else {
                mImageList.add(currentPosition + 1, resource)
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }
    }

    /**
     * Inflates photo_pager_item and keeps the gesture image view and the open-in-other-app button
     * from its binding.
     */
    inner class PagerViewHolder(inflator : LayoutInflater, parent : ViewGroup) : RecyclerView.ViewHolder(
        inflator.inflate(R.layout.photo_pager_item, parent, false)
    ) {
        internal var binding: PhotoPagerItemBinding = PhotoPagerItemBinding.bind(itemView)
        internal var mImageView: GestureImageView = binding.imageView;
        internal var openInOtherAppBtn : CustomTextView = binding.openInOtherAppBtn;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        val inflator : LayoutInflater = LayoutInflater.from(parent.context)
        return PagerViewHolder(inflator, parent);
    }

    override fun onBindViewHolder(holder: PagerViewHolder, position : Int) {
        val resource: ZResource =mImageList[position]
        val fileCheck = resource.mimeType != null &&
                (ZResource.isImage(resource.mimeType) || ZResource.isGif(resource.mimeType))
        // Files above 50 MB are not shown in the pager
        val isPathValid = resource.path != null && resource.path.isNotEmpty() && FileCardUtils.getFileSizeInBytes(File(resource.path)) <= 50L * 1024 * 1024
        // The holder may come from another page, and several branches below set no image, so the
        // old image is cleared first.
        holder.mImageView.setImageDrawable(null)
        // Resources that are not downloaded, or that have no path, get no image and stay blank.
        if (resource.isDownloaded) {
            if (resource.path != null && resource.path.isNotEmpty()) {
                // Files over the size limit, or without an image or GIF MIME type, go to the
                // broken-icon branch even when they exist on disk.
                if(fileCheck && isPathValid) {
                    if (File(resource.path).exists()) {
                        if (ZResource.isGif(resource.mimeType)) {

                            try {
                                // Hidden before loading, so a reused holder does not keep the
                                // button from an earlier failed GIF.
                                holder.openInOtherAppBtn.visibility = View.GONE
                                ImageCacheUtils.loadGif(resource.path, holder.mImageView, false)
                            }catch (exception: Exception){
                                Log.logException(exception)
                                holder.openInOtherAppBtn.visibility = View.VISIBLE
                                // Shown only when the GIF loader throws; the button passes the
                                // file to another app through the FileProvider authority.
                                holder.openInOtherAppBtn.setOnClickListener {
                                    val fileUri = FileProvider.getUriForFile(mContext, mContext.resources.getString(R.string.notebook_provider), File(resource.path))
                                    FileCardUtils.openFileFromPath(mContext, fileUri, "image/gif");
                                }
                            }

                        } else {
                            try {
                                holder.openInOtherAppBtn.visibility = View.GONE
                                ImageCacheUtils.loadImage(resource.path, holder.mImageView, false)
                            }catch (exception: Exception){
                                Log.logException(exception)
                                // If the full image fails, the preview path is tried; an exception
                                // thrown here is not caught.
                                ImageCacheUtils.loadImage(resource.previewPath, holder.mImageView, false)
                            }

                        }
                        // These settings are applied again on each bind because holders are reused
                        // across pages.
                        val controller = holder.mImageView.getController()
                        val settings = controller.getSettings()
                        settings.setZoomEnabled(true)
                        settings.setFitMethod(Settings.Fit.INSIDE)
                        settings.setGravity(Gravity.CENTER)
                        settings.maxZoom = defaultMaxZoom
                        holder.mImageView.isLongClickable = true;
                        val gestureListener: GestureController.OnGestureListener = object : GestureController.OnGestureListener {

                            override fun onDown(p0: MotionEvent) {

                            }
                            override fun onUpOrCancel(event: MotionEvent) {
                                val gestureImageView = holder.mImageView
                                val zoom = gestureImageView.controller.state.zoom
                                // Checked when the finger lifts: above 1.875 the pager stops
                                // swiping, so panning the zoomed image does not turn the page; at
                                // or below it swiping resumes. Example: zoom 2.0 locks swiping,
                                // 1.5 unlocks it.
                                if (zoom > 1.875f) {
                                    mViewPager.isUserInputEnabled = false
                                } else {
                                    mViewPager.isUserInputEnabled = true
                                }
                            }

                            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                                mPagerListener?.onImageFocus();
                                return true;
                            }

                            override fun onSingleTapUp(p0: MotionEvent): Boolean {
                                return true
                            }

                            override fun onDoubleTap(p0: MotionEvent): Boolean {
                                return false
                            }

                            override fun onLongPress(e: MotionEvent) {
                                mPagerListener?.onImageLongPress();
                            }

                        }
                        holder.mImageView.getController().setOnGesturesListener(gestureListener)
                    } else {
                        // The local file is missing. A placeholder is drawn only for resources
                        // without a remoteId. Items that have one are left blank.
                        holder.mImageView.visibility = View.VISIBLE
                        if (TextUtils.isEmpty(resource.remoteId)) {
                            var placeholderText =""
                            if(resource.path!=null && resource.path.isNotEmpty()) {
                                val baseDir : String? = resource.path
                                // The SD-card message is used only when the path is on a mounted
                                // SD card; otherwise the broken-image placeholder has empty text.
                                if(baseDir!=null && StorageUtils.isSDCardMounted(resource.path)) {
                                    placeholderText = mContext.getString(R.string.sd_card_file_error_for_media)
                                }
                            }
                            holder.mImageView.setImageBitmap(getPlaceholder(
                                resource.imageWidth.toInt(),
                                resource.imageHeight.toInt(),
                                "placeholderBrokenImage",
                                placeholderText
                            ))
                        }
                    }
                } else {
                    // No zoomable image is shown, so long press is turned off and any swipe lock
                    // left from this page is released.
                    holder.mImageView.isLongClickable = false;
                    mViewPager.isUserInputEnabled = true
                    holder.mImageView.setImageResource(R.drawable.icn_image_broken_white);
                    // The alert is raised only for the current page, and only once while that
                    // page stays selected.
                    if (position == mViewPager.currentItem && mAlertedResource !== resource) {
                        mAlertedResource = resource
                        showUnsupportedImageAlert(resource)
                    }
                }
            }
        }

    }

    /**
     * Newlines in the message become spaces. The dialog cannot be cancelled by back or an outside
     * touch, so the user must choose Open, which passes the resource to other apps, or Cancel.
     */
    private fun showUnsupportedImageAlert(resource: ZResource) {
        val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(mContext))
        val message = mContext.getString(R.string.unsupported_image);
        alertBuilder.setMessage(message.replace("\n", " "))
        alertBuilder.setPositiveButton(R.string.GENERAL_TEXT_OPEN)
        { dialog1: DialogInterface, _: Int ->
            ShareHelper.openResourceInOtherApps(resource, mContext)
        }
        alertBuilder.setNegativeButton(R.string.COM_NOTEBOOK_CANCEL)
        { dialog1: DialogInterface, _: Int ->

        }
        alertBuilder.setCancelable(false)
        alertBuilder.show()
    }
}
