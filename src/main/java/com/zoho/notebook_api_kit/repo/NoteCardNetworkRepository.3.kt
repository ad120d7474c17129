/*
 * Declares the note card operations as suspend functions keyed by card, version, resource or note
 * ids. None of them returns a value: each hands its result to a suspend success callback and its
 * failure to an ErrorResponse callback. That error callback defaults to an empty lambda, so a
 * caller that omits it gets no error signal. Only some methods take an authToken; the rest take
 * ids alone.
 */
package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.data_classes.MergeNoteCardRequest
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.WriteLockClientDetails

interface NoteCardNetworkRepository {

    
    /**
     * modeId is passed as a plain String with no allowed values shown, and the result arrives as a
     * SanitizedContent.
     */
    suspend fun getSanitizedContent(
        authToken: String,
        cardId: String,
        modeId: String,
        onComplete: suspend (SanitizedContent) -> Unit,
        onError: suspend (ErrorResponse) -> Unit = {}
    )

    
    /**
     * Unlike getSanitizedContent, this takes no mode parameter and its callback receives
     * ZNCSanitizedContent.
     */
    suspend fun getSanitizedContentForSharedNote(
        authToken: String,
        cardId: String,
        onComplete: suspend (ZNCSanitizedContent) -> Unit,
        onError: suspend (ErrorResponse) -> Unit = {}
    )


    
    suspend fun getUsersFromNoteSharedByMe(
        authToken: String,
        cardId: String,
        onComplete: suspend (ResponseUser) -> Unit,
        onError: suspend (ErrorResponse) -> Unit = {}
    )

    
    /**
     * Takes no authToken, unlike getUsersFromNoteSharedByMe, and it returns ZNCShareDetails rather
     * than ResponseUser.
     */
    suspend fun getUsersFromNoteSharedToMe(
        cardId: String,
        onComplete: suspend (ZNCShareDetails) -> Unit,
        onError: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * pageNumber and pageSize are plain Ints; the signature sets no range or starting index.
     */
    suspend fun getVersionsOfNoteSharedToMe(cardId: String, pageNumber: Int, pageSize: Int,
                                    onComplete: suspend (ZNCSharedNoteVersions) -> Unit,
                                    onError: suspend (ErrorResponse) -> Unit = {})

    
    suspend fun getWriteLockDetails(cardId: String,
                            onComplete: suspend (WriteLockResponse) -> Unit,
                            onError: suspend (ErrorResponse) -> Unit = {})

    /**
     * Has two callbacks that both receive WriteLockResponse, and nothing here says when each
     * fires, so each implementation decides.
     */
    suspend fun getWriteLock(versionId: String,
                     writeLockClientDetails: WriteLockClientDetails,
                     onSuppressTimeLockDialog: suspend (WriteLockResponse) -> Unit,
                     onComplete: suspend (WriteLockResponse) -> Unit,
                     onError: suspend (ErrorResponse) -> Unit = {})


    
    suspend fun getSharedDetails(cardId: String,
                         onComplete: suspend (ZNCShareDetails) -> Unit,
                         onError: suspend (ErrorResponse) -> Unit = {})

    
    /**
     * Success delivers an ArrayList of MergeNoteCardResponse rather than a single object.
     */
    suspend fun mergeNote(authToken: String, cardId: String, mergeNoteCardRequest: MergeNoteCardRequest,
                  onComplete: suspend (ArrayList<MergeNoteCardResponse>) -> Unit,
                  onError: suspend (ErrorResponse) -> Unit = {})

    
    /**
     * The result is handed over as a raw String.
     */
    suspend fun getSharedNoteMindMap(cardId: String, onComplete: suspend (String)->Unit, onError: suspend (ErrorResponse) -> Unit = {})

    
    suspend fun getSharedResourceMindMap(
        cardId: String,
        resourceId: String,
        onComplete: suspend (String)->Unit,
        onError: suspend (ErrorResponse) -> Unit = {}
    )

    
    /**
     * The success callback here is named onSuccess, while the other methods use onComplete.
     */
    suspend fun moveNote(noteRefId: String, obj: APIMoveRequestParam,
                 onSuccess: suspend (APIMoveResponse) -> Unit,
                 onError: suspend (ErrorResponse) -> Unit = {})

}
