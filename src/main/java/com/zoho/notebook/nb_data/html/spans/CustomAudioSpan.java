/*
 * An ImageSpan that shows a drawable inline and carries an audio recording's details with it. The
 * constructor passes only the drawable and vertical alignment to ImageSpan; every other field is a
 * plain property that starts null, or zero for duration and spanMode, until its setter is called,
 * and nothing here ties those values to the drawable or to each other.
 */
package com.zoho.notebook.nb_data.html.spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An audio recording of the note text: its file, thumbnail, resource name and remote id, duration and how the span is shown (spanMode).
 */
public class CustomAudioSpan extends ImageSpan {

    private String source;

    private String audioThumbPath;

    private String audioFilePath;

    private String name;

    private String remoteId;

    /**
     * Stored as given: no unit or range is enforced here, so zero or a negative value passes
     * through unchanged.
     */
    private long duration;

    private int spanMode;

    public CustomAudioSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAudioThumbPath() {
        return audioThumbPath;
    }

    public void setAudioThumbPath(String audioThumbPath) {
        this.audioThumbPath = audioThumbPath;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getSpanMode() {
        return spanMode;
    }

    public void setSpanMode(int spanMode) {
        this.spanMode = spanMode;
    }
}
