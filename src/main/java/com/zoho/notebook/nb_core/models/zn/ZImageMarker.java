/*
 * Maps a zimagemarker element with Simple XML, with all attributes optional. Alongside the fields
 * it shares with zimage, it has ocr-resource-id. It lacks zimage's original-resource and
 * filter-type attributes.
 */
package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * An image not uploaded yet, keyed by its local name.
 */
@Root(name = "zimagemarker")
public class ZImageMarker {

    @Attribute(name = "resource-id", required = false)
    private String resource_id;

    @Attribute(name = "type", required = false)
    private String type;

    /**
     * A boxed Integer, so an absent width or height reads as null. A non-numeric value makes the
     * read throw.
     */
    @Attribute(name = "width", required = false)
    private Integer width;

    @Attribute(name = "height", required = false)
    private Integer height;

    /**
     * consumers is raw text, stored and written as is.
     */
    @Attribute(name = "consumers", required = false)
    private String consumers;

    /**
     * Id of the linked OCR resource, written as the ocr-resource-id attribute.
     */
    @Attribute(name = "ocr-resource-id", required = false)
    private String ocrResourceId;

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getConsumers() {
        return consumers;
    }

    public void setConsumers(String consumers) {
        this.consumers = consumers;
    }

    public String getOcrResourceId() {
        return ocrResourceId;
    }

    public void setOcrResourceId(String ocrResourceId) {
        this.ocrResourceId = ocrResourceId;
    }
}
