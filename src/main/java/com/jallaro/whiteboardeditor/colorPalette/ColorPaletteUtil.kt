/*
 * Builds the fixed color palette for the UI. Each hue, saturation and brightness triple goes
 * through PaintUtil.HSVtoRGB, and each channel is scaled to an integer. The result is wrapped as a
 * CUSTOM ColorProtos.Color, and list order sets palette order.
 */
package com.jallaro.whiteboardeditor.colorPalette

import com.zoho.shapes.ColorProtos
import com.zoho.shapes.util.PaintUtil

class ColorPaletteUtil {

    companion object {

        fun constructUiColorList(): ArrayList<ColorProtos.Color> {
            val colors = ArrayList<ColorProtos.Color>()

            // Hue, saturation and brightness of each palette entry
            val rgbList = ArrayList<List<Float>>()

            // Each entry is read positionally as hue, saturation, brightness by the loop below, so
            // adding a color means appending one more three-value list.
            rgbList.add(mutableListOf(0f, 0f, 0f))
            rgbList.add(mutableListOf(0.01667f, 0.82f, 0.97f))
            rgbList.add(mutableListOf(0.33889f, 0.59f, 0.69f))
            rgbList.add(mutableListOf(0.10000f, 1.00f, 1.00f))
            rgbList.add(mutableListOf(0.73056f, 0.72f, 0.74f))
            rgbList.add(mutableListOf(0.15556f, 1.00f, 1.00f))
            rgbList.add(mutableListOf(0.46944f, 0.62f, 0.84f))
            rgbList.add(mutableListOf(0.04444f, 0.41f, 0.48f))
            rgbList.add(mutableListOf(0.57222f, 0.93f, 0.96f))


            for (rgb in rgbList) {
                val colorBuilder = ColorProtos.Color.newBuilder()
                colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
                val rgbValue =
                    PaintUtil.HSVtoRGB(rgb[0],
                        rgb[1],
                        rgb[2])
                // Each channel is multiplied by 255 and truncated by toInt, so 1.0 becomes 255 and
                // 0.5 becomes 127, not 128.
                colorBuilder.addAllRgb(rgbValue.map { it.times(255).toInt() })
                val colorBuffer = colorBuilder.build()
                colors.add(colorBuffer)
            }
            return colors
        }

    }
}
