/*
 * Maps one ZReminder element with Simple XML. It has a required type attribute, optional created,
 * modified, done and read attributes, and optional ZReminderTime and ZReminderLocation children.
 * ZReminders holds these as the entries of its inline list.
 */
package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@Element(name = "ZReminder")
public class ZReminder {

    /**
     * type is the only required attribute. A ZReminder element without it fails to read, and
     * writing while type is null throws.
     */
    @Attribute(name = "type")
    private String type;
    /**
     * created-time and modified-time are raw strings. No date format is parsed or checked here.
     */
    @Attribute(name = "created-time", required = false)
    private String created_time;
    @Attribute(name = "modified-time", required = false)
    private String modified_time;
    /**
     * A primitive boolean, so a missing done attribute reads as false, and false is always written
     * out.
     */
    @Attribute(name = "done", required = false)
    private boolean done;
    /**
     * A boxed Boolean, unlike done. A missing read attribute stays null, so unset can be told
     * apart from false, and a null value is left out on write.
     */
    @Attribute(name = "read", required = false)
    private Boolean read;

    /**
     * Time and location are independent optional children, so a reminder may carry either, both or
     * neither.
     */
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

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getModified_time() {
        return modified_time;
    }

    public void setModified_time(String modified_time) {
        this.modified_time = modified_time;
    }

    public boolean getDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }
}
