/*
 * Prepares the shared ZRectDetectManager instance: the Context constructor turns off BoofCV
 * concurrency and calls init; the no-argument constructor does nothing.
 */
package com.zoho.scanner.edgev2.receiver;

import android.content.Context;

import boofcv.concurrency.BoofConcurrency;

import com.zoho.scanner.edgev2.ZRectDetectManager;

public class ZEdgeRequestReceiver {

    private ZRectDetectManager zRectDetectManager;

    public ZEdgeRequestReceiver(Context context) {
        // Static flag that affects every BoofCV call in the process, not just this receiver.
        BoofConcurrency.USE_CONCURRENT = false;
        zRectDetectManager = ZRectDetectManager.getInstance();
        zRectDetectManager.init();
    }
    public ZEdgeRequestReceiver() {

    }
}
