/*
 * One social network entry of a contact, held as optional text in a socialnetwork child of the
 * socialnetwork element; addToPhoneContacts does not copy it to the phone.
 */
package com.zoho.notebook.nb_core.models.zn.contactcard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "socialnetwork", strict = false)
public class ZSocialNetwork {

    @Element(name = "socialnetwork", required = false)
    public String socialnetwork;

    public String getSocialnetwork() {
        return socialnetwork;
    }

    public void setSocialnetwork(String socialnetwork) {
        this.socialnetwork = socialnetwork;
    }
}
