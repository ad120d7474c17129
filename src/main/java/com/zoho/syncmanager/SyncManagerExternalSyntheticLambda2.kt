/*
 * A one-argument function that casts its input to the response type its chosen callback expects,
 * then calls that callback with the stored manager and scope. When no classId is given, the
 * primary constructor uses 5, which falls to the else branch and lambdaThirteen.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.InstallationResponse
import com.zoho.notebook_api_kit.response.UDSResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword
import kotlinx.coroutines.CoroutineScope

// Dispatches to one of several SyncManager callbacks, chosen by classId.
class SyncManagerExternalSyntheticLambda2(
    private val manager: SyncManager,
    private val scope: CoroutineScope,
    private val classId: Int = 5,
) : (Any?) -> Any? {
    /**
     * This secondary constructor takes scope before manager, so callers can use either order, and
     * both constructors set the same fields.
     */
    constructor(scope: CoroutineScope, manager: SyncManager, classId: Int) : this(manager, scope, classId)

    override fun invoke(value: Any?): Any? {
        return when (classId) {
            // Each branch casts value to the type paired with its classId, so a null or mismatched
            // value makes the cast throw. For example, classId 2 given an InstallationResponse
            // throws.
            0 -> SyncManager.lambdaEight(scope, manager, value as InstallationResponse)
            1 -> SyncManagerInitialApiCallsDeferred1.lambdaNine(scope, manager, value as UDSResponse)
            2 -> SyncManagerInitialApiCallsDeferred1.lambdaTen(manager, scope, value as ErrorResponse)
            3 -> SyncManager.lambdaEleven(manager, scope, value as ErrorResponse)
            4 -> SyncManager.lambdaTwelve(scope, manager, value as ZNUserPassword)
            else -> SyncManager.lambdaThirteen(manager, scope, value as ErrorResponse)
        }
    }
}
