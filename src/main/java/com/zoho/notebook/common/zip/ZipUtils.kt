/*
 * Zips a file or folder into the app storage folder, with ZIP standard encryption when a password
 * is given, and unzips an archive into that folder, reporting the outcome to a CompressUtil
 * listener. compress deletes its source after archiving, and deCompress replaces an earlier
 * extraction of the same name.
 */
package com.zoho.notebook.common.zip

import com.zoho.notebook.nb_core.utils.CompressUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.File

class ZipUtils {
    companion object {

        fun compress(pathToCompress: String, name: String, password: String): String {
            val storageUtils = StorageUtils.getInstance()
            // The archive is named after name, so "trip" gives "trip.zip" in the storage path.
            val path = storageUtils.storagePath + File.separator + name + ".zip"
            val parameters = ZipParameters()
            val zipFile = if (password.isEmpty()) {
                ZipFile(path)
            } else {
                // An empty password means no encryption; otherwise each added file is encrypted
                // with the given password.
                parameters.isEncryptFiles = true
                parameters.encryptionMethod = EncryptionMethod.ZIP_STANDARD
                ZipFile(path, password.toCharArray())
            }
            val source = File(pathToCompress)
            if (source.isDirectory) {
                zipFile.addFolder(source, parameters)
            } else {
                zipFile.addFile(source, parameters)
            }
            zipFile.close()
            // The source is deleted only after the archive closes, so an error while adding throws
            // before anything is removed.
            storageUtils.deleteDir(pathToCompress)
            return path
        }

        fun deCompress(pathToDeCompress: String, password: String, compressUtilListener: CompressUtil.CompressUtilListener): String {
            val zipFile = ZipFile(pathToDeCompress)
            if (zipFile.isEncrypted) {
                // An encrypted archive with no password is not extracted; the listener is asked
                // for a password and an empty string is returned.
                if (password.isEmpty()) {
                    compressUtilListener.promptPassword()
                    return ""
                }
                zipFile.setPassword(password.toCharArray())
            }
            val storageUtils = StorageUtils.getInstance()
            // The target folder is the archive name without its extension, so "trip.zip" extracts
            // to "trip"; an existing folder of that name is removed first.
            val name = CompressUtil.stripExtension(File(pathToDeCompress).name)
            val path = storageUtils.storagePath + File.separator + name
            if (File(path).exists()) {
                storageUtils.deleteDir(path)
            }
            try {
                zipFile.extractAll(path)
            } catch (e: ZipException) {
                // A wrong password goes to the listener and returns an empty string, any other
                // ZipException is rethrown, and the archive is closed in both cases.
                if (e.type == ZipException.Type.WRONG_PASSWORD) {
                    compressUtilListener.onWrongPassword()
                    return ""
                }
                throw e
            } finally {
                zipFile.close()
            }
            // Reached only after a complete extraction.
            compressUtilListener.onSuccess(path)
            return path
        }
    }
}
