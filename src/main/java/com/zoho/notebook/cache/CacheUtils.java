/*
 * Deprecated public class that only forwards a Context up through BaseCacheNew.
 */
package com.zoho.notebook.cache;

import android.content.Context;

@Deprecated
public class CacheUtils extends BaseCacheNew {

    public CacheUtils(Context context) {
        super(context);
    }
}
