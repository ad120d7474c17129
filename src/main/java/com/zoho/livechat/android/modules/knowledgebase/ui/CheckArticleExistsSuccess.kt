/*
 * Runs the optional success callback of an article-exists check, if one was given.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

internal suspend fun checkArticleExistsSuccess(onSuccess: (() -> Unit)?) {
    onSuccess?.invoke()
}
