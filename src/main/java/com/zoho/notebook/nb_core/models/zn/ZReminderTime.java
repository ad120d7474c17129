package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Element;

/**
 * All three children are required, so a reminder time without a date, repeat mode and repeat value
 * fails to parse.
 */
@Element(name = "ZReminderTime")
public class ZReminderTime {

    @Element(name = "ZReminderDate")
    private String zReminderDate;
    @Element(name = "ZRepeatMode")
    private String repeatMode;
    @Element(name = "ZRepeatValue")
    private String repeatValue;

    /**
     *
     * @return
     * The repeatMode
     */
    public String getRepeatMode() {
        return repeatMode;
    }

    /**
     *
     * @param repeatMode
     * The repeat_mode
     */
    public void setRepeatMode(String repeatMode) {
        this.repeatMode = repeatMode;
    }

    /**
     *
     * @return
     * The repeatValue
     */
    public String getRepeatValue() {
        return repeatValue;
    }

    /**
     *
     * @param repeatValue
     * The repeat_value
     */
    public void setRepeatValue(String repeatValue) {
        this.repeatValue = repeatValue;
    }

    /**
     *
     * @return
     * The zReminderDate
     */
    public String getzReminderDate() {
        return zReminderDate;
    }

    /**
     *
     * @param zReminderDate
     * The z_reminder_date
     */
    public void setzReminderDate(String zReminderDate) {
        this.zReminderDate = zReminderDate;
    }

}
