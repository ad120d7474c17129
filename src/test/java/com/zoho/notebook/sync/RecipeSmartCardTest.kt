package com.zoho.notebook.sync

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.SmartCardActivity
import com.zoho.notebook.fragments.BookmarkFragment
import com.zoho.notebook.fragments.RecipeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A recipe page shared into the app by a signed-in user is a bookmark note; the notes server reads the page's recipe
 * and the note, synced, opens as a recipe card that lists the recipe's ingredients, and whose source link opens the page
 * as a bookmark; opened while its note is still downloading, the card shows the recipe once the smart content it asks
 * for arrives.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeSmartCardTest : SignedInUser() {

    /** A recipe page on this machine, with its recipe as schema.org JSON-LD, as recipe sites publish it. */
    private val page = """<html><head><title>Pancakes</title><script type="application/ld+json">
        {"@context": "https://schema.org", "@type": "Recipe", "name": "Fluffy pancakes", "author": {"@type": "Person", "name": "Ann Cook"},
         "recipeYield": "4", "recipeIngredient": ["200 g flour", "2 eggs", "300 ml milk"],
         "recipeInstructions": [{"@type": "HowToStep", "text": "Whisk everything."}, {"@type": "HowToStep", "text": "Fry in a pan."}]}
        </script></head><body><h1>Fluffy pancakes</h1></body></html>"""

    @Test
    fun aSharedRecipePageOpensAsARecipeCardWithItsIngredients() {
        val url = aPageOnThisMachine(page)
        val card = shareALinkAndOpenIt(url, "RECIPE_JSON", SmartCardActivity::class.java)
        waitUntil { card.get().supportFragmentManager.fragments.any { it is RecipeFragment } }
        val fragment = card.get().supportFragmentManager.fragments.filterIsInstance<RecipeFragment>().single()
        fun texts(v: View): List<String> = (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())
        waitUntil { texts(fragment.requireView()).contains("2 eggs") }
        val shown = texts(fragment.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Fluffy pancakes", "Ann Cook", "200 g flour", "2 eggs", "300 ml milk")))
        assertEquals(2, fragment.requireView().findViewById<RecyclerView>(R.id.preparation_recyclerview).adapter!!.itemCount)

        // The recipe's source link opens its page as a bookmark: the card's bookmark view loads the page.
        val source = fragment.requireView().findViewById<View>(R.id.source_container)
        tap(source, source.findViewById(R.id.source_link))
        fun bookmark() = card.get().supportFragmentManager.fragments.filterIsInstance<BookmarkFragment>().singleOrNull { it.isVisible }
        fun loaded() = bookmark()?.view?.findViewById<WebView>(R.id.bookmark_webview)?.let { shadowOf(it).lastLoadedUrl }
        waitUntil { loaded() == url }
        assertEquals(url, loaded())

        // Opened again while its note waits for its download (status 8000), the card asks for the smart content and shows
        // the recipe once it arrives.
        card.pause().stop().destroy()
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        helper.saveNote(helper.getNoteForId(card.get().intent.getLongExtra("id", -1)).apply { status = 8000 })
        val again = Robolectric.buildActivity(SmartCardActivity::class.java, card.get().intent).setup()
        waitUntil { again.get().supportFragmentManager.fragments.any { it is RecipeFragment } }
        assertTrue(again.get().supportFragmentManager.fragments.any { it is RecipeFragment })

        // Opened for a note that is no longer there (an id no note has), the card closes instead of crashing.
        val gone = Robolectric.buildActivity(SmartCardActivity::class.java, Intent(card.get().intent).putExtra("id", 4242L)).create()
        assertTrue(gone.get().isFinishing)
    }
}
