/*
 * Packs many unrelated one-argument functions into one class. The constructor captures four
 * untyped values plus a classId, and invoke picks the body by classId and casts the captured
 * values to the types that body needs. Case 0 handles a note-commit error response, cases 1 to 11
 * forward to static helpers, and case 12 turns a finished HttpURLConnection into ktor
 * HttpResponseData. Every other id reads a BufferedSource into a ByteBuffer. A classId paired with
 * captured values of the wrong types fails with ClassCastException at the first cast.
 */
package com.obvotec.util.temp

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao_Impl
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.notification.ZColorlessBannerBottomSheet
import com.zoho.notebook.notification.ZSmartTranscriptFeatureIntroBottomSheet
import com.zoho.notebook_api_kit.encryption.AndroidEDCEncryptionHelper
import com.zoho.notebook_api_kit.encryption.PayloadEncryptionUtil
import com.zoho.notebook_api_kit.network.IntegrationNetworkImpl
import com.zoho.notebook_api_kit.network.PaymentsNetworkImpl
import com.zoho.notebook_api_kit.network.ResourceNetworkImpl
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.FileRequest
import com.zoho.notebook_api_kit.response.IntegrationServiceType

import io.ktor.client.plugins.SocketTimeoutException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.client.request.ResponseAdapterAttributeKey
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.HeadersImpl
import io.ktor.http.HttpMethod
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel

import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.Locale

import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.job
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import okio.BufferedSource

/* synthetic */ class APIUtilCommitNote1ExternalSyntheticLambda1(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val classId: Int) :
    (Any?) -> Any? {
    /**
     * Each branch's value is the result. Case 0 and the default read path end in an explicit Unit
     * because the function type is (Any?) -> Any?.
     */
    override fun invoke(argument: Any?): Any? {
        return when(classId) {
            0 ->  {
                // In this case second holds the APIUtil, third the ZNote and fourth the
                // APIUtilAdapter, and the argument must be the ErrorResponse.
                val response = argument as ErrorResponse
                val jsonObject = Json.encodeToString(response)
                // The error is serialized with kotlinx and parsed again with Gson so its code,
                // message and notecard_id can be read. A null result skips every callback below.
                val apiJson = Gson().fromJson(
                    jsonObject,
                    APIJSONResponse::class.java
                )

                when {
                    // With a notecard_id present this counts as a creation. Without one, it logs
                    // and reports failure with the code.
                    apiJson?.code == 1126 -> {
                        // response was successfull, but the Note Card was moved to DFS
                        apiJson.notecard_id?.let { notecardId ->
                            (fourth as APIUtil.APIUtilAdapter).onNoteCreate(
                                notecardId
                            )
                        } ?: kotlin.run {
                            Log.d("Notes", "ERROR_TEMP_NOTECARD_MOVED_TO_DFS but notecard_id is null")
                            (fourth as APIUtil.APIUtilAdapter).onFailure(apiJson.code)
                        }
                    }
                    // Any other parsed code ends in onFailure. Code 1044 first asks noteDataHelper
                    // to move the note to the default notebook, a step skipped when noteDataHelper
                    // is null.
                    apiJson != null -> {
                        if (apiJson.code == 1044) {
                            Log.d("Notes", "Moving the note to default notebook")
                            val util = second as APIUtil
                            util.noteDataHelper?.moveNoteCard(
                                third as ZNote,
                                util.noteDataHelper?.defaultNoteBook,
                                false
                            )
                            (fourth as APIUtil.APIUtilAdapter).onFailure(
                                apiJson.code
                            )
                        } else (fourth as APIUtil.APIUtilAdapter).onFailure(
                            apiJson.code
                        )
                    }
                }
                // Logs on every path, printing null:null when the parse gave nothing.
                Log.d("Notes", "response ${apiJson?.code}:${apiJson?.message}")
                Unit
            }

            // Cases 1 to 11 share one shape: the four captured values are passed in capture order,
            // followed by the invocation argument as the last parameter. Each callee's parameter
            // order must therefore match the order used when capturing.
            1 -> PrechatFormFragment.onResult(
                first as PrechatFormFragment,
                second as FragmentActivity,
                third as Message,
                fourth as ArrayList<*>,
                argument as Boolean
            )
            2 -> MessagesDao_Impl.executeInTransaction(
                first as MessagesDao_Impl,
                second as String,
                third as List<*>,
                fourth as Function2<*, *, *>,
                argument as Continuation<Unit>
            )

            3 -> ZColorlessBannerBottomSheet.createView(
                first as String,
                second as MutableState<String>,
                third as MutableIntState,
                fourth as MutableIntState,
                argument as Context
            )

            4 -> ZSmartTranscriptFeatureIntroBottomSheet.createView(
                first as Uri,
                second as MutableState<String>,
                third as MutableState<String>,
                fourth as MutableIntState,
                argument as Context
            )

            5 -> AndroidEDCEncryptionHelper.buildEncryptedRequest(
                first as Function1<*, *>,
                second as HttpMethod,
                third as AndroidEDCEncryptionHelper,
                fourth as PayloadEncryptionUtil,
                argument as HttpRequestBuilder
            )

            6 -> IntegrationNetworkImpl.buildRequest(
                first as IntegrationServiceType,
                second as String,
                third as String,
                fourth as String,
                argument as HttpRequestBuilder
            )

            7 -> PaymentsNetworkImpl.buildRequest(
                first as String,
                second as String,
                third as String,
                fourth as String,
                argument as HttpRequestBuilder
            )

            8 -> ResourceNetworkImpl.buildUploadRequest(
                first as Function2<*, *, *>,
                second as String,
                third as ChannelProvider,
                fourth as String,
                argument as HttpRequestBuilder
            )

            9 -> ResourceNetworkImpl.appendFileForm(
                first as String,
                second as ChannelProvider,
                third as String,
                fourth as FileRequest,
                argument as FormBuilder
            )

            10 -> ResourceNetworkImpl.buildResourceRequest(
                first as Function2<*, *, *>,
                second as String,
                third as String,
                fourth as String,
                argument as HttpRequestBuilder
            )

            11 -> ResourceNetworkImpl.appendResourceForm(
                first as String,
                second as ChannelProvider,
                third as String,
                fourth as String,
                argument as FormBuilder
            )

            12 -> {
                // Turns the finished connection into ktor response data
                val connection = argument as HttpURLConnection
                val responseCode = connection.responseCode
                val responseMessage: String? = connection.responseMessage
                // The server's reason phrase is kept when present, for example 404 with its own
                // text. Without one, fromValue supplies the standard description for the code.
                val statusCode = if (responseMessage != null) {
                    HttpStatusCode(responseCode, responseMessage)
                } else {
                    HttpStatusCode.fromValue(responseCode)
                }
                val callContext = first as CoroutineContext
                // 304 Not Modified and 204 No Content carry no body, so neither stream is opened
                // and an empty channel is used.
                val content: ByteReadChannel = if (listOf(
                        HttpStatusCode.NotModified.value,
                        HttpStatusCode.NoContent.value
                    ).contains(responseCode)
                ) {
                    ByteReadChannel.Empty
                } else {
                    // getInputStream throws IOException for error statuses such as 404, so the
                    // error stream is read instead. If that is null too, the body is empty.
                    val stream: BufferedInputStream? = try {
                        connection.inputStream?.buffered()
                    } catch (e: IOException) {
                        connection.errorStream?.buffered()
                    }
                    // The buffered stream is adapted to a ByteReadChannel running in the call's
                    // coroutine context.
                    stream?.toByteReadChannel(callContext) ?: ByteReadChannel.Empty
                }
                // Header names are lowercased with Locale.ROOT so the result doesn't depend on the
                // device locale. HttpURLConnection reports the status line under a null key, which
                // becomes an empty string and is dropped by the blank filter.
                val headers = connection.headerFields
                    .mapKeys { it.key?.lowercase(Locale.ROOT) ?: "" }
                    .filter { it.key.isNotBlank() }
                // The protocol version is fixed at HTTP/1.1 rather than read from the connection.
                val version = HttpProtocolVersion.HTTP_1_1
                val responseHeaders = HeadersImpl(headers)
                val requestData = second as HttpRequestData
                // A ResponseAdapter stored on the request may replace the body, given the status,
                // headers, raw content and the outgoing body held in third. Without one, the raw
                // channel is the body.
                val responseAdapter = requestData.attributes.getOrNull(ResponseAdapterAttributeKey)
                val body = responseAdapter?.adapt(
                    requestData,
                    statusCode,
                    responseHeaders,
                    content,
                    third as OutgoingContent,
                    callContext
                ) ?: content
                // fourth carries the request time as a GMTDate. The response data pairs it with
                // the status, headers, version, body and call context.
                HttpResponseData(statusCode, fourth as GMTDate, responseHeaders, version, body, callContext)
            }

            else -> {
                // In the default branch, first is an IntRef that receives the byte count, second
                // the source viewed as a ReadableByteChannel, third the request data and fourth
                // the call context.
                val channel: ReadableByteChannel = second as BufferedSource
                val callContext = fourth as CoroutineContext
                val buffer = argument as ByteBuffer
                val read = try {
                    // Returns the number of bytes copied into buffer, or -1 once the source is
                    // exhausted.
                    channel.read(buffer)
                } catch (cause: Throwable) {
                    // On a read failure, the error thrown is chosen in order: the job's
                    // CancellationException if the call was cancelled, otherwise an error raised
                    // while checking the job, otherwise the original cause.
                    var failure = cause
                    val cancellation = try {
                        callContext.job.takeIf { it.isCancelled }?.getCancellationException()
                    } catch (jobError: Throwable) {
                        failure = jobError
                        null
                    }
                    val error = cancellation ?: failure
                    // A java.net SocketTimeoutException is wrapped in ktor's
                    // SocketTimeoutException tied to the request, and any other error is rethrown
                    // unchanged.
                    throw if (error is java.net.SocketTimeoutException) {
                        SocketTimeoutException(third as HttpRequestData, error)
                    } else {
                        error
                    }
                }
                (first as Ref.IntRef).element = read
                // The byte count was stored in the IntRef just above, where the caller reads it:
                // for example 512 after filling 512 bytes, or -1 at end of stream.
                Unit
            }
        }
    }
}
