/*
 * Asks the cloud for an edit lock on one shared note and reports the outcome to the adapter. The
 * request carries the device and platform names, and the reply's content type decides the path.
 * JSON is read as a lock result. Any other type is read as the note's XML, parsed into a note and
 * saved over the given one. Failures end as onWriteLockFailure when another holder is known, and
 * otherwise as onFailure with a code, -1 or null.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.helper.DownloadNoteHandler
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareWriteLockResponse

/**
 * Requests an edit write-lock for a private-shared note from the cloud. A successful reply is either:
 * - JSON carrying the lock result, with [APIPrivateShareWriteLockResponse.allowed_size] on success, or
 * - the note content as XML, which is saved locally.
 *
 * On success calls [PrivateSharingCloudBroker.Adapter.onWriteLockSuccess].
 * On failure:
 * - error code 4021 → [PrivateSharingCloudBroker.Adapter.onWriteLockFailure]
 * - any other error → [PrivateSharingCloudBroker.Adapter.onFailure]
 */
class PrivateSharingCloudBrokerWriteLock(
    private val broker: PrivateSharingCloudBroker,
    private val note: ZNote
) {

    /**
     * The code may be null when no server code is available, such as before the request or after
     * an exception.
     */
    private fun fail(code: Int?) {
        broker.adapter?.onFailure(code)
    }

    suspend fun fetchWriteLock() {
        val token = broker.getToken()
        if (token.isNullOrEmpty()) { fail(null); return }
        val cloud = broker.getRestClient(token) ?: run { fail(null); return }

        // With no version info, %s prints both fields as the text "null" rather than failing.
        val version = broker.cloudBroker?.versionNote
        val uploadContent = String.format(
            "{\"deviceName\" : \"%s\",\"platformName\" : \"%s\"}",
            version?.deviceName, version?.platform
        )
        val call = cloud.getWriteLock(
            note.remoteId,
            uploadContent,
            NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
        )

        try {
            // Only HTTP 2xx replies reach the body handling; anything else is read from the error
            // body.
            if (call != null && call.isSuccessful) {
                // The body can be read only once, so each branch below consumes it a single time.
                val pair = call.body()
                // The media type, without any parameters such as a charset, must equal
                // "application/json"; anything else is treated as XML.
                if (pair?.contentType().toString().substringBefore(';').trim()
                        .equals("application/json", ignoreCase = true)) {
                    // JSON response — lock result
                    val response = broker.gson.fromJson(
                        pair?.string(), APIPrivateShareWriteLockResponse::class.java
                    )
                    // Codes 200 and 202 grant the lock. Any other code in a successful JSON body
                    // is treated as held by someone else, with holder details required.
                    if (response?.code == 200 || response?.code == 202) {
                        broker.adapter?.onWriteLockSuccess(response.allowed_size)
                    } else {
                        broker.adapter?.onWriteLockFailure(
                            response?.writelock_user_details!!,
                            response.writelock_client_details
                        )
                    }
                } else if (pair != null) {
                    // Non-JSON response — note content as XML
                    val xmlContent = StorageUtils.getInstance()
                        .readFromInputStream(pair.byteStream())
                    // Empty or unreadable content ends in onFailure(-1) without touching the note.
                    if (xmlContent.isValidString()) {
                        // The exact, case-sensitive XML declaration is removed before parsing. A
                        // declaration written any other way stays in the content.
                        val content = xmlContent!!.replace(
                            "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>", "", false
                        )
                        // A null result means the content could not be turned into a note, which
                        // is reported as -1.
                        val zNote = broker.noteDataHelper!!.getZNoteFromRawContent(content)
                        if (zNote != null) {
                            // The parsed note's content is saved into the existing note passed to
                            // this class.
                            DownloadNoteHandler.saveDownloadedContents(
                                zNote, note, content
                            )
                            // -1L stands in for the allowed size on this path, and the note is
                            // passed so the caller knows its content was refreshed.
                            broker.adapter?.onWriteLockSuccess(-1L, note)
                        } else {
                            broker.adapter?.onFailure(-1)
                        }
                    } else {
                        broker.adapter?.onFailure(-1)
                    }
                } else {
                    broker.adapter?.onFailure(-1)
                }
            } else {
                // A null or empty error body makes fromJson return null, which leads to the HTTP
                // status fallback below.
                val errResponse = broker.gson.fromJson(
                    call?.errorBody()?.string(), APIPrivateShareWriteLockResponse::class.java
                )
                // Code 4021 means another user or client holds the lock, so their details go to
                // the adapter instead of a plain failure.
                if (errResponse?.code == 4021) {
                    broker.adapter?.onWriteLockFailure(
                        errResponse.writelock_user_details!!,
                        errResponse.writelock_client_details
                    )
                } else if (errResponse != null) {
                    broker.adapter?.onFailure(errResponse.code)
                } else {
                    // Uses the HTTP status when the error body gave nothing, or null if there was
                    // no response at all.
                    broker.adapter?.onFailure(call?.code())
                }
            }
        } catch (e: Exception) {
            // Any read, parse or save exception is logged and reported with a null code.
            Log.logException(e)
            fail(null)
        }
    }
}
