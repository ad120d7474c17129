/*
 * Describes one API to track; equals and hashCode use id, type, url and params but ignore name, so
 * they stay consistent.
 */
package com.zoho.zanalytics;

import java.util.HashMap;
import java.util.Objects;

class ApiToTrack {
    public String id;
    public String type;
    public String name;
    public String url;
    public HashMap<String, String> params;

    public ApiToTrack() {}

    @Override
    public boolean equals(Object obj) {
        if( obj instanceof ApiToTrack){
            ApiToTrack apiToTrack = (ApiToTrack) obj;
            // A null id, type or url on the other object throws NullPointerException; params may
            // be null on either side through Objects.equals.
            if( apiToTrack.id.equals(this.id) &&  apiToTrack.type.equals(type) && apiToTrack.url.equals(url) && Objects.equals(apiToTrack.params, params)){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, url, params);
    }
}
