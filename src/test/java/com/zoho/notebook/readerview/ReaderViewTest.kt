package com.zoho.notebook.readerview

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.bookmarkcard.activity.BookmarkNotesActivity
import com.zoho.notebook.fragments.BookmarkFragment
import com.zoho.notebook.sync.SignedInUser
import com.zoho.zreaderview.ReaderViewUtils
import java.net.URLDecoder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

/**
 * An article page shared into the app by a signed-in user is a bookmark note; the notes server reads the page's title,
 * and the bookmark, synced and opened, shows the article in the reader view; the same page on one of the recipe sites
 * the notes server lists, bookmarked on the user's phone, has its reader content unavailable. The readability page's
 * JavaScript does not run under Robolectric: the test answers for it as readabilityUtils.html does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReadabilityPage::class])
class ReaderViewTest : SignedInUser() {

    private val article = "Tomatoes are simmered slowly with onions and garlic until soft, then blended."
    private val page = """<html><head><title>Tomato soup</title><meta name="description" content="A slow soup"></head>
        <body><nav>Home</nav><article><h1>Tomato soup</h1><p>$article</p></article></body></html>"""

    @Test
    fun aBookmarkedArticleOpensInTheReaderView() {
        // A recipe site's host, which the app fetches at start with the others the notes server lists (the test's own setting).
        notesApi.recipeSites += "localhost"
        val card = shareALinkAndOpenIt(aPageOnThisMachine(page), "BOOKMARK_JSON", BookmarkNotesActivity::class.java)
        waitUntil { card.get().supportFragmentManager.fragments.any { it is BookmarkFragment } }

        // Readability finds the page readable, and its article is the page's paragraph.
        ReadabilityPage.answer = { script ->
            if (script.startsWith("javascript:isReaderable(")) "true"
            else JSONObject().put("title", "Tomato soup").put("content", "<div id=\"readability-page-1\" class=\"page\"><p>$article</p></div>")
                .put("textContent", article).put("length", article.length).toString()
        }
        val toolbar = card.get().findViewsOf(Toolbar::class.java).single { it.menu.findItem(R.id.action_reader_view) != null }
        assertTrue(toolbar.menu.findItem(R.id.action_reader_view).isVisible)
        toolbar.menu.performIdentifierAction(R.id.action_reader_view, 0)
        val app = RuntimeEnvironment.getApplication()
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ReaderViewActivity::class.java.name }
        val open = shadowOf(app).nextStartedActivity
        assertEquals(ReaderViewActivity::class.java.name, open.component!!.className)
        // The page fetched from its address is what the readability page read; the note keeps that it is readable.
        assertTrue(URLDecoder.decode(ReadabilityPage.scripts.first(), "UTF-8").contains("<p>$article</p>"))
        assertEquals(1L, NoteBookApplication.getInstance().getzNoteDataHelper().getNoteForId(open.getLongExtra("id", -1)).readerableStatus)

        val reader = Robolectric.buildActivity(ReaderViewActivity::class.java, open).setup()
        val web = reader.get().findViewsOf(WebView::class.java).single()
        waitUntil { shadowOf(web).lastLoadDataWithBaseURL != null }
        val shown = shadowOf(web).lastLoadDataWithBaseURL.data
        // The article under its title, once.
        assertTrue(shown, shown.contains("<h2 class=\"zreaderTitle\">Tomato soup</h2>") && shown.contains(article) && shown.split("Tomato soup").size == 2)
        assertEquals("Tomato soup", reader.get().title)

        // The page on the recipe site, bookmarked on the user's phone, comes here not yet checked for the reader view (shared
        // here, it would be kept from the reader view at once); though the page reads as readable, its Reader view says the
        // reader content is unavailable.
        // The phone makes its notebook once this device's start has synced and asked for the notebook list its grid shows
        // (a list fetched after the phone's change would keep the new notebook here, untold): the notebook comes as new.
        mainScreen.pause().stop().destroy()
        val before = synchronized(notesApi) { notesApi.requests.size }
        val (_, main) = launchFromIcon()
        networkComesBack()
        fun asked() = synchronized(notesApi) { notesApi.requests.drop(before) }
        val loading = main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment")!!.requireView().findViewById<View>(R.id.lottieView)
        waitUntil { "POST /api/v1/sync" in asked() && (!loading.isShown || "GET /api/v1/notebooks" in asked()) }
        val recipeSite = aPageOnThisMachine(page).replace("127.0.0.1", "localhost")
        val phone = otherDevice("/api/v1/sync/register", """{"os_code":"AND"}""").get("registration_id").asString
        val book = otherDevice("/api/v1/notebooks", """{"name":"From my phone"}""", phone).get("notebook_id").asString
        otherDevice("/api/v1/notebooks/$book/notecards", "{}", phone, "<ZNote><ZMeta><ZTitle>Tomato soup</ZTitle><ZNoteType>note/bookmark" +
            "</ZNoteType></ZMeta><ZContent><![CDATA[<a href=\"$recipeSite\">$recipeSite</a>]]></ZContent></ZNote>")
        networkComesBack()
        val bookmark = Robolectric.buildActivity(BookmarkNotesActivity::class.java, openThePhonesNote(main)).setup()
        waitUntil { bookmark.get().supportFragmentManager.fragments.any { it is BookmarkFragment } }
        val menu = bookmark.get().findViewsOf(Toolbar::class.java).single { it.menu.findItem(R.id.action_reader_view) != null }.menu
        assertTrue(menu.findItem(R.id.action_reader_view).isVisible)
        ShadowToast.reset()
        menu.performIdentifierAction(R.id.action_reader_view, 0)
        waitUntil { ShadowToast.getTextOfLatestToast() != null || shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(app.getString(R.string.reader_content_unavailable), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}

/**
 * Robolectric's WebView runs no page: for the reader view's readability page, this one reads the page and the scripts
 * it names from the app's assets, commits it once loaded, and answers each call the app makes of a function the page
 * defines with [answer] (null for any other, as a WebView answers a script that fails).
 */
@Implements(WebView::class)
class ReadabilityPage : ShadowWebView() {
    @RealObject private lateinit var view: WebView
    private var page = ""

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        if (url != ReaderViewUtils.HTML_PATH) return
        fun asset(name: String) = RuntimeEnvironment.getApplication().assets.open(name).reader().readText()
        val html = asset(url.removePrefix("file:///android_asset/"))
        page = html + Regex("<script src=\"([^\"]+)\"").findAll(html).joinToString { asset(it.groupValues[1]) }
        Handler(Looper.getMainLooper()).post { webViewClient.onPageCommitVisible(view, url) }
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        if (lastLoadedUrl != ReaderViewUtils.HTML_PATH) return
        scripts.add(script)
        val defined = page.contains("function " + script.removePrefix("javascript:").substringBefore('(') + "(")
        Handler(Looper.getMainLooper()).post { callback?.onReceiveValue(if (defined) answer(script) else "null") }
    }

    companion object {
        val scripts = ArrayList<String>()
        var answer: (String) -> String = { "null" }
    }
}
