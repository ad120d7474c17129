/*
 * Wraps Retrofit calls into SalesIQResponse values, so callers get a result object instead of a
 * thrown exception. Each function runs the caller's block and checks whether the HTTP status was
 * successful. It then builds a success value, or converts the error body through toError using the
 * Gson from DataModule. Both the functions and runCatching are inline, so each return inside the
 * nested lambdas exits the whole function. Reaching the end therefore means an unsuccessful
 * response with no error body. The file variant also prepares the target directory and streams the
 * body to disk.
 */
package com.zoho.livechat.android.modules.common.data.remote.mappers

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Expects the body to wrap its payload in data. The result carries that payload, the paging and
 * sync hints from the body, and timing from the raw response.
 */
internal inline fun <ResultType, ResponseType : SalesIQRestResponse<ResultType>> makeRetrofitRestCall(
    block: () -> Response<ResponseType>
): SalesIQResponse<ResultType> {
    val result = runCatching {
        val response = block()
        val isSuccessful = response.isSuccessful
        when {
            isSuccessful -> {
                val body = response.body()
                if (body != null) {
                    // A throw while building the success result is caught here and becomes a
                    // parsed error below, so it does not escape.
                    runCatching {
                        return if (body.data != null) {
                            // Round-trip time is the raw receive timestamp minus the send
                            // timestamp. For example, sent at 1000 ms and received at 1250 ms
                            // gives 250.
                            SalesIQResponse.success(
                                body.data,
                                response.code(),
                                body.moreDataAvailable,
                                body.syncTime,
                                response.headers().toMap(),
                                response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
                            )
                        } else {
                            // A body without data still counts as success, with a null value and
                            // only the status code.
                            SalesIQResponse.success(null, response.code())
                        }
                    }.exceptionOrNull()?.let {
                        // If toError cannot parse a structured error, the body's string form
                        // becomes the exception message.
                        return response.toError(DataModule.getGson())?.let { error ->
                            SalesIQResponse.failure(error, response.code())
                        } ?: SalesIQResponse.failure(Exception(body.toString()))
                    }
                }
                // Reached only when the body is null, because a non-null body always returns from
                // the inner block or from its catch.
                return SalesIQResponse.success(null, response.code())
            }
            else -> {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    return response.toError(DataModule.getGson())?.let { error ->
                        SalesIQResponse.failure(error, response.code())
                    } ?: SalesIQResponse.failure(Exception(errorBody.toString()))
                }
                // Yields null so control falls through to the generic failure at the end.
                null
            }
        }
    }
    // Anything thrown by the block itself, such as a network failure, becomes a failure carrying
    // that throwable.
    result.exceptionOrNull()?.let {
        return SalesIQResponse.failure(it)
    }
    // Unsuccessful response without an error body
    return SalesIQResponse.failure(Exception())
}

/**
 * The part of filePath before its last slash is the directory and the rest is the file name.
 */
internal inline fun makeRetrofitRestFileCall(
    filePath: String,
    block: () -> Response<ResponseBody>
): SalesIQResponse<out File> {
    val result = runCatching {
        val response = block()
        val body = response.body()
        val isSuccessful = response.isSuccessful
        when {
            isSuccessful -> {
                if (body != null) {
                    runCatching {
                        // For "a/b/c.jpg" the index is 3, giving directory "a/b" and name "c.jpg".
                        // With no slash the index is -1, substring throws, and file1 stays null.
                        val lastIndexSlash = filePath.lastIndexOf("/")
                        val output = runCatching {
                            val fileDir = File(filePath.substring(0, lastIndexSlash))
                            if (!fileDir.exists())
                                fileDir.mkdirs()
                            val name = filePath.substring(lastIndexSlash + 1)
                            val fileUpload = File(fileDir, name)
                            fileUpload.createNewFile()
                            fileUpload
                        }
                        val file1 = output.getOrNull()
                        return when {
                            response.isSuccessful -> {
                                // Only status 200 writes the file. Any other success status, such
                                // as 204, deletes the file created above and reports an error with
                                // that code.
                                if (response.code() == 200) {
                                    val file = runCatching {
                                        val inputStream: InputStream? = body?.byteStream()
                                        // Copies in 4096-byte chunks until read returns -1. Each
                                        // write uses only count bytes, so the last partial chunk
                                        // is not padded.
                                        FileOutputStream(filePath).use { outputStream ->
                                            val data = ByteArray(4096)
                                            var count: Int
                                            while (inputStream!!.read(data).also { count = it } != -1) {
                                                outputStream.write(data, 0, count)
                                            }
                                            outputStream.flush()
                                        }
                                        File(filePath)
                                    }
                                    // Copy errors are logged, not thrown, so the caller receives
                                    // the generic fetch failure below.
                                    file.exceptionOrNull()?.let { t ->
                                        LiveChatUtil.log(t)
                                    }
                                    if (file.getOrNull() != null) {
                                        SalesIQResponse.success(file.getOrNull(), response.code())
                                    } else {
                                        SalesIQResponse.failure(Throwable("Error in fetching file"))
                                    }
                                } else {
                                    file1?.let {
                                        runCatching {
                                            it.delete()
                                        }
                                    }
                                    SalesIQResponse.failure(SalesIQResponse.Error(response.code(), null), response.code())
                                }
                            }
                            else -> {
                                SalesIQResponse.failure(
                                    SalesIQResponse.Error(
                                        response.code(),
                                        SalesIQResponse.Error.ErrorResponse(
                                            SalesIQResponse.Error.ErrorResponse.Error(response.code(), response.message())
                                        )
                                    ),
                                    response.code()
                                )
                            }
                        }
                    }.exceptionOrNull()?.let {
                        // Same fallback as the plain call: a parsed error if toError succeeds,
                        // otherwise the body's string form.
                        return response.toError(DataModule.getGson())?.let { error ->
                            SalesIQResponse.failure(error, response.code())
                        } ?: SalesIQResponse.failure(Exception(body.toString()))
                    }
                }
                // Reached only when a successful response has no body.
                return SalesIQResponse.success(null, response.code())
            }
            else -> {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    return response.toError(DataModule.getGson())?.let { error ->
                        SalesIQResponse.failure(error, response.code())
                    } ?: SalesIQResponse.failure(Exception(errorBody.toString()))
                }
                null
            }
        }
    }
    // Exceptions from the block, such as a failed request, become a failure carrying that
    // throwable.
    result.exceptionOrNull()?.let {
        return SalesIQResponse.failure(it)
    }
    // Unsuccessful response without an error body
    return SalesIQResponse.failure(Exception())
}
