package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * The type attribute is required, while the time and location children are both optional.
 */
@Element(name = "ZReminder")
public class ZReminder {

    @Attribute(name = "type")
    private String type;

    @Element(name = "ZReminderTime", required=false)
    private ZReminderTime zReminderTime;
    @Element(name = "ZReminderLocation", required=false)
    private ZReminderLocation zReminderLocation;

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The zReminderTime
     */
    public ZReminderTime getzReminderTime() {
        return zReminderTime;
    }

    /**
     *
     * @param zReminderTime
     * The z_reminder_time
     */
    public void setzReminderTime(ZReminderTime zReminderTime) {
        this.zReminderTime = zReminderTime;
    }

    /**
     *
     * @return
     * The zReminderLocation
     */
    public ZReminderLocation getzReminderLocation() {
        return zReminderLocation;
    }

    /**
     *
     * @param zReminderLocation
     * The z_reminder_location
     */
    public void setzReminderLocation(ZReminderLocation zReminderLocation) {
        this.zReminderLocation = zReminderLocation;
    }
}
