/*
 * An ImageSpan that shows a drawable inline and carries a file attachment's details with it. Only
 * the drawable and its vertical alignment reach ImageSpan; the string fields stay null and
 * spanMode stays zero until set, and none of them changes how the span is drawn.
 */
package com.zoho.notebook.nb_data.html.spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A file attachment of the note text: its path, resource name, remote id, mime type and how the span is shown (spanMode).
 */
public class CustomFileSpan extends ImageSpan {

    /**
     * Separate from path; nothing here keeps the two in step.
     */
    private String source;

    private String path;

    private String name;

    private String remoteId;

    private String type;

    /**
     * Any int is accepted; the meaning of each mode is not defined here.
     */
    private int spanMode;

    public CustomFileSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSpanMode() {
        return spanMode;
    }

    public void setSpanMode(int spanMode) {
        this.spanMode = spanMode;
    }
}
