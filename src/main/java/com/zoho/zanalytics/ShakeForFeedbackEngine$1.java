/*
 * Implements the empty shake listener interface and adds no members.
 */
package com.zoho.zanalytics;

class ShakeForFeedbackEngine$1 implements ShakeDetector.OnShakeListener {}
