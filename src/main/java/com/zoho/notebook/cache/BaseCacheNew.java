/*
 * Abstract layer that passes its Context unchanged to ImageLoader's constructor.
 */
package com.zoho.notebook.cache;

import android.content.Context;

abstract class BaseCacheNew extends ImageLoader {

    BaseCacheNew(Context context) {
        super(context);
    }

}
