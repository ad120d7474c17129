/*
 * Shows a bottom sheet where the user picks table dimensions by tapping a cell in a 5×5 grid. The
 * adapter stores the tapped cell's row and column as 1-based selectedRow and selectedColumn. It
 * highlights every cell in the rectangle from the top-left corner to that cell and updates the
 * dimension label. Taps on the insert, cancel and scan options reach this fragment and are
 * forwarded to clickListener, so the host reads the selection there.
 */
package com.zoho.notebook.widgets.bottomsheets

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.R
import com.zoho.notebook.databinding.TableBottomsheetBinding
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.utils.ThemeUtils

import kotlin.math.floor

class TableBottomSheet : BaseBottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: TableBottomsheetBinding
    /**
     * Both are 1-based and stay 0 until a cell is tapped.
     */
    var selectedColumn: Int = 0
    var selectedRow: Int = 0
    var clickListener: View.OnClickListener? = null
    /**
     * Read once when the sheet is constructed, it chooses both the inflation theme and the cell
     * colors.
     */
    var isDarkMode: Boolean = ThemeUtils.isDarkMode()

    /**
     * Nothing happens if no listener is set.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }

    companion object {
        fun newInstance(): TableBottomSheet {
            return TableBottomSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through a cloned inflater applies the chosen theme only to this sheet's views.
        val themedContext = if (isDarkMode) ContextThemeWrapper(context, R.style.AppTheme_Dark) else ContextThemeWrapper(context, R.style.AppTheme)
        binding = TableBottomsheetBinding.inflate(inflater.cloneInContext(themedContext), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cellManager = GridLayoutManager(context, 5)
        val cellAdapter = TableCellAdapter()
        binding.tableGrid?.layoutManager = cellManager
        binding.tableGrid?.adapter = cellAdapter
        binding.insertCaption?.setOnClickListener(this)
        binding.cancelCaption?.setOnClickListener(this)
        binding.scanTableOption?.setOnClickListener(this)
    }

    inner class TableCellAdapter : RecyclerView.Adapter<TableCellAdapter.TableCellViewHolder>() {

        /**
         * Holds one flag per cell in row-major order, where true marks a cell inside the selected
         * rectangle.
         */
        private val cellPositions = BooleanArray(25) { false }

        /**
         * Example: position 7 gives row 1 and column 2, so selectedRow is 2 and selectedColumn is
         * 3, and the six cells with r ≤ 1 and c ≤ 2 are flagged.
         */
        private fun onCellClicked(position: Int) {
            val row = floor((position / 5).toDouble()).toInt()
            val column = position % 5
            selectedColumn = column + 1
            selectedRow = row + 1
            for (i in 0..24) {
                val r = floor((i / 5).toDouble()).toInt()
                val c = i % 5
                cellPositions[i] = column >= c && row >= r
            }
            binding.tableDimensions?.text = String.format("%d * %d", selectedRow, selectedColumn)
            // Refreshes the whole grid, since a new pick can flip any cell's flag.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: TableCellViewHolder, position: Int) {
            // The listener captures the position at bind time, and the 25 items never move.
            holder.cell.setOnClickListener { onCellClicked(position) }
            // mutate() keeps the color change on this cell's drawable instead of one shared by
            // every cell's background.
            val shape = holder.cell.background.mutate() as GradientDrawable
            if (cellPositions[position]) {
                shape.setColor(if (isDarkMode) Color.WHITE else Color.BLACK)
            } else {
                val color = if (isDarkMode) Color.BLACK else
                    ContextCompat.getColor(context!!, R.color.application_background_color)
                shape.setColor(color)
            }
            val width = DisplayUtils.dpToPx(requireContext(), 1)
            val color = ContextCompat.getColor(
                context!!,
                if (isDarkMode) R.color.alpha_grey else R.color.alpha_black
            )
            shape.setStroke(width, color)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableCellViewHolder {
            val tableCellView =
                LayoutInflater.from(parent.context).inflate(R.layout.table_cell, parent, false)
            return TableCellViewHolder(tableCellView).apply {
                // The height is set in raw pixels, not dp.
                this.cell.layoutParams.height = 100
            }
        }

        override fun getItemCount(): Int = 25

        inner class TableCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            internal var rootView: FrameLayout = itemView.findViewById(R.id.rootView)
            internal var cell: View = itemView.findViewById(R.id.cell)
        }
    }
}
