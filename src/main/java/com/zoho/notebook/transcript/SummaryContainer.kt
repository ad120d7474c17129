/*
 * Shows an AI summary of a note resource's audio transcript, switching between a "View Summary"
 * button and a summary panel. SummaryContainer owns the visibility flag and the summary text and
 * passes the text down as MutableState. SummaryBox loads the resource's structured transcript,
 * sends one "summarize" request while that text is blank, and writes the plain-text result back
 * into it. Errors clear the text and go to ZSmartTranscriptCallback.showSummaryErrorAlert, whose
 * acknowledgment hides the panel. The panel's menu hands the finished summary to the same callback
 * to make a new note.
 */
package com.zoho.notebook.transcript

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvotec.util.temp.IAApiUtil
import com.zoho.notebook.R
import com.zoho.notebook.extensions.getAudioTranscriptContent
import com.zoho.notebook.extensions.zNoteDataHelper
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.IAResponse
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook_api_kit.response.Content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Draws the summary panel with copy, more-menu and Hide actions, and starts the request.
 * onHideClick is invoked by Hide and after an error alert is acknowledged; summarizedContent is
 * both read and written here but owned by the caller.
 */
@Composable
fun SummaryBox(
    note: ZNote,
    zResource: ZResource,
    color: Color,
    colorInt: Int,
    zSmartTranscriptCallback: ZSmartTranscriptCallback,
    summarizedContent: MutableState<String>,
    onHideClick: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one IAApiUtil for the life of this panel instead of building one on every
    // recomposition.
    val iaApiUtil = remember { IAApiUtil() }
    val isMenuExpanded = remember { mutableStateOf(false) }
    // Filled by onGloballyPositioned with the more-icon box's window bounds after each layout;
    // null until the first layout.
    val menuAnchorBounds = remember { mutableStateOf<Rect?>(null) }
    // Keyed on note.id and the shown resource so a different note or resource reloads its
    // transcript.
    val structuredContent = remember(note.id, zResource.id) {
        // Both steps are null-tolerant: if zNoteDataHelper or the stored structured content is
        // null, the request below is built with null transcript text.
        zNoteDataHelper?.getStructuredContentForResource(
            zResource.id,
            "TRANSCRIPT_JSON"
        )
    }

    // Runs when SummaryBox enters composition and again when the note or resource changes, not on
    // other recomposition. A summary already held in summarizedContent is not requested again, so
    // hiding and reopening the box reuses it.
    LaunchedEffect(note.id, zResource.id) {
        // isBlank treats "" and whitespace alike, so any empty or cleared value triggers a fresh
        // request.
        if (summarizedContent.value.isBlank()) {
            iaApiUtil.getChatCompletion(
                Content(
                    structuredContent?.getAudioTranscriptContent(),
                    null
                ),
                action = "summarize",
                apiCallBack = object : APIUtilCallbackImpl() {
                    override fun onSuccess(any: Any?) {
                        // The callback may arrive on any thread, so state writes and the alert are
                        // moved to the main thread, running at once if already there. The scope
                        // belongs to this panel: if Hide removes the panel before the reply, the
                        // scope is cancelled, the result is dropped, the text stays blank, and the
                        // next show requests again.
                        coroutineScope.launch(Dispatchers.Main.immediate) {
                            // A null plain-text result becomes "", which keeps the placeholder
                            // visible. A non-IAResponse payload stores the failure text instead,
                            // which is non-blank and so is treated as a finished summary.
                            summarizedContent.value =
                                if (any is IAResponse) HtmlHelper.getPlainTextFromHtml(any.html) ?: ""
                                else "Failed to generate summary. Please try again later."
                        }
                    }

                    // Overload with a server message; a blank message falls back to the generic
                    // failure text.
                    override fun onFailure(code: Int, message: String) {
                        coroutineScope.launch(Dispatchers.Main.immediate) {
                            // Resetting to "" makes the next entry into composition request the
                            // summary again.
                            summarizedContent.value = ""
                            // Acknowledging the alert calls onHideClick, which flips the container
                            // back to the button and removes this panel.
                            zSmartTranscriptCallback.showSummaryErrorAlert(
                                if (message.isBlank()) "Failed to generate summary. Please try again later." else message,
                                onAck = {
                                    onHideClick()
                                }
                            )
                        }
                    }

                    // Overload without a message; always shows the generic failure text.
                    override fun onFailure(code: Int) {
                        coroutineScope.launch(Dispatchers.Main.immediate) {
                            summarizedContent.value = ""
                            zSmartTranscriptCallback.showSummaryErrorAlert(
                                "Failed to generate summary. Please try again later.",
                                onAck = {
                                    onHideClick()
                                }
                            )
                        }

                    }
                }
            )
        }
    }

    // The first padding is a margin outside the tinted rounded background, and the second is the
    // inner padding around the content.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .then(
                if (color == Color.White) {
                    Modifier.background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(6.dp))
                } else {
                    Modifier.background(Color.Black.copy(alpha = 0.05f), RoundedCornerShape(6.dp))
                }
            )
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The filling weight takes the leftover width, pushing the copy, menu and Hide
            // controls to the row's end.
            Text(
                modifier = Modifier.weight(1f, true),
                text = "Summary",
                color = color,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // Copy and the menu only appear once a non-blank summary exists, so neither the
            // placeholder nor an empty string can be copied or turned into a note.
            if (summarizedContent.value.isNotBlank()) {
                Icon(
                    modifier = Modifier.clickable {
                        // Copies the current summary as plain text labelled "Summary" and confirms
                        // it with a short toast.
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip =
                            ClipData.newPlainText("Summary", summarizedContent.value)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(
                            context,
                            R.string.COM_NOTEBOOK_COPIED_CLIPBOARD,
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    imageVector = Icons.Default.ContentCopy,
                    contentDescription = "Copy",
                    tint = color,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The Box is the anchor: DropdownMenu places itself relative to this parent, 8.dp
                // below it per the offset.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .onGloballyPositioned { layoutCoords ->
                            menuAnchorBounds.value = layoutCoords.boundsInWindow()
                        }
                ) {
                    Icon(
                        modifier = Modifier.clickable {
                            isMenuExpanded.value = true
                        },
                        imageVector = Icons.Default.MoreVert,
                        contentDescription = "More",
                        tint = color
                    )
                    DropdownMenu(
                        expanded = isMenuExpanded.value,
                        onDismissRequest = {
                            isMenuExpanded.value = false
                        },
                        offset = DpOffset(0.dp, 8.dp)
                    ) {
                        // Passes the summary and the note title (empty when null) to the callback,
                        // then closes the menu.
                        DropdownMenuItem(onClick = {
                            zSmartTranscriptCallback.onNewNoteCreated(
                                summarizedContent.value,
                                note.title ?: ""
                            )
                            isMenuExpanded.value = false
                        }) {
                            Text("New Zia Note")
                        }
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))

            }
            // Hide only asks the parent to hide the panel; the summary stays in the container's
            // state and is reused on the next show.
            Text(
                modifier = Modifier.clickable {
                    onHideClick.invoke()
                },
                text = "Hide",
                color = color
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // ifEmpty, not ifBlank, so only "" shows the placeholder. That covers the time before the
        // first reply and any value cleared by a failure.
        Text(
            text = summarizedContent.value.ifEmpty { "Generating summary..." },
            color = color,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
    }
}

/**
 * Tappable pill that opens the summary. clip rounds the corners first, so the rectangular
 * background drawn after it appears rounded.
 */
@Composable
fun SummaryButton(modifier: Modifier, colorInt: Int, color: Color) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .then(
                if (color == Color.White) {
                    Modifier.background(Color.White.copy(alpha = 0.1f), RectangleShape)
                } else {
                    Modifier.background(Color.Black.copy(alpha = 0.05f), RectangleShape)
                }
            )
            .padding(8.dp)
            .wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = "View Summary",
            color = color,
            fontSize = 16.sp,
        )
        Icon(
            modifier = Modifier.padding(start = 4.dp),
            painter = painterResource(id = R.drawable.zia_icon),
            contentDescription = "Zia Icon",
            tint = color
        )
    }
}

/**
 * Decides whether the button or the panel is shown and owns the state both share. Tapping the
 * button shows the panel; Hide or an acknowledged error shows the button again.
 */
@Composable
fun SummaryContainer(
    note: ZNote,
    zResource: ZResource,
    zSmartTranscriptCallback: ZSmartTranscriptCallback,
    color: Color,
    colorInt: Int
) {
    // remember has no key, so the visible or hidden choice survives a note change. With the panel
    // open, a new note.id resets summarizedContent to "", and SummaryBox's keyed effect requests a
    // new summary.
    val showSummary = remember {
        mutableStateOf(false)
    }
    // Keyed on note.id and the shown resource so a summary from one transcript never shows for
    // another. It lives here, not in SummaryBox, so it survives hide and show. Because of that, a
    // hidden box does not call the API again when reopened.
    val summarizedContent = remember(note.id, zResource.id) {
        mutableStateOf("")
    }

    if (!showSummary.value) {
        SummaryButton(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .clickable {
                    showSummary.value = true
                },
            colorInt = if (note.zNoteTypeTemplate.type == "note/audio" || note.zNoteTypeTemplate.type == "note/mixed") colorInt
            else if(ThemeUtils.isDarkMode()) Color.Black.toArgb() else
                Color.White.toArgb(),
            color = color
        )
    } else {
        // The trailing lambda is onHideClick: it sets showSummary to false, which removes
        // SummaryBox and cancels its coroutine scope.
        SummaryBox(note, zResource, color, colorInt, zSmartTranscriptCallback, summarizedContent) {
            showSummary.value = false
        }
    }
}
