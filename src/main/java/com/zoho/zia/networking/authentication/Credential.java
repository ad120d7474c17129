package com.zoho.zia.networking.authentication;

public final class Credential {

	/**
	 * NONE skips the Authorization header and the token check.
	 */
	public enum Type {
		NONE, OAUTH2 //Authenticating with Zoho OAUTH 2.0 Framework
	}

}
