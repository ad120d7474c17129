/*
 * Plain serializable record for one row of ZSMART_TYPE_TEMPLATE, holding a numeric id, a name, a
 * type string and a numeric version, any of which may be null. ZSmartTypeTemplateDao copies these
 * fields to and from the table columns in constructor order.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZSmartTypeTemplate implements Serializable {

    /**
     * Null until the row is inserted. The DAO then stores the generated row id here.
     */
    private Long id;
    private String name;
    private String type;
    private Long version;

    public ZSmartTypeTemplate() {
    }

    public ZSmartTypeTemplate(Long id) {
        this.id = id;
    }

    public ZSmartTypeTemplate(Long id, String name, String type, Long version) {
        this.id = id;
        this.name = name;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
