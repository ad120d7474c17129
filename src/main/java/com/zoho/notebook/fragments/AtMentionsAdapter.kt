/*
 * Binds the rows of an @-mention suggestion list and handles a tap on a row. On a tap, the adapter
 * reloads the open note's shared users and compares their emails with the tapped contact. A match
 * is inserted as a mention and the popup closes. Otherwise the note is auto-saved and share
 * options are shown. The popup offsets come from IntRef holders that
 * PrivateSharingListener.onContactsFetch writes, so the values in effect at tap time are used.
 */
package com.zoho.notebook.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.R
import com.zoho.notebook.adapters.BaseRecyclerAdapter
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts
import com.zoho.notebook.utils.ThemeUtils
import kotlin.jvm.internal.Ref

/**
 * The offsets are mutable holders read only when a row is clicked, so updates made after this
 * adapter is built are picked up.
 */
class AtMentionsAdapter(private val fragment: AddNoteFragment,private val broker: PrivateSharingCloudBroker,
                        private val sharedUserList: ArrayList<ZShareEntity>, private val horizontalOffset:Ref.IntRef, private val verticalOffset: Ref.IntRef, private val collaboratorList: RelativeLayout, list: ArrayList<APIUserContacts>) : BaseRecyclerAdapter<APIUserContacts>(list) {

    private fun performAutoSave(){
        fragment.performAutoSaveProcess()
    }

    override fun bindData(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CollaboratorsViewHolder) {
            val contact = mItemsList[position]
            holder.bind(contact)
            holder.view.setOnClickListener {
                val collaborator = mItemsList[position]
                val params = PopupParams(fragment.mWebEditorView.getNoteEditor())
                params.parentView = collaboratorList
                params.horizontalOffset = horizontalOffset.element.toFloat()
                params.verticalOffset = verticalOffset.element.toFloat()
                // Shared users are fetched again on every tap, and mZNote must be non-null or the
                // !! throws.
                val users = fragment.privateShareDataHelper.getSharedNoteUserList(fragment.mZNote!!.id.toLong())
                var isAlreadyShared = false
                // A user the note is already shared with is mentioned directly
                for (user in users){
                    // Emails are compared with ==, so the match is case-sensitive, and only the
                    // first matching user is inserted.
                    if (user.email == collaborator.email){
                        fragment.insertAtMention(user.entityId,user.display_name)
                        isAlreadyShared = true
                        fragment.atMentionsPopup?.dismiss()
                        break
                    }
                }
                if (!isAlreadyShared){
                    // The auto-save is posted to the UI thread before the share options are built
                    // from the same collaborator and offsets.
                    fragment.mActivity.runOnUiThread { performAutoSave() }
                    val anchor = fragment.mWebEditorView.getNoteEditor()!!
                    fragment.showShareOptions(broker,collaborator,sharedUserList,params,anchor, horizontalOffset.element,verticalOffset.element)
                }
            }
        }
    }

    override fun getViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val contextThemeWrapper = ThemeUtils.getContextThemeWrapper(fragment.context!!)
        // Inflated with a null parent, so no parent layout params apply, through an inflater
        // cloned onto the theme wrapper.
        val view = LayoutInflater.from(parent.context).cloneInContext(contextThemeWrapper).inflate(R.layout.collaborator_popup_list_item,null)
        return CollaboratorsViewHolder(parent.context, view)
    }
}
