package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Element;

/**
 * Time of a time reminder and its recurrence value, both as the remote date and recurrence strings.
 */
@Element(name = "ZReminderTime")
public class ZReminderTime {

    @Element(name = "ZReminderDate", required = false)
    private String time;
    @Element(name = "ZRepeatValue", required = false)
    private String recurrenceValue;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRecurrenceValue() {
        return recurrenceValue;
    }

    public void setRecurrenceValue(String recurrenceValue) {
        this.recurrenceValue = recurrenceValue;
    }
}
