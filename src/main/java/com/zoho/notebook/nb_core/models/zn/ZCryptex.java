/*
 * Maps the ZCryptex element with Simple XML as one optional attribute and three required CDATA
 * child elements. @Order fixes the write order of the children as ZSalt, then ZInitialVector, then
 * ZCipherText.
 */
package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Encrypted note document: salt, initial vector and cipher text, with a version attribute.
 */
@Root(name = "ZCryptex")
@Order(elements = {"ZSalt", "ZInitialVector", "ZCipherText"})
public class ZCryptex {

    // A primitive int, so a missing version attribute reads as 0.
    @Attribute(required = false)
    private int version;
    // All three elements are required. Reading a document that lacks any of them throws, and so
    // does writing while any of them is null. data = true keeps each value in CDATA.
    @Element(data = true, name = "ZSalt")
    private String salt;
    @Element(data = true, name = "ZInitialVector")
    private String initialVector;
    @Element(data = true, name = "ZCipherText")
    private String cipherText;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getInitialVector() {
        return initialVector;
    }

    public void setInitialVector(String initialVector) {
        this.initialVector = initialVector;
    }

    public String getCipherText() {
        return cipherText;
    }

    public void setCipherText(String cipherText) {
        this.cipherText = cipherText;
    }
}
