/*
 * Simple XML mapping for a reminder's location: optional longitude, latitude and city strings,
 * written in that order. The element names and rules match ZLocation, but the two are separate
 * classes and may diverge.
 */
package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.convert.Convert;

@Element
@Order(elements = {"ZLongitude", "ZLatitude", "ZCity"})
public class ZReminderLocation {

    @Element(name = "ZLongitude", required = false)
    private String zLongitude;
    @Element(name = "ZLatitude", required = false)
    private String zLatitude;
    // Only the city goes through EmptyStringConverter, which needs a Persister built with an
    // AnnotationStrategy to apply; the coordinates are plain optional strings.
    @Element(name = "ZCity", required = false)
    @Convert(EmptyStringConverter.class)
    private String zCity;

    /**
     *
     * @return
     * The zLongitude
     */
    public String getZLongitude() {
        return zLongitude;
    }

    /**
     *
     * @param zLongitude
     * The z_longitude
     */
    public void setZLongitude(String zLongitude) {
        this.zLongitude = zLongitude;
    }

    /**
     *
     * @return
     * The zLatitude
     */
    public String getZLatitude() {
        return zLatitude;
    }

    /**
     *
     * @param zLatitude
     * The z_latitude
     */
    public void setZLatitude(String zLatitude) {
        this.zLatitude = zLatitude;
    }


    /**
     *
     * @return
     * The zCity
     */
    public String getZCity() {
        return zCity;
    }

    /**
     *
     * @param zCity
     * The z_city
     */
    public void setZCity(String zCity) {
        this.zCity = zCity;
    }

}
