/*
 * Handles a failed favourite or unfavourite request: it shows a toast naming the action that
 * failed, flips isFavorite and asks the activity to rebuild its options menu.
 */
package com.zoho.notebook.noteboards

import android.widget.Toast
import com.zoho.notebook_api_kit.response.ErrorResponse

class FavouriteFailureCallback(private val activity: BoardlistActivity) {

    fun invoke(response: ErrorResponse) {
        if(activity.isFavorite){
            Toast.makeText(activity,"Noteboard Favourite Failed",Toast.LENGTH_SHORT).show()
        }
        else{
            Toast.makeText(activity,"Noteboard Unfavourite Failed",Toast.LENGTH_SHORT).show()
        }
        // The toast text is chosen from isFavorite before this flip, so moving the flip above the
        // if would swap the two messages.
        activity.isFavorite = !activity.isFavorite
        activity.invalidateOptionsMenu()
    }
}
