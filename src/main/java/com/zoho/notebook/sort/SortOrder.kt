/*
 * The two directions a sort can run; ASCENDING has ordinal 0 and DESCENDING has ordinal 1.
 */
package com.zoho.notebook.sort

enum class SortOrder {
    ASCENDING,
    DESCENDING
}
