/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.zoho.scanner.cropview.crop.backgroundtaskKT;

public interface ZLabsFilterListener {
}
