/*
 * Shows a transcript viewer for an audio resource in a note. The user can switch between a raw and
 * an AI (smart) transcript, drag the top bar to collapse the view, and open an options menu for
 * the chosen type. SmartTranscriptView owns the shared state: one availability flag per transcript
 * type, restart counters, the selected type and language, and the drag offset. It passes that
 * state to TopBar, which picks which MoreOptionsMenu variant to show, and to TranscriptContent,
 * which draws the body. Availability is read once from the stored resource, then kept current by
 * two polling effects that re-read the resource every 2000 ms while its status is 1.
 */
package com.zoho.notebook.transcript

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.obvotec.util.temp.IAApiUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.export_import.ZNELParser
import com.zoho.notebook.extensions.getAudioTranscriptContent
import com.zoho.notebook.extensions.getZNoteDataHelper
import com.zoho.notebook.ia.TranscriptLanguagesManager
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.IALanguage
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import java.io.File
import kotlinx.coroutines.delay

/**
 * isEditMode is shared with the caller: the edit actions flip it here, and while it is true the
 * top bar is hidden and the content box is rebuilt through key. noteColor only sets the colours of
 * audio or mixed notes; other notes follow the app theme.
 */
@Composable
fun SmartTranscriptView(
    note: ZNote,
    zResource: ZResource,
    currentTimeMillisInAudio: LiveData<Long>,
    zSmartTranscriptCallback: ZSmartTranscriptCallback,
    isEditMode: MutableState<Boolean>,
    noteColor: Int
) {
    val context = LocalContext.current

    // True only for the audio and mixed note templates; a null template counts as neither, so such
    // notes take the theme colours.
    val noteType =
        note.zNoteTypeTemplate?.type == "note/audio" || note.zNoteTypeTemplate?.type == "note/mixed"

    // The same shade amount of 10 is applied to the note colour for audio or mixed notes,
    // otherwise to black in dark mode or to white in light mode.
    val backgroundColor = if (noteType) {
        ColorUtil.shadeColor(noteColor, 10)
    } else {
        if (ThemeUtils.isDarkMode()) {
            ColorUtil.shadeColor(Color.Black.toArgb(), 10)
        } else {
            ColorUtil.shadeColor(Color.White.toArgb(), 10)
        }
    }
    // The text colour contrasts with the base colour: black on a bright note colour and white on
    // any other; other notes use white in dark mode and black in light mode.
    val textColor = if (noteType) {
        if (ColorUtil.isBrightColor(noteColor)) Color.Black else Color.White
    } else {
        if (ThemeUtils.isDarkMode()) Color.White
        else Color.Black
    }

    // Open states for the type dropdown and the options menu live here, so TopBar receives them as
    // plain values with setters and holds no state of its own.
    var expanded = remember { mutableStateOf(false) }
    var moreOptionsExpanded = remember { mutableStateOf(false) }

    // Keyed on the resource id, so the stored transcript JSON is read once per resource, not on
    // every recomposition. The result is false when the resource's transcript flag is off, or when
    // the data helper, the structured content or its parsed audio transcript content is null or
    // empty.
    val isTranscriptAvailable = remember(zResource.id) {
        zResource.transcript && !getZNoteDataHelper()?.getStructuredContentForResource(zResource.id, "TRANSCRIPT_JSON")?.getAudioTranscriptContent().isNullOrEmpty()
    }

    // These are only starting values: remember has no key here, so a change of zResource does not
    // reset them. The LaunchedEffects below then correct them from the stored statuses.
    val isSmartTranscriptAvailable =
        remember { mutableStateOf(zResource.isSmartTranscript && isTranscriptAvailable) }

    val isRawTranscriptAvailable =
        remember { mutableStateOf(zResource.transcript && isTranscriptAvailable) }

    // These counters exist only to change a LaunchedEffect key. Incrementing one relaunches the
    // matching polling loop even when its availability flag is already false, a case where the
    // flag key alone would not change.
    val rawPollRestart = remember { mutableStateOf(0) }
    val smartPollRestart = remember { mutableStateOf(0) }

    // Opens on the AI transcript when one is available at first composition, otherwise on the raw
    // transcript.
    val transcriptType = remember {
        mutableStateOf(if(isSmartTranscriptAvailable.value) TranscriptType.SMART else TranscriptType.RAW)
    }


    // Sends every change of the selected type to SmartTranscriptViewProvider, including the
    // initial value on first composition.
    LaunchedEffect(transcriptType.value) {
        SmartTranscriptViewProvider.updateTranscriptType(transcriptType.value)
    }
    

    // Falls back to the language code en when the resource has none stored.
    val transcriptLanguage = remember { mutableStateOf(zResource.transcriptLanguage ?: "en") }
    val languageList = remember { mutableStateOf(ArrayList<IALanguage>()) }
    val isLoadingLanguages = remember { mutableStateOf(false) }

    // Runs once when the view enters composition. Languages that TranscriptLanguagesManager
    // already holds are copied in and sorted by language code. Otherwise they are requested
    // through IAApiUtil, and the list and the loading flag are handed to LanguageListCallback; on
    // that path the flag stays true here.
    LaunchedEffect(key1 = Unit) {
        if (!isLoadingLanguages.value) {
            isLoadingLanguages.value = true
            val languages = TranscriptLanguagesManager.getLanguages()
            if (languages != null && languages.isNotEmpty()) {
                languageList.value.addAll(languages)
                if (languageList.value.size > 1)
                    languageList.value.sortBy { t -> t.languageCode }
                isLoadingLanguages.value = false
            } else {
                IAApiUtil().getTranscriptLanguage(LanguageListCallback(languageList, isLoadingLanguages))
            }
        }
    }

    // Accumulated downward drag in pixels. It is clamped between 0 and collapseThresholdPx and
    // reset to 0 when a drag ends.
    val dragOffset = remember { mutableStateOf(0f) }

    // 500 dp converted to pixels for the current density. The drag offset cannot exceed this
    // value, so the reported progress stays between 0 and 1.
    val collapseThresholdPx = with(LocalDensity.current) { 500.dp.toPx() }

    // Example: at a density of 2 the threshold is 1000 px. Progress is reported as dragOffset /
    // 1000, and a drag ends as a collapse only when the offset exceeds 1000 * 0.3 = 300 px.
    val dragAmountFactor = 0.3f

    // Dragging the top bar reports progress and whether the view should collapse
    val dragModifier = Modifier.pointerInput(Unit) {
        // Each change is consumed so other pointer handlers can see it was handled. An upward drag
        // lowers the offset but never below 0.
        detectVerticalDragGestures(
            onDragEnd = {
                zSmartTranscriptCallback.onDragEnd(dragOffset.value > collapseThresholdPx * dragAmountFactor)
                dragOffset.value = 0f
            },
            onVerticalDrag = { change, dragAmount ->
                change.consume()
                dragOffset.value = (dragOffset.value + dragAmount).coerceIn(0f, collapseThresholdPx)
                zSmartTranscriptCallback.onDragProgress(dragOffset.value / collapseThresholdPx)
            }
        )
    }

    // Main layout column
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = backgroundColor, shape = RectangleShape)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered once, so its identity stays the same across recompositions. It captures the
        // first zSmartTranscriptCallback, zResource and state holders, so later changes to those
        // parameters are not seen here. Most methods only forward; reinitiate, edit and exit-edit
        // also update local state.
        val customCallback = remember {
            object : ZSmartTranscriptCallback {
                override fun onTranscriptItemClicked(time: String) {
                    zSmartTranscriptCallback.onTranscriptItemClicked(time)
                }

                override fun onDragProgress(progress: Float) {
                    zSmartTranscriptCallback.onDragProgress(progress)
                }

                override fun onDragEnd(shouldCollapse: Boolean) {
                    zSmartTranscriptCallback.onDragEnd(shouldCollapse)
                }

                override fun onRequestTranscriptRefetch(resourceId: Long) {
                    zSmartTranscriptCallback.onRequestTranscriptRefetch(resourceId)
                }

                override fun showProgress() {
                    zSmartTranscriptCallback.showProgress()
                }

                override fun hideProgress() {
                    zSmartTranscriptCallback.hideProgress()
                }

                override fun onNewNoteCreated(content: String, title: String) {
                    zSmartTranscriptCallback.onNewNoteCreated(content, title)
                }

                override fun onRecordingParticipantsClicked(url: String) {
                    zSmartTranscriptCallback.onRecordingParticipantsClicked(url)
                }

                /**
                 * Reinitiating clears the matching availability flag, sets that status back to 1
                 * before saving, and bumps the matching restart counter so the polling loop below
                 * starts again.
                 */
                override fun onTranscriptReinitiateClicked(type: TranscriptType) {
                    if(type == TranscriptType.RAW) {
                        isRawTranscriptAvailable.value = false
                        zResource.transcriptStatus = 1
                        rawPollRestart.value++
                    } else {
                        isSmartTranscriptAvailable.value = false
                        zResource.smartTranscriptStatus = 1
                        smartPollRestart.value++
                    }
                    // The reset status is saved before the loops relaunch on the changed keys. The
                    // re-read resource then shows status 1, so the loop waits instead of stopping
                    // on the old status.
                    NoteBookApplication.getInstance().getzNoteDataHelper().saveResource(zResource)


                    // Local state is updated before the outer callback is told.
                    zSmartTranscriptCallback.onTranscriptReinitiateClicked(type)
                }

                /**
                 * Forwards first and then leaves edit mode, so the outer handler runs while edit
                 * mode is still on.
                 */
                override fun onExitEditModeAndSaveContent() {
                    zSmartTranscriptCallback.onExitEditModeAndSaveContent()
                    isEditMode.value = false
                }

                /**
                 * Edit mode is switched on before forwarding, the reverse of the exit order.
                 */
                override fun onEditSmartTranscriptClicked() {
                    isEditMode.value = true
                    zSmartTranscriptCallback.onEditSmartTranscriptClicked()
                }

                override fun showSummaryErrorAlert(message: String, onAck: () -> Unit) {
                    zSmartTranscriptCallback.showSummaryErrorAlert(message, onAck)
                }

                override fun showPaidFeatureBottomSheet(featureId: String, paidUtilCallback: PaidUtils.PaidUtilImpl) {
                    zSmartTranscriptCallback.showPaidFeatureBottomSheet(featureId, paidUtilCallback)
                }

            }
        }


        // A one-time check per resource id. It uses a resource freshly loaded from storage rather
        // than the zResource passed in, and returns without changing anything when no resource is
        // found.
        LaunchedEffect(zResource.id) {
            val freshGlobalResource = NoteBookApplication.getInstance().getzNoteDataHelper().getResourceForId(zResource.id) ?: return@LaunchedEffect
            // Raw status 2 marks the transcript available only when its content is non-empty, and
            // asks for a refetch when the transcript flag is set but the content is empty. Status
            // 1 clears the flag. Status 3 or 0 clears the flag and asks for a refetch if the flag
            // is set. Any other status leaves the flag as it was.
            when (freshGlobalResource.transcriptStatus) {
                2 -> {
                    val structuredContent =
                        NoteBookApplication.getInstance().getzNoteDataHelper().getStructuredContentForResource(
                            freshGlobalResource.id,
                            "TRANSCRIPT_JSON"
                        )

                    val transcriptContent = structuredContent?.getAudioTranscriptContent()
                    isRawTranscriptAvailable.value =
                        !(transcriptContent == null || transcriptContent.isEmpty())
                    if (freshGlobalResource.transcript == true && (transcriptContent == null || transcriptContent.isEmpty())) {
                        zSmartTranscriptCallback.onRequestTranscriptRefetch(freshGlobalResource.id)
                    }
                }
                1 -> {
                    isRawTranscriptAvailable.value = false
                }
                3, 0 -> {
                    isRawTranscriptAvailable.value = false
                    if (freshGlobalResource.transcript == true) {
                        zSmartTranscriptCallback.onRequestTranscriptRefetch(freshGlobalResource.id)
                    }
                }
            }

            // For the smart transcript, status 2 counts as available only if the RICHTEXT_HTML
            // content has a non-empty path to an existing file longer than 0 bytes. Status 0
            // clears the flag. Any other status, 1 and 3 included, keeps the starting value and
            // asks for no refetch.
            when (freshGlobalResource.smartTranscriptStatus) {
                2 -> {
                    val structuredContent =
                        NoteBookApplication.getInstance().getzNoteDataHelper().getStructuredContentForResource(
                            freshGlobalResource.id,
                            "RICHTEXT_HTML"
                        )
                   val isAvailable = structuredContent != null && !TextUtils.isEmpty(structuredContent.getPath()) &&
                        File(structuredContent.getPath()).exists() &&
                        File(structuredContent.getPath()).length() > 0
                    isSmartTranscriptAvailable.value = isAvailable
                }

                0 -> {
                    isSmartTranscriptAvailable.value = false
                }
            }
        }

        // Polls only while the raw transcript is unavailable. Status 1 waits 2000 ms and reads the
        // resource again; status 2 marks the transcript available only when its content is
        // non-empty, then stops. Status 3, a missing resource or any other status ends the loop,
        // so nothing keeps polling after a failure. A reinitiate starts it again through rawPollRestart.
        LaunchedEffect(zResource.id, isRawTranscriptAvailable.value, rawPollRestart.value) {
            // Setting the flag to true changes a key of this effect, which cancels and relaunches
            // it. The relaunched loop then exits at once because its condition is false.
            while (!isRawTranscriptAvailable.value) {
                val freshGlobalResource = NoteBookApplication.getInstance().getzNoteDataHelper().getResourceForId(zResource.id)
                when (freshGlobalResource?.transcriptStatus) {
                    2 -> {
                        // freshGlobalResource is non-null in this branch: a null resource gives a
                        // null status and takes the else branch, so the !! below cannot throw.
                        val structuredContent =
                            NoteBookApplication.getInstance().getzNoteDataHelper().getStructuredContentForResource(
                                freshGlobalResource!!.id,
                                "TRANSCRIPT_JSON"
                            )
                        val transcriptContent = structuredContent?.getAudioTranscriptContent()
                        if (transcriptContent != null && transcriptContent.isNotEmpty()) {
                            isRawTranscriptAvailable.value = true
                        }
                        // Breaking also on empty content stops status 2 from being polled forever.
                        // A later change of the flag or the counter starts the loop again.
                        break
                    }
                    3 -> break
                    1 -> delay(2000)
                    else -> break
                }
            }
        }

        // Polls the smart transcript the same way. While the status is 1, each pass first tries to
        // pull the smart transcript out of the stored note content, then waits 2000 ms. The loop
        // stops on status 2 whether or not the file turned out usable. A reinitiate starts it again.
        LaunchedEffect(zResource.id, isSmartTranscriptAvailable.value, smartPollRestart.value) {
            while (!isSmartTranscriptAvailable.value) {
                val freshGlobalResource = NoteBookApplication.getInstance().getzNoteDataHelper().getResourceForId(zResource.id)
                when (freshGlobalResource?.smartTranscriptStatus) {
                    2 -> {
                        // As in the raw loop, a null resource never reaches this branch, so the !!
                        // is reached only with a loaded resource.
                        val structuredContent =
                            NoteBookApplication.getInstance().getzNoteDataHelper().getStructuredContentForResource(
                                freshGlobalResource!!.id,
                                "RICHTEXT_HTML"
                            )
                        val isAvailable = structuredContent != null && !TextUtils.isEmpty(structuredContent.getPath()) &&
                                File(structuredContent.getPath()).exists() && File(structuredContent.getPath()).length() > 0
                        if (isAvailable) {
                            isSmartTranscriptAvailable.value = true
                        }
                        break
                    }
                    3 -> break
                    1 -> {
                        // The note is re-read from storage on each pass, so the extraction works
                        // on its latest stored content. The step is skipped when the note is no
                        // longer found.
                        note.let {
                            val noteFromProvider = NoteBookApplication.getInstance().getzNoteDataHelper().getNoteForId(it.id)
                            if (noteFromProvider != null) {
                                ZNELParser.extractSmartTranscriptFromNoteContentIfPresent(
                                    noteFromProvider,
                                    zResource,
                                )
                            }
                        }
                        delay(2000)
                    }
                    else -> break
                }
            }
        }


        // The top bar, and with it the drag handle and the type selector, is hidden in edit mode.
        if (!isEditMode.value) {
            TopBar(
                note,
                zResource,
                customCallback,
                Modifier.padding(16.dp).then(dragModifier),
                transcriptType.value,
                textColor,
                { transcriptType.value = it },
                expanded.value,
                { expanded.value = it },
                moreOptionsExpanded.value,
                { moreOptionsExpanded.value = it },
                isEditMode,
                transcriptLanguage.value,
                languageList.value,
                { language ->
                    transcriptLanguage.value = language.languageCode
                    // The new code is stored on the resource and saved before the reinitiate. The
                    // reinitiate saves the resource again with raw status 1 and restarts raw
                    // polling, so picking a language always requests the raw transcript again.
                    zResource.transcriptLanguage = transcriptLanguage.value
                    NoteBookApplication.getInstance().getzNoteDataHelper().saveResource(zResource)
                    customCallback.onTranscriptReinitiateClicked(TranscriptType.RAW)
                },
                noteColor,
                isRawTranscriptAvailable,
                isSmartTranscriptAvailable
            )
        }
        // Transcript content
        key(isEditMode.value) {
            // Because this box sits inside key(isEditMode), toggling edit mode discards the
            // content's remembered state and composes it fresh. weight(1f, true) gives the box all
            // the height left under the top bar.
            Box(
                modifier = Modifier
                    .weight(1f, true)
                    .fillMaxWidth()
                , contentAlignment = Alignment.TopStart
            ) {
                // Receives the same availability holders as the top bar, so changes from polling
                // or reinitiate reach both parts.
                TranscriptContent(
                    transcriptType.value,
                    textColor,
                    currentTimeMillisInAudio,
                    note,
                    zResource,
                    customCallback,
                    isEditMode,
                    isSmartTranscriptAvailable,
                    isRawTranscriptAvailable,
                    noteColor
                )
            }
        }
    }
}

/**
 * Places the type selector on the left and, pushed right by a weighted spacer, at most one options
 * menu. The menu depends on the selected type and its availability. When neither applies, it falls
 * back to a menu with isRecording true if either transcript has status 3.
 */
@Composable
private fun TopBar(
    note: ZNote,
    resource: ZResource,
    callback: ZSmartTranscriptCallback,
    modifier: Modifier,
    type: TranscriptType,
    textColor: Color,
    onTypeSelected: (TranscriptType) -> Unit,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    moreOptionsExpanded: Boolean,
    onMoreOptionsExpandedChange: (Boolean) -> Unit,
    isEditMode: MutableState<Boolean>,
    transcriptLanguage: String,
    languages: ArrayList<IALanguage>,
    onLanguageSelected: (IALanguage) -> Unit,
    noteColor: Int,
    isRawAvailable: MutableState<Boolean>,
    isSmartAvailable: MutableState<Boolean>
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        TranscriptTypeSelector(
            type = type,
            textColor = textColor,
            expanded = expanded,
            onExpandedChange = onExpandedChange,
            onTypeSelected = onTypeSelected
        )

        Spacer(modifier = Modifier.weight(1f, true))

        // Example: with type SMART, the smart flag false and raw status 3, the first two branches
        // are skipped and the menu shows with isRecording true. If neither status is 3, no menu is
        // drawn at all.
        val doShowMoreOptionsForAiTranscript = type == TranscriptType.SMART && isSmartAvailable.value
        val doShowMoreOptionsForRawTranscript = type == TranscriptType.RAW && isRawAvailable.value

        if(doShowMoreOptionsForAiTranscript) {
            MoreOptionsMenu(
                note = note,
                resource = resource,
                modifier = Modifier.wrapContentSize(Alignment.CenterEnd),
                callback = callback,
                type = type,
                textColor = textColor,
                expanded = moreOptionsExpanded,
                onExpandedChange = onMoreOptionsExpandedChange,
                isEditMode = isEditMode,
                transcriptLanguage = transcriptLanguage,
                languages = languages,
                onLanguageSelected = onLanguageSelected,
                noteColor = noteColor
            )
        } else if (doShowMoreOptionsForRawTranscript){
            // For an available raw transcript, isRecording is true only when either transcript has
            // status 3.
            val showTranscriptReinitiate = resource.smartTranscriptStatus == 3 || resource.transcriptStatus == 3

            MoreOptionsMenu(
                note = note,
                resource = resource,
                modifier = Modifier.wrapContentSize(Alignment.CenterEnd),
                callback = callback,
                type = type,
                textColor = textColor,
                expanded = moreOptionsExpanded,
                onExpandedChange = onMoreOptionsExpandedChange,
                isEditMode = isEditMode,
                transcriptLanguage = transcriptLanguage,
                languages = languages,
                onLanguageSelected = onLanguageSelected,
                noteColor = noteColor,
                isRecording = showTranscriptReinitiate
            )
        } else if ((resource.smartTranscriptStatus == 3 || resource.transcriptStatus == 3)) {
            MoreOptionsMenu(
                note = note,
                resource = resource,
                modifier = Modifier.wrapContentSize(Alignment.CenterEnd),
                callback = callback,
                type = type,
                textColor = textColor,
                expanded = moreOptionsExpanded,
                onExpandedChange = onMoreOptionsExpandedChange,
                isEditMode = isEditMode,
                transcriptLanguage = transcriptLanguage,
                languages = languages,
                onLanguageSelected = onLanguageSelected,
                noteColor = noteColor,
                isRecording = true
            )
        }
    }

}

/**
 * Tapping the label row opens the dropdown; choosing an item reports the type and closes the
 * dropdown. The label follows the type passed in, so it changes only after the caller updates its
 * state. Any type other than RAW shows the AI label.
 */
@Composable
private fun TranscriptTypeSelector(
    type: TranscriptType,
    textColor: Color,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onTypeSelected: (TranscriptType) -> Unit
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(modifier = Modifier
            .clickable {
              onExpandedChange(true)
            }, verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = if(type == TranscriptType.RAW) "Raw transcript" else "AI transcript",
                color = textColor, fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = "Select transcript type",
                tint = textColor
           )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onExpandedChange(false) }
        ) {
            DropdownMenuItem(onClick = {
                onTypeSelected(TranscriptType.RAW)
                onExpandedChange(false)
            }) {
                Text(text = "Raw transcript")
            }
            DropdownMenuItem(onClick = {
                onTypeSelected(TranscriptType.SMART)
                onExpandedChange(false)
            }) {
                Text(text = "AI transcript")
            }
        }

    }
}

/**
 * Builds its items asynchronously into menuItems through addMoreOptionsMenuItems and shows the
 * overflow icon only once that list is non-empty. isRecording defaults to false and is passed on
 * as isOnlyRegenerate.
 */
@Composable
private fun MoreOptionsMenu(
    note: ZNote,
    resource: ZResource,
    modifier: Modifier,
    callback: ZSmartTranscriptCallback,
    type: TranscriptType,
    textColor: Color,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    isEditMode: MutableState<Boolean>,
    transcriptLanguage: String,
    languages: ArrayList<IALanguage>,
    onLanguageSelected: (IALanguage) -> Unit,
    noteColor: Int,
    isRecording: Boolean = false
) {
    val context = LocalContext.current
    // Created once per composition of this menu and shared by the access check and the item
    // builder.
    val psHelper = remember { PrivateShareDataHelper(NoteBookApplication.getInstance().getzNoteDataHelper()) }
    // Starts at access mode 256, which is also the default passed to the first permission lookup
    // below.
    val mAccessMode = remember { mutableStateOf(256) }
    val isSharedWithReadOnly = remember { mutableStateOf(false) }
    val menuItems = remember { mutableStateOf(listOf<@Composable () -> Unit>()) }

    // Resolves the access mode once per note id. The current account's permission is looked up
    // first and, when the note has a shared owner, used as the default for the owner's lookup. The
    // note counts as read-only shared only when it or a parent is shared with this account and the
    // mode ends as 256 or 65536.
    LaunchedEffect(note.id) {
        val sharedNoteOwnerZuid = psHelper.getOwnerZuidForSharedEntity(note.id, 1)
        val sharedAccessPermission = PaidFrameworkUtils.getInstance().getSharedAccessPermission(AccountUtil().getZUID().toLong(), "NOTECARD", mAccessMode.value)
        if(sharedNoteOwnerZuid != null) {
            mAccessMode.value = PaidFrameworkUtils.getInstance().getSharedAccessPermission(sharedNoteOwnerZuid, "NOTECARD", sharedAccessPermission)
        }
        isSharedWithReadOnly.value = psHelper.isNoteOrParentSharedWithMe(note.id) && (mAccessMode.value == 256 || mAccessMode.value == 65536)
    }


    // Checks for a file named resource_<id>_mindMapJson in the mindMapFile directory under the
    // storage path plus the note name, with an empty name when the note has none. For id 42 the
    // file is resource_42_mindMapJson. The result is cached per resource id, so a file created
    // later is not seen.
    val hasMindMapContent = remember(resource.id) {
        val storageUtils = StorageUtils.getInstance()
        val storagePath: String = storageUtils.getStoragePath()
        val pathName: String = note.name ?: ""
        val mindMapFilePath = storageUtils
            .createDirIn("mindMapFile", storagePath + File.separator + pathName)
        File(
            mindMapFilePath,
            "resource_" + resource.getId() + "_mindMapJson"
        ).exists()
    }

    // Rebuilds the item list whenever a key changes. resource, callback, transcriptLanguage and
    // noteColor are not keys, so a change to only those keeps the previous items.
    LaunchedEffect(note, type, isRecording, languages, isSharedWithReadOnly.value, hasMindMapContent) {
        addMoreOptionsMenuItems(
            psHelper = psHelper,
            note = note,
            isOnlyRegenerate = isRecording,
            transcriptType = type,
            resource = resource,
            languageList = languages,
            menuItems = menuItems,
            callback = callback,
            onToggle = onExpandedChange,
            isResourceMindMapAvailable = hasMindMapContent,
            context = context,
            isSharedWithReadOnly = isSharedWithReadOnly,
            isEditMode = isEditMode,
            selectedLanguageCode = transcriptLanguage,
            onLanguageSelected = onLanguageSelected,
            noteColor = noteColor
        )
    }


    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // With the icon hidden while the list is empty, the user cannot open an empty menu from
        // it.
        if (menuItems.value.isNotEmpty()) {
            // The vertical three-dot icon is rotated 90 degrees so it lies horizontally.
            Icon(
                modifier = Modifier
                    .rotate(90f)
                    .padding(0.dp, 0.dp, 8.dp, 0.dp)
                    .clickable {
                        onExpandedChange(true)
                    },
                imageVector = Icons.Filled.MoreVert,
                contentDescription = "More options",
                tint = textColor
            )
        }

        // Takes 60 percent of the available width and stacks the items with 8 dp spacing, in the
        // order the builder produced them.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onExpandedChange(false) },
            modifier = Modifier.fillMaxWidth(0.6f)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                menuItems.value.forEach { it() }
            }
        }
    }
}

/**
 * Returns the index of the first element for which predicate, given the index and the element, is
 * true; returns -1 when none matches or the list is empty. Example: for listOf(a, b, c) with the
 * predicate index > 0, the result is 1.
 */
fun <T> List<T>.indexOfFirstIndexed(predicate: (Int, T) -> Boolean): Int {
    for (index in 0 until size) {
        if (predicate(index, this[index])) {
            return index
        }
    }
    return -1
}
