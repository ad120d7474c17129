/*
 * The success handler for the contacts request: it turns the api-kit response into the contact
 * list that the adapter receives.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APIUserContactsResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ContactListResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PrivateSharingCloudBrokerGetUserContacts1_1(private val broker: PrivateSharingCloudBroker): suspend (SuccessResponse<ContactListResponse>) -> Unit {
    override suspend fun invoke(obj: SuccessResponse<ContactListResponse>) {
        val code = obj.response.code
        // Example: a code of 404 or a null code gives the adapter an empty list rather than a
        // failure call.
        if (code == null || (code != 200 && code != 201)) {
            broker.adapter?.onUserContactsFetch(arrayListOf())
        } else {
            // Encoding with kotlinx.serialization and then parsing with gson turns the api-kit
            // model into the sync model APIUserContactsResponse.
            val json = Json.encodeToString(obj.response)
            val response: APIUserContactsResponse =
                broker.gson.fromJson(json, APIUserContactsResponse::class.java)
            broker.adapter?.onUserContactsFetch(response.contacts)
        }
    }
}
