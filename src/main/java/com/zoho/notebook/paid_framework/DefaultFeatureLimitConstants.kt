/*
 * Fixed fallback limits for paid and free users; each duration's unit is in its name, and the
 * computed sizes are in bytes.
 */
package com.zoho.notebook.paid_framework

object DefaultFeatureLimitConstants {

    object PaidUser {
        const val VERSION_COUNT = 100
        const val AUDIO_DURATION = 60 * 60 * 1000
        const val AUDIO_DURATION_MINUTES = 60
    }

    object FreeUser {
        const val LIMIT_VERSION_COUNT = 10L
        const val LIMIT_FILE_SIZE = 100L
        const val LIMIT_AUDIO_DURATION_MINUTES = 30L
        const val LIMIT_AUDIO_DURATION_MILLISECONDS = 30 * 60 * 1000L
        const val LIMIT_TODO_CHARACTER_COUNT = 500L
        const val LIMIT_TODO_COUNT = 2000L
        /**
         * Long arithmetic: 1024 × 1024 × 1024 × 5 = 5,368,709,120 bytes.
         */
        const val LIMIT_STORAGE_LIMIT = (1024 * 1024 * 1024L) * 5
        const val LIMIT_NOTECARD_SIZE = 30L * 1024L * 1024L // 30 MB
    }

}
