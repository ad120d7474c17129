/*
 * Shows each Action as one text row in a RecyclerView, in the order the enum declares them. The
 * row list is taken from Action.values() when the adapter is built, so item count and positions
 * come straight from that array. Each bound holder turns its constant into a fixed label.
 */
package com.zoho.livechat.android.modules.messages.ui.ktx

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.livechat.android.databinding.MobilistenItemMessageActionBinding

internal class ActionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A constant added to Action becomes a new row here with no change to this class.
     */
    private val actions: Array<Action> = Action.values()

    override fun getItemCount(): Int = actions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActionViewHolder).bind(actions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false lets the RecyclerView attach the row itself while the inflater still uses
        // the parent's layout params.
        val binding = MobilistenItemMessageActionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ActionViewHolder(binding)
    }

    class ActionViewHolder(private val binding: MobilistenItemMessageActionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(action: Action) {
            when (action) {
                Action.Reply -> binding.siqMessageActionText.text = "Reply"
                Action.Edit -> binding.siqMessageActionText.text = "Edit"
                Action.Copy -> binding.siqMessageActionText.text = "Copy"
                Action.Delete -> binding.siqMessageActionText.text = "Delete"
            }
        }
    }
}
