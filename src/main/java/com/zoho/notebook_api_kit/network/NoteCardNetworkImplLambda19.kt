/*
 * Wraps two captured values and a flag as a one-argument function: invoke hands them, plus its
 * single argument, to one NoteCardNetworkImpl method picked by classId, or to an ArticlesDao_Impl
 * method for every other classId, and returns that method's result. All fields are read-only vals
 * fixed at construction, so one instance can be invoked any number of times.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticlesDao_Impl
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import kotlin.coroutines.Continuation

class NoteCardNetworkImplLambda19(
    val classId: Int,
    val first: Any?,
    val second: Any?,
    val flag: Boolean
) : Function1<Any?, Any?> {

    /**
     * Fixes classId at 0, so instances built this way always reach the first branch with two
     * String values.
     */
    constructor(flag: Boolean, first: String, second: String) : this(0, first, second, flag)

    // classId picks which captured lambda body runs
    override fun invoke(p1: Any?): Any? {
        // Casts must match the branch: an unmatched classId casts first, second and p1 to
        // ArticlesDao_Impl, List and Continuation, so a mismatch throws ClassCastException.
        return when (classId) {
            0 -> NoteCardNetworkImpl.`$r8$lambda$K9HyDZ4pd3_bN8LIerqFQ2eEZxU`(first as String, second as String, flag, p1 as HttpRequestBuilder)
            1 -> NoteCardNetworkImpl.`$r8$lambda$34aW35SesJvE1dg9hJe66TBSjEA`(first as String, second as String, flag, p1 as HttpRequestBuilder)
            2 -> NoteCardNetworkImpl.`$r8$lambda$6c25FdmNwa5FN3TAXEi02y3c1Lw`(first as String, second as String, flag, p1 as HttpRequestBuilder)
            3 -> NoteCardNetworkImpl.`$r8$lambda$ZPdcvECCs1YbGS9pWsHpC1mHZEY`(first as String, second as String, flag, p1 as FormBuilder)
            4 -> NoteCardNetworkImpl.`$r8$lambda$81Z4PO5M1xJZtmoY90j2sStLXS0`(first as String, second as String, flag, p1 as HttpRequestBuilder)
            5 -> NoteCardNetworkImpl.`$r8$lambda$xD0vGutveybsGO8eNeeDgZPIfdQ`(first as String, second as String, flag, p1 as FormBuilder)
            6 -> NoteCardNetworkImpl.`$r8$lambda$7C9DG3P0FuQE81JALSdmL9D_OLE`(first as String, second as String, flag, p1 as FormBuilder)
            else -> ArticlesDao_Impl.`$r8$lambda$xOjLvRu3J47cEZPykycu9MSEvFY`(
                first as ArticlesDao_Impl,
                second as List<*>,
                flag,
                p1 as Continuation<Long?>
            )
        }
    }
}
