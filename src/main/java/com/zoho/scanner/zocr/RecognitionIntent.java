/*
 * Request object that carries the content to recognize along with routing and options: the action
 * string, a scan mode, a callback id, languages, an image id, a rotation value and a preview
 * animation flag. The manager's typed recognize methods fill in the action before handing the
 * intent to a recognizer. The generic recognize expects the caller to have set the action already.
 */
package com.zoho.scanner.zocr;

import android.content.Context;

import java.io.Serializable;

public class RecognitionIntent<T> implements Serializable {
    public final static String INTENT = "RECOGITION_INTENT";
    /**
     * The only field fixed at construction; every other field can be changed through a setter.
     */
    private final T objectToRecognize;//the scanning content must be here
    private String action;
    private int scanMode;
    private String requestCallbackId;
    private int cameraTwoDegree = 0;
    private int[] languages;
    private Long imageID = 0L;
    private boolean needPreviewAnimation;
    private Context context;

    /**
     * Leaves action, context, languages and callback id null, scan mode 0, rotation 0 and image id
     * 0.
     */
    public RecognitionIntent(T objectToRecognize){
        this.objectToRecognize = objectToRecognize;
    }

    /**
     * Still leaves action null, so a caller using the generic recognize must set it.
     */
    public RecognitionIntent(T objectToRecognize,int scanMode, Context context){
        this.objectToRecognize = objectToRecognize;
        this.scanMode=scanMode;
        this.context=context;
    }

    public String getAction() {
        return action;
    }

    public int getCameraTwoDegree() {
        return cameraTwoDegree;
    }

    public Context getContext() {
        return context;
    }

    public Long getImageID() {
        return imageID;
    }

    public int[] getLanguages() {
        return languages;
    }

    public T getObjectToRecognize() {
        return objectToRecognize;
    }

    public String getRequestCallbackId() {
        return requestCallbackId;
    }

    public int getScanMode() {
        return scanMode;
    }

    public boolean isNeedPreviewAnimation() {
        return needPreviewAnimation;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCameraTwoDegree(int cameraTwoDegree) {
        this.cameraTwoDegree = cameraTwoDegree;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setImageID(Long imageID) {
        this.imageID = imageID;
    }

    public void setLanguages(int[] languages) {
        this.languages = languages;
    }

    public void setNeedPreviewAnimation(boolean needPreviewAnimation) {
        this.needPreviewAnimation = needPreviewAnimation;
    }

    public void setRequestCallbackId(String requestCallbackId) {
        this.requestCallbackId = requestCallbackId;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }
}
