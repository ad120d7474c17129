package com.zoho.whiteboardeditor.deltahandler.api

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import java.util.Random

/**
 * [CollaboratorDetails] contains all the necessary information about a collaborator or participant.
 * Information such as the display name and display color are specified here.
 *
 * @param displayName The name to be displayed.
 */
class CollaboratorDetails(val displayName: String) {
    /**
     * The color comes from an unseeded random generator, so collaborators usually get different
     * colors; each channel is below 128.
     */
    val color : Int = generateRandomColor()
    companion object {
        private const val MIN_BRIGHTNESS = 0.6F
    }

    /**
     * Picks a fully saturated color with a random hue and a lightness between 0.6 and 1.0; OR-ing
     * with black forces the alpha byte to fully opaque.
     */
    private fun createRandomBrightColor() : Int {
        val random : Random = Random()
        val hue = random.nextFloat()
        val brightness = MIN_BRIGHTNESS + (1F - MIN_BRIGHTNESS) * random.nextFloat()
        return ColorUtils.HSLToColor(floatArrayOf(hue, 1F, brightness)) or Color.BLACK
    }

    private fun generateRandomColor(): Int {
        val random = Random()
        return Color.rgb(random.nextInt(128), random.nextInt(128), random.nextInt(128))
    }
}
