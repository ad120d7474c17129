/*
 * Runs the notebook API kit against a local NotesApiServer under Robolectric. One Device config
 * points at the server's origin and is handed to ZNApiKit.init once for the whole class. Each test
 * then sets its registrationId to act as whichever registered device it needs. Every call gets a
 * success lambda that captures the response and a failure lambda that appends to failures, and the
 * @After check fails the test if any call reported an error. The asserts that follow each call
 * rely on its callback having run by the time the call returns.
 */
package com.zoho.notebook_api_kit

import com.zoho.notebook.stubs.NotesApiServer
import com.zoho.notebook_api_kit.data_classes.EventRequest
import com.zoho.notebook_api_kit.data_classes.ResourceRequest
import com.zoho.notebook_api_kit.data_classes.SyncRegisterRequest
import com.zoho.notebook_api_kit.data_classes.SyncResisterProperties
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.notebook_api_kit.response.NoteCardRequest
import com.zoho.notebook_api_kit.response.ZNNotebook
import io.ktor.utils.io.toByteArray
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotesApiSyncTest {

    /**
     * The configuration the kit reads for every request: a fixed token, always online, and
     * requests sent to the given origin. syncRegistrationId reads the mutable registrationId, so
     * it follows whatever the test set last.
     */
    private class Device(private val origin: String) : ZNApiConfig() {
        var registrationId: String? = null
        override suspend fun getOauthToken(): String = "Zoho-oauthtoken test"
        override val isOnline: Boolean = true
        override val platform: String = "Android"
        override val syncRegistrationId: String? get() = registrationId
        override fun urlConstruction() = UrlConstructionModel(origin, false, "us", "PRODUCTION", "release", "")
    }

    companion object {
        /**
         * Set once in startServer and shared by every test, so the server keeps the devices and
         * notebooks made by earlier tests in the class.
         */
        private lateinit var server: NotesApiServer
        private lateinit var device: Device

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The user id 1001 and this email are what the profile test expects to get back.
            server = NotesApiServer("1001", "user@example.com").start()
            device = Device(server.origin())
            // Every later ZNApiKit.get...Api() call uses this device config.
            ZNApiKit.init(device)
        }
    }

    /**
     * Errors reported by any call's failure callback in the current test; noFailures turns them
     * into one failing assert.
     */
    private val failures = mutableListOf<ErrorResponse>()

    @Before
    fun setUp() {
        failures.clear()
    }

    @After
    fun noFailures() {
        // Joins the error messages so a failing test shows what the calls reported.
        assertTrue(failures.joinToString { it.message.toString() }, failures.isEmpty())
    }

    /**
     * Registers a device under the given name and returns the registration id taken from the
     * success callback.
     */
    private fun register(name: String): String = runBlocking {
        var id: String? = null
        ZNApiKit.getNetworkApi().registerSync(
            SyncRegisterRequest("android", SyncResisterProperties("6.9.5", name, "15")),
            { id = it.response.registrationId }, { failures += it })
        // Throws if the success callback never ran; a failed registration has also been added to
        // failures.
        id!!
    }

    @Test
    fun signInRegistersTheDeviceAndPullsTheProfile() = runBlocking {
        device.registrationId = register("Pixel")
        // Uses last() because the shared server also holds devices registered by earlier tests.
        assertEquals(device.registrationId, server.devices().last().get("registration_id").asString)
        assertEquals("Pixel", server.devices().last().getAsJsonObject("properties").get("device").asString)

        var email: String? = null
        var zuid = 0L
        ZNApiKit.getUserProfileApi().getUserProfile({
            email = it.response.email
            zuid = it.response.zuid
        }, { failures += it })
        assertEquals("user@example.com", email)
        assertEquals(1001L, zuid)
    }

    @Test
    fun notebookMadeOnOneDeviceComesBackOnAnothersSync() = runBlocking {
        // Two registrations on the same server user, so the tablet's sync should see what the
        // phone made.
        val phone = register("Phone")
        val tablet = register("Tablet")

        // The notebook is created while the phone's registration id is the current one.
        device.registrationId = phone
        var created: ZNNotebook? = null
        ZNApiKit.getNoteBookApi().createNotebook(ZNNotebook().apply { name = "Travel" },
            { created = it.response }, { failures += it })
        val notebookId = created?.notebookId
        assertNotNull(failures.joinToString { it.message.toString() }, notebookId)

        device.registrationId = tablet
        var events: List<EventResponse> = emptyList()
        // Pulls events from 0 for the tablet's registration. single() then throws unless exactly
        // one event names the new notebook.
        ZNApiKit.getNetworkApi().getSyncItems(EventRequest(0L, tablet),
            { events = it.response.events.orEmpty() }, { failures += it })
        val event = events.single { it.resourceId == notebookId }
        assertEquals("NOTEBOOK", event.resourceType)
        assertEquals("CREATE", event.operationName)

        var names: List<String?> = emptyList()
        // The notebook list is checked only for the name, not for its position or count.
        ZNApiKit.getNoteBookApi().getNotebooks(20, "list", false, 0,
            { names = it.response.znNotebooks.orEmpty().map { book -> book.name } }, { failures += it })
        assertTrue(names.contains("Travel"))
    }

    @Test
    fun resourceUploadedWithANoteDownloadsAgain() = runBlocking {
        device.registrationId = register("Phone")
        var notebookId: String? = null
        ZNApiKit.getNoteBookApi().createNotebook(ZNNotebook().apply { name = "Photos" },
            { notebookId = it.response.notebookId }, { failures += it })
        var noteId: String? = null
        ZNApiKit.getNoteCardApi().createNote(notebookId!!, "<content>Beach</content>", NoteCardRequest(notebookId = notebookId),
            false, { noteId = it.response.notecardId }, { failures += it })
        assertNotNull(failures.joinToString { it.message.toString() }, noteId)

        // Five known bytes in a temp file; the download below must return exactly these.
        val photo = File.createTempFile("beach", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        var resourceId: String? = null
        ZNApiKit.getResourceApi().createResource(notebookId!!, noteId!!, photo.path, ResourceRequest(name = "beach.png"),
            "beach.png", "image/png", { resourceId = it.response.resourceId }, { failures += it })
        assertNotNull(failures.joinToString { it.message.toString() }, resourceId)

        var downloaded: ByteArray? = null
        // Downloads to copy.png beside the upload, and reads the response into bytes to compare
        // with the original.
        ZNApiKit.getResourceApi().getResource(notebookId!!, noteId!!, resourceId!!, File(photo.parentFile, "copy.png").path,
            { downloaded = it.response.toByteArray() }, { failures += it })
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), downloaded)
    }
}
