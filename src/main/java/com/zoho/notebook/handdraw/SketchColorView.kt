/*
 * Hosts a swipeable color picker. setViewContent stores the note color and dialog flag, then
 * inflates a layout holding a SketchCustomViewPager fed by a SketchColorPickerAdapter, plus a
 * CirclePageIndicator tied to that pager. Every public method other than setColorChangeListener
 * and setViewContent forwards to the adapter or pager through a non-null assertion, so
 * setViewContent must run first. The listener must be set before setViewContent, because the
 * adapter receives mListener only when it is built.
 */
package com.zoho.notebook.handdraw

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import com.zoho.notebook.R
import com.zoho.notebook.interfaces.ColorChangeListener
import com.zoho.notebook.widgets.CirclePageIndicator

class SketchColorView : FrameLayout {
    private var isDialogFragment: Boolean = false
    private var mContext: Context? = null
    private var mPager: SketchCustomViewPager? = null
    private var mIndicator: CirclePageIndicator? = null
    private var mAdapter: SketchColorPickerAdapter? = null
    private var mListener: ColorChangeListener? = null
    private var noteColor: Int = 0

    /**
     * None of the constructors inflate content; the view stays empty until setViewContent.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    @SuppressLint("InflateParams")
    private fun init(context: Context) {
        // The layout is inflated without a parent, so its root's layout attributes are not applied
        // and addView gives it FrameLayout's default parameters.
        val view = LayoutInflater.from(context).inflate(R.layout.default_note_color_view, null)
        if (view != null) {
            mPager = view.findViewById<SketchCustomViewPager>(R.id.pager)
            mAdapter = SketchColorPickerAdapter(context, mListener, isDialogFragment).apply {
                setGridColor(noteColor)
            }
            (mPager as ViewPager?)!!.adapter = mAdapter
            mIndicator = view.findViewById(R.id.indicator)
            mIndicator!!.setViewPager(mPager!!)
            mIndicator!!.setFillColor(0xFF737373.toInt())
            mIndicator!!.setStrokeColor(0xFF737373.toInt())
            // This page color has zero alpha, so unselected dots show only their gray stroke.
            mIndicator!!.setPageColor(0x737373)
            // Sizes are given in dp and scaled by density: at density 2 the radius is 6 px and the
            // stroke 2 px.
            mIndicator!!.radius = 3 * resources.displayMetrics.density
            mIndicator!!.setStrokeWidth(1 * resources.displayMetrics.density)
            mIndicator!!.isSnap = true
        }
        // Each call adds another child, so calling setViewContent twice leaves two pickers
        // stacked.
        addView(view)
    }

    fun refreshRecentColors() {
        mAdapter!!.refreshRecentColors()
    }

    fun removeGridColorSelect() {
        mAdapter!!.removeGridColorSelect()
    }

    fun setColor(noteColor: Int) {
        mAdapter!!.setColor(noteColor)
    }

    fun setColorChangeListener(listener: ColorChangeListener) {
        mListener = listener
    }

    fun setColorPreview(color: Int) {
        mAdapter!!.setColorPreview(color)
    }

    fun setDefaultColorView() {
        mAdapter!!.setDefaultColorView()
    }

    fun setGridColor(noteColor: Int) {
        mAdapter!!.setGridColor(noteColor)
    }

    fun setGridSelectedColor(id: Int) {
        mAdapter!!.setGridSelectedColor(id)
    }

    fun setGridTickEnabled(gridTickEnabled: Boolean) {
        mAdapter!!.setGridTickEnabled(gridTickEnabled)
    }

    fun setPagingAction(isFocus: Boolean) {
        // The net effect is that paging is enabled when isFocus is false and disabled when it is
        // true.
        mPager!!.setPagingEnabled(true)
        if (isFocus) {
            mPager!!.setPagingEnabled(false)
        }
    }

    fun setRecentColors(color: Int, isRecent: Boolean) {
        mAdapter!!.setRecentColors(color, isRecent)
    }

    fun setViewContent(context: Context, noteColor: Int, isDialog: Boolean) {
        this.mContext = context
        this.noteColor = noteColor
        this.isDialogFragment = isDialog
        init(context)
    }

    fun showTickInPicker(visible: Boolean) {
        mAdapter!!.showTickInPicker(visible)
    }
}
