/*
 * Enumerates three bundle policy values: Balanced, MaxBundle and MaxCompat.
 */
package com.zoho.rtcp_core.connection

enum class BundlePolicy(){
    Balanced,
    MaxBundle,
    MaxCompat
}
