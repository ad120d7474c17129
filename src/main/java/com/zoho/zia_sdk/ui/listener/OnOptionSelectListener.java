/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.zoho.zia_sdk.ui.listener;

public interface OnOptionSelectListener {

}
