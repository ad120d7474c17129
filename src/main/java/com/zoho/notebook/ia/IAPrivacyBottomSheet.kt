package com.zoho.notebook.ia

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.utils.ThemeUtils

/**
 * Label for the accept button; its color is the reverse of the theme text color because the button
 * background is filled with textColor (white label on black in light mode, black on white in dark
 * mode).
 */
private val understandButtonContent: @Composable RowScope.() -> Unit = { Text(
    text = stringResource(R.string.i_understand),
    color = if (ThemeUtils.isDarkMode()) Color.Black else Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal
) }


open class IAPrivacyBottomSheet : BottomSheetDialogFragment() {

    /**
     * Receives onSuccess on acceptance and onFailure(-1) on close or cancel; null means the choice
     * is only logged to analytics, and show(manager, tag, callback) overwrites it.
     */
    private var mAPIUtilCallbackImpl: APIUtilCallbackImpl? = null
    /**
     * Only used by show(manager, tag, callback), which refuses to show the sheet while this is
     * null or finishing.
     */
    private var mActivity: AppCompatActivity? = null
    /**
     * When false, neither the back key nor an outside touch cancels, so onCancel is never reached
     * and only the close icon or the button can end the sheet.
     */
    private var isCancellable: Boolean = true
    /**
     * Pixel height of the system navigation bar from the platform dimen resource; requireActivity
     * makes this throw if read while the fragment is detached.
     */
    private val navigationBarHeight: Int
        get() {
            val resources = requireActivity().resources
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the resource does not exist, in which case no height is
            // subtracted.
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }

    /**
     * Lays out a close row at the top, a scrolling list of terms in the middle, and a fixed footer
     * with the accept button, with colors chosen from the dark-mode flag on each composition.
     */
    @Composable
    fun ZiaTermsScreen() {
        val textColor = if (ThemeUtils.isDarkMode()) Color.White else Color.Black
        val bgColor = if (ThemeUtils.isDarkMode()) colorResource(id = R.color.settings_bg) else colorResource(id = R.color.white)

        // Each pair becomes one numbered section in list order, so adding or reordering pairs here
        // changes the shown numbering.
        val sections = listOf(
            stringResource(R.string.data_sharing_title) to stringResource(R.string.data_sharing_description),
            stringResource(R.string.accuracy_of_ai_responses_title) to stringResource(R.string.accuracy_of_ai_responses_description),
            stringResource(R.string.intellectual_property_title) to stringResource(R.string.intellectual_property_description),
            stringResource(R.string.limitations_of_liability_title) to stringResource(R.string.limitations_of_liability_description),
            stringResource(R.string.user_responsibility_title) to stringResource(R.string.user_responsibility_description)
        )

        // The bottom padding equals the navigation bar inset so the footer button is not drawn
        // under the system bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(bgColor, shape = RectangleShape)
                .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
        ) {

            Column(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Icon(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(16.dp)
                            .clickable {
                                // A dismiss does not go through onCancel, so this call is the only
                                // failure report on the close path and is needed here.
                                mAPIUtilCallbackImpl?.onFailure(-1)
                                Analytics.logEvent(ZAEvents.ASK_ZIA.PRIVACY_NOTICE_CANCEL)
                                dismiss()
                            },
                        painter = painterResource(id = R.drawable.close),
                        contentDescription = "Close",
                        tint = textColor
                    )
                }

                // Because this list scrolls within the leftover height, long terms never push the
                // footer and button off screen.
                LazyColumn(
                    // Takes available space between top box and bottom box
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Logo section as LazyColumn item
                    item {
                        Image(
                            modifier = Modifier
                                .size(120.dp)
                                .padding(bottom = 12.dp)
                                .align(Alignment.CenterHorizontally),
                            painter = painterResource(id = R.drawable.notebookai_icon),
                            contentDescription = "Zia Logo",
                        )
                        Text(
                            modifier = Modifier
                                .padding(top = 16.dp, bottom = 16.dp)
                                .align(Alignment.CenterHorizontally),
                            text = stringResource(R.string.zia_terms_title),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            color = textColor,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            modifier = Modifier
                                .padding(bottom = 16.dp),
                            text = stringResource(R.string.zia_terms_intro),
                            fontSize = 15.5.sp,
                            fontWeight = FontWeight.Normal,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    }

                    // index starts at 0, so the first pair shows as "1. " plus its title and the
                    // fifth as "5. " plus its title.
                    itemsIndexed(sections) { index, (title, description) ->
                        Column(
                            modifier = Modifier.padding(bottom = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Section titles use the accent color rather than textColor, so they
                            // stand out from the descriptions in both themes.
                            Text(
                                text = "${index + 1}. $title",
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                color = colorResource(id = R.color.zia_icon_color),
                                modifier = Modifier.padding(bottom = 4.dp)
                            )

                            Text(
                                text = description,
                                fontSize = 16.sp,
                                color = textColor,
                                lineHeight = 20.sp,
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp, bottom = 17.dp)
                            )
                        }
                    }
                }

                // Fixed bottom box with gray background and text + button
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            if (ThemeUtils.isDarkMode()) colorResource(id = R.color.greyish_black) else colorResource(
                                id = R.color.light_grey
                            ),
                            shape = RectangleShape
                        )
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Footer text stays visible below the scrolling list at all times, above the
                    // accept button.
                    Text(
                        text = stringResource(R.string.zia_terms_footer),
                        color = textColor,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                        textAlign = TextAlign.Center
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // dismiss does not trigger onCancel, so on this path the callback receives
                        // only onSuccess, never onFailure.
                        Button(
                            onClick = {
                                dismiss()
                                mAPIUtilCallbackImpl?.onSuccess()
                                Analytics.logEvent(ZAEvents.ASK_ZIA.PRIVACY_NOTICE_UNDERSTOOD)
                            },
                            elevation = ButtonDefaults.elevation(
                                defaultElevation = 0.dp,
                                pressedElevation = 0.dp,
                                focusedElevation = 0.dp
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(45.dp),
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.buttonColors(textColor)
                        ) {
                            // The label content is defined at file level and only reads theme
                            // state, so it is the same for every instance.
                            understandButtonContent()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Values are stored in plain fields, not in fragment arguments; cancellable defaults to
         * true and the callback to none.
         */
        fun newInstance(
            activity: AppCompatActivity,
            cancellable: Boolean = true, apiUtilCallbackImpl: APIUtilCallbackImpl? = null
        ): IAPrivacyBottomSheet {
            val iaPrivacyBottomSheet = IAPrivacyBottomSheet()
            iaPrivacyBottomSheet.mActivity = activity
            // isCancellable is stored here and applied to the dialog in onActivityCreated.
            iaPrivacyBottomSheet.isCancellable = cancellable
            iaPrivacyBottomSheet.mAPIUtilCallbackImpl = apiUtilCallbackImpl
            return iaPrivacyBottomSheet
        }

        /**
         * Makes the sheet as tall as the display minus the navigation bar, with the peek height
         * equal to that height, and opens it expanded; for example a 2400 px display with a 132 px
         * bar gives 2268 px for both.
         */
        private fun onShow(bottomSheetFragment: IAPrivacyBottomSheet, di: DialogInterface) {
            // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog by
            // default; a custom onCreateDialog returning another type would throw here.
            val dialog = di as BottomSheetDialog
            // design_bottom_sheet is the Material library's sheet container id; the !! throws if
            // the dialog has no such view.
            val sheetContainer =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(sheetContainer!!)
            val layoutParams = sheetContainer.layoutParams
            val windowHeight: Int =
                DisplayUtils.getDisplayHeight(bottomSheetFragment.requireActivity()) - bottomSheetFragment.navigationBarHeight
            layoutParams.height = windowHeight
            behavior.peekHeight = windowHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Any drag is answered by a move to the collapsed state, which, with the peek height
            // equal to the full height, leaves the sheet at full size instead of letting it be
            // dragged down.
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

            })
            // Lets the dialog window draw under a translucent status bar.
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * By this point the dialog exists, so the listeners and flags below are set before it is first
     * shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs each time the dialog is shown, sizing the sheet after its container view exists.
        dialog?.setOnShowListener { dialog ->
            onShow(this, dialog)
        }
        // When cancellable, touching outside cancels the dialog, which reaches onCancel and reports
        // failure with -1.
        dialog?.setCanceledOnTouchOutside(isCancellable) //for dismissing when touching outside
        dialog?.setCancelable(isCancellable)
    }

    /**
     * Reached by the back key or an outside touch, and only when isCancellable was true.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mAPIUtilCallbackImpl?.onFailure(-1)
        Analytics.logEvent(ZAEvents.ASK_ZIA.PRIVACY_NOTICE_CANCEL)
    }
    /**
     * Closes the sheet instead of relayouting it for the new configuration; no callback method
     * runs on this path.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    /**
     * The layout is inflated without a parent, and container is not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View.inflate(context, R.layout.bottomsheet_compose, null)
    }

    /**
     * Leaving the screen closes the sheet; as with a configuration change, neither onSuccess nor
     * onFailure is called.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must contain a ComposeView with id frame_container for the terms screen to be
        // set.
        view.findViewById<ComposeView>(R.id.frame_container).apply {
            setContent {
                ZiaTermsScreen()
            }
        }
    }

    /**
     * Shows only when an activity was given, it is not finishing and the manager is alive;
     * otherwise nothing happens and the stored callback is kept. A null argument clears any
     * callback given to newInstance.
     */
    fun show(manager: FragmentManager, tag: String?, apiUtilCallbackImpl: APIUtilCallbackImpl?) {
        if (mActivity != null && !mActivity!!.isFinishing && !manager.isDestroyed) {
            show(manager, tag)
            mAPIUtilCallbackImpl = apiUtilCallbackImpl
        }
    }

}
