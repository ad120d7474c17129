/*
 * Supplies the credentials, user agent, portal id and extra headers that ZiaTask reads when it
 * checks the setup and opens connections.
 */
package com.zoho.zia.networking.handler;

import com.zoho.zia.networking.authentication.Credential;

import java.util.HashMap;

public interface ZiaNetworkingHandler {
	String getOAUTHToken();

	Credential.Type getCredentialType();

	String getUserAgent();

	String getPortalId();

	HashMap<String, String> getHeaders();
}
