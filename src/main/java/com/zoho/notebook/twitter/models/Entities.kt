/*
 * Data holder for a tweet's hashtags, symbols, URLs and user mentions, each list nullable.
 */
package com.zoho.notebook.twitter.models

data class Entities(
    val hashtags: List<Hashtag>?,
    val symbols: List<Any?>?,
    val urls: List<Url>?,
    val user_mentions: List<Any?>?
)
