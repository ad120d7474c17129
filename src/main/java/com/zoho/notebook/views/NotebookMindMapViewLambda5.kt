/*
 * Fits three composable bodies that share a (Context, Int) argument pair into the (Composer, Int)
 * shape Compose calls, with classId choosing which one runs.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.runtime.Composer
import com.zoho.notebook.widgets.composables.assistantOptionsLambda
import com.zoho.notebook.widgets.composables.trialExpiredAlertLambda

// Shared composable lambda; classId picks which composable is invoked.
class NotebookMindMapViewLambda5(
    val context: Context,
    val number:Int,
    val classId: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        when(classId){
            0 -> return notebookMindMapLambda5(context, number, composer, intValue)
            1 -> return assistantOptionsLambda(context,number, composer, intValue)
            else -> return trialExpiredAlertLambda(context,number, composer, intValue)
        }
    }
}
