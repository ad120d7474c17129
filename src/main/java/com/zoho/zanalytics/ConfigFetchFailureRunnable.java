/*
 * Passes a failed config fetch to the onFailure callback held in configFetchStatus, which must be
 * assigned before run.
 */
package com.zoho.zanalytics;

class ConfigFetchFailureRunnable implements Runnable{
    public ZRemoteConfig.ConfigFetchStatus configFetchStatus;

    @Override
    public void run() {
        configFetchStatus.onFailure();
    }

}
