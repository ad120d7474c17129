package com.obvotec.util.temp

/**
 * Code 3 and any unlisted value fall to the else branch, so they sort by "-LastModifiedTime", the
 * same as the default.
 */
fun Int.getSortByColumnForSharedWithMe(): String {
    return when (this) {
        0 -> {
            "Alphabet"
        }

        1 -> {
            "-Alphabet"
        }

        2 -> {
            "LastModifiedTime"
        }

        4 -> {
            "CreatedTime"
        }

        5 -> {
            "-CreatedTime"
        }

        else -> {
            "-LastModifiedTime"
        }
    }
}
