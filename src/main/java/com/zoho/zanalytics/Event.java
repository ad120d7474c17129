/*
 * Serialises one analytics event into a JSON object, returning null if building it throws.
 */
package com.zoho.zanalytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class Event extends BasicInfo {
    public long startTime;
    public long endTime;
    public String activityName;
    public String event;
    public String eventGroup;
    /**
     * A nonzero value lets the event be identified by a mapped id instead of its name.
     */
    public long eventId;
    public HashMap<String,String> customProps;

    public Event() {

    }

    public JSONObject getJson(){


        try {
            JSONObject obj=new JSONObject();

            obj.put("screenname",activityName);
            obj.put("sessionstarttime",BasicInfo.getSessionStartTime());
            obj.put("starttime",startTime);
            obj.put("endtime",endTime);

            // A named event wins over an id: eventid is written only when no event name is set. A
            // blank or missing group becomes j_default.
            if(event != null && !event.isEmpty()) {
                obj.put("event", event);
                obj.put("eventgroup", (eventGroup == null || eventGroup.trim().isEmpty()) ? "j_default" : eventGroup);
            }
            else if(eventId!=0){
                obj.put("eventid",eventId);
            }
            if(customProps!=null && !customProps.isEmpty()){
               JSONObject customNode=new JSONObject();
                for(Map.Entry<String,String> entry:customProps.entrySet()){
                    customNode.put(entry.getKey(),entry.getValue());
                }
                obj.put("customprop",customNode);
            }
            if(endTime!=0){
                obj.put("endtime",endTime);
            }

            // If the whole body fails the eventBody check, only the custom properties are dropped,
            // and the event itself is still returned.
            if(!Validator.INSTANCE.validate("eventBody",String.valueOf(obj))){
                obj.remove("customprop");
            }



            return obj;

        }
        catch(Exception e){
            Utils.printErrorLog(e);
            return null;
        }
    }

    @Override
    public String toString(){
        JSONObject obj=getJson();

        // Yields null rather than throwing when getJson failed.
        return obj!=null?obj.toString():null;

    }

}
