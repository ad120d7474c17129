/*
 * Renders snapshot bitmaps of notes and note groups through SnapshotUtil, writes them to disk
 * through StorageUtils, and records when each snapshot path was written in a "details" file inside
 * a "thumbs" cache directory. createSnap fills a NewSnapSupport with a fresh bitmap, while
 * createSnapForRemainingNote regenerates the layouts a note needs for the device type, orientation
 * and view mode. Each of those layouts is rendered, its cached image is cleared, the file is
 * saved, and then the path's timestamp is recorded. updateRemainingSnap runs that work on the IO
 * dispatcher and follows it with the note's group, and revertInvalidateObjects then clears
 * invalidate and dirty flags. Helpers, the cache directory and the data helper are created on
 * first use and kept in nullable fields.
 */
package com.zoho.notebook.glide

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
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
import kotlinx.coroutines.withContext

class SnapCreationProcess {

    /**
     * These four caches are filled on first access by snapshotUtil, getStorageUtil,
     * getZNoteDataHelper and diskFileDir, and are never reset, so an instance keeps the first
     * values it obtained.
     */
    private var mSnapshotUtil : SnapshotUtil? = null
    private var mStorageUtils : StorageUtils? = null
    private var mZNoteDataHelper : ZNoteDataHelper? = null
    private var mDiskFile : File? = null

    /**
     * Makes sure the thumbs directory and its "details" file exist, then either writes the current
     * date for key (isAddToFile true) or drops key's entry (false). Any exception is printed and
     * swallowed, so callers never learn whether the record was written.
     */
    private fun addAndRemoveSnapCreatedTime(key : String, isAddToFile : Boolean) {
        try {
            if (!diskFileDir.exists()) {
                diskFileDir.mkdirs()
            }
            val detailsFile = File(diskFileDir.getAbsolutePath() + File.separator + "details")
            if (!detailsFile.exists()) {
                detailsFile.createNewFile()
            }
            if (isAddToFile) {
                updateSnapCreatedDate(detailsFile, diskFileDir.absolutePath, key)
            } else {
                removeSnapCreatedDetails(detailsFile, diskFileDir.absolutePath, key)
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    private fun clearImageFromCatch(path : String) {
        ImageCacheUtils.clearCache(path)
    }

    /**
     * A viewMode of 501 selects snapshotUtil.currentListLayout and any other value selects
     * currentGridLayout. The bitmap is saved to path and returned even when null; saveSnapshot
     * then writes nothing. Unlike createSnapForRemainingNote, no cache clearing or timestamp
     * happens here.
     */
    private fun createBitmapFromNote(mNote : ZNote, viewMode : Int, path : String, isGroup: Boolean) : Bitmap? {
        var viewMode1 = viewMode
        val bitmap: Bitmap?
        if (viewMode1 == 501) {
            viewMode1 = snapshotUtil.currentListLayout
            bitmap = snapshotUtil.getSnapshot(mNote, viewMode1, isGroup)
        } else {
            viewMode1 = snapshotUtil.currentGridLayout
            bitmap = snapshotUtil.getSnapshot(mNote, viewMode1, isGroup)
        }
        saveSnapshot(bitmap, path, mNote)
        return bitmap
    }

    /**
     * Picks layouts by device and mode. Tablet with 501: landscape gives layouts 4 and 0, any
     * other orientation gives 3 and 0. Tablet with another mode: 3 and 4 whatever the orientation.
     * Phone: 501 gives 0, otherwise 2. Every layout runs the same four steps, with isGroup false.
     */
    fun createSnapForRemainingNote(mNote : ZNote, viewMode: Int) {
        val context = NoteBookApplication.getContext()
        if (DisplayUtils.isTablet(context)) {
            val orientation = context.getResources().getConfiguration().orientation
            if (viewMode == 501) {
                var path: String
                var bitmap: Bitmap?
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The cache entry for the path is cleared before the new file is saved, so a
                    // stale cached image is not served after the write. The timestamp is recorded
                    // only after the save.
                    bitmap = snapshotUtil.getSnapshot(mNote, 4, false)
                    path = snapshotUtil.getSnapshotPath(mNote, 4)
                    clearImageFromCatch(path)
                    path = snapshotUtil.getSnapshotPath(mNote, 4)
                    saveSnapshot(bitmap, path, mNote)
                    path = snapshotUtil.getSnapshotPath(mNote, 4)
                    addAndRemoveSnapCreatedTime(path, true)
                    bitmap = snapshotUtil.getSnapshot(mNote, 0, false)
                    path = snapshotUtil.getSnapshotPath(mNote, 0)
                    clearImageFromCatch(path)
                    path = snapshotUtil.getSnapshotPath(mNote, 0)
                    saveSnapshot(bitmap, path, mNote)
                    path = snapshotUtil.getSnapshotPath(mNote, 0)
                    addAndRemoveSnapCreatedTime(path, true)
                } else {
                    bitmap = snapshotUtil.getSnapshot(mNote, 3, false)
                    path = snapshotUtil.getSnapshotPath(mNote, 3)
                    clearImageFromCatch(path)
                    path = snapshotUtil.getSnapshotPath(mNote, 3)
                    saveSnapshot(bitmap, path, mNote)
                    path = snapshotUtil.getSnapshotPath(mNote, 3)
                    addAndRemoveSnapCreatedTime(path, true)
                    bitmap = snapshotUtil.getSnapshot(mNote, 0, false)
                    path = snapshotUtil.getSnapshotPath(mNote, 0)
                    clearImageFromCatch(path)
                    path = snapshotUtil.getSnapshotPath(mNote, 0)
                    saveSnapshot(bitmap, path, mNote)
                    path = snapshotUtil.getSnapshotPath(mNote, 0)
                    addAndRemoveSnapCreatedTime(path, true)
                }
            } else {
                val bitmap = snapshotUtil.getSnapshot(mNote, 3, false)
                var path = snapshotUtil.getSnapshotPath(mNote, 3)
                clearImageFromCatch(path)
                path = snapshotUtil.getSnapshotPath(mNote, 3)
                saveSnapshot(bitmap, path, mNote)
                path = snapshotUtil.getSnapshotPath(mNote, 3)
                addAndRemoveSnapCreatedTime(path, true)
                val bitmap1 = snapshotUtil.getSnapshot(mNote, 4, false)
                var path1 = snapshotUtil.getSnapshotPath(mNote, 4)
                clearImageFromCatch(path1)
                path1 = snapshotUtil.getSnapshotPath(mNote, 4)
                saveSnapshot(bitmap1, path1, mNote)
                path1 = snapshotUtil.getSnapshotPath(mNote, 4)
                addAndRemoveSnapCreatedTime(path1, true)
            }
        } else {
            var path: String
            var bitmap: Bitmap?
            if (viewMode == 501) {
                bitmap = snapshotUtil.getSnapshot(mNote, 0, false)
                path = snapshotUtil.getSnapshotPath(mNote, 0)
                clearImageFromCatch(path)
                path = snapshotUtil.getSnapshotPath(mNote, 0)
                saveSnapshot(bitmap, path, mNote)
                path = snapshotUtil.getSnapshotPath(mNote, 0)
                addAndRemoveSnapCreatedTime(path, true)
            } else {
                bitmap = snapshotUtil.getSnapshot(mNote, 2, false)
                path = snapshotUtil.getSnapshotPath(mNote, 2)
                clearImageFromCatch(path)
                path = snapshotUtil.getSnapshotPath(mNote, 2)
                saveSnapshot(bitmap, path, mNote)
                path = snapshotUtil.getSnapshotPath(mNote, 2)
                addAndRemoveSnapCreatedTime(path, true)
            }
        }
    }

    /**
     * Only the non-tablet branch produces snapshots. With 501 the whole group is rendered by
     * generateSnapshotForGroup and the layout-0 group path is cleared from the image cache.
     * Otherwise each member note flagged isShouldInvalidateCache is re-rendered at layout 2 with
     * isGroup true and saved; unflagged notes are skipped.
     */
    fun createSnapForRemainingNoteGroup(mNoteGroup : ZNoteGroup, viewMode: Int) {
        var mBitmap : Bitmap? = null
        try {
            val context = NoteBookApplication.getContext()
            if (DisplayUtils.isTablet(context)) {
                val orientation = context.getResources().getConfiguration().orientation
            } else {
                if (viewMode == 501) {
                    mBitmap = snapshotUtil.generateSnapshotForGroup(mNoteGroup, null)
                    val path = snapshotUtil.getSnapshotPath(mNoteGroup, 0)
                    clearImageFromCatch(path)
                } else {
                    var path: String
                    for (mNote in mNoteGroup.notes) {
                        if (mNote.isShouldInvalidateCache) {
                            mBitmap = snapshotUtil.getSnapshot(mNote, 2, true)
                            path = snapshotUtil.getSnapshotPath(mNote, 2)
                            clearImageFromCatch(path)
                            path = snapshotUtil.getSnapshotPath(mNote, 2)
                            saveSnapshot(mBitmap, path, mNote)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        // mBitmap holds only the bitmap assigned last, and it is recycled here even if an
        // exception ended the try early; the isRecycled check avoids recycling it again.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle()
        }
    }

    /**
     * The external cache is chosen when storage is mounted or not removable and an external cache
     * dir exists. For example, unmounted removable storage falls back to context.getCacheDir().
     * The result is cachePath plus uniqueName, such as ".../cache/thumbs".
     */
    private fun getDiskCacheDir(context: Context, uniqueName: String): File {
        var cachePath: String?
        if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !isExternalStorageRemovable()) && getExternalCacheDir(context) != null) {
            cachePath = getExternalCacheDir(context)!!.getPath()
        } else {
            cachePath = context.getCacheDir().getPath()
        }
        // Fall back to the internal cache when the external cache dir is missing
        if (getExternalCacheDir(context) == null || !File(getExternalCacheDir(context)!!.getPath()).exists()) {
            cachePath = context.getCacheDir().getPath()
        }
        return File(cachePath + File.separator + uniqueName)
    }

    /**
     * Computed once per instance; later changes in storage state do not move the directory.
     */
    private val diskFileDir : File
        get() {
            if (mDiskFile == null) {
                val context = NoteBookApplication.getContext()
                mDiskFile = getDiskCacheDir(context, "thumbs")
            }
            return mDiskFile!!
        }

    /**
     * When NUtils.hasFroyo() is true this returns context.getExternalCacheDir(), which can be
     * null; callers check for that before using the path.
     */
    private fun getExternalCacheDir(context: Context): File? {
        if (NUtils.hasFroyo()) {
            return context.getExternalCacheDir()
        }
        return context.getCacheDir()
    }

    private val snapshotUtil : SnapshotUtil
        get() {
            if (mSnapshotUtil == null) {
                mSnapshotUtil = SnapshotUtil(NoteBookApplication.getContext())
            }
            return mSnapshotUtil!!
        }

    private fun getStorageUtil() : StorageUtils {
        if (mStorageUtils == null) {
            mStorageUtils = StorageUtils.getInstance()
        }
        return mStorageUtils!!
    }

    fun getZNoteDataHelper() : ZNoteDataHelper {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        }
        return mZNoteDataHelper!!
    }

    /**
     * True when NUtils.hasGingerbread() is false, or when the platform reports removable external
     * storage.
     */
    private fun isExternalStorageRemovable(): Boolean {
        return !NUtils.hasGingerbread() || Environment.isExternalStorageRemovable()
    }

    /**
     * Copies every line whose text before the first "&" differs from key into temp_details.txt,
     * then renames that file over inputFile. For example, lines "a&d1" and "b&d2" with key "a"
     * leave only "b&d2".
     */
    private fun removeSnapCreatedDetails(inputFile: File, tempFilePath : String, key: String) {
        try {
            val tempFile = File(tempFilePath + File.separator + "temp_details.txt")
            val br = BufferedReader(FileReader(inputFile))
            val bw = BufferedWriter(FileWriter(tempFile))
            var line: String?
            br.use { while ((br.readLine()).also { line = it } != null) {
                val splitArray = line!!.split(("&").toRegex()).dropLastWhile { it.isEmpty() }
                if (splitArray.toTypedArray()[0] != key) {
                    bw.write(line + "\n")
                }
            } }
            bw.close()
            tempFile.renameTo(inputFile)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A null bitmap or empty path writes nothing. Notes whose template type is "note/image" are
     * saved as JPEG at quality 80, and all others as PNG at quality 100.
     */
    private fun saveSnapshot(bitmap : Bitmap?, path : String, mNote: ZNote) {
        if (bitmap != null && !TextUtils.isEmpty(path)) {
            var compressFormat = Bitmap.CompressFormat.PNG
            var compressQuality = 100

            if (mNote.zNoteTypeTemplate.type == "note/image") {
                compressFormat = Bitmap.CompressFormat.JPEG
                compressQuality = 80
            }
            getStorageUtil().saveSnapshotToPath(bitmap, path, compressFormat, compressQuality)
        }
    }

    // Each line of the details file is "key&date"; the entry for key gets the current date
    private fun updateSnapCreatedDate(inputFile: File, tempFilePath : String, key: String) {
        // The lock is the class object, not this instance, so writers from every
        // SnapCreationProcess instance are serialized over the same temp file.
        synchronized(SnapCreationProcess::class.java) {
        try {
            val tempFile = File(tempFilePath + File.separator + "temp_details.txt")
            var keyAbsent = true
            if (!tempFile.exists()) {
                tempFile.createNewFile()
            }
            val br = BufferedReader(FileReader(inputFile))
            br.use {
            val bw = BufferedWriter(FileWriter(tempFile))
            bw.use {
            var line: String?
            while ((br.readLine()).also { line = it } != null) {
                val splitArray = line!!.split(("&").toRegex()).dropLastWhile { it.isEmpty() }
                // Example: with key "/t/a.png", the line "/t/a.png&<old date>" is rewritten with
                // Date()'s current string, and every other line is copied unchanged. If no line
                // matched, the entry is appended after the loop.
                if (splitArray.isNotEmpty() && splitArray.toTypedArray()[0] == key) {
                    bw.write(key + "&" + Date() + "\n")
                    keyAbsent = false
                } else {
                    bw.write(line + "\n")
                }
            }
            if (keyAbsent) {
                bw.write(key + "&" + Date() + "\n")
            }
            bw.close()
            br.close()
            }
            }
            // The rename runs after both streams are closed, so the temp file is complete when it
            // replaces the details file.
            tempFile.renameTo(inputFile)
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }
        }
    }

    /**
     * A null snapSupport is returned untouched. currentObject must be a ZNote or a ZNoteGroup, and
     * for a ZNote the path must be non-null because of the !! operator. A group bitmap is only
     * generated here, not saved.
     */
    fun createSnap(snapSupport: NewSnapSupport?) : NewSnapSupport? {
        snapSupport?.let {
            if (it.currentObject is ZNote) {
                snapSupport.bitmap = createBitmapFromNote(it.currentObject as ZNote, it.viewMode, it.path!!, false)
            } else {
                snapSupport.bitmap = snapshotUtil.generateSnapshotForGroup(it.currentObject as ZNoteGroup, it.viewMode, null)
            }
        }
        return snapSupport
    }

    /**
     * A note with structuredContentId above 0 is left as is. Otherwise the invalidate flag is
     * cleared, and a dirty note is marked clean in the store unless it is onboarding or trashed
     * with viewedFrom other than 4. For example, a trashed note with viewedFrom 4 is persisted as
     * clean, and one with viewedFrom 2 only has its in-memory flag reset.
     */
    fun revertInvalidateObjects(currentObject: Any?) {
        if (currentObject is ZNote) {
            val mNote = currentObject
            if (mNote.structuredContentId > 0) {
                return
            }
            mNote.setShouldInvalidateCache(false)
            if (mNote.dirty != null && mNote.dirty) {
                mNote.dirty = false
                if (!mNote.isOnboarding && !(mNote.trashed && mNote.viewedFrom != 4)) {
                    getZNoteDataHelper().markNoteAsClean(mNote)
                }
            }
        } else if (currentObject is ZNoteGroup) {
            val mNoteGroup = currentObject
            // The group is refreshed through the data helper before its flags are cleared.
            // Onboarding groups have their dirty flag reset in memory only.
            getZNoteDataHelper().refreshNoteGroup(mNoteGroup)
            mNoteGroup.setShouldInvalidateCache(false)
            if (mNoteGroup.dirty != null && mNoteGroup.dirty) {
                mNoteGroup.dirty = false
                if (!mNoteGroup.isOnboarding) {
                    getZNoteDataHelper().markNoteGroupAsClean(mNoteGroup)
                }
            }
        } else if (currentObject is ZNotebook) {
            val mNotebook = currentObject
            mNotebook.setInvalidateCache(false)
            // A notebook is persisted as clean only when its id is non-null and not -1. Its
            // in-memory dirty flag is also reset only under that condition.
            if (mNotebook.dirty != null && mNotebook.dirty && mNotebook.id != null && mNotebook.id != -1L) {
                mNotebook.dirty = false
                getZNoteDataHelper().markNoteBookAsClean(mNotebook)
            }
        }
    }

    /**
     * Suspends the caller while the work runs on Dispatchers.IO, using the user's current view
     * mode. For a note, the stored copy is refreshed only if a note with its id still exists. The
     * group is then looked up by notegroupId, falling back to zNoteGroup?.id, and it is rebuilt
     * only with more than one note, so a single-note group is skipped. Objects of other types do
     * nothing.
     */
    suspend fun updateRemainingSnap(mObject : Any?) = withContext(Dispatchers.IO) {
        if (mObject is ZNote) {
            createSnapForRemainingNote(mObject, NoteBookBaseApplication.getInstance().userPreferences.viewMode)
            if (getZNoteDataHelper().getNoteForId(mObject.id) != null) {
                getZNoteDataHelper().refreshNote(mObject)
            }
            mObject.setShouldInvalidateCache(false)
            val zNoteGroup = getZNoteDataHelper().getNoteGroupForId(mObject.notegroupId ?: mObject.zNoteGroup?.id)
            if (zNoteGroup != null && zNoteGroup.notes != null && zNoteGroup.notes.size > 1) {
                createSnapForRemainingNoteGroup(zNoteGroup, NoteBookBaseApplication.getInstance().userPreferences.viewMode)
            }
        } else if (mObject is ZNoteGroup) {
            // This clears the group's own flag. createSnapForRemainingNoteGroup reads the member
            // notes' flags, not this one.
            mObject.setShouldInvalidateCache(false)
            createSnapForRemainingNoteGroup(mObject, NoteBookBaseApplication.getInstance().userPreferences.viewMode)
        }
    }

    /**
     * An empty path returns at once without recording anything.
     */
    fun updateSnapCreatedTime(mPath : String) {
        if (TextUtils.isEmpty(mPath)) {
            return
        }
        // The timestamp write runs on an IO coroutine and returns immediately. Concurrent calls
        // share temp_details.txt, so updateSnapCreatedDate runs them one at a time.
        GlobalScope.launch(Dispatchers.IO) {
            addAndRemoveSnapCreatedTime(mPath, true)
        }
    }

}
