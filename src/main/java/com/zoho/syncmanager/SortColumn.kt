/*
 * Two-value enum, NOTES or NOTEBOOKS, with no properties or methods.
 */
package com.zoho.syncmanager

enum class SortColumn {
    NOTES, NOTEBOOKS
}
