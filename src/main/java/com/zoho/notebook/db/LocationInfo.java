/*
 * Plain holder pairing a creation timestamp with latitude and longitude kept as strings.
 */
package com.zoho.notebook.db;

public class LocationInfo {
    public long createdTimeStamp;

    public String latitude;

    public String longitude;
}
