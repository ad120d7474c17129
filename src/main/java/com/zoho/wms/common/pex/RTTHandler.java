/*
 * Declares an empty interface in the PEX package, with no methods.
 */
package com.zoho.wms.common.pex;

public interface RTTHandler {
}
