/*
 * Callback with one method for success and one for failure.
 */
package com.zoho.zanalytics;

public abstract class SupportStatus {
    public abstract void onSuccess();

    public abstract void onFailure();
}
