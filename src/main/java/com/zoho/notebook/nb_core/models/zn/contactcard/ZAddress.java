/*
 * A postal address inside a contact card, read and written by Simple XML. Each part is an optional
 * element, so a missing part stays null. strict = false lets the reader skip elements this class
 * does not declare. The fields are public and also have plain getters and setters.
 */
package com.zoho.notebook.nb_core.models.zn.contactcard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "address", strict = false)
public class ZAddress {

    @Element(name = "street", required = false)
    public String street;

    @Element(name = "city", required = false)
    public String city;

    @Element(name = "region", required = false)
    public String region;

    /**
     * code is kept as text, so leading zeros survive.
     */
    @Element(name = "code", required = false)
    public String code;

    @Element(name = "country", required = false)
    public String country;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
