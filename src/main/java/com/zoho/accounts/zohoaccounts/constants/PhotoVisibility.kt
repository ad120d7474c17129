package com.zoho.accounts.zohoaccounts.constants

/**
 * Who may see an uploaded profile photo; value is sent as the photo view permission.
 */
enum class PhotoVisibility(val value: String) {
    NONE(IAMConstants.PHOTO_VISIBILITY_NONE),
    ORG_USERS(IAMConstants.PHOTO_VISIBILITY_ORG_USERS),
    MUTUAL_CONTACTS(IAMConstants.PHOTO_VISIBILITY_MUTUAL_CONTACTS),
    ALL_USERS(IAMConstants.PHOTO_VISIBILITY_ZOHO_USERS),
    PUBLIC(IAMConstants.PHOTO_VISIBILITY_PUBLIC)
}
