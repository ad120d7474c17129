/*
 * Builds the Compose screens for the in-app assistant settings: a usage screen with quota bars and
 * a suggestions toggle, a card for an already linked key, and a numbered setup guide.
 * NotebookIAView holds the screen state. A LaunchedEffect keyed on the refresh LiveData either
 * calls fetchConsumptions, which asks the shared lazy APIUtil for feature consumptions and writes
 * the parsed counts into a MutableState, or publishes an empty state at once. Until that state is
 * non-null, or while the device is offline, a spinner replaces the content. ConsumptionStatus
 * draws each quota row from a used count and a limit taken from PaidFrameworkUtils, and clicks are
 * reported through ComposeClickListener and ZIAListener.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.rounded.QuestionMark
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.LiveData
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.paid_framework.model.APIFeatureConsumption
import com.zoho.notebook.utils.BrowserLinkUtil
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.editor.isUserLoggedIn
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.widgets.composables.CustomComposeButton

/**
 * Shared by every fetchConsumptions call in this file. The lazy delegate builds it on first use,
 * with the application context and the app's data helper, so composing the screens alone does not
 * create it.
 */
private val mApiUtils by lazy {
    APIUtil(
        NoteBookApplication.getContext(),
        NoteBookApplication.getInstance().getzNoteDataHelper()
    )
}

/**
 * Read once, when this file's top-level values are first initialised, and typed nullable.
 * NotebookIAView declares a local of the same name, which shadows this one inside that function.
 */
val userPreferences: UserPreferences? = NoteBookApplication.getInstance().userPreferences

/**
 * Draws a rounded, yellow-tinted card with a link icon, a bold title and a description, above a
 * full-width black button. The button hands its click straight to onUseExistingKey, so the caller
 * decides what using the existing key means.
 */
@Composable
fun AlreadyLinkedSection(onUseExistingKey: () -> Unit) {
    // The clip to an 8dp rounded shape sits on the outer Box, so the Column's background inside it
    // is cut to the same corners.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.premium_yellowish_bg)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .clip(RoundedCornerShape(15.dp))
                        .background(colorResource(R.color.premium_yellow))
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Link,
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(5.dp)
                    )
                }

                GeneralTextView(
                    text = stringResource(R.string.already_linked),
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .weight(1f, true),
                    size = 18.sp,
                    weight = FontWeight.Bold
                )
            }
            GeneralTextView(
                text = stringResource(R.string.already_linked_desc),
                modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp)
            )
            CustomComposeButton(
                onClick = onUseExistingKey, modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black)
            ) {

            }
        }
    }
}

/**
 * Lays out one quota row: an icon at the top start, the title beside it, the consumption text at
 * the top end and a progress bar under the title. The bar's fill is usedLimits divided by
 * allowedLimits, and the consumption string is shown exactly as the caller formatted it.
 */
@Composable
fun ConsumptionStatus(
    context: Context,
    iconResource: Int,
    title: String,
    usedLimits: Long,
    allowedLimits: Long,
    consumption: String,
    modifier: Modifier
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Four references, one per child, so that each constraint below can point at a sibling by
        // name.
        val (icon, titleRef, consumptionRef, progressRef) = createRefs()
        Image(
            painter = painterResource(id = iconResource),
            contentDescription = "",
            modifier = modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .size(40.dp),
            colorFilter = ColorFilter.tint(colorAttr(context, R.attr.commonTextColor)),
        )
        GeneralTextView(
            text = title,
            context = context,
            modifier = Modifier
                .constrainAs(titleRef) {
                    start.linkTo(icon.end)
                    // Ending the title at the consumption text's start keeps a long title from
                    // running underneath the count on the right.
                    end.linkTo(consumptionRef.start)
                    top.linkTo(parent.top)
                }
                .padding(start = 16.dp)
        )
        GeneralTextView(
            text = consumption,
            context = context,
            modifier = Modifier
                .constrainAs(consumptionRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
        )
        // The division is done in Double and then narrowed to Float, so large Long counts lose no
        // precision before the ratio is formed. Example: 30 used of 120 gives 0.25, a
        // quarter-filled bar. An allowed limit of 0 gives 0f instead of dividing by zero.
        LinearProgressIndicator(
            progress = if (allowedLimits != 0L) (usedLimits.toDouble() / allowedLimits).toFloat() else 0f,
            color = colorResource(id = R.color.blue_selection_color),
            modifier = Modifier
                .constrainAs(progressRef) {
                    start.linkTo(icon.end)
                    top.linkTo(titleRef.bottom)
                }
                .padding(start = 16.dp)
        )
    }
}

/**
 * Renders the assistant usage screen. The caller owns isSubscribed and isOverflowMenuVisible, so
 * this function changes the menu flag and the caller sees the change. Each new value on isRefresh
 * starts the consumption fetch again.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NotebookIAView(
    context: Context,
    isRefresh: LiveData<Boolean>,
    isSubscribed: MutableState<Boolean>,
    isOverflowMenuVisible: MutableState<Boolean>,
    clickListener: ComposeClickListener,
    ziaListener: ZIAListener
) {

    val requester = remember {
        FocusRequester()
    }
    val manager = LocalFocusManager.current
    // observeAsState turns the LiveData into Compose state. Its value is the key of the
    // LaunchedEffect below, so every distinct value posted starts a new fetch.
    val refresh by isRefresh.observeAsState()

    val subscribedState = remember { isSubscribed }

    // Stays null until a fetch finishes or the usage section is ruled out. While it is null the
    // screen shows the spinner.
    val mZiaGPTViewState = remember {
        mutableStateOf<ZiaGPTViewState?>(null)
    }

    val isAssistantConsumptionsVisible = remember {
        mutableStateOf(false)
    }

    val userPreferences = NoteBookApplication.getInstance().userPreferences
    // Seeded from the stored preference only when this state is first remembered. Later changes
    // come from the toggle, which writes both this state and the preference.
    var isZiaSuggestionEnable = remember { mutableStateOf(userPreferences.isEnableZiaSuggestion) }

    // Recomputed on every recomposition from the login check and the availability check. The
    // LaunchedEffect reads it when it starts, so it decides whether a network call is made.
    isAssistantConsumptionsVisible.value =
        isUserLoggedIn() && IAUtils.isNotebookIAAvailable()

    // Runs on first composition and again whenever refresh changes, cancelling any run still in
    // progress. Setting a fresh ZiaGPTViewState on the else branch makes the state non-null, so
    // the spinner goes away even when no fetch is made.
    LaunchedEffect(refresh) {
        if (isAssistantConsumptionsVisible.value) {
            fetchConsumptions(mZiaGPTViewState)
        } else {
            mZiaGPTViewState.value = ZiaGPTViewState()
        }
    }

    // Resolved from theme attributes once per composition and used for both the top bar and the
    // Scaffold background, so the two always match.
    val navBgColor = colorAttr(context, R.attr.nav_bg_color)
    val textColor = colorAttr(context, R.attr.commonTextColor)

    Scaffold(
        Modifier,
        topBar = {
            TopAppBar(title = {
                GeneralTextView(
                    text = stringResource(id = R.string.caption_zia),
                    context = context,
                    size = 18.sp,
                    weight = FontWeight.Bold
                )
            }, navigationIcon = {
                IconButton(onClick = {
                    clickListener.onClick("HOME")
                }, modifier = Modifier.layoutId("HOME")) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        "backIcon",
                        tint = colorAttr(context, R.attr.commonTextColor)
                    )
                }
            }, actions = {
                Box(
                    modifier = Modifier
                        .padding(end = 10.dp)
                ) {
                    // Only sets the caller-owned visibility flag. The DropdownMenu below reads
                    // that same flag to open.
                    IconButton(
                        onClick = {
                            isOverflowMenuVisible.value = true
                        },
                        modifier = Modifier
                            .border(
                                1.dp,
                                textColor,
                                CircleShape
                            )
                            .size(24.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.QuestionMark,
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                            tint = textColor
                        )
                    }
                }

                // Gives the overflow menu the navigation bar color as its surface
                MaterialTheme(
                    colors = MaterialTheme.colors.copy(surface = colorAttr(context, R.attr.nav_bg_color))
                ) {
                    // expanded is bound to the shared flag. onDismissRequest clears it when the
                    // user taps outside, and each item also clears it after calling the listener,
                    // so the menu never stays open after a choice.
                    DropdownMenu(
                        expanded = isOverflowMenuVisible.value,
                        onDismissRequest = { isOverflowMenuVisible.value = false }
                    ) {
                        DropdownMenuItem(onClick = {
                            ziaListener.onSeePrivacyNotice()
                            isOverflowMenuVisible.value = false
                        }) {
                            ListItem(text = {
                                GeneralTextView(
                                    text = stringResource(id = R.string.COM_NOTEBOOK_PRIVACY_POLICY),
                                    color = textColor
                                )
                            })
                        }
                        DropdownMenuItem(onClick = {
                            ziaListener.onOpenFAQ()
                            isOverflowMenuVisible.value = false
                        }) {
                            ListItem(text = {
                                GeneralTextView(
                                    text = stringResource(id = R.string.faq_caption),
                                    color = textColor
                                )
                            })
                        }
                    }
                }
            }, backgroundColor = navBgColor
            )
        },
        backgroundColor = navBgColor
    ) {
        // Content is shown only once the state is non-null and the device is online. Otherwise the
        // spinner branch runs, and losing the connection after loading also brings the spinner
        // back.
        if (mZiaGPTViewState.value != null && NetworkUtil.isOnline()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A limit of Long.MAX_VALUE means no cap, and the text-query row is left out
                // entirely in that case.
                val limit = PaidFrameworkUtils.getInstance().getCGTextQueryCountLimit()
                if (limit != Long.MAX_VALUE) {
                    // A count the server did not report defaults to "0". The value must hold a
                    // decimal integer, because toLong parses it for the progress bar.
                    val textQueryUsed = mZiaGPTViewState.value?.consumedTextQueries ?: "0"
                    // The used count is passed twice: once parsed, for the bar, and once as the
                    // raw string, for the consumable_left text next to the limit.
                    ConsumptionStatus(
                        context = context,
                        R.drawable.generate_content,
                        stringResource(id = R.string.text_queries),
                        textQueryUsed.toLong(),
                        limit,
                        consumption = stringResource(
                            id = R.string.consumable_left,
                            textQueryUsed,
                            limit.toString()
                        ),
                        modifier = Modifier
                    )
                }

                // The same rule as for text queries: Long.MAX_VALUE hides the image-query row.
                val imageLimit = PaidFrameworkUtils.getInstance().getCGImageQueryCountLimit()
                if (imageLimit != Long.MAX_VALUE) {
                    val imageQueryUsed = mZiaGPTViewState.value?.consumedImageQueries ?: "0"
                    ConsumptionStatus(
                        context = context,
                        R.drawable.generate_image,
                        stringResource(id = R.string.image_queries),
                        imageQueryUsed.toLong(),
                        imageLimit,
                        consumption = stringResource(
                            id = R.string.consumable_left,
                            imageQueryUsed,
                            imageLimit.toString()
                        ),
                        modifier = Modifier
                    )
                }

                // Unlike the other two rows, the translate row is always drawn. A var is used
                // because a subscription overrides both the limit and the used value below.
                var translateQueryLimit =
                    PaidFrameworkUtils.getInstance().getTranslateTextCountLimit()
                val translateQueryUsed = mZiaGPTViewState.value?.consumedTranslateQueries ?: "0"
                // Formatted first with the real used count and limit. Example: 5 used of 20 gives
                // a quarter-filled bar and the consumable_left text built from 5 and 20.
                var consumptionValue = stringResource(
                    id = R.string.consumable_left,
                    translateQueryUsed.toLong(),
                    translateQueryLimit.toString()
                )
                var translateQueryUsedValue = translateQueryUsed.toLong()

                // For a subscriber, the text becomes the unlimited string, and used and limit are
                // both set to 100, so the bar draws completely full (100/100 = 1.0) whatever the
                // real count is.
                if (isSubscribed.value) {
                    consumptionValue = stringResource(id = R.string.unlimited)
                    translateQueryUsedValue = 100L
                    translateQueryLimit = 100L
                }

                ConsumptionStatus(
                    context = context,
                    R.drawable.generate_content,
                    stringResource(id = R.string.translate_queries),
                    translateQueryUsedValue,
                    translateQueryLimit,
                    consumption = consumptionValue,
                    modifier = Modifier
                )

                // The divider and spacer close the usage block, separating it from the suggestions
                // toggle that follows.
                Divider(color = colorAttr(context, R.attr.dividerColor))

                Spacer(modifier = Modifier.height(10.dp))
            }

            // The whole row and its Switch each run the same four steps: update the state so the
            // UI flips at once, log an analytics event naming the new setting, store the
            // preference, and ask the listener to send a sync command.
            ListItem(
                modifier = Modifier.toggleable(
                    value = isZiaSuggestionEnable.value,
                    onValueChange = {
                        isZiaSuggestionEnable.value = it
                        Analytics.logEvent(
                            "SETTINGS",
                            "SETTINGS_ZIA",
                            if (it) "ZIA_SUGGESTION_ON" else "ZIA_SUGGESTION_OFF"
                        )
                        userPreferences.isEnableZiaSuggestion = it
                        ziaListener.onSendSyncCommand()
                    }
                ),
                trailing = {
                    Switch(
                        checked = isZiaSuggestionEnable.value,
                        onCheckedChange = {
                            isZiaSuggestionEnable.value = it
                            Analytics.logEvent(
                                "SETTINGS",
                                "SETTINGS_ZIA",
                                if (it) "ZIA_SUGGESTION_ON" else "ZIA_SUGGESTION_OFF"
                            )
                            userPreferences.isEnableZiaSuggestion = it
                            ziaListener.onSendSyncCommand()
                        },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = colorResource(id = R.color.blue_selection_color)
                        )
                    )
                },
                text = {
                    GeneralTextView(
                        text = stringResource(id = R.string.zia_settings_caption),
                        context = context,
                        size = 16.sp
                    )
                }
            )
        } else {
            // The spinner is centred in the padded area the Scaffold provides, so it stays clear
            // of the top bar.
            Box(modifier = Modifier.fillMaxSize().padding(it), contentAlignment = Alignment.TopStart) {
                CircularProgressIndicator(
                    color = colorResource(R.color.switch_color),
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            // The toast is raised from composition, so it fires each time this branch is composed
            // while the device is offline.
            if (!NetworkUtil.isOnline()) {
                with(KtExtensions) { context.toast(R.string.no_internet) }
            }
        }
    }
}

/**
 * Starts the consumption request and returns at once. The result arrives through the adapter
 * callbacks, which write into viewState. Because that is Compose state, the write recomposes
 * NotebookIAView. On failure an empty state is published, so the screen leaves the spinner with
 * default counts.
 */
fun fetchConsumptions(viewState: MutableState<ZiaGPTViewState?>) {
    mApiUtils.getFeatureConsumptions(object : APIUtil.APIUtilAdapter() {
        override fun onFailure(code: Int) {
            super.onFailure(code)
            viewState.value = ZiaGPTViewState()
        }

        // A null array leaves viewState untouched. On a first load that keeps it null, and with it
        // the spinner.
        override fun onGetFeatureConsumptions(apiFeatureConsumptions: Array<APIFeatureConsumption>?) {
            if (apiFeatureConsumptions != null) {
                super.onGetFeatureConsumptions(apiFeatureConsumptions)
                // Built fresh on each response, so a count missing from this response keeps the
                // default of a new ZiaGPTViewState and never carries over a value from an earlier
                // fetch.
                val viewState1 = ZiaGPTViewState()
                // An empty array still reaches the assignment below, so the screen shows default
                // counts rather than the spinner.
                if (apiFeatureConsumptions.isNotEmpty()) {
                    for (consumptionFeature in apiFeatureConsumptions) {
                        // Entries are matched by feature id. Content generation reports text and
                        // image counts separately, by consumption name, and only individual-user
                        // entries are read.
                        if (consumptionFeature.feature_id == "com.zoho.notebook.askzia.cg") {
                            if (!consumptionFeature.consumptions.isNullOrEmpty()) {
                                for (consumption in consumptionFeature.consumptions) {
                                    // If several individual-user entries share a name, the last
                                    // one in the array wins, because each match overwrites the
                                    // field.
                                    if (consumption.user_type == "INDIVIDUAL_USER") {
                                        if (consumption.name == "TEXT") {
                                            viewState1.consumedTextQueries = consumption.value
                                        } else if (consumption.name == "IMAGE") {
                                            viewState1.consumedImageQueries = consumption.value
                                        }
                                    }
                                }
                            }
                        } else if (consumptionFeature.feature_id == "com.zoho.notebook.askzia.translate") {
                            if (!consumptionFeature.consumptions.isNullOrEmpty()) {
                                for (consumption in consumptionFeature.consumptions) {
                                    if (consumption.user_type == "INDIVIDUAL_USER") {
                                        // For translation the consumption name is not checked, so
                                        // the last individual-user entry sets the translate count.
                                        viewState1.consumedTranslateQueries = consumption.value
                                    }
                                }
                            }
                        }
                    }
                }
                // Published only after the whole array has been walked, so the UI never shows a
                // partly filled state.
                viewState.value = viewState1
            }
        }
    }, false)
}

/**
 * Shows a bold heading, six numbered setup steps rendered as HTML, a know-more link that opens a
 * help article in the browser, and an outlined button that calls onEnterKey. The step strings are
 * read through context.getString, not stringResource.
 */
@Composable
fun ZiaConfigurationSteps(context: Context, onEnterKey: () -> Unit) {
    val list = listOf(
        context.getString(R.string.open_configure_step_one),
        context.getString(R.string.open_configure_step_two),
        context.getString(R.string.open_configure_step_three),
        context.getString(R.string.open_configure_step_four),
        context.getString(R.string.open_configure_step_five),
        context.getString(R.string.open_configure_step_six)
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        GeneralTextView(
            text = stringResource(id = R.string.steps_to_use_zia),
            context = context,
            size = 16.sp,
            weight = FontWeight.Bold,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        )

        // The visible numbers come from index + 1, so the steps read 1 to 6 in the order of the
        // list above.
        list.forEachIndexed { index, stringItem ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                GeneralTextView(
                    text = "${index + 1}. ",
                    context = context,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp)
                )
                // GeneralHtmlText renders each step as HTML, so markup inside the string resources
                // shows as formatting. weight(1f, true) lets long steps wrap beside their number.
                GeneralHtmlText(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 16.dp, end = 16.dp)
                        .weight(1f, true),
                    html = stringItem
                )
            }
        }
        GeneralTextView(
            text = stringResource(id = R.string.referral_know_more),
            size = 14.sp,
            color = colorResource(id = R.color.blue_selection_color),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
                .clickable {
                    // A new BrowserLinkUtil is created on each tap, with the composable's context.
                    BrowserLinkUtil(context).openURL(
                        "https://help.notes.example/portal/en/kb/notebook/machine-learning/articles/open-ai-sign-up-and-ziagpt-activation"
                    )
                }
        )
        // The transparent background with the theme's text colour keeps the button readable on
        // both light and dark themes. The divider-coloured border outlines it.
        OutlinedButton(
            onClick = {
                      onEnterKey()
            }, modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            border = BorderStroke(1.dp, colorAttr(context, R.attr.dividerColor)),
            colors = ButtonDefaults.outlinedButtonColors(
                Color.Transparent,
                colorAttr(context, R.attr.commonTextColor)
            )
        ) {
            GeneralTextView(text = stringResource(id = R.string.enter_secret_key), context = context)
        }
    }
}
