/*
 * Converts between JSON text and nested Java collections: trees of Hashtable, HashMap and
 * ArrayList, and WmsEvent objects through their wrap() table. Outbound, getString and
 * getValuesAsString choose a branch by runtime type and recurse through the three constructJSON
 * overloads, which turn every key into a string. Inbound, the String parsers choose by the first
 * character: '{' starts a JSONObject walk, '[' a JSONArray walk, and anything else is returned
 * unchanged. The getObject family builds Hashtables for objects, getMap builds HashMaps, and
 * getLinkedMap keeps only its top level in a LinkedHashMap.
 */
package com.zoho.wms.common;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HttpDataWraper is used for convert WmsEvent to JSON and vice versa. It is
 * basically used as wrapper for object and convert it into JSON and vice versa.
 * 
 */
public class HttpDataWraper {

	/**
	 * To clone the object by converting object to string and string to object.
	 * 
	 * @param obj
	 *            Object to clone
	 * @return The cloned object
	 */

	public static Object clone(Object obj) {
		// Makes the copy by writing the value to JSON text and parsing it back, so the copy is
		// deep but the types can change: nested HashMaps come back as Hashtables, keys come back
		// as Strings, and numbers come back as whatever types the JSON parser produces.
		try {
			if (obj instanceof Hashtable)
				return (Hashtable) HttpDataWraper.getObject(HttpDataWraper.getString(obj));
			else if (obj instanceof ArrayList)
				return (ArrayList) HttpDataWraper.getObject(HttpDataWraper.getString(obj));
			else
				return obj;
		} catch (Exception exp) {
		}
		return null;
	}
	
	/**
	 * Walks the table's keys and turns each one into a string with key + "", so an Integer key 7
	 * becomes "7". Nested Hashtable, ArrayList and HashMap values recurse with the same flag. Any
	 * other value is stored directly, or as its string form when valuesAsString is true.
	 */
	private static JSONObject constructJSON(Hashtable hash, boolean valuesAsString) throws Exception {
		JSONObject ret = new JSONObject();
		Enumeration en = hash.keys();
		Object key;
		Object value;
		while (en.hasMoreElements()) {
			key = en.nextElement();
			value = hash.get(key);
			
			if (value instanceof Hashtable) {
				ret.put(key + "", constructJSON((Hashtable) value, valuesAsString));
			} else if (value instanceof ArrayList) {
				ret.put(key + "", constructJSON((ArrayList) value, valuesAsString));
			} else if (value instanceof HashMap) {
				ret.put(key + "", constructJSON((HashMap) value, valuesAsString));
			} else{
				String strKey = key + "";
				value = valuesAsString ? value + "" : value;
				ret.put(strKey, value);
			}
		}
		return ret;
	}
	
	/**
	 * To get appropriate WmsEvent from JSON String
	 * 
	 * @param strJSON
	 *            JSON String
	 * @return WmsEvent object
	 */
	public static WmsEvent getEvent(String strJSON){
		// The text must be a JSON object that holds "header" and "data" objects, which is the
		// shape getString writes for a WmsEvent. The parsed Hashtables become the event's own
		// tables.
		return new WmsEvent((Hashtable) getObject(strJSON));
	}
	
	/**
	 * To get LikedHashMap from JSON String
	 * 
	 * @param strJSON
	 *            JSON String
	 * @return LikedHashMap object
	 */
	public static Object getLinkedMap(String strJSON) {
		Object ret = strJSON;
		try {
			// Only an exact leading brace or bracket is parsed, so " {}" with a leading space
			// comes back as the same string. Unlike getMap and getObject, a parse failure here
			// returns null without printing a stack trace.
			if (strJSON.startsWith("{")) {
				ret = getLinkedMap(new JSONObject(strJSON));
			} else if (strJSON.startsWith("[")) {
				// A top-level array is built by getObject, so the objects inside it become
				// Hashtables rather than maps.
				ret = getObject(new JSONArray(strJSON));
			}
		} catch (Exception e) {
			ret = null;
		}
		return ret;
	}
	
	
	/**
	 * To get HashMap from JSON String
	 * 
	 * @param strJSON
	 *            JSON String
	 * @return HashMap object
	 */
	public static Object getMap(String strJSON) {
		Object ret = strJSON;
		try {
			if (strJSON.startsWith("{")) {
				ret = getMap(new JSONObject(strJSON));
			} else if (strJSON.startsWith("[")) {
				// As in getLinkedMap, a top-level array is built by getObject, so the list holds
				// Hashtables, not HashMaps.
				ret = getObject(new JSONArray(strJSON));
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}
		return ret;
	}

	/**
	 * To get Object from JSON String
	 * 
	 * @param strJSON
	 *            JSON String
	 * @return Object
	 */
	public static Object getObject(String strJSON) {
		Object ret = strJSON;
		try {
			// Example: {"a":[1,{"b":2}]} becomes a Hashtable that maps a to an ArrayList of 1 and
			// a Hashtable mapping b to 2. A null strJSON throws inside the try, so it also yields
			// null.
			if (strJSON.startsWith("{")) {
				ret = getObject(new JSONObject(strJSON));
			} else if (strJSON.startsWith("[")) {
				ret = getObject(new JSONArray(strJSON));
			}
		} catch (Exception e) {
		    e.printStackTrace();
			ret = null;
		}
		return ret;
	}

	/**
	 * To get JSON String from Object
	 * 
	 * @param object
	 *            Object
	 * @return JSON String
	 */
	public static String getString(Object object) {
		String ret = null;
		try {

			// A WmsEvent is written through wrap(), giving {"header":{...},"data":{...}}, which
			// getEvent reads back. A LinkedHashMap takes the HashMap branch, and other types fall
			// through to toString. A null object throws inside the try, so the method returns
			// null.
			if (object instanceof WmsEvent) {
				ret = constructJSON(((WmsEvent) object).wrap(), false).toString();
			} else if (object instanceof Hashtable) {
				ret = constructJSON((Hashtable) object, false).toString();
			} else if (object instanceof ArrayList) {
				ret = constructJSON((ArrayList) object, false).toString();
			} else if (object instanceof HashMap) {
				ret = constructJSON((HashMap) object, false).toString();
			} else {
				ret = object.toString();
			}
		} catch (Exception e) {
		}
		return ret;
	}
	
	public static String getValuesAsString(Object object) {
		String ret = null;
		try {

			if (object instanceof WmsEvent) {
				// Uses the same branches as getString, but every leaf value is written as its
				// string form: a data entry of Integer 5 is sent as "5" instead of 5, while nested
				// tables and lists keep their shape.
				ret = constructJSON(((WmsEvent) object).wrap(), true).toString();
			} else if (object instanceof Hashtable) {
				ret = constructJSON((Hashtable) object, true).toString();
			} else if (object instanceof ArrayList) {
				ret = constructJSON((ArrayList) object, true).toString();
			} else if (object instanceof HashMap) {
				ret = constructJSON((HashMap) object, true).toString();
			} else {
				ret = object.toString();
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Only this level keeps the order in which json.keys() yields the keys; nested objects and
	 * arrays go through getMap, so they become HashMaps and ArrayLists.
	 */
	private static LinkedHashMap getLinkedMap(JSONObject json) throws Exception {
		LinkedHashMap map = (LinkedHashMap) new LinkedHashMap();
		Iterator<String> itr = json.keys();
		while (itr.hasNext()) {
			String key = itr.next();
			Object value = json.get(key);
			if (value instanceof JSONObject) {
				map.put(key, getMap((JSONObject) value));
			} else if (value instanceof JSONArray) {
				map.put(key, getMap((JSONArray) value));
			} else {
				map.put(key, value);
			}
		}
		return map;
	}
	
	public static HashMap getMap(JSONObject json) throws Exception {
		HashMap map = new HashMap();
		Iterator<String> itr = json.keys();
		while (itr.hasNext()) {
			String key = (String) itr.next();
			// A JSON null arrives as the JSONObject.NULL sentinel and is stored as that object,
			// not as Java null.
			Object value = json.get(key);
			if (value instanceof JSONObject) {
				map.put(key, getMap((JSONObject) value));
			} else if (value instanceof JSONArray) {
				map.put(key, getMap((JSONArray) value));
			} else {
				map.put(key, value);
			}
		}
		return map;
	}

	private static Hashtable getObject(JSONObject json) throws Exception {
		Hashtable table = new Hashtable();
		Iterator<String> itr = json.keys();
		while (itr.hasNext()) {
			String key = (String) itr.next();
			Object value = json.get(key);
			if (value instanceof JSONObject) {
				table.put(key, getObject((JSONObject) value));
			} else if (value instanceof JSONArray) {
				table.put(key, getObject((JSONArray) value));
			} else {
				table.put(key, value);
			}
		}
		return table;
	}

	private static ArrayList getMap(JSONArray json)throws Exception {
		ArrayList list = new ArrayList();
		for (int i = 0; i < json.length(); i++) {
			Object obj = json.get(i);
			if (obj instanceof JSONObject) {
				list.add(getMap((JSONObject) obj));
			} else if (obj instanceof JSONArray) {
				list.add(getMap((JSONArray) obj));
			} else {
				list.add(obj);
			}
		}
		return list;
	}
	
	private static ArrayList getObject(JSONArray json) throws Exception{
		ArrayList list = new ArrayList();
		for (int i = 0; i < json.length(); i++) {
			Object obj = json.get(i);
			if (obj instanceof JSONObject) {
				list.add(getObject((JSONObject) obj));
			} else if (obj instanceof JSONArray) {
				list.add(getObject((JSONArray) obj));
			} else {
				list.add(obj);
			}
		}
		return list;
	}

	/**
	 * Follows the same rules as the Hashtable overload. Without valuesAsString, a null value makes
	 * JSONObject.put drop the key; with the flag, the value is written as the string "null".
	 */
	private static JSONObject constructJSON(HashMap map, boolean valuesAsString) throws Exception {
		JSONObject ret = new JSONObject();
		Object key;
		Object value;
		for (Object keyIterator : map.keySet()) {
			key = keyIterator;
			value = map.get(key);

			if (value instanceof Hashtable) {
				ret.put(key + "", constructJSON((Hashtable) value, valuesAsString));
			} else if (value instanceof HashMap) {
				ret.put(key + "", constructJSON((HashMap) value, valuesAsString));
			} else if (value instanceof ArrayList) {
				ret.put(key + "", constructJSON((ArrayList) value, valuesAsString));
			} else {
				String strKey = key + "";
				value = valuesAsString ? value + "" : value;
				ret.put(strKey, value);
			}
		}
		return ret;
	}

	/**
	 * Appends each element in the list's order and recurses into nested containers with the same
	 * flag, so positions in the array match the list.
	 */
	private static JSONArray constructJSON(ArrayList list, boolean valuesAsString) throws Exception {
		JSONArray ret = new JSONArray();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			Object value = iterator.next();

			if (value instanceof Hashtable) {
				ret.put(constructJSON((Hashtable) value, valuesAsString));
			} else if (value instanceof ArrayList) {
				ret.put(constructJSON((ArrayList) value, valuesAsString));
			} else if (value instanceof HashMap) {
				ret.put(constructJSON((HashMap) value, valuesAsString));
			} else {
				ret.put(valuesAsString ? value + "" : value);
			}
		}
		return ret;
	}
}
