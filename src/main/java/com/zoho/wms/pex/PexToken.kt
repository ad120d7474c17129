/*
 * Sealed token base whose instances are equal when both value and type match.
 */
package com.zoho.wms.pex

sealed class PexToken(internal open val value: String, internal val type: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PexToken) return false
        return value == other.value && type == other.type
    }

    override fun hashCode(): Int {
        // Mixes both fields with multiplier 31, matching the fields equals compares.
        return value.hashCode() * 31 + type.hashCode()
    }
}
