/*
 * Maps sort choices 0 to 5 to column names for shared-with-me lists; any other value gives
 * "-LastModifiedTime".
 */
package com.zoho.notebook.nb_sync.sync.api

fun getSortByColumnForSharedWithMe(orderBy: Int): String {
    return when (orderBy) {
        0 -> "Alphabet"
        1 -> "-Alphabet"
        2 -> "LastModifiedTime"
        3 -> "-LastModifiedTime"
        4 -> "CreatedTime"
        5 -> "-CreatedTime"
        else -> "-LastModifiedTime"
    } }
