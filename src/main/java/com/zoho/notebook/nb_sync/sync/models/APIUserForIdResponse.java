package com.zoho.notebook.nb_sync.sync.models;

/**
 * The user that owns an id.
 */
public class APIUserForIdResponse {
    private String zuid;

    public String getZuid() {
        return zuid;
    }
}
