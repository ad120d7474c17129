/*
 * Turns a payload table into one calendar event row plus one attendee row per address, using the
 * application's content resolver. The event must be inserted first, because each attendee row
 * needs the numeric id parsed from the URI that insert returns. Title, description, times and
 * location name come from fixed payload keys, and the time zone is the device default.
 */
package com.zoho.zia_sdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * <p>
 * Update Calendar Using on given Value
 */
public class CalendarUtil {
    /**
     * Expects 'from' and 'to' as decimal strings of epoch milliseconds, and 'attendees' as a list
     * of email strings; a non-numeric time makes Long.parseLong throw before anything is inserted.
     */
    public static void storeEvent(Hashtable payload, Context context) {
        String title = CommonUtil.getString(payload.get("title"));
        String description = CommonUtil.getString(payload.get("description"));
        String startTime = CommonUtil.getString(payload.get("from"));
        String endTime = CommonUtil.getString(payload.get("to"));
        Hashtable locationData = (Hashtable) payload.get("location");
        ArrayList<String> attendees = (ArrayList) payload.get("attendees");

        ContentValues eventValues = new ContentValues();
        // Writes into the calendar whose id is 1 and marks the event as having attendee data,
        // which the loop below supplies.
        eventValues.put(CalendarContract.Events.CALENDAR_ID, 1);
        eventValues.put(CalendarContract.Events.TITLE, title);
        eventValues.put(CalendarContract.Events.DESCRIPTION, description);
        eventValues.put(CalendarContract.Events.DTSTART, Long.parseLong(startTime));
        eventValues.put(CalendarContract.Events.DTEND, Long.parseLong(endTime));
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        eventValues.put(CalendarContract.Events.HAS_ATTENDEE_DATA, 1);
        if (locationData != null) {
            String latitude = CommonUtil.getString(locationData.get("latitude"));
            String longitude = CommonUtil.getString(locationData.get("longitude"));
            String locationName = CommonUtil.getString(locationData.get("name"));
            eventValues.put(CalendarContract.Events.EVENT_LOCATION, locationName);
        }

        Uri eventUri = context.getApplicationContext().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, eventValues);
        // The new row's id is the URI's last path segment, so a URI ending in /events/57 gives 57.
        long eventID = Long.parseLong(eventUri.getLastPathSegment());

        for (String attendee : attendees) {
            ContentValues attendeesValues = new ContentValues();
            attendeesValues.put(CalendarContract.Attendees.ATTENDEE_EMAIL, attendee);
            attendeesValues.put(CalendarContract.Attendees.EVENT_ID, eventID);
            context.getApplicationContext().getContentResolver().insert(CalendarContract.Attendees.CONTENT_URI, attendeesValues);
        }
    }
}
