/*
 * Declares an empty public interface with no methods to implement.
 */
package com.zoho.zia_sdk.suggestion;

public interface ZiaChatSuggestionsCoordinator {

}
