/*
 * Maps one note to and from XML with Simple XML. @Order fixes the written sequence as ZMeta,
 * ZContent, ZReaderContent, ZDescription, ZTags, ZReminders. The getters and setters only read or
 * replace single fields, with no shared state or call order. ZMeta and ZContent are required, so
 * reading fails without them, while the other elements and both attributes may be absent.
 */
package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;

/**
 * Root note document: ZMeta followed by ZContent, with an optional version attribute.
 */
@Root
@Order(elements = {"ZMeta", "ZContent", "ZReaderContent", "ZDescription", "ZTags", "ZReminders"})
public class ZNote {

    // Required element; ZMeta also requires its own dates, color and type, so any of those missing
    // fails the whole note.
    @Element(name = "ZMeta")
    private ZMeta zMeta;
    // Content is written as CDATA and passes through ZContentStringConverter.
    @Element(data=true, name = "ZContent")
    @Convert(ZContentStringConverter.class)
    private String zContent;
    // Optional CDATA text with no converter, unlike ZContent.
    @Element(data = true, name = "ZReaderContent", required = false)
    private String zReaderContent;
    @Element(data = true, name = "ZDescription", required = false)
    private String zDescription;
    // A boxed Long, so it stays null when the attribute is absent.
    @Element(name = "ZTags", required = false)
    private ZTags zTags;
    // Optional element, left null when the note has no reminders.
    @Element(name = "ZReminders", required = false)
    private ZReminders zReminders;
    @Attribute(required = false)
    private Long znmlVersion;
    // A primitive long, so an absent attribute leaves it at 0 and a reader cannot tell absence
    // from an explicit 0.
    @Attribute(required = false)
    private long znelVersion;

    public long getZnelVersion() {
        return znelVersion;
    }

    public void setZnelVersion(long znelVersion) {
        this.znelVersion = znelVersion;
    }

    public ZTags getzTags() {
        return zTags;
    }

    public void setzTags(ZTags zTags) {
        this.zTags = zTags;
    }

    public ZReminders getzReminders() {
        return zReminders;
    }

    public void setzReminders(ZReminders zReminders) {
        this.zReminders = zReminders;
    }

    public Long getZnmlVersion() {
        return znmlVersion;
    }

    public void setZnmlVersion(Long znmlVersion) {
        this.znmlVersion = znmlVersion;
    }

    /**
     *
     * @return
     * The zMeta
     */
    public ZMeta getzMeta() {
        return zMeta;
    }

    /**
     *
     * @param zMeta
     * The z_meta
     */
    public void setzMeta(ZMeta zMeta) {
        this.zMeta = zMeta;
    }

    /**
     *
     * @return
     * The zContent
     */
    public String getZContent() {
        // Holds the value as ZContentStringConverter produced it on read, or as last set.
        return zContent;
    }

    /**
     *
     * @param zContent
     * The z_content
     */
    public void setZContent(String zContent) {
        this.zContent = zContent;
    }


    public String getzReaderContent() {
        return zReaderContent;
    }

    public void setzReaderContent(String zReaderContent) {
        this.zReaderContent = zReaderContent;
    }

    public String getZDescription() {
        return zDescription;
    }

    public void setZDescription(String zDescription) {
        this.zDescription = zDescription;
    }
}
