/*
 * Asks the server to revoke the write lock on a note and reports every outcome through the
 * broker's adapter: success with the allowed size, a refusal with the lock holder's details, or a
 * general failure.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareWriteLockResponse

internal suspend fun PrivateSharingCloudBroker.revokeWriteLockRequest(
	note: ZNote
) {
	val token = getToken()

	if (token == null || token.isEmpty()) {
		adapter?.onFailure(null)
		return
	}

	val shareRestClient = getRestClient(token)

	if (shareRestClient == null) {
		adapter?.onFailure(null)
		return
	}

	// This request runs before the try block, so the catch below covers only the response
	// handling.
	val response = shareRestClient.revokeWriteLock(note.remoteId, NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)

	try {

		if (response != null) {

			when (response.raw().code) {

				200 -> {

					val apiWriteLockResponse = gson.fromJson(response.body(), APIPrivateShareWriteLockResponse::class.java)

					// Codes 200 and 202 both count as success. Any other code needs
					// writelock_user_details; if they are null, the !! throws and the catch
					// reports onFailure(null).
					when (apiWriteLockResponse?.code) {

						200, 202 -> adapter?.onWriteLockSuccess(apiWriteLockResponse.allowed_size)

						else -> adapter?.onWriteLockFailure((apiWriteLockResponse?.writelock_user_details)!!, null)
					}
				}

				else -> {

					val apiErrorResponse = gson.fromJson(response.errorBody()?.string(), APIPrivateShareWriteLockResponse::class.java)

					// Error code 4021 is treated as a write-lock refusal. Any other code passes
					// the HTTP status on, so a 500 reply with another code becomes onFailure(500).
					when (apiErrorResponse?.code) {

						4021 -> adapter?.onWriteLockFailure((apiErrorResponse.writelock_user_details)!!, null)

						else -> adapter?.onFailure(response.raw().code)
					}
				}
			}
		} else {
			adapter?.onFailure(null)
		}
	} catch (e: Exception) {
		Log.logException(e)
		adapter?.onFailure(null)
	}
}
