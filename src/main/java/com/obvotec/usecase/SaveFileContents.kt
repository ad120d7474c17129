/*
 * Streams a Ktor byte channel into a file on the IO dispatcher, reusing one buffer and creating or
 * truncating the target file.
 */
package com.obvotec.usecase

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.availableForRead
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

internal suspend fun saveFile(filePath: String, content: ByteReadChannel) {
    withContext(Dispatchers.IO) {
        FileOutputStream(File(filePath)).use { file ->
            val buffer = ByteBuffer.allocate(DEFAULT_BUFFER_SIZE)
            // Loops until a read yields no bytes, including end of channel.
            while (content.readAvailable(buffer) > 0) {
                buffer.flip()
                file.channel.write(buffer)
                // Compact keeps bytes that a partial write left behind for the next pass.
                buffer.compact()
            }
            // write out whatever is still left in the buffer
            buffer.flip()
            while (buffer.hasRemaining()) {
                file.channel.write(buffer)
            }
        }
    }
}
