/*
 * Runs one of two WebNoteEditor static handlers with the editor and two captured strings, chosen
 * by `$r8$classId`: 0 picks the first handler, and every other value picks the second.
 */
package com.zoho.notebook.editor

// Shared runnable; the class id picks which captured callback runs.
class WebNoteEditorLambda8 : Runnable {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: WebNoteEditor
    @JvmField val `f$1`: String
    @JvmField val `f$2`: String

    constructor(editor: WebNoteEditor, first: String, second: String, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = editor
        this.`f$1` = first
        this.`f$2` = second
    }

    /**
     * No casts are needed because the fields are typed; the id only selects which handler receives
     * them.
     */
    override fun run() {
        when (`$r8$classId`) {
            0 -> {
                val first = `f$1`
                val second = `f$2`
                WebNoteEditor.`$r8$lambda$KeD88HusNXNE_Yu6qSdSielWXGE`(`f$0`, first, second)
                return
            }
            else -> {
                val first = `f$1`
                val second = `f$2`
                WebNoteEditor.`$r8$lambda$t_jlASg_RYpvXOpz1_Xjrl_hqRs`(`f$0`, first, second)
                return
            }
        }
    }
}
