/*
 * Turns the manual shape opacity seek bar into SDK calls, made by reflection on the instance that
 * getMsSDK hands to a callback. User drags above 10 go through the four-parameter
 * changeOpacityOfShape overload and the release goes through the three-parameter one. Both send a
 * fraction derived from the bar position together with the fill tab's state. Unlike the thickness
 * bar, there is no detected shape branch and no re-sync when the bar moves for other reasons.
 */
package com.zoho.notebook.handdraw

import android.widget.SeekBar
import com.obvotec.helper.`ContentUtil$$ExternalSyntheticOutline0`
import com.zoho.notebook.R

class `BrushesFragment$setManualShapeClickListeners$5`(private val fragment: BrushesFragment) :
    SeekBar.OnSeekBarChangeListener {

    // The manual shape SDK is reached through reflection.
    companion object {
        @JvmStatic
        fun `$r8$lambda$3AYABmn4g2FKPZ8rMDGv1UzbfVw`(progress: Int, fragment: BrushesFragment, sdkInstance: Any?): Unit? =
            `onStopTrackingTouch$lambda$3`(progress, fragment, sdkInstance)

        @JvmStatic
        fun `$r8$lambda$dIrCfoYyGrhpfkvC8XF0V_iUaVs`(
            progress: Int,
            fragment: BrushesFragment,
            fromUser: Boolean,
            sdkInstance: Any?
        ): Unit? = `onProgressChanged$lambda$1`(progress, fragment, fromUser, sdkInstance)

        /**
         * Passes the derived opacity, the fill flag, fromUser and false. A failure in the lookup
         * or in the call is caught and handed, with its message, to the helper.
         */
        private fun `onProgressChanged$lambda$1`(progress: Int, fragment: BrushesFragment, fromUser: Boolean, sdkInstance: Any?) {
            if (sdkInstance != null) {
                try {
                    val method = sdkInstance.javaClass.getMethod(
                        "changeOpacityOfShape",
                        Float::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType
                    )
                    // Higher progress gives a lower value, in two ranges: 50 gives 0.40, 89 gives
                    // 0.01, 90 gives 0.10, 95 gives 0.05, and 100 gives 0, which nextUp lifts to
                    // the smallest positive float. Every result is raised by one float step.
                    val opacity = Math.nextUp(((if (progress >= 90) 100 else 90) - progress) / 100.0f)
                    val msFillTab = fragment.msFillTab
                    val isFill = msFillTab != null && msFillTab.checkedRadioButtonId == R.id.ms_fill
                    method.invoke(sdkInstance, opacity, isFill, fromUser, false)
                } catch (e: Exception) {
                    `ContentUtil$$ExternalSyntheticOutline0`.`m$1`(
                        "Error calling changeOpacityOfShape(): ", e.message, "AppModule"
                    )
                }
            }
        }

        /**
         * Sends the same value and fill flag through the three-parameter overload, with true as
         * the last argument.
         */
        private fun `onStopTrackingTouch$lambda$3`(progress: Int, fragment: BrushesFragment, sdkInstance: Any?) {
            if (sdkInstance != null) {
                try {
                    val method = sdkInstance.javaClass.getMethod(
                        "changeOpacityOfShape",
                        Float::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType
                    )
                    val opacity = Math.nextUp(((if (progress >= 90) 100 else 90) - progress) / 100.0f)
                    val msFillTab = fragment.msFillTab
                    val isFill = msFillTab != null && msFillTab.checkedRadioButtonId == R.id.ms_fill
                    method.invoke(sdkInstance, opacity, isFill, true)
                } catch (e: Exception) {
                    `ContentUtil$$ExternalSyntheticOutline0`.`m$1`(
                        "Error calling changeOpacityOfShape(): ", e.message, "AppModule"
                    )
                }
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // A change the user did not make is ignored, and so is any progress of 10 or less.
        if (fromUser && progress > 10) {
            if (seekBar != null) {
                seekBar.progress = progress
            }
            fragment.getMsSDK(
                { sdk -> `onProgressChanged$lambda$1`(progress, fragment, fromUser, sdk) }
            )
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null bar reads as 0 and sends nothing; otherwise the final value is sent once more.
        val progress = seekBar?.progress ?: 0
        if (progress > 10) {
            if (seekBar != null) {
                seekBar.progress = progress
            }
            fragment.getMsSDK { sdk -> `onStopTrackingTouch$lambda$3`(progress, fragment, sdk) }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }
}
