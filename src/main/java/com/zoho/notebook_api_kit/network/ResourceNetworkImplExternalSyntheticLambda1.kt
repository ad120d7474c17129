/*
 * Wraps two strings, a ChannelProvider and an integer selector as a one-argument function, so one
 * class can stand in for five ResourceNetworkImpl helpers that fill a multipart form or set up a
 * request.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder

// classId selects which of the shared lambda bodies runs
public class ResourceNetworkImplExternalSyntheticLambda1(public val firstArg: String,public val channelProvider: ChannelProvider,public val secondArg: String,public val classId: Int) : Function1<Any?, Any?> {
    /**
     * Ids 0 to 2 cast the argument to FormBuilder; 3 and every other value cast it to
     * HttpRequestBuilder, so passing the wrong builder throws ClassCastException.
     */
    override fun invoke(p0: Any?): Any? {
        return when (classId) {
        0-> { ResourceNetworkImpl.lambdaFormA(firstArg, channelProvider, secondArg, p0 as FormBuilder)
        }
        1-> { ResourceNetworkImpl.lambdaFormB(firstArg, channelProvider, secondArg, p0 as FormBuilder)
        }
        2-> { ResourceNetworkImpl.lambdaFormC(firstArg, channelProvider, secondArg, p0 as FormBuilder)
        }
        3-> { ResourceNetworkImpl.lambdaRequestA(firstArg, channelProvider, secondArg, p0 as HttpRequestBuilder)
        }
        else -> { ResourceNetworkImpl.lambdaRequestB(firstArg, channelProvider, secondArg, p0 as HttpRequestBuilder)
        }
        }
    }
}
