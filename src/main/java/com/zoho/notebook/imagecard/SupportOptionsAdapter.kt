/*
 * Feeds a list of SupportOptions into a RecyclerView, inflating a data-bound row for each view
 * holder and passing the adapter's listener to every holder. On bind, the holder puts the option
 * on the row's binding and wires a click that reports that option back through the listener.
 */
package com.zoho.notebook.imagecard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.databinding.SupportOptionItemBinding

class SupportOptionsAdapter(private val myDataset: ArrayList<SupportOptions>, private val listener: SupportOptions.OptionListener?) : RecyclerView.Adapter<SupportOptionsAdapter.OptionViewHolder>() {

    override fun getItemCount(): Int {
        return myDataset.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(myDataset[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = SupportOptionItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding, listener)
    }


    class OptionViewHolder(
            private var binding: SupportOptionItemBinding, private var listener: SupportOptions.OptionListener?) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: SupportOptions) {
            // The click listener is replaced on every bind, so a recycled row reports its current
            // option; with a null listener, clicks do nothing.
            binding.root.setOnClickListener { listener?.onSelected(model) }
            binding.model = model
            binding.executePendingBindings()
        }
    }
}
