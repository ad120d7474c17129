/*
 * Starts the tag chips in the info view.
 */
package com.zoho.notebook.tags

internal fun TagsInfoView.initializeTagChipsInViews() {
    initializeTagChips()
}
