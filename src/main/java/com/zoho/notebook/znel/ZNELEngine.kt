/*
 * Converts notes to and from ZNEL zip archives. On import, importNote unzips the archive and looks
 * for Note.znel either at the root or inside the first entry of the root folder. It parses that
 * file with ZNELParser, shows a Toast with the outcome, then deletes the extraction folder. On
 * export, exportNote serializes the note with ZNELParser.getZNEL and writes the result, plus the
 * note's resource files, into a staging folder under the storage path. It then zips that folder,
 * removes it and returns the archive name from CompressUtil. The remaining helpers only build file
 * names from titles.
 */
package com.zoho.notebook.znel

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.CompressUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import java.io.File

class ZNELEngine {
    companion object {

        fun importNote(pathOfZip: String, context: Context) {
            val storageUtils = StorageUtils.getInstance()
            if (File(pathOfZip).exists()) {
                var unzipPath = CompressUtil.deCompressZNEL(pathOfZip)
                // An empty result means nothing was extracted, so the method returns without a
                // Toast and without cleanup.
                if (unzipPath.isEmpty()) return
                val extractedRootPath = unzipPath
                val parser = ZNELParser
                val pathOfZNEL = unzipPath + File.separator + "Note.znel"
                if (!File(pathOfZNEL).exists()) {
                    if (!File(unzipPath).exists()) {
                        Toast.makeText(context, R.string.import_not_valid_file, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Both invalid-file returns in this branch leave before the deleteDir call at
                    // the end.
                    if (File(unzipPath).listFiles().isEmpty()) {
                        Toast.makeText(context, R.string.import_not_valid_file, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // The archive may wrap Note.znel in a single top-level folder
                    unzipPath += "${File.separator}${File(unzipPath).listFiles()[0].name}"
                    if (File(unzipPath).exists()) {
                        val pathOfZNEL2 = unzipPath + File.separator + "Note.znel"
                        if (File(pathOfZNEL2).exists()) {
                            try {
                                val parse = storageUtils.readTextNote(pathOfZNEL2)
                                // The nested folder that holds Note.znel is passed as the second
                                // argument, not the extraction root.
                                if (parser.readAndParseZNEL(parse, unzipPath)) {
                                    Toast.makeText(context, R.string.note_imported, Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                                }
                            } catch (e: Exception) {
                                Log.logException(e)
                                Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        Toast.makeText(context, R.string.import_not_valid_file, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    try {
                        val parse = storageUtils.readTextNote(pathOfZNEL)
                        if (parser.readAndParseZNEL(parse, unzipPath)) {
                            Toast.makeText(context, R.string.note_imported, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        Log.logException(e)
                        Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                    }
                }
                // Deletes the whole extraction folder, including any nested top-level folder.
                storageUtils.deleteDir(extractedRootPath)
            } else {
                Toast.makeText(context, R.string.import_not_valid_file, Toast.LENGTH_SHORT).show()
            }
        }

        fun exportNote(note: ZNote): String {
            val ZNEL = ZNELParser.getZNEL(note)
            val storageUtils = StorageUtils.getInstance()
            var fileName = note.title
            if (TextUtils.isEmpty(fileName)) {
                fileName = "Untitled"
            }
            // A title longer than 40 characters keeps only its first 39. A 45-character title
            // becomes 39 characters, while a title of exactly 40 is kept whole.
            fileName = if (fileName.length > 40) fileName.subSequence(0, 39).toString() else fileName
            val validFileNameForZNote = CommonUtils.getValidFileNameForZNote(fileName)
            val zipFolder = storageUtils.storagePath + File.separator + validFileNameForZNote
            // The staging folder gets the sanitized title as its name, and both Note.znel and
            // every copied resource are written into it.
            storageUtils.createDirIn(validFileNameForZNote, storageUtils.storagePath + File.separator)
            storageUtils.writeTextFile(ZNEL, "$zipFolder${File.separator}Note.znel")
            // A bookmark note is exported with Note.znel alone and no resource files.
            if (note.zNoteTypeTemplate.type != "note/bookmark") {
                for (resource in note.resources) {
                    if (TextUtils.isEmpty(resource.path)) {
                        continue
                    }
                    // The target name is the resource name plus an extension derived from its MIME
                    // type. For example, a resource named abc becomes abc.<extension> inside the
                    // staging folder.
                    val resourceName = StringBuilder(zipFolder).append(File.separator).append(resource.name).append(".").append(ZResource.getExtension(resource.mimeType)).toString()
                    var path = ""
                    // Only images fall back to previewPath when the original file is gone. Audio
                    // and every other type are copied only from their original path.
                    if (ZResource.isImage(resource.mimeType)) {
                        if (File(resource.path).exists()) {
                            path = resource.path
                        } else if (File(resource.previewPath).exists()) {
                            path = resource.previewPath
                        }
                    } else if (ZResource.isAudio(resource.mimeType)) {
                        if (File(resource.path).exists()) {
                            path = resource.path
                        }
                    } else {
                        if (File(resource.path).exists()) {
                            path = resource.path
                        }
                    }
                    StorageUtils.copyFile(path, resourceName)
                }
            }
            val zipName = CompressUtil.compressToZNEL(zipFolder, validFileNameForZNote)
            // The staging folder is removed once the archive is built, so only the zip is left.
            storageUtils.deleteDir(zipFolder)
            return zipName
        }

        fun getZNoteFileName(mZNote: ZNote): String {
            val title = mZNote.title
            // A null or empty title yields "untitled.znote"; any other title is used as is, with
            // ".znote" appended.
            return (if (TextUtils.isEmpty(title)) "untitled" else title) + ".znote"
        }

        /**
         * Cuts at the first dot, not the last, so "trip.notes.zip" returns "trip". A name with no
         * dot comes back unchanged, and null returns null.
         */
        fun stripExtension(fileName: String?): String? {
            var fileName = fileName ?: return null
            val pos = fileName.indexOf(".")
            if (pos != -1) {
                fileName = fileName.substring(0, pos)
            }
            return fileName
        }

        fun getZipFileName(title: String): String {
            return title + ".zip"
        }
    }
}
