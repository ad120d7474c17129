package com.zoho.notebook.nb_data.html.models;

/**
 * The link target of a URL run.
 */
public class EditorUrl {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
