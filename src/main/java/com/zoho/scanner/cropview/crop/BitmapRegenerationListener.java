package com.zoho.scanner.cropview.crop;

/**
 * Told once XCropper has swapped in the bitmap rebuilt at its current scale ratio.
 */
public interface BitmapRegenerationListener {
    void onChangedSRbitmapRegenerationListener();
}
