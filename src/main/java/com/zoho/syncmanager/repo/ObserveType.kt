package com.zoho.syncmanager.repo

/**
 * Defines different types of sync item groups that can be observed.
 */
enum class ObserveType {
    /**
     * Kept as one group so error and non-error items can also be watched separately.
     */
    ALL_PENDING,
    ALL_NON_ERROR,
    ALL_ERROR
}
