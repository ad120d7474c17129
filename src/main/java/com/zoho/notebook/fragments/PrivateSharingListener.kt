/*
 * Feeds the @-mention popup of an AddNoteFragment from sharing callbacks. onContactsFetch filters
 * the fetched contacts and keeps at most five. It may append the typed email, then writes the
 * offsets into the IntRef holders that AtMentionsAdapter reads on a tap. Finally it shows, updates
 * or dismisses the popup. onAlreadyShared and onShareSuccess insert mentions for users in
 * sharedUserList, and the latter first stores each matched share user locally.
 */
package com.zoho.notebook.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.isValidEmail
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_sync.sync.helper.PrivateShareCloudBrokerHelper
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts
import com.zoho.notebook.databinding.OfflineViewBinding
import kotlin.jvm.internal.Ref

class PrivateSharingListener(private val sharedUserList: ArrayList<ZShareEntity>,
                             private val fragment: AddNoteFragment,
                             private val horizontalOffset: Ref.IntRef,
                             private val x: Int,private val verticalOffset: Ref.IntRef,
                             private val popupWidth: Int,private val pattern: String) : AtMentionsListener {

    /**
     * Inserts a mention for every entry, and entityId and display_name must be non-null or the !!
     * throws.
     */
    override fun onAlreadyShared() {
            for (user in sharedUserList){
                fragment.insertAtMention(user.entityId!!,user.display_name!!)
            }
    }

    override fun onContactsFetch(contacts: List<APIUserContacts>) {
        fragment.mActivity.runOnUiThread {
            // Nothing happens if the fragment holds no suggestion list.
            if (fragment.atMentionSuggestions == null) return@runOnUiThread
            fragment.atMentionSuggestions!!.clear()
            var list = ArrayList<APIUserContacts>()
            list.addAll(contacts)
            // The signed-in user is never suggested
            val current = list.find { user -> user.email.equals(AccountUtil().userEmail) }
            if (current != null) {
                list.remove(current)
            }
            // For example, eight fetched contacts including the signed-in user leave seven, and
            // only the first five are kept.
            if (list.size > 5) {
                fragment.atMentionSuggestions = ArrayList<APIUserContacts>()
                fragment.atMentionSuggestions!!.addAll(list.subList(0, 5))
            } else {
                fragment.atMentionSuggestions = ArrayList<APIUserContacts>()
                fragment.atMentionSuggestions!!.addAll(list)
            }
            // A typed email without a matching contact is offered as a new entry
            if(isValidEmail(fragment.atMentionPattern) && fragment.atMentionSuggestions!!.find { user -> user.email.equals(pattern) } == null){
                val user = APIUserContacts()
                user.name = fragment.atMentionPattern
                user.email = fragment.atMentionPattern
                fragment.atMentionSuggestions!!.add(user)
            }
            // Popup height is the dpToPx(72) value times the number of rows, so three rows give
            // three times that value.
            val args = DisplayUtils.dpToPx(fragment.mActivity, 72) * (fragment.atMentionSuggestions?.size ?: 0)
            // x is treated as a dp value and converted, and the vertical offset depends on
            // tagPopupY and the row count.
            horizontalOffset.element = DisplayUtils.dpToPx(fragment.mActivity, x)
            verticalOffset.element = fragment.getAtMentionPopupVerticalOffset(fragment.tagPopupY,fragment.atMentionSuggestions!!.size)
            mCollaboratorsAdapter?.setItems(fragment.atMentionSuggestions)
            fragment.atMentionsPopup?.width = popupWidth
            if (fragment.atMentionSuggestions!!.size != 0) {
                // A hidden popup is shown as a drop-down under the editor. A visible one is moved
                // and resized in place with a height of 750.
                if (fragment.atMentionsPopup?.isShowing == false) {
                    fragment.mCollaboratorsBinding?.progress?.gone()
                    fragment.mCollaboratorsBinding?.collaboratorList?.visible()
                    fragment.mCollaboratorsBinding?.root?.layoutParams?.height = args
                    fragment.atMentionsPopup?.showAsDropDown(fragment.mWebEditorView.getNoteEditor()!!, horizontalOffset.element, verticalOffset.element, 0)
                } else {
                    fragment.mCollaboratorsBinding?.progress?.gone()
                    fragment.mCollaboratorsBinding?.collaboratorList?.visible()
                    fragment.mCollaboratorsBinding?.root?.layoutParams?.height = args
                    fragment.atMentionsPopup?.update(fragment.mWebEditorView.getNoteEditor()!!, horizontalOffset.element, verticalOffset.element, fragment.atMentionsPopup!!.width, 750)
                }
            } else {
                // With no suggestions, the popup closes when online. When offline, an offline view
                // is added to the popup content and shown.
                if (!fragment.isOnline()) {
                    // Returning while the popup is showing keeps the offline view from being added
                    // to the content a second time.
                    if (fragment.atMentionsPopup?.isShowing!!) return@runOnUiThread
                    val binding = OfflineViewBinding.inflate(LayoutInflater.from(fragment.mActivity))
                    (fragment.atMentionsPopup?.contentView as ViewGroup).addView(binding.root)
                    fragment.atMentionsPopup?.showAsDropDown(fragment.mWebEditorView.getNoteEditor()!!, horizontalOffset.element, verticalOffset.element, 0)
                } else {
                    fragment.atMentionsPopup?.dismiss()
                }
            }
        }
    }

    /**
     * Each pair is checked with a case-insensitive email match. Every match is saved for the
     * current note with the value 1 and then inserted as a mention by zuid and display name.
     */
    override fun onShareSuccess(users: List<APIShareUser>) {

        for (user in sharedUserList){
            for (apiShareUser in users){
                if (apiShareUser.email_id.equals(user.email,true)){
                    PrivateShareCloudBrokerHelper(fragment.zNoteDataHelper).createOrUpdateApiShareUser(apiShareUser,fragment.mZNote!!.id.toLong(),1)
                    fragment.insertAtMention(apiShareUser.zuid!!,apiShareUser.display_name!!)
                }
            }
        }
    }
}
