/*
 * Shows a list of CustomDate items as square calendar cells, itemSize pixels on each side. Each
 * cell is bound through data binding, and its checked state follows the item's isSelected flag.
 */
package com.zoho.notebook.nb_reminder.reminder.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.nb_reminder.databinding.CalendarGridItemBinding
import com.zoho.notebook.nb_reminder.reminder.models.CustomDate

class CalendarGridAdapter(
    var mContext: Context,
    var dateList: ArrayList<CustomDate>,
    var itemSize: Int
) :
    RecyclerView.Adapter<CalendarGridAdapter.CalendarGridHolder>() {

    override fun getItemCount(): Int {
        return dateList.size
    }

    override fun onBindViewHolder(holder: CalendarGridHolder, position: Int) {
        holder.bind(dateList[position])
        // The checked state is set on every bind, so a recycled cell never keeps the previous
        // item's selection.
        holder.binding.date.isChecked = dateList[position].isSelected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarGridHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CalendarGridItemBinding.inflate(inflater)
        // The size is fixed when a holder is created, so changing itemSize later affects only
        // cells created after the change.
        binding.date.layoutParams.height = itemSize
        binding.date.layoutParams.width = itemSize
        return CalendarGridHolder(binding)
    }

    inner class CalendarGridHolder(var binding: CalendarGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CustomDate) {
            binding.model = model
            // The binding is applied at once, so a recycled view shows the new model before it is
            // drawn.
            binding.executePendingBindings()
        }
    }
}
