/*
 * Builds the content of a Compose ConstraintLayout for an assistant screen in one of two modes,
 * picked by activity.isInputAllowed. In the input mode it shows a query field, a disclaimer link,
 * an optional collapsible list of sample questions and a submit button. In the other mode it shows
 * the conversation: queries, images, responses and a loading indicator, with response options and
 * a new-question row at the bottom. The constructor carries the layout's own bookkeeping (content
 * tracker, composition source, scope, constraint-set channel, start and end sets), so invoke()
 * must run inside that layout's composition. Each pass resets the scope, creates the references,
 * emits the children and then forwards the end constraint set through a SideEffect.
 */
package com.zoho.notebook.activities

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.nb_core.extensions.isValidList
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.views.GeneralTextView
import com.zoho.notebook.widgets.composables.CustomComposeButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Most screen data and callbacks come from IAActivity, so the children recompose when the
 * activity's state objects they read change. The Color parameters and focusRequester are used as
 * given. isQuestionsVisible is read and toggled here, so it keeps the sample-question expansion
 * across recompositions.
 */
class IAActivityConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val activity: IAActivity,
    private val textColor: Color,
    private val focusRequester: FocusRequester,
    private val isQuestionsVisible: MutableState<Boolean>,
    private val backgroundColor: Color,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {

    /**
     * Declared as an operator so an instance can be called like a composable lambda, e.g.
     * content(), inside the ConstraintLayout content slot.
     */
    @Composable
    operator fun invoke() {
        // Writing Unit on every composition touches contentTracker, so anything that reads this
        // state is invalidated whenever this content recomposes.
        contentTracker.value = Unit
        // Only the first composition moves the source from Unknown to Content; a value already set
        // is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears references from the previous pass so createRefs hands out fresh ones; otherwise
        // references would build up across recompositions.
        scope.reset()
        with(scope) {
            // The holder is destructured by position, so each componentN call must map to a
            // distinct child and each reference below is bound once per pass.
            val refs = scope.createRefs()
            val inputText = refs.component1()
            val emptyListParent = refs.component2()
            val send = refs.component3()
            val newQuestionRow = refs.component4()
            val mLoader = refs.component5()
            val responseOptions = refs.component6()
            val title = refs.component7()
            val inputUsageText = refs.component8()
            val close = refs.component9()
            val linkTextView = refs.component10()
            val sampleQuestionsHeader = refs.component11()
            val sampleQuestionsList = refs.component12()

            // Title block pinned to the parent's top-start corner, with padding on every side
            // except the bottom.
            Column(
                modifier = Modifier
                    .setSemanticsAndDescription(true, "IA_TITLE_CONTAINER", null, null)
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(16.dp, 16.dp, 16.dp, 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // An empty scaffoldTitle falls back to the string resource, so the header
                    // never renders blank text.
                    GeneralTextView(
                        text = activity.scaffoldTitle.value.takeIf { it.isNotEmpty() } ?: stringResource(R.string.ask_zia_caption),
                        ta = activity,
                        textSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The consumed-limits line appears only when the current plan for "NoteBookIA" has
                // the trial plan id; a null plan makes the safe-call comparison false, so the line
                // stays hidden.
                val currentPlan = activity.zNoteDataHelper.getCurrentPlan("NoteBookIA")
                if (currentPlan?.notebook_plan_id == "com.zoho.notebook.askzia.trial") {
                    GeneralTextView(
                        text = activity.consumedLimits.value,
                        ta = activity,
                        textSize = 12.sp
                    )
                }
            }

            // Close icon pinned top-end. The interaction source is remembered so it persists
            // across recompositions, and the unbounded ripple lets the touch feedback spread past
            // the 25 dp icon bounds.
            Icon(imageVector = Icons.Filled.Close,
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier
                    .setSemanticsAndDescription(false, "IA_CLOSE", Role.Button, null)
                    .constrainAs(close) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .padding(0.dp, 16.dp, 16.dp, 0.dp).size(25.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false)
                    ) {
                        activity.close()
                    },
                tint = textColor
            )

            // Kept outside the mode branch so the usage text can fade out when input is turned
            // off. During the fade-out it still occupies its place at the top.
            AnimatedVisibility(
                visible = activity.isInputAllowed.value,
                modifier = Modifier
                    .constrainAs(inputUsageText) {
                        top.linkTo(parent.top)
                    }
                    .padding(start = 16.dp, top = 16.dp),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                activity.InputUsageText(textColor)
            }

            // Input mode. The else branch below renders the conversation instead.
            if (activity.isInputAllowed.value) {

                // For the "ask_anything" action both keyboard actions and options stay default, so
                // the IME shows no Done key and nothing calls onKeyboardAction. Any other action
                // sets ImeAction.Done, and pressing Done calls activity.onKeyboardAction().
                val validationCheck = if (activity.mAssistantAction.value == "ask_anything") KeyboardActions()
                else KeyboardActions(onDone = { activity.onKeyboardAction() })
                val validationCheckOptions = if (activity.mAssistantAction.value == "ask_anything") KeyboardOptions.Default
                else KeyboardOptions(imeAction = ImeAction.Done)

                // The field grows from 40 to 200 dp tall, sits under the title and is wired to
                // focusRequester, which the LaunchedEffect below uses to focus it.
                val userInputTextField = Modifier
                    .setSemanticsAndDescription(false, "IA_QUERY_FIELD", null, null)
                    .heightIn(40.dp, 200.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .constrainAs(inputText) {
                        top.linkTo(title.bottom)
                    }
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)

                // A controlled field: it shows only askIATextFieldValue. Typed text appears only
                // after onTextChanged writes the new value back into that state.
                TextField(
                    value = activity.askIATextFieldValue.value,
                    onValueChange = { activity.onTextChanged(it) },
                    modifier = userInputTextField,
                    placeholder = { activity.QueryFieldPlaceholder() },
                    leadingIcon = { activity.QueryFieldLeadingIcon() },
                    trailingIcon = { activity.QueryFieldTrailingIcon() },
                    keyboardOptions = validationCheckOptions,
                    keyboardActions = validationCheck,
                    shape = RoundedCornerShape(8.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = colorAttr(activity, R.attr.dividerColor),
                        placeholderColor = colorAttr(activity, R.attr.commonTextColor).copy(alpha = ContentAlpha.medium),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        textColor = textColor,
                        cursorColor = textColor
                    ),
                )

                // This local annotated string shadows the inputUsageText reference for the rest of
                // the block. It holds the disclaimer in textColor, a space, then the know-more
                // text in the blue selection color.
                val inputUsageText = buildAnnotatedString {

                    withStyle(style = SpanStyle(color = textColor)) {
                        append(stringResource(id = R.string.response_ai_generated))
                    }

                    append(" ")
                    withStyle(style = SpanStyle(color = colorResource(id = R.color.blue_selection_color))) {
                        append(stringResource(id = R.string.referral_know_more))
                    }
                }

                // The whole text, not just the blue part, is clickable and opens the privacy
                // policy. It sits directly under the input field.
                GeneralTextView(
                    text = inputUsageText,
                    textSize = 14.sp,
                    textColor = colorResource(id = R.color.blue_selection_color),
                    modifier = Modifier
                        .setSemanticsAndDescription(false, "IA_PRIVACY_POLICY_LINK", Role.Button, null)
                        .padding(16.dp, 10.dp, 16.dp, 14.dp)
                        .constrainAs(linkTextView) {
                            top.linkTo(inputText.bottom)
                        }
                        .clickable {
                            activity.openPrivacyPolicy()
                        },
                )

                // Keyed on Unit, so it runs once each time this branch enters composition, after
                // the focusRequester modifier above has been attached. Switching modes and coming
                // back focuses the field again.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }

                // A null assistant action is passed as an empty string. Whether any questions come
                // back depends on IAUtils.
                val sampleQuestionsList = IAUtils.getSampleQuestionsForIAType(activity, activity.mAssistantAction.value ?: "")

                // The header and the list are emitted only when the list is valid, so the
                // sampleQuestionsHeader and sampleQuestionsList references stay unused otherwise.
                if (sampleQuestionsList.isValidList()) {
                    Row(
                        modifier = Modifier
                            .setSemanticsAndDescription(true, "IA_SAMPLE_QUESTIONS_HEADER", Role.Button, null)
                            .fillMaxWidth()
                            .constrainAs(sampleQuestionsHeader) {
                                top.linkTo(linkTextView.bottom)
                            }
                            .clickable {
                                // Flips the shared visibility flag; the arrow icon below reads the
                                // same flag, pointing up while the list is shown.
                                isQuestionsVisible.value = !isQuestionsVisible.value
                            }
                            .padding(horizontal = 16.dp, vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        GeneralTextView(
                            text = stringResource(id = R.string.sample_questions),
                            ta = activity,
                            textSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.size(5.dp))
                        Icon(
                            imageVector = if (isQuestionsVisible.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                            contentDescription = "",
                            tint = textColor
                        )
                    }
                    // Constrained between the header and the submit button. It expands vertically
                    // on show and shrinks to 0 px height on hide.
                    AnimatedVisibility(
                        visible = isQuestionsVisible.value,
                        enter = expandVertically(),
                        exit = shrinkVertically(targetHeight = { 0 }),
                        modifier = Modifier
                            .setSemanticsAndDescription(true, "IA_SAMPLE_QUESTIONS_LIST", null, null)
                            .constrainAs(sampleQuestionsList) {
                                top.linkTo(sampleQuestionsHeader.bottom)
                                bottom.linkTo(send.top)
                            }
                    ) {
                        activity.SamplePromptsView(sampleQuestionsList, textColor)
                    }
                }

                // True when activity.query holds a valid string; the value only decides whether
                // the submit button is enabled.
                val showProgress = activity.query.value.isValidString()

                // The submit button spans the width and is pinned to the parent's bottom, which
                // also anchors the sample question list above it.
                val sendButton = Modifier
                    .setSemanticsAndDescription(true, "IA_SUBMIT_BTN", Role.Button, null)
                    .fillMaxWidth()
                    .constrainAs(send) {
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(16.dp)

                // When disabled, the background is textColor at 40% alpha and the content is
                // backgroundColor at the disabled alpha. Clicks go to activity.onSubmit().
                CustomComposeButton(
                    onClick = { activity.onSubmit() },
                    modifier = sendButton,
                    enabled = showProgress,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorAttr(activity, R.attr.commonTextColor),
                        disabledBackgroundColor = textColor.copy(alpha = 0.4f),
                        disabledContentColor = backgroundColor.copy(alpha = ContentAlpha.disabled)
                    ),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
                ) {
                    GeneralTextView(text = stringResource(id = R.string.briefcase_go), ta = activity)
                }

            } else {
                // The first RESPONSE or RESPONSE_LIST entry, or null. With a response, the list
                // container ends above the response options; with none, it stretches to the parent
                // bottom.
                val answerData =
                    activity.queriesList.firstOrNull { model -> model.type == IAActivity.IAModel.Type.RESPONSE || model.type == IAActivity.IAModel.Type.RESPONSE_LIST }
                Column(
                    Modifier
                        .setSemanticsAndDescription(true, "IA_QUERIES_LIST_CONTAINER", null, null)
                        .constrainAs(emptyListParent) {
                            top.linkTo(title.bottom)
                            bottom.linkTo(if (answerData != null) responseOptions.top else parent.bottom)
                            // fillToConstraints makes the column's height span exactly between its
                            // top and bottom links. That gives the LOADING item's weight(1f) a
                            // bounded height to fill.
                            height = Dimension.fillToConstraints
                        }
                        .fillMaxWidth()
                ) {
                    // Entries render in list order, so a conversation reads top to bottom as
                    // stored in queriesList.
                    for (item in activity.queriesList) {
                        when (item.type) {
                            IAActivity.IAModel.Type.RESPONSE, IAActivity.IAModel.Type.RESPONSE_LIST -> {
                                Box(
                                    modifier = Modifier
                                        .setSemanticsAndDescription(true, "IA_RESPONSE_CONTAINER", null, null)
                                        .fillMaxWidth()
                                ) {
                                    ConstraintLayout(
                                        modifier = Modifier
                                            .align(Alignment.Center)
                                            .padding(start = 16.dp, end = 16.dp)
                                    ) {
                                        activity.ResponseView(item, coroutineScope, sheetState, textColor)
                                    }
                                }
                            }
                            IAActivity.IAModel.Type.IMAGE -> {
                                // An IMAGE entry with no valid image paths renders nothing at all.
                                if (item.imagePaths.isValidList()) {
                                    Box(modifier = Modifier.fillMaxWidth()) {
                                        ConstraintLayout(
                                            modifier = Modifier
                                                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                                                .fillMaxWidth()
                                        ) {
                                            activity.QueryImages(item)
                                        }
                                    }
                                }
                            }
                            // A null query shows as an empty string. Text longer than three lines
                            // is cut at maxLines.
                            IAActivity.IAModel.Type.QUERY -> {
                                GeneralTextView(
                                    text = item.query ?: "",
                                    ta = activity,
                                    modifier = Modifier
                                        .setSemanticsAndDescription(false, "IA_QUERY_TEXT", null, null)
                                        .padding(horizontal = 16.dp, vertical = 18.dp)
                                        .fillMaxWidth(),
                                    textSize = 20.sp,
                                    lineHeight = 24.0.sp,
                                    fontWeight = FontWeight.Bold,
                                    maxLines = 3
                                )
                            }
                            IAActivity.IAModel.Type.LOADING -> {
                                // weight(1f) lets the loading box take whatever height the column
                                // has left, so the spinner and quote sit centered in the free
                                // space.
                                Box(
                                    modifier = Modifier
                                        .setSemanticsAndDescription(true, "IA_LOADING_CONTAINER", null, null)
                                        .fillMaxWidth()
                                        .weight(1f)
                                ) {
                                    Column(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .align(Alignment.Center),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        CircularProgressIndicator(
                                            color = colorResource(id = R.color.blue_selection_color),
                                            modifier = Modifier
                                                .setSemanticsAndDescription(false, "IA_LOADING_INDICATOR", null, null)
                                                .padding(bottom = 16.dp)
                                                .align(Alignment.CenterHorizontally)
                                        )
                                        // The index is clamped to the last entry. With four
                                        // entries and countValue 6, the check 6 < 4 fails and
                                        // loadingText[3] is shown.
                                        val text = if (activity.countValue.value < activity.loadingText.size) {
                                            activity.loadingText[activity.countValue.value]
                                        } else {
                                            activity.loadingText[activity.loadingText.size - 1]
                                        }
                                        Text(
                                            text = text!!,
                                            modifier = Modifier
                                                .setSemanticsAndDescription(false, "IA_LOADING_QUOTE_TEXT", null, null)
                                                .align(Alignment.CenterHorizontally)
                                                .padding(horizontal = 20.dp),
                                            color = textColor,
                                            textAlign = TextAlign.Center
                                        )

                                        // Keyed on countValue: each new count disposes the
                                        // previous effect, removing its pending post, then posts
                                        // the runnable again after 5000 ms. If the runnable
                                        // changes countValue, the quotes step forward every five
                                        // seconds; leaving the loading state removes the callback.
                                        DisposableEffect(activity.countValue.value) {
                                            activity.mHandler.postDelayed(activity.runnable, 5000)
                                            onDispose {
                                                activity.mHandler.removeCallbacks(activity.runnable)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reading through the delegate subscribes this content to streaming status
                // changes.
                val streamingStatus by activity.streamingStatusState

                // Response options belong to the first response entry only. key(streamingStatus)
                // starts a new group on each status change, so state remembered inside
                // ResponseOptions is dropped and rebuilt.
                activity.queriesList.firstOrNull { model -> model.type == IAActivity.IAModel.Type.RESPONSE || model.type == IAActivity.IAModel.Type.RESPONSE_LIST }?.let { IAQuery ->
                    key(streamingStatus) {
                        activity.ResponseOptions(IAQuery, modifier = Modifier
                            .constrainAs(responseOptions) {
                                // Page assistant types have no new-question row, so the options
                                // attach to the parent bottom; other types sit above that row.
                                bottom.linkTo(
                                    if (IAUtils.isFromPageIAType(activity.mAssistantAction.value ?: "")) parent.bottom
                                    else newQuestionRow.top
                                )
                            }
                            .padding(16.dp, 18.dp)
                            .fillMaxWidth())
                    }
                }

                // Uses the same page-type test as the options constraint above, so the
                // newQuestionRow reference is laid out whenever the options link to it and a
                // response exists.
                if (!IAUtils.isFromPageIAType(activity.mAssistantAction.value ?: "")) {
                    if (answerData != null) {
                        ConstraintLayout(
                            modifier = Modifier
                                .setSemanticsAndDescription(true, "IA_NEW_QUESTION_ROW", Role.Button, null)
                                .constrainAs(newQuestionRow) {
                                    bottom.linkTo(parent.bottom)
                                }
                                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                                .clickable(enabled = true) {
                                    // Tapping anywhere on the row, including its 16 dp side
                                    // padding area, calls activity.startNewQuestion().
                                    activity.startNewQuestion()
                                }
                        ) {
                            activity.NewQuestionView(textColor)
                        }
                    }
                }
            }
        }

        // Passes the most recent constraint set on to the layout
        SideEffect {
            // Runs after every successful composition. trySend does not suspend, and its result is
            // ignored, so a send the channel refuses is dropped.
            val constraintSet = end.value
            // A null end set, or one equal to start, sends nothing, so an unchanged set is not
            // pushed again.
            if (constraintSet != null && constraintSet != start.value) {
                channel.trySend(constraintSet)
            }
        }
    }
}
