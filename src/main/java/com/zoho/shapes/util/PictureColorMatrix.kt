/*
 * Builds an Android ColorMatrix for a picture from its stored luminance and color mode settings.
 * getColorMatrixColorFilter starts from the identity and post-concatenates a contrast matrix, then
 * a brightness matrix, then one color mode matrix, so each stage works on the output of the one
 * before. The private builders share no state. Each returns a new 4x5 matrix whose rows give the
 * red, green, blue and alpha outputs as weighted inputs plus an offset.
 */
package com.zoho.shapes.util

import android.graphics.ColorMatrix
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.PicturePropertiesProtos
import com.zoho.shapes.PictureProtos
import kotlin.math.pow

internal object PictureColorMatrix {
    /**
     * Clamps p_val into the range -p_limit to p_limit, so 360 with a limit of 180 becomes 180.
     */
    private fun cleanValue(p_val: Float, p_limit: Float): Float {
        return Math.min(p_limit, Math.max(-p_limit, p_val))
    }

    private fun getBilevelColorMatrix(): ColorMatrix? {

        var tintAmount = 0f
        tintAmount = 360f
        tintAmount = cleanValue(tintAmount, 180f)
        val hue = tintAmount / 180f * 3.1415927f
        if (hue == 0.0f) {
            return null
        }
        val cosVal = Math.cos(hue.toDouble()).toFloat()
        val sinVal = Math.sin(hue.toDouble()).toFloat()
        val filterMatrix = ColorMatrix()

        // Each channel becomes 85 times the sum of R, G and B, minus 29325. Once clamped to
        // 0..255, this is black for sums up to 345 and white from 348 up. Gray 120 gives 1275, so
        // white; gray 110 gives a negative value, so black. Alpha is kept.
        filterMatrix.postConcat(
            ColorMatrix(
                floatArrayOf(
                    85f, 85f, 85f, 0f, -(255 * 115).toFloat(),
                    85f, 85f, 85f, 0f, -(255 * 115).toFloat(),
                    85f, 85f, 85f, 0f, -(255 * 115).toFloat(),
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )

        return filterMatrix
    }

    private fun getBrightnessColorMatrix(bright: Float): ColorMatrix {

        var matrix: FloatArray? = null

        // A brightness of exactly 1 zeroes every color scale and adds 255, so red, green and blue
        // all become 255 whatever the input, while alpha is kept.
        if (bright == 1f) {
            matrix = floatArrayOf(
                0f, 0f, 0f, 0f, 255f, 0f, 0f, 0f, 0f, 255f, 0f, 0f,
                0f, 0f, 255f, 0f, 0f, 0f, 1f, 0f
            )
        } else if (bright < 0f) {
            // Negative values darken by scaling each channel by 1 + bright, so -0.3 maps a channel
            // of 200 to 140.
            matrix = floatArrayOf(
                1f + bright, 0f, 0f, 0f, 0f,
                0f, 1f + bright, 0f, 0f, 0f,
                0f, 0f, 1f + bright, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            )
        } else {
            // Polynomial mapping of the brightness percentage to a channel scale factor
            val factor = bright * 100
            val A = 1.81739 * 10.0.pow(-21.0) * factor.toDouble().pow(13.0) -
                    1.08005 * 10.0.pow(-18.0) * factor.toDouble().pow(12.0) + 2.89312 *
                    10.0.pow(-16.0) * factor.toDouble().pow(11.0) -
                    4.61016 * 10.0.pow(-14.0) * factor.toDouble().pow(10.0) + 4.85753 *
                    10.0.pow(-12.0) * factor.toDouble().pow(9.0) -
                    3.55736 * 10.0.pow(-10.0) * factor.toDouble().pow(8.0) + 1.85191 *
                    10.0.pow(-8.0) * factor.toDouble().pow(7.0) -
                    6.88383 * 10.0.pow(-7.0) * factor.toDouble().pow(6.0) +
                    1.80646 * 10.0.pow(-5.0) * factor.toDouble().pow(5.0) -
                    3.24773 * 10.0.pow(-4.0) * factor.toDouble().pow(4.0) +
                    3.77370 * 10.0.pow(-3.0) * factor.toDouble().pow(3.0) -
                    2.50879 * 10.0.pow(-2.0) * factor.toDouble().pow(2.0) +
                    8.20697 * 10.0.pow(-2.0) * factor.toDouble() + 1.00000

            // At bright 0 the polynomial is exactly 1, the identity scale. The caller skips 0
            // before reaching here.
            val scaleFactor = A.toFloat()
            matrix = floatArrayOf(
                scaleFactor, 0f, 0f, 0f, 0f,
                0f, scaleFactor, 0f, 0f, 0f,
                0f, 0f, scaleFactor, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            )
        }
        return ColorMatrix(matrix)
    }

    /**
     * Turns the pixel gray by averaging its channels, then tints that gray with the given color.
     * When isDarker is true, the gray is scaled by color/255, so black stays black and white moves
     * toward the color: a gray level of 100 with r 200 gives about 78. Otherwise the gray is
     * scaled by 1 - color/255 and shifted by the color, so black becomes the color and white stays
     * near white: gray 100 with r 200 gives about 221.6.
     */
    private fun getColorMatrix(
        r: Int,
        g: Int,
        b: Int, isDarker: Boolean
    ): ColorMatrix {
        val newMat = ColorMatrix(
            floatArrayOf(
                0.33f, 0.33f, 0.33f, 0f, 0f,
                0.33f, 0.33f, 0.33f, 0f, 0f,
                0.33f, 0.33f, 0.33f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            )
        )

        if (isDarker) {
            newMat.postConcat(
                ColorMatrix(
                    floatArrayOf(
                        r / 255f, 0f, 0f, 0f, 0f,
                        0f, g / 255f, 0f, 0f, 0f,
                        0f, 0f, b / 255f, 0f, 0f,
                        0f, 0f, 0f, 1f, 0f
                    )
                )
            )
        } else {
            newMat.postConcat(
                ColorMatrix(
                    floatArrayOf(
                        1 - r / 255f, 0f, 0f, 0f, r.toFloat(),
                        0f, 1 - g / 255f, 0f, 0f, g.toFloat(),
                        0f, 0f, 1 - b / 255f, 0f, b.toFloat(),
                        0f, 0f, 0f, 1f, 0f
                    )
                )
            )
        }
        return newMat
    }

    /**
     * Scales each channel by 1 + contrast around the midpoint 127.5, which the translate term
     * keeps fixed. Contrast 0.5 gives scale 1.5 and translate -63.75, so 127.5 stays 127.5 and 200
     * becomes 236.25.
     */
    private fun getContrastColorMatrix(contrast: Float): ColorMatrix {
        val translate = (-.5f * (1.0f + contrast) + .5f) * 255f
        val contrastMatrix = floatArrayOf(
            1f + contrast, 0f, 0f, 0f, translate,
            0f, 1f + contrast, 0f, 0f, translate,
            0f, 0f, 1f + contrast, 0f, translate,
            0f, 0f, 0f, 1f, 0f
        )
        return ColorMatrix(contrastMatrix)
    }

    /**
     * Needs at least two colors, each with at least three RGB entries, or get throws. The second
     * color is used as a dark tone unless it is near white, with all channels at 254 or more. In
     * that case the first color is used as a light tone instead.
     */
    private fun getDuoToneColorMatrix(
        duoToneList: List<ColorProtos.Color>
    ): ColorMatrix {

        var rgbValues: List<Int>
        var isDarker = false
        val color = duoToneList.get(1)
        rgbValues = color.rgbList
        // Tweaks apply to each color before it is used, including the first color below.
        if (color.hasTweaks()) {
            rgbValues = ColorUtil.applyTweaks(rgbValues, color.getTweaks())
        }

        var R = rgbValues.get(0)
        var G = rgbValues.get(1)
        var B = rgbValues.get(2)
        if (R >= 254 && G >= 254 && B >= 254) {
            val firstColor = duoToneList.get(0)
            rgbValues = firstColor.rgbList
            if (firstColor.hasTweaks()) {
                rgbValues = ColorUtil.applyTweaks(rgbValues, firstColor.getTweaks())
            }
            R = rgbValues.get(0)
            G = rgbValues.get(1)
            B = rgbValues.get(2)
        } else {
            isDarker = true
        }

        return getColorMatrix(R, G, B, isDarker)
    }

    /**
     * Each row weights the channels by 0.33, summing to 0.99, so white 255 comes out at about 252.
     */
    private fun getGrayScaleColorMatrix(): ColorMatrix {
        return ColorMatrix(
            floatArrayOf(
                0.33f, 0.33f, 0.33f, 0f, 0f,
                0.33f, 0.33f, 0.33f, 0f, 0f,
                0.33f, 0.33f, 0.33f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            )
        )
    }


    private fun getSepiaColorMatrix(): ColorMatrix {
        val filterMatrix = ColorMatrix(
            floatArrayOf(
                0.33f, 0.33f, 0.33f, 0f, 0f,
                0.33f, 0.33f, 0.33f, 0f, 0f,
                0.33f, 0.33f, 0.33f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            )
        )

        // Tints the gray by scaling red, green and blue by 0.97, 0.9 and 0.82. A gray level of 200
        // after the first matrix becomes 194, 180 and 164.
        filterMatrix.postConcat(
            ColorMatrix(
                floatArrayOf(
                    0.97f, 0f, 0f, 0f, 0f,
                    0f, 0.9f, 0f, 0f, 0f,
                    0f, 0f, 0.82f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )

        return filterMatrix
    }


    /**
     * Returns the identity matrix when the picture has no properties. A brightness of 0 adds
     * nothing. A mode with no case below, or no mode at all, leaves the luminance result as it is.
     */
    fun getColorMatrixColorFilter(picture: PictureProtos.Picture): ColorMatrix {
        var finalMatrix = ColorMatrix()
        if (picture.hasPictureProps()) {
            val pictureProperties = picture.getPictureProps()
            if (pictureProperties.hasLuminance()) {
                val pictureLuminance = pictureProperties.getLuminance()
                if (pictureLuminance.hasContrast()) {
                    finalMatrix = ColorMatrix()
                    finalMatrix.postConcat(getContrastColorMatrix(pictureLuminance.getContrast()))
                }
                if (pictureLuminance.hasBrightness()) {
                    if (pictureLuminance.getBrightness() != 0f) {
                        finalMatrix.postConcat(getBrightnessColorMatrix(pictureLuminance.getBrightness()))
                    }
                }
            }
            if (pictureProperties.hasColorMode()) {
                val pictureColorMode = pictureProperties.colorMode
                if (pictureColorMode.hasMode()) {
                    val mode = pictureColorMode.getMode()
                    when (mode) {
                        PicturePropertiesProtos.PictureProperties.ColorMode.Mode.GRAYSCALE -> finalMatrix.postConcat(
                            getGrayScaleColorMatrix()
                        )
                        PicturePropertiesProtos.PictureProperties.ColorMode.Mode.SEPIA -> finalMatrix.postConcat(
                            getSepiaColorMatrix()
                        )
                        PicturePropertiesProtos.PictureProperties.ColorMode.Mode.DUOTONE -> {
                            val duotoneList: List<ColorProtos.Color> =
                                pictureColorMode.duotoneList
                            finalMatrix.postConcat(getDuoToneColorMatrix(duotoneList))
                        }
                        PicturePropertiesProtos.PictureProperties.ColorMode.Mode.BILEVEL ->
                            finalMatrix.postConcat(getBilevelColorMatrix())
                        else -> {
                        }
                    }
                }

            }
        }
        return finalMatrix
    }


}
