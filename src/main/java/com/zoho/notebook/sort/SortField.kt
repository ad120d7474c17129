/*
 * Fields that can be sorted on; ordinals follow declaration order, from TITLE at 0 to RELEVANCE at
 * 6.
 */
package com.zoho.notebook.sort

enum class SortField {
    TITLE,
    CREATED_DATE,
    MODIFIED_DATE,
    ACCESSED_DATE,
    CUSTOM,
    SHARED_TIME,
    RELEVANCE
}
