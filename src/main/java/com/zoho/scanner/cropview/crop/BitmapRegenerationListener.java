package com.zoho.scanner.cropview.crop;

/**
 * Declares no methods, so any class may implement it without providing behaviour.
 */
public interface BitmapRegenerationListener {

}
