package com.zoho.notebook.sharing

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.ContactsContract
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity

/**
 * Helpers for showing collaborators: which entities stand for a group or an organization rather
 * than one user, their avatar, and saving a collaborator to the phone's contacts.
 */
object PrivateSharingHelper {

    /**
     * Group and organization entities (and their share types) have no personal photo.
     */
    fun isGroupShareEntity(type: String?): Boolean {
        return type == "GROUP" || type == "ORG" || type == "ORGANIZATION"
    }

    fun getProfileAvatarRes(type: String?): Int {
        return if (isGroupShareEntity(type)) R.drawable.group_default else R.drawable.profile_avatar
    }

    /**
     * Opens the contacts app's insert screen filled with the collaborator's name and email.
     */
    fun addToPhoneContacts(activity: Activity, entity: ZShareEntity) {
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
        intent.type = ContactsContract.RawContacts.CONTENT_TYPE
        intent.putExtra(ContactsContract.Intents.Insert.NAME, entity.full_name ?: entity.display_name)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, entity.email)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.logException(e)
        }
    }
}
