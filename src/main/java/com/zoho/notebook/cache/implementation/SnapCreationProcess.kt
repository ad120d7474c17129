/*
 * Renders note and note-group thumbnails through SnapshotUtil, writes them to disk through
 * StorageUtils, and keeps a "details" file that records when each snapshot path was last written.
 * createSnap serves one request described by a NewSnapSupport. updateRemainingSnap runs on a
 * background thread and regenerates the other layout variants of an invalidated note or group. For
 * a note, each variant's cache entry is cleared, the file is rewritten and its path is stamped in
 * the details file under a class-wide lock. revertInvalidateObjects clears the invalidate and
 * dirty flags and marks objects clean through ZNoteDataHelper, and every helper object is created
 * lazily on first use.
 */
package com.zoho.notebook.cache.implementation

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.glide.NewSnapSupport
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.utils.UserPreferences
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
import org.jetbrains.anko.doAsync

class SnapCreationProcess {

    /**
     * These fields stay null until the matching private getter first runs. After that the getter
     * reuses the cached instance.
     */
    var mSnapshotUtil: SnapshotUtil? = null
    var mZNoteDataHelper:ZNoteDataHelper? = null
    var mDiskFile:File? = null
    var mStorageUtils:StorageUtils? = null


    /**
     * Compared against NewSnapSupport.type in createSnap. Any other type value leaves the
     * support's bitmap unchanged.
     */
    val TYPE_NOTEGROUP = 3
    val TYPE_NOTES = 2

    /**
     * Returns null for a null support and otherwise the same instance, with its bitmap filled in.
     * In the note branch support.path must be non-null because of the !! that follows.
     */
    fun createSnap(support: NewSnapSupport?): NewSnapSupport? {
        support?.let {
            if (it.type == TYPE_NOTES) {
                val isGroup = it.currentObject is ZNoteGroup
                // For a group, only its first note is rendered, and isFromNoteGroup is passed as
                // true.
                val notes = if (isGroup) (it.currentObject as ZNoteGroup).notes[0] else it.currentObject as ZNote
                support.bitmap = createBitmapFromNote(notes, support.viewMode, support.path!!, isGroup)
            } else if (it.type == TYPE_NOTEGROUP) {
                // The group bitmap is only assigned to the support here. This branch writes
                // nothing to disk and stamps nothing in the details file.
                support.bitmap = getSnapshotUtil()?.generateSnapshotForGroup(it.currentObject as ZNoteGroup,null)
            }
        }
       return support
    }

    /**
     * Runs on an anko doAsync background thread. Objects that are neither ZNote nor ZNoteGroup are
     * ignored.
     */
    fun updateRemainingSnap(mObject: Any) {
        doAsync {
            if (mObject is ZNote) {
                mObject.let {
                    createSnapForRemainingNote(it, UserPreferences.getInstance().viewMode)
                    getZNoteDataHelper().refreshNote(it)
                    it.isShouldInvalidateCache = false
                    // Falls back to the attached group's id when notegroupId is null.
                    val groupId = it.notegroupId ?: it.zNoteGroup?.id
                    val noteGroup = getZNoteDataHelper().getNoteGroupForId(groupId)
                    noteGroup?.run {
                        // The owning group is regenerated only when it holds more than one note.
                        if (notes != null && notes.size > 1) {
                            createSnapForRemainingNoteGroup(noteGroup, UserPreferences.getInstance().viewMode)
                        }
                    }
                }
            } else if (mObject is ZNoteGroup) {
                mObject.let {
                    // The group's own flag is cleared before regeneration. The grid branch of
                    // createSnapForRemainingNoteGroup checks each note's flag instead.
                    mObject.isShouldInvalidateCache = false
                    createSnapForRemainingNoteGroup(mObject, UserPreferences.getInstance().viewMode)
                }
            }
        }
    }

    /**
     * A null or empty path returns at once. Otherwise the timestamp is written on a background
     * thread.
     */
    fun updateSnapCreatedTime(mPath: String) {
        if (TextUtils.isEmpty(mPath)) {
            return
        }
        doAsync {
            addAndRemoveSnapCreatedTime(mPath, true)
        }
    }

    fun revertInvalidateObjects(currentObject: Any) {
        if (currentObject is ZNote) {
            // A note with a positive structuredContentId keeps all of its flags as they are.
            if (currentObject.structuredContentId > 0) {
                return
            }
            currentObject.isShouldInvalidateCache = false
            // dirty is cleared in memory even when nothing is persisted, that is, for onboarding
            // notes and for trashed notes whose viewedFrom is not 4.
            if (currentObject.dirty != null && currentObject.dirty!!) {
                currentObject.dirty = false
                if (!currentObject.isOnboarding) {
                    if (currentObject.trashed!! && currentObject.viewedFrom != 4) {
                        return
                    }
                    getZNoteDataHelper().markNoteAsClean(currentObject)
                }
            }
        } else if (currentObject is ZNoteGroup) {
            getZNoteDataHelper().refreshNoteGroup(currentObject)
            currentObject.isShouldInvalidateCache = false
            if (currentObject.dirty != null && currentObject.dirty!!) {
                currentObject.dirty = false
                if (!currentObject.isOnboarding) {
                    getZNoteDataHelper().markNoteGroupAsClean(currentObject)
                }
            }
        } else if (currentObject is ZNotebook) {
            currentObject.isInvalidateCache = false
            if (currentObject.dirty != null && currentObject.dirty!!) {
                // A notebook's dirty flag is cleared and persisted only when its id is set and is
                // not -1. Otherwise it stays dirty.
                if (currentObject.id != null && currentObject.id != -1L) {
                    currentObject.dirty = false
                    getZNoteDataHelper().markNoteBookAsClean(currentObject)
                }
            }
        }
    }

    /**
     * Built with the application context the first time it is needed.
     */
    private fun getSnapshotUtil(): SnapshotUtil {
        if (mSnapshotUtil == null) {
            mSnapshotUtil = SnapshotUtil(NoteBookApplication.getContext())
        }
        return mSnapshotUtil!!
    }

    private fun getZNoteDataHelper():ZNoteDataHelper {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        }

        return mZNoteDataHelper!!
    }

    private fun getStorageUtil():StorageUtils {
        if (mStorageUtils == null) {
            mStorageUtils = StorageUtils.getInstance()
        }
        return mStorageUtils!!
    }

    /**
     * Uses SnapshotUtil's current list or grid layout value as the width argument, renders the
     * note, saves it to the given path and returns the bitmap. A null bitmap is returned unsaved,
     * because saveSnapshot skips null.
     */
    private fun createBitmapFromNote(notes:ZNote, viewMode:Int, path:String, isFromNoteGroup:Boolean):Bitmap? {
        // 501 is the list view mode
        val width = if (viewMode == 501)
            getSnapshotUtil()?.currentListLayout!!
        else
            getSnapshotUtil()?.currentGridLayout!!
        val snapshot = getSnapshotUtil()?.getSnapshot(notes, width, isFromNoteGroup)
        saveSnapshot(snapshot, path, notes)
        return snapshot
    }


    /**
     * Chooses which layout variants to rebuild. On a tablet in list mode that is 4 then 0 in
     * landscape and 3 then 0 otherwise. On a tablet in grid mode it is 3 then 4. A phone rebuilds
     * one variant, 0 for list and 2 for grid. Each variant runs the same four steps: render, clear
     * the cached image for its path, save, and stamp the path in the details file. For example, a
     * phone in grid mode touches only the path for 2.
     */
    private fun createSnapForRemainingNote(notes:ZNote, viewMode:Int) {
        notes.also {
            val context = NoteBookApplication.getContext()
            if(DisplayUtils.isTablet(context)){
                if (viewMode == 501) {
                    when {
                        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                            var snapshot = getSnapshotUtil()?.getSnapshot(notes, 4, false)
                            clearImageFromCatch(getSnapshotUtil()?.getSnapshotPath(notes, 4)!!)
                            saveSnapshot(snapshot, getSnapshotUtil()?.getSnapshotPath(notes, 4)!!, notes)
                            addAndRemoveSnapCreatedTime(getSnapshotUtil()?.getSnapshotPath(notes, 4)!!, true)

                            snapshot = getSnapshotUtil()?.getSnapshot(notes, 0, false)
                            clearImageFromCatch(getSnapshotUtil()?.getSnapshotPath(notes, 0)!!)
                            saveSnapshot(snapshot, getSnapshotUtil()?.getSnapshotPath(notes, 0)!!, notes)
                            addAndRemoveSnapCreatedTime(getSnapshotUtil()?.getSnapshotPath(notes, 0)!!, true)
                        }
                        else -> {
                            var snapshot = getSnapshotUtil()?.getSnapshot(notes, 3, false)
                            clearImageFromCatch(getSnapshotUtil()?.getSnapshotPath(notes, 3)!!)
                            saveSnapshot(snapshot, getSnapshotUtil()?.getSnapshotPath(notes, 3)!!, notes)
                            addAndRemoveSnapCreatedTime(getSnapshotUtil()?.getSnapshotPath(notes, 3)!!, true)

                            snapshot = getSnapshotUtil()?.getSnapshot(notes, 0, false)
                            clearImageFromCatch(getSnapshotUtil()?.getSnapshotPath(notes, 0)!!)
                            saveSnapshot(snapshot, getSnapshotUtil()?.getSnapshotPath(notes, 0)!!, notes)
                            addAndRemoveSnapCreatedTime(getSnapshotUtil()?.getSnapshotPath(notes, 0)!!, true)
                        }
                    }
                } else {
                    var snapshot = getSnapshotUtil()?.getSnapshot(notes, 3, false)
                    clearImageFromCatch(getSnapshotUtil()?.getSnapshotPath(notes, 3)!!)
                    saveSnapshot(snapshot, getSnapshotUtil()?.getSnapshotPath(notes, 3)!!, notes)
                    addAndRemoveSnapCreatedTime(getSnapshotUtil()?.getSnapshotPath(notes, 3)!!, true)

                    snapshot = getSnapshotUtil()?.getSnapshot(notes, 4, false)
                    clearImageFromCatch(getSnapshotUtil()?.getSnapshotPath(notes, 4)!!)
                    saveSnapshot(snapshot, getSnapshotUtil()?.getSnapshotPath(notes, 4)!!, notes)
                    addAndRemoveSnapCreatedTime(getSnapshotUtil()?.getSnapshotPath(notes, 4)!!, true)
                }
            }else{
                if (viewMode == 501) {
                    val snapshot = getSnapshotUtil()?.getSnapshot(notes, 0, false)
                    clearImageFromCatch(getSnapshotUtil()?.getSnapshotPath(notes, 0)!!)
                    saveSnapshot(snapshot, getSnapshotUtil()?.getSnapshotPath(notes, 0)!!, notes)
                    addAndRemoveSnapCreatedTime(getSnapshotUtil()?.getSnapshotPath(notes, 0)!!, true)
                } else {
                    val snapshot = getSnapshotUtil()?.getSnapshot(notes, 2, false)
                    clearImageFromCatch(getSnapshotUtil()?.getSnapshotPath(notes, 2)!!)
                    saveSnapshot(snapshot, getSnapshotUtil()?.getSnapshotPath(notes, 2)!!, notes)
                    addAndRemoveSnapCreatedTime(getSnapshotUtil()?.getSnapshotPath(notes, 2)!!, true)
                }
            }
        }
    }



    /**
     * Writes no details timestamps. Exceptions are printed and swallowed, so a failure part-way
     * leaves the earlier notes already saved.
     */
    private fun createSnapForRemainingNoteGroup(it:ZNoteGroup, viewMode:Int) {
        var bitmap:Bitmap? = null
        try {
            val context = NoteBookApplication.getContext()
            if(DisplayUtils.isTablet(context)){
                // Group snapshots are not regenerated on tablets
                when {
                    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                    }
                    else -> {
                    }
                }
            }else{
                if (viewMode == 501) {
                    // The list branch generates the group bitmap and clears the cache entry for
                    // its 0 path, but writes no file.
                    bitmap = getSnapshotUtil()?.generateSnapshotForGroup(it, null)
                    clearImageFromCatch(getSnapshotUtil()?.getSnapshotPath(it, 0)!!)
                } else {
                    it.notes.forEach {
                        // Only notes whose own invalidate flag is set are re-rendered with
                        // isFromNoteGroup true and saved at their 2 path.
                        if (it.isShouldInvalidateCache) {
                            bitmap = getSnapshotUtil()?.getSnapshot(it, 2, true)
                            clearImageFromCatch(getSnapshotUtil()?.getSnapshotPath(it, 2)!!)
                            saveSnapshot(bitmap, getSnapshotUtil()?.getSnapshotPath(it, 2)!!, it)
                        }
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Recycles the last bitmap assigned, once all saving has finished.
        bitmap?.recycle()
    }

    /**
     * Nothing is written when the bitmap is null or the path is null or empty.
     */
    private fun saveSnapshot(mBitmap: Bitmap?, path: String?, notes: ZNote) {
        if (null != mBitmap && !TextUtils.isEmpty(path)) {
            var format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
            var quality = 100
            // Notes whose template type is "note/image" are saved as JPEG at quality 80. All
            // others are saved as PNG at quality 100.
            if (notes.zNoteTypeTemplate!!.type == "note/image") {
                format = Bitmap.CompressFormat.JPEG
                quality = 80
            }
            getStorageUtil()?.saveSnapshotToPath(mBitmap, path!!, format, quality)
        }
    }

    /**
     * Makes sure the thumbs directory and its details file exist, then adds or refreshes the entry
     * (isForAdd true) or removes it. Any exception is printed and swallowed.
     */
    private fun addAndRemoveSnapCreatedTime(path: String, isForAdd: Boolean) {
        try {
            val fDetails = getDiskFileDir()
            if (!fDetails.exists()) {
                fDetails.mkdirs()
            }

            val detailsFile = File(fDetails.absolutePath + File.separator + "details")
            if (!detailsFile.exists()) {
                detailsFile.createNewFile()
            }
            if (isForAdd) {
                updateSnapCreatedDate(detailsFile, fDetails.absolutePath, path)
            } else {
                removeSnapCreatedDetails(detailsFile, fDetails.absolutePath, path)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Each details line has the form path&date. The method copies the file into temp_details.txt,
     * replaces the date of a matching entry or appends a new one, then renames the temp file over
     * the original. The lock is on the class object, so calls from any instance or background
     * thread never write the shared temp file at the same time.
     */
    private fun updateSnapCreatedDate(currentFile: File, path: String, newFile: String) {
        synchronized(SnapCreationProcess::class.java) {
        try {
            val newFileForTemp = File(path + File.separator + "temp_details.txt")
            if (!newFileForTemp.exists()) {
                newFileForTemp.createNewFile()
            }
            val br = BufferedReader(FileReader(currentFile))
            br.use {
            val bw = BufferedWriter(FileWriter(newFileForTemp))
            bw.use {
            var addNewEntry = true;
            var line :String? = br.readLine()
            while (line != null) {
                // process the line.
                val details = line.split("&".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                // Example: the file holds a.png&... and b.png&..., and the method is called with
                // b.png. The second line is rewritten with the current Date(), addNewEntry becomes
                // false and nothing is appended.
                if (details.isNotEmpty() && details[0] == newFile) {
                    addNewEntry = false;
                    bw.write(newFile + "&" + Date() + "\n")
                } else {
                    bw.write(line + "\n")
                }
                line = br.readLine()
            }
            if (addNewEntry) {
                bw.write(newFile + "&" + Date() + "\n")
            }
            // Closing flushes the buffered lines into the temp file before the rename below. A
            // second close from use has no further effect.
            bw.close()
            br.close()
            }
            }
            // Moves the rewritten temp file onto the details path.
            newFileForTemp.renameTo(currentFile)
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }
        }

    }

    /**
     * Copies every line except those whose first field equals the given path, then renames the
     * temp file over the details file. This method does not take the class lock.
     */
    private fun removeSnapCreatedDetails(currentFile: File, path: String, newFile: String) {
        try {
            val newFileForTemp = File(path + File.separator + "temp_details.txt")
            val br = BufferedReader(FileReader(currentFile))
            val bw = BufferedWriter(FileWriter(newFileForTemp))
            br.use {
            var line :String? = br.readLine()
            while (line != null) {
                // process the line.
                val details = line.split("&".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                if (details[0] == newFile) {
                } else {
                    bw.write(line + "\n")
                }
                line = br.readLine()
            }
            }
            bw.close()
            newFileForTemp.renameTo(currentFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Evicts the given path's entry from ImageCacheUtils, so it must run before the file at that
     * path is rewritten.
     */
    private fun clearImageFromCatch(snapShotPath: String) {
        ImageCacheUtils.Companion.clearCache(snapShotPath)
    }


    /**
     * The thumbs directory is resolved once per instance and then reused.
     */
    private fun getDiskFileDir(): File {
        if (null == mDiskFile) {
            val context = NoteBookApplication.getContext()
            mDiskFile = getDiskCacheDir(context, "thumbs")
        }
        return mDiskFile!!
    }

    /**
     * The external cache is used when media is mounted or storage is built in, and the internal
     * cache otherwise. If the external cache directory is missing or does not exist, the internal
     * cache is used instead.
     */
    private fun getDiskCacheDir(context: Context, uniqueName: String): File {
        // Check if media is mounted or storage is built-in, if so, try and use external cache dir
        // otherwise use internal cache dir
        val cachePath = (if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !isExternalStorageRemovable())) getExternalCacheDir(context)?.getPath() else context.getCacheDir().getPath()) ?: context.cacheDir.path
        // A null or missing external cache directory sends the result to internal cache/thumbs,
        // whatever cachePath holds. For example, with media mounted but externalCacheDir null, the
        // result is the internal directory.
        if (getExternalCacheDir(context)?.exists() != true) {
            return File(context.cacheDir.path + File.separator + uniqueName)
        }
        return File(cachePath + File.separator + uniqueName)
    }

    /**
     * On older platforms the path is built by hand as the external storage root plus
     * /Android/data/<package>/cache/. This File may not exist, and the existence check in
     * getDiskCacheDir handles that.
     */
    private fun getExternalCacheDir(context: Context): File? {
        if (NUtils.hasFroyo()) {
            return context.externalCacheDir
        }
        // Before Froyo we need to construct the external cache dir ourselves
        val cacheDir = "/Android/data/" + context.packageName + "/cache/"
        val root = Environment.getExternalStorageDirectory()
        return File(root.path + cacheDir)
    }

    private fun isExternalStorageRemovable(): Boolean {
        // Storage is treated as removable whenever hasGingerbread returns false.
        return !NUtils.hasGingerbread() || Environment.isExternalStorageRemovable()
    }
}
