/*
 * Orders IALanguage entries by languageName using compareValues, where a null name sorts before
 * any name.
 */
package com.zoho.notebook.transcript

import com.zoho.notebook.nb_sync.sync.models.IALanguage
import kotlin.comparisons.compareValues

class SmartTranscriptLanguageComparator<T>: Comparator<IALanguage> {
    override fun compare(o: IALanguage, o1: IALanguage): Int {
        return compareValues(o.languageName, o1.languageName)
    }
}
