/*
 * Forwards a Composer and Int to one of two recompose functions for an IAActivity model. classId 0
 * selects the model recompose, and any other id selects the composition recompose.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Recompose lambdas for the assistant model views, picked by [classId]. */
class IAActivityLambda5(
    val activity: IAActivity,
    val model: IAActivity.IAModel,
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
    val classId: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // Both branches pass the captured values unchanged, with Composer and Int last;
                // only the target function differs.
                return IAActivity.iaModelRecompose(activity, model, modifier, changed, defaults, composer,
                    intValue)
            }
            else -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                return IAActivity.compositionRecompose(activity, model, modifier, changed, defaults, composer,
                    intValue)
            }
        }
    }
}
