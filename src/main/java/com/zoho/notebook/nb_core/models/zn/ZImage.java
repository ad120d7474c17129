/*
 * Maps a zimage element with Simple XML, with every attribute optional. Besides the size and
 * consumers, it links to an original resource and carries a filter type. zimagemarker carries an
 * OCR resource link in place of these two.
 */
package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * An uploaded image of the note content; resource_id is the server id.
 */
@Root(name = "zimage")
public class ZImage {

    @Attribute(name = "resource-id", required = false)
    private String resource_id;

    @Attribute(name = "type", required = false)
    private String type;

    /**
     * Width and height are boxed Integers, so an absent attribute reads as null rather than 0. A
     * null value stays out of the written XML.
     */
    @Attribute(name = "width", required = false)
    private Integer width;

    @Attribute(name = "height", required = false)
    private Integer height;

    /**
     * consumers is held as one raw string. Nothing here splits or checks it.
     */
    @Attribute(name = "consumers", required = false)
    private String consumers;

    /**
     * The XML name is original-resource-id. This field drops the snake case that resource_id
     * keeps.
     */
    @Attribute(name = "original-resource-id", required = false)
    private String originalResourceId;

    /**
     * filter-type is free text, not checked against any set of values here.
     */
    @Attribute(name = "filter-type", required = false)
    private String filterType;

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

    public String getOriginalResourceId() {
        return originalResourceId;
    }

    public void setOriginalResourceId(String originalResourceId) {
        this.originalResourceId = originalResourceId;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }
}
