/*
 * Drives the sketch toolbar: the pencil, pen, highlighter and eraser buttons with their nib icons,
 * an eight-swatch brush colour row, undo, redo and rotate buttons, and a shape format panel with
 * its own eight swatches, fill and outline tabs, thickness and opacity bars and a delete button.
 * Clicks and tool-page callbacks update selectedColor and the stored brush preferences, then go on
 * to sketchToolsOnClickListener, which the host must set. Shape editing uses a ManualShapeSDK
 * instance held as Any and reached only by reflection through getMsSDK, and every reflective call
 * is wrapped so that failures are logged. The format panel has two modes: a manual shape handled
 * by that SDK, and a detected shape (showingFormatForDetectedShape) whose colour and thickness go
 * to the listener by index. onViewCreated builds the SDK first and then runs initializeControls,
 * which wires the views and waits for the first layout before it applies the saved brush.
 */
package com.zoho.notebook.handdraw

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.library.shaperecognition.Shapes
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.common.shapes.ManualShapeSDK
import com.zoho.notebook.databinding.BrushLayoutBinding
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.interfaces.ColorChangeListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.NBUtil

/**
 * Implements both tool-page listener interfaces, so the draw-tool page and the shape SDK call back
 * into this fragment. It also implements ColorChangeListener, so colour picker results come back
 * here.
 */
class BrushesFragment : BaseFragment(), View.OnClickListener, View.OnLongClickListener, SketchDrawToolsOnClickListener,
    SketchShapeToolsOnClickListener, ColorChangeListener {

    /**
     * THIN_NIB, MEDIUM_NIB and THICK_NIB are the codes returned by getRespectiveNibType and
     * matched by every drawable setter. The two alphas mark enabled and disabled undo and redo
     * icons.
     */
    companion object {
        const val THIN_NIB = 80
        const val MEDIUM_NIB = 81
        const val THICK_NIB = 82
        private const val ICON_ENABLED_ALPHA = 1.0f
        private const val ICON_DISABLED_ALPHA = 0.3f
    }

    /**
     * Alpha given to the previously selected tool in applyTranslateAnimation.
     */
    private val brushUnselectAlphaValue = 0.5f
    /**
     * Page count reported by ScreenSlidePagerAdapter. With a value of 1, only position 0 is ever
     * created.
     */
    private val NUM_PAGES = 1
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    /**
     * Both pages are created lazily by ScreenSlidePagerAdapter and then reused, so a recreated
     * page gets the same instance back.
     */
    private var brushDrawToolFragment: BrushDrawToolFragment? = null
    private var brushShapeToolFragment: BrushShapeToolFragment? = null

    private var pencilView: RelativeLayout? = null
    private var penView: RelativeLayout? = null
    private var markerView: RelativeLayout? = null
    private var eraserView: RelativeLayout? = null
    private var brush_mainlayout: RelativeLayout? = null

    private var imgPencilNib: ImageView? = null
    private var imgEraser: ImageView? = null
    private var imgPenNib: ImageView? = null
    private var imgMarkerNib: ImageView? = null
    private var imgPencilBody: ImageView? = null
    private var imgPenBody: ImageView? = null
    private var imgMarkerBody: ImageView? = null
    private var imgPencilNibTip: ImageView? = null
    private var imgPenNibTip: ImageView? = null
    private var imgMarkerNibTip: ImageView? = null

    private var imgRotate: ImageView? = null
    private var imgUndo: ImageView? = null
    private var imgRedo: ImageView? = null

    private var diff_pencil_nib = 0
    private var diff_pen_nib = 0
    private var diff_marker_nib = 0
    private var diff_eraser_size = 0

    /**
     * Target y of the newly selected tool in applyTranslateAnimation.
     */
    private var selectedYPosition = 0f
    /**
     * The tool view currently chosen. Its id (pencil, pen, highlighter or eraser) decides which
     * stored colour is read and written. The preview getters and applyTranslateAnimation
     * dereference it with !!, so it must be set before they run.
     */
    var selectedView: View? = null
    /**
     * Colour of the current tool. A value of 0 counts as unset and getCurrentSelectedColor
     * replaces it.
     */
    var selectedColor = 0
        private set
    /**
     * Latest colour reported through onColorChange. It is applied to the eighth swatch when the
     * picker closes without reset.
     */
    var colorPickerSelectedColor = 0
        private set
    /**
     * Nib types recorded by the drawable setters when they are called with setNibType true.
     * getPreviewBrush falls back to these when its strokeSize is -1.
     */
    var markerNibType = 0
    var penNibType = 0
    var pencilNibType = 0
    var eraserType = 0

    private var parentView: View? = null
    private var entire_brush_layout: LinearLayout? = null
    private var preview_nib: ImageView? = null

    /**
     * Top of the stroke-size scale that getRespectiveNibType splits into thirds. It is also the
     * default thickness shown for a detected shape when there is no listener.
     */
    val MAX_SEEKBAR_SIZE = 125

    private var close_format_view: AppCompatImageView? = null
    private var delete_shape: AppCompatImageView? = null
    private var thicknessBar: SeekBar? = null
    private var opacityBar: SeekBar? = null

    private var opacityLayout: ConstraintLayout? = null
    private var thicknessLayout: ConstraintLayout? = null

    private var msColorOne: RelativeLayout? = null
    private var msColorTwo: RelativeLayout? = null
    private var msColorThree: RelativeLayout? = null
    private var msColorFour: RelativeLayout? = null
    private var msColorFive: RelativeLayout? = null
    private var msColorSix: RelativeLayout? = null
    private var msColorSeven: RelativeLayout? = null
    private var msColorEight: RelativeLayout? = null

    private var msColorViewOne: View? = null
    private var msColorViewTwo: View? = null
    private var msColorViewThree: View? = null
    private var msColorViewFour: View? = null
    private var msColorViewFive: View? = null
    private var msColorViewSix: View? = null
    private var msColorViewSeven: View? = null
    /**
     * The eighth manual-shape swatch holds a custom colour and is visible only while its own
     * selector is highlighted.
     */
    internal var msColorViewEight: View? = null

    private var msViewOneSelector: View? = null
    private var msViewTwoSelector: View? = null
    private var msViewThreeSelector: View? = null
    private var msViewFourSelector: View? = null
    private var msViewFiveSelector: View? = null
    private var msViewSixSelector: View? = null
    private var msViewSevenSelector: View? = null
    internal var msViewEightSelector: View? = null
    internal var msFillTab: RadioGroup? = null
    private var msFill: RadioButton? = null
    private var msOutline: RadioButton? = null
    /**
     * Colours last read for the shape panel: MS from the SDK's getColorFromShape, DS from the
     * listener for the detected shape. Each one seeds the shape colour picker.
     */
    internal var lastSavedColorForMS: Int = 0
    internal var lastSavedColorForDS: Int = 0

    /**
     * ManualShapeSDK instance, kept as Any and reached only through reflection. It stays null
     * until initiateMsSDK succeeds.
     */
    private var msSdk: Any? = null

    /**
     * View binding whose root becomes the fragment view. The brush swatches and containers are
     * read through it, so several paths need it to be non-null.
     */
    private var binding: BrushLayoutBinding? = null

    private var strokeWidthPopup: View? = null

    internal var colorPickerSelectedColorForManualShape: Int = 0
    /**
     * Host callback target. onLongClick, onSketchDrawToolsLongClick and the parent size getters
     * dereference it, so it must be set before they are used.
     */
    var sketchToolsOnClickListener: SketchToolsOnClickListener? = null

    /**
     * True while the shape format panel is open. isMsFormatOptionShown reports it.
     */
    private var isMSFormatShown: Boolean = false
    /**
     * Chooses between the two uses of the format panel: true for a detected shape picked out by
     * the two index fields, false for the SDK's selected manual shape.
     */
    internal var showingFormatForDetectedShape: Boolean = false
    /**
     * Set by onCreateShapeCalled so that the next fill or outline tab change skips the SDK
     * restyle. That tab change clears it again.
     */
    private var isCheckedForCondition: Boolean = false
    /**
     * Index of the detected shape and of its path. Both stay -1 until
     * showFormatOptionsForDetectedShape sets them, and they are passed back to the listener for
     * colour and thickness.
     */
    internal var indexOfDetectedShape: Int = -1
    internal var indexOfDetectedShapePath: Int = -1

    /**
     * Ids of shapes reported as detected in onShapeAdded. isShapeManuallyDrawnLine tests for
     * membership. Duplicates are kept and no entry is removed here.
     */
    private val manuallyDetectedLines: ArrayList<String> = ArrayList()
    /**
     * Preferences object read once, when the fragment is constructed. It holds the saved brush id
     * and each tool's colour and stroke width.
     */
    val getUserPreferences: UserPreferences = NoteBookApplication.getInstance().getUserPreferences()

    /**
     * Dims this.selectedView and slides it to a quarter of its height, while the given view goes
     * to full alpha and slides to selectedYPosition. Both animations run together over 150 ms.
     * this.selectedView is taken as the old tool, must be non-null, and is not reassigned here.
     */
    private fun applyTranslateAnimation(selectedView: View) {
        this.selectedView!!.alpha = brushUnselectAlphaValue
        selectedView.alpha = ICON_ENABLED_ALPHA
        val animators = java.util.ArrayList<ObjectAnimator>()
        animators.add((ObjectAnimator.ofFloat(this.selectedView!!, "y", this.selectedView!!.getY(),
                (this.selectedView!!.getHeight() / 4).toFloat())))
        animators.add(ObjectAnimator.ofFloat(selectedView, "y", selectedView.getY(), selectedYPosition))
        val animatorSet: AnimatorSet = AnimatorSet()
        animatorSet.playTogether(*animators.toTypedArray())
        animatorSet.setDuration(150)
        animatorSet.start()
    }


    private fun brushColorHighlighter() {
        getCurrentBrushStrokeColor()
    }

    /**
     * Every click is first sent to the listener with colour -1 and then routed by view id.
     * Swatches one to seven set the brush colour. The eighth brush swatch opens the picker. The
     * ms_ swatches restyle the shape instead of the brush. The tool, undo, redo and rotate buttons
     * only get the forwarding call. v must be non-null.
     */
    override fun onClick(v: View?) {
        if (sketchToolsOnClickListener != null) {
            sketchToolsOnClickListener!!.onSketchToolsClick(v!!, -1)
        }
        when (v!!.getId()) {
            R.id.color_one -> {
                colorClick(binding?.colorViewOne!!, binding?.viewOneSelector!!)
            }
            R.id.color_two -> {
                colorClick(binding?.colorViewTwo!!, binding?.viewTwoSelector!!)
            }
            R.id.color_three -> {
                colorClick(binding?.colorViewThree!!, binding?.viewThreeSelector!!)
            }
            R.id.color_four -> {
                colorClick(binding?.colorViewFour!!, binding?.viewFourSelector!!)
            }
            R.id.color_five -> {
                colorClick(binding?.colorViewFive!!, binding?.viewFiveSelector!!)
            }
            R.id.color_six -> {
                colorClick(binding?.colorViewSix!!, binding?.viewSixSelector!!)
            }
            R.id.color_seven -> {
                colorClick(binding?.colorViewSeven!!, binding?.viewSevenSelector!!)
            }
            // The eighth swatch opens the picker instead of applying a colour, and does nothing
            // while the eraser is active. The picked colour comes back through onColorChange and
            // onColorPickerDestroy.
            R.id.color_eight -> if (selectedView?.getId() != R.id.eraser) {
                this.sketchToolsOnClickListener?.onBottomDrawerVisibiltyChange(true)
                this.sketchToolsOnClickListener?.onShowColorPicker(selectedColor)
            }

            // Manual-shape swatches use the ms_ views found in initializeControls rather than the
            // binding.
            R.id.ms_color_one -> {
                manualShapeColorClicked(msColorViewOne!!, msViewOneSelector!!)
            }
            R.id.ms_color_two -> {
                manualShapeColorClicked(msColorViewTwo!!, msViewTwoSelector!!)
            }
            R.id.ms_color_three -> {
                manualShapeColorClicked(msColorViewThree!!, msViewThreeSelector!!)
            }
            R.id.ms_color_four -> {
                manualShapeColorClicked(msColorViewFour!!, msViewFourSelector!!)
            }
            R.id.ms_color_five -> {
                manualShapeColorClicked(msColorViewFive!!, msViewFiveSelector!!)
            }
            R.id.ms_color_six -> {
                manualShapeColorClicked(msColorViewSix!!, msViewSixSelector!!)
            }
            R.id.ms_color_seven -> {
                manualShapeColorClicked(msColorViewSeven!!, msViewSevenSelector!!)
            }
            // Opens the shape colour picker, seeded with the shape's last known colour.
            R.id.ms_color_eight -> {
                showColorPickerForManualShape()
            }
        }
    }

    private fun colorClick(coloredView: View, colorSelector: View) {
        // Colour clicks are ignored for the eraser. A null selectedView passes this test, but the
        // listener is only called once a tool is selected.
        if (selectedView == null || selectedView!!.getId() != R.id.eraser) {
            colorHighlighter(colorSelector)
            // The swatch colour is the default colour of its background tint, so a swatch without
            // a tint list throws here.
            val color = coloredView.getBackgroundTintList()!!.getDefaultColor()
            Log.i("color", color.toString() + "")
            Log.i("color", selectedView?.getId().toString() + "")
            // selectedColor changes even when no tool is selected. The listener hears of it only
            // when selectedView is non-null.
            selectedColor = color
            if (sketchToolsOnClickListener != null) {
                selectedView?.let { sketchToolsOnClickListener!!.onSketchColorChange(it, color) }
            }
        }
    }

    /**
     * Shows one selector and hides the other seven. The eighth swatch view is shown only when its
     * own selector is the chosen one, so a custom colour appears only while selected. Passing null
     * hides all eight selectors and leaves the eighth swatch as it was; selectBrushColor relies on
     * this for the eraser.
     */
    private fun colorHighlighter(colorSelector: View?) {
        val colorSelectorViews = mutableListOf(binding?.viewOneSelector, binding?.viewTwoSelector, binding?.viewThreeSelector,
            binding?.viewFourSelector, binding?.viewFiveSelector, binding?.viewSixSelector, binding?.viewSevenSelector,
            binding?.viewEightSelector)
        if (colorSelector != null) {
            colorSelector.setVisibility(View.VISIBLE)
            // Views compare by identity, so removing the chosen selector keeps it out of the
            // hiding loop below.
            colorSelectorViews.remove(colorSelector)
            if (binding?.viewEightSelector != colorSelector) {
                binding?.colorViewEight?.setVisibility(View.GONE)
            } else {
                binding?.colorViewEight?.setVisibility(View.VISIBLE)
            }
        }
        for (colorSelectorView in colorSelectorViews) {
            colorSelectorView?.setVisibility(View.GONE)
        }
    }

    /**
     * Applies the same rule as colorHighlighter to the manual-shape swatches.
     */
    internal fun colorHighlighterForManualShape(colorSelector: View?) {
        val colorSelectorViews = mutableListOf(msViewOneSelector, msViewTwoSelector, msViewThreeSelector,
            msViewFourSelector, msViewFiveSelector, msViewSixSelector, msViewSevenSelector, msViewEightSelector)
        if (colorSelector != null) {
            colorSelector.setVisibility(View.VISIBLE)
            colorSelectorViews.remove(colorSelector)
            if (msViewEightSelector != colorSelector) {
                msColorViewEight?.setVisibility(View.GONE)
            } else {
                msColorViewEight?.setVisibility(View.VISIBLE)
            }
        }
        for (colorSelectorView in colorSelectorViews) {
            colorSelectorView?.setVisibility(View.GONE)
        }
    }

    /**
     * Creates the shape tool page once, but sets this fragment as its listener on every call.
     */
    private fun createBrushShapeToolFragment() {
        if (brushShapeToolFragment == null) brushShapeToolFragment = BrushShapeToolFragment()
        brushShapeToolFragment!!.setShapeToolsOnClickListener(this)
    }

    /**
     * Maps the saved brush id to that tool's stored colour: 22 gives the pen colour, 44 the marker
     * colour, 33 the pencil colour. Any other id gives 0.
     */
    private fun getCurrentBrushStrokeColor(): Int {
        when (getUserPreferences.brushId) {
            22 -> {
                return getUserPreferences.penColor
            }
            44 -> {
                return getUserPreferences.markerColor
            }
            33 -> {
                return getUserPreferences.pencilColor
            }
        }
        return 0
    }

    /**
     * Hands onLoaded the cached SDK, building it first when none is cached. The callback runs
     * synchronously before this returns, so callers may read state it set right after the call. If
     * construction fails, the callback gets null and the next call tries again.
     */
    internal fun getMsSDK(onLoaded: (Any?) -> Unit) {
        msSdk?.let { onLoaded(it); return }
        initiateMsSDK()
        onLoaded(msSdk)
    }

    /**
     * Splits strokeSize into thirds of MAX_SEEKBAR_SIZE with integer division: 125 / 3 = 41 and
     * 125 * 2 / 3 = 83. So 0..40 is thin, 41..82 is medium, and 83 or more is thick; a saved width
     * of 60 gives MEDIUM_NIB. Negative sizes match neither range and fall through to THICK_NIB.
     */
    private fun getRespectiveNibType(strokeSize: Int): Int {
        return if (strokeSize >= 0 && strokeSize < MAX_SEEKBAR_SIZE / 3) {
            THIN_NIB
        } else if (strokeSize >= MAX_SEEKBAR_SIZE / 3 && strokeSize < MAX_SEEKBAR_SIZE * 2 / 3) {
            MEDIUM_NIB
        } else {
            THICK_NIB
        }
    }

    /**
     * Calls the SDK's no-argument onClosingFormatView. A null SDK is skipped, and a missing method
     * or a failure inside it is logged.
     */
    private fun notifyClosingFormatView(sdk: Any?) {
        sdk?.let {
            try { it::class.java.getMethod("onClosingFormatView").invoke(it) }
            catch (e: Exception) { Log.e("AppModule", "Error calling onClosingFormatView(): ${e.message}") }
        }
    }

    /**
     * Highlights the brush swatch whose tint equals selectedColor. All eight swatches are
     * compared, the eighth included, and each match calls colorHighlighter, so with duplicate
     * tints the last match stays highlighted. When nothing matches, the eighth swatch is tinted
     * with the colour and highlighted, so a saved custom colour reappears there.
     */
    private fun highlightColorSelector(selectedColor: Int) {
        var isColorHighlighted = false
        val colorViews = mutableListOf(binding?.colorViewOne, binding?.colorViewTwo, binding?.colorViewThree,
            binding?.colorViewFour, binding?.colorViewFive, binding?.colorViewSix, binding?.colorViewSeven,
            binding?.colorViewEight)
        val colorSelectorViews = mutableListOf(binding?.viewOneSelector, binding?.viewTwoSelector, binding?.viewThreeSelector,
            binding?.viewFourSelector, binding?.viewFiveSelector, binding?.viewSixSelector,
            binding?.viewSevenSelector, binding?.viewEightSelector)
        colorViews.forEachIndexed { index, view ->
            Log.i("index", "$index")
            if (view?.backgroundTintList?.defaultColor == selectedColor) {
                colorHighlighter(colorSelectorViews[index])
                isColorHighlighted = true
            }
        }
        if (!isColorHighlighted) {
            binding?.colorViewEight?.backgroundTintList = ColorStateList.valueOf(selectedColor)
            colorHighlighter(binding?.viewEightSelector)
        }
    }

    /**
     * Manual-shape version of highlightColorSelector, with the same matching and fallback rules.
     */
    internal fun highlightColorSelectorForManualShape(selectedColor: Int) {
        var isColorHighlighted = false
        val colorViews = mutableListOf(msColorViewOne, msColorViewTwo, msColorViewThree,
            msColorViewFour, msColorViewFive, msColorViewSix, msColorViewSeven, msColorViewEight)
        val colorSelectorViews = mutableListOf(msViewOneSelector, msViewTwoSelector, msViewThreeSelector,
            msViewFourSelector, msViewFiveSelector, msViewSixSelector, msViewSevenSelector, msViewEightSelector)
        colorViews.forEachIndexed { index, view ->
            if (view?.backgroundTintList?.defaultColor == selectedColor) {
                colorHighlighterForManualShape(colorSelectorViews[index])
                isColorHighlighted = true
            }
        }
        if (!isColorHighlighted) {
            msColorViewEight?.backgroundTintList = ColorStateList.valueOf(selectedColor)
            colorHighlighterForManualShape(msViewEightSelector)
        }
    }

    /**
     * Picks the colour to highlight in the shape panel. For a detected shape it asks the listener
     * by path index and falls back to black when there is no listener. Otherwise it reads the
     * colour of the SDK's current shape.
     */
    private fun highlightSelectedColorForShape() {
        if (showingFormatForDetectedShape) {
            lastSavedColorForDS = sketchToolsOnClickListener?.getColorOfDetectedShape(indexOfDetectedShapePath)
                ?: ContextCompat.getColor(mActivity!!, R.color.black)
            highlightColorSelectorForManualShape(lastSavedColorForDS)
        } else {
            getMsSDK { sdk -> this.highlightColorFromShape(sdk) }
        }
    }

    /**
     * A null or non-Int result from getColorFromShape is logged and leaves lastSavedColorForMS and
     * the highlight unchanged.
     */
    private fun highlightColorFromShape(sdk: Any?) {
        sdk?.let {
            try {
                val color = it::class.java.getMethod("getColorFromShape").invoke(it) as? Int
                if (color != null) {
                    lastSavedColorForMS = color
                    highlightColorSelectorForManualShape(lastSavedColorForMS)
                } else {
                    Log.e("AppModule", "getColorFromShape() returned null")
                }
            } catch (e: Exception) { Log.e("AppModule", "Error calling getColorFromShape(): ${e.message}") }
        }
    }

    /**
     * Finds and wires every view under the fragment root. The saved brush is applied only after
     * the first layout pass. setBrushPreferences needs binding to be non-null, and mActivity must
     * be set for the adapter and the display check.
     */
    private fun initializeControls(view: View) {
        brush_mainlayout = view.findViewById(R.id.brush_mainlayout)
        entire_brush_layout = view.findViewById(R.id.entire_brush_layout)

        close_format_view = view.findViewById(R.id.close_format_view)
        delete_shape = view.findViewById(R.id.delete_shape)
        thicknessBar = view.findViewById(R.id.thickness_bar)
        thicknessLayout = view.findViewById(R.id.thickness_layout)
        opacityLayout = view.findViewById(R.id.opacity_layout)
        opacityBar = view.findViewById(R.id.opacity_bar)
        msFillTab = view.findViewById(R.id.ms_fill_tab)
        msFill = view.findViewById(R.id.ms_fill)
        msOutline = view.findViewById(R.id.ms_outline)

        msColorOne = view.findViewById(R.id.ms_color_one)
        msColorTwo = view.findViewById(R.id.ms_color_two)
        msColorThree = view.findViewById(R.id.ms_color_three)
        msColorFour = view.findViewById(R.id.ms_color_four)
        msColorFive = view.findViewById(R.id.ms_color_five)
        msColorSix = view.findViewById(R.id.ms_color_six)
        msColorSeven = view.findViewById(R.id.ms_color_seven)
        msColorEight = view.findViewById(R.id.ms_color_eight)

        msColorViewOne = view.findViewById(R.id.ms_color_view_one)
        msColorViewTwo = view.findViewById(R.id.ms_color_view_two)
        msColorViewThree = view.findViewById(R.id.ms_color_view_three)
        msColorViewFour = view.findViewById(R.id.ms_color_view_four)
        msColorViewFive = view.findViewById(R.id.ms_color_view_five)
        msColorViewSix = view.findViewById(R.id.ms_color_view_six)
        msColorViewSeven = view.findViewById(R.id.ms_color_view_seven)
        msColorViewEight = view.findViewById(R.id.ms_color_view_eight)

        msViewOneSelector = view.findViewById(R.id.ms_view_one_selector)
        msViewTwoSelector = view.findViewById(R.id.ms_view_two_selector)
        msViewThreeSelector = view.findViewById(R.id.ms_view_three_selector)
        msViewFourSelector = view.findViewById(R.id.ms_view_four_selector)
        msViewFiveSelector = view.findViewById(R.id.ms_view_five_selector)
        msViewSixSelector = view.findViewById(R.id.ms_view_six_selector)
        msViewSevenSelector = view.findViewById(R.id.ms_view_seven_selector)
        msViewEightSelector = view.findViewById(R.id.ms_view_eight_selector)

        pencilView = view.findViewById(R.id.pencil)
        penView = view.findViewById(R.id.pen)
        markerView = view.findViewById(R.id.highlighter)
        eraserView = view.findViewById(R.id.eraser)
        imgPencilNib = view.findViewById(R.id.iv_pencil_nib)
        imgPenNib = view.findViewById(R.id.iv_pen_nib)
        imgMarkerNib = view.findViewById(R.id.iv_marker_nib)
        imgEraser = view.findViewById(R.id.iv_eraser)
        imgPencilBody = view.findViewById(R.id.iv_pencil_body)
        imgPenBody = view.findViewById(R.id.iv_pen_body)
        imgMarkerBody = view.findViewById(R.id.iv_marker_body)
        imgPencilNibTip = view.findViewById(R.id.iv_pencil_nib_tip)
        imgPenNibTip = view.findViewById(R.id.iv_pen_nib_tip)
        imgMarkerNibTip = view.findViewById(R.id.iv_marker_nib_tip)

        viewPager = view.findViewById(R.id.brush_pager)
        tabLayout = view.findViewById(R.id.tab_layout)

        // The pager gets its adapter before TabLayoutMediator.attach, which throws if the
        // ViewPager2 has no adapter yet.
        val adapter = ScreenSlidePagerAdapter(mActivity!!)
        viewPager.setAdapter(adapter)

        val tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position -> onTabConfigured(tab, position) }
        TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy).attach()

        DisplayUtils.isTablet(mActivity?.baseContext!!)

        pencilView!!.setOnClickListener(this)
        penView!!.setOnClickListener(this)
        markerView!!.setOnClickListener(this)
        eraserView!!.setOnClickListener(this)

        imgUndo = view.findViewById(R.id.undo)
        imgRedo = view.findViewById(R.id.redo)
        imgRotate = view.findViewById(R.id.rotate)
        imgUndo!!.setOnClickListener(this)
        imgRedo!!.setOnClickListener(this)
        imgRotate!!.setOnClickListener(this)
        // Undo and redo start dimmed and unclickable. The host turns them on through activeUndo
        // and activeRedo.
        activeUndo(false)
        activeRedo(false)

        pencilView!!.setOnLongClickListener(this)
        penView!!.setOnLongClickListener(this)
        markerView!!.setOnLongClickListener(this)
        eraserView!!.setOnLongClickListener(this)
        diff_pencil_nib = 3
        diff_pen_nib = 3
        diff_marker_nib = 4
        diff_eraser_size = 6
        // The listener removes itself inside the callback, so the saved brush is applied exactly
        // once, after views are measured.
        brush_mainlayout!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                selectSavedBrushView(getUserPreferences.brushId)
                brush_mainlayout!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Attaches the swatch click listeners and draws each tool's icon from its stored width and
        // colour.
        setBrushPreferences()
        setManualShapeClickListeners()
        // initiateMsSDK has already run in onViewCreated, so this reuses the cached SDK to pass
        // its editable layout to the host.
        getMsSDK { sdk -> this.addEditableLayoutFromSdk(sdk) }
    }

    /**
     * Reads the SDK's editable-layout getter by reflection and forwards the result through
     * onEditableLayoutAdded. A non-ViewGroup result or a failure forwards null, so the host hears
     * back either way. A null SDK forwards nothing.
     */
    private fun addEditableLayoutFromSdk(sdk: Any?) {
        sdk?.let {
            try {
                val editableLayout = it::class.java.getMethod("getiAppsEditableLayout").invoke(it) as? ViewGroup
                onEditableLayoutAdded(editableLayout)
            } catch (e: Exception) {
                Log.e("AppModule", "Error calling getiAppsEditableLayout(): ${e.message}")
                onEditableLayoutAdded(null)
            }
        }
    }

    /**
     * Builds the SDK through its (Context, SketchShapeToolsOnClickListener) constructor, passing
     * the host activity and this fragment. Any failure is logged and leaves msSdk as it was, so
     * the next getMsSDK call retries.
     */
    private fun initiateMsSDK() {
        try {
            val constructor = ManualShapeSDK::class.java.getDeclaredConstructor(Context::class.java, SketchShapeToolsOnClickListener::class.java)
            if (SketchShapeToolsOnClickListener::class.java.isInstance(this)) {
                msSdk = constructor?.newInstance(mActivity, SketchShapeToolsOnClickListener::class.java.cast(this))
            } else {
                Log.e("DynamicFeature", "Invalid listener type: Expected SketchShapeToolsOnClickListener but got ${this::class.java.name}")
            }
        } catch (e: Exception) { Log.e("DynamicFeature", "Failed to load ManualShapeSDK: ${e.message}") }
    }

    /**
     * Highlights the tapped shape swatch, then routes its colour. A detected shape goes to the
     * listener with both indices. A manual shape goes to the SDK, together with whether the Fill
     * tab is checked at the moment of the tap.
     */
    private fun manualShapeColorClicked(coloredView: View?, colorSelector: View?) {
        colorHighlighterForManualShape(colorSelector)
        val color = coloredView?.backgroundTintList!!.defaultColor
        if (showingFormatForDetectedShape) {
            sketchToolsOnClickListener?.onColorChangeForDetectedShape(color, indexOfDetectedShape, indexOfDetectedShapePath)
        } else {
            val shouldFill = msFillTab?.checkedRadioButtonId == R.id.ms_fill
            getMsSDK { sdk -> changeColorToShape(sdk, color, shouldFill) }
        }
    }

    /**
     * Int::class.java and Boolean::class.java resolve to the primitive int and boolean, which must
     * match the SDK signature for getMethod to find changeColorToShape. The last argument is
     * always true here.
     */
    private fun changeColorToShape(sdk: Any?, color: Int, shouldFill: Boolean) {
        sdk?.let {
            try {
                it::class.java.getMethod("changeColorToShape", Int::class.java, Boolean::class.java, Boolean::class.java)
                    .invoke(it, color, shouldFill, true)
            } catch (e: Exception) {
                Log.logException(e)
                Log.e("AppModule", "Error calling changeColorToShape(): ${e.message}")
            }
        }
    }

    /**
     * Shape redo, undo and deselect-all all go through getMsSDK. Each one does nothing when the
     * SDK could not be built.
     */
    fun onManualShapeRedo() {
        getMsSDK { sdk -> this.redoShapeInSdk(sdk) }
    }

    private fun redoShapeInSdk(sdk: Any?) {
        sdk?.let {
            try { it::class.java.getMethod("onRedoShape").invoke(it) }
            catch (e: Exception) { Log.e("AppModule", "Error calling onRedoShape(): ${e.message}") }
        }
    }

    fun onManualShapeUndo() {
        getMsSDK { sdk -> this.undoShapeInSdk(sdk) }
    }

    private fun undoShapeInSdk(sdk: Any?) {
        sdk?.let {
            try { it::class.java.getMethod("onUndoShape").invoke(it) }
            catch (e: Exception) { Log.e("AppModule", "Error calling onUndoShape(): ${e.message}") }
        }
    }

    /**
     * Deselects all shapes in the SDK when the sketch is being saved.
     */
    fun onSavingSketch() {
        getMsSDK { sdk -> this.deselectAllShapesInSdk(sdk) }
    }

    private fun deselectAllShapesInSdk(sdk: Any?) {
        sdk?.let {
            try { it::class.java.getMethod("deselectAllShapes").invoke(it) }
            catch (e: Exception) { Log.e("AppModule", "Error calling deselectAllShapes(): ${e.message}") }
        }
    }

    /**
     * Loads the chosen tool's stored colour into selectedColor and highlights its swatch. The
     * eraser takes the current_brush_color resource and hides all selectors. Any other id changes
     * nothing.
     */
    private fun selectBrushColor(selectedToolId: Int) {
        when (selectedToolId) {
            R.id.pen -> {
                selectedColor = getUserPreferences.penColor
                highlightColorSelector(selectedColor)
            }
            R.id.highlighter -> {
                selectedColor = getUserPreferences.markerColor
                highlightColorSelector(selectedColor)
            }
            R.id.pencil -> {
                selectedColor = getUserPreferences.pencilColor
                highlightColorSelector(selectedColor)
            }
            R.id.eraser -> {
                selectedColor = mActivity!!.resources.getColor(R.color.current_brush_color)
                colorHighlighter(null)
            }
        }
    }

    /**
     * Works like selectBrushColor but is keyed by the saved brush id: 22 pen, 44 marker, 33
     * pencil, and 55 sets the current_brush_color resource. Id 55 leaves the swatch highlight
     * untouched. It runs once, from the layout listener in initializeControls.
     */
    private fun selectSavedBrushView(savedBrushId: Int) {
        when (savedBrushId) {
            22 -> {
                selectedColor = getUserPreferences.penColor
                highlightColorSelector(selectedColor)
            }
            44 -> {
                selectedColor = getUserPreferences.markerColor
                highlightColorSelector(selectedColor)
            }
            33 -> {
                selectedColor = getUserPreferences.pencilColor
                highlightColorSelector(selectedColor)
            }
            55 -> {
                selectedColor = mActivity!!.resources.getColor(R.color.current_brush_color)
            }
        }
    }

    /**
     * Moves each brush to a quarter of its height at once (duration 0). All three views must be
     * non-null.
     */
    private fun setBrushPositions(brush1: View?, brush2: View?, brush3: View?) {
        ObjectAnimator.ofFloat(brush1, "y", brush1!!.getY(), (brush1.getHeight() / 4).toFloat()).setDuration(0).start()
        ObjectAnimator.ofFloat(brush2, "y", brush2!!.getY(), (brush2.getHeight() / 4).toFloat()).setDuration(0).start()
        ObjectAnimator.ofFloat(brush3, "y", brush3!!.getY(), (brush3.getHeight() / 4).toFloat()).setDuration(0).start()
    }

    /**
     * Only the brush swatches use !! on the binding, so the binding must exist. The manual-shape
     * swatches may be null.
     */
    private fun setBrushPreferences() {
        binding?.colorOne!!.setOnClickListener(this)
        binding?.colorTwo!!.setOnClickListener(this)
        binding?.colorThree!!.setOnClickListener(this)
        binding?.colorFour!!.setOnClickListener(this)
        binding?.colorFive!!.setOnClickListener(this)
        binding?.colorSix!!.setOnClickListener(this)
        binding?.colorSeven!!.setOnClickListener(this)
        binding?.colorEight!!.setOnClickListener(this)

        msColorOne?.setOnClickListener(this)
        msColorTwo?.setOnClickListener(this)
        msColorThree?.setOnClickListener(this)
        msColorFour?.setOnClickListener(this)
        msColorFive?.setOnClickListener(this)
        msColorSix?.setOnClickListener(this)
        msColorSeven?.setOnClickListener(this)
        msColorEight?.setOnClickListener(this)

        setBrushesDrawable()
    }

    /**
     * Draws every tool icon from saved preferences with setNibType true, which sets up all four
     * stored nib types.
     */
    private fun setBrushesDrawable() {
        setPencilDrawable(getRespectiveNibType(getUserPreferences.pencilStrokeWidth), getUserPreferences.pencilColor,
            imgPencilNib, imgPencilBody, imgPencilNibTip, true)
        setPenDrawable(getRespectiveNibType(getUserPreferences.penStrokeWidth), getUserPreferences.penColor,
            imgPenNib, imgPenBody, imgPenNibTip, true)
        setMarkerDrawble(getRespectiveNibType(getUserPreferences.markerStrokeWidth), getUserPreferences.markerColor,
            imgMarkerNib, imgMarkerBody, imgMarkerNibTip, true)
        setEraserDrawable(getRespectiveNibType(getUserPreferences.eraserStrokeWidth), imgEraser, true)
    }

    /**
     * Unknown nib types draw the thin eraser. With setNibType false the image changes but
     * eraserType does not.
     */
    private fun setEraserDrawable(nibType: Int, img_eraser: ImageView?, setNibType: Boolean) {
        when (nibType) {
            THIN_NIB -> img_eraser!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.eraser_thin))

            MEDIUM_NIB -> img_eraser!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.eraser_medium))

            THICK_NIB -> img_eraser!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.eraser_thick))

            else -> img_eraser!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.eraser_thin))
        }
        if (setNibType) {
            eraserType = nibType
        }
    }

    /**
     * The fill and outline listener restyles only manual shapes. Detected-shape changes skip the
     * SDK, and so does the first change after onCreateShapeCalled. Either tab clears
     * isCheckedForCondition, so only that one change is skipped.
     */
    private fun setManualShapeClickListeners() {
        msFillTab?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.ms_fill -> {
                    if (!showingFormatForDetectedShape && !isCheckedForCondition) {
                        getMsSDK { sdk -> this.changeShapeToFillInSdk(sdk) }
                    }
                    isCheckedForCondition = false
                }
                R.id.ms_outline -> {
                    if (!showingFormatForDetectedShape && !isCheckedForCondition) {
                        getMsSDK { sdk -> this.changeShapeToOutlineInSdk(sdk) }
                    }
                    isCheckedForCondition = false
                }
            }
        }
        close_format_view?.setOnClickListener { view -> hideFormatLayoutOnClick(view) }
        delete_shape?.setOnClickListener { view -> deleteShapeOnClick(view) }
        thicknessBar?.setOnSeekBarChangeListener(`BrushesFragment$setManualShapeClickListeners$4`(this))
        opacityBar?.setOnSeekBarChangeListener(`BrushesFragment$setManualShapeClickListeners$5`(this))
    }

    /**
     * Switches the SDK shape to outline, then sets the bar rows from isToShowThicknessAdjuster.
     * True shows the opacity row and hides the thickness row; false does the reverse. A
     * non-Boolean result counts as false.
     */
    private fun changeShapeToOutlineInSdk(sdk: Any?) {
        sdk?.let {
            try {
                it::class.java.getMethod("changeShapeToOutline").invoke(it)
                val showThickness = it::class.java.getMethod("isToShowThicknessAdjuster").invoke(it) as? Boolean ?: false
                if (showThickness) {
                    opacityLayout?.setVisibility(View.VISIBLE)
                    thicknessLayout?.setVisibility(View.GONE)
                } else {
                    opacityLayout?.setVisibility(View.GONE)
                    thicknessLayout?.setVisibility(View.VISIBLE)
                }
            } catch (e: Exception) { Log.e("AppModule", "Error calling ManualShapeSDK methods: ${e.message}") }
        }
    }

    /**
     * Behaves like the outline case after switching the shape to fill, then moves the opacity bar
     * to the SDK's getAlphaProgress, or to 0 when that is not an Int.
     */
    private fun changeShapeToFillInSdk(sdk: Any?) {
        sdk?.let {
            try {
                it::class.java.getMethod("changeShapeToFill").invoke(it)
                val showThickness = it::class.java.getMethod("isToShowThicknessAdjuster").invoke(it) as? Boolean ?: false
                if (showThickness) {
                    opacityLayout?.setVisibility(View.VISIBLE)
                    thicknessLayout?.setVisibility(View.GONE)
                } else {
                    opacityLayout?.setVisibility(View.GONE)
                    thicknessLayout?.setVisibility(View.VISIBLE)
                }
                val alpha = it::class.java.getMethod("getAlphaProgress").invoke(it) as? Int ?: 0
                opacityBar?.setProgress(alpha)
            } catch (e: Exception) { Log.e("AppModule", "Error calling ManualShapeSDK methods: ${e.message}") }
        }
    }

    private fun hideFormatLayoutOnClick(view: View) {
        hideShapeFormatLayout()
    }

    private fun deleteShapeOnClick(view: View) {
        getMsSDK { sdk -> this.deleteSelectedShapeInSdk(sdk) }
    }

    /**
     * Deletes the SDK's selected shape. If the SDK then calls onShapeDeleted, the panel is hidden
     * there.
     */
    private fun deleteSelectedShapeInSdk(sdk: Any?) {
        sdk?.let {
            try { it::class.java.getMethod("deleteSelectedShape").invoke(it) }
            catch (e: Exception) { Log.e("AppModule", "Error calling deleteSelectedShape(): ${e.message}") }
        }
    }

    /**
     * Sets the bar progress to twice the SDK's float thickness, truncated: 12.7 becomes 25.
     */
    override fun adjustThicknessBar(progress: Float) {
        thicknessBar?.progress = (progress * 2).toInt()
    }

    override fun onAlphaChange(alpha: Int) {
    }

    /**
     * Marks that a shape is being created, so the tab change that follows does not restyle it. See
     * setManualShapeClickListeners.
     */
    override fun onCreateShapeCalled() {
        isCheckedForCondition = true
    }

    override fun onShapeSelected(shapeId: String) {
        showShapeFormatLayout()
    }

    override fun onSwipeDownListener() {

    }

    /**
     * A detected shape is recorded before the host is told, so isShapeManuallyDrawnLine already
     * returns true during the host callback.
     */
    override fun onShapeAdded(shapeId: String, isDetectedShape: Boolean) {
        if (isDetectedShape) manuallyDetectedLines.add(shapeId)
        sketchToolsOnClickListener?.onShapeAdded(shapeId)
    }

    /**
     * The host hears of the deletion before the panel closes.
     */
    override fun onShapeDeleted() {
        sketchToolsOnClickListener?.onShapeDeleted()
        hideShapeFormatLayout()
    }

    override fun onShapeModified(shapeId: String) {
        sketchToolsOnClickListener?.onShapeModified(shapeId)
    }

    override fun isShapeManuallyDrawnLine(shapeId: String): Boolean {
        return shapeId in manuallyDetectedLines
    }

    override fun closeShapeFormatView() {
        hideShapeFormatLayout()
    }

    /**
     * Recolours the current nib drawable in place with SRC_ATOP, which keeps the drawable's shape.
     * It has no effect when the image view is null.
     */
    private fun setMarkerBrushColor(markerBrushColor: Int) {
        if (imgMarkerNib != null) {
            imgMarkerNib!!.getDrawable().setColorFilter(markerBrushColor, PorterDuff.Mode.SRC_ATOP)
            imgMarkerNib!!.requestLayout()
        }
    }

    /**
     * Sets the nib, body and tip images for the nib type and tints only the nib, with SRC_ATOP.
     * Unknown types use the thin set. All three views and mActivity must be non-null. With
     * setNibType true the type is stored in markerNibType.
     */
    private fun setMarkerDrawble(nibType: Int, nibColor: Int, marker_nib: ImageView?, marker_body: ImageView?, marker_nib_tip: ImageView?, setNibType: Boolean) {
        when (nibType) {
            THIN_NIB -> {
                val thinNibDrawable = mActivity!!.resources.getDrawable(R.drawable.marker_thin_nib)
                thinNibDrawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                marker_nib!!.setImageDrawable(thinNibDrawable)
                marker_body!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.marker_thin_body))
                marker_nib_tip!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.marker_thin_nib_tip))
            }
            MEDIUM_NIB -> {
                val mediumNibDrawable = mActivity!!.resources.getDrawable(R.drawable.marker_medium_nib)
                mediumNibDrawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                marker_nib!!.setImageDrawable(mediumNibDrawable)
                marker_body!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.marker_medium_body))
                marker_nib_tip!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.marker_medium_nib_tip))
            }
            THICK_NIB -> {
                val thickNibDrawable = mActivity!!.resources.getDrawable(R.drawable.marker_thick_nib)
                thickNibDrawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                marker_nib!!.setImageDrawable(thickNibDrawable)
                marker_body!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.marker_thick_body))
                marker_nib_tip!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.marker_thick_nib_tip))
            }
            else -> {
                val defaultNibDrawable = mActivity!!.resources.getDrawable(R.drawable.marker_thin_nib)
                defaultNibDrawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                marker_nib!!.setImageDrawable(defaultNibDrawable)
                marker_body!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.marker_thin_body))
                marker_nib_tip!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.marker_thin_nib_tip))
            }
        }
        if (setNibType) {
            markerNibType = nibType
        }
    }

    /**
     * Pen version of setMarkerBrushColor.
     */
    private fun setPenBrushColor(penBrushColor: Int) {
        if (imgPenNib != null) {
            imgPenNib!!.getDrawable().setColorFilter(penBrushColor, PorterDuff.Mode.SRC_ATOP)
            imgPenNib!!.requestLayout()
        }
    }

    /**
     * Pen version of setMarkerDrawble. It stores penNibType when setNibType is true.
     */
    private fun setPenDrawable(nibType: Int, nibColor: Int, pen_nib: ImageView?, pen_body: ImageView?, pen_nib_tip: ImageView?, setNibType: Boolean) {
        when (nibType) {
            THIN_NIB -> {
                val thinNibDrawable = mActivity!!.resources.getDrawable(R.drawable.pen_thin_nib)
                thinNibDrawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                pen_nib!!.setImageDrawable(thinNibDrawable)
                pen_body!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pen_thin_body))
                pen_nib_tip!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pen_thin_nib_tip))
            }
            MEDIUM_NIB -> {
                val mediumNibDrawable = mActivity!!.resources.getDrawable(R.drawable.pen_medium_nib)
                mediumNibDrawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                pen_nib!!.setImageDrawable(mediumNibDrawable)
                pen_body!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pen_medium_body))
                pen_nib_tip!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pen_medium_nib_tip))
            }
            THICK_NIB -> {
                val thickNibDrawable = mActivity!!.resources.getDrawable(R.drawable.pen_thick_nib)
                thickNibDrawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                pen_nib!!.setImageDrawable(thickNibDrawable)
                pen_body!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pen_thick_body))
                pen_nib_tip!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pen_thick_nib_tip))
            }
            else -> {
                val defaultNibDrawable = mActivity!!.resources.getDrawable(R.drawable.pen_thin_nib)
                defaultNibDrawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                pen_nib!!.setImageDrawable(defaultNibDrawable)
                pen_body!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pen_thin_body))
                pen_nib_tip!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pen_thin_nib_tip))
            }
        }
        if (setNibType) {
            penNibType = nibType
        }
    }
    /**
     * Pencil version of setMarkerBrushColor.
     */
    private fun setPencilBrushColor(pencilBrushColor: Int) {
        if (imgPencilNib != null) {
            imgPencilNib!!.getDrawable().setColorFilter(pencilBrushColor, PorterDuff.Mode.SRC_ATOP)
            imgPencilNib!!.requestLayout()
        }
    }

    /**
     * Pencil version of setMarkerDrawble. It stores pencilNibType when setNibType is true.
     */
    private fun setPencilDrawable(nibType: Int, nibColor: Int, pencil_nib: ImageView?, pencil_body: ImageView?, pencil_nib_tip: ImageView?, setNibType: Boolean) {
        when (nibType) {
            THIN_NIB -> {
                val thinNibDrawable = mActivity!!.resources.getDrawable(R.drawable.pencil_thin_nib)
                thinNibDrawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                pencil_nib!!.setImageDrawable(thinNibDrawable)
                pencil_body!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_thin_body))
                pencil_nib_tip!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_thin_nib_tip))
            }
            MEDIUM_NIB -> {
                val mediumNibDrawable = mActivity!!.resources.getDrawable(R.drawable.pencil_medium_nib)
                mediumNibDrawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                pencil_nib!!.setImageDrawable(mediumNibDrawable)
                pencil_body!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_medium_body))
                pencil_nib_tip!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_medium_nib_tip))
            }
            THICK_NIB -> {
                val thickNibDrawable = mActivity!!.resources.getDrawable(R.drawable.pencil_thick_nib)
                thickNibDrawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                pencil_nib!!.setImageDrawable(thickNibDrawable)
                pencil_body!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_thick_body))
                pencil_nib_tip!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_thick_nib_tip))
            }
            else -> {
                val defaultNibDrawable = mActivity!!.resources.getDrawable(R.drawable.pencil_thin_nib)
                defaultNibDrawable.setColorFilter(nibColor, PorterDuff.Mode.SRC_ATOP)
                pencil_nib!!.setImageDrawable(defaultNibDrawable)
                pencil_body!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_thin_body))
                pencil_nib_tip!!.setImageDrawable(mActivity!!.resources.getDrawable(R.drawable.pencil_thin_nib_tip))
            }
        }
        if (setNibType) {
            pencilNibType = nibType
        }
    }

    /**
     * The default of true hides the Fill option, as for detected shapes.
     */
    private fun setupMSTabs(isAutoDetectedShape: Boolean = true) {
        getMsSDK { sdk -> this.setupFillTabsFromSdk(isAutoDetectedShape, sdk) }
    }

    /**
     * Fill is shown only for a manual shape, and only when checkToEnableFillTab returns true. In
     * that case the checked tab follows isToShowThicknessAdjuster, where true checks Fill;
     * otherwise Outline is checked. Changing the checked button can fire the fill tab listener,
     * which restyles a manual shape unless one of the two skip flags is set.
     */
    private fun setupFillTabsFromSdk(isAutoDetectedShape: Boolean, sdk: Any?) {
        sdk?.let {
            try {
                val canShowBothOptions = (it::class.java.getMethod("checkToEnableFillTab").invoke(it) as? Boolean) ?: false
                val showFill = !isAutoDetectedShape && canShowBothOptions
                msFill?.setVisibility(if (showFill) View.VISIBLE else View.GONE)
                if (!isAutoDetectedShape && canShowBothOptions) {
                    val showThickness = (it::class.java.getMethod("isToShowThicknessAdjuster").invoke(it) as? Boolean) ?: false
                    if (showThickness) msFill?.setChecked(true) else msOutline?.setChecked(true)
                } else {
                    msOutline?.setChecked(true)
                }
            } catch (e: Exception) { Log.e("AppModule", "Error calling ManualShapeSDK methods: ${e.message}") }
        }
    }

    /**
     * Enabled gives full alpha and disabled gives 0.3; the tint is white in both states. While
     * imgRedo is null the whole call does nothing.
     */
    fun activeRedo(enable: Boolean) {
        imgRedo?.isEnabled = enable
        imgRedo?.isClickable = enable
        imgRedo?.alpha = if (enable) ICON_ENABLED_ALPHA else ICON_DISABLED_ALPHA

        imgRedo?.drawable?.setTint(resources.getColor(R.color.white))
    }

    /**
     * Same rules as activeRedo, applied to the undo icon.
     */
    fun activeUndo(enable: Boolean) {
        imgUndo?.isEnabled = enable
        imgUndo?.isClickable = enable
        imgUndo?.alpha = if (enable) ICON_ENABLED_ALPHA else ICON_DISABLED_ALPHA

        imgUndo?.drawable?.setTint(resources.getColor(R.color.white))
    }

    /**
     * Redraws one tool's icon from its saved stroke width and colour and stores its nib type. Ids
     * other than the four tools do nothing.
     */
    fun changeBrushNib(brushId: Int) {
        when (brushId) {
            R.id.pencil -> brushNibTranslateAnimation(pencilView, getRespectiveNibType(getUserPreferences.pencilStrokeWidth),
                getUserPreferences.pencilColor, brushId)
            R.id.pen -> brushNibTranslateAnimation(penView, getRespectiveNibType(getUserPreferences.penStrokeWidth),
                getUserPreferences.penColor, brushId)
            R.id.highlighter -> brushNibTranslateAnimation(markerView, getRespectiveNibType(getUserPreferences.markerStrokeWidth),
                getUserPreferences.markerColor, brushId)
            // The eraser redraws only when its stored type differs from the type
            // derived from the saved width. The pencil colour argument is ignored by
            // setEraserDrawable.
            R.id.eraser -> if (getRespectiveNibType(getUserPreferences.eraserStrokeWidth) != eraserType) {
                brushNibTranslateAnimation(eraserView, getRespectiveNibType(getUserPreferences.eraserStrokeWidth),
                    getUserPreferences.pencilColor, brushId)
            }
        }
    }

    /**
     * Runs no animator. It dispatches by brush id to the matching drawable setter with setNibType
     * true.
     */
    private fun brushNibTranslateAnimation(brushView: View?, nibType: Int, brushColor: Int, brushId: Int) {
        when (brushId) {
            R.id.eraser -> setEraserDrawable(nibType, imgEraser, true)
            R.id.pen -> setPenDrawable(nibType, brushColor, imgPenNib, imgPenBody, imgPenNibTip, true)
            R.id.pencil -> setPencilDrawable(nibType, brushColor, imgPencilNib, imgPencilBody, imgPencilNibTip, true)
            R.id.highlighter -> setMarkerDrawble(nibType, brushColor, imgMarkerNib, imgMarkerBody, imgMarkerNibTip, true)
        }
    }

    /**
     * Saves a new colour for the selected pen, highlighter or pencil, updating selectedColor only
     * when the colour differs from the stored one. The eraser, a null selectedView and other ids
     * change nothing. The nib icon is not redrawn here.
     */
    fun changeCurrentBrushColor(changedColor: Int) {
        Log.i("changeCurrentBrushColor", "true")
        if (selectedView != null) {
            when (selectedView!!.getId()) {
                R.id.pen -> {
                    if (changedColor != getUserPreferences.penColor) {
                        selectedColor = changedColor
                        getUserPreferences.penColor = changedColor
                    }
                }
                R.id.highlighter -> {
                    if (changedColor != getUserPreferences.markerColor) {
                        selectedColor = changedColor
                        getUserPreferences.markerColor = changedColor
                    }
                }
                R.id.pencil -> {
                    if (changedColor != getUserPreferences.pencilColor) {
                        selectedColor = changedColor
                        getUserPreferences.pencilColor = changedColor
                    }
                }
            }
        }
    }

    override fun onColorFocus(isFocus: Boolean, color: Int) {
        Log.i("color", color.toString() + "")
    }

    /**
     * Stores the picker's latest colour for onColorPickerDestroy and passes it on to the host as
     * it changes.
     */
    override fun onColorChange(color: Int, isColorPicker: Boolean, isRecent: Boolean, isForManualShape: Boolean) {
        colorPickerSelectedColor = color
        this.sketchToolsOnClickListener?.onSketchColorPicker(color, isColorPicker, isRecent)
    }

    /**
     * Unless the picker was reset, the eighth swatch is highlighted, which also makes it visible,
     * and then tinted with the last colour from onColorChange. The host is told in both cases.
     */
    override fun onColorPickerDestroy(reset: Boolean, isForManualShape: Boolean) {
        if (!reset) {
            colorHighlighter(binding?.viewEightSelector)
            binding?.colorViewEight?.setBackgroundTintList(ColorStateList.valueOf(colorPickerSelectedColor))
        }
        sketchToolsOnClickListener?.onColorPickerDestroy(reset)
    }

    /**
     * A selectedColor of 0 counts as unset and is replaced by ColorUtil.getRandomRecipeColor, so
     * the ARGB value 0 (transparent black) is never returned as itself.
     */
    override fun getCurrentSelectedColor(): Int {
        return selectedColor.takeIf { it != 0 } ?: ColorUtil.getRandomRecipeColor(requireActivity())
    }

    /**
     * Redraws the selected tool's images under parentView in the given colour. Unless strokeSize
     * is -1, it uses the nib type for strokeSize; -1 reuses the stored type. setNibType false
     * leaves the stored types as they are. Pen with strokeSize 90 draws the thick set, since 90 ≥
     * 83. Returns the tool layout and keeps its nib image in preview_nib, which stays null for the
     * eraser.
     */
    fun getPreviewBrush(color: Int, strokeSize: Int): RelativeLayout? {
        var brush: RelativeLayout? = null
        var brushImage: ImageView? = null
        var brushBodyImage: ImageView? = null
        var brushTipImage: ImageView? = null
        preview_nib = null
        when (selectedView!!.getId()) {
            R.id.eraser -> {
                brush = parentView!!.findViewById(R.id.eraser)
                val eraserImage: ImageView? = parentView!!.findViewById(R.id.iv_eraser)
                if (strokeSize != -1) {
                    setEraserDrawable(getRespectiveNibType(strokeSize), eraserImage, false)
                } else {
                    setEraserDrawable(eraserType, eraserImage, false)
                }
            }
            R.id.pencil -> {
                brush = parentView!!.findViewById(R.id.pencil)
                brushImage = parentView!!.findViewById(R.id.iv_pencil_nib)
                brushBodyImage = parentView!!.findViewById(R.id.iv_pencil_body)
                brushTipImage = parentView!!.findViewById(R.id.iv_pencil_nib_tip)
                if (strokeSize != -1) {
                    setPencilDrawable(getRespectiveNibType(strokeSize), color, brushImage, brushBodyImage, brushTipImage, false)
                } else {
                    setPencilDrawable(pencilNibType, color, brushImage, brushBodyImage, brushTipImage, false)
                }
            }
            R.id.pen -> {
                brush = parentView!!.findViewById(R.id.pen)
                brushImage = parentView!!.findViewById(R.id.iv_pen_nib)
                brushBodyImage = parentView!!.findViewById(R.id.iv_pen_body)
                brushTipImage = parentView!!.findViewById(R.id.iv_pen_nib_tip)
                if (strokeSize != -1) {
                    setPenDrawable(getRespectiveNibType(strokeSize), color, brushImage, brushBodyImage, brushTipImage, false)
                } else {
                    setPenDrawable(penNibType, color, brushImage, brushBodyImage, brushTipImage, false)
                }
            }
            R.id.highlighter -> {
                brush = parentView!!.findViewById(R.id.highlighter)
                brushImage = parentView!!.findViewById(R.id.iv_marker_nib)
                brushBodyImage = parentView!!.findViewById(R.id.iv_marker_body)
                brushTipImage = parentView!!.findViewById(R.id.iv_marker_nib_tip)
                if (strokeSize != -1) {
                    setMarkerDrawble(getRespectiveNibType(strokeSize), color, brushImage, brushBodyImage, brushTipImage, false)
                } else {
                    setMarkerDrawble(markerNibType, color, brushImage, brushBodyImage, brushTipImage, false)
                }
            }
        }
        preview_nib = brushImage
        return brush
    }

    /**
     * Returns the nib image for the selected tool from parentView. selectedView must be non-null,
     * and an unknown id returns null.
     */
    fun getPreviewBrushNib(): ImageView? {
        var brushImage: ImageView? = null
        when (selectedView!!.getId()) {
            R.id.eraser -> brushImage = parentView!!.findViewById(R.id.iv_marker_nib)
            R.id.pencil -> brushImage = parentView!!.findViewById(R.id.iv_pencil_nib)
            R.id.pen -> brushImage = parentView!!.findViewById(R.id.iv_pen_nib)
            R.id.highlighter -> brushImage = parentView!!.findViewById(R.id.iv_marker_nib)
        }
        return brushImage
    }

    /**
     * Only a ColorDrawable background gives a colour. Any other background, or none, gives 0.
     */
    fun getBackgroundColor(backgroundView: View): Int {
        val drawable = backgroundView.background as? ColorDrawable
        return drawable?.color ?: 0
    }

    /**
     * Records the tapped tool, loads its colour, then tells the host. displayStrokePopUP picks the
     * long-click callback instead of the click one. Without a listener nothing is forwarded.
     */
    override fun onSketchDrawToolsClick(v: View, displayStrokePopUP: Boolean) {
        selectedView = v
        selectBrushColor(v.getId())
        Log.i("test", "yes-click")
        if (this.sketchToolsOnClickListener != null) {
            if (!displayStrokePopUP) this.sketchToolsOnClickListener?.onSketchToolsClick(v, selectedColor)
            else this.sketchToolsOnClickListener?.onSketchToolsLongClick(v, selectedColor)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    /**
     * parentView is inflated separately from the binding. The preview getters look views up in
     * parentView, while the fragment shows binding.root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        parentView = inflater.inflate(R.layout.brush_layout, container, false)
        binding = BrushLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The SDK is built before initializeControls, so the getMsSDK call there reuses it instead of
     * building it again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initiateMsSDK()
        initializeControls(view)
        brushColorHighlighter()
    }

    /**
     * A touch on the paint view closes the format panel, but only once the shape tool page exists.
     */
    fun onPaintViewTouchDown() {
        if (brushShapeToolFragment != null) hideShapeFormatLayout()
    }

    /**
     * The SDK is told only for a manual shape, so the mode flag has to be read before it is
     * cleared. Afterwards both flags are false and the brush container takes the place of the
     * format container.
     */
    fun hideShapeFormatLayout() {
        if (!showingFormatForDetectedShape) getMsSDK { sdk -> this.notifyClosingFormatView(sdk) }
        isMSFormatShown = false
        showingFormatForDetectedShape = false
        view?.findViewById<View?>(R.id.shape_format_container)?.setVisibility(View.GONE)
        binding?.brushContainer?.setVisibility(View.VISIBLE)
    }

    /**
     * Both overloads hand a detected shape name and its bounds to the SDK so it can create an
     * editable shape.
     */
    fun generateMSForDetectedShape(detectedShapeName: String, leftCoordinate: Float, topCoordinate: Float, width: Float, height: Float) {
        getMsSDK { sdk -> this.generateManualShapeInSdk(sdk, detectedShapeName, leftCoordinate, topCoordinate, width, height) }
    }

    /**
     * The name must equal a Shapes constant's toString exactly. An unknown name is logged and
     * nothing is created.
     */
    private fun generateManualShapeInSdk(sdk: Any?, detectedShapeName: String, leftCoordinate: Float, topCoordinate: Float, width: Float, height: Float) {
        sdk?.let {
            try {
                val shapeParam = Shapes::class.java.enumConstants.find { it.toString() == detectedShapeName }
                if (shapeParam == null) { Log.e("AppModule", "Error: Invalid shape name - $detectedShapeName") }
                else {
                    it::class.java.getMethod("generateManualShape", Shapes::class.java, Float::class.java, Float::class.java, Float::class.java, Float::class.java)
                        .invoke(it, shapeParam, leftCoordinate, topCoordinate, width, height)
                }
            } catch (e: Exception) { Log.e("AppModule", "Error calling generateManualShape(): ${e.message}") }
        }
    }

    fun generateMSForDetectedShape(detectedShapeName: String, leftCoordinate: Float, topCoordinate: Float, width: Float, height: Float, alpha: Float, thickness: Float) {
        getMsSDK { sdk -> this.generateManualShapeInSdkWithAlpha(sdk, detectedShapeName, leftCoordinate, topCoordinate, width, height, alpha, thickness) }
    }

    /**
     * Uses the same lookup as generateManualShapeInSdk. The SDK method receives thickness before
     * alpha, the reverse of this method's parameter order.
     */
    private fun generateManualShapeInSdkWithAlpha(sdk: Any?, detectedShapeName: String, leftCoordinate: Float, topCoordinate: Float, width: Float, height: Float, alpha: Float, thickness: Float) {
        sdk?.let {
            try {
                val shapeParam = Shapes::class.java.enumConstants.find { it.toString() == detectedShapeName }
                if (shapeParam == null) { Log.e("AppModule", "Error: Invalid shape name - $detectedShapeName") }
                else {
                    it::class.java.getMethod("generateManualShape", Shapes::class.java, Float::class.java, Float::class.java, Float::class.java, Float::class.java, Float::class.java, Float::class.java)
                        .invoke(it, shapeParam, leftCoordinate, topCoordinate, width, height, thickness, alpha)
                }
            } catch (e: Exception) { Log.e("AppModule", "Error calling generateManualShape(): ${e.message}") }
        }
    }

    /**
     * Forwards the long click with the current colour. sketchToolsOnClickListener must be set.
     */
    override fun onSketchDrawToolsLongClick(v: View, displayStrokePopUP: Boolean) {
        this.sketchToolsOnClickListener!!.onSketchToolsLongClick(v, selectedColor)
    }

    /**
     * Only records the view. No colour is loaded and the host is not told.
     */
    override fun onSelectedViewClicked(v: View) {
        selectedView = v
    }

    /**
     * A long click on the tool already selected sends the long-click callback to the host; on any
     * other view it acts as a click. The event is always consumed, even with no listener.
     */
    override fun onLongClick(v: View?): Boolean {
        if (this.sketchToolsOnClickListener == null) return true
        if (selectedView == v) this.sketchToolsOnClickListener!!.onSketchToolsLongClick(v!!, selectedColor)
        else onClick(v)
        return true
    }

    /**
     * Centres the tool row: left margin = (display width - (four tool widths +
     * sketch_brush_margin)) / 2. A 1080 px display with 640 px of tools and margin gives 220. The
     * tools must already be laid out, since unmeasured widths are 0.
     */
    fun setBrushLayoutParams() {
        val brushWidth = (pencilView!!.getWidth().toFloat() + penView!!.getWidth() + markerView!!.getWidth() + eraserView!!.getWidth() + mActivity!!.resources.getDimension(R.dimen.sketch_brush_margin)).toInt()
        val brushLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        brushLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        brushLayoutParams.leftMargin = (DisplayUtils.getDisplayWidth(mActivity, NBUtil.isMultiWindow(mActivity)) - brushWidth) / 2
        entire_brush_layout!!.setLayoutParams(brushLayoutParams)
    }

    override fun onEditableLayoutAdded(viewGroup: ViewGroup?) {
        sketchToolsOnClickListener?.onEditableLayoutAdded(viewGroup)
    }

    /**
     * The listener must be set; both size getters dereference its result with !!.
     */
    override fun getHeightOfParentLayout(): Int {
        return sketchToolsOnClickListener?.getHeightOfParentLayout()!!
    }

    override fun getWidthOfParentLayout(): Int {
        return sketchToolsOnClickListener?.getWidthOfParentLayout()!!
    }

    fun handleSamsungSPenDoubleTap() {
        // When the fragment has no view, the first non-null tool in the order pencil, pen, marker,
        // eraser is clicked. Otherwise the id of the selected tool view picks the next tool in
        // the cycle pencil, pen, highlighter, eraser.
        if (view == null) {
            if (pencilView != null) {
                onClick(pencilView)
            } else if (penView != null) {
                onClick(penView)
            } else if (markerView != null) {
                onClick(markerView)
            } else if (eraserView != null) {
                onClick(eraserView)
            }
        } else {
            // A null selectedView or any other id leaves the tool unchanged.
            when (selectedView?.getId()) {
                R.id.pencil -> {
                    if (penView != null) onClick(penView)
                }
                R.id.pen -> {
                    if (markerView != null) onClick(markerView)
                }
                R.id.highlighter -> {
                    if (eraserView != null) onClick(eraserView)
                }
                R.id.eraser -> {
                    if (pencilView != null) onClick(pencilView)
                }
            }
        }
    }

    /**
     * Tabs keep the mediator's default title and icon.
     */
    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {}

    /**
     * Seeds the picker with the shape's last colour. In the manual case getMsSDK runs its callback
     * synchronously, so lastSavedColorForMS is refreshed before it is read. The IsForManualShape
     * argument marks the picker, and its results come back through the listener set on it.
     */
    private fun showColorPickerForManualShape() {
        val lastSavedColor = if (showingFormatForDetectedShape) {
            lastSavedColorForDS = sketchToolsOnClickListener?.getColorOfDetectedShape(indexOfDetectedShapePath)
                ?: ContextCompat.getColor(mActivity!!, R.color.black)
            lastSavedColorForDS
        } else {
            getMsSDK { sdk -> this.updateLastSavedColorFromSdk(sdk) }
            lastSavedColorForMS
        }
        sketchToolsOnClickListener?.onBottomDrawerVisibiltyChange(true)
        val colorPickerFragment = ColorPickerFragment.newInstance(lastSavedColor)
        colorPickerFragment.setSketchColorPickerListener(`BrushesFragment$showColorPickerForManualShape$1`(this))
        val bundle = Bundle()
        bundle.putBoolean("IsForManualShape", true)
        colorPickerFragment.setArguments(bundle)
        colorPickerFragment.show(requireFragmentManager(), "dialog")
    }

    /**
     * A null or non-Int colour stores 0. A reflection failure keeps the previous value.
     */
    private fun updateLastSavedColorFromSdk(sdk: Any?) {
        sdk?.let {
            try {
                val color = it::class.java.getMethod("getColorFromShape").invoke(it) as? Int
                lastSavedColorForMS = color ?: 0
            } catch (e: Exception) { Log.e("AppModule", "Error calling getColorFromShape(): ${e.message}") }
        }
    }

    /**
     * The mode flag and both indices must be set before showShapeFormatLayout, which reads them.
     */
    fun showFormatOptionsForDetectedShape(shapeIndex: Int, pathIndex: Int) {
        showingFormatForDetectedShape = true
        indexOfDetectedShape = shapeIndex
        indexOfDetectedShapePath = pathIndex
        showShapeFormatLayout()
    }

    /**
     * Opens the format panel. A manual shape takes its controls from the SDK. A detected shape
     * gets outline only, the thickness row, no delete button, and its thickness from the host, or
     * MAX_SEEKBAR_SIZE (125) when there is no listener.
     */
    fun showShapeFormatLayout() {
        isMSFormatShown = true
        highlightSelectedColorForShape()
        if (!showingFormatForDetectedShape) {
            getMsSDK { sdk -> this.showShapeFormatControlsFromSdk(sdk) }
        } else {
            setupMSTabs()
            opacityLayout?.setVisibility(View.GONE)
            thicknessLayout?.setVisibility(View.VISIBLE)
            delete_shape?.setVisibility(View.GONE)
            thicknessBar?.progress = sketchToolsOnClickListener?.getThicknessOfDetectedShape(indexOfDetectedShapePath)
                ?: MAX_SEEKBAR_SIZE
        }
        view?.findViewById<View?>(R.id.shape_format_container)?.setVisibility(View.VISIBLE)
        binding?.brushContainer?.setVisibility(View.GONE)
    }

    /**
     * Sets the bar rows from isToShowThicknessAdjuster, as in the fill and outline handlers, shows
     * delete, sets up the tabs as a manual shape, then moves both bars to the SDK's progress
     * values (0 when not an Int). If a step fails, the steps before it stay applied.
     */
    private fun showShapeFormatControlsFromSdk(sdk: Any?) {
        sdk?.let {
            try {
                val showThickness = it::class.java.getMethod("isToShowThicknessAdjuster").invoke(it) as? Boolean ?: false
                if (showThickness) {
                    opacityLayout?.setVisibility(View.VISIBLE)
                    thicknessLayout?.setVisibility(View.GONE)
                } else {
                    opacityLayout?.setVisibility(View.GONE)
                    thicknessLayout?.setVisibility(View.VISIBLE)
                }
                delete_shape?.setVisibility(View.VISIBLE)
                setupMSTabs(false)
                val thickness = it::class.java.getMethod("getThicknessProgress").invoke(it) as? Int ?: 0
                val alpha = it::class.java.getMethod("getAlphaProgress").invoke(it) as? Int ?: 0
                thicknessBar?.progress = thickness
                opacityBar?.progress = alpha
            } catch (e: Exception) { Log.e("AppModule", "Error calling ManualShapeSDK methods: ${e.message}") }
        }
    }

    fun isMsFormatOptionShown(): Boolean {
        return isMSFormatShown
    }

    /**
     * Routes gestures for its own selectedView, which shadows the fragment's field. A confirmed
     * single tap is a click; a double tap or a long press is a long click. setSelectedView must be
     * called first, since onClick dereferences its argument with !!.
     */
    inner class GestureListener internal constructor() : GestureDetector.SimpleOnGestureListener() {
        private var selectedView: View? = null
        /**
         * Returning true claims the down event, so a touch handler that returns the detector's
         * result keeps receiving the rest of the gesture.
         */
        override fun onDown(event: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onLongClick(selectedView)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onClick(selectedView)
            return super.onSingleTapConfirmed(e)
        }

        override fun onLongPress(e: MotionEvent) {
            onLongClick(selectedView)
            super.onLongPress(e)
        }

        fun setSelectedView(selectedView: View) {
            this.selectedView = selectedView
        }
    }

    /**
     * Pages are built with the activity's fragment manager and lifecycle. Position 0 creates the
     * draw tool page once, creates the shape tool page alongside it, and sets this fragment as
     * listener on every request. Position 1 returns the shape page. Any other position leaves
     * fragment unassigned, and reading it throws.
     */
    inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa.getSupportFragmentManager(), fa.lifecycle) {
        override fun getItemCount(): Int {
            return NUM_PAGES
        }

        override fun createFragment(position: Int): Fragment {
            lateinit var fragment: BaseFragment
            when (position) {
                0 -> {
                    if (brushDrawToolFragment == null) {
                        brushDrawToolFragment = BrushDrawToolFragment()
                        createBrushShapeToolFragment()
                    }
                    brushDrawToolFragment!!.setSketchDrawToolsOnClickListener(this@BrushesFragment)
                    fragment = brushDrawToolFragment!!
                }
                1 -> {
                    createBrushShapeToolFragment()
                    fragment = brushShapeToolFragment!!
                }
            }
            return fragment
        }
    }
}
