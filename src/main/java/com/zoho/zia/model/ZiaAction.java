/*
 * Mutable holder for a single namespace string, which is null until setNameSpace is called.
 */
package com.zoho.zia.model;

public final class ZiaAction {
    private String mNameSpace;

    public String getNameSpace() {
        return mNameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.mNameSpace = nameSpace;
    }
}
