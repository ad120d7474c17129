package com.zoho.livechat.android.models;

import com.google.gson.JsonArray;

/**
 * One day of a time-slot card: its date and the times offered on it.
 */
public class WidgetDateTimeSlots {
    private final String date;
    private final JsonArray times;

    public WidgetDateTimeSlots(String date, JsonArray times) {
        this.date = date;
        this.times = times;
    }

    public String getDate() {
        return date;
    }

    public JsonArray getTimes() {
        return times;
    }
}
