/*
 * Checks that a signed-in user's first password card reaches the notes server encrypted. It waits
 * for the card to appear on the server, then reads it back over HTTP and checks that the site is
 * plain while the user name and password are not.
 */
package com.zoho.notebook.passwordcard

import java.net.URL
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A signed-in user's first password card reaches the notes server with its user name and password encrypted. */
@RunWith(RobolectricTestRunner::class)
class PasswordCardSyncTest : PasswordCardUser() {

    @Test
    fun theCardReachesTheNotesServerEncrypted() {
        signInAndWaitForTheFirstSync()
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        openFirstNotebook(main)
        keepAFirstCard(main)
        // Reads and copies the card while holding notesApi's lock; it is null until exactly one
        // notecard is there.
        fun card() = synchronized(notesApi) { notesApi.items("notecards").values.singleOrNull()?.deepCopy() }
        waitUntil { card() != null }
        val card = card()!!
        // Reads the stored card back from the server by its notebook and notecard ids.
        val kept = URL(notesApi.origin() + "/api/v1/notebooks/${card.get("notebook_id").asString}/notecards/${card.get("notecard_id").asString}").readText()
        assertTrue(kept, kept.contains("<zurl>example.com</zurl>") && kept.contains("<zpassword auth-tag="))
        assertFalse(kept, kept.contains("s3cret-42") || kept.contains("alice"))
    }
}
