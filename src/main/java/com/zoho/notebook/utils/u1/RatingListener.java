package com.zoho.notebook.utils.u1;

/**
 * The rating prompt callback of the bundled androidutils library, under the package the app's
 * screens use.
 */
public interface RatingListener extends com.zoho.androidutils.utils.RatingListener {
}
