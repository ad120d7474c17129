/*
 * Passes recognition requests to the shared ZOcrRecognizer. The context constructor fetches the
 * singleton and initializes it with the engine's init listener, and onRecognize later forwards
 * matching intents to recognizeText.
 */
package com.zoho.scanner.ocr.receiver;

import android.content.Context;

import com.zoho.scanner.listeners.RecognizerContentListener;
import com.zoho.scanner.ocr.ZOcrRecognizer;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.zocr.RecognitionIntent;
import com.zoho.scanner.zocr.ZohoScanEngine;

public class ZDocScanReceiver implements RecognizerContentListener {
    private ZOcrRecognizer recognizer;
    public ZDocScanReceiver(Context context) {
        Log.d("zocr","cons Document reader request recieved:bitmap");
        recognizer = ZOcrRecognizer.getInstance();
        recognizer.init(context, ZohoScanEngine.getInstance().getInitListener());

    }
    public ZDocScanReceiver() {

    }

    @Override
    public void onRecognize(RecognitionIntent intent) {
        // Only intents whose action equals this class's full name, ignoring case, are forwarded;
        // any other action is dropped without a log entry.
        if (intent.getAction().equalsIgnoreCase("com.zoho.scanner.ocr.receiver.ZDocScanReceiver")) {
            Log.d("zocr","Document reader request recieved:bitmap");
            recognizer.recognizeText(intent);
        }

    }
}
