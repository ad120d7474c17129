/*
 * Applies colors from the color picker to the shape being formatted, either through the fragment's
 * detected shape listener or by reflection via changeColorToShape on the SDK instance that
 * getMsSDK supplies. Each live pick is stored in colorPickerSelectedColorForManualShape before it
 * is sent. Closing the picker then either restores the saved color or applies that stored pick,
 * which on the SDK path uses a final true flag. Every close ends by telling the sketch tools
 * listener, and the fill tab decides whether fill or outline is changed.
 */
package com.zoho.notebook.handdraw

import android.content.res.ColorStateList
import com.obvotec.helper.`ContentUtil$$ExternalSyntheticOutline0`
import com.zoho.notebook.R
import com.zoho.notebook.interfaces.ColorChangeListener

class `BrushesFragment$showColorPickerForManualShape$1`(private val fragment: BrushesFragment) : ColorChangeListener {

    // The manual shape SDK is reached through reflection.
    companion object {
        @JvmStatic
        fun `$r8$lambda$BTwV1ZjhfWBEQukvqoe3Ag9Xgjw`(fragment: BrushesFragment, sdkInstance: Any?): Unit? =
            `onColorPickerDestroy$lambda$5`(fragment, sdkInstance)

        @JvmStatic
        fun `$r8$lambda$KW_lM9fGTm_xh5mnO30UHBBgKVQ`(fragment: BrushesFragment, sdkInstance: Any?): Unit? =
            `onColorPickerDestroy$lambda$3`(fragment, sdkInstance)

        @JvmStatic
        fun `$r8$lambda$SwA24b_ut7Gc8YS8vQZlAk46ATA`(color: Int, fragment: BrushesFragment, sdkInstance: Any?): Unit? =
            `onColorChange$lambda$1`(fragment, color, sdkInstance)

        /**
         * Live preview: sends the picked color with the fill flag and false. A lookup that finds
         * no such method, or a failing call, is caught.
         */
        private fun `onColorChange$lambda$1`(fragment: BrushesFragment, color: Int, sdkInstance: Any?) {
            if (sdkInstance != null) {
                try {
                    val method = sdkInstance.javaClass.getMethod(
                        "changeColorToShape",
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType
                    )
                    val msFillTab = fragment.msFillTab
                    val isFill = msFillTab != null && msFillTab.checkedRadioButtonId == R.id.ms_fill
                    method.invoke(sdkInstance, color, isFill, false)
                } catch (e: Exception) {
                    `ContentUtil$$ExternalSyntheticOutline0`.`m$1`(
                        "Error calling changeColorToShape(): ", e.message, "AppModule"
                    )
                }
            }
        }

        /**
         * Reset path for manual shapes: sends lastSavedColorForMS back to the shape, again with
         * false.
         */
        private fun `onColorPickerDestroy$lambda$3`(fragment: BrushesFragment, sdkInstance: Any?) {
            if (sdkInstance != null) {
                try {
                    val method = sdkInstance.javaClass.getMethod(
                        "changeColorToShape",
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType
                    )
                    val msFillTab = fragment.msFillTab
                    val isFill = msFillTab != null && msFillTab.checkedRadioButtonId == R.id.ms_fill
                    method.invoke(sdkInstance, fragment.lastSavedColorForMS, isFill, false)
                } catch (e: Exception) {
                    `ContentUtil$$ExternalSyntheticOutline0`.`m$1`(
                        "Error calling changeColorToShape(): ", e.message, "AppModule"
                    )
                }
            }
        }

        /**
         * Accepted pick: sends the stored colorPickerSelectedColorForManualShape with true as the
         * last argument.
         */
        private fun `onColorPickerDestroy$lambda$5`(fragment: BrushesFragment, sdkInstance: Any?) {
            if (sdkInstance != null) {
                try {
                    val method = sdkInstance.javaClass.getMethod(
                        "changeColorToShape",
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType
                    )
                    val msFillTab = fragment.msFillTab
                    val isFill = msFillTab != null && msFillTab.checkedRadioButtonId == R.id.ms_fill
                    method.invoke(sdkInstance, fragment.colorPickerSelectedColorForManualShape, isFill, true)
                } catch (e: Exception) {
                    `ContentUtil$$ExternalSyntheticOutline0`.`m$1`(
                        "Error calling changeColorToShape(): ", e.message, "AppModule"
                    )
                }
            }
        }
    }

    /**
     * isColorPicker, isRecent and isForManualShape do not affect the outcome; only the color and
     * showingFormatForDetectedShape do.
     */
    override fun onColorChange(color: Int, isColorPicker: Boolean, isRecent: Boolean, isForManualShape: Boolean) {
        // The color is stored first so that onColorPickerDestroy can apply the last pick when the
        // picker closes without reset.
        fragment.colorPickerSelectedColorForManualShape = color
        if (fragment.showingFormatForDetectedShape) {
            val sketchToolsOnClickListener = fragment.sketchToolsOnClickListener
            if (sketchToolsOnClickListener != null) {
                sketchToolsOnClickListener.onColorChangeForDetectedShape(
                    color, fragment.indexOfDetectedShape, fragment.indexOfDetectedShapePath
                )
            }
        } else {
            fragment.getMsSDK { sdk -> `onColorChange$lambda$1`(fragment, color, sdk) }
        }
    }

    override fun onColorPickerDestroy(reset: Boolean, isForManualShape: Boolean) {
        // With reset, both the selector highlight and the shape go back to a saved color:
        // lastSavedColorForDS for detected shapes and lastSavedColorForMS otherwise.
        if (reset) {
            if (fragment.showingFormatForDetectedShape) {
                // The highlight moves before the listener is told, and it moves even when
                // sketchToolsOnClickListener is null.
                fragment.highlightColorSelectorForManualShape(fragment.lastSavedColorForDS)
                val sketchToolsOnClickListener = fragment.sketchToolsOnClickListener
                if (sketchToolsOnClickListener != null) {
                    sketchToolsOnClickListener.onColorChangeForDetectedShape(
                        fragment.lastSavedColorForDS, fragment.indexOfDetectedShape, fragment.indexOfDetectedShapePath
                    )
                }
            } else {
                fragment.highlightColorSelectorForManualShape(fragment.lastSavedColorForMS)
                fragment.getMsSDK { sdk -> `onColorPickerDestroy$lambda$3`(fragment, sdk) }
            }
        } else {
            // Without reset the pick is kept: msViewEightSelector is highlighted and
            // msColorViewEight is tinted with the stored pick before that pick is applied to the
            // shape.
            fragment.colorHighlighterForManualShape(fragment.msViewEightSelector)
            val msColorViewEight = fragment.msColorViewEight
            if (msColorViewEight != null) {
                // valueOf builds a single-color list, so every state of the view shows the picked
                // color.
                msColorViewEight.backgroundTintList =
                    ColorStateList.valueOf(fragment.colorPickerSelectedColorForManualShape)
            }
            if (fragment.showingFormatForDetectedShape) {
                val sketchToolsOnClickListener = fragment.sketchToolsOnClickListener
                if (sketchToolsOnClickListener != null) {
                    sketchToolsOnClickListener.onColorChangeForDetectedShape(
                        fragment.colorPickerSelectedColorForManualShape,
                        fragment.indexOfDetectedShape,
                        fragment.indexOfDetectedShapePath
                    )
                }
            } else {
                fragment.getMsSDK { sdk -> `onColorPickerDestroy$lambda$5`(fragment, sdk) }
            }
        }
        // This runs after either branch, so the sketch tools listener, when it is set, hears of
        // every close, reset or not.
        val sketchToolsOnClickListener = fragment.sketchToolsOnClickListener
        if (sketchToolsOnClickListener != null) {
            sketchToolsOnClickListener.onColorPickerDestroyForManualShape()
        }
    }

    /**
     * This listener ignores alpha and focus events from the picker.
     */
    override fun onAlphaChange(alpha: Int) {
    }

    override fun onColorFocus(isFocus: Boolean, color: Int) {
    }
}
