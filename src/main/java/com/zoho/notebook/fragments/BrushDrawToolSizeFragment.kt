/*
 * A dialog for picking a sketch tool's stroke width from four rows, with extra controls that
 * depend on the tool. newInstance packs the screen offsets, tool code, color and alpha into the
 * arguments. onCreateView first calls setDialogPosition, which places the window and stores the
 * tool code in brush; it then inflates the binding. onViewCreated wires the rows, highlights the
 * saved width, shows or hides the transparency and erase-all parts, and seeds the alpha slider.
 * Taps save the width to the tool's preference and pass it to the listener, which receives nothing
 * until setSketchToolsOnClickListener is called.
 */
package com.zoho.notebook.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.BrushDrawToolSizeLayoutBinding
import com.zoho.notebook.handdraw.SketchToolsOnClickListener
import com.zoho.notebook.interfaces.ColorChangeListener

class BrushDrawToolSizeFragment : DialogFragment(), View.OnClickListener {

    /**
     * Null until setDialogPosition reads the arguments. A missing key reads as 0, which matches no
     * tool branch, so no pointer or row highlight is set for it.
     */
    private var brush: Int? = null
    private var sketchToolsOnClickListener : SketchToolsOnClickListener? = null
    private var binding: BrushDrawToolSizeLayoutBinding? = null

    companion object {
        const val TAG = "SimpleDialog"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_SUBTITLE = "KEY_SUBTITLE"
        private const val KEY_TOOL_HEIGHT = "KEY_TOOL_HEIGHT"
        private const val KEY_TOOL_WIDTH = "KEY_TOOL_WIDTH"
        /**
         * Rows one to four stand for 25×2, 25×3, 25×4 and 25×5, which are 50, 75, 100 and 125.
         * These are the same values that initBrushSizeSelector matches.
         */
        private const val EACH_BRUSH_SIZE_VALUE = 25

        @JvmOverloads
        fun newInstance(height: Int, width: Int, brush: Int, selectedColor: Int, strokeAlpha: Int = 255): BrushDrawToolSizeFragment {
            val frag = BrushDrawToolSizeFragment()
            val args = Bundle()
            // setDialogPosition uses "height" as the window's y offset and "width" as its x
            // offset.
            args.putInt("height", height)
            args.putInt("width", width)
            args.putInt("brush", brush)
            val color: Int = selectedColor
            args.putInt("color", color) // used to show currently saved color
            args.putInt("strokeAlpha", strokeAlpha) // used to show currently saved alpha
            Log.i("color-brushsize", "" + selectedColor)
            frag.arguments = args
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before onViewCreated, because it sets brush, and setupView and
        // onViewCreated both branch on it.
        setDialogPosition()
        binding = BrushDrawToolSizeLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    private fun initBrushSizeSelector( strokeWidth : Int) {
        // Any other saved width falls back to highlighting row one. For example, a width of 60
        // highlights row one. The stored preference is not changed.
        when( strokeWidth) {
            50 -> {
                selectBrushSizeSelector(binding?.rlSizeOne!!, binding?.sizeViewOne!!)
            }
            75 -> {
                selectBrushSizeSelector(binding?.rlSizeTwo!!, binding?.sizeViewTwo!!)
            }
            100 -> {
                selectBrushSizeSelector(binding?.rlSizeThree!!, binding?.sizeViewThree!!)
            }
            125 -> {
                selectBrushSizeSelector(binding?.rlSizeFour!!, binding?.sizeViewFour!!)
            }
            else -> {
                selectBrushSizeSelector(binding?.rlSizeOne!!, binding?.sizeViewOne!!)
            }
        }
    }

    // Brush codes: 33 pencil, 22 pen, 44 marker, 55 eraser
    private fun saveBrushSize(view: View?, brushSize: Int) {
        // An unknown tool code writes no preference, but the listener below is still notified.
        when (brush) {
            22 -> {
                NoteBookApplication.getInstance().userPreferences.penStrokeWidth = brushSize
            }
            33 -> {
                NoteBookApplication.getInstance().userPreferences.pencilStrokeWidth = brushSize
            }
            44 -> {
                NoteBookApplication.getInstance().userPreferences.markerStrokeWidth = brushSize
            }
            55 -> {
                NoteBookApplication.getInstance().userPreferences.eraserStrokeWidth = brushSize
            }
        }
        // brush can be null here if no arguments were set.
        sketchToolsOnClickListener?.onSketchBrushWidthChange(brush, brushSize)
    }

    override fun onStart() {
        super.onStart()
        // The window's dim amount is set to 0.5. The transparent background means only the
        // inflated layout is drawn over the dimmed content.
        val dialogWindow = dialog!!.window
        val params = dialogWindow!!.attributes
        params.dimAmount = .5f
        dialogWindow.attributes = params
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Only one row is highlighted at a time. The chosen row is made black with a white dot, and
     * the other three rows are made white with black dots.
     */
    private fun selectBrushSizeSelector(rlSizeLayout: RelativeLayout, brushSizeView: View) {
        val rlUnSelectedList = mutableListOf<RelativeLayout?>(binding?.rlSizeOne,binding?.rlSizeTwo,binding?.rlSizeThree,binding?.rlSizeFour)
        val viewUnSelectedList = mutableListOf<View?>(binding?.sizeViewOne,binding?.sizeViewTwo,binding?.sizeViewThree,binding?.sizeViewFour)
        // This removes the passed view from the list, so only the three unselected rows and dots
        // are left to repaint.
        rlUnSelectedList.remove(rlSizeLayout)
        viewUnSelectedList.remove(brushSizeView)
        rlSizeLayout.setBackgroundColor(resources.getColor(R.color.black))
        brushSizeView.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        for(view in rlUnSelectedList){
            view?.setBackgroundColor(resources.getColor(R.color.white))
        }
        for(view in viewUnSelectedList){
            view?.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.black))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
        // The marker hides the separator and the transparency row and shrinks the container. The
        // eraser hides transparency and shows erase-all. Pencil and pen keep the default layout.
        when(brush) {
            44 -> {
                binding?.viewSeparator?.visibility = View.GONE
                binding?.rlTransparency?.visibility = View.GONE
                binding?.llSubContainer?.layoutParams?.height = resources.getDimension(R.dimen.brush_layout_child_height).toInt()
            }
            55 -> {
                binding?.rlTransparency?.visibility = View.GONE
                binding?.viewSeparator?.visibility = View.VISIBLE
                binding?.rlEraseAll?.visibility = View.VISIBLE

                binding?.tvEraseAll?.setOnClickListener {
                    // The listener is notified first, and then the dialog closes.
                    sketchToolsOnClickListener?.onEraseAll()
                    dismiss()
                }
            }
        }

        val oldColor: Int? = arguments?.getInt("color")
        val oldAlpha = arguments?.getInt("strokeAlpha") ?: 255
        // This throws if the fragment has no arguments. With arguments present, a missing color
        // reads as 0.
        val color = oldColor!!
        Log.i("color-before", "" + oldColor)

        // The slider is seeded with the saved alpha and color before its listener is attached.
        binding?.rlSlider?.oldAlphaValue = oldAlpha
        binding?.rlSlider?.color = color
        binding?.rlSlider?.setOnAlphaChangeListener(object : ColorChangeListener {
            override fun onAlphaChange(alpha: Int) {
                // The slider's stored alpha is kept at the latest value. The change is then
                // forwarded with the current tool code.
                binding?.rlSlider?.oldAlphaValue = alpha
                with(sketchToolsOnClickListener){
                    this?.onSketchBrushAlphaChange(brush, alpha)
                }
            }

            // The color focus, picker and color change callbacks do nothing in this dialog.
            override fun onColorFocus(isFocus: Boolean, color: Int) {}
            override fun onColorPickerDestroy(reset: Boolean, isForManualShape: Boolean) {}
            override fun onColorChange(color: Int, isColorPicker: Boolean, isRecent: Boolean, isForManualShape: Boolean) {
            }

        })
    }

    private fun setDialogPosition() {
        val height = arguments?.getInt("height")
        val width = arguments?.getInt("width")
        brush = arguments?.getInt("brush")

        // With top-left gravity, x and y are offsets from the top-left corner. For example, width
        // 200 and height 300 put the dialog 200 px right and 300 px down.
        dialog!!.window!!.apply {
            val attributes = attributes
            attributes.gravity = Gravity.TOP or Gravity.LEFT
            // This throws if the fragment was created without arguments.
            attributes.x = width!!
            attributes.y = height!!
            Log.i("soutceAfter", "${attributes.x}/${attributes.y}/$height/$width")
            setAttributes(attributes)
        }

    }

    private fun setupView( view: View) {
        binding?.rlSizeOne?.setOnClickListener(this)
        binding?.rlSizeTwo?.setOnClickListener(this)
        binding?.rlSizeThree?.setOnClickListener(this)
        binding?.rlSizeFour?.setOnClickListener(this)
        // Each tool shows its own pointer and highlights the row for its saved stroke width.
        with(brush) {
            when(this) {
                33 -> {
                    binding?.pointerOne?.visibility = View.VISIBLE
                    initBrushSizeSelector(NoteBookApplication.getInstance().userPreferences.pencilStrokeWidth)

                }
                22 -> {
                    binding?.pointerTwo?.visibility = View.VISIBLE
                    initBrushSizeSelector(NoteBookApplication.getInstance().userPreferences.penStrokeWidth)

                }
                44 -> {
                    binding?.pointerThree?.visibility = View.VISIBLE
                    initBrushSizeSelector(NoteBookApplication.getInstance().userPreferences.markerStrokeWidth)
                }
                55 -> {
                    binding?.pointerFour?.visibility = View.VISIBLE
                    initBrushSizeSelector(NoteBookApplication.getInstance().userPreferences.eraserStrokeWidth)
                }
            }
        }
    }

    fun setSketchToolsOnClickListener( sketchToolsOnClickListener: SketchToolsOnClickListener) {
        // The listener is kept only in this field and not in the arguments, so a recreated
        // fragment has none until it is set again.
        this.sketchToolsOnClickListener = sketchToolsOnClickListener
    }

    override fun onClick(v: View?) {
        // Each row moves the highlight first and then saves its width. For example, row three
        // saves 25×4, which is 100.
        when (v?.id) {
            R.id.rl_size_one-> {
                selectBrushSizeSelector(binding?.rlSizeOne!!,binding?.sizeViewOne!!)
                saveBrushSize(v, EACH_BRUSH_SIZE_VALUE*2)
            }
            R.id.rl_size_two -> {
                selectBrushSizeSelector(binding?.rlSizeTwo!!,binding?.sizeViewTwo!!)
                saveBrushSize(v, EACH_BRUSH_SIZE_VALUE*3)
            }
            R.id.rl_size_three -> {
                selectBrushSizeSelector(binding?.rlSizeThree!!,binding?.sizeViewThree!!)
                saveBrushSize(v, EACH_BRUSH_SIZE_VALUE*4)
            }
            R.id.rl_size_four -> {
                selectBrushSizeSelector(binding?.rlSizeFour!!,binding?.sizeViewFour!!)
                saveBrushSize(v, EACH_BRUSH_SIZE_VALUE*5)
            }
        }
    }
}
