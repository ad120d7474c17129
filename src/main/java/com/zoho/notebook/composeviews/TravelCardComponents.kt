/*
 * Compose UI for flight and train reservations: ZSmartTravel turns each structured content into a
 * Journey through toJourney, then shows one card page per journey in a horizontal pager. toJourney
 * reads every reservation field as possibly null, so a missing airline, station, seat or gate
 * drops out instead of showing as a blank, and place joins a name with its code in brackets. User
 * actions go out through ComposeViewListener: the current page is reported when the pager opens
 * and on each change, the ticket button sends VIEW_TICKET and the reminder button sends the page
 * index. Each page keeps its own passenger-list toggle.
 */
package com.zoho.notebook.composeviews

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartTrainReservation
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent

/**
 * The travel card of flight and train notes: one page per booked journey, each showing the route,
 * times, booking number and passengers, with actions for the original ticket and the reminder.
 */
class TravelCardComponents {

    /** Receives the card's actions; [onPageChanged] reports the journey now shown. */
    abstract class ComposeViewListener {
        /**
         * Gets the page index of the tapped card, which is also the position of its structured
         * content in the list.
         */
        abstract fun onReminder(index: Int)
        /**
         * Gets an id from ComposeViewIds; the card sends only VIEW_TICKET.
         */
        abstract fun onClick(clickedElementId: Int)
        /**
         * Called with the opening page and again each time the pager's current page changes.
         */
        abstract fun onPageChanged(currentPage: Int)
    }

    object ComposeViewIds {
        /**
         * Sent to onClick by the view-original button.
         */
        const val VIEW_TICKET = 1
    }

    /** One journey as shown on a page, read from a FLIGHT_JSON or TRAIN_JSON structured content. */
    private class Journey(
        val title: String,
        val from: String,
        val to: String,
        val departureTime: String,
        val arrivalTime: String,
        val bookingNumber: String,
        val details: List<String>,
        val passengers: List<String>
    )

    companion object {

        /**
         * Shows the journeys of [structuredContents] in a pager. The pager opens on the structured
         * content whose id is [mFromNotificationPosition] (a reminder notification), else on the
         * first one. Notes shared with the user get no reminder action.
         */
        @Composable
        fun ZSmartTravel(
            activity: Activity,
            structuredContents: List<ZStructuredContent>,
            isSharedWithMe: Boolean,
            listener: ComposeViewListener,
            mFromNotificationPosition: Long
        ) {
            // Rebuilt only when the structuredContents list changes, not on every recomposition;
            // getStructureObject is called with the activity for each entry.
            val journeys = remember(structuredContents) {
                structuredContents.map { toJourney(it.getStructureObject(activity)) }
            }
            // With no structured contents nothing is drawn and the listener is never called.
            if (journeys.isEmpty()) return
            // indexOfFirst gives -1 when no id matches, which coerceAtLeast turns into page 0;
            // with ids [11, 12, 13] and notification id 13 the pager opens on page 2.
            val startPage = structuredContents.indexOfFirst { it.id == mFromNotificationPosition }.coerceAtLeast(0)
            // The page count comes from a lambda that reads journeys.size.
            val pagerState = rememberPagerState(initialPage = startPage) { journeys.size }
            // Keyed on the pager state, so one collector runs for as long as that state stays;
            // snapshotFlow emits the current page at once and then only when it changes.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }.collect { listener.onPageChanged(it) }
            }
            // Pages index journeys, which keep the order of structuredContents, so page i and
            // onReminder(i) both refer to structured content i.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                JourneyPage(journeys[page], page, isSharedWithMe, listener)
            }
        }

        /**
         * Anything but a flight or train reservation, null included, becomes an empty Journey, so
         * its page still exists with blank route text and the ticket button.
         */
        private fun toJourney(reservation: Any?): Journey = when (reservation) {
            is ZSmartFlightReservation -> {
                val flight = reservation.reservationFor
                // Null tickets give an empty list, so the page shows no passengers and no
                // passenger button.
                val tickets = flight?.reservedTickets.orEmpty()
                // Airline "Blue" and flight "B12" give the title "Blue B12"; a single known part
                // stands alone, and with neither the title is empty and not shown. A ticket holder
                // with seat "12A" is listed as "name (12A)", without a seat by name only, and
                // tickets without a name are left out.
                Journey(
                    title = listOfNotNull(flight?.airline?.name, flight?.flightNumber).joinToString(" "),
                    from = place(flight?.departureAirport?.city, flight?.departureAirport?.iataCode),
                    to = place(flight?.arrivalAirport?.city, flight?.arrivalAirport?.iataCode),
                    departureTime = flight?.departureTime.orEmpty(),
                    arrivalTime = flight?.arrivalTime.orEmpty(),
                    bookingNumber = reservation.reservationNumber.orEmpty(),
                    details = listOfNotNull(
                        flight?.departureTerminal?.let { "Terminal $it" },
                        flight?.departureGate?.let { "Gate $it" },
                        flight?.boardingTime?.let { "Boarding $it" }
                    ),
                    passengers = tickets.mapNotNull { ticket ->
                        ticket.underName?.name?.let { name ->
                            ticket.ticketedSeat?.seatNumber?.let { "$name ($it)" } ?: name
                        }
                    }
                )
            }
            is ZSmartTrainReservation -> {
                // Trains follow the same mapping, but the ticket number is the booking number and
                // the booking quota and travel distance are the only details, each shown only when
                // present.
                val train = reservation.reservationFor
                val tickets = train?.reservedTickets.orEmpty()
                Journey(
                    title = listOfNotNull(train?.trainName, train?.trainNumber).joinToString(" "),
                    from = place(train?.departureStation?.name, train?.departureStation?.stationCode),
                    to = place(train?.arrivalStation?.name, train?.arrivalStation?.stationCode),
                    departureTime = train?.departureTime.orEmpty(),
                    arrivalTime = train?.arrivalTime.orEmpty(),
                    bookingNumber = reservation.ticketNumber.orEmpty(),
                    details = listOfNotNull(reservation.bookingQuota, train?.travelDistance),
                    passengers = tickets.mapNotNull { ticket ->
                        ticket.underName?.name?.let { name ->
                            ticket.ticketedSeat?.seatNumber?.let { "$name ($it)" } ?: name
                        }
                    }
                )
            }
            else -> Journey("", "", "", "", "", "", emptyList(), emptyList())
        }

        /**
         * Joins a non-blank name and a bracketed non-blank code with a space: "Chennai" and "MAS"
         * give "Chennai (MAS)", a code alone gives "(MAS)", and neither gives "".
         */
        private fun place(name: String?, code: String?): String =
            listOfNotNull(name?.takeIf { it.isNotBlank() }, code?.takeIf { it.isNotBlank() }?.let { "($it)" })
                .joinToString(" ")

        @Composable
        private fun JourneyPage(journey: Journey, index: Int, isSharedWithMe: Boolean, listener: ComposeViewListener) {
            // The passenger list starts hidden and flips with the passenger button below.
            var showPassengers by remember { mutableStateOf(false) }
            Card(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                shape = RoundedCornerShape(10.dp)
            ) {
                // The column scrolls so long details or passenger lists fit inside the card.
                Column(
                    modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Title, booking number and passenger button are skipped when empty, while the
                    // route and times always keep their place even when blank.
                    if (journey.title.isNotEmpty()) {
                        Text(journey.title, fontWeight = FontWeight.Bold, fontSize = 18.sp)
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Column {
                            Text(journey.from, fontWeight = FontWeight.Bold)
                            Text(journey.departureTime, fontSize = 12.sp)
                        }
                        Column(horizontalAlignment = Alignment.End) {
                            Text(journey.to, fontWeight = FontWeight.Bold)
                            Text(journey.arrivalTime, fontSize = 12.sp)
                        }
                    }
                    if (journey.bookingNumber.isNotEmpty()) {
                        // The caption string is followed by ": " and the booking number.
                        Text(stringResource(R.string.caption_pnr) + ": " + journey.bookingNumber)
                    }
                    journey.details.forEach { Text(it, fontSize = 12.sp) }
                    if (journey.passengers.isNotEmpty()) {
                        TextButton(onClick = { showPassengers = !showPassengers }) {
                            Text(
                                stringResource(R.string.view_passengers),
                                color = colorResource(R.color.switch_color)
                            )
                        }
                        if (showPassengers) journey.passengers.forEach { Text(it) }
                    }
                    Spacer(Modifier.height(8.dp))
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        TextButton(onClick = { listener.onClick(ComposeViewIds.VIEW_TICKET) }) {
                            Text(stringResource(R.string.view_original), color = colorResource(R.color.switch_color))
                        }
                        // Shared notes get no reminder button; the view-original button shows on
                        // every page.
                        if (!isSharedWithMe) {
                            TextButton(onClick = { listener.onReminder(index) }) {
                                Text(stringResource(R.string.reminder_caption), color = colorResource(R.color.switch_color))
                            }
                        }
                    }
                }
            }
        }
    }
}
