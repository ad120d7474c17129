/*
 * Checks config entries before they enter the shared map and throws EngineFailure at the first bad
 * one. App name, API token and version name must be non-null and fully match safeStringValidator,
 * and mode must match modeValidator. Other keys are checked only when the value is a non-empty
 * String, so empty strings and Booleans pass. Iteration order over the map is not fixed, so with
 * several bad entries the reported one can vary.
 */
package com.zoho.zanalytics.corePackage;

import com.zoho.zanalytics.corePackage.NutsAndBolts.EngineFailure;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

enum Inspector {
    INSTANCE;

    /**
     * Whole-value match of one or more characters from the listed ASCII set, whitespace or any
     * non-Basic-Latin character; an empty string never matches, and the A-z range also spans the
     * six symbols between Z and a.
     */
    public final Pattern safeStringValidator = Pattern.compile("[A-z0-9_~`#%&amp;^*(){}\\[\\]+|=\\-.$@?,:'/!\\P{InBasicLatin}\\s]+");
    /**
     * With matches() this accepts exactly one character: "1" passes, while "01", "3" and "" fail.
     */
    public final Pattern modeValidator = Pattern.compile("[012]");

    public void validate(ConcurrentHashMap<String,Object> configs) throws EngineFailure {
        for (Map.Entry<String, Object> entry : configs.entrySet()) {
            String major = entry.getKey();
            Object current = entry.getValue();

            switch (major) {
                case NutsAndBolts.Config.APP_NAME:
                    if(current==null || !safeStringValidator.matcher((CharSequence)current).matches()) {
                        throw new EngineFailure("Invalid App Name");
                    }
                    break;
                case NutsAndBolts.Config.APP_API_TOKEN:
                    if(current==null || !safeStringValidator.matcher((CharSequence)current).matches()) {
                        throw new EngineFailure("Invalid API token");
                    }
                    break;
                case NutsAndBolts.Config.APP_MODE:
                    if(current==null || !modeValidator.matcher((CharSequence)current).matches()) {
                        throw new EngineFailure("AppMode should be either Development - 0, Production - 1, Testing - 2");
                    }
                    break;
                case NutsAndBolts.Config.APP_VERSION_NAME:
                    if(current==null || !safeStringValidator.matcher((CharSequence)current).matches()) {
                        throw new EngineFailure("Invalid Version Name");
                    }
                    break;
                default:
                    if(current instanceof String) {
                        // A value holding a control character such as U+0007 fails here, while a
                        // tab passes as whitespace.
                        if(!current.toString().isEmpty() && !safeStringValidator.matcher((CharSequence)current).matches()) {
                            throw new EngineFailure("Failed to obtain proper meta for " + major);
                        }
                    }
                    break;
            }
        }
    }

}
