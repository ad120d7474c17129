/*
 * Maps the ZReminders element, whose ZReminder children sit directly under it, because the list is
 * inline.
 */
package com.zoho.notebook.nb_core.models.zn;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ZReminders")
public class ZReminders {

    /**
     * Optional, so an element with no entries leaves this null, not an empty list.
     */
    @ElementList(entry = "ZReminder", inline = true, required = false)
    private List<ZReminder> zReminders;

    public List<ZReminder> getzReminders() {
        return zReminders;
    }

    public void setzReminders(List<ZReminder> zReminders) {
        this.zReminders = zReminders;
    }
}
