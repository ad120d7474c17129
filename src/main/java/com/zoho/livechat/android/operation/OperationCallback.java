package com.zoho.livechat.android.operation;

/**
 * Told when an operation the SDK started on the app's behalf has finished.
 */
public interface OperationCallback {
}
