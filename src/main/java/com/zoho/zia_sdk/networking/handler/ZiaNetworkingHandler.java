/*
 * Declares an empty public interface with no methods to implement.
 */
package com.zoho.zia_sdk.networking.handler;

public interface ZiaNetworkingHandler {

}
