/*
 * Lets one Function1 class stand in for thirty request lambdas that each capture a single string:
 * the constructor stores the string and a classId, and invoke forwards the string plus its
 * argument to the lambda that classId names. Most targets live in ReminderNetworkImpl, and the
 * last few live in ResourceNetworkImpl and SmartContentNetworkImpl. Depending on the branch, the
 * argument is cast to either a FormBuilder or an HttpRequestBuilder.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

// Shared holder for request lambdas capturing one string; classId picks which body runs.
class ReminderNetworkImplExternalSyntheticLambda1(val value: String?, val classId: Int) : Function1<Any?, Any?> {

    /**
     * The argument type is not checked before dispatch, so the caller must pass the builder kind
     * that the chosen branch casts to. For example, classId 0 needs a FormBuilder while classId 1
     * needs an HttpRequestBuilder, and a mismatch throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        return when (this.classId) {
            0 -> ReminderNetworkImpl.`xMp2Write$lambda$8`(this.value, o as FormBuilder?)
            1 -> ReminderNetworkImpl.`getHealthOsRemindersWithParam$lambda$1`(this.value, o as HttpRequestBuilder?)
            2 -> ReminderNetworkImpl.`setActiveReminders$lambda$10`(this.value, o as FormBuilder?)
            3 -> ReminderNetworkImpl.`getHealthOsRemindersFilterWithParam$lambda$0`(this.value, o as HttpRequestBuilder?)
            4 -> ReminderNetworkImpl.`setSettings$lambda$18`(this.value, o as HttpRequestBuilder?)
            5 -> ReminderNetworkImpl.`setHealthOsReminders$lambda$4`(this.value, o as HttpRequestBuilder?)
            6 -> ReminderNetworkImpl.`xMp2Read$lambda$0`(this.value, o as HttpRequestBuilder?)
            // Branches 7 and 9 both reach setNotification lambdas, but different ones ($lambda$15
            // and $lambda$13), so the two ids are not interchangeable.
            7 -> ReminderNetworkImpl.`setNotification$lambda$15`(this.value, o as FormBuilder?)
            8 -> ReminderNetworkImpl.`setPushData$lambda$14`(this.value, o as FormBuilder?)
            9 -> ReminderNetworkImpl.`setNotification$lambda$13`(this.value, o as FormBuilder?)
            10 -> ReminderNetworkImpl.`setHealthOsRemindersNotification$lambda$16`(this.value, o as HttpRequestBuilder?)
            11 -> ReminderNetworkImpl.`setHealthOsRemindersNotificationById$lambda$20`(this.value, o as FormBuilder?)
            12 -> ReminderNetworkImpl.`getNotificationById$lambda$6`(this.value, o as HttpRequestBuilder?)
            13 -> ReminderNetworkImpl.`getNotification$lambda$5`(this.value, o as HttpRequestBuilder?)
            14 -> ReminderNetworkImpl.`setHealthOsRemindersSettings$lambda$17`(this.value, o as FormBuilder?)
            15 -> ReminderNetworkImpl.`getFitnessPendingActivitiesWithParam$lambda$10`(this.value, o as FormBuilder?)
            16 -> ReminderNetworkImpl.`listTaskBoardMembers$lambda$13`(this.value, o as FormBuilder?)
            17 -> ReminderNetworkImpl.`getSettings$lambda$17`(this.value, o as FormBuilder?)
            18 -> ReminderNetworkImpl.`createTaskBoard$lambda$20`(this.value, o as HttpRequestBuilder?)
            19 -> ReminderNetworkImpl.`log$lambda$7`(this.value, o as FormBuilder?)
            20 -> ReminderNetworkImpl.`getReminderLogs$lambda$1`(this.value, o as HttpRequestBuilder?)
            21 -> ReminderNetworkImpl.`getTaskWithParam$lambda$3`(this.value, o as HttpRequestBuilder?)
            22 -> ReminderNetworkImpl.`setInactiveReminders$lambda$11`(this.value, o as FormBuilder?)
            23 -> ReminderNetworkImpl.`getHealthOsRemindersSyncCountWithParam$lambda$4`(this.value, o as HttpRequestBuilder?)
            // From 24 on, the targets move to ResourceNetworkImpl, and at 28 to
            // SmartContentNetworkImpl; any classId above 28 or below 0 runs
            // SmartContentNetworkImpl's update lambda with an HttpRequestBuilder.
            24 -> ResourceNetworkImpl.`updateBlobMetadata$lambda$25`(this.value, o as FormBuilder?)
            25 -> ResourceNetworkImpl.`getImageEmbeddingSearchWithParam$lambda$13`(this.value, o as HttpRequestBuilder?)
            26 -> ResourceNetworkImpl.`downloadResourceContent$lambda$1`(this.value, o as HttpRequestBuilder?)
            27 -> ResourceNetworkImpl.`createBlobMetadata$lambda$24`(this.value, o as FormBuilder?)
            28 -> SmartContentNetworkImpl.`createFeedbackAction$lambda$4`(this.value, o as FormBuilder?)
            else -> SmartContentNetworkImpl.`update$lambda$24`(this.value, o as HttpRequestBuilder?)
        }
    }
}
