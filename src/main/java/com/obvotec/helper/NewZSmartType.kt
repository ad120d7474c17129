/*
 * Holds a fixed list of four type names, exposed to Java as a static field via @JvmField.
 */
package com.obvotec.helper

object NewZSmartType {
    @JvmField
    val supportedTypes: List<String> = listOf(
            "bookmark",
            "recipe",
            "flightreservation",
            "trainreservation"
    )
}
