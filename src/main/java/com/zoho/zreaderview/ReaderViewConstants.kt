/*
 * Holds Open Graph and Twitter meta-tag property names as shared string values.
 */
package com.zoho.zreaderview

object ReaderViewConstants {
    val OG_IMAGE = "og:image"
    val OG_TITLE = "og:title"
    val OG_TYPE = "og:type"
    val OG_URL = "og:url"
    val OG_DESCRIPTION = "og:description"
    val TWITTER_DOMAIN = "twitter:domain"
    val OG_SITE_NAME = "og:site_name"
}
