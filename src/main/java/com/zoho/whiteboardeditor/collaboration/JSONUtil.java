/*
 * Converts JSON text into plain Java collections: objects become HashMaps and arrays become
 * ArrayLists, recursing through nested objects.
 */
package com.zoho.whiteboardeditor.collaboration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class JSONUtil {

    public JSONUtil() {
    }

    public static Map toMap(String jsonString)throws Exception{
        JSONObject jsonObject = new JSONObject(jsonString);
        return JSONToMap(jsonObject,null);
    }

    /**
     * Adds each key of jsonObject to map, creating a HashMap when map is null, and returns it; a
     * key already in map is overwritten. Array elements that are objects become maps, while any
     * other element, including a nested array, is added as it is. A JSON null stays the library's
     * null marker object.
     */
    public static Map JSONToMap(JSONObject jsonObject,Map<String, Object> map)throws Exception {
        if(map==null){
            map = new HashMap();
        }
        Iterator itr = jsonObject.keys();
        while(itr.hasNext()){
            String key = (String)itr.next();
            Object value = jsonObject.get(key);
            Class valClass = value.getClass();
            if(valClass == JSONObject.class){
                Map nestedMap = new HashMap();
                nestedMap =  JSONToMap((JSONObject)value,nestedMap);
                map.put(key,nestedMap);
            }
            else if(valClass == JSONArray.class){
                JSONArray jsonArray = (JSONArray)value;
                List list = new ArrayList();
                for(int i = 0;i<jsonArray.length();i++){
                    Map elementMap = new HashMap();
                    Object element = jsonArray.get(i);
                    if(element instanceof JSONObject){
                        JSONToMap((JSONObject)element,elementMap);
                        list.add(elementMap);
                    }
                    else{
                        list.add(element);
                    }
                }
                map.put(key,list);
            }
            else{
                map.put(key,value);
            }
        }
        return map;

    }
}
