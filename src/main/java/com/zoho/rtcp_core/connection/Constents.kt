/*
 * Declares one public constant, FLOW_BUFFER_CAPACITY, set to 64.
 */
package com.zoho.rtcp_core.connection

public const val FLOW_BUFFER_CAPACITY = 64
