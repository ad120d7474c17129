/*
 * Hosts a color picker for note colors with two selectable grids, stock colors and recent colors,
 * plus a color wheel and a done button, all inflated from one binding. loadColors builds fresh
 * adapters for both grids from the data helper and the user preferences, and it runs again
 * whenever mColorPickerMode changes. A tap in either grid highlights that cell, clears the other
 * grid's highlight, moves the wheel to the same color and reports it to the ColorChangeListener.
 * setSelectedColor maps a color value back to a grid position, and clicks on the done button go to
 * the registered click listener.
 */
package com.zoho.notebook.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.FrameLayout
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.adapters.NoteColorsAdapter
import com.zoho.notebook.databinding.FlexModeColorPickerBinding
import com.zoho.notebook.interfaces.ColorChangeListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

class FlexModeColorPickerView : FrameLayout, OnItemClickListener, View.OnClickListener {

    /**
     * Resolved on first use, which is the first loadColors call during construction, so the
     * application instance must exist before this view is built.
     */
    private val mNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }
    private var mBinding: FlexModeColorPickerBinding?= null
    private var mNoteColorsAdapter: NoteColorsAdapter?= null
    private var mRecentColorsAdapter: NoteColorsAdapter?= null
    private var mColorChangeListener: ColorChangeListener?= null
    private var mClickListener: View.OnClickListener?= null
    var mColorPickerMode: Int = 1
        set(value) {
            // Assigning the current mode again does nothing, so the grids are not rebuilt and the
            // highlight stays as it is.
            if (field != value) {
                // Reloading makes new adapters, so the highlighted color is picked again after.
                val selected = listOf(mNoteColorsAdapter, mRecentColorsAdapter).firstNotNullOfOrNull { it?.noteColors?.getOrNull(it.selectedPosition) }
                // The field must be updated before loadColors, because loadColors reads
                // mColorPickerMode to decide whether black is added to the stock list.
                field = value
                loadColors()
                // If the old color is in neither new list, setSelectedColor clears both
                // highlights.
                selected?.let { setSelectedColor(it) }
            }
        }

    constructor(context: Context) : super(context) {
        initializeColorPickerLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeColorPickerLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initializeColorPickerLayout()
    }

    /**
     * The binding is inflated and filled with adapters before its root is added, so the view is
     * attached to this FrameLayout already populated.
     */
    private fun initializeColorPickerLayout() {
        mBinding = FlexModeColorPickerBinding.inflate(LayoutInflater.from(context))
        loadColors()
        addView(mBinding!!.root)
        mBinding?.doneBtn?.setOnClickListener(this)
    }

    private fun loadColors() {
        val noteColors: ArrayList<Int> = mNoteDataHelper.getStockNoteColors() as ArrayList<Int>
        // Mode 3 puts black at index 0, which moves every stock color one position later, for
        // example from index 0 to index 1.
        if(mColorPickerMode == 3) {
            noteColors.add(0, Color.BLACK)
        }
        mNoteColorsAdapter = NoteColorsAdapter(context, noteColors, true, false, false, true)
        mBinding?.colorGrid?.adapter = mNoteColorsAdapter
        mBinding?.colorGrid?.onItemClickListener = this
        mRecentColorsAdapter = NoteColorsAdapter(context, NoteBookBaseApplication.getInstance().userPreferences.recentColors, true, false, false, true)
        mBinding?.recentGrid?.adapter = mRecentColorsAdapter
        mBinding?.recentGrid?.onItemClickListener = this
    }

    /**
     * Exactly one grid shows a highlight, because -1 clears the selection in the other adapter.
     */
    private fun setRecentGridSelectedColor(id: Int) {
        mRecentColorsAdapter?.setSelectedPosition(id)
        mNoteColorsAdapter?.setSelectedPosition(-1)
    }

    fun setColorChangeListener(listener: ColorChangeListener) {
        mColorChangeListener = listener
        // The same listener also goes to the color wheel, so wheel changes reach it without
        // passing through onItemClick.
        mBinding?.colorWheel?.setOnColorChangeListener(listener)
    }

    fun setClickListener(clickListener: View.OnClickListener) {
        mBinding?.doneBtn?.setOnClickListener(this)
        mClickListener = clickListener
    }

    override fun onClick(v: View?) {
        // The done button's clicks do nothing until setClickListener supplies a listener.
        mClickListener?.onClick(v)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, ids: Long) {
        // The grid is chosen by view id; the third argument to onColorChange is true only for a
        // tap in the recent grid. A null item is passed on as -1.
        when(parent.id) {
            R.id.colorGrid -> {
                setGridSelectedColor(position)
                val color = mNoteColorsAdapter?.getItem(position)
                mBinding?.colorWheel?.setColor(color ?: -1)
                mColorChangeListener?.onColorChange(
                    color ?: -1, false,
                    false, false
                )
            }
            R.id.recentGrid -> {
                setRecentGridSelectedColor(position)
                val color = mRecentColorsAdapter?.getItem(position)
                mBinding?.colorWheel?.setColor(color ?: -1)
                mColorChangeListener?.onColorChange(
                    color ?: -1, false,
                    true, false
                )
            }
        }
    }

    fun refreshRecentColors() {
        // The list is replaced and the selected index is left as it was, so the highlight follows
        // the index and not the color.
        mRecentColorsAdapter?.noteColors = (NoteBookBaseApplication.getInstance().userPreferences.recentColors)
        mRecentColorsAdapter?.notifyDataSetChanged()
    }

    fun removeGridColorSelect() {
        mRecentColorsAdapter?.setSelectedPosition(-1)
        mNoteColorsAdapter?.setSelectedPosition(-1)
    }

    fun clearSelectedColors() {
        mRecentColorsAdapter?.setSelectedPosition(-1)
        mNoteColorsAdapter?.setSelectedPosition(-1)
    }

    fun setGridSelectedColor(id: Int) {
        mNoteColorsAdapter?.setSelectedPosition(id)
        mRecentColorsAdapter?.setSelectedPosition(-1)
    }

    fun setSelectedColor(selectedColor: Int) {
        // The stock grid is checked first, so a color present in both lists is highlighted in the
        // stock grid.
        if (mNoteColorsAdapter?.getPositionForItem(selectedColor) == -1) {
            if (mRecentColorsAdapter?.getPositionForItem(selectedColor) == -1){
                clearSelectedColors()
            } else {
                setRecentGridSelectedColor(
                    mRecentColorsAdapter!!.getPositionForItem(selectedColor)
                )
            }
        } else {
            setGridSelectedColor(mNoteColorsAdapter!!.getPositionForItem(selectedColor))
        }
    }
}
