/*
 * Shows an introduction to reader view as a bottom sheet dialog whose content is drawn with
 * Compose inside a ComposeView: a looping Lottie animation, a title, a description, a primary
 * button and a text link below it. Either action passes a boolean to ReaderViewIntroCallback, logs
 * an analytics event and dismisses the sheet. The composable writes its measured height into
 * mHeight, and the show listener set in onActivityCreated reads that value to set the sheet's peek
 * height. The caller must assign the callback before the user taps; if it is null, a tap only logs
 * and dismisses.
 */
package com.zoho.notebook.readerview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.ThemeUtils

class ReaderViewIntroBottomsheet : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Takes no arguments, so the callback has to be assigned on the returned instance
         * afterwards.
         */
        fun getInstance(): ReaderViewIntroBottomsheet {
            return ReaderViewIntroBottomsheet()
        }
    }

    /**
     * Pixel height of the content Box from its latest layout pass; zero means it has not been
     * measured yet.
     */
    private var mHeight = 0
    
    /**
     * Nullable, and every call site uses a safe call, so a missing callback just skips the
     * notification.
     */
    var readerViewIntroCallback: ReaderViewIntroCallback? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet: FrameLayout? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            // The double-bang throws if the dialog layout has no view with the design_bottom_sheet
            // id.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Falls back to 80% of the display height until the content has been measured
            val height = if (mHeight == 0) (DisplayUtils.getDisplayHeight(requireActivity()) * 0.8).toInt() else mHeight
            // For example, on a 2000 px display with no measurement yet the peek height is 1600;
            // once the Box has been laid out at 1200 px, a later show uses 1200.
            behavior.peekHeight = height
            // Opening collapsed makes the sheet show only the peek height chosen above rather than
            // expanding fully.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The fragment's context is passed so that theme attributes resolve against the
                // activity theme.
                ReaderViewIntro(requireContext())
            }
        }
    }

    @Preview
    @Composable
    fun IntroPreview() {
        // Uses the application context because a preview has no fragment context.
        ReaderViewIntro(NoteBookApplication.getContext())
    }

    @Composable
    fun ReaderViewIntro(context: Context) {
        // Only ever set to true here and never changed afterwards, so the primary button always
        // reports true.
        val isAlwaysShow = remember { mutableStateOf(true) }
        val darkMode = ThemeUtils.isDarkMode()
        // Both colours come from theme attributes, falling back to black text and a white
        // background if an attribute cannot be resolved.
        val tintColor = ColorUtil.getColorByThemeAttr(context, R.attr.commonTextColor, android.graphics.Color.BLACK)
        val scrollState = rememberScrollState()
        val bgColor = ColorUtil.getColorByThemeAttr(context, R.attr.colorPrimary, android.graphics.Color.WHITE)
        // Stores a string resource id rather than text; nothing in this code changes it, so the
        // button label stays fixed.
        val buttonLabel = remember { mutableStateOf(R.string.continue_to_reader_view) }
        // onGloballyPositioned updates mHeight after every layout, and it runs before the
        // background is drawn, so the recorded size covers the whole Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    mHeight = coordinates.size.height
                }
                .background(Color(bgColor), RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AndroidView(
                    factory = {
                        LottieAnimationView(it).apply {
                            // The animation asset follows the dark mode state read when the view
                            // is first created, and INFINITE repeats keep it looping for as long
                            // as the sheet is open.
                            setAnimation(if (darkMode) "reader-view-dark.json" else "reader-view.json")
                            repeatCount = LottieDrawable.INFINITE
                            playAnimation()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                )
                Text(
                    text = stringResource(id = R.string.intro_reader_view),
                    modifier = Modifier.padding(start = 75.dp, top = 0.dp, end = 75.dp, bottom = 20.dp),
                    color = Color(tintColor),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 35.2.sp,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(id = R.string.reader_view_description),
                    modifier = Modifier.padding(start = 60.dp, top = 0.dp, end = 60.dp, bottom = 20.dp),
                    color = Color(tintColor),
                    fontSize = 16.sp,
                    lineHeight = 25.6.sp,
                    textAlign = TextAlign.Center
                )
                // Notifies the callback with the always-show flag, logs OPEN_READER_VIEW, then
                // dismisses; the callback runs before dismiss(), so it sees the fragment still
                // attached.
                Button(
                    onClick = {
                        readerViewIntroCallback?.onOpenReaderView(isAlwaysShow.value)
                        Analytics.logEvent(ZAEvents.NOTE_READER_VIEW.OPEN_READER_VIEW)
                        dismiss()
                    },
                    modifier = Modifier
                        .padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 20.dp)
                        .fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.cta_background)
                    ),
                    contentPadding = PaddingValues(16.dp),
                    content = {
                        Text(text = stringResource(id = buttonLabel.value), color = Color.White, fontSize = 18.sp)
                    }
                )
                Text(
                    text = stringResource(id = R.string.continue_to_original),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 20.dp)
                        .clickable {
                            // The secondary link always passes false, so choosing the original
                            // page never turns on always opening in reader view, and it logs
                            // CONTINUE_TO_BOOKMARK instead.
                            readerViewIntroCallback?.onOpenReaderView(false)
                            Analytics.logEvent(ZAEvents.NOTE_READER_VIEW.CONTINUE_TO_BOOKMARK)
                            dismiss()
                        },
                    color = colorResource(R.color.cta_background),
                    fontSize = 16.sp
                )
            }
        }
    }

    /**
     * Implemented by the host. The boolean is true from the primary button and false from the
     * link, telling the host whether reader view should open automatically next time.
     */
    interface ReaderViewIntroCallback {
        fun onOpenReaderView(isAlwaysOpenInReaderView: Boolean)
    }
}
