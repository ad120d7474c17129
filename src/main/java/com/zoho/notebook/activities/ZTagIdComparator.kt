/*
 * Orders tags by ascending id, comparing the two ids with compareValues.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.nb_data.zusermodel.ZTag

object ZTagIdComparator : Comparator<ZTag> {
    override fun compare(first: ZTag, second: ZTag): Int {
        return compareValues(first.id, second.id)
    }
}
