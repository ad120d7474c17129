// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvotec.extension

import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.usecase.ZSharedUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserData
import com.zoho.notebook_api_kit.response.UserListResponse

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * A suspend lambda that stores each non-null user of a user-list response for one model, collects
 * the converted users and, when there are any, passes them to checkAndRemoveDeletedUsers. It never
 * suspends.
 */
internal class GetUsersForPrivateSharedNoteSuccess6(private val zSharedUseCase: ZSharedUseCase, private val modelId: Long?, private val modelType: Int, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<SuccessResponse<UserListResponse>, Continuation<Unit>, Any?> {
    /**
     * Set by create and cast back to SuccessResponse in invokeSuspend.
     */
    var response: Any? = null
    
    override fun create(value: Any?, completion: Continuation<*>) : Continuation<Unit> {
        val instance = GetUsersForPrivateSharedNoteSuccess6(zSharedUseCase, modelId, modelType, completion as Continuation<Any?>)
        instance.response = value
        return (instance as Continuation<Unit>)
     }
    
    override fun invoke(p1: SuccessResponse<UserListResponse>, p2: Continuation<Unit>): Any? {
        // The body runs immediately with a success result, so the work is done before invoke
        // returns.
        return (create(p1, p2) as GetUsersForPrivateSharedNoteSuccess6).invokeSuspend(Result.success(Unit))
    }
    
    override fun invokeSuspend(o: Result<Any?>): Any? {
    val v = response as SuccessResponse<UserListResponse>
    // Throws only if resumed with a failure.
    o.getOrThrow()
    run {       
        // If getUsers() returns null, nothing is stored and no removal call is made.
        if (v.response.getUsers() != null) {
            var users: List<UserData?>? =  v.response.getUsers()
            if(users == null) {
                users = emptyList()
            }
            val listOfApiUsers = mutableListOf<APIShareUser?>()
            for (userData in users) {
                // Null entries are neither stored nor collected, so [u1, null, u2] gives two
                // upserts and a list of two users.
                if (userData != null) {
                    // Throws if modelId is null, which happens on the first non-null user, before
                    // anything is stored.
                    this.zSharedUseCase.createOrUpdateApiShareUser(ConversionExtension.toApiShareUser(userData), this.modelId!!, this.modelType)
                    // Converted separately from the copy stored on the previous line.
                    listOfApiUsers.add(ConversionExtension.toApiShareUser(userData))
                }
            }
            // All non-null users are passed on together once the list is complete.
            if (listOfApiUsers.isNotEmpty()) {
                // Skipped when no non-null user came back, so a response of [null] or [] makes no
                // removal call.
                this.zSharedUseCase.checkAndRemoveDeletedUsers(listOfApiUsers, this.modelId, this.modelType)
            }
        }
    }
    return Unit
 }
}
