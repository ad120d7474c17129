package com.zoho.notebook.sync

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.notebook.activities.FlightCardActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A flight booking's confirmation page shared into the app by a signed-in user is a bookmark note; the notes server
 * reads the page's reservation and the note, synced, opens as a flight card with the flight, its airports and the
 * booking number.
 */
@RunWith(RobolectricTestRunner::class)
class FlightSmartCardTest : SignedInUser() {

    /** A confirmation page on this machine, with its reservation as schema.org JSON-LD, as airlines send it. */
    private val page = """<html><head><title>Your booking</title><script type="application/ld+json">
        {"@context": "https://schema.org", "@type": "FlightReservation", "reservationNumber": "RXJ34P",
         "reservationFor": {"@type": "Flight", "flightNumber": "110", "airline": {"@type": "Airline", "name": "Blue Air", "iataCode": "BA"},
          "departureAirport": {"@type": "Airport", "name": "San Francisco Airport", "iataCode": "SFO"}, "departureTime": "2027-03-04T20:15:00-08:00",
          "arrivalAirport": {"@type": "Airport", "name": "John F. Kennedy Airport", "iataCode": "JFK"}, "arrivalTime": "2027-03-05T06:30:00-05:00"}}
        </script></head><body><h1>Booking confirmed</h1></body></html>"""

    @Test
    fun aSharedBookingPageOpensAsAFlightCard() {
        val card = shareALinkAndOpenIt(aPageOnThisMachine(page), "FLIGHT_JSON", FlightCardActivity::class.java)
        fun texts() = nodes(card.get().window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }
        waitUntil { texts().contains("Blue Air 110") }
        val shown = texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Blue Air 110", "(SFO)", "(JFK)")))
        assertTrue(shown.toString(), shown.any { "RXJ34P" in it })
    }
}
