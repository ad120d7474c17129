package com.zoho.notebook.nb_core.models

/**
 * What the camera screen is opened for and where its pictures go.
 */
class PhotocardOptions {
    var noteBookId: Long = 0
    var noteTitle: String? = null
    var noteCardResourceCount: Int = 0
    var isShortcut = false
    var isCover = false
    var isOval = false
    var isProfilePic = false
    var isFixedCropEnabled = false
    var isNeedMultiSelect = false
    var isViewImageNote = false
    var isViewDocumentNote = false
    var isDocScannerOnly = false
    var isTableScannerNeeded = false
    var directFromGallery = false
}
