package com.zoho.notebook.sync

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Signs in from the onboarding screen on the stand-in servers; the first sync registers the device and sends up the account's
 * notebook, and a sketch drawn from the grid's create menu reaches the server in it with its image.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInSyncTest : SignedInUser() {

    @Test
    fun signInFromOnboardingRegistersTheDeviceAndSendsUpTheNotebook() {
        signInFromOnboarding()
        assertTrue(AccountUtil().isLoggedIn)
        assertEquals("1001", AccountUtil().zuid)
        // The device is registered for sync.
        assertEquals(1, notesApi.devices().size)

        // The new account's general notebook, made by the app, sent to the server and known by its id there.
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        fun sentUp() = notesApi.items("notebooks").keys.singleOrNull()?.let { helper.getNoteBookForRemoteId(it) } != null
        waitUntil { sentUp() }
        assertTrue(sentUp())
        // The profile and the plan come from the notes server.
        assertTrue(notesApi.requests.toString(), notesApi.requests.containsAll(listOf("GET /api/v1/userprofile", "GET /api/v1/userprofile/accounts/payment")))

        // The user opens the app again. A sketch drawn from the grid's create menu reaches the server right away (not at the
        // sync worker's next run) as a note card in the notebook, and its image through the upload service.
        mainScreen.pause().stop().destroy()
        val (_, again) = launchFromIcon()
        drawANote(again, "Sketch 1")
        fun card() = synchronized(notesApi) { notesApi.items("notecards").values.singleOrNull()?.deepCopy() }
        fun images() = synchronized(notesApi) { notesApi.items("resources").values.filter { it.get("notecard_id") == card()?.get("notecard_id") }.map { it.get("format").asString } }
        waitUntil { images().isNotEmpty() }
        assertEquals("Sketch 1", card()!!.get("name").asString)
        assertEquals(notesApi.items("notebooks").keys.single(), card()!!.get("notebook_id").asString)
        assertTrue(images().toString(), images().isNotEmpty() && images().all { it.startsWith("image/") })
        // The free plan's limits (the free-plan template read at sign-in, then the payments server's): the account has room for its next note (no storage sheet).
        PaidFrameworkUtils.getInstance().run { assertTrue(getAllowedStorageLimit() > getOccupiedStorageSize(false)) }
        // The grid lists that notebook (sync adds it to the grid only when the grid is shown again).
        assertEquals(helper.getNoteBookForRemoteId(card()!!.get("notebook_id").asString).id, openFirstNotebook(again).first)
    }
}
