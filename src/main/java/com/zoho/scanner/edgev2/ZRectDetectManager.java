package com.zoho.scanner.edgev2;

import com.zoho.scanner.listeners.RecognizerInitListener;
import com.zoho.scanner.zocr.ZohoScanEngine;

/**
 * The edge module's detector, shared by the process: the scan engine builds it when the edge
 * module starts, and its init tells the engine's listener that the module is ready.
 */
public class ZRectDetectManager {

    private static ZRectDetectManager instance;

    private ZRectDetectManager() {
    }

    public static synchronized ZRectDetectManager getInstance() {
        if (instance == null) {
            instance = new ZRectDetectManager();
        }
        return instance;
    }

    public void init() {
        ZohoScanEngine engine = ZohoScanEngine.getInstance();
        RecognizerInitListener initListener = engine != null ? engine.getInitListener() : null;
        if (initListener != null) {
            initListener.onInitSuccess("Edge initiated success");
        }
    }
}
