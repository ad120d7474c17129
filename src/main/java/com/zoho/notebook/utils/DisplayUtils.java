/*
 * Static helpers that turn the current display configuration into pixel sizes for the note grid,
 * note list, dialogs, onboarding screens, color picker and audio waveform images, plus a few
 * lookups for a font path, a random quote and an audio file's duration. Most sizes start from
 * getDisplayPixelWidth and getDisplayPixelHeight, which read the default display through the
 * application context. They then divide by a column count from getColumnCount or scale by a
 * percentage held in an integer resource. The tablet and landscape checks isTablet(Context),
 * isLandscape and isLandscapeOnly replace their argument with the application context, so only the
 * multi-window test depends on the Context passed in. That test needs the Context to be a
 * BaseActivity. The four public column fields are shared, writable defaults that every grid
 * calculation reads.
 */
package com.zoho.notebook.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.fragments.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holder of static helpers only; the private constructor below prevents instances.
 */
public class DisplayUtils {
    /**
     * These four defaults are public and not final, so a change made anywhere alters every column
     * count, margin and card size computed afterwards. The first two serve the note grid and the
     * last two serve the gallery.
     */
    public static int mDefaultPoraitColumnForTablet = 3;
    public static int mDefaultPoraitColumnForPhone = 2;
    public static int mDefaultPoraitColumnForTabletGallery = 5;
    public static int mDefaultPoraitColumnForPhoneGallery = 4;

    /**
     * Throwing here means even a reflective call to the constructor fails, not just ordinary `new`
     * calls.
     */
    private DisplayUtils() {
        // This utility class is not publicly instantiable
        throw new AssertionError();
    }

    /**
     * Maps a font family name to a font path held in a string resource. Matching is exact and
     * case-sensitive, and spacing matters: "PT Serif" and "PT Sans" contain a space, while
     * "NotoSerif" does not. A null name throws NullPointerException, because switching on a null
     * String does.
     */
    public static String getFontPath(final String fontFamily){
        String fontPath;
        Context context = NoteBookApplication.getContext();
        // The default path is assigned before the switch, so any name not listed, for example
        // "Arial", returns the default font path.
        fontPath = context.getResources().getString(R.string.font_notebook_default);
        switch (fontFamily) {
            case "ProximaNova":
                fontPath = context.getResources().getString(R.string.font_notebook_default);
                break;
            case "SanFrancisco":
                fontPath =context.getResources().getString(R.string.font_san_francisco);
                break;
            case "Roboto":
                fontPath =context.getResources().getString(R.string.font_roboto);
                break;
            case "NotoSans":
                fontPath =context.getResources().getString(R.string.font_noto);
                break;
            case "Alegreya":
                fontPath =context.getResources().getString(R.string.font_alegreya);
                break;
            case "Lato":
                fontPath =context.getResources().getString(R.string.font_lato);
                break;
            case "PT Serif":
                fontPath =context.getResources().getString(R.string.font_pt_serif);
                break;
            case "OpenSans":
                fontPath =context.getResources().getString(R.string.font_open_sans);
                break;
            case "LibreBaskerville":
                fontPath =context.getResources().getString(R.string.font_libre_baskerville);
                break;
            case "Montserrat":
                fontPath =context.getResources().getString(R.string.font_montserrat);
                break;
            case "NotoSerif":
                fontPath =context.getResources().getString(R.string.font_noto_serif);
                break;
            case "PT Sans":
                fontPath =context.getResources().getString(R.string.font_pt_sans);
                break;
            case "Quattrocento":
                fontPath =context.getResources().getString(R.string.font_quattrocento);
                break;
            case "Ruda":
                fontPath=context.getResources().getString(R.string.font_ruda);
                break;
            case "Ubuntu":
                fontPath =context.getResources().getString(R.string.font_ubuntu);
                break;
        }
        return fontPath;
    }

    /**
     * device is a tablet in landscape
     * @param context
     * @return true if tablet in landscape otherwise return false
     */
    public static boolean isLandscape(Context context) {
        // The argument is overwritten with the application context, so the Context passed in has
        // no effect. The result is true only when the screen size class is large or above and the
        // orientation is landscape, so a phone held in landscape returns false.
        context = NoteBookApplication.getContext();
        boolean isLandscape = false;

        if(isTablet(context)) {
            if (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isLandscape = true;
            }
        }
        return isLandscape;
    }

    /**
     * device is landscape
     * @param context
     * @return true if landscape otherwise return false
     */
    public static boolean isLandscapeOnly(Context context) {
        // Checks orientation only, with no screen size test, so phones in landscape return true
        // here but false from isLandscape. The argument is replaced just as in isLandscape.
        context = NoteBookApplication.getContext();
        boolean isLandscape = false;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }
        return isLandscape;
    }

    /**
     * isLandscape already returns false on non-tablets, so this gives the same result as
     * isLandscape alone.
     */
    public static boolean isLandscapeTablet(Context context){
        return isLandscape(context) && isTablet(context);
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale as well as screen density.
     * For example, 42 px at a scaledDensity of 3.0 gives 14 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px/scaledDensity;
    }

    public static Point getDisplayPixelSize(Context context) {
        // Uses the application context's WindowManager rather than the argument, so the result is
        // the default display's size from Display.getSize and not the size of a particular
        // activity window.
        Display display = ((WindowManager) NoteBookApplication.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static Point getActivityDisplayPixelSize(Context context) {
        // Queries the WindowManager of the given Context instead of the application's. The
        // multi-window landscape branches use this form when the activity's own view of the
        // display is wanted.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Every path returns the default display's width except a BaseActivity in multi-window mode
     * and landscape, which takes the width from the activity's context. The tablet and phone
     * branches call the same method.
     */
    public static int getDisplayPixelWidth(Context context) {
        int width = 0;
        if(context != null && context instanceof BaseActivity && ((BaseActivity)context).isInMultiWindowModeActive()){
            if (isLandscapeOnly(context)) {
                width = getActivityDisplayPixelSize(context).x;
            } else {
                if(isTablet()) {
                    width = getDisplayPixelSize(context).x;
                } else {
                    width = getDisplayPixelSize(context).x;
                }
            }
        } else {
            if(isTablet()) {
                width = getDisplayPixelSize(context).x;
            } else {
                width = getDisplayPixelSize(context).x;
            }
        }
        return width;
    }

    /**
     * Only a non-tablet BaseActivity in multi-window landscape takes a different value: the
     * display's x component is used as the height. Every other path returns the display's y
     * component.
     */
    public static int getDisplayPixelHeight(Context context) {
        int height = 0;
        if(context != null && context instanceof BaseActivity && ((BaseActivity)context).isInMultiWindowModeActive()){
            if (isLandscapeOnly(context)) {
                if(isTablet()) {
                    height = getDisplayPixelSize(context).y;
                } else {
                    height = getDisplayPixelSize(context).x;
                }
            } else {
                if(isTablet()) {
                    height = getDisplayPixelSize(context).y;
                } else {
                    height = getDisplayPixelSize(context).y;
                }
            }
        } else {
            if(isTablet()) {
                height = getDisplayPixelSize(context).y;
            } else {
                height = getDisplayPixelSize(context).y;
            }
        }
        return height;
    }

    public static int getDisplayDpWidth(Context context){
        Point pixelPoint = getDisplayPixelSize(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds a positive result to the nearest dp. For example,
        // 1440 px at density 3.5 is 411.43, plus 0.5 is 411.93, and the cast gives 411.
        int dp = (int) ((pixelPoint.x / displayMetrics.density) + 0.5);
        return dp;
    }

    public static int getDisplayDpHeight(Context context){
        Point pixelPoint = getDisplayPixelSize(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest dp in the same way as getDisplayDpWidth. For example, 2560 px at
        // density 2.0 gives 1280 dp.
        int dp = (int) ((pixelPoint.y / displayMetrics.density) + 0.5);
        return dp;
    }


    /**
     * Starts from the whole display and switches to the activity's size only for a BaseActivity in
     * multi-window landscape. This is the same outcome as getDisplayPixelWidth, reached by a
     * shorter path.
     */
    public static int getDisplayWidth(Context context){
        Point pt = getDisplayPixelSize(context);
        if((context != null && context instanceof BaseActivity && ((BaseActivity)context).isInMultiWindowModeActive()) && isLandscapeOnly(context)) {
            pt = getActivityDisplayPixelSize(context);
        }
        return pt.x;
    }

    /**
     * Unlike getDisplayWidth, this never checks multi-window state and always reports the default
     * display's height.
     */
    public static int getDisplayHeight(Context context){
        Point pt = getDisplayPixelSize(context);
        return pt.y;
    }

    /**
     * If the activity reports a shorter height than the display, for instance while sharing the
     * screen, that shorter height is used as is. Otherwise half the navigation bar height is taken
     * off. For example, with both heights at 1920 and a 144 px bar, the result is 1920 - 72 =
     * 1848.
     */
    public static int getSketchDisplayHeight(Context context){
        Point pt = getActivityDisplayPixelSize(context);
        int displayHeight = getDisplayHeight(context);
        if(pt.y< displayHeight){
            return pt.y;
        }
        return displayHeight - getNavigationbarHeight(context)/2;
    }

    /**
     * Returns the activity context's display height with none of the navigation bar adjustment
     * made by getSketchDisplayHeight.
     */
    public static int getActualSketchHeight(Context context){
        Point pt = getActivityDisplayPixelSize(context);
        return pt.y;
    }

    public static int pxToPt(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Points are 1/72 inch and dpi is rebuilt as density times 160. The division is integer
        // division and truncates. For example, density 2.0 gives 320 dpi, so 640 px becomes
        // 640*72/320 = 144 pt.
        int dpi = (int) (displayMetrics.density * 160f);
        return (px * 72) / dpi;
    }

    public static int ptToPx(Context context, int pt) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Inverse of pxToPt, multiplying before dividing to keep precision. At 320 dpi, 144 pt
        // gives 144*320/72 = 640 px.
        int dpi = (int) (displayMetrics.density * 160f);
        return (pt * dpi) / 72;
    }

    /**
     * This method converts density independent pixels to device specific pixels.
     *
     * @param context Context to get resources and device specific display metrics
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return A int value to represent px equivalent to dp depending on device
     * density
     */
    public static int dpToPx(Context context, int dp){
        Resources r = context.getResources();
        // applyDimension multiplies dp by the display density, and the int cast then truncates.
        // For example, 10 dp at density 2.625 is 26.25 and returns 26.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    public static int dpToPx(Context context, float dp){
        Resources r = context.getResources();
        // Float overload for fractional dp values. For example, 1.5 dp at density 2.0 returns 3.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * This method converts pixels to equivalent dp units, depending on device density.
     *
     * @param context Context to get resources and device specific display metrics
     * @param px      A value in px (pixels) unit. Which we need to convert into dp
     * @return A int value to represent dp equivalent to px value
     */
    public static int pxToDp(Context context, int px){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest dp as getDisplayDpWidth does. For example, 300 px at density 2.0
        // gives 150.
        int dp = (int) ((px / displayMetrics.density) + 0.5);
        return dp;
    }


    public static boolean isTablet(Context context) {
        // The argument is replaced by the application context. A null application context yields
        // false instead of throwing. Because the comparison is >= SCREENLAYOUT_SIZE_LARGE, both
        // the large and xlarge size classes count as tablets.
        context = NoteBookApplication.getContext();
        if (context==null){
           return false;
        }
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Unlike isTablet, this reads the Context passed in and matches only the xlarge size class,
     * not large.
     */
    public static boolean isXLarge(Context context) {
         return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Resolves the theme's actionBarSize attribute into pixels for the current metrics. If the
     * theme is null or lacks the attribute, it falls back to 48 dp. A null Context returns 0.
     */
    public static int getActionBarHeight(Context context) {
        if(context == null){
            return 0;
        }
        int actionbarHeight = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme() != null && context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        } else {
            actionbarHeight = DisplayUtils.dpToPx(context, 48);
        }
        return actionbarHeight;
    }

    public static boolean hasActionBarOverlay(Window window) {
        return window.hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    }

    /**
     * Infers an on-screen navigation bar when the device has neither a permanent menu key nor a
     * hardware back key. It says nothing about whether the bar is currently shown.
     */
    public static boolean isNavigationBarPresent(Context mContext) {
        boolean hasPermanentMenuKey = ViewConfiguration.get(mContext).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasPermanentMenuKey && !hasBackKey;
    }

    /**
     * A tablet BaseActivity in multi-window mode always gets the portrait tablet count of 3, and a
     * tablet in portrait also gets 3. A tablet in landscape sizes each cell as the display height
     * divided by 3, then fits as many cells as round to the width. For example, at 2560x1600,
     * 1600/3 = 533 and round(2560/533 = 4.80) = 5 columns. Phones always get 2.
     */
    public static int getColumnCount(Context context) {
        int columnCount = mDefaultPoraitColumnForTablet;
        if(context != null && context instanceof BaseActivity && ((BaseActivity)context).isInMultiWindowModeActive() && isTablet()) {
            columnCount = mDefaultPoraitColumnForTablet;
        } else if(isTablet(context)) {
            int displayWidth = getDisplayPixelWidth(context);
            int displayHeight = getDisplayPixelHeight(context);
            if (isLandscape(context)) {
                // In landscape the display height is about the portrait width, so this cell is
                // about as wide as a portrait column and cards keep a similar size after rotation.
                int integerLandscape = displayHeight / mDefaultPoraitColumnForTablet;
                columnCount = Math.round((float) displayWidth / integerLandscape);
            } else {
                columnCount = mDefaultPoraitColumnForTablet;
            }
        } else {
            columnCount = mDefaultPoraitColumnForPhone;
        }
        return columnCount;
    }

    /**
     * Same logic as getColumnCount, using the gallery defaults of 5 and 4. For example, a
     * 2560x1600 landscape tablet gives 1600/5 = 320 and 2560/320 = 8 columns.
     */
    public static int getColumnCountForGallery(Context context) {
        int columnCount = mDefaultPoraitColumnForTabletGallery;
        if(context != null && context instanceof BaseActivity && ((BaseActivity)context).isInMultiWindowModeActive() && isTablet()) {
            columnCount = mDefaultPoraitColumnForTabletGallery;
        } else if(isTablet(context)) {
            int displayWidth = getDisplayPixelWidth(context);
            int displayHeight = getDisplayPixelHeight(context);
            if (isLandscape(context)) {
                int integerLandscape = displayHeight / mDefaultPoraitColumnForTabletGallery;
                columnCount = Math.round((float) displayWidth / integerLandscape);
            } else {
                columnCount = mDefaultPoraitColumnForTabletGallery;
            }
        } else {
            columnCount = mDefaultPoraitColumnForPhoneGallery;
        }
        return columnCount;
    }

    public static int getRowCount(Context context) {

        // Counts how many square cells, each one column wide, fit down the display. For example, a
        // 1080x1920 phone with 2 columns has 540 px cells, and 1920/540 truncates to 3 rows.
        return getDisplayPixelHeight(context) / getSingleColumnWidth(context);
    }
    private static int getSingleColumnWidth(Context context) {

        // Integer division drops the remainder. For example, 1080 px over 2 columns gives 540.
        return getDisplayPixelWidth(context) / getColumnCount(context);
    }

    private static int getSingleColumnWidthOnboarding() {

        // Splits the onboarding width into the phone column count, whatever the device type.
        return getOnboardingWidth(NoteBookApplication.getContext()) / mDefaultPoraitColumnForPhone;
    }

    /**
     * Returns a percentage of one column's width, truncated. For example, a 540 px column at 4
     * percent gives 2160/100 = 21.
     */
    public static int getMargin(int percent, Context context) {

        return (getSingleColumnWidth(context) * percent) / (100);
    }

    /**
     * Uses exactly the same formula as getMargin, so horizontal margin and vertical spacing are
     * equal for the same percent.
     */
    public static int getVerticalSpacing(int percent, Context context) {

        return (getSingleColumnWidth(context) * percent) / (100);
    }

    public static int getVerticalSpacingForOnboarding(int percent) {

        // Same percentage rule, but applied to the onboarding column width instead of the grid
        // column.
        return (getSingleColumnWidthOnboarding() * percent) / (100);
    }

    public static int getGridItemWidthWithoutMargin(Context context) {


        // One column's share of the display width, computed the same way as getSingleColumnWidth
        // but exposed publicly.
        return getDisplayPixelWidth(context)/ getColumnCount(context);
    }

    public static int getGridItemHeightWithoutMargin(Context context) {
        int width = getGridItemWidthWithoutMargin(context);
        // The height is 1.2 times the width. The product is truncated by the cast before the
        // integer halving. For example, 540 gives (int)1296.0 = 1296, then 648.
        return (int) (width* 2.4f) / 2;
    }

    public static int getNoteBookWidth(int percent, Context context) {

        // Reserves one margin per column, then shares the rest equally. For example, 1080 px with
        // 2 columns at 4 percent has a 21 px margin, so the result is (1080 - 42)/2 = 519.
        return (getDisplayPixelWidth(context) - (getMargin(percent, context) * getColumnCount(context))) / getColumnCount(context);
    }

    public static int getNoteCardWidthForOnboarding(int percent, int fragmentWidth, Context context) {

        // On tablets, the fragment width minus one margin taken from half of that width is split
        // in two. On phones, the onboarding width minus two note card margins (from the
        // one-argument getNoteCardMargin) is split in two. The percent argument does not enter
        // either formula.
        int dialogWidth;
        if(DisplayUtils.isTablet()){
            dialogWidth = fragmentWidth - getSingleColumnOnboardingWidth(fragmentWidth);
        } else {
            dialogWidth = (getOnboardingWidth(NoteBookApplication.getContext()) - (getNoteCardMargin(context) * mDefaultPoraitColumnForPhone));
        }
        return dialogWidth / mDefaultPoraitColumnForPhone;
    }

    public static int getNoteBookWidthFordialog(int percent, Context context) {

        // The base width is the dialog width, but the margin and column count still come from the
        // full-display grid.
        int dialogWidth = getDialogWidth(NoteBookApplication.getContext());
        return (dialogWidth - (getMargin(percent, context) * getColumnCount(context))) / getColumnCount(context);
    }

    public static int getmNoteBookHeight(int percent, Context context) {
        int width = getNoteBookWidth(percent, context);
        // The height is 1.35 times the notebook width. For example, a width of 519 gives
        // (int)1401.3 = 1401, then 1401/2 = 700.
        return (int) (width* 2.7f) / 2;
    }

    public static int getNoteCardWidthAndHeight(int percent, Context context) {

        // Cards are square, so the notebook width doubles as both width and height.
        return getNoteBookWidth(percent, context);
    }

    public static int getNoteCardWidthAndHeightForTrash(int percent, Context context) {

        // Tablets size trash cards against the dialog width. Phones use the ordinary grid width.
        if(isTablet()) {
            return getNoteBookWidthForTrash(percent, context);
        }
        return getNoteBookWidth(percent, context);
    }

    /**
     * Always uses 3 columns. In landscape the display height stands in for the width, so the
     * margin matches a portrait column. For example, a 1600 px basis at 4 percent gives
     * (533*4)/100 = 21, and a 1200 px dialog then gives (1200 - 63)/3 = 379.
     */
    private static int getNoteBookWidthForTrash(int percent, Context context) {
        int screenWidth;
        if (NoteBookApplication.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            screenWidth = getDisplayPixelHeight(context);
        } else {
            screenWidth = getDisplayPixelWidth(context);
        }

        int margin = ((screenWidth / mDefaultPoraitColumnForTablet) * percent )/ (100);

        int dialogWidth = getDialogWidth(context);
        return (dialogWidth - (margin * mDefaultPoraitColumnForTablet)) / mDefaultPoraitColumnForTablet;
    }

    /**
     * Returns the width of one portrait column. A landscape tablet uses height/3, so the value
     * matches the portrait width/3. A portrait tablet uses width/3, and a phone uses width/2.
     */
    static int getGridNoteCardWidthAndHeightForPortrait(Context context) {
        int screenWidth = getDisplayPixelWidth(context);
        int screenHeight = getDisplayPixelHeight(context);
        int width;
        if(isTablet(NoteBookApplication.getContext())) {
            if(isLandscape(NoteBookApplication.getContext())) {
                width = screenHeight/mDefaultPoraitColumnForTablet;
            } else {
                width = screenWidth/mDefaultPoraitColumnForTablet;
            }
        } else {
            width = screenWidth/mDefaultPoraitColumnForPhone;
        }
        return width;
    }

    /**
     * Returns the cell width of the landscape layout. A landscape tablet fits
     * round(width/(height/3)) columns across the width. For example, 2560x1600 gives 5 columns of
     * 512 px. A portrait tablet does the same with the axes swapped, giving 512 for 1600x2560.
     * Phones return 0.
     */
    static int getGridNoteCardWidthAndHeightForLandscape(Context context) {
        int screenWidth = getDisplayPixelWidth(context);
        int screenHeight = getDisplayPixelHeight(context);
        int width=0;
        if(isTablet(NoteBookApplication.getContext())) {
            if(isLandscape(NoteBookApplication.getContext())) {
                int integerLandscape = (screenHeight / mDefaultPoraitColumnForTablet);
                int columnCount =  Math.round((float) screenWidth / integerLandscape);
                width = screenWidth/columnCount;
            } else {
                int integerPortrait = (screenWidth / mDefaultPoraitColumnForTablet);
                int columnCount = Math.round((float) screenHeight / integerPortrait);
                width = screenHeight/columnCount;
            }
        }
        return width;
    }

    /**
     * Picks the landscape-derived cell width on a landscape tablet and the portrait-derived width
     * otherwise, then takes the percentage. For example, 512 px at 4 percent gives 20.
     */
    public static int getNoteCardMargin(int percent, Context context) {
        int width;
        if(isTablet() && isLandscape(NoteBookApplication.getContext())) {
            width = getGridNoteCardWidthAndHeightForLandscape(context);
        } else {
            width = getGridNoteCardWidthAndHeightForPortrait(context);
        }
        return  width * percent /(100);
    }

    /**
     * Matches the large or xlarge size class exactly, from the application context. Unlike
     * isTablet(Context) there is no null check, so a null application context makes getResources
     * throw.
     */
    public static boolean isTablet(){
        Context context = NoteBookApplication.getContext();
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * On tablets both branches divide the ViewGroup's measured width into 8 equal cells; the
     * view's height is passed but not used in the calculation. On phones, the other-colors grid
     * takes a plain seventh of the display, while the main palette is also capped by the color
     * panel height.
     */
    public static int getColorViewSingleGridWidth(Context context, boolean isOtherColor, ViewGroup viewGroup){
        int width;
        int screenWidth = getDisplayPixelWidth(context);

        if(isTablet(context)) {
            if (isOtherColor) {
                int defaultCount = 8;
                width = getGridItemWidth(context, viewGroup.getMeasuredWidth(), viewGroup.getHeight(), defaultCount);

            } else {
                width = getGridItemWidth(context, viewGroup.getMeasuredWidth(), viewGroup.getHeight(), 8);
            }
        } else {
            if (isOtherColor) {
                width = (screenWidth / 7);
            } else {
                width = getGridItemWidth(context, screenWidth,7);
            }
        }
        return width;
    }
    /**
     * For the tablet other-colors dialog, the width is the dialog width minus a padding resource,
     * split 8 ways. The tablet main palette splits the fragment width in landscape, or the display
     * width otherwise, into 8 cells, capped by the color panel height. Phones use 7 slots.
     */
    public static int getColorViewSingleGridWidth(Context context, boolean isOtherColor) {
        int width;
        int screenWidth = getDisplayPixelWidth(context);
        if (isTablet(context)) {
            if (isOtherColor) {
                int dialogWidth = getDialogWidth(context);
                int padding = (int) context.getResources().getDimension(R.dimen.colorpicker_size_margin);
                dialogWidth = dialogWidth - padding;
                width = (dialogWidth / 8);
            } else {
                if (isLandscape(context)) {
                    int fragmentWidth = getFragmentWidth(context);
                    width =  getGridItemWidth(context, fragmentWidth, 8);
                } else {
                    width = getGridItemWidth(context, screenWidth, 8);
                }
            }
        } else {
            if (isOtherColor) {
                width = (screenWidth / 7);
            } else {
                width = getGridItemWidth(context, screenWidth,7);
            }
        }
        return width;
    }

    public static int getColorViewSingleGridWidth(Context context, final View v) {
        int defaultCount = 8;
        // Reads the view's current width, which is 0 before layout. A zero width makes the result
        // zero or negative, so this needs a laid-out view.
        return getGridItemWidth(context, v, defaultCount);
    }

    /**
     * Only width and count are used: the result is width/count.
     */
    private static int getGridItemWidth(Context context, int width, int height, int defaultCount) {
        return (width / defaultCount);
    }

    /**
     * Returns the smaller of an even split of the width and a third of the color panel height
     * after its margin, so three rows of cells fit the panel. For example, 1080/7 = 154 against
     * (600 - 60)/3 = 180 returns 154.
     */
    private static int getGridItemWidth(Context context, int width, int defaultCount) {
        int availableWidth = (width /defaultCount);
        int actualWidth =(BaseFragment.getColorViewHeight(context) - (int) context.getResources().getDimension(R.dimen.colorpicker_size_margin_tab))/3;

        return actualWidth>=availableWidth?availableWidth:actualWidth;
    }

    /**
     * Same minimum rule as the previous overload, but the "three rows" limit is taken from the
     * view's own width rather than the panel height.
     */
    private static int getGridItemWidth(Context context,View v, int defaultCount) {
        int availableWidth = (v.getWidth() /defaultCount);
        int actualWidth =(v.getWidth() - (int) context.getResources().getDimension(R.dimen.colorpicker_size_margin_tab))/3;

        return actualWidth>=availableWidth?availableWidth:actualWidth;
    }

    public static int getDialogWidth(Context context) {
        int screenWidth = getDisplayPixelWidth(context);
        int screenHeight = getDisplayPixelHeight(context);
        int mScreenWidth = context.getResources().getInteger(R.integer.dialog_fragment_width_percentage);

        // Takes a percentage of the shorter side, so the dialog width does not change with
        // rotation. For example, 1600x2560 at a hypothetical 80 percent gives 1280.
        return Math.min(screenWidth,screenHeight) * mScreenWidth /(100);
    }

    public static int getOnboardingDialogWidth(Context context) {
        int screenWidth = getDisplayPixelWidth(context);
        int screenHeight = getDisplayPixelHeight(context);
        int mScreenWidth;
        int orientation = context.getResources().getConfiguration().orientation;

        // Only a tablet in portrait with an inferred navigation bar has the bar height taken off
        // the shorter side before the percentage is applied. For example, 1600 - 96 = 1504.
        if(DisplayUtils.isNavigationBarPresent(context) && DisplayUtils.isTablet(context) && orientation == Configuration.ORIENTATION_PORTRAIT) {
            mScreenWidth = Math.min(screenWidth,screenHeight) - getNavigationbarHeight(context);
        } else {
            mScreenWidth = Math.min(screenWidth,screenHeight);
        }
        // The value is multiplied before dividing by 100 so that integer division truncates only
        // once.
        mScreenWidth *=context.getResources().getInteger(R.integer.dialog_fragment_width_percentage);

        return (int) mScreenWidth /(100);
    }

    public static int getOnboardingWidth(Context context){
        // Starts from the application's display metrics. For a BaseActivity in multi-window mode,
        // landscape halves the width and removes the navigation bar from the height, while
        // portrait halves the height. The later getResources call needs a non-null Context, even
        // though the multi-window check allows null.
        DisplayMetrics d = NoteBookApplication.getContext().getResources().getDisplayMetrics();

        int screenWidth = d.widthPixels;
        int screenHeight = d.heightPixels;
        if(context != null && context instanceof BaseActivity && ((BaseActivity)context).isInMultiWindowModeActive()) {
            if (isLandscapeOnly(context)) {
                screenWidth /=2;
                screenHeight -= getNavigationbarHeight(context);
            } else {
                screenHeight /=2;
            }
        }

        int mScreenWidth;
        int orientation = context.getResources().getConfiguration().orientation;

        if(DisplayUtils.isNavigationBarPresent(context) && DisplayUtils.isTablet(context) && orientation == Configuration.ORIENTATION_PORTRAIT) {
            mScreenWidth = Math.min(screenWidth,screenHeight) - getNavigationbarHeight(context);
        } else {
            mScreenWidth = Math.min(screenWidth,screenHeight);
        }
        // The shorter side, after any navigation bar removal, is scaled by the
        // onboarding_screen_width percentage resource, multiplying first so the result truncates
        // once.
        return mScreenWidth * context.getResources().getInteger(R.integer.onboarding_screen_width) /(100);
    }

    /**
     * Looks up the platform's navigation_bar_height dimension by name and returns 0 when it is
     * missing. The value comes from resources, not from whether a bar is actually visible.
     */
    public static int getNavigationbarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if(resourceId > 0){
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getOnboardingHeight(Context context){
        // Applies the same multi-window adjustments as getOnboardingWidth, then scales the shorter
        // side by the onboarding_screen_height percentage resource.
        DisplayMetrics d = NoteBookApplication.getContext().getResources().getDisplayMetrics();

        int screenWidth = d.widthPixels;
        int screenHeight = d.heightPixels;
        if(context != null && context instanceof BaseActivity && ((BaseActivity)context).isInMultiWindowModeActive()) {
            if (isLandscapeOnly(context)) {
                screenWidth /=2;
                screenHeight -= getNavigationbarHeight(context);
            } else {
                screenHeight /=2;
            }
        }
        int mScreenHeight = context.getResources().getInteger(R.integer.onboarding_screen_height);
        return Math.min(screenWidth,screenHeight) * mScreenHeight /(100);
    }

    /**
     * Images not meant for sharing use the text-note thumbnail width. Shared images use the
     * fragment width on a landscape tablet and the display width otherwise.
     */
    public static int getAudioWaveBitmapWidth(Context mContext,boolean isShare ) {
        int width;
        if(!isShare){
            width = getTextNoteAudioThumbWidth(mContext);
        } else if(DisplayUtils.isTablet(mContext) && isLandscape(mContext)){
            width = DisplayUtils.getFragmentWidth(mContext);
        }else {
            width = getDisplayWidth (mContext);
        }
        return width;
    }

    /**
     * Shared waveforms take a resource percentage of the display height. For example, 1920 px at
     * 25 percent gives 480. Non-shared waveforms use the fixed attachment snapshot dimension.
     */
    public static int getAudioWaveBitmapHeight(Context mContext,boolean isShare ) {
        int bitmapHeightForComment =(int) mContext.getResources().getDimension(R.dimen.editor_audio_attachment_snapshot_height);
        int height;
        if(isShare){
            int shareWaveHeightPercentage = mContext.getResources().getInteger(R.integer.audiowave_height_percentage);
            height = (getDisplayPixelHeight(mContext) *shareWaveHeightPercentage) /100;
        }
        else{
            height = bitmapHeightForComment;
        }
        return height;
    }

    /**
     * Only a landscape tablet narrows the width, to the noteview_width_percentage share of the
     * display. All other cases return the full display width.
     */
    public static int getFragmentWidth(Context context){
        int screenWidth = getDisplayPixelWidth(context);
        if(isTablet() && isLandscape(context)){
            int mScreenWidth = context.getResources().getInteger(R.integer.noteview_width_percentage);
            screenWidth = (int) screenWidth * mScreenWidth /(100);
        }
        return screenWidth;
    }

    /**
     * On a landscape tablet the display height, plus a navigation bar dimension when a bar is
     * inferred, replaces the width, so the thumbnail follows the portrait width. The result is 85
     * percent of the chosen width, truncated. For example, 1080 gives 918.
     */
    static int getTextNoteAudioThumbWidth(Context mContext) {
        int width ;
        int displayWidth = getDisplayWidth(mContext);
        if(isTablet(mContext) && isLandscape(mContext)) {
            if(isNavigationBarPresent(mContext)){
                int dimension = (int)mContext.getResources().getDimension(R.dimen.editor_screen_navigation_bar_height);
                displayWidth = getDisplayHeight(mContext) + dimension;
            } else {
                displayWidth = getDisplayHeight(mContext);
            }
        }
        width = (int)(displayWidth * 0.85);
        return width;

    }

    /**
     * Buckets the note_card_size dimension, truncated to whole pixels, into xs (up to 64), s (65
     * to 128), m (129 to 256), l (257 to 512) or xl (above 512). The chain covers every int, so
     * the initial "xl" is always replaced. For example, 200 gives "m".
     */
    public static  String getThumbNailSize(Context context) {
        String thumbnailSize="xl";
        int thumbnailSizeinInt = (int) context.getResources().getDimension(R.dimen.note_card_size);
        if (thumbnailSizeinInt<=64){
            thumbnailSize="xs";
        } else if (thumbnailSizeinInt > 64 && thumbnailSizeinInt <= 128) {
            thumbnailSize="s";
        } else if (thumbnailSizeinInt > 128 && thumbnailSizeinInt <= 256) {
            thumbnailSize="m";
        } else if (thumbnailSizeinInt > 256 && thumbnailSizeinInt <= 512) {
            thumbnailSize="l";
        } else if (thumbnailSizeinInt > 512) {
            thumbnailSize="xl";
        }
        return thumbnailSize;
    }

    public static int getNoteCardListWidth(Context context){
        if(isTablet() && isLandscapeTablet(context)){
            // Divides by 100 before multiplying by 80, so the remainder below 100 is lost. For
            // example, 2560 gives 25*80 = 2000 rather than 2048, before subtracting padding from
            // both sides.
            return ((getDisplayWidth(context))/100)*80 - (int) context.getResources().getDimension(R.dimen.note_list_item_padding)*2  ;
        }
        return getDisplayWidth(context) - (int) context.getResources().getDimension(R.dimen.note_list_item_padding)*2;
    }

    public static int getNoteCardListWidthForOnboarding(Context context){
        if(DisplayUtils.isTablet(context)){
            // Tablets base the list width on the onboarding width. Phones use the full display
            // width. Both subtract padding from each side.
            return getOnboardingWidth(context) - (int) context.getResources().getDimension(R.dimen.note_list_item_padding)*2;

        }
        return getDisplayWidth(context) - (int) context.getResources().getDimension(R.dimen.note_list_item_padding)*2;

    }

    public static int getNoteCardListHeight(Context context){
        return (int) context.getResources().getDimension(R.dimen.note_list_item_height);
    }

    /**
     * The same random index is used for both resource arrays, so descriptions and authors must
     * line up entry by entry for the quote to match its author. The list holds the quote at index
     * 0 and the author at index 1.
     */
    public static List<String> getQuotesString(){
        String[] arrayDescription = NoteBookApplication.getContext().getResources().getStringArray(R.array.quotes_description);
        String[] arrayAuthor = NoteBookApplication.getContext().getResources().getStringArray(R.array.quotes_author);
        int randomNumber=MathUtils.getRandomNumber(arrayDescription.length);
        List<String> stringList = new ArrayList<>();
        stringList.add(arrayDescription[randomNumber]);
        stringList.add(arrayAuthor[randomNumber]);
        return stringList;
    }

    /**
     * The duration comes back in milliseconds and is 0 when the file cannot be read, which gives
     * "00 : 00". Minutes are not capped at 99, so they can print with more than two digits.
     */
    public static String getDisplayDurationForAudio(Context context,String filePath){
        String text = "";
        long duration = getDurationOfAudio(filePath);
        long minutes = TimeUnit.SECONDS.toMinutes(Math.round(duration/1000.0f));
        // Whole minutes and the seconds part both come from the rounded total seconds. For
        // example, 65400 ms gives round(65.4)=65, so minutes 1, 65-60=5 and the text is "01 : 05".
        long seconds = Math.round(duration/1000.0f) - TimeUnit.MINUTES.toSeconds(minutes);
        text = String.format("%02d : %02d", minutes, seconds);
        return text;
    }

    /**
     * Reads metadata only for a non-empty path naming an existing, non-empty file. Any exception
     * is logged and leaves the result at 0. The finally block releases the retriever on every path
     * and logs a failed release instead of throwing it. The value is the duration in milliseconds.
     */
    public static long getDurationOfAudio(String filePath){
        long duration =0;
        MediaMetadataRetriever mp = new MediaMetadataRetriever();
        try {
            if(!TextUtils.isEmpty(filePath) && new File(filePath).exists() && new File(filePath).length()>0) {
                mp.setDataSource(filePath);
                String durationString = mp.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if(!TextUtils.isEmpty(durationString)){
                    duration =  Long.parseLong(durationString);
                }
            }
        }catch (Exception e){
            NoteBookApplication.logException(e);
        }finally {
            try {
                mp.release();
            }catch (Exception e){
                NoteBookApplication.logException(e);
            }
        }

        return duration;
    }

    public static boolean isEligibleToAddFooterViewForList(Context context, int listSize){
        int chunkDurationHeight = getNoteCardListHeight(context);
        // On a landscape tablet the display width is used as the vertical extent. offsetLimit is
        // how many list rows fit on screen. For example, 1920/200 = 9, so a list of 10 items gets
        // a footer and a list of 9 does not.
        int screenHeight = isTablet() && isLandscapeTablet(context)?getDisplayWidth(context):getDisplayHeight(context);
        int offsetLimit = screenHeight/chunkDurationHeight;
        return listSize>offsetLimit;
    }

    public static int getToolBarShadowHeight(int height, int percent){
        // Scales a height by a percentage with integer truncation. For example, 56 px at 10
        // percent gives 5.
        return height*percent/100;
    }

    public static int getNoteCardWidthHeightWithoutMarginForTab(int width){
        // Splits the given width into the 3 tablet columns.
        return width/mDefaultPoraitColumnForTablet;
    }

    public static int getNoteCardWidthHeightWithoutMargin(Context context){
        // Removes a single note card margin from the display width before dividing by the column
        // count.
        int displaySize = getDisplayPixelWidth(context) - getNoteCardMargin(context);
        int columnCount = getColumnCount(context);
        return displaySize/columnCount;
    }

    public static int getNoteCardWidthHeightWithoutMarginForGallery(Context context){
        // Gallery cells subtract no margin and use the gallery column count.
        int displaySize = getDisplayPixelWidth(context);
        int columnCount = getColumnCountForGallery(context);
        return displaySize/columnCount;
    }

    public static int getNoteCardMargin(Context context){
        // Applies the note_card_vertical_margin_perc resource percentage to the current single
        // column width.
        return getVerticalSpacing(NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_vertical_margin_perc),context);
    }

    public static int getNoteCardWidthHeightWithMargin(Context context){
        // Subtracts a second margin from the per-column size already reduced in
        // getNoteCardWidthHeightWithoutMargin.
        return getNoteCardWidthHeightWithoutMargin(context) - getNoteCardMargin(context);
    }

    public static int getMarginForOnboarding(int fragmentWidth,Context context){
        // The same resource percentage is used twice: once to size the onboarding card and once to
        // take the margin from that card's width.
        int margin = NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_vertical_margin_perc);
        int width = getNoteCardWidthForOnboarding(margin,fragmentWidth,context);
        return width * margin/100;
    }

    /**
     * Takes the margin percentage of half the given width, matching the two phone columns used in
     * onboarding.
     */
    private static int getSingleColumnOnboardingWidth(int width) {
        int margin = NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_vertical_margin_perc);
        int singleColumnWidth = width/mDefaultPoraitColumnForPhone;
        return (singleColumnWidth * margin )/ (100);
    }

    /**
     * Gives the ratio of the whole display to the activity's view of it, along the width in
     * landscape and the height in portrait. A value of 1.0 means the two sizes match, and the
     * value exceeds 1.0 when the activity reports the smaller size.
     */
    public static float getCurrentScreenSize(Context context){
        // The sizes are cast to float before dividing, so the result keeps its fraction. For
        // example, 1080/720 gives 1.5.
        float currentPercentageSize= isLandscapeOnly(context)?(float) getDisplayPixelSize(context).x/getActivityDisplayPixelSize(context).x:(float) getDisplayPixelSize(context).y/getActivityDisplayPixelSize(context).y;
        return  currentPercentageSize;
    }
}
