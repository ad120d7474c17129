/*
 * Holds the state shared by TranslateActivity and the translation view: fixed note details plus
 * Compose MutableState fields, so a write from either side recomposes the view.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import com.zoho.notebook.nb_sync.sync.models.IALanguage

/**
 * The narration flags come in playing and loading pairs, one pair for each side, and
 * TranslateActivity never sets isShared.
 */
data class TranslateParams (
    val noteCardId:String,
    val noteType:String,
    val sourceContent:MutableState<String>,
    val sourceLanguageCode:MutableState<String>,
    val translatedContent:MutableState<String>,
    val translatedLanguageCode:MutableState<String>,
    val translatedLanguageName:MutableState<String>,
    val isSourceNarratorPlaying:MutableState<Boolean>,
    val isSourceNarratorLoading:MutableState<Boolean>,
    val isTranslatedNarratorPlaying:MutableState<Boolean>,
    val isTranslatedNarratorLoading:MutableState<Boolean>,
    val languageList:ArrayList<IALanguage>,
    val translate: MutableState<Boolean>,
    val notecardOnlyTranslateUi:Boolean = false,
    val resourceIdForTranslate:String? = null,
    val isShared:Boolean? = null
)
