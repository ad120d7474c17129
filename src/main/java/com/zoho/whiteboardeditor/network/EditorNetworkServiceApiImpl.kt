/*
 * Builds and sends the editor's HTTP calls to the whiteboard server. Each method builds its URL
 * with url(), which appends a path to UrlUtils.wbServerUrl and adds only the non-null query
 * parameters. Request bodies come from form() or a multipart builder. joinChat blocks the calling
 * thread, and addImageToProject and getDocumentData block inside Dispatchers.IO; uploadImage,
 * getNimbusInfo and getLibraryImages are queued on the client and answer through callbacks on its
 * threads. getNimbusInfo returns nothing and instead writes its result into shared UrlUtils
 * fields.
 */
package com.zoho.whiteboardeditor.network

import com.google.gson.Gson
import com.zoho.whiteboardeditor.LibraryImageResponse
import com.zoho.whiteboardeditor.model.NimbusInfoResponse
import com.zoho.whiteboardeditor.util.UrlUtils
import com.zoho.whiteboardeditor.viewmodel.LibraryListener
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * The editor's calls to the whiteboard server ([UrlUtils.wbServerUrl]), through the editor's one
 * client (which adds the sign-in header). Values go as query or form parameters; the page's
 * document comes back as the serialised project (ProjectData bytes).
 */
class EditorNetworkServiceApiImpl(private val okHttpClient: OkHttpClient) : EditorNetworkServiceApi {

    /**
     * A null value drops the parameter rather than sending an empty one, so ("guestid" to null)
     * leaves guestid out of the query. toHttpUrl throws IllegalArgumentException if the joined
     * string is not a valid http or https URL.
     */
    private fun url(path: String, vararg params: Pair<String, String?>): HttpUrl {
        val builder = (UrlUtils.wbServerUrl + path).toHttpUrl().newBuilder()
        params.forEach { (name, value) -> if (value != null) builder.addQueryParameter(name, value) }
        return builder.build()
    }

    /**
     * Follows the same null rule as url(): a null value adds no form field. The body is
     * form-urlencoded.
     */
    private fun form(vararg params: Pair<String, String?>) =
        FormBody.Builder().apply { params.forEach { (name, value) -> if (value != null) add(name, value) } }.build()

    /**
     * Blocks the calling thread until the server answers. The response is closed unread, so its
     * status is never checked; only a transport IOException reaches the caller.
     */
    @Throws(IOException::class)
    override fun joinChat(projectId: String?, sid: String?, actionType: String, guestId: String?, clientParams: String?) {
        val request = Request.Builder().url(url(JOIN_CHAT_API)).post(
            form("projectid" to projectId, "sid" to sid, "action" to actionType, "guestid" to guestId, "clientparams" to clientParams)
        ).build()
        okHttpClient.newCall(request).execute().close()
    }

    override fun uploadImage(
        clientId: String,
        path: String,
        fileName: String,
        projectId: String,
        documentId: String,
        shouldAddedToLibrary: String,
        clientParams: String
    ) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("clientid", clientId)
            .addFormDataPart("projectid", projectId)
            .addFormDataPart("documentid", documentId)
            .addFormDataPart("addtolibrary", shouldAddedToLibrary)
            .addFormDataPart("clientparams", clientParams)
            .addFormDataPart("image", fileName, File(path).asRequestBody("image/*".toMediaTypeOrNull()))
            .build()
        okHttpClient.newCall(Request.Builder().url(url(UPLOAD_IMAGE_API)).post(body).build()).enqueue(IgnoreAnswer)
    }

    /**
     * Keeps the signature and access policy the image server's links need in [UrlUtils].
     */
    override fun getNimbusInfo(projectId: String, clientParams: String?) {
        // The path comes from UrlUtils.nimbusInfoApi, not from the companion's paths.
        val request = Request.Builder().url(url(UrlUtils.nimbusInfoApi, "projectid" to projectId, "clientparams" to clientParams)).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            // A transport failure, like a non-2xx reply below, leaves the previously stored
            // signature and access policy in place.
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (it.isSuccessful) {
                        // Gson returns null for an empty body, and that case returns without
                        // touching UrlUtils. Both writes run on the client's callback thread.
                        val info = Gson().fromJson(it.body!!.string(), NimbusInfoResponse::class.java) ?: return
                        UrlUtils.signature = info.signature
                        UrlUtils.accessPolicy = info.accessPolicy
                    }
                }
            }
        })
    }

    override fun getLibraryImages(projectId: String, listener: LibraryListener) {
        val request = Request.Builder().url(url(LIBRARY_IMAGES_API, "projectid" to projectId)).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            // The listener is called on the client's callback thread, not the main thread, for
            // both outcomes.
            override fun onFailure(call: Call, e: IOException) = listener.onFailure()

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // A non-2xx status, or a body that Gson reads as null, reports onFailure. An
                    // empty JSON array still reports onSuccess with an empty list.
                    val images = if (it.isSuccessful) Gson().fromJson(it.body!!.string(), Array<LibraryImageResponse>::class.java) else null
                    if (images != null) listener.onSuccess(images.toList()) else listener.onFailure()
                }
            }
        })
    }

    /**
     * Returns true only for a 2xx reply, and a transport IOException yields false. A null docId
     * leaves documentid out of the form.
     */
    override suspend fun addImageToProject(clientKey: String, libraryImageId: Long, projectId: String, docId: String?): Boolean =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url(ADD_LIBRARY_IMAGE_API)).post(
                form("clientid" to clientKey, "lib_img_id" to libraryImageId.toString(), "projectid" to projectId, "documentid" to docId)
            ).build()
            try {
                // use closes the response once its status has been read.
                okHttpClient.newCall(request).execute().use { it.isSuccessful }
            } catch (e: IOException) {
                false
            }
        }

    /**
     * Hands back the open Response for any status, errors included; only an IOException gives
     * null. The caller owns the response and must close it.
     */
    override suspend fun getDocumentData(rId: String, clientParams: String?): Response? =
        withContext(Dispatchers.IO) {
            try {
                okHttpClient.newCall(Request.Builder().url(url(DOCUMENT_API, "rid" to rId, "clientparams" to clientParams)).build()).execute()
            } catch (e: IOException) {
                null
            }
        }

    /**
     * Closing the response releases its connection back to the client even though the answer is
     * never read.
     */
    private object IgnoreAnswer : Callback {
        override fun onFailure(call: Call, e: IOException) {}
        override fun onResponse(call: Call, response: Response) = response.close()
    }

    /**
     * Paths that url() appends to UrlUtils.wbServerUrl.
     */
    companion object {
        const val DOCUMENT_API = "/project"
        const val JOIN_CHAT_API = "/joinchat"
        const val UPLOAD_IMAGE_API = "/image/upload"
        const val LIBRARY_IMAGES_API = "/imglib/list"
        const val ADD_LIBRARY_IMAGE_API = "/imglib/add"
    }
}
