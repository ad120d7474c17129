/*
 * Shows the user's note shortcuts as a reorderable list and reports the new order once a drag
 * ends. Rows are filled through data binding. Pressing a row's reorder icon passes its holder to
 * OnStartDragListener. Each step of the move arrives through ItemTouchHelperAdapter.onItemMove,
 * which reorders mShortcutList and notifies the RecyclerView. onMoveFinished then builds an order
 * string from the list and hands it to ShortcutListener. Row decoration depends on position, so
 * moved rows are rebound as well.
 */
package com.zoho.notebook.settings.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ShortcutItemBinding
import com.zoho.notebook.helper.bottombar.ItemTouchHelperAdapter
import com.zoho.notebook.imagecard.bottombar.OnStartDragListener
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.settings.models.ShortcutModel
import com.zoho.notebook.utils.ThemeUtils
import java.util.ArrayList
import java.util.Collections

class ShortcutsAdapter(var mContext: Context,
                       var mShortcutList: ArrayList<ShortcutModel>,
                       var startDragListener: OnStartDragListener,
                       private var shortcutListener: ShortcutListener)
    : RecyclerView.Adapter<ShortcutsAdapter.ShortcutViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Adjacent swaps shift the items in between. For example, moving 1 to 3 swaps (1,2) and then
     * (2,3), so the dragged item lands at 3 and the old items at 2 and 3 move up by one.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mShortcutList, i, i + 1)
            }
        } else {
            // Moving upward walks down instead. From 3 to 1 it swaps (3,2) and then (2,1).
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mShortcutList, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // The two moved rows are rebound as well, because binding depends on position: only
        // position 1 shows the divider and spacers. A payload is passed so the existing holders
        // are rebound in place and the row being dragged keeps its view.
        notifyItemChanged(fromPosition, Unit)
        notifyItemChanged(toPosition, Unit)
        return true
    }

    /**
     * Dismissal changes neither the list nor the view.
     */
    override fun onItemDismiss(position: Int) {
    }

    override fun onMoveFinished() {
        // Saved order is the first six note type templates joined with ';'
        var shortcutOrder = ""
        // The ';' is left off only when i is the list's last index. With six templates a to f this
        // gives "a;b;c;d;e;f".
        for (i in 0 until 6) {
            shortcutOrder += if (i == mShortcutList.size - 1) {
                mShortcutList[i].noteTypeTemplate
            } else {
                "${mShortcutList[i].noteTypeTemplate};"
            }
        }
        if (shortcutListener != null) {
            shortcutListener.onSaveShortcutOrder(shortcutOrder)
        }
    }

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        // The model is read at the holder's current adapter position and set as the binding's
        // zshortcut variable.
        holder.bind(mShortcutList[holder.getAdapterPosition()])

        // The listener is set again on every bind so it captures the holder now showing this row.
        // The drag starts as soon as the icon is pressed, and returning false leaves the touch
        // event unconsumed.
        holder.binding.reorderIcon.setOnTouchListener { _, event ->
            if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
                if (startDragListener != null) {
                    startDragListener?.onStartDrag(holder)
                }
            }
            return@setOnTouchListener false
        }

        if (DisplayUtils.isTablet(NoteBookApplication.getContext()) && ThemeUtils.isDarkMode()) {
            holder.binding.container.setBackgroundColor(ColorUtil.getColorByThemeAttr(mContext, R.attr.nav_bg_color, Color.WHITE))
        }
        // Both branches are needed because recycled holders keep the visibility from their
        // previous position.
        if (position == 1) {
            holder.binding.defaultDivider.visibility = View.VISIBLE
            holder.binding.topSpace.visibility = View.VISIBLE
            holder.binding.bottomSpace.visibility = View.VISIBLE
        } else {
            holder.binding.defaultDivider.visibility = View.GONE
            holder.binding.topSpace.visibility = View.GONE
            holder.binding.bottomSpace.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mShortcutList.size
    }

    inner class ShortcutViewHolder
    constructor(var binding: ShortcutItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: ShortcutModel) {
            binding.zshortcut = model
        }
    }

    /**
     * The binding is inflated without a parent and wrapped directly in a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder {
        val binding = ShortcutItemBinding.inflate(LayoutInflater.from(parent.context))
        return ShortcutViewHolder(binding)
    }

    /**
     * A single view type lets any holder be reused for any row.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Receives the ';'-joined template order built in onMoveFinished.
     */
    interface ShortcutListener {
        fun onSaveShortcutOrder(shortcutOrder: String)
    }
}
