/*
 * Wraps a nullable Entities value so tweet entity data may be absent.
 */
package com.zoho.notebook.twitter.models

data class TweetEntities(
    val entities: Entities?
)
