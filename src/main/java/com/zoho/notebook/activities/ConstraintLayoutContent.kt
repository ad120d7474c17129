/*
 * Composes one assistant response inside a constraint layout: a web view showing either fixed HTML
 * or a live stream, plus, for tone actions, a tappable row that names the tone and opens a bottom
 * sheet. Each pass resets the layout scope and creates two refs, the first for the web view box
 * and the second for the tone row. Writing contentTracker pairs with
 * ConstraintLayoutMeasurePolicy, which reads the same state while measuring. The scope's helper
 * hash is compared before and after, and onHelpersChanged is scheduled only when it differs.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.views.ComposeWebView
import com.zoho.notebook.views.GeneralTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jsoup.parser.Parser

/**
 * Acts as a composable lambda that takes the composer and change flags, so every input the layout
 * needs is captured in the constructor.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val item: IAActivity.IAModel,
    private val activity: IAActivity,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val textColor: Long,
) :
    @Composable Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // When the low two bits of the change flags equal 2 and the composer allows skipping,
        // nothing this content depends on has changed, so the whole group is skipped and the
        // earlier output stays.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            contentTracker.value = Unit
            // This is captured before reset so that the check at the end can tell whether this
            // pass changed the scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            composer.startReplaceGroup(-1559414165)
            val createRef = scope.createRef()
            val createRef2 = scope.createRef()
            val streamContent = item.streamingTextFlow
            val stringContent = StringBuilder()
            val iaResponse = item.iaResponse
            val html: String = iaResponse?.html ?: ""

            // Fixed HTML is built only when no stream is attached. A missing response becomes an
            // empty input rather than null.
            if (streamContent == null) {
                if (item.type == IAActivity.IAModel.Type.RESPONSE_LIST) {
                    stringContent.append(
                        IAUtils.formatListChoiceResponse(
                            html
                        )
                    )
                } else {
                    val doc = Parser.parse(html, "")
                    // Pretty printing is turned off so that the body HTML comes out without added
                    // indentation or line breaks.
                    doc.outputSettings().prettyPrint(false)

                    var bodyHtml = doc.body().html()
                    stringContent.append(bodyHtml)
                }
            }

            val utils = IAUtils
            val paddingModifier: Modifier =
                if (utils.isToneAction(activity.mAssistantAction.value)) {
                    Modifier
                        .padding(
                            start = 12.dp,
                            top = 18.dp,
                            end = 16.dp,
                            bottom = 30.dp
                        )
                } else {
                    Modifier.padding(horizontal = 0.dp, vertical = 0.dp)
                }
            // The box is constrained using the tone row's ref even on passes where that row is not
            // composed.
            Box(
                modifier = Modifier
                    .setSemanticsAndDescription(
                        false,
                        "IA_RESPONSE_WEB_VIEW",
                        null,
                        null
                    )
                    .constrainAs(createRef, WebViewConstraints(activity, createRef2))
                    .then(paddingModifier)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // While streaming, the flow and the activity's current status drive the view, and
                // the string built above stays empty and unused.
                if (streamContent != null) {
                    activity.StreamingComposeWebView(
                        streamContent,
                        activity.streamingStatusState.value,
                        Modifier.fillMaxWidth()
                    )
                } else {
                    val stringBuilderHTML = stringContent.toString()
                    ComposeWebView(stringBuilderHTML)
                }
            }

            val toneModifier: Modifier
            // Each branch opens its own replace group with a different key, so switching between
            // tone and non-tone actions replaces the row's slots instead of reusing them.
            if (utils.isToneAction(activity.mAssistantAction.value)) {
                composer.startReplaceGroup(-1553802887)
                toneModifier =
                    Modifier.setSemanticsAndDescription(
                        true,
                        "IA_TONE_OPTIONS_ROW",
                        Role.Button,
                        null
                    )
                        .constrainAs(createRef2, ToneRowConstraints)
                        .padding(top = 18.dp)
                        .clickable {
                            // show() suspends while the sheet animates, so it runs in the given
                            // coroutine scope rather than directly in the click handler.
                            coroutineScope.launch { sheetState.show() }
                        }
                Row(
                    modifier = toneModifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val toneText = utils.getToneTitleByAction(
                        activity,
                        activity.mAssistantAction.value ?: ""
                    )
                    GeneralTextView(
                        text = toneText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = textColor,
                        modifier = Modifier
                            .padding(top = 0.dp, start = 10.dp)
                    )
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = "",
                        tint = textColor
                    )
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1611909194)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            // A recorded side effect runs only after the composition is applied, so the callback
            // is never invoked partway through composition.
            if (scope.helpersHashCode != helpersHashCode) {
                val onHelpersChanged = onHelpersChanged
                composer.recordSideEffect { onHelpersChanged() }
            }
        }
    }

}
