/*
 * Builds the Compose screen that shows a note's mind map, or a mind map for one of the note's
 * resources. NotebookMindMapView keeps the file path, raw JSON, parsed tree, creation time and
 * date label as remembered state. Its effect either reads a stored JSON file or, when online and a
 * fetch is needed, hands those same states to NotebookMindMapAdapter so the API callback can fill
 * them in. LastGeneratedText shows when the map was created and offers a Regenerate link, which
 * goes through AI availability and subscription checks before a confirmation dialog. The map
 * itself is drawn by MindMapWebView, and tapping it opens IAActivity with a prompt.
 */
package com.zoho.notebook.views

import com.zoho.notebook.fragments.isNoteOrParentSharedWithMe

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.IAActivity
import com.zoho.notebook.composeviews.findActivity
import com.zoho.notebook.extensions.zNoteDataHelper
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.APIMindmapResponse
import com.zoho.notebook.nb_sync.sync.models.MindMapNode
import com.zoho.notebook.paid_framework.isSubscribedToNotebookIA
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomAlert
import java.io.File

/**
 * Builds one of two texts. With isUpdated false, or hideRegenerate true, it shows "Last created on
 * <date>." and adds the Regenerate link only when hideRegenerate is false. Otherwise it shows the
 * note-updated prompt, which always has the link. For example, isUpdated = true with
 * hideRegenerate = true still gives the plain "last created" text.
 */
@Composable
fun LastGeneratedText(color: Color, isUpdated: Boolean, hideRegenerate: Boolean, date: String, onRegenerateClick: () -> Unit) {
    // The link colour is fixed from resources, while the rest of the text uses the caller's
    // colour.
    val regenerateColor: Color = colorResource(id = R.color.blue_selection_color)
    val text = if (!isUpdated || hideRegenerate) {
        // Last generated
        buildAnnotatedString {
            withStyle(SpanStyle(color = color)) {
                append("Last created on $date. ")
            }
            if(!hideRegenerate){
                // The "REGENERATE" annotation marks only the word Regenerate, and the click
                // handler below looks up that tag. Text outside the span does not trigger a
                // regenerate.
                pushStringAnnotation(tag = "REGENERATE", annotation = "regenerate")
                withStyle(SpanStyle(color = regenerateColor)) {
                    append("Regenerate")
                }
                pop()
                // The trailing " ?" is popped out of the annotation, so tapping it does nothing.
                withStyle(SpanStyle(color = color)) {
                    append(" ?")
                }
            }
        }
    } else {
        // Note updated
        buildAnnotatedString {
            withStyle(SpanStyle(color = color)) {
                // The explicit newline gives the line break, because the ClickableText below sets
                // softWrap to false.
                append("Your note's been updated. Would you like to \n")
            }
            // This is the same tag as the first branch, so one click handler serves both texts.
            pushStringAnnotation(tag = "REGENERATE", annotation = "regenerate")
            withStyle(SpanStyle(color = regenerateColor)) {
                append("Regenerate")
            }
            pop()
            withStyle(SpanStyle(color = color)) {
                append(" a new mind map?")
            }
        }
    }
    // The offset passed to onClick is a character index. Only an index inside an annotated range
    // returns a "REGENERATE" annotation, and only then is onRegenerateClick called.
    Box(modifier = Modifier.fillMaxWidth()) {
        ClickableText(
            text = text,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.Center),
            style = TextStyle(
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            ),
            softWrap = false,
            onClick = { offset ->
                text.getStringAnnotations(tag = "REGENERATE", start = offset, end = offset)
                    .firstOrNull()
                    ?.let {
                        // The annotation's value is ignored. Having any match is enough.
                        onRegenerateClick.invoke()
                    }
            }
        )
    }
}

/**
 * Shows a centred spinner with a caption. The context is needed only to resolve the theme
 * attribute for the caption colour.
 */
@Composable
fun Loader(context: Context){
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .align(alignment = Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                color = colorResource(id = R.color.blue_selection_color)
            )
            Text(
                text = "Generating mind map...",
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 20.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorAttr(context, R.attr.commonTextColor),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Shows the mind map for zNote, or for zResource when one is given, and decides whether to fetch
 * it or read it from disk.
 */
@Composable
fun NotebookMindMapView(
    mActivity: BaseActivity,
    zNote: ZNote,
    zResource: ZResource? = null
) {
    val context = LocalContext.current
    // The note is held as state so the adapter and the alert listener, which receive this state,
    // can swap in a newer note. The isUpdated check and the IAActivity extras read this value, not
    // the zNote parameter.
    val currentZNote = remember {
        mutableStateOf(zNote)
    }

    // Background and text colours are chosen from the current theme when this composable runs.
    val bgColor = if(ThemeUtils.isDarkMode()) colorResource(id = R.color.black) else colorResource(id = R.color.white)
    val textColor = if(ThemeUtils.isDarkMode()) colorResource(id = R.color.white) else colorResource(id = R.color.black)

    //Keyboard hide and show states
    val focusRequester = remember { FocusRequester() }
    // Keyboard focus is requested only while this flag is true.
    val isFocused = remember {
        mutableStateOf(false)
    }
    LaunchedEffect(isFocused) {
        if (isFocused.value) {
            focusRequester.requestFocus()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(bgColor, RectangleShape)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The path is computed once per composition and then kept as state. For a resource it
            // is resource_<id>_mindMapJson inside a "mindMapFile" directory, obtained through
            // createDirIn under the storage path plus the note's name. It is null when that file
            // is absent. For a whole note it is the note's stored mindMapPath.
            val mindMapFilePath = remember {
                val path = if(zResource != null){
                    val base = StorageUtils.getInstance()
                    val subFolder = base.createDirIn("mindMapFile", base.storagePath + File.separator + zNote.name)
                    val file = File(subFolder, "resource_" + zResource.id + "_mindMapJson")
                    if (file.exists()) file.path else null
                } else {
                    zNote.mindMapPath
                }
                mutableStateOf(path)
            }

            // createdTime, content, mindMapObject and date are filled either by the local read
            // below or by the callbacks that receive them.
            val createdTime = remember {
                mutableStateOf<Long?>(null)
            }

            val content = remember {
                mutableStateOf<String?>(null)
            }

            val mindMapObject = remember {
                mutableStateOf<MindMapNode?>(null)
            }

            val date = remember {
                mutableStateOf<String?>(null)
            }

            // This flag connects the Regenerate link to the dialog effect. The link sets it to
            // true, and the effect sets it back to false.
            val isRegenerateButtonClicked = remember {
                mutableStateOf(false)
            }

            val isLoading = remember {
                mutableStateOf(false)
            }

            // The loader sits in the same column as the content and appears above it for as long
            // as isLoading is true.
            if(isLoading.value){
                Loader(context)
            }

            // The effect is keyed on the path state and the resource, so it runs again whenever a
            // callback writes a new path.
            LaunchedEffect(mindMapFilePath.value, zResource){
                val isNoteOrParentSharedWithMe = PrivateShareDataHelper(zNoteDataHelper).isNoteOrParentSharedWithMe(zNote.id)
                // A fetch happens only when online and one of these holds: the note or its parent
                // is shared with the user, the path is null or empty, or the path is not a valid
                // file path. Every other case, including being offline with no file, goes to the
                // local read.
                if (NetworkUtil.isOnline() && (isNoteOrParentSharedWithMe || mindMapFilePath.value.isNullOrEmpty() || !mindMapFilePath.value.isValidFilePath())) {
                    isLoading.value = true
                    // The callback gets every state holder, so the result of either API call can
                    // update the screen directly.
                    val apiUtil = APIUtil(context, zNoteDataHelper!!)
                    val callback = NotebookMindMapAdapter(
                        isLoading,
                        mindMapFilePath,
                        content,
                        createdTime,
                        mindMapObject,
                        date,
                        zResource,
                        apiUtil,
                        currentZNote,
                        context
                    )
                    // A resource asks for its own mind map. Without one, the map for the whole
                    // note is fetched.
                    if(zResource != null){
                        apiUtil.getMindMapsForResource(zNote, zResource, callback)
                    } else {
                        apiUtil.getMindMaps(zNote, callback)
                    }
                } else {
                    // A null path becomes an empty string. When the read yields null or empty
                    // content, nothing is parsed, and date and mindMapObject stay null, so neither
                    // the date text nor the map is shown.
                    content.value = StorageUtils.getInstance().readTextNote(mindMapFilePath.value ?: "")
                    if (!content.value.isNullOrEmpty()) {
                        val response =
                            Gson().fromJson(content.value, APIMindmapResponse::class.java)
                        // The date label is derived from createdTime, which is converted to Long.
                        // It is null when the response has no creation time.
                        createdTime.value = response.createdTime?.toLong()
                        mindMapObject.value = response.mindmap
                        date.value = DateUtils.getDateForMindMap(createdTime.value)
                    }
                }
            }

            // The dialog is shown only when the flag changes to true. Resetting the flag right
            // after showing it lets a later click change it to true again and run the effect once
            // more.
            LaunchedEffect(isRegenerateButtonClicked.value) {
                if (isRegenerateButtonClicked.value) {
                    val customAlert = CustomAlert(context.findActivity())
                    customAlert.setCustomMessage(context.getString(R.string.mind_map_regenerate_confirmation))
                    customAlert.setPositiveBtnCaption(context.getString(R.string.continue_string))
                    customAlert.setNegativeBtnCaption(context.getString(R.string.COM_NOTEBOOK_CANCEL))
                    // The listener receives the same state holders as the fetch callback, so
                    // confirming can reload the view in place.
                    customAlert.setCustomAlertListener(MindMapAlertListener(
                        context,
                        zResource,
                        isLoading,
                        mindMapFilePath,
                        createdTime,
                        mindMapObject,
                        date,
                        content,
                        currentZNote
                    ))
                    customAlert.showAlertDialog(context.findActivity())
                    isRegenerateButtonClicked.value = false
                }
            }

            // The content is drawn only when the path is non-null and passes isValidFilePath.
            if(((mindMapFilePath.value != null && mindMapFilePath.value!!.isNotEmpty()) || mindMapFilePath.value != null) && mindMapFilePath.value.isValidFilePath()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(modifier = Modifier.fillMaxWidth()) {

                        //Text
                        val isUpdated = currentZNote.value.lastModifiedDate.time > (createdTime.value ?: 0L)
                        // Shared notes are passed as hideRegenerate, which shows only the "last
                        // created" text, without the Regenerate link, even after the note changed.
                        val isShared = currentZNote.value.id?.run { this.isNoteOrParentSharedWithMe() } ?: false
                        // The header needs the date label, so it appears only after a read or
                        // fetch has set the date.
                        date.value?.let {
                            LastGeneratedText(textColor, isUpdated, isShared, it) {
                                // The gates are checked in order: the AI feature must be
                                // available, then a subscription decides between opening the
                                // confirmation dialog and showing the paid-features sheet. The
                                // purchase listener receives the flag state.
                                if (!IAUtils.isNotebookIAAvailable()) {
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.enable_notebook_ai_desc),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    if (isSubscribedToNotebookIA()) {
                                        isRegenerateButtonClicked.value = true
                                    } else {
                                        val paidFeaturesListener = MindMapRegeneratePurchaseListener(isRegenerateButtonClicked)
                                        PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.supportFragmentManager, null, null, paidFeaturesListener, action = "PURCHASE", serviceName = "NoteBookIA")
                                    }
                                }
                            }
                        }
                    }

                    //WebView
                    mindMapObject.value?.let {
                        // The trailing lambda handles a tap on the map and runs the same
                        // availability and subscription gates. A subscribed user who is offline
                        // gets a no-internet toast instead.
                        MindMapWebView(
                            it,
                            currentZNote.value,
                            Modifier.fillMaxSize()
                        ) {
                            if (!IAUtils.isNotebookIAAvailable()) {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.enable_notebook_ai_desc),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                if (isSubscribedToNotebookIA()) {
                                    if (NetworkUtil.isOnline()) {
                                        // The prompt comes from IAUtils, and the title quotes
                                        // `it`. For example, `it` equal to Photosynthesis gives
                                        // the title Discover more on "Photosynthesis".
                                        val selectedTextPrompt = IAUtils.getPromptForMindMapAction(it)
                                        val queryTitle = "Discover more on \"$it\""
                                        val intent = Intent(context, IAActivity::class.java)
                                        // IAActivity receives the action type, the current note's
                                        // content, the prompt, a mind-map origin flag and the
                                        // title as intent extras.
                                        intent.putExtra("actionType", "ask_with_content")
                                        intent.putExtra(
                                            "noteContents",
                                            currentZNote.value.content
                                        )
                                        intent.putExtra("selectionText", selectedTextPrompt)
                                        intent.putExtra("IS_FROM_MIND_MAP", true)
                                        intent.putExtra("QUERY_TITLE", queryTitle)
                                        context.startActivity(intent)
                                    } else {
                                        Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } else {
                                    // Without a subscription, the tapped value, the context and
                                    // the note state go to the purchase listener before the
                                    // paid-features sheet is shown.
                                    val paidFeaturesListener = MindMapAskPurchaseListener(it, context, currentZNote)
                                    PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.supportFragmentManager, null, null, paidFeaturesListener, action = "PURCHASE", serviceName = "NoteBookIA")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
