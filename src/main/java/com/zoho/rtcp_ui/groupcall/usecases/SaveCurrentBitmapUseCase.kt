/*
 * Invoking this passes the user id and Bitmap straight to the repository's saveCurrentBitmap and
 * returns nothing.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import android.graphics.Bitmap
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class SaveCurrentBitmapUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(userId: String, bitmap: Bitmap) {
        meetingRepository.saveCurrentBitmap(userId, bitmap)
    }
}
