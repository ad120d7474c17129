/*
 * Single shared holder for remote config state: conditions and params looked up by name in
 * insertion order, the four built-in condition criteria, the list of configurations, and custom
 * criteria mapping a name to a list of values. Every field is public and mutable.
 */
package com.zoho.zanalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public enum ZRemoteConfig {
    INSTANCE;
    public LinkedHashMap<String,RemoteConfigCondition> configConditions = new LinkedHashMap<>();
    public LinkedHashMap<String,RemoteConfigParam> params = new LinkedHashMap<>();
    public List<String> conditionCriterion = new ArrayList<>(Arrays.asList("appversion", "devicetype","osversion" ,"countries"));
    public LinkedList<Configuration> configurations = new LinkedList<>();
    public LinkedHashMap<String,LinkedList<String>> customConditionCriterion = new LinkedHashMap<>();

    public static class Configuration {}

    public interface ConfigFetchStatus {
        void onFailure();
    }
}
