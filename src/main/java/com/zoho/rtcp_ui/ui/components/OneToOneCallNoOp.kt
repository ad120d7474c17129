/*
 * Shared singleton zero-argument function; every call does nothing and returns Unit.
 */
package com.zoho.rtcp_ui.ui.components

import kotlin.Unit

private object OneToOneCallNoOp : Function0<Unit> {
            override operator fun invoke() = Unit
        }
