/*
 * Builds the translate screen's state from the launching intent's note extras, loads the
 * translator language list, and shows the Compose translation view only after that. Everything the
 * view reads and writes sits in one TranslateParams, and its MutableState fields let the
 * activity's callbacks for narration and purchase alerts update the UI. One TextToSpeech engine is
 * created on the first narration request, used for both source and translated text, and shut down
 * in onDestroy. The REPLACE action hands the translated text back to the caller as the activity
 * result.
 */
package com.zoho.notebook.activities

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.obvotec.util.temp.IAApiUtil
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.R
import com.zoho.notebook.fragments.showQueryLimitExceededAlert
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.IAResponse
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.TranslationView
import com.zoho.notebook.widgets.CustomAlert
import java.util.Locale



/**
 * Run (on the UI thread) when a narration ends or fails: the side's
 * playing and loading flags are both cleared.
 */
@Suppress("UNCHECKED_CAST")
internal fun updateNarrationState(activity: TranslateActivity, isPlaying: MutableState<*>, isLoading: MutableState<*>) {
    // A late engine callback can arrive after the screen starts closing, so the flags are left
    // alone then.
    if (activity.isFinishing) return
    (isPlaying as MutableState<Boolean>).value = false
    (isLoading as MutableState<Boolean>).value = false
}

/**
 * Translate screen (assistant type 4). Reads the note extras its callers put, loads the translator
 * languages, then shows the source text and its translation with a language choice
 * (TranslationView, which sends the request through IAApiUtil.translateText).
 */
class TranslateActivity : BaseActivity(), ComposeClickListener, TranslationListener {

    /**
     * Created on first use; the same instance is handed to TranslationView, which sends its
     * requests through it.
     */
    private val mIAApiUtil: IAApiUtil by lazy { IAApiUtil() }

    /**
     * Stays null until the first narration request.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * Set by the engine's init callback; stays false if initialisation did not succeed.
     */
    private var isTextToSpeechReady = false
    /**
     * The playing and loading flags of the side narrated last, so the next request can clear them.
     */
    private var narrationStates: Pair<MutableState<Boolean>, MutableState<Boolean>>? = null

    /**
     * Assigned in onCreate before the language request starts, and left unassigned when onCreate
     * returns early at the AI check.
     */
    private lateinit var translateParams: TranslateParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the helper reports true, nothing below runs: no params are built and no languages
        // are loaded.
        if (IAUtils.finishIfNotebookAIDisabled(this)) {
            return
        }
        // Set before any content exists, so the Compose view is built with the dark theme.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        // A missing extra becomes an empty string or an empty list, so the source choice below
        // never sees null.
        val noteType = intent.getStringExtra("noteType") ?: ""
        val selectionText = intent.getStringExtra("selectionText") ?: ""
        val noteContents = intent.getStringExtra("noteContents") ?: ""
        val checkLists = intent.getStringArrayExtra("noteCheckLists")?.toList() ?: emptyList()
        // The selection wins over the whole note; a checklist without text is read from its items.
        val sourceContent = when {
            // For example, a blank selection, blank contents and checklist items "Milk" and "Eggs"
            // give "Milk\nEggs"; with all three empty the source is "".
            selectionText.isNotBlank() -> selectionText
            noteContents.isNotBlank() -> noteContents
            else -> checkLists.joinToString("\n")
        }
        // A blank id becomes "", which the checks below read as no note card.
        val noteCardId = intent.getStringExtra("modelRemoteId")?.takeIf { it.isNotBlank() } ?: ""
        // "resourceId" may come as a String or as a Long; -1 means absent.
        val resourceId = intent.getStringExtra("resourceId")?.takeIf { it.isNotBlank() }
            ?: intent.getLongExtra("resourceId", -1L).takeIf { it != -1L }?.toString()

        // BaseActivity's injected preferences hold the last chosen target language.
        val prefs: UserPreferences? = userPreferences
        // "auto" leaves the source language to the server's detection ("Detect Language").
        val sourceLanguageCode = "auto"
        // Empty when there are no preferences or no saved code; the language loader then picks a
        // target.
        val translatedLanguageCode = prefs?.translateDestinationLanguageCode ?: ""
        // The checklist-only UI is used only when no text of any kind came in but a note card id
        // did.
        translateParams = TranslateParams(
            noteCardId = noteCardId,
            noteType = noteType,
            sourceContent = mutableStateOf(sourceContent),
            sourceLanguageCode = mutableStateOf(sourceLanguageCode),
            translatedContent = mutableStateOf(""),
            translatedLanguageCode = mutableStateOf(translatedLanguageCode),
            translatedLanguageName = mutableStateOf(prefs?.translateDestinationLanguageName ?: ""),
            isSourceNarratorPlaying = mutableStateOf(false),
            isSourceNarratorLoading = mutableStateOf(false),
            isTranslatedNarratorPlaying = mutableStateOf(false),
            isTranslatedNarratorLoading = mutableStateOf(false),
            languageList = ArrayList(),
            translate = mutableStateOf(isTranslateOnOpen(sourceContent, sourceLanguageCode, translatedLanguageCode)),
            notecardOnlyTranslateUi = selectionText.isBlank() && noteContents.isBlank() && checkLists.isEmpty() && noteCardId.isNotBlank(),
            resourceIdForTranslate = resourceId
        )
        // The screen stays empty until this request succeeds; on failure the activity closes.
        getTranslateLanguage()
    }

    /**
     * The language pickers need the list, so the screen is shown once it has loaded.
     */
    private fun getTranslateLanguage() {
        mIAApiUtil.getTranslateLanguage(object : APIUtilCallbackImpl() {
            override fun onSuccess(any: Any?) {
                val response = any as? IAResponse
                // The "languages" field wins, "supportedLanguages" is the fallback, and a response
                // with neither counts as an empty list.
                val languages = response?.languages ?: response?.supportedLanguages ?: emptyList()
                // Gson can leave the non-null fields null, so incomplete entries are skipped.
                languages.forEach { language ->
                    val code: String? = language.languageCode
                    val name: String? = language.languageName
                    if (!code.isNullOrBlank() && !name.isNullOrBlank()) {
                        // The list was created empty in onCreate, and this loop is its only
                        // writer.
                        translateParams.languageList.add(language)
                    }
                }
                if (translateParams.languageList.isEmpty()) {
                    // Calls this callback's own onFailure, so an empty usable list shows the error
                    // toast and closes the screen.
                    onFailure(-1)
                    return
                }
                if (translateParams.translatedLanguageCode.value.isBlank()) {
                    // No saved target yet: the device language when offered, else the first one.
                    val deviceLanguage = Locale.getDefault().language
                    // For example, a device language of "fr" picks the entry whose code is exactly
                    // "fr"; with no exact match the first entry is used.
                    val target = translateParams.languageList.firstOrNull { it.languageCode == deviceLanguage }
                        ?: translateParams.languageList[0]
                    // Both fields of the entry are non-blank, because the loop above dropped any
                    // incomplete entry.
                    translateParams.translatedLanguageCode.value = target.languageCode
                    translateParams.translatedLanguageName.value = target.languageName
                }
                // Runs only after the list is filled and a target is set.
                showTranslationView()
            }

            // Any failure ends the screen, because no language list is available to show.
            override fun onFailure(code: Int) {
                with(KtExtensions) { this@TranslateActivity.toast(R.string.something_wrong) }
                finish()
            }
        })
    }

    private fun showTranslationView() {
        // The request can finish after the user has left, so no content is set then.
        if (isFinishing) return
        // The activity is passed for its own role and again for the two listener interfaces it
        // implements.
        setContent {
            TranslationView(
                this@TranslateActivity,
                supportFragmentManager,
                mIAApiUtil,
                translateParams,
                this@TranslateActivity,
                this@TranslateActivity
            )
        }
    }

    /**
     * Ids other than the two handled here are ignored.
     */
    override fun onClick(viewId: String) {
        when (viewId) {
            "HOME" -> onBackPressed()
            "REPLACE" -> {
                // The text and checklist cards' results read "translation" and put it in place of
                // the note's content.
                val replaceIntent = Intent()
                replaceIntent.putExtra("translation", translateParams.translatedContent.value)
                // This is true only when the note type is exactly "note/checklist".
                replaceIntent.putExtra("isChecklist", translateParams.noteType == "note/checklist")
                // The translation is returned as it stands, even if it is still empty.
                setResult(RESULT_OK, replaceIntent)
                finish()
            }
        }
    }

    /**
     * Closes directly instead of calling super, so the slide-out animation replaces the default
     * transition.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    /**
     * Each call narrates one side, source or translated, and any narration that is still running
     * is cut off.
     */
    override fun narrateText(content: String, isPlaying: MutableState<Boolean>, isLoading: MutableState<Boolean>, language: Locale) {
        // Stopping the engine reports nothing to the old listener, so the side it narrated is cleared here.
        narrationStates?.let { (playing, loading) -> playing.value = false; loading.value = false }
        // Remembered so the next request, from either side, can clear these flags.
        narrationStates = isPlaying to isLoading
        // Stops the current utterance before the new one is queued.
        textToSpeech?.stop()
        // Loading stays shown until onStart fires or speak reports a failure.
        isLoading.value = true
        // Fails when the engine is missing or not ready, or when setLanguage returns below
        // LANG_AVAILABLE, which covers missing data and unsupported languages.
        val speak = {
            val tts = textToSpeech
            if (tts == null || !isTextToSpeechReady ||
                tts.setLanguage(language) < TextToSpeech.LANG_AVAILABLE) {
                isLoading.value = false
                isPlaying.value = false
                with(KtExtensions) { this@TranslateActivity.toast(R.string.something_wrong) }
            } else {
                // The listener is replaced on every call, so only the latest request's flags react
                // to engine events.
                tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) {
                        // Progress callbacks come off the main thread, and Compose state is
                        // updated on the UI thread.
                        runOnUiThread {
                            isLoading.value = false
                            isPlaying.value = true
                        }
                    }

                    override fun onDone(utteranceId: String?) {
                        runOnUiThread { updateNarrationState(this@TranslateActivity, isPlaying, isLoading) }
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onError(utteranceId: String?) {
                        runOnUiThread { updateNarrationState(this@TranslateActivity, isPlaying, isLoading) }
                    }
                })
                // QUEUE_FLUSH drops anything still queued; the utterance id is the same for every
                // call.
                tts.speak(content, TextToSpeech.QUEUE_FLUSH, null, "translate_narration")
            }
        }
        // The engine is built on first use, and its init callback decides readiness before
        // speaking on the UI thread.
        if (textToSpeech == null) {
            textToSpeech = TextToSpeech(this) { status ->
                isTextToSpeechReady = status == TextToSpeech.SUCCESS
                runOnUiThread { speak() }
            }
        } else {
            // A later call reuses the engine; if its initialisation failed, speak shows the error
            // toast each time.
            speak()
        }
    }

    /**
     * Only the given playing flag is cleared; the loading flag and the remembered side stay as
     * they are.
     */
    override fun stopNarrator(isPlaying: MutableState<Boolean>) {
        textToSpeech?.stop()
        isPlaying.value = false
    }

    /**
     * Can be called off the main thread, so the dialog is built on the UI thread.
     */
    override fun showAskZiaLimitExceededAlert() {
        runOnUiThread {
            val alert = CustomAlert(this)
            alert.setCustomMessage(resources.getString(R.string.ask_zia_subscribe_desc))
            alert.setPositiveBtnCaption(resources.getString(R.string.caption_upgrade))
            alert.setNegativeBtnCaption(resources.getString(R.string.COM_NOTEBOOK_CANCEL))
            alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                override fun onDismiss() {}

                override fun onCancel() {}

                override fun onPositiveBtnClicked() {
                    // If the purchase succeeds, translate is set to true and the view sends the
                    // translation again.
                    PaidUtils.showPaidFeaturesBottomSheet(this@TranslateActivity, supportFragmentManager, null, null, object : PaidUtils.PaidUtilImpl() {
                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            translateParams.translate.value = true
                        }
                    }, false, "PURCHASE", "NoteBookIA")
                }

                override fun onNegativeBtnClicked() {}
            })
            alert.showAlertDialog(this)
        }
    }

    /**
     * The helper with the same name from the fragments package shows the dialog, and its callback
     * sets translate once a purchase completes.
     */
    override fun showQueryLimitExceededAlert() {
        runOnUiThread {
            // After a purchase the same request is sent again.
            showQueryLimitExceededAlert(this) { translateParams.translate.value = true }
        }
    }

    /**
     * Stopping before shutdown ends any speech, and clearing the reference stops later calls from
     * reusing a released engine.
     */
    override fun onDestroy() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
        super.onDestroy()
    }
}
