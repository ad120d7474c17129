package com.zoho.notebook.sync

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.notebook.R
import com.zoho.notebook.activities.FlightCardActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A flight booking's confirmation page shared into the app by a signed-in user is a bookmark note; the notes server
 * reads the page's reservation and the note, synced, opens as a flight card with the flight, its airports and the
 * booking number; its passengers list shows the booking's passenger.
 */
@RunWith(RobolectricTestRunner::class)
class FlightSmartCardTest : SignedInUser() {

    @Test
    fun aSharedBookingPageOpensAsAFlightCard() {
        val card = shareALinkAndOpenIt(aPageOnThisMachine(flightBookingPage), "FLIGHT_JSON", FlightCardActivity::class.java)
        fun texts() = nodes(card.get().window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }
        waitUntil { texts().contains("Blue Air 110") }
        val shown = texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Blue Air 110", "(SFO)", "(JFK)")))
        assertTrue(shown.toString(), shown.any { "RXJ34P" in it })

        // View passengers lists the booking's passenger.
        nodes(card.get().window.decorView).single { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == card.get().getString(R.string.view_passengers) } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { texts().contains("Ada Lovelace") }
        assertTrue(texts().toString(), texts().contains("Ada Lovelace"))
    }
}
