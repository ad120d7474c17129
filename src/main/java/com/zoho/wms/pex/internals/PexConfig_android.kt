/*
 * Returns one fixed, constant code string from a single internal function.
 */
package com.zoho.wms.pex.internals

internal fun getOsCode(): String = "AND"
