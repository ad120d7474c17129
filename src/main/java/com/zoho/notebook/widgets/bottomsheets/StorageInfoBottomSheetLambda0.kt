/*
 * Passes a Composer and an Int flag set to one of three content functions chosen by id: 0 and 1
 * call members of the sheet, and any other id calls storageInfoContent.
 */
package com.zoho.notebook.widgets.bottomsheets

import androidx.compose.runtime.Composer

internal class StorageInfoBottomSheetLambda0(
    private val sheet: StorageInfoBottomSheet,
    private val id: Int
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These casts throw a ClassCastException if the caller passes anything other than a
        // Composer and an Int.
        val p1 = p1 as Composer
        val p2 = p2 as Int
        return when (id) {
            0 -> sheet.bottomSheetContent(p1, p2)
            1 -> sheet.content(p1, p2)
            else -> storageInfoContent(sheet, p1, p2)
        }
    }

}
