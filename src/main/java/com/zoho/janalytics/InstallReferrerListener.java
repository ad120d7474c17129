/*
 * Callback an Application implements to receive parsed install referrer key-value pairs.
 */
package com.zoho.janalytics;

import java.util.HashMap;

public interface InstallReferrerListener {

    void onReferrerReceived(HashMap<String, String> referrerData);
}
