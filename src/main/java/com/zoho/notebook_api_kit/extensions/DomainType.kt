/*
 * Three domain kinds; getHttpRequestBuilder accepts one, defaulting to BASE.
 */
package com.zoho.notebook_api_kit.extensions

enum class DomainType {
    BASE, UDS, CONTACT
}
