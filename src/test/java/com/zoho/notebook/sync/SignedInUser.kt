package com.zoho.notebook.sync

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.ExplicitShareActivity
import com.zoho.notebook.activities.HandleRedirectActivity
import com.zoho.notebook.activities.HelpFeedbackActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.sharing.AddCollaboratorActivity
import com.zoho.notebook.sharing.ShareBottomSheet
import com.zoho.notebook.stubs.AccountsServer
import com.zoho.notebook.stubs.NotesApiServer
import com.zoho.notebook.widgets.gridview.ZNGridView
import com.zoho.syncmanager.SyncManager
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** A user who signs in from the onboarding screen on the stand-in accounts and notes servers. */
abstract class SignedInUser : AppUser() {

    protected lateinit var notesApi: NotesApiServer
    protected lateinit var accounts: AccountsServer
    private val pages = mutableListOf<HttpServer>()

    @Before
    fun startServers() {
        // WorkManager runs work in the process named after the package, as on a device.
        RuntimeEnvironment.getApplication().run { applicationInfo.processName = packageName }
        notesApi = NotesApiServer("1001", "user@example.com").start()
        accounts = AccountsServer("1001", "user@example.com", "Test User").start().dataCentre("us", notesApi.origin(), false)
    }

    @After
    fun stopServers() {
        pages.forEach { it.stop(0) }
        accounts.stop()
        notesApi.stop()
    }

    /** From the icon, onboarding's sign-in; the browser's page redirects back to the app, which lands on the notebooks. */
    protected fun signInFromOnboarding(): NoteBookActivity {
        val (_, main) = launchFromIcon()
        // The build's accounts address, here the stand-in's.
        main.run { IAMOAuth2SDK.getInstance(this).init(getString(R.string.c_id), getString(R.string.notebook_app_name),
            accounts.origin(), getString(R.string.redir_url), AccountUtil.getSignInOAuthScope(), true) }
        main.findViewById<View>(R.id.zohoSignIn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The browser opens the sign-in page, which redirects back to the app.
        val page = URL(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra(IAMConstants.EXTRA_URL))
            .openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(HandleRedirectActivity::class.java.name, main.packageManager.queryIntentActivities(redirect, 0).single().activityInfo.name)
        Robolectric.buildActivity(HandleRedirectActivity::class.java, redirect).setup()

        waitUntil { main.isNoteBookFragmentVisible }
        return main
    }

    /** Signs in from onboarding and waits until the first sync's fetch of changes is done (its item has left the sync queue). */
    protected fun signInAndWaitForTheFirstSync(): NoteBookActivity {
        val main = signInFromOnboarding()
        fun fetching() = runBlocking { SyncManager.getInstance().getAllPendingSyncItems().any { it.sync_type == 901L } }
        waitUntil { synchronized(notesApi) { "POST /api/v1/sync" in notesApi.requests } && !fetching() }
        return main
    }

    /** A flight booking's confirmation page, with its reservation as schema.org JSON-LD, as airlines send it (its ticket, with the passenger, in the flight, where the app reads it). */
    protected val flightBookingPage = """<html><head><title>Your booking</title><script type="application/ld+json">
        {"@context": "https://schema.org", "@type": "FlightReservation", "reservationNumber": "RXJ34P",
         "reservationFor": {"@type": "Flight", "flightNumber": "110", "airline": {"@type": "Airline", "name": "Blue Air", "iataCode": "BA"},
          "departureAirport": {"@type": "Airport", "name": "San Francisco Airport", "iataCode": "SFO"}, "departureTime": "2027-03-04T20:15:00-08:00",
          "arrivalAirport": {"@type": "Airport", "name": "John F. Kennedy Airport", "iataCode": "JFK"}, "arrivalTime": "2027-03-05T06:30:00-05:00",
          "reservedTickets": [{"@type": "Ticket", "underName": {"@type": "Person", "name": "Ada Lovelace", "email": "ada@example.com"}}]}}
        </script></head><body><h1>Booking confirmed</h1></body></html>"""

    /** Serves [html] as a web page on this machine until the test ends, and answers the page's address. */
    protected fun aPageOnThisMachine(html: String): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/page") { ex ->
            val bytes = html.toByteArray()
            ex.responseHeaders.add("Content-Type", "text/html")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        pages += server
        return "http://127.0.0.1:" + server.address.port + "/page"
    }

    /**
     * Another app shares [url]; the share screen asks once about smart cards, and Next saves a bookmark note. The note
     * reaches the notes server, which reads the page; back online, the app fetches the [structure] the server made of it
     * (RECIPE_JSON, BOOKMARK_JSON) and the note's content, and the note, tapped in its notebook, opens in its [screen].
     */
    protected fun <T : Activity> shareALinkAndOpenIt(url: String, structure: String, screen: Class<T>): ActivityController<T> {
        signInFromOnboarding()
        waitUntil { notesApi.items("notebooks").isNotEmpty() }
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        mainScreen.pause().stop()

        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        send.component = ComponentName(main.packageName, ExplicitShareActivity::class.java.name)
        val share = Robolectric.buildActivity(ExplicitShareActivity::class.java, send).setup()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_enable) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_enable).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(share.get().getString(R.string.next))
        waitUntil { share.get().isFinishing }
        share.pause().stop().destroy()

        mainScreen.restart()
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        fun smartCard() = synchronized(notesApi) { notesApi.items("notecards").values.firstOrNull { it.has("is_smartcontent_available") }?.deepCopy() }
        waitUntil { smartCard() != null }
        val remoteId = smartCard()!!.get("notecard_id").asString
        networkComesBack()
        fun smartContent() = helper.getNoteForRemoteId(remoteId)?.let { helper.getStructuredContentByNoteIdAndType(it, structure) }
        // A smart card opens on a note whose content is downloaded; one still downloading waits for its smart content, or
        // opens a link of its short content as a bookmark.
        fun downloaded() = helper.getNoteForRemoteId(remoteId)?.isDownloaded == true
        waitUntil { smartContent() != null && downloaded() }
        assertTrue(synchronized(notesApi) { notesApi.requests.toString() }, smartContent() != null && downloaded())

        val (_, notes) = openFirstNotebook(main)
        // The notebook, opened, fetches its notes, and with them this one's content again; until then it counts as
        // downloading. So the card opens once that fetch is done.
        fun fetchedAgain() = synchronized(notesApi) { notesApi.requests.any { it.endsWith("/notecards/$remoteId") } }
        waitUntil { fetchedAgain() && downloaded() }
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        val note = helper.getNoteForRemoteId(remoteId)!!
        waitUntil { grid.childCount > 0 }
        val cell = (0 until grid.childCount).map { grid.getChildAt(it) }.single { v ->
            (grid.adapter.getItem(grid.getPositionForView(v)) as ZNoteGroup).notes.any { it.id == note.id }
        }
        tap(grid, cell)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, open.component!!.className)
        return Robolectric.buildActivity(screen, open).setup()
    }

    /** The browser's part in a scope enhancement that the app started with [browser]: the add-scope page grants the scopes and redirects back to the app. */
    protected fun grantScopesInTheBrowser(browser: Intent) {
        val page = URL(browser.getStringExtra(IAMConstants.EXTRA_URL)).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        Robolectric.buildActivity(HandleRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")))).setup()
    }

    /** Signs in with a plan that holds live chat, and opens Help from the drawer. */
    protected fun openTheHelpWithLiveChat(): HelpFeedbackActivity {
        val main = signInFromOnboarding()
        waitUntil { notesApi.items("notebooks").isNotEmpty() }
        // The account's plan holds live chat (the test's own setting, kept as the app keeps a fetched plan's).
        NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.saveFeatureMeta(FeatureMetaData(
            feature_id = "com.zoho.notebook.support.chat", feature_name = "Chat with us", type = "PRIMARY", source = "PAID",
            ownerZuid = AccountUtil().getZUID()!!.toLong()))
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        main.findViewById<NavigationView>(R.id.drawer_view).menu.performIdentifierAction(R.id.nav_support, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(HelpFeedbackActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Reports internet on Robolectric's active network, which lists none, as a device does: requests that check for it go out. */
    protected fun reportInternet() {
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network.getNetworkCapabilities(network.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The nodes of the Compose views in [view]. */
    protected fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The other device's request to the notes server, as its API kit sends it: multipart JSONString (a note's ZNML, a photo or another file), its registration id. */
    protected fun otherDevice(path: String, json: String, from: String? = null, znml: String? = null, png: ByteArray? = null, method: String = "POST",
                              fileName: String = "receipt.png", fileType: String = "image/png"): JsonObject {
        val call = URL(notesApi.origin() + path).openConnection() as HttpURLConnection
        call.requestMethod = method
        call.doOutput = true
        call.setRequestProperty("Content-Type", "multipart/form-data; boundary=part")
        from?.let { call.setRequestProperty("X-ZOHO-Request-From", it) }
        call.outputStream.use { out ->
            znml?.let { out.write("--part\r\nContent-Disposition: form-data; name=\"attachment\"\r\nContent-Type: text/xml\r\n\r\n$it\r\n".toByteArray()) }
            png?.let { out.write("--part\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$fileName\"\r\nContent-Type: $fileType\r\n\r\n".toByteArray()); out.write(it); out.write("\r\n".toByteArray()) }
            out.write("--part\r\nContent-Disposition: form-data; name=\"JSONString\"\r\nContent-Type: text/json\r\n\r\n$json\r\n--part--\r\n".toByteArray())
        }
        return JsonParser.parseString(call.inputStream.reader().readText()).asJsonObject
    }

    /**
     * The user's phone makes the notebook "From my phone" with a note of [type] holding [file]; [text], when given, makes the
     * note's text from the file's resource id. The user last opened the note 40 days ago (the test's own setting on the server).
     * This device's network comes back: the note comes with its file's record, the file itself not downloaded (the sync
     * leaves the files of a note not opened for 30 days for later). With [fileLater], the phone sends the file only after this
     * device has the note. Answers the note's and the file's ids on the server.
     */
    protected fun anOldNoteFromThePhone(type: String, title: String, file: ByteArray, fileName: String = "receipt.png",
                                        fileType: String = "image/png", fileLater: Boolean = false, text: ((String) -> String)? = null): Pair<String, String> {
        fun znml(content: String) = "<ZNote><ZMeta><ZTitle>$title</ZTitle><ZCreatedDate>2026-11-01T09:00:00+0000</ZCreatedDate><ZModifiedDate>2026-11-01T09:00:00+0000</ZModifiedDate>" +
            "<ZNoteColor>#FFFFFF</ZNoteColor><ZNoteType>$type</ZNoteType></ZMeta><ZContent><![CDATA[$content]]></ZContent></ZNote>"
        val phone = otherDevice("/api/v1/sync/register", """{"os_code":"AND"}""").get("registration_id").asString
        val book = otherDevice("/api/v1/notebooks", """{"name":"From my phone"}""", phone).get("notebook_id").asString
        val note = otherDevice("/api/v1/notebooks/$book/notecards", "{}", phone, znml("")).get("notecard_id").asString
        fun upload() = otherDevice("/api/v1/notebooks/$book/notecards/$note/resources", "{}", phone, png = file,
            fileName = fileName, fileType = fileType).get("resource_id").asString
        val resource = if (fileLater) "" else upload()
        text?.let { otherDevice("/api/v1/notecards/$note/push?attachment=" + URLEncoder.encode(znml(it(resource)), "UTF-8"), """{"name":"$title"}""", phone, method = "PUT") }
        val longAgo = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40)))
        synchronized(notesApi) { notesApi.items("notecards")[note]!!.addProperty("last_accessed_time", longAgo) }

        networkComesBack()
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        if (fileLater) {
            // The note is kept here before its sync fetches its details; the file goes up once they have been asked for.
            waitUntil { helper.getNoteForRemoteId(note) != null && synchronized(notesApi) { "GET /api/v1/notecards/$note/details" in notesApi.requests } }
            return note to upload()
        }
        waitUntil { helper.getResourceForRemoteId(resource) != null && helper.getNoteForRemoteId(note) != null }
        assertFalse(helper.getResourceForRemoteId(resource)!!.isDownloaded)
        return note to resource
    }

    /** On [main]'s grid, the notice of new notebooks lists "From my phone", which opens with its one note; tapped, the note starts its screen, whose intent is answered. */
    protected fun openThePhonesNote(main: NoteBookActivity): Intent {
        val grid = (main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt).requireView()
        waitUntil { (grid.findViewById<View>(R.id.notifier_txt)?.parent as View?)?.isShown == true }
        (grid.findViewById<View>(R.id.notifier_txt).parent as View).performClick()
        val books = grid.findViewById<ZNGridView>(R.id.noteBookGridView)
        fun listed() = (0 until books.adapter.count).map { (books.adapter.getItem(it) as ZNotebook).title }
        waitUntil { "From my phone" in listed() && books.childCount > listed().indexOf("From my phone") }
        tap(books, books.getChildAt(listed().indexOf("From my phone")))
        waitUntil { main.supportFragmentManager.findFragmentByTag("NoteGroupFragment") != null }
        val notes = main.supportFragmentManager.findFragmentByTag("NoteGroupFragment")!!.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { notes.adapter.count == 1 && notes.childCount == 1 }
        tap(notes, notes.getChildAt(0))
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    protected fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    protected fun find(v: View, text: String): View? =
        if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) } else v.takeIf { (it as? TextView)?.text?.toString() == text }

    /** This device's network comes back: the app's network callbacks hear it. */
    protected fun networkComesBack() {
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
    }

    /** A sketch on the server and synced here: its main screen, its notebook's notes screen, and its and its notebook's ids on the server. */
    protected class SyncedSketch(val main: NoteBookActivity, val notes: Fragment, val id: String, val book: String)

    /** Signed in, the user draws "Plan" in the general notebook; it and its drawing reach the server, and this device marks it synced. */
    protected fun aSyncedSketch(): SyncedSketch {
        signInAndWaitForTheFirstSync()
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, "Plan")
        fun card() = synchronized(notesApi) { notesApi.items("notecards").values.singleOrNull()?.deepCopy() }
        fun uploaded() = synchronized(notesApi) { notesApi.items("resources").values.any { it.get("notecard_id") == card()?.get("notecard_id") } }
        waitUntil { uploaded() }
        val id = card()!!.get("notecard_id").asString
        waitUntil { NoteBookApplication.getInstance().getzNoteDataHelper().getNoteForRemoteId(id)?.constructiveSyncStatus == 19 }
        return SyncedSketch(main, notes, id, card()!!.get("notebook_id").asString)
    }

    /** The sketch, tapped on its notebook's grid, opens on its screen. */
    protected fun openTheSketch(sketch: SyncedSketch): ActivityController<HandDrawActivity> {
        val grid = sketch.notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        tap(grid, grid.getChildAt(0))
        val screen = Robolectric.buildActivity(HandDrawActivity::class.java, shadowOf(sketch.main).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen
    }

    /** The user's phone renames the note [id] (a note of [type]) on the server. */
    protected fun thePhoneRenames(id: String, title: String, type: String = "note/sketch") {
        val phone = otherDevice("/api/v1/sync/register", """{"os_code":"AND"}""").get("registration_id").asString
        val book = synchronized(notesApi) { notesApi.items("notecards")[id]!!.get("notebook_id").asString }
        otherDevice("/api/v1/notebooks/$book/notecards/$id", "{}", phone,
            "<ZNote><ZMeta><ZTitle>$title</ZTitle><ZNoteType>$type</ZNoteType></ZMeta></ZNote>")
    }

    /**
     * The share sheet's add collaborators, over [host]: [address] typed and added, which the notes server keeps under [shares];
     * the result handed back, the sheet's collaborators list, fetched from the server, shows the user.
     */
    protected fun addACollaborator(host: Activity, sheet: ShareBottomSheet, address: String, shares: String) {
        sheet.requireView().findViewById<View>(R.id.addCollaboratorsContainer).performClick()
        val started = generateSequence { shadowOf(host).nextStartedActivityForResult }
            .first { it.intent.component?.className == AddCollaboratorActivity::class.java.name }
        val add = Robolectric.buildActivity(AddCollaboratorActivity::class.java, started.intent).setup().get()
        (add.findViewById<ViewGroup>(R.id.addMemberFieldContainer).getChildAt(0) as EditText).setText(address)
        val toolbar = (add.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as Toolbar
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        waitUntil { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        assertEquals(listOf(address), synchronized(notesApi) { notesApi.items(shares).keys.toList() })

        // Back on the share sheet, the collaborators list, fetched from the server, shows the user.
        shadowOf(host).receiveResult(started.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.collaboratorsList)
        waitUntil { list.isShown && texts(list).any { it.contains(address) } }
        assertTrue(texts(list).toString(), list.isShown && texts(list).any { it.contains(address) })
    }
}
