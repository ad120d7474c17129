/*
 * Builds and transforms colors in two forms: Android ColorMatrix filters for brightness,
 * saturation and hue, each post-concatenated onto a caller's matrix, and Color protobuf rgb lists
 * run through tint, shade and HSL tweaks. The list path converts rgb to a hue, saturation and
 * lightness triple in 0..1, changes one component by a Tweak mode, clamps it and converts back.
 * Tint and shade instead work on gamma-decoded linear values. themeLuminousColorList chains these
 * helpers over one shared Color.Builder, so each derived color depends on the builder being
 * cleared in a fixed order between steps. The remaining public helpers snap a channel to eleven
 * levels and return a fixed palette.
 */
package com.zoho.shapes.util

import android.graphics.ColorMatrix

import com.zoho.common.TweakProtos
import com.zoho.common.TweakProtos.Tweak
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.ColorProtos.Color
import com.zoho.shapes.ColorTweaksProtos.ColorTweaks
import com.zoho.shapes.HSLTweakProtos.HSLTweak

import java.math.BigDecimal

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

object ColorUtil {
    /**
     * Eleven output levels, indexed by a channel's fraction of 255 rounded to tenths;
     * getFilteredColorValue relies on indexes 0..10 all existing.
     */
    private val filteredColor = ArrayList(listOf(0, 90, 124, 149, 170, 188, 203, 218, 231, 244, 255))

    @JvmStatic
    fun adjustBrightnessFilter(matrix: ColorMatrix, brightness: Float) {
        // A zero offset would add nothing, so the matrix is left untouched instead of
        // concatenating an identity.
        if (brightness == 0f) return
        // Adds the same offset to the red, green and blue translation column, in ColorMatrix's
        // 0..255 channel units; alpha is neither scaled nor shifted. Example: brightness 20 maps a
        // red of 100 to 120.
        val brightnessMatrix = floatArrayOf(
            1f, 0f, 0f, 0f, brightness,
            0f, 1f, 0f, 0f, brightness,
            0f, 0f, 1f, 0f, brightness,
            0f, 0f, 0f, 1f, 0f
        )
        // postConcat applies this step after whatever the matrix already does, so the order in
        // which the adjust helpers are called changes the result.
        matrix.postConcat(ColorMatrix(brightnessMatrix))
    }


    @JvmStatic
    fun adjustSaturationFilter(matrix: ColorMatrix, value: Float) {
        // Saturation 1 is the identity, so there is nothing to add.
        if (value == 1f)
            return

        // The value is clamped into 0..1, so this helper can only desaturate: 0 gives grayscale
        // and 0.5 moves colors halfway toward gray.
        var saturation = value
        if (saturation < 0)
            saturation = 0f
        else if (saturation > 1)
            saturation = 1f

        val saturationMatrix = ColorMatrix()
        saturationMatrix.setSaturation(saturation)
        matrix.postConcat(saturationMatrix)
    }

    /**
     * Rotates the hue of the given matrix by the given angle in degrees.
     */
    @JvmStatic
    fun adjustHueInDegree(matrix: ColorMatrix, value: Float) {
        // Kotlin's % keeps the sign, so -90 stays -90 and rotates the other way, while 450 becomes
        // 90; exactly 360 becomes 0 and returns early below.
        val h = value % 360.0f
        val hueAdjust = h * PI.toFloat() / 180
        if (hueAdjust == 0f) return
        val cosVal = cos(hueAdjust)
        val sinVal = sin(hueAdjust)
        // Luminance weights of the hue rotation; they sum to 1 and every row's sine terms cancel,
        // so each row sums to 1 and gray pixels stay gray at any angle.
        val lumR = 0.213f
        val lumG = 0.715f
        val lumB = 0.072f
        // Example: 90 degrees gives cos 0 and sin 1, so the red row becomes 0.213-0.213,
        // 0.715-0.715, 0.072+0.928, meaning red output takes the blue input.
        val mat = floatArrayOf(
            lumR + cosVal * (1 - lumR) + sinVal * -lumR, lumG + cosVal * -lumG + sinVal * -lumG, lumB + cosVal * -lumB + sinVal * (1 - lumB), 0f, 0f,
            lumR + cosVal * -lumR + sinVal * 0.143f, lumG + cosVal * (1 - lumG) + sinVal * 0.140f, lumB + cosVal * -lumB + sinVal * -0.283f, 0f, 0f,
            lumR + cosVal * -lumR + sinVal * -(1 - lumR), lumG + cosVal * -lumG + sinVal * lumG, lumB + cosVal * (1 - lumB) + sinVal * lumB, 0f, 0f,
            0f, 0f, 0f, 1f, 0f,
            0f, 0f, 0f, 0f, 1f
        )
        matrix.postConcat(ColorMatrix(mat))
    }

    /**
     * Appends one luminance Tweak to the builder's HSL tweaks and appends the rgb that this tweak
     * gives for sourceRGBColor. Both calls append, so the caller must clear rgb first or the
     * builder ends up with more than three channel values; the same builder is returned for
     * chaining.
     */
    private fun createColorWithLuminous(
        sourceRGBColor: List<Int>?,
        builder: Color.Builder,
        mode: Tweak.TweakMode,
        value: Float
    ): Color.Builder {
        val tweakBuilder = Tweak.newBuilder()
        tweakBuilder.mode = mode
        tweakBuilder.value = value
        builder.tweaksBuilder.hslBuilder.addLuminance(tweakBuilder.build())
        builder.addAllRgb(applyLuminance(sourceRGBColor, tweakBuilder.build()))
        return builder
    }

    // Adds the built color to the list, clears the builder's rgb and luminance and returns the source color's rgb.
    private fun Color.Builder.collectAndResetRgb(
        list: ArrayList<Color>,
        builder: Color.Builder,
        color: Color
    ): List<Int> {
        list.add(build())
        builder.clearRgb()
        builder.tweaksBuilder.hslBuilder.clearLuminance()
        return color.rgbList
    }

    @JvmStatic
    fun applyLuminance(sourceRGBColor: List<Int>?, tweak: Tweak): List<Int> {
        // Example: lightness 0.8 with MODIFY 0.5 becomes 0.4; with OFFSET 0.3 it becomes 1.1 and
        // is clamped to 1, which is white. A null list fails at toHSL's non-null assertion.
        val hsl: FloatArray = toHSL(sourceRGBColor)
        hsl[2] = modifyValue(hsl[2], tweak.mode, tweak.value)
        hsl[2] = MathUtil.limit(hsl[2], 0f, 1f)
        return HSLToRGB(hsl)
    }


    /**
     * Clamps the factor into 0..1 before blending; the values from modifyTintRGB are already
     * rounded whole numbers, so toInt drops nothing.
     */
    private fun applyTint(rgbAsList: List<Int>, value: Float): List<Int> {
        val rgb = ArrayList<Int>()
        val rgbValue = modifyTintRGB(rgbAsList, limit(value, 1))
        rgb.add(rgbValue[0].toInt())
        rgb.add(rgbValue[1].toInt())
        rgb.add(rgbValue[2].toInt())
        return rgb
    }

    /**
     * Blends each channel toward white in linear light as c*value + (1-value), clamping each
     * intermediate into 0..1. Value 1 keeps the color and 0 gives white; example: linear 0.2 with
     * value 0.5 becomes 0.1+0.5 = 0.6 before re-encoding.
     */
    private fun modifyTintRGB(rgb: List<Int>, value: Float): FloatArray {
        val rgbAsFloat = toScRGB(rgb)
        rgbAsFloat[0] *= value
        rgbAsFloat[0] = limit(rgbAsFloat[0], 1)
        rgbAsFloat[0] += 1 - value
        rgbAsFloat[0] = limit(rgbAsFloat[0], 1)

        rgbAsFloat[1] *= value
        rgbAsFloat[1] = limit(rgbAsFloat[1], 1)
        rgbAsFloat[1] += 1 - value
        rgbAsFloat[1] = limit(rgbAsFloat[1], 1)

        rgbAsFloat[2] *= value
        rgbAsFloat[2] = limit(rgbAsFloat[2], 1)
        rgbAsFloat[2] += 1 - value
        rgbAsFloat[2] = limit(rgbAsFloat[2], 1)
        return scRGBToRGB(rgbAsFloat)
    }

    /**
     * Same shape as applyTint, but the factor darkens toward black instead of lightening.
     */
    private fun applyShade(rgbAsList: List<Int>, value: Float): List<Int> {
        val rgb = ArrayList<Int>()
        val rgbValue = modifyShadeRgb(rgbAsList, limit(value, 1))
        rgb.add(rgbValue[0].toInt() )
        rgb.add(rgbValue[1].toInt())
        rgb.add(rgbValue[2].toInt())
        return rgb
    }

    /**
     * Scales each linear channel by value, so 0 gives black and 1 keeps the color; example: linear
     * 0.5 with value 0.4 becomes 0.2 before re-encoding.
     */
    private fun modifyShadeRgb(rgb:List<Int>, value: Float): FloatArray {
        val rgbAsFloat = toScRGB(rgb)
        rgbAsFloat[0] *= value
        rgbAsFloat[0] = limit(rgbAsFloat[0], 1)
        rgbAsFloat[1] *= value
        rgbAsFloat[1] = limit(rgbAsFloat[1], 1)
        rgbAsFloat[2] *= value
        rgbAsFloat[2] = limit(rgbAsFloat[2], 1)
        return scRGBToRGB(rgbAsFloat)
    }

    /**
     * Clamps into 0..upperBound; callers pass 1 for factors and linear values and 255 for
     * channels.
     */
    private fun limit(value: Float, upperBound: Int): Float = max(min(value, upperBound.toFloat()), 0f)

    /**
     * MODIFY scales, OFFSET shifts and any other mode returns the value unchanged; every caller
     * clamps the result afterward.
     */
    private fun modifyValue(value: Float, mode: Tweak.TweakMode, modifier: Float): Float {
        return when (mode) {
            Tweak.TweakMode.MODIFY -> value * modifier
            Tweak.TweakMode.OFFSET -> value + modifier
            else -> value
        }
    }


    @JvmStatic
    fun applyTweaks(color: List<Int>, colorTweaks: ColorTweaks?): List<Int> {
        // Works on a copy, so a null colorTweaks returns an equal new list.
        var newColor: List<Int> = ArrayList(color)


        if(colorTweaks!=null){

            // Fixed order of tint, then shade, then HSL, each on the previous result; order
            // matters because tint and shade act on linear values and the HSL tweaks act on
            // encoded channels.
            if (colorTweaks.hasTint()) {
                newColor = applyTint(newColor, colorTweaks.tint)
            }

            if (colorTweaks.hasShade()) {
                newColor = applyShade(newColor, colorTweaks.shade)
            }

            if (colorTweaks.hasHsl()) {
                newColor = applyHsl(newColor, colorTweaks.hsl)
            }
        }
        return newColor
    }


    @JvmStatic
    fun applyHsl(rgb: List<Int>, hsl: HSLTweak): List<Int> {
        // Applies every luminance tweak in list order, then every hue tweak, then every saturation
        // tweak, each starting from the previous rounded rgb; two MODIFY 0.5 luminance tweaks
        // therefore roughly quarter the lightness.
        var newColor = rgb
        if (hsl.luminanceList != null) {
            for (hslValue in hsl.luminanceList) {
                newColor = applyLuminance(newColor, hslValue)
            }
        }
        if (hsl.hueList != null) {
            for (hslValue in hsl.hueList) {
                newColor = applyHue(newColor, hslValue)
            }
        }
        if (hsl.saturationList != null) {
            for (hslValue in hsl.saturationList) {
                newColor = applySaturation(newColor, hslValue)
            }
        }
        return newColor
    }

    /**
     * Saturation is a 0..1 fraction, so MODIFY 0.5 halves it and OFFSET adds directly to it before
     * clamping.
     */
    private fun applySaturation(rgb: List<Int>, hslValue: TweakProtos.Tweak): List<Int> {
        val hsl: FloatArray = toHSL(rgb)
        hsl[1] = modifyValue(hsl[1], hslValue.mode, hslValue.value)
        hsl[1] = MathUtil.limit(hsl[1], 0f, 1f)
        return HSLToRGB(hsl)
    }

    /**
     * Hue is stored as a fraction of a turn, so the degree value is divided by 360 first. The
     * result is clamped, not wrapped: hue 0.95 with OFFSET 36 degrees becomes 1.05 and is clamped
     * to 1.
     */
    private fun applyHue(rgb: List<Int>, hslValue: TweakProtos.Tweak): List<Int> {
        val hsl: FloatArray = toHSL(rgb)
        hsl[0] = modifyValue(hsl[0], hslValue.mode, hslValue.value / 360f)
        hsl[0] = MathUtil.limit(hsl[0], 0f, 1f)
        return HSLToRGB(hsl)
    }


    // lightness  = (maxRGB value + minRGB value) / 2
    // saturation of the color is given by :
    // if the lightness value <= 0.5 then saturation = [(maxRGB value - min RGB value)/ (maxRGB value + minRGB value)]
    // else saturation = [(max RGB value - min RGB value)/ (2.0 - maxRGB value - minRGB value)]
    // The hue of the color is given below :
    // D= maxRGB value - min RGB value
    // if Red is max then hue = (G-B)/D
    // else if green is max then hue = 2.0 + (B-R)/D
    // else hue =4.0 + (R-G)/D
    // hue = hue * 60
    // H = degree 360
    private fun toHSL(RGBValue: List<Int>?): FloatArray {
        // Returns hue, saturation and lightness, each in 0..1, from 0..255 channels; only the
        // first three entries are read.
        val hsl = FloatArray(3)
        val redValue = RGBValue!![0].toFloat()
        val greenValue = RGBValue[1].toFloat()
        val blueValue = RGBValue[2].toFloat()
        // Ties go to red first, then green, so (255,255,0) takes the red branch: (255-0)/255*60
        // gives 60 degrees.
        val maxValue: Float = max(redValue, max(blueValue, greenValue))
        val minValue: Float = min(redValue, min(blueValue, greenValue))
        var hue: Double
        // For a gray input max equals min, so the hue division is 0/0 and yields NaN. Saturation
        // is then 0, which makes p equal q equal lightness in HSLToRGB; a NaN position fails every
        // band test and takes p, so each channel comes back as the lightness.
        if (maxValue == redValue) {
            hue = (greenValue - blueValue) / (maxValue - minValue) * 60.0
            // Red-max hue comes out negative when blue exceeds green, e.g. (255,0,51) gives -12
            // degrees, which is shifted to 348.
            if (hue < 0.0) hue += 360.0
        } else if (maxValue == greenValue) {
            hue = (blueValue - redValue) / (maxValue - minValue) * 60.0
            hue += 120.0
        } else {
            hue = (redValue - greenValue) / (maxValue - minValue) * 60.0
            hue += 240.0
        }
        // 360 Degree
        hue = hue.toFloat() / 360.0


        // 255
        val lightness = ((maxValue + minValue) / 510.0).toFloat()


        var saturation = 0f
        // Saturation divides max-min in 0..255 units by a lightness term in 0..1, and the later
        // division by 255 brings it back into 0..1; (255,0,0) gives 255/(2*0.5) = 255, then 1.
        if (maxValue == minValue) {
            saturation = 0f
        } else if (lightness <= 0.5) {
            saturation = ((maxValue - minValue) / (2.0 * lightness)).toFloat()
        } else {
            saturation = ((maxValue - minValue) / (2.0 - 2.0 * lightness)).toFloat()
        }
        // 255 (RGB total value )
        saturation /= 255f

        hsl[0] = hue.toFloat()
        hsl[1] = saturation
        hsl[2] = lightness
        return hsl
    }

    /**
     * Reverses toHSL: takes hue, saturation and lightness in 0..1 and returns three whole channels
     * in 0..255. q and p are the upper and lower channel bounds, and each channel samples one
     * piecewise curve at the hue shifted by +1/3 for red, 0 for green and -1/3 for blue.
     */
    private fun HSLToRGB(hslValue: FloatArray): ArrayList<Int> {
        val hue = hslValue[0]
        val saturation = hslValue[1]
        val lightness = hslValue[2]
        var q = 0f
        // Example: lightness 0.5 with saturation 1 gives q 1 and p 0, the full range; lightness
        // 0.75 with saturation 1 gives q 1 and p 0.5.
        if (lightness < 0.5) {
            q = lightness * (1 + saturation)
        } else {
            q = lightness + saturation - lightness * saturation
        }
        val p = 2 * lightness - q
        var redValue = (hue + 1.0 / 3).toFloat()
        var greenValue = hue
        var blueValue = (hue - 1.0 / 3).toFloat()
        var temp: Float
        val rgb = floatArrayOf(redValue, greenValue, blueValue)

        //    1* (p + (q - p) * 6f * T) where 0 < T < 1/6
        //    2 q whereT >= 1/6 and T < 1/2
        //    3*(p + (q - p) * ((2/3-T) *6f) where T>= 1/2 and T < 2/3
        //    4 p where T >= 2/3
        var type = 0

        // Trace for hue 0, saturation 1, lightness 0.5: red at 1/3 falls in the q band and gives
        // 255, green at 0 starts the rising band at p and gives 0, and blue at -1/3 wraps to 2/3
        // and takes p, so the result is (255,0,0).
        for (i in 0..2) {

            // Normalize temp between [0, 1]
            temp = rgb[i]
            // under
            if (temp < 0) {
                // For hue in 0..1 the shifted positions lie in -1/3..4/3, so a single step of +1
                // or -1 is enough; the % 1 afterward maps exactly 1 to 0.
                temp++
            } else if (temp > 1) { // over
                temp--
            }
            temp %= 1

            if (temp < 1f / 6){
                type = 1
            }else if (temp >= 1f / 6 && temp < 1f / 2){
                type = 2
            }else if (temp >= 1f / 2 && temp < 2f / 3){
                type = 3
            }else{
                type = 4
            }



            // Band 1 rises linearly from p at 0 to q at 1/6, and band 3 falls from q at 1/2 back
            // to p at 2/3.
            when (type) {
                1 -> temp = p + (q - p) * 6 * temp
                2 -> temp = q
                3 -> temp = (p + ((0.6666666666666666 - temp) * ((q - p) * 6.0))).toFloat()
                else -> temp = p
            }

            // Rounds to the nearest whole channel and clamps into 0..255 before storing it back as
            // a float.
            rgb[i] =
                limit(Math.round(temp * 255.0).toFloat(), 255)

        }
        val rgbValue = ArrayList<Int>()
        rgbValue.add(rgb[0].toInt())
        rgbValue.add(rgb[1].toInt())
        rgbValue.add(rgb[2].toInt())
        return rgbValue
    }

    /**
     * RGB to rgb conversions.
     * @param rgb RGB values
     * @return rgb values
     */
    private fun toScRGB(rgb: List<Int>): FloatArray{
        // Decodes 0..255 sRGB channels into linear light in 0..1, using a straight segment near
        // black and ((c+0.055)/1.055)^2.4 above it. Example: 128 gives 0.502 and then about 0.216;
        // negative channels become 0.
        val rgbAsFloat = FloatArray(3)
        for (i in 0..2) {

            val value = rgb[i] / 255f

            if (value < 0) rgbAsFloat[i] = 0f else if (value <= 0.04050) {
                rgbAsFloat[i] = value / 12.92f
            } else if (value <= 1) {
                rgbAsFloat[i] = ((value + 0.055f) / 1.055f).toDouble().pow(2.4).toFloat()
            }
        }


        return rgbAsFloat
    }
    /**
     * int version of rgb values to 0..255 from floating point values for rgb values.
     * @param rgb rgb vlues
     * @return int version of rgb values to 0..255
     */
    private fun scRGBToRGB(rgb: FloatArray): FloatArray {
        // Re-encodes linear values into 0..255 and writes them into the same array it returns. The
        // exponent 0.41666666 is 1/2.4, the reverse of toScRGB, so 0.216 comes back as about 128;
        // values above 1 become 255.
        for (i in 0..2) {
            var value = if (rgb[i] < 0) 0.0f // Fix broken color
            else if (rgb[i] <= 0.0031308) rgb[i] * 12.92f
            else if (rgb[i] <= 1) (1.055f * rgb[i].toDouble()
                .pow(0.41666666f.toDouble()) - 0.055f).toFloat()
            else 1.0f
            rgb[i] = Math.round(value * 255).toFloat()
        }

        return rgb
    }

    /**
     * Builds a CUSTOM-reference Color whose rgb list holds r, g and b in that order, with no
     * tweaks set.
     */
    private fun createSolidColor(r: Int, g: Int, b: Int): Color {
        val builder = Color.newBuilder()
        builder.type = ColorProtos.Color.ColorReference.CUSTOM
        builder.addRgb(r)
        builder.addRgb(g)
        builder.addRgb(b)
        return builder.build()
    }

    @JvmStatic
    fun getFilteredColorValue(value: Int): Int {
        // Maps a 0..255 channel to the nearest tenth of full scale, rounding halves up, then
        // returns the level for that tenth. Example: 128 gives 0.50196, then 0.5, index 5 and
        // level 170; 255 gives index 10 and level 255.
        var newValue = value / 255f
        var bigValue = BigDecimal.valueOf(newValue.toDouble())
        bigValue = bigValue.setScale(1, BigDecimal.ROUND_HALF_UP)
        newValue = bigValue.toFloat()

        // Clamping keeps the index inside 0..10 for inputs outside 0..255; 300 rounds to 1.2 and
        // is cut to 1.
        if (newValue > 1){
            newValue = 1f
        }

        if (newValue < 0){
            newValue = 0f
        }


        val index = (newValue / 0.1f).toInt()

        return filteredColor.get(index)
    }

    @JvmStatic
    fun themeLuminousColorList(color: ColorProtos.Color): List<Color> {
        // Produces variants of one input, each holding the luminance tweaks it was made with plus
        // the rgb they give; the input needs at least three rgb entries. White gets a ramp from
        // dark gray up to white, black a ramp from black to white, and any other color five steps
        // that darken it up to itself followed by five steps toward white.
        val luminousList = ArrayList<Color>()
        // One builder serves every variant, so every field of the input other than rgb and the
        // luminance tweaks is carried into all results.
        val builder = color.toBuilder()
        val rgb = color.getRgb(0)
        val secondValue = color.getRgb(1)
        val thirdValue = color.getRgb(2)

        /*
            Create Theme Color for White
        */
        if (rgb == 255 && secondValue == 255 && thirdValue == 255) {
            // toBuilder copied the input's rgb and luminance tweaks; both are dropped so the first
            // variant holds only its own values.
            builder.clearRgb()
            builder.tweaksBuilder.hslBuilder.clearLuminance()
            // White has lightness 1, so MODIFY f lands at lightness f: 0.1 gives a gray of about
            // 26 and 1.0 gives white itself.
            var colorProto =
                createColorWithLuminous(color.rgbList, builder, Tweak.TweakMode.MODIFY, 0.1f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.2f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.3f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.4f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.5f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.6f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.7f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.8f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.9f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 1f).collectAndResetRgb(
                luminousList,
                builder,
                color
            )
        } else if (rgb == 0 && secondValue == 0 && thirdValue == 0) {
            /*
                Create theme Color for Black
            */
            builder.clearRgb()
            builder.tweaksBuilder.hslBuilder.clearLuminance()
            // The factor step's rgb is only carried forward: clearRgb removes it from the builder
            // while its tweak stays, so the built color holds two tweaks, MODIFY then OFFSET, and
            // the rgb of both applied in turn.
            var colorProto: List<Int> =
                createColorWithLuminous(color.rgbList, builder, Tweak.TweakMode.MODIFY, 1f).rgbList
            builder.clearRgb()
            // Black's lightness is 0, so the MODIFY factor has no effect and the OFFSET alone sets
            // the lightness. The offsets run 0 to 1 by tenths without 0.5, giving grays from black
            // to white; 0.4 gives 102.
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.9f).rgbList
            builder.clearRgb()
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0.1f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.8f).rgbList
            builder.clearRgb()
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0.2f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.7f).rgbList
            builder.clearRgb()
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0.3f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.6f).rgbList
            builder.clearRgb()
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0.4f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.4f).rgbList
            builder.clearRgb()
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0.6f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.3f).rgbList
            builder.clearRgb()
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0.7f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.2f).rgbList
            builder.clearRgb()
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0.8f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.1f).rgbList
            builder.clearRgb()
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0.9f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0f).rgbList
            builder.clearRgb()
            // The last variant is added directly without the reset, since no step follows it.
            luminousList.add(
                createColorWithLuminous(
                    colorProto,
                    builder,
                    Tweak.TweakMode.OFFSET,
                    1f
                ).build()
            )
        } else {
            builder.clearRgb()
            builder.tweaksBuilder.hslBuilder.clearLuminance()
            // Pure MODIFY factors from 0.2 to 1 scale the input's lightness, giving five colors
            // from darkest to the input itself; lightness 0.5 gives 0.1, 0.2, 0.3, 0.4 and 0.5.
            var colorProto: List<Int> =
                createColorWithLuminous(color.rgbList, builder, Tweak.TweakMode.MODIFY, 0.2f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.4f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.6f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.8f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 1f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            // The later pairs use MODIFY m and then OFFSET 1-m, so lightness becomes L*m + (1-m)
            // and moves toward 1: L 0.5 with m 0.8 gives 0.6, and with m 0.2 gives 0.9.
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.8f).rgbList
            builder.clearRgb()
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0.2f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.6f).rgbList
            builder.clearRgb()
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0.4f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.4f).rgbList
            builder.clearRgb()
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0.6f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.2f).rgbList
            builder.clearRgb()
            colorProto =
                createColorWithLuminous(colorProto, builder, Tweak.TweakMode.OFFSET, 0.8f).collectAndResetRgb(
                    luminousList,
                    builder,
                    color
                )
            // Factor 0.1 with OFFSET 1 pushes lightness to 0.1*L+1, which applyLuminance clamps to
            // 1, so the final variant is white for any input.
            colorProto = createColorWithLuminous(colorProto, builder, Tweak.TweakMode.MODIFY, 0.1f).rgbList
            builder.clearRgb()

            luminousList.add(
                createColorWithLuminous(
                    colorProto,
                    builder,
                    Tweak.TweakMode.OFFSET,
                    1f
                ).build()
            )
        }

        // Each branch adds exactly ten colors.
        return luminousList
    }

    @JvmStatic
    fun solidStandaradColor(): ArrayList<Color> {
        // A new list of ten fixed CUSTOM colors is built on each call, so changes made by one
        // caller do not reach another.
        var colorList = ArrayList<Color>()

        colorList.add(createSolidColor(255, 0, 0))
        colorList.add(createSolidColor(192, 0, 0))
        colorList.add(createSolidColor(255, 192, 0))
        colorList.add(createSolidColor(255, 255, 0))
        colorList.add(createSolidColor(146, 208, 80))
        colorList.add(createSolidColor(0, 176, 80))
        colorList.add(createSolidColor(0, 176, 240))
        colorList.add(createSolidColor(0, 112, 192))
        colorList.add(createSolidColor(0, 32, 96))
        colorList.add(createSolidColor(112, 48, 160))
        return colorList
    }
}
