/*
 * Forwards a dialog click, together with two values captured at construction, to a static handler
 * chosen by classId. The meaning and order of first and second change with the id. For id 0, first
 * is the editor and second an Element. For the other ids, first is a ZResource and second the
 * adapter or layout that receives it.
 */
package com.zoho.notebook.editor

import android.content.DialogInterface
import com.zoho.notebook.imagecard.PhotoPagerAdapter
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.versions.TextNoteLayout
import org.jsoup.nodes.Element

/**
 * Composed helper for lambda (DialogInterface.OnClickListener) usages.
 *
 * Captures two call-site values.
 *
 * [classId] selects which target method is called.
 */
class WebNoteEditorLambda49(
    val classId: Int,
    val first: Any,
    val second: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId) {
            0 -> WebNoteEditor.onElementDialogClick(
                first as WebNoteEditor,
                second as Element,
                dialog,
                which
            )
            1 -> PhotoPagerAdapter.onResourceDialogClick(
                first as ZResource,
                second as PhotoPagerAdapter,
                dialog,
                which
            )
            else -> TextNoteLayout.onResourceDialogClick(
                first as ZResource,
                second as TextNoteLayout,
                dialog,
                which
            )
        }
    }
}
