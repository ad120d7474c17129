package com.zoho.notebook.search.activities

import kotlin.comparisons.compareValues

// Orders chip pairs by their index, highest first
class RemoveChipsOfTypeComparator : Comparator<Pair<Int, *>> {
    /**
     * The arguments are swapped to sort in descending order, e.g. indices 1, 4, 2 become 4, 2, 1.
     */
    override fun compare(
        lhs: Pair<Int, *>,
        rhs: Pair<Int, *>
    ): Int = compareValues(rhs.first, lhs.first)
}
