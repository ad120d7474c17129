package com.zoho.whiteboardeditor.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI

import com.google.android.material.button.MaterialButton
import com.zoho.notebook.Whiteboard.R
import com.zoho.whiteboardeditor.colorPalette.WhiteBoardColorPicker

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * [BaseCustomColorPickerFragment] handles the common functionality of the custom color picker fragments.
 */
@ExperimentalCoroutinesApi
abstract class BaseCustomColorPickerFragment : BaseFormatFragment() {

    var rgbList: MutableList<Int> = mutableListOf()
    private var dialogBuilder: AlertDialog? = null
    var hexCode: String? = null

    /**
     * Returns the custom color picker view layout.
     *
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.color_picker_container, container, false)
    }

    /**
     * On custom color picker view closed the dialog is dismissed and the original color is restored.
     */
    override fun onDestroyView() {
        // The dialog is dismissed before the view goes away so it does not outlive the fragment's
        // view.
        dialogBuilder?.let {
            if (it.isShowing) {
                dialogBuilder?.dismiss()
            }
        }
        // rgbList holds the original red, green and blue, so leaving the picker previews the
        // original colour again and undoes any previews made while dragging.
        if (rgbList.isNotEmpty()) {
            onFakeUpdateColor(
                Color.rgb(
                    rgbList[0],
                    rgbList[1],
                    rgbList[2]
                )
            )
        }
        // The base call comes last so the restore above still runs while the view exists.
        super.onDestroyView()
    }

    /**
     * On view created the toolbar navigation and the color picker listener are initialized.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.half_page_toolbar)
        NavigationUI.setupWithNavController(toolbar, findNavController())
        toolbar.setNavigationIcon(R.drawable.back_24x24)

        /**
         * Color picker view listener initialized and define the listener method to change the color in hexcode and UI.
         */
        val colorPickerView =
            requireView().findViewById<View>(R.id.colorPickerView) as WhiteBoardColorPicker?
        colorPickerView?.setColorChangedListener(object :
            WhiteBoardColorPicker.ColorChangedListener {

            /**
             * [colorChanged] method call while the color changed in the color picker and it set the hex code for selected color.
             * It previews the selected color in the UI while dragging it.
             *
             * @param color [Int] color of the selected color.
             */
            override fun colorChanged(color: Int) {
                val newColorId = view.findViewById<View>(R.id.newColor)
                newColorId.setBackgroundColor(color)
                // Integer.toHexString of an opaque colour gives eight digits with the alpha pair
                // first, so substring(2) keeps RRGGBB; opaque red 0xFFFF0000 gives "#FF0000".
                hexCode = "#" + (Integer.toHexString(color)).uppercase().substring(2)
                view.findViewById<TextView>(R.id.hexValue).text = hexCode
                // Every change is previewed through onFakeUpdateColor, with nothing committed
                // until OK is clicked.
                onFakeUpdateColor(color)
            }

            /**
             * [dragEnd] method call when dragging in the color picker ends.
             * It sets the ok button to apply the selected color if it differs from the original one.
             *
             * @param color [Int] color of the selected color.
             */
            override fun dragEnd(color: Int) {
                // The click listener is replaced on every drag end, so the OK button applies only
                // the colour from the latest drag.
                val applyButton =
                    requireView().findViewById<View>(R.id.okButton) as MaterialButton?
                applyButton?.setOnClickListener {
                    // A colour is applied only when it differs from the original in at least one
                    // channel; with rgbList empty a click does nothing.
                    if (rgbList.isNotEmpty() && (Color.red(color) != rgbList[0] || Color.green(color) != rgbList[1] || Color.blue(
                            color
                        ) != rgbList[2])
                    ) {
                        onApplyButtonClick(color)
                    }
                }
            }
        })
    }

    /**
     * [onFakeUpdateColor] method on override to fake apply the color into the UI.
     *
     * @param color [Int] color of the selected color.
     */
    abstract fun onFakeUpdateColor(color: Int)

    /**
     * [onApplyButtonClick] method on override to apply the color into the UI permanently.
     *
     * @param color [Int] color of the selected color.
     */
    abstract fun onApplyButtonClick(color: Int)

    /**
     * Pre populating [rgbList] data into view.
     * Here we are updating view of new color, old color and hex code.
     *
     * @param rgbList [MutableList] of [Int] for color rgb value.
     */
    fun populateUiData(rgbList: MutableList<Int>) {
        // The list is stored before use because onDestroyView reads it to restore the colour
        // later.
        this.rgbList = rgbList
        // This reads the first three entries before the emptiness check below, so an empty list
        // fails here; callers must pass at least red, green and blue.
        hexCode = "#" + (Integer.toHexString(
            Color.rgb(
                this.rgbList[0],
                this.rgbList[1],
                this.rgbList[2]
            )
        )).uppercase().substring(2)
        val view = requireView()
        val colorPickerView = view.findViewById<WhiteBoardColorPicker>(R.id.colorPickerView)
        // The picker position, hex text and both swatches all start at the original colour, so old
        // and new match until the user drags.
        if (this.rgbList.isNotEmpty()) {
            colorPickerView.goToColor(this.rgbList[0].toFloat(), this.rgbList[1].toFloat(), this.rgbList[2].toFloat())
            requireView().findViewById<TextView>(R.id.hexValue).text = hexCode
            requireView().findViewById<View>(R.id.oldColor)
                .setBackgroundColor(
                    Color.rgb(
                        this.rgbList[0],
                        this.rgbList[1],
                        this.rgbList[2]
                    )
                )
            requireView().findViewById<View>(R.id.newColor)
                .setBackgroundColor(
                    Color.rgb(
                        this.rgbList[0],
                        this.rgbList[1],
                        this.rgbList[2]
                    )
                )
        }
    }
}
