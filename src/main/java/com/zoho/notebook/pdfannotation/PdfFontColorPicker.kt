package com.zoho.notebook.pdfannotation

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.notebook.R
import com.zoho.notebook.views.NoteColorView
import kotlin.jvm.internal.Ref

/**
 * Bottom-sheet wrapper around [NoteColorView] for picking the
 * font color used by annotations in the PDF editor.
 */
object PdfFontColorPicker {

    /**
     * Find the [AppCompatActivity] behind this context, walking
     * the [ContextWrapper] chain. Returns null if no AppCompat
     * activity is found in the chain.
     */
    private fun Context.findAppCompatActivity(): AppCompatActivity? {
        var ctx: Context? = this
        while (ctx != null) {
            // BottomSheetDialog needs an activity, so wrappers are unwrapped until one is found.
            if (ctx is AppCompatActivity) return ctx
            ctx = (ctx as? ContextWrapper)?.baseContext
        }
        return null
    }

    /**
     * Open the picker bottom sheet.
     *
     * @param context Host context; must lead to an AppCompatActivity,
     *   otherwise nothing is shown.
     * @param initialColorArgb The color shown as currently selected
     *   when the sheet opens.
     * @param onColorChosen Invoked when the user taps the sheet's
     *   "Done" button. Argb int.
     * @param onSheetVisibility Invoked with true before the sheet is
     *   shown and with false when it is dismissed.
     */
    fun show(
        context: Context,
        initialColorArgb: Int,
        onColorChosen: (Int) -> Unit,
        onSheetVisibility: ((Boolean) -> Unit)? = null,
    ) {
        // Without an AppCompat activity the sheet is not shown and neither callback runs.
        val host = context.findAppCompatActivity() ?: return

        val sheet = BottomSheetDialog(host)
        // Registered before show so every dismissal, including back press and tap outside, reports
        // false.
        sheet.setOnDismissListener { onSheetVisibility?.invoke(false) }
        val inflater = LayoutInflater.from(host)
        val sheetView = inflater.inflate(R.layout.color_picker_layout, null, false)
        sheetView.visibility = View.VISIBLE
        sheet.setContentView(sheetView)

        sheetView.findViewById<TextView?>(R.id.add_note_color_picker_title)
            ?.setText(R.string.choose_font_color)

        // Give the palette a fixed height of 320dp.
        val colorView = sheetView.findViewById<NoteColorView?>(R.id.noteColorView1)
            ?: return
        // Only applied when the palette sits in a LinearLayout; otherwise it keeps its layout
        // height.
        run {
            val lp = colorView.layoutParams as? LinearLayout.LayoutParams
            lp?.let {
                val densityPx = host.resources.displayMetrics.density
                // E.g. density 3 gives 960 pixels.
                it.height = (320f * densityPx).toInt()
                colorView.layoutParams = it
            }
        }

        // The clear button is not used by this picker.
        sheetView.findViewById<View?>(R.id.clear_btn)
            ?.visibility = View.GONE

        // Starts at the initial color, so tapping Done without a pick returns the color the sheet
        // opened with.
        val selectedColor = Ref.IntRef().apply { element = initialColorArgb }
        colorView.setColorChangeListener(PdfFontColorChangeListener(selectedColor))
        colorView.setColorPickerMode(3)
        // The listener is attached before the content is set, so any color reported during setup
        // is already captured.
        colorView.setViewContent(
            host,
            initialColorArgb,
            true,
        )

        sheetView.findViewById<View?>(R.id.add_note_color_picker_done_btn)
            ?.setOnClickListener {
                // The choice is delivered before the dismiss, so onColorChosen runs before
                // onSheetVisibility(false).
                onColorChosen(selectedColor.element)
                sheet.dismiss()
            }

        // Expand the sheet to full height on show so the 320dp palette
        // isn't clipped, and skip the collapsed state.
        sheet.setOnShowListener {
            val bottomSheet = sheet.findViewById<View?>(
                com.zoho.notebook.R.id.design_bottom_sheet
            )
            bottomSheet?.let {
                BottomSheetBehavior.from(it).apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        // Reported before show so the caller can react before the sheet appears.
        onSheetVisibility?.invoke(true)
        sheet.show()
    }
}
