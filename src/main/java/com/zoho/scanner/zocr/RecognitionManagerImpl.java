/*
 * Process-wide singleton that routes recognition requests to listeners registered with the scan
 * engine under action strings. Each request first stores its callback in one shared field, then
 * looks up the listener for the action and calls onRecognize with the intent. If no listener is
 * registered, the request is dropped silently and this class never invokes the stored callback. A
 * later request replaces the callback of an earlier one.
 */
package com.zoho.scanner.zocr;

import android.content.Context;

import com.zoho.scanner.listeners.RecognitionCallBack;
import com.zoho.scanner.listeners.RecognizerContentListener;
import com.zoho.scanner.utils.Log;

public class RecognitionManagerImpl implements RecognitionManager {

    private static final Object INSTANCE_LOCK = new Object();
    /**
     * volatile lets the double-checked creation below publish a fully built instance to other
     * threads.
     */
    private static volatile RecognitionManagerImpl _instance;
    private final RecognitionConfiguration _recognitionConfiguration;
    private RecognitionCallBack callBack;
    /**
     * Returns null until one of the context variants has created the instance.
     */
    public static RecognitionManagerImpl getInstance(){
        return _instance;
    }

    /**
     * Creates the instance with a null configuration if none exists yet.
     */
    public static RecognitionManagerImpl getInstance(Context context){
        if(_instance==null){
            synchronized (INSTANCE_LOCK){
                if(_instance==null){
                    _instance=new RecognitionManagerImpl(context,null);
                }
            }
        }
        return _instance;
    }

    /**
     * Only the configuration of the first creating call is kept; later calls return the existing
     * instance and ignore their argument.
     */
    public static RecognitionManagerImpl getInstance(Context context, RecognitionConfiguration recognitionConfiguration){
        if(_instance==null){
            synchronized (INSTANCE_LOCK){
                if(_instance==null){
                    _instance=new RecognitionManagerImpl(context,recognitionConfiguration);
                }
            }
        }
        return _instance;
    }

    private RecognitionManagerImpl(Context context,RecognitionConfiguration recognitionConfiguration){
        _recognitionConfiguration = recognitionConfiguration;
    }

    /**
     * Looks up the listener under the given action and forwards the intent unchanged.
     */
    private void sendScanningRequest(RecognitionIntent recognitionIntent, String action){
        RecognizerContentListener recognizerInstance = ZohoScanEngine.getInstance().getRecognizerInstance(action);
        if(recognizerInstance!=null){
            recognizerInstance.onRecognize(recognitionIntent);
        }
    }

    private void setCallBack(RecognitionCallBack callBack) {
        this.callBack = callBack;
    }

    public RecognitionCallBack getCallBack(){
        return callBack;
    }

    @Override
    public RecognitionConfiguration getRecognitionConfiguration() {
        return _recognitionConfiguration;
    }

    @Override
    public void recognize(RecognitionIntent recognitionIntent, RecognitionCallBack callBack) {
        setCallBack(callBack);
        String action = recognitionIntent.getAction();
        // The action must be set beforehand, because a switch on a null String throws
        // NullPointerException. Unlisted actions, including the edge actions, are only logged.
        switch (action){
            case RecognitionAction.BARCODE_RECOGNITION_REQUEST_ACTION:
            case RecognitionAction.CARD_RECOGNITION_REQUEST_ACTION:
            case RecognitionAction.OCR_CAM_CARD_RECOGNITION_REQUEST_ACTION:
                sendScanningRequest(recognitionIntent,action);
                break;
            default:
                Log.d("RecognitionManagerImpl","unknown recognition action");
        }
    }

    @Override
    public void recognizeBarcode(RecognitionIntent recognitionIntent, RecognitionCallBack callBack) {
        setCallBack(callBack);
        // Stamps the action on the intent so the recognizer can see which kind was asked for.
        recognitionIntent.setAction(RecognitionAction.BARCODE_RECOGNITION_REQUEST_ACTION);
        sendScanningRequest(recognitionIntent, RecognitionAction.BARCODE_RECOGNITION_REQUEST_ACTION);
    }

    @Override
    public void recognizeBusinessCard(RecognitionIntent recognitionIntent, RecognitionCallBack callBack) {
        setCallBack(callBack);
        recognitionIntent.setAction(RecognitionAction.CARD_RECOGNITION_REQUEST_ACTION);
        sendScanningRequest(recognitionIntent, RecognitionAction.CARD_RECOGNITION_REQUEST_ACTION);
    }

    @Override
    public void recognizeOCR(RecognitionIntent recognitionIntent, RecognitionCallBack callBack) {
        setCallBack(callBack);
        recognitionIntent.setAction(RecognitionAction.OCR_CAM_CARD_RECOGNITION_REQUEST_ACTION);
        sendScanningRequest(recognitionIntent, RecognitionAction.OCR_CAM_CARD_RECOGNITION_REQUEST_ACTION);
    }
}
