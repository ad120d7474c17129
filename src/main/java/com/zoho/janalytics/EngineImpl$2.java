/*
 * Opens the shake dialog each time the detector reports a shake.
 */
package com.zoho.janalytics;

class EngineImpl$2 implements ShakeDetector.OnShakeListener {

    @Override
    public void onShake() {

        ShakeDialog.show();
    }
}
