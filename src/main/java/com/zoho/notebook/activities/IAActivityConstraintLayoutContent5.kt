/*
 * Draws the body of a ConstraintLayout for the assistant screen. A title block and a close icon
 * are always placed, and then one of two branches is chosen by activity.isInputAllowed. When input
 * is not allowed, the entries of activity.queriesList are listed as queries, responses, images or
 * a loading indicator with rotating quotes, followed by response options and a new-question row.
 * When input is allowed, a query field, a disclaimer link, an optional collapsible list of sample
 * questions and a submit button are shown. All data is read from mutable state on the IAActivity,
 * so writes there recompose this content; the suppression lets the file reach
 * ConstraintLayoutScope members that are not normally visible from this package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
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

/**
 * Carries everything the layout body needs as constructor state, so the body can be run like a
 * composable lambda. contentTracker, scope and onHelpersChanged tie it to the enclosing
 * ConstraintLayout, while the remaining values supply colors, focus, the sample-questions toggle
 * and the activity whose state decides what is drawn.
 */
class IAActivityConstraintLayoutContent5 (
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: IAActivity,
    private val textColor: Color,
    private val focusRequester: FocusRequester,
    private val isQuestionsVisible: MutableState<Boolean>,
    private val backgroundColor: Color,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    /**
     * Each call rebuilds every ref and constraint from scratch, so the whole body must run on
     * every recomposition; there is no partial update of constraints.
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker state on every run notifies any reader of contentTracker that the
        // content recomposed.
        contentTracker.value = Unit
        // The helper hash is captured before reset so that it can be compared with the hash
        // produced by this pass at the end of invoke.
        val helpersHashCode = scope.helpersHashCode
        // reset clears the refs and helpers of the previous pass, so createRefs below hands out
        // refs that belong to this pass only.
        scope.reset()
        with(scope) {
            // All refs are created in one call, and each constrainAs below binds one composable to
            // one of them. Some refs, such as responseOptions, newQuestionRow and submitButton,
            // are named in constraints only under the same conditions that emit their composables.
            val (queryField, queriesContainer, submitButton, newQuestionRow, spareRef, responseOptions,
                titleContainer, introContent, closeIcon, privacyLink, sampleQuestionsHeader,
                sampleQuestionsList) = createRefs()
            // The title block is pinned to the parent top and spans from the parent start to the
            // parent end, so its column centers the title between the edges.
            Column(
                modifier = Modifier
                    .setSemanticsAndDescription(true, "IA_TITLE_CONTAINER", null, null)
                    .constrainAs(titleContainer) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty scaffold title falls back to the caption string, and any non-empty
                    // title is shown unchanged.
                    val title = activity.scaffoldTitle.value
                    GeneralTextView(
                        text = if (title.isEmpty()) stringResource(R.string.ask_zia_caption) else title,
                        context = activity,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The consumed-limits line is shown only when the plan id equals the trial id. A
                // null plan compares unequal, so no line is drawn for it.
                val currentPlan = activity.zNoteDataHelper.getCurrentPlan("NoteBookIA")
                if (currentPlan?.notebook_plan_id == "com.zoho.notebook.askzia.trial") {
                    GeneralTextView(
                        text = activity.consumedLimits.value,
                        context = activity,
                        fontSize = 12.sp
                    )
                }
            }
            // The close icon is pinned to the parent top-end corner independently of the title,
            // and tapping it finishes the activity with an unbounded ripple.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .setSemanticsAndDescription(false, "IA_CLOSE", Role.Button, null)
                    .constrainAs(closeIcon) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .padding(top = 16.dp, end = 16.dp)
                    .size(25.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = { activity.finish() }
                    ),
                tint = textColor
            )
            // The intro caption fades in and out with isInputAllowed, and AnimatedVisibility keeps
            // it on screen while the fade-out runs.
            AnimatedVisibility(
                visible = activity.isInputAllowed.value,
                modifier = Modifier
                    .constrainAs(introContent) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 16.dp, top = 16.dp),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Text(text = activity.getString(R.string.ask_zia_caption), color = textColor)
            }
            // The list-of-results branch is taken whenever input is not allowed, and the input
            // branch is taken otherwise.
            if (!activity.isInputAllowed.value) {
                // firstResponse is the first RESPONSE or RESPONSE_LIST entry. For example, [QUERY,
                // LOADING] gives null, so the container below stretches to the parent bottom,
                // while [QUERY, RESPONSE] ends the container at the top of the response options.
                val firstResponse = activity.queriesList.firstOrNull {
                    setOf(IAActivity.IAModel.Type.RESPONSE, IAActivity.IAModel.Type.RESPONSE_LIST)
                        .contains(it.type)
                }
                Column(
                    modifier = Modifier
                        .setSemanticsAndDescription(true, "IA_QUERIES_LIST_CONTAINER", null, null)
                        .constrainAs(queriesContainer) {
                            top.linkTo(titleContainer.bottom)
                            if (firstResponse != null) {
                                bottom.linkTo(responseOptions.top)
                            } else {
                                bottom.linkTo(parent.bottom)
                            }
                            // fillToConstraints sizes the column to the span between its two
                            // anchors. That bounded height is what the loading entry's weight(1f)
                            // divides up.
                            height = Dimension.fillToConstraints
                        }
                        .fillMaxWidth()
                ) {
                    // Entries are drawn in list order; any type other than the four handled here
                    // draws nothing.
                    for (model in activity.queriesList) {
                        when (model.type) {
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
                                        // A null response is shown as empty text rather than
                                        // skipped, so the response box is still drawn.
                                        Text(text = model.response.orEmpty(), color = textColor)
                                    }
                                }
                            }
                            IAActivity.IAModel.Type.IMAGES -> {
                                // The image block is drawn only when isValidList accepts the path
                                // list; otherwise the IMAGES entry leaves no space at all.
                                if (model.imagePaths.isValidList()) {
                                    Box(modifier = Modifier.fillMaxWidth()) {
                                        ConstraintLayout(
                                            modifier = Modifier
                                                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                                                .fillMaxWidth()
                                        ) {
                                            ImageViewCompose(activity, model.imagePaths)
                                        }
                                    }
                                }
                            }
                            IAActivity.IAModel.Type.QUERY -> {
                                // A null query shows as empty text, and long queries are cut after
                                // three lines.
                                GeneralTextView(
                                    text = model.query ?: "",
                                    context = activity,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 24.0.sp,
                                    modifier = Modifier
                                        .setSemanticsAndDescription(false, "IA_QUERY_TEXT", null, null)
                                        .padding(horizontal = 16.dp, vertical = 18.dp)
                                        .fillMaxWidth(),
                                    maxLines = 3
                                )
                            }
                            // weight(1f) gives the loading box all height left in the column, so
                            // the spinner and quote are centered in the free space below the
                            // query.
                            IAActivity.IAModel.Type.LOADING -> {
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
                                            modifier = Modifier
                                                .setSemanticsAndDescription(false, "IA_LOADING_INDICATOR", null, null)
                                                .padding(bottom = 16.dp)
                                                .align(Alignment.CenterHorizontally),
                                            color = colorResource(R.color.blue_selection_color)
                                        )
                                        // Falls back to the last quote once the counter runs past the list
                                        val loadingQuote = if (activity.countValue.value < activity.loadingText.size) {
                                            // With four quotes, counts 0 to 3 pick indexes 0 to 3
                                            // and a count of 5 picks index 3. loadingText must
                                            // hold at least one entry for the fallback index to
                                            // exist.
                                            activity.loadingText[activity.countValue.value]
                                        } else {
                                            activity.loadingText[activity.loadingText.size - 1]
                                        }
                                        Text(
                                            text = loadingQuote!!,
                                            modifier = Modifier
                                                .setSemanticsAndDescription(false, "IA_LOADING_QUOTE_TEXT", null, null)
                                                .align(Alignment.CenterHorizontally)
                                                .padding(horizontal = 20.dp),
                                            color = textColor,
                                            textAlign = TextAlign.Center
                                        )
                                        // The runnable is posted once per quote shown, and the
                                        // pending run is removed when the quote changes or the
                                        // loading entry leaves composition.
                                        DisposableEffect(activity.countValue.value) {
                                            // The delay is given in milliseconds to
                                            // Handler.postDelayed, so each quote stays for at
                                            // least five seconds before the runnable runs.
                                            activity.mHandler.postDelayed(activity.runnable, 5000L)
                                            // removeCallbacks drops every pending post of this
                                            // runnable, which also stops it when the loading entry
                                            // is removed from the list.
                                            onDispose { activity.mHandler.removeCallbacks(activity.runnable) }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The streaming status is read here so that its value can key the response options
                // below.
                val streamingStatusState = activity.streamingStatusState
                // The same predicate as firstResponse is used, so both values name the same entry
                // and are either both null or both set.
                val responseModel = activity.queriesList.firstOrNull {
                    setOf(IAActivity.IAModel.Type.RESPONSE, IAActivity.IAModel.Type.RESPONSE_LIST)
                        .contains(it.type)
                }
                if (responseModel != null) {
                    // Keying on the streaming status gives ResponseOptions a new identity on each
                    // status change, so any state it remembers is dropped and built again.
                    key(streamingStatusState.value) {
                        activity.ResponseOptions(
                            responseModel,
                            Modifier
                                .constrainAs(responseOptions) {
                                    // Page-type actions get no new-question row, so the options
                                    // are anchored to the parent bottom; other actions sit on top
                                    // of the row. A null action is checked as an empty string.
                                    if (IAUtils.isFromPageIAType(activity.mAssistantAction.value ?: "")) {
                                        bottom.linkTo(parent.bottom)
                                    } else {
                                        bottom.linkTo(newQuestionRow.top)
                                    }
                                }
                                .padding(horizontal = 16.dp, vertical = 18.dp)
                                .fillMaxWidth()
                        )
                    }
                }
                // The row is drawn only for non-page actions that have a response. This is the
                // same condition under which responseOptions anchors to newQuestionRow, so that
                // anchor always has a placed target.
                if (!IAUtils.isFromPageIAType(activity.mAssistantAction.value ?: "")) {
                    if (firstResponse != null) {
                        ConstraintLayout(
                            modifier = Modifier
                                .setSemanticsAndDescription(true, "IA_NEW_QUESTION_ROW", Role.Button, null)
                                .constrainAs(newQuestionRow) {
                                    // The row sits at the parent bottom with 24 dp of bottom
                                    // padding, and tapping anywhere in it starts a new question.
                                    bottom.linkTo(parent.bottom)
                                }
                                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                                .clickable(enabled = true) { activity.startNewQuestion() }
                        ) {
                            Text(text = activity.getString(R.string.ask_zia_caption), color = textColor)
                        }
                    }
                }
            } else {
                // For ask_anything, the keyboard gets default options and no actions, so the
                // keyboard never submits. Every other action gets a Done key that calls
                // submitQuery.
                val keyboardActions = if (activity.mAssistantAction.value == "ask_anything") {
                    KeyboardActions()
                } else {
                    KeyboardActions(onDone = { activity.submitQuery() })
                }
                val keyboardOptions = if (activity.mAssistantAction.value == "ask_anything") {
                    KeyboardOptions.Default
                } else {
                    KeyboardOptions(imeAction = ImeAction.Done)
                }
                // Every edit writes both askIATextFieldValue and query. The field renders from the
                // first, while the clear icon and the submit button are driven by the plain text
                // in the second.
                TextField(
                    value = activity.askIATextFieldValue.value,
                    onValueChange = { value ->
                        activity.askIATextFieldValue.value = value
                        activity.query.value = value.text
                    },
                    modifier = Modifier
                        .setSemanticsAndDescription(false, "IA_QUERY_FIELD", null, null)
                        .heightIn(min = 40.dp, max = 200.dp)
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .constrainAs(queryField) {
                            // The field is placed under the title block and grows with its text
                            // between 40 and 200 dp.
                            top.linkTo(titleContainer.bottom)
                        }
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    placeholder = {
                        Text(text = activity.getString(R.string.ask_zia_caption))
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Filled.Search,
                            contentDescription = null,
                            tint = colorAttr(activity, R.attr.commonTextColor)
                        )
                    },
                    trailingIcon = {
                        if (activity.query.value.isValidString()) {
                            // The clear icon exists only while the query passes isValidString, so
                            // an empty field shows no trailing icon.
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = stringResource(R.string.close),
                                modifier = Modifier.clickable {
                                    // Both states are cleared together; clearing only one would
                                    // leave the visible text and the submit check out of step.
                                    activity.askIATextFieldValue.value = TextFieldValue()
                                    activity.query.value = ""
                                }
                            )
                        }
                    },
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    shape = RoundedCornerShape(8.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = textColor,
                        backgroundColor = colorAttr(activity, R.attr.dividerColor),
                        cursorColor = textColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        placeholderColor = colorAttr(activity, R.attr.commonTextColor).copy(alpha = ContentAlpha.medium)
                    )
                )
                // The disclaimer joins two spans with a space. Only the second span takes the link
                // color, but the whole text is clickable.
                val disclaimer = buildAnnotatedString {
                    withStyle(SpanStyle(color = textColor)) {
                        append(stringResource(R.string.response_ai_generated))
                    }
                    append(" ")
                    withStyle(SpanStyle(color = colorResource(R.color.blue_selection_color))) {
                        append(stringResource(R.string.referral_know_more))
                    }
                }
                GeneralTextView(
                    text = disclaimer,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .setSemanticsAndDescription(false, "IA_PRIVACY_POLICY_LINK", Role.Button, null)
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 14.dp)
                        .constrainAs(privacyLink) {
                            // The disclaimer sits directly under the query field, and the
                            // sample-questions header is anchored to its bottom.
                            top.linkTo(queryField.bottom)
                            start.linkTo(parent.start)
                        }
                        .clickable { activity.openKnowMore() },
                    color = colorResource(R.color.blue_selection_color)
                )
                // The effect is keyed on Unit, so focus is requested once each time the input
                // branch enters composition. It runs again if input is disallowed and then allowed
                // again.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
                // The samples depend on the assistant action, with null treated as an empty
                // string. When isValidList rejects the result, neither the header nor the list is
                // drawn.
                val sampleQuestions = IAUtils.getSampleQuestionsForIAType(
                    activity,
                    activity.mAssistantAction.value ?: ""
                )
                if (sampleQuestions.isValidList()) {
                    // Tapping the header flips the shared isQuestionsVisible state, and the arrow
                    // points up while the list is open.
                    Row(
                        modifier = Modifier
                            .setSemanticsAndDescription(true, "IA_SAMPLE_QUESTIONS_HEADER", Role.Button, null)
                            .fillMaxWidth()
                            .constrainAs(sampleQuestionsHeader) {
                                top.linkTo(privacyLink.bottom)
                            }
                            .clickable { isQuestionsVisible.value = !isQuestionsVisible.value }
                            .padding(horizontal = 16.dp, vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        GeneralTextView(
                            text = stringResource(R.string.sample_questions),
                            context = activity,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.size(5.dp))
                        Icon(
                            imageVector = if (isQuestionsVisible.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                            contentDescription = "",
                            tint = textColor
                        )
                    }
                    // The list is anchored between the header and the submit button. It expands
                    // when shown and shrinks to zero height when hidden, so the space collapses
                    // fully.
                    AnimatedVisibility(
                        visible = isQuestionsVisible.value,
                        modifier = Modifier
                            .setSemanticsAndDescription(true, "IA_SAMPLE_QUESTIONS_LIST", null, null)
                            .constrainAs(sampleQuestionsList) {
                                top.linkTo(sampleQuestionsHeader.bottom)
                                bottom.linkTo(submitButton.top)
                            },
                        enter = expandVertically(),
                        exit = shrinkVertically(targetHeight = { 0 })
                    ) {
                        Column {
                            sampleQuestions.forEach { question ->
                                Text(
                                    text = question,
                                    color = textColor,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // Picking a sample writes both states just as typing
                                            // does, so the clear icon and the submit button enable
                                            // at once.
                                            activity.askIATextFieldValue.value = TextFieldValue(question)
                                            activity.query.value = question
                                        }
                                        .padding(horizontal = 16.dp, vertical = 8.dp)
                                )
                            }
                        }
                    }
                }
                // Validity is taken from query at composition time, so the button stays disabled
                // until the text passes isValidString.
                val isQueryValid = activity.query.value.isValidString()
                CustomComposeButton(
                    onClick = { activity.submitQuery() },
                    modifier = Modifier
                        .setSemanticsAndDescription(true, "IA_SUBMIT_BTN", Role.Button, null)
                        .fillMaxWidth()
                        .constrainAs(submitButton) {
                            // The button is pinned to the parent bottom, and the sample list ends
                            // at its top.
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(16.dp),
                    enabled = isQueryValid,
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorAttr(activity, R.attr.commonTextColor),
                        disabledBackgroundColor = textColor.copy(alpha = 0.4f),
                        disabledContentColor = backgroundColor.copy(alpha = ContentAlpha.disabled)
                    )
                ) {
                    Text(text = activity.getString(R.string.ask_zia_caption))
                }
            }
        }
        // The hash is compared only after every constraint of this pass has been declared.
        // SideEffect runs onHelpersChanged after this composition is applied, not while it is
        // still running.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
