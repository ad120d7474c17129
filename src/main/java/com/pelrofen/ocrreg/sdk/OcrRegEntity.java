/*
 * A mutable holder for one recognition result: the recognized page text and the elapsed time as a
 * string ending in "ms".
 */
package com.pelrofen.ocrreg.sdk;

/**
 * 识别结果
 */

public class OcrRegEntity {
    public String pageContent;
    public String timevalue;

    public String getPageContent() {
        return pageContent;
    }

    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }

    public String getTimevalue() {
        return timevalue;
    }


    public void setTimevalue(String timevalue) {
        this.timevalue = timevalue;
    }
}
