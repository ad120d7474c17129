/*
 * Maps a zfilemarker element with Simple XML. Its five optional attributes have the same names and
 * types as zfile's, and it has no transcript element, so values move between the two without
 * conversion.
 */
package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A file attachment not uploaded yet, keyed by its local name.
 */
@Root(name = "zfilemarker")
public class ZFileMarker {

    @Attribute(name = "resource-id", required = false)
    private String resource_id;

    @Attribute(name = "type", required = false)
    private String type;

    /**
     * A primitive long, so a missing file-size reads as 0. A value of 0 is written back as
     * file-size="0" rather than left out.
     */
    @Attribute(name = "file-size", required = false)
    private long fileSize;

    @Attribute(name = "file-name", required = false)
    private String fileName;

    /**
     * version is text, stored and written unparsed.
     */
    @Attribute(name = "version", required = false)
    private String version;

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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
