/*
 * Extends BaseFeedbackModel with a face-state field that starts at SCREEN_SHOT.
 */
package com.zoho.zanalytics;

public class DefaultFeedbackModel extends BaseFeedbackModel {

    public CURRENT_FACE_STATES face_states = CURRENT_FACE_STATES.SCREEN_SHOT;

    public enum CURRENT_FACE_STATES {
        SCREEN_SHOT, FEEDBACK
    }
}
