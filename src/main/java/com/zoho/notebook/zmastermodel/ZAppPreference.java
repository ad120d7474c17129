/*
 * A plain key-value row stored in ZAPPPREFERENCE. id stays null until the row is inserted, after
 * which the DAO writes the assigned row id back.
 */
package com.zoho.notebook.zmastermodel;

/**
 * Entity mapped to table "ZAPPPREFERENCE".
 */
public class ZAppPreference {

    private Long id;
    private String key;
    private String value;

    public ZAppPreference() {
    }

    public ZAppPreference(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order the DAO reads: id, key, value.
     */
    public ZAppPreference(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
