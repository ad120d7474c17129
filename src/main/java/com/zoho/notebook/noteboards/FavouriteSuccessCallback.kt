/*
 * Shows a short toast after a favourite request succeeds, worded from the activity's isFavorite
 * flag; the response itself is not read.
 */
package com.zoho.notebook.noteboards

import android.widget.Toast
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel

class FavouriteSuccessCallback(private val activity: BoardlistActivity) {

    fun invoke(response: SuccessResponse<NoteBoardModel>) {
        // isFavorite is only read here, while the failure callback flips it and redraws the menu.
        if(activity.isFavorite){
            Toast.makeText(activity,"Noteboard Favourite Success",Toast.LENGTH_SHORT).show()
        }
        else{
            Toast.makeText(activity,"Noteboard Unfavourite Success",Toast.LENGTH_SHORT).show()
        }
    }
}
