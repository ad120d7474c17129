/*
 * Shows a colour picker in a bottom sheet and relays its colour changes to a listener supplied
 * from outside. newInstance stores the starting colour in the arguments, and onViewCreated reads
 * it, fills the picker view and wires the done button. onActivityCreated makes the sheet open
 * collapsed at half the display height. The listener must be set with setSketchColorPickerListener
 * before the view is created or started in order to be attached to the picker, and it is notified
 * through onColorPickerDestroy when the sheet is dismissed.
 */
package com.zoho.notebook.handdraw

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ColorPickerLayoutBinding
import com.zoho.notebook.interfaces.ColorChangeListener
import com.zoho.notebook.nb_core.utils.DisplayUtils

class ColorPickerFragment : BottomSheetDialogFragment(), ColorChangeListener, View.OnClickListener {

    private lateinit var binding: ColorPickerLayoutBinding
    /**
     * Target for forwarded colour changes and the dismiss notice; while it is null, those calls
     * are dropped.
     */
    private var mListener: ColorChangeListener? = null
    /**
     * Never reassigned in this class, so onDismiss always reports false.
     */
    private var reset = false
    private var isForManualShape = false

    /**
     * Of this fragment's own listener methods, only onColorChange does anything; the others are
     * empty.
     */
    override fun onAlphaChange(alpha: Int) {}

    override fun onColorFocus(isFocus: Boolean, color: Int) {}

    override fun onColorPickerDestroy(reset: Boolean, isForManualShape: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ColorPickerLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sheet frame can be looked up once the dialog is shown, so the peek height is set
        // here; for example, a 2000-pixel display gives a 1000-pixel peek.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheetLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheetLayout!!)
            behavior.peekHeight = (DisplayUtils.getDisplayHeight(requireActivity()) * 0.5).toInt()
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance never puts this key, so it reads false unless a caller adds it to the
        // arguments.
        isForManualShape = arguments?.getBoolean("IsForManualShape", false) ?: false
        // getInt yields 0 when arguments exist but lack the key; Color.BLACK is used only when
        // arguments are null.
        var color = arguments?.getInt("color") ?: Color.BLACK
        binding.addNoteColorPickerContainer.visibility = View.VISIBLE
        binding.noteColorView1.setColor(color)
        activity?.let {
            binding.noteColorView1.setViewContent(it, color, false)
        }
        binding.addNoteColorPickerDoneBtn.setOnClickListener(this)
        // Attaches the listener if it is already set; onStart repeats this so that a listener set
        // after view creation is also attached.
        mListener?.let {
            binding.noteColorView1.setColorChangeListener(it)
        }
    }

    override fun onStart() {
        super.onStart()
        mListener?.let {
            binding.noteColorView1.setColorChangeListener(it)
        }
    }

    override fun onClick(view: View?) {
        // Only the done button is handled, and dismiss leads on to onDismiss and the listener's
        // destroy callback.
        if (view?.id == R.id.add_note_color_picker_done_btn) {
            dismiss()
        }
    }

    private fun setDialogPosition() {
        arguments?.getInt("height")
        arguments?.getInt("width")
        val window = dialog!!.window!!
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        window.attributes = lp
    }

    override fun onColorChange(color: Int, isColorPicker: Boolean, isRecent: Boolean,
            isForManualShape: Boolean) {
        // Passes on the isForManualShape argument it received, not the field read from the
        // arguments.
        mListener?.onColorChange(color, isColorPicker, isRecent, isForManualShape)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports the field values, so the listener learns whether this picker was opened for a
        // manual shape.
        mListener?.onColorPickerDestroy(reset, isForManualShape)
    }

    fun setSketchColorPickerListener(colorPickerListener: ColorChangeListener) {
        mListener = colorPickerListener
    }

    companion object {
        fun newInstance(selectedColor: Int): ColorPickerFragment {
            val arguments = Bundle()
            arguments.putInt("color", selectedColor)
            return ColorPickerFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
