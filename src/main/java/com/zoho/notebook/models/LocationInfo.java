/*
 * Plain mutable record of coordinates kept as strings plus a creation timestamp.
 */
package com.zoho.notebook.models;

public class LocationInfo {
    public String latitude;
    public String longitude;
    public long createdTimeStamp;
}
