package com.zoho.accounts.zohoutil

import coil.transform.CircleCropTransformation

/**
 * Shared settings of the image loading: the circular crop of profile photos.
 */
class ImageUtilConfig private constructor() {
    val circularImage: CircleCropTransformation = CircleCropTransformation()

    companion object {
        private val config: ImageUtilConfig by lazy { ImageUtilConfig() }

        fun getInstance(): ImageUtilConfig = config
    }
}
