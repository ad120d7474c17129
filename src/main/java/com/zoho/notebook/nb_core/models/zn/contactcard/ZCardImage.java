/*
 * One side of a scanned card for Simple XML. type is read from an attribute on the cardimage
 * element, while the picture is a nested zimage element. Both are optional, so either may be null.
 */
package com.zoho.notebook.nb_core.models.zn.contactcard;

import com.zoho.notebook.nb_core.models.zn.ZImage;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A scanned side of the business card: type is "front" or "back".
 */
@Root(name = "cardimage", strict = false)
public class ZCardImage {

    @Attribute(name = "type", required = false)
    public String type;

    @Element(name = "zimage", required = false)
    public ZImage zImage;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ZImage getzImage() {
        return zImage;
    }

    public void setzImage(ZImage zImage) {
        this.zImage = zImage;
    }
}
