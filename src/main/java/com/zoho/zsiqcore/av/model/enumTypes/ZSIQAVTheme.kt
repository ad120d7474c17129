package com.zoho.zsiqcore.av.model.enumTypes

/*
 * Supported UI themes
 * ZSIQAVTheme.OPERATOR
 * ZSIQAVTheme.MOBILISTEN
 * */
enum class ZSIQAVTheme {
    /**
     * Only these two themes exist.
     */
    OPERATOR, MOBILISTEN
}
