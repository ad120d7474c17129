/*
 * Small collection helpers: thin aliases over map and indexOfFirst, a first-match search, a
 * null-aware non-empty check, and a conversion of empty lists to null.
 */
package com.zoho.salesiqembed.ktx

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

fun <T, R> Iterable<T>.aliasMap(transform: (T) -> R): List<R> {
    return map(transform)
}

/**
 * Returns -1 when no element matches.
 */
fun <T> Iterable<T>.aliasIndexOf(predicate: (T) -> Boolean): Int {
    return indexOfFirst(predicate)
}

/**
 * Returns the first element matching the given [predicate] or null if element was not found.
 */
inline fun <T> Iterable<T>.findOrNull(predicate: (T) -> Boolean): T? {
    for (element in this) if (predicate(element)) return element
    return null
}

@OptIn(ExperimentalContracts::class)
fun <T> Collection<T>?.isNotNullAndEmpty(): Boolean {
    // After a true result, the compiler smart-casts the receiver to non-null.
    contract {
        returns(true) implies (this@isNotNullAndEmpty != null)
    }
    return !this.isNullOrEmpty()
}

/**
 * Allows elvis chaining, e.g. emptyList<Int>().takeIfNotEmpty() ?: fallback returns fallback.
 */
fun <T> List<T>.takeIfNotEmpty(): List<T>? = if (isEmpty()) null else this
