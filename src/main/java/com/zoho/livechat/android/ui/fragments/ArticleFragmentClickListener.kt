package com.zoho.livechat.android.ui.fragments

import android.view.View

/**
 * Routes clicks to the fragment's feedback handlers by classId: 0 means like, any other value
 * means dislike.
 */
internal class ArticleFragmentClickListener(
    private val fragment: ArticleFragment,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> fragment.onLikeClick(v)
            else -> fragment.onDislikeClick(v)
        }
    }
}
