/*
 * Keeps API stat records in a static list guarded by one lock; getApis returns the list itself, so
 * clearApis empties what callers hold.
 */
package com.zoho.janalytics;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

class ApiProcessor {
    static ArrayList<Api> apis = new ArrayList<>();
    static ConcurrentHashMap<String, Api> apiMap = new ConcurrentHashMap<>();
    static final Object lock = new Object();

    static ArrayList<Api> getApis() {
        synchronized (lock) {
            return apis;
        }
    }

    static void clearApis() {
        synchronized (lock) {
            apis.clear();
        }
    }
}
