/*
 * String constants naming JSON keys for train reservation data: stations and times, coach, seat,
 * ticket and booking details, price, distance, and passenger name, age and gender. Keys prefixed
 * with "@" carry metadata about the object rather than reservation fields.
 */
package com.zoho.notebook.nb_core

object APISmartCardConstants {
    const val PARAM_AGE = "age"
    const val PARAM_ARRIVAL_STATION = "arrivalStation"
    const val PARAM_ARRIVAL_TIME = "arrivalTime"
    const val PARAM_BOOKING_QUOTA = "bookingQuota"
    const val PARAM_BOOKING_TIME = "bookingTime"
    const val PARAM_COACH = "coach"
    const val PARAM_CONTEXT = "@context"
    const val PARAM_DEPARTURE_STATION = "departureStation"
    const val PARAM_DEPARTURE_TIME = "departureTime"
    const val PARAM_DESCRIPTION = "description"
    const val PARAM_GENDER = "gender"
    const val PARAM_NAME = "name"
    const val PARAM_NUMBER = "number"
    const val PARAM_PRICE_CURRENCY = "priceCurrency"
    const val PARAM_RESERVATION_FOR = "reservationFor"
    const val PARAM_RESERVED_TICKETS = "reservedTickets"
    const val PARAM_SCHEMA_VERSION = "@schema_version"
    const val PARAM_SEATING_TYPE = "seatingType"
    const val PARAM_STATION_CODE = "stationCode"
    const val PARAM_STATUS = "status"
    const val PARAM_TICKETED_SEAT = "ticketedSeat"
    const val PARAM_TICKET_NUMBER = "ticketNumber"
    const val PARAM_TOTAL_PRICE = "totalPrice"
    const val PARAM_TRAIN_NAME = "trainName"
    const val PARAM_TRAIN_NUMBER = "trainNumber"
    const val PARAM_TRAVEL_DISTANCE = "travelDistance"
    const val PARAM_TYPE = "@type"
    const val PARAM_UNDER_NAME = "underName"
}
