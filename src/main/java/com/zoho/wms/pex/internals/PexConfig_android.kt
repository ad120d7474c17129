package com.zoho.wms.pex.internals

/**
 * Android build of the expected OS code.
 */
internal actual fun getOsCode(): String = "AND"
