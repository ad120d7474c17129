/*
 * Callback reporting whether a requested permission was granted.
 */
package com.zoho.notebook.interfaces;

public interface RequestPermissionListener {
    void onRequestResult(boolean isGranted);
}
