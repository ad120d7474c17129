/*
 * One email entry of a contact card for Simple XML: the address and its type label, each an
 * optional child left null when absent. addToPhoneContacts stores only the first entry's address,
 * tagged as work.
 */
package com.zoho.notebook.nb_core.models.zn.contactcard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "email", strict = false)
public class ZEmails {

    @Element(name = "email", required = false)
    public String email;

    @Element(name = "type", required = false)
    public String type;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
