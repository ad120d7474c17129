package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun trashNoteSharedToMe(
        notebookId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Moves the given note cards of a notebook shared with this user to trash with a
            // single DELETE carrying the ids as JSON.
            val response = deleteMethod(
                url = "share/notebooks/${notebookId}/notecards",
                request = {
                    contentType(ContentType.Application.Json)

                    setBody(
                        SharingUtil.trashShareJson(
                            trashData = ids
                        )
                    )

                    encryption {
                        // The pod index, model object and signature are only attached when network
                        // encryption is on; otherwise the encryption block adds nothing.
                        if (SDKInitParams.isNetworkEncryptionEnabled) {
                            podId = SDKInitParams.getPodIndex()?.toString()
                            SDKUtil.getModelObject()?.let {
                                modelObject = it
                            }
                            // The signature is computed over the same ids sent in the body, so
                            // changing the body's id list without changing this input would make
                            // the two differ.
                            signatureObject = SDKUtil.getEncryptedModelObject(
                                reqEncryptionDTO = ReqEncryptionDTO(
                                    action = SDKUtil.getAction(),
                                    base64Input = buildBase64Input(
                                        resId = IDs(ids = ids)
                                    )
                                )
                            )?.signatureObject
                        }
                    }
                }
            )
            // Round-trip time in the timestamps' units, measured from request sent to response
            // received.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // An encrypted exchange comes back as DecryptedHttpResponse and must be read through
            // getBodyDecrypted; a plain body() read is used only for every other response type.
            val resBody = when (response) {
                is DecryptedHttpResponse -> response.getBodyDecrypted<NoteCardStatusResponse>()
                else -> response.body<NoteCardStatusResponse>()
            }
            success.invoke(
                SuccessResponse(
                    resBody,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (ex: Exception) {
            // Any exception from the request, the body parsing or the success callback itself is
            // turned into an ErrorResponse, so a caller never sees a throw, only the error
            // callback.
            NetworkUtil.handleException(ex) {
                error.invoke(it)
            }
        }
    }

    override suspend fun unShareNoteSharedToMe(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Removes the note card from the ones shared with this user; the body marks it with
            // the UNSHARE_FROM_ME flag.
            val response = deleteMethod(
                url = "share/notecards/${noteCardId}",
                request = {
                    setBody(
                        SharingUtil.deleteUnShareJson(
                            isUnWantNoteCard = SharingUtil.UNSHARE_FROM_ME
                        )
                    )
                }
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val resBody = when (response) {
                is DecryptedHttpResponse -> response.getBodyDecrypted<NoteCardStatusResponse>()
                else -> response.body<NoteCardStatusResponse>()
            }
            success.invoke(
                SuccessResponse(
                    resBody,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex) {
                error.invoke(it)
            }
        }
    }

}
