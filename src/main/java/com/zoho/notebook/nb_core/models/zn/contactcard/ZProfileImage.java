/*
 * Simple XML model of a contact card's profile image. It holds an optional type attribute and a
 * zimage child element, which Simple XML requires by default. The fields are exposed through plain
 * getters and setters.
 */
package com.zoho.notebook.nb_core.models.zn.contactcard;

import com.zoho.notebook.nb_core.models.zn.ZImage;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class ZProfileImage {

    @Attribute(name = "type", required = false)
    public String type;

    @Element(name = "zimage")
    public ZImage zImage;

    public String getType() {
        return type;
    }

    public ZImage getzImage() {
        return zImage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setzImage(ZImage zImage) {
        this.zImage = zImage;
    }

}
