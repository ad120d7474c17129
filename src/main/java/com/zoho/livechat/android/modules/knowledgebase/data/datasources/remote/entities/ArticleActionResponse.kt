package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

import androidx.annotation.Keep

/**
 * The body of the article vote API's answer; callers only look at whether the vote succeeded.
 */
@Keep
internal class ArticleActionResponse
