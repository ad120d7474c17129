/*
 * Turns an OkHttp multipart body into one byte array by rebuilding its wire text by hand.
 * createMultipart records the boundary and clears the shared part list. It then lets processEntry
 * append boundary lines, headers and content for each part, adds the closing boundary, and has
 * formUint8ArrayPayload join all the pieces. The boundary and part list live on the object, so
 * these steps must run in that order, and only createMultipart holds the object's lock.
 */
package com.zoho.payload.encryptor.util

import java.nio.ByteBuffer
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

object ZMultipartRequest {
    var boundary = ""
    var partList: MutableList<Any> = mutableListOf()

    private fun bodyToString(body: RequestBody): String {
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }


    /**
     * Synchronized because boundary and partList are shared by every caller; the other public
     * methods take no lock.
     */
    @Synchronized
    fun createMultipart(multipartBody: MultipartBody): ByteArray {
        boundary = multipartBody.boundary
        partList.clear()

        // create body from every single part
        for (part in multipartBody.parts) {
            processEntry(part)
        }

        // finish with the ending boundary
        partList.add("--$boundary--")

        return formUint8ArrayPayload()
    }

    /**
     * Sums the byte lengths first so that one buffer of exact size can be filled in order; strings
     * are encoded as UTF-8. For example, pieces of 5 and 3 bytes give an 8-byte array.
     */
    fun formUint8ArrayPayload(): ByteArray {
        var totalLength = 0
        val arrays = mutableListOf<ByteArray>()

        for (item in partList) {
            val byteArray = when (item) {
                is String -> item.toByteArray()
                is ByteArray -> item
                else -> throw IllegalArgumentException("Unsupported type: $item")
            }
            arrays.add(byteArray)
            totalLength += byteArray.size
        }
        val buffer = ByteBuffer.allocate(totalLength)
        for (array in arrays) {
            buffer.put(array)
        }
        return buffer.array()
    }

    fun processEntry(part: MultipartBody.Part) {
        // TODO: need to handle all file types
        if (part.body.contentType() == "image/jpeg".toMediaTypeOrNull()) {
            partList.add("\n--$boundary\r\n")
            val headerMap: Headers = part.headers!!
            partList.add("Content-Disposition:" + headerMap["Content-Disposition"] + "\r\n")
            partList.add("Content-Type: " + part.body.contentType() + "\r\n\r\n")
            val buffer = Buffer()
            part.body.writeTo(buffer)
            val bytes = buffer.readByteArray(buffer.size)
            partList.add(bytes)
            partList.add("\r\n")
        } else {
            partList.add("--$boundary\r\n")
            val headerMap: Headers = part.headers!!
            partList.add("Content-Disposition:" + headerMap["Content-Disposition"] + "\r\n\r\n")
            partList.add(bodyToString(part.body) + "\r\n")
        }
    }
}
