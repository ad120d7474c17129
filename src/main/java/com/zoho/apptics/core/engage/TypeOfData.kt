/*
 * Pairs a property type with an optional map of key names to types.
 */
package com.zoho.apptics.core.engage

internal data class TypeOfData(val eventPropertyTypes: EventPropertyTypes, val keys : Map<String, EventPropertyTypes> ? = null)
