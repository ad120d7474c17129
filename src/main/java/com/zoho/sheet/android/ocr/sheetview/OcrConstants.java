/*
 * Holds the string keys under which the OCR sheet view passes image URIs, display name,
 * orientation, picture type, theme and the edge-detection choice, plus zoom bounds and two integer
 * result codes.
 */
package com.zoho.sheet.android.ocr.sheetview;

public interface OcrConstants {

    public final static String IMAGE_URI_KEY = "INSERT_THIS_URI";
    public final static String IMAGE_DISPLAY_NAME = "INSERTED_IMAGE_NAME";
    public final static float DEFAULT_ZOOM = 1.0f;
    /**
     * Zoom stays between 0.5 and 3.0 times the default of 1.0.
     */
    public final static float MIN_ZOOM = DEFAULT_ZOOM / 2;
    public final static float MAX_ZOOM = DEFAULT_ZOOM * 3;
    public final static String DARK_MODE = "dark_mode";
    public final static String CHART_JS_FILE_PATH = "chart_js_file_path";
    public final static String HQ_IMAGE_URI_KEY = "HQ_IMAGE_URI";
    public final static String ORIENTATION_KEY = "orientation";
    public final static String TYPE_KEY = "pic_type_key";
    public final static String PERFORM_EDGE_DETECTION = "perform_edge_detection";

    public final static int RESULT_CAMERA_PIC = 3490;
    public final static int RESULT_GALLERY_PIC = 3492;
}
