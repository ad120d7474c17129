/*
 * Resolves a bookmark note's link and display title from its stored content, then routes opening
 * that link to the browser, the YouTube app or BookmarkNotesActivity. resolveBookmarkUrl tries
 * sources in order: bookmark JSON, then recipe JSON (only when no bookmark JSON exists), then
 * RICHTEXT_HTML content, then the note's plain content. At each step, a blank value or the literal
 * text "null" counts as absent. The title follows the same bookmark-then-recipe order and finally
 * falls back to a page name derived from the URL the caller passes in. ensureBookmarkTitleHydrated
 * writes that fallback title back to the note and saves it.
 */
package com.zoho.notebook.bookmarkcard.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.bookmarkcard.activity.BookmarkNotesActivity
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.utils.StringUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.BrowserLinkUtil
import java.util.Date

@StabilityInferred(parameters = 1)
object BookmarkLinkUtil {

    /**
     * Log tag used only by the debug trace in resolveBookmarkUrl.
     */
    private const val TAG = "BOOKMARK_LOG_TEST"

    /**
     * Resolves a display title for a bookmark note: bookmark JSON name, recipe name, else page name from URL.
     */
    @JvmStatic
    fun bookmarkToolbarTitleFallback(context: Context, zNote: ZNote, resolvedUrl: String): String {
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        // Bookmark JSON has priority; recipe JSON is queried only when the note has no bookmark
        // JSON.
        var sc = helper.getStructuredContentByNoteIdAndType(zNote, "BOOKMARK_JSON")
        if (sc == null) {
            sc = helper.getStructuredContentByNoteIdAndType(zNote, "RECIPE_JSON")
        }
        // The payload is null when the structured object is missing, blank or the text "null",
        // which leaves both name lookups below null.
        val json = sc?.let { structureObjectPayload(it, context) }
        val fromBookmark = json?.let { SmartCardUtils().getBookmarkSmartContent(it) }
        // The safe-call chain makes missing content and a missing name both count as empty, so the
        // double-bang only runs on a non-empty name.
        if (!fromBookmark?.getName().isNullOrEmpty()) {
            return fromBookmark!!.getName()!!
        }
        // The recipe parse runs on whichever payload was loaded, including a bookmark JSON whose
        // name was empty; any exception is logged and treated as no name.
        val fromRecipeName = json?.let {
            try {
                SmartCardUtils().getBookmarkRecipeSmartContent(it)?.name
            } catch (e: Exception) {
                Log.logException(e)
                null
            }
        }
        if (!fromRecipeName.isNullOrEmpty()) {
            return fromRecipeName
        }
        // Last resort: a name derived from the already resolved URL, so the result is never null
        // but may be blank.
        return StringUtil.getPageNameFromUrl(resolvedUrl)
    }

    /**
     * Only fills in a missing title: it does nothing when the note's title is non-blank or the
     * fallback is blank. Otherwise it sets the title, updates the modified date, marks the note
     * dirty and saves it. A whitespace-only title counts as missing here, although
     * resolveBookmarkToolbarTitle (which checks for empty) would return it unchanged.
     */
    @JvmStatic
    fun ensureBookmarkTitleHydrated(context: Context, zNote: ZNote, resolvedUrl: String) {
        if (!zNote.getTitle().isNullOrBlank()) {
            return
        }
        val t = bookmarkToolbarTitleFallback(context, zNote, resolvedUrl)
        if (t.isBlank()) {
            return
        }
        zNote.setTitle(t)
        zNote.setLastModifiedDate(Date())
        // The dirty flag and date are set before saveNote so the saved record already carries
        // them.
        zNote.setDirty(true)
        NoteBookApplication.getInstance().getzNoteDataHelper().saveNote(zNote)
    }

    /**
     * Returns the note title, or [bookmarkToolbarTitleFallback] when the title is empty.
     */
    @JvmStatic
    fun resolveBookmarkToolbarTitle(context: Context, zNote: ZNote, resolvedUrl: String): String {
        return if (!zNote.getTitle().isNullOrEmpty()) {
            zNote.getTitle()!!
        } else {
            bookmarkToolbarTitleFallback(context, zNote, resolvedUrl)
        }
    }

    /**
     * Opens the URL in the browser, the YouTube app or [BookmarkNotesActivity].
     */
    @JvmStatic
    @JvmOverloads
    fun openInAppBookmarkCard(activity: Activity, zNote: ZNote, url: String, isRecipeLink: Boolean = false) {
        // A blank URL only shows a toast and opens nothing.
        if (url.isBlank()) {
            with(KtExtensions) { activity.toast(R.string.something_wrong) }
            return
        }
        // Without a note id there is no id to pass to BookmarkNotesActivity, so the URL goes
        // straight to the browser.
        if (zNote.getId() == null) {
            BrowserLinkUtil(activity).openBrowser(url)
            return
        }
        if (BrowserLinkUtil.isMapUrl(url) && !PaidFrameworkUtils.getInstance().isDefaultMapsProviderAllowed()) {
            BrowserLinkUtil(activity).openBrowser(url)
            return
        }
        // Recipe links skip the YouTube handoff. If starting the YouTube app throws, for example
        // ActivityNotFoundException when no activity in that package handles the URL, the error is
        // logged and control falls through to BookmarkNotesActivity.
        if (!isRecipeLink && isYoutubeUrl(url)) {
            try {
                val appIntent = Intent(Intent.ACTION_VIEW)
                appIntent.data = Uri.parse(url)
                appIntent.setPackage("com.google.android.youtube")
                activity.startActivity(appIntent)
                return
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
        val intent = Intent(activity, BookmarkNotesActivity::class.java)
        // The id is non-null here because of the earlier check.
        intent.putExtra("id", zNote.getId().toLong())
        // Forwards the launching screen's actionType; a missing extra and a missing intent both
        // give 0.
        intent.putExtra("actionType", activity.intent?.getIntExtra("actionType", 0) ?: 0)
        // isLinkCard and accessMode are copied only when the launching intent has them, so the
        // target activity can tell "absent" apart from a default value.
        if (activity.intent?.hasExtra("isLinkCard") == true) {
            intent.putExtra("isLinkCard", activity.intent.getBooleanExtra("isLinkCard", false))
        }
        if (activity.intent?.hasExtra("accessMode") == true) {
            intent.putExtra(
                "accessMode",
                activity.intent.getIntExtra("accessMode", 1048832)
            )
        }
        activity.startActivity(intent)
    }

    private fun isYoutubeUrl(youTubeUrl: String): Boolean {
        val pattern = "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+"
        return youTubeUrl.isNotEmpty() && Regex(pattern).matches(youTubeUrl)
    }

    private fun normalizeResolvedUrl(url: String?): String? {
        val t = url?.trim()
        if (t.isNullOrEmpty() || t.equals("null", ignoreCase = true)) {
            return null
        }
        return t
    }

    @JvmStatic
    fun resolveBookmarkUrl(context: Context, zNote: ZNote): String? {
        val noteId = zNote.getId()
        val contentAvailable = zNote.getSmartContentAvailable()
        val pathPresent = zNote.getSmartContentPath()
        Log.d(TAG, "resolveBookmarkUrl: noteId=$noteId, smartContentAvailable=$contentAvailable, smartContentPath=$pathPresent")

        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val bookmarkSc = helper.getStructuredContentByNoteIdAndType(zNote, "BOOKMARK_JSON")
        Log.d(TAG, "resolveBookmarkUrl: bookmarkSc=${bookmarkSc != null}, bookmarkSc.path=${bookmarkSc?.getPath()}")

        // At most one of bookmarkSc and recipeSc is non-null, so sc below is whichever one exists.
        val recipeSc = if (bookmarkSc == null) {
            helper.getStructuredContentByNoteIdAndType(zNote, "RECIPE_JSON")
        } else {
            null
        }
        Log.d(TAG, "resolveBookmarkUrl: recipeSc=${recipeSc != null}")

        val sc = bookmarkSc ?: recipeSc
        if (sc != null) {
            val raw = structureObjectPayload(sc, context)
            Log.d(TAG, "resolveBookmarkUrl: structureObjectPayload isNull=${raw == null}, length=${raw?.length ?: 0}, preview=${raw?.take(120)}")
            if (!raw.isNullOrBlank()) {
                // The recipe parser is used only when sc came from RECIPE_JSON; otherwise the
                // bookmark parser is used.
                val fromJson = if (recipeSc != null && bookmarkSc == null) {
                    urlFromRecipeJson(raw)
                } else {
                    urlFromBookmarkJson(raw)
                }
                Log.d(TAG, "resolveBookmarkUrl: fromStructured=$fromJson")
                // A structured value that normalizes to null does not end the search; control
                // continues to the HTML fallback.
                normalizeResolvedUrl(fromJson)?.let {
                    Log.d(TAG, "resolveBookmarkUrl: returning fromStructured=$it")
                    return it
                }
            }
        }

        val fromHtml = urlFromRichTextHtml(context, helper, zNote)
        Log.d(TAG, "resolveBookmarkUrl: fromRichTextHtml=$fromHtml")
        if (fromHtml != null) {
            return fromHtml
        }

        val fromContent = urlFromNotePlainContent(zNote)
        Log.d(TAG, "resolveBookmarkUrl: fromNotePlainContent=$fromContent")
        if (fromContent != null) {
            return fromContent
        }

        Log.d(TAG, "resolveBookmarkUrl: ALL fallbacks exhausted, returning null")
        return null
    }

    /**
     * Non-String structure objects are converted with toString, then trimmed; empty or "null" text
     * returns null.
     */
    private fun structureObjectPayload(sc: ZStructuredContent, context: Context): String? {
        val obj = sc.getStructureObject(context) ?: return null
        val s = (obj as? String) ?: obj.toString()
        val t = s.trim()
        if (t.isEmpty() || t.equals("null", ignoreCase = true)) {
            return null
        }
        return t
    }

    /**
     * Opens map URLs in the browser when the default maps provider is not allowed, and YouTube URLs
     * (unless [isRecipeLink]) in the YouTube app.
     *
     * @return true if the URL was handled here.
     */
    @JvmStatic
    fun tryHandleBookmarkUrlExternally(activity: Activity, url: String, isRecipeLink: Boolean): Boolean {
        // Returns false after a failed YouTube start, unlike openInAppBookmarkCard, so the caller
        // chooses its own fallback. Map URLs go to the browser only when the default maps provider
        // is not allowed, the same check openInAppBookmarkCard uses.
        if (BrowserLinkUtil.isMapUrl(url) && !PaidFrameworkUtils.getInstance().isDefaultMapsProviderAllowed()) {
            BrowserLinkUtil(activity).openBrowser(url)
            return true
        }
        if (!isRecipeLink && url.isNotEmpty() && isYoutubeUrl(url)) {
            return try {
                val appIntent = Intent(Intent.ACTION_VIEW)
                appIntent.data = Uri.parse(url)
                appIntent.setPackage("com.google.android.youtube")
                activity.startActivity(appIntent)
                true
            } catch (e: Exception) {
                Log.logException(e)
                false
            }
        }
        return false
    }

    private fun urlFromBookmarkJson(raw: String): String? {
        val bookmarkSmartContent = SmartCardUtils().getBookmarkSmartContent(raw) ?: return null
        // A non-empty alternative URL is preferred over the plain URL; TextUtils.isEmpty treats
        // both null and "" as empty.
        val url: String? = if (TextUtils.isEmpty(bookmarkSmartContent.getAlternativeUrl())) {
            bookmarkSmartContent.getUrl()
        } else {
            bookmarkSmartContent.getAlternativeUrl()
        }
        return url?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * The same selection as urlFromBookmarkJson, but on the recipe model; any parsing exception is
     * logged and gives null.
     */
    private fun urlFromRecipeJson(raw: String): String? {
        return try {
            val bookmarkSmartContent = SmartCardUtils().getBookmarkRecipeSmartContent(raw)
            val url: String? = if (TextUtils.isEmpty(bookmarkSmartContent.getAlternativeUrl())) {
                bookmarkSmartContent.getUrl()
            } else {
                bookmarkSmartContent.getAlternativeUrl()
            }
            url?.trim()?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }

    /**
     * Each step returns null as soon as its input is missing: no RICHTEXT_HTML content, an empty
     * payload, or no smart content parsed from the HTML.
     */
    private fun urlFromRichTextHtml(context: Context, helper: ZNoteDataHelper, zNote: ZNote): String? {
        val htmlSc = helper.getStructuredContentByNoteIdAndType(zNote, "RICHTEXT_HTML") ?: return null
        val html = structureObjectPayload(htmlSc, context) ?: return null
        val sc = SmartCardUtils().getSmartContentBaseFromHTML(html) ?: return null
        return normalizeResolvedUrl(sc.getUrl())
    }

    private fun urlFromNotePlainContent(zNote: ZNote): String? {
        val raw = zNote.getContent()?.trim() ?: return null
        if (raw.isEmpty() || raw.equals("null", ignoreCase = true)) {
            return null
        }
        if (raw.startsWith("http://", ignoreCase = true) || raw.startsWith("https://", ignoreCase = true)) {
            return normalizeResolvedUrl(raw)
        }
        val base = SmartCardUtils().getSmartContentBaseFromHTML(raw)
        return normalizeResolvedUrl(base?.url)
    }
}
