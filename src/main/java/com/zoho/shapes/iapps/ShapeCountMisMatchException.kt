/*
 * Exception whose message gives the actual and the expected shape count; no cause is attached.
 */
package com.zoho.shapes.iapps

internal class ShapeCountMisMatchException(private val actualCount: Int, private val expectedCount: Int): Exception() {
    override val message: String
        get() = "shapeCount mismatch actualCount: $actualCount, expectedCount: $expectedCount"
}
