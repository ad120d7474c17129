package com.zoho.janalytics;

import com.zoho.core.EngineSettings;

/**
 * Process-wide holders: the engine that EngineImpl.createInstance sets up and the settings it is
 * started and stopped with.
 */
class Singleton {

    static EngineImpl engine;
    static EngineSettings settings;

}
