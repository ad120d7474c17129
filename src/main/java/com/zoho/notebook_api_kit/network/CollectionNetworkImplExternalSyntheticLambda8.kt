/*
 * Holds eight captured values and, when invoked with an HttpRequestBuilder, hands them plus the
 * builder to CollectionNetworkImpl.`shareWithUserUrl$lambda$0`.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder

public final /* synthetic */ class CollectionNetworkImplExternalSyntheticLambda8(
    private val `f$0`: Int,
    private val `f$1`: String,
    private val `f$2`: String,
    private val `f$3`: Boolean,
    private val `f$4`: Int,
    private val `f$5`: Boolean,
    private val `f$6`: Boolean,
    private val `f$7`: String
) : Function1<HttpRequestBuilder, Unit> {
  public override fun invoke(p0: HttpRequestBuilder) {
    // The argument order differs from the field order: `f$4` goes second, `f$2` follows `f$5`, and
    // `f$7` comes before `f$6`.
    CollectionNetworkImpl.`shareWithUserUrl$lambda$0`(`f$0`, `f$4`, `f$1`, `f$3`, `f$5`, `f$2`, `f$7`,
        `f$6`, p0)
  }
}
