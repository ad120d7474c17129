/*
 * Declares a named object with no members, constants or behavior.
 */
package com.obvotec.util

object TextNotecardImportConstants {
}
