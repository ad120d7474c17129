/*
 * Loads note snapshots, notebook covers, GIFs, profile pictures, editor images and video
 * thumbnails through Glide. For note and note-group snapshots, it also decides whether to load the
 * existing file or hand the view to a lazily created BaseNBCacheUtils to build a new one. View
 * loaders reuse any RequestOptions stored in the view's image_view_tag_id tag or build new ones.
 * They key these by file modification time or a fresh timestamp, cap the decode size, and pass
 * everything to the private startGlide overloads, which use FAILURE_DRAWABLE as the error and
 * fallback image. Snapshot and cover loaders tag each ImageView with an identity key and return
 * early when that key is already showing a non-failure image. The editor-image, video-thumbnail
 * and RemoteViews helpers block on Glide futures, so they must run off the main thread.
 */
package com.zoho.notebook.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.glide.BaseNBCacheUtils.Companion.FAILURE_DRAWABLE
import com.zoho.notebook.glide.BaseNBCacheUtils.Companion.PLACEHOLDER_DRAWABLE
import com.zoho.notebook.glide.BaseNBCacheUtils.Companion.PROCESSING_PATH
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.writeBitmapAndRecycle
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import com.zoho.notebook.utils.BitmapUtils
import com.zoho.notebook.utils.ThemeUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Has no instance state: every field and function sits in the companion object, so the cached
 * options, radius and cache helper are shared by all callers in the process.
 */
class ImageCacheUtils {

    /**
     * The background color is picked once, at construction, from the dark-mode flag in effect at
     * that moment; an instance made before a theme switch keeps the old color.
     */
    class AsyncColorDrawable(mContext: Context): ColorDrawable(mContext.resources.getColor(if(ThemeUtils.isDarkMode()) R.color.application_bg_dark_color else R.color.application_container_background_color))

    companion object {
        // Longest edge used when decoding note snapshots.
        private const val MAX_SNAP_DECODE_EDGE = 480

        /**
         * When true, grid/list snap requests that would start a new [BaseNBCacheUtils.createNewSnap]
         * show the placeholder drawable instead.
         */
        @Volatile
        @JvmStatic
        var deferSnapRegen: Boolean = false

        /**
         * Corner radius used for notebook covers, 25 by default; loadView() and the two-argument
         * loadNotebookCovers() assign 10 on a Chromebook or in desktop mode.
         */
        private var mNbRadius = 5 * 5
        private const val mRecentSearchNbRadius = 15
        /**
         * Cache for getBookRequestOptions(): the options object and the radius it was built with;
         * -1 means nothing has been built yet.
         */
        private var mBookRequestOptions: RequestOptions? = null
        private var mBookRadius = -1
        private var mColorDrawable: AsyncColorDrawable? = null
        /**
         * Backing field for mNbCache, created on first access.
         */
        private var mBaseNBCacheUtils: BaseNBCacheUtils? = null

        // Longest edge used when decoding notebook covers.
        private const val MAX_COVER_DECODE_EDGE = 480

        /** Loads an editor image as a bitmap; throws when Glide cannot load it. */
        @JvmStatic
        fun loadEditorImage(webView: View, url: String): Bitmap {
            // loadEditorImageInternal() blocks until Glide finishes and returns null on any
            // failure; that null becomes an exception here for callers that need a non-null
            // Bitmap.
            val bitmap = loadEditorImageInternal(webView, url)
            if (bitmap == null) {
                throw IllegalStateException("Glide editor image load failed")
            }
            return bitmap
        }

        private val mNbCache: BaseNBCacheUtils?
            get() {
                if (mBaseNBCacheUtils == null) {
                    mBaseNBCacheUtils = BaseNBCacheUtils()
                }
                return mBaseNBCacheUtils
            }

        /**
         * The timestamp signature gives the request a cache key that no earlier entry can match,
         * so Glide reads the file from disk again instead of serving a cached result. An empty
         * path or a missing file does nothing.
         */
        private fun clearCacheLambda(s: String?) {
            try {
                if (!TextUtils.isEmpty(s)) {
                    if(File(s!!).exists()) {
                        // into() is bound to a throwaway ImageView that is never displayed; only
                        // the side effect on Glide's caches matters.
                        Glide.with(NoteBookApplication.getContext()).load(s).apply(RequestOptions().signature(ObjectKey(Date().time))).into(ImageView(NoteBookApplication.getContext()))
                    }
                }
            } catch (e : Exception){
                // Glide's into() throws when it is called off the main thread, which is what
                // happens when clearCache() runs this on Dispatchers.IO. The same keyed request is
                // then issued with submit(), which has no thread requirement, and the exception is
                // still logged.
                if (!TextUtils.isEmpty(s) && File(s!!).exists()) {
                    Glide.with(NoteBookApplication.getContext()).load(s).apply(RequestOptions().signature(ObjectKey(Date().time))).submit()
                }
                NoteBookApplication.logException(e)
            }

        }

        /**
         * Returns the written thumbnail file, or null if the path is invalid, the thumbnail cannot
         * be produced, or any step throws. The caller must be on a background thread, because
         * getVideoThumbnail() blocks on Glide.
         */
        @JvmStatic
        fun generateVideoThumbnail(
            videoPath: String?,
            noteName: String,
            resourceName: String?
        ): File? {
            try {
                if (videoPath.isValidFilePath()) {
                    // The target file name is the sanitized resource name with a "_thumb.png"
                    // suffix, stored under the note's image folder from StorageUtils.
                    val thumbnailImageFile =
                        StorageUtils.getInstance().getImageFile(noteName, CommonUtils.getValidFileName(resourceName) + "_thumb.png")
                    DisplayUtils.getNoteCardWidthHeightWithoutMargin(NoteBookBaseApplication.getContext(),false)
                    // Use Glide to get video thumbnail
                    val thumb =
                        getVideoThumbnail(videoPath!!)
                    if (thumb != null) {
                        // The extension function writes and recycles the bitmap, so thumb must not
                        // be used after this line.
                        thumbnailImageFile!!.writeBitmapAndRecycle(thumb, Bitmap.CompressFormat.JPEG, 100)
                        return thumbnailImageFile
                    }
                }
            } catch (e: Exception) {
                Log.logException(e)
            }

            return null
        }


        /** Loads an editor image; when it fails, marks [note] so its snapshot load can be retried. */
        @JvmStatic
        fun loadEditorImageForSnap(webView: View, url: String, note: ZNote?): Bitmap? {
            // Unlike loadEditorImage(), a failure returns null. When a note is given, it is also
            // reported to BookmarkSnapshotLoadRetry.
            val file = loadEditorImageInternal(webView, url)
            if (file == null && note != null) {
                BookmarkSnapshotLoadRetry.onBookmarkSnapLoadFailed(note)
            }
            return file
        }

        /**
         * Remote URLs (anything starting with "http") use the full disk cache and get a 200×200
         * placeholder drawable as the error and fallback image. Local paths skip the disk cache
         * and have no error image. The call blocks on submit().get(); any exception, including a
         * failed load, is logged and turns into null.
         */
        private fun loadEditorImageInternal(webView: View, url: String): Bitmap? {
            var file : Any? = null
            var cacheStrategy = DiskCacheStrategy.ALL
            if (url.startsWith("http")) {
                file = BitmapDrawable(NoteBookApplication.getContext().resources, BitmapUtils.getPlaceholderBitmap(NoteBookApplication.getContext(), 200, 200, "placeholderNetworkImage", "Offline", true))
                cacheStrategy = DiskCacheStrategy.ALL
            } else {
                cacheStrategy = DiskCacheStrategy.NONE
            }

            try {
                return Glide.with(webView)?.asBitmap()?.diskCacheStrategy(cacheStrategy)?.load(url)?.error(file as Drawable?)?.fallback(file)?.submit()?.get()
            } catch (e: Exception) {
                Log.logException(e)
            }

            return null
        }

        /**
         * Runs on an IO coroutine, so it does not wait for the work to finish. Only files in the
         * snapshot folder whose extension equals BaseNBCacheUtils.SNAP_EXTENSION are re-requested;
         * other files and subfolders are ignored. A missing folder makes listFiles() return null,
         * and nothing happens.
         */
        fun clearCache() {
            GlobalScope.launch(Dispatchers.IO) {
                val cachePath = StorageUtils.getInstance().noteSnapshotPath
                val file = File(cachePath)
                val listFiles = file.listFiles()
                if (listFiles != null) {
                    for (childFile in listFiles) {
                        if (childFile.extension == BaseNBCacheUtils.SNAP_EXTENSION) {
                            clearCacheLambda(childFile.path)
                        }
                    }
                }
            }
        }

        fun clearMemoryCache() {
            Glide.get(NoteBookApplication.getContext()).clearMemory()
        }

        /**
         * Uses the same 500 argument that loadGridNoteGroup() passes, so it resolves to the same
         * snapshot path that grid uses.
         */
        fun getGroupPath(zNoteGroup: ZNoteGroup): String? {
            return mNbCache!!.getPathFromNoteGroup(zNoteGroup,500)
        }

        /**
         * Blocks the calling thread until Glide decodes a frame of the video. A load failure
         * surfaces as an exception from get(), not as null.
         */
        fun getVideoThumbnail(videoPath: String): Bitmap{
            return Glide.with(NoteBookApplication.getContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(videoPath).submit().get()
        }

        /**
         * Returns false for a null note or an empty snapshot path; otherwise BaseNBCacheUtils
         * decides, based on the 500-variant path.
         */
        fun isNeedToUpdateSnap(zNote: ZNote?): Boolean {
            var isNeedToUpdate = false
            if(zNote != null){
                val snapPath = mNbCache!!.getPathFromNote(zNote,500)
                if(!TextUtils.isEmpty(snapPath)) {
                    isNeedToUpdate = mNbCache!!.isUpdateSnap(zNote, snapPath)
                }
            }
            return isNeedToUpdate
        }

        /**
         * A null bitmap does nothing. Without stored options, the signature is the current time,
         * so every call gets a new cache key and no earlier result for this bitmap is reused.
         */
        fun loadBitmap(bitmap: Bitmap?, imageView: ImageView?, isCenterCropNeeded: Boolean) {
            var mRequestOptions = imageView?.getTag(R.id.image_view_tag_id)
            if (mRequestOptions == null) {
                // Options stored on the view are used when present; otherwise they are built here.
                mRequestOptions = if(isCenterCropNeeded)RequestOptions().transform(CenterCrop()) else RequestOptions()
                mRequestOptions = mRequestOptions.signature(ObjectKey(Date().time))
            }
            if (bitmap != null) {
                startGlide(bitmap,imageView,mRequestOptions as RequestOptions,false)
            }
        }

        /**
         * The signature is the file's modification time, so the cached GIF is reused until the
         * file changes. A missing file leaves the options unsigned. The request still goes ahead
         * even with a null or empty path.
         */
        fun loadGif(path: String?, imageView: ImageView?, isCenterCropNeeded: Boolean) {
            var mRequestOptions = imageView?.getTag(R.id.image_view_tag_id)
            if (mRequestOptions == null) {
                mRequestOptions = if(isCenterCropNeeded)RequestOptions().transform(CenterCrop()) else RequestOptions()
                if (!TextUtils.isEmpty(path)) {
                    val file = File(path!!)
                    if (file.exists()) {
                        mRequestOptions = mRequestOptions.signature(ObjectKey(Date(file.lastModified()).time))
                    }
                }
            }
            startGlideForGif(path, imageView, mRequestOptions as RequestOptions, false)
        }

        /**
         * Example identity key: a group with id 7, snapshotGrid "abc" and 3 notes gives
         * "ng_7_abc_3". Adding a note changes the key, so the view reloads.
         */
        fun loadGridNoteGroup(zNoteGroup : ZNoteGroup, imageView : ImageView?, moreOptionView : View?) {
            if(imageView == null)
                return
            val noteGroupIdentityKey = "ng_" + zNoteGroup.id + "_" +
                (zNoteGroup.snapshotGrid ?: "") + "_" + (zNoteGroup.notes?.size ?: 0)
            if (noteGroupIdentityKey == imageView.getTag(R.id.note_snap_identity_key) &&
                imageView.drawable != null && imageView.drawable !== FAILURE_DRAWABLE
            ) {
                return
            }
            val snapshotPath = mNbCache!!.getPathFromNoteGroup(zNoteGroup,500)
            // The snapshot is rebuilt when the group is flagged for invalidation, is dirty, has a
            // path whose file is missing, or has an applied filter that asks for a refresh. An
            // empty path with none of the flags set falls through to a plain load.
            if(zNoteGroup.isShouldInvalidateCache || zNoteGroup.dirty == true || (!TextUtils.isEmpty(snapshotPath) && !File(snapshotPath!!).exists()) || (zNoteGroup.filterModel != null && zNoteGroup.filterModel.isApplied && zNoteGroup.isRefreshFilterSnap)) {
                if (skipSnapRegenWhileScrolling(imageView)) {
                    return
                }
                // The identity tag is not set on this branch, so the next bind checks again
                // instead of trusting a view whose snapshot is still being built.
                mNbCache!!.createNewSnap(snapshotPath, imageView, zNoteGroup, moreOptionView,500)
            } else {
                loadImage(snapshotPath,imageView, false)
                imageView.setTag(R.id.note_snap_identity_key, noteGroupIdentityKey)
            }
        }

        /**
         * Same flow as loadGridNoteGroup(), but the key holds only the note id and snapshotGrid,
         * and isRecreateSnap() decides whether to regenerate.
         */
        fun loadGridNoteSnap(zNote : ZNote, imageView : ImageView?) {
            if(imageView == null)
                return
            val noteIdentityKey = "n_" + zNote.id + "_" + (zNote.snapshotGrid ?: "")
            if (noteIdentityKey == imageView.getTag(R.id.note_snap_identity_key) &&
                imageView.drawable != null && imageView.drawable !== FAILURE_DRAWABLE
            ) {
                return
            }
            val snapshotPath = mNbCache!!.getPathFromNote(zNote,500)
            if (isRecreateSnap(zNote, snapshotPath)) {
                if (skipSnapRegenWhileScrolling(imageView)) {
                    return
                }
                mNbCache!!.createNewSnap(snapshotPath, imageView, zNote, null,500)
            } else {
                // A path listed in PROCESSING_PATH is still being written, so the load is skipped
                // and the tag left unset. The view keeps its current drawable until a later bind
                // finds the file ready.
                if (!PROCESSING_PATH.contains(snapshotPath)) {
                    @Suppress("KotlinConstantConditions")
                    loadImage(snapshotPath,imageView, false, zNote)
                    imageView.setTag(R.id.note_snap_identity_key, noteIdentityKey)
                }
            }
        }

        /**
         * The list variant passes 501 instead of 500, for both the path and the snapshot it
         * creates. The key includes both the portrait and landscape list snapshots, so a change in
         * either forces a reload.
         */
        fun loadListNote(zNote : ZNote, imageView : ImageView?) {
            if(imageView == null)
                return
            val noteIdentityKey = "ln_" + zNote.id + "_" +
                (zNote.snapshotListPortrait ?: "") + "_" + (zNote.snapshotListLandscape ?: "")
            if (noteIdentityKey == imageView.getTag(R.id.note_snap_identity_key) &&
                imageView.drawable != null && imageView.drawable !== FAILURE_DRAWABLE
            ) {
                return
            }
            val snapshotPath = mNbCache!!.getPathFromNote(zNote,501)
            if (isRecreateSnap(zNote, snapshotPath)) {
                if (skipSnapRegenWhileScrolling(imageView)) {
                    return
                }
                mNbCache!!.createNewSnap(snapshotPath, imageView, zNote, null,501)
            } else {
                if (!PROCESSING_PATH.contains(snapshotPath)) {
                    @Suppress("KotlinConstantConditions")
                    loadImage(snapshotPath,imageView, false, zNote)
                    imageView.setTag(R.id.note_snap_identity_key, noteIdentityKey)
                }
            }
        }

        /**
         * A convenience form that center-crops and logs any exception instead of passing it up.
         */
        fun loadImage(path: String?, imageView: ImageView?) {
            try {
                loadImage(path,imageView, true)
            } catch (e : Exception){
                Log.logException(e)
            }
        }

        /**
         * JvmOverloads exposes the form without snapRetryNote to Java. Options stored on the view
         * win over isCenterCropNeeded; otherwise the cache key follows the file's modification
         * time, so an overwritten snapshot gets a new key.
         */
        @JvmOverloads
        @JvmStatic
        fun loadImage(path: String?, imageView: ImageView?, isCenterCropNeeded: Boolean, snapRetryNote: ZNote? = null) {
            var mRequestOptions = imageView?.getTag(R.id.image_view_tag_id)
            if (mRequestOptions == null) {
                mRequestOptions = if(isCenterCropNeeded)RequestOptions().transform(CenterCrop()) else RequestOptions()
                if (!TextUtils.isEmpty(path)) {
                    val file = File(path!!)
                    if (file.exists()) {
                        mRequestOptions = mRequestOptions.signature(ObjectKey(Date(file.lastModified()).time))
                    }
                }
            }
            startGlide(path,imageView,mRequestOptions as RequestOptions, false, snapRetryNote)
        }

        @JvmOverloads
        fun loadNotebookCovers(path: String?, imageView: ImageView?, radius: Int, identityKey: String? = null): Unit? {
            if(imageView == null)
                return null
            val nbIdentityKey = identityKey ?: path ?: ""
            if (nbIdentityKey.isNotEmpty() && nbIdentityKey == imageView.getTag(R.id.notebook_cover_identity_key) &&
                imageView.drawable != null && imageView.drawable !== FAILURE_DRAWABLE
            ) {
                return Unit
            }
            // A missing or empty path gives -1. That value both selects the failure branch below
            // and becomes part of the load key, so a file that later appears produces a different
            // key.
            val lastModified = if (TextUtils.isEmpty(path)) -1L else {
                val file = File(path!!)
                if (file.exists()) file.lastModified() else -1L
            }
            // Load key combines path, file modification time and corner radius.
            val loadKey = ("${path ?: ""}|${lastModified}|${radius}")
            // Example: a view showing cover A is rebound to cover B with the same file, time and
            // radius. The identity check fails, but the load key matches, so only the identity tag
            // moves.
            if (loadKey == imageView.getTag(R.id.notebook_cover_load_key) &&
                imageView.drawable != null && imageView.drawable !== FAILURE_DRAWABLE
            ) {
                // Same file contents already loaded; only update the identity tag.
                imageView.setTag(R.id.notebook_cover_identity_key, nbIdentityKey)
                return Unit
            }
            if (TextUtils.isEmpty(path) || lastModified < 0L) {
                // No cover file: clear the view and show the failure drawable.
                imageView.setTag(R.id.notebook_cover_load_key, loadKey)
                imageView.setTag(R.id.notebook_cover_identity_key, nbIdentityKey)
                Glide.with(imageView).clear(imageView)
                imageView.setImageDrawable(FAILURE_DRAWABLE)
                return Unit
            }

            // Cap the decode size to MAX_COVER_DECODE_EDGE on the longest edge.
            var width = imageView.width
            // Before layout, the view reports 0×0, so layout params are tried next. MATCH_PARENT
            // and WRAP_CONTENT are negative, so the positive checks below leave the size unset.
            var height = imageView.height
            if (width <= 0 || height <= 0) {
                val params = imageView.layoutParams
                if (params != null) {
                    width = params.width
                    height = params.height
                }
            }
            if (width > 0 && height > 0) {
                val maxEdge = maxOf(width, height)
                if (maxEdge > MAX_COVER_DECODE_EDGE) {
                    // Example: a 600×900 view has a longest edge of 900 > 480, so scale = 480/900
                    // ≈ 0.533 and the override becomes 320×480. A 300×400 view stays as it is.
                    val scale = MAX_COVER_DECODE_EDGE.toFloat() / maxEdge.toFloat()
                    width = (width * scale).toInt().coerceAtLeast(1)
                    height = (height * scale).toInt().coerceAtLeast(1)
                }
            }

            // Glide options return new objects, so chaining here leaves the shared cached options
            // from getBookRequestOptions() untouched. RGB_565 halves memory per pixel and drops
            // alpha. The modification-time signature gives a fresh key whenever the file changes.
            val baseOptions = getBookRequestOptions(radius)
                ?.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ?.format(DecodeFormat.PREFER_RGB_565)
                ?.downsample(DownsampleStrategy.AT_LEAST)
                ?.signature(ObjectKey(lastModified))

            val requestOptions = if (width > 0 && height > 0) {
                baseOptions?.override(width, height)
            } else {
                baseOptions
            }

            // The options are stored on the view, so loaders that read image_view_tag_id (such as
            // loadImage and loadShortNotebookCovers) reuse these cover settings for this view.
            imageView.setTag(R.id.image_view_tag_id, requestOptions)
            imageView.setTag(R.id.notebook_cover_load_key, loadKey)
            imageView.setTag(R.id.notebook_cover_identity_key, nbIdentityKey)

            // Reusing the current drawable as placeholder and error image keeps the previous cover
            // on screen while the new one loads or if it fails, instead of flashing empty.
            val placeholder: Drawable = imageView.drawable ?: FAILURE_DRAWABLE
            Glide.with(imageView)
                .load(path)
                .placeholder(placeholder)
                .error(placeholder)
                .apply(requestOptions!!)
                .into(imageView)
            return Unit
        }


        /**
         * Same regeneration rules as loadGridNoteGroup() with the 501 variant, but there is no
         * identity-key check, so every call either starts a load or rebuilds.
         */
        fun loadListNoteGroup(zNoteGroup : ZNoteGroup, imageView : ImageView?, moreOptionView : View?) {
            if(imageView == null)
                return
            val snapshotPath = mNbCache!!.getPathFromNoteGroup(zNoteGroup,501)
            if (zNoteGroup.isShouldInvalidateCache || zNoteGroup.dirty == true || (!TextUtils.isEmpty(snapshotPath) && !File(snapshotPath!!).exists()) || (zNoteGroup.filterModel != null && zNoteGroup.filterModel.isApplied && zNoteGroup.isRefreshFilterSnap)) {
                if (skipSnapRegenWhileScrolling(imageView)) {
                    return
                }
                mNbCache!!.createNewSnap(snapshotPath, imageView, zNoteGroup, moreOptionView,501)
            } else {
                loadImage(snapshotPath,imageView, false)
            }
        }

        /**
         * The options are built once per view and stored in its tag, so later calls keep the
         * radius 1, automatic disk caching and skipped memory cache. isNeedToClear is true, so any
         * earlier request on the view is cancelled before the new one starts.
         */
        fun loadShortNotebookCovers(path: String?, imageView: ImageView?) {
            var mRequestOptions = imageView?.getTag(R.id.image_view_tag_id)
            if (mRequestOptions == null) {
                // Radius 1 is used for short covers when the view carries no stored options.
                mRequestOptions = getBookRequestOptions(1)
                    ?.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)?.skipMemoryCache(true)
                if (!TextUtils.isEmpty(path)) {
                    val file = File(path!!)
                    if (file.exists()) {

                    }
                }
                imageView?.setTag(R.id.image_view_tag_id, mRequestOptions)
            }
            startGlide(path,imageView,mRequestOptions as RequestOptions?, true)
        }

        /**
         * Glide.with(view) throws for a view whose activity is destroyed; the application context
         * is then used so the load can still be issued. The bitmap is sent as JPEG bytes, so Glide
         * decodes and caches a copy. The override uses the view's current size.
         */
        private fun startGlide(bitmap: Bitmap, imageView: ImageView?, mRequestOptions: RequestOptions?, isNeedToClear : Boolean) {
            if(imageView == null)
                return
            try {
                var requestManager : RequestManager? = null
                try {
                    requestManager = Glide.with(imageView)
                } catch (e : Exception){
                    requestManager = Glide.with(NoteBookApplication.getContext())
                }
                if (isNeedToClear) {
                    try {
                        requestManager?.clear(imageView)
                    } catch (e : Exception){
                        NoteBookApplication.logException(e)
                    }
                }
                val failureDrawable = FAILURE_DRAWABLE
                if (mRequestOptions == null) {
                    requestManager?.asBitmap()?.load(bitmapToByte(bitmap))?.fallback(failureDrawable)?.error(failureDrawable)?.format(
                        DecodeFormat.PREFER_RGB_565)?.diskCacheStrategy(DiskCacheStrategy.RESOURCE)?.override(imageView.width,imageView.height)?.into(imageView)
                    return
                }
                // apply() runs before format, override and disk strategy, so those three settings
                // replace whatever the stored options held for them.
                requestManager?.asBitmap()?.load(bitmapToByte(bitmap))?.fallback(failureDrawable)?.error(failureDrawable)?.apply(mRequestOptions)?.format(
                    DecodeFormat.PREFER_RGB_565)?.override(imageView.width,imageView.height)?.diskCacheStrategy(DiskCacheStrategy.RESOURCE)?.into(imageView)
            } catch (e : Exception){
                NoteBookApplication.logException(e)
            }
        }

        /**
         * Always uses the application context, so the request is not tied to the view's lifecycle.
         * A null imageView makes the !! calls throw; the outer catch logs this and no load starts.
         */
        private fun startGlideForGif(path: String?, imageView: ImageView?, mRequestOptions: RequestOptions?, isNeedToClear : Boolean) {
            try {
                if (isNeedToClear) {
                    try {
                        var requestManager = Glide.with(NoteBookApplication.getContext())
                        requestManager.clear(imageView!!)
                    } catch (e : Exception) {
                        NoteBookApplication.logException(e)
                    }
                }
                if (mRequestOptions == null) {
                    Glide.with(NoteBookApplication.getContext()).asGif().load(path).thumbnail().fallback(FAILURE_DRAWABLE).sizeMultiplier(1.0f).diskCacheStrategy(
                        DiskCacheStrategy.AUTOMATIC).override(imageView?.width!!,imageView?.height!!).into(imageView)
                    return
                }
                Glide.with(NoteBookApplication.getContext()).asGif().load(path).thumbnail().fallback(FAILURE_DRAWABLE).apply(mRequestOptions).sizeMultiplier(1.0f).diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC).override(imageView?.width!!,imageView?.height!!).into(imageView)
            } catch (e : Exception) {
                NoteBookApplication.logException(e)
            }
        }

        /**
         * A note is given only by snapshot callers. For them, a failed load is reported to
         * BookmarkSnapshotLoadRetry, and the listener returns false so Glide still shows
         * FAILURE_DRAWABLE.
         */
        private fun startGlide(path: String?, imageView: ImageView?, mRequestOptions: RequestOptions?, isNeedToClear : Boolean, snapRetryNote: ZNote? = null) {
            if(imageView == null)
                return
            try {
                var requestManager : RequestManager? = null
                try {
                    requestManager = Glide.with(imageView)
                } catch (e : Exception){
                    requestManager = Glide.with(NoteBookApplication.getContext())
                }
                if (isNeedToClear) {
                    try {
                        requestManager?.clear(imageView)
                    } catch (e : Exception){
                        NoteBookApplication.logException(e)
                    }
                }
                val failureDrawable = FAILURE_DRAWABLE
                val listener = if (snapRetryNote != null) object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        // Mark the note so its snapshot load is retried.
                        BookmarkSnapshotLoadRetry.onBookmarkSnapLoadFailed(snapRetryNote)
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        return false
                    }
                } else null
                var decodeW = imageView.width
                var decodeH = imageView.height
                if (decodeW <= 0 || decodeH <= 0) {
                    val params = imageView.layoutParams
                    if (params != null) {
                        decodeW = params.width
                        decodeH = params.height
                    }
                }
                // Same cap as for covers: a 720×1280 view has a longest edge of 1280, so scale =
                // 0.375 and the decode size is 270×480. When no positive size is known, no
                // override is set and Glide picks the size.
                if (decodeW > 0 && decodeH > 0) {
                    val maxEdge = maxOf(decodeW, decodeH)
                    if (maxEdge > MAX_SNAP_DECODE_EDGE) {
                        val scale = MAX_SNAP_DECODE_EDGE.toFloat() / maxEdge.toFloat()
                        decodeW = (decodeW * scale).toInt().coerceAtLeast(1)
                        decodeH = (decodeH * scale).toInt().coerceAtLeast(1)
                    }
                }
                // AT_MOST keeps the decoded bitmap within the override, unlike the AT_LEAST used
                // for covers, so a snapshot never decodes larger than 480 on its longest edge.
                if (mRequestOptions == null) {
                    val b = requestManager?.asBitmap()?.load(path)?.fallback(failureDrawable)
                        ?.error(failureDrawable)
                        ?.format(DecodeFormat.PREFER_RGB_565)
                        ?.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        ?.downsample(DownsampleStrategy.AT_MOST)
                        ?.let { sized ->
                            if (decodeW > 0 && decodeH > 0) sized.override(decodeW, decodeH) else sized
                        }
                    if (listener != null) {
                        b?.addListener(listener)
                    }
                    b?.into(imageView)
                    return
                }
                // Stored options are applied first; the format, disk strategy, downsampling and
                // size set after them take precedence for those settings.
                val b = requestManager?.asBitmap()?.load(path)?.fallback(failureDrawable)?.error(failureDrawable)?.apply(mRequestOptions)
                    ?.format(DecodeFormat.PREFER_RGB_565)
                    ?.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    ?.downsample(DownsampleStrategy.AT_MOST)
                    ?.let { sized ->
                        if (decodeW > 0 && decodeH > 0) sized.override(decodeW, decodeH) else sized
                    }
                if (listener != null) {
                    b?.addListener(listener)
                }
                b?.into(imageView)
            } catch (e : Exception){
                NoteBookApplication.logException(e)
            }
        }

        /**
         * Compressed as JPEG at full quality, so any transparency in the bitmap is lost before
         * Glide decodes it.
         */
        private fun bitmapToByte(bitmap : Bitmap): ByteArray {
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            return baos.toByteArray()
        }

        /**
         * Only one options object is cached. Alternating between two radii, such as 25 for covers
         * and 1 for short covers, rebuilds it on every switch. CenterCrop runs first, then only
         * the right-hand corners are rounded, with zero margin.
         */
        private fun getBookRequestOptions(radius: Int): RequestOptions? {
            // Cached and rebuilt whenever a different radius is requested.
            if (mBookRequestOptions == null || mBookRadius != radius) {
                mBookRadius = radius
                mBookRequestOptions = RequestOptions().transform(MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.RIGHT)))

            }
            return mBookRequestOptions
        }

        /**
         * An empty snapshot path alone does not trigger a rebuild; only a non-empty path whose
         * file is missing, or a dirty or invalidated note, does.
         */
        private fun isRecreateSnap(zNote : ZNote?, snapshotPath : String?) : Boolean{
            return (zNote != null &&  (zNote.isShouldInvalidateCache || zNote.dirty == true)) || (!TextUtils.isEmpty(snapshotPath) && !File(snapshotPath!!).exists())
        }

        // While snap regeneration is deferred, shows the placeholder and drops the identity tag.
        private fun skipSnapRegenWhileScrolling(iv: ImageView): Boolean {
            // Clearing cancels any request still running for the view, so it cannot later
            // overwrite the placeholder. Exceptions from clear are ignored because the placeholder
            // is set either way. Dropping the tag stops the next bind from short-circuiting on a
            // stale key.
            if (!deferSnapRegen) {
                return false
            }
            try {
                Glide.with(iv).clear(iv)
            } catch (e: Exception) {
            }
            iv.setImageDrawable(PLACEHOLDER_DRAWABLE)
            iv.setTag(R.id.note_snap_identity_key, null)
            return true
        }

        /**
         * Every cover-view load goes through here, so the radius chosen by the public callers is
         * the only difference between them.
         */
        private fun loadView(zViewProxyPojo: ZViewProxyPojo?, radius : Int){
            mNbCache!!.loadView(zViewProxyPojo,radius)
        }

        /**
         * Recent-search covers use a fixed radius of 15, independent of mNbRadius and of device
         * mode.
         */
        fun loadRecentSearchNbCover(zViewProxyPojo: ZViewProxyPojo?){
            loadView(zViewProxyPojo,mRecentSearchNbRadius)
        }

        fun loadView(zViewProxyPojo: ZViewProxyPojo?){
            // The assignment writes the shared field, so after one call on a Chromebook or in
            // desktop mode, covers loaded later through mNbRadius also use 10.
            if(DisplayUtils.isChromebook(NoteBookApplication.getInstance().applicationContext) || DisplayUtils.isDesktopMode(NoteBookApplication.getInstance().applicationContext)) mNbRadius = 2 * 5
            loadView(zViewProxyPojo,mNbRadius)
        }

        /**
         * Always center-crops, with the account icon as the error image. No signature is set, so a
         * changed file at the same path can be served from cache.
         */
        fun loadProfilePic(path: String?, imageView: ImageView?) {
            try {
                val drawable = NoteBookApplication.getContext().resources.getDrawable(R.drawable.ic_account_circle_white_36dp)
                val requestOption = RequestOptions().transform(CenterCrop()).error(drawable)
                startGlide(path,imageView,requestOption, false)
            } catch (e: Exception) {
                Log.logException(e)
            }

        }

        fun loadNotebookCovers(path: String?, imageView: ImageView?) {
            // imageView must be non-null; a null throws here, before the overload's own null check
            // is reached.
            if(DisplayUtils.isChromebook(imageView!!.context) || DisplayUtils.isDesktopMode(imageView.context)) mNbRadius = 2 * 5
            loadNotebookCovers(path = path, imageView = imageView, radius = mNbRadius, identityKey = null)
        }

        /**
         * Null is ignored. Any other object is passed unchecked to BaseNBCacheUtils.replaceSnap.
         */
        fun replaceSnap(any: Any?) {
            if (any != null) {
                mNbCache!!.replaceSnap(any)
            }
        }

        fun replaceSnap(any: Any?, isWidget: Boolean) {
            if (any != null) {
                mNbCache!!.replaceSnap(any,isWidget)
            }
        }

        /**
         * Posting to the UI thread lets clearCacheLambda() use into(), which Glide requires to run
         * on the main thread.
         */
        fun clearCache(path: String?) {
            KtExtensions.runOnUiThread(NoteBookApplication.getContext()) {
                clearCacheLambda(path)
            }
        }

        fun refreshTheme(){
            mColorDrawable = null
        }

        /**
         * Decodes at the image's own size with no override, and blocks on get(), so it must run
         * off the main thread. A failed load throws from get(); this is caught and logged, and
         * remoteViews is left unchanged.
         */
        fun setBitmapToRemoteViews(path:String?,remoteViews: RemoteViews){
            val bitmap= Glide.with(NoteBookApplication.getContext()).asBitmap().load(path).submit()
            try {
                if (bitmap.get()!=null){
                    remoteViews.setImageViewBitmap(R.id.img_view,bitmap.get())
                } else remoteViews.setImageViewResource(R.id.img_view,R.drawable.broken_image_black)
            } catch (e : Exception){
                NoteBookApplication.logException(e)
            }
        }

    }

}
