/*
 * Shows a list of protobuf colors as circular swatches in a RecyclerView, marks at most one as
 * selected, and reports taps through the onClick callback. setColorsList replaces the list, finds
 * the entry that matches a given color int, and redraws every row. onBindViewHolder reads that
 * selection and the stored type and hasFill flags to size, enable and highlight each swatch. Each
 * holder keeps the position it was last bound to, so a tap reports the color that holder currently
 * shows.
 */
package com.zoho.whiteboardeditor.colorPalette

import Show.Fields
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jallaro.whiteboardeditor.colorPalette.FillColorView
import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.util.FormatScreenHeightUtil

internal class ColorPaletteAdapter(private val onClick: (ColorProtos.Color) -> Unit) :
    RecyclerView.Adapter<ColorPaletteAdapter.ColorPaletteHolder>() {

    private var colorsList: MutableList<ColorProtos.Color>? = mutableListOf()
    /**
     * Index of the highlighted color, or -1 when none matched; onBindViewHolder compares it with
     * each position to choose SELECTED or UNSELECTED.
     */
    internal var selection = -1

    private var type = Type.NONE
    private var hasFill = true

    enum class Type {
        NONE, FILL
    }

    internal fun setColorsList(
        colorsList: MutableList<ColorProtos.Color>,
        color: Int,
        type: Type = Type.NONE,
        hasFill: Boolean = true
    ) {
        this.colorsList = colorsList
        this.type = type
        this.hasFill = hasFill

        // The selection is recomputed before the notify call, so the full rebind draws the
        // highlight for the new list.
        selectColor(color)

        notifyDataSetChanged()
    }

    private fun selectColor(color: Int) {
        colorsList!!.also {
            // With an empty list the previous selection is kept rather than reset to -1.
            if (it.isNotEmpty()) {
                selection = -1
                it.forEachIndexed { index, color1 ->
                    val color2 = Color.rgb(
                        color1.rgbList[0], color1.rgbList[1], color1.rgbList[2]
                    )
                    if (color == color2) {
                        this.selection = index
                        // The first match wins, so among duplicate colors the lowest index is
                        // selected.
                        return
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = colorsList!!.size


    override fun onBindViewHolder(holder: ColorPaletteHolder, position: Int) {
        // The position is stored so the click listener in ColorPaletteHolder reads the matching
        // entry from colorsList.
        holder.setIndex(position)

        if (type == Type.FILL) {
            // In portrait, a 1080px-wide screen gives 180px-wide cells. In both orientations the
            // height is twice color_palette_width.
            if (holder.fillColorView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                holder.fillColorView.layoutParams = ViewGroup.LayoutParams(
                    holder.fillColorView.resources.displayMetrics.widthPixels / 6,
                    (holder.fillColorView.resources.getDimension(R.dimen.color_palette_width) * 2).toInt()
                )
            } else {
                holder.fillColorView.layoutParams = ViewGroup.LayoutParams(
                    FormatScreenHeightUtil.getPercentageWidth(holder.fillColorView.resources) / 5,
                    (holder.fillColorView.resources.getDimension(R.dimen.color_palette_width) * 2).toInt()
                )
            }
        }

        // Enabled state and alpha are set in both branches because a recycled holder keeps
        // whatever state it had before.
        if (!hasFill) {
            holder.fillColorView.isEnabled = false
            holder.fillColorView.alpha = 0.5f
        } else {
            holder.fillColorView.isEnabled = true
            holder.fillColorView.alpha = 1f
        }

        if (selection == position) {
            holder.fillColorView.init(
                colorsList!![position], Fields.GeometryField.PresetShapeGeometry.OVAL, FillColorView.ColorSelection.SELECTED, Fields.GeometryField.PresetShapeGeometry.OVAL
            )
        } else {
            holder.fillColorView.init(
                colorsList!![position], Fields.GeometryField.PresetShapeGeometry.OVAL, FillColorView.ColorSelection.UNSELECTED, Fields.GeometryField.PresetShapeGeometry.OVAL
            )
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPaletteHolder {
        val viewHolder =
            LayoutInflater.from(parent.context).inflate(R.layout.color_view_container, parent, false)

        return ColorPaletteHolder(viewHolder)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    inner class ColorPaletteHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var index: Int = 0
        internal val fillColorView: FillColorView = itemView.findViewById(R.id.fillColorView)

        init {
            fillColorView.setOnClickListener {
                // Taps on an empty list do nothing.
                if (colorsList?.isEmpty()!!)
                    return@setOnClickListener

                onClick.invoke(colorsList!![index])
            }
        }

        fun setIndex(index: Int) {
            this.index = index
        }
    }

}
