/*
 * Holds static package-wide references to an EngineImpl and a StrokesImpl, null until set.
 */
package com.zoho.zanalytics;

class Singleton {

    public static EngineImpl engine;
    public static StrokesImpl strokes;

}
