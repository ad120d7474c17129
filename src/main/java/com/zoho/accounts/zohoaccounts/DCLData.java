package com.zoho.accounts.zohoaccounts;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The data centre of a user: its location, base domain and whether hosts carry the location as a
 * prefix.
 */
public class DCLData {
    private final String location;
    private final String baseDomain;
    private final boolean isPrefixed;

    public DCLData(String location, String baseDomain, boolean isPrefixed) {
        this.location = location;
        this.baseDomain = baseDomain;
        this.isPrefixed = isPrefixed;
    }

    /**
     * Picks the entry of the location meta whose "location" matches; entries carry "basedomain"
     * and "is_prefixed". Null when there is no such entry.
     */
    public static DCLData getTargetDCLData(JSONArray locationMeta, String location) {
        if (locationMeta == null || location == null) {
            return null;
        }
        for (int i = 0; i < locationMeta.length(); i++) {
            JSONObject entry = locationMeta.optJSONObject(i);
            if (entry != null && location.equalsIgnoreCase(entry.optString("location"))) {
                return new DCLData(location, entry.optString("basedomain"), entry.optBoolean("is_prefixed"));
            }
        }
        return null;
    }

    public String getLocation() {
        return location;
    }

    public String getBaseDomain() {
        return baseDomain;
    }

    public boolean isPrefixed() {
        return isPrefixed;
    }
}
