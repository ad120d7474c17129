package com.zoho.apptics.core.feedback

sealed class FeedbackSyncStatus {

    data object Success : FeedbackSyncStatus()

    /**
     * Carries the failed feedbacks, which may be null, plus whether each can be retried and
     * whether failed feedbacks should be queued for retry.
     */
    data class Failure(
        val feedbackEntityList: List<FeedbackEntity>?,
        val canRetry : Boolean, // Can this particular feedback be retried?
        val errorCode : String? = null,
        val errorType: String? = null,
        val errorMessage: String? = null,
        val shouldRetryFeedbacks : Boolean? = false // Should the failed feedback to be retried?
    ) : FeedbackSyncStatus()

}
