/*
 * Outcome values for a feedback send: success, failure, or retry.
 */
package com.zoho.apptics.core.feedback

enum class FeedbackServiceStatus {
    SUCCESS,
    FAILURE,
    RETRY
}
