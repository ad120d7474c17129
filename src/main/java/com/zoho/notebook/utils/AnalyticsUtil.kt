/*
 * Turns AI action keys and user choices into analytics events, plus a few login and email-campaign
 * events. addAskZiaAnalytics logs one event when an action key is used.
 * addZiaResponseActionAnalytics logs one event for that key combined with what the user did with
 * the response. Both look up the key by exact string match, and both log the raw key as the event
 * name when it is not known. For the "list_choice" key, the note type string picks between two
 * event families, and the two campaign helpers clear a session flag on NoteBookActivity before
 * they log.
 */
package com.zoho.notebook.utils

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.ZiaResponseActions
import com.zoho.notebook.nb_data.analytics.Analytics
import java.util.HashMap

/**
 * A stateless singleton: its methods keep nothing between calls, and the only state they write is
 * the two deep-link flags on NoteBookActivity.
 */
object AnalyticsUtil {

    @JvmStatic
    fun addAskZiaAnalytics(iaAction : String, mNoteType : String) {
        // Keys are matched exactly and are case-sensitive, so "Summarize" or "summarize " falls
        // through to the final else and is logged as its own raw event name. Several event
        // constants are not named after their keys: "note_completion" logs COMPLETE_NOTE,
        // "text_completion" logs WRITE_NOTE, "improve_content" logs IMPROVE_GRAMMAR,
        // "generate_table" logs INSERT_TABLE and "generate_template" logs CREATE_TEMPLATE. Search
        // by the key, not by the constant name, when you add or change a mapping. mNoteType is
        // read only in the "list_choice" branch.
        when(iaAction) {
            "note_completion" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_COMPLETE_NOTE)
            "text_completion" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_WRITE_NOTE)

            // AI assist
            "improve_content" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_IMPROVE_GRAMMAR)
            "simplify_content" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_SIMPLIFY_CONTENT)
            "summarize" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_SUMMARIZE)
            "generate_image" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_IMAGE)
            "ask_with_content" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_ASK_WITH_CONTENT)

            // Tone Changer
            "tone_professional" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_PROFESSIONAL)
            "tone_casual" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_CASUAL)
            "tone_confident" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_CONFIDENT)
            "tone_friendly" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_FRIENDLY)
            "tone_straight_forward" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_STRAIGHT_FORWARD)

            // Text Changer
            "make_it_better" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_MAKE_IT_BETTER)

            // Insert Content
            "insert_code" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_INSERT_CODE)
            "generate_table" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_INSERT_TABLE)
            "generate_tags" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_TAGS)
            "list_choice" -> {
                if (mNoteType == "note/mixed") {
                    Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_CHECKLIST_TEXT)
                } else {
                    Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_CHECKLIST_TODO)
                }
            }
            "generate_template" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_CREATE_TEMPLATE)
            "ask_anything" -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_ASK_ANYTHING)

            else -> Analytics.logEvent(iaAction)
        }
    }

    fun addZiaResponseActionAnalytics(iaAction : String,
                                      responseAction : ZiaResponseActions, mNoteType : String) {
        // The lookup has two levels: the outer match picks the action family by key, and the inner
        // match on responseAction picks one of five suffixed constants. The result is one event
        // per key and response pair, or none for a response action that is not listed.
        when(iaAction) {
            "note_completion" -> {
                // Every inner when lists all five response actions shown here. If a constant is
                // added to ZiaResponseActions, it needs a branch in every one of these
                // blocks, including each checklist sub-branch. Otherwise that action produces no
                // event for the affected keys.
                when (responseAction) {
                    // Unlike the outer when, the inner else does nothing, so an unlisted response
                    // action is dropped rather than logged under a raw name.
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_COMPLETE_NOTE_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_COMPLETE_NOTE_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_COMPLETE_NOTE_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_COMPLETE_NOTE_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_COMPLETE_NOTE_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            "text_completion" -> {
                // "text_completion" reports under the WRITE_NOTE prefix, which matches the request
                // event that addAskZiaAnalytics logs for this key.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_WRITE_NOTE_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_WRITE_NOTE_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_WRITE_NOTE_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_WRITE_NOTE_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_WRITE_NOTE_DISCARD_RESPONSE)
                    else -> {}
                }
            }

            // AI assist
            "improve_content" -> {
                // "improve_content" reports under the IMPROVE_GRAMMAR prefix, the same prefix as
                // its request event.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_IMPROVE_GRAMMAR_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_IMPROVE_GRAMMAR_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_IMPROVE_GRAMMAR_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_IMPROVE_GRAMMAR_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_IMPROVE_GRAMMAR_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            "simplify_content" -> {
                // The pattern is the same here: key "simplify_content" with responseAction COPY
                // logs ACTION_SIMPLIFY_CONTENT_COPY.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_SIMPLIFY_CONTENT_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_SIMPLIFY_CONTENT_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_SIMPLIFY_CONTENT_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_SIMPLIFY_CONTENT_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_SIMPLIFY_CONTENT_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            "summarize" -> {
                // The five suffixes are the same in every family, so a new response action needs a
                // new constant for each family, in addition to a new branch.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_SUMMARIZE_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_SUMMARIZE_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_SUMMARIZE_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_SUMMARIZE_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_SUMMARIZE_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            "generate_image" -> {
                // Image responses are mapped to all five actions, the same as text responses.
                // Nothing here checks whether an action fits an image result.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_IMAGE_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_IMAGE_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_IMAGE_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_IMAGE_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_IMAGE_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            "ask_with_content" -> {
                // "ask_with_content" and "ask_anything" are separate families with separate
                // events, so responses to the two kinds of question are counted apart.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_ASK_WITH_CONTENT_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_ASK_WITH_CONTENT_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_ASK_WITH_CONTENT_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_ASK_WITH_CONTENT_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_ASK_WITH_CONTENT_DISCARD_RESPONSE)
                    else -> {}
                }
            }

            // Tone Changer
            "tone_professional" -> {
                // Each of the five tone keys below has its own family of five events, which makes
                // 25 tone response events in total.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_PROFESSIONAL_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_PROFESSIONAL_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_PROFESSIONAL_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_PROFESSIONAL_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_PROFESSIONAL_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            "tone_casual" -> {
                // The flow is the same as for tone_professional. The constant prefix follows the
                // key with the "tone_" part in upper case.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_CASUAL_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_CASUAL_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_CASUAL_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_CASUAL_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_CASUAL_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            "tone_confident" -> {
                // Key "tone_confident" with REPLACE logs ACTION_TONE_CONFIDENT_REPLACE.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_CONFIDENT_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_CONFIDENT_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_CONFIDENT_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_CONFIDENT_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_CONFIDENT_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            "tone_friendly" -> {
                // Key "tone_friendly" with DISCARD_RESPONSE logs
                // ACTION_TONE_FRIENDLY_DISCARD_RESPONSE.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_FRIENDLY_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_FRIENDLY_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_FRIENDLY_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_FRIENDLY_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_FRIENDLY_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            "tone_straight_forward" -> {
                // The key "tone_straight_forward" keeps its inner underscore in the constant name:
                // ACTION_TONE_STRAIGHT_FORWARD_...
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_STRAIGHT_FORWARD_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_STRAIGHT_FORWARD_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_STRAIGHT_FORWARD_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_STRAIGHT_FORWARD_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_TONE_STRAIGHT_FORWARD_DISCARD_RESPONSE)
                    else -> {}
                }
            }

            // Text Changer
            "make_it_better" -> {
                // "make_it_better" is the only key under the Text Changer heading in both methods.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_MAKE_IT_BETTER_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_MAKE_IT_BETTER_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_MAKE_IT_BETTER_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_MAKE_IT_BETTER_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_MAKE_IT_BETTER_DISCARD_RESPONSE)
                    else -> {}
                }
            }

            // Insert Content
            "insert_code" -> {
                // Key "insert_code" with ADD_TO_NOTE logs ACTION_INSERT_CODE_ADD_TO_NOTE, under
                // the same prefix as its request event.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_INSERT_CODE_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_INSERT_CODE_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_INSERT_CODE_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_INSERT_CODE_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_INSERT_CODE_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            "generate_table" -> {
                // "generate_table" reports under the INSERT_TABLE prefix, not GENERATE_TABLE,
                // which matches the request mapping.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_INSERT_TABLE_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_INSERT_TABLE_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_INSERT_TABLE_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_INSERT_TABLE_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_INSERT_TABLE_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            "list_choice" -> {
                // mNoteType is checked again inside every response branch, so this key has ten
                // possible events instead of five. For example, mNoteType "note/mixed" with COPY
                // logs ACTION_GENERATE_CHECKLIST_TEXT_COPY, and any other note type with COPY logs
                // ACTION_GENERATE_CHECKLIST_TODO_COPY.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE ->  {
                        // The test matches the one in addAskZiaAnalytics. If you change the string
                        // there, change it in all five branches here too, or the request and
                        // response events for one note will fall into different families.
                        if (mNoteType == "note/mixed") {
                            Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_CHECKLIST_TEXT_ADD_TO_NOTE)
                        } else {
                            Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_CHECKLIST_TODO_ADD_TO_NOTE)
                        }
                    }
                    ZiaResponseActions.COPY -> {
                        if (mNoteType == "note/mixed") {
                            Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_CHECKLIST_TEXT_COPY)
                        } else {
                            Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_CHECKLIST_TODO_COPY)
                        }
                    }
                    // For a REPLACE response, the chosen family again depends only on the note
                    // type string.
                    ZiaResponseActions.REPLACE -> {
                        if (mNoteType == "note/mixed") {
                            Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_CHECKLIST_TEXT_REPLACE)
                        } else {
                            Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_CHECKLIST_TODO_REPLACE)
                        }
                    }
                    // CREATE_AS_NEW_NOTE is still split by the type of the current note, not by
                    // the type of the new note.
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> {
                        if (mNoteType == "note/mixed") {
                            Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_CHECKLIST_TEXT_CREATE_AS_NEW_NOTE)
                        } else {
                            Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_CHECKLIST_TODO_CREATE_AS_NEW_NOTE)
                        }
                    }
                    ZiaResponseActions.DISCARD_RESPONSE -> {
                        if (mNoteType == "note/mixed") {
                            Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_CHECKLIST_TEXT_DISCARD_RESPONSE)
                        } else {
                            Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_GENERATE_CHECKLIST_TODO_DISCARD_RESPONSE)
                        }
                    }
                    else -> {}
                }
            }
            "generate_template" -> {
                // "generate_template" reports under the CREATE_TEMPLATE prefix, the same prefix as
                // its request event.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_CREATE_TEMPLATE_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_CREATE_TEMPLATE_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_CREATE_TEMPLATE_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_CREATE_TEMPLATE_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_CREATE_TEMPLATE_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            "ask_anything" -> {
                // This is the last known key. Any key not matched above reaches the outer else and
                // is logged under its raw name.
                when (responseAction) {
                    ZiaResponseActions.ADD_TO_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_ASK_ANYTHING_ADD_TO_NOTE)
                    ZiaResponseActions.COPY -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_ASK_ANYTHING_COPY)
                    ZiaResponseActions.REPLACE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_ASK_ANYTHING_REPLACE)
                    ZiaResponseActions.CREATE_AS_NEW_NOTE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_ASK_ANYTHING_CREATE_AS_NEW_NOTE)
                    ZiaResponseActions.DISCARD_RESPONSE -> Analytics.logEvent(ZAEvents.NOTEBOOK_AI.ACTION_ASK_ANYTHING_DISCARD_RESPONSE)
                    else -> {}
                }
            }
            else -> Analytics.logEvent(iaAction)
        }
    }

    /**
     * Logs one event with a single attribute. The arguments are screen, the fixed string "AS_USER"
     * and action, and the attribute map is built fresh on each call.
     */
    @JvmStatic
    fun addLoginAnalytics(screen : String, action : String, dateDiff : Long) {
        // Values are typed Any, but the only entry stored is a String.
        val analyticsMap = HashMap<String, Any>()
        // The day difference is stored as text, not as a number. For example, dateDiff 3 becomes
        // "dayCount" = "3", and a negative difference such as -2 passes through unchanged as "-2".
        analyticsMap["dayCount"] = dateDiff.toString()
        Analytics.logEventWithAttributes(screen, "AS_USER", action, analyticsMap)
    }

    /**
     * Clears the tag deep-link flag, then logs a fixed campaign event for the given screen.
     * Nothing stops a second call from logging the event again.
     */
    @JvmStatic
    fun addTagEmailCampaignAnalytics(screen : String) {
        // The flag is cleared on every call, whatever its value. Code that reads
        // NoteBookActivity.isTagDeepLinkSession after this call sees false.
        NoteBookActivity.isTagDeepLinkSession = false
        Analytics.logEvent(screen, "EMAIL_CAMPAIGN_V5_2", "TAG_ACTION")
    }

    /**
     * Works like addTagEmailCampaignAnalytics, but clears the Zia deep-link flag and logs
     * "ZIA_ACTION" under the same campaign label.
     */
    @JvmStatic
    fun addZiaEmailCampaignAnalytics(screen : String) {
        // This clears only the Zia flag. The tag flag is left unchanged, so the two deep-link
        // sessions are reset separately.
        NoteBookActivity.isZiaDeepLinkSession = false
        Analytics.logEvent(screen, "EMAIL_CAMPAIGN_V5_2", "ZIA_ACTION")
    }
}
