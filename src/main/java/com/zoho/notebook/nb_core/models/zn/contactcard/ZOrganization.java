/*
 * One organisation of a contact, held as optional text in an organization child of the
 * organization element; addToPhoneContacts saves the first one as the company.
 */
package com.zoho.notebook.nb_core.models.zn.contactcard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "organization", strict = false)
public class ZOrganization {

    @Element(name = "organization", required = false)
    public String organization;

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }
}
