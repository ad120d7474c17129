package com.zoho.apptics.core.engage

/**
 * [dataType] is the type name sent beside each custom event property.
 */
internal enum class EventPropertyTypes(val dataType: String) {
    STRING("string"),
    NUMBER("number"),
    BOOLEAN("boolean"),
    OTHER("other")
}
