/*
 * Passes usage events and screen entry and exit marks to cd.a, cf.a and cf.b, and echoes each one
 * through Log.d under the tag analyticsLog. One static flag, sendUsage, gates every logEvent
 * overload, logEventWithAttributes and logScreen, so none of them does anything until
 * setSendUsage(true) has run; logScreenOut has no such check. The overloads differ only in how the
 * fourth argument becomes a one-entry property map, or in taking a map the caller builds.
 */
package com.zoho.notebook.nb_core.analytics;

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.zanalytics.cd;
import com.zoho.zanalytics.cf;

import java.util.HashMap;

public class Analytics {
    /**
     * Starts false, so any call made before setSendUsage(true) is dropped without logging.
     */
    private static boolean sendUsage = false;

    public static void setSendUsage(boolean sendUsage) {
        Analytics.sendUsage = sendUsage;
    }

    /**
     * In this overload and every other one, tag appears only in the Log.d line and is never passed
     * to cd.
     */
    public static void logEvent(String tag, String event) {
        if (sendUsage) {
            Log.d("analyticsLog", tag + " : " + event);
            cd.a(event);
        }
    }

    public static void logEvent(String tag, String label, String action) {
        if (sendUsage) {
            Log.d("analyticsLog", tag + " : " + label + " , " + action);
            cd.a(action, label);
        }
    }

    /**
     * The long and int overloads build the same map: a value of 42 becomes {"value": "42"}. Java
     * picks this overload for a long argument and the next one for an int.
     */
    public static void logEvent(String tag, String label, String action, long value) {
        if (sendUsage) {
            Log.d("analyticsLog", tag + " : " + label + " , " + action + " , " + value);
            HashMap<String, String> properties = new HashMap<>();
            properties.put("value", String.valueOf(value));
            cd.a(action, label, properties);
        }
    }

    public static void logEvent(String tag, String label, String action, int value) {
        if (sendUsage) {
            Log.d("analyticsLog", tag + " : " + label + " , " + action + " , " + value);
            HashMap<String, String> properties = new HashMap<>();
            properties.put("value", String.valueOf(value));
            cd.a(action, label, properties);
        }
    }

    /**
     * A null aLabel throws NullPointerException at the Log.d line, before cd is reached. The label
     * text goes under the key USER_TYPE.
     */
    public static void logEvent(String tag, String label, String action, Label aLabel) {
        if (sendUsage) {
            Log.d("analyticsLog", tag + " : " + label + " , " + action + " , " + aLabel.getLabel());
            HashMap<String, String> properties = new HashMap<>();
            properties.put("USER_TYPE", aLabel.getLabel());
            cd.a(action, label, properties);
        }
    }

    public static void logEvent(String tag, String label, String action, Source source) {
        if (sendUsage) {
            Log.d("analyticsLog", tag + " : " + label + " , " + action + " , " + source.getSource());
            HashMap<String, String> properties = new HashMap<>();
            properties.put("SOURCE", source.getSource());
            cd.a(action, label, properties);
        }
    }

    /**
     * A plain String fourth argument lands under the key label. A bare null literal as the fourth
     * argument does not compile, because it matches the Label, Source, String and HashMap
     * overloads equally.
     */
    public static void logEvent(String tag, String label, String action, String aLabel) {
        if (sendUsage) {
            Log.d("analyticsLog", tag + " : " + label + " , " + action + " , " + aLabel);
            HashMap<String, String> properties = new HashMap<>();
            properties.put("label", aLabel);
            cd.a(action, label, properties);
        }
    }

    /**
     * Hands cd.a the label first and the action second. logEventWithAttributes passes the action
     * first; the two methods are otherwise identical, including the need for a non-null map that
     * printHaspMap can iterate.
     */
    public static void logEvent(String tag, String label, String action, HashMap<String, String> properties) {
        if (sendUsage) {
            Log.d("analyticsLog", tag + " : " + label + ", " + action);
            printHaspMap(properties);
            cd.a(label, action, properties);
        }
    }

    public static void logEventWithAttributes(String tag, String label, String action, HashMap<String, String> properties) {
        if (sendUsage) {
            Log.d("analyticsLog", tag + " : " + label + ", " + action);
            printHaspMap(properties);
            cd.a(action, label, properties);
        }
    }


    //To track activities
    public static void logScreen(String label) {
        if (sendUsage) {
            Log.d("analyticsLog", "in " + label);
            cf.a(label);
        }
    }

    /**
     * Has no sendUsage check, so it calls cf.b even while logScreen is ignoring entries.
     */
    public static void logScreenOut(String label) {
        Log.d("analyticsLog", "out " + label);
        cf.b(label);
    }

    /**
     * Logs one line per entry, key then value. HashMap iteration order is unspecified, so the line
     * order can vary between runs.
     */
    private static void printHaspMap(HashMap<String, String> map) {
        for (String key : map.keySet()) {
            Log.d("analyticsLog", key + " " + map.get(key));
        }
    }
}
