/*
 * Maps a zaudiomarker element with Simple XML. It has three optional attributes with the same
 * names and types as zaudio's, but no source, content or transcript.
 */
package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * An audio recording not uploaded yet, keyed by its local name.
 */
@Root(name = "zaudiomarker")
public class ZAudioMarker {

    @Attribute(name = "resource-id", required = false)
    private String resource_id;

    @Attribute(name = "type", required = false)
    private String type;

    /**
     * A boxed Long, so an absent duration reads as null, not 0, and is left out when written.
     */
    @Attribute(name = "duration", required = false)
    private Long duration;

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

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
