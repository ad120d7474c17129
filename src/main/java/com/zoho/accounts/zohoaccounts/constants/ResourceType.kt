package com.zoho.accounts.zohoaccounts.constants

/**
 * Resource types looked up by name in the host app; the name is the type.
 */
enum class ResourceType {
    string
}
