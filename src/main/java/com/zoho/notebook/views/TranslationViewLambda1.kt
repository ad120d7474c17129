/*
 * Holds five captured values and, when Compose invokes it with a Composer and an int, forwards
 * them in declaration order, followed by those two arguments, to translationLambda1.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.Composer

class TranslationViewLambda1(
    private val params: com.zoho.notebook.activities.TranslateParams,
    private val manager: androidx.fragment.app.FragmentManager,
    private val state: androidx.compose.runtime.MutableState<Boolean>,
    private val context: android.content.Context,
    private val value: Long
) : Function2<Composer, Int, Any?> {
    override fun invoke(
        composer: Composer,
        intValue: Int
    ): Any? {
        return com.zoho.notebook.views.translationLambda1(
            params,
            manager,
            state,
            context,
            value,
            composer,
            intValue
        )
    }
}
