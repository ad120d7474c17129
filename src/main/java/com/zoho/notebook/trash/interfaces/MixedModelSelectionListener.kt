/*
 * Lets code refer to TrashSelectionListener as MixedModelSelectionListener.
 */
package com.zoho.notebook.trash.interfaces

typealias MixedModelSelectionListener = TrashSelectionListener
