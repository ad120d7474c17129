/*
 * Adapts a fixed list of contacts to a list popup, reusing row views through their binding and
 * reporting taps by position to an optional listener.
 */
package com.zoho.notebook.sharing.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zoho.notebook.databinding.CollaboratorPopupListItemBinding
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts

/**
 * List adapter for the @-mention suggestion popup: one row per contact, with its name and email.
 */
class CollaboratorsPopupAdapter(
    private val mContext: Context,
    private val contacts: List<APIUserContacts>,
    private val listener: CollaboratorsSuggestionListener?
) : BaseAdapter() {

    interface CollaboratorsSuggestionListener {
        fun onCollaboratorPress(position: Int)
    }

    override fun getCount(): Int = contacts.size

    override fun getItem(position: Int): APIUserContacts = contacts[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = if (convertView == null) {
            CollaboratorPopupListItemBinding.inflate(LayoutInflater.from(mContext), parent, false).also {
                // The binding is stored as the row's tag, so a recycled convertView can reach its
                // views without another lookup.
                it.root.tag = it
            }
        } else {
            convertView.tag as CollaboratorPopupListItemBinding
        }
        val contact = getItem(position)
        // A contact with no name shows its email on both lines.
        binding.name.text = contact.name ?: contact.email
        binding.emailId.text = contact.email
        // Set again on every bind so a recycled row reports its new position; with a null
        // listener, taps do nothing.
        binding.root.setOnClickListener { listener?.onCollaboratorPress(position) }
        return binding.root
    }
}
