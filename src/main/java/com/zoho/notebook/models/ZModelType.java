/*
 * Maps a creator type string to one of the MODEL_ codes, with 0 for anything unrecognised.
 */
package com.zoho.notebook.models;

public class ZModelType {

    public static final int MODEL_GROUP = 2;
    public static final int MODEL_NOTE = 1;
    public static final int MODEL_NOTEBOOK = 3;
    public static final int MODEL_TODO = 4;

    /**
     * Matching is exact and case-sensitive, so "note" yields 0. "COLLECTION" maps to MODEL_GROUP,
     * and a null argument throws NullPointerException from the string switch.
     */
    public static int getModelType(String zCreatorType) {

        int type = 1;
        switch (zCreatorType){
            case "NOTE":
                type = MODEL_NOTE;
                break;
            case "NOTEBOOK":
                type = MODEL_NOTEBOOK;
                break;
            case "TODO":
                type = MODEL_TODO;
                break;
            case "COLLECTION":
                type = MODEL_GROUP;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }
}
