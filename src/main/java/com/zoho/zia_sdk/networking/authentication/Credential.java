/*
 * Enumerates the credential kinds: none, or OAuth 2.
 */
package com.zoho.zia_sdk.networking.authentication;

public final class Credential {
    public enum Type {
        NONE,
        OAUTH2
    }
}
