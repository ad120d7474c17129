/*
 * ListView adapter over a fixed list of PopupOption. Each row shows the caption with the premium
 * badge hidden, and a tap reports the option id.
 */
package com.zoho.notebook.editor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zoho.notebook.databinding.ItemPopupOptionBinding

/**
 * Rows of an editor option popup (link choices, font sizes, table choices); a tap reports the
 * option id to the listener.
 */
class PopupOptionsAdapter(
    private val context: Context,
    private val options: List<PopupOption>,
    private val listener: PopupOptionListener?
) : BaseAdapter() {

    interface PopupOptionListener {
        fun onOptionClick(optionId: Int)
    }

    override fun getCount(): Int = options.size

    override fun getItem(position: Int): PopupOption = options[position]

    /**
     * The option id doubles as the item id, so two options with the same id also share an item id.
     */
    override fun getItemId(position: Int): Long = options[position].getOptionId().toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Rows are recycled through the binding stored in the root's tag; a convertView without
        // one leads to a fresh inflation.
        val binding = (convertView?.tag as? ItemPopupOptionBinding)
            ?: ItemPopupOptionBinding.inflate(LayoutInflater.from(context), parent, false).also { it.root.tag = it }
        val option = options[position]
        binding.optionName.text = option.getOptionCaption()
        binding.premiumBadge.visibility = View.GONE
        binding.root.setOnClickListener { listener?.onOptionClick(option.getOptionId()) }
        return binding.root
    }
}
