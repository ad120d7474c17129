/*
 * Mutable holder for a scan mode, plus nested constant groups for flash mode strings, barcode type
 * codes, scan modes and image processing options.
 */
package com.zoho.scanner.zocr;

public class RecognitionConfiguration {
    /**
     * Not checked against ScanMode; any int is stored as given.
     */
    private int scanMode;
    public RecognitionConfiguration(int scanMode){
        this.scanMode = scanMode;
    }

    public int getScanMode() {
        return scanMode;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    public static final class FlashMode {
        public static final String FLASH_ALWAYS = "on";
        public static final String FLASH_AUTO = "auto";
        public static final String FLASH_OFF = "off";
    }

    public static final class BarcodeType{
        public static final int CODE128 = 8;
        public static final int PDF417 = 32;
        public static final int QRCODE = 131072;
    }

    public static final class ScanMode{
        public static final int NORMAL = 1;
        public static final int EDGE = 2;
        public static final int BARCODE = 3;
    }

    public static final class ImageProcessingOptions{
        public static final int DEFAULT = 0;
    }

}
