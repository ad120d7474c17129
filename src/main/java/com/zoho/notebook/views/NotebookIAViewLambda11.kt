/*
 * Holds captured values for one of two composable bodies and runs the chosen one when invoked with
 * a Composer and an Int. Each constructor fixes field and fills f0 through f5. f2 and f5 are typed
 * Any? and hold different types depending on which constructor ran, so invoke casts them back per
 * branch.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.sharing.ZViewCollaboratorBottomSheet

class `NotebookIAViewKt$$ExternalSyntheticLambda11` : Function2<Composer?, Int, Any?> {
    val field: Int
    val f2: Any?
    val f0: Long
    val f1: Context?
    val f4: Long
    val f3: MutableState<Any?>?
    val f5: Any?

    constructor(f0: Long, f4: Long, f1: Context?, f3: MutableState<Any?>?, f5: MutableState<Any?>?, f2: ZViewCollaboratorBottomSheet?) {
        // Selects the ZViewCollaboratorBottomSheet branch, where f2 holds the bottom sheet and f5
        // a MutableState. That branch also passes the arguments in a different order (f2, f0, f1,
        // f4, f3, f5), which its casts rely on.
        this.field = 1
        this.f2 = f2
        this.f0 = f0
        this.f1 = f1
        this.f4 = f4
        this.f3 = f3
        this.f5 = f5
    }

    override fun invoke(p1: Composer?, p2: Int): Any? {
        val composer: Composer? = p1
        val value: Int = p2
        // field picks which captured lambda body runs
        return when (field) {
            0 -> NotebookIAViewKt.`$r8$lambda$u_x3OeW42d1E4_j3quq0lgqiQd0`(f0, f1, f2 as ComposeClickListener?, f3, f4, f5 as ZIAListener?, composer, value)
            else -> ZViewCollaboratorBottomSheet.`$r8$lambda$1sxjrV5U_RY_iaeU3OXGjRepGco`(f2 as ZViewCollaboratorBottomSheet?, f0, f1, f4, f3, f5 as MutableState<Any?>?, composer, value)
        }
    }

    /**
     * Selects branch 0, which stores a ComposeClickListener in f2 and a ZIAListener in f5; if
     * other types were stored there, the casts in invoke would throw.
     */
    constructor(f0: Long, f1: Context?, f2: ComposeClickListener?, f3: MutableState<Any?>?, f4: Long, f5: ZIAListener?) {
        this.field = 0
        this.f0 = f0
        this.f1 = f1
        this.f2 = f2
        this.f3 = f3
        this.f4 = f4
        this.f5 = f5
    }
}
