/*
 * Turns a flight reservation JSON object into a ZSmartFlightReservation by copying each recognised
 * key into the model by hand. Control runs top-down through one method. It reads the top-level
 * scalars first, then the optional bookingAgent and programMembership sub-objects, then
 * reservationFor. That block holds carrier and airport sub-objects and an array of tickets, each
 * with its own passenger and seat. Every field is guarded by a presence check, so absent keys
 * leave the model's defaults in place and unknown keys are ignored. All values are read as strings
 * except one double.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartAirportOrAirline
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightPersonOrOrganisation
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightProgramMembership
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservationFor
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservedTicket
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightTicketedSeat
import java.lang.reflect.Type

/**
 * As a Gson JsonDeserializer it builds ZSmartFlightReservation instances itself; it holds no
 * fields, so each call depends only on its arguments.
 */
class ZSmartFlightDeserializer : JsonDeserializer<ZSmartFlightReservation> {

    /**
     * Builds a fresh model from jsonElement and returns it, never null. The root must be a JSON
     * object, otherwise asJsonObject throws IllegalStateException before anything is built. A key
     * that is present but holds JSON null passes its containsKey check and then throws in
     * asString. A nested key holding a non-object throws in asJsonObject. Such input ends the
     * whole call with an exception rather than a partial result.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ZSmartFlightReservation {
        val jsonObject = jsonElement.asJsonObject

        // A new model is created on each call and returned as is, so results from separate calls
        // share no objects built here.
        val zSmartFlightReservation = ZSmartFlightReservation()
        // asMap gives a Map view of the object's members, used only for key-presence checks;
        // values are still read through jsonObject.get.
        val keysWrapper = jsonObject.asMap()
        // Each top-level key is copied only when present, so for {"@type":"FlightReservation"}
        // only type is set and every other field keeps the value ZSmartFlightReservation() gave
        // it.
        if (keysWrapper.containsKey("@context")) {
            zSmartFlightReservation.context = jsonObject.get("@context").asString
        }
        if (keysWrapper.containsKey("@schema_version")) {
            // getAsDouble also parses string primitives, so both 1.2 and "1.2" yield 1.2, while a
            // non-numeric string such as "v1" throws NumberFormatException.
            zSmartFlightReservation.schemaVersion = jsonObject.get("@schema_version").asDouble
        }
        if (keysWrapper.containsKey("@type")) {
            zSmartFlightReservation.type = jsonObject.get("@type").asString
        }
        if (keysWrapper.containsKey("reservationNumber")) {
            // Scalars read with asString accept any JSON primitive: a number 12345 arrives as
            // "12345" and true as "true", while an object value throws.
            zSmartFlightReservation.reservationNumber = jsonObject.get("reservationNumber").asString
        }
        if (keysWrapper.containsKey("reservationStatus")) {
            zSmartFlightReservation.reservationStatus = jsonObject.get("reservationStatus").asString
        }
        if (keysWrapper.containsKey("url")) {
            zSmartFlightReservation.url = jsonObject.get("url").asString
        }
        if (keysWrapper.containsKey("confirmReservationUrl")) {
            zSmartFlightReservation.confirmReservationUrl = jsonObject.get("confirmReservationUrl").asString
        }
        if (keysWrapper.containsKey("cancelReservationUrl")) {
            zSmartFlightReservation.cancelReservationUrl = jsonObject.get("cancelReservationUrl").asString
        }
        if (keysWrapper.containsKey("modifyReservationUrl")) {
            zSmartFlightReservation.modifyReservationUrl = jsonObject.get("modifyReservationUrl").asString
        }
        if (keysWrapper.containsKey("checkinUrl")) {
            zSmartFlightReservation.checkinUrl = jsonObject.get("checkinUrl").asString
        }
        if (keysWrapper.containsKey("bookingTime")) {
            zSmartFlightReservation.bookingTime = jsonObject.get("bookingTime").asString
        }
        if (keysWrapper.containsKey("modifiedTime")) {
            zSmartFlightReservation.modifiedTime = jsonObject.get("modifiedTime").asString
        }
        // The agent sub-object is built only when the key exists, and its type, name and url are
        // each copied only if present, so {"bookingAgent":{}} still attaches an empty
        // ZSmartFlightPersonOrOrganisation instead of leaving the field untouched.
        if (keysWrapper.containsKey("bookingAgent")) {
            val personOrOrganisation = ZSmartFlightPersonOrOrganisation()
            if (jsonObject.get("bookingAgent").asJsonObject.asMap().containsKey("@type")) {
                personOrOrganisation.type = jsonObject.get("bookingAgent").asJsonObject.get("@type").asString
            }
            if (jsonObject.get("bookingAgent").asJsonObject.asMap().containsKey("name")) {
                personOrOrganisation.name = jsonObject.get("bookingAgent").asJsonObject.get("name").asString
            }
            if (jsonObject.get("bookingAgent").asJsonObject.asMap().containsKey("url")) {
                personOrOrganisation.url = jsonObject.get("bookingAgent").asJsonObject.get("url").asString
            }
            zSmartFlightReservation.bookingAgent = personOrOrganisation
        }
        // Same pattern for the membership: a present but empty object attaches an empty
        // ZSmartFlightProgramMembership.
        if (keysWrapper.containsKey("programMembership")) {
            val programMembership = ZSmartFlightProgramMembership()
            if (jsonObject.get("programMembership").asJsonObject.asMap().containsKey("@type")) {
                programMembership.type = jsonObject.get("programMembership").asJsonObject.get("@type").asString
            }
            if (jsonObject.get("programMembership").asJsonObject.asMap().containsKey("memberNumber")) {
                programMembership.memberNumber = jsonObject.get("programMembership").asJsonObject.get("memberNumber").asString
            }
            if (jsonObject.get("programMembership").asJsonObject.asMap().containsKey("program")) {
                programMembership.program = jsonObject.get("programMembership").asJsonObject.get("program").asString
            }
            zSmartFlightReservation.programMembership = programMembership
        }
        // The flight itself is assembled into one ZSmartFlightReservationFor from its scalar
        // details, four carrier or airport sub-objects and the ticket list, and is attached to the
        // reservation only at the end of this block.
        if (keysWrapper.containsKey("reservationFor")) {
            val flightReservationFor = ZSmartFlightReservationFor()
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("@type")) {
                flightReservationFor.type = jsonObject.get("reservationFor").asJsonObject.get("@type").asString
            }
            // Every lookup below walks again from jsonObject through reservationFor, so the nested
            // object is fetched repeatedly but never cached or changed.
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("flightNumber")) {
                flightReservationFor.flightNumber = jsonObject.get("reservationFor").asJsonObject.get("flightNumber").asString
            }
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("departureTime")) {
                flightReservationFor.departureTime = jsonObject.get("reservationFor").asJsonObject.get("departureTime").asString
            }
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("departureGate")) {
                flightReservationFor.departureGate = jsonObject.get("reservationFor").asJsonObject.get("departureGate").asString
            }
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("departureTerminal")) {
                flightReservationFor.departureTerminal = jsonObject.get("reservationFor").asJsonObject.get("departureTerminal").asString
            }
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("arrivalTime")) {
                flightReservationFor.arrivalTime = jsonObject.get("reservationFor").asJsonObject.get("arrivalTime").asString
            }
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("arrivalGate")) {
                flightReservationFor.arrivalGate = jsonObject.get("reservationFor").asJsonObject.get("arrivalGate").asString
            }
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("arrivalTerminal")) {
                flightReservationFor.arrivalTerminal = jsonObject.get("reservationFor").asJsonObject.get("arrivalTerminal").asString
            }
            // Like every time field here, webCheckinTime and boardingTime are stored as raw
            // strings with no date parsing, so their format is whatever the source sent.
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("webCheckinTime")) {
                flightReservationFor.webCheckinTime = jsonObject.get("reservationFor").asJsonObject.get("webCheckinTime").asString
            }
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("boardingTime")) {
                flightReservationFor.boardingTime = jsonObject.get("reservationFor").asJsonObject.get("boardingTime").asString
            }
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("operatedFlightNumber")) {
                flightReservationFor.operatedFlightNumber = jsonObject.get("reservationFor").asJsonObject.get("operatedFlightNumber").asString
            }
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("aircraft")) {
                flightReservationFor.aircraft = jsonObject.get("reservationFor").asJsonObject.get("aircraft").asString
            }
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("estimatedFlightDuration")) {
                flightReservationFor.estimatedFlightDuration = jsonObject.get("reservationFor").asJsonObject.get("estimatedFlightDuration").asString
            }
            // Distance, duration and stops stay strings even when sent as numbers; {"stops": 0}
            // stores "0".
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("flightDistance")) {
                flightReservationFor.flightDistance = jsonObject.get("reservationFor").asJsonObject.get("flightDistance").asString
            }
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("stops")) {
                flightReservationFor.stops = jsonObject.get("reservationFor").asJsonObject.get("stops").asString
            }
            // airline and operatedBy share ZSmartAirportOrAirline with the airports, but only
            // type, name and iataCode are read for them; city is read only for the two airports.
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("airline")) {
                val reservedFlightAirline = ZSmartAirportOrAirline()
                if (jsonObject.get("reservationFor").asJsonObject.get("airline").asJsonObject.asMap().containsKey("@type")) {
                    reservedFlightAirline.type = jsonObject.get("reservationFor").asJsonObject.get("airline").asJsonObject.get("@type").asString
                }
                if (jsonObject.get("reservationFor").asJsonObject.get("airline").asJsonObject.asMap().containsKey("name")) {
                    reservedFlightAirline.name = jsonObject.get("reservationFor").asJsonObject.get("airline").asJsonObject.get("name").asString
                }
                if (jsonObject.get("reservationFor").asJsonObject.get("airline").asJsonObject.asMap().containsKey("iataCode")) {
                    reservedFlightAirline.iataCode = jsonObject.get("reservationFor").asJsonObject.get("airline").asJsonObject.get("iataCode").asString
                }
                flightReservationFor.airline = reservedFlightAirline
            }
            // operatedBy is filled independently of airline, so a flight carrying only one of them
            // leaves the other field untouched.
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("operatedBy")) {
                val flightOperatedBy = ZSmartAirportOrAirline()
                if (jsonObject.get("reservationFor").asJsonObject.get("operatedBy").asJsonObject.asMap().containsKey("@type")) {
                    flightOperatedBy.type = jsonObject.get("reservationFor").asJsonObject.get("operatedBy").asJsonObject.get("@type").asString
                }
                if (jsonObject.get("reservationFor").asJsonObject.get("operatedBy").asJsonObject.asMap().containsKey("name")) {
                    flightOperatedBy.name = jsonObject.get("reservationFor").asJsonObject.get("operatedBy").asJsonObject.get("name").asString
                }
                if (jsonObject.get("reservationFor").asJsonObject.get("operatedBy").asJsonObject.asMap().containsKey("iataCode")) {
                    flightOperatedBy.iataCode = jsonObject.get("reservationFor").asJsonObject.get("operatedBy").asJsonObject.get("iataCode").asString
                }
                flightReservationFor.operatedBy = flightOperatedBy
            }
            // departureAirport and arrivalAirport are parsed by identical four-key blocks, so a
            // key added to one must be added to the other to keep them in step.
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("departureAirport")) {
                val departureAirport = ZSmartAirportOrAirline()
                if (jsonObject.get("reservationFor").asJsonObject.get("departureAirport").asJsonObject.asMap().containsKey("@type")) {
                    departureAirport.type = jsonObject.get("reservationFor").asJsonObject.get("departureAirport").asJsonObject.get("@type").asString
                }
                if (jsonObject.get("reservationFor").asJsonObject.get("departureAirport").asJsonObject.asMap().containsKey("name")) {
                    departureAirport.name = jsonObject.get("reservationFor").asJsonObject.get("departureAirport").asJsonObject.get("name").asString
                }
                if (jsonObject.get("reservationFor").asJsonObject.get("departureAirport").asJsonObject.asMap().containsKey("iataCode")) {
                    departureAirport.iataCode = jsonObject.get("reservationFor").asJsonObject.get("departureAirport").asJsonObject.get("iataCode").asString
                }
                if (jsonObject.get("reservationFor").asJsonObject.get("departureAirport").asJsonObject.asMap().containsKey("city")) {
                    departureAirport.city = jsonObject.get("reservationFor").asJsonObject.get("departureAirport").asJsonObject.get("city").asString
                }
                flightReservationFor.departureAirport = departureAirport
            }
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("arrivalAirport")) {
                val arrivalAirport = ZSmartAirportOrAirline()
                if (jsonObject.get("reservationFor").asJsonObject.get("arrivalAirport").asJsonObject.asMap().containsKey("@type")) {
                    arrivalAirport.type = jsonObject.get("reservationFor").asJsonObject.get("arrivalAirport").asJsonObject.get("@type").asString
                }
                if (jsonObject.get("reservationFor").asJsonObject.get("arrivalAirport").asJsonObject.asMap().containsKey("name")) {
                    arrivalAirport.name = jsonObject.get("reservationFor").asJsonObject.get("arrivalAirport").asJsonObject.get("name").asString
                }
                if (jsonObject.get("reservationFor").asJsonObject.get("arrivalAirport").asJsonObject.asMap().containsKey("iataCode")) {
                    arrivalAirport.iataCode = jsonObject.get("reservationFor").asJsonObject.get("arrivalAirport").asJsonObject.get("iataCode").asString
                }
                if (jsonObject.get("reservationFor").asJsonObject.get("arrivalAirport").asJsonObject.asMap().containsKey("city")) {
                    arrivalAirport.city = jsonObject.get("reservationFor").asJsonObject.get("arrivalAirport").asJsonObject.get("city").asString
                }
                flightReservationFor.arrivalAirport = arrivalAirport
            }
            // The list is created before the presence check but stored only when reservedTickets
            // exists; without that key the model's reservedTickets keeps its default instead of
            // becoming empty.
            val reservedFlightTicketsList = ArrayList<ZSmartFlightReservedTicket>()
            // getAsJsonArray casts the member, so a non-array value, including JSON null, throws
            // ClassCastException here.
            if (jsonObject.get("reservationFor").asJsonObject.asMap().containsKey("reservedTickets")) {
                val reservedTickets = jsonObject.get("reservationFor").asJsonObject.getAsJsonArray("reservedTickets")
                // Tickets keep array order, and an empty array yields an empty list. Example:
                // [{"ticketNumber":"A"},{}] gives two tickets, the first with ticketNumber "A" and
                // the second with every field at its default. Each element must be a JSON object
                // or asJsonObject throws.
                for (ticket in reservedTickets) {
                    val reservedFlightTicket = ZSmartFlightReservedTicket()
                    // Ticket keys are checked one by one on the same element, so a ticket may
                    // carry any subset and unknown ticket keys are ignored.
                    if (ticket.asJsonObject.asMap().containsKey("@type")) {
                        reservedFlightTicket.type = ticket.asJsonObject.get("@type").asString
                    }
                    if (ticket.asJsonObject.asMap().containsKey("totalPrice")) {
                        reservedFlightTicket.totalPrice = ticket.asJsonObject.get("totalPrice").asString
                    }
                    if (ticket.asJsonObject.asMap().containsKey("priceCurrency")) {
                        reservedFlightTicket.priceCurrency = ticket.asJsonObject.get("priceCurrency").asString
                    }
                    if (ticket.asJsonObject.asMap().containsKey("additionalTicketText")) {
                        reservedFlightTicket.additionalTicketText = ticket.asJsonObject.get("additionalTicketText").asString
                    }
                    if (ticket.asJsonObject.asMap().containsKey("ticketNumber")) {
                        reservedFlightTicket.ticketNumber = ticket.asJsonObject.get("ticketNumber").asString
                    }
                    if (ticket.asJsonObject.asMap().containsKey("ticketDownloadUrl")) {
                        reservedFlightTicket.ticketDownloadUrl = ticket.asJsonObject.get("ticketDownloadUrl").asString
                    }
                    if (ticket.asJsonObject.asMap().containsKey("ticketPrintUrl")) {
                        reservedFlightTicket.ticketPrintUrl = ticket.asJsonObject.get("ticketPrintUrl").asString
                    }
                    if (ticket.asJsonObject.asMap().containsKey("ticketToken")) {
                        // ticketToken, like the download and print URLs, is copied verbatim as a
                        // string with no format check here.
                        reservedFlightTicket.ticketToken = ticket.asJsonObject.get("ticketToken").asString
                    }
                    if (ticket.asJsonObject.asMap().containsKey("boardingGroup")) {
                        reservedFlightTicket.boardingGroup = ticket.asJsonObject.get("boardingGroup").asString
                    }
                    if (ticket.asJsonObject.asMap().containsKey("mealService")) {
                        reservedFlightTicket.mealService = ticket.asJsonObject.get("mealService").asString
                    }
                    if (ticket.asJsonObject.asMap().containsKey("baggage")) {
                        reservedFlightTicket.baggage = ticket.asJsonObject.get("baggage").asString
                    }
                    // The passenger reads type, name and email, where bookingAgent read url,
                    // although both use ZSmartFlightPersonOrOrganisation.
                    if (ticket.asJsonObject.asMap().containsKey("underName")) {
                        val underName = ZSmartFlightPersonOrOrganisation()
                        if (ticket.asJsonObject.get("underName").asJsonObject.asMap().containsKey("@type")) {
                            underName.type = ticket.asJsonObject.get("underName").asJsonObject.get("@type").asString
                        }
                        if (ticket.asJsonObject.get("underName").asJsonObject.asMap().containsKey("name")) {
                            underName.name = ticket.asJsonObject.get("underName").asJsonObject.get("name").asString
                        }
                        if (ticket.asJsonObject.get("underName").asJsonObject.asMap().containsKey("email")) {
                            underName.email = ticket.asJsonObject.get("underName").asJsonObject.get("email").asString
                        }
                        reservedFlightTicket.underName = underName
                    }
                    // The seat is built only when ticketedSeat exists; a missing seatNumber or
                    // seatingType inside it leaves just that field unset.
                    if (ticket.asJsonObject.asMap().containsKey("ticketedSeat")) {
                        val ticketedSeat = ZSmartFlightTicketedSeat()
                        if (ticket.asJsonObject.get("ticketedSeat").asJsonObject.asMap().containsKey("@type")) {
                            ticketedSeat.type = ticket.asJsonObject.get("ticketedSeat").asJsonObject.get("@type").asString
                        }
                        if (ticket.asJsonObject.get("ticketedSeat").asJsonObject.asMap().containsKey("seatNumber")) {
                            ticketedSeat.seatNumber = ticket.asJsonObject.get("ticketedSeat").asJsonObject.get("seatNumber").asString
                        }
                        if (ticket.asJsonObject.get("ticketedSeat").asJsonObject.asMap().containsKey("seatingType")) {
                            ticketedSeat.seatingType = ticket.asJsonObject.get("ticketedSeat").asJsonObject.get("seatingType").asString
                        }
                        reservedFlightTicket.ticketedSeat = ticketedSeat
                    }
                    // Added whether or not any of its keys matched, so every array element
                    // produces exactly one ticket.
                    reservedFlightTicketsList.add(reservedFlightTicket)
                }
                // Assigned after the loop, so a failure on any ticket throws out of the whole call
                // and no partial list is ever stored.
                flightReservationFor.reservedTickets = reservedFlightTicketsList
            }
            // Attached even when reservationFor was an empty object, in which case it carries no
            // data.
            zSmartFlightReservation.reservationFor = flightReservationFor
        }

        return zSmartFlightReservation
    }
}
