/*
 * Captures a Context, three loosely typed values, a click listener, one more value and an Int.
 * When composed, it passes them along with the Composer and its Int argument to one of two
 * composable bodies picked by field. The untyped f1, f2, f3 and f5 are cast per branch: for branch
 * 0 to a LiveData, two MutableStates and a ZIAListener, and otherwise to a FragmentManager,
 * IAApiUtil, TranslateParams and TranslationListener.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.obvotec.util.temp.IAApiUtil
import com.zoho.notebook.activities.TranslateParams
import com.zoho.notebook.activities.TranslationListener
import com.zoho.notebook.helper.ui.ComposeClickListener

class `NotebookIAViewKt$$ExternalSyntheticLambda13`(
    val f0: Context?,
    val f1: Any?,
    val f2: Any?,
    val f3: Any?,
    val f4: ComposeClickListener?,
    val f5: Any?,
    val f6: Int,
    val field: Int
) : Function2<Composer?, Int, Any?> {

    override fun invoke(p1: Composer?, p2: Int): Any? {
        val composer: Composer? = p1
        val value: Int = p2
        // field picks which captured lambda body runs
        return when (field) {
            0 -> NotebookIAViewKt.`$r8$lambda$smiUy50kvti3ULSXjQZALms7GXA`(f0, f1 as LiveData<*>?, f2 as MutableState<*>?, f3 as MutableState<*>?, f4, f5 as ZIAListener?, f6, composer, value)
            else -> TranslationViewKt.`$r8$lambda$waYvtKGKhfGtlIagbgZ86yjN6r8`(f0, f1 as FragmentManager?, f2 as IAApiUtil?, f3 as TranslateParams?, f4, f5 as TranslationListener?, f6, composer, value)
        }
    }
}
