/*
 * Five constants; changing their order changes each ordinal.
 */
package com.zoho.syncmanager

enum class REORDER_TYPE {
    NOTEBOOK,
    ALL_NOTES,
    NOTES,
    NOTES_INSIDE_COLLECTION,
    NOTEGROUP_INSIDE_COLLECTION
}
