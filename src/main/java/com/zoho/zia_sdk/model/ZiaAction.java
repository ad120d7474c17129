/*
 * Holds one namespace string behind a public field with a getter and setter.
 */
package com.zoho.zia_sdk.model;

public final class ZiaAction {


    public String mNameSpace;

    public String getNameSpace() {
        return mNameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.mNameSpace = nameSpace;
    }
}
