/*
 * Imports and exports single notes as ZNEL archives. importNote copies a content URI into the app
 * cache and decompresses it. It then finds Note.znel either at the top of the extracted folder or
 * one folder deeper, and hands its text to ZNELParser. exportNote builds a temporary folder named
 * after the note and copies resource files and some structured HTML into it. It then writes
 * Note.znel from ZNELParser.getZNEL using a map of original to exported file names, compresses the
 * folder beside itself and deletes it.
 */
package com.zoho.notebook.export_import

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.CompressUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.utils.filecard.FileCardSupportUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import java.io.File

class ZNELEngine {
    companion object{

        /**
         * Exact string comparison against the note template type, so "note/bookmark" matches only
         * that literal value.
         */
        private fun hasNoteType(zNote: ZNote, type: String): Boolean {
            return zNote.zNoteTypeTemplate.type == type
        }

        /**
         * Returns true only when ZNELParser.readAndParseZNEL returns true; every other path ends
         * in false. pathOfZip only gates the work, while the archive bytes are always read from
         * uri.
         */
        fun importNote(
            pathOfZip: String,
            uri: Uri, context: Context, notebookId: Long?, notegroupId: Long?): Boolean {
            val storageUtils = StorageUtils.getInstance()
            if (pathOfZip.isValidFilePath()) {
                val cacheDir = context.cacheDir
                // Wrapping the display name in File(...).name keeps only its last path component,
                // so the copy is meant to land directly in cacheDir; the !! throws if no name can
                // be resolved.
                val file = File(cacheDir, File(FileCardSupportUtils.getFileName(context, uri)!!).name)
                // Canonical paths resolve "..", so a name that would end up outside the cache
                // directory, or equal to it, is rejected before anything is written.
                if (!file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) return false
                FileCardUtils.copyFileStream(context.contentResolver.openInputStream(uri), file)
                val dstPath = file.absolutePath
                // An empty result means decompression produced no folder, and the method then
                // falls through to return false.
                var pathOfZnelFolder = CompressUtil.deCompressZNEL(dstPath)
                if (pathOfZnelFolder.isNotEmpty()) {
                    val outerFolderPath = pathOfZnelFolder
                    pathOfZnelFolder = "$pathOfZnelFolder${File.separator}Note.znel"
                    if (pathOfZnelFolder.isValidFilePath()) {
                        try {
                            val zneData = storageUtils.readTextNote(pathOfZnelFolder)
                            return ZNELParser.readAndParseZNEL(
                                zneData,
                                outerFolderPath,
                                notebookId,
                                notegroupId
                            )
                        } catch (exception: java.lang.Exception) {
                            // After a parse failure, control continues past the if/else to delete
                            // the extracted outer folder.
                            Log.logException(exception)
                        }
                    } else {
                        if (!outerFolderPath.isValidFilePath()) return false
                        // Falls back to a note folder nested one level deeper.
                        val noOfFiles = File(outerFolderPath).listFiles()
                        if (noOfFiles.size == 0) {
                            return false // This is not a valid ZNEL folder.
                        } else {
                            // Only the first entry of the listing is tried. File.listFiles gives
                            // no ordering guarantee, so with several entries the chosen one is not
                            // fixed.
                            val newPath = "$outerFolderPath${File.separator}${(File(outerFolderPath).listFiles())[0].name}"
                            if (newPath.isValidFilePath()) {
                                val pathToZnelFile = "$newPath${File.separator}Note.znel"
                                if (pathToZnelFile.isValidFilePath()) {
                                    try {
                                        val zneData = storageUtils.readTextNote(pathToZnelFile)
                                        return ZNELParser.readAndParseZNEL(zneData, newPath, notebookId, notegroupId)
                                    } catch (exception: java.lang.Exception) {
                                        Log.logException(exception)
                                    }
                                }
                                // Reached when the nested Note.znel is missing or its parse threw;
                                // the nested folder is removed before returning false.
                                storageUtils.deleteDir(newPath)
                            }
                            return false
                        }
                    }
                    storageUtils.deleteDir(outerFolderPath)
                }
            }
            return false
        }

        /**
         * Returns the archive path produced by compressToZNEL. Without basePath, the folder name
         * comes from the sanitized title under the storage path. With basePath, note.name is used
         * unchanged, and the !! throws if it is null.
         */
        fun exportNote(note: ZNote, basePath: String?): String {
            val storageUtils = StorageUtils.getInstance()
            val pathToSave: String
            val title: String

            if (basePath.isNullOrEmpty())
            {
                title = getValidatedFolderName(note.title)
                pathToSave = createExportFolder(title, storageUtils.storagePath)
            } else {
                title = note.name!!
                pathToSave = createExportFolder(title, basePath)
            }
            // Keys are resource or structured-content names; values are the file names written
            // into the export folder. An empty value marks an audio resource that has a recording
            // URL and embed source but no local file.
            val replacedContentFileNameMap = HashMap<String, String>()
            // Bookmark notes export no resource files, so the map stays empty for them.
            if (!hasNoteType(note, "note/bookmark")) {
                loop@ for (eachResource in note.resources) {
                    val isAudioWithRecordingURL = !eachResource.recordingUrl.isNullOrEmpty()  && !eachResource.embedSource.isNullOrEmpty()
                    if (!eachResource.path.isNullOrEmpty()) {
                        // Images fall back to their preview file when the original is missing;
                        // other types have no fallback. An empty string means nothing can be
                        // copied.
                        val filePath: String = when {
                            ZResource.isImage(eachResource.mimeType) -> {
                                if (File(eachResource.path).exists()) {
                                    eachResource.path
                                } else if (File(eachResource.previewPath).exists()) {
                                    eachResource.previewPath
                                } else {
                                    ""
                                }
                            }
                            ZResource.isAudio(eachResource.mimeType) -> {
                                if (File(eachResource.path).exists()) {
                                    eachResource.path
                                } else {
                                    ""
                                }
                            }
                            else -> {
                                if (File(eachResource.path).exists()) {
                                    eachResource.path
                                } else {
                                    ""
                                }
                            }
                        }

                        // A resource with no existing file gets no map entry, unless it is audio
                        // with a recording URL, which gets the empty-string marker.
                        if (filePath.isNullOrEmpty()) {
                            if (isAudioWithRecordingURL) {
                                replacedContentFileNameMap[eachResource.name] = ""
                                continue@loop
                            }
                            continue@loop
                        }
                        val pathToSaveResource = copyFileToPath(eachResource.name, filePath, pathToSave)
                        replacedContentFileNameMap[eachResource.name] = pathToSaveResource

                        // For document notes, each resource whose resourceType is not 1 also has
                        // its OCR_HTML structured content copied when that file path is valid.
                        if(note.zNoteTypeTemplate.type == "note/document"){
                            val isNormalImageResource = eachResource.resourceType == 1
                            if(!isNormalImageResource){
                                val htmlData = NoteBookApplication.getInstance().getzNoteDataHelper().getStructuredContentForResource(eachResource.id,"OCR_HTML")
                                if(htmlData != null && htmlData.path.isValidFilePath()){
                                    val filePath = htmlData.path
                                    // With isTextFile true the copy uses Kotlin File.copyTo
                                    // without overwrite, which throws if a file with that name
                                    // already exists in the export folder.
                                    val pathToSaveResource = copyFileToPath(htmlData.name, filePath, pathToSave,true)
                                    replacedContentFileNameMap[htmlData.name] = pathToSaveResource
                                }

                            }
                        }
                        // Comparing with true handles a nullable flag, so null is treated like
                        // false.
                        if (eachResource.isSmartTranscript == true) {
                            val resource =
                                NoteBookApplication.getInstance().getzNoteDataHelper().getStructuredContentForResource(eachResource.id, "RICHTEXT_HTML")
                            if (resource != null && resource.path.isValidFilePath()) {
                                val path = resource.path
                                val filePathToSave = copyFileToPath(resource.name, path, pathToSave, true)
                                replacedContentFileNameMap[resource.name] = filePathToSave
                            }
                        }
                    } else if (isAudioWithRecordingURL) {
                        replacedContentFileNameMap[eachResource.name] = ""
                    }
                }
            }

            // The name map lets the generated ZNEL refer to resources by their exported file names
            // rather than their stored paths.
            val znel = ZNELParser.getZNEL(note, replacedContentFileNameMap)
            storageUtils.writeTextFile(znel, "$pathToSave${File.separator}Note.znel")
            // The archive is written into the same parent directory that holds the export folder,
            // under the same title.
            val outZipFile:String = if (basePath.isNullOrEmpty())
                CompressUtil.compressToZNEL(storageUtils.storagePath, pathToSave, title)
            else
                CompressUtil.compressToZNEL(basePath, pathToSave, title)

            // The uncompressed folder is removed once the archive exists, leaving only the
            // compressed file.
            storageUtils.deleteDir(pathToSave)
            return outZipFile
        }

        /**
         * The returned path is built by string joining, and the result of createDirIn is not
         * checked, so callers assume the directory now exists.
         */
        private fun createExportFolder(folderName: String, dstPath: String): String {
            val storageUtils = StorageUtils.getInstance()
            val folderToZipPath = "$dstPath${File.separator}$folderName"
            storageUtils.createDirIn(folderName, dstPath + File.separator)
            return folderToZipPath
        }

        // Falls back to "Untitled", keeps at most 39 characters of long titles and makes the result file-name safe.
        private fun getValidatedFolderName(title: String?): String {
            var folderName = title
            if (TextUtils.isEmpty(folderName)) {
                folderName = "Untitled"
            }
            // Example: a 41-character title becomes its first 39 characters, while a title of
            // exactly 40 characters is kept whole.
            if (folderName!!.length > 40) {
                folderName = folderName.subSequence(0, 39).toString()
            }
            return CommonUtils.getValidFileNameForZNote(folderName)!!
        }

        // Copies the file into the export folder under resourceName plus the source file's extension and returns that file name.
        fun copyFileToPath(resourceName: String, copyPath: String, exportFolderPath : String, isTextFile :Boolean = false): String {
            var resourceName = resourceName
            // Only the text after the last dot of the source file name is appended. For example,
            // "res1" with "/a/photo.jpeg" gives "res1.jpeg", "/a/x.tar.gz" gives "res1.gz", and a
            // source with no dot gives "res1".
            val split = copyPath.split(File.separator).toTypedArray()
            val exactURL = split[split.size - 1]
            val extension = exactURL.split(".").toTypedArray()
            val length = extension.size
            if (length > 1) resourceName = "$resourceName.${extension[length - 1]}"

            val pathToCopy = "$exportFolderPath${File.separator}$resourceName"

            if (isTextFile){
                val copyFromFile = File(copyPath)
                val copyToFile =  File(pathToCopy)
                copyFromFile.copyTo(copyToFile)
            }else{
                StorageUtils.copyFile(copyPath, pathToCopy)
            }
            return resourceName
        }

        fun getZNoteFileName(mZNote: ZNote): String {
            var title: String? = mZNote.title
            // TextUtils.isEmpty treats null and "" alike, so both produce "untitled.znote". The
            // title is not sanitized for use as a file name.
            if (TextUtils.isEmpty(title)) title = "untitled"
            return "$title.znote"
        }

        fun getZipFileName(title: String): String {
            return "$title.zip"
        }

        fun stripExtension(fileName: String?): String? {
            if (fileName == null) return null
            // Cuts at the last dot: "a.b.c" becomes "a.b", ".hidden" becomes "", and "name" is
            // returned unchanged.
            val pos = fileName.lastIndexOf(".")
            return if (pos == -1) fileName else fileName.substring(0, pos)
        }
    }
}
