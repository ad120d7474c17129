/*
 * Pairs a hashtag's text with a list of integer indices.
 */
package com.zoho.notebook.twitter.models

data class Hashtag(
    val indices: List<Int>,
    val text: String
)
