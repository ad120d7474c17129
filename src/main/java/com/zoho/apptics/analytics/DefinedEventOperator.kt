package com.zoho.apptics.analytics

/**
 * Implemented by the DefinedEvent enums; addEvent registers these values directly without
 * validation.
 */
interface DefinedEventOperator {
    /** Event should be matched with the enum value */
    val event: String

    /** Group name should be matched with enum value */
    val group: String
}
