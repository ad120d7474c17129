/*
 * A named person or organisation; the name is fixed at construction, and the class has getters
 * only, with no setter for url.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart;

public class ZSmartPersonOrOrganization {
    private String name;
    private String url;

    public ZSmartPersonOrOrganization(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
