/*
 * Single callback that receives a RecognitionIntent to recognize.
 */
package com.zoho.scanner.listeners;

import com.zoho.scanner.zocr.RecognitionIntent;

public interface RecognizerContentListener {
    public void onRecognize(RecognitionIntent recognitionIntent);
}
