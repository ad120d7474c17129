package com.zoho.livechat.android.modules.messages.ui

import android.util.TypedValue
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * Converts 14sp to pixels using the application's display metrics.
 */
internal object MessagesAdapterCompanionFourteenSpInPixels : (() -> (Float)) {
    override fun invoke(): Float {
        // If no application is available, null display metrics are passed, so the platform decides
        // the result.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, MobilistenInitProvider.application()?.resources?.displayMetrics)
    }
}
