/*
 * Maps one zaudio element with Simple XML. The resource id, type, duration and source are
 * attributes, while content and the smart transcript are CDATA child elements. Every field is
 * optional, so a missing attribute or element leaves its field null on read, and a null field is
 * left out on write.
 */
package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * An uploaded audio recording with its transcript, or the smart transcript that replaces it.
 */
@Root(name = "zaudio")
public class ZAudio {

    @Attribute(name = "resource-id", required = false)
    private String resource_id;

    @Attribute(name = "type", required = false)
    private String type;

    /**
     * A boxed Long, so a missing duration reads as null rather than 0. A non-numeric value makes
     * the read throw.
     */
    @Attribute(name = "duration", required = false)
    private Long duration;

    @Attribute(name = "source", required = false)
    private String source;

    /**
     * data = true writes the text inside CDATA, so markup characters are not escaped. On read,
     * CDATA and plain text give the same string.
     */
    @Element(name = "content", data = true, required = false)
    private String content;

    /**
     * The XML name comes from the annotation. The field name only shapes the accessors
     * getZSmartTranscript and setZSmartTranscript.
     */
    @Element(name = "zsmarttranscript", data = true, required = false)
    private String zSmartTranscript;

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getZSmartTranscript() {
        return zSmartTranscript;
    }

    public void setZSmartTranscript(String zSmartTranscript) {
        this.zSmartTranscript = zSmartTranscript;
    }
}
