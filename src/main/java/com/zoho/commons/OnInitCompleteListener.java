/*
 * Callback with no arguments, signalling that initialisation has completed.
 */
package com.zoho.commons;

public interface OnInitCompleteListener {
    void onInitComplete();
}
