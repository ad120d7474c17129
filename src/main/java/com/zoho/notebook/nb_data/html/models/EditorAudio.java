/*
 * A plain mutable bean for one audio attachment. Each getter returns the field as last set, and
 * each setter stores its argument as given, with no checks.
 */
package com.zoho.notebook.nb_data.html.models;

/**
 * Data holder for an audio attachment: local paths, a remote id and a duration. Fields stay null
 * or zero until the setters run.
 */
public class EditorAudio {

    private String audioFileName;
    private String audioPath;
    /**
     * audioThumpPath is held apart from audioPath and audioPreviewPath, and nothing here derives
     * one path from another or keeps them in step.
     */
    private String audioThumpPath;
    /**
     * The unit of duration is not fixed here. The value is stored and returned exactly as passed,
     * so zero or a negative number is accepted.
     */
    private long duration;
    private String audioPreviewPath;
    /**
     * The remote id is independent of the local paths, so an attachment may have paths but no id,
     * or an id but no paths.
     */
    private String audioRemoteId;

    public String getAudioFileName() {
        return audioFileName;
    }

    public void setAudioFileName(String audioFileName) {
        this.audioFileName = audioFileName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioThumpPath() {
        return audioThumpPath;
    }

    public void setAudioThumpPath(String audioThumpPath) {
        this.audioThumpPath = audioThumpPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getAudioPreviewPath() {
        return audioPreviewPath;
    }

    public void setAudioPreviewPath(String audioPreviewPath) {
        this.audioPreviewPath = audioPreviewPath;
    }

    public String getAudioRemoteId() {
        return audioRemoteId;
    }

    public void setAudioRemoteId(String audioRemoteId) {
        this.audioRemoteId = audioRemoteId;
    }
}
