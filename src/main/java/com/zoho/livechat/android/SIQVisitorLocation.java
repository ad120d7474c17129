/*
 * Mutable holder of the visitor's location with a getter and a setter for each field; nothing is
 * validated, so any field may stay null.
 */
package com.zoho.livechat.android;

/**
 * Location of the visitor the app may set; it is sent with the visitor's details.
 */
public class SIQVisitorLocation {
    /**
     * Boxed Double rather than double, so a latitude or longitude that was never set reads as null
     * instead of 0.0, which is a real coordinate.
     */
    private Double latitude;
    private Double longitude;
    /**
     * The place fields are free text kept exactly as given; an empty string stays empty rather
     * than becoming null.
     */
    private String country;
    private String city;
    private String state;
    private String countryCode;
    private String zipCode;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
