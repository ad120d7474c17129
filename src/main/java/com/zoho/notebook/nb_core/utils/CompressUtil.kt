/*
 * Packs files and folders into zip archives with java.util.zip, and passes password zipping, zip
 * extraction and .znote archiving to ZipUtils and TarUtils, whose companion objects are reached by
 * reflection. Local zipping runs through zipFileAtPath and then, for folders, recursively through
 * zipSubFolder. Entry names are relative to the source's parent, so the folder's own name is kept.
 * The reflective entry points catch every exception, log it and return "", except deCompressZNEL,
 * which returns its target path either way. The two-argument compress deletes its source after
 * zipping, and deCompressZNEL clears its target folder before extracting.
 */
package com.zoho.notebook.nb_core.utils

import com.zoho.notebook.common.zip.TarUtils
import com.zoho.notebook.common.zip.ZipUtils
import com.zoho.notebook.nb_core.log.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class CompressUtil {
    /**
     * Callback interface passed unchanged to ZipUtils.deCompress through reflection; nothing in
     * this class invokes its methods.
     */
    interface CompressUtilListener {
        fun onSuccess(path: String)

        fun promptPassword()

        fun onWrongPassword()
    }

    companion object {

        /**
         * Splits on "/" and walks backward to the last non-empty segment, so trailing slashes are
         * ignored: "a/b/c/" gives a, b, c and an empty segment, the empty one is skipped and "c"
         * is returned. An empty path or a path of only slashes gives "", and backslashes are not
         * treated as separators.
         */
        private fun getLastPathComponent(filePath: String): String {
            val segments = filePath.split("/")
            return if (segments.isNotEmpty()) {
                val lastPathComponent: String
                val reversed = segments.listIterator(segments.size)
                while (reversed.hasPrevious()) {
                    if (reversed.previous().isNotEmpty()) {
                        // After previous(), nextIndex() is the index of the element just returned,
                        // so taking nextIndex() + 1 items ends on that segment.
                        val components = segments.take(reversed.nextIndex() + 1)
                        lastPathComponent = components.lastOrNull().orEmpty()
                        return lastPathComponent
                    }
                }
                ""
            } else {
                ""
            }
        }

        @Throws(Exception::class)
        private fun unzip(zipFile: File, targetDirectory: File) {
            ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zis ->

                val buffer = ByteArray(8192)
                var size: Int
                var ze: ZipEntry? = zis.nextEntry
                while (ze != null) {
                    val path: String = ze!!.name
                    val file = File(targetDirectory, path)
                    if (ze!!.isDirectory) {
                        if (!file.exists() && !file.mkdirs()) {
                            throw IllegalStateException(
                                String.format("Couldn't create directory %s.", file.absolutePath)
                            )
                        }
                    } else if (file.absolutePath.contains("__MACOSX")) {
                        // macOS metadata entries are skipped
                    } else {
                        val parentFile = file.parentFile
                        parentFile?.mkdirs()
                        // use closes each output file after its entry, while the ZipInputStream
                        // stays open; read returns -1 at the end of the current entry, not of the
                        // whole archive.
                        FileOutputStream(file).use { fos ->
                            run {
                                size = zis.read(buffer)
                                while (size != -1) {
                                    fos.write(buffer, 0, size)
                                    size = zis.read(buffer)
                                }
                            }
                        }
                    }
                    ze = zis.nextEntry
                }
            }
        }

        /**
         * Returns true even when sourcePath does not exist, in which case no archive is written. A
         * read or write error throws.
         */
        private fun zipFileAtPath(sourcePath: String, toLocation: String): Boolean {
            val BUFFER = 2048
            val sourceFile: File = File(sourcePath)
            if (sourceFile.exists()) {
                // FileOutputStream creates or truncates the target. It is closed through the
                // ZipOutputStream's use block, which also finishes the archive.
                val dest = FileOutputStream(toLocation)
                ZipOutputStream(BufferedOutputStream(dest)).use { out ->
                if (sourceFile.isDirectory) {
                    // Passing the parent's path length keeps the source folder's name in each
                    // entry: for source /data/notes, the file /data/notes/a.txt becomes
                    // /notes/a.txt. A source with no parent makes parent!! throw
                    // NullPointerException.
                    zipSubFolder(out, sourceFile, sourceFile.parent!!.length)
                } else {
                    var count: Int
                    val data = ByteArray(BUFFER)
                    val fi = FileInputStream(sourcePath)
                    BufferedInputStream(fi, BUFFER).use { origin ->
                    val entry = ZipEntry(getLastPathComponent(sourcePath))
                    out.putNextEntry(entry)
                    count = origin.read(data, 0, BUFFER)
                    while (count != -1) {
                        out.write(data, 0, count)
                        count = origin.read(data, 0, BUFFER)
                    }
                    }
                }
                }
            }
            return true
        }

        /**
         * Writes the folder's children depth first: each subdirectory gets an entry ending in "/"
         * with its modification time, followed by its contents. A null from listFiles, as for an
         * unreadable folder, makes !! throw NullPointerException, and siblings follow listFiles
         * order, which is not guaranteed.
         */
        @Throws(IOException::class)
        private fun zipSubFolder(
            out: ZipOutputStream,
            folder: File,
            basePathLength: Int
        ) {
            val BUFFER = 2048
            val fileList = folder.listFiles()
            for (file in fileList!!) {
                if (file.isDirectory) {
                    val relativePath = file.path
                        .substring(basePathLength)
                    val entry = ZipEntry("$relativePath/")
                    entry.time = file.lastModified()
                    out.putNextEntry(entry)
                    zipSubFolder(out, file, basePathLength)
                } else {
                    var count: Int
                    val data = ByteArray(BUFFER)
                    val unmodifiedFilePath = file.path
                    val relativePath = unmodifiedFilePath
                        .substring(basePathLength)
                    val fi = FileInputStream(unmodifiedFilePath)
                    BufferedInputStream(fi, BUFFER).use { origin ->
                    val entry = ZipEntry(relativePath)
                    out.putNextEntry(entry)
                    count = origin.read(data, 0, BUFFER)
                    while (count != -1) {
                        out.write(data, 0, count)
                        count = origin.read(data, 0, BUFFER)
                    }
                    }
                }
            }
        }

        /**
         * Zips into storagePath/name.zip and only then deletes the source through
         * StorageUtils.deleteDir, so the files are still there while being read. The path is
         * returned without checking that an archive was written. A two-argument Kotlin call
         * resolves to this overload rather than the password one, because Kotlin prefers the
         * candidate that needs no default arguments.
         */
        fun compress(pathToCompress: String, name: String): String {
            val storageUtils: StorageUtils = StorageUtils.getInstance()
            val path: String = storageUtils.storagePath + File.separator + name + ".zip"
            zipFileAtPath(pathToCompress, path)
            storageUtils.deleteDir(pathToCompress)
            return path
        }

        /**
         * Calls TarUtils.Companion.archive(File, File) by reflection to write basePath/name.znote;
         * a null name becomes "null" in the file name. Any exception, including a failure inside
         * archive that invoke wraps, is logged and gives "".
         */
        fun compressToZNEL(basePath: String, pathToCompress: String, name: String?): String {
            try {
                val tarCompanion = TarUtils::class.java.getDeclaredField("Companion").get(null)
                val method =
                    tarCompanion.javaClass.getMethod("archive", File::class.java, File::class.java)
                val path = basePath + File.separator + name + ".znote"
                method.invoke(tarCompanion, File(pathToCompress), File(path))
                return path
            } catch (e: Exception) {
                Log.e("Reflection", "Error calling TarUtils.archive", e)
                return ""
            }
        }

        /**
         * Same as the two-argument compress, but the source is kept.
         */
        fun compressToZip(pathToCompress: String, name: String?): String {
            val storageUtils: StorageUtils = StorageUtils.getInstance()
            val path: String = storageUtils.storagePath + File.separator + name + ".zip"
            zipFileAtPath(pathToCompress, path)
            return path
        }

        /**
         * Returns the String result of ZipUtils.Companion.deCompress, called by reflection. A
         * missing method, a failure inside it, or a null result, which makes the as String cast
         * throw, is logged and yields "".
         */
        fun deCompress(
            pathToDeCompress: String,
            password: String,
            compressUtilListener: CompressUtilListener
        ): String {
            try {
                val zipCompanion = ZipUtils::class.java.getDeclaredField("Companion").get(null)
                val method =
                    zipCompanion.javaClass.getMethod(
                        "deCompress",
                        String::class.java,
                        String::class.java,
                        CompressUtilListener::class.java
                    )
                return method.invoke(zipCompanion, pathToDeCompress, password, compressUtilListener) as String
            } catch (e: Exception) {
                Log.e("Reflection", "Error calling ZipUtils.deCompress", e)
                return ""
            }
        }

        /**
         * Extracts into storagePath plus the archive's file name without its extension, e.g.
         * /x/notes.znote goes to storagePath/notes. An existing folder of that name is deleted and
         * then recreated with createDirIn before dearchive runs. The path is returned even when
         * dearchive fails, which is only logged.
         */
        fun deCompressZNEL(pathToDeCompress: String): String {
            val storageUtils = StorageUtils.getInstance()
            val path = storageUtils.storagePath + File.separator + stripExtension(File(pathToDeCompress).name)
            if (File(path).exists()) {
                storageUtils.deleteDir(path)
            }
            storageUtils.createDirIn(stripExtension(File(pathToDeCompress).name), storageUtils.storagePath)
            try {
                val tarCompanion = TarUtils::class.java.getDeclaredField("Companion").get(null)
                val method: Method =
                    tarCompanion.javaClass.getMethod("dearchive", File::class.java, File::class.java)
                method.invoke(tarCompanion, File(pathToDeCompress), File(path))
            } catch (e: Exception) {
                Log.e("Reflection", "Error calling TarUtils.dearchive", e)
            }
            return path
        }

        /**
         * Cuts at the last dot anywhere in the string: ".hidden" gives "", "a.b.c" gives "a.b" and
         * "dir.v1/file" gives "dir". Null gives null.
         */
        fun stripExtension(str: String?): String? {
            var str = str ?: return null
            // Get position of last '.'.
            val pos = str.lastIndexOf(".")
            // If there wasn't any '.' just return the string as is.
            if (pos == -1) return str
            // Otherwise return the string, up to the dot.
            return str.substring(0, pos)
        }

        /**
         * Calls ZipUtils.Companion.compress(path, name, password) by reflection, sending a null
         * password as "". Any failure is logged and returns "".
         */
        fun compress(pathToCompress: String, name: String, password: String? = null): String {
            try {
                val zipCompanion = ZipUtils::class.java.getDeclaredField("Companion").get(null)
                val method =
                    zipCompanion.javaClass.getMethod(
                        "compress",
                        String::class.java,
                        String::class.java,
                        String::class.java
                    )
                return method.invoke(zipCompanion, pathToCompress, name, password ?: "") as String
            } catch (e: Exception) {
                Log.e("Reflection", "Error calling ZipUtils.compress", e)
                return ""
            }
        }
    }


}
