/*
 * Holds the fields shared by every smart-content item. Gson maps them to JSON keys, using the
 * "@"-prefixed names where an annotation gives one. The recipe model extends it, and the
 * deserializers fill it one key at a time.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ZSmartContentBase {

    @SerializedName(value = "@context")
    protected String context;
    /**
     * No annotation, so Gson writes it as "alternativeUrl"; the deserializers also fill it from
     * "alternate_url".
     */
    private String alternativeUrl;
    @SerializedName(value = "@schema_version")
    protected double schemaVersion;
    @SerializedName(value = "@type")
    protected String type;
    protected String name;
    /**
     * Left out of Gson output when ZSmartContentBaseExcludeStrategy is registered. It is false
     * after construction, but true after deserializing JSON with no such key.
     */
    private boolean actualData;
    protected String description;
    /**
     * The shown deserializers never set this field: a non-null "source" key is copied into url
     * instead.
     */
    protected String source;
    protected String url;
    /**
     * Stays null until set; getResources hides that null from callers.
     */
    private List<ZSmartResource> resources;

    /**
     * New instances default to a version 1.0 bookmark with actualData false; deserializers
     * override these only for keys present in the JSON.
     */
    public ZSmartContentBase() {
        this.context = "https://notebook.zoho.com/schema/bookmark";
        this.schemaVersion = 1.0;
        this.type = "bookmark";
        this.actualData = false;
    }

    public String getAlternativeUrl() {
        return alternativeUrl;
    }

    public void setAlternativeUrl(String alternativeUrl) {
        this.alternativeUrl = alternativeUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActualData() {
        return actualData;
    }

    public void setActualData(boolean actualData) {
        this.actualData = actualData;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public double getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(double schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Never returns null: with no list set, a fresh empty list comes back, so items added to it
     * are not kept.
     */
    public List<ZSmartResource> getResources() {
        return resources == null ? new ArrayList<ZSmartResource>() : resources;
    }

    public void setResources(List<ZSmartResource> resources) {
        this.resources = resources;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
