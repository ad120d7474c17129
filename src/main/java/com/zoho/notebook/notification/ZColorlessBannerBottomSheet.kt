/*
 * Shows a feature banner in a bottom sheet whose content is built with Compose: a looping muted
 * video, title and body text, and a button that opens note color settings. The video comes from a
 * bundled asset that is copied into app-private files on the IO dispatcher. The player is composed
 * only once that copy returns a path. The sheet is kept expanded, not draggable and not hideable.
 * Its window width and maximum height are applied again when it is shown, on resume and on
 * configuration change. onBannerDismissed is invoked from onDismiss, so it runs after the close
 * icon, the button or a cancel.
 */
package com.zoho.notebook.notification

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteSettingsActivity
import com.zoho.notebook.activities.SettingsNavBarActivity
import com.zoho.notebook.composeviews.findActivity
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.colorAttr
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val COLORLESS_VIDEO_DIR = "colorless_banner"
private const val BOTTOM_SHEET_TOP_CORNER_DP = 16f
private const val BOTTOM_SHEET_MAX_HEIGHT_PERCENT_PORTRAIT = 90
private const val BOTTOM_SHEET_MAX_HEIGHT_PERCENT_LANDSCAPE = 95
private const val VIDEO_MAX_HEIGHT_PHONE_PORTRAIT_DP = 280
private const val VIDEO_MAX_HEIGHT_PHONE_LANDSCAPE_DP = 160
private const val VIDEO_MAX_HEIGHT_TABLET_PORTRAIT_DP = 320
private const val VIDEO_MAX_HEIGHT_TABLET_LANDSCAPE_DP = 220
private const val TABLET_CONTENT_MAX_WIDTH_DP = 600

/**
 * Copies a bundled MP4 from app `assets/` to app-private storage, returning the [File] or null on failure.
 */
internal fun copyBundledMp4ToAppFiles(context: Context, assetFileName: String): File? {
    val dir = File(context.filesDir, COLORLESS_VIDEO_DIR)
    // An existing directory is reused. If the directory cannot be created, the result is null.
    if (!dir.exists() && !dir.mkdirs()) return null
    val out = File(dir, assetFileName)
    // A non-empty earlier copy is returned without reading the asset again.
    if (out.exists() && out.length() > 0) return out
    return try {
        // Writing to a .tmp sibling and renaming it afterwards means the final file only appears
        // once the copy is complete. A leftover tmp file is truncated by FileOutputStream on the
        // next attempt.
        val tmp = File(dir, "$assetFileName.tmp")
        context.assets.open(assetFileName).use { input ->
            FileOutputStream(tmp).use { output ->
                input.copyTo(output)
                output.flush()
            }
        }
        // Null is returned if the copy produced an empty file or could not be moved into place.
        if (tmp.length() > 0 && tmp.renameTo(out)) out else null
    } catch (e: Exception) {
        // Any exception, including a missing asset, is logged and turned into null, so the banner
        // shows without video.
        Log.logException(e)
        null
    }
}

/**
 * onBannerDismissed is a plain property and is not stored in the arguments, so it is null on a
 * fragment the system recreates until a caller sets it again.
 */
class ZColorlessBannerBottomSheet : BottomSheetDialogFragment() {

    var onBannerDismissed: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside the sheet can dismiss it, and those dismissals also reach
        // onDismiss.
        setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // Uses wrap-content height so that, with fitToContents in setupBottomSheet, the sheet
        // sizes itself to the Compose content.
        return ComposeView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setContent {
                ColorlessBannerSheetContent()
            }
        }
    }

    /**
     * Builds the banner: picks colors and the video asset for the current theme, copies the asset
     * to app files, and sizes the content for phone/tablet and orientation. [BannerContent] holds
     * the column layout (add new sections/copy lines / buttons there), [BannerVideoSection] wraps
     * the player, and [BannerCopy] / [ChooseStyleButton] hold the text and the button.
     */
    @Composable
    private fun ColorlessBannerSheetContent() {
        val context = LocalContext.current
        val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Orientation and tablet status together choose the video height cap and the width cap.
        val isTablet = DisplayUtils.isTablet(context)

        val titleColor = colorAttr(context, R.attr.commonTextColor)
        val chooseStyleBtnColor = colorResource(R.color.blue_selection_color)
        val isDark = ThemeUtils.isDarkMode(context)
        val primaryBg = if (isDark) Color(0xFF1F2225) else Color(0xFFFFFFFF)
        val tertiaryBg = if (isDark) Color(0xFF272A2E) else Color(0xFFEEEEEE)
        // The asset is chosen by theme. LaunchedEffect is keyed on this name, so a theme change
        // that switches assets runs the copy again.
        val assetName =
            if (isDark) "colorless_note_dark.mp4" else "colorless_note_light.mp4"

        // Null until the copy finishes, and it stays null if the copy fails. Without a path only
        // the text and button are shown.
        var videoAbsolutePath by remember { mutableStateOf<String?>(null) }
        LaunchedEffect(assetName) {
            // File work runs off the main thread, and the result is assigned back on the effect's
            // coroutine, which recomposes with the new path.
            videoAbsolutePath = withContext(Dispatchers.IO) {
                copyBundledMp4ToAppFiles(context, assetName)?.absolutePath
            }
        }

        // Integer math on dp. For example, 800 dp in portrait gives 800*90/100 = 720 dp, and 400
        // dp in landscape gives 380 dp.
        val maxSheetHeight = (LocalConfiguration.current.screenHeightDp
                * (if (isLandscape) 95 else 90) / 100).dp
        // This is only a cap. VideoPlayerFromFile uses the smaller of this value and width divided
        // by aspect ratio.
        val videoDesired = when {
            isTablet && isLandscape -> 220.dp
            isTablet -> 320.dp
            isLandscape -> 160.dp
            else -> 280.dp
        }
        // Dp.Unspecified means phones get no width cap, and BannerContent then skips widthIn.
        val maxWidth = if (isTablet) 600.dp else Dp.Unspecified

        Box(
            Modifier
                .fillMaxWidth()
                .background(primaryBg, RectangleShape),
            contentAlignment = Alignment.TopCenter
        ) {
            BannerContent(
                videoAbsolutePath = videoAbsolutePath,
                maxHeight = maxSheetHeight,
                videoDesiredHeight = videoDesired,
                maxWidth = maxWidth,
                primaryBg = primaryBg,
                titleColor = titleColor,
                chooseStyleBtnColor = chooseStyleBtnColor,
                tertiaryBg = tertiaryBg,
            )
        }
    }

    /**
     * The column layout of the banner: video section on top, then copy and the "Choose Style" button.
     * Add new sections, copy lines, or buttons here.
     */
    @Composable
    private fun BannerContent(
        videoAbsolutePath: String?,
        maxHeight: Dp,
        videoDesiredHeight: Dp,
        maxWidth: Dp,
        primaryBg: Color,
        titleColor: Color,
        chooseStyleBtnColor: Color,
        tertiaryBg: Color,
    ) {
        // widthIn comes before fillMaxWidth, so tablets fill up to 600 dp and no further. heightIn
        // comes before verticalScroll, so content taller than maxHeight scrolls.
        // navigationBarsPadding sits inside the scroll, so the last item clears the navigation
        // bar.
        Column(
            modifier = Modifier
                .then(if (maxWidth != Dp.Unspecified) Modifier.widthIn(max = maxWidth) else Modifier)
                .fillMaxWidth()
                .background(primaryBg, RectangleShape)
                .heightIn(max = maxHeight)
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BannerVideoSection(videoAbsolutePath, videoDesiredHeight, primaryBg)
            Spacer(modifier = Modifier.height(40.dp))
            BannerCopy(titleColor)
            Spacer(modifier = Modifier.height(28.dp))
            ChooseStyleButton(tertiaryBg, chooseStyleBtnColor)
        }
    }

    /**
     * Video section — full width of the banner, edge-to-edge (no horizontal padding).
     * [primaryBg] fills the box behind the video so letterboxing matches the sheet.
     */
    @Composable
    private fun BannerVideoSection(
        videoAbsolutePath: String?,
        videoDesiredHeight: Dp,
        primaryBg: Color,
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .background(primaryBg, RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // Before a path exists the Box has no children and takes no height.
            if (videoAbsolutePath != null) {
                VideoPlayerFromFile(videoAbsolutePath, videoDesiredHeight)
            }
        }
    }

    /**
     * Title + subtitle, centered, horizontal padding so copy never touches the sheet edges.
     * Add/edit lines here.
     */
    @Composable
    private fun BannerCopy(titleColor: Color) {
        Text(
            text = "Introducing theme-based",
            modifier = Modifier.padding(horizontal = 24.dp),
            color = titleColor,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = "notecard colors!",
            modifier = Modifier.padding(horizontal = 24.dp),
            color = titleColor,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(14.dp))
        Text(
            text = "Customize your notecard color to match your light or dark theme across all notes. You can change this anytime in Settings.",
            modifier = Modifier.padding(horizontal = 28.dp),
            color = titleColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 26.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * "Choose Style" button. [tertiaryBg] fills the rounded button and [chooseStyleBtnColor]
     * colors its text. A click marks the banner as shown and opens the default note color settings.
     */
    @Composable
    private fun ChooseStyleButton(
        tertiaryBg: Color,
        chooseStyleBtnColor: Color,
    ) {
        val context = LocalContext.current
        Box(
            Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .height(50.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(tertiaryBg, RectangleShape)
                .clickable {
                    // When the context does not resolve to an activity, the click does nothing,
                    // and the shown flag is not set either.
                    val activity = context.findActivity() ?: return@clickable
                    // In this class, only this click sets the shown flag. The close icon and
                    // cancels do not set it.
                    NoteBookApplication.getInstance().appPreferences.setColorlessBannerShown(true)
                    dismiss()
                    // Tablets open SettingsNavBarActivity and phones open NoteSettingsActivity,
                    // and both receive the same extra.
                    val intent = if (DisplayUtils.isTablet(activity)) {
                        Intent(activity, SettingsNavBarActivity::class.java).apply {
                            putExtra("open_notes_default_note_color", true)
                        }
                    } else {
                        Intent(activity, NoteSettingsActivity::class.java).apply {
                            putExtra("open_notes_default_note_color", true)
                        }
                    }
                    activity.startActivity(intent)
                    // The slide transition is applied right after startActivity so that it
                    // animates this launch.
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Choose Style",
                modifier = Modifier.padding(vertical = 10.dp),
                color = chooseStyleBtnColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                letterSpacing = 0.5.sp
            )
        }
    }


    /**
     * Plays the video at [videoAbsolutePath] muted and looping, with a close button in the top end
     * corner. The player height follows the video's aspect ratio, capped at [height].
     */
    @Composable
    fun VideoPlayerFromFile(
        videoAbsolutePath: String,
        height: Dp
    ) {
        var videoView by remember { mutableStateOf<VideoView?>(null) }
        // vw and vh stay 0 until the player is prepared, so aspect falls back to 16:9 until then.
        var vw by remember { mutableIntStateOf(0) }
        var vh by remember { mutableIntStateOf(0) }
        val aspect = if (vw > 0 && vh > 0) vw.toFloat() / vh.toFloat() else 16f / 9f
        val context = NoteBookApplication.getContext()

        val closeBtnIconTint = if (ThemeUtils.isDarkMode(context)) {
            colorResource(R.color.gray_icon_color)
        } else {
            colorResource(R.color.black)
        }

        BoxWithConstraints(Modifier.fillMaxWidth()) {
            // For example, a 360 dp width with the 16:9 default gives 202.5 dp, under a 280 dp
            // cap. After preparing a 9:16 video it would be 640 dp, so it is capped at 280 dp.
            val videoHeight = minOf(maxWidth / aspect, height)

            Box(
                Modifier
                    .fillMaxWidth()
                    .height(videoHeight),
                contentAlignment = Alignment.TopStart
            ) {
                // key discards and rebuilds the VideoView when the path changes. The factory
                // otherwise runs only once.
                key(videoAbsolutePath) {
                    AndroidView(
                        factory = { ctx ->
                            VideoView(ctx).also { view ->
                                videoView = view
                                view.setVideoPath(videoAbsolutePath)
                                // Setting vw and vh triggers recomposition with the real aspect
                                // ratio. The clip loops with its volume at zero.
                                view.setOnPreparedListener { mp ->
                                    vw = mp.videoWidth
                                    vh = mp.videoHeight
                                    mp.isLooping = true
                                    mp.setVolume(0f, 0f)
                                    view.start()
                                }
                                // Returning false after logging lets VideoView fall back to its
                                // own default error handling.
                                view.setOnErrorListener { _, what, extra ->
                                    Log.d("ColorlessBanner", "VideoView error what=$what extra=$extra path=$videoAbsolutePath")
                                    false
                                }
                                // VideoView keeps a start requested before preparation and begins
                                // playing once the player is ready.
                                view.start()
                            }
                        },
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }

                // Only dismisses the sheet. onDismiss then invokes onBannerDismissed.
                IconButton(
                    onClick = { dismiss() },
                    modifier = Modifier
                        .padding(12.dp)
                        .align(Alignment.TopEnd)
                        .size(32.dp)
                ) {
                    Box(
                        // Centers the icon inside a 32dp control
                        modifier = Modifier
                            .size(28.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_close_grey_500_24dp),
                            contentDescription = "Close",
                            modifier = Modifier.size(24.dp),
                            tint = closeBtnIconTint
                        )
                    }
                }
            }
        }

        // Stops playback when the path changes or the player leaves composition.
        DisposableEffect(videoAbsolutePath) {
            onDispose { videoView?.stopPlayback() }
        }

    }

    /**
     * Runs for every dismissal, whether it comes from the close icon, the button, the back press
     * or a tap outside.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onBannerDismissed?.invoke()
    }

    /**
     * The sheet is configured in the show listener, after the dialog has created its sheet view.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (dialog)?.setOnShowListener { dialog ->
            val bsd = dialog as? BottomSheetDialog ?: return@setOnShowListener
            setupBottomSheet(bsd)
        }
    }

    /**
     * Rotation changes the height percent and the dimension resource, so the window width and max
     * height are applied again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applySheetWindowWidth()
        (dialog as? BottomSheetDialog)?.let { setupBottomSheet(it) }
    }

    /**
     * Applies the layout again on resume. setupBottomSheet returns early if the sheet view cannot
     * be found.
     */
    override fun onResume() {
        super.onResume()
        applySheetWindowWidth()
        (dialog as? BottomSheetDialog)?.let { setupBottomSheet(it) }
    }

    /**
     * Sets the dialog window width from [R.dimen.bottom_sheet_width], falling back to full width
     * when that dimension is not positive.
     */
    private fun applySheetWindowWidth() {
        val sheetWidthPx = resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
        val widthPx = if (sheetWidthPx > 0) sheetWidthPx else ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.setLayout(widthPx, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * For example, 2000 px in portrait gives 1800 px, and 1080 px in landscape gives 1026 px.
     */
    private fun getSheetMaxHeightPx(): Int {
        val displayHeight = resources.displayMetrics.heightPixels
        val heightPercent = if (DisplayUtils.isLandscape(requireContext())) {
            BOTTOM_SHEET_HEIGHT_LANDSCAPE_PERCENT
        } else {
            BOTTOM_SHEET_HEIGHT_PERCENT
        }
        return displayHeight * heightPercent / 100
    }

    /**
     * skipCollapsed together with the expanded state makes the sheet open fully. Turning off
     * dragging and hiding means swipes cannot move or close it, so it closes only through dismiss
     * or cancel.
     */
    private fun setupBottomSheet(dialog: BottomSheetDialog) {
        val sheet =
            dialog.findViewById<View>(com.zoho.notebook.R.id.design_bottom_sheet)
                ?: return
        val wrapper = sheet as? FrameLayout ?: return
        val maxHeightPx = getSheetMaxHeightPx()

        wrapper.run {
            val params = layoutParams
            // Wrap-content height with fitToContents makes the sheet as tall as its content, up to
            // maxHeightPx.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = params
        }

        BottomSheetBehavior.from(wrapper).apply {
            setMaxHeight(maxHeightPx)
            setFitToContents(true)
            setSkipCollapsed(true)
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
            isHideable = false
        }
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * Converts the 16 dp radius to pixels; a density of 2.75 gives 44 px. The fill comes from the
     * primaryBackground theme attribute, falling back to white. clipToOutline makes child content
     * follow the rounded corners.
     */
    private fun applyRoundedTopCorners(wrapper: FrameLayout) {
        val cornerRadius = BOTTOM_SHEET_CORNER_RADIUS_DP * wrapper.resources.displayMetrics.density
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
            .setTopRightCorner(CornerFamily.ROUNDED, cornerRadius)
            .build()
        val background = MaterialShapeDrawable(shapeAppearanceModel).apply {
            fillColor =
                MaterialColors.getColor(
                    wrapper.context,
                    R.attr.primaryBackground,
                    android.graphics.Color.WHITE
                ).let { ColorStateList.valueOf(it) }
        }
        wrapper.background = background
        wrapper.clipToOutline = true
    }

    companion object {
        private const val BOTTOM_SHEET_HEIGHT_PERCENT = 90
        private const val BOTTOM_SHEET_HEIGHT_LANDSCAPE_PERCENT = 95
        private const val BOTTOM_SHEET_CORNER_RADIUS_DP = 16f
    }

}
