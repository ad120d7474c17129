/*
 * Simple XML mapping for a note's metadata element: title, created and modified dates, an optional
 * location, colour and note type, plus an optional reminder, check chunk and key. Fields are read
 * and written directly by the framework, so the title getter's fallback never reaches the XML.
 */
package com.zoho.notebook.nb_core.models.zn;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.convert.Convert;

@Element
@Order(elements = {"ZTitle", "ZCreatedDate", "ZModifiedDate", "ZLocation", "ZNoteColor", "ZNoteType"})
public class ZMeta {

    // Optional, like ZCheckChunk and ZKey below. These three are left out of the @Order list at
    // the top.
    @Element(name = "ZReminder", required = false)
    private ZReminder zReminder;
    @Element(name = "ZCheckChunk", required = false)
    private String zCheckChunk;
    @Element(name = "ZKey", required = false)
    private String zKey;
    // The title is optional and goes through EmptyStringConverter, while its getter substitutes a
    // default when the value is empty.
    @Element(name = "ZTitle", required = false)
    @Convert(EmptyStringConverter.class)
    private String zTitle;
    // ZCreatedDate, ZModifiedDate, ZNoteColor and ZNoteType are required by default. Reading fails
    // if one is missing, and writing fails if one is null.
    @Element(name = "ZCreatedDate")
    private String zCreatedDate;
    @Element(name = "ZModifiedDate")
    private String zModifiedDate;
    @Element(name = "ZLocation", required = false)
    private ZLocation zLocation;
    @Element(name = "ZNoteColor")
    private String zNoteColor;
    // Nested element whose text is the type string, with an optional typeVersion attribute.
    @Element(name = "ZNoteType")
    private ZNoteType zNoteType;

    public ZReminder getzReminder() {
        return zReminder;
    }

    public void setzReminder(ZReminder zReminder) {
        this.zReminder = zReminder;
    }

    public String getzCheckChunk() {
        return zCheckChunk;
    }

    public void setzCheckChunk(String zCheckChunk) {
        this.zCheckChunk = zCheckChunk;
    }

    public String getzKey() {
        return zKey;
    }

    public void setzKey(String zKey) {
        this.zKey = zKey;
    }

    /**
     *
     * @return
     * The zTitle
     */
    public String getzTitle() {
        // A null or empty title reads back as the literal "untitled", so callers cannot tell a
        // missing title from one actually named that. The field itself keeps the raw value.
        return TextUtils.isEmpty(zTitle) ? "untitled" : zTitle;
    }

    /**
     *
     * @param zTitle
     * The z_title
     */
    public void setzTitle(String zTitle) {
        this.zTitle = zTitle;
    }

    /**
     *
     * @return
     * The zCreatedDate
     */
    public String getzCreatedDate() {
        return zCreatedDate;
    }

    /**
     *
     * @param zCreatedDate
     * The z_created_date
     */
    public void setzCreatedDate(String zCreatedDate) {
        this.zCreatedDate = zCreatedDate;
    }

    /**
     *
     * @return
     * The zModifiedDate
     */
    public String getzModifiedDate() {
        return zModifiedDate;
    }

    /**
     *
     * @param zModifiedDate
     * The z_modified_date
     */
    public void setzModifiedDate(String zModifiedDate) {
        this.zModifiedDate = zModifiedDate;
    }

    /**
     *
     * @return
     * The zLocation
     */
    public ZLocation getzLocation() {
        return zLocation;
    }

    /**
     *
     * @param zLocation
     * The z_location
     */
    public void setzLocation(ZLocation zLocation) {
        this.zLocation = zLocation;
    }

    /**
     *
     * @return
     * The zNoteColor
     */
    public String getzNoteColor() {
        return zNoteColor;
    }

    /**
     *
     * @param zNoteColor
     * The z_note_color
     */
    public void setzNoteColor(String zNoteColor) {
        this.zNoteColor = zNoteColor;
    }


    /**
     *
     * @return
     * The zNoteType
     */
    public ZNoteType getzNoteType() {
        return zNoteType;
    }

    public void setzNoteType(ZNoteType zNoteType) {
        this.zNoteType = zNoteType;
    }

}
