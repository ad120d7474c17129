/*
 * One phone number of a contact, kept as text in a number child; addToPhoneContacts saves only the
 * first one, as a work number.
 */
package com.zoho.notebook.nb_core.models.zn.contactcard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "number", strict = false)
public class ZNumbers {

    @Element(name = "number", required = false)
    public String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
