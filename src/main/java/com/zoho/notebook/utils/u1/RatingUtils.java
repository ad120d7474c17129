package com.zoho.notebook.utils.u1;

import android.content.Context;

/**
 * The rating score keeper of the bundled androidutils library, under the package the app's
 * screens use.
 */
public class RatingUtils extends com.zoho.androidutils.utils.RatingUtils {
    public RatingUtils(Context context) {
        super(context);
    }
}
