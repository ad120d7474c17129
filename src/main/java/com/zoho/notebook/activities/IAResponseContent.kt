/*
 * Composes one assistant response inside the shared ConstraintLayoutScope: a web view for the
 * answer and, for tone actions only, a clickable row that opens the bottom sheet. The answer comes
 * either from the item's streaming text flow or from its stored HTML. That HTML is formatted as a
 * list choice or re-serialized by jsoup. After layout, the response snapshots the scope's
 * constraints through an IAConstraintSetSync. The first composition seeds start and end, and later
 * compositions are sent over the channel.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.views.ComposeWebView
import com.zoho.notebook.views.GeneralTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import org.jsoup.parser.Parser

class IAResponseContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val item: IAActivity.IAModel,
    private val activity: IAActivity,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val textColor: Color
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        with(compositionSource) {
            // Only an Unknown source is moved to Content; a source that is already set is left
            // untouched.
            if (this.value == CompositionSource.Unknown) {
                value = CompositionSource.Content
            }
        }
        with(scope) {
            reset()
            val (mainRef, dividerRef) = createRefs()
            val flow = item.streamingTextFlow
            // A missing response or HTML falls back to an empty string, so the parsing below
            // always gets input.
            val html = item.iaResponse?.html ?: ""
            // While a flow is present the static text is not built; the streaming web view reads
            // the flow instead.
            val text = if (flow == null) {
                if (item.type == IAActivity.IAModel.Type.RESPONSE_LIST) {
                    IAUtils.formatListChoiceResponse(html)
                } else {
                    // Parses with an empty base URI and pretty printing off, then keeps only the
                    // body's inner HTML; for example "<p>Hi</p>" comes back as "<p>Hi</p>" with no
                    // added line breaks or indentation.
                    Parser.parse(html, "").apply { outputSettings().prettyPrint(false) }.body().html()
                }
            } else {
                ""
            }
            // Tone actions get fixed padding on every side, 30dp at the bottom; all other actions
            // use zero padding.
            val padding = if (IAUtils.isToneAction(activity.mAssistantAction.value)) {
                Modifier.padding(start = 12.dp, top = 18.dp, end = 16.dp, bottom = 30.dp)
            } else {
                Modifier.padding(horizontal = 0.dp, vertical = 0.dp)
            }
            Box(
                modifier = Modifier
                    .setSemanticsAndDescription(useMergeDescendants = false, contentDescription = "IA_RESPONSE_WEB_VIEW")
                    .constrainAs(mainRef) { iAResponseConstraint(activity, dividerRef) }
                    .then(padding)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                if (flow != null) {
                    activity.StreamingComposeWebView(flow, activity.streamingStatusState.value, Modifier.fillMaxWidth())
                } else {
                    ComposeWebView(html = text!!)
                }
            }

            // The tone row is composed only for tone actions, and it is the element that
            // dividerRef is constrained to.
            if (IAUtils.isToneAction(activity.mAssistantAction.value)) {
                Row(
                    modifier = Modifier
                        .setSemanticsAndDescription(useMergeDescendants = true, role = Role.Button, contentDescription = "IA_TONE_OPTIONS_ROW")
                        .constrainAs(dividerRef) { iaToneConstraint() }
                        .padding(top = 18.dp)
                        .clickable(
                            onClick = {
                                coroutineScope.launch {
                                    sheetState.show()
                                }
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    GeneralTextView(
                        text = IAUtils.getToneTitleByAction(activity, activity.mAssistantAction.value ?: ""),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(start = 10.dp),
                        textColor = textColor
                    )
                    Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = "", tint = textColor)
                }
            }

            // Keyed on scope and channel, so the same sync object is reused across recompositions
            // until either of them changes.
            val constraintSetSync = remember(scope, channel) {
                IAConstraintSetSync(scope = scope, start = start, end = end, channel = channel)
            }
            // SideEffect runs the sync after each applied composition, when the constraints above
            // have already been recorded in the scope.
            SideEffect(constraintSetSync)
        }
    }
}
