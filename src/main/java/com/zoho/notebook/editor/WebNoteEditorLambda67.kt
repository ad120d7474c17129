/*
 * Holds the captured values for three dialog click callbacks in one listener type, and on click
 * passes them, with the dialog and the pressed button, to a static handler chosen by
 * `$r8$classId`. Ids 0 and 1 go to two WebNoteEditor handlers, which take a string, the editor, a
 * second string and a flag; any other id goes to ChatFragment's handler, which takes the fragment,
 * chat, message and flag. The casts in onClick hold only when each id is paired with the
 * constructor that fills the fields in the matching shape.
 */
package com.zoho.notebook.editor

import android.content.DialogInterface
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import java.io.Serializable

// Shared dialog click listener; the class id picks which captured callback runs.
class WebNoteEditorLambda67 : DialogInterface.OnClickListener {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: Any?
    @JvmField val `f$2`: Serializable?
    @JvmField val `f$1`: Any?
    @JvmField val `f$3`: Boolean

    /**
     * Fixes the id at 2, which onClick sends to the else branch, so this shape always reaches the
     * ChatFragment handler.
     */
    constructor(fragment: ChatFragment, chat: SalesIQChat, message: Message, flag: Boolean) {
        this.`$r8$classId` = 2
        this.`f$0` = fragment
        this.`f$2` = chat
        this.`f$1` = message
        this.`f$3` = flag
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (`$r8$classId`) {
            0 -> {
                val otherText = `f$2` as String
                val flag = `f$3`
                WebNoteEditor.`$r8$lambda$kAJ_umSFXUQ5eLoFgPKofN9WzYc`(`f$0` as String, `f$1` as WebNoteEditor, otherText, flag, dialog, which)
                return
            }
            1 -> {
                val otherText = `f$2` as String
                val flag = `f$3`
                WebNoteEditor.`$r8$lambda$Vd5FBWarYzBda2pao1Q38eSBcTI`(`f$0` as String, `f$1` as WebNoteEditor, otherText, flag, dialog, which)
                return
            }
            else -> {
                // The casts undo the untyped fields; f$1 must hold a Message and f$2 a SalesIQChat
                // for this branch.
                val message = `f$1` as Message
                val flag = `f$3`
                ChatFragment.`$r8$lambda$zm4oBjLHL83ArAk4tJDIduvkU3Q`(`f$0` as ChatFragment, `f$2` as SalesIQChat, message, flag, dialog, which)
                return
            }
        }
    }

    /**
     * Callers must pass 0 or 1 here, since any other id reaches the else branch, which casts f$1
     * to Message.
     */
    constructor(text: String, editor: WebNoteEditor, otherText: String, flag: Boolean, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = text
        this.`f$1` = editor
        this.`f$2` = otherText
        this.`f$3` = flag
    }
}
