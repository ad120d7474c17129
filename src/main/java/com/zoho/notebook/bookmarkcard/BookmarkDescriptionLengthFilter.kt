/*
 * Builds an InputFilter that caps bookmark descriptions at 300 characters and tells the user when
 * an edit is cut short. It shows a short toast and, if a view is given, hides the soft keyboard
 * afterwards.
 */
package com.zoho.notebook.bookmarkcard

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KeyBoardUtil

@StabilityInferred(parameters = 0)
object BookmarkDescriptionLengthFilter {

    const val MAX_BOOKMARK_DESCRIPTION_LENGTH = 300

    /**
     * @param imeHost When non-null, the soft keyboard is hidden after input is cut at the limit.
     */
    @JvmOverloads
    fun newFilter(context: Context, imeHost: View? = null): InputFilter {
        return object : InputFilter.LengthFilter(MAX_BOOKMARK_DESCRIPTION_LENGTH) {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val requested = end - start
                // Deletions and empty replacements (end == start) cannot exceed the limit, so they
                // go straight to the plain length filter with no notice.
                if (requested <= 0) {
                    return super.filter(source, start, end, dest, dstart, dend)
                }
                val filtered = super.filter(source, start, end, dest, dstart, dend)
                // LengthFilter returns null when it keeps the input unchanged, so null counts as
                // fully accepted. For example, pasting 10 characters into 295 existing ones yields
                // a 5-character result, and 5 < 10 triggers the notice.
                val accepted = filtered?.length ?: requested
                if (accepted < requested) {
                    Toast.makeText(
                        context.applicationContext,
                        context.getString(R.string.bookmark_description_limit_reached),
                        Toast.LENGTH_SHORT,
                    ).show()
                    // Hiding is posted to the view's queue, so it runs after this filter call has
                    // returned its result.
                    imeHost?.post {
                        KeyBoardUtil.hideSoftKeyboard(context.applicationContext, imeHost)
                    }
                }
                return filtered
            }
        }
    }
}
