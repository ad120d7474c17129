package com.zoho.accounts.zohoaccounts.constants

/**
 * Sizes the photo server serves; the name is sent as photo_size.
 */
enum class ImageSize {
    original
}
