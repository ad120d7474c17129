/*
 * Binds a list of drawable resource ids to image cells and reports the adapter position of a
 * tapped cell through the onClick callback.
 */
package com.zoho.whiteboardeditor.insert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.Whiteboard.R

class ShapePresetAdapter(
    private val data: List<Int>,
    private val onClick: (index: Int) -> Unit
) : RecyclerView.Adapter<ShapePresetAdapter.ViewHolderShape>() {

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolderShape, position: Int) {
        // Each entry in data is a drawable resource id shown for that position.
        holder.preset.setImageResource(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderShape {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.preset_holder, parent, false)

        return ViewHolderShape(itemView)
    }

    inner class ViewHolderShape(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        /**
         * Holders are reused across positions, so a tap reads the current layoutPosition instead
         * of keeping an index.
         */
        internal val preset: AppCompatImageView = view.findViewById(R.id.preset)
        override fun onClick(v: View?) {
            // -1 is RecyclerView's NO_POSITION, which a holder reports while it is not laid out;
            // such taps are ignored.
            if (layoutPosition != -1) {
                onClick(layoutPosition)
            }
        }

        /**
         * The listener is registered once per holder, not on every bind.
         */
        init {
            preset.setOnClickListener(this)
        }

    }
}
