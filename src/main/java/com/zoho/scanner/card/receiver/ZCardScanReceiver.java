/*
 * Receives recognition requests and forwards card requests to the shared card recognizer. Building
 * the receiver with a Context also starts the engine's initialization.
 */
package com.zoho.scanner.card.receiver;

import android.content.Context;

import com.zoho.scanner.card.ZCardRecognizer;
import com.zoho.scanner.listeners.RecognizerContentListener;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.zocr.RecognitionIntent;
import com.zoho.scanner.zocr.ZohoScanEngine;

public class ZCardScanReceiver implements RecognizerContentListener {
    private ZCardRecognizer recognizer;

    public ZCardScanReceiver(Context context) {
        recognizer = ZCardRecognizer.getInstance();
        recognizer.init(context, ZohoScanEngine.getInstance().getInitListener());
    }

    public ZCardScanReceiver() {

    }
    @Override
    public void onRecognize(RecognitionIntent intent) {
        // Only intents whose action equals this class's full name, ignoring case, are handled. All
        // others are ignored.
        if (intent.getAction().equalsIgnoreCase(ZCardScanReceiver.class.getName())) {
            Log.d("ScanTracker", "Card reader request recieved:" );
            recognizer.recognizeCard(intent);
        }
    }
}
