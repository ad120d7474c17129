/*
 * PexToken subtype that always uses type "13" with the given string.
 */
package com.zoho.wms.pex

class RtcpToken(token: String) : PexToken(token, "13")
