/*
 * Holds one cover read from JSON, with Gson filling the private fields by name. The wire key
 * static maps to stock, because static cannot be a Java identifier. Only the id, the stock flag
 * and the shared flag have setters.
 */
package com.zoho.notebook.nb_sync.sync.models;

import com.google.gson.annotations.SerializedName;

/**
 * A notebook cover as the notes API sends it.
 */
public class APICover {
    private int code;
    private String cover_id;
    private String name;
    private String feature_id;
    @SerializedName("static")
    private boolean stock;
    private boolean is_shared_with_me;
    private boolean is_new;

    public int getCode() {
        return code;
    }

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public String getName() {
        return name;
    }

    public String getFeature_id() {
        return feature_id;
    }

    /**
     * isStock and getStock both return the same stock field.
     */
    public boolean isStock() {
        return stock;
    }

    public boolean getStock() {
        return stock;
    }

    public void setStock(boolean stock) {
        this.stock = stock;
    }

    /**
     * isSharedWithMe and getSharedWithMe both read is_shared_with_me.
     */
    public boolean isSharedWithMe() {
        return is_shared_with_me;
    }

    public boolean getSharedWithMe() {
        return is_shared_with_me;
    }

    public void setSharedWithMe(boolean is_shared_with_me) {
        this.is_shared_with_me = is_shared_with_me;
    }

    public boolean isNew() {
        return is_new;
    }
}
