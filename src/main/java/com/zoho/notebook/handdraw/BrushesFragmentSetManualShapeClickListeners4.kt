/*
 * Turns the manual shape thickness seek bar into shape updates, made either through the fragment's
 * detected shape listener or by reflection on the SDK instance that getMsSDK hands to a callback.
 * While the user drags, each value above 10 is sent as a thickness, and when the touch ends the
 * final value is sent again through another overload. When the bar moves for any other reason, it
 * is re-synced from the SDK's outline thickness if isShapeManuallyDrawnLine accepts the selected
 * shape. The two sending helpers read the fill tab to choose between fill and outline.
 */
package com.zoho.notebook.handdraw

import android.widget.SeekBar
import com.obvotec.helper.`ContentUtil$$ExternalSyntheticOutline0`
import com.zoho.notebook.R

class `BrushesFragment$setManualShapeClickListeners$4`(private val fragment: BrushesFragment) :
    SeekBar.OnSeekBarChangeListener {

    // The manual shape SDK is reached through reflection.
    companion object {
        /**
         * These static bridges let the shared callback classes reach the private helpers; each one
         * only forwards its arguments.
         */
        @JvmStatic
        fun `$r8$lambda$WcfjURrFB2tD_CRPCj_E2kG735s`(fragment: BrushesFragment, seekBar: SeekBar?, sdkInstance: Any?): Unit? =
            `onProgressChanged$lambda$3`(fragment, seekBar, sdkInstance)

        @JvmStatic
        fun `$r8$lambda$t6DflQ0PuhAfa_E0NQF6yyfT9mQ`(
            progress: Int,
            fragment: BrushesFragment,
            fromUser: Boolean,
            sdkInstance: Any?
        ): Unit? = `onProgressChanged$lambda$1`(progress, fragment, fromUser, sdkInstance)

        @JvmStatic
        fun `$r8$lambda$vr2ZBetxEysg7TsUwQcW6hsbkHY`(progress: Int, fragment: BrushesFragment, sdkInstance: Any?): Unit? =
            `onStopTrackingTouch$lambda$5`(progress, fragment, sdkInstance)

        /**
         * Drag-time update: looks up the four-parameter changeThicknessOfShape overload and calls
         * it with the halved progress, the fill flag, fromUser and false. If the SDK class has no
         * such method, getMethod throws and the catch takes it, so the bar keeps working.
         */
        private fun `onProgressChanged$lambda$1`(progress: Int, fragment: BrushesFragment, fromUser: Boolean, sdkInstance: Any?) {
            if (sdkInstance != null) {
                try {
                    val method = sdkInstance.javaClass.getMethod(
                        "changeThicknessOfShape",
                        Float::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType
                    )
                    // Bar units are twice the thickness: progress 30 becomes 15.0f, and progress
                    // 11 becomes 5.5f.
                    val thickness = progress / 2.0f
                    val msFillTab = fragment.msFillTab
                    // The fill flag is set only when the tab exists and ms_fill is checked; a null
                    // tab means the outline is changed.
                    val isFill = msFillTab != null && msFillTab.checkedRadioButtonId == R.id.ms_fill
                    method.invoke(sdkInstance, thickness, isFill, fromUser, false)
                } catch (e: Exception) {
                    `ContentUtil$$ExternalSyntheticOutline0`.`m$1`(
                        "Error calling changeThicknessOfShape(): ", e.message, "AppModule"
                    )
                }
            }
        }

        // Moves the seek bar to the outline thickness of the selected manually drawn line.
        private fun `onProgressChanged$lambda$3`(fragment: BrushesFragment, seekBar: SeekBar?, sdkInstance: Any?) {
            if (sdkInstance != null) {
                try {
                    // as? leaves shapeId null when the call returns something other than a String,
                    // and a null shapeId skips the update.
                    val shapeId = sdkInstance.javaClass.getMethod("getSelectedShapeID").invoke(sdkInstance) as? String
                    if (shapeId != null && fragment.isShapeManuallyDrawnLine(shapeId)) {
                        // A null or non-Float result counts as 0, which puts the bar at progress
                        // 0.
                        val thickness = sdkInstance.javaClass.getMethod("getThicknessOfOutline").invoke(sdkInstance) as? Float
                        val thicknessValue = thickness ?: 0.0f
                        if (seekBar != null) {
                            // This is the inverse of the halving: a thickness of 7.5f gives
                            // progress 15, and 7.3f gives 14 because toInt drops the fraction.
                            seekBar.progress = (thicknessValue * 2.0f).toInt()
                        }
                    }
                } catch (e: Exception) {
                    `ContentUtil$$ExternalSyntheticOutline0`.`m$1`(
                        "Error calling ManualShapeSDK methods: ", e.message, "AppModule"
                    )
                }
            }
        }

        /**
         * Release-time update: sends the same halved thickness and fill flag, but through the
         * three-parameter changeThicknessOfShape overload, with true as its last argument.
         */
        private fun `onStopTrackingTouch$lambda$5`(progress: Int, fragment: BrushesFragment, sdkInstance: Any?) {
            if (sdkInstance != null) {
                try {
                    val method = sdkInstance.javaClass.getMethod(
                        "changeThicknessOfShape",
                        Float::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType
                    )
                    val thickness = progress / 2.0f
                    val msFillTab = fragment.msFillTab
                    val isFill = msFillTab != null && msFillTab.checkedRadioButtonId == R.id.ms_fill
                    method.invoke(sdkInstance, thickness, isFill, true)
                } catch (e: Exception) {
                    `ContentUtil$$ExternalSyntheticOutline0`.`m$1`(
                        "Error calling changeThicknessOfShape(): ", e.message, "AppModule"
                    )
                }
            }
        }
    }

    /**
     * Only moves the user makes above 10 are acted on while dragging; a value of 10 or less leaves
     * the shape unchanged.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            if (progress > 10) {
                if (seekBar != null) {
                    seekBar.progress = progress
                }
                if (fragment.showingFormatForDetectedShape) {
                    if (fromUser) {
                        val sketchToolsOnClickListener = fragment.sketchToolsOnClickListener
                        if (sketchToolsOnClickListener != null) {
                            // A detected shape gets the raw progress, not half of it, together
                            // with the fragment's detected shape index and path index.
                            sketchToolsOnClickListener.onChangeThicknessForDetectedShape(
                                progress, fragment.indexOfDetectedShape, fragment.indexOfDetectedShapePath
                            )
                        }
                    }
                } else {
                    fragment.getMsSDK(
                        { sdk -> `onProgressChanged$lambda$1`(progress, fragment, fromUser, sdk) }
                    )
                }
            }
        } else {
            // A change the user did not make pulls the thickness back from the SDK instead of
            // sending one.
            fragment.getMsSDK { sdk -> `onProgressChanged$lambda$3`(fragment, seekBar, sdk) }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null bar reads as 0, so nothing is sent.
        val progress = seekBar?.progress ?: 0
        if (progress > 10) {
            if (seekBar != null) {
                seekBar.progress = progress
            }
            // Unlike onProgressChanged, this path never checks showingFormatForDetectedShape and
            // always goes to the SDK.
            fragment.getMsSDK { sdk -> `onStopTrackingTouch$lambda$5`(progress, fragment, sdk) }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }
}
