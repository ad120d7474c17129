/*
 * Routes two captured integers and a string to one of six request-configuration functions in
 * TagNetworkImpl, NoteBoardNetworkImpl, NoteBookNetworkImpl and NoteCardNetworkImpl. It passes
 * them in the order firstNumber, secondNumber, text, followed by the HttpRequestBuilder it
 * receives.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder

// Shared request-builder callback capturing two numbers and a string; lambdaId selects the target lambda.
class TagNetworkImplExternalSyntheticLambda12(
    val firstNumber: Int,
    val secondNumber: Int,
    val text: String,
    val lambdaId: Int
) : (Any?) -> Any? {

    /**
     * Takes the string first and reorders the arguments into the primary constructor, so both
     * orders build the same instance.
     */
    constructor(text: String, firstNumber: Int, secondNumber: Int, lambdaId: Int) :
        this(firstNumber, secondNumber, text, lambdaId)

    override fun invoke(p1: Any?): Any? {
        // Ids 0 to 4 are explicit, and every other value goes to callSortNoteCards.
        return when (lambdaId) {
            0 -> TagNetworkImpl.`callTagFilter$lambda$3`(firstNumber, secondNumber, text, p1 as HttpRequestBuilder)
            1 -> NoteBoardNetworkImpl.`sendNoteBoardIDs$lambda$8`(firstNumber, secondNumber, text, p1 as HttpRequestBuilder)
            2 -> NoteBoardNetworkImpl.`sendClippingsIDs$lambda$0`(firstNumber, secondNumber, text, p1 as HttpRequestBuilder)
            3 -> NoteBookNetworkImpl.`createWorkshopNotebook$lambda$9`(firstNumber, secondNumber, text, p1 as HttpRequestBuilder)
            4 -> NoteCardNetworkImpl.`callGetMultipleNoteCard$lambda$29`(firstNumber, secondNumber, text, p1 as HttpRequestBuilder)
            else -> NoteCardNetworkImpl.`callSortNoteCards$lambda$11`(firstNumber, secondNumber, text, p1 as HttpRequestBuilder)
        }
    }
}
