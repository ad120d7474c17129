/*
 * Callback with one method that receives a help item's message string.
 */
package com.zoho.zia_sdk.handlers;

public interface OnHelpItemClickListener {
    void onHelpItemSelected(String message);
}
