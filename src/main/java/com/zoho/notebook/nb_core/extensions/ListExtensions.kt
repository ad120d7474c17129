/*
 * Null-or-empty checks for lists, plus a static wrapper for Java callers.
 */
package com.zoho.notebook.nb_core.extensions

fun List<*>?.isValidList():Boolean{
    return !(this==null||this.isEmpty())
}

/**
 * The JvmName keeps this wrapper's JVM signature apart from the extension's, which also compiles
 * to a static isValidList(List).
 */
@JvmName("isValidListValue")
fun isValidList(list: List<*>?): Boolean = list.isValidList()
