/*
 * Holder that maps each criterion key to its list of values, kept in insertion order.
 */
package com.zoho.zanalytics;

import java.util.LinkedHashMap;
import java.util.List;

class RemoteConfigCondition {
    LinkedHashMap<String,List<String>> criterias = new LinkedHashMap<>();
}
