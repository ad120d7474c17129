/*
 * Declares an empty public class with no members.
 */
package com.zoho.accounts.zohoaccounts.networking;

public class NetoworkUtilCliq {}
