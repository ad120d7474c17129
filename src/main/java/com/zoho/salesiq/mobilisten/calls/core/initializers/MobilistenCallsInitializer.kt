/*
 * Loads the calls contract implementation by class name, creates it through its no-argument
 * constructor and passes it to onSuccess. Any Throwable raised during lookup or creation, such as
 * a missing class or constructor, is passed to onFailure.
 */
package com.zoho.salesiq.mobilisten.calls.core.initializers

import androidx.annotation.Keep
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenContract
import com.zoho.salesiq.mobilisten.calls.core.initializers.interfaces.MobilistenInitializerResult

@Keep
object MobilistenCallsInitializer {
    @Keep
    fun initialize(contractImplResult: MobilistenInitializerResult<MobilistenContract?>) {
        try {
            // The implementation is looked up by name so it is only used when present on the classpath
            val contractInterface = MobilistenContract::class.java
            val contractImp = "com.zoho.salesiq.mobilisten.calls.impl.MobilistenCallsContractImpl"
            val contractImplClass = Class.forName(contractImp)
            // If the class exists but does not implement the contract, neither callback is called.
            if (contractInterface.isAssignableFrom(contractImplClass)) {
                // This needs a public no-argument constructor, or the resulting exception goes to
                // onFailure.
                val contractImpl = contractImplClass.getConstructor().newInstance() as MobilistenContract
                contractImplResult.onSuccess(contractImpl)
            }
        } catch (ex: Throwable) {
            contractImplResult.onFailure(ex)
        }
    }
}
