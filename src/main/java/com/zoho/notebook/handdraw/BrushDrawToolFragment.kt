/*
 * Shows four drawing tools (pencil, pen, marker and eraser) as tappable views and tracks which one
 * is active. On view creation it looks up the child views, wires clicks to itself and tints the
 * nib images with the colours saved in user preferences. After the first global layout it restores
 * the saved brush id: the other three tools drop instantly to a quarter of their height, and the
 * chosen tool keeps its laid-out y. A later tap on a different tool saves its brush id, animates
 * the old and new tools, updates selectedColor and notifies the listener. A repeat tap on the
 * active tool goes to the listener's long-click callback instead.
 */
package com.zoho.notebook.handdraw

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.BrushDrawToolLayoutBinding
import com.zoho.notebook.fragments.BaseFragment

class BrushDrawToolFragment : BaseFragment(), View.OnClickListener {

    private var binding: BrushDrawToolLayoutBinding? = null

    private var pencilView: RelativeLayout? = null
    private var penView: RelativeLayout? = null
    private var markerView: RelativeLayout? = null
    private var eraserView: RelativeLayout? = null
    private var imgPencilNib: ImageView? = null
    private var imgPenNib: ImageView? = null
    private var imgMarkerNib: ImageView? = null
    private var imgEraser: ImageView? = null
    private var imgPencilBody: ImageView? = null
    private var imgPenBody: ImageView? = null
    private var imgMarkerBody: ImageView? = null
    private var imgPencilNibTip: ImageView? = null
    private var imgPenNibTip: ImageView? = null
    private var imgMarkerNibTip: ImageView? = null

    private var preview_nib: ImageView? = null
    /**
     * The raised tool; onClick compares it by reference to the four tool views, and
     * applyTranslateAnimation needs it non-null.
     */
    var selectedView: View? = null
    /**
     * Captured once, when the saved brush is restored, from that tool's laid-out y; it is then
     * reused as the raised y for every later selection.
     */
    private var selectedYPosition = 0f
    private val brushUnselectAlphaValue = 0.5f
    /**
     * Colour of the active tool: read from preferences for pencil, pen and marker, and taken from
     * a colour resource for the eraser.
     */
    var selectedColor = 0
        private set
    private var diff_pencil_nib = 0
    private var diff_pen_nib = 0
    private var diff_marker_nib = 0
    private var diff_eraser_size = 0
    var penNibType = 0
    /**
     * Written by setPencilDrawable only when its setNibType flag is true.
     */
    var pencilNibType = 0
    var markerNibType = 0
    var eraserType = 0
    private var sketchDrawToolsOnClickListener: SketchDrawToolsOnClickListener? = null

    /**
     * Lowers the current tool to half alpha and y = height/4 (a height of 200 gives y 50), and
     * raises the new one to full alpha at selectedYPosition, both over 150 ms. The parameter
     * shadows the field, so this.selectedView is the old tool; callers must run this before
     * reassigning selectedView, or both animators would target the same view.
     */
    private fun applyTranslateAnimation(selectedView: View) {
        this.selectedView!!.alpha = brushUnselectAlphaValue
        selectedView.alpha = 1f
        val animatorList = arrayListOf<ObjectAnimator>()
        animatorList.add(ObjectAnimator.ofFloat(this.selectedView!!, "y", this.selectedView!!.y, (this.selectedView!!.height/4).toFloat()))
        animatorList.add(ObjectAnimator.ofFloat(selectedView, "y", selectedView.y, selectedYPosition))
        val animatorsArr = animatorList.toTypedArray()
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(*animatorsArr)
        animatorSet.setDuration(150).start()
    }

    // Brush ids: 22 pen, 33 pencil, 44 marker, 55 eraser
    private fun selectSavedBrushView(brushId: Int) {
        // selectedYPosition is read before setBrushPositions moves the other tools, so it holds
        // the layout y of the saved tool. An id outside 22, 33, 44 and 55 leaves selectedView as
        // it was, yet the call at the end still needs it non-null.
        when (brushId) {
            22 -> {
                selectedYPosition = penView!!.y
                selectedColor = NoteBookApplication.getInstance().userPreferences.penColor
                setBrushPositions(pencilView, markerView, eraserView)
                selectedView = penView
                pencilView!!.alpha = brushUnselectAlphaValue
                markerView!!.alpha = brushUnselectAlphaValue
                eraserView!!.alpha = brushUnselectAlphaValue
            }
            33 -> {
                selectedYPosition = pencilView!!.y
                selectedColor = NoteBookApplication.getInstance().userPreferences.pencilColor
                setBrushPositions(penView, markerView, eraserView)
                selectedView = pencilView
                penView!!.alpha = brushUnselectAlphaValue
                markerView!!.alpha = brushUnselectAlphaValue
                eraserView!!.alpha = brushUnselectAlphaValue
            }
            44 -> {
                selectedYPosition = markerView!!.y
                selectedColor = NoteBookApplication.getInstance().userPreferences.markerColor
                setBrushPositions(pencilView, penView, eraserView)
                selectedView = markerView
                pencilView!!.alpha = brushUnselectAlphaValue
                penView!!.alpha = brushUnselectAlphaValue
                eraserView!!.alpha = brushUnselectAlphaValue
            }
            55 -> {
                selectedYPosition = eraserView!!.y
                // The eraser has no colour preference, so it takes its colour from a resource, as
                // onClick does.
                selectedColor = mActivity!!.resources.getColor(R.color.current_brush_color)
                setBrushPositions(pencilView, penView, markerView)
                selectedView = eraserView
                pencilView!!.alpha = brushUnselectAlphaValue
                penView!!.alpha = brushUnselectAlphaValue
                markerView!!.alpha = brushUnselectAlphaValue
            }
            else -> {
            }
        }
        // Reports the restored tool through onSelectedViewClicked, a separate callback from the
        // tap callbacks that onClick uses.
        sketchDrawToolsOnClickListener?.onSelectedViewClicked(selectedView!!)
    }

    /**
     * Snaps each of the three views to y = height/4, with integer division (a height of 150 gives
     * 37), using zero-length animators. All three must be non-null, so this only works after the
     * views are found and laid out.
     */
    private fun setBrushPositions(brush1: View?, brush2: View?, brush3: View?) {
        val animator1 = ObjectAnimator.ofFloat(brush1!!, "y", brush1.y, (brush1.height/4).toFloat())
        animator1.setDuration(0).start()
        val animator2 = ObjectAnimator.ofFloat(brush2!!, "y", brush2.y, (brush2.height/4).toFloat())
        animator2.setDuration(0).start()
        val animator3 = ObjectAnimator.ofFloat(brush3!!, "y", brush3.y, (brush3.height/4).toFloat())
        animator3.setDuration(0).start()
    }

    /**
     * Runs in onViewCreated before layout and only tints colours; positions are left to the layout
     * listener.
     */
    private fun setBrushPreferences() {
        setBrushesDrawable()
        setPencilBrushColor(NoteBookApplication.getInstance().userPreferences.pencilColor)
        setPenBrushColor(NoteBookApplication.getInstance().userPreferences.penColor)
        setMarkerBrushColor(NoteBookApplication.getInstance().userPreferences.markerColor)
    }

    /**
     * Empty, so setBrushPreferences changes no drawables, only colour filters.
     */
    private fun setBrushesDrawable() {
    }

    /**
     * SRC_ATOP keeps the drawable's alpha shape and paints it with the given colour. The step is
     * skipped when the nib view was not found.
     */
    private fun setPencilBrushColor(pencilBrushColor: Int) {
        if(imgPencilNib != null) {
            imgPencilNib!!.drawable.setColorFilter(pencilBrushColor, PorterDuff.Mode.SRC_ATOP)
            imgPencilNib!!.requestLayout()
        }
    }

    private fun setPenBrushColor(penBrushColor: Int) {
        if(imgPenNib != null) {
            imgPenNib!!.drawable.setColorFilter(penBrushColor, PorterDuff.Mode.SRC_ATOP)
            imgPenNib!!.requestLayout()
        }
    }

    private fun setMarkerBrushColor(markerColor: Int) {
        if(imgMarkerNib != null) {
            imgMarkerNib!!.drawable.setColorFilter(markerColor, PorterDuff.Mode.SRC_ATOP)
            imgMarkerNib!!.requestLayout()
        }
    }

    /**
     * Nib types 80, 81 and 82 pick the thin, medium and thick pencil images; any other value shows
     * the thin set. Only the nib is tinted; the body and tip keep their own colours.
     */
    private fun setPencilDrawable(nibType: Int, nibColor: Int, pencil_nib: ImageView, pencil_body: ImageView, pencil_nib_tip: ImageView, setNibType: Boolean) {
        when (nibType) {
            80 -> {
                var drawable = mActivity!!.resources.getDrawable(R.drawable.pencil_thin_nib);
                drawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                pencil_nib.setImageDrawable(drawable)
                pencil_body.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_thin_body))
                pencil_nib_tip.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_thin_nib_tip))
            }
            81 -> {
                var drawable = mActivity!!.resources.getDrawable(R.drawable.pencil_medium_nib);
                drawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                pencil_nib.setImageDrawable(drawable)
                pencil_body.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_medium_body))
                pencil_nib_tip.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_medium_nib_tip))
            }
            82 -> {
                var drawable = mActivity!!.resources.getDrawable(R.drawable.pencil_thick_nib);
                drawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                pencil_nib.setImageDrawable(drawable)
                pencil_body.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_thick_body))
                pencil_nib_tip.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_thick_nib_tip))
            }
            else -> {
                var drawable = mActivity!!.resources.getDrawable(R.drawable.pencil_thin_nib);
                drawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                pencil_nib.setImageDrawable(drawable)
                pencil_body.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_thin_body))
                pencil_nib_tip.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_thin_nib_tip))
            }
        }
        // The raw nibType is stored, so an unknown value such as 99 is recorded even though the
        // thin images are shown.
        if (setNibType) {
            pencilNibType = nibType
        }
    }

    /**
     * selectedViewClicked marks a tap on the already active tool; it decides which listener
     * callback runs at the end.
     */
    override fun onClick(v: View?) {
        var selectedViewClicked = false
        when (v!!.id) {
            R.id.pencil -> {
                // Reference comparison against the current selection. The brush id is saved to
                // preferences first, so the choice persists even if the animation is cut short.
                if (selectedView !== pencilView) {
                    NoteBookApplication.getInstance().userPreferences.brushId = 33
                    // Must run before selectedView is reassigned on the next line, because the
                    // animation reads the old selection from the field.
                    applyTranslateAnimation(pencilView!!)
                    selectedView = pencilView
                    selectedColor = NoteBookApplication.getInstance().userPreferences.pencilColor
                } else {
                    selectedViewClicked = true
                }
            }
            R.id.pen -> {
                if (selectedView !== penView) {
                    NoteBookApplication.getInstance().userPreferences.brushId = 22
                    applyTranslateAnimation(penView!!)
                    selectedView = penView
                    selectedColor = NoteBookApplication.getInstance().userPreferences.penColor
                } else {
                    selectedViewClicked = true
                }
            }
            R.id.highlighter -> {
                if (selectedView !== markerView) {
                    NoteBookApplication.getInstance().userPreferences.brushId = 44
                    applyTranslateAnimation(markerView!!)
                    selectedView = markerView
                    selectedColor = NoteBookApplication.getInstance().userPreferences.markerColor
                } else {
                    selectedViewClicked = true
                }
            }
            R.id.eraser -> {
                if (selectedView !== eraserView) {
                    NoteBookApplication.getInstance().userPreferences.brushId = 55
                    applyTranslateAnimation(eraserView!!)
                    selectedView = eraserView
                    // Same resource colour as the eraser case in selectSavedBrushView.
                    selectedColor = mActivity!!.resources.getColor(R.color.current_brush_color)
                } else {
                    selectedViewClicked = true
                }
            }
            else -> {
            }
        }
        if (sketchDrawToolsOnClickListener != null) {
            // A new selection calls onSketchDrawToolsClick with false, and a repeat tap calls
            // onSketchDrawToolsLongClick with true. A view id that matches no case also takes the
            // first path.
            if (!selectedViewClicked) sketchDrawToolsOnClickListener!!.onSketchDrawToolsClick(v, selectedViewClicked) else sketchDrawToolsOnClickListener!!.onSketchDrawToolsLongClick(v, selectedViewClicked)
        }
    }

    /**
     * The binding is kept in a field because the layout listener in onViewCreated reaches the main
     * layout through it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =  BrushDrawToolLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The tool views are read by id from the inflated root, so the layout must define the pencil,
     * pen, highlighter and eraser ids, which the later non-null assertions need.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pencilView = view.findViewById<RelativeLayout>(R.id.pencil)
        penView = view.findViewById<RelativeLayout>(R.id.pen)
        markerView = view.findViewById<RelativeLayout>(R.id.highlighter)
        eraserView = view.findViewById<RelativeLayout>(R.id.eraser)
        imgPencilNib = view.findViewById<ImageView>(R.id.iv_pencil_nib)
        imgPenNib = view.findViewById<ImageView>(R.id.iv_pen_nib)
        imgMarkerNib = view.findViewById<ImageView>(R.id.iv_marker_nib)
        imgEraser = view.findViewById<ImageView>(R.id.iv_eraser)
        imgPencilBody = view.findViewById<ImageView>(R.id.iv_pencil_body)
        imgPenBody = view.findViewById<ImageView>(R.id.iv_pen_body)
        imgMarkerBody = view.findViewById<ImageView>(R.id.iv_marker_body)
        imgPencilNibTip = view.findViewById<ImageView>(R.id.iv_pencil_nib_tip)
        imgPenNibTip = view.findViewById<ImageView>(R.id.iv_pen_nib_tip)
        imgMarkerNibTip = view.findViewById<ImageView>(R.id.iv_marker_nib_tip)
        pencilView!!.setOnClickListener(this)
        penView!!.setOnClickListener(this)
        markerView!!.setOnClickListener(this)
        eraserView!!.setOnClickListener(this)
        // These four sizes are assigned here and are not read anywhere else in this class.
        diff_pencil_nib = 3
        diff_pen_nib = 3
        diff_marker_nib = 4
        diff_eraser_size = 6
        // View y values and heights are only valid after layout, so restoring the saved brush
        // waits for the first global layout. The listener then removes itself so later layout
        // passes do not re-run the restore and undo the user's selection.
        binding?.brushDrawMainlayout!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                selectSavedBrushView(NoteBookApplication.getInstance().userPreferences.brushId)
                binding?.brushDrawMainlayout!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Colours are applied at once, without waiting for layout, because the colour filters do
        // not depend on view size.
        setBrushPreferences()
    }

    /**
     * Both notification points check the listener for null, so any events that happen before this
     * is called are not reported.
     */
    fun setSketchDrawToolsOnClickListener(sketchDrawToolsOnClickListener: SketchDrawToolsOnClickListener) {
        this.sketchDrawToolsOnClickListener = sketchDrawToolsOnClickListener
    }

}
