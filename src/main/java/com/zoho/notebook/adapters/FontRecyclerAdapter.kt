/*
 * Lists editor fonts by name and shows a tick beside the font whose name equals selectedFont.
 * FontViewHolder inflates each row and finds its views, and onBindViewHolder fills them and
 * reports taps as a list position through FontClickListener. The adapter never changes
 * selectedFont itself, so its owner must set it and notify the adapter for the tick to move.
 */
package com.zoho.notebook.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.models.EditorFont
import com.zoho.notebook.nb_core.widgets.CustomTextView

class FontRecyclerAdapter : RecyclerView.Adapter<FontRecyclerAdapter.FontViewHolder> {

    var fontList : ArrayList<EditorFont>
    var fontClickListener : FontClickListener
    var selectedFont : String

    constructor(fontList : ArrayList<EditorFont>, selectedFont : String, fontClickListener : FontClickListener) {
        this.fontList = fontList
        this.selectedFont = selectedFont
        this.fontClickListener = fontClickListener
    }
    override fun getItemCount(): Int {
        return fontList.size
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val fontItem = fontList.get(position)
        holder.fontName.text = fontItem.fontName
        // Matching is by exact name string, so two entries with the same name would both show the
        // tick.
        if(selectedFont == fontItem.fontName) {
            holder.tick.visibility = View.VISIBLE
        }
        else {
            holder.tick.visibility = View.GONE
        }
        holder.rootView.setOnClickListener {
            // The position is the one captured when the row was bound, and it is an index into
            // fontList rather than the font itself.
            fontClickListener.onFontSelected(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val fontViewHolder = FontViewHolder(inflater, parent)
        // The row height comes from a dimension resource and replaces the height the inflated
        // layout declared.
        fontViewHolder.rootView.layoutParams.height = parent.context.resources.getDimensionPixelSize(R.dimen.material_list_single_line_height)
        return fontViewHolder
    }

    public inner class FontViewHolder : RecyclerView.ViewHolder {
        val fontName : CustomTextView
        val tick : ImageView
        val rootView : LinearLayout
        constructor(inflater: LayoutInflater, parent: ViewGroup) : super(inflater.inflate(R.layout.font_list_items, parent, false)) {
            fontName = itemView.findViewById(R.id.font_name)
            tick = itemView.findViewById(R.id.font_item_tick)
            rootView = itemView.findViewById(R.id.rootView)
        }
    }

    public interface FontClickListener {
        fun onFontSelected(position: Int)
    }

}
