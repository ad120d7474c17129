/*
 * Wraps a captured NoteBookActivity as a one-argument function whose argument type depends on the
 * selector: a View, an APIError, a SuccessResponse, an Int, a ZNoteGroup or a Boolean. Each branch
 * casts the argument, calls one static helper with the activity and the cast value, and returns
 * that helper's result. Selectors 0 to 8 have their own branches, and all other values take the
 * final Boolean branch.
 */
package com.zoho.notebook.activities

import android.view.View
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse

class `NoteBookActivity$$ExternalSyntheticLambda7`(noteBookActivity: NoteBookActivity, i: Int) : Function1<Any?, Any?> {
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: NoteBookActivity = noteBookActivity

    override fun invoke(obj: Any?): Any? {
        // Every branch uses a non-null cast, so a null or wrongly typed argument throws before any
        // helper runs.
        when (`$r8$classId`) {
            0 -> return NoteBookActivity.`$r8$lambda$vMlKeU6EkNYlZSPx9GtPvBNdRnM`(`f$0`, obj as View)
            // Selectors 1 to 3 target helpers on classes named after showNoteCreateOptions.
            // Selectors 1 and 3 handle an APIError and 2 handles a SuccessResponse.
            1 -> return `NoteBookActivityExtensionKt$showNoteCreateOptions$8$2$1`.`$r8$lambda$hOxTwgCGvIBtsXXpnuCxo_sqNbE`(`f$0`,
                obj as APIError)
            2 -> return `NoteBookActivityExtensionKt$showNoteCreateOptions$8$2$1`.`$r8$lambda$98i7_Me9xsSS1Ko8Quf0jsilQhQ`(`f$0`,
                obj as SuccessResponse)
            3 -> return `NoteBookActivityExtensionKt$showNoteCreateOptions$8$2$1$2$2`.`$r8$lambda$sOzxpnn3xee0LWp54uBjqT3Ngq8`(`f$0`,
                obj as APIError)
            // Selectors 4 and 5 unbox the argument as an Int, so it must arrive as a boxed
            // Integer.
            4 -> return NoteBookActivity.`$r8$lambda$z_07Od2BZRqj9rtKdsmMWlwoLv8`(`f$0`, obj as Int)
            5 -> return NoteBookActivity.`$r8$lambda$_3GvCa7tfAeoY3GJ2NiDmwLAxJg`(`f$0`, obj as Int)
            6 -> return NoteBookActivityExtensionKt.`$r8$lambda$9MkJgXF5qiae21S806tb9gVjs00`(`f$0`, obj as ZNoteGroup)
            // Selectors 7, 8 and the default all unbox a Boolean and differ only in the helper
            // they call.
            7 -> {
                val booleanValue = obj as Boolean
                return NoteBookActivityExtensionKt.`$r8$lambda$rI86YQupeEbWBNuciEw8PAWrPvY`(`f$0`, booleanValue)
            }
            8 -> {
                val booleanValue = obj as Boolean
                return NoteBookActivityExtensionKt.`$r8$lambda$oITnHCBu3f_72IBS41n85xX_XhA`(`f$0`, booleanValue)
            }
            else -> {
                val booleanValue = obj as Boolean
                return NoteBookActivityExtensionKt.`$r8$lambda$PeyiT0ECigW78M9YKBZsDffOTTU`(`f$0`, booleanValue)
            }
        }
    }
}
