/*
 * Adds a tie-breaker to another comparator: when that comparator returns 0, departments are
 * ordered by name, ascending.
 */
package com.zoho.livechat.android.modules.core.domain.entities

import kotlin.comparisons.compareValues

class ChannelSpecialThenBy3<T>(private val comparator: Comparator<Any?>) : Comparator<Any?> {
    /**
     * Any nonzero result from the wrapped comparator is returned as is, and compareValues places a
     * null name before any name.
     */
    override fun compare(a: Any?, b: Any?): Int = comparator.compare(a, b).let { previousCompare ->
        if (previousCompare != 0) previousCompare else compareValues(
            (a as Channel.Department).name,
            (b as Channel.Department).name
        )
    }
}
