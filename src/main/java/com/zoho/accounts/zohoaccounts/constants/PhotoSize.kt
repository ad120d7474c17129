package com.zoho.accounts.zohoaccounts.constants

/**
 * Preferred size of a fetched profile photo; the name is sent as photo_size.
 */
enum class PhotoSize {
    thumbnail,
    original
}
