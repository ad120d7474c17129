package com.zoho.notebook.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.zoho.notebook.R
import androidx.fragment.app.FragmentManager
import com.zoho.notebook.ia.IAPrivacyBottomSheet
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.models.Check
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZTodo
import org.jsoup.Jsoup
import java.io.File

/**
 * Helpers for the Notebook AI (IA) features.
 */
object IAUtils {

    /**
     * Notebook AI is offered when the account allows it and the user has not turned it off.
     */
    @JvmStatic
    fun isNotebookIAAvailable(): Boolean {
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
        return userPreferences.isNbAiAllowed && userPreferences.isNotebookAIAvailable
    }

    /**
     * Shows the Notebook AI privacy notice; the callback hears onSuccess when the user accepts it
     * and onFailure(-1) when the notice is closed.
     */
    @JvmStatic
    fun showOpenAIDisclaimer(activity: AppCompatActivity, fragmentManager: FragmentManager, tag: String?, apiUtilCallbackImpl: APIUtilCallbackImpl?) {
        IAPrivacyBottomSheet.newInstance(activity, true, apiUtilCallbackImpl).show(fragmentManager, tag, apiUtilCallbackImpl)
    }

    /** Actions that work on the open note's content (selection, text or checklist), not on a typed question. */
    private val fromPageIATypes = setOf(
        "ask_with_content", "summarize", "improve_content", "simplify_content", "make_it_better", "note_completion",
        "translate", "generate_tags", "generate_mind_map",
        "tone_professional", "tone_straight_forward", "tone_confident", "tone_casual", "tone_friendly"
    )

    @JvmStatic
    fun isFromPageIAType(action: String?): Boolean = action != null && action in fromPageIATypes

    /**
     * The question sent (as the selection, with the note as context) when a mind map node is
     * tapped: asks the assistant to say more about that node's topic as the note treats it.
     */
    @JvmStatic
    fun getPromptForMindMapAction(nodeText: String): String =
        "Explain \"${nodeText.trim()}\" in more detail, in the context of the given note content."

    /**
     * Closes [activity] when Notebook AI is not available to this user; returns true if it did, so
     * the caller stops setting up.
     */
    @JvmStatic
    fun finishIfNotebookAIDisabled(activity: Activity): Boolean {
        if (isNotebookIAAvailable()) return false
        activity.finish()
        return true
    }

    /** The message shown when [action] is asked for on a note with nothing to work on. */
    @JvmStatic
    fun getContentEmptyAlertBasedOnAction(context: Context, action: String): String {
        val title = when (action) {
            "summarize" -> context.getString(R.string.summarize)
            "improve_content" -> context.getString(R.string.improve_grammar)
            "simplify_content" -> context.getString(R.string.simplify_language)
            "make_it_better" -> context.getString(R.string.make_this_better)
            "note_completion" -> context.getString(R.string.complete_this_note)
            "translate" -> context.getString(R.string.caption_translate)
            "generate_tags" -> context.getString(R.string.generate_tags)
            "list_choice" -> context.getString(R.string.create_checklist)
            "ask_with_content" -> context.getString(R.string.ask_with_content)
            "generate_mind_map" -> context.getString(R.string.ia_generate_mind_map)
            "tone_professional", "tone_straight_forward", "tone_confident", "tone_casual", "tone_friendly" ->
                context.getString(R.string.change_tone)
            else -> context.getString(R.string.ask_zia_caption)
        }
        return context.getString(R.string.ia_content_empty_alert, title)
    }

    /** The tones offered by "Change tone", in the order they are listed. */
    @JvmStatic
    val toneActions: List<String> = listOf(
        "tone_professional", "tone_casual", "tone_confident", "tone_friendly", "tone_straight_forward"
    )

    /** Audio and video notes can't take a response in place; it goes to a new note instead. */
    @JvmStatic
    fun isNoteTypeAudioOrVideo(noteType: String?): Boolean = noteType == "note/audio" || noteType == "note/video"

    @JvmStatic
    fun isToneAction(action: String?): Boolean = action != null && action in toneActions

    /** The label of one tone in the tone list; an unknown action gives the "Change tone" label. */
    @JvmStatic
    fun getToneTitleByAction(context: Context, action: String): String = context.getString(
        when (action) {
            "tone_professional" -> R.string.ia_tone_professional
            "tone_casual" -> R.string.ia_tone_casual
            "tone_confident" -> R.string.ia_tone_confident
            "tone_friendly" -> R.string.ia_tone_friendly
            "tone_straight_forward" -> R.string.ia_tone_straight_forward
            else -> R.string.change_tone
        }
    )

    /** The title shown for [action] as the user's side of the chat; an empty action gives "". */
    @JvmStatic
    fun getTitleByAction(context: Context, action: String): String {
        if (action.isEmpty()) return ""
        if (isToneAction(action)) return getToneTitleByAction(context, action)
        return context.getString(
            when (action) {
                "ask_anything" -> R.string.ask_anything
                "text_completion" -> R.string.write_a_note
                "generate_image" -> R.string.insert_image
                "generate_table" -> R.string.insert_table
                "generate_template" -> R.string.create_template
                "list_choice" -> R.string.create_checklist
                "insert_code" -> R.string.insert_code
                "ask_with_content" -> R.string.ask_with_content
                "summarize" -> R.string.summarize
                "improve_content" -> R.string.improve_grammar
                "simplify_content" -> R.string.simplify_language
                "make_it_better" -> R.string.make_this_better
                "tone" -> R.string.change_tone
                "note_completion" -> R.string.complete_this_note
                "translate" -> R.string.caption_translate
                "generate_tags" -> R.string.generate_tags
                "generate_mind_map" -> R.string.ia_generate_mind_map
                else -> R.string.ask_zia_caption
            }
        )
    }

    private fun noteDataHelper(): ZNoteDataHelper =
        NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper

    /**
     * Saves an assistant response as a new note in [notebookId] / [notegroupId] (0 = no group).
     * A "note/checklist" gets one todo per list item of [html]; any other type keeps [html] as content.
     */
    @JvmStatic
    fun saveAsNewNote(notebookId: Long, notegroupId: Long, noteType: String, title: String, html: String): ZNote {
        val helper = noteDataHelper()
        val note = helper.createEmptyNote(notebookId, notegroupId, noteType)
        note.title = title
        note.constructiveSyncStatus = 2
        helper.setOrderNSaveNote(note)
        if (noteType == "note/checklist") {
            val items = Jsoup.parse(html).select("li").map { it.text().trim() }.filter { it.isNotEmpty() }
            for (item in items) {
                val todo = ZTodo()
                todo.zNote = note
                todo.checked = false
                todo.content = item
                helper.saveTodo(todo)
            }
            helper.saveNote(note)
        } else {
            helper.saveContent(note, HtmlHelper.encloseWithDiv(html))
        }
        helper.updateViewPojo(note)
        return note
    }

    /** Saves the generated image at [path] as a new image note titled [title] in [notebookId]. */
    @JvmStatic
    fun saveImageAsNewNote(context: Context, path: String, notebookId: Long, title: String): ZNote {
        val helper = noteDataHelper()
        val note = helper.createEmptyNote(notebookId, 0L, "note/image")
        note.title = title
        if (note.name.isNullOrEmpty()) note.name = StorageUtils.getFileName()
        val resourceName = StorageUtils.getFileName()
        val target = helper.storageUtils.getImageResourceFileByExtension(note.name, resourceName, resourceName, ".png")
        File(path).copyTo(target, overwrite = true)
        val resource = helper.addImageResourceForNoteWithOrder(note, target.absolutePath, target.absolutePath, resourceName, 0, 0)
        note.snapshotSourceForGrid = resource.previewPath
        note.snapshotSourceForListLandscape = resource.previewPath
        note.snapshotSourceForListPortrait = resource.previewPath
        note.constructiveSyncStatus = 2
        helper.setOrderNSaveNote(note)
        helper.updateViewPojo(note)
        return note
    }

    /**
     * The translation of a whole note card comes back as note HTML; the screen shows and narrates
     * it as plain text, one block a line, without the trailing blank lines fromHtml leaves. Text
     * with no tags is already plain and keeps its own line breaks.
     */
    @JvmStatic
    fun formatNotecardTranslationPlainText(translated: String): String =
        if (!translated.contains('<')) translated.trim()
        else android.text.Html.fromHtml(translated, android.text.Html.FROM_HTML_MODE_COMPACT).toString().trim()

    /**
     * A translated checklist comes back as note HTML with one <checkbox> element an item (checked
     * attribute "true" when done); it is shown one item a line, marked ☑ or ☐. Text without
     * checkbox elements is shown as plain text.
     */
    @JvmStatic
    fun formatChecklistTranslationForDisplay(translated: String): String {
        val items = Jsoup.parse(translated).select("checkbox")
        if (items.isEmpty()) return formatNotecardTranslationPlainText(translated)
        return items.joinToString("\n") { item ->
            val mark = if (item.attr("checked").equals("true", ignoreCase = true)) "\u2611" else "\u2610"
            "$mark ${item.text().trim()}"
        }
    }

    /**
     * A translated checklist comes back as note HTML, one <checkbox checked="..."> element an item.
     * It is put in the web checklist form the assistant answers in (<ul class="checklist"> with one
     * <li class="checkitem" data-checked="..."> an item), so one parser reads both. HTML without
     * checkbox elements is returned unchanged.
     */
    @JvmStatic
    fun normalizeChecklistTranslationHtml(html: String): String {
        val boxes = Jsoup.parse(html).select("checkbox")
        if (boxes.isEmpty()) return html
        val list = org.jsoup.nodes.Element("ul").addClass("checklist")
        for (box in boxes) {
            val checked = box.attr("checked").equals("true", ignoreCase = true)
            list.appendElement("li").addClass("checkitem")
                .attr("data-checked", checked.toString())
                .html(box.html())
        }
        return list.outerHtml()
    }

    /**
     * Reads the checklist items of an assistant answer: one Check per non-empty list item, checked
     * when its data-checked attribute is "true". Items given as <checkbox> elements are read the
     * same way; an answer without either is taken one non-blank line an item.
     */
    @JvmStatic
    fun parseNotebookAIChecklistHtml(html: String): List<Check> {
        val doc = Jsoup.parse(normalizeChecklistTranslationHtml(html))
        val items = doc.select("li")
        if (items.isEmpty()) {
            return doc.wholeText().lines().map { it.trim() }.filter { it.isNotEmpty() }.map { Check(it, false) }
        }
        return items.filter { it.select("li").size == 1 }
            .map { Check(it.text().trim(), it.attr("data-checked").equals("true", ignoreCase = true)) }
            .filter { it.text.isNotEmpty() }
    }
}
