/*
 * Shows a full-height bottom sheet listing numbered migration steps, with each web address in the
 * steps rendered as a tappable link, plus a bottom button that opens the account's web app.
 * onCreateView inflates a layout holding a ComposeView, onViewCreated fills it with
 * KeepMigrationScreen, and onActivityCreated installs a show listener that sizes and pins the
 * sheet once the dialog's sheet container exists. The sheet closes itself on pause and on any
 * configuration change, and a user cancel logs an analytics event.
 */
package com.zoho.notebook.migration

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils

/**
 * Bottom Sheet for displaying Keep Migration steps
 */
class KeepMigrationBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set only through newInstance before the fragment is shown.
     */
    private var isCancellable = true

    companion object {
        /**
         * Creates a new instance of KeepMigrationBottomSheet
         *
         * @param isCancellable Value stored in the sheet's isCancellable flag
         * @return A new instance of KeepMigrationBottomSheet
         */
        fun newInstance(isCancellable: Boolean = true): KeepMigrationBottomSheet {
            val fragment = KeepMigrationBottomSheet()
            fragment.isCancellable = isCancellable
            return fragment
        }

        /**
         * Builds the sheet through newInstance with its default flag of true and shows it under
         * the given tag.
         */
        fun show(fragmentManager: FragmentManager, tag: String = "KeepMigrationBottomSheet") {
            val bottomSheet = newInstance()
            bottomSheet.show(fragmentManager, tag)
        }
    }

    /**
     * Reads the step strings and the account's web-app URL on each composition, then lays out a
     * close icon, a scrolling list of numbered steps and a pinned button area below it.
     */
    @Composable
    fun KeepMigrationScreen() {
        // Underlines every http(s) link in the text and tags it with a "URL" annotation
        fun createClickableText(text: String, linkColor: Color): AnnotatedString {
            val annotatedString = buildAnnotatedString {
                var lastIndex = 0
                // A match runs from the scheme up to the next whitespace character.
                val regex = Regex("https?://[^\\s]+")
                regex.findAll(text).forEach { matchResult ->
                    val start = matchResult.range.first
                    // Copies the plain text between the previous link and this one; adjacent links
                    // leave nothing to copy.
                    if (start > lastIndex) {
                        append(text.substring(lastIndex, start))
                    }

                    val url = matchResult.value
                    pushStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))
                    pushStringAnnotation(tag = "URL", annotation = url)
                    append(url)
                    // The two pops close the annotation and then the style in reverse order of
                    // pushing, so the link styling does not spill onto the text that follows.
                    pop()
                    pop()

                    // The match range is inclusive, so the next plain segment starts one past its
                    // last character.
                    lastIndex = matchResult.range.last + 1
                }

                if (lastIndex < text.length) {
                    append(text.substring(lastIndex))
                }
            }

            return annotatedString
        }

        val context = LocalContext.current
        val isDarkTheme = ThemeUtils.isDarkMode()
        // Despite the name, this is the foreground colour for the icon and text: white in dark
        // mode, black otherwise.
        val bg = if (isDarkTheme) Color.White else Color.Black
        val surface = if (!ThemeUtils.isDarkMode()) colorResource(R.color.white) else colorResource(R.color.settings_bg)
        // Uses the fragment's resources, so the fragment must be attached when this composes.
        val migrationSpannable = resources.getStringArray(R.array.keep_migration_steps)
        val primary = colorResource(R.color.zia_icon_color)
        val currentURL = NBUtil.getWebAppUrl(AccountUtil().baseDomain)

        // When a web-app URL exists for the account's base domain, the fixed default web-app
        // address inside every step string is replaced with it; otherwise the steps are shown
        // unchanged.
        val migrationSpannableDomainIdentified = if (currentURL != null) {
            migrationSpannable.map {
                it.replace("https://notebook.zoho.com", currentURL)
            }.toTypedArray()
        } else migrationSpannable

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = surface, shape = RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        painter = painterResource(R.drawable.close),
                        contentDescription = "Close",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(16.dp)
                            .clickable {
                                // Closing through the icon is a dismiss, not a cancel, so onCancel
                                // and its analytics event do not run on this path.
                                dismiss()
                            },
                        tint = bg
                    )
                }

                // The weight with fill set to true makes the list take all height left over after
                // the close icon and the button area, so the button area stays at the bottom while
                // long step lists scroll.
                LazyColumn(modifier = Modifier
                    .weight(1f, true)
                    .padding(horizontal = 16.dp),horizontalAlignment = Alignment.CenterHorizontally) {
                    item {
                        Text(
                            text = stringResource(R.string.keep_migration_steps_title),
                            color = bg,
                            modifier = Modifier.padding(
                                bottom = 24.dp
                            ).align(Alignment.CenterHorizontally),
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp
                        )
                    }

                    // Numbering is one-based: the step at index 0 is shown as "1. " followed by
                    // its text.
                    itemsIndexed(migrationSpannableDomainIdentified) { index, step ->
                        val spannable = createClickableText("${index + 1}. $step", primary)
                        Column(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The tap handler below rebuilds the same annotated string from the
                            // same input and asks for URL annotations spanning the tapped
                            // character offset, so taps outside a link find nothing and do
                            // nothing.
                            ClickableText(
                                text = spannable,
                                modifier = Modifier.padding(end = 16.dp, bottom = 8.dp),
                                style = TextStyle(
                                    fontSize = 16.sp,
                                    color = bg,
                                    lineHeight = 20.sp
                                ),
                                onClick = { offset ->
                                    createClickableText("${index + 1}. $step", primary)
                                        .getStringAnnotations("URL", offset, offset)
                                        .firstOrNull()?.let { annotation ->
                                            try {
                                                // ACTION_VIEW with the tapped address lets the
                                                // system pick an app to open it; if none can handle
                                                // it, startActivity throws and the exception is only
                                                // logged.
                                                val intent = Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse(annotation.item)
                                                )
                                                context.startActivity(intent)
                                            } catch (e: java.lang.Exception) {
                                                Log.logException(e)
                                            }
                                        }
                                }
                            )
                        }
                    }
                }

                // Background of the whole button area, dark grey in dark mode and light grey
                // otherwise.
                val positiveButtonBg = if (ThemeUtils.isDarkMode()) colorResource(R.color.greyish_black) else colorResource(R.color.light_grey)

                // Button section
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(positiveButtonBg, RectangleShape)
                        .padding(bottom = 32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The button fill uses the same white-or-black contrast colour as the
                        // text.
                        val positiveButtonText = if (ThemeUtils.isDarkMode()) Color.White else Color.Black
                        // The URL is looked up again at tap time; with no URL for the domain
                        // nothing opens, and the sheet is dismissed in every case, including after
                        // a failed launch.
                        Button(
                            onClick = {
                                val webAppUrl = NBUtil.getWebAppUrl(AccountUtil().baseDomain)
                                if (webAppUrl != null) {
                                    try {
                                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webAppUrl)))
                                    } catch (e: java.lang.Exception) {
                                        Log.logException(e)
                                    }
                                }
                                dismiss()
                            },
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = positiveButtonText),
                            elevation = ButtonDefaults.elevation(
                                defaultElevation = 0.dp,
                                pressedElevation = 0.dp,
                                focusedElevation = 0.dp
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(45.dp)
                                .align(Alignment.Center)
                        ) {
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the dialog's own sheet container hosts the view.
        val dialogView = View.inflate(context, R.layout.bottomsheet_compose, null)

        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ComposeView is found by the frame_container id from the inflated layout, so it must
        // exist before setContent runs.
        val composeView = view.findViewById<ComposeView>(R.id.frame_container)

        composeView.setContent {
            KeepMigrationScreen()
        }
    }

    /**
     * Returns the platform status bar height in pixels, or 0 when there is no activity or the
     * platform dimension cannot be found.
     */
    private fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = activity?.resources?.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId != null && resourceId > 0) {
            result = activity?.resources?.getDimensionPixelSize(resourceId) ?: 0
        }
        return result
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener runs only once the dialog is shown, which is when the sheet container view
        // can be found and sized.
        dialog?.setOnShowListener { dialog ->
            val bottomSheet =
                (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                val layoutParams = bottomSheet.layoutParams

                activity?.run {
                    // For example, with a display height of 2000 px and an 80 px status bar, the
                    // sheet gets a height and peek height of 1920 px.
                    val bottomSheetDesiredHeight = DisplayUtils.getDisplayHeight(this) - getStatusBarHeight()
                    layoutParams.height = bottomSheetDesiredHeight
                    // With the peek height equal to the full height, the collapsed and expanded
                    // positions are at the same height.
                    behavior.peekHeight = bottomSheetDesiredHeight
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            // no-op
                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Any drag is answered by forcing the collapsed state, which at this
                            // peek height keeps the sheet at full height rather than letting it
                            // follow the finger downward.
                            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                            }
                        }
                    })
                    // Clearing the translucent status flag keeps the window from drawing under the
                    // status bar, whose height was already left out of the sheet height.
                    dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            }

        }
        // Tapping outside the sheet or pressing back cancels the dialog, which leads to onCancel.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onPause() {
        super.onPause()
        // The sheet is closed whenever the fragment pauses, so it never reappears when the user
        // returns to the screen.
        dismiss()
    }

    /**
     * Only a cancel reaches this; dismissals from the close icon, the button, onPause or a
     * configuration change do not log the event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Analytics.logEvent(ZAEvents.ASK_ZIA.PRIVACY_NOTICE_CANCEL)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Closing on any configuration change such as rotation avoids keeping a sheet whose height
        // was computed for the previous display size.
        dismiss()
    }
}
