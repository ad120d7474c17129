/*
 * Holds one note type template as nullable fields for id, name, order, score, type and version,
 * each with a getter and setter. getVersion is the only accessor with a rule, reporting 1 when no
 * version is stored.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZNoteTypeTemplate implements Serializable {

    private Long id;
    private String name;
    /**
     * order and score are Long objects, so either can be null when unset.
     */
    private Long order;
    private Long score;
    private String type;
    private Long version;

    public ZNoteTypeTemplate() {
    }

    public ZNoteTypeTemplate(Long id) {
        this.id = id;
    }

    /**
     * Stores version as given, null included; the default of 1 applies only when it is read
     * through getVersion.
     */
    public ZNoteTypeTemplate(Long id, String name, Long order, Long score, String type, Long version) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.score = score;
        this.type = type;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getVersion() {
        // Stock templates made without a version (file, bookmark, contact) read as version 1, as
        // ZNote.getTypeVersion reports a note without one.
        return version != null ? version : 1L;
    }

    /**
     * Setting null makes getVersion report 1 again.
     */
    public void setVersion(Long version) {
        this.version = version;
    }
}
