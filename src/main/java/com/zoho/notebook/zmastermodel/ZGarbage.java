/*
 * Plain data holder for one ZGARBAGE row: a nullable Long key and a path string, filled by
 * ZGarbageDao from a cursor, or set by callers before an insert.
 */
package com.zoho.notebook.zmastermodel;

/**
 * Entity mapped to table "ZGARBAGE".
 */
public class ZGarbage {

    private Long id;
    private String path;

    public ZGarbage() {
    }

    public ZGarbage(Long id) {
        this.id = id;
    }

    public ZGarbage(Long id, String path) {
        this.id = id;
        this.path = path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
