/*
 * Holds SQL keyword fragments, with padding spaces, that helpers concatenate into raw query
 * strings.
 */
package com.zoho.notebook.nb_data.constants

import kotlin.jvm.JvmField

object SQLQueryConstants {
    @JvmField
    val WHERE_CLAUSE: String = " WHERE "
    @JvmField
    val SELECT_ALL: String = "SELECT * FROM "
    @JvmField
    val EQUALS: String = " = "
    @JvmField
    val AND: String = " AND "
    @JvmField
    val LIMIT: String = " LIMIT "
}
