/*
 * Converts org.json objects into nested Java maps and lists by recursive descent.
 */
package com.zoho.whiteboardeditor.deltahandler.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtil {
    /**
     * Writes each key of json into jsonMap, creating a HashMap when jsonMap is null and
     * overwriting keys the caller's map already holds. Objects become maps, and arrays become
     * ArrayLists whose object elements become maps. Other values, including arrays nested directly
     * in arrays and JSONObject.NULL, are stored unchanged. Example: {"a":{"b":1},"c":[{"d":2},3]}
     * gives {a={b=1}, c=[{d=2}, 3]}.
     */
    public static Map JSONToMap(JSONObject json, Map<String, Object> jsonMap) throws Exception {
        if(jsonMap == null){
            jsonMap = new HashMap<>();
        }
        Iterator<String> nameItr = json.keys();

        while(nameItr.hasNext()) {
            String name = nameItr.next();
            Object object = json.get(name);
            // This is an exact class match, so an instance of a JSONObject subclass is stored as
            // it is rather than converted.
            if(object.getClass() == JSONObject.class){
                Map<String, Object> innerMap = new HashMap<>();
                innerMap = JSONToMap((JSONObject) object,innerMap);
                jsonMap.put(name,innerMap);
            } else if(object.getClass() == JSONArray.class) {
                ArrayList<Object> innerList = new ArrayList<>();
                JSONArray jsonArray = (JSONArray) object;
                for(int i=0; i<jsonArray.length(); i++) {
                    Map<String, Object> innerMap = new HashMap<>();
                    Object mObj = jsonArray.get(i);
                    if (mObj instanceof JSONObject) {
                        innerMap = JSONToMap((JSONObject) mObj, innerMap);
                        innerList.add(innerMap);
                    } else {
                        innerList.add(mObj);
                    }
                }
                jsonMap.put(name,innerList);
            } else {
                jsonMap.put(name, object);
            }
        }

        return jsonMap;
    }

    /**
     * Throws if the text does not parse as a JSON object.
     */
    public static Map toMap(String json) throws Exception {
        JSONObject jsonObj = new JSONObject(json);
        return JSONToMap(jsonObj, null);
    }
}
