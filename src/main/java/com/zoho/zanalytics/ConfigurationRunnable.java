/*
 * Runnable holding a remote configuration; run first requires the configuration field to be
 * assigned, throwing NullPointerException when it is null.
 */
package com.zoho.zanalytics;

import java.util.Objects;

class ConfigurationRunnable implements Runnable{

    public ZRemoteConfig.Configuration configuration;

    @Override
    public void run() {
        Objects.requireNonNull(configuration);
        Objects.requireNonNull(configuration);
        throw null;
    }
}
