/*
 * Handles the outcome of a tag-ID request through the APICallback contract and passes null to the
 * superclass constructor. The constructor is protected, so ordinary outside code cannot create an
 * instance.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APITagIds
import okhttp3.Headers
import retrofit2.Call

// Every path of this callback ends in a NullPointerException.
class PrivateSharingCloudBrokerAssociateSharedNoteWithTags protected constructor() : APICallback<APITagIds>(null) {
	override fun failure(restError: APIError) {
		throw NullPointerException()
	}

	override fun onFailure(call: Call<APITagIds>, t: Throwable) {
		throw NullPointerException()
	}

	override fun success(apijsonResponse: APITagIds, headers: Headers, statusCode: Int) {
		// Only codes 200 and 201 get past this check.
		if(apijsonResponse.code != 200 && apijsonResponse.code != 201) {
			throw NullPointerException()
		}

		if(apijsonResponse.tag_ids != null) {
			throw NullPointerException()
		}

		throw NullPointerException()
	}
}
