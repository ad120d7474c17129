/*
 * Packages a FileReference with a selector as a no-argument function that calls one of five
 * ResourceNetworkImpl helpers on that reference and returns its result.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference

// classId selects which of the shared lambda bodies runs
public class ResourceNetworkImplExternalSyntheticLambda4(public val reference: FileReference,public val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any id outside 0 to 3, negatives included, falls through to lambdaReferenceE.
        return when (classId) {
        0-> { ResourceNetworkImpl.lambdaReferenceA(reference)
        }
        1-> { ResourceNetworkImpl.lambdaReferenceB(reference)
        }
        2-> { ResourceNetworkImpl.lambdaReferenceC(reference)
        }
        3-> { ResourceNetworkImpl.lambdaReferenceD(reference)
        }
        else -> { ResourceNetworkImpl.lambdaReferenceE(reference)
        }
        }
    }
}
