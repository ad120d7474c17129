package com.zoho.shapes.editor

import com.zoho.common.URLProtos
import com.zoho.shapes.ShapeProtos

/**
 * True only when every nested embed field is present and the main domain is either of the two
 * YouTube domains.
 */
fun isYoutubeEmbedObject(shape: ShapeProtos.Shape): Boolean {
    return shape.nvOProps.nvProps.hasEmbed() && shape.nvOProps.nvProps.embed.hasEmbedObject()
            && shape.nvOProps.nvProps.embed.embedObject.hasUrl()
            && shape.nvOProps.nvProps.embed.embedObject.url.hasDomain() && shape.nvOProps.nvProps.embed.embedObject.url.domain.hasMain()
            && (shape.nvOProps.nvProps.embed.embedObject.url.domain.main == URLProtos.URL.DomainName.AllowedDomains.YOUTUBE_COM
            || shape.nvOProps.nvProps.embed.embedObject.url.domain.main == URLProtos.URL.DomainName.AllowedDomains.YOUTU_BE)
}
