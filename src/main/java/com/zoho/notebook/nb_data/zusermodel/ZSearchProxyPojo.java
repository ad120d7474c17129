/*
 * Holds one search row as a serializable bean: an id, a viewProxyPojoId that points at another
 * record, a title, the search text and a smart-contents flag. Every field is a nullable box, and
 * null stands for a NULL column in the table that ZSearchProxyPojoDao maps it to. No setter checks
 * or changes its input.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZSearchProxyPojo implements Serializable {

    private Long id;
    private Long viewProxyPojoId;
    private String title;
    private String searchContent;
    private Boolean smartContents;

    public ZSearchProxyPojo() {
    }

    public ZSearchProxyPojo(Long id) {
        this.id = id;
    }

    /**
     * ZSearchProxyPojoDao calls this constructor when it reads a row, so the parameters follow the
     * table's column order with id first.
     */
    public ZSearchProxyPojo(Long id, Long viewProxyPojoId, String title, String searchContent, Boolean smartContents) {
        this.id = id;
        this.viewProxyPojoId = viewProxyPojoId;
        this.title = title;
        this.searchContent = searchContent;
        this.smartContents = smartContents;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getViewProxyPojoId() {
        return viewProxyPojoId;
    }

    public void setViewProxyPojoId(Long viewProxyPojoId) {
        this.viewProxyPojoId = viewProxyPojoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public Boolean getSmartContents() {
        return smartContents;
    }

    public void setSmartContents(Boolean smartContents) {
        this.smartContents = smartContents;
    }
}
