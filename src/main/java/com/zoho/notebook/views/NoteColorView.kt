/*
 * Shows a colour picker as a paged grid with a dot indicator inside a FrameLayout, and forwards
 * picker commands to the ColorPickerAdapter it builds. The constructors build nothing.
 * setViewContent inflates the layout, creates the adapter from the current listener, dialog flag
 * and picker mode, and then attaches the pager and the indicator. Until that call, every
 * forwarding method finds no adapter and does nothing. setColorPickerMode and
 * setColorChangeListener still store their value, so the adapter is built with it later.
 */
package com.zoho.notebook.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridView
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.notebook.R
import com.zoho.notebook.adapters.ColorPickerAdapter
import com.zoho.notebook.handdraw.SketchCustomViewPager
import com.zoho.notebook.interfaces.ColorChangeListener
import com.zoho.notebook.widgets.CirclePageIndicator

@StabilityInferred(parameters = 8)
class NoteColorView : FrameLayout {
    private var mContext: Context? = null
    private var mAdapter: ColorPickerAdapter? = null
    private var mPager: SketchCustomViewPager? = null
    private var mIndicator: CirclePageIndicator? = null
    private var mListener: ColorChangeListener? = null
    /**
     * This colour is passed to the adapter's setGridColor when the adapter is created.
     */
    private var noteColor = 0

    private var isDialogFragment = false
    /**
     * Starts at 0, which matches none of the ColorPickerMode values, until setColorPickerMode is
     * called.
     */
    private var colorPickerMode = 0



    @StabilityInferred(parameters = 0)
    object ColorPickerMode {
        const val NOTE_COLOR = 1
        const val HIGHLIGHT_COLOR = 2
        const val FONT_COLOR = 3
    }

    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
    }

    /**
     * Must run before the other setters can have any effect. Each call inflates and adds another
     * child view and builds a new adapter.
     */
    fun setViewContent(
        context: Context?,
        noteColor: Int,
        isDialog: Boolean
    ) {
        mContext = context
        this.noteColor = noteColor
        this.isDialogFragment = isDialog
        init(context)
    }

    private fun init(context: Context?) {
        // The layout is inflated with no parent, so addView below gives it FrameLayout's default
        // match-parent layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.default_note_color_view, null)
        if (view != null) {
            mPager = view.findViewById<View>(R.id.pager) as SketchCustomViewPager?
            mAdapter = ColorPickerAdapter(
                context,
                mListener,
                isDialogFragment,
                colorPickerMode
            )
            mAdapter!!.setGridColor(noteColor)
            mPager?.adapter = mAdapter
            // If the pager is missing from the layout, the adapter is still created and coloured
            // but shown nowhere.
            mIndicator = view.findViewById<View>(R.id.indicator) as CirclePageIndicator?
            if (mIndicator != null) {
                mIndicator!!.setViewPager(mPager)
                // Fill and stroke share one colour, and the unselected dots use another.
                mIndicator!!.setFillColor(-9211021)
                mIndicator!!.setStrokeColor(-9211021)
                mIndicator!!.setPageColor(7566195)
                val density = mIndicator!!.resources.displayMetrics.density
                // Sizes scale with screen density: at density 2.0 the dot radius is 6 px and the
                // stroke is 2 px.
                mIndicator!!.radius = 3 * density
                mIndicator!!.setStrokeWidth(1 * density)
                mIndicator!!.setSnap(true)
            }
        }
        addView(view)
    }

    fun getColorPickerMode(): Int {
        return colorPickerMode
    }

    /**
     * Lets the adapter react to the new orientation, then recomputes the column counts of both
     * grids on the pager page tagged 0. If that page is not attached yet, the grids are left as
     * they are.
     */
    fun onConfigChanged(orientation: Int) {
        if (mAdapter != null) {
            if (mAdapter != null) {
                mAdapter!!.onConfigChanged(orientation)
            }
            if (mPager != null) {
                // The tag is compared with the Integer 0 by equality, so only a page tagged with
                // that number is found.
                val firstPagerView: View? = if (mPager != null) mPager!!.findViewWithTag(0) else null
                if (firstPagerView == null) return
                val gridColor = firstPagerView.findViewById<View>(R.id.color_grid_view)
                if (gridColor is GridView) {
                    if (mAdapter != null) {
                        mAdapter!!.refreshGridCount(gridColor)
                    }
                }
                val recentlyUsed = firstPagerView.findViewById<View>(R.id.color_recently_used_grid)
                if (recentlyUsed is GridView) {
                    if (mAdapter != null) {
                        mAdapter!!.refreshGridCount(recentlyUsed)
                    }
                }
            }
        }
    }

    fun setGridTickEnabled(gridTickEnabled: Boolean) {
        if (mAdapter != null) {
            mAdapter!!.setGridTickEnabled(gridTickEnabled)
        }
    }

    fun removeGridColorSelect() {
        if (mAdapter != null) {
            mAdapter!!.removeGridColorSelect()
        }
    }

    fun setGridColor(noteColor: Int) {
        if (mAdapter != null) {
            mAdapter!!.setGridColor(noteColor)
        }
    }

    fun refreshRecentColors() {
        if (mAdapter != null) {
            mAdapter!!.refreshRecentColors()
        }
    }

    fun setRecentColors(color: Int, isRecent: Boolean) {
        if (mAdapter != null) {
            mAdapter!!.setRecentColors(color, isRecent)
        }
    }

    fun setColorChangeListener(listener: ColorChangeListener?) {
        mListener = listener
        mAdapter?.setColorChangeListener(listener)
    }

    /**
     * Net effect: paging is on when isFocus is false and off when it is true.
     */
    fun setPagingAction(isFocus: Boolean) {
        if (mPager != null) {
            mPager!!.setPagingEnabled(true)
        }
        if (isFocus && mPager != null) {
            mPager!!.setPagingEnabled(false)
        }
    }

    fun setDefaultColorView() {
        if (mAdapter != null) {
            mAdapter!!.setDefaultColorView()
        }
    }

    fun setColorPreview(color: Int) {
        if (mAdapter != null) {
            mAdapter!!.setColorPreview(color)
        }
    }

    fun showTickInPicker(visible: Boolean) {
        if (mAdapter != null) {
            mAdapter!!.showTickInPicker(visible)
        }
    }

    fun setColor(noteColor: Int) {
        if (mAdapter != null) {
            mAdapter!!.setColor(noteColor)
        }
    }

    fun setColorPickerMode(mode: Int) {
        // The mode is stored even without an adapter, so it is used when setViewContent builds
        // one.
        colorPickerMode = mode
        if (mAdapter != null) {
            mAdapter!!.setColorPickerMode(mode)
        }
    }

    /**
     * Brings the selected colour back into view when the picker opens again: the colour grid page
     * (which marks the selection) is shown and its grid scrolled to the marked cell.
     */
    fun scrollToLastSelected() {
        mPager?.setCurrentItem(0, false)
        mAdapter?.scrollToSelected()
    }

    fun setGridSelectedColor(id: Int) {
        if (mAdapter != null) {
            mAdapter!!.setGridSelectedColor(id)
        }
    }

    /**
     * Sets this view and its first child to the given height
     * for the compact sketch tablet layout.
     */
    fun applySketchTabletCompactLayout(colorViewHeightPx: Int) {
        // Existing params are reused when present, so fields such as margins are kept; new
        // match-parent params are made only when none are set.
        val params = layoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            colorViewHeightPx
        )
        params.height = colorViewHeightPx
        layoutParams = params

        // Without a child, for example before setViewContent, only this view's height changes.
        // With a height of 240, both this view and its first child become 240 px tall.
        val child = getChildAt(0) ?: return
        val firstChildParams = child.layoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            colorViewHeightPx
        )
        firstChildParams.height = colorViewHeightPx
        child.layoutParams = firstChildParams
        requestLayout()
    }
}
