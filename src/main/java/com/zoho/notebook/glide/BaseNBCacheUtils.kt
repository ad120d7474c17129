/*
 * Builds, saves and tracks snapshot thumbnails of notes and note groups, and puts them into image
 * views. replaceSnap renders the current-layout snapshot on an IO coroutine. It then starts
 * updateRemainingSnap from the main thread, which goes back to IO to render the other layouts
 * through createSnapForRemainingNote and createSnapForRemainingNoteGroup. For each note layout
 * there, the old cached image is dropped, the new file is saved and the time is logged in a
 * "details" file under the "thumbs" cache directory. isUpdateSnap reads that file to judge whether
 * a cached image is stale against the note. createNewSnap and loadView are the view-side entry
 * points, and the companion's PROCESSING_PATH list stops createNewSnap from starting a second load
 * for a path already listed.
 */
package com.zoho.notebook.glide

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.NUtils
import com.zoho.notebook.utils.SnapshotUtil

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Helpers are created on first use and then kept for the life of the instance; mDiskFile and
 * mCurrentLine are per-instance too, so separate instances do not share the resolved directory or
 * the last details line read.
 */
class BaseNBCacheUtils {
    /**
     * Filled on first access by snapshotUtil, getStorageUtil and getZNoteDataHelper respectively;
     * those getters cast with as, relying on being the only writers.
     */
    private var mSnapshotUtil: SnapshotUtil? = null
    private var mStorageUtils: StorageUtils? = null
    private var mZNoteDataHelper: ZNoteDataHelper? = null
    /**
     * Used only by getFailureDrawable; it is decoded separately from the companion's
     * FAILURE_DRAWABLE, so each instance that calls it holds its own bitmap.
     */
    private var mFailureDrawable: BitmapDrawable? = null
    /**
     * Last line read from the details file by isUpdateSnap, in the "<path>&<date>" form, or null
     * when the scan reached the end without a match.
     */
    private var mCurrentLine: String? = null
    /**
     * Resolved once by diskFileDir and reused for the life of the instance.
     */
    private var mDiskFile: File? = null

    /**
     * Creates the thumbs directory and its details file when absent, then either records the
     * current time for key or deletes every entry for key. Exceptions are logged and swallowed, so
     * callers never see a failure.
     */
    private fun addAndRemoveSnapCreatedTime(key: String, isAddToFile: Boolean) {
        // SnapCreationProcess rewrites the same details file through the same temp file, so both
        // take its lock.
        synchronized(SnapCreationProcess::class.java) {
        try {
            val diskFileDir = diskFileDir
            if (!diskFileDir.exists()) {
                diskFileDir.mkdirs()
            }
            val cacheFile = File(diskFileDir.absolutePath + File.separator + "details")
            if (!cacheFile.exists()) {
                cacheFile.createNewFile()
            }

            if (isAddToFile) {
                updateSnapCreatedDate(cacheFile, tempFilePath = diskFileDir.absolutePath, key = key)
            } else {
                removeSnapCreatedDetails(cacheFile, tempFilePath = diskFileDir.absolutePath, key = key)
            }
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }
        }
    }
    /**
     * Delegates to ImageCacheUtils.clearCache; the callers run it before a new snapshot is written
     * to the same path.
     */
    private fun clearImageFromCatch(path: String) {
        ImageCacheUtils.clearCache(path)
    }

    /**
     * Renders the note with the current list layout when viewMode is 501 and the current grid
     * layout for any other value, writes it to path, and returns the same bitmap to the caller.
     * Unlike createSnapForRemainingNote it touches neither the details file nor the image cache.
     */
    internal fun createBitmapFromNote(mNote: ZNote, viewMode: Int, path: String, isGroup: Boolean): Bitmap? {
        val style = if (viewMode == 501)
            snapshotUtil.currentListLayout
        else
            snapshotUtil.currentGridLayout
        val snapshot = snapshotUtil.getSnapshot(mNote, style, isGroup)
        saveSnapshot(
                mBitmap = snapshot,
                path = path,
                mNote = mNote
        )
        return snapshot
    }

    /**
     * Renders, saves and records the extra layouts for a note. Layouts chosen by the code: tablet
     * in viewMode 501 gets 4 and 6 in landscape, 3 and 6 in portrait; tablet in any other mode
     * gets 3 and 4; phone gets 0 for 501 and 2 otherwise. For each layout the order is render,
     * clear cached image, save, record time, so the recorded date is taken after the file is
     * written.
     */
    internal fun createSnapForRemainingNote(mNote: ZNote, viewMode: Int) {
        val mContext = NoteBookApplication.getContext()
        if (DisplayUtils.isTablet(mContext)) {
            val mOrientation = mContext.resources.configuration.orientation
            if (viewMode == 501) {
                if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    var snapBitmap = snapshotUtil.getSnapshot(mNote, 4, false)
                    var snapPath = snapshotUtil.getSnapshotPath(mNote, 4)
                    clearImageFromCatch(snapPath)
                    // The path is looked up again before each use; every lookup in a block passes
                    // the same note and layout.
                    snapPath = snapshotUtil.getSnapshotPath(mNote, 4)
                    saveSnapshot(
                            mBitmap = snapBitmap,
                            path = snapPath,
                            mNote = mNote
                    )
                    snapPath = snapshotUtil.getSnapshotPath(mNote, 4)
                    addAndRemoveSnapCreatedTime(snapPath, true)

                    snapBitmap = snapshotUtil.getSnapshot(mNote, 6, false)
                    snapPath = snapshotUtil.getSnapshotPath(mNote, 6)
                    clearImageFromCatch(snapPath)
                    snapPath = snapshotUtil.getSnapshotPath(mNote, 6)
                    saveSnapshot(
                            mBitmap = snapBitmap,
                            path = snapPath,
                            mNote = mNote
                    )
                    snapPath = snapshotUtil.getSnapshotPath(mNote, 6)
                    addAndRemoveSnapCreatedTime(snapPath, true)
                } else {
                    var snapBitmap = snapshotUtil.getSnapshot(mNote, 3, false)
                    var snapPath = snapshotUtil.getSnapshotPath(mNote, 3)
                    clearImageFromCatch(snapPath)
                    snapPath = snapshotUtil.getSnapshotPath(mNote, 3)
                    saveSnapshot(
                            mBitmap = snapBitmap,
                            path = snapPath,
                            mNote = mNote
                    )
                    snapPath = snapshotUtil.getSnapshotPath(mNote, 3)
                    addAndRemoveSnapCreatedTime(snapPath, true)

                    snapBitmap = snapshotUtil.getSnapshot(mNote, 6, false)
                    snapPath = snapshotUtil.getSnapshotPath(mNote, 6)
                    clearImageFromCatch(snapPath)
                    snapPath = snapshotUtil.getSnapshotPath(mNote, 6)
                    saveSnapshot(
                            mBitmap = snapBitmap,
                            path = snapPath,
                            mNote = mNote
                    )
                    snapPath = snapshotUtil.getSnapshotPath(mNote, 6)
                    addAndRemoveSnapCreatedTime(snapPath, true)
                }
            } else {
                var snapBitmap = snapshotUtil.getSnapshot(mNote, 3, false)
                var snapPath = snapshotUtil.getSnapshotPath(mNote, 3)
                clearImageFromCatch(snapPath)
                snapPath = snapshotUtil.getSnapshotPath(mNote, 3)
                saveSnapshot(
                        mBitmap = snapBitmap,
                        path = snapPath,
                        mNote = mNote
                )
                snapPath = snapshotUtil.getSnapshotPath(mNote, 3)
                addAndRemoveSnapCreatedTime(snapPath, true)

                snapBitmap = snapshotUtil.getSnapshot(mNote, 4, false)
                snapPath = snapshotUtil.getSnapshotPath(mNote, 4)
                clearImageFromCatch(snapPath)
                snapPath = snapshotUtil.getSnapshotPath(mNote, 4)
                saveSnapshot(
                        mBitmap = snapBitmap,
                        path = snapPath,
                        mNote = mNote
                )
                snapPath = snapshotUtil.getSnapshotPath(mNote, 4)
                addAndRemoveSnapCreatedTime(snapPath, true)
            }
        } else {
            // On a phone only one extra snapshot is made, so the details file gets one new or
            // updated entry per call.
            if (viewMode == 501) {
                var snapBitmap = snapshotUtil.getSnapshot(mNote, 0, false)
                val snapPath = snapshotUtil.getSnapshotPath(mNote, 0)
                clearImageFromCatch(snapPath)
                saveSnapshot(
                        mBitmap = snapBitmap,
                        path = snapshotUtil.getSnapshotPath(mNote, 0),
                        mNote = mNote
                )
                val snapCreatedPath = snapshotUtil.getSnapshotPath(mNote, 0)
                addAndRemoveSnapCreatedTime(snapCreatedPath, true)
            } else {
                var snapBitmap = snapshotUtil.getSnapshot(mNote, 2, false)
                val snapPath = snapshotUtil.getSnapshotPath(mNote, 2)
                clearImageFromCatch(snapPath)
                saveSnapshot(
                        mBitmap = snapBitmap,
                        path = snapshotUtil.getSnapshotPath(mNote, 2),
                        mNote = mNote
                )
                val snapCreatedPath = snapshotUtil.getSnapshotPath(mNote, 2)
                addAndRemoveSnapCreatedTime(snapCreatedPath, true)
            }
        }
    }

    /**
     * Refreshes group-related snapshots. On a phone in viewMode 501 the group snapshot comes from
     * generateSnapshotForGroup and the cached image for the group's layout-0 path is dropped. In
     * other modes each flagged note of the group gets a layout-2 snapshot rendered with isGroup
     * true, its cached image dropped and the file saved. None of these are recorded in the details
     * file.
     */
    internal fun createSnapForRemainingNoteGroup(mNoteGroup: ZNoteGroup, viewMode: Int) {
        var bitmap: Bitmap? = null
        try {
            val mContext = NoteBookApplication.getContext()
            if (DisplayUtils.isTablet(mContext)) {
                val mOrientation = mContext.resources.configuration.orientation
            } else {
                if (viewMode == 501) {
                    bitmap = snapshotUtil.generateSnapshotForGroup(mNoteGroup, null)
                    val snapPath = snapshotUtil.getSnapshotPath(mNoteGroup, 0)
                    clearImageFromCatch(snapPath)
                } else {
                    // A note is skipped unless isShouldInvalidateCache is set; the flag is not
                    // cleared here.
                    for (mNote in mNoteGroup.notes) {
                        if (mNote.isShouldInvalidateCache) {
                            bitmap = snapshotUtil.getSnapshot(mNote, 2, true)
                            val snapPath = snapshotUtil.getSnapshotPath(mNote, 2)
                            clearImageFromCatch(snapPath)
                            saveSnapshot(bitmap, snapshotUtil.getSnapshotPath(mNote, 2), mNote)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }
        // The bitmap last assigned is recycled after the try, even when an exception cut the work
        // short.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    /**
     * Chooses the parent for uniqueName. If the external cache directory exists, cachePath is
     * used: the external path when media is mounted or storage is not removable, otherwise the
     * internal cache. If it is null or missing, the internal cache is used. Example: with storage
     * unmounted and removable, both routes end in context.cacheDir.
     */
    @Throws
    private fun getDiskCacheDir(context: Context, uniqueName: String): File {
        val isMounted = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        val cachePath: String?
        if (isMounted || !isExternalStorageRemovable()) {
            val mi = getExternalCacheDir(context)
            cachePath = mi?.path
        } else {
            cachePath = context.cacheDir.path
        }
        val mi = getExternalCacheDir(context)
        return File((if (mi != null && File(mi.path).exists()) cachePath else context.cacheDir.path) + File.separator + uniqueName)
    }

    /**
     * Resolves the "thumbs" cache directory on first access and keeps it in mDiskFile; the
     * directory itself is created only by addAndRemoveSnapCreatedTime.
     */
    private val diskFileDir: File
        get() {
            if (mDiskFile == null) {
                val mContext = NoteBookApplication.getContext()
                mDiskFile = getDiskCacheDir(mContext, "thumbs")
            }
            return mDiskFile as File
        }

    /**
     * On Froyo and later returns externalCacheDir, which Android gives as null when shared storage
     * is unavailable; older versions fall back to the internal cache.
     */
    private fun getExternalCacheDir(context: Context): File? {
        if (NUtils.hasFroyo()) return context.externalCacheDir
        return context.cacheDir
    }

    /**
     * Created once per instance with the application context.
     */
    internal val snapshotUtil: SnapshotUtil
        get() {
            if (mSnapshotUtil == null) {
                mSnapshotUtil = SnapshotUtil(NoteBookApplication.getContext())
            }
            return mSnapshotUtil as SnapshotUtil
        }

    private fun getStorageUtil(): StorageUtils {
        if (mStorageUtils == null) {
            mStorageUtils = StorageUtils.getInstance()
        }
        return mStorageUtils as StorageUtils
    }

    internal fun getZNoteDataHelper(): ZNoteDataHelper {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        }
        return mZNoteDataHelper as ZNoteDataHelper
    }

    /**
     * Reports removable when the platform predates Gingerbread, which lacks
     * Environment.isExternalStorageRemovable; otherwise asks Environment.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private fun isExternalStorageRemovable(): Boolean {
        return !NUtils.hasGingerbread() || Environment.isExternalStorageRemovable()
    }

    /**
     * Copies every details line whose first "&" field differs from key into temp_details.txt, then
     * renames the copy over the details file, so all entries for key go, duplicates included.
     * FileWriter creates the temp file when it is absent.
     */
    private fun removeSnapCreatedDetails(inputFile: File, tempFilePath: String, key: String) {
        try {
            val tempFile = File(tempFilePath + File.separator + "temp_details.txt")
            val br = BufferedReader(FileReader(inputFile))
            val bw = BufferedWriter(FileWriter(tempFile))

            var line: String? = null
            br.use { while (br.readLine()?.apply {
                        line = this
                    } != null) {
                // An empty line splits to a single empty string that dropLastWhile removes, so
                // get(0) throws and the whole rewrite is abandoned and logged.
                val parts = line?.split("&".toRegex())?.dropLastWhile { it.isEmpty() }
                if (parts?.toTypedArray()?.get(0) != key) {
                    bw.write(line + "\n")
                }
            } }
            bw.close()

            // The filtered copy replaces the details file only through renameTo; the reader is
            // closed first but the rename result is not checked, so on failure the old file stays
            // as it was.
            tempFile.renameTo(inputFile)
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }
    }

    /**
     * Writes nothing when the bitmap is null or path is empty. Notes whose template type is
     * "note/image" are saved as JPEG at quality 80, every other note as PNG at 100;
     * zNoteTypeTemplate must be non-null, since !! throws otherwise.
     */
    private fun saveSnapshot(mBitmap: Bitmap?, path: String, mNote: ZNote) {
        if (mBitmap != null && !TextUtils.isEmpty(path)) {
            var imageCompressFormat = Bitmap.CompressFormat.PNG
            var imageCompressQuality = 100
            if (mNote.zNoteTypeTemplate!!.type == "note/image") {
                imageCompressFormat = Bitmap.CompressFormat.JPEG
                imageCompressQuality = 80
            }
            getStorageUtil().saveSnapshotToPath(mBitmap, path, imageCompressFormat, imageCompressQuality)
        }
    }

    /**
     * replaceSnap calls this on the main thread when isWidget is true.
     */
    internal fun sendWidgetBroadcast() {
        NoteBookActivity.updateWidget()
    }

    /**
     * Runs on an IO coroutine whatever the calling thread. For a note it renders the remaining
     * layouts, refreshes the note, clears its invalidate flag and looks up its group by
     * notegroupId, falling back to zNoteGroup.id. It refreshes that group's snapshots only when
     * the group holds more than one note. For a group the flag is cleared first and then its
     * snapshots are refreshed. Any other object type is ignored.
     */
    internal fun updateRemainingSnap(mObject: Any?) {
        GlobalScope.launch(Dispatchers.IO) {
            if (mObject is ZNote) {
                val note = mObject
                createSnapForRemainingNote(note,
                        NoteBookBaseApplication.getInstance().userPreferences.viewMode)
                getZNoteDataHelper().refreshNote(note)
                note.isShouldInvalidateCache = false
                val noteGroup = getZNoteDataHelper().getNoteGroupForId(
                        note.notegroupId?: note.zNoteGroup?.id)
                if (noteGroup?.notes != null && noteGroup.notes.size > 1)
                    createSnapForRemainingNoteGroup(noteGroup,
                            NoteBookBaseApplication.getInstance().userPreferences.viewMode)
            } else if (mObject is ZNoteGroup) {
                mObject.isShouldInvalidateCache = false
                createSnapForRemainingNoteGroup(mObject,
                        NoteBookBaseApplication.getInstance().userPreferences.viewMode)
            }
        }
    }

    // Each line of the details file is "<snapshot path>&<creation date>"
    private fun updateSnapCreatedDate(inputFile: File, tempFilePath: String, key: String) {
        // Copies the details file to temp_details.txt, replacing each line whose first field
        // equals key with key and the current Date(), and appends one when nothing matched. The
        // copy is then renamed over the original. Example: for key "a.png" and lines "b.png&X",
        // "a.png&Y", the result is "b.png&X" then "a.png&<now>"; with no match, "a.png&<now>" goes
        // at the end. Failures only print a stack trace.
        try {
            val tempFile = File(tempFilePath + File.separator + "temp_details.txt")
            if (!tempFile.exists())
                tempFile.createNewFile()

            val br = BufferedReader(FileReader(inputFile))
            val bw = BufferedWriter(FileWriter(tempFile))

            var isNewEntry = true

            var line: String? = null
            br.use { while (br.readLine()?.apply {
                        line = this
                    } != null) {
                val parts = line?.split("&".toRegex())?.dropLastWhile { it.isEmpty() }
                if (parts?.toTypedArray()?.get(0) == key) {
                    bw.write(key + "&" + Date() + "\n")
                    isNewEntry = false
                } else {
                    bw.write(line + "\n")
                }
            } }
            if (isNewEntry)
                bw.write(key + "&" + Date() + "\n")
            bw.close()

            tempFile.renameTo(inputFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Shows the snapshot at mPath through BitmapWorkerTaskTest. A null or empty path sets the
     * failure drawable at once, and a path already in PROCESSING_PATH returns without touching the
     * view. Otherwise the path is claimed and any Glide request on the view is cleared. The file
     * is decoded on IO, or the failure bitmap goes through GlideUtils.copyBitmapForDrawable when
     * the file is missing. The loader then starts on the main thread.
     */
    fun createNewSnap(mPath: String?, mImageView: ImageView, obj : Any, optionView : View?, viewMode : Int) {
        try {
            if (mPath.isNullOrEmpty()) {
                mImageView.setImageDrawable(FAILURE_DRAWABLE)
                return
            }
            // The list is handed to the loader as processingPath, so a path stays blocked here
            // until it is taken out of that list.
            if (PROCESSING_PATH.contains(mPath)) return

            PROCESSING_PATH.add(mPath)
            try {
                // Clearing first keeps a pending Glide load from later overwriting what the worker
                // sets on this view.
                Glide.with(mImageView).clear(mImageView)
            } catch (e: Exception) {
                NoteBookApplication.logException(e)
            }

            GlobalScope.launch(Dispatchers.IO) {
                // BitmapFactory.decodeFile returns null when the file cannot be decoded, so tmpBmp
                // can be null even for an existing file.
                val tmpBmp = if (File(mPath).exists()) BitmapFactory.decodeFile(mPath) else GlideUtils.copyBitmapForDrawable(FAILURE_DRAWABLE.bitmap)
                launch(Dispatchers.Main) {
                    val mSnapSupport  = NewSnapSupport().apply {
                        this.path = mPath
                        this.simpleDraweeView = mImageView
                        this.currentObject = obj
                        this.optionView = optionView
                        this.viewMode = viewMode
                        bitmap = tmpBmp
                        processingPath = PROCESSING_PATH
                    }
                    BitmapWorkerTaskTest(mSnapSupport).loadBitmap( NoteBookApplication.getContext(), mSnapSupport)
                }
            }
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }
    }

    /**
     * Decodes broken_image_black once per instance; createNewSnap uses the companion's
     * FAILURE_DRAWABLE instead.
     */
    fun getFailureDrawable(): BitmapDrawable {
        if (mFailureDrawable == null) {
            mFailureDrawable = BitmapDrawable(NoteBookApplication.getContext().resources, BitmapFactory.decodeResource(NoteBookApplication.getContext().resources, R.drawable.broken_image_black))
        }
        return mFailureDrawable as BitmapDrawable
    }

    /**
     * Computes viewSnapPath only when it is empty and stores it, with the layout, on the note: 500
     * picks the grid layout, any other mode the list layout. Example: a first call with 500 fixes
     * the grid path, and a later call with 501 still returns that grid path.
     */
    fun getPathFromNote(zNote: ZNote, mViewMode: Int): String {
        if (TextUtils.isEmpty(zNote.viewSnapPath)) {
            zNote.layout = if (mViewMode == 500)
                snapshotUtil.currentGridLayout
            else
                snapshotUtil.currentListLayout
            zNote.viewSnapPath = snapshotUtil.getSnapshotPath(zNote, zNote.layout)
        }
        return zNote.viewSnapPath
    }

    fun getPathFromNoteGroup(zNoteGroup: ZNoteGroup, mViewMode: Int): String? {
        val mFilterModel: FilterModel? = zNoteGroup.filterModel
        if (mFilterModel != null && mFilterModel.isApplied) {
            // The filter path is recomputed when empty or when isRefreshFilterSnap asks; layout is
            // set before getFilterSnapshotPath runs, with 500 meaning grid and any other mode
            // list.
            if (TextUtils.isEmpty(zNoteGroup.filterViewSnapPath) || zNoteGroup.isRefreshFilterSnap()) {
                zNoteGroup.layout = if (mViewMode == 500)
                    snapshotUtil.currentGridLayout
                else
                    snapshotUtil.currentListLayout
                zNoteGroup.filterViewSnapPath = snapshotUtil.getFilterSnapshotPath(zNoteGroup)
            }
            return zNoteGroup.filterViewSnapPath
        }

        // Without an applied filter the group follows the same rule as getPathFromNote: the stored
        // path is reused once set.
        if (TextUtils.isEmpty(zNoteGroup.viewSnapPath)) {
            val layout = if (mViewMode == 500)
                snapshotUtil.currentGridLayout
            else
                snapshotUtil.currentListLayout
            zNoteGroup.layout = layout
            zNoteGroup.viewSnapPath = snapshotUtil.getSnapshotPath(zNoteGroup, layout)
        }
        return zNoteGroup.viewSnapPath
    }

    /**
     * Returns true when the details file holds an entry for path whose date
     * DateUtils.shouldInvalidateCache judges stale against zNote.lastModifiedDate. A missing
     * details file, no entry for path or any exception gives false.
     */
    fun isUpdateSnap(zNote: ZNote, path: String): Boolean {
        try {
            val diskFileDir = diskFileDir
            val cacheFile = File(diskFileDir.absolutePath + File.separator + "details")
            if (!cacheFile.exists()) {
                return false
            }

            // mCurrentLine is kept between calls and re-read when empty or when it belongs to a
            // different path than the one passed.
            if (mCurrentLine.isNullOrEmpty() || mCurrentLine!!.split("&".toRegex())[0] != path) {
                // The scan stops at the first line whose first field is path, at end of file, or
                // at an empty line, whichever comes first; use closes the reader.
                BufferedReader(FileReader(cacheFile)).use { br ->
                mCurrentLine = br.readLine()
                while (!mCurrentLine.isNullOrEmpty() && mCurrentLine!!.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] != path) {
                    mCurrentLine = br.readLine()
                }
                }
            }

            if (!mCurrentLine.isNullOrEmpty()) {
                val parts = mCurrentLine!!.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // parts[1] needs a date after the "&"; an entry without one throws, is logged and
                // yields false.
                if (parts.isNotEmpty()) {
                    val convertedTimeStamp = DateUtils.formatDateForCache(parts[1])
                    return DateUtils.shouldInvalidateCache(zNote.lastModifiedDate, convertedTimeStamp)
                }
            }
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }
        return false
    }

    /**
     * Loads the right image for a proxy into its simpleDraweeView. The reload branch runs when
     * (isDirty and modelType is not 10) or the path is empty or the file is missing, since &&
     * binds before ||. Example: a dirty proxy of type 10 whose file exists skips reload and goes
     * to loadImage.
     */
    fun loadView(zViewProxyPojo: ZViewProxyPojo?, radius: Int) {
        if (zViewProxyPojo == null) {
            return
        }
        val path = NBUtil.getViewSnapPath(zViewProxyPojo)
        if (zViewProxyPojo.isDirty && zViewProxyPojo.modelType != 10
                || TextUtils.isEmpty(path) || !File(path).exists()) {
            // On reload, type 1 is looked up as a note and type 2 as a note group, each marked
            // dirty before loading; an id that finds nothing, or an unknown type, shows the
            // failure image.
            if (zViewProxyPojo.modelType == 1) {
                val mNote = getZNoteDataHelper().getNoteForId(zViewProxyPojo.modelId)
                if (mNote != null) {
                    mNote.setDirty(true)
                    ImageCacheUtils.loadGridNoteSnap(mNote, zViewProxyPojo.simpleDraweeView as ImageView)
                } else {
                    GlideUtils.setFailure(zViewProxyPojo.simpleDraweeView as ImageView)
                }
            } else if (zViewProxyPojo.modelType == 2) {
                val mNoteGroup = getZNoteDataHelper().getNoteGroupForId(zViewProxyPojo.modelId)
                if (mNoteGroup != null) {
                    mNoteGroup.setDirty(true)
                    mNoteGroup.setShowDummyGroupSnap(zViewProxyPojo.showDummyGroupSnap)
                    ImageCacheUtils.loadGridNoteGroup(mNoteGroup, zViewProxyPojo.simpleDraweeView, null)
                } else {
                    GlideUtils.setFailure(zViewProxyPojo.simpleDraweeView as ImageView)
                }
            } else if (zViewProxyPojo.modelType == TYPE_NOTEGROUP) {
                ImageCacheUtils.loadNotebookCovers(path, zViewProxyPojo.simpleDraweeView, radius)
            } else {
                GlideUtils.setFailure(zViewProxyPojo.simpleDraweeView as ImageView)
            }
            // isDirty is cleared after any reload attempt, failures included, so the next call
            // takes the direct branch unless the path is still empty or the file missing.
            zViewProxyPojo.isDirty = false
        } else if (zViewProxyPojo.modelType == 1 || zViewProxyPojo.modelType == 10
                || zViewProxyPojo.modelType == TYPE_NOTES) {
            ImageCacheUtils.loadImage(path, zViewProxyPojo.simpleDraweeView)
        } else if (zViewProxyPojo.modelType == TYPE_NOTEGROUP) {
            ImageCacheUtils.loadNotebookCovers(path, zViewProxyPojo.simpleDraweeView, radius)
        } else {
            GlideUtils.setFailure(zViewProxyPojo.simpleDraweeView as ImageView)
        }
    }

    /**
     * Same as replaceSnap(obj, false), so no widget refresh is sent.
     */
    fun replaceSnap(obj: Any) {
        replaceSnap(obj, false)
    }

    /**
     * Renders the current snapshot on IO: for a note at the path from getPathFromNote, for a group
     * through generateSnapshotForGroup; other types render nothing but still reach the main-thread
     * step. That step starts updateRemainingSnap, which returns to IO, then sends the widget
     * broadcast, so the broadcast does not wait for the remaining layouts.
     */
    fun replaceSnap(mObject: Any, isWidget: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            if (mObject is ZNote) {
                val note: ZNote = mObject
                val viewMode = NoteBookBaseApplication.getInstance().userPreferences.viewMode
                val path = getPathFromNote(note, viewMode)
                createBitmapFromNote(note, viewMode, path, false)
            } else if (mObject is ZNoteGroup) {
                snapshotUtil.generateSnapshotForGroup(mObject, null)
            }
            launch(Dispatchers.Main) {
                updateRemainingSnap(mObject)
                if (isWidget)
                    sendWidgetBroadcast()
            }
        }
    }

    companion object {
        /**
         * Matched against ZViewProxyPojo.modelType in loadView.
         */
        const val TYPE_NOTES = 2
        const val TYPE_NOTEGROUP = 3
        const val SNAP_EXTENSION = "png"
        /**
         * Decoded on first access and shared by all instances; createNewSnap shows it for empty
         * paths and reads its bitmap when the file is missing.
         */
        val FAILURE_DRAWABLE: BitmapDrawable by lazy { BitmapDrawable(NoteBookApplication.getContext().resources, BitmapFactory.decodeResource(NoteBookApplication.getContext().resources, R.drawable.broken_image_black)) }
        val PLACEHOLDER_DRAWABLE: BitmapDrawable by lazy { BitmapDrawable(NoteBookApplication.getContext().resources, BitmapFactory.decodeResource(NoteBookApplication.getContext().resources, R.drawable.placeholder)) }

        /**
         * Process-wide, unsynchronized list of paths with a createNewSnap load under way; contains
         * and add run on the caller's thread.
         */
        val PROCESSING_PATH = ArrayList<String>()
    }
}
