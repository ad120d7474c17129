package com.zoho.zia_sdk.model;

/**
 * The object which holds the details of the end user involved in a session.
 */
public final class ZiaUser {
    /**
     * All fields start null and are filled in by the caller.
     */
    public String userName;
    public String email;
    public String id;
    public String zuID;
}
