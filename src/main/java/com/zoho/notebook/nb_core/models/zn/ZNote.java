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
@Order(elements = {"ZMeta", "ZContent", "ZReaderContent", "ZDescription"})
public class ZNote {

    @Element(name = "ZMeta")
    private ZMeta zMeta;
    // Content is written as CDATA and passes through ZContentStringConverter.
    @Element(data=true, name = "ZContent")
    @Convert(ZContentStringConverter.class)
    private String zContent;
    @Element(data = true, name = "ZReaderContent", required = false)
    private String zReaderContent;
    @Element(data = true, name = "ZDescription", required = false)
    private String zDescription;
    // A boxed Long, so it stays null when the attribute is absent.
    @Attribute(required = false)
    private Long znmlVersion;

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
