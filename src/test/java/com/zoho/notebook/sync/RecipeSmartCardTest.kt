package com.zoho.notebook.sync

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.ExplicitShareActivity
import com.zoho.notebook.activities.SmartCardActivity
import com.zoho.notebook.fragments.RecipeFragment
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A recipe page shared into the app by a signed-in user is a bookmark note; the notes server reads the page's recipe
 * and the note, synced, opens as a recipe card that lists the recipe's ingredients.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeSmartCardTest : SignedInUser() {

    /** A recipe page on this machine, with its recipe as schema.org JSON-LD, as recipe sites publish it. */
    private lateinit var pages: HttpServer
    private val page = """<html><head><title>Pancakes</title><script type="application/ld+json">
        {"@context": "https://schema.org", "@type": "Recipe", "name": "Fluffy pancakes", "author": {"@type": "Person", "name": "Ann Cook"},
         "recipeYield": "4", "recipeIngredient": ["200 g flour", "2 eggs", "300 ml milk"],
         "recipeInstructions": [{"@type": "HowToStep", "text": "Whisk everything."}, {"@type": "HowToStep", "text": "Fry in a pan."}]}
        </script></head><body><h1>Fluffy pancakes</h1></body></html>"""

    @Before
    fun startPages() {
        pages = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        pages.createContext("/pancakes") { ex ->
            val bytes = page.toByteArray()
            ex.responseHeaders.add("Content-Type", "text/html")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        pages.start()
    }

    @After
    fun stopPages() = pages.stop(0)

    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aSharedRecipePageOpensAsARecipeCardWithItsIngredients() {
        signInFromOnboarding()
        waitUntil { notesApi.items("notebooks").isNotEmpty() }
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        mainScreen.pause().stop()

        // Another app shares the page's link; the share screen asks once about smart cards, and Next saves a bookmark note.
        val url = "http://127.0.0.1:" + pages.address.port + "/pancakes"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        send.component = ComponentName(main.packageName, ExplicitShareActivity::class.java.name)
        val share = Robolectric.buildActivity(ExplicitShareActivity::class.java, send).setup()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_enable) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_enable).performClick()
        idle()
        tapText(share.get().getString(R.string.next))
        waitUntil { share.get().isFinishing }
        share.pause().stop().destroy()

        // Back on the notebooks, the note reaches the server, which reads the page's recipe.
        mainScreen.restart()
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        fun smartCard() = synchronized(notesApi) { notesApi.items("notecards").values.firstOrNull { it.has("is_smartcontent_available") }?.deepCopy() }
        waitUntil { smartCard() != null }
        val remoteId = smartCard()!!.get("notecard_id").asString
        // Back online, the app fetches the server's news and the recipe.
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        fun recipe() = helper.getNoteForRemoteId(remoteId)?.let { helper.getStructuredContentByNoteIdAndType(it, "RECIPE_JSON") }
        waitUntil { recipe() != null }
        assertTrue(synchronized(notesApi) { notesApi.requests.toString() }, recipe() != null)

        // The notebook lists the note; a tap opens it as a recipe card with the page's ingredients.
        val (_, notes) = openFirstNotebook(main)
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        val note = helper.getNoteForRemoteId(remoteId)!!
        waitUntil { grid.childCount > 0 }
        val cell = (0 until grid.childCount).map { grid.getChildAt(it) }.single { v ->
            (grid.adapter.getItem(grid.getPositionForView(v)) as ZNoteGroup).notes.any { it.id == note.id }
        }
        tap(grid, cell)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(SmartCardActivity::class.java.name, open.component!!.className)
        val card = Robolectric.buildActivity(SmartCardActivity::class.java, open).setup()
        // A note whose content the sync is still fetching asks for its smart content first, and the card follows it.
        waitUntil { card.get().supportFragmentManager.fragments.any { it is RecipeFragment } }
        val fragment = card.get().supportFragmentManager.fragments.filterIsInstance<RecipeFragment>().single()
        fun texts(v: View): List<String> = (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())
        waitUntil { texts(fragment.requireView()).contains("2 eggs") }
        val shown = texts(fragment.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Fluffy pancakes", "Ann Cook", "200 g flour", "2 eggs", "300 ml milk")))
        assertEquals(2, fragment.requireView().findViewById<RecyclerView>(R.id.preparation_recyclerview).adapter!!.itemCount)
    }
}
