/*
 * Holds one sync device record: an OS string, a properties string, a registration id, and two Date
 * values for registration time and last sync time. All fields start null, and getters and setters
 * return or store values as given, with no checks. The Date setters store the caller's own object,
 * so a later change to that Date shows through the matching getter.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;
import java.util.Date;

public class APISyncDevice  implements Serializable {
    private Date last_synced_time;
    private String os;
    private String properties;
    private String registration_id;
    private Date registration_time;

    
    public Date getLast_synced_time() {
        return this.last_synced_time;
    }

    
    public String getOs() {
        return this.os;
    }

    
    public String getProperties() {
        return this.properties;
    }

    
    public String getRegistration_id() {
        return this.registration_id;
    }

    
    public Date getRegistration_time() {
        return this.registration_time;
    }

    
    public void setLast_synced_time(Date date) {
        this.last_synced_time = date;
    }

    
    public void setOs(String os) {
        this.os = os;
    }

    
    public void setProperties(String properties) {
        this.properties = properties;
    }

    
    public void setRegistration_id(String registration_id) {
        this.registration_id = registration_id;
    }

    
    public void setRegistration_time(Date date) {
        this.registration_time = date;
    }

}
