/*
 * Writes a file, or a folder's contents, to a tar archive and extracts a tar archive into a folder
 * with Commons Compress streams. archive walks the tree recursively through addEntry, naming each
 * entry by its path below the source folder, and dearchive rebuilds files and folders from those
 * names.
 */
package com.zoho.notebook.common.zip

import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class TarUtils {
    companion object {

        @Throws(IOException::class)
        fun archive(source: File, destination: File) {
            TarArchiveOutputStream(BufferedOutputStream(FileOutputStream(destination))).use { out ->
                out.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX)
                if (source.isDirectory) {
                    // Only the folder's children become entries: archiving "notes" holding "a.txt"
                    // gives the entry "a.txt", not "notes/a.txt". A null listing adds nothing.
                    source.listFiles()?.forEach { addEntry(out, it, it.name) }
                } else {
                    addEntry(out, source, source.name)
                }
                // finish writes the end-of-archive records before use closes the stream.
                out.finish()
            }
        }

        private fun addEntry(out: TarArchiveOutputStream, file: File, name: String) {
            out.putArchiveEntry(TarArchiveEntry(file, name))
            if (file.isFile) {
                // A file entry is closed after its bytes are copied; a folder entry is closed at
                // once, before its children are added as entries of their own.
                FileInputStream(file).use { it.copyTo(out) }
                out.closeArchiveEntry()
            } else {
                out.closeArchiveEntry()
                file.listFiles()?.forEach { addEntry(out, it, name + File.separator + it.name) }
            }
        }

        @Throws(IOException::class)
        fun dearchive(source: File, destination: File) {
            TarArchiveInputStream(BufferedInputStream(FileInputStream(source))).use { input ->
                var entry = input.nextEntry
                while (entry != null) {
                    val target = File(destination, entry.name)
                    // Each entry's canonical target must lie under the destination folder; a name
                    // like "../x" resolves outside it and stops extraction with an IOException,
                    // with earlier entries already written.
                    if (!target.canonicalPath.startsWith(destination.canonicalPath + File.separator)) {
                        throw IOException("Entry outside the target folder: " + entry.name)
                    }
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        // Parent folders are created because a file entry can come before, or
                        // without, its folder's entry.
                        target.parentFile?.mkdirs()
                        FileOutputStream(target).use { input.copyTo(it) }
                    }
                    entry = input.nextEntry
                }
            }
        }
    }
}
