/*
 * Fits five different composable bodies into the (Composer, Int) function shape that Compose
 * calls. classId picks the body. first, second and third are cast to that body's argument types,
 * and intA, intB, the composer and the caller's int are passed through unchanged. The stored
 * objects must match the chosen classId, or the casts throw ClassCastException when the lambda is
 * invoked.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.composeviews.TravelCardComponents
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.search.composable.collections.collectionItemLambda2
import com.zoho.notebook.search.composable.notebook.notebookItemLambda3
import com.zoho.notebook.search.composable.tags.tagSuggestionsLambda4
import com.zoho.notebook.search.models.SearchModel

// Shared composable lambda; classId picks which composable is invoked.
class NotebookMindMapViewLambda4(
    val intA: Int, val intB: Int, val classId: Int,
        val first: Any, val second: Any, val third: Any
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The caller must pass the Composer first and an Int second, or these casts fail at once.
        val composer = p1 as Composer
        val intValue = p2 as Int
        // For example, classId 2 expects a ZNoteGroup, a (ZNoteGroup) -> Unit callback and a
        // String, in that order.
        when (classId){
            0 ->{
                return notebookMindMapLambda0(
                    first as BaseActivity,
                    second as ZNote,
                    third as ZResource,
                    intA,
                    intB,
                    composer,
                    intValue)
            }
            1 ->{
                // first must be the TravelCardComponents companion object itself, because
                // travelCardLambda1 is called on it.
                return (first as TravelCardComponents.Companion).travelCardLambda1(
                    second as String,
                    third as Modifier,
                    intA,
                    intB,
                    composer,
                    intValue)
            }
            2 ->{
                return collectionItemLambda2(
                    first as ZNoteGroup,
                    second as (ZNoteGroup) -> Unit,
                    third as String,
                    intA,
                    intB,
                    composer,
                    intValue)
            }
            3 ->{
                return notebookItemLambda3(
                    first as ZNotebook,
                    second as (ZNotebook) -> Unit,
                    third as String,
                    intA,
                    intB,
                    composer,
                    intValue)
            }
            else ->{
                // Any classId other than 0 to 3, including negative values, lands here and needs a
                // SearchModel, a (String) -> Unit and a String.
                return tagSuggestionsLambda4(
                    first as SearchModel,
                    second as (String) -> Unit,
                    third as String,
                    intA,
                    intB,
                    composer,
                    intValue)
            }
        }
    }
}
