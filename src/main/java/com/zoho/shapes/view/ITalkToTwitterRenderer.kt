/*
 * Callback through which a renderer is given a list of feed entries to load.
 */
package com.zoho.shapes.view

interface ITalkToTwitterRenderer {
    fun loadFeeds(twitterFeedAdapter: ArrayList<FeedDataObject>)

}
