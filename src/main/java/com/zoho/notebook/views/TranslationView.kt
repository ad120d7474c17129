/*
 * Builds a Compose translation screen: an editable source text with its language and narration
 * control, the translated text with its language, and actions to replace the note content or copy
 * the translation. State is shared through the TranslateParams holder plus three local states:
 * isReplaced marks edit mode, isReplacedContent marks a request in flight, and sourceLanguageName
 * labels the source. Pressing Translate checks the input and sets params.translate; the next
 * composition of TranslationView sees that flag, clears it and sends one request through
 * IAApiUtil, whose callback receives the local states. Languages are picked in a bottom sheet with
 * listener objects, and narration runs through TranslationListener.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.Scaffold
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.obvotec.util.temp.IAApiUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.TranslateParams
import com.zoho.notebook.activities.TranslationListener
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.helper.ui.Fonts
import com.zoho.notebook.ia.ZLanguageChooseBottomSheet
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_sync.sync.models.IALanguage
import com.zoho.notebook.nb_sync.sync.models.Translate
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.colorAttr
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Owns the screen's local state and passes the MutableState objects down, so child composables,
 * click handlers and the translation callback can all switch modes. The translation request is
 * started from the composition body itself, not from an effect, whenever the trigger condition
 * below holds.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TranslationView(
    context: Context,
    supportFragmentManager: FragmentManager,
    mIAApiUtil: IAApiUtil,
    translateParams: TranslateParams,
    clickListener: ComposeClickListener,
    translationListener: TranslationListener
) {
    val clipboardManager = LocalClipboardManager.current
    // Joins every locale the runtime offers into one string such as "[en, en_US, fr_FR, ...]". The
    // narrator icons test a language code against it with a plain substring check, so "fr" passes
    // whenever any listed locale text contains "fr". It is not remembered, so it is rebuilt on
    // each recomposition.
    val locales =  Arrays.toString(Locale.getAvailableLocales())
    // True while the source is being edited: the editor, the target language row and the Translate
    // button show, and the target section is hidden. Children receive it as isEditMode. It starts
    // true, so the screen opens in edit mode.
    val isReplaced  = remember{mutableStateOf(true)}
    // Set when a request is sent. While it is true, the target text is a spinner and the narrator
    // icons, replace action and copy action are hidden. It is handed to the translation callback.
    val isReplacedContent = remember{mutableStateOf(false)}
    // Label above the source text. It starts as a fixed detect-language caption and is handed to
    // the translation callback and to the source picker listener.
    val sourceLanguageName = remember { mutableStateOf("Detect Language") }
    // Editor value with its selection, kept apart from params.sourceContent, which holds only the
    // plain text. It is seeded once from the source content and reloaded by the effect on edit
    // mode below.
    val textFieldValue = remember { mutableStateOf(TextFieldValue(translateParams.sourceContent.value)) }

    val focusRequester = remember { FocusRequester() }
    val isChecklistTranslation = translateParams.noteType == "note/checklist"
    val isFileColumnTranslation = translateParams.noteType == "note/file"

    // Checklists and notecard-only mode hide the whole source section, open the target picker on
    // entry, and show and copy the formatted target text instead of the raw translation.
    val isPlainNotecardTranslation = isChecklistTranslation || translateParams.notecardOnlyTranslateUi
    // Without a source section the target language picker is opened right away
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition, not on every
        // recomposition. This picker is given TranslationViewLanguageListener, while the picker
        // opened from the target row uses TranslationViewLanguageListener3.
        if (isPlainNotecardTranslation) {
            delay(250)
            ZLanguageChooseBottomSheet(translateParams.translatedLanguageCode.value,
                translateParams.languageList,
                TranslationViewLanguageListener(translateParams)).show(
                supportFragmentManager, "ZLanguageChooseBottomSheet"
            )
        }
    }

    // Raw translated text, read on each composition. The display form below is recomputed only
    // when this text or one of the mode flags changes.
    val translatedPeek = translateParams.translatedContent.value as String
    val translatedPeekForUi = remember(
        translatedPeek,
        isChecklistTranslation,
        translateParams.notecardOnlyTranslateUi
    ) {
        // Branch order matters: notecard-only mode is tested before checklist mode, so a checklist
        // in notecard-only mode gets the notecard plain-text formatting. Text that fails
        // isValidString is shown as an empty string.
        when {
            !isValidString(translatedPeek) -> ""
            translateParams.notecardOnlyTranslateUi ->
                IAUtils.formatNotecardTranslationPlainText(translatedPeek)
            isChecklistTranslation ->
                IAUtils.formatChecklistTranslationForDisplay(translatedPeek)
            else -> translatedPeek
        }
    }

    // A request goes out only when the translate flag is set, there is a non-blank note card id or
    // non-empty source text, and both language codes are present. If a code is missing, the flag
    // stays set and this test repeats on later compositions.
    if (translateParams.translate.value && (translateParams.noteCardId.isNotBlank() ||
                (translateParams.sourceContent.value?.isNotEmpty() ?: false)) &&
        isValidString(translateParams.sourceLanguageCode.value) && (translateParams.translatedLanguageCode.value?.isNotEmpty() == true))
    {
        // The spinner is turned on at once, even for the equal-languages branch below, which turns
        // it off again in the same pass.
        isReplacedContent.value = true
        // Equal codes skip the request. For example, source "de" and target "de" copy the source
        // text straight into translatedContent.
        if(translateParams.sourceLanguageCode.value != translateParams.translatedLanguageCode.value) {
            // There are three request shapes. Shared file notes send no text and pass true as the
            // last argument. Checklist and notecard-only notes send no text and pass null. All
            // other notes send the source text and pass null. In every shape a blank resource id
            // is passed as null.
            val translate = when {
                isFileColumnTranslation && translateParams.isShared == true ->
                    Translate(
                        translateParams.noteCardId,
                        translateParams.resourceIdForTranslate?.takeIf { it.isNotBlank() },
                        null,
                        translateParams.sourceLanguageCode.value,
                        translateParams.translatedLanguageCode.value,
                        true
                    )
                isChecklistTranslation || translateParams.notecardOnlyTranslateUi ->
                    Translate(
                        translateParams.noteCardId,
                        translateParams.resourceIdForTranslate?.takeIf { it.isNotBlank() },
                        null,
                        translateParams.sourceLanguageCode.value,
                        translateParams.translatedLanguageCode.value,
                        null
                    )
                else ->
                    Translate(
                        translateParams.noteCardId,
                        translateParams.resourceIdForTranslate?.takeIf { it.isNotBlank() },
                        translateParams.sourceContent.value,
                        translateParams.sourceLanguageCode.value,
                        translateParams.translatedLanguageCode.value,
                        null
                    )
            }
            // Cleared before sending, so a recomposition while the request is running cannot send
            // the same request twice.
            translateParams.translate.value = false
            // The callback receives the context, the params, the listener and all three local
            // states; it is the only path by which a result reaches this screen's local state.
            mIAApiUtil.translateText(
                translate,
                TranslationViewCallback(
                    context,
                    translateParams,
                    isReplacedContent, sourceLanguageName, translationListener, isReplaced
                )
            )

        } else {
            // The source is reused as the translation, and both flags are cleared so the result
            // and its actions can show without waiting.
            translateParams.translatedContent.value = (translateParams.sourceContent.value)
            translateParams.translate.value = (false)
            isReplacedContent.value = (false)
        }
    }

    // Runs on first composition, because isReplaced starts true, and again each time edit mode
    // turns on. It reloads the editor from params.sourceContent, which drops the earlier cursor
    // position. Turning edit mode off changes nothing here.
    LaunchedEffect(isReplaced.value) {
        if (isReplaced.value) {
            textFieldValue.value = TextFieldValue(translateParams.sourceContent.value)
            delay(200)
        }
    }

    // Theme text color used for the source dropdown icon, the editor text and cursor, the narrator
    // icon and the language row in edit mode.
    var indicatorColor = colorAttr(context, R.attr.commonTextColor)

    // The back arrow reports "HOME" to the click listener. The body is one scrolling column whose
    // sections are shown or hidden by the two mode flags.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    GeneralTextView(
                        text = stringResource(R.string.caption_translate),
                        context = context,
                        size = 18.sp,
                        weight = FontWeight.Bold
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = { clickListener.onClick("HOME") },
                        modifier = Modifier
                            .layoutId("HOME")
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "backIcon",
                            tint = colorAttr(context, R.attr.commonTextColor)
                        )
                    }
                },
                backgroundColor = colorAttr(context, R.attr.primaryBackground)
            )
        },
        backgroundColor = colorAttr(context, R.attr.primaryBackground),
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .then(Modifier.verticalScroll(rememberScrollState())),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Peek view Source to Language
                if (!isPlainNotecardTranslation) {
                    // Source section: the language picker row as the overline, the editable or
                    // read-only text as the body, and the narration control at the end.
                    ListItem(
                        overlineText = {
                            TranslationViewSourceLanguage(
                                translateParams,
                                supportFragmentManager,
                                sourceLanguageName,
                                context,
                                indicatorColor
                            )
                        },
                        trailing = {
                            TranslationViewSourceNarrator(
                                locales,
                                translateParams,
                                context,
                                translationListener, indicatorColor, isReplaced, isReplacedContent
                            )
                        },
                        text = {
                            TranslationViewSourceText(
                                indicatorColor,
                                focusRequester,
                                translateParams,
                                context,
                                isReplaced,
                                textFieldValue
                            )
                        }
                    )
                }

                // The target section appears only outside edit mode. Its divider is drawn only
                // when a source section sits above it.
                if (!isReplaced.value) {
                    if (!isPlainNotecardTranslation) {
                        Divider(modifier = Modifier.padding(16.dp))
                    }
                    ListItem(
                        overlineText = {
                            TranslationViewTargetLanguage(translateParams, supportFragmentManager, context)
                        },
                        trailing = {
                            TranslationViewTargetNarrator(
                                locales,
                                translateParams,
                                translationListener,
                                isChecklistTranslation,
                                translatedPeekForUi,
                                isReplaced,
                                isReplacedContent
                            )
                        },
                        text = {
                            TranslationViewTargetText(translatedPeekForUi, context, isReplacedContent)
                        }
                    )
                }

                // The actions need edit mode off, no request in flight and a translation that
                // passes isValidString, so they never offer an empty or pending result.
                if (!isReplaced.value && !isReplacedContent.value &&
                    isValidString(translateParams.translatedContent.value)
                ) {

                    if (!isPlainNotecardTranslation) {
                        Divider(
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                        )
                    }
                    // Bookmark and file notes get only the copy action. For other notes, the
                    // replace action is reported to the click listener as "REPLACE".
                    if (translateParams.noteType != "note/bookmark" && translateParams.noteType != "note/file") {
                        ListItem(
                            modifier = Modifier.clickable {
                                clickListener.onClick(
                                    "REPLACE"
                                )
                            },
                            icon = {
                                TranslationViewReplaceIcon(
                                    context
                                )
                            },
                            text = {
                                TranslationViewReplaceText(context)
                            }
                        )
                    }

                    // The toast is shown before the clipboard write. Ordinary notes copy the raw
                    // translation, while checklist and notecard-only notes copy the formatted
                    // text, which is the same text the target narrator reads.
                    ListItem(
                        modifier = Modifier.clickable {
                            with(KtExtensions) { context.toast(R.string.COM_NOTEBOOK_COPIED_CLIPBOARD) }
                            clipboardManager.setText(
                                AnnotatedString(
                                    if (!isChecklistTranslation && !translateParams.notecardOnlyTranslateUi)
                                        translateParams.translatedContent.value
                                    else translatedPeekForUi
                                )
                            )
                        },
                        icon = { TranslationViewCopyIcon(context) },
                        text = {
                            TranslationViewCopyText(context) }
                    )
                }

                // In edit mode the target language is picked from this row and the request is
                // started by the Translate button below it.
                if (isReplaced.value) {
                    ListItem(
                        modifier = Modifier.clickable {
                            TranslationViewDialog(translateParams, supportFragmentManager)
                        },
                        text = {
                            TranslationViewLanguageName(indicatorColor, translateParams, context)
                        },
                        trailing = {
                            TranslationViewLanguageArrow(
                                indicatorColor
                            )
                        }
                    )
                    // The button does not call the API itself. TranslationViewReplace checks the
                    // input and sets params.translate, and the trigger test in this function sends
                    // the request on the next composition.
                    Button(
                        onClick = {
                            TranslationViewReplace(
                                translateParams,
                                isPlainNotecardTranslation,
                                focusRequester,
                                context,
                                isReplaced
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorAttr(context, R.attr.commonTextColor)),
                        contentPadding = PaddingValues(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        )
                    ) {
                        GeneralTextView(
                            text = stringResource(R.string.caption_translate),
                            size = 16.sp,
                            color = colorAttr(context, R.attr.primaryBackground)
                        )
                    }
                }

            }

        })
}

/**
 * Applies a picked target language to the screen state and saves its name and code in user
 * preferences as the destination language. The preference writes are skipped when userPreferences
 * is null. Nothing here starts a request.
 */
fun setTranslatedLanguage(translateParams: TranslateParams, model: IALanguage) {
    val userPreferences = NoteBookApplication.getInstance().userPreferences
    translateParams.translatedLanguageName.value = model.languageName
    translateParams.translatedLanguageCode.value = model.languageCode
    userPreferences?.translateDestinationLanguageName = model.languageName
    userPreferences?.translateDestinationLanguageCode = model.languageCode
}

/** Sets the flag that swaps the target text for a spinner while a request runs. */
internal fun setTranslateInProgress(translateInProgress: MutableState<Boolean>, value: Boolean) {
    translateInProgress.value = value
}

/** Sets whether the source text is shown in its editor. */
internal fun setIsEditMode(isEditMode: MutableState<Boolean>, value: Boolean) {
    isEditMode.value = value
}

/** Sets the source language label shown above the source text. */
internal fun setSourceLanguageName(sourceLanguageName: MutableState<String>, name: String) {
    sourceLanguageName.value = name
}

/**
 * Source language row: it shows sourceLanguageName with a dropdown icon, and a tap opens the
 * picker with the current source code preselected. Its listener receives the label state so the
 * choice can update it.
 */
@Composable
private fun TranslationViewSourceLanguage(params: TranslateParams, manager: FragmentManager, sourceLanguageName: MutableState<String>, context: Context, indicatorColor: Color) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.clickable {
            ZLanguageChooseBottomSheet(
                params.sourceLanguageCode.value,
                params.languageList,
                TranslationViewSourceLanguageListener(params, sourceLanguageName)
            ).show(
                manager, "ZLanguageChooseBottomSheet"
            )
        }
    ) {
        GeneralTextView(
            text = TranslationViewSourceName(sourceLanguageName),
            context = context,
            size = 14.sp,
            weight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.size(2.dp))
        Icon(
            painter = painterResource(id = R.drawable.dropdown_icon), "",
            tint = indicatorColor,
            modifier = Modifier
                .size(10.dp)
        )
    }
}

private fun TranslationViewSourceName(sourceLanguageName: MutableState<String>): String {
    return sourceLanguageName.value
}

/**
 * Switches between the editor and a read-only preview by edit mode. The editor branch is the only
 * place focusRequester is attached.
 */
@Composable
private fun TranslationViewSourceText(
    indicatorColor: Color,
    focusRequester: FocusRequester,
    params: TranslateParams,
    context: Context,
    isEditMode: MutableState<Boolean>,
    textFieldValue: MutableState<TextFieldValue>
) {
    if (isEditMode.value) {
        TranslationViewSourceEditor(params, indicatorColor, context, focusRequester, textFieldValue)
    } else {
        // The read-only preview is capped at 3 lines. Tapping it turns edit mode on, which in the
        // parent also hides the target section and shows the Translate button.
        GeneralTextView(
            text = params.sourceContent.value,
            context = context,
            size = 16.sp,
            weight = FontWeight.Normal,
            lineHeight = 19.2.sp,
            modifier = Modifier.clickable { isEditMode.value = true },
            maxLines = 3
        )
    }
}

/**
 * Borderless multi-line editor for the source text. It draws its own placeholder and has
 * transparent background and indicators, so it looks like the read-only preview it replaces.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TranslationViewSourceEditor(
    params: TranslateParams,
    indicatorColor: Color,
    context: Context,
    focusRequester: FocusRequester,
    textFieldValue: MutableState<TextFieldValue>
) {
    // onValueChange writes both states: textFieldValue keeps the selection for the field, and
    // params.sourceContent keeps the plain text that the request and the narrator read. The
    // decoration box checks the same plain text to decide whether the placeholder shows.
    BasicTextField(
        value = textFieldValue.value,
        onValueChange = {
            textFieldValue.value = it
            params.sourceContent.value = it.annotatedString.text
        },
        modifier = Modifier
            .focusRequester(focusRequester),
        textStyle = TextStyle(
            color = indicatorColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = Fonts.robotoFontFamily(),
            lineHeight = 19.2.sp
        ),
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = params.sourceContent.value,
                innerTextField = { innerTextField() },
                enabled = true,
                singleLine = false,
                visualTransformation = VisualTransformation.None,
                interactionSource = remember { MutableInteractionSource() },
                placeholder = {
                    GeneralTextView(
                        text = stringResource(R.string.enter_text),
                        color = colorAttr(context, R.attr.commonTextColor).copy(alpha = 0.6f)
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = indicatorColor,
                    cursorColor = indicatorColor,
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    placeholderColor = indicatorColor.copy(alpha = 0.6f)
                ),
                contentPadding = PaddingValues(0.dp)
            )
        }
    )
}

/**
 * Narration control for the source text. The icon shows only outside edit mode, while no request
 * is in flight, and while the source code is found in the joined locale string.
 */
@Composable
private fun TranslationViewSourceNarrator(
    locales: String,
    params: TranslateParams,
    context: Context,
    listener: TranslationListener,
    indicatorColor: Color,
    isEditMode: MutableState<Boolean>,
    isReplacedContent: MutableState<Boolean>
) {
    if (!isEditMode.value && !isReplacedContent.value) {
        // The icon appears only outside edit mode, when no translation is pending, and when the
        // source code is found in the locale string. Narration uses the locale of the source
        // language code.
        if (locales.contains(params.sourceLanguageCode.value)) {
            // While a narration is loading, a small spinner replaces the play and stop icon.
            if (params.isSourceNarratorLoading.value) {
                CircularProgressIndicator(
                    color = colorAttr(context, R.attr.commonTextColor),
                    modifier = Modifier.size(20.dp)
                )
            } else {
                Icon(
                    imageVector = if (params.isSourceNarratorPlaying.value) Icons.Filled.StopCircle else Icons.Filled.PlayCircle,
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        if (params.isSourceNarratorPlaying.value) {
                            listener.stopNarrator(params.isSourceNarratorPlaying)
                        } else {
                            // The translated narration is stopped first, so at most one side is
                            // started from here at a time.
                            listener.stopNarrator(params.isTranslatedNarratorPlaying)
                            // The loading flag is set before narrateText is called. The listener
                            // gets both the playing and loading states, and the spinner and icon
                            // follow whatever it writes to them.
                            params.isSourceNarratorLoading.value = true
                            listener.narrateText(
                                params.sourceContent.value,
                                params.isSourceNarratorPlaying,
                                params.isSourceNarratorLoading,
                                Locale.forLanguageTag(params.sourceLanguageCode.value)
                            )
                        }
                    },
                    tint = indicatorColor
                )
            }
        }
    }
}

/**
 * Target language row in the blue selection color. A tap opens the same target picker as the
 * edit-mode language row.
 */
@Composable
private fun TranslationViewTargetLanguage(
    params: TranslateParams,
    manager: FragmentManager,
    context: Context
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.clickable {
            TranslationViewDialog(params, manager)
        }
    ) {
        val indicatorColor = colorResource(id = R.color.blue_selection_color)
        GeneralTextView(
            text = params.translatedLanguageName.value,
            context = context,
            size = 14.sp,
            weight = FontWeight.Bold,
            color = indicatorColor
        )
        Spacer(modifier = Modifier.size(2.dp))
        Icon(
            painter = painterResource(id = R.drawable.dropdown_icon), "",
            tint = indicatorColor,
            modifier = Modifier
                .size(10.dp),

        )
    }
}

/**
 * Shows a 25 dp spinner while a request is in flight, otherwise the display form of the
 * translation without a line limit.
 */
@Composable
private fun TranslationViewTargetText(
    translatedPeek: String,
    context: Context,
    isReplacedContent: MutableState<Boolean>
) {
    if (isReplacedContent.value) {
        Box {
            CircularProgressIndicator(
                modifier = Modifier.size(25.dp),
                color = colorResource(id = R.color.blue_selection_color)
            )
        }
    } else {
        GeneralTextView(
            text = translatedPeek,
            context = context,
            size = 16.sp,
            weight = FontWeight.Normal,
            lineHeight = 19.2.sp,
            color = colorResource(id = R.color.blue_selection_color)
        )
    }
}

/**
 * Mirror of the source narrator for the translated side, with the same visibility tests applied to
 * the target language code.
 */
@Composable
private fun TranslationViewTargetNarrator(
    locales: String,
    params: TranslateParams,
    listener: TranslationListener,
    isChecklistTranslation: Boolean,
    translatedPeek: String,
    isEditMode: MutableState<Boolean>,
    isReplacedContent: MutableState<Boolean>
) {
    if (!isEditMode.value && !isReplacedContent.value) {
        if (locales.contains(params.translatedLanguageCode.value)) {
            if (params.isTranslatedNarratorLoading.value) {
                CircularProgressIndicator(
                    color = colorResource(id = R.color.blue_selection_color),
                    modifier = Modifier.size(20.dp)
                )
            } else {
                Icon(
                    imageVector = if (params.isTranslatedNarratorPlaying.value) Icons.Filled.StopCircle else Icons.Filled.PlayCircle,
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        if (params.isTranslatedNarratorPlaying.value) {
                            listener.stopNarrator(params.isTranslatedNarratorPlaying)
                        } else {
                            // The source narration is stopped before the translated one starts.
                            listener.stopNarrator(params.isSourceNarratorPlaying)
                            params.isTranslatedNarratorLoading.value = true
                            // Ordinary notes narrate the raw translation, while checklist and
                            // notecard-only notes narrate the formatted display text.
                            val text = if (!isChecklistTranslation && !params.notecardOnlyTranslateUi)
                                params.translatedContent.value
                            else translatedPeek
                            listener.narrateText(
                                text,
                                params.isTranslatedNarratorPlaying,
                                params.isTranslatedNarratorLoading,
                                Locale.forLanguageTag(params.translatedLanguageCode.value)
                            )
                        }
                    },
                    tint = colorResource(id = R.color.blue_selection_color)
                )
            }
        }
    }
}

/**
 * Opens the picker with the current target code preselected and TranslationViewLanguageListener3
 * receiving the choice.
 */
private fun TranslationViewDialog(params: TranslateParams, manager: FragmentManager) {
    ZLanguageChooseBottomSheet(
        params.translatedLanguageCode.value,
        params.languageList,
        TranslationViewLanguageListener3(params)
    ).show(
        manager, "ZLanguageChooseBottomSheet"
    )
}

/**
 * Target language name shown in edit mode beside the arrow from TranslationViewLanguageArrow. The
 * enclosing list item opens the picker.
 */
@Composable
private fun TranslationViewLanguageName(indicatorColor: Color, params: TranslateParams, context: Context) {
    Row {
        GeneralTextView(
            text = params.translatedLanguageName.value,
            context = context,
            size = 14.sp,
            weight = FontWeight.Bold,
            color = indicatorColor
        )
    }
}

@Composable
private fun TranslationViewLanguageArrow(indicatorColor: Color) {
    Icon(
        painter = painterResource(id = R.drawable.dropdown_icon_copy), "",
        tint = indicatorColor
    )
}

/**
 * Handler for the Translate button. Input counts as present when there is a non-blank note card id
 * or valid source text. For example, an empty id and empty text only show a toast, while an empty
 * id with the text "hola" starts a request.
 */
private fun TranslationViewReplace(
    params: TranslateParams,
    isPlainNotecardTranslation: Boolean,
    focusRequester: FocusRequester,
    context: Context,
    isEditMode: MutableState<Boolean>
) {
    val hasNc = !params.noteCardId.isNullOrBlank()
    val emptyLocal = !isValidString(params.sourceContent.value)
    if (!hasNc && emptyLocal) {
        with(KtExtensions) { context.toast(R.string.source_text_empty) }
    } else {
        if (!isPlainNotecardTranslation) {
            // focusRequester is attached only inside the source editor, which does not exist in
            // plain notecard mode, so focus is freed only when that editor can be on screen.
            focusRequester.freeFocus()
        }
        // Leaving edit mode hides the editor and shows the target section, where the spinner
        // appears once the parent sets isReplacedContent.
        isEditMode.value = false
        // Picked up by the trigger test in TranslationView, which clears it and sends the request.
        params.translate.value = true
    }
}

/**
 * Label for the replace action. The parent reports a tap on it to the click listener as "REPLACE".
 */
@Composable
private fun TranslationViewReplaceText(context: Context) {
    GeneralTextView(
        text = stringResource(R.string.replace_with_translation),
        context = context
    )
}

@Composable
private fun TranslationViewReplaceIcon(context: Context) {
    Icon(
        painter = painterResource(id = R.drawable.replace_content_icon), "",
        tint = colorAttr(context, R.attr.commonTextColor)
    )
}

/**
 * Label for the copy action. The parent writes to the clipboard and shows the copied toast.
 */
@Composable
private fun TranslationViewCopyText(context: Context) {
    GeneralTextView(
        text = stringResource(R.string.copy_translation),
        context = context
    )
}

@Composable
private fun TranslationViewCopyIcon(context: Context) {
    Icon(
        painter = painterResource(id = R.drawable.copy_icon), "",
        tint = colorAttr(context, R.attr.commonTextColor)
    )
}
