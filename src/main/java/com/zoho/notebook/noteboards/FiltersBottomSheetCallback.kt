/*
 * One function object routes a callback argument by objectId: 0 passes layout coordinates to the
 * filters sheet, 1 passes an API error to a noteboard info handler, and any other id passes an API
 * response with an image view.
 */
package com.zoho.notebook.noteboards

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.layout.LayoutCoordinates
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi

class FiltersBottomSheetCallback(val lambdaclass: Any, val objectId: Int) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        // The casts assume the receiver and argument match objectId; a mismatch throws
        // ClassCastException.
        when(objectId) {
            0 -> (lambdaclass as FiltersBottomSheet).onLayoutCoordinates(argument as LayoutCoordinates)
            1 -> NoteboardInfoViewDeleteNoteboard3.onApiError(lambdaclass as NoteboardInfoView, argument as APIError)
            else -> NoteboardInfoView.onApiResponse(lambdaclass as AppCompatImageView, argument as ZWhiteBoardApi)
        }
    }
}
