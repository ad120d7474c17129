package com.zoho.shapes.text

import android.text.SpannableStringBuilder

data class FilterData(
        val source: CharSequence,
        val start: Int,
        val end: Int,
        val destString: String,
        val dStart: Int,
        val dEnd: Int) {

    /**
     * Builds the text as it would read after the edit: destString with the range dStart until dEnd
     * replaced by source from start until end, so "abcd" with 1..3 replaced by "X" gives "aXd".
     */
    fun obtainFinalString(): String {
        val builder = SpannableStringBuilder(destString)
        builder.replace(dStart, dEnd, source, start, end)
        return builder.toString()
    }
}
