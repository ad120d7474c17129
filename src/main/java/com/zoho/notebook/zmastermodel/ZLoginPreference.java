/*
 * Plain data holder for one row of a key/value table named ZLOGIN: a nullable Long id plus a
 * string key and value. The fields carry an m prefix, but the accessors drop it and are named
 * getKey and getValue.
 */
package com.zoho.notebook.zmastermodel;

/**
 * Entity mapped to table "ZLOGIN".
 */
public class ZLoginPreference {

    private Long id;
    private String mKey;
    private String mValue;

    public ZLoginPreference() {
    }

    public ZLoginPreference(Long id) {
        this.id = id;
    }

    public ZLoginPreference(Long id, String mKey, String mValue) {
        this.id = id;
        this.mKey = mKey;
        this.mValue = mValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }

}
