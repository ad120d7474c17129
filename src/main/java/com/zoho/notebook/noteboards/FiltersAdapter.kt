/*
 * Shows each entry of the view model's filterList as a row with title, name and icon, all tinted
 * with the constructor color. The adapter keeps no list of its own: the count and binding read the
 * shared filterList directly, and a row's close button removes its entry from that list and
 * redraws every row.
 */
package com.zoho.notebook.noteboards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.note_boards.ZNoteboardsViewModel

class FiltersAdapter(private val context: Context, private val color: Int, private val zNoteboardsViewModel: ZNoteboardsViewModel) :
    RecyclerView.Adapter<FiltersAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return zNoteboardsViewModel.filterList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewModel = zNoteboardsViewModel.filterList[position]
        holder.filterText2.text = viewModel.filterName
        holder.filterText1.text = viewModel.filterTitle
        // filterIcon is used as a drawable resource id.
        holder.filterImage.setImageResource(viewModel.filterIcon)
        holder.filterClose.setOnClickListener {
            // Uses the position captured at bind time; because notifyDataSetChanged rebinds all
            // rows, later listeners see shifted positions, e.g. after removing index 1 of 3, the
            // old index 2 becomes 1.
            zNoteboardsViewModel.filterList.removeAt(position)
            notifyDataSetChanged()
        }
        // The tint is reapplied on every bind, so a recycled row always shows this adapter's
        // color.
        holder.filterText1.setTextColor(color)
        holder.filterText2.setTextColor(color)
        holder.filterImage.setColorFilter(color)
        holder.filterClose.setColorFilter(color)
        holder.divider.setBackgroundColor(color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.filters_noteboards_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are looked up once per holder and reused on each rebind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val filterText2 = itemView.findViewById<TextView>(R.id.filter_text_2)
        val filterText1 = itemView.findViewById<TextView>(R.id.filter_text_1)
        val filterImage: ImageView = itemView.findViewById(R.id.filter_image)
        val filterClose: ImageButton = itemView.findViewById(R.id.filter_close)
        val divider: View = itemView.findViewById(R.id.divider)
    }
}
