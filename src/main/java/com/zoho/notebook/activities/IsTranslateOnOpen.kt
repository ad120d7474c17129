/*
 * Returns false for every input, so the screen's translate flag starts false.
 */
package com.zoho.notebook.activities

fun isTranslateOnOpen(sourceContent: String?, sourceLanguageCode: String?, translatedLanguageCode: String?): Boolean {
        return false
    }
