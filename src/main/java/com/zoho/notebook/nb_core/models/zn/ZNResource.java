/*
 * Maps one znresource element with Simple XML, using one shape for every resource. It holds size,
 * duration, file, source, template and link attributes side by side, and all are optional, so a
 * resource may leave any of them unset. Every value, numbers included, is a string, so nothing is
 * parsed on read and callers convert sizes and durations themselves. The text bodies are optional
 * CDATA child elements. Each link to an original or OCR resource is a pair of local id and
 * relative path.
 */
package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A resource of a note as written into the note's export; localId is the resource's file name.
 */
@Root(name = "znresource")
public class ZNResource {

    /**
     * required = false, so a missing local-id reads as null instead of failing the read.
     */
    @Attribute(name = "local-id", required = false)
    private String localId;

    @Attribute(name = "type", required = false)
    private String type;

    /**
     * Height, width and duration are strings, not numbers. Any text reads in unchanged, ""
     * included, so a caller parsing them must handle empty or non-numeric values.
     */
    @Attribute(name = "height", required = false)
    private String height;

    @Attribute(name = "width", required = false)
    private String width;

    @Attribute(name = "duration", required = false)
    private String duration;

    @Attribute(name = "file-name", required = false)
    private String fileName;

    /**
     * Unlike ZFile's long file-size, this one is a string. An absent size is therefore null here,
     * not 0, and nothing is written for it.
     */
    @Attribute(name = "file-size", required = false)
    private String fileSize;

    /**
     * consumers uses the same attribute name as on zimage and passes through unparsed.
     */
    @Attribute(name = "consumers", required = false)
    private String consumers;

    /**
     * relative-path is stored exactly as given. Nothing here resolves it or checks that it exists.
     */
    @Attribute(name = "relative-path", required = false)
    private String relativePath;

    /**
     * source, recording-url and template-id are free text. None of them is checked or parsed here.
     */
    @Attribute(name = "source", required = false)
    private String source;

    @Attribute(name = "recording-url", required = false)
    private String recordingUrl;

    @Attribute(name = "template-id", required = false)
    private String templateId;

    /**
     * The three body fields are CDATA elements, so markup inside them is written unescaped. Each
     * is optional and reads as null when absent.
     */
    @Element(name = "content", data = true, required = false)
    private String content;

    /**
     * The smart and raw transcripts are separate optional elements. Reading one never fills the
     * other.
     */
    @Element(name = "zsmarttranscript", data = true, required = false)
    private String zsmarttranscript;

    @Element(name = "zrawtranscript", data = true, required = false)
    private String zrawtranscript;

    /**
     * The field names drop "Local". originalResourceId holds the original-resource-local-id
     * attribute, and ocrResourceId holds ocr-resource-local-id.
     */
    @Attribute(name = "original-resource-local-id", required = false)
    private String originalResourceId;

    /**
     * Each linked resource is described by a local id and a relative path in separate attributes.
     * Nothing here makes one be set when the other is.
     */
    @Attribute(name = "original-resource-relative-path", required = false)
    private String originalResourceRelativePath;

    @Attribute(name = "ocr-resource-local-id", required = false)
    private String ocrResourceId;

    @Attribute(name = "ocr-resource-relative-path", required = false)
    private String ocrResourceRelativePath;

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getConsumers() {
        return consumers;
    }

    public void setConsumers(String consumers) {
        this.consumers = consumers;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRecordingUrl() {
        return recordingUrl;
    }

    public void setRecordingUrl(String recordingUrl) {
        this.recordingUrl = recordingUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * These accessors follow the all-lowercase field name, as in getZsmarttranscript. ZAudio and
     * ZFile use getZSmartTranscript instead.
     */
    public String getZsmarttranscript() {
        return zsmarttranscript;
    }

    public void setZsmarttranscript(String zsmarttranscript) {
        this.zsmarttranscript = zsmarttranscript;
    }

    public String getZrawtranscript() {
        return zrawtranscript;
    }

    public void setZrawtranscript(String zrawtranscript) {
        this.zrawtranscript = zrawtranscript;
    }

    /**
     * Returns the original-resource-local-id value, despite the shorter name.
     */
    public String getOriginalResourceId() {
        return originalResourceId;
    }

    public void setOriginalResourceId(String originalResourceId) {
        this.originalResourceId = originalResourceId;
    }

    public String getOriginalResourceRelativePath() {
        return originalResourceRelativePath;
    }

    public void setOriginalResourceRelativePath(String originalResourceRelativePath) {
        this.originalResourceRelativePath = originalResourceRelativePath;
    }

    /**
     * Returns the ocr-resource-local-id value.
     */
    public String getOcrResourceId() {
        return ocrResourceId;
    }

    public void setOcrResourceId(String ocrResourceId) {
        this.ocrResourceId = ocrResourceId;
    }

    public String getOcrResourceRelativePath() {
        return ocrResourceRelativePath;
    }

    public void setOcrResourceRelativePath(String ocrResourceRelativePath) {
        this.ocrResourceRelativePath = ocrResourceRelativePath;
    }
}
