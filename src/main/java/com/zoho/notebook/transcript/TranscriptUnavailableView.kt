/*
 * Shows the placeholder for an audio resource whose transcript is not displayed yet, and drives
 * generation of that transcript: a Retry button starts a raw or smart request, and polling effects
 * reread the local database until the output file appears. Compose state (transcriptState,
 * errorMessage, currentType) decides whether a message, a spinner or the button is drawn. The
 * polling loops run only while that state is GENERATING, and each ends by setting AVAILABLE or
 * FAILED. The top-level helpers wrap the server calls: two start generation and report (success,
 * isGenerating), loadContent checks for the stored file and fetches or generates it when it is
 * missing, and triggerSmartTranscriptDownload re-downloads the note. Resource status fields are
 * saved back through the data helper so that the polls and later compositions read the same
 * values.
 */
package com.zoho.notebook.transcript

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.findActivity
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.syncmanager.DbUtil
import kotlinx.coroutines.delay
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The type parameter only seeds currentType. The color parameter tints the text, spinner and
 * button. The callback is used only to open the paid-feature sheet. onTranscriptAvailable is
 * called when a loop or load finds the transcript file, and also when a server fetch reports
 * success.
 */
@Composable
fun TranscriptUnavailableView(
    note: ZNote,
    type: TranscriptType,
    color: Color,
    zSmartTranscriptCallback: ZSmartTranscriptCallback,
    zResource: ZResource,
    onTranscriptAvailable: () -> Unit = {}
) {
    // The context is used for string lookups, toasts, APIUtil construction and finding the host
    // activity for alerts.
    val context = LocalContext.current
    // Every poll rereads the resource by id through this helper, because the zResource parameter
    // may hold old status values.
    val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

    // remember has no keys, so this state survives recomposition even when note or zResource
    // change. It starts at IDLE for a new instance.
    var transcriptState by remember { mutableStateOf(TranscriptState.IDLE) }
    // An empty message means FAILED shows the default generation error string, and NOT_AVAILABLE
    // shows the no-transcription string.
    var errorMessage by remember { mutableStateOf("") }

    // The type is copied once. Later changes to the type parameter are ignored, and only the
    // SMART-without-raw path below switches this value to RAW.
    var currentType by remember { mutableStateOf(type) }


    //if raw transcript is generating, load its content
    LaunchedEffect(note, zResource.id, zResource.transcriptStatus, zResource.smartTranscriptStatus) {
        // This re-runs whenever the resource's status fields change, but it acts only when already
        // GENERATING for RAW and the status says the transcript is ready (2). In IDLE it does
        // nothing, and Retry's own status 1 is left to the polling below.
        if (currentType == TranscriptType.RAW && transcriptState == TranscriptState.GENERATING && zResource.transcriptStatus == 2) {
            // In the RAW case, loadContent checks for the TRANSCRIPT_JSON file when the resource's
            // transcript flag is set, and downloads the file if it is missing.
            loadContent(context, currentType, zResource, zNoteDataHelper) { success ->
                if (!success) {
                    transcriptState = TranscriptState.FAILED
                    errorMessage = context.getString(R.string.transcript_generation_error)
                } else {
                    onTranscriptAvailable()
                }
            }
        }
    }



    //poll db while raw transcript is generating
    LaunchedEffect(transcriptState, currentType, zResource.id) {
        // Both polling effects share these keys, so any change to the state restarts them. Each
        // effect returns at once unless its own type matches, so at most one loop runs at a time.
        if (currentType != TranscriptType.RAW ||
            transcriptState != TranscriptState.GENERATING
        ) return@LaunchedEffect
        // The loop counts 2-second ticks. The fifth tick comes about 10 seconds after GENERATING
        // began.
        var pollCount = 0
        // This flag limits the server fetch to one call per run of the effect. A restart of the
        // effect resets it.
        var hasCalledAPI = false
        while (true) {
            // The delay comes first, so the first read happens 2 s after entering GENERATING.
            // delay is cancellable, so leaving composition or changing a key stops the loop here.
            delay(2000)
            pollCount++

            val latestResource = zNoteDataHelper.getResourceForId(zResource.id)
            // If the resource is gone from the database, polling stops and the state stays
            // GENERATING.
            if (latestResource == null) break

            if (latestResource.transcriptStatus == 3) {
                transcriptState = TranscriptState.FAILED
                errorMessage = context.getString(R.string.transcript_generation_error)
                break
            }

            // A status of 2 alone is not enough. The TRANSCRIPT_JSON structured content must also
            // have a non-empty path to an existing file; otherwise polling continues.
            if (latestResource.transcriptStatus == 2) {
                val structuredContent = zNoteDataHelper.getStructuredContentForResource(
                    latestResource.id, "TRANSCRIPT_JSON"
                )
                if (structuredContent != null
                    && !android.text.TextUtils.isEmpty(structuredContent.path)
                    && File(structuredContent.path).exists()
                ) {
                    transcriptState = TranscriptState.AVAILABLE
                    onTranscriptAvailable()
                    break
                }
            }

            //fetch the transcript from server once if polling takes too long
            if (pollCount >= 5 && !hasCalledAPI && NetworkUtil.isOnline()) {
                val apiUtil = APIUtil(context, zNoteDataHelper)
                apiUtil.getTranscript(latestResource, object : APIUtil.APIUtilAdapter() {
                    override fun onSuccess() {
                        onTranscriptAvailable()
                    }
                })
                // The flag is set right after the request, whatever its result, so a failed fetch
                // is not retried in this run.
                hasCalledAPI = true
            }
        }
    }

    //when smart transcript is generating, wait until it is downloaded
    LaunchedEffect(transcriptState, currentType, zResource.id) {
        // This loop mirrors the raw loop but reads smartTranscriptStatus and RICHTEXT_HTML, and it
        // has no fetch fallback. Downloads are started by the Retry path and by
        // initiateSmartTranscript.
        if (currentType != TranscriptType.SMART ||
            transcriptState != TranscriptState.GENERATING
        ) return@LaunchedEffect

        while (true) {
            delay(2000)

            val localResource =
                zNoteDataHelper.getResourceForId(zResource.id) ?: break

            // Status 3 ends in FAILED plus an alert. The reset passed to the alert sets status 0,
            // clears the smart flag and returns to IDLE, so the Retry button shows again.
            if (localResource.smartTranscriptStatus == 3) {
                transcriptState = TranscriptState.FAILED
                showSmartTranscriptErrorAlertAndReset(
                    context,
                    context.getString(R.string.transcript_generation_error)
                ) {
                    // The reset changes the resource read on this tick and saves it.
                    localResource.smartTranscriptStatus = 0
                    localResource.isSmartTranscript = false
                    zNoteDataHelper.saveResource(localResource)
                    transcriptState = TranscriptState.IDLE
                }
                break
            }

            // The code requires the smart flag, a status of 2 and an existing RICHTEXT_HTML file
            // together before it reports the transcript as available.
            if (localResource.isSmartTranscript
                && localResource.smartTranscriptStatus == 2
            ) {
                val structuredContent = zNoteDataHelper.getStructuredContentForResource(
                    localResource.id,
                    "RICHTEXT_HTML"
                )
                val path = structuredContent?.path
                if (path != null
                    && !android.text.TextUtils.isEmpty(path)
                    && File(path).exists()
                ) {
                    transcriptState = TranscriptState.AVAILABLE
                    onTranscriptAvailable()
                    break
                }
            }
        }
    }




    //content UI with message and retry button
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The helper is built anew on each recomposition of this box and is only used for the
        // sharing check below.
        val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (transcriptState) {
                TranscriptState.IDLE -> {
                    Text(
                        "No transcript available.",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        color = color
                    )
                    // Retry is offered only when isNoteOrParentSharedWithMe returns false for this
                    // note. Otherwise IDLE shows the message alone.
                    if (!privateShareDataHelper.isNoteOrParentSharedWithMe(note.id)) {
                        val configuration = LocalConfiguration.current
                        // The button width is half the screen width, for example 180 dp on a 360
                        // dp wide screen.
                        val screenWidth = configuration.screenWidthDp
                        Button(
                            onClick = onIdleRetryClick@{
                                //retry button for notes not shared with me
                                //if remoteid available only

                                val latestResource =
                                    zNoteDataHelper.getResourceForId(zResource.id) ?: zResource

                                // Before this check the resource is reread from the database, and
                                // the parameter is used only if the lookup returns null. When the
                                // feature check fails, the paid sheet is shown instead of starting
                                // any request.
                                if (PaidFrameworkUtils.getInstance()
                                        .isFeatureEnabled("com.zoho.notebook.askzia.transcript")
                                ) {
                                    // An empty remoteId leads only to the in-progress toast, and
                                    // no request is made.
                                    if (latestResource.remoteId.isNotNullAndEmpty()) {
                                        if (currentType == TranscriptType.RAW) {
                                            // Status 1 is saved before the request so that the
                                            // database shows generation in progress. The effect at
                                            // the top ignores this value.
                                            latestResource.transcriptStatus = 1
                                            zNoteDataHelper.saveResource(latestResource)
                                            // On success the state becomes GENERATING, which
                                            // starts the raw poll. On failure the resource is
                                            // saved with status 3 and FAILED is shown.
                                            initiateRawTranscript(latestResource,zNoteDataHelper,onResult = { success, isGenerating ->
                                                if (success) {
                                                    transcriptState = TranscriptState.GENERATING
                                                    if (!isGenerating) {
                                                        loadContent(context, currentType, latestResource, zNoteDataHelper) { loaded ->
                                                            if (loaded) {
                                                                onTranscriptAvailable()
                                                            } else {
                                                                transcriptState = TranscriptState.FAILED
                                                                errorMessage = context.getString(R.string.transcript_generation_error)
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    latestResource.transcriptStatus = 3
                                                    zNoteDataHelper.saveResource(latestResource)
                                                    transcriptState = TranscriptState.FAILED
                                                    errorMessage = context.getString(R.string.transcript_generation_error)
                                                }
                                            })
                                        } else if (currentType == TranscriptType.SMART) {
                                            //check if raw transcript exists
                                            if (latestResource.transcriptStatus == 2) {
                                                // The state is set before the request so the smart
                                                // poll starts at once. Status 1 marks the request as
                                                // pending.
                                                transcriptState = TranscriptState.GENERATING
                                                latestResource.smartTranscriptStatus = 1
                                                zNoteDataHelper.saveResource(latestResource)

                                                // initiateSmartTranscript has already written
                                                // smartTranscriptStatus (2, 1 or 3) before this
                                                // callback runs. On success the resource is saved
                                                // again and another download is triggered.
                                                initiateSmartTranscript(latestResource,zNoteDataHelper,onResult = { success, _ ->
                                                    if (success) {
                                                        transcriptState = TranscriptState.GENERATING
                                                        zNoteDataHelper.saveResource(latestResource)
                                                        triggerSmartTranscriptDownload(zNoteDataHelper, latestResource)
                                                    } else {
                                                        // Failure shows the same alert and reset as the
                                                        // smart poll's status-3 branch.
                                                        transcriptState = TranscriptState.FAILED
                                                        showSmartTranscriptErrorAlertAndReset(
                                                            context,
                                                            context.getString(R.string.transcript_generation_error)
                                                        ) {
                                                            latestResource.smartTranscriptStatus = 0
                                                            latestResource.isSmartTranscript = false
                                                            zNoteDataHelper.saveResource(latestResource)
                                                            transcriptState = TranscriptState.IDLE
                                                        }
                                                    }
                                                })
                                            }else{
                                                Toast.makeText(
                                                    context,
                                                    R.string.generate_smart_transcript_first,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                // The type is switched so the next press requests a
                                                // raw transcript. This re-keys the effects, but they
                                                // do nothing because the state is still IDLE.
                                                currentType = TranscriptType.RAW
                                            }
                                        }
                                    } else {
                                        Toast.makeText(
                                            context,
                                            R.string.transcript_note_creation_in_progress,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    // After a purchase, a raw transcript is started directly,
                                    // whatever currentType is. This path does not check remoteId
                                    // and does not save status 1 first.
                                    zSmartTranscriptCallback.showPaidFeatureBottomSheet(
                                        "com.zoho.notebook.askzia.transcript",
                                        object : PaidUtils.PaidUtilImpl() { override fun onPurchaseSuccess(bundle: android.os.Bundle?) {
                                          transcriptState = TranscriptState.GENERATING
                                          initiateRawTranscript(latestResource,zNoteDataHelper,false,onResult = { success, isGenerating->
                                              transcriptState = if(isGenerating){
                                                  TranscriptState.GENERATING
                                              }else{
                                                  if(success){
                                                      TranscriptState.AVAILABLE
                                                  }else{
                                                      TranscriptState.FAILED
                                                  }
                                              }
                                          })
                                    } })
                                }
                            },
                            modifier = Modifier
                                .width((screenWidth / 2f).dp)
                                .height(40.dp),
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = if (color != Color.White) Color.Black.copy(alpha = 0.1f) else Color.White.copy(
                                    alpha = 0.1f
                                ),
                                contentColor = color
                            )
                        ) {
                            Text(text = "Retry")
                        }
                    }
                }

                // The spinner and the generating text are centred inside a box that fills the
                // available space.
                TranscriptState.GENERATING -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        Column(
                            modifier = Modifier
                                .wrapContentSize()
                                .align(Alignment.Center),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(bottom = 16.dp)
                                    .align(Alignment.CenterHorizontally),
                                color = color,
                            )
                            Text(
                                text = context.getString(R.string.text_generating_transcript),
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(horizontal = 20.dp),
                                color = color,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                TranscriptState.FAILED -> {
                    // The FAILED branch shows the stored error, or the default generation error
                    // when none is set.
                    val errorMsg = errorMessage.ifEmpty {
                        context.getString(R.string.transcript_generation_error)
                    }
                    Text(
                        errorMsg,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        color = color
                    )
                }

                TranscriptState.NOT_AVAILABLE -> {
                    Text(
                        errorMessage.ifEmpty {
                            context.getString(R.string.no_transcription_available)
                        },
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        color = color
                    )
                }

                TranscriptState.AVAILABLE -> {
                    // nothing to show here once the transcript is available
                }
            }
        }
    }
}

/**
 * Returns its result only through onResult. Success reports (true, true), because generation
 * continues on the server and completion is found by polling. Failure reports (false, false)
 * without touching the status, so callers record the failure themselves.
 */
internal fun initiateRawTranscript(
    zResource: ZResource,
    zNoteDataHelper: ZNoteDataHelper,
    isReinitiate: Boolean = false,
    onResult: (success: Boolean, isGenerating:Boolean) -> Unit
){
    // The audio duration is taken as milliseconds and truncated to seconds, for example 95,400 ms
    // becomes 95 s, and is sent with the request.
    val audioDuration = TimeUnit.MILLISECONDS
        .toSeconds(DisplayUtils.getDurationOfAudio(zResource.path))

    // isReinitiate picks the regenerate analytics event over the initiated one and is also passed
    // on to initTranscript.
    if (isReinitiate) {
        Analytics.logEvent(ZAEvents.AUDIO_TRANSCRIPTION.TRANSCRIPT_REGENERATE)
    } else {
        Analytics.logEvent(ZAEvents.AUDIO_TRANSCRIPTION.TRANSCRIPT_INITIATED)
    }
    val apiUtil = APIUtil(NoteBookApplication.getContext(), zNoteDataHelper)
    apiUtil.initTranscript(zResource, object : APIUtil.APIUtilAdapter() {
        override fun onSuccess(obj: Any?) {
            // The resource is saved as the caller left it, for example with the status 1 set by
            // Retry.
            zNoteDataHelper.saveResource(zResource)
            onResult(true, true)
        }

        override fun onFailure(errorCode: Int) {
            onResult(false, false)
        }
    }, isReinitiate, audioDuration)

}

/**
 * Starts the smart transcript and sorts the server's reply code into three groups. Each group
 * writes smartTranscriptStatus before onResult is called. Transport failures and unlisted codes
 * report (false, false) and leave the status unchanged.
 */
internal fun initiateSmartTranscript(
    zResource: ZResource,
    zNoteDataHelper: ZNoteDataHelper,
    onResult: (success: Boolean, isGenerating: Boolean) -> Unit
){
    val apiUtil = APIUtil(NoteBookApplication.getContext(), zNoteDataHelper)
    apiUtil.initSmartTranscript(zResource,object : APIUtil.APIUtilAdapter() {
        override fun onSuccess(obj: Any?) {
            // The callback object is turned into text and parsed with Gson so its code field can
            // be read.
            val response = Gson().fromJson(obj.toString(), APIJSONResponse::class.java)
            when (response.code) {
                // This group means the transcript is done: the smart flag is set, the status
                // becomes 2, the note status is set to 8004 and saved, a download is triggered,
                // and the result is reported as success with no generation pending.
                200, 2301, 2351 -> {
                    zResource.isSmartTranscript = true
                    zResource.smartTranscriptStatus = 2
                    zNoteDataHelper.saveResource(zResource)

                    val zNote = zResource.zNote
                    zNote.status = 8004
                    zNoteDataHelper.saveNote(zNote)

                    triggerSmartTranscriptDownload(zNoteDataHelper, zResource)
                    onResult(true, false)
                }
                // This group leaves the status at 1 and still triggers a download, then reports
                // success with generation still pending.
                2300, 2303, 2350, 2353 -> {
                    zResource.smartTranscriptStatus = 1
                    zNoteDataHelper.saveResource(zResource)
                    triggerSmartTranscriptDownload(zNoteDataHelper, zResource)
                    onResult(true, true)
                }
                // This group saves status 3 and reports failure. That matches the value the smart
                // poll treats as failed.
                2302, 2304, 2352 -> {
                    zResource.smartTranscriptStatus = 3
                    zNoteDataHelper.saveResource(zResource)
                    onResult(false, false)
                }

                else -> {
                    onResult(false, false)
                }
            }
        }

        override fun onFailure(errorCode: Int) {
            onResult(false, false)
        }
    })
}

/**
 * Reports through onResult whether the transcript file of the given type exists on the device,
 * starting generation or a download when it does not. When the device is offline it shows a toast
 * instead.
 */
internal fun loadContent(
    context: Context,
    transcriptType: TranscriptType,
    zResource: ZResource?,
    zNoteDataHelper: ZNoteDataHelper,
    onResult: (Boolean) -> Unit
){
    if (NetworkUtil.isOnline()) {
        if (zResource == null) return
        if (transcriptType == TranscriptType.RAW) {
            // A false transcript flag means no raw transcript has been requested yet, so
            // generation is started instead of a file lookup.
            if (!zResource.transcript) {
                initiateRawTranscript(zResource,zNoteDataHelper,false,onResult = { success, isGenerating ->
                    if (success && !isGenerating) {
                        // After a successful fetch or generation, the function calls itself so the
                        // file check runs again on the updated resource.
                        loadContent(context, transcriptType, zResource, zNoteDataHelper, onResult)
                    } else if (!success) {
                        onResult(false)
                    } else {
                        onResult(false)
                    }
                })

            }else{
                val structuredContent = zNoteDataHelper.getStructuredContentForResource(
                    zResource.id, "TRANSCRIPT_JSON"
                )
                // TextUtils.isEmpty returns true for null, so missing content or a missing path
                // takes the fetch branch. The !! is reached only when the path is non-empty.
                if (TextUtils.isEmpty(structuredContent?.path)
                    || !File(structuredContent!!.path).exists()
                ) {
                    val apiUtil = APIUtil(context, zNoteDataHelper)
                    apiUtil.getTranscript(zResource, object : APIUtil.APIUtilAdapter() {
                        override fun onSuccess() {
                            // After a successful fetch the status is set to 2 and saved before the
                            // recursive check looks for the file.
                            zResource.transcriptStatus = 2
                            zNoteDataHelper.saveResource(zResource)
                            loadContent(context,transcriptType,zResource,zNoteDataHelper,onResult)
                        }

                        override fun onFailure(errorCode: Int) {
                            onResult(false)
                        }
                    })
                }else{
                    // The file's existence is checked again and that result is reported.
                    onResult(File(structuredContent.path).exists())
                }
            }
        } else if (transcriptType == TranscriptType.SMART) {
            // A false smart flag sends the call to initiateSmartTranscript. Its done group reports
            // (true, false), which leads to a recursive file check.
            if (!zResource.isSmartTranscript) {
                //generate smart transcript
                initiateSmartTranscript(zResource,zNoteDataHelper,onResult = { success, isGenerating  ->
                    if (success && !isGenerating) {
                        loadContent(context, transcriptType, zResource, zNoteDataHelper, onResult)
                    } else if (!success) {
                        onResult(false)
                    } else {
                        onResult(false)
                    }
                })
            }else{
                val structuredContent = zNoteDataHelper.getStructuredContentForResource(
                    zResource.id, "RICHTEXT_HTML"
                )
                // When the HTML file is missing, a download is started and false is reported at
                // once, without waiting for the download.
                if (TextUtils.isEmpty(structuredContent?.path)
                    || !File(structuredContent!!.path).exists()
                ) {
                    triggerSmartTranscriptDownload(zNoteDataHelper, zResource)
                    onResult(false)
                }else{
                    onResult(true)
                }

            }
        }
    } else {
        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
    }
}

internal fun showSmartTranscriptErrorAlertAndReset(
    context: Context,
    message: String,
    onOk: () -> Unit
) {
    // The function does nothing when the context is not attached to an activity. The alert is
    // built on the main looper so it can be called from API callback threads.
    val activity = context.findActivity() ?: return
    Handler(Looper.getMainLooper()).post {
        val customAlert = CustomAlert(activity).apply {
            setCustomMessage(message)
            setCancelable(true)
            setDialogCancelable(true)
            setPositiveBtnCaption(activity.resources.getString(R.string.COM_NOTEBOOK_OK))
            // onOk is handed to the alert through SmartTranscriptErrorAlertListener.
            setCustomAlertListener(SmartTranscriptErrorAlertListener(onOk))
        }
        customAlert.showAlertDialog(activity)
    }
}

/**
 * Asks for the note holding the resource to be downloaded again so new transcript content reaches
 * the device. Nothing happens when the resource has no note. Any exception is caught and dropped,
 * so callers never see a failure.
 */
internal fun triggerSmartTranscriptDownload(
    zNoteDataHelper: ZNoteDataHelper,
    zResource: ZResource
) {
    try {
        val zNote = zResource.zNote
        if (zNote != null) {
            // The note is reloaded before its status is changed, so the save writes its current
            // fields.
            zNoteDataHelper.refreshNote(zNote)
            zNote.status = 8004
            zNoteDataHelper.saveNote(zNote)
            zNoteDataHelper.markNoteAsNotDownloaded(zNote)

            val apiUtil = APIUtil(NoteBookApplication.getContext(), zNoteDataHelper)
            // The deferred download's callbacks ignore the result. Completion is instead found by
            // the smart poll reading the database.
            apiUtil.downloadNoteDeferred(zNote, object : APIUtil.APIUtilAdapter() {
                override fun onSuccess() = Unit
                override fun onFailure(errorCode: Int) = Unit
            })

            val uiSyncUseCase = NoteBookApplication.getInstance().getUiSyncUseCase()
            // If the sync use case is null, the note-detail and sync requests are skipped.
            uiSyncUseCase?.apply {
                getNoteDetails(zNote.id.toLong())
                // Sync items are requested with the CHECK_FOR_SYNC_CHANGES priority after the note
                // details are requested.
                syncManager.getSyncItems(DbUtil.Priority.CHECK_FOR_SYNC_CHANGES)
            }
        }
    } catch (_: Exception) {
    }
}
