/*
 * Defines the OCR analytics event names and bundle keys, and delivers each event as an in-process
 * broadcast. sendEvent puts an event string and an optional Bundle of details, keyed by
 * BundleKeys, into an Intent whose action is OCR_ANALYTICS_RECEIVER_ACTION. It then hands that
 * Intent to LocalBroadcastManager, so the event is recorded by whichever component has registered
 * a receiver for that action. sendRestoreState and sendSaveState build the bundle for the two
 * state events and route it through sendEvent.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OcrAnalytics {
    public static final String EDGE_DETECTOR_CROPPING_FAILED_ON_BITMAP = "EDGE_DETECTOR_CROPPING_FAILED_ON_BITMAP";
    public static final String GRIDLINES_DETECTED = "GRIDLINES_DETECTED";
    public static final String PERSPECTIVE_TRANSFORM_START = "PERSPECTIVE_TRANSFORM_START";
    public static final String PERSPECTIVE_TRANSFORM_END = "PERSPECTIVE_TRANSFORM_END";
    public static final String GRIDLINE_DETECTION_START = "GRIDLINE_DETECTION_START";
    public static final String GRIDLINE_DETECTION_END = "GRIDLINE_DETECTION_END";
    public static final String OPENCV_INITIALIZED = "OPENCV_INITIALIZED";
    public static final String OPENCV_INSTALLING_PACKAGE = "OPENCV_INSTALLING_PACKAGE";
    public static final String OPENCV_INIT_FAIL = "OPENCV_INIT_FAIL";
    public static final String GRIDLINES_MERGED_AND_TABLE_SORTED = "GRIDLINES_MERGED_AND_TABLE_SORTED";
    /**
     * Receivers see the string value, not the constant name, so this event arrives as
     * FIREBASE_SCAN_COMPLETE; the same holds for every constant below whose value differs from its
     * name.
     */
    public static final String FIREBASE_SCAN_SUCCESS = "FIREBASE_SCAN_COMPLETE";
    public static final String FIREBASE_SCAN_ERROR = "FIREBASE_SCAN_ERROR";
    public static final String TABLE_DISPLAYED = "TABLE_DISPLAYED";
    public static final String BITMAP_LOADING_FROM_GALLERY = "LOADING_BITMAP_FROM_MEDIA_PROVIDER";
    public static final String BITMAP_LOADING_FROM_STORAGE = "LOADING_BITMAP_FROM_STORAGE";
    public static final String BITMAP_LOADED = "BITMAP_LOADED";
    public static final String SHOWING_TABLE_EMPTY_STATE = "SHOWING_TABLE_EMPTY_STATE";
    public static final String TABLE_INSERTED = "TABLE_INSERTED";
    public static final String TABLE_DISCARDED = "TABLE_DISCARDED";
    public static final String IMAGE_CROP_FAILURE_BEFORE_SCAN = "ERROR_OCCURED_IN_IMAGE_CROP_BEFORE_SCAN";
    public static final String TAPPED_ON_ANOTHER_CELL_UNDER_EDIT_MODE = "TAPPED_ON_ANOTHER_CELL_UNDER_EDIT_MODE";
    public static final String MOVED_TO_NEXT_ROW_ON_ENTER_KEY = "MOVED_TO_NEXT_ROW_ON_ENTER_KEY";
    public static final String KEYBOARD_CLOSED = "KEYBOARD_CLOSED";
    public static final String FORMULA_BAR_CLICKED = "FORMULA_BAR_CLICKED";
    public static final String CELL_DOUBLE_TAPPED = "CELL_DOUBLE_TAPPED";
    public static final String JOIN_LEFT_PERFORMED = "JOIN_LEFT_PERFORMED";
    public static final String JOIN_LEFT_UNDO_ED = "JOIN_LEFT_UNDO_ED";
    public static final String JOIN_RIGHT_PERFORMED = "JOIN_RIGHT_PERFORMED";
    public static final String JOIN_RIGHT_UNDO_ED = "JOIN_RIGHT_UNDO_ED";
    public static final String JOIN_ABOVE_PERFORMED = "JOIN_ABOVE_PERFORMED";
    public static final String JOIN_ABOVE_UNDO_ED = "JOIN_ABOVE_UNDO_ED";
    public static final String JOIN_BELOW_PERFORMED = "JOIN_BELOW_PERFORMED";
    public static final String JOIN_BELOW_UNDO_ED = "JOIN_BELOW_UNDO_ED";
    public static final String CLEAR_PERFORMED = "PERFORMED_CLEAR";
    public static final String CLEAR_UNDO_ED = "CLEAR_UNDO_ED";
    public static final String BITMAP_LOADING_ORIENTATION_DETECTION_START = "BITMAP_LOADING_ORIENTATION_DETECTION_START";
    public static final String BITMAP_LOADING_ORIENTATION_DETECTION_COMPLETE = "BITMAP_LOADING_ORIENTATION_DETECTION_COMPLETE";
    public static final String SCAN_BUTTON_CLICKED = "SCAN_BUTTON_CLICKED";
    public static final String STATE_RESTORE = "STATE_RESTORE";
    public static final String STATE_SAVE = "STATE_SAVE";
    public static final String IMAGE_CROPPED = "IMAGE_HAS_BEEN_CROPPED";
    public static final String FORMULA_BAR_TEXT_CHANGE = "FORMULA_BAR_TEXT_CHANGE";

    public static final String AUTO_CROP = "CROP_AUTO";
    public static final String EXPAND_CROP = "CROP_EXPANDED";
    public static final String ROTATE_LEFT = "ROTATE_LEFT";
    public static final String ROTATE_RIGHT = "ROTATE_RIGHT";

    /**
     * These three strings are the Intent contract between sendEvent and the receiver: the action
     * to register for, the extra holding the event name, and the extra holding the optional detail
     * bundle.
     */
    public static final String OCR_ANALYTICS_EVENT_KEY = "OCR_ANALYTICS_EVENT_KEY";
    public static final String OCR_ANALYTICS_RECEIVER_ACTION = "OCR_ANALYTICS_RECEIVER_ACTION";
    public static final String OCR_ANALYTICS_EXTRA_BUNDLE_KEY = "OCR_ANALYTICS_EXTRA_BUNDLE_KEY";


    /**
     * A fresh Intent is built on each call and posted through LocalBroadcastManager, so it stays
     * inside the app process; receivers get it later on the main thread, not during this call.
     */
    public static void sendEvent(Context context, String event, Bundle data) {
        Intent i = new Intent(OCR_ANALYTICS_RECEIVER_ACTION);
        i.putExtra(OCR_ANALYTICS_EVENT_KEY, event);
        // With null data the bundle extra is absent, so a receiver reading
        // OCR_ANALYTICS_EXTRA_BUNDLE_KEY gets null rather than an empty bundle.
        if (data != null) {
            i.putExtra(OCR_ANALYTICS_EXTRA_BUNDLE_KEY, data);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * Below specified methods send the state component name to the analytics implementation for the specified events
     */
    public static void sendRestoreState(Context context, String componentName) {
        // A new Bundle on each call carries only the component name under STATE_COMPONENT, which
        // is the key a receiver reads for STATE_RESTORE.
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.STATE_COMPONENT, componentName);
        sendEvent(context, STATE_RESTORE, bundle);
    }

    /**
     * Same as sendRestoreState, but the bundle is sent under STATE_SAVE.
     */
    public static void sendSaveState(Context context, String componentName) {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.STATE_COMPONENT, componentName);
        sendEvent(context, STATE_SAVE, bundle);
    }

    /**
     * Keys for entries inside the detail bundle passed to sendEvent; in the code shown only
     * STATE_COMPONENT is written, by the two state helpers. Its members are compile-time
     * constants, so they are read as OcrAnalytics.BundleKeys.X without an OcrAnalytics instance.
     */
    public class BundleKeys {
        public static final String TIME_TAKEN = "TIME_TAKEN";
        public static final String SIZE_W_H = "SIZE_W_H";

        //below are state component specific values
        public static final String STATE_COMPONENT = "STATE_COMPONENT";

        //error msg keys
        public static final String EXCEPTION_MSG = "EXCEPTION_MSG";

        //orientation detection flow
        public static final String ORIENTATION_CORRECTION_DEGREES = "ORIENTATION_CORRECTION_DEGREES";

        public static final String CHARACTERS_CHANGED = "CHARACTERS_CHANGED";

        public static final String ELEMENT_LEFT_OUT_COUNT = "ELEMENT_LEFT_OUT_COUNT";
        public static final String ELEMENT_LEFT_OUT_INDICES = "ELEMENT_LEFT_OUT_INDICES";

        public static final String GRIDLINES_DETECTED_HORIZONTAL = "GRIDLINES_DETECTED_HORIZONTAL";
        /**
         * Shares its string with the GRIDLINES_DETECTED event name, so the vertical count's bundle
         * key is GRIDLINES_DETECTED.
         */
        public static final String GRIDLINES_DETECTED_VERTICAL = GRIDLINES_DETECTED;
        public static final String ROWS_REMOVED = "ROWS_REMOVED";
        public static final String COLS_REMOVED = "COLS_REMOVED";

        public static final String CURRENT_TIME = "CURRENT_TIME";
        public static final String ROWS = "ROWS";
        public static final String COLS = "COLS";
        public static final String RANGE = "RANGE";

        public static final String EDGE_DETECTED_CROP_POINTS = "EDGE_DETECTED_CROP_POINTS";

        public static final String WIDEST_ROW_DETAILS = "WIDEST_ROW_DETAILS";
        public static final String RAW_TEXT_LENGTH = "RAW_TEXT_LENGTH";

    }

}
