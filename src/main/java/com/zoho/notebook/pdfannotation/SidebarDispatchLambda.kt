/*
 * Routes a stored callback to one of three dispatch helpers, chosen by classId.
 */
package com.zoho.notebook.pdfannotation

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

internal class SidebarDispatchLambda(
    private val function: Function1<*, *>,
    private val classId: Int
) : Function0<Unit> {
    override fun invoke() {
        // The casts are unchecked generics, so classId must match the callback's real parameter
        // type; any id other than 0 or 1 goes to sidebarDispatchC.
        return when (classId) {
            0 -> sidebarDispatchA(function as Function1<List<Int>, Unit>)
            1 -> sidebarDispatchB(function as Function1<Int, Unit>)
            else -> sidebarDispatchC(function as Function1<List<Int>, Unit>)
        }
    }
}
