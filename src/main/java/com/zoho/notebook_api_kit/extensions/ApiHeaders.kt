/*
 * Holds optional version and platform values; getHttpRequestBuilder sends each non-null one as a
 * header.
 */
package com.zoho.notebook_api_kit.extensions

data class ApiHeaders(val xVersionCode:String?,
                      val xVersionNumber:String?,
                      val xPlatform:String?)
