/*
 * Shows an intro for the transcription feature in a non-cancelable bottom sheet built with
 * Compose. The sheet holds a looping muted video from a local file, fixed text, and either an
 * auto-transcribe switch for paid users or a subscribe button for others. The secondary
 * constructor stores the video path and the paid flag in the fragment arguments, and onCreate
 * reads them back, so a recreated fragment keeps them. The listener lives only in a field. Once
 * shown, the sheet is fixed at 76% of the window height, expanded, and cannot be dragged or
 * hidden.
 */
package com.zoho.notebook.notification

import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import java.io.File

private const val KEY_VIDEO_PATH = "ZSmartTranscriptFeatureIntroBottomSheet.videoPath"
private const val KEY_IS_PAID = "ZSmartTranscriptFeatureIntroBottomSheet.isPaid"

/**
 * The public no-arg constructor is what the system uses when it recreates the fragment. The data
 * then comes from the arguments.
 */
open class ZSmartTranscriptFeatureIntroBottomSheet() : BottomSheetDialogFragment() {

    /**
     * This reads heightPixels from the fragment's display metrics, so the value is in pixels, not dp,
     * and follows this app's window rather than the whole physical display.
     */
    private val deviceHeightInDp: Float
        get() {
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            return displayMetrics.heightPixels.toFloat()
        }

    private var videoFilePath: String = ""
    private var isPaidUser: Boolean = false
    /**
     * Not stored in the arguments, so after recreation it is null and every listener call is
     * skipped.
     */
    private var listener: ZFeatureIntroListener? = null


    /**
     * Sets the fields directly and also copies the path and the paid flag into a new arguments
     * bundle, which replaces any set before.
     */
    constructor(videoFilePath: String, isPaidUser: Boolean, listener: ZFeatureIntroListener? = null) : this() {
        this.videoFilePath = videoFilePath
        this.isPaidUser = isPaidUser
        this.listener = listener

        // Mirror the values into the fragment arguments
        val args = Bundle()
        args.putString(KEY_VIDEO_PATH, videoFilePath)
        args.putBoolean(KEY_IS_PAID_USER, isPaidUser)
        arguments = args
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // For example, 2400 px of height gives 2400*76/100 = 1824 px.
        val windowHeight = (deviceHeightInDp * 76/100)
        layoutParams.height = windowHeight.toInt()
        bottomSheet.layoutParams = layoutParams
    }

    @Composable
    fun VideoPlayerFromFile(videoFilePath: String) {
        val context = LocalContext.current
        var videoView by remember { mutableStateOf<VideoView?>(null) }
        var videoWidth by remember { mutableStateOf(0) }
        var videoHeight by remember { mutableIntStateOf(0) }
        // Computed once per path. A missing file gives null, so no player is shown, but the close
        // button still is.
        val videoUri = remember(videoFilePath) {
            val file = File(videoFilePath)
            if (file.exists()) {
                // The file must lie under a path configured for this provider authority, or
                // getUriForFile throws.
                FileProvider.getUriForFile(
                    context,
                    context.getString(R.string.notebook_provider),
                    file
                )
            } else null
        }

        // The Box height is its width divided by this ratio. A 360 dp width at 16:9 gives 202.5 dp
        // until the real size arrives.
        val aspectRatio = if (videoWidth > 0 && videoHeight > 0) {
            videoWidth.toFloat() / videoHeight.toFloat()
        } else {
            16f / 9f // Default aspect ratio
        }

        Box(modifier = Modifier.fillMaxWidth().aspectRatio(aspectRatio), contentAlignment = Alignment.TopStart) {
            videoUri?.let { uri ->
                AndroidView(
                    factory = { ctx ->
                        VideoView(ctx).apply {
                            videoView = this
                            setVideoURI(uri)
                            // Once the player is prepared, the real size is stored, which
                            // recomposes the Box at the video's own ratio. Playback then loops
                            // with no sound.
                            setOnPreparedListener { mediaPlayer ->
                                videoWidth = mediaPlayer.videoWidth
                                videoHeight = mediaPlayer.videoHeight
                                mediaPlayer.isLooping = true
                                mediaPlayer.setVolume(0f, 0f)
                                start()
                            }
                            // A start requested before preparation is kept by VideoView and begins
                            // once the player is ready.
                            start()
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }

            // Add dismiss button
            IconButton(
                onClick = {
                    dismiss()
                    listener?.onDismiss()
                },
                modifier = Modifier
                    .padding(16.dp).align(Alignment.TopEnd)
                    .size(32.dp)
            ) {
                // The close control dismisses the sheet and then notifies the listener, one of the
                // two calls to dismiss in this class.
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = "Close",
                    tint = Color.Black
                )
            }
        }

        // Keyed on Unit, so playback stops only when the player leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                videoView?.stopPlayback()
            }
        }
    }

    @Composable
    fun PaidUserAutoTranscribeRow(onAutoTranscribeChanged: (Boolean) -> Unit) {
        val context = LocalContext.current
        val userPreferences = NoteBookApplication.getInstance().getUserPreferences()
        // The stored preference is read only on first composition, and the switch then follows
        // local state.
        var isChecked by remember { mutableStateOf(userPreferences.isEnableAutoTranscribe) }

        // The first padding sits outside the grey rounded background as a margin, and the second
        // pads the content inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .background(

                    color = Color(0xFFE9E9ED),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = context.getString(R.string.auto_transcribe_raw_transcript),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )

            // A toggle updates the switch state, saves the preference and then notifies the
            // caller, in that order.
            val onCheckedChange = remember(userPreferences, onAutoTranscribeChanged) {
                { checked: Boolean ->
                    isChecked = checked
                    userPreferences.isEnableAutoTranscribe = checked
                    onAutoTranscribeChanged(checked)
                }
            }

            Switch(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = Color.Black,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color.Gray
                )
            )
        }
    }

    /**
     * isPaidUser is read while composing. onCreate sets it before onCreateView runs.
     */
    @Composable
    fun ShowFeatureIntro() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color(0xFFF6F6F8),
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Video Player at Top with dismiss button
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color(0xFFF6F6F8),
                            shape = RectangleShape
                        ), contentAlignment = Alignment.TopStart
                ) {
                    // Video Player
                    VideoPlayerFromFile(videoFilePath)
                }

                Spacer(modifier = Modifier.height(20.dp))

                // Title Text
                Text(
                    text = "AI Transcription is Here!",
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = "Turn your voice into powerful notes. Instantly transcribe meetings, lectures, and ideas—complete with speaker labels, timestamps, and summaries. Your spoken words, searchable forever.",
                    modifier = Modifier.padding(horizontal = 28.dp),
                    color = Color(0xFF2B2B2F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )

                Spacer(modifier = Modifier.height(28.dp))

                // Dynamic content based on isPaidUser
                if (isPaidUser) {
                    // Auto-transcribe switch row for paid users
                    val onAutoTranscribeChanged = remember(this@ZSmartTranscriptFeatureIntroBottomSheet) {
                        { isEnabled: Boolean -> listener?.onAutoTranscribeChanged(isEnabled); Unit }
                    }
                    PaidUserAutoTranscribeRow(onAutoTranscribeChanged)
                } else {
                    // Subscribe button for non-paid users
                    val onSubscribeClick = remember(this@ZSmartTranscriptFeatureIntroBottomSheet) {
                        {
                            // The sheet is dismissed before the listener is told about the
                            // subscribe click.
                            dismiss()
                            listener?.onSubscribeToPremiumClick()
                            Unit
                        }
                    }

                    Button(
                        onClick = onSubscribeClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .height(56.dp),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        Text(
                            text = "Subscribe to Premium",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                ShowFeatureIntro()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside cannot dismiss the sheet.
        isCancelable = false

        // Restore data from arguments
        arguments?.let { args ->
            videoFilePath = args.getString(KEY_VIDEO_PATH) ?: ""
            isPaidUser = args.getBoolean(KEY_IS_PAID_USER, false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The sheet view exists once the dialog is shown, so its height and behavior are set in
        // the show listener.
        dialog?.let { dlg ->
            // Expand the sheet to a fixed height once it is shown
            dlg.setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(com.zoho.notebook.R.id.design_bottom_sheet) as? FrameLayout
                bottomSheet?.let { setupFullHeight(it) }


                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                val windowHeight = (deviceHeightInDp * 76/100)
                // Uses the same 76% as setupFullHeight, so the peek height equals the sheet's
                // fixed height.
                behavior.peekHeight = windowHeight.toInt()
                behavior.isDraggable = false

                // Prevent the sheet from being hidden
                behavior.isHideable = false

                bottomSheetDialog.window?.let { window ->
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            }
        }
    }

    /**
     * Both the constructor and onCreate use these keys, so the values written are the values read
     * back.
     */
    companion object {
        private const val KEY_VIDEO_PATH = "ZSmartTranscriptFeatureIntroBottomSheet.videoPath"
        private const val KEY_IS_PAID_USER = "ZSmartTranscriptFeatureIntroBottomSheet.isPaid"
    }
}
