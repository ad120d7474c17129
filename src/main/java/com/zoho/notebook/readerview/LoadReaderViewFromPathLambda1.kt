/*
 * Finishes loading the reader view from a path. It configures the view and sets the toolbar title
 * from the note and its resolved bookmark URL. If stored HTML exists, it reparses it, adds
 * fallback image sources, saves the rewritten body back, and loads it read-only.
 */
package com.zoho.notebook.readerview

import com.zoho.notebook.bookmarkcard.utils.BookmarkLinkUtil
import com.zoho.notebook.utils.ThemeUtils

import org.jsoup.parser.Parser

class LoadReaderViewFromPathLambda1(
    private val fragment: ReaderViewFragment,
) {
    fun run() {
        fragment.configureReaderView()
        val note = fragment.mZNote
        if (note != null) {
            val resolvedBookmarkUrl = fragment.resolvedBookmarkUrlForToolbar(note)
            // The title is set only when both the note and the title view exist.
            if (fragment.mTitle != null) {
                val textView = fragment.mTitle
                textView!!.setText(
                    BookmarkLinkUtil.resolveBookmarkToolbarTitle(
                        fragment.mActivity,
                        note,
                        resolvedBookmarkUrl
                    )
                )
            }
        }
        // Null or empty contents leave the reader view as configured, with no HTML loaded.
        if (fragment.mReaderViewContents != null && fragment.mReaderViewContents!!
                .length != 0
        ) {
            val doc = Parser.parse(fragment.mReaderViewContents, "")
            // With pretty printing off, jsoup does not add indentation or line breaks, so the body
            // markup keeps its own whitespace.
            doc.outputSettings().prettyPrint(false)
            fragment.addFallbackImageSource(doc)
            // Storing the rewritten body means later reads of the contents include the fallback
            // image sources.
            fragment.mReaderViewContents = doc.body().html()
            // The second argument is true in light mode and false in dark mode.
            fragment.binding.readerView.setHtml(
                doc.body().html(),
                !ThemeUtils.isDarkMode(),
                fragment.mActivity
            )
            fragment.binding.readerView.setReadOnlyStatus(true)
        }
    }
}
