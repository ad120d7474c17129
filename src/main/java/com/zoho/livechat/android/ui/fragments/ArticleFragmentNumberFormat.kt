/*
 * Supplies a NumberFormat for whatever default locale is current when invoked.
 */
package com.zoho.livechat.android.ui.fragments

import java.text.NumberFormat
import java.util.Locale

internal object ArticleFragmentNumberFormat : Function0<NumberFormat> {
    override fun invoke(): NumberFormat {
        return NumberFormat.getInstance(Locale.getDefault())
    }
}
