/*
 * Entry points for starting a recognition: a generic dispatch by the intent's own action, three
 * typed shortcuts, and access to the configuration. Each call takes the callback to report to.
 */
package com.zoho.scanner.zocr;

import com.zoho.scanner.listeners.RecognitionCallBack;

public interface RecognitionManager {
    void recognize(RecognitionIntent recognitionIntent,RecognitionCallBack recognitionCallBack);
    void recognizeBarcode(RecognitionIntent recognitionIntent,RecognitionCallBack recognitionCallBack);
    void recognizeBusinessCard(RecognitionIntent recognitionIntent,RecognitionCallBack recognitionCallBack);
    void recognizeOCR(RecognitionIntent recognitionIntent,RecognitionCallBack recognitionCallBack);
    RecognitionConfiguration getRecognitionConfiguration();
}
