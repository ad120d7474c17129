/*
 * One date of a contact for Simple XML: a date element holding a date child whose text is optional
 * and is neither parsed nor checked.
 */
package com.zoho.notebook.nb_core.models.zn.contactcard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "date", strict = false)
public class ZDates {

    @Element(name = "date", required = false)
    public String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
