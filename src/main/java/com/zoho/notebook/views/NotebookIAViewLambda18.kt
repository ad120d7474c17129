/*
 * Serves as row content for a composable: when invoked with a RowScope, a Composer and an Int, it
 * forwards them together with its one captured value to one of three bodies. For field 0 and 1 the
 * value is cast to a Context, and for any other field to an IALanguage, so a mismatched value
 * throws on the cast.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.zoho.notebook.nb_sync.sync.models.IALanguage

class `NotebookIAViewKt$$ExternalSyntheticLambda18`(val f0: Any?, val field: Int) : Function3<RowScope?, Composer?, Int, Any?> {

    override fun invoke(p1: RowScope?, p2: Composer?, p3: Int): Any? {
        val scope: RowScope? = p1
        val composer: Composer? = p2
        val value: Int = p3
        // field picks which captured lambda body runs
        return when (field) {
            0 -> NotebookIAViewKt.`$r8$lambda$Fvrzxt0ICegbNmbKOyvTNklOEXU`(f0 as Context?, scope, composer, value)
            1 -> TranslationViewKt.`$r8$lambda$Z_Rw4_HF44wtTIalTw4aE569_uY`(f0 as Context?, scope, composer, value)
            else -> LanguageDropDownKt.`$r8$lambda$jmgw5PDmu_gnuesl_nxpP6FqZJY`(f0 as IALanguage?, scope, composer, value)
        }
    }
}
