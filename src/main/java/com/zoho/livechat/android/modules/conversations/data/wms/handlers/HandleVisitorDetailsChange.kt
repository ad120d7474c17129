/*
 * Applies a visitor-details change event by reading name, email and phone from the VISITORDATA
 * table inside msg and storing each value that is present. The name goes to preferences and, when
 * the event has a chid, to that chat's visitor display names. Email and phone go to the
 * ZohoLiveChat.Visitor setters.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import java.util.Hashtable

internal suspend fun WmsConversationsEventsHandler.handleVisitorDetailsChange(messageTable: Hashtable<String, Any>) {
    // A missing msg or VISITORDATA leaves all three values null, so nothing is stored.
    val messageDataTable = messageTable["msg"] as? Hashtable<String, Any>
    val visitorTable = messageDataTable?.get("VISITORDATA") as Hashtable<String, Any>?
    val name = visitorTable?.get("name")?.toString()
    val email = visitorTable?.get("email")?.toString()
    val phone = visitorTable?.get("phone")?.toString()
    name?.let {
        SalesIQPreferences.saveDataUseCase.putString(PreferenceKey.VisitorName, name)
            .apply()

        // Without a chid, only the saved preference name changes.
        if ("chid" in messageTable) {
            val chid = messageTable["chid"].toString()
            messagesRepository.updateVisitorDisplayNames(chid, name)
        }
    }
    email?.let {
        ZohoLiveChat.Visitor.setEmail(it)
    }
    phone?.let {
        ZohoLiveChat.Visitor.setContactNumber(it)
    }
}
