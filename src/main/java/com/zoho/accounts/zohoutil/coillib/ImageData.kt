package com.zoho.accounts.zohoutil.coillib

import android.graphics.drawable.Drawable

/**
 * A photo to load: its URL, the user it belongs to and the drawables shown while loading and on
 * failure.
 */
class ImageData(
    val url: String,
    val zuid: String?,
    val placeholder: Drawable?,
    val errorDrawable: Drawable?
)
