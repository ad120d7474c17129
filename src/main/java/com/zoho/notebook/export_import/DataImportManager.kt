/*
 * Imports an exported archive of notebooks: the picked file is copied into the cache, decompressed
 * (without a password first, then with the saved export password or one the user types), and the
 * extracted folder tree is walked depth-first. A folder holding meta.json becomes a notebook or
 * note group in the database, .znote files are imported as notes into the notebook and group of
 * the nearest such folder above them, and nested .zip files are decompressed and walked on their
 * own. The companion object holds state that every import shares: expected and processed counters
 * and the list of parsed meta files, which importZip resets when it starts. Work runs in IO
 * coroutines, and progress, dialogs and toasts are posted to the main thread.
 */
package com.zoho.notebook.export_import

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import com.google.gson.Gson
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.dialog.PasswordAlertDialog
import com.zoho.notebook.export_import.model.ExportImportBase
import com.zoho.notebook.export_import.model.ImporterParcel
import com.zoho.notebook.export_import.model.Notebook
import com.zoho.notebook.export_import.model.Notegroup
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CompressUtil
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.utils.filecard.FileCardSupportUtils
import com.zoho.notebook.utils.filecard.FileCardUtils

import java.io.File
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DataImportManager {

    /**
     * Callbacks the import reports to. showProgress is called when work starts, hideProgress
     * before a password dialog or a result toast, and onComplete only after a decompression
     * succeeded and its tree was processed.
     */
    interface ProgressListener {
        fun showProgress()
        fun hideProgress()
        fun onComplete()
    }

    companion object {
        /**
         * Expected number of notes, counted by countFile before the walk. Each .znote and each
         * .zip path adds one; a nested zip that decompresses has its one replaced by the count of
         * what it contains.
         */
        var noteCount = 0
        /**
         * Number of meta.json paths seen by countFile.
         */
        var notebookAndGroupCount = 0

        /**
         * Notes that ZNELEngine.importNote reported as imported. showToast compares this with
         * noteCount.
         */
        var pNoteCount = 0
        /**
         * Number of meta.json files actually parsed during the walk.
         */
        var pNotebookAndGroupCount = 0
        /**
         * Absolute paths of meta.json files already parsed. The walk checks this so the same
         * folder never creates its notebook or group twice. It is reset at the start of importZip.
         */
        var processedMetaFileList: MutableList<String> = mutableListOf()

        /**
         * Recursively adds to the expected counters. The test is a case-sensitive substring match
         * on the whole absolute path, checked in the order .znote, .zip, meta.json, so a path
         * counts under the first match only. For example, "out/a/n1.znote" adds one to noteCount.
         */
        private fun countFile(path: String) {

            // A missing path leaves the counters unchanged.
            if (!File(path).exists()) {
                return
            }

            if (File(path).isDirectory) {
                for (file in File(path).listFiles()!!) {
                    val filePath = file.absolutePath
                    countFile(filePath)
                }
            } else {
                val filePath = File(path).absolutePath
                if (filePath.contains(".znote")) {
                    noteCount++
                } else if (filePath.contains(".zip")) {
                    noteCount++
                } else if (filePath.contains("meta.json")) {
                    notebookAndGroupCount++
                }
            }
        }

        /**
         * Tries to open a nested archive with an empty password and returns its extracted path.
         * outPutPath is only set if deCompress calls onSuccess before it returns. When the archive
         * needs a password, promptPassword starts passwordCheckForZip, which handles that archive
         * in its own coroutine, and this method returns null so the caller skips it.
         */
        private fun decompressZipFile(zipPath: String, activity : Activity, progressListener: ProgressListener): String? {
            var outPutPath: String? = null
            var wrongPassword = false
            CompressUtil.deCompress(zipPath, "", object : CompressUtil.CompressUtilListener {
                override fun onSuccess(path: String) {
                    outPutPath = path
                }

                override fun onWrongPassword() {
                    wrongPassword = true
                    // The walk runs on an IO coroutine, so the toast is posted to the UI thread.
                    activity.runOnUiThread {
                        Toast.makeText(activity, R.string.wrong_password, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun promptPassword() {
                    passwordCheckForZip(activity, zipPath, progressListener)
                }
            })
            // A wrong password wins even if a success path was also reported.
            return when {
                wrongPassword -> null
                else -> outPutPath
            }
        }

        /**
         * Compares canonical paths, so ".." segments and symbolic links are resolved before the
         * prefix test. Appending the separator keeps "/x/bc" from passing for base "/x/b"; a file
         * equal to the base itself returns false.
         */
        private fun isInsideDir(base: File, file: File): Boolean {
            val basePath = base.canonicalPath + File.separator
            return file.canonicalPath.startsWith(basePath)
        }

        /**
         * Reads a meta.json and creates the item it describes, matching data_type without regard
         * to case. NOTEBOOK creates a notebook and returns (notebookId, null), so content below it
         * attaches to that notebook with no group. NOTEGROUP creates a group under the incoming
         * notebook and group and returns (notebookId, newGroupId). Any other or missing type
         * returns the incoming parcel unchanged.
         */
        private fun parseMetaFile(metaFile: File, importerParcel: ImporterParcel): ImporterParcel {
            var result = importerParcel
            val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
            val metaJson = StorageUtils.getInstance().readJSONFile(metaFile.absolutePath)
            // The JSON is parsed once as the base model to read the type, then again as the
            // specific model.
            val exportImportBase = Gson().fromJson(metaJson, ExportImportBase::class.java)

            when (exportImportBase?.data_type?.uppercase()) {
                "NOTEBOOK" -> {
                    Log.d("DataImportManager", "Notebook Import")
                    val notebook = Gson().fromJson(metaJson, Notebook::class.java)

                    val notebookId: Long
                    // A cover already stored under the same remote id is reused instead of being
                    // copied again.
                    val dbCover = helper.getNoteBookCoverForRemoteId(notebook.cover.cover_id)
                    val cover: ZCover
                    val coverId: Long
                    // For a new cover, the image named by cover_id is copied from the meta.json
                    // folder into the app's covers folder, but only if that path resolves inside
                    // the folder; otherwise the cover is saved without a path or preview.
                    if (dbCover == null) {
                        cover = ZCover()
                        cover.name = StorageUtils.getFileName()
                        // The stock flag is the inverse of the exported private flag.
                        cover.stock = !notebook.cover.`is_private`
                        cover.constructiveSyncStatus = 2
                        metaFile.parentFile?.let {
                            val sourcePath = it.absolutePath + File.separator + notebook.cover.cover_id
                            if (isInsideDir(it, File(sourcePath))) {
                                val path = StorageUtils.getInstance().getStoragePath() + File.separator + "covers" + File.separator + cover.getName()
                                StorageUtils.copyFile(sourcePath, path)
                                cover.path = path
                                cover.previewPath = StorageUtils.getInstance().prepareCoverPreview(path, cover.getName(), "jpeg")
                            }
                        }
                        coverId = helper.saveCover(cover)
                    } else {
                        cover = dbCover
                        coverId = cover.id.toLong()
                    }

                    val nbook = ZNotebook()
                    // The stored name is a generated file name; the exported name goes into title.
                    nbook.name = StorageUtils.getFileName()
                    // A missing or empty date falls back to the current time; the same holds for
                    // the modified date and for groups below.
                    if (notebook.created_date.isNullOrEmpty()) {
                        nbook.createdDate = Date()
                    } else {
                        nbook.createdDate = DateUtils.convertRemoteDateStringToDate(notebook.created_date)
                    }

                    if (notebook.modified_date.isNullOrEmpty()) {
                        nbook.lastModifiedDate = Date()
                    } else {
                        nbook.lastModifiedDate = DateUtils.convertRemoteDateStringToDate(notebook.modified_date)
                    }
                    nbook.title = notebook.name
                    nbook.city = notebook.location
                    // Coordinates are stored as strings, and only when present in the export.
                    if (notebook.latitude != null) nbook.latitude = notebook.latitude.toString()
                    if (notebook.longitude != null) nbook.longitude = notebook.longitude.toString()
                    nbook.locked = notebook.`is_locked`
                    nbook.coverId = coverId
                    notebookId = helper.saveNoteBook(nbook)
                    result = ImporterParcel(notebookId, null)
                    NoteBookApplication.getInstance().appDataHelper.saveCopiedData(2, notebook.notebook_id)
                }
                "NOTEGROUP" -> {
                    Log.d("DataImportManager", "Notegroup Import")
                    val notegroup = Gson().fromJson(metaJson, Notegroup::class.java)
                    val noteGroup = ZNoteGroup()

                    if (notegroup.created_date.isNullOrEmpty()) {
                        noteGroup.createdDate = Date()
                    } else {
                        noteGroup.createdDate = DateUtils.convertRemoteDateStringToDate(notegroup.created_date)
                    }

                    if (notegroup.modified_date.isNullOrEmpty()) {
                        noteGroup.lastModifiedDate = Date()
                    } else {
                        noteGroup.lastModifiedDate = DateUtils.convertRemoteDateStringToDate(notegroup.modified_date)
                    }

                    noteGroup.title = notegroup.name
                    noteGroup.createdBy = 1
                    // The parent comes from the enclosing folder's parcel, so group folders nested
                    // inside group folders stay nested.
                    noteGroup.parentId = importerParcel.notgroupId
                    noteGroup.notebookId = importerParcel.notebookId

                    val noteGroupId = helper.saveNoteGroup(noteGroup)
                    result = ImporterParcel(importerParcel.notebookId, noteGroupId)
                    NoteBookApplication.getInstance().appDataHelper.saveCopiedData(2, notegroup.notegroup_id)
                }
            }
            return result
        }

        /**
         * Decompresses a password-protected archive. With no saved export password, the password
         * dialog is shown on the main thread; otherwise the saved one is tried, and a wrong
         * password falls back to the dialog. On success the tree is processed on IO, then the
         * result toast, hideProgress and onComplete run on the main thread in that order.
         */
        internal fun passwordCheckForZip(activity : Activity, filePath: String, progressListener: ProgressListener) {
            progressListener.showProgress()
            GlobalScope.launch(Dispatchers.IO) {
                if (TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.exportPassword)) {
                    launch(Dispatchers.Main) {
                        progressListener.hideProgress()
                        presentPasswordDialog(activity, filePath, progressListener)
                    }
                } else if (!TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.exportPassword)) {
                    CompressUtil.deCompress(filePath, NoteBookBaseApplication.getInstance().userPreferences.exportPassword, object : CompressUtil.CompressUtilListener {

                        override fun onSuccess(path: String) {
                            launch(Dispatchers.IO) {
                                processPath(path, activity, progressListener)
                                launch(Dispatchers.Main) {
                                    showToast(activity)
                                    progressListener.hideProgress()
                                    progressListener.onComplete()
                                }
                            }
                        }

                        override fun onWrongPassword() {
                            launch(Dispatchers.Main) {
                                progressListener.hideProgress()
                                presentPasswordDialog(activity, filePath, progressListener)
                            }
                        }

                        override fun promptPassword() {}
                    })
                } else {
                    launch(Dispatchers.Main) {
                        Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_LONG).show()
                    }
                }

            }

        }

        /**
         * Shows a dialog and retries the archive with the password the user enters. A wrong
         * password only shows a toast and does not reopen the dialog. Both callers hide progress
         * before calling this, so a cancel leaves no spinner and no onComplete.
         */
        internal fun presentPasswordDialog(context: Activity, filePath: String, progressListener: ProgressListener) {
            PasswordAlertDialog(context, object : PasswordAlertDialog.PasswordAlertDialogListener {
                override fun onSetPasswordClick(password: String) {
                    progressListener.showProgress()
                    GlobalScope.launch(Dispatchers.IO) {
                        CompressUtil.deCompress(filePath, password, object : CompressUtil.CompressUtilListener {
                            override fun onSuccess(path: String) {
                                launch(Dispatchers.IO) {
                                    processPath(path, context, progressListener)
                                    launch(Dispatchers.Main) {
                                        progressListener.hideProgress()
                                        showToast(context)
                                        progressListener.onComplete()
                                    }
                                }
                            }

                            override fun onWrongPassword() {
                                launch(Dispatchers.Main) {
                                    progressListener.hideProgress()
                                    Toast.makeText(context, R.string.wrong_password, Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun promptPassword() {}
                        })
                    }
                }

                override fun onCancel() {}

            })
        }

        /**
         * Counts the extracted tree first so noteCount holds the expected total, then walks it
         * from the root with an empty parcel, meaning no notebook or group yet, and finally
         * deletes the extracted folder. The counters are not reset here; only importZip resets
         * them.
         */
        internal fun processPath(path: String, activity: Activity, progressListener: ProgressListener) {
            countFile(path)

            Log.d("DataImportManager", "NoteCount:$noteCount")
            Log.d("DataImportManager", "NotebookAndGroupCount:$notebookAndGroupCount")
            val filePath = Uri.fromFile(File(path))
            walkThroPathAndParse(activity, path, filePath,ImporterParcel(null,null), progressListener)
            StorageUtils.getInstance().deleteDir(path)
            Log.d("DataImportManager", "ProcessedNoteCount:$noteCount")
            Log.d("DataImportManager", "ProcessedNotebookAndGroupCount:$notebookAndGroupCount")
        }

        /**
         * Picks one of three messages. noteCount 0 gives "no notes found". Otherwise both counts
         * are formatted into the message: with pNoteCount 3 and noteCount 5 the partial-import
         * text gets (3, 5), and when they are equal the success text is used.
         */
        internal fun showToast(activity: Context) {
            Log.d("Guest import", "Note count present : $pNoteCount")
            Log.d("Guest import", "Note count actual : $noteCount")
            if (noteCount == 0) {
                var text = activity.getString(R.string.no_notes_found)
                Toast.makeText(activity, String.format(text), Toast.LENGTH_SHORT).show()
            } else if (pNoteCount != noteCount) {
                var text = activity.getString(R.string.data_imported)
                Toast.makeText(activity, java.lang.String.format(text, pNoteCount, noteCount), Toast.LENGTH_SHORT).show()
            } else {
                var text = activity.getString(R.string.successfully_imported_notebook_data)
                Toast.makeText(activity, java.lang.String.format(text, pNoteCount, noteCount), Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Depth-first walk that imports what it finds. If this path holds a meta.json not yet
         * parsed, the parcel it returns is used for this path's children. Each child gets its own
         * copy of the parcel, so a group created in one subfolder does not leak to its siblings.
         */
        private fun walkThroPathAndParse(activity: Activity, path: String, uri: Uri, importerParcel: ImporterParcel, progressListener: ProgressListener) {
            if (!File(path).exists()) {
                return
            }
            val metaPath = File(path).absolutePath + File.separator + "meta.json"
            val metaFile = File(metaPath)
            var importParcel = ImporterParcel(importerParcel.notebookId, importerParcel.notgroupId)
            // The list keeps each meta.json absolute path from being parsed more than once during
            // one importZip run.
            if (metaFile.exists() && !processedMetaFileList.contains(metaFile.absolutePath)) {
                importParcel = parseMetaFile(metaFile, importParcel)
                processedMetaFileList.add(metaFile.absolutePath)
                pNotebookAndGroupCount++
            }
            if (File(path).isDirectory) {
                // listFiles() is asserted non-null here, as in countFile.
                for (file in File(path).listFiles()!!) {
                    val filePath = file.absolutePath
                    walkThroPathAndParse(activity, filePath, Uri.fromFile(file),importParcel, progressListener)
                }
            } else {
                val filePath = File(path).absolutePath
                // Lowercasing with Locale.ROOT makes the extension match ignore case, whatever the
                // device locale.
                if (filePath.lowercase(Locale.ROOT).contains(".znote")) {
                    Log.d("DataImportManager", "FileName:" + filePath)
                    val filePath = File(path).absolutePath
                    // pNoteCount grows only when importNote reports success.
                    if (ZNELEngine.importNote(filePath, uri, activity, importParcel.notebookId, importParcel.notgroupId)) {
                        pNoteCount++
                    }
                } else if (filePath.lowercase(Locale.ROOT).contains(".zip")) {
                    //file import
                    val zipFile = File(path).absolutePath
                    // Null means a wrong password or a password prompt, and the archive is skipped
                    // in this walk.
                    val decompressPath = decompressZipFile(zipFile, activity, progressListener)
                    if (decompressPath != null && decompressPath.isNotEmpty()) {
                        // The archive was counted as one note; count the notes it holds instead.
                        noteCount--
                        countFile(decompressPath)
                        val filePath = Uri.fromFile(File(decompressPath))
                        // A nested archive starts from an empty parcel, so its content does not go
                        // into the notebook or group around the zip file.
                        walkThroPathAndParse(activity, decompressPath, filePath, ImporterParcel(null,null), progressListener)
                        // The nested extraction is removed as soon as it has been walked.
                        StorageUtils.getInstance().deleteDir(decompressPath)
                    }
                }
            }
        }

        /**
         * Entry point for an import chosen by the user. All shared counters and the processed list
         * are reset on the IO coroutine before anything else. The picked content is copied into
         * cacheDir under its display name, then decompressed with an empty password;
         * promptPassword hands over to passwordCheckForZip, which uses the saved password or the
         * dialog.
         */
        fun importZip(activity: Activity, filePath: String, uri: Uri, progressListener: ProgressListener) {
            Log.d("DataImportManager", "Import zip attempt")
            progressListener.showProgress()
            GlobalScope.launch(Dispatchers.IO) {
                pNoteCount = 0
                pNotebookAndGroupCount = 0

                notebookAndGroupCount = 0
                noteCount = 0
                processedMetaFileList = ArrayList()

                //copy the picked file into the cache directory before decompressing
                val copyPath = activity.cacheDir
                val fileName = FileCardSupportUtils.getFileName(activity, uri)
                // Taking File(fileName).name drops any directory part, so the copy lands directly
                // in cacheDir. A null display name throws here.
                val destFile = File(copyPath, File(fileName!!).name)
                // CompressUtil takes a file path, so the Uri's content is first written to a real
                // file.
                FileCardUtils.copyFileStream(activity.contentResolver.openInputStream(uri), destFile)

                val newFilePath = destFile.absolutePath
                CompressUtil.deCompress(newFilePath, "", object : CompressUtil.CompressUtilListener {
                    override fun onSuccess(path: String) {
                        launch(Dispatchers.IO) {
                            processPath(path, activity, progressListener)
                            launch(Dispatchers.Main) {
                                showToast(activity)
                                progressListener.hideProgress()
                                progressListener.onComplete()
                            }
                        }
                    }

                    override fun onWrongPassword() {
                        launch(Dispatchers.Main) {
                            progressListener.hideProgress()
                            Toast.makeText(activity, R.string.wrong_password, Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Progress is hidden first because passwordCheckForZip shows it again right
                    // away.
                    override fun promptPassword() {
                        launch(Dispatchers.Main) {
                            progressListener.hideProgress()
                            passwordCheckForZip(activity, newFilePath, progressListener)
                        }
                    }
                })
            }
        }
    }
}
