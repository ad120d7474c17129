/*
 * Serializable record of one ZSTRUCTURED_CONTENT_PIVOT row: a pivot name tied to a structure id,
 * with one slot for a numeric value and one for a text value, each field nullable.
 * ZStructuredContentPivotDao copies these fields to and from the table in constructor order.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZStructuredContentPivot implements Serializable {

    /**
     * Null until the row is inserted. The DAO then sets the generated row id.
     */
    private Long id;
    private Long structureId;
    private String pivotName;
    /**
     * Sits beside stringValue. The table has a column for each, and either may be null.
     */
    private Long longValue;
    private String stringValue;

    public ZStructuredContentPivot() {
    }

    public ZStructuredContentPivot(Long id) {
        this.id = id;
    }

    public ZStructuredContentPivot(Long id, Long structureId, String pivotName, Long longValue, String stringValue) {
        this.id = id;
        this.structureId = structureId;
        this.pivotName = pivotName;
        this.longValue = longValue;
        this.stringValue = stringValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStructureId() {
        return structureId;
    }

    public void setStructureId(Long structureId) {
        this.structureId = structureId;
    }

    public String getPivotName() {
        return pivotName;
    }

    public void setPivotName(String pivotName) {
        this.pivotName = pivotName;
    }

    public Long getLongValue() {
        return longValue;
    }

    public void setLongValue(Long longValue) {
        this.longValue = longValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }
}
