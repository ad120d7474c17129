/*
 * Copies the seven fields of one geocoding result table into strings once, in the constructor,
 * through LiveChatUtil.getString; the getters only hand those strings back and nothing changes
 * them later.
 */
package com.zoho.livechat.android.models;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

/**
 * A place offered while the visitor picks a location: its label, address parts and coordinates
 * as the geocoding service returns them.
 */
public class LocationSuggestion {
    private String label;
    private String addressline;
    private String city;
    private String state;
    private String country;
    private String lat;
    private String lng;

    /**
     * The table must not be null. Coordinates stay text and are never parsed here, so a caller
     * that needs numbers parses lat and lng itself.
     */
    public LocationSuggestion(Hashtable hash) {
        this.label = LiveChatUtil.getString(hash.get("label"));
        this.addressline = LiveChatUtil.getString(hash.get("addressline"));
        this.city = LiveChatUtil.getString(hash.get("city"));
        this.state = LiveChatUtil.getString(hash.get("state"));
        this.country = LiveChatUtil.getString(hash.get("country"));
        this.lat = LiveChatUtil.getString(hash.get("lat"));
        this.lng = LiveChatUtil.getString(hash.get("lng"));
    }

    public String getLabel() {
        return label;
    }

    public String getAddressline() {
        return addressline;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
