/*
 * All instances of this type compare equal to each other, and they share one fixed hash code.
 */
package com.zoho.zanalytics;

import java.util.Objects;

class EventCriteria {

    public EventCriteria() {}

    @Override
    public boolean equals(Object obj) {
       if(obj instanceof EventCriteria){
           Objects.requireNonNull((EventCriteria) obj);
           return true;
       }

       return  false;


    }

    @Override
    public int hashCode() {

        return "nullnull".hashCode();
    }
}
