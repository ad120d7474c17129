/*
 * Serializable data holder for one registered device: a registration id, registration and
 * last-synced times as Date, an os string and a properties string. Getters and setters move values
 * in and out directly, with no validation.
 */
package com.zoho.notebook.sync.models;

import java.io.Serializable;
import java.util.Date;

public class APISyncDevice implements Serializable {
    private String registration_id;
    private Date registration_time;
    /**
     * Setters store the passed Date reference itself, so later changes to that Date object show
     * through the getters.
     */
    private Date last_synced_time;
    private String os;
    /**
     * Kept as one String; its inner format is not parsed here.
     */
    private String properties;

    public String getRegistration_id() {
        return registration_id;
    }

    public void setRegistration_id(String registration_id) {
        this.registration_id = registration_id;
    }

    public Date getRegistration_time() {
        return registration_time;
    }

    public void setRegistration_time(Date registration_time) {
        this.registration_time = registration_time;
    }

    public Date getLast_synced_time() {
        return last_synced_time;
    }

    public void setLast_synced_time(Date last_synced_time) {
        this.last_synced_time = last_synced_time;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

}
