/*
 * Computes a pixel height for a panel from the display width, the screen size and the system bar
 * heights. getPercentageWidth reads the width and both bar heights, then picks its width factor
 * from the screen diagonal returned by getDeviceWidthInInches.
 */
package com.zoho.shapes.util

import android.content.res.Resources

class FormatScreenHeightUtil {

    companion object {

        /**
         * Despite its name, returns the screen diagonal in inches, using each axis's own dpi. For
         * example, 1080 by 1920 pixels at 440 dpi on both axes gives sqrt(2.45² + 4.36²), about
         * 5.0.
         */
        internal fun getDeviceWidthInInches(resources: Resources): Double {
            val screenWidth = resources.displayMetrics.widthPixels
            val screenHeight = resources.displayMetrics.heightPixels
            val dens = Math.pow((screenWidth / resources.displayMetrics.xdpi).toDouble(), 2.0)
            return Math.sqrt(dens + Math.pow(
                (screenHeight / resources.displayMetrics.ydpi).toDouble(),
                2.0
            ))
        }

        /**
         * Returns a pixel height of width * factor plus the nav bar and status bar heights. The
         * factor is 0.4 up to 5.86 in, 0.35 above 5.86 up to 7 in, and 0.3 otherwise. Each bar counts
         * as 0 when its system dimen is missing.
         */
        fun getPercentageWidth(resources: Resources): Int {
            val width = resources.displayMetrics.widthPixels
            var NavigationBarHeight = 0
            var statusBarHeight = 0

            // getIdentifier returns 0 when the dimen does not exist, and the check below then
            // leaves the bar height at zero.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                NavigationBarHeight = resources.getDimensionPixelSize(resourceId)
            }

            statusBarHeight = getStatusBarHeight(resources)

            val screenSize = getDeviceWidthInInches(resources)

            // For a 5.0 in screen 1080 px wide with no bars, the first branch gives 1080 * 0.4 =
            // 432. The sum is truncated, not rounded.
            return if (screenSize <= 5.86 && screenSize >= 0.0) {
                ((width * 0.4) + NavigationBarHeight + statusBarHeight).toInt()
            } else if (screenSize <= 7.0 && screenSize > 5.86) {
                ((width * 0.35) + NavigationBarHeight + statusBarHeight).toInt()
            } else {
                ((width * 0.3) + NavigationBarHeight + statusBarHeight).toInt()
            }

        }


        internal fun getStatusBarHeight(resources: Resources): Int {
            val result = 0
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else result
        }
    }
}
