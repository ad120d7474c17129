/*
 * Cover list reply; getApiCovers returns null when the covers key is absent.
 */
package com.zoho.notebook.nb_sync.sync.models;

/**
 * The list of public covers.
 */
public class APICoverResponse {
    private int code;
    private APICover[] covers;

    public int getCode() {
        return code;
    }

    public APICover[] getApiCovers() {
        return covers;
    }
}
