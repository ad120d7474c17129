package com.zoho.notebook.fragments

import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts

/**
 * Results of an @mention in a note: the matching contacts, and the users the note was shared with
 * so they can be mentioned.
 */
interface AtMentionsListener {
    fun onAlreadyShared()
    fun onContactsFetch(contacts: List<APIUserContacts>)
    fun onShareSuccess(users: List<APIShareUser>)
}
