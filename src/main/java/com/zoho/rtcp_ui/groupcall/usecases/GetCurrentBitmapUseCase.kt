/*
 * Fetches the repository's current Bitmap for one user id and returns it unchanged; the declared
 * result type is non-null.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import android.graphics.Bitmap
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

internal class GetCurrentBitmapUseCase(
    private val meetingRepository: BaseMeetingRepository
) {

    operator fun invoke(userId: String): Bitmap {
        return meetingRepository.getCurrentBitmap(userId)
    }

}
