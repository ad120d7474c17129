/*
 * Turns org.json text into nested Hashtables and ArrayLists, walking the tree recursively, and
 * turns any Map or ArrayList back into JSON text. clone chains getString and then getObject to
 * make a deep copy of a tree. Neither direction throws: a failed conversion gives null.
 */
package com.zoho.livechat.android.messaging.wms.common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import java.util.Hashtable;

/**
 * Converts between JSON text and the Hashtable / ArrayList trees the messaging code passes
 * around.
 */
public class HttpDataWraper {

    /**
     * Deep-copies by writing to JSON and parsing back, so the copy shares no collections, and map
     * entries holding null are lost. Any other value, including a HashMap, comes back as the same
     * object.
     */
    public static Object clone(Object obj) {
        if (obj instanceof Hashtable || obj instanceof ArrayList) {
            return getObject(getString(obj));
        }
        return obj;
    }

    /**
     * Parses JSON text; an object gives a Hashtable, an array an ArrayList, anything else the
     * text itself. Invalid JSON gives null.
     */
    public static Object getObject(String strJSON) {
        if (strJSON == null) {
            return null;
        }
        String text = strJSON.trim();
        try {
            if (text.startsWith("{")) {
                return toObject(new JSONObject(text));
            } else if (text.startsWith("[")) {
                return toObject(new JSONArray(text));
            }
        } catch (Exception e) {
            return null;
        }
        // Text starting with neither bracket comes back as given, untrimmed: "  abc " keeps its
        // spaces.
        return strJSON;
    }

    public static String getString(Object object) {
        if (object == null) {
            return null;
        }
        try {
            if (object instanceof Map || object instanceof ArrayList) {
                // Any Map, not only a Hashtable, is written as a JSON object, with keys run
                // through String.valueOf.
                return toJSON(object).toString();
            }
            return object.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static Object toObject(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) json;
            Hashtable<String, Object> table = new Hashtable<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = toObject(jsonObject.get(key));
                // A JSON null member is left out, because Hashtable refuses null values:
                // {"a":null,"b":1} gives a one-entry table.
                if (value != null) {
                    table.put(key, value);
                }
            }
            return table;
        } else if (json instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Array slots keep their nulls, so [1,null] gives a two-element list.
                list.add(toObject(jsonArray.get(i)));
            }
            return list;
        } else if (json == JSONObject.NULL) {
            return null;
        }
        return json;
    }

    private static Object toJSON(Object object) throws Exception {
        if (object instanceof Map) {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                jsonObject.put(String.valueOf(entry.getKey()), toJSON(entry.getValue()));
            }
            return jsonObject;
        } else if (object instanceof ArrayList) {
            JSONArray jsonArray = new JSONArray();
            for (Object item : (ArrayList<?>) object) {
                jsonArray.put(toJSON(item));
            }
            return jsonArray;
        }
        // Null becomes JSONObject.NULL so that it is written as null; strings and numbers go in
        // unchanged.
        return object == null ? JSONObject.NULL : object;
    }
}
