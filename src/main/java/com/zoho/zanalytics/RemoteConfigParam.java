/*
 * Holder of string-to-string conditions, kept in insertion order.
 */
package com.zoho.zanalytics;

import java.util.LinkedHashMap;

class RemoteConfigParam {
    LinkedHashMap<String,String> conditions = new LinkedHashMap<>();
}
