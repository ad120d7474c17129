/*
 * String constants naming each API mode as compile-time values.
 */
package com.zoho.notebook_api_kit

object APIMode {
    const val MODE_CSEZ = "CSEZ"
    const val MODE_DEV = "DEV"
    const val MODE_PRODUCTION = "PRODUCTION"
    const val MODE_PRE = "PRE"
    const val MODE_LOCAL = "LOCAL"
}
