/*
 * Renders the transcript pane for a note's audio resource, choosing a timed raw list or an HTML
 * smart view by transcriptType. For raw transcripts the structured content is loaded per note and
 * resource id, parsed into lines, and a LiveData of playback time drives an active index that
 * highlights a row and feeds the list's scroll manager. Smart transcripts are fetched as HTML
 * tinted with the text colour and shown in a web view. When the selected type's availability flag
 * is false, an unavailable view is shown, and its callback sets that flag to true, which
 * recomposes into the content path. Timestamp clicks in both views go to the callback's
 * onTranscriptItemClicked.
 */
package com.zoho.notebook.transcript

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zoho.notebook.R
import com.zoho.notebook.extensions.getRawTranscriptContent
import com.zoho.notebook.extensions.getSmartTranscriptContent
import com.zoho.notebook.extensions.getZNoteDataHelper
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.TranscriptLine

@Composable
fun TranscriptContent(
    transcriptType: TranscriptType,
    textColor: Color,
    currentTimeMillisInAudio: LiveData<Long>,
    note: ZNote,
    zResource: ZResource,
    zSmartTranscriptCallback: ZSmartTranscriptCallback,
    isEditMode: MutableState<Boolean>,
    isSmartTranscriptAvailable: MutableState<Boolean>,
    isRawTranscriptAvailable: MutableState<Boolean>,
    index: Int
) {
    if (transcriptType == TranscriptType.RAW) {
        if (isRawTranscriptAvailable.value) {
            // Keyed on the two ids, so the database lookup is not repeated on every recomposition.
            // If no data helper is available, the remembered value is null until an id changes,
            // and the empty view is shown.
            val structuredContent = remember(note.id, zResource.id) {
                val dataHelper = getZNoteDataHelper() ?: return@remember null
                dataHelper.getStructuredContentForResource(
                    zResource.id,
                    "TRANSCRIPT_JSON"
                )
            }

            val list = remember(structuredContent) {
                structuredContent?.getRawTranscriptContent() ?: emptyList()
            }

            if (list.isEmpty()) {
                EmptyTranscriptView(textColor)
            } else {
                // -1 means no line covers the current playback time, so no row is highlighted.
                val activeIndex = rememberActiveTranscriptIndex(
                    currentTimeMillisInAudio = currentTimeMillisInAudio,
                    transcriptList = list
                )

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The summary sits above the list, and weight(1f) gives the list all remaining
                    // height.
                    SummaryContainer(note, zResource, zSmartTranscriptCallback, textColor, index)

                    // Remembering the lambda keyed on the callback keeps the same instance across
                    // recompositions, so the list is not handed a new function each time.
                    val onItemClicked = remember(zSmartTranscriptCallback) {
                        { timestamp: String ->
                            zSmartTranscriptCallback.onTranscriptItemClicked(timestamp)
                        }
                    }

                    AnimatedTranscriptList(
                        list = list,
                        activeIndex = activeIndex,
                        textColor = textColor,
                        onItemClicked = onItemClicked,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    )
                }
            }
        } else {
            // isRawTranscriptAvailable is MutableState, so setting it true recomposes this
            // function into the branch above.
            TranscriptUnavailableView(note, transcriptType, textColor, zSmartTranscriptCallback, zResource) {
                isRawTranscriptAvailable.value = true
            }
        }
    } else if (transcriptType == TranscriptType.SMART) {
        if (isSmartTranscriptAvailable.value) {
            // Unlike the raw branch, this lookup and the HTML build are not remembered. They run
            // again on every recomposition of this branch.
            val structuredContent = getZNoteDataHelper()
                ?.getStructuredContentForResource(zResource.id, "RICHTEXT_HTML")
            val transcriptHtml =
                structuredContent?.getSmartTranscriptContent(ColorUtil.getColorAsHex(textColor.toArgb())) ?: ""

            // A missing helper or missing content both fall back to an empty string, which shows
            // the empty view.
            if (transcriptHtml.isEmpty()) {
                EmptyTranscriptView(textColor)
            } else {
                val onItemClicked = remember(zSmartTranscriptCallback) {
                    { timestamp: String ->
                        zSmartTranscriptCallback.onTranscriptItemClicked(timestamp)
                    }
                }

                SmartTranscriptWebView(
                    zSmartTranscriptCallback = zSmartTranscriptCallback,
                    htmlContent = transcriptHtml,
                    onDurationClick = onItemClicked,
                    isEditMode = isEditMode,
                    themeColor = textColor
                )
            }
        } else {
            TranscriptUnavailableView(note, transcriptType, textColor, zSmartTranscriptCallback, zResource) {
                isSmartTranscriptAvailable.value = true
            }
        }
    }
}

@Composable
private fun EmptyTranscriptView(textColor: Color) {
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = context.getString(R.string.no_transcription_available),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
private fun rememberActiveTranscriptIndex(
    currentTimeMillisInAudio: LiveData<Long>,
    transcriptList: List<TranscriptLine>
): Int {
    // Keyed on the list, so a new transcript list resets the index to -1 until the next time
    // update.
    var activeIndex by remember(transcriptList) { mutableIntStateOf(-1) }

    // Each line is active from its own timestamp until the next line's timestamp.
    val timeRanges = remember(transcriptList) {
        transcriptList.mapIndexed { i, item ->
            val start = DateUtils.convertStringTimestampToMillis(item.timestamp)
            // If the timestamps convert to 0, 5000 and 12000, the ranges are [0,5000),
            // [5000,12000) and [12000, Long.MAX_VALUE). The last line stays active until the end
            // of playback.
            val end = if (i < transcriptList.size - 1) {
                DateUtils.convertStringTimestampToMillis(transcriptList[i + 1].timestamp)
            } else {
                Long.MAX_VALUE
            }
            start to end
        }
    }

    // The effect restarts when the LiveData or the ranges change. onDispose removes the old
    // observer before a new one is added.
    DisposableEffect(currentTimeMillisInAudio, timeRanges) {
        val observer = Observer<Long> { time ->
            if (timeRanges.isEmpty()) {
                if (activeIndex != -1) activeIndex = -1
                return@Observer
            }

            // until excludes the end, so a time equal to the next timestamp belongs to the next
            // line. A time before the first timestamp gives -1, and the first matching range wins.
            val index = timeRanges.indexOfFirst { (start, end) ->
                time in start until end
            }

            if (activeIndex != index) {
                activeIndex = index
            }
        }

        // observeForever is not bound to a lifecycle, so the removal in onDispose is what stops
        // updates once this composable leaves the composition.
        currentTimeMillisInAudio.observeForever(observer)
        onDispose { currentTimeMillisInAudio.removeObserver(observer) }
    }

    return activeIndex
}

@Composable
private fun AnimatedTranscriptList(
    list: List<TranscriptLine>,
    activeIndex: Int,
    textColor: Color,
    onItemClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()

    // The same manager is passed to TranscriptScrollBehavior and queried by each row through
    // isAutoScrolling.
    val scrollManager = rememberTranscriptScrollManager(listState, activeIndex, list.size)
    TranscriptScrollBehavior(scrollManager = scrollManager)

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            start = 4.dp,
            top = 12.dp,
            end = 4.dp,
            bottom = 12.dp
        ),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        itemsIndexed(
            items = list,
            key = { idx, item -> "transcript_${idx}_${item.timestamp}" }
        ) { idx, item ->
            val isItemActive = idx == activeIndex

            AnimatedTranscriptItem(
                time = item.timestamp,
                text = item.text,
                textColor = textColor,
                isSelected = isItemActive,
                showAutoScrollIndicator = scrollManager.isAutoScrolling(),
                onItemClicked = onItemClicked
            )
        }
    }
}
