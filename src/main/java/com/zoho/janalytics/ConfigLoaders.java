/*
 * Reads the build type and boolean flags from string resources through Utils, and keeps one static
 * listener that any code in the package can set.
 */
package com.zoho.janalytics;

class ConfigLoaders {

    static ShakeForFeedbackOnDisableListener getListener() {
        return listener;
    }

    static ShakeForFeedbackOnDisableListener listener;

    static String getBuildType() {
        return Utils.getStringResource("janal_config_build_type");
    }

    // a missing resource counts as enabled
    static boolean isFlagEnabled(String flag) {
        String resource = Utils.getStringResource(flag);
        // Values other than 'true' or 'false', such as 'yes', count as disabled.
        if (resource == null || resource.equals("true"))
            return true;
        else if (resource.equals("false"))
            return false;
        return false;
    }
}
