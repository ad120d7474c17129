/*
 * Builds pinned-note notification text from a note's flight reservation data, and removes repeated
 * entries from search results. The notification function reads the structured content chosen for
 * the note and writes the subtitle and title onto the params it is given, then returns that same
 * object.
 */
package com.zoho.notebook.helper

import androidx.core.app.NotificationCompat
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartAirportOrAirline
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import com.zoho.notebook.tags.TagUtils

@JvmOverloads
fun FunctionalHelper.getFlightOrTrainNotificationStyle(note: ZNote, pinNoteParams: ZNotificationUtils.PinNoteParams, isTrainCard: Boolean = false): ZNotificationUtils.PinNoteParams {
    val inboxStyle = NotificationCompat.InboxStyle()
    val zSmartIds = TagUtils.mZNoteDataHelper.getFlightStructureTobeShown(note,isTrainCard)
    val structuredContent: ZStructuredContent? = TagUtils.mZNoteDataHelper.getStructureContentForId(zSmartIds)
    // Only flight JSON content fills the fields; for any other structure type, or for no content,
    // the params are returned as passed.
    if (structuredContent!=null && structuredContent.structureType == "FLIGHT_JSON") {
        val flightJsonObject = structuredContent.getStructureObject(NoteBookApplication.getContext()) as ZSmartFlightReservation
        // A missing code or number is treated as empty, so it is left out of the subtitle
        // rather than shown as the text "null".
        val airline = (flightJsonObject.reservationFor?.airline?.iataCode ?: "")
            .plus(flightJsonObject.reservationFor?.flightNumber ?: "")
        // With iataCode "XY" and flightNumber "123" the subtitle becomes "XY123"; with both
        // missing it is an empty string, which still replaces the old subtitle.
        pinNoteParams.subtitle = airline
        val startStation: ZSmartAirportOrAirline? = flightJsonObject.reservationFor?.departureAirport
        var startStationIdentifier = startStation?.iataCode
        var endStationIdentifier: String? = flightJsonObject.reservationFor?.arrivalAirport?.iataCode
        // The title is replaced only when both airport codes are valid, e.g. "AAA ✈ BBB";
        // otherwise the earlier title stays.
        if (startStationIdentifier.isValidString() && endStationIdentifier.isValidString()) {
            pinNoteParams.title = "$startStationIdentifier ✈ $endStationIdentifier"
        }
    }
    return pinNoteParams
}

/**
 * This function is used to remove/filter out any duplicates viewproxy pojos from the search result
 */
fun removeDuplicateSearchPojo(viewProxyList: List<ZViewProxyPojo?>?): List<ZViewProxyPojo> {
    val mutableList = mutableListOf<ZViewProxyPojo>()
    if (viewProxyList != null) {
        for (viewProxy in viewProxyList) {
            // Keeps the first entry for each modelId and modelType pair, in input order: entries
            // (1, type 2), (1, type 3), (1, type 2) yield only the first two.
            if (viewProxy != null && mutableList.firstOrNull { it.modelId == viewProxy.modelId && it.modelType == viewProxy.modelType } == null) {
                mutableList.add(viewProxy)
            }
        }
    }
    return mutableList
}
