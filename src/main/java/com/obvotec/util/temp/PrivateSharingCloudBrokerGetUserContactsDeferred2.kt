/*
 * The success handler for a contacts fetch that reports to the adapter and also to a callback
 * supplied by the caller.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APIUserContactsResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ContactListResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PrivateSharingCloudBrokerGetUserContactsDeferred2(private val broker: PrivateSharingCloudBroker,
                                                        private val responseCallback: (Any?) -> Unit): suspend (SuccessResponse<ContactListResponse>) -> Unit {
    override suspend fun invoke(obj: SuccessResponse<ContactListResponse>) {
        val code = obj.response.code
        // On a null or non-success code only the callback is told, with an empty list. The adapter
        // gets nothing.
        if (code == null || (code != 200 && code != 201)) {
            responseCallback(arrayListOf<String>())
        } else {
            val json = Json.encodeToString(obj.response)
            val response: APIUserContactsResponse =
                    broker.gson.fromJson(json, APIUserContactsResponse::class.java)
            // On success the adapter is notified first, and then the callback gets the same
            // contact list.
            broker.adapter?.onUserContactsFetch(response.contacts)
            responseCallback(response.contacts)
        }
    }
}
