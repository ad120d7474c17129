/*
 * Holds static API-tracking state shared across the package: a live Api list, a concurrent map of
 * timed Api entries, and a lock.
 */
package com.zoho.zanalytics;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

class ApiProcessor {

    public static ArrayList<Api> liveApi = new ArrayList<>();
    public static ConcurrentHashMap<String, Api> timedApiTracker = new ConcurrentHashMap<>();
    public static final  Object API_MUTEX = new Object();

    public ApiProcessor() {}
}
