package com.zoho.zanalytics;

import android.content.Context;

import java.util.Objects;

public class ZAInfo
{
    /**
     * <p>
     * Returns application context.
     * </p>
     */
    public static Context getAppContext()
    {
        return Singleton.engine.getContext();
    }

    /**
     * <p>
     * Requires an initialized engine; no language code is available, so null is returned.
     * </p>
     */
    public static String getAppLanguageCode()
    {
        // Throws NullPointerException when the engine is not initialized, instead of quietly
        // returning null.
        Objects.requireNonNull(Singleton.engine);
        return null;
    }

    /**
     * <p>
     * Returns application version name.
     * </p>
     */
    public static String getAppVersionName()
    {
        return Singleton.engine.getAppVersionName();
    }
}
