/*
 * Shares a notebook privately with a list of contacts and reports the result through the broker's
 * adapter. Each share entity becomes a user entry that carries only the email, permission and
 * new-contact flag. The list is serialized to JSON and sent to the co-owner endpoint when the
 * notebook is shared with the current user, or to the owner endpoint otherwise.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareRequest
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareResponse

internal suspend fun PrivateSharingCloudBroker.shareNotebookPrivateRequest(
	shareEntityList: List<ZShareEntity>,
	notebook: ZNotebook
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

	val userList: MutableList<APIShareUser> = mutableListOf()

	// An empty entity list still sends a request, with an empty user list.
	for (shareEntity in shareEntityList) {

		userList.add(APIShareUser(
				shareEntity.email,
				shareEntity.permission,
				null, null, null, null, null,
				shareEntity.is_new_contact)
		)
	}

	val request = APIPrivateShareRequest(
			null,
			userList
	)

	val shareNotesJSON = gson.toJson(request)

	val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)

	// A notebook with no local id is looked up as id 0.
	val response = when (privateShareDataHelper.isNotebookSharedWithMe(notebook.id ?: 0L)) {

		true -> shareRestClient.shareNotebookCreatePrivateByCoOwner(
				notebookId = notebook.remoteId,
				jsonString = shareNotesJSON,
				header = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
		)

		else -> shareRestClient.shareNotebookCreatePrivate(
				notebookId = notebook.remoteId,
				jsonString = shareNotesJSON,
				header = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
		)
	}

	try {

		// Any non-2xx HTTP status ends in onFailure(null), and the status code is not passed on.
		if (response != null && response.raw().isSuccessful) {

			val apiShareNotesResponse = gson.fromJson(response.body(), APIPrivateShareResponse::class.java)

			when (apiShareNotesResponse?.code) {

				200, 201 -> adapter?.onShareSuccess(users = apiShareNotesResponse.users)

				else -> if (apiShareNotesResponse.error_response != null) {

					// A non-empty error list is reported once as a whole. A null or empty list
					// leads to no adapter callback, so the caller gets no result for that reply.
					if (apiShareNotesResponse.error_response.isNotEmpty()) {
						adapter?.onShareFailure(error = apiShareNotesResponse.error_response)
					}

					for (error in apiShareNotesResponse.error_response) {
						Log.d(logTag, "${error.code} : ${error.message}")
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
