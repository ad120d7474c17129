package com.zoho.notebook.nb_sync.sync.models;

/**
 * A tag as the notes API sends it; created_time is epoch milliseconds as text.
 */
public class APITag {
    private String tag_id;
    private String name;
    private String created_time;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getName() {
        return name;
    }

    public String getCreated_time() {
        return created_time;
    }
}
