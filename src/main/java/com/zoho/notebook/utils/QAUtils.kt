/*
 * Holds string keys for the parts of a question-and-answer screen: title, query field, mic,
 * submit, loading state, responses and their options, sample questions, banner and tone sheet.
 * Each constant's value is the same text as its name.
 */
package com.zoho.notebook.utils

/**
 * Renaming a constant leaves its value as it was, but changing a value breaks any code that
 * compares against that string.
 */
object QAUtils {

    const val IA_TITLE_CONTAINER = "IA_TITLE_CONTAINER"
    const val IA_NEW_QUESTION_ROW = "IA_NEW_QUESTION_ROW"
    const val IA_QUERY_FIELD = "IA_QUERY_FIELD"
    const val IA_MIC = "IA_MIC"
    const val IA_SUBMIT_BTN = "IA_SUBMIT_BTN"
    const val IA_BACK = "IA_BACK"
    const val IA_NEW_QUESTION_DIVIDER = "IA_NEW_QUESTION_DIVIDER"
    const val IA_QUERIES_LIST_CONTAINER = "IA_QUERIES_LIST_CONTAINER"
    const val IA_LOADING_CONTAINER = "IA_LOADING_CONTAINER"
    const val IA_LOADING_INDICATOR = "IA_LOADING_INDICATOR"
    const val IA_LOADING_QUOTE_TEXT = "IA_LOADING_QUOTE_TEXT"
    const val IA_RESPONSE_CONTAINER = "IA_RESPONSE_CONTAINER"
    const val IA_RESPONSE_OPTIONS = "IA_RESPONSE_OPTIONS"
    const val IA_RESPONSE_IMAGE = "IA_RESPONSE_IMAGE"
    const val IA_RESPONSE_WEB_VIEW = "IA_RESPONSE_WEB_VIEW"
    const val IA_CLOSE = "IA_CLOSE"
    const val IA_PRIVACY_POLICY_LINK = "IA_PRIVACY_POLICY_LINK"
    const val IA_QUERY_TEXT = "IA_QUERY_TEXT"
    /**
     * The two DROPDOWN keys cover creating a new note and adding or replacing, and they are kept
     * apart from the RESPONSE_OPTIONS keys.
     */
    const val IA_DROPDOWN_CREATE_AS_NEW_NOTE = "IA_DROPDOWN_CREATE_AS_NEW_NOTE"
    const val IA_DROPDOWN_ADD_OR_REPLACE = "IA_DROPDOWN_ADD_OR_REPLACE"
    const val IA_IMAGE_RESPONSE_OPTIONS_CREATE_NEW_NOTE = "IA_IMAGE_RESPONSE_OPTIONS_CREATE_NEW_NOTE"
    const val IA_IMAGE_RESPONSE_OPTIONS_INSERT = "IA_IMAGE_RESPONSE_OPTIONS_INSERT"
    const val IA_RESPONSE_OPTIONS_MORE = "IA_RESPONSE_OPTIONS_MORE"
    const val IA_RESPONSE_OPTIONS_ADD_TO_NOTE = "IA_RESPONSE_OPTIONS_ADD_TO_NOTE"
    const val IA_RESPONSE_OPTIONS_COPY = "IA_RESPONSE_OPTIONS_COPY"
    const val IA_SAMPLE_QUESTIONS_LIST = "IA_SAMPLE_QUESTIONS_LIST"
    const val IA_SAMPLE_QUESTION_ITEM = "IA_SAMPLE_QUESTION_ITEM"
    const val IA_SAMPLE_QUESTIONS_HEADER = "IA_SAMPLE_QUESTIONS_HEADER"
    const val IA_BANNER = "IA_BANNER"
    /**
     * Three keys cover the tone sheet: its container, its row of options and each action item.
     */
    const val IA_TONE_SHEET_CONTAINER = "IA_TONE_SHEET_CONTAINER"
    const val IA_TONE_OPTIONS_ROW = "IA_TONE_OPTIONS_ROW"
    const val IA_TONE_ACTION_ITEM = "IA_TONE_ACTION_ITEM"

}
