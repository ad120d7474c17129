/*
 * Routes one captured string to one request-configuration function in TagNetworkImpl,
 * SmartContentNetworkImpl or UserProfileNetworkImpl. The caller builds an instance with the string
 * and a fixed lambdaId, then passes it as a one-argument callback to a request or form call. When
 * that callback runs, invoke switches on lambdaId, casts its argument to the builder type the
 * target takes, and returns the target's result. Both fields are set once, so an instance reaches
 * the same target on every call.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

// Shared request-builder callback; lambdaId selects which network lambda receives the captured value.
class TagNetworkImplExternalSyntheticLambda0(
    val value: String,
    val lambdaId: Int
) : (Any?) -> Any? {

    /**
     * The argument must match the chosen branch's builder type; a null or mismatched argument
     * makes the cast throw before the target runs.
     */
    override fun invoke(p1: Any?): Any? {
        // Ids 0 to 28 each name one target, and the numbering mixes classes: for example, 0 goes
        // to TagNetworkImpl, 1 to SmartContentNetworkImpl and 13 to UserProfileNetworkImpl.
        return when (lambdaId) {
            0 -> TagNetworkImpl.`callTagFilter$lambda$1`(value, p1 as HttpRequestBuilder)
            1 -> SmartContentNetworkImpl.`insightDetailsList$lambda$7`(value, p1 as HttpRequestBuilder)
            2 -> SmartContentNetworkImpl.`insightsList$lambda$6`(value, p1 as HttpRequestBuilder)
            // Ids 3, 5, 8, 9, 10, 12, 18, 19, 20, 22, 23 and 27, plus the else branch, cast to
            // FormBuilder; every other id casts to HttpRequestBuilder.
            3 -> SmartContentNetworkImpl.`voiceNotesSyncInfo$lambda$12`(value, p1 as FormBuilder)
            4 -> TagNetworkImpl.`callGetCardFromNotebook$lambda$36`(value, p1 as HttpRequestBuilder)
            5 -> TagNetworkImpl.`AddChecklistMember$lambda$60`(value, p1 as FormBuilder)
            6 -> TagNetworkImpl.`callAddCollaborator$lambda$90`(value, p1 as HttpRequestBuilder)
            7 -> TagNetworkImpl.`AddBookAsList$lambda$93`(value, p1 as HttpRequestBuilder)
            8 -> TagNetworkImpl.`callAddNoteCardConfig$lambda$20`(value, p1 as FormBuilder)
            9 -> TagNetworkImpl.`AddLabelMember$lambda$54`(value, p1 as FormBuilder)
            10 -> TagNetworkImpl.`callAddNotebookConfig$lambda$8`(value, p1 as FormBuilder)
            11 -> TagNetworkImpl.`callAddCard$lambda$14`(value, p1 as HttpRequestBuilder)
            12 -> TagNetworkImpl.`callAddBookmarkLabelNotes$lambda$76`(value, p1 as FormBuilder)
            13 -> UserProfileNetworkImpl.`imageProcessingData$lambda$90`(value, p1 as HttpRequestBuilder)
            14 -> UserProfileNetworkImpl.`attachmentTextOcr$lambda$15`(value, p1 as HttpRequestBuilder)
            15 -> UserProfileNetworkImpl.`isTranscriptionAvailable$lambda$18`(value, p1 as HttpRequestBuilder)
            16 -> UserProfileNetworkImpl.`imageTextSearch$lambda$88`(value, p1 as HttpRequestBuilder)
            17 -> UserProfileNetworkImpl.`voiceNotesData$lambda$79`(value, p1 as HttpRequestBuilder)
            18 -> UserProfileNetworkImpl.`uploadRecording$lambda$85`(value, p1 as FormBuilder)
            19 -> UserProfileNetworkImpl.`sendfeedback$lambda$8`(value, p1 as FormBuilder)
            20 -> UserProfileNetworkImpl.`contributionWorkshopStore$lambda$13`(value, p1 as FormBuilder)
            21 -> UserProfileNetworkImpl.`contactFeedback$lambda$10`(value, p1 as HttpRequestBuilder)
            22 -> UserProfileNetworkImpl.`downgradeSubscription$lambda$44`(value, p1 as FormBuilder)
            23 -> UserProfileNetworkImpl.`upgradeSubscriptionDetails$lambda$62`(value, p1 as FormBuilder)
            24 -> UserProfileNetworkImpl.`fetchUserDetailsGoogleAPI$lambda$46`(value, p1 as HttpRequestBuilder)
            25 -> UserProfileNetworkImpl.`sendQRCode$lambda$84`(value, p1 as HttpRequestBuilder)
            26 -> UserProfileNetworkImpl.`getSubNoteChangesInfo$lambda$55`(value, p1 as HttpRequestBuilder)
            27 -> UserProfileNetworkImpl.`callSetEventNoteCardSubNoteSticker$lambda$26`(value, p1 as FormBuilder)
            // Any id not matched here, such as 29 or -1, falls to the else branch, which sends the
            // value to callPassGetAESKey.
            28 -> UserProfileNetworkImpl.`contributionWorkShopGet$lambda$12`(value, p1 as HttpRequestBuilder)
            else -> UserProfileNetworkImpl.`callPassGetAESKey$lambda$16`(value, p1 as FormBuilder)
        }
    }
}
