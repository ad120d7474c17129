/*
 * Abstraction each platform implements to expose a readable name.
 */
package com.zoho.notebook_api_kit

interface Platform {
    val name: String
}
