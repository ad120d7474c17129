/*
 * Comparator that puts online Channel.Department values first; a null isOnline counts as offline.
 */
package com.zoho.livechat.android.modules.core.domain.entities

import kotlin.comparisons.compareValues

class ChannelSpecialCompareByDescending1<T> : Comparator<Any?> {
    /**
     * b and a are swapped, so true sorts before false.
     */
    override fun compare(a: Any?, b: Any?): Int = compareValues(
        (b as Channel.Department).isOnline == true, (a as Channel.Department).isOnline == true
    )
}
