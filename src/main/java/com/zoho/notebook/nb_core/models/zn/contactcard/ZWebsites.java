/*
 * One website of a contact, held as optional text in a website child of the website element, with
 * no check that it is a well-formed link.
 */
package com.zoho.notebook.nb_core.models.zn.contactcard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "website", strict = false)
public class ZWebsites {

    @Element(name = "website", required = false)
    public String website;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
