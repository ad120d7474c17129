package com.zoho.notebook_api_kit

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import io.ktor.utils.io.writeFully
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileReference(filePath: String, isDownload: Boolean) : Closeable {

    companion object {
        /**
         * Upload reads 64 * 1024 = 65536 bytes per chunk.
         */
        private const val BUFFER_SIZE = 64 * 1024
    }

    private val file: File

    // Initialize the file object, creating directories and the file if downloading.
    init {
        // 1. MAKE DIRECTORY when creating for a download
        if (isDownload) {
            // download() appends, so any earlier file is deleted and recreated empty; otherwise
            // new bytes would follow stale content.
            val targetFile = File(filePath)

            val directory = targetFile.parentFile
            if (directory != null) {
                // The mkdirs result is ignored; if the directory still can't be made,
                // createNewFile throws IOException.
                directory.mkdirs()
            }

            if (targetFile.exists()) {
                targetFile.delete()
            }
            targetFile.createNewFile()

            file = targetFile
        } else {
            // The file need not exist here; length() then returns 0.
            file = File(filePath)
        }
    }

    // --- File Metadata and Capabilities ---

    // Provides the length of the referenced file in bytes.
    fun length(): Long {
        return file.length()
    }

    // Provides the absolute path of the file.
    fun getPath(): String {
        return file.absolutePath
    }

    // Provides a ByteReadChannel for efficient upload streaming.
    fun readChannel(): ByteReadChannel {
        // Use JVM specific extension to convert InputStream to a high-performance ByteReadChannel
        return file.inputStream().toByteReadChannel()
    }

    // Implements file download by asynchronously appending data to the file (IO optimized).
    suspend fun download(data: ByteArray, offset: Int, bytesRead: Int) {
        // Run I/O on the IO dispatcher
        withContext(Dispatchers.IO) {
            // Use FileOutputStream wrapped in use for safe appending
            FileOutputStream(file, true).use { os ->
                os.write(data, offset, bytesRead)
                os.flush()
            }
        }
    }

    // Required by Closeable, used to release file system resources (no-op for File).
    override fun close() {
        // No resources to close with the standard java.io.File object.
    }

    suspend fun upload(channel: ByteWriteChannel) {
        withContext(Dispatchers.IO) {
            FileInputStream(file).use { inputStream ->
                val buffer = ByteArray(BUFFER_SIZE)
                var bytesRead: Int
                // read returns -1 only at end of file; a short read writes just bytesRead bytes,
                // not the whole buffer.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    channel.writeFully(buffer, 0, bytesRead)
                }
                // Pushes the last buffered bytes to the reader before the stream closes.
                channel.flush()
            }
        }
    }

    /**
     * Loads the whole file into memory, so size is bounded by available heap.
     */
    fun readBytes(): ByteArray {
        return file.readBytes()
    }


    fun delete(): Boolean {
        return try {
            if (file.exists()) {
                val deleted = file.delete()
                if (deleted) {
                    println("FILE_DELETE_ANDROID: Successfully deleted file: ${file.absolutePath}")
                } else {
                    println("FILE_DELETE_ANDROID: Failed to delete file: ${file.absolutePath}")
                }
                deleted
            } else {
                println("FILE_DELETE_ANDROID: File does not exist: ${file.absolutePath}")
                true // Consider non-existent file as "successfully deleted"
            }
        } catch (e: Exception) {
            println("FILE_DELETE_ANDROID ERROR: Failed to delete file ${file.absolutePath} - ${e.message}")
            // Errors such as SecurityException come back as false instead of being thrown.
            false
        }
    }

}
