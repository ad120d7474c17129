/*
 * Action strings, one per recognizer kind; the manager passes one to the scan engine to find the
 * listener registered under it. RecognitionManagerImpl.recognize accepts only the barcode, card
 * and OCR cam card actions; the others are not dispatched by that method.
 */
package com.zoho.scanner.zocr;

public class RecognitionAction {
    public static final String BARCODE_RECOGNITION_REQUEST_ACTION = "com.zoho.scanner.barcode.receiver.ZBarcodeScanReceiver";
    public static final String CARD_RECOGNITION_REQUEST_ACTION = "com.zoho.scanner.card.receiver.ZCardScanReceiver";
    public static final String OCR_VISION_RECOGNITION_REQUEST_ACTION = "com.zoho.scanner.document.receiver.ZDocScanReceiver";
    public static final String OCR_CAM_CARD_RECOGNITION_REQUEST_ACTION = "com.zoho.scanner.ocr.receiver.ZDocScanReceiver";

    public static final String EDGE_OPENCV_CROP_REQUEST_ACTION = "com.zoho.scanner.edge.receiver.ZEdgeRequestReceiver";
    public static final String EDGE_BOOFCV_CROP_REQUEST_ACTION = "com.zoho.scanner.edgev2.receiver.ZEdgeRequestReceiver";
    public static final String EDGE_V3_CROP_REQUEST_ACTION = "com.zoho.scanner.edgev3.receiver.ZEdgeRequestReceiver";
    public static final String CAMERAX_BOOFCV_CROP_REQUEST_ACTION = "com.zoho.scanner.camerax.receiver.ZEdgeRequestReceiver";
}
