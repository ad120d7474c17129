/*
 * A spannable text builder made from any character sequence; it adds nothing to its parent.
 */
package com.zoho.shapes.view.data;

import android.text.SpannableStringBuilder;

public class CollabText extends SpannableStringBuilder {

    public CollabText(CharSequence cs) {
        super(cs);
    }

}
