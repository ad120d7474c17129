/*
 * Serializes deletes and copies on each file path with coroutine mutexes and runs the file work on
 * the I/O dispatcher. Both operations fetch a per-path Mutex from a shared map that has its own
 * guard mutex, then do their work while holding it. A copy also registers its destination in a
 * set, so a second copy to the same destination returns false at once instead of waiting. Failures
 * inside the locked work are logged and returned as false.
 */
package com.zoho.notebook_api_kit.util

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.ioDispatcher
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object FileUtil {

    // Static mutex map to prevent concurrent deletion and copy operations on the same file
    private val fileLocks = mutableMapOf<String, Mutex>()
    private val lockMapMutex = Mutex()

    // Track active download/copy operations to prevent duplicates
    private val activeDownloads = mutableSetOf<String>()
    private val downloadTrackingMutex = Mutex()


    /**
     * Called after a file operation completes. The mutex is not removed from the map;
     * it is kept for reuse and only a log line is written.
     */
    private fun cleanupFileLock(filePath: String) {
        println("FILE_LOCK_CLEANUP: Keeping mutex for $filePath for potential reuse")
    }

    /**
     * Running getOrPut under lockMapMutex means two callers asking for the same path get the same
     * Mutex instance; without this guard each could insert its own and the two would not exclude
     * each other.
     */
    private suspend fun getFileLock(filePath: String): Mutex {
        return lockMapMutex.withLock {
            fileLocks.getOrPut(filePath) { Mutex() }
        }
    }

    /**
     * Returns true only when FileReference.delete reports success; exceptions are logged and yield
     * false. The reference is closed whether delete returns or throws.
     */
    suspend fun deleteFile(filePath: String): Boolean {
        val fileLock = getFileLock(filePath)
        return try {
            fileLock.withLock {
                withContext(ioDispatcher()) {
                    try {
                        println("FILE_DELETE: [LOCKED] Deleting file $filePath")
                        val file = FileReference(filePath, isDownload = false)
                        val deleted = try { file.delete() } finally { file.close() }
                        if (deleted) {
                            println("FILE_DELETE: [LOCKED] Successfully deleted $filePath")
                        } else {
                            println("FILE_DELETE: [LOCKED] Failed to delete $filePath")
                        }
                        deleted
                    } catch (e: Exception) {
                        println("FILE_DELETE ERROR: [LOCKED] Failed to delete $filePath - ${e.message}")
                        false
                    }
                }
            }
        } finally {
            cleanupFileLock(filePath)
        }
    }

    /**
     * Only the destination path's lock is taken; the source path's lock is not.
     */
    suspend fun safeCopyFile(sourcePath: String, destinationPath: String, expectedSize: Long? = null): Boolean {
        val fileLock = getFileLock(destinationPath)

        // Check if this destination is already being processed for copy/download operations
        downloadTrackingMutex.withLock {
            // The check and the add happen in one critical section, so only one of two racing
            // callers gets past. The losing caller returns before the try block, so its finally
            // never runs and it cannot remove the winner's entry.
            if (activeDownloads.contains(destinationPath)) {
                println("FILE_SAFE_COPY WARNING: Concurrent copy attempt detected for $destinationPath")
                return false // Don't block, just return false immediately
            }
            activeDownloads.add(destinationPath)
        }

        return try {
            fileLock.withLock {
                withContext(ioDispatcher()) {
                    try {
                        // Check if destination file already exists with the same size (skip if identical)
                        if (expectedSize != null) {
                            // With expectedSize set, an existing destination of equal length
                            // counts as done. For example, an expectedSize of 1024 and an existing
                            // length of 1024 returns true without reading the source. Any
                            // exception while reading the length is treated as a missing file.
                            try {
                                val existingFile = FileReference(destinationPath, isDownload = false)
                                val existingSize = try { existingFile.length() } finally { existingFile.close() }

                                if (existingSize == expectedSize) {
                                    println("FILE_SAFE_COPY: [LOCKED] Destination $destinationPath already exists with correct size ($existingSize bytes), skipping copy")
                                    return@withContext true
                                } else {
                                    println("FILE_SAFE_COPY: [LOCKED] Destination $destinationPath exists but size mismatch (expected: $expectedSize, actual: $existingSize), will overwrite")
                                }
                            } catch (e: Exception) {
                                // File doesn't exist or can't be read - proceed with copy
                                println("FILE_SAFE_COPY: [LOCKED] Destination $destinationPath doesn't exist or is invalid, proceeding with copy")
                            }
                        }

                        println("FILE_SAFE_COPY: [LOCKED] Starting copy from $sourcePath to $destinationPath")

                        val sourceFile = FileReference(sourcePath, isDownload = false)

                        // Get source file size before copying
                        val sourceSize = try {
                            sourceFile.length()
                        } catch (e: Exception) {
                            println("FILE_SAFE_COPY ERROR: [LOCKED] Cannot read source file size: ${e.message}")
                            sourceFile.close()
                            return@withContext false
                        }

                        println("FILE_SAFE_COPY: [LOCKED] Source file size: $sourceSize bytes")

                        // If the destination cannot be opened, the source is closed before the
                        // exception is rethrown, and the outer catch turns it into false.
                        val destFile = try {
                            FileReference(destinationPath, isDownload = true)
                        } catch (e: Exception) {
                            sourceFile.close()
                            throw e
                        }

                        sourceFile.use { source ->
                            destFile.use { dest ->
                                val source_channel = source.readChannel()
                                val buffer = ByteArray(64 * 1024) // 64KB buffer
                                var totalCopied = 0L

                                // Reads until the channel closes or readAvailable returns -1; a
                                // zero-byte read writes nothing and loops again.
                                while (!source_channel.isClosedForRead) {
                                    val bytesRead = source_channel.readAvailable(buffer, 0, buffer.size)
                                    if (bytesRead == -1) break
                                    if (bytesRead > 0) {
                                        dest.download(buffer, 0, bytesRead)
                                        totalCopied += bytesRead
                                    }
                                }

                                println("FILE_SAFE_COPY: [LOCKED] Successfully copied $totalCopied bytes from $sourcePath to $destinationPath")

                                // Verify copied size
                                if (totalCopied != sourceSize) {
                                    println("FILE_SAFE_COPY ERROR: [LOCKED] Size mismatch! Expected: $sourceSize, Copied: $totalCopied")

                                    // Clean up corrupted file
                                    try {
                                        dest.delete()
                                        println("FILE_SAFE_COPY: [LOCKED] Deleted corrupted destination file")
                                    } catch (deleteException: Exception) {
                                        println("FILE_SAFE_COPY: [LOCKED] Failed to delete corrupted file: ${deleteException.message}")
                                    }

                                    return@withContext false
                                }
                            }
                        }
                        // Reached only after the copied byte count matched the source length.
                        return@withContext true
                    } catch (e: Exception) {
                        println("FILE_SAFE_COPY ERROR: [LOCKED] Failed to copy from $sourcePath to $destinationPath - ${e.message}")
                        return@withContext false
                    }
                }
            }
        } finally {
            // Remove from active downloads tracking and clean up
            downloadTrackingMutex.withLock {
                activeDownloads.remove(destinationPath)
            }
            cleanupFileLock(destinationPath)
        }
    }
}
