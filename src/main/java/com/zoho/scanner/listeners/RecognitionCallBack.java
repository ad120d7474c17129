/*
 * Single callback that delivers a RecognitionResult once recognition finishes.
 */
package com.zoho.scanner.listeners;

import com.zoho.scanner.zocr.RecognitionResult;

public interface RecognitionCallBack {
    void onRecognitionCompleted(RecognitionResult result);
}
