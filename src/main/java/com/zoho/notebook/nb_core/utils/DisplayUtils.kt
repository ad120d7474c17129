/*
 * Converts between px, dp, sp and pt, and derives layout sizes for note grids, lists, dialogs,
 * colour pickers, onboarding screens and audio views from the current display and configuration.
 * Grid and card sizes start from getDisplayPixelSize or getActivityDisplayPixelSize and pass
 * through getDisplayPixelWidth, which subtracts a 66 dp margin when isMultiPane sees a wide
 * screen. They are then split by one of the getColumnCount variants. Column defaults live in
 * mutable companion properties, so changing one alters every size built on it. No value is cached,
 * so each call reads the configuration again, and the audio helpers read duration metadata with
 * MediaMetadataRetriever.
 */
package com.zoho.notebook.nb_core.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.window.layout.WindowMetricsCalculator

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.R
import com.zoho.notebook.nb_core.log.Log

import java.io.File
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

/**
 * Scales by the system density from Resources.getSystem(), not an app Context, and truncates: 5 at
 * density 2.625 gives 13.125 and returns 13.
 */
fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

class DisplayUtils private constructor() {

    /**
     * Throws on any construction, including construction by reflection, so the class is reached
     * only through its companion.
     */
    init {
        throw AssertionError()
    }

    /**
     * Buckets returned by getHeightWindowSize and getWidthWindowSize.
     */
    enum class WindowSizeClass { COMPACT, MEDIUM, EXPANDED }

    companion object {

    /**
     * applyDimension applies the user's font scale, and the result is truncated, not rounded.
     */
    fun spToPx(sp: Float, context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()
    }

    /**
     * Treats a point as 1/72 inch, with dpi taken as 160 × density and truncated before dividing:
     * at density 2.75, dpi is 440, so 440 px gives 72 pt and 100 px gives 16.
     */
    fun pxToPt(context: Context, px: Int): Int {
        val dpi = 160f * context.resources.displayMetrics.density
        return px * 72 / dpi.toInt()
    }

    /**
     * Inverse of pxToPt using the same truncated dpi; it multiplies first, so 12 pt at dpi 440
     * gives 5280 / 72 = 73 px.
     */
    fun ptToPx(context: Context, pt: Int): Int {
        val dpi = 160f * context.resources.displayMetrics.density
        return pt * dpi.toInt() / 72
    }

    /**
     * Adds 0.5 before truncating, which rounds halves up for non-negative input: 100 px at density
     * 3 gives 33.83 and returns 33, while 101 px gives 34.
     */
    fun pxToDp(context: Context, px: Int): Int {
        var convertedpx = px.toFloat()
        val density = context.resources.displayMetrics.density
        convertedpx /= density
        return (convertedpx + 0.5).toInt()
    }

    /**
     * Uses densityDpi / 160 as the scale and keeps the fraction; convertPixelsToDp divides by the
     * same factor, so the two undo each other.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float {
        val metrics = context.resources.displayMetrics
        return dp * (metrics.densityDpi / 160f)
    }

    fun convertPixelsToDp(px: Float, context: Context): Float {
        val metrics = context.resources.displayMetrics
        return px / (metrics.densityDpi / 160f)
    }

    /**
     * Truncates the scaled value: 5 dp at density 2.625 gives 13.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val r = context.resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics).toInt()
    }
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        val r = context.resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics).toInt()
    }

    /**
     * Looks up the platform dimen by name at run time; getIdentifier returns 0 for a missing
     * resource, and the method then returns 0.
     */
    fun getNavigationbarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) {
            resources.getDimensionPixelSize(id)
        } else {
            0
        }
    }

    /**
     * Same lookup as getNavigationbarHeight, applied to the status bar dimen.
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Reads the default display's size through WindowManager into a new Point, with the same body
     * as getDisplayPixelSize.
     */
    private fun getActivityDisplayPixelSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    fun getActualSketchHeight(context: Context): Int {
        val size = getActivityDisplayPixelSize(context)
        return size.y
    }

    @JvmStatic
    fun getSketchDisplayHeight(context: Context): Int {
        val actualSize = getActivityDisplayPixelSize(context)
        val displayHeight = getDisplayHeight(context)
        return if (actualSize.y >= displayHeight) {
            displayHeight - getNavigationbarHeight(context)/2
        } else {
            actualSize.y
        }
    }

    @JvmStatic
    fun getColorViewFlexGridWidth(context: Context, screenWidth: Int): Int {
        return getGridItemWidth(context, screenWidth, 8)
    }

    fun getNoteCardWidthAndHeight(marginPer: Int, context: Context, isInMultiWindowMode: Boolean): Int {
        return getNoteBookWidth(marginPer, context, isInMultiWindowMode = isInMultiWindowMode)
    }

    /**
     * Tablets size trash cards from the dialog width; phones use the normal notebook width.
     */
    fun getNoteCardWidthAndHeightForTrash(marginPer: Int, context: Context, isInMultiWindowMode: Boolean): Int {
        return if (isTablet(context))
            getNoteBookWidthForTrash(marginPer, context, isInMultiWindowMode)
        else
            getNoteBookWidth(marginPer, context, isInMultiWindowMode)
    }

    @JvmStatic
    fun getGridNoteCardWidthAndHeightForPortrait(context: Context, isInMultiWindowMode: Boolean): Int {
        val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
        val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
        if (isChromebook(context) || isDesktopMode(context)) {
            return context.resources.getDimension(R.dimen.note_card_size_chromebook).toInt()
        }else {
            if (isTablet(context))
                return if(isLandscape(context)) displayPixelHeight / mDefaultPoraitColumnForTablet else displayPixelWidth / mDefaultPoraitColumnForTablet
            else
                return (if(isLandscape(context)) displayPixelHeight / mDefaultPoraitColumnForPhone else displayPixelWidth / mDefaultPoraitColumnForPhone)
        }
    }

    fun getRowCount(context: Context, isInMultiWindowMode: Boolean): Int {
        // Number of whole column-width rows that fit in the display height: 2400 / 540 gives 4.
        return (getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode) / getSingleColumnWidth(context, isInMultiWindowMode))
    }

    fun getMargin(marginPerc: Int, context: Context, isInMultiWindowMode: Boolean): Int {
        // The margin is a percentage of one column: 1080 px over 2 columns is 540, and 5% of that
        // is 27.
        return getSingleColumnWidth(context, isInMultiWindowMode) * marginPerc / 100
    }

    private fun getSingleColumnWidth(context: Context, isInMultiWindowMode: Boolean): Int {
        return getDisplayPixelWidth(context, isInMultiWindowMode) / getColumnCount(context, isInMultiWindowMode)
    }

    @JvmStatic
    fun getVerticalSpacing(marginPerc: Int, context: Context, isInMultiWindowMode: Boolean): Int {
        return getSingleColumnWidth(context, isInMultiWindowMode) * marginPerc / 100
    }

    /**
     * Like getVerticalSpacing, but the column is the onboarding width divided by the phone column
     * count.
     */
    fun getVerticalSpacingForOnboarding(marginPerc: Int, context: Context, isInMultiMode: Boolean): Int {
        return getSingleColumnWidthOnboarding(context, isInMultiMode) * marginPerc / 100
    }

    @JvmStatic
    fun isNavigationBarPresent(context: Context): Boolean {
        // Reports an on-screen navigation bar only when the device has neither a permanent menu
        // key nor a hardware back key.
        val hasMenuKey: Boolean = ViewConfiguration.get(context).hasPermanentMenuKey()
        val hasBackKey: Boolean = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        return !hasMenuKey && !hasBackKey
    }

    fun hasActionBarOverlay(window: Window): Boolean {
        return window.hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
    }

    @JvmStatic
    fun getActionBarHeight(context: Context?): Int {
        if (context == null) {
            return 0
        }
        // Calculate ActionBar height
        val tv = TypedValue()
        return if (context.theme != null
                && context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
        } else {
            dpToPx(context, 48)
        }
    }

    fun getToolBarShadowHeight(actionBarHeight: Int, percentage: Int): Int {
        // Truncated integer percentage: 147 at 10% gives 14.
        return actionBarHeight * percentage / 100
    }


    @JvmStatic
    fun isTablet(context: Context?): Boolean {
        // True for the LARGE and XLARGE size buckets. The infix and binds tighter than >=, so it
        // is the masked size that gets compared.
        return context != null && context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @JvmStatic
    fun isLandscapeTablet(context: Context?): Boolean {
        return isLandscape(context)
    }

    @JvmStatic
    fun isLandscape(context: Context?): Boolean {
        // A null context counts as not landscape.
        return context != null && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    @JvmStatic
    fun isLandscapeOnly(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
    fun isXLarge(context: Context): Boolean {
        // Matches only the XLARGE bucket, not LARGE.
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    @JvmStatic
    fun isFoldables(context: Context): Boolean {
        // True for a tablet whose width over height is at most 1.4, with the width already reduced
        // by the multi-pane margin. Portrait ratios are below 1, so any tablet in portrait
        // qualifies. In landscape at density 2, 2208×1840 gives 2076 / 1840 ≈ 1.13 and qualifies,
        // while 2560×1600 gives 2428 / 1600 ≈ 1.52 and does not.
        val deviceHeight = getDisplayHeight(context)
        val ratio = getDisplayWidth(context, false).toDouble() / deviceHeight
        val isRatioMoreThanFold = ratio <= 1.4
        return isTablet(context) && isRatioMoreThanFold
    }

    @JvmStatic
    fun isMultiPane(context: Context?): Boolean {
        var isMultiPane = false
        context?.let {
            val size = getDisplayPixelSize(it)
            val displayWidth = size.x
            val displayHeight = size.y
            if ((displayWidth.toFloat() / displayHeight) * 100 >= 88) {
                isMultiPane = true
            }
        }
        return isMultiPane
    }

    @JvmStatic
    fun getDisplayHeight(context: Context): Int {
        val size = getDisplayPixelSize(context)
        return size.y
    }

    @JvmStatic
    fun getDisplayHeightInDp(context: Context): Float {
        val metrics = context.resources.displayMetrics
        return metrics.heightPixels / metrics.density
    }

    fun getDisplayPixelSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    @JvmStatic
    fun printSmallestWidth(context: Context) {
        Log.e("Notes", "Smallest width: " + context.resources.configuration.smallestScreenWidthDp)
    }

    @JvmStatic
    fun getAudioWaveBitmapWidth(context: Context, isAudioNote: Boolean, isInMultiWindowMode: Boolean): Int {
        return if (isAudioNote)
            if (isTablet(context) && isLandscape(context)) getFragmentWidth(context, isInMultiWindowMode)
            else getDisplayWidth(context, isInMultiWindowMode)
        else getTextNoteAudioThumbWidth(context, isInMultiWindowMode)
    }

    @JvmStatic
    fun getTextNoteAudioThumbWidth(context: Context, isInMultiWindowMode: Boolean): Int {
        val displayWidth = getDisplayWidth(context, isInMultiWindowMode)
        return ((if (isTablet(context) && isLandscape(context)) {
            if (isNavigationBarPresent(context)) getDisplayHeight(context) + context.resources.getDimension(R.dimen.editor_screen_navigation_bar_height).toInt()
            else getDisplayHeight(context)
        } else {
            displayWidth
        }) * 0.85).toInt()
    }

    @JvmStatic
    fun getFragmentWidth(context: Context, isInMultiWindowMode: Boolean): Int {
        val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode)
        val deviceHeight = getDisplayHeight(context)
        val ratio = getDisplayWidth(context, isInMultiWindowMode = false).toDouble() / deviceHeight
        val isRatioMoreThanFold = ratio <= 1.4
        if (!isTablet(context) || !isLandscape(context) || isRatioMoreThanFold)
            return displayPixelWidth
        else return context.resources.getInteger(R.integer.noteview_width_percentage) * displayPixelWidth / 100
    }

    @JvmStatic
    fun getDialogWidth(context: Context, isInMultiWindowMode: Boolean): Int {
        val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
        val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
        val percentage = context.resources.getInteger(R.integer.dialog_fragment_width_percentage)
        return Math.min(displayPixelWidth, displayPixelHeight) * percentage / 100
    }

    /**
     * 80% of the height on tablets, the full height on phones.
     */
    fun getContactCardFragmentHeight(context: Context, isInMultiWindowMode: Boolean): Int {
        val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
        return if (isTablet(context)) displayPixelHeight * 80 / 100 else displayPixelHeight
    }

    /**
     * Half the width on tablets, the full width on phones.
     */
    fun getContactCardFragmentWidth(context: Context, isInMultiWindowMode: Boolean): Int {
        val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
        return if (isTablet(context)) displayPixelWidth * 50 / 100 else displayPixelWidth
    }
    @JvmStatic
    fun getContactCardActivityWidthAndHeight(context: Context, isInMultiMode: Boolean): DisplaySize {
        var heightPer=65
        var widthPer=70
        if(isLandscape(context)) {
            widthPer=50
            heightPer=80
        }
        return DisplaySize( getDisplayPixelWidth(context,isInMultiMode) * widthPer / 100,getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiMode) * heightPer / 100)
    }
    @JvmStatic
    fun isChromebook(context: Context): Boolean {
        return context.packageManager.hasSystemFeature("org.chromium.arc.device_management")
    }

    @JvmStatic
    fun isChromeOS(context: Context): Boolean {
        return context.packageManager != null && context.packageManager.hasSystemFeature("org.chromium.arc.device_management")
    }

    @JvmStatic
    fun isDesktopMode(context: Context) : Boolean{
        try {
            val config = context.resources.configuration
            val cls = config.javaClass
            val casf = cls.getField("SEM_DESKTOP_MODE_ENABLED")
            val SEM_DESKTOP_MODE_ENABLED = casf.getInt(cls)

            val cf = cls.getField("semDesktopModeEnabled")
            val semDesktopModeEnabled = cf.getInt(config)

            return semDesktopModeEnabled == SEM_DESKTOP_MODE_ENABLED
        } catch (t: Throwable) {
            return false
        }
    }

    @JvmStatic
    fun getDisplayPixelWidth(context: Context, isInMultiWindowMode: Boolean): Int{
        var width : Int
        if (isInMultiWindowMode){
            if (isLandscapeOnly(context))
                width = getActivityDisplayPixelSize(context).x
            else
                width = getDisplayPixelSize(context).x
        }else{
            if (isTablet(context))
                width = getDisplayPixelSize(context).x
            else
                width = getDisplayPixelSize(context).x
        }

        val widthMargin = if (isMultiPane(context)) {
            dpToPx(context, 66)
        } else {
            0
        }
        return (width - widthMargin)
    }

    @JvmStatic
    fun getDisplayPixelHeight(context: Context, isInMultiWindowMode: Boolean): Int{
        var height : Int
        if (isInMultiWindowMode){
            if(isTablet(context))
                height = getDisplayPixelSize(context).y
            else if (isLandscapeOnly(context)) {
                val widthMargin = if (isMultiPane(context)) {
                    dpToPx(context, 66)
                } else {
                    0
                }
                height = getDisplayPixelSize(context).x - widthMargin
            }else
                height = getDisplayPixelSize(context).y
        }else{
            if (isTablet(context))
                height = getDisplayPixelSize(context).y
            else
                height = getDisplayPixelSize(context).y
        }
        return height
    }

    /**
     * Compares the note count with how many list rows fit; landscape tablets measure the display
     * width, all others the height. For example, 2000 px over 200 px rows fits 10, so 11 notes
     * returns true, and a zero row height throws ArithmeticException.
     */
    fun isEligibleToAddFooterViewForList(context: Context, notesCount: Int, isInMultiMode: Boolean): Boolean {
        var itemHeight = getNoteCardListHeight(context)
        var totalAvailableHeight = if(isTablet(context) && isLandscapeTablet(context)) getDisplayWidth(context, isInMultiMode) else getDisplayHeight(context)
        val estimateRowsToFill = (totalAvailableHeight / itemHeight)
        return notesCount > estimateRowsToFill
    }

    @JvmStatic
    fun getDisplayWidth(context: Context, isInMultiWindowMode: Boolean): Int {
        val size = getDisplayPixelSize(context)
        var width: Int
        if (isInMultiWindowMode && DisplayUtils.isLandscapeOnly(context)) {
            width = getActivityDisplayPixelSize(context).x
        } else {
            val widthMargin = if (isMultiPane(context)) {
                dpToPx(context, 66)
            } else {
                0
            }
            width = size.x - widthMargin
        }
        return width
    }

    @JvmStatic
    fun getOnboardingWidth(context: Context, isInMultiWindowMode: Boolean): Int {
        val displayMetrics = context.resources.displayMetrics
        var screenWidth = displayMetrics.widthPixels
        var screenHeight = displayMetrics.heightPixels
        if (isInMultiWindowMode) {
            if (isLandscapeOnly(context)) {
                screenWidth = screenWidth/2
                screenHeight = screenHeight-getNavigationbarHeight(context)
            }
            else {
                screenHeight = screenHeight/2
            }
        }
        val orientation = context.resources.configuration.orientation
        val isTablet = isTablet(context)
        val baseWidth = if (isNavigationBarPresent(context) && isTablet && orientation == Configuration.ORIENTATION_PORTRAIT) {
            Math.min(screenWidth, screenHeight) - getNavigationbarHeight(context)
        } else {
            Math.min(screenWidth, screenHeight)
        }
        val onboardingWidth = context.resources.getInteger(R.integer.onboarding_screen_width)
        return baseWidth * onboardingWidth / 100
    }

    /**
     * Same shape as getOnboardingWidth, but starts from the multi-window-aware display size and
     * applies the dialog width percentage.
     */
    fun getOnboardingDialogWidth(context: Context, isInMultiWindowMode: Boolean): Int {
        val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
        val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
        val orientation = context.resources.configuration.orientation

        val isTablet = isTablet(context)
        val baseWidth = if (isNavigationBarPresent(context) && isTablet && orientation == Configuration.ORIENTATION_PORTRAIT) {
            Math.min(displayPixelWidth, displayPixelHeight) - getNavigationbarHeight(context)
        } else {
            Math.min(displayPixelWidth, displayPixelHeight)
        }
        return context.resources.getInteger(R.integer.dialog_fragment_width_percentage) * baseWidth / 100
    }

    /**
     * Applies the same multi-window adjustments as getOnboardingWidth, then scales the shorter
     * side by onboarding_screen_height, with no navigation bar deduction.
     */
    fun getOnboardingHeight(context: Context, isInMultiWindowMode: Boolean): Int {
        val displayMetrics = context.resources.displayMetrics
        var screenWidth = displayMetrics.widthPixels
        var screenHeight = displayMetrics.heightPixels
        if (isInMultiWindowMode) {
            if (isLandscapeOnly(context)) {
                screenWidth = screenWidth/2
                screenHeight = screenHeight-getNavigationbarHeight(context)
            }
            else {
                screenHeight = screenHeight/2
            }
        }
        val baseHeight = Math.min(screenWidth, screenHeight)
        val onboardingHeight = context.resources.getInteger(R.integer.onboarding_screen_height)
        return baseHeight * onboardingHeight / 100
    }

    @JvmStatic
    fun getFontPath(font: String?, context: Context): String {
        context.resources.getString(R.string.font_notebook_default)
        return if (font == "Roboto") {
            context.resources.getString(R.string.font_roboto)
        } else font + ".ttf"
    }

    @JvmStatic
    fun getThumbNailSize(context: Context): String {
        val size = context.resources.getDimension(R.dimen.note_card_size).toInt()
        return if (size <= 64) {
            "xs"
        } else if (size <= 128) {
            "s"
        } else if (size <= 256) {
            "m"
        } else if (size <= 512) {
            "l"
        } else "xl"
    }

    /**
     * Classifies the window height in dp, whatever the local name says: below 480 is compact,
     * below 900 is medium, anything higher is expanded. 2400 px at density 3 is 800 dp, which is
     * medium.
     */
    fun getHeightWindowSize(activity: Activity): WindowSizeClass {
        val metrics = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(activity)
        val widthDp = metrics.bounds.height() / activity.resources.displayMetrics.density
        return when {
            widthDp < 480f -> WindowSizeClass.COMPACT
            widthDp < 900f -> WindowSizeClass.MEDIUM
            else -> WindowSizeClass.EXPANDED
        }
    }

    /**
     * Classifies the window width in dp, with boundaries at 600 and 840: 1080 px at density 2.625
     * is about 411 dp, which is compact.
     */
    fun getWidthWindowSize(activity: Activity): WindowSizeClass {
        val metrics = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(activity)
        val widthDp = metrics.bounds.width() / activity.resources.displayMetrics.density
        return when {
            widthDp < 600f -> WindowSizeClass.COMPACT
            widthDp < 840f -> WindowSizeClass.MEDIUM
            else -> WindowSizeClass.EXPANDED
        }
    }

    @JvmStatic
    fun getNoteCardWidthHeightWithoutMargin(c: Context?, isInMultiMode: Boolean): Int {
        val context = c ?: NoteBookBaseApplication.getContext()
        return if (DisplayUtils.isChromebook(context)) {
            (getDisplayPixelWidth(context, isInMultiMode) - getNoteCardMargin(context, isInMultiMode)) / getColumnCountForNote(context, isInMultiMode)
        } else {
            (getDisplayPixelWidth(context, isInMultiMode) - getNoteCardMargin(context, isInMultiMode)) / getColumnCount(context, isInMultiMode)
        }
    }

    @JvmStatic
    fun getmNoteBookHeight(marginPerc: Int, context: Context, isInMultiWindowMode: Boolean): Int {
        return (getNoteBookWidth(marginPerc, context, isInMultiWindowMode = isInMultiWindowMode) * 2.7f).toInt() / 2
    }

    @JvmStatic
    fun getGridItemHeightWithoutMargin(context: Context, isInMultiWindowMode: Boolean): Int {
        return (getGridItemWidthWithoutMargin(context, isInMultiWindowMode) * 2.4f).toInt() / 2
    }


    @JvmStatic
    fun getMarginForOnboarding(gridWidth: Int, context: Context, isInMultiMode: Boolean): Int {
        val verticalMarginPercentage = context.resources.getInteger(R.integer.note_card_vertical_margin_perc)
        return getNoteCardWidthForOnboarding(verticalMarginPercentage, gridWidth, context, isInMultiMode) * verticalMarginPercentage / 100
    }

    @JvmStatic
    fun getNoteCardWidthForOnboarding(marginPerc: Int, gridWidth: Int, context: Context, isInMultiMode: Boolean): Int {
        if (isTablet(context))
            return (gridWidth - getSingleColumnOnboardingWidth(gridWidth, context)) / mDefaultPoraitColumnForPhone
        else
            return (getOnboardingWidth(context, isInMultiMode) - getNoteCardMargin(context, isInMultiMode) * mDefaultPoraitColumnForPhone) / mDefaultPoraitColumnForPhone
    }

    /**
     * Evaluated left to right in integers: a 1000 px grid at 5% gives 1000 / 2 = 500, then 500 × 5
     * / 100 = 25.
     */
    private fun getSingleColumnOnboardingWidth(gridWidth: Int, context: Context): Int {
        val verticalMarginPercentage = context.resources.getInteger(R.integer.note_card_vertical_margin_perc)
        return gridWidth / mDefaultPoraitColumnForPhone * verticalMarginPercentage / 100
    }

    private fun getSingleColumnWidthOnboarding(context: Context, isInMultimode: Boolean): Int {
        return getOnboardingWidth(context, isInMultimode) / mDefaultPoraitColumnForPhone
    }

    @JvmStatic
    fun getNoteCardWidthHeightWithoutMarginForTab(gridWidth: Int): Int {
        return gridWidth / mDefaultPoraitColumnForTablet
    }

    /**
     * Starts at a third of the display height, or a third of the width in landscape. Tablets
     * without a navigation bar then subtract the editor toolbar height, phones add it, and tablets
     * with a bar keep the third.
     */
    fun getColorViewHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        var colorviewHeight = displayMetrics.heightPixels / 3
        val _orientaton = context.resources.configuration.orientation
        when (_orientaton) {
            Configuration.ORIENTATION_LANDSCAPE -> colorviewHeight = displayMetrics.widthPixels / 3
            Configuration.ORIENTATION_PORTRAIT -> colorviewHeight = displayMetrics.heightPixels / 3
        }
        if (isTablet(context)) {
            if (!isNavigationBarPresent(context)) colorviewHeight -= context.resources.getDimension(R.dimen.note_editor_tool_bar_height).toInt()
        } else {
            colorviewHeight += context.resources.getDimension(R.dimen.note_editor_tool_bar_height).toInt()
        }
        return colorviewHeight
    }

    /**
     * Width per item across noOfGridItems, capped by a three-row budget taken from the parent's
     * height minus the margin dimen; the smaller value is returned.
     */
    private fun getGridItemWidth(context: Context, parent: View, noOfGridItems: Int): Int {
        val widthBased = parent.width / noOfGridItems
        val heightBased = (parent.height - context.resources.getDimension(R.dimen.colorpicker_size_margin_tab).toInt()) / 3
        return if (heightBased < widthBased) heightBased else widthBased
    }

    /**
     * Same rule as the View overload, with the colour view height in place of the parent's height.
     */
    private fun getGridItemWidth(context: Context, viewWidth: Int, noOfGridItems: Int): Int {
        val widthBased = viewWidth / noOfGridItems
        val heightBased = (getColorViewHeight(context) - context.resources.getDimension(R.dimen.colorpicker_size_margin_tab).toInt()) / 3
        return if (heightBased < widthBased) heightBased else widthBased
    }

    /**
     * Width divided by the item count; the height is not taken into account.
     */
    private fun getGridItemWidth(context: Context, viewWidth: Int, viewHeight: Int, noOfGridItems: Int): Int {
        return viewWidth / noOfGridItems
    }

    fun getColorViewSingleGridWidth(context: Context, view: View): Int {
        return getGridItemWidth(context, view, 8)
    }

    @JvmStatic
    fun getColorViewSingleGridWidth(context: Context, isDialog: Boolean, parent: ViewGroup, isMultiMode: Boolean): Int {
        val screenWidth = getDisplayPixelWidth(context, isMultiMode)
        return if (isTablet(context) || isLandscape(context)) {
            if (isDialog) {
                getGridItemWidth(context, parent.measuredWidth, parent.height, 8)
            } else {
                getGridItemWidth(context, parent.measuredWidth, parent.height, 8)
            }
        } else {
            if (isDialog) {
                screenWidth / 7
            } else {
                getGridItemWidth(context, screenWidth, 7)
            }
        }
    }

    @JvmStatic
    fun pixelsToSp(context: Context, px: Float): Float {
        return px / context.resources.displayMetrics.scaledDensity
    }

    @JvmStatic
    fun getGridNoteCardWidthAndHeightForLandscape(context: Context, isInMultiWindowMode: Boolean): Int {
        val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
        val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
        if (isChromebook(context) || isDesktopMode(context)) {
            return context.resources.getDimension(R.dimen.note_card_size_chromebook).toInt()
        }else {
            if (isTablet(context))
                return (if (isLandscape(context)) displayPixelWidth / Math.round(displayPixelWidth.toFloat() / (displayPixelHeight / mDefaultPoraitColumnForTablet)) else displayPixelHeight / Math.round(displayPixelHeight.toFloat() / (displayPixelWidth / mDefaultPoraitColumnForTablet)))
            else
                return (if (isLandscape(context)) displayPixelWidth / Math.round(displayPixelWidth.toFloat() / (displayPixelHeight / mDefaultPoraitColumnForPhone)) else displayPixelHeight / Math.round(displayPixelHeight.toFloat() / (displayPixelWidth / mDefaultPoraitColumnForPhone)))
        }
    }

    @JvmStatic
    fun getNoteCardMargin(context: Context, isInMultiMode: Boolean): Int {
        return getVerticalSpacing(context.resources.getInteger(R.integer.note_card_vertical_margin_perc), context, isInMultiMode)
    }

    /**
     * A percentage of the grid card size: the landscape formula on landscape tablets, the portrait
     * formula everywhere else.
     */
    fun getNoteCardMargin(marginPer: Int, context: Context, isInMultiWindowMode: Boolean): Int {
        return if (isTablet(context) && isLandscape(context))
            getGridNoteCardWidthAndHeightForLandscape(context, isInMultiWindowMode) * marginPer / 100
        else
            getGridNoteCardWidthAndHeightForPortrait(context, isInMultiWindowMode) * marginPer / 100
    }

    /**
     * A mutable companion property, so one value is shared by every caller in the process.
     */
    var isDragFromOurApp: Boolean = false

    @JvmStatic
    fun getNoteCardListWidth(context: Context, isInMultiWindowMode: Boolean): Int {
        var widthDiff = 0
        widthDiff = if(isLandscapeOnly(context)) {
            (getDisplayWidth(context, isInMultiWindowMode) / 100 * 80) - context.resources.getDimension(R.dimen.note_list_item_padding).toInt() * 2
        } else {
            getDisplayWidth(context, isInMultiWindowMode) - context.resources.getDimension(R.dimen.note_list_item_padding).toInt() * 2
        }
        return widthDiff
    }
    /**
     * Tablets start from the onboarding width, phones from the display width, and padding is
     * removed from both sides.
     */
    fun getNoteCardListWidthForOnboarding(context: Context, isInMultiWindowMode: Boolean): Int {
        var widthDiff = 0
        widthDiff = if(isTablet(context)) {
            getOnboardingWidth(context, isInMultiWindowMode) - context.resources.getDimension(R.dimen.note_list_item_padding).toInt() * 2
        } else {
            getDisplayWidth(context, isInMultiWindowMode) - context.resources.getDimension(R.dimen.note_list_item_padding).toInt() * 2
        }
        return widthDiff
    }
    @JvmStatic
    fun getNoteCardListHeight(context: Context): Int {
        return context.resources.getDimension(R.dimen.note_list_item_height).toInt()
    }

    @JvmStatic
    fun getQuotesString(context: Context): List<String> {
        val quotes =context.resources.getStringArray(R.array.quotes_description)
        val authors =context.resources.getStringArray(R.array.quotes_author)

        val rndQuote = SecureRandom().nextInt(quotes.size) // random quote
        val descAndAuthor = ArrayList<String>()
        descAndAuthor.add(quotes[rndQuote])
        descAndAuthor.add(authors[rndQuote])
        return descAndAuthor
    }

    @JvmStatic
    fun getCurrentScreenSize(context: Context): Float {
        if (isLandscapeOnly(context)) {
            var multi_pane_margin = 0
            if (isMultiPane(context)) {
                multi_pane_margin = dpToPx(context, 66)
            }
            val splitSize = getDisplayPixelSize(context)
            val fullScreenSize = getActivityDisplayPixelSize(context)
            // Both sizes are converted to Float before dividing, so the result is the real
            // fraction; for example, 1000 / 2000 gives 0.5. Both sizes come from the
            // default display's getSize.
            return (((splitSize.x-multi_pane_margin)).toFloat() / (fullScreenSize.x-multi_pane_margin))
        } else {
            val splitSize = getDisplayPixelSize(context)
            val fullScreenSize = getActivityDisplayPixelSize(context)
            // This also uses float division, so ratios below 1 keep their fraction.
            return (((splitSize.y)).toFloat() / (fullScreenSize.y))
        }
    }

    @JvmField
    var mDefaultPoraitColumnForTablet = 3

    var mDefaultPoraitColumnForPhone = 2

    var mDefaultPoraitColumnForTabletCover = 3

    var mDefaultPoraitColumnForPhoneCover = 2

    var mDefaultPoraitColumnForTabletGallery = 5

    var mDefaultPoraitColumnForPhoneGallery = 4

    var mDefaultPortraitColumnForPhoneImageCard = 3

    /**
     * Noteboard column count for foldables; the tablet noteboard value below is reduced by one in
     * portrait.
     */
    var mDefaultPoraitNoteboardColumnForFold = 2

    var mDefaultPoraitNoteboardColumnForTablet = 3

    @JvmStatic
    fun getDensityName(context: Context): String {
        val density: Double = context.resources.displayMetrics.density.toDouble()
        return if (density >= 4.0) {
            "xxxhdpi"
        } else if (density >= 3.0) {
            "xxhdpi"
        } else if (density >= 2.0) {
            "xhdpi"
        } else if (density >= 1.5) {
            "hdpi"
        } else if (density >= 1.0) {
            "mdpi"
        } else {
            "ldpi"
        }
    }

    @JvmStatic
    fun getNoteBookWidth(marginPerc: Int, context: Context, isInMultiWindowMode: Boolean): Int {
        return (getDisplayPixelWidth(context, isInMultiWindowMode) - getMargin(marginPerc, context, isInMultiWindowMode) * getColumnCount(context, isInMultiWindowMode)) / getColumnCount(context, isInMultiWindowMode)
    }

    private fun getNoteBookWidthForTrash(marginPerc: Int, context: Context, isInMultiWindowMode: Boolean): Int {
        // Margin is taken from a single tablet column of the current orientation's base size
        val margin = (if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) getDisplayPixelHeight(context, isInMultiWindowMode) else getDisplayPixelWidth(context, isInMultiWindowMode)) / mDefaultPoraitColumnForTablet * marginPerc / 100
        // The dialog width, less one margin per tablet column, split into that many columns.
        return (getDialogWidth(context, isInMultiWindowMode) - margin * mDefaultPoraitColumnForTablet) / mDefaultPoraitColumnForTablet
    }

    /**
     * Same as getNoteBookWidth, except that the dialog width is split while the margin still comes
     * from a full display column.
     */
    fun getNoteBookWidthFordialog(marginPerc: Int, context: Context, isInMultiWindowMode: Boolean): Int {
        return (getDialogWidth(context,isInMultiWindowMode) - getMargin(marginPerc,context,isInMultiWindowMode) * getColumnCount(context,isInMultiWindowMode)) / getColumnCount(context,isInMultiWindowMode)
    }

    /**
     * Tablet dialogs split the dialog width, less the colour picker margin dimen, into 8. Other
     * tablet screens use 8 items capped by the colour view height, measured over the fragment
     * width in landscape. Phones use 7.
     */
    fun getColorViewSingleGridWidth(context: Context, isDialog: Boolean, isMultiMode: Boolean): Int {
        val screenWidth = getDisplayPixelWidth(context, isMultiMode)
        return if (isTablet(context)) {
            if (isDialog) {
                val hmargin = context.resources.getDimension(R.dimen.colorpicker_size_margin).toInt()
                (getDialogWidth(context, isMultiMode) - hmargin) / 8
            } else {
                if (isLandscape(context)) getGridItemWidth(context, getFragmentWidth(context, isMultiMode), 8) else getGridItemWidth(context, screenWidth, 8)
            }
        } else {
            if (isDialog) {
                screenWidth / 7
            } else {
                getGridItemWidth(context, screenWidth, 7)
            }
        }
    }

    @JvmStatic
    fun getAudioWaveBitmapHeight(context: Context, isAudioNote: Boolean, isInMultiWindowMode: Boolean): Int {
        var height = context.resources.getDimension(R.dimen.editor_audio_attachment_snapshot_height).toInt()
        if (isAudioNote) {
            height = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode) * context.resources.getInteger(R.integer.audiowave_height_percentage) / 100
        }
        return height
    }

    @JvmStatic
    fun getGridItemWidthWithoutMargin(context: Context, isInMultiWindowMode: Boolean): Int {
        return getDisplayPixelWidth(context, isInMultiWindowMode) / getColumnCount(context, isInMultiWindowMode)
    }

    @JvmStatic
    fun getNoteCardWidthHeightWithoutMarginForGallery(context: Context, isInMultiWindowMode: Boolean): Int {
        return getDisplayPixelWidth(context, isInMultiWindowMode) / getColumnCountForGallery(context, isInMultiWindowMode)
    }

    @JvmStatic
    fun getNoteCardWidthHeightWithMargin(context: Context, isInMultiMode: Boolean): Int {
        return getNoteCardWidthHeightWithoutMargin(context, isInMultiMode) - getNoteCardMargin(context, isInMultiMode)
    }

    @JvmStatic
    fun getColumnCount(context: Context, isInMultiWindowMode: Boolean): Int {
        val column : Int
        if (isInMultiWindowMode && isTablet(context) && !isChromeOS(context) && !isDesktopMode(context)) {
            column = mDefaultPoraitColumnForTablet
        } else if (isChromebook(context) || isDesktopMode(context)) {
            val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
            getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
            column = Math.round((displayPixelWidth / context.resources.getDimension(R.dimen.note_book_width_chromebook)))
        } else {
            if (isTablet(context)) {
                val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
                val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
                if (isLandscape(context)) {
                    column = Math.round(displayPixelWidth.toFloat() / (displayPixelHeight / mDefaultPoraitColumnForTablet))
                } else {
                    column = mDefaultPoraitColumnForTablet
                }
            } else {
                val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
                val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
                if (isLandscapeOnly(context)) {
                    column = Math.round(displayPixelWidth.toFloat() / (displayPixelHeight / mDefaultPoraitColumnForPhone))
                } else {
                    column = mDefaultPoraitColumnForPhone
                }
            }
        }
        return if(column <= 0) 4 else column
    }

    /**
     * Tablets get the tablet cover default and phones the phone cover default, with no
     * orientation-based count.
     */
    fun getColumnCountForCover(context: Context, isInMultiWindowMode: Boolean): Int {
        val column : Int
        if (isInMultiWindowMode && isTablet(context) && !isChromeOS(context) && !isDesktopMode(context)){
            return mDefaultPoraitColumnForTabletCover
        } else if (isTablet(context)){
            getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
            getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
            column = mDefaultPoraitColumnForTabletCover
        }else {
            column = mDefaultPoraitColumnForPhoneCover
        }
        return if(column <= 0) 4 else column
    }

    @JvmStatic
    fun getColumnCountForGallery(context: Context, isInMultiWindowMode: Boolean): Int {
        val column : Int
        if (isInMultiWindowMode && isTablet(context)){
            return mDefaultPoraitColumnForTabletGallery
        } else if (isTablet(context)){
            val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
            val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
            if (isLandscape(context)) {
                column = Math.round(displayPixelWidth.toFloat() / (displayPixelHeight / mDefaultPoraitColumnForTabletGallery))
            }else {
                column = mDefaultPoraitColumnForTabletGallery
            }
        }else {
            column = mDefaultPoraitColumnForPhoneGallery
        }
        return if(column <= 0) 4 else column
    }

    @JvmStatic
    fun getColumnCountForNote(context: Context, isInMultiWindowMode: Boolean): Int {
        val column : Int
        if (isInMultiWindowMode && isTablet(context) && !isChromeOS(context) && !isDesktopMode(context)){
            return mDefaultPoraitColumnForTablet
        } else if (isChromebook(context) || isDesktopMode(context)) {
            val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
            getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
            // As in getColumnCount, a narrow window that rounds to 0 falls back to 4, since
            // getNoteCardWidthHeightWithoutMargin divides by this value.
            val noteColumn = Math.round((displayPixelWidth / context.resources.getDimension(R.dimen.note_card_size_chromebook)))
            return if(noteColumn <= 0) 4 else noteColumn
        } else {
            if (isTablet(context)) {
                val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
                val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
                if (isLandscape(context)) {
                    column = Math.round(displayPixelWidth.toFloat() / (displayPixelHeight / mDefaultPoraitColumnForTablet))
                }else {
                    column = mDefaultPoraitColumnForTablet
                }
            }else {
                val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
                val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
                if (isLandscape(context)) {
                    column = Math.round(displayPixelWidth.toFloat() / (displayPixelHeight / mDefaultPoraitColumnForPhone))
                }else {
                    column = mDefaultPoraitColumnForPhone
                }
            }
        }
        return column
    }

    @JvmStatic
    fun getColumnCountForImageCard(context: Context, isInMultiWindowMode: Boolean): Int {
        if (isInMultiWindowMode && isTablet(context))
            return mDefaultPoraitColumnForTabletGallery
        var column: Int
        if (isTablet(context)) {
            getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
            val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
            if (isLandscape(context)) {
                val widthMargin = if (isMultiPane(context)) {
                    dpToPx(context, 66)
                } else {
                    0
                }
                column = Math.round(
                    (getActivityDisplayPixelSize(context).x - widthMargin).toFloat() / (displayPixelHeight / mDefaultPoraitColumnForTabletGallery)
                )
            } else
                column = mDefaultPoraitColumnForTabletGallery
        } else
            column = mDefaultPortraitColumnForPhoneImageCard
        return if (column <= 0) 4 else column
    }

    @JvmStatic
    fun getColumnCountForNoteboards(context: Context, isInMultiWindowMode: Boolean): Int {
        var column : Int
        if (isInMultiWindowMode && isTablet(context) && !isChromeOS(context) && !isDesktopMode(context)){
            column = mDefaultPoraitColumnForTablet
        } else if (isChromebook(context) || isDesktopMode(context)) {
            val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
            getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
            column = Math.round((displayPixelWidth / context.resources.getDimension(R.dimen.noteboard_width_large)))
        } else {
            if (isFoldables(context)) {
                val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
                val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
                if (isLandscape(context)) {
                    column = Math.round(
                        displayPixelWidth.toFloat() / (displayPixelHeight / mDefaultPoraitNoteboardColumnForFold)
                    )
                } else {
                    column = mDefaultPoraitNoteboardColumnForFold

                }
            } else if (isTablet(context)){
                val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
                if (isLandscape(context)) {
                    column = Math.round(
                        displayPixelWidth.toFloat() / (displayPixelWidth / mDefaultPoraitNoteboardColumnForTablet)
                    )
                } else {
                    column = mDefaultPoraitNoteboardColumnForTablet - 1

                }
            } else {
                val displayPixelWidth = getDisplayPixelWidth(context, isInMultiWindowMode = isInMultiWindowMode)
                val displayPixelHeight = getDisplayPixelHeight(context, isInMultiWindowMode = isInMultiWindowMode)
                if (isLandscapeOnly(context)) {
                    column = Math.round(
                        displayPixelWidth.toFloat() / (displayPixelHeight / mDefaultPoraitColumnForPhone)
                    )
                } else {
                    column = mDefaultPoraitColumnForPhone
                }
            }
        }
        return if(column <= 0) 4 else column
    }

    @JvmStatic
    fun getDisplayDurationForAudio(audioPath: String?): String {
        val duration = getDurationOfAudio(audioPath)
        var minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
        var seconds = (duration.toFloat()/1000).roundToInt() - TimeUnit.MINUTES.toSeconds(minutes)
        if (seconds == 60L) {
            minutes += 1
            seconds = 0
        }
        return if (minutes == 0L && seconds == 0L) {
            ""
        } else {
            String.format(Locale.ENGLISH, "%02d : %02d", minutes, seconds)
        }
    }

    @JvmStatic
    fun getDisplayDurationForAudioWithHours(audioPath: String?): String {
        val duration = getDurationOfAudio(audioPath)
        var hours = TimeUnit.MILLISECONDS.toHours(duration)
        var minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
        // Seconds are the rounded total less the whole minutes, so rounding up across a minute
        // gives 60 and the carry below advances the minutes: 59600 ms gives 1 minute and 0
        // seconds.
        var seconds = (duration.toFloat() / 1000).roundToInt() - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)).toInt()
        if (seconds == 60) {
            minutes += 1
            seconds = 0
            if (minutes == 60L) {
                hours += 1
                minutes = 0
            }
        }

        return if (hours == 0L && minutes == 0L && seconds == 0) {
            ""
        } else {
            if (hours > 0)
                String.format(Locale.ENGLISH, "%02d : %02d : %02d", hours, minutes, seconds)
            else
                String.format(Locale.ENGLISH, "%02d : %02d", minutes, seconds)
        }
    }

    @JvmStatic
    fun getDurationOfAudio(path: String?): Long {
        var duration = 0L
        // The retriever is created before the path checks and released in the finally block, so
        // it is released even when the path is skipped or setDataSource or parsing throws; the
        // exception is only logged.
        val retriever = MediaMetadataRetriever()
        try {
            if (!TextUtils.isEmpty(path) && File(path).exists() && File(path).length() > 0) {
                retriever.setDataSource(path)
                val durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                if (!TextUtils.isEmpty(durationString)) {
                    duration = durationString!!.toLong()
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        } finally {
            retriever.release()
        }
        return duration
    }

    }

}
