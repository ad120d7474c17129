/*
 * Each assistant action is a string key kept in one of four lists. AssistantOptions picks a list
 * on each recomposition and draws a header, one row per key (optionTitle turns the key into its
 * string) and a cancel row. The shared isChangeToneOptionsVisible state is the only navigation:
 * the "tone" row sets it, which recomposes into the tone list, and the cancel row clears it before
 * it will report a cancel. Every other tapped key goes straight to the listener.
 */
package com.zoho.notebook.widgets.composables

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.widgets.bottomsheets.AssistantOptionsBottomSheet

/** Actions offered from the FAB, where there is no note to work on: they create content. */
private val createActions = listOf(
    "ask_anything", "text_completion", "generate_image", "generate_table", "generate_template", "list_choice", "insert_code"
)

/** Actions on an open note's text. "tone" opens the tone list instead of reporting a choice. */
private val pageActions = listOf(
    "ask_with_content", "summarize", "improve_content", "simplify_content", "make_it_better", "tone",
    "note_completion", "translate", "generate_tags", "generate_mind_map"
)

/** Actions for content that can't be edited in place: transcripts, files, audio and video notes. */
private val readOnlyPageActions = listOf("ask_with_content", "summarize", "translate", "generate_mind_map")

/**
 * Shown after "tone" is tapped; a chosen tone reaches the listener as its key, like any other
 * action.
 */
private val toneActions = listOf(
    "tone_professional", "tone_casual", "tone_confident", "tone_friendly", "tone_straight_forward"
)

/**
 * Maps a key to its string resource, for example "summarize" to R.string.summarize. An unknown key
 * shows the assistant caption instead of failing.
 */
private fun optionTitle(context: Context, action: String): String = context.getString(
    when (action) {
        "ask_anything" -> R.string.ask_anything
        "text_completion" -> R.string.write_a_note
        "generate_image" -> R.string.insert_image
        "generate_table" -> R.string.insert_table
        "generate_template" -> R.string.create_template
        "list_choice" -> R.string.create_checklist
        "insert_code" -> R.string.insert_code
        "ask_with_content" -> R.string.ask_with_content
        "summarize" -> R.string.summarize
        "improve_content" -> R.string.improve_grammar
        "simplify_content" -> R.string.simplify_language
        "make_it_better" -> R.string.make_this_better
        "tone" -> R.string.change_tone
        "note_completion" -> R.string.complete_this_note
        "translate" -> R.string.caption_translate
        "generate_tags" -> R.string.generate_tags
        "generate_mind_map" -> R.string.ia_generate_mind_map
        "tone_professional" -> R.string.ia_tone_professional
        "tone_casual" -> R.string.ia_tone_casual
        "tone_confident" -> R.string.ia_tone_confident
        "tone_friendly" -> R.string.ia_tone_friendly
        "tone_straight_forward" -> R.string.ia_tone_straight_forward
        else -> R.string.ask_zia_caption
    }
)

/**
 * The list of assistant actions for AssistantOptionsActivity. From the FAB it offers the create
 * actions; for a note it offers the page actions (a shorter list for transcripts, minimal page
 * options and notes whose content isn't plain text). "Change tone" swaps the list for the tones
 * while [isChangeToneOptionsVisible] is set; the activity's back clears it. A chosen action goes to
 * [listener] as its key.
 */
@Composable
fun AssistantOptions(
    fromFabButton: Boolean,
    fromTranscript: Boolean,
    context: Context,
    isChangeToneOptionsVisible: MutableState<Boolean>,
    listener: AssistantOptionsBottomSheet.AssistantOptionsListener,
    zNote: ZNote?,
    noteType: String,
    minimalFromPageIaOptions: Boolean
) {
    val textColor = colorAttr(context, R.attr.commonTextColor)
    // Transcripts, the minimal page options, and file, audio and video notes get the shorter list.
    val readOnlyContent = fromTranscript || minimalFromPageIaOptions ||
        noteType == "note/file" || noteType == "note/audio" || noteType == "note/video"
    // Branch order matters. The tone list wins over everything else. && binds tighter than ||, so
    // the second case reads fromFabButton || (zNote == null && !fromTranscript). For example, a
    // transcript with no note skips the create list and, being readOnlyContent, gets
    // readOnlyPageActions, while a FAB call gets createActions even for a transcript.
    val actions = when {
        isChangeToneOptionsVisible.value -> toneActions
        fromFabButton || zNote == null && !fromTranscript -> createActions
        readOnlyContent -> readOnlyPageActions
        else -> pageActions
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorAttr(context, R.attr.primaryBackground))
            .verticalScroll(rememberScrollState())
    ) {
        // The header switches to the change-tone caption while the tones are listed.
        Text(
            text = context.getString(if (isChangeToneOptionsVisible.value) R.string.change_tone else R.string.ask_zia_caption),
            color = textColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(16.dp)
        )
        // One row per key, in list order.
        for (action in actions) {
            Text(
                text = optionTitle(context, action),
                color = textColor,
                fontSize = 16.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(role = Role.Button) {
                        // "tone" only flips the shared state and the listener hears nothing; the
                        // recomposition swaps in toneActions and the change-tone header.
                        if (action == "tone") {
                            isChangeToneOptionsVisible.value = true
                        } else {
                            listener.onOptionClick(action)
                        }
                    }
                    .padding(horizontal = 16.dp, vertical = 14.dp)
            )
        }
        // The divider is the text colour at 12% opacity, so it follows the theme.
        Divider(color = textColor.copy(alpha = 0.12f))
        Text(
            text = context.getString(R.string.cancel),
            color = Color.Red,
            fontSize = 16.sp,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(role = Role.Button) {
                    // Cancel acts as back while the tones show. Only a tap on the main list
                    // reaches onCancel.
                    if (isChangeToneOptionsVisible.value) isChangeToneOptionsVisible.value = false else listener.onCancel()
                }
                .padding(horizontal = 16.dp, vertical = 14.dp)
        )
    }
}
