package com.zoho.wms.common;

/**
 * To hold the authentication types
 */
public class WMSAuthTypes {
	/**
	 * Default Authentication type.
	 */
	public static final int DEFAULT = 0;
	/**
	 *  Authentication type for AuthToken
	 */
	public static final int AUTH_TOKEN = 1;
	/**
	 * Authentication type for PortalUser
	 */
	public static final int PORTAL_USER = 2;
	/**
	 * Authentication type for SSTicket
	 */
	public static final int SS_TICKET = 3;
	/**
	 * Authentication type for AnnonymousUser
	 */
	public static final int ANNON_AUTH = 4;
	/**
	 * Authentication type for PEx
	 */
	public static final int PEX_AUTH = 5;
	/**
	 * Authentication type for Device Authtoken
	 */
	public static final int DEVICE_AUTH = 6;
	/**
	 * Authentication type for OAuth token
	 */
	public static final int OAUTH_TOKEN = 9;
	/**
	 * Authentication type for Token Pair
	 */
	public static final int TOKEN_PAIR = 10;
	/**
	 * Authentication type for RTCP
	 */
	public static final int RTCP_TOKEN = 13;		 		
}
