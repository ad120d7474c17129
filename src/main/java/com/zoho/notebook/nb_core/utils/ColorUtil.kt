/*
 * Converts, parses and compares colors held as Android ARGB ints, hex or rgb()/rgba() strings, and
 * Compose Color values. The contrast helpers (text, date and link colors) all rely on
 * isBrightColor, which compares the luma from getBrightnessValue against 170. Perceptual distance
 * takes a hex string to RGB channels, then to CIE L*a*b*, then to a Euclidean distance. No state
 * is kept between calls; the only outside reads are the theme attribute, color resources and the
 * recipe color array.
 */
package com.zoho.notebook.nb_core.utils

import android.content.Context
import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.R
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import java.security.SecureRandom
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

object ColorUtil {

    @JvmStatic
    fun calculateColorDistance(colorA: String, colorB: String): Double {
        // Both arguments go through the same hex, Lab and distance chain, so black against white
        // comes out near 100 and identical colors give 0.
        val aColorRGBArray = getColorRGBArray(colorA)
        val bColorRGBArray = getColorRGBArray(colorB)
        return calculateColorDistance(getColorLab(aColorRGBArray), getColorLab(bColorRGBArray))
    }

    @JvmStatic
    fun getBrightnessValue(color: Int): Double {
        // Weighted luma on 0..255 channels, so white gives 255 and pure red gives about 76.2.
        return (0.299 * Color.red(color)) + (0.587 * Color.green(color)) + (0.114 * Color.blue(color))
    }

    @JvmStatic
    fun getColorAsHex(color: Int): String {
        // Masking with 0xFFFFFF drops alpha, so 0x80FF0000 formats as "#FF0000".
        return String.format("#%06X", (0xFFFFFF and color))
    }

    @JvmStatic
    fun getColorAsInt(colorStr: String?): Int {
        // The -1 returned for null or unparsable input is the same int as opaque white,
        // 0xFFFFFFFF.
        if (colorStr == null) return -1
        return try {
            Color.parseColor(colorStr)
        } catch (e: Exception) {
            Log.logException(e)
            return -1
        }
    }

    @JvmStatic
    fun getColorByThemeAttr(context: Context?, attr: Int, defaultColor: Int): Int {
        // A null context falls back to the application context, so the lookup can still resolve
        // the attribute.
        return MaterialColors.getColor(context ?: NoteBookBaseApplication.getContext(), attr, defaultColor)
    }

    // CIE lab companding of one XYZ component, as androidx ColorUtils does it (private there)
    private fun pivotXyzComponent(component: Double): Double {
        return if (component > 0.008856) Math.pow(component, 1 / 3.0) else (903.3 * component + 16) / 116
    }

    // Converts RGB to CIE L*a*b* against the D65 reference white
    private fun getColorLab(colorRGB: IntArray): DoubleArray {
        val doubles = doubleArrayOf(0.0, 0.0, 0.0)
        ColorUtils.RGBToXYZ(colorRGB[0], colorRGB[1], colorRGB[2], doubles)
        // Each XYZ channel is divided by the D65 white (95.047, 100, 108.883) first, so white maps
        // to f = 1 and to L = 100, a = 0, b = 0.
        val fy = pivotXyzComponent(doubles[1] / 100)
        val fz = pivotXyzComponent(doubles[2] / 108.883)
        val fx = pivotXyzComponent(doubles[0] / 95.047)
        // The clamp keeps L from going below 0 for very dark inputs.
        doubles[0] = max(0.0, 116.0 * fy - 16.0)
        doubles[1] = 500.0 * (fx - fy)
        doubles[2] = 200.0 * (fy - fz)
        return doubles
    }

    private fun getColorRGBArray(s: String): IntArray {
        // Expects plain hex without alpha; only the low 24 bits are read as channels, and a value
        // past Int range makes toInt throw, which is not caught here.
        val colorInt = s.replace("#", "").toInt(16)
        return intArrayOf(Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt))
    }

    @JvmStatic
    fun getColorWithAlpha(color: Int, ratio: Float): Int {
        // Scales the existing alpha rather than replacing it: alpha 255 at ratio 0.5 gives
        // round(127.5) = 128.
        val alpha = Math.round(Color.alpha(color) * ratio)
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        return Color.argb(alpha, r, g, b)
    }

    @JvmStatic
    fun getDarkerColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.8f // value component
        // Only the value drops to 80%, keeping hue and saturation; HSVToColor with no alpha
        // argument returns an opaque color.
        return Color.HSVToColor(hsv)
    }

    @JvmStatic
    fun getDateTextColor(context: Context, color: Int): Int{
        if(isBrightColor(color)){
            // Dark text is chosen on bright backgrounds and light text on dark ones.
            return context.resources.getColor(R.color.more_option_black_30)
        }
        return context.resources.getColor(R.color.more_option_white_60)
    }

    @JvmStatic
    fun getEditorLinkColor(context: Context?, color: Int): Int {
        if (isBrightColor(color))
            return Color.BLUE
        else
            return ContextCompat.getColor(context!!, R.color.editor_hyperlink_contrast_color)
    }

    @JvmStatic
    fun getShadeColor(color: Int): Int {
        // Truncating to 90% turns a 255 channel into 229; the result is always opaque.
        val r: Int = (Color.red(color) * 0.9).toInt()
        val g: Int = (Color.green(color) * 0.9).toInt()
        val b: Int = (Color.blue(color) * 0.9).toInt()

        return Color.rgb(r, g, b)
    }

    @JvmStatic
    fun getShadeColorForAudioWaveView(color: Int): Int {
        // Same as getShadeColor but at 80%, so 255 becomes 204.
        val r: Int = (Color.red(color) * 0.8f).toInt()
        val g: Int = (Color.green(color) * 0.8f).toInt()
        val b: Int = (Color.blue(color) * 0.8f).toInt()

        return Color.rgb(r, g, b)
    }

    private fun getStockRecipeColors(context: Context): MutableList<Int>{
        // Must be non-empty for getRandomRecipeColor, since nextInt(0) throws.
        return context.resources.getIntArray(R.array.stock_colors_recipe).toMutableList()
    }

    @JvmStatic
    fun getTextColor(color: Int): Int{
        if(isBrightColor(color)){
            return Color.BLACK;
        }
        return Color.WHITE
    }

    @JvmStatic
    fun getTintForAudioWaveColor(color: Int): Int {
        val tintPercentage = 0.45f
        // Moves each channel 45% of the way toward 255: 0 becomes 114 and 200 becomes 224 after
        // truncation.
        val r: Int = (Color.red(color) + (0xFF - Color.red(color)) * tintPercentage).toInt()
        val g = (Color.green(color) + (0xFF - Color.green(color)) * tintPercentage).toInt()
        val b = (Color.blue(color) + (0xFF - Color.blue(color)) * tintPercentage).toInt()

        return Color.rgb(r, g, b)
    }

    @JvmStatic
    fun isBrightColor(color: Int): Boolean {
        // A fully transparent color counts as bright.
        if (Color.TRANSPARENT == color) {
            return true
        }
        // With 170 as the cut, yellow (about 226) is bright while red (about 76) is not.
        return getBrightnessValue(color) >= 170
    }

    @JvmStatic
    fun parseColor(colorString: String, defaultColor: Int): Int {
        // The "rgba" test must come before "rgb", because every "rgba" string also contains "rgb";
        // the matches are case-sensitive.
        if (colorString.contains("rgba", false)) {
            return parseRGBA(colorString)
        } else if (colorString.contains("rgb", false)) {
            return parseRGB(colorString);
        } else if (colorString.contains("#", false)) {
            // A malformed hex string here surfaces as the exception from Color.parseColor instead
            // of defaultColor.
            return android.graphics.Color.parseColor(colorString);
        }
        return defaultColor
    }

    private fun calculateColorDistance(aColorLAB: DoubleArray, bColorLAB: DoubleArray): Double {
        // Plain Euclidean distance between two L*a*b* triples.
        return sqrt((aColorLAB[0] - bColorLAB[0]).pow(2) + (aColorLAB[1] - bColorLAB[1]).pow(2) + (aColorLAB[2] - bColorLAB[2]).pow(2))

    }

    fun ComposeColor.getColorAsHex(includeAlpha: Boolean = false): String {
        // Compose components are 0..1, so they are scaled to 0..255 and rounded; with alpha the
        // output is in ARGB order, e.g. "#FFFF0000" for opaque red.
        val r = (this.red * 255).roundToInt()
        val g = (this.green * 255).roundToInt()
        val b = (this.blue * 255).roundToInt()
        val a = (this.alpha * 255).roundToInt()

        return if (includeAlpha) {
            String.format("#%02X%02X%02X%02X", a, r, g, b)
        } else {
            String.format("#%02X%02X%02X", r, g, b)
        }
    }

    fun ComposeColor.getColorAsInt() :Int{
        return this.toArgb()
    }

    fun getComplimentColor(color: Int): Int {
        // Inverts each RGB channel and keeps alpha, so (255, 0, 0) becomes (0, 255, 255).
        val a = Color.alpha(color)
        val r = 0xFF - Color.red(color)
        val g = 0xFF - Color.green(color)
        val b = 0xFF - Color.blue(color)
        return Color.argb(a, r, g, b)
    }

    fun getRGBFromRGBA(r: Int, g: Int, b: Int, a: Int): Int {
        val newR = 255 - a
        val newG = 255 - a
        val newB = 255 - a

        // Blends the color over white with integer division: black at a = 128 gives (255 * 127 +
        // 0) / 255 = 127 per channel.
        val newR2 = (255 * newR + r * a) / 255
        val newG2 = (255 * newG + g * a) / 255
        val newB2 = (255 * newB + a * b) / 255
        return Color.rgb(newR2, newG2, newB2)
    }


    fun getRandomRecipeColor(context: Context): Int{
        val rand = SecureRandom()
        val recipeColors = getStockRecipeColors(context)
        // Picks one entry of the recipe color array uniformly at random.
        return recipeColors[rand.nextInt(recipeColors.size)]
    }

    fun getTransparentColor(color: Int, newAlpha: Float): Int {
        val oldAlpha = Color.alpha(color)
        val oldR = Color.red(color)
        val oldG = Color.green(color)
        val oldB = Color.blue(color)

        // The new alpha replaces the old one and is read as 0..1, so 0.5 becomes round(127.5) =
        // 128.
        val finalAlpha = (newAlpha * 255).roundToInt()
        return Color.argb(finalAlpha, oldR, oldG, oldB)
    }

    fun hexToRgb(color: Int): IntArray {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)

        // Alpha is dropped; only the three color channels are returned.
        return intArrayOf(r, g, b)
    }

    fun isBrightColor(color: ComposeColor): Boolean {
        // Same 170 luma cut as the Int version, but with no transparent special case, so alpha is
        // ignored.
        return ((0.299 * color.red) + (0.587 * color.green) + (0.114 * color.blue)) * 255 >= 170
    }

    fun isDark(r: Double, g: Double, b: Double): Boolean {
        // Channels are read on a 0..1 scale, matching the white point (1, 1, 1).
        val colorDistanceWhite = colorDistance(r, g, b, 1.0, 1.0, 1.0)
        val colorDistanceBlack = colorDistance(r, g, b, 0.0, 0.0, 0.0)

        // A tie, such as (0.5, 0.5, 0.5), is not counted as dark.
        return colorDistanceBlack < colorDistanceWhite
    }

    fun colorDistance(r1: Double, g1: Double, b1: Double, r2: Double, g2: Double, b2: Double): Double {
        val differenceBetweenR = r2 - r1
        val differenceBetweenG = g2 - g1
        val differenceBetweenB = b2 - b1
        return Math.sqrt(differenceBetweenR * differenceBetweenR + differenceBetweenG * differenceBetweenG + differenceBetweenB * differenceBetweenB)
    }

    fun multiplyColors(c1: Int, c2: Int): IntArray {
        val newColor = intArrayOf(0,0,0,0)

        // Multiply blend per channel: 255 and 128 give 128. The returned array is in R, G, B, A
        // order, not ARGB.
        newColor[0] = (Color.red(c1) * Color.red(c2)) / 255
        newColor[1] = (Color.green(c1) * Color.green(c2)) / 255
        newColor[2] = (Color.blue(c1) * Color.blue(c2)) / 255
        newColor[3] = (Color.alpha(c1) * Color.alpha(c2)) / 255
        return newColor
    }

    fun parseRGB(input: String?): Int {
        try {
            // Only a whole-string match counts; spaces are allowed around the parentheses and
            // after commas, but not before commas.
            val colorPattern = Pattern.compile("rgb *\\( *(\\d+), *(\\d+), *(\\d+) *\\)")
            var color = Color.WHITE
            if (isValidString(input)) {
                val colorMatcher = colorPattern.matcher(input!!)
                // Text that does not match leaves the result white; an exception, such as an
                // overflowing number, returns -1 instead.
                if (colorMatcher.matches()) {
                    val r = colorMatcher.group(1)!!.toInt()
                    val g = colorMatcher.group(2)!!.toInt()
                    val b = colorMatcher.group(3)!!.toInt()
                    color = Color.rgb(r, g, b)
                }
            }
            return color
        } catch (e: Throwable){
            Log.logException(e)
            return -1
        }

    }

    fun parseRGBA(input: String?): Int {
        try {
            // The alpha component is applied over white, so "rgba(0, 0, 0, 0)" stays white; text
            // that does not match yields white.
            val colorPattern = Pattern.compile("rgba *\\( *(\\d+), *(\\d+), *(\\d+), *(\\d*\\.?\\d+) *\\)")
            var color = Color.WHITE
            if (isValidString(input)) {
                val colorMatcher = colorPattern.matcher(input!!)
                if (colorMatcher.matches()) {
                    val r = colorMatcher.group(1)!!.toInt()
                    val g = colorMatcher.group(2)!!.toInt()
                    val b = colorMatcher.group(3)!!.toInt()
                    // The alpha group accepts forms such as "1", "0.5" or ".5", is clamped to 0..1
                    // and scaled to 0..255.
                    val a = (colorMatcher.group(4)!!.toFloat().coerceIn(0f, 1f) * 255).roundToInt()
                    color = getRGBFromRGBA(r, g, b, a)
                }
            }
            return color
        } catch (e: Throwable){
            Log.logException(e)
            return -1
        }
    }

    fun ComposeColor.shadeColor(percentage: Int): ComposeColor {
        // A percentage of 20 gives factor 0.8 and darkens; a negative percentage brightens, with
        // channels clamped at 255. The result is always opaque.
        val adjustment = (100 - percentage) / 100.0

        val newRed = (this.red * 255 * adjustment).roundToInt().coerceIn(0..255)
        val newGreen = (this.green * 255 * adjustment).roundToInt().coerceIn(0..255)
        val newBlue = (this.blue * 255 * adjustment).roundToInt().coerceIn(0..255)

        return ComposeColor(newRed, newGreen, newBlue, 255)
    }


    fun shadeColor(color: Int, percentage: Int): ComposeColor {
        val adjustment = (100 - percentage) / 100.0

        // Same scaling as the Compose extension, but it reads the channels from an ARGB int and
        // discards its alpha.
        val rgb = hexToRgb(color)

        val newRed = (rgb[0] * adjustment).roundToInt().coerceIn(0..255)
        val newGreen = (rgb[1] * adjustment).roundToInt().coerceIn(0..255)
        val newBlue = (rgb[2] * adjustment).roundToInt().coerceIn(0..255)

        return ComposeColor(newRed, newGreen, newBlue, 255)
    }

}
