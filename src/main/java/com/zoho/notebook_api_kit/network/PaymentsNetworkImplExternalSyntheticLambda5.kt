/*
 * Routes a single-argument call to one of thirty lambdas without captured values, spread across
 * PaymentsNetworkImpl, NoteCardNetworkImpl, NotebookAINetworkImpl, ReminderNetworkImpl,
 * ResourceNetworkImpl and SmartContentNetworkImpl. Nothing else is stored, so classId alone, set
 * once in the constructor, decides the target. Every branch receives the same HttpRequestBuilder
 * and returns that lambda's result.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder

// Shared holder for request lambdas without captures; classId picks which body runs.
class PaymentsNetworkImplExternalSyntheticLambda5(val classId: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // The cast happens once before dispatch because every target takes an HttpRequestBuilder;
        // a non-null argument of another type throws ClassCastException here whatever classId is.
        val builder = o as HttpRequestBuilder?
        return when (this.classId) {
            // Values 0 to 28 map one-to-one to named lambdas; classId 3, for example, runs
            // NotebookAINetworkImpl's getChatTranscribeCheckStatus lambda.
            0 -> PaymentsNetworkImpl.`getRelatedEmbeddings$lambda$9`(builder)
            1 -> NoteCardNetworkImpl.`getActiveauthlogs$lambda$16`(builder)
            2 -> NotebookAINetworkImpl.`getChatInitiate$lambda$4`(builder)
            3 -> NotebookAINetworkImpl.`getChatTranscribeCheckStatus$lambda$1`(builder)
            4 -> NotebookAINetworkImpl.`getChatTranscribeStart$lambda$0`(builder)
            5 -> PaymentsNetworkImpl.`getIapPaymentDetails$lambda$5`(builder)
            6 -> PaymentsNetworkImpl.`getAllUserSubscriptions$lambda$15`(builder)
            7 -> ReminderNetworkImpl.`getHealthOsRemindersStatus$lambda$3`(builder)
            8 -> ReminderNetworkImpl.`getHealthOsRemindersFilter$lambda$0`(builder)
            9 -> ReminderNetworkImpl.`getHealthOsReminders$lambda$1`(builder)
            10 -> ReminderNetworkImpl.`getHealthOsRemindersSync$lambda$5`(builder)
            11 -> ReminderNetworkImpl.`getHealthOsRemindersSyncCount$lambda$4`(builder)
            12 -> ReminderNetworkImpl.`getHealthOsRemindersLogs$lambda$2`(builder)
            13 -> ReminderNetworkImpl.`getFitnessPendingActivities$lambda$10`(builder)
            14 -> ReminderNetworkImpl.`getTask$lambda$3`(builder)
            15 -> ResourceNetworkImpl.`getResourceBlobContent$lambda$0`(builder)
            16 -> ResourceNetworkImpl.`getResourceBlobContentUrl$lambda$21`(builder)
            17 -> ResourceNetworkImpl.`getRelatedResourceDetails$lambda$26`(builder)
            18 -> ResourceNetworkImpl.`getRelatedImageEmbeddings$lambda$31`(builder)
            19 -> ResourceNetworkImpl.`createImageEmbedding$lambda$2`(builder)
            20 -> ResourceNetworkImpl.`getImageEmbeddingInfo$lambda$11`(builder)
            21 -> ResourceNetworkImpl.`getRelatedInvoices$lambda$39`(builder)
            22 -> ResourceNetworkImpl.`getImageEmbeddingSearch$lambda$13`(builder)
            23 -> ResourceNetworkImpl.`updateImageEmbeddingInfo$lambda$16`(builder)
            24 -> ResourceNetworkImpl.`getFailedResourcesInfo$lambda$17`(builder)
            25 -> ResourceNetworkImpl.`getBlobMetadata$lambda$27`(builder)
            26 -> ResourceNetworkImpl.`deleteBlobMetadata$lambda$28`(builder)
            27 -> ResourceNetworkImpl.`deleteImageEmbedding$lambda$14`(builder)
            // This is the last explicit value: 29, and anything outside 0..28 including negatives,
            // reach the SmartContentNetworkImpl getFeedbackActions fallback.
            28 -> ResourceNetworkImpl.`triggerGenerateSmartContent$lambda$15`(builder)
            else -> SmartContentNetworkImpl.`getFeedbackActions$lambda$2`(builder)
        }
    }
}
